// Stand-in for SmartTable (com.bin.david.form; no registry serves it): OnColumnClickListener, hears a tap on a column title.
package com.bin.david.form.listener;

import com.bin.david.form.data.column.ColumnInfo;

public interface OnColumnClickListener {
    void onClick(ColumnInfo columnInfo);
}
