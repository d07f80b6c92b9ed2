/*
 * Stand-in for the view-binding library gueei.binding: an Observable holding a Boolean.
 */
package gueei.binding.observables;

import gueei.binding.Observable;

public class BooleanObservable extends Observable<Boolean> {

    public BooleanObservable(boolean value) {
        super(Boolean.class);
        set(value);
    }
}
