/*
 * Pairs a text with a selected flag and sorts by text.
 */
package br.com.garrivik.datacollectionMobile.layout;

public class TextSelected implements Comparable<TextSelected> {
    private String mText = "";
    private boolean mSelected;

    public TextSelected(String text, boolean selected) {
        mText = text;
        mSelected = selected;
    }

    public String getText() {
        return mText;
    }
    public void setText(String text) {
        mText = text;
    }
    public boolean getSelected() {
        return mSelected;
    }
    public void setSelected(boolean selected) {
        mSelected = selected;
    }
    @Override
    public int compareTo(TextSelected o) {
        // Uses case-sensitive String.compareTo. A null own text throws IllegalArgumentException,
        // and a null text on the other side throws NullPointerException.
        if(this.mText != null)
            return this.mText.compareTo(o.getText());
        else
            throw new IllegalArgumentException();
    }
}
