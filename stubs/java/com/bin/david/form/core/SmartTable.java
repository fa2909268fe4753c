// Stand-in for SmartTable (com.bin.david.form; no registry serves it): SmartTable, the table view: a title row and one row per object,
// each column as wide as its widest text; a tap on a title or a cell goes to the listeners.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.column.ColumnInfo;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.listener.OnColumnClickListener;

import java.util.List;

/**
 * The whole table is drawn at its measured size. Unlike the library's SmartTable, it has no
 * scrolling or zoom, and fixed columns are not kept in place because Column.isFixed is never read.
 */
public class SmartTable<T> extends View {
    private final TableConfig config = new TableConfig();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TableData<T> tableData;
    private OnColumnClickListener onColumnClickListener;
    private int[] colWidths = new int[0];
    private int titleHeight, rowHeight;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TableConfig getConfig() { return config; }
    public TableData<T> getTableData() { return tableData; }
    public void setOnColumnClickListener(OnColumnClickListener l) { onColumnClickListener = l; }

    public void setTableData(TableData<T> data) {
        tableData = data;
        requestLayout();
        invalidate();
    }

    private void measureTable() {
        List<Column> columns = tableData == null ? java.util.Collections.emptyList() : tableData.getColumns();
        colWidths = new int[columns.size()];
        config.getContentStyle().fillPaint(paint);
        int textHeight = columns.isEmpty() ? 0 : columns.get(0).getDrawFormat().measureHeight("", paint);
        titleHeight = textHeight + 2 * config.getColumnTitleVerticalPadding();
        rowHeight = textHeight + 2 * config.getVerticalPadding();
        for (int c = 0; c < columns.size(); c++) {
            Column column = columns.get(c);
            int w = column.getDrawFormat().measureWidth(column.getColumnName(), paint);
            for (T row : tableData.getT()) {
                w = Math.max(w, column.getDrawFormat().measureWidth(column.format(row), paint));
                rowHeight = Math.max(rowHeight, column.getDrawFormat().measureHeight(column.format(row), paint) + 2 * config.getVerticalPadding());
            }
            colWidths[c] = w + 2 * config.getHorizontalPadding();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureTable();
        int w = 0;
        for (int cw : colWidths) w += cw;
        int rows = tableData == null ? 0 : tableData.getT().size();
        int h = titleHeight + rows * rowHeight;
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tableData == null) return;
        measureTable();
        List<Column> columns = tableData.getColumns();
        CellInfo<T> cell = new CellInfo<>();
        int x = 0;
        for (int c = 0; c < columns.size(); c++) {
            Column<T> column = columns.get(c);
            Rect title = new Rect(x, 0, x + colWidths[c], titleHeight);
            if (config.getColumnTitleBackground() != null) config.getColumnTitleBackground().drawBackground(canvas, title, paint);
            paint.setColor(FontStyle.getDefaultTextColor());
            paint.setTextSize(FontStyle.getDefaultTextSize());
            cell.set(column, null, column.getColumnName(), -1, c);
            new com.bin.david.form.data.format.draw.TextDrawFormat<T>().draw(canvas, cell, title, paint);
            List<T> rows = tableData.getT();
            for (int r = 0; r < rows.size(); r++) {
                Rect rect = new Rect(x, titleHeight + r * rowHeight, x + colWidths[c], titleHeight + (r + 1) * rowHeight);
                config.getContentStyle().fillPaint(paint);
                cell.set(column, (T) column.getValue(rows.get(r)), column.format(rows.get(r)), r, c);
                column.getDrawFormat().draw(canvas, cell, rect, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.rgb(224, 224, 224));
                canvas.drawRect(rect, paint);
            }
            x += colWidths[c];
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP || tableData == null) return super.onTouchEvent(event);
        int col = -1;
        for (int c = 0, x = 0; c < colWidths.length; x += colWidths[c], c++) {
            if (event.getX() >= x && event.getX() < x + colWidths[c]) col = c;
        }
        if (col < 0) return true;
        Column column = tableData.getColumns().get(col);
        if (event.getY() < titleHeight) {
            if (onColumnClickListener != null) onColumnClickListener.onClick(new ColumnInfo(column, col));
        } else {
            int row = (int) ((event.getY() - titleHeight) / Math.max(1, rowHeight));
            if (row < tableData.getT().size() && tableData.getOnRowClickListener() != null) {
                tableData.getOnRowClickListener().onClick(column, tableData.getT().get(row), col, row);
            }
        }
        return true;
    }
}
