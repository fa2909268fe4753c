/*
 * Lets the user crop an image given as a URI string and returns the saved JPEG's file path to the
 * caller. start launches it for a result with request code 69. onCreate parses the URI, then runs
 * initView to load the image and bindListeners to wire the toolbar and done button, in that order
 * because the listeners use views found in initView. Loading first reads only the image bounds to
 * choose a power-of-two sample size under the GL texture limit, then decodes, rotates by the EXIF
 * angle and hands the bitmap to the crop view. Saving writes the cropped bitmap, sets the result
 * when it succeeds and then finishes.
 */
package com.obravik.photo.view;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.opengl.GLES10;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.photo.grid.ImageFileUtil;
import app.photo.grid.PhotoStorageUtils;
import app.photo.IconRes;
import app.res.IdRes;
import app.res.LayoutRes;

import com.isseiaoki.simplecropview.CropImageView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * @title:图片裁剪页面
 * @className:ImageCropActivity
 */
public class ImageCropActivity extends AppCompatActivity {

    private static String extraPath = "extraPath";

    private Uri sourceUri;
    private Toolbar toolbar;
    private TextView doneText;
    private CropImageView cropImageView;
    private Uri outputUri;
    private final Handler handler = new Handler();

    /**
     * The caller gets the result in onActivityResult with request code 69 and, on success, an
     * outputPath extra.
     */
    public static void start(Activity context, String url) {
        Intent intent = new Intent(context, ImageCropActivity.class);
        intent.putExtra(extraPath, url);
        context.startActivityForResult(intent, 69);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.photo_activity_image_crop);
        String dataString = getIntent().getStringExtra(extraPath);
        sourceUri = Uri.parse(dataString);
        initView();
        bindListeners();
    }

    /**
     * Rotates about the bitmap's centre by moving the centre to the origin, rotating, then moving
     * it back. For example, a 400x300 bitmap at 90 degrees is shifted by (-200,-150), rotated,
     * then shifted by (200,150), and createBitmap sizes the result to the rotated bounds, 300x400.
     * A null bitmap or 0 degrees gives the identity matrix.
     */
    public Matrix createRotationMatrix(final Bitmap bitmap, final int rotatedDegrees) {
        final Matrix matrix = new Matrix();
        if (bitmap != null && rotatedDegrees != 0) {
            matrix.preTranslate((float) (-(bitmap.getWidth() / 2)), (float) (-(bitmap.getHeight() / 2)));
            matrix.postRotate((float) rotatedDegrees);
            matrix.postTranslate(bitmap.getWidth() / (float) 2, bitmap.getHeight() / (float) 2);
        }
        return matrix;
    }

    public void initView() {
        toolbar = (Toolbar) findViewById(IdRes.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(IconRes.photo_ic_back);

        doneText = (TextView) findViewById(IdRes.done_text);
        cropImageView = (CropImageView) findViewById(IdRes.cropImageView);
        cropImageView.setHandleSizeInDp(10);

        // The EXIF angle is read from the file behind the URI before decoding, because
        // BitmapFactory does not apply it.
        int orientation = ImageFileUtil.getExifRotation(
                ImageFileUtil.getFileFromUri(this, getContentResolver(), sourceUri));
        Bitmap oriBitmap = null;
        InputStream is = null;
        try {
            // The URI is opened twice, once inside computeSampleSize for bounds and again here for
            // pixels, because a consumed stream cannot be read again.
            int sampleSize = computeSampleSize(sourceUri);
            is = getContentResolver().openInputStream(sourceUri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            oriBitmap = BitmapFactory.decodeStream(is, null, options);
            // A null decode leaves the crop view empty and the activity open.
            if (oriBitmap != null) {
                // orientation % 360 folds larger angles, for example 450 becomes 90.
                Matrix matrix = createRotationMatrix(oriBitmap, orientation % 360);
                Bitmap mirror = Bitmap.createBitmap(oriBitmap, 0, 0, oriBitmap.getWidth(),
                        oriBitmap.getHeight(), matrix, true);
                cropImageView.setImageBitmap(mirror);
            }
        } catch (IOException e) {
            e.printStackTrace();
            finish();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            finish();
        } finally {
            ImageFileUtil.closeQuietly(is);
        }

    }

    private int computeSampleSize(Uri selectedUri) throws IOException {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        InputStream inputStream = null;
        try {
            inputStream = getContentResolver().openInputStream(selectedUri);
            BitmapFactory.decodeStream(inputStream, null, opt);
        } finally {
            ImageFileUtil.closeQuietly(inputStream);
        }

        int maxSize = getMaxBitmapSize();
        int sampleSize = 1;

        // Doubles the sample size until both scaled sides fit, using integer division; for
        // example, a 6000x4000 image with a 4096 limit stops at 2, giving 3000x2000.
        while ((opt.outHeight / sampleSize) > maxSize || (opt.outWidth / sampleSize) > maxSize) {
            sampleSize = sampleSize << 1;
        }
        return sampleSize;
    }

    private int getMaxBitmapSize() {
        int maxTextureSize = queryMaxTextureSize();
        if (maxTextureSize == 0) {
            // Unknown maximum texture size, assuming lowest size  
            return 2048;
        }

        // Caps the size at 4096 even when the GPU allows more, so 16384 gives 4096 while 2048
        // stays 2048.
        return Math.min(maxTextureSize, 4096);
    }

    private int queryMaxTextureSize() {
        // The array starts at 0, so if the call writes nothing, 0 is returned and getMaxBitmapSize
        // falls back to 2048.
        int[] maxSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        return maxSize[0];
    }

    public void bindListeners() {
        toolbar.setNavigationOnClickListener(v -> finish());
        doneText.setOnClickListener(v -> {
            // Each tap takes a new output file from PhotoStorageUtils.
            outputUri = Uri.fromFile(PhotoStorageUtils.getCropImageFile(this));
            Bitmap canvasBitmap = cropImageView.getCroppedBitmap();
            saveCroppedBitmap(canvasBitmap);
        });

    }

    private void saveCroppedBitmap(Bitmap croppedBitmap) {
        if (outputUri != null) {
            OutputStream outStream = null;
            boolean saved = false;
            try {
                outStream = getContentResolver().openOutputStream(outputUri);
                if (outStream != null) {
                    // JPEG at quality 90; saved stays false if the stream could not be opened or
                    // compress fails.
                    saved = croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                ImageFileUtil.closeQuietly(outStream);
            }

            // The result is set only if compress succeeded. Otherwise, or when outputUri is null, the
            // activity finishes with the default result and no path.
            if (saved) {
                setResult(RESULT_OK, new Intent().putExtra("outputPath", outputUri.getPath()));
            }
        }

        // Recycling is posted to the handler's looper, so it runs only after this method and the
        // finish call have returned.
        handler.post(() -> croppedBitmap.recycle());

        finish();
    }

    /**
     * Every call resets the shared Resources to a default Configuration, so, for example, the
     * system font scale is replaced by 1.0 and text keeps its designed size.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
}
