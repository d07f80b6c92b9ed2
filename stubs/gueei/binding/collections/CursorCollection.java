/*
 * Stand-in for the view-binding library gueei.binding: the rows of a Cursor, each read into a new
 * RowModel of the given class whose public CursorField fields take the columns of their names.
 */
package gueei.binding.collections;

import android.database.Cursor;

import gueei.binding.cursor.CursorField;
import gueei.binding.cursor.RowModel;

import java.lang.reflect.Field;

public class CursorCollection<T extends RowModel> extends ObservableCollection<T> {

    private final Class<T> rowClass;
    private Cursor cursor;

    public CursorCollection(Class<T> rowClass) {
        this.rowClass = rowClass;
    }

    /** Replaces the rows (null leaves the collection empty); the cursor it held is closed. */
    public void setCursor(Cursor cursor) {
        if (this.cursor != null && this.cursor != cursor)
            this.cursor.close();
        this.cursor = cursor;
        notifyCollectionChanged();
    }

    @Override
    public int size() {
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public T get(int position) {
        cursor.moveToPosition(position);
        try {
            T row = rowClass.getDeclaredConstructor().newInstance();
            for (Field campo : rowClass.getFields())
                if (CursorField.class.isAssignableFrom(campo.getType()))
                    ((CursorField<?>) campo.get(row)).fillValue(cursor);
            return row;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot make a row of " + rowClass.getName(), e);
        }
    }
}
