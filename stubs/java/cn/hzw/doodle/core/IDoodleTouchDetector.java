// Stand-in for Doodle (cn.hzw.doodle; no registry serves it): IDoodleTouchDetector, turns touches on the doodle into drawing.
package cn.hzw.doodle.core;

import android.view.MotionEvent;

public interface IDoodleTouchDetector {
    boolean onTouchEvent(MotionEvent event);
}
