package com.elmelio.common_library.widgets.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.File;
import java.io.IOException;

/**
 * Shows a PDF file: its pages one under another, each drawn at the page's own size by the
 * system's PdfRenderer on white. A file that can't be read leaves the view empty.
 */
public class PDFView extends AppCompatImageView {
    private File file;
    /** Set by PDFRegionDecoder: false for long documents; this view draws whole pages, no tiles. */
    private boolean hasBaseLayerTiles = true;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PDFView fromFile(String path) {
        file = new File(path);
        return this;
    }

    public void setHasBaseLayerTiles(boolean hasBaseLayerTiles) {
        this.hasBaseLayerTiles = hasBaseLayerTiles;
    }

    /** 1 = the page fits inside the view (a one-page document). */
    public void setMinimumScaleType(int type) {
        if (type == 1) {
            setScaleType(ScaleType.CENTER_INSIDE);
        }
    }

    public void show() {
        if (file == null) {
            return;
        }
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            int width = 0;
            int height = 0;
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                width = Math.max(width, page.getWidth());
                height += page.getHeight();
                page.close();
            }
            if (width <= 0 || height <= 0) {
                setImageDrawable(null);
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawColor(Color.WHITE);
            int top = 0;
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                Matrix matrix = new Matrix();
                matrix.postTranslate(0, top);
                page.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                top += page.getHeight();
                page.close();
            }
            setImageBitmap(bitmap);
        } catch (IOException | RuntimeException | LinkageError e) {
            // LinkageError: a system without the renderer's native part (a host such as Robolectric)
            setImageDrawable(null);
        }
    }
}
