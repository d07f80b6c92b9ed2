/*
 * Stand-in for the view-binding library gueei.binding: the _id column (a Long) of a cursor row.
 */
package gueei.binding.cursor;

import android.database.Cursor;

public class IdField extends CursorField<Long> {

    public IdField(String column) {
        super(Long.class, column);
    }

    @Override
    protected Long read(Cursor cursor, int index) {
        return cursor.getLong(index);
    }
}
