// Stand-in for Doodle (cn.hzw.doodle; no registry serves it): DoodleColor, a plain colour.
package cn.hzw.doodle;

import android.graphics.Paint;

import cn.hzw.doodle.core.IDoodleColor;
import cn.hzw.doodle.core.IDoodleItem;

public class DoodleColor implements IDoodleColor {
    private final int color;

    public DoodleColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    @Override
    public void config(IDoodleItem item, Paint paint) {
        paint.setColor(color);
    }

    @Override
    public IDoodleColor copy() {
        return new DoodleColor(color);
    }
}
