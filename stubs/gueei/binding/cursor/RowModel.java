/*
 * Stand-in for the view-binding library gueei.binding: the base of a list row's model (its public
 * fields are what the row template binds).
 */
package gueei.binding.cursor;

public abstract class RowModel {
}
