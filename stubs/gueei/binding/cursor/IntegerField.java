/*
 * Stand-in for the view-binding library gueei.binding: a Integer column of a cursor row.
 */
package gueei.binding.cursor;

import android.database.Cursor;

public class IntegerField extends CursorField<Integer> {

    public IntegerField(String column) {
        super(Integer.class, column);
    }

    @Override
    protected Integer read(Cursor cursor, int index) {
        return cursor.getInt(index);
    }
}
