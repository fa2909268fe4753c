/*
 * A LinearLayout that inflates its own row into itself when built and keeps the power TextView
 * from it; setPower only writes the value followed by a percent sign, with no range check, so 80
 * shows as 80% and 130 as 130%.
 */
package com.lorsalia.sdk.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.resource.LayoutRes;
import app.ui.resource.ViewIdRes;

/**
 * Shows the seal device's battery power.
 */
public class QYSBatteryContainer extends LinearLayout {

    private TextView powerText;

    public QYSBatteryContainer(Context context) {
        this(context, null);
    }

    public QYSBatteryContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutRes.item_battery_container, this);
        powerText = (TextView) findViewById(ViewIdRes.tv_battery_power);
    }

    public void setPower(int power) {
        powerText.setText(power + "%");
    }
}
