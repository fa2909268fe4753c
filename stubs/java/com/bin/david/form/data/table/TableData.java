// Stand-in for SmartTable (com.bin.david.form; no registry serves it): TableData, the rows and columns of a table.
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;

import java.util.List;

public class TableData<T> {
    private final String tableName;
    private final List<T> t;
    private final List<Column> columns;
    private OnRowClickListener<T> onRowClickListener;

    public interface OnRowClickListener<T> {
        void onClick(Column column, T t, int col, int row);
    }

    public TableData(String tableName, List<T> t, List<Column> columns) {
        this.tableName = tableName;
        this.t = t;
        this.columns = columns;
    }

    public String getTableName() { return tableName; }
    public List<T> getT() { return t; }
    public List<Column> getColumns() { return columns; }
    public void setOnRowClickListener(OnRowClickListener<T> l) { onRowClickListener = l; }
    public OnRowClickListener<T> getOnRowClickListener() { return onRowClickListener; }
}
