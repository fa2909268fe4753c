// Stand-in for SmartTable (com.bin.david.form; no registry serves it): CellInfo, the cell being drawn: its row object, value, column and position.
package com.bin.david.form.data;

import com.bin.david.form.data.column.Column;

public class CellInfo<T> {
    public T data;
    public String value;
    public Column<T> column;
    public int row;
    public int col;

    public void set(Column<T> column, T data, String value, int row, int col) {
        this.column = column;
        this.data = data;
        this.value = value;
        this.row = row;
        this.col = col;
    }
}
