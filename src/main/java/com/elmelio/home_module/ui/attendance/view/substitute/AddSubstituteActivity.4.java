package com.elmelio.home_module.ui.attendance.view.substitute;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.MyRecyclerView;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.CommonSelectDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.common_library.widgets.dialog.select.interfaces.OnSelectSingleItemListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.attendance.adapters.AddOvertimeAdapter;
import com.elmelio.home_module.ui.attendance.adapters.IAddOverTimeAdapter;
import com.elmelio.home_module.ui.attendance.dialog.AddOvertimeDialog;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.network_library.model.ApproverListBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.OvertimeDetailBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.request.ApiUrls;
import com.google.gson.Gson;
import com.obravik.photo.view.ImageSelectorActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MultipartBody;

public class AddSubstituteActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {
    @BindView(R2.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R2.id.tvFinishTime)
    TextView tvFinishTime;
    @BindView(R2.id.tvApprover)
    TextView tvApprover;
    @BindView(R2.id.tvPeopleCount)
    TextView tvPeopleCount;
    @BindView(R2.id.rvList)
    MyRecyclerView rvList;
    @BindView(R2.id.linSettlement)
    LinearLayout linSettlement;
    @BindView(R2.id.rgModel)
    RadioGroup rgModel;
    @BindView(R2.id.linRgModel)
    LinearLayout linRgModel;
    @BindView(R2.id.rvPhoto)
    RecyclerView rvPhoto;
    @BindView(R2.id.linPhoto)
    LinearLayout linPhoto;
    @BindView(R2.id.viewSettlement) //结算viewSettlement
            View viewSettlement;
    @BindView(R2.id.linSelectPhoto)
    LinearLayout linSelectPhoto;

    private AddOvertimeDialog addOvertimeDialog;
    private MySelectDialog<ApproverListBean> dialogApprover;
    private String approverId = "";
    private String approverName = "";
    private AddOvertimeAdapter addOvertimeAdapter;
    private OvertimeDetailBean detailBeanAll;
    private int modelType;
    private String workTypeId = "";
    private List<OvertimeDetailBean> addOverTimeGroupBeanList;
    private GridImageAdapter adapterPhoto;
    public List<LocalMedia> selectList;
    private List<String> photoCamera;
    private int mPosition;
    private Boolean settlementType;

    private Boolean hasLeave;
    private Boolean selectPhotoTag;

    // 开始半天 结束半天
    private void halfDay(int type) {
        // type 1 sets the start half-day and type 2 sets the finish. A finish can only be picked
        // after a start exists, so the pair can be checked against each other below.
        if (type == 2 && StringUtils.isEmpty(tvStartTime.getText().toString())) {
            ToastUtils.show("请选择加班开始时间");
            return;
        }
        CommonSelectDialog dialog = new CommonSelectDialog(this);
        dialog.show();
        List<String> list = new ArrayList<>();
        list.add("上午");
        list.add("下午");
        dialog.setList(list);
        dialog.setOnSelectSingleItemListener(new OnSelectSingleItemListener() {
            @Override
            public void onItemClickListener(List list, Object data, int position) {
                String string = (String) data;
                if (type == 1) {
                    tvStartTime.setText(string);
                } else if (type == 2) {
                    // Only an afternoon start with a morning finish is rejected. Any other pair,
                    // including the same half for both, is accepted. A rejected choice leaves the
                    // finish text, the people list and the saved values unchanged.
                    if (StringUtils.equals(tvStartTime.getText().toString(), "下午") && StringUtils.equals(string, "上午")) {
                        ToastUtils.show("加班开始时间为下午，不允许结束时间为上午");
                        return;
                    }
                    tvFinishTime.setText(string);

                }
                // The people list is rebuilt and the values are saved only after a half-day has
                // actually been accepted.
                initSubPeopleAdapter();
                saveValue();
            }
        });
    }

    /**
     * Uploads only when both longitude and latitude are non-zero. A location with either
     * coordinate exactly 0 counts as missing. The picked files are compressed before anything is
     * sent.
     */
    @SuppressLint("CheckResult")
    private void handlePhoto1(boolean isShow, List<String> dataList) {
        LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
        if (locationInfo.getLon() != 0d && locationInfo.getLat() != 0d) {
            getDialog("加载中...").show();
            LuBanUtils.getInstance().compress(this, dataList, new LuBanUtils.LuBanCallbackListener() {
                @Override
                public void onError(Throwable e) {
                    // Only the failure path dismisses the loading dialog here. The success path
                    // hands the upload to the presenter without dismissing it.
                    getDialog().dismiss();
                    ToastUtils.show(getString(R.string.zip_exception));
                }

                @Override
                public void onSuccess(List<File> fileList) {
                    List<MultipartBody.Part> bodyList = FileUtil.file2Parts(fileList);
                    HttpParams params = new HttpParams(ApiUrls.UPLOAD_PHOTO);
                    // isShow is sent as the string "1" or "0", not as a boolean.
                    params.put("isShow", isShow?"1":"0");
                    // 定位信息
                    params.put("address", locationInfo.getAddress());
                    params.put("userName", Storage.getInstance().getLoginInfo().getEmployerName());
                    // The timestamp has minute precision in the form yyyy-MM-dd HH:mm, taken on
                    // the device when compression finishes.
                    String currentTime = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm"));
                    params.put("dateTime", currentTime);
                    mPresenter.uploadPhotos(bodyList, params, "uploadPhoto");
                }
            });
        } else {
            ToastUtils.show("上传图片需要经纬度，请允许使用您的定位服务。");
            // Marks that the location prompt was triggered, then runs onResume directly on this
            // activity.
            settingUpTag = true;
            onResume();
        }
    }

    private boolean settingUpTag;

    /**
     * hasLeave and billType must not be null: the Boolean is unboxed and equals is called on
     * billType. The settlement rows show only for a non-empty billType other than "7".
     */
    private void hasLeave(Boolean hasLeave, String billType, String isHoliday) {
        if (hasLeave && !billType.equals("") && !billType.equals("7")) {
            linSettlement.setVisibility(View.VISIBLE);
            viewSettlement.setVisibility(View.VISIBLE);
            settlementType(settlementType);
        } else {
            linSettlement.setVisibility(View.GONE);
            viewSettlement.setVisibility(View.GONE);
            linRgModel.setVisibility(View.VISIBLE);
        }

        // On a holiday ("1") with billType "1" or "4", the photo grid is swapped for the separate
        // select-photo row. Every other case shows the grid.
        if (StringUtils.equals("1", isHoliday) && (billType.equals("1") || billType.equals("4"))) {
            linPhoto.setVisibility(View.GONE);
            linSelectPhoto.setVisibility(View.VISIBLE);
        } else {
            linPhoto.setVisibility(View.VISIBLE);
            linSelectPhoto.setVisibility(View.GONE);
        }
        checkDeleteFlagShow();

    }

    /**
     * Creates new, empty photo lists. iniPhotos instead reuses the current selectList, so that
     * list must already exist before iniPhotos is called.
     */
    private void iniPhoto() {
        photoCamera = new ArrayList<>();
        selectList = new ArrayList<>();
        rvPhoto.setFocusable(false);
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        adapterPhoto = new GridImageAdapter(this, selectList, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Adding is blocked while checkDeleteFlag reports true.
                if (checkDeleteFlag()) return;
                selectPhotoTag = false;
                List<String> list = Arrays.asList(StringUtils.getString(R.string.add_overtime_photo), StringUtils.getString(R.string.take_photo), StringUtils.getString(R.string.select_photo_from_album));
                CommonBottomChooseDialog dialog = new CommonBottomChooseDialog(atys);
                dialog.setOnItemClickLister(i -> {
                    if (i == 0) {
                        goAddOverTimePhoto();
                    } else if (i == 1) {
                        takeSystemPhoto();
                    } else if (i == 2) {
                        int maxSelectNum = 60;
                        // The album limit is what remains of 60 after counting adapter items minus
                        // one. For example, 5 adapter items leave 60 - 4 = 56 more picks.
                        maxSelectNum = (maxSelectNum - (adapterPhoto.getItemCount() - 1));
                        selectPhotoFromAlbum(ImageSelectorActivity.createIntent(atys, maxSelectNum, 1, false, true, true));
                    }
                });
                dialog.show();
                dialog.setList(list);
            }
        });

        adapterPhoto.setSelectMax(60);

        rvPhoto.setAdapter(adapterPhoto);
        adapterPhoto.setOnDelClickListener(new GridImageAdapter.OnDelClickListener() {
            @Override
            public void onDelClick(int p) {
                saveValue();
            }
        });
        adapterPhoto.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Preview entries carry only the resolved path. The tapped position is passed
                // through unchanged, so grid positions must line up with selectList indices.
                if (selectList.size() > 0) {
                    List<LocalMedia> imageList = new ArrayList<>();
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia localMedia = new LocalMedia(0, "", "", ImageUtils.urlPath(selectList.get(i).getPathUrl()));
                        imageList.add(localMedia);
                    }
                    CommonImageDialog commonImageDialog = new CommonImageDialog(AddSubstituteActivity.this, imageList, position);
                    commonImageDialog.show();
                }
            }
        });
    }

    private void iniPhotos() {
        rvPhoto.setFocusable(false);
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        adapterPhoto = new GridImageAdapter(this, selectList, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                if (checkDeleteFlag()) return;
                selectPhotoTag = false;
                List<String> list = Arrays.asList(StringUtils.getString(R.string.add_overtime_photo), StringUtils.getString(R.string.take_photo), StringUtils.getString(R.string.select_photo_from_album));
                CommonBottomChooseDialog dialog = new CommonBottomChooseDialog(atys);
                dialog.setOnItemClickLister(i -> {
                    if (i == 0) {
                        goAddOverTimePhoto();
                    } else if (i == 1) {
                        takeSystemPhoto();
                    } else if (i == 2) {
                        int maxSelectNum = 60;
                        maxSelectNum = (maxSelectNum - (adapterPhoto.getItemCount() - 1));
                        selectPhotoFromAlbum(ImageSelectorActivity.createIntent(atys, maxSelectNum, 1, false, true, true));
                    }
                });
                dialog.show();
                dialog.setList(list);
            }
        });

        adapterPhoto.setSelectMax(60);

        rvPhoto.setAdapter(adapterPhoto);
        adapterPhoto.setOnDelClickListener(new GridImageAdapter.OnDelClickListener() {
            @Override
            public void onDelClick(int p) {
                saveValue();
            }
        });
        adapterPhoto.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (selectList.size() > 0) {
                    List<LocalMedia> imageList = new ArrayList<>();

                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia localMedia = new LocalMedia(0, "", "", ImageUtils.urlPath(selectList.get(i).getPathUrl()));
                        imageList.add(localMedia);
                    }
                    CommonImageDialog commonImageDialog = new CommonImageDialog(atys, imageList, position);
                    commonImageDialog.show();
                }

            }
        });
    }

    private void initAdapter() {
        rvList.setFocusable(false);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        addOvertimeAdapter = new AddOvertimeAdapter(new IAddOverTimeAdapter() {
            @Override
            public void delete(int p) {
                PubDialog mDialog = new PubDialog(AddSubstituteActivity.this);
                mDialog.setTitle("提示");
                mDialog.setMessage("您确定是否删除加班单!");
                mDialog.setCancel("取消");
                mDialog.setConfirm("确定");
                mDialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                    @Override
                    public void onConfirmListener() {
                        mDialog.dismiss();
                        // p was captured when the dialog opened. The list must not change before
                        // confirmation, or a different row, or an out-of-range index, is removed.
                        addOverTimeGroupBeanList.remove(p);
                        addOvertimeAdapter.notifyDataSetChanged();
                        // Runs after the removal so the bottom area and saved values reflect the
                        // shortened list.
                        bottomType();
                        saveValue();
                    }
                });
                mDialog.show();
            }

            @Override
            public void info(int p) {
                // Remembers which row was opened.
                mPosition = p;
                OvertimeDetailBean bean = addOvertimeAdapter.getData().get(p);
                Bundle bundle = new Bundle();
                if (modelType == 1) {
                    bundle.putInt("modelType", 1);
                    // In model 1 the row bean itself gets the task id from detailBeanAll, so
                    // detailBeanAll must be non-null in that mode. The list item is changed, not a
                    // copy.
                    bean.setTaskId(detailBeanAll.getTaskId());
                } else {
                    bundle.putInt("modelType", 2);
                }
                MLog.e("对象1111==" + new Gson().toJson(bean));
                bundle.putSerializable("bean", bean);
                readyGo(AddSubstituteInfoActivity.class, bundle);
            }
        });
        rvList.setAdapter(addOvertimeAdapter);
    }

    private void initApprover() {
        dialogApprover = new MySelectDialog(this);
        dialogApprover.setSearchShow(false);
        dialogApprover.setMultipleChoice(false);// 单选
        dialogApprover.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter mAdapter, List list, int position) {
                ApproverListBean bean = (ApproverListBean) list.get(position);
                tvApprover.setText(bean.getHandlerEmpName());
                approverId = bean.getHandlerEmpId();
                approverName = bean.getHandlerEmpName();
                // Keeps an already created overtime dialog's handler label in step with the chosen
                // approver.
                if (addOvertimeDialog != null) {
                    addOvertimeDialog.tvHandler.setText(bean.getHandlerEmpName());
                }
            }
        });
    }

    /**
     * Totals depend on the checked radio. radio0 recomputes times and radio1 recomputes money.
     * With neither checked, only the values are saved.
     */
    private void initModel() {
        tvPeopleCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (rgModel.getCheckedRadioButtonId() == R.id.radio0) {
                    getTotalTimes();
                } else if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {
                    getTotalMoney();
                }
                saveValue();
            }
        });
        rgModel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio0) {
                    // workTypeId must not be null. Types "1" and "5" use models 0 and 1, type "7"
                    // is held on radio1, and every other type uses models 2 and 3.
                    if (workTypeId.equals("1")) {
                        onModel0();

                    } else if (workTypeId.equals("7")) {
                        // Checking radio1 fires this listener again, where type "7" does nothing
                        // but save. saveValue therefore runs twice for this one tap.
                        rgModel.check(R.id.radio1);

                    } else if (workTypeId.equals("5")) {
                        onModel0();

                    } else {
                        onModel2();
                    }
                } else if (checkedId == R.id.radio1) {

                    if (workTypeId.equals("1")) {
                        onModel1();

                    } else if (workTypeId.equals("7")) {
                        // 类型7不切换模式

                    } else if (workTypeId.equals("5")) {
                        onModel1();

                    } else {
                        onModel3();
                    }
                }
                saveValue();
            }
        });

    }
}
