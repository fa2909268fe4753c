/*
 * Callback that hands a single picked item of type T back to its caller.
 */
package com.elmelio.common_library.widgets.dialog.interfaces;

public interface CommonSelectItemDialogCallBack<T> {

    void selectOnItemCallBack(T t);
}
