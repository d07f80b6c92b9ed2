/*
 * Stand-in for the view-binding library gueei.binding: one bindable property of a view. Setting it
 * writes to the view; a change made on the view is told with notifyChanged(), and get() reads it.
 */
package gueei.binding;

import android.view.View;

public abstract class ViewAttribute<V extends View, T> extends Observable<T> {

    private final V view;
    private final String attributeName;

    public ViewAttribute(Class<T> type, V view, String attributeName) {
        super(type);
        this.view = view;
        this.attributeName = attributeName;
    }

    public V getView() {
        return view;
    }

    public String getAttributeName() {
        return attributeName;
    }

    @Override
    public void set(T newValue) {
        setAttributeValue(newValue);
    }

    public void setAttributeValue(Object newValue) {
        doSetAttributeValue(newValue);
    }

    protected abstract void doSetAttributeValue(Object newValue);
}
