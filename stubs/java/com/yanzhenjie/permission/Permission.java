// Stand-in for AndPermission (com.yanzhenjie.permission; no registry serves it): Permission, the groups
// of runtime permissions and their names for people.
package com.yanzhenjie.permission;

import android.Manifest;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class Permission {
    private Permission() {
    }

    public static final class Group {
        public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        public static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        public static final String[] CAMERA = {Manifest.permission.CAMERA};

        private Group() {
        }
    }

    /** The names of the permission groups, once each. */
    public static List<String> transformText(Context context, List<String> permissions) {
        // The context argument goes unused here: the names are fixed Chinese strings, whereas
        // AndPermission reads them from its string resources in the device's language.
        Set<String> names = new LinkedHashSet<>();
        for (String p : permissions) {
            switch (p) {
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    names.add("存储");
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                    names.add("位置信息");
                    break;
                case Manifest.permission.CAMERA:
                    names.add("相机");
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    names.add("麦克风");
                    break;
                case Manifest.permission.ACTIVITY_RECOGNITION:
                    names.add("身体活动");
                    break;
                default:
                    names.add(p);
            }
        }
        return new ArrayList<>(names);
    }
}
