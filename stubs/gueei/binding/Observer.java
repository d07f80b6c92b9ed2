/*
 * Stand-in for the view-binding library gueei.binding (no registry serves it): what an Observable
 * or a collection calls when it changes.
 */
package gueei.binding;

public interface Observer {
    void onChanged(Object source);
}
