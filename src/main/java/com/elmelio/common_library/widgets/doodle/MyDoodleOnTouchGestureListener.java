package com.elmelio.common_library.widgets.doodle;

import cn.hzw.doodle.DoodleOnTouchGestureListener;

/**
 * Touch handling of MyDoodleView: draws with the current pen and shape, selects and moves texts,
 * and reports selections to the annotate screen.
 */
public class MyDoodleOnTouchGestureListener extends DoodleOnTouchGestureListener {

    public MyDoodleOnTouchGestureListener(MyDoodleView doodle, ISelectionListener listener) {
        super(doodle, listener);
    }
}
