/*
 * Shows two wheels of caller-supplied strings, each optionally framed by prefix and suffix text,
 * and reports the two selected indexes on confirm. setSelectedIndex stores the starting indexes,
 * which are applied when the wheels are built. After that, the wheel listeners keep them in step.
 */
package picker.widget;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * 两列选择（如时、分），结果为两列选中的下标
 */
public class TwoColumnPicker extends WheelPicker {

    private final List<String> firstData;
    private final List<String> secondData;
    private int selectedFirstIndex;
    private int selectedSecondIndex;
    private String firstPrefix = "", firstSuffix = "";
    private String secondPrefix = "", secondSuffix = "";
    private OnPickListener onPickListener;

    public TwoColumnPicker(Activity activity, List<String> firstData, List<String> secondData) {
        super(activity);
        this.firstData = firstData;
        this.secondData = secondData;
    }

    public void setFirstLabel(String prefix, String suffix) {
        // Null becomes an empty string, which label treats as no label.
        firstPrefix = prefix == null ? "" : prefix;
        firstSuffix = suffix == null ? "" : suffix;
    }

    public void setSecondLabel(String prefix, String suffix) {
        secondPrefix = prefix == null ? "" : prefix;
        secondSuffix = suffix == null ? "" : suffix;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        selectedFirstIndex = firstIndex;
        selectedSecondIndex = secondIndex;
    }

    public void setOnPickListener(OnPickListener onPickListener) {
        this.onPickListener = onPickListener;
    }

    private void label(LinearLayout row, String text) {
        // Empty text adds no view, so labels that were never set take no space in the row.
        if (text.isEmpty()) {
            return;
        }
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(labelTextColor);
        row.addView(view);
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = row();
        label(row, firstPrefix);
        NumberPicker first = wheel(row, firstData, selectedFirstIndex);
        label(row, firstSuffix);
        label(row, secondPrefix);
        NumberPicker second = wheel(row, secondData, selectedSecondIndex);
        label(row, secondSuffix);
        // The indexes are read back from the wheels because setItems clamps out-of-range values,
        // e.g. index 10 on a five-item list becomes 4.
        selectedFirstIndex = first.getValue();
        selectedSecondIndex = second.getValue();
        first.setOnValueChangedListener((picker, oldVal, newVal) -> selectedFirstIndex = newVal);
        second.setOnValueChangedListener((picker, oldVal, newVal) -> selectedSecondIndex = newVal);
        return row;
    }

    @Override
    protected void onSubmit() {
        if (onPickListener != null) {
            onPickListener.onPicked(selectedFirstIndex, selectedSecondIndex);
        }
    }

    public interface OnPickListener {
        void onPicked(int firstIndex, int secondIndex);
    }
}
