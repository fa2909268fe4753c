// Stand-in for Doodle (cn.hzw.doodle; no registry serves it): IDoodleSelectableItem, an item that can be selected, moved and resized (text).
package cn.hzw.doodle.core;

public interface IDoodleSelectableItem extends IDoodleItem {
    boolean contains(float x, float y);

    void setSelected(boolean selected);

    boolean isSelected();

    void setLocation(float x, float y);

    float getLocationX();

    float getLocationY();

    void addItemListener(IDoodleItemListener listener);

    void removeItemListener(IDoodleItemListener listener);
}
