/*
 * Stand-in for the view-binding library gueei.binding: an Observable holding a String.
 */
package gueei.binding.observables;

import gueei.binding.Observable;

public class StringObservable extends Observable<String> {

    public StringObservable() {
        super(String.class);
    }

    public StringObservable(String value) {
        this();
        set(value);
    }
}
