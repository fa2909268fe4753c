/*
 * Lets the share adapter report the index of a photo it deleted.
 */
package com.elmelio.home_module.ui.pictures.dialog.interfaces;

public interface PictureShareAdapterCallback {
    void delete(int positions);
}
