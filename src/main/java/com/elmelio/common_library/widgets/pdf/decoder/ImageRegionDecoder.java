package com.elmelio.common_library.widgets.pdf.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

/**
 * Interface to be implemented by classes that contain image decoding logic.
 */
public interface ImageRegionDecoder {

    /**
     * Prepares the decoder for the uri and returns a Point; failures are thrown to the caller.
     */
    Point init(Context context, Uri uri) throws Exception;

    Bitmap decodeRegion(Rect sRect, int sampleSize);

    boolean isReady();

    void recycle();
}
