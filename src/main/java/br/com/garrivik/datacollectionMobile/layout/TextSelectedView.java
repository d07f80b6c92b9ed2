/*
 * Horizontal row showing a TextSelected's text with a radio button after it. The button only
 * displays state. setSelected updates both the button and the backing TextSelected, and
 * getSelected reads the model, so the two stay in step.
 */
package br.com.garrivik.datacollectionMobile.layout;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

public class TextSelectedView extends LinearLayout {

    private TextView mText;
    private RadioButton mRadioBtn;
    private TextSelected mTextSelected;

    public TextSelectedView(Context context, TextSelected textSelected) {
        super(context);

        this.setOrientation(HORIZONTAL);
        mTextSelected = textSelected;

        mText = new TextView(context);
        mText.setPadding(15, 0, 0, 0);
        mText.setTypeface(Typeface.SERIF, Typeface.NORMAL);
        mText.setText(textSelected.getText());

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the text take the leftover width, pushing the radio button to the right
        // end.
        lp.weight = 1.0f;
        lp.gravity = Gravity.CENTER_VERTICAL;
        addView(mText, lp);


        mRadioBtn = new RadioButton(context);
        mRadioBtn.setChecked(textSelected.getSelected());
        // Not focusable or clickable, so touches reach the row itself instead of toggling the
        // button separately from the model.
        mRadioBtn.setFocusable(false);
        mRadioBtn.setClickable(false);

        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        addView(mRadioBtn, lp);

    }

    public void setText(String text) {
        mText.setText(text);
    }

    /**
     * Does not call super, so the view's own selected state is left unchanged; only the button and
     * the model change.
     */
    @Override
    public void setSelected(boolean selected) {
        mRadioBtn.setChecked(selected);
        mTextSelected.setSelected(selected);
    }

    public boolean getSelected() {

        return mTextSelected.getSelected();
    }
}
