// Stand-in for SmartTable (com.bin.david.form; no registry serves it): TableConfig, how a table is laid out and styled.
package com.bin.david.form.core;

import com.bin.david.form.data.format.bg.IBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;

public class TableConfig {
    /**
     * Nothing reads these five flags, so this stub draws no table title or sequence row or column
     * whatever they say, unlike the library's SmartTable, which draws them as its config sets.
     */
    private boolean showTableTitle = true, showXSequence = true, showYSequence = true, fixedYSequence, fixedCountRow;
    private int columnTitleVerticalPadding = 10, verticalPadding = 10, horizontalPadding = 40;
    private IBackgroundFormat columnTitleBackground;
    private FontStyle contentStyle = new FontStyle();

    public TableConfig setShowTableTitle(boolean show) { showTableTitle = show; return this; }
    public TableConfig setShowXSequence(boolean show) { showXSequence = show; return this; }
    public TableConfig setShowYSequence(boolean show) { showYSequence = show; return this; }
    public TableConfig setFixedYSequence(boolean fixed) { fixedYSequence = fixed; return this; }
    public TableConfig setFixedCountRow(boolean fixed) { fixedCountRow = fixed; return this; }
    public TableConfig setColumnTitleVerticalPadding(int px) { columnTitleVerticalPadding = px; return this; }
    public int getColumnTitleVerticalPadding() { return columnTitleVerticalPadding; }
    public TableConfig setVerticalPadding(int px) { verticalPadding = px; return this; }
    public int getVerticalPadding() { return verticalPadding; }
    public int getHorizontalPadding() { return horizontalPadding; }
    public TableConfig setColumnTitleBackground(IBackgroundFormat format) { columnTitleBackground = format; return this; }
    public IBackgroundFormat getColumnTitleBackground() { return columnTitleBackground; }
    public TableConfig setContentStyle(FontStyle style) { contentStyle = style; return this; }
    public FontStyle getContentStyle() { return contentStyle; }
}
