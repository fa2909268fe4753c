// Stand-in for Doodle (cn.hzw.doodle; no registry serves it): IDoodleItemListener, hears an item's property change.
package cn.hzw.doodle.core;

public interface IDoodleItemListener {
    int PROPERTY_SIZE = 1, PROPERTY_COLOR = 2, PROPERTY_LOCATION = 3;

    void onPropertyChanged(int property);
}
