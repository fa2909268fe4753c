// Stand-in for Doodle (cn.hzw.doodle; no registry serves it): DoodleShape, the shapes of a brush stroke.
package cn.hzw.doodle;

import cn.hzw.doodle.core.IDoodleShape;

public enum DoodleShape implements IDoodleShape { HAND_WRITE, ARROW, LINE, FILL_CIRCLE, HOLLOW_CIRCLE, FILL_RECT, HOLLOW_RECT }
