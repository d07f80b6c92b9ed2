/*
 * Stand-in for the view-binding library gueei.binding: an observable list held in memory.
 */
package gueei.binding.collections;

import java.util.ArrayList;
import java.util.List;

public class ArrayListObservable<T> extends ObservableCollection<T> {

    private final List<T> itens = new ArrayList<T>();

    public ArrayListObservable(Class<T> type) {
    }

    public boolean add(T item) {
        itens.add(item);
        notifyCollectionChanged();
        return true;
    }

    @Override
    public T get(int position) {
        return itens.get(position);
    }

    @Override
    public int size() {
        return itens.size();
    }
}
