/*
 * Stand-in for the view-binding library gueei.binding: an Observable read from one column of a
 * cursor row, the column found by name without regard to case (null when absent or NULL).
 */
package gueei.binding.cursor;

import android.database.Cursor;

import gueei.binding.Observable;

public abstract class CursorField<T> extends Observable<T> {

    private final String column;

    public CursorField(Class<T> type, String column) {
        super(type);
        this.column = column;
    }

    public void fillValue(Cursor cursor) {
        String[] nomes = cursor.getColumnNames();
        for (int i = 0; i < nomes.length; i++) {
            if (nomes[i].equalsIgnoreCase(column)) {
                set(cursor.isNull(i) ? null : read(cursor, i));
                return;
            }
        }
        set(null);
    }

    protected abstract T read(Cursor cursor, int index);
}
