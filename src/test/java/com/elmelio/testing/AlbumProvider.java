package com.elmelio.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.R;
import com.obravik.photo.view.ImageSelectorActivity;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.res.IdRes;

/** The phone's media store for tests (Robolectric has none): one picture, a small JPEG written to a file, in the album "Camera". */
public final class AlbumProvider extends ContentProvider {
    private static File picture;

    /** Writes the picture into a folder and puts it in the media store. */
    public static File install(File folder) throws IOException {
        picture = new File(folder, "album.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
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
        Activity picker = driver.nextStarted(screen, 5000);
        if (!(picker instanceof ImageSelectorActivity)) {
            throw new IllegalStateException("the chooser opened " + picker);
        }
        RecyclerView grid = picker.findViewById(R.id.image_selector_grid);
        if (!AppDriver.waitFor(() -> grid.getChildCount() == 1, 5000)) {
            throw new IllegalStateException("the picker shows no picture");
        }
        grid.getChildAt(0).findViewById(IdRes.check).performClick();
        picker.findViewById(IdRes.done_text).performClick();
        shadowOf(screen).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor rows = new MatrixCursor(projection);
        Object[] row = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            row[i] = MediaStore.Images.Media.DATA.equals(projection[i]) ? picture.getAbsolutePath()
                    : MediaStore.Images.Media.SIZE.equals(projection[i]) ? picture.length()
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
        return null;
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
