/*
 * Shows a centered dialog that collects an appeal note and up to 30 photos. onCreate sets the
 * layout and window, then wires the views, photo grid and listeners. Tapping the add tile asks for
 * camera permission, then opens a bottom chooser that starts either the camera route or the image
 * selector on the owning Activity. Results therefore go to that Activity, which hands each photo
 * back through addData. selectList is shared by the dialog, the grid adapter and callers of
 * getSelectList. dialogConfirm gets no listener here, so the caller attaches one.
 */
package com.elmelio.home_module.ui.process.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import common.view.helper.ImmersiveHelper;
import permission.PermissionUtils2;
import permission.callback.PermissionCallback;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.dialog.BottomChooseDialogs;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.LocalMedia;
import com.obravik.photo.view.ImageSelectorActivity;

import java.util.ArrayList;
import java.util.List;

public class ContractAppealDialog extends AppCompatDialog {

    private GridImageAdapter adapterPhoto;
    public TextView dialogConfirm;
    public EditText editText;
    private TextView edtSize;
    /**
     * This same list instance is given to GridImageAdapter and returned by getSelectList, so
     * additions made through addData are seen by both.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private final int maxSelectPhoto = 30;
    public RecyclerView rvPhoto;
    private ActivityResultLauncher<Intent> register;
    /**
     * Cast to Activity when a picker is started, so the dialog must be built with an Activity
     * context or those casts throw ClassCastException.
     */
    private Context context;
    /**
     * Request code passed with the camera navigation, so the result comes back to the Activity's
     * result handling under this code.
     */
    public int PHOTO_TAG = 90;

    public void dismiss() {
        super.dismiss();
    }

    private void initEvent() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows only the current length over 100; 12 characters read "12/100".
                edtSize.setText(editable.toString().length() + "/100");
            }
        });
        // Cancel only dismisses; the note and selected photos stay, so a reused instance shows
        // them again.
        findViewById(R.id.dialog_cancel).setOnClickListener(view -> {
            dismiss();
        });
    }

    private void initView() {
        editText = findViewById(R.id.edt_note);
        edtSize = findViewById(R.id.edt_size);
        dialogConfirm = findViewById(R.id.dialog_confirm);
        rvPhoto = findViewById(R.id.rv_photo);
        // Not focusable, so the grid does not take focus when the dialog opens.
        rvPhoto.setFocusable(false);
        rvPhoto.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapterPhoto = new GridImageAdapter(context, selectList, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {//添加图片
                // Camera permission is required before either option, the gallery included.
                PermissionUtils2.requestPermission(context, Permission2MessageUtils.CAMERA_TIPS, new PermissionCallback() {
                    @Override
                    public void success() {
                        BottomChooseDialogs bottomChooseDialogs = new BottomChooseDialogs(context);
                        bottomChooseDialogs.show();
                        bottomChooseDialogs.cameraText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                bottomChooseDialogs.dismiss();
                                ARouter.getInstance().build("/common/CameraXPubActivity").navigation((Activity) context, PHOTO_TAG);
                            }
                        });

                        bottomChooseDialogs.photoText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                bottomChooseDialogs.dismiss();
                                // Remaining slots: with 27 photos chosen the selector is allowed 3
                                // more.
                                int selectSize = 30 - selectList.size();
                                ImageSelectorActivity.start((Activity) context, selectSize, 1, false, true, true);
                            }
                        });
                    }
                }, PermissionData.Group.CAMERA);
            }
        });
        // Tells the adapter the same 30-photo cap.
        adapterPhoto.setSelectMax(maxSelectPhoto);

        rvPhoto.setAdapter(adapterPhoto);
        adapterPhoto.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // A second tap in quick succession is ignored.
                if (NoDoubleClickUtils.isDoubleClick()) {
                } else {
                    // Preview copies each path through ImageUtils.urlPath into a fresh LocalMedia,
                    // leaving the other fields 0 or empty, and opens the tapped position.
                    if (selectList.size() > 0) {
                        List<LocalMedia> mediaList = new ArrayList<>();
                        for (int i = 0; i < selectList.size(); i++) {
                            String pathUrl = ImageUtils.urlPath(selectList.get(i).getPathUrl());
                            mediaList.add(new LocalMedia(0, "", "", pathUrl));
                        }
                        new CommonImageDialog(getContext(), mediaList, position).show();
                    }
                }
            }
        });
    }

    public ContractAppealDialog(Context context) {
        super(context, R.style.common_dialogstyle);
        this.context = context;
    }

    private void initWindow() {
        Window window = this.getWindow();
        // getWindow can be null, in which case gravity and size are left as they are.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        // Full screen width with height fitted to content, placed at the center by the gravity
        // above.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_contract_appeal);

        initWindow();
        // Runs after setContentView, since it acts on the window's decor view.
        ImmersiveHelper.getInstance().applyImmersive(getWindow().getDecorView());
        // initView must come first: initEvent uses editText and edtSize, which it looks up.
        initView();
        initEvent();
    }

    public void show() {
        super.show();
    }

    public List<LocalMedia> getSelectList() {
        return selectList;
    }

    /**
     * Before onCreate the adapter is still null, so a photo passed in then is dropped instead of
     * added; no count check is made here.
     */
    public void addData(LocalMedia data) {
        if (adapterPhoto != null && selectList != null) {
            selectList.add(data);
            adapterPhoto.notifyDataSetChanged();
            // Scrolls to the index just past the last photo, so the newest entry is brought into
            // view.
            rvPhoto.scrollToPosition(selectList.size());
        }
    }
}
