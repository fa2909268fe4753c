/*
 * Converts a bitmap to a JPEG at quality 90 and returns the bytes as a single-line Base64 string.
 * A null bitmap returns null.
 */
package com.elmelio.common_library.ui.webview.hybrid;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Helpers of the hybrid bridge.
 */
public class HybridUtils {

    /**
     * 图片转 Base64（JPEG）
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // NO_WRAP leaves out line breaks, so the result fits inside a JSON string or a data URI as
        // one line.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
