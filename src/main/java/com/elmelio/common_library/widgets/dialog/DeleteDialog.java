/*
 * Shows a two-button confirmation AlertDialog for a delete. The positive button calls
 * OnSelectItem.delete and the negative one calls cancel, each then dismissing.
 */
package com.elmelio.common_library.widgets.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认删除  提示框;
 */

public class DeleteDialog {
    public static void getDialog(Context context,OnSelectItem onSelectItem){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("执行删除操作!");
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which) {
                onSelectItem.delete();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which) {
                onSelectItem.cancel();
                dialog.dismiss();
            }
        });
        AlertDialog dd = builder.create();
        // A touch outside closes the dialog without calling either delete or cancel.
        dd.setCanceledOnTouchOutside(true);
        dd.show();
    }

    /**
     * onSelectItem must be non-null by the time a button is tapped.
     */
    public interface OnSelectItem{
        void delete();//选择 删除;
        void cancel();//取消;
    }
}
