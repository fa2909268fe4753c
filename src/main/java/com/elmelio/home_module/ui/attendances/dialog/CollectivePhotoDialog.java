/*
 * Lets the user review and add photos for a batch of people in a four-column grid, capped at 60
 * images and seeded from a copy of the list passed in. Adding a photo first asks for camera
 * permission, then offers a camera screen, the image selector or an in-app picture list. addData
 * is how photos enter the list afterwards. Confirm passes the current list to photoNumber on
 * whichever of the two host activity types the context is. When hasAuth is false, deleting is
 * switched off, the selection maximum is pinned to the current count, the button row is hidden and
 * only the count is shown.
 */
package com.elmelio.home_module.ui.attendances.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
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
import com.elmelio.home_module.ui.attendances.view.AddPeopleClockToActivity;
import com.elmelio.home_module.ui.attendances.view.AddPeopleClocksActivity;
import com.elmelio.network_library.model.LocalMedia;
import com.obravik.photo.view.ImageSelectorActivity;

import java.util.ArrayList;
import java.util.List;

//批量加人照片选择
public class CollectivePhotoDialog extends AppCompatDialog {
    private RecyclerView rvPhoto;
    private TextView tvNumber;
    /**
     * This list is handed to the adapter and mutated by addData, which then calls
     * notifyDataSetChanged so the grid follows it.
     */
    private List<LocalMedia> selectList;
    /**
     * Upper bound for the grid and the base of the remaining count; for example, with 45 photos
     * selected, 15 more may be picked.
     */
    private final int maxSelectPhoto = 60;// 图片数量
    private Context context;
    private GridImageAdapter adapterPhoto;
    /**
     * Unboxed in initView, so a null value throws NullPointerException there.
     */
    private Boolean hasAuth;

    public CollectivePhotoDialog(Context context, List<LocalMedia> selectList, Boolean hasAuth) {
        super(context, R.style.common_dialogstyle);
        // Copying keeps later adds from changing the caller's list; a null selectList argument
        // throws in addAll.
        this.selectList = new ArrayList<>();
        this.context = context;
        this.selectList.addAll(selectList);
        this.hasAuth = hasAuth;
    }

    //初始化组件
    private void initView() {
        tvNumber = findViewById(R.id.tv_number);
        rvPhoto = findViewById(R.id.rv_photo);
        findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any other context type makes this tap do nothing, and the dialog stays open
                // either way.
                if (context instanceof AddPeopleClocksActivity) {
                    ((AddPeopleClocksActivity) context).photoNumber(selectList);
                } else if (context instanceof AddPeopleClockToActivity) {
                    ((AddPeopleClockToActivity) context).photoNumber(selectList);
                }
            }
        });
        rvPhoto.setFocusable(false);
        rvPhoto.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapterPhoto = new GridImageAdapter(context, selectList, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // The three source options appear only after the camera permission group is
                // granted.
                PermissionUtils2.request(context, Permission2MessageUtils.CAMERA_TIPS, new PermissionCallback() {
                    @Override
                    public void success() {
                        BottomChooseDialogs dialog = new BottomChooseDialogs(context);
                        dialog.show();
                        dialog.cameraText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Opens the camera screen by route, passing int extras and the
                                // module name "clockInModule".
                                Postcard postcard = ARouter.getInstance().build("/common/CameraXPubActivity");
                                postcard.withInt("typeTag", 2);
                                postcard.withInt("setType", 9);
                                postcard.withInt("eventTag", 9);
                                postcard.withString("moduleType", "clockInModule");
                                postcard.navigation(context);
                            }
                        });
                        dialog.photoText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Asks the selector for only the remaining room, for example 60 -
                                // 52 = 8. The cast requires the context to be an Activity.
                                int select = maxSelectPhoto - selectList.size();
                                ImageSelectorActivity.start((Activity) context, select, 1, false, true, true);
                            }
                        });
                        dialog.linAppPic.setVisibility(View.VISIBLE);
                        dialog.linAppPic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int select = maxSelectPhoto - selectList.size();
                                // The in-app picture list gets the same remaining count as its
                                // "max" extra.
                                Postcard postcard = ARouter.getInstance().build("/home/pictureListActivity");
                                postcard.withInt("type", 5);
                                postcard.withInt("max", select);
                                postcard.navigation(context);
                                dialog.dismiss();
                            }
                        });
                    }
                }, PermissionData.Group.CAMERA);

            }
        });
        adapterPhoto.setOnDelClickListener(new GridImageAdapter.OnDelClickListener() {
            @Override
            public void onDelClick(int position) {
                // Refreshes the counter text after a delete.
                photoNumber();
            }
        });
        adapterPhoto.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Double taps are ignored so the viewer opens only once.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (selectList.size() > 0) {
                    List<LocalMedia> imageUrls = new ArrayList<>();
                    for (int i = 0; i < selectList.size(); i++) {
                        // Each path goes through ImageUtils.urlPath before the viewer opens at the
                        // tapped position.
                        imageUrls.add(new LocalMedia(0, "", "", ImageUtils.urlPath(selectList.get(i).getPathUrl())));
                    }
                    new CommonImageDialog(getContext(), imageUrls, position).show();
                }
            }
        });
        if (hasAuth) {
            adapterPhoto.setSelectMax(maxSelectPhoto);
            photoNumber();
        } else {
            // Read-only mode: no deletes, and the maximum equals the current count.
            adapterPhoto.setCanDelete(false);
            adapterPhoto.setSelectMax(selectList.size());
            findViewById(R.id.lin_btn).setVisibility(View.GONE);
            photoNumbers();
        }
        rvPhoto.setAdapter(adapterPhoto);
    }

    //初始化窗口
    private void initWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 文本内容
     */
    private void photoNumber() {
        // Shows the count against the cap, for example "12/60".
        tvNumber.setText(selectList.size() + "/" + maxSelectPhoto);
    }

    private void photoNumbers() {
        // Shows the count alone, for example "12", for the read-only mode.
        tvNumber.setText(selectList.size() + "");
    }

    /**
     * Before onCreate the adapter is null and the photos are dropped. This method always uses the
     * "n/60" counter format, even in read-only mode.
     */
    public void addData(List<LocalMedia> localMedias) {
        if (adapterPhoto != null && selectList != null) {
            for (LocalMedia localMedia : localMedias) {
                selectList.add(localMedia);
            }
            adapterPhoto.notifyDataSetChanged();
            rvPhoto.scrollToPosition(selectList.size());
            photoNumber();
        }
    }

    /**
     * Single-item version of the method above, with the same guard and refresh steps.
     */
    public void addData(LocalMedia localMedia) {
        if (adapterPhoto != null && selectList != null) {
            selectList.add(localMedia);
            adapterPhoto.notifyDataSetChanged();
            rvPhoto.scrollToPosition(selectList.size());
            photoNumber();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_collective_photo);
        initWindow();
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        // initView has to follow setContentView because it looks up views in that layout;
        // initEvent currently does nothing.
        initView();
        initEvent();
    }

    private void initEvent() {
    }


    @Override
    public void show() {
        super.show();
    }


}
