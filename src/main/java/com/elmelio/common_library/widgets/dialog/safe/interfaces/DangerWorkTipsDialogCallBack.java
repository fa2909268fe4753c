/*
 * Callback contract with a single no-argument hook for a confirm click.
 */
package com.elmelio.common_library.widgets.dialog.safe.interfaces;

public interface DangerWorkTipsDialogCallBack {
    void confirmClick();
}
