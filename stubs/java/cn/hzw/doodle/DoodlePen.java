// Stand-in for Doodle (cn.hzw.doodle; no registry serves it): DoodlePen, the pens: brush, eraser, text ...
package cn.hzw.doodle;

import cn.hzw.doodle.core.IDoodlePen;

public enum DoodlePen implements IDoodlePen { BRUSH, COPY, ERASER, TEXT, BITMAP, MOSAIC }
