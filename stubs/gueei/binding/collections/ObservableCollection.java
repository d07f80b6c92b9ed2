/*
 * Stand-in for the view-binding library gueei.binding: a list of rows a ListView's item source is
 * bound to; it tells its observers when its rows change.
 */
package gueei.binding.collections;

import gueei.binding.Observer;

import java.util.ArrayList;
import java.util.List;

public abstract class ObservableCollection<T> {

    private final List<Observer> observers = new ArrayList<Observer>();

    public abstract int size();

    public abstract T get(int position);

    public void subscribe(Observer observer) {
        observers.add(observer);
    }

    public void unsubscribe(Observer observer) {
        observers.remove(observer);
    }

    protected void notifyCollectionChanged() {
        for (Observer observer : new ArrayList<Observer>(observers))
            observer.onChanged(this);
    }
}
