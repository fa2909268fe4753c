/*
 * Holds fixed arrays of Android manifest permission names, grouped by feature. Several groups
 * overlap: CAMERA, AUDIO, BASE and WORK each include both external storage permissions, and BASE
 * combines LOCATION with STORAGE.
 */
package com.elmelio.common_library.utils.permiss;

import android.Manifest;

/**
 * 权限组
 */
public class PermissionData {

    public static final class Group {
        /**
         * Only the array references are final, so any code that reads these arrays can still
         * change their elements.
         */
        public static final String[] LOCATION = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        public static final String[] STORAGE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        public static final String[] CAMERA = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        public static final String[] AUDIO = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        public static final String[] CALENDAR = new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
        public static final String[] BASE = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        /**
         * WORK holds the same permissions as BASE plus CAMERA.
         */
        public static final String[] WORK = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        /**
         * BLUETOOTH and BLUETOOTH_ADMIN are the older install-time permissions, while BLUETOOTHS
         * holds the newer runtime scan and connect permissions.
         */
        public static final String[] BLUETOOTH = new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN};
        public static final String[] BLUETOOTHS = new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
    }
}
