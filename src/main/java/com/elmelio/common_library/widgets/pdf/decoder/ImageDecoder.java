package com.elmelio.common_library.widgets.pdf.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * <p>
 * An interface allowing implementation of image loading. An implementation of this
 * will be used to load the bitmap.
 * </p><p>
 * An {@link ImageDecoder} implementation must return a bitmap from the decode method.
 * </p>
 */
public interface ImageDecoder {

    /**
     * Loads the bitmap for the given uri; any failure surfaces as an exception.
     */
    Bitmap decode(Context context, Uri uri) throws Exception;

}
