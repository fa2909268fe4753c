package com.lorsalia.sdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil2 {

    /**
     * Decodes the image at path, sampled down by powers of two while it stays at least
     * maxWidth x maxHeight; null when the file can't be decoded.
     */
    public static Bitmap decodeScaledBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= maxWidth && options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes the image at srcPath, scaled down as decodeScaledBitmap does, to destPath as JPEG.
     */
    public static void saveScaledBitmap(String destPath, String srcPath, int maxWidth, int maxHeight) {
        Bitmap bitmap = decodeScaledBitmap(srcPath, maxWidth, maxHeight);
        if (bitmap == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(destPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e("BitmapUtil2", "save " + destPath + " failed: " + e);
        }
    }
}
