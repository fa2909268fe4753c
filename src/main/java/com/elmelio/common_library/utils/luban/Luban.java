/*
 * Compresses a batch of image files through a builder. with() creates an instance, setTargetDir,
 * ignoreBy, filter and load configure it in any order, and get() then processes every loaded
 * source in turn. Each source is turned into a path and skipped if the filter rejects it;
 * otherwise compress returns either the original file, when it is small enough or cannot be
 * decoded, or a new downsampled JPEG.
 */
package com.elmelio.common_library.utils.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 图片压缩：不超过 ignoreBy（KB）的图片原样返回，更大的按边长缩小并以 JPEG 重新保存到 targetDir；
 * filter 不通过的路径跳过
 */
public class Luban {

    private final Context context;
    private final List<Object> sources = new ArrayList<>();
    private String targetDir;
    private int ignoreBy = 100;
    private CompressionPredicate predicate;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban ignoreBy(int kb) {
        this.ignoreBy = kb;
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        this.predicate = predicate;
        return this;
    }

    public Luban load(Object source) {
        // A Collection is flattened into the list, while any other non-null object is added as one
        // source; null is ignored, and repeated load calls accumulate.
        if (source instanceof Collection) {
            sources.addAll((Collection<?>) source);
        } else if (source != null) {
            sources.add(source);
        }
        return this;
    }

    /**
     * 压缩全部图片，按输入顺序返回结果文件
     */
    public List<File> get() throws IOException {
        List<File> result = new ArrayList<>();
        for (Object source : sources) {
            // Sources other than File become paths through String.valueOf, so a String path works
            // directly; filtered sources are left out, so result indices need not match load
            // order.
            String path = source instanceof File ? ((File) source).getAbsolutePath() : String.valueOf(source);
            if (predicate != null && !predicate.apply(path)) {
                continue;
            }
            result.add(compress(new File(path)));
        }
        return result;
    }

    private File compress(File file) throws IOException {
        // With the default ignoreBy of 100, files up to 102400 bytes are returned untouched; a
        // missing file has length 0 and is returned too.
        if (file.length() <= ignoreBy * 1024L) {
            return file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // inSampleSize doubles while the long side divided by twice the current size stays at
        // least 1280. For a 5000 px side, 5000/2 = 2500 passes and the size becomes 2; 5000/4 =
        // 1250 then fails, so the image decodes at 2500 px.
        while (longSide / (options.inSampleSize * 2) >= 1280) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        // Output goes to targetDir, or to the app cache directory when none is set.
        File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getAbsolutePath());
        dir.mkdirs();
        // The name is the current milliseconds, an underscore and the original name without its
        // last extension, always ending in .jpg.
        File out = new File(dir, System.currentTimeMillis() + "_" + file.getName().replaceAll("\\.\\w+$", "") + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        } finally {
            // recycle in finally frees the bitmap even when writing fails; an IOException still
            // propagates out of get().
            bitmap.recycle();
        }
        return out;
    }

    public interface CompressionPredicate {
        boolean apply(String path);
    }
}
