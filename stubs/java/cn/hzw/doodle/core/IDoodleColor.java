// Stand-in for Doodle (cn.hzw.doodle; no registry serves it): IDoodleColor, the colour of what is drawn.
package cn.hzw.doodle.core;

import android.graphics.Paint;

public interface IDoodleColor {
    void config(IDoodleItem item, Paint paint);

    IDoodleColor copy();
}
