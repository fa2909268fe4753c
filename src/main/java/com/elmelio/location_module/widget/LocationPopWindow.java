/*
 * Popup with a slider for a distance in metres between minValue and maxValue: the SeekBar runs
 * from 0 to max minus min, and the value shown is minValue plus progress. Each progress change
 * updates the label and reports the value at once.
 */
package com.elmelio.location_module.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elmelio.location_module.R;

/**
 * 周边打卡范围选择：在最小与最大距离（米）之间拖动，每次变化立即回调所选距离
 */
public class LocationPopWindow extends PopupWindow {

    public LocationPopWindow(Activity activity, int minValue, int maxValue, int currentValue, OnRangeChangeListener listener) {
        super(LayoutInflater.from(activity).inflate(R.layout.location_pop_range, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View contentView = getContentView();
        TextView valueTextView = contentView.findViewById(R.id.valueTextView);
        SeekBar seekBar = contentView.findViewById(R.id.seekBar);
        // A range with max below min is clamped to 0. Example: min 100 and max 1000 give a bar
        // maximum of 900.
        seekBar.setMax(Math.max(maxValue - minValue, 0));
        // Progress is current minus min, clamped into 0..max: current 300 with min 100 gives 200.
        // The label below shows currentValue itself, not the clamped one.
        seekBar.setProgress(Math.min(Math.max(currentValue - minValue, 0), seekBar.getMax()));
        valueTextView.setText(currentValue + "米");
        // The listener is attached after the initial setProgress, so opening the popup reports
        // nothing.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                int value = minValue + progress;
                valueTextView.setText(value + "米");
                if (listener != null) {
                    listener.onRangeChange(value);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        // With focusable set true in the super call, a touch outside closes the popup.
        setOutsideTouchable(true);
    }

    public interface OnRangeChangeListener {
        /**
         * position carries the distance in metres (min plus progress), not the raw bar progress.
         */
        void onRangeChange(int position);
    }
}
