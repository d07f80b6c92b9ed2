/*
 * Stand-in for the view-binding library gueei.binding: an action of the view model that a view's
 * click (or a list's item click) invokes with the view that was touched.
 */
package gueei.binding;

import android.view.View;

public abstract class Command {

    public abstract void Invoke(View v, Object... args);
}
