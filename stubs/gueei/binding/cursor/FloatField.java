/*
 * Stand-in for the view-binding library gueei.binding: a Float column of a cursor row.
 */
package gueei.binding.cursor;

import android.database.Cursor;

public class FloatField extends CursorField<Float> {

    public FloatField(String column) {
        super(Float.class, column);
    }

    @Override
    protected Float read(Cursor cursor, int index) {
        return cursor.getFloat(index);
    }
}
