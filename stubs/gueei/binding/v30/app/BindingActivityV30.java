/*
 * Stand-in for the view-binding library gueei.binding: an Activity whose content is a res/xml
 * layout bound to a view model (see Binder).
 */
package gueei.binding.v30.app;

import android.app.Activity;
import android.view.View;

import gueei.binding.Binder;

public class BindingActivityV30 extends Activity {

    public View inflateAndBind(int xmlLayoutId, Object viewModel) {
        View root = Binder.inflateAndBind(this, xmlLayoutId, viewModel);
        setContentView(root);
        return root;
    }
}
