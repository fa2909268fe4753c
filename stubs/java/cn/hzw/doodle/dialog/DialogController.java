// Stand-in for Doodle (cn.hzw.doodle; no registry serves it): DialogController, the doodle's confirm dialogs.
package cn.hzw.doodle.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

public class DialogController {
    /** A dialog with the title, message and OK / cancel; each button runs its listener (if any). */
    public static void showEnterCancelDialog(Activity activity, String title, String msg,
                                             View.OnClickListener enterClick, View.OnClickListener cancelClick) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    if (enterClick != null) enterClick.onClick(null);
                })
                .setNegativeButton(android.R.string.cancel, (d, w) -> {
                    if (cancelClick != null) cancelClick.onClick(null);
                })
                .show();
    }
}
