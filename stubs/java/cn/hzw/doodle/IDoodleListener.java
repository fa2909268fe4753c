// Stand-in for Doodle (cn.hzw.doodle; no registry serves it): IDoodleListener, hears the doodle get ready and the saved picture.
package cn.hzw.doodle;

import android.graphics.Bitmap;

import cn.hzw.doodle.core.IDoodle;

public interface IDoodleListener {
    void onSaved(IDoodle doodle, Bitmap doodleBitmap, Runnable callback);

    void onReady(IDoodle doodle);
}
