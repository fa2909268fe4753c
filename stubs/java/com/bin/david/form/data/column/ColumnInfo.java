// Stand-in for SmartTable (com.bin.david.form; no registry serves it): ColumnInfo, a column title that was tapped.
package com.bin.david.form.data.column;

public class ColumnInfo {
    public Column column;
    public String value;
    public int col;

    public ColumnInfo(Column column, int col) {
        this.column = column;
        this.value = column.getColumnName();
        this.col = col;
    }
}
