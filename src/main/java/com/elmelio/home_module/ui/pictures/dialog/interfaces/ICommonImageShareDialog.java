/*
 * Declares a single ref callback that accepts any object.
 */
package com.elmelio.home_module.ui.pictures.dialog.interfaces;

public interface ICommonImageShareDialog {
    void ref(Object object);
}
