package com.elmelio.home_module.ui.their.adapter.interfaces;

/**
 * What an event row's photos and text ask of their screen. The quality event screen hears text
 * changes and plain photo slots; the city patrol screen also hears the far/centre/near slots and
 * photo removals.
 */
public interface AddQualityEventCallBack {

    void addTextChange();

    void addImage(int position, int addType);

    /** A far (0), centre (1) or near (2) photo slot was tapped. */
    default void addImageFix(int position, int photoType, int addType) {
    }

    default void removeImage() {
    }
}
