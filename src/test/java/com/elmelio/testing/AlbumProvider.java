package com.elmelio.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.obravik.photo.view.ImageSelectorActivity;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The phone's media store for tests (Robolectric has none): one picture, a small JPEG written to a
 * file, in the album "Camera"; a new picture put in (a camera's shot) is a file beside it, read back
 * by its uri. And the phone's own camera app, which takes a picture into the place it is given.
 */
public final class AlbumProvider extends ContentProvider {
    private static File picture;
    private static File shot;

    /** Writes the picture into a folder and puts it in the media store. */
    public static File install(File folder) throws IOException {
        return install(folder, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
    }

    /** As install(folder), the album's picture being this one (a picture the person took or saved). */
    public static File install(File folder, Bitmap shown) throws IOException {
        picture = new File(folder, "album.jpg");
        shot = null;
        try (FileOutputStream out = new FileOutputStream(picture)) {
            shown.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Robolectric.setupContentProvider(AlbumProvider.class, MediaStore.AUTHORITY);
        return picture;
    }

    /**
     * In the photo chooser a screen shows: 从相册选择, then in the app's picker the album's picture
     * ticked and 完成; the picker's result handed back to the screen, as the system does.
     */
    public static void pickFromAlbum(AppDriver driver, Activity screen) {
        if (!AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(screen)).contains("从相册选择"), 5000)) {
            throw new IllegalStateException("no photo chooser on " + screen);
        }
        AppDriver.idle(1100); // a tap within a second of the last is dropped
        AppDriver.click(AppDriver.screen(screen), "从相册选择");
        pick(driver, screen);
    }

    /** In the app's picker the screen opened: the album's picture ticked (its 选择), then 完成; the result handed back to the screen. */
    public static void pick(AppDriver driver, Activity screen) {
        Activity picker = driver.nextStarted(screen, 5000);
        if (!(picker instanceof ImageSelectorActivity)) {
            throw new IllegalStateException("the chooser opened " + picker);
        }
        View shown = AppDriver.screen(picker);
        if (!AppDriver.waitFor(() -> AppDriver.click(shown, "选择"), 5000)) {
            throw new IllegalStateException("the picker shows no picture");
        }
        // 完成 with the count picked, as 完成(1/9)
        if (!AppDriver.click(shown, AppDriver.texts(shown).stream().filter(t -> t.startsWith("完成")).findFirst().orElse("完成"))) {
            throw new IllegalStateException("no 完成 on the picker: " + AppDriver.texts(shown));
        }
        shadowOf(screen).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The phone's camera app (a system app), which answers ACTION_IMAGE_CAPTURE. */
    public static void installCamera() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        camera.activityInfo.applicationInfo = new ApplicationInfo();
        camera.activityInfo.applicationInfo.packageName = camera.activityInfo.packageName;
        camera.activityInfo.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(AppDriver.app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** The camera app a screen opened: a picture taken into the place it was given (EXTRA_OUTPUT), handed back as the system does. */
    public static void takePhoto(Activity screen) throws IOException {
        Intent[] asked = new Intent[1];
        if (!AppDriver.waitFor(() -> (asked[0] = shadowOf(screen).getNextStartedActivity()) != null, 5000)
                || !MediaStore.ACTION_IMAGE_CAPTURE.equals(asked[0].getAction())) {
            throw new IllegalStateException("no camera opened but " + asked[0]);
        }
        if (shot == null || !String.valueOf(asked[0].getExtras().get(MediaStore.EXTRA_OUTPUT)).endsWith("/" + SHOT_ID)) {
            throw new IllegalStateException("the camera was given no place of the media store: " + asked[0].getExtras());
        }
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(asked[0], Activity.RESULT_OK, new Intent());
    }

    private static final long SHOT_ID = 2;

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor rows = new MatrixCursor(projection);
        Object[] row = new Object[projection.length];
        boolean isShot = String.valueOf(SHOT_ID).equals(uri.getLastPathSegment()) && shot != null;
        for (int i = 0; i < projection.length; i++) {
            row[i] = MediaStore.Images.Media.DATA.equals(projection[i]) ? (isShot ? shot : picture).getAbsolutePath()
                    : MediaStore.Images.Media.SIZE.equals(projection[i]) ? (isShot ? shot : picture).length()
                    : MediaStore.Images.Media.MIME_TYPE.equals(projection[i]) ? "image/jpeg"
                    : MediaStore.Images.Media.BUCKET_DISPLAY_NAME.equals(projection[i]) ? "Camera" : 1;
        }
        rows.addRow(row);
        return rows;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        shot = new File(picture.getParentFile(), values.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        return ContentUris.withAppendedId(uri, SHOT_ID);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
