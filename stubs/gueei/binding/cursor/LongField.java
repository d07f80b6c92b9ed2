/*
 * Stand-in for the view-binding library gueei.binding: a Long column of a cursor row.
 */
package gueei.binding.cursor;

import android.database.Cursor;

public class LongField extends CursorField<Long> {

    public LongField(String column) {
        super(Long.class, column);
    }

    @Override
    protected Long read(Cursor cursor, int index) {
        return cursor.getLong(index);
    }
}
