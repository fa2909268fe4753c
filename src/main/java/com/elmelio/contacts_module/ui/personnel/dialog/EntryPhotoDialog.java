/*
 * Shows a dialog with three photo-source choices and a cancel row, and reports the chosen source
 * to an IDialogService as position 0, 1 or 2. Each choice dismisses the dialog first and then
 * forwards its position. Cancel only dismisses. A null service turns every choice into a plain
 * dismiss. The take-photo view also has an annotated handler, onTakePhoto, that does the same
 * forwarding.
 */
package com.elmelio.contacts_module.ui.personnel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import common.view.helper.ImmersiveHelper;
import com.elmelio.common_library.widgets.dialog.IDialogService;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;

/**
 * @Description:选择照片来源
 */
public class EntryPhotoDialog extends Dialog {

    /**
     * These are the values passed to IDialogService.onClickPosition, one per choice row.
     */
    public static final int TAKE_PHOTO_POSITION = 0;
    public static final int SELECT_ALBUM_POSITION = 1;
    public static final int APP_PHOTO_POSITION = 2;

    private IDialogService mDialogService;

    public EntryPhotoDialog(Context context, IDialogService dialogService) {
        super(context, R.style.common_dialogstyle);
        mDialogService = dialogService;
    }


    /**
     * Dismisses before notifying, so the service is called while the dialog is already closing.
     */
    private void onItemClickPosition(int position) {
        dismiss();
        if (null != mDialogService) {
            mDialogService.onClickPosition(position);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_entry_photo);
        // The immersive setup runs right after the content is set, so it acts on the window that
        // holds this layout.
        ImmersiveHelper.getInstance().setup(getWindow().getDecorView());
        Window window = getWindow();
        // The window spans the full width and wraps its content height. Clearing the decor view
        // padding lets the layout reach the window edges.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.getDecorView().setPadding(0, 0, 0, 0);
        findViewById(R.id.tv_take_photo).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickPosition(TAKE_PHOTO_POSITION);
            }
        });
        findViewById(R.id.tv_album).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickPosition(SELECT_ALBUM_POSITION);
            }
        });
        findViewById(R.id.tv_app_photo).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickPosition(APP_PHOTO_POSITION);
            }
        });
        // The cancel row skips the service, so the caller gets no position for a cancel.
        findViewById(R.id.lin_cancel).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }

    @OnClick(R2.id.tv_take_photo)
    void onTakePhoto() {
        dismiss();
        if (null != mDialogService) {
            mDialogService.onClickPosition(TAKE_PHOTO_POSITION);
        }
    }
}
