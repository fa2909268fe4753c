/*
 * Shows one inventory plan as a header with the plan's name, status and counts, a paged and
 * filterable list of its asset records, and a button that ends the plan. Every request goes
 * through the presenter with a string tag, and showResult picks its branch by that tag, so each
 * tag sent here must match a branch there. planId is filled from the intent by the ARouter
 * injection in findView and is sent with every plan-level request. Tapping a record opens
 * AssetInventoryDialog for entering results; photos taken or picked are uploaded and added to one
 * of the dialog's two photo lists, chosen by photoTag. Filter options are fetched from the server
 * and turned into a popup that is reused once built.
 */
package com.elmelio.message_module.ui.assetInventory.view;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import permission.PermissionUtils2;
import permission.callback.PermissionCallback;
import widget.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.message_module.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.ui.base.BaseLoadDataActivity;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.FilletRelativeLayout;
import com.elmelio.common_library.widgets.FilterLayout;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.bean.FilterTitleBean;
import com.elmelio.common_library.widgets.dialog.BottomChooseDialogs;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.common_library.widgets.popupwindow.CommonPullDownMultPopWindow;
import com.elmelio.message_module.ui.assetInventory.adapters.AssetInventoryAdapter;
import com.elmelio.message_module.ui.assetInventory.dialog.AssetInventoryDialog;
import com.elmelio.message_module.ui.assetInventory.presenter.AssetInventoryPresenter;
import com.elmelio.message_module.ui.assetInventory.presenter.IAssetInventoryContract;
import com.elmelio.message_module.ui.assetInventory.utils.AssetInventoryUtils;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.message.assetinventory.AssetInventoryBean;
import com.elmelio.network_library.model.message.assetinventory.GetPlanDetailBean;
import com.elmelio.network_library.model.message.assetinventory.GetTypesAndStatusBean;
import com.elmelio.network_library.model.message.assetinventory.GetTypesAndStatusItemBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;
import com.obravik.photo.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class AssetInventoryActivity extends BaseLoadDataActivity<IAssetInventoryContract.Presenter> implements IAssetInventoryContract.View {

    private String TAG = AssetInventoryActivity.class.getSimpleName();

    private TextView titleTextView, exTextView, oneTextView, twoTextView, contentTextView, unFinishTextView, finishTextView, winTextView, loseTextView,
            handleTypeTextView, submitTextView;
    private FilletRelativeLayout handleBackgroundLayout;
    private ImageView exImageView;
    private ConstraintLayout exConstraintLayout;
    private CommonSearchBar commonSearchBar;

    //参数
    public String planId;
    /**
     * Expanded state of the plan detail section; the exLinearLayout click flips it and shows or
     * hides exConstraintLayout to match.
     */
    private boolean isEx = false;

    /**
     * Stays null until filter data arrives with at least one section; while it is null, the filter
     * button requests the data again instead of showing a popup.
     */
    private CommonPullDownMultPopWindow commonPullDownMultPopWindow;
    /**
     * Status code chosen in the single-select filter section, or "" when none is chosen; getData
     * only sends it when it is non-empty.
     */
    private String status;
    /**
     * Category codes chosen in the multi-select filter section; abstractCalculateFilterList clears
     * and refills this list on every filter change.
     */
    private List<String> assetTypes = new ArrayList<>();

    /**
     * The dialog for the most recently tapped record; upload and camera results are added to it,
     * and a "check" reply dismisses it.
     */
    private AssetInventoryDialog assetInventoryDialog;
    /**
     * True only when the plan detail reply has isShowButton equal to "1"; it drives the visibility
     * of the end-inventory button.
     */
    private boolean doSomething;
    /**
     * Request code for the camera screen; onActivityResult handles it only together with result
     * code 1.
     */
    private int PHOTO_TAG = 90;
    /**
     * Target for the next photo: true adds it to the dialog's selectList/adapterPhoto and false to
     * selectLists/adapterPhotos. Which dialog callback opened the chooser decides the value.
     */
    boolean photoTag = false;

    @Override
    protected void findView() {
        super.findView();
        // Injection fills planId, so it must run before any request that reads planId.
        ARouter.getInstance().inject(this);
        titleTextView = findViewById(R.id.titleTextView);
        handleBackgroundLayout = findViewById(R.id.handleBackgroundLayout);
        handleTypeTextView = findViewById(R.id.handleTypeTextView);
        exTextView = findViewById(R.id.exTextView);
        exImageView = findViewById(R.id.exImageView);
        exConstraintLayout = findViewById(R.id.exConstraintLayout);
        oneTextView = findViewById(R.id.oneTextView);
        twoTextView = findViewById(R.id.twoTextView);
        contentTextView = findViewById(R.id.contentTextView);
        unFinishTextView = findViewById(R.id.unFinishTextView);
        finishTextView = findViewById(R.id.finishTextView);
        winTextView = findViewById(R.id.winTextView);
        loseTextView = findViewById(R.id.loseTextView);
        commonSearchBar = findViewById(R.id.commonSearchBar);
        submitTextView = findViewById(R.id.submitTextView);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        findViewById(R.id.exLinearLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A single flag drives three views, so the section, label and arrow icon always
                // change together.
                isEx = !isEx;
                exConstraintLayout.setVisibility(isEx ? View.VISIBLE : View.GONE);
                exTextView.setText(isEx ? "收起" : "展开");
                exImageView.setBackgroundResource(isEx ? R.mipmap.icon_up3 : R.mipmap.icon_down3);
            }
        });
        submitTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                endDialog();
            }
        });


    }

    /**
     * 结束盘点
     */
    private void endDialog() {
        final PubDialog pubDialog = new PubDialog(this);
        pubDialog.setTitle("提示");
        pubDialog.setMessage("是否结束盘点\n盘点结束后，盘点内容不允许修改\n请确认后提交");
        pubDialog.setCancel("取消");
        pubDialog.setConfirm("确定");
        pubDialog.show();
        //倒计时
        CountDownTimer countDownTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                pubDialog.getConfirmText().setAlpha(0.3f);
                pubDialog.setConfirm("确定" + "(" + (millisUntilFinished / 1000) + ")");
            }

            @Override
            public void onFinish() {
                pubDialog.getConfirmText().setAlpha(1f);
                pubDialog.setConfirm("确定");
                // The finishCheck call is attached only here, after the countdown ends, so this
                // dialog cannot send it before the 6 seconds pass.
                pubDialog.setConfirmCallback(() -> {
                    pubDialog.dismiss();
                    Map<String, String> queryMap = new HashMap<>();
                    queryMap.put("planId", planId);
                    // The reply comes back to showResult under the tag "finishCheck", which closes
                    // this screen.
                    mPresenter.finishCheck(queryMap, "finishCheck");
                });
                cancel();
            }
        };
        //确定倒计时
        countDownTimer.start();
        //取消后执行
        pubDialog.setCancelCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                countDownTimer.cancel();
            }
        });
    }

    @Override
    protected void getData(boolean isRefresh) {
        /**
         * @param planId 盘点计划ID
         * @param assetNo 资产编号
         * @param status 资产状态
         * @param assetTypes 资产类别
         */
        Map<String, Object> queryMap = new HashMap<>();
        // Only planId and the paging values are always sent; keyword, status and categories are
        // added only when set. For example, no keyword, status "" and types [A, B] send planId,
        // assetTypes [A, B], page and limit.
        queryMap.put("planId", planId);
        if (!TextUtils.isEmpty(keyWords)) {
            queryMap.put("assetNo", keyWords);
        }
        if (!TextUtils.isEmpty(status)) {
            queryMap.put("status", status);
        }
        if (CollectionUtils.isNotEmpty(assetTypes)) {
            queryMap.put("assetTypes", assetTypes);
        }
        queryMap.put("page", current);
        queryMap.put("limit", rowCount);
        // The reply arrives under "getAppChekdetailList" and is passed to loadData; isRefresh is
        // passed through unchanged.
        mPresenter.getAppChekdetailList(queryMap, "getAppChekdetailList", isRefresh);
    }


    @Override
    protected void refresh(boolean refresh) {
        // Each refresh also reloads the plan header, so the checked and unchecked counts follow
        // record checks, unlinking and filter changes.
        super.refresh(refresh);
        getPlanDetail();
    }

    @Override
    protected IAssetInventoryContract.Presenter initPresenter() {
        return new AssetInventoryPresenter();
    }

    /**
     * 盘点计划详情
     */
    private void getPlanDetail() {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("planId", planId);
        new HttpParams(ApiUrls.K5).put("intfParam", JSON.toJSONString(queryMap));
        // The reply is shown by setDate2View through the "getPlanDetail" branch of showResult.
        mPresenter.getPlanDetail(queryMap, "getPlanDetail");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_ac_asset_inventory;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.autoToolbar);
    }

    private void getFilterList() {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("planId", planId);
        // The reply is handled by setFilterList, which builds the popup and shows it.
        mPresenter.getTypesAndStatus(queryMap, "getTypesAndStatus");
    }

    @Override
    protected FilterLayout createFilterLayout() {
        return findViewById(R.id.filterLayout);
    }

    @Override
    protected MySwipeRefreshLayout createMySwipeRefreshLayout() {
        return findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected CommonSearchBar createCommonSearchBar() {
        return findViewById(R.id.commonSearchBar);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return findViewById(R.id.recyclerView);
    }

    @Override
    protected MyBaseQuickAdapter createAdapter() {
        AssetInventoryAdapter adapter = new AssetInventoryAdapter();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            AssetInventoryBean assetInventoryBean = adapter.getItem(position);
            // The click is ignored on a rapid second tap or when the position has no item.
            if (NoDoubleClickUtils.isNotDoubleClick() && assetInventoryBean != null) {
                String isCheck = assetInventoryBean.getIsCheck();
                String checkType = assetInventoryBean.getCheckType();
                // Records with isJoin equal to "1" must first be linked through the item's child
                // button, so a toast is shown instead of the dialog.
                if (TextUtils.equals(assetInventoryBean.getIsJoin(), "1")) {
                    ToastUtils.show("请关联后再进行盘点操作！");
                } else {
                    // A new dialog is built on every tap and replaces the field, so later photo
                    // results go to this latest dialog.
                    assetInventoryDialog = new AssetInventoryDialog(this, assetInventoryBean);
                    assetInventoryDialog.show();
                    assetInventoryDialog.setConfirmPhotoCallback(new AssetInventoryDialog.AssetInventoryDialogCallback() {
                        @Override
                        public void onConfirmPhotoListener() {
                            // Both photo callbacks open the same chooser; only the flag set here
                            // decides which photo list receives the result.
                            photoTag = true;
                            BottomChooseDialogs();
                        }

                        @Override
                        public void onConfirmPhotosListener() {
                            photoTag = false;
                            BottomChooseDialogs();
                        }

                        @Override
                        public void onSubmitListener(String checkType, String assetSaveAdd, String assetChekNum, String vehUrl, String registration) {
                            /**
                             * @param id 主键ID
                             * @param checkType 是否盘点
                             * @param assetSaveAdd 保管地点
                             * @param assetChekNum 实盘数量
                             * @param vehUrl 照片地址
                             * @param registration 备注
                             */
                            Map<String, Object> queryMap = new HashMap<>();
                            queryMap.put("id", assetInventoryBean.getId());
                            queryMap.put("checkType", checkType);
                            queryMap.put("assetSaveAdd", assetSaveAdd);
                            // An empty count is sent as "0" rather than as an empty string.
                            queryMap.put("assetChekNum", StringUtils.isEmpty(assetChekNum) ? "0" : assetChekNum);
                            queryMap.put("vehUrl", vehUrl);
                            queryMap.put("registration", registration);
                            // On success, showResult dismisses the dialog and refreshes both the
                            // list and the header.
                            mPresenter.check(queryMap, "check");
                        }
                    });
                }
            }
        });
        // Child clicks have the same double-tap and null-item guards as item clicks, written as an
        // early return.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            AssetInventoryBean assetInventoryBean = adapter.getItem(position);
            if (!NoDoubleClickUtils.isNotDoubleClick() || assetInventoryBean == null) {
                return;
            }
            if (view.getId() == R.id.doFrameLayout) {
                // A record that still needs linking opens the association screen with request code
                // 136; onActivityResult refreshes when that screen returns RESULT_OK.
                if (TextUtils.equals(assetInventoryBean.getIsJoin(), "1")) {
                    ARouter.getInstance().build("/message/associatedCarActivity")
                            .withString("planId", assetInventoryBean.getPlanId())
                            .withSerializable("Object", assetInventoryBean)
                            .navigation(this,136);
                } else if (TextUtils.equals(assetInventoryBean.getIsCurrentJoin(), "1")) {
                    Map<String, Object> queryMap = new HashMap<>();
                    queryMap.put("detailId", assetInventoryBean.getId());
                    mPresenter.cancelAssociateVeh(queryMap, "cancelAssociateVeh");
                }
            }
        });
        return adapter;
    }

    @Override
    protected boolean createTopMargin() {
        return true;
    }

    @Override
    protected void abstractCalculateFilterList(List<FilterBean> filterBeanList) {
        // Both criteria are reset before the new selection is read, so clearing every filter also
        // clears the query.
        status = "";
        assetTypes.clear();
        if (CollectionUtils.isNotEmpty(filterBeanList)) {
            for (FilterBean filterBean : filterBeanList) {
                MLog.e(TAG, "筛选条件：" + filterBean.getTitle());
                // Items of type "one" set status, so if several arrive the last one wins. Items of
                // type "two" pile up: status A with types X and Y give status "A" and assetTypes
                // [X, Y].
                if (TextUtils.equals(filterBean.getType(), "one")) {
                    status = filterBean.getServiceType();
                } else if (TextUtils.equals(filterBean.getType(), "two")) {
                    assetTypes.add(filterBean.getServiceType());
                }
            }
        }
        // A filter change triggers a full refresh with the new criteria.
        refresh(true);
    }

    @Override
    protected void commonSearchBarFilterOnClick() {
        // The first press fetches the options and shows the popup when they arrive; later presses
        // reuse the popup, which keeps its earlier selections.
        if (commonPullDownMultPopWindow == null) {
            getFilterList();
        } else {
            showPopWindow();
        }
    }

    @Override
    public void showResult(Object object, String tag) {
        // Each branch checks the tag, and some also check the reply type, so a detail or filter
        // reply of an unexpected class is ignored.
        if (TextUtils.equals(tag, "getPlanDetail") && object instanceof GetPlanDetailBean) {
            setDate2View((GetPlanDetailBean) object);
        } else if (TextUtils.equals(tag, "getAppChekdetailList")) {
            // The list reply is cast to a raw List without a type check and handed to the base
            // class's loadData.
            loadData((List) object);
        } else if (TextUtils.equals(tag, "getTypesAndStatus") && object instanceof GetTypesAndStatusBean) {
            setFilterList((GetTypesAndStatusBean) object);
        } else if (TextUtils.equals(tag, "cancelAssociateVeh")) {
            ToastUtils.show("取消关联成功");
            refresh(true);
        } else if (TextUtils.equals(tag, "uploadPhotos")) {
            List<UploadBean> list= (List<UploadBean>) object;
            // An empty upload reply is ignored; otherwise only the first uploaded file is used.
            if (list.size() == 0){
                return;
            }
            UploadBean uploadBean = list.get(0);
            // The upload result goes to the list chosen by photoTag; if no dialog exists yet, the
            // result is dropped.
            if (photoTag) {
                if (assetInventoryDialog != null) {
                    assetInventoryDialog.selectList.add(new LocalMedia(0, "", "",ImageUtils.urlPath(uploadBean.getUrl())));
                    assetInventoryDialog.adapterPhoto.notifyDataSetChanged();
                }
            } else {
                if (assetInventoryDialog != null) {
                    assetInventoryDialog.selectLists.add(new LocalMedia(0, "", "", ImageUtils.urlPath(uploadBean.getUrl())));
                    assetInventoryDialog.adapterPhotos.notifyDataSetChanged();
                }
            }
        } else if(TextUtils.equals(tag, "check")){
            if (assetInventoryDialog != null) {
                assetInventoryDialog.dismiss();
            }
            refresh(true);
        } else if (TextUtils.equals(tag,"finishCheck")){
            ToastUtils.show("结束盘点成功");
            // The screen closes before the event is posted, so listeners receive it while this
            // activity is finishing.
            finish();
            //发送盘点结束事件
            EventBusUtils.post(-1224);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The association screen reported a change, so the list and header are reloaded.
        if (resultCode == RESULT_OK && requestCode == 136) {
            refresh(true);
        } else if (resultCode == 1 && requestCode == PHOTO_TAG) {//拍照上传照片操作
            UploadBean uploadBean = (UploadBean) data.getSerializableExtra("data");
            // A blank URL means there is no image to add, so the user is told and nothing changes.
            if (TextUtils.isEmpty(uploadBean.getUrl())) {
                ToastUtils.show("图片不存在");
                return;
            }
            if (photoTag) {
                if (assetInventoryDialog != null) {
                    assetInventoryDialog.selectList.add(new LocalMedia(0, "", "", ImageUtils.urlPath(uploadBean.getUrl())));
                    assetInventoryDialog.adapterPhoto.notifyDataSetChanged();
                }
            } else {
                if (assetInventoryDialog != null) {
                    assetInventoryDialog.selectLists.add(new LocalMedia(0, "", "", ImageUtils.urlPath(uploadBean.getUrl())));
                    assetInventoryDialog.adapterPhotos.notifyDataSetChanged();
                }
            }
        } else if (requestCode == 66 && resultCode == RESULT_OK) { //获取选择的图片地址
            // For request code 66, the picked image paths come in the "outputList" extra. Only the
            // first path is used, and it still has to be compressed and uploaded.
            List<String> cutList = (List<String>) data.getSerializableExtra("outputList");
            if (CollectionUtils.isEmpty(cutList)) {
                return;
            }
            handlePhoto(cutList.get(0));
        }
    }

    private void handlePhoto(String url) {
        // Without a path there is nothing to compress, so a toast is shown and no loading dialog
        // appears.
        if (StringUtils.isEmpty(url)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        getDialog(getString(com.elmelio.common_library.R.string.dialog_loading)).show();
        // The picked image is compressed by LuBanUtils first. On success the file becomes a
        // multipart part and is uploaded under the tag "uploadPhotos". On error the loading dialog
        // is closed and a compression error toast is shown.
        LuBanUtils.getInstance().compress(atys, url, 500, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(File file) {
                MultipartBody.Part part = FileUtil.file2Part(file);
                mPresenter.uploadPhoto(part, "uploadPhotos");
            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(com.elmelio.common_library.R.string.zip_exception));
            }
        });
    }

    /**
     * Shows a bottom chooser with two options: the camera option opens the camera screen with
     * request code PHOTO_TAG, and the album option opens ImageSelectorActivity for one image.
     */
    final void BottomChooseDialogs() {
        BottomChooseDialogs dialogs = new BottomChooseDialogs(this);
        dialogs.show();
        dialogs.cameraText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation only happens in the permission success callback, so a refused
                // permission leaves the chooser's action undone.
                PermissionUtils2.request(atys, Permission2MessageUtils.CAMERAS_TIPS, new PermissionCallback() {
                    @Override
                    public void success() {
                        ARouter.getInstance().build("/common/CameraXPubActivity")
                                .navigation(AssetInventoryActivity.this.atys, PHOTO_TAG);
                    }
                }, PermissionData.Group.CAMERA);
                // The chooser closes right after the permission request starts, without waiting
                // for its result.
                dialogs.dismiss();
            }
        });
        dialogs.photoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album option also asks for the camera permission group before opening the
                // image selector.
                PermissionUtils2.request(atys, Permission2MessageUtils.CAMERAS_TIPS, () -> {
                    ImageSelectorActivity.start(AssetInventoryActivity.this.atys, 1, 1, false, true, true);
                }, PermissionData.Group.CAMERA);
                dialogs.dismiss();
            }
        });
    }

    /**
     * 盘点计划详情
     *
     * @param getPlanDetailBean
     */
    private void setDate2View(GetPlanDetailBean getPlanDetailBean) {
        //标题
        titleTextView.setText(StrUtil.getDefaultValue(getPlanDetailBean.getPlanName()));
        //盘点状态
        Map<String, Object> objectMap = AssetInventoryUtils.getAssetInventoryCheckStatus(getPlanDetailBean.getCheckStatus());
        // AssetInventoryUtils maps the check status to a map with the keys "bgColor", "textColor"
        // and "text"; the casts here expect the two colour entries to be Integers.
        handleBackgroundLayout.setBackgroundColor((Integer) objectMap.get("bgColor"));
        handleTypeTextView.setTextColor((Integer) objectMap.get("textColor"));
        handleTypeTextView.setText(StrUtil.getDefaultValue(objectMap.get("text")));

        oneTextView.setText(StrUtil.getDefaultValue(getPlanDetailBean.getPlanNum()));
        twoTextView.setText(StrUtil.getDefaultValue(getPlanDetailBean.getTotalNum()));
        // The plan description view is hidden when the description is empty, so no blank line
        // takes up space.
        if (TextUtils.isEmpty(getPlanDetailBean.getPlanExplain())) {
            contentTextView.setVisibility(View.GONE);
        } else {
            contentTextView.setVisibility(View.VISIBLE);
        }
        contentTextView.setText(StrUtil.getDefaultValue(getPlanDetailBean.getPlanExplain()));
        unFinishTextView.setText(StrUtil.getDefaultValue(getPlanDetailBean.getNoCheckedNum()));
        finishTextView.setText(StrUtil.getDefaultValue(getPlanDetailBean.getCheckedNum()));
        winTextView.setText(StrUtil.getDefaultValue(getPlanDetailBean.getProfitNum()));
        loseTextView.setText(StrUtil.getDefaultValue(getPlanDetailBean.getDeficitNum()));
        //是否能够提交
        doSomething = TextUtils.equals(getPlanDetailBean.getIsShowButton(), "1");
        submitTextView.setVisibility(doSomething ? View.VISIBLE : View.GONE);
    }

    /**
     * 筛选弹窗
     *
     * @param getTypesAndStatusBean
     */
    private void setFilterList(GetTypesAndStatusBean getTypesAndStatusBean) {
        //1.状态下拉列表
        List<GetTypesAndStatusItemBean> statusList = getTypesAndStatusBean.getStatusList();
        //2.类别下拉列表
        List<GetTypesAndStatusItemBean> typeList = getTypesAndStatusBean.getTypeList();
        List<FilterTitleBean> filterTitleBeanList = new ArrayList<>();
        //1.筛选
        if (CollectionUtils.isNotEmpty(statusList)) {
            List<FilterBean> filterBeanList = new ArrayList<>();
            FilterTitleBean filterTitleBean = new FilterTitleBean();
            filterTitleBean.setMulSelect(false);
            filterTitleBean.setTitle("状态选择(单选)");
            for (GetTypesAndStatusItemBean statusItemBean : statusList) {
                filterBeanList.add(new FilterBean(StrUtil.getDefaultValue(statusItemBean.getName()), StrUtil.getDefaultValue(statusItemBean.getCode()), "one"));
            }
            filterTitleBean.setFilterBeanList(filterBeanList);
            filterTitleBeanList.add(filterTitleBean);
        }
        //2.类别下拉列表
        if (CollectionUtils.isNotEmpty(typeList)) {
            List<FilterBean> filterBeanList = new ArrayList<>();
            FilterTitleBean filterTitleBean = new FilterTitleBean();
            filterTitleBean.setMulSelect(true);
            filterTitleBean.setTitle("资产类别(可多选)");
            for (GetTypesAndStatusItemBean statusItemBean : typeList) {
                filterBeanList.add(new FilterBean(StrUtil.getDefaultValue(statusItemBean.getName()), StrUtil.getDefaultValue(statusItemBean.getCode()), "two"));
            }
            filterTitleBean.setFilterBeanList(filterBeanList);
            filterTitleBeanList.add(filterTitleBean);
        }

        // The popup is built only when at least one section has options. Otherwise a toast is
        // shown and the field stays null, so the next filter press fetches again.
        if (CollectionUtils.isNotEmpty(filterTitleBeanList)) {
            commonPullDownMultPopWindow = new CommonPullDownMultPopWindow(AssetInventoryActivity.this, filterTitleBeanList);
            // Connects the popup to the base class's filter handling before it is shown for the
            // first time.
            setAbstractCommonPullDownPopWindowEvent(commonPullDownMultPopWindow);
            showPopWindow();
        } else {
            ToastUtils.show("没有找到筛选数据");
        }
    }

    private void showPopWindow() {
        // The popup opens anchored to the search bar; when no popup has been built yet, the call
        // does nothing.
        if (null != commonPullDownMultPopWindow) {
            commonPullDownMultPopWindow.show(commonSearchBar);
        }
    }


}
