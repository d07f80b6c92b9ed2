/*
 * Stand-in for the view-binding library gueei.binding: a value that tells its observers when it
 * changes; the screens bind views to a view model's public Observable fields.
 */
package gueei.binding;

import java.util.ArrayList;
import java.util.List;

public class Observable<T> {

    private final Class<T> type;
    private final List<Observer> observers = new ArrayList<Observer>();
    private T value;

    public Observable(Class<T> type) {
        this.type = type;
    }

    public Class<T> getType() {
        return type;
    }

    public T get() {
        return value;
    }

    public void set(T newValue) {
        value = newValue;
        notifyChanged();
    }

    public void notifyChanged() {
        for (Observer observer : new ArrayList<Observer>(observers))
            observer.onChanged(this);
    }

    public void subscribe(Observer observer) {
        observers.add(observer);
    }

    public void unsubscribe(Observer observer) {
        observers.remove(observer);
    }
}
