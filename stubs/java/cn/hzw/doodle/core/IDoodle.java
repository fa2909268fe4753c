// Stand-in for Doodle (cn.hzw.doodle; no registry serves it): IDoodle, the doodle: the picture, its items and the current tool.
package cn.hzw.doodle.core;

public interface IDoodle {
    void setPen(IDoodlePen pen);
    IDoodlePen getPen();
    void setShape(IDoodleShape shape);
    IDoodleShape getShape();
    void setColor(IDoodleColor color);
    IDoodleColor getColor();
    void setSize(float size);
    float getSize();
    float getUnitSize();
    void addItem(IDoodleItem item);
    void removeItem(IDoodleItem item);
    void undo();
    void clear();
    void refresh();
    void save();
    float getDoodleScale();
    void setDoodleMinScale(float minScale);
    void setDoodleMaxScale(float maxScale);
    void setIsDrawableOutside(boolean drawableOutside);
    boolean isDrawableOutside();
}
