/*
 * Requests portrait or landscape on the activity and keeps the full-screen button checked exactly
 * when landscape was requested. Sensor rotation is a preference stored by
 * enable/disableSensorOrientation. It is applied only between postOnStart and postOnStop, so a
 * call made while stopped takes effect at the next postOnStart.
 */
package com.elmelio.home_module.ui.depot.helper;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.videogo.widget.CheckTextButton;

/**
 * Turns a player screen between portrait and landscape: the full-screen button toggles them, and
 * while the sensor is enabled (a stream plays) the phone's rotation turns the screen too. The
 * button is checked in landscape.
 */
public class ScreenOrientationHelper {
    private final Activity activity;
    private final CheckTextButton fullScreenButton;
    /**
     * Whether sensor rotation is wanted; the value survives a stop and start.
     */
    private boolean sensorEnabled;
    /**
     * True between postOnStart and postOnStop; requests for sensor rotation reach the activity
     * only while it holds.
     */
    private boolean started;

    public ScreenOrientationHelper(Activity activity, CheckTextButton fullScreenButton) {
        this.activity = activity;
        this.fullScreenButton = fullScreenButton;
        if (fullScreenButton != null) {
            fullScreenButton.setOnClickListener(v -> {
                // A checked button means landscape now, so the click goes back to portrait, and an
                // unchecked one goes to landscape.
                if (fullScreenButton.isChecked()) {
                    portrait();
                } else {
                    landscape();
                }
            });
        }
    }

    public void portrait() {
        setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, false);
    }

    public void landscape() {
        setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, true);
    }

    public void enableSensorOrientation() {
        sensorEnabled = true;
        if (started) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    public void disableSensorOrientation() {
        sensorEnabled = false;
        // While the button shows landscape, the current orientation is left alone; otherwise the
        // screen is pinned to portrait.
        if (started && !isChecked()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void postOnStart() {
        started = true;
        if (sensorEnabled) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    public void postOnStop() {
        // Only the flag is cleared; the orientation already requested stays in force.
        started = false;
    }

    private boolean isChecked() {
        return fullScreenButton != null && fullScreenButton.isChecked();
    }

    private void setOrientation(int orientation, boolean checked) {
        activity.setRequestedOrientation(orientation);
        if (fullScreenButton != null) {
            fullScreenButton.setChecked(checked);
        }
    }
}
