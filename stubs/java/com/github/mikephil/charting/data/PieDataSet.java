// Stand-in for MPAndroidChart (served by no registry): PieDataSet, the slices of a pie.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {
    private float sliceSpace, selectionShift = 18f;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public void setSliceSpace(float dp) { sliceSpace = Utils.convertDpToPixel(Math.max(0f, Math.min(20f, dp))); }
    @Override public float getSliceSpace() { return sliceSpace; }
    public void setSelectionShift(float dp) { selectionShift = Utils.convertDpToPixel(dp); }
    @Override public float getSelectionShift() { return selectionShift; }
}
