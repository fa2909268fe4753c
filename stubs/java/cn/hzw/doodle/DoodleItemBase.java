// Stand-in for Doodle (cn.hzw.doodle; no registry serves it): DoodleItemBase, what the items share: pen, shape, colour, size.
package cn.hzw.doodle;

import cn.hzw.doodle.core.IDoodleColor;
import cn.hzw.doodle.core.IDoodleItem;
import cn.hzw.doodle.core.IDoodlePen;
import cn.hzw.doodle.core.IDoodleShape;

public abstract class DoodleItemBase implements IDoodleItem {
    protected IDoodlePen pen;
    protected IDoodleShape shape;
    protected IDoodleColor color;
    protected float size;

    @Override public IDoodlePen getPen() { return pen; }
    @Override public IDoodleShape getShape() { return shape; }
    @Override public IDoodleColor getColor() { return color; }
    @Override public float getSize() { return size; }
    @Override public void setSize(float size) { this.size = size; }
    public void setColor(IDoodleColor color) { this.color = color; }
}
