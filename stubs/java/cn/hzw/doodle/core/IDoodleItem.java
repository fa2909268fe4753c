// Stand-in for Doodle (cn.hzw.doodle; no registry serves it): IDoodleItem, one thing drawn on the picture.
package cn.hzw.doodle.core;

import android.graphics.Canvas;

public interface IDoodleItem {
    IDoodlePen getPen();

    IDoodleShape getShape();

    IDoodleColor getColor();

    float getSize();

    void setSize(float size);

    /** Draws the item in picture coordinates. */
    void draw(Canvas canvas);
}
