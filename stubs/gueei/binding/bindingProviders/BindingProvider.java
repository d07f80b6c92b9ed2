/*
 * Stand-in for the view-binding library gueei.binding: makes the attribute of a given name for a
 * view, or answers null when it does not handle that view or name.
 */
package gueei.binding.bindingProviders;

import android.view.View;

import gueei.binding.ViewAttribute;

public abstract class BindingProvider {

    public abstract <V extends View> ViewAttribute<V, ?> createAttributeForView(View view, String attributeName);
}
