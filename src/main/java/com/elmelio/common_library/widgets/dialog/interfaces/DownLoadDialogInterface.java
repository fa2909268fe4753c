/*
 * Single-method callback invoked to cancel an update from a download dialog.
 */
package com.elmelio.common_library.widgets.dialog.interfaces;

public interface DownLoadDialogInterface {
    void cancelUpdate();
}
