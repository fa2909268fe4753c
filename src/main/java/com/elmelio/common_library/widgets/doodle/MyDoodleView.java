package com.elmelio.common_library.widgets.doodle;

import android.content.Context;
import android.graphics.Bitmap;

import cn.hzw.doodle.DoodleView;
import cn.hzw.doodle.IDoodleListener;

/**
 * The annotate screen's doodle view: the picture with what is drawn on it (DoodleActivity adds it
 * to its container and saves it on submit).
 */
public class MyDoodleView extends DoodleView {

    public MyDoodleView(Context context, Bitmap bitmap, boolean optimizeDrawing, IDoodleListener listener) {
        super(context, bitmap, optimizeDrawing, listener);
    }
}
