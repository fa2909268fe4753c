// Stand-in for MPAndroidChart (served by no registry): IMarker, the view a chart shows at its highlighted value.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface IMarker {
    /** Fills the marker with the highlighted entry before it is drawn. */
    void refreshContent(Entry e, Highlight highlight);
}
