package com.elmelio.home_module.ui;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.elmelio.testing.AlbumProvider;
import com.elmelio.testing.AppDriver;

import java.io.File;
import java.io.IOException;

/**
 * The phone of the alarm, patrol, event and attendance tests: where it stands (location allowed, the
 * position the location stand-in reports) and its album (one picture; camera and storage allowed).
 */
public final class PatrolPhone {
    private PatrolPhone() {
    }

    /** The phone stands here, its location allowed. */
    public static void at(String lat, String lng) {
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        System.setProperty("amap.lat", lat);
        System.setProperty("amap.lng", lng);
    }

    /** The phone's album holds one picture (written into the folder), the camera and storage allowed. */
    public static void withAlbum(File folder) throws IOException {
        AlbumProvider.install(folder);
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** The phone no longer reports a position. */
    public static void leave() {
        System.clearProperty("amap.lat");
        System.clearProperty("amap.lng");
    }
}
