// Stand-in for SmartTable (com.bin.david.form; no registry serves it): Column, one column: its title and the field of the row objects it shows.
package com.bin.david.form.data.column;

import com.bin.david.form.data.format.draw.IDrawFormat;
import com.bin.david.form.data.format.draw.TextDrawFormat;

import java.lang.reflect.Field;

public class Column<T> {
    private final String columnName;
    private final String fieldName;
    private final IDrawFormat<T> drawFormat;
    private boolean fixed, fast;

    public Column(String columnName, String fieldName) {
        this(columnName, fieldName, new TextDrawFormat<>());
    }

    public Column(String columnName, String fieldName, IDrawFormat<T> drawFormat) {
        this.columnName = columnName;
        this.fieldName = fieldName;
        this.drawFormat = drawFormat;
    }

    public String getColumnName() { return columnName; }
    public String getFieldName() { return fieldName; }
    public IDrawFormat<T> getDrawFormat() { return drawFormat; }
    public boolean isFixed() { return fixed; }
    public void setFixed(boolean fixed) { this.fixed = fixed; }
    public void setFast(boolean fast) { this.fast = fast; }

    /** The value of this column's field in a row object, as text ("" when null). */
    public String format(Object row) {
        Object v = getValue(row);
        return v == null ? "" : String.valueOf(v);
    }

    /** The value of this column's field in a row object (null when it has none). */
    public Object getValue(Object row) {
        if (row == null) return null;
        for (Class<?> c = row.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(fieldName);
                f.setAccessible(true);
                return f.get(row);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
