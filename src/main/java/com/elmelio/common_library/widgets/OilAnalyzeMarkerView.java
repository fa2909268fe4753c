/*
 * Chart marker that inflates its own layout and shows the highlighted entry's y value as plain
 * text each time the chart refreshes it.
 */
package com.elmelio.common_library.widgets;

import android.content.Context;
import android.widget.TextView;

import com.elmelio.common_library.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * The oil-consumption chart's marker: the highlighted point's value.
 */
public class OilAnalyzeMarkerView extends MarkerView {
    private final TextView tvContent;

    public OilAnalyzeMarkerView(Context context) {
        super(context, R.layout.common_marker_view_oil_analyze);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The text is set before the superclass call, which measures and lays out the marker, so
        // the size fits the new value; a float y of 12.5 shows as "12.5".
        tvContent.setText(String.valueOf(e.getY()));
        super.refreshContent(e, highlight);
    }
}
