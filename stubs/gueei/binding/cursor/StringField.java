/*
 * Stand-in for the view-binding library gueei.binding: a String column of a cursor row.
 */
package gueei.binding.cursor;

import android.database.Cursor;

public class StringField extends CursorField<String> {

    public StringField(String column) {
        super(String.class, column);
    }

    @Override
    protected String read(Cursor cursor, int index) {
        return cursor.getString(index);
    }
}
