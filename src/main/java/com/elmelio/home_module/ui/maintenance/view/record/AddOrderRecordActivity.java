/*
 * Runs a maintenance work-order form in two modes: an editable form for a new order, and a
 * read-only view of an existing order loaded by the "id" extra that can be switched into editing.
 * The user picks an asset type (vehicle or other asset), a repair shop, a vehicle or facility, the
 * order and repair types, times, mileage, people and photos, using MySelectDialog pickers and
 * DateTimePicker. Every presenter reply comes back through showResult, keyed by the code string
 * the request was tagged with. Photos are compressed with LuBanUtils, uploaded, and placed in one
 * of five GridPhotoAdapter1 grids chosen by the shared photoTag. onNext validates the form, copies
 * it into recordBean and hands it to AddOrderRecordNextActivity, then finishes this screen when
 * that activity returns RESULT_OK.
 */
package com.elmelio.home_module.ui.maintenance.view.record;

import picker.widget.DateTimePicker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import widget.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.upload.GridPhotoAdapter1;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.maintenance.adapters.OrderBasicInfoAdapter;
import com.elmelio.home_module.ui.maintenance.presenter.IMaintenanceContract;
import com.elmelio.home_module.ui.maintenance.presenter.MaintenancePresenter;
import com.elmelio.network_library.model.DriverAllVehListBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.MaintFacilityDetailBean;
import com.elmelio.network_library.model.MaintFacilityListBean;
import com.elmelio.network_library.model.MaintFacilityParam;
import com.elmelio.network_library.model.MaintVehInfoBean;
import com.elmelio.network_library.model.MaintVehInfoParam;
import com.elmelio.network_library.model.MaintainLogDetailBean;
import com.elmelio.network_library.model.MaintainLogDetailParam;
import com.elmelio.network_library.model.OrderBasicInfoBean;
import com.elmelio.network_library.model.ShopBean;
import com.elmelio.network_library.model.contacts.DictListBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.manage.ManufactorListBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;
import com.obravik.photo.view.ImageSelectorActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.Subscribe;

/**
 * 新增保修工单
 */
public class AddOrderRecordActivity<T> extends BaseMvpActivity<IMaintenanceContract.Presenter> implements IMaintenanceContract.View {

    /**
     * Edit toggle. It is made visible only when the stored login role code equals "10000" and an
     * order id was passed, and setBaseValue hides it again when the loaded order has a process id.
     * onModel reads its current text, "编辑" or "取消", to decide which mode to enter, so that text is
     * state and not just a label.
     */
    @BindView(R2.id.tv_model)
    TextView tvModel;
    /**
     * Starts hidden and is shown only while onModel is in its edit state. onNext reads its
     * visibility to tell an edit started from tvModel (tag 1) from one started from tvIsSubmit
     * (tag 3).
     */
    @BindView(R2.id.tv_delete)
    TextView tvDelete;

    /**
     * Header that folds or unfolds linAssetType and swaps its arrow between drawableUp and
     * drawableDown.
     */
    @BindView(R2.id.tv_asset_type_title)
    TextView tvAssetTypeTitle;
    @BindView(R2.id.lin_asset_type)
    LinearLayout linAssetType;
    /**
     * Its displayed text is the asset-type state. Most branches compare it with assetTypes.get(1)
     * to choose between the vehicle and the other-asset layout, searches, validation and submitted
     * values, so it must hold one of the assetTypes strings.
     */
    @BindView(R2.id.tv_asset_type)
    TextView tvAssetType;
    /**
     * Shows the chosen shop's name. The shop id is kept separately in strShop, which is what
     * validation and submission use.
     */
    @BindView(R2.id.tv_shop)
    TextView tvShop;

    @BindView(R2.id.tv_base_message)
    TextView tvBaseMessage;
    /**
     * Rows of this list are found later by their Chinese name, not by position, in the licence
     * dialog, in showResult and in onNext. Renaming a row label in any of the row lists silently
     * stops those updates.
     */
    @BindView(R2.id.rv_base_info)
    RecyclerView rvBasicInfo;

    /**
     * Collapsible section header whose text switches between "车辆信息" and "设备信息" with the asset
     * type. Tapping it folds linCarMessage.
     */
    @BindView(R2.id.tv_car_message)
    TextView tvCarMessage;
    @BindView(R2.id.lin_car_message)
    LinearLayout linCarMessage;
    /**
     * Label for tvLicence: "车牌号" for vehicles and "设施名称" for other assets.
     */
    @BindView(R2.id.tv_licence_text)
    TextView tvLicenceText;
    /**
     * Displays the picked vehicle or facility. When both numbers exist it reads "number(licence)";
     * for example, number A01 and licence X9 give "A01(X9)". Tapping it loads or opens
     * dialogLicence.
     */
    @BindView(R2.id.tv_licence)
    TextView tvLicence;
    /**
     * Order type display. showModel disables it, and addModel enables it with a dropdown arrow.
     */
    @BindView(R2.id.tv_order_type)
    TextView tvOrderType;
    /**
     * Holds the entry time built by showPickerEnter, or the loaded value. Its text is parsed back
     * to milliseconds when a completion time is picked. onNext requires it unless the shop's
     * repair type is "1".
     */
    @BindView(R2.id.tv_enter_time)
    TextView tvEnterTime;
    /**
     * Labels that carry the drawRedStar required marker. The shop dialog and setBaseValue clear
     * the marker when the repair type is "1", matching onNext skipping the entry-time and mileage
     * checks in that case.
     */
    @BindView(R2.id.now_mile_text_view)
    TextView nowMileTextView;
    @BindView(R2.id.enter_time_text_view)
    TextView enterTimeTextView;
    /**
     * Its text, not strMaintType, is what onNext maps to the submitted maintain type.
     */
    @BindView(R2.id.tv_repair_type)
    TextView tvRepairType;
    @BindView(R2.id.et_now_mile)
    EditText etNowMile;
    /**
     * Mileage row. It is hidden for other assets, whose orders submit an empty mileage.
     */
    @BindView(R2.id.lin_mile)
    LinearLayout linMile;
    /**
     * Clear button for etNowMile. Its text watcher shows it only while the field is enabled and
     * not empty; the other three clear buttons follow the same rule for their fields.
     */
    @BindView(R2.id.lin_close_mile)
    LinearLayout linCleanInputMile;
    @BindView(R2.id.et_send_people)
    EditText etSendPeople;
    @BindView(R2.id.lin_close_send_people)
    LinearLayout linCleanInputSendPeople;
    @BindView(R2.id.et_send_phone)
    EditText etSendPhone;
    @BindView(R2.id.lin_close_send_phone)
    LinearLayout linCleanInputSendPhone;
    @BindView(R2.id.et_repair_people)
    EditText etRepairPeople;
    @BindView(R2.id.lin_close_repair_people)
    LinearLayout linCleanInputRepairPeople;
    /**
     * Completion time. Both pickers refuse a completion time earlier than the entry time.
     */
    @BindView(R2.id.tv_done_time)
    TextView tvDoneTime;

    /**
     * Header that folds the photo container matching the asset type: rvPhotoFacility for other
     * assets, linPhoto otherwise.
     */
    @BindView(R2.id.tv_photo)
    TextView tvPhoto;
    /**
     * Vehicle grids 0 to 3, all inside linPhoto. In edit mode the first three take one picture
     * each and grid 3 takes up to 60.
     */
    @BindView(R2.id.rv_photo_0)
    RecyclerView rvPhoto0;
    @BindView(R2.id.rv_photo_1)
    RecyclerView rvPhoto1;
    @BindView(R2.id.rv_photo_2)
    RecyclerView rvPhoto2;
    @BindView(R2.id.rv_photo_3)
    RecyclerView rvPhoto3;
    @BindView(R2.id.lin_photo)
    LinearLayout linPhoto;
    /**
     * Grid for other-asset photos, up to 15 with captions. It is shown instead of linPhoto when
     * the asset type is assetTypes.get(1).
     */
    @BindView(R2.id.rv_photo_facility)
    RecyclerView rvPhotoFacility;
    /**
     * Resubmit toggle. setBaseValue shows it when the loaded order's isSubmit is "1", and its
     * click listener in initEventAndData flips isEditMode.
     */
    @BindView(R2.id.tv_is_submit)
    TextView tvIsSubmit;

    // 1.车辆 2.其他资产
    private List<String> assetTypes;
    /**
     * Single-choice asset-type picker over assetTypes. Its listener rebuilds most of the form.
     */
    private MySelectDialog<String> dialogAssetType;
    /**
     * Repair-type picker over "维修", "保养" and "维保". The picked position plus one becomes
     * strMaintType.
     */
    private MySelectDialog<String> dialogRepairType;
    /**
     * Typed by the class parameter T because the same dialog holds either a DriverAllVehListBean
     * list or a MaintFacilityListBean list, passed in through raw casts. The click listener tells
     * the two apart with instanceof.
     */
    private MySelectDialog<T> dialogLicence;

    /**
     * Shop picker, filled lazily. onShop requests the list on the first tap, and showResult opens
     * the dialog once "codeManufactorList" arrives with rows.
     */
    private MySelectDialog<ManufactorListBean.RowsBean> dialogShop;
    /**
     * Id of the chosen shop. An empty value means none and makes onNext stop with a toast.
     * Selecting the same id again in the dialog changes nothing.
     */
    private String strShop = "";
    /**
     * Id of the chosen asset, taken from getVbiId for vehicles and from getId for facilities. It
     * is cleared when the asset type changes, and it is used to reselect the matching row whenever
     * dialogLicence is refilled.
     */
    private String strVbiId = "";
    /**
     * Adapter for rvBasicInfo. Its row list is replaced wholesale on asset-type change and detail
     * load, and edited in place by row name elsewhere.
     */
    private OrderBasicInfoAdapter basicInfoAdapter;
    // 1.维修，2.保养，3.维保
    private String strMaintType = "";

    /**
     * Fixed list of two order types with data codes "2" and "3". Arrays.asList returns a
     * fixed-size list, so it can be read and indexed but not grown. addModel defaults to its first
     * entry.
     */
    private List<DictListBean> orderTypeList = Arrays.asList(new DictListBean("2", "三包内"), new DictListBean("3", "自主维修"));
    /**
     * Created on the first tap in onOrderType and reused afterwards.
     */
    private MySelectDialog<DictListBean> dialogOrderType;
    /**
     * The order type that will be submitted. It stays null until addModel sets the default, the
     * user picks one, or setBaseValue loads one; onNext refuses to continue while it is null.
     */
    private DictListBean orderTypeDictListBean;
    // 进厂时间时间选择器
    private int pickerYearEnter, pickerMonthEnter, pickerDayEnter, pickerHourEnter, pickerMinuteEnter;
    // 完工时间时间选择器
    private int pickerYearDone, pickerMonthDone, pickerDayDone, pickerHourDone, pickerMinuteDone;

    /**
     * One grid adapter per photo category. photoTag names the adapter that receives the next
     * uploaded image, whether it arrives through showResult or through the -1251 event.
     */
    private GridPhotoAdapter1 photoAdapter0;
    private GridPhotoAdapter1 photoAdapter1;
    private GridPhotoAdapter1 photoAdapter2;
    private GridPhotoAdapter1 photoAdapter3;
    private GridPhotoAdapter1 photoAdapterFacility;

    // 上传图片的父类category（0：车辆整体照，1：里程表照，2：签字照，3：图片描述，4：设施详情）
    private int photoTag = -1;
    /**
     * Built on first use and reused afterwards. Its item listener reads photoTag at click time, so
     * it targets the grid whose add button was pressed last.
     */
    private CommonBottomChooseDialog commonBottomChooseDialog;
    /**
     * Menu labels whose order must match the position checks in showCommonBottomChooseDialog: 0
     * opens the in-app picture list, 1 takes a camera photo, 2 opens the album.
     */
    private List<String> menuList;

    /**
     * Flipped by tvIsSubmit. onNext reads it to send tag 3 when the edit began from that button.
     */
    private boolean isEditMode;
    /**
     * Order id from the "id" extra. An empty value means a new order, and isStart then skips the
     * detail request. setBaseValue overwrites it with the loaded order's id, and onDelete deletes
     * by it.
     */
    private String id_2;
    /**
     * The order being built. It starts empty, can be replaced by the detail reply or by event
     * -1163, gets its repair type from the shop dialog, and is completed and passed on by onNext.
     */
    private MaintainLogDetailBean recordBean;

    /**
     * drawableRight marks a field as tappable and is removed whenever a field is locked.
     * drawableUp and drawableDown mark the fold state of the collapsible headers.
     */
    private Drawable drawableRight;
    private Drawable drawableUp;
    private Drawable drawableDown;
    /**
     * Red required-field marker, put on the entry-time and mileage labels when the chosen shop's
     * type is not "1".
     */
    private Drawable drawRedStar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_order_record;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    /**
     * The setup order matters. Drawables, adapters and dialogs must exist before addModel or
     * showModel run, because those calls touch all five photo adapters and the drawables.
     */
    @Override
    protected void initEventAndData() {
        // Injection and EventBus registration happen first; onDestroy undoes the registration.
        ARouter.getInstance().inject(this);
        EventBusUtils.register(this);

        if (getIntent() != null) {
            id_2 = getIntent().getStringExtra("id");
        }
        // Keeps recordBean non-null, because the shop dialog and onNext call getRepairType on it
        // before any detail may have arrived.
        if (recordBean == null) {
            recordBean = new MaintainLogDetailBean();
        }

        // Loaded before addModel and showModel, which put these drawables on fields.
        drawableRight = ContextCompat.getDrawable(this, R.mipmap.icon_down1);
        drawableUp = ContextCompat.getDrawable(this, R.mipmap.icon_up3);
        drawableDown = ContextCompat.getDrawable(this, R.mipmap.icon_down3);
        drawRedStar = ContextCompat.getDrawable(this, R.mipmap.icon_must_input);

        // Watchers are attached before any text is set, so later setText calls already update the
        // clear buttons of enabled fields.
        initEt();

        // The six vehicle rows start empty. The asset-type listener reads row 0, "单号", to seed the
        // replacement list.
        initBasciInfoAdapter();
        List<OrderBasicInfoBean> orderBasicInfoBeans = new ArrayList<>();

        orderBasicInfoBeans.add(new OrderBasicInfoBean("单号", ""));
        orderBasicInfoBeans.add(new OrderBasicInfoBean("车型", ""));
        orderBasicInfoBeans.add(new OrderBasicInfoBean("公司", ""));
        orderBasicInfoBeans.add(new OrderBasicInfoBean("车辆归属", ""));
        orderBasicInfoBeans.add(new OrderBasicInfoBean("上次保养里程", ""));
        orderBasicInfoBeans.add(new OrderBasicInfoBean("上次进厂里程", ""));
        basicInfoAdapter.setNewData(orderBasicInfoBeans);

        // Created before assetTypes is filled, which works because its listener reads assetTypes
        // only on click. initDialogLicence, by contrast, reads assetTypes.get(1) at once and must
        // stay after these lines.
        initDialogAssetType();
        assetTypes = new ArrayList<>();
        assetTypes.add("车辆");
        assetTypes.add("其他资产");
        dialogAssetType.setData(assetTypes);
        // Preselects position 0, "车辆", in both the dialog and the displayed text.
        dialogAssetType.setSelectPosition(0);
        tvAssetType.setText(assetTypes.get(0));
        initDialogLicence();
        initDialogShop();
        initDialogRepairType();

        // All five photo adapters must exist before the mode calls below, which configure each of
        // them.
        initPhoto0();
        initPhoto1();
        initPhoto2();
        initPhoto3();

        initPhotoFacility();

        // Delete stays hidden until onModel enters edit mode.
        tvDelete.setVisibility(View.GONE);
        // With role code "10000" and no id, the screen starts as an editable new order. With role
        // "10000" and an id, it starts read-only with the edit toggle shown. Any other role starts
        // read-only, even without an id.
        if (TextUtils.equals("10000", Storage.getInstance().getLoginInfo().getRoleCode())) {
            if (TextUtils.isEmpty(id_2)) {
                tvModel.setVisibility(View.GONE);
                addModel();
            } else {
                tvModel.setVisibility(View.VISIBLE);
                showModel();
            }
        } else {
            tvModel.setVisibility(View.GONE);
            showModel();
        }

        // At this point the text is still assetTypes.get(0), so the vehicle grids are shown.
        // setBaseValue switches containers when a loaded order is of the other type.
        if (tvAssetType.getText().toString().equals(assetTypes.get(1))) {
            linPhoto.setVisibility(View.GONE);
            rvPhotoFacility.setVisibility(View.VISIBLE);
        } else {
            linPhoto.setVisibility(View.VISIBLE);
            rvPhotoFacility.setVisibility(View.GONE);
        }

        // Each tap flips isEditMode. Entering edit locks the vehicle or facility picker and the
        // shop through setEditModel. Cancelling returns to read-only without reloading the detail,
        // so whatever was typed stays on screen.
        tvIsSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                isEditMode = !isEditMode;
                if (isEditMode) {
                    tvIsSubmit.setText("取消");
                    setEditModel();
                } else {
                    tvIsSubmit.setText("重新提交");
                    showModel();
                }
            }
        });

        // Built last because it is read only when the bottom dialog is first created.
        menuList = new ArrayList<>();
        menuList.add(StringUtils.getString(R.string.select_photo_from_app));
        menuList.add(StringUtils.getString(R.string.take_photo));
        menuList.add(StringUtils.getString(R.string.select_photo_from_album));

    }

    /**
     * Sets up the other-asset grid: three columns, up to 15 images, editable captions, deletion
     * on. Its preview passes the grid's own list and the tapped position straight to the image
     * dialog, unlike the vehicle grids, which merge their lists through getPhotos.
     */
    private void initPhotoFacility() {
        rvPhotoFacility.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapterFacility = new GridPhotoAdapter1(this);
        photoAdapterFacility.setHintDefault("请输入描述");
        photoAdapterFacility.setTextDefault("");
        photoAdapterFacility.setTextEnable(true);
        photoAdapterFacility.setMaxSelect(15);
        photoAdapterFacility.setDeleteEnable(true);
        // Records photoTag 4 before opening the source menu, so uploads that come back later land
        // in this grid.
        photoAdapterFacility.setOnAddListener(() -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                photoTag = 4;
                showCommonBottomChooseDialog();
            }
        });
        photoAdapterFacility.setOnPreviewListener(position -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                if (null == photoAdapterFacility) {
                    return;
                }
                new CommonImageDialog(atys, photoAdapterFacility.getList(), position).show();
            }
        });
        rvPhotoFacility.setAdapter(photoAdapterFacility);
    }

    /**
     * Sets up grid 3: three columns, up to 60 images, and editable captions with the "请输入描述" hint.
     */
    private void initPhoto3() {
        rvPhoto3.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter3 = new GridPhotoAdapter1(this);
        photoAdapter3.setHintDefault("请输入描述");
        photoAdapter3.setTextDefault("");
        photoAdapter3.setTextEnable(true);
        photoAdapter3.setMaxSelect(60);
        photoAdapter3.setDeleteEnable(true);
        photoAdapter3.setOnAddListener(() -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                photoTag = 3;
                showCommonBottomChooseDialog();
            }
        });
        // Previews across all four vehicle grids. getPhotos merges them, and the loop finds the
        // tapped image in the merged list. Merged paths were passed through ImageUtils.urlPath, so
        // the loop tests whether a merged path contains the tapped raw path, falling back to the
        // compressed path. The last match wins, and -1 remains if nothing matches. For example,
        // with one photo in grid 0 and two in grid 3, tapping position 1 of grid 3 opens the
        // dialog at index 2.
        photoAdapter3.setOnPreviewListener(position -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                if (!CollectionUtils.isNotEmpty(photoAdapter3.getList())) {
                    return;
                }
                List<LocalMedia> medias = getPhotos();
                int preViewIndex = -1;
                for (int i = 0; i < medias.size(); i++) {
                    if (!TextUtils.isEmpty(medias.get(i).getPathUrl()) && medias.get(i).getPathUrl().contains(photoAdapter3.getList().get(position).getPathUrl())) {
                        preViewIndex = i;
                    } else if (!TextUtils.isEmpty(medias.get(i).getCompressPath()) && medias.get(i).getCompressPath().contains(photoAdapter3.getList().get(position).getCompressPath())) {
                        preViewIndex = i;
                    }
                }
                new CommonImageDialog(this, medias, preViewIndex).show();
            }
        });
        rvPhoto3.setAdapter(photoAdapter3);
    }

    /**
     * Sets up the signature grid: one column, one image, and a fixed caption "签字照" that cannot be
     * edited.
     */
    private void initPhoto2() {
        rvPhoto2.setLayoutManager(new GridLayoutManager(this, 1));
        photoAdapter2 = new GridPhotoAdapter1(this);
        photoAdapter2.setHintDefault("请输入描述");
        photoAdapter2.setTextDefault("签字照");
        photoAdapter2.setTextEnable(false);
        photoAdapter2.setMaxSelect(1);
        photoAdapter2.setDeleteEnable(true);
        photoAdapter2.setOnAddListener(() -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                photoTag = 2;
                showCommonBottomChooseDialog();
            }
        });
        // Same merged preview as grid 3, written with an early return on a double tap.
        photoAdapter2.setOnPreviewListener(position -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            if (CollectionUtils.isNotEmpty(photoAdapter2.getList())) {
                List<LocalMedia> medias = getPhotos();
                int preViewIndex = -1;
                for (int i = 0; i < medias.size(); i++) {
                    if (!TextUtils.isEmpty(medias.get(i).getPathUrl()) && medias.get(i).getPathUrl().contains(photoAdapter2.getList().get(position).getPathUrl())) {
                        preViewIndex = i;
                    } else if (!TextUtils.isEmpty(medias.get(i).getCompressPath()) && medias.get(i).getCompressPath().contains(photoAdapter2.getList().get(position).getCompressPath())) {
                        preViewIndex = i;
                    }
                }
                new CommonImageDialog(this, medias, preViewIndex).show();
            }
        });
        rvPhoto2.setAdapter(photoAdapter2);
    }

    /**
     * Sets up the odometer grid with the fixed caption "里程表照". Its preview uses the merged list
     * like the other vehicle grids.
     */
    private void initPhoto1() {
        rvPhoto1.setLayoutManager(new GridLayoutManager(this, 1));
        photoAdapter1 = new GridPhotoAdapter1(this);
        photoAdapter1.setHintDefault("请输入描述");
        photoAdapter1.setTextDefault("里程表照");
        photoAdapter1.setTextEnable(false);
        photoAdapter1.setMaxSelect(1);
        photoAdapter1.setDeleteEnable(true);
        photoAdapter1.setOnAddListener(() -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                photoTag = 1;
                showCommonBottomChooseDialog();
            }
        });
        photoAdapter1.setOnPreviewListener(position -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                if (!CollectionUtils.isNotEmpty(photoAdapter1.getList())) {
                    return;
                }
                List<LocalMedia> medias = getPhotos();
                int preViewIndex = -1;
                for (int i = 0; i < medias.size(); i++) {
                    if (!TextUtils.isEmpty(medias.get(i).getPathUrl()) && medias.get(i).getPathUrl().contains(photoAdapter1.getList().get(position).getPathUrl())) {
                        preViewIndex = i;
                    } else if (!TextUtils.isEmpty(medias.get(i).getCompressPath()) && medias.get(i).getCompressPath().contains(photoAdapter1.getList().get(position).getCompressPath())) {
                        preViewIndex = i;
                    }
                }
                new CommonImageDialog(this, medias, preViewIndex).show();
            }
        });
        rvPhoto1.setAdapter(photoAdapter1);
    }

    /**
     * Sets up the overall-vehicle grid with the fixed caption "车辆整体照". Its first item is the one
     * onNext submits with image type "21".
     */
    private void initPhoto0() {
        rvPhoto0.setLayoutManager(new GridLayoutManager(this, 1));
        photoAdapter0 = new GridPhotoAdapter1(this);
        photoAdapter0.setHintDefault("请输入描述");
        photoAdapter0.setTextDefault("车辆整体照");
        photoAdapter0.setTextEnable(false);
        photoAdapter0.setMaxSelect(1);
        photoAdapter0.setDeleteEnable(true);
        photoAdapter0.setOnAddListener(() -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                photoTag = 0;
                showCommonBottomChooseDialog();
            }
        });
        photoAdapter0.setOnPreviewListener(position -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                if (!CollectionUtils.isNotEmpty(photoAdapter0.getList())) {
                    return;
                }
                List<LocalMedia> medias = getPhotos();
                int preViewIndex = -1;
                for (int i = 0; i < medias.size(); i++) {
                    if (!TextUtils.isEmpty(medias.get(i).getPathUrl()) && medias.get(i).getPathUrl().contains(photoAdapter0.getList().get(position).getPathUrl())) {
                        preViewIndex = i;
                    } else if (!TextUtils.isEmpty(medias.get(i).getCompressPath()) && medias.get(i).getCompressPath().contains(photoAdapter0.getList().get(position).getCompressPath())) {
                        preViewIndex = i;
                    }
                }
                new CommonImageDialog(this, medias, preViewIndex).show();
            }

        });
        rvPhoto0.setAdapter(photoAdapter0);
    }

    /**
     * The listener stores position plus one, so picking "保养" at position 1 gives strMaintType "2".
     */
    private void initDialogRepairType() {
        dialogRepairType = new MySelectDialog<>(this);
        dialogRepairType.setMultipleChoice(false);
        dialogRepairType.setSearchShow(false);
        dialogRepairType.setOnItemClickListener((adapter, data, position) -> {
            tvRepairType.setText(data.get(position));
            strMaintType = "" + (position + 1);
        });
        List<String> strings = new ArrayList<>();
        strings.add("维修");
        strings.add("保养");
        strings.add("维保");
        dialogRepairType.setData(strings);
    }

    /**
     * Builds the shop picker. Its rows arrive later from showResult, so the click handler casts
     * adapter.getData() items to ManufactorListBean.RowsBean.
     */
    private void initDialogShop() {
        dialogShop = new MySelectDialog<>(this);
        dialogShop.setMultipleChoice(false);
        dialogShop.setSearchShow(false);
        dialogShop.setOnItemClickListener((adapter, data, position) -> {
            ManufactorListBean.RowsBean rows = (ManufactorListBean.RowsBean) adapter.getData().get(position);
            // Acting only on a different shop id keeps a second pick of the same shop from
            // clearing the item lists below.
            if (!TextUtils.equals(strShop, rows.getId())) {
                tvShop.setText(rows.getName());
                strShop = rows.getId();

                // A new shop copies its type into recordBean and clears the maintain and repair
                // item and material lists, so items chosen under the previous shop are not carried
                // forward.
                if (recordBean != null) {
                    recordBean.setRepairType(rows.getType());
                    recordBean.setMaintainItemList(null);
                    recordBean.setMaintainMaterialList(null);
                    recordBean.setRepairItemList(null);
                    recordBean.setRepairMaterialList(null);

                    // Type "1" removes the required stars from entry time and mileage, and any
                    // other type puts them back. onNext applies the same rule when validating.
                    if (TextUtils.equals(rows.getType(), "1")) {
                        enterTimeTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        nowMileTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else {
                        enterTimeTextView.setCompoundDrawablesWithIntrinsicBounds(drawRedStar, null, null, null);
                        nowMileTextView.setCompoundDrawablesWithIntrinsicBounds(drawRedStar, null, null, null);
                    }

                }

            }
        });
    }

    /**
     * Builds the searchable asset picker. The hint is chosen from the asset type at creation time;
     * the asset-type listener updates it afterwards.
     */
    private void initDialogLicence() {
        dialogLicence = new MySelectDialog<>(this);
        dialogLicence.setMultipleChoice(false);
        if (tvAssetType.getText().toString().equals(assetTypes.get(1))) {
            dialogLicence.setEtHintText("设施名称/编号");
        } else {
            dialogLicence.setEtHintText("出厂编号/资产编号/车牌/司机姓名");
        }
        dialogLicence.setSearchShow(true);
        dialogLicence.setOnItemClickListener((adapter, data, position) -> {
            // Vehicle rows come from the car-list replies; any other row is treated as a facility.
            if (data.get(position) instanceof DriverAllVehListBean) {
                DriverAllVehListBean bean = (DriverAllVehListBean) data.get(position);
                strVbiId = bean.getVbiId();
                // The display text falls back from "inner number(licence)" to whichever of the two
                // is present, and then to empty.
                if (!TextUtils.isEmpty(bean.getProjectInnerNo()) && !TextUtils.isEmpty(bean.getVehLicense())) {
                    tvLicence.setText(bean.getProjectInnerNo() + "(" + bean.getVehLicense() + ")");
                } else if (!TextUtils.isEmpty(bean.getProjectInnerNo())) {
                    tvLicence.setText(bean.getProjectInnerNo());
                } else if (!TextUtils.isEmpty(bean.getVehLicense())) {
                    tvLicence.setText(bean.getVehLicense());
                } else {
                    tvLicence.setText("");
                }
                // Only the vehicle rows found by name are filled here. The mileage rows wait for
                // the "codeGetSingleVehInfo" reply requested below.
                if (basicInfoAdapter != null) {
                    for (OrderBasicInfoBean orderBasicInfoBean : basicInfoAdapter.getData()) {
                        if (orderBasicInfoBean.getName().equals("车型")) {
                            orderBasicInfoBean.setValue(bean.getVehClassName());
                        } else if (orderBasicInfoBean.getName().equals("公司")) {
                            orderBasicInfoBean.setValue(bean.getProjectName());
                        } else if (orderBasicInfoBean.getName().equals("车辆归属")) {
                            orderBasicInfoBean.setValue(bean.getVehGroupName());
                        }
                    }
                    basicInfoAdapter.notifyDataSetChanged();
                }

                // Prefills the sender name and phone from the first driver when the vehicle has
                // any; otherwise the fields keep their current text.
                if (!ObjectUtils.isEmpty(bean.getDrivers())) {
                    etSendPeople.setText(bean.getDrivers().get(0).getEmpName());
                    etSendPhone.setText(bean.getDrivers().get(0).getPhoneNum());
                }

                // Requests the vehicle's previous maintenance and entry mileages, answered in
                // showResult as "codeGetSingleVehInfo".
                MaintVehInfoParam param = new MaintVehInfoParam(bean.getVbiId());
                HttpParams mHttpParams = new HttpParams(ApiUrls.MAINTAIN_LOG_URL);
                mHttpParams.put("maintainParam", JSON.toJSONString(param));
                mPresenter.getSingleVehInfo(mHttpParams);

            } else {
                // A facility pick only requests the facility's detail. strVbiId, the display and
                // the rows are filled when "codeFacilityDetail" returns.
                MaintFacilityListBean bean = (MaintFacilityListBean) data.get(position);
                getFacilityDetails(bean.getId());
            }
        });
        // Sends the search text to the facility or vehicle search, depending on the current asset
        // type. The replies refill the open dialog and do not show the empty-list toast.
        dialogLicence.setOnSearchListener(s -> {
            if (tvAssetType.getText().toString().equals(assetTypes.get(1))) {
                getFacilityLists(s);
            } else {
                getCarLists(s);
            }
        });
    }

    /**
     * Builds the asset-type picker. Every pick, even of the same type, clears the chosen asset,
     * empties dialogLicence so the next tap refetches the right kind, resets the repair type and
     * rebuilds the base-information rows.
     */
    private void initDialogAssetType() {
        dialogAssetType = new MySelectDialog<>(this);
        dialogAssetType.setMultipleChoice(false);
        dialogAssetType.setSearchShow(false);
        dialogAssetType.setOnItemClickListener((adapter, data, position) -> {
            String bean = data.get(position);
            tvAssetType.setText(bean);

            strVbiId = "";
            tvLicence.setText("");

            // Clearing the selection before the data keeps a stale highlight from carrying into
            // the next list.
            if (dialogLicence != null && dialogLicence.getData() != null) {
                dialogLicence.setSelectPosition(-1);
                dialogLicence.setData(null);
            }

            // Other assets lock the repair type; vehicles unlock it with its arrow and hint.
            if (tvAssetType.getText().toString().equals(assetTypes.get(1))) {
                tvRepairType.setEnabled(false);
                tvRepairType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tvRepairType.setHint("");
            } else {
                tvRepairType.setEnabled(true);
                tvRepairType.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                tvRepairType.setHint("请选择维修类别");
            }

            // Builds the adapter if it is missing; initBasciInfoAdapter also attaches it to the
            // RecyclerView.
            if (basicInfoAdapter == null) {
                initBasciInfoAdapter();
            }
            String strDefault = "";
            if (CollectionUtils.isNotEmpty(basicInfoAdapter.getData())) {
                strDefault = basicInfoAdapter.getData().get(0).getValue();
            }
            // Vehicle: the repair type is cleared and must be picked again, and the mileage row is
            // shown.
            if (position == 0) {
                tvCarMessage.setText("车辆信息");
                tvLicenceText.setText("车牌号");
                tvLicence.setHint("请选择车辆");
                tvRepairType.setEnabled(true);
                strMaintType = "";
                tvRepairType.setText("");
                if (dialogLicence != null) {
                    if (tvAssetType.getText().toString().equals(assetTypes.get(1))) {
                        dialogLicence.setEtHintText("设施名称/编号");
                    } else {
                        dialogLicence.setEtHintText("出厂编号/资产编号/车牌/司机姓名");
                    }
                }
                linMile.setVisibility(View.VISIBLE);

                List<OrderBasicInfoBean> orderBasicInfoBeans = new ArrayList<>();

                orderBasicInfoBeans.add(new OrderBasicInfoBean("单号", strDefault));
                orderBasicInfoBeans.add(new OrderBasicInfoBean("车型", ""));
                orderBasicInfoBeans.add(new OrderBasicInfoBean("公司", ""));
                orderBasicInfoBeans.add(new OrderBasicInfoBean("车辆归属", ""));
                orderBasicInfoBeans.add(new OrderBasicInfoBean("上次保养里程", ""));
                orderBasicInfoBeans.add(new OrderBasicInfoBean("上次进厂里程", ""));
                basicInfoAdapter.setNewData(orderBasicInfoBeans);

                // Containers are swapped only when the other one is currently shown, so a section
                // folded through tv_photo stays folded.
                if (rvPhotoFacility.getVisibility() == View.VISIBLE) {
                    linPhoto.setVisibility(View.VISIBLE);
                    rvPhotoFacility.setVisibility(View.GONE);
                }
            } else if (position == 1) {
                tvCarMessage.setText("设备信息");
                tvLicenceText.setText("设施名称");
                tvLicence.setHint("请选择设施");
                tvRepairType.setEnabled(false);
                strMaintType = "0";
                tvRepairType.setText("维修");
                if (dialogLicence != null) {
                    if (tvAssetType.getText().toString().equals(assetTypes.get(1))) {
                        dialogLicence.setEtHintText("设施名称/编号");
                    } else {
                        dialogLicence.setEtHintText("出厂编号/资产编号/车牌/司机姓名");
                    }
                }
                linMile.setVisibility(View.GONE);

                List<OrderBasicInfoBean> orderBasicInfoBeans = new ArrayList<>();

                orderBasicInfoBeans.add(new OrderBasicInfoBean("单号", strDefault));
                orderBasicInfoBeans.add(new OrderBasicInfoBean("设施名称", ""));
                orderBasicInfoBeans.add(new OrderBasicInfoBean("资产编号", ""));
                orderBasicInfoBeans.add(new OrderBasicInfoBean("设施类型", ""));
                orderBasicInfoBeans.add(new OrderBasicInfoBean("设施状态", ""));
                orderBasicInfoBeans.add(new OrderBasicInfoBean("所属项目", ""));
                orderBasicInfoBeans.add(new OrderBasicInfoBean("上次维修时间", ""));
                basicInfoAdapter.setNewData(orderBasicInfoBeans);

                if (linPhoto.getVisibility() == View.VISIBLE) {
                    linPhoto.setVisibility(View.GONE);
                    rvPhotoFacility.setVisibility(View.VISIBLE);
                }
            }

            // Blanks every row value of the new list and redraws it.
            if (basicInfoAdapter != null) {
                for (OrderBasicInfoBean orderBasicInfoBean : basicInfoAdapter.getData()) {
                    orderBasicInfoBean.setValue("");
                }
                basicInfoAdapter.notifyDataSetChanged();
            }

        });
    }

    /**
     * Four watchers share one rule: show the field's clear button when it has text and hide it
     * when empty. Changes to a disabled field are ignored, so when setBaseValue fills read-only
     * fields their clear buttons stay hidden.
     */
    private void initEt() {
        etNowMile.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!etNowMile.isEnabled()) {
                    return;
                }
                if (editable.toString().equals("")) {
                    linCleanInputMile.setVisibility(View.GONE);
                } else {
                    linCleanInputMile.setVisibility(View.VISIBLE);
                }
            }

        });
        etSendPeople.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!etSendPeople.isEnabled()) {
                    return;
                }
                if (editable.toString().equals("")) {
                    linCleanInputSendPeople.setVisibility(View.GONE);
                } else {
                    linCleanInputSendPeople.setVisibility(View.VISIBLE);
                }
            }

        });
        etSendPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!etSendPhone.isEnabled()) {
                    return;
                }
                if (editable.toString().equals("")) {
                    linCleanInputSendPhone.setVisibility(View.GONE);
                } else {
                    linCleanInputSendPhone.setVisibility(View.VISIBLE);
                }
            }

        });
        etRepairPeople.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!etRepairPeople.isEnabled()) {
                    return;
                }
                if (editable.toString().equals("")) {
                    linCleanInputRepairPeople.setVisibility(View.GONE);
                } else {
                    linCleanInputRepairPeople.setVisibility(View.VISIBLE);
                }
            }

        });
    }

    /**
     * Creates a fresh adapter and attaches it, dropping any rows the previous adapter held.
     */
    private void initBasciInfoAdapter() {
        rvBasicInfo.setLayoutManager(new LinearLayoutManager(this));
        basicInfoAdapter = new OrderBasicInfoAdapter();
        rvBasicInfo.setAdapter(basicInfoAdapter);
    }

    /**
     * Existing orders load their detail here. The reply, code "codeProxyMaintainLogDetail", goes
     * to setBaseValue.
     */
    @Override
    protected void isStart() {
        if (!TextUtils.isEmpty(id_2)) {
            getDetailInfo();
        }
    }

    @Override
    public void showResult(Object data) {

    }

    /**
     * Presenter replies are dispatched by the code string each request was tagged with. A new
     * request type needs a matching branch here, or its reply is dropped.
     */
    @Override
    public void showResult(Object data, String code) {
        // Single upload: the first UploadBean's url becomes a new item in the grid named by
        // photoTag. Grids 0 to 2 give it their fixed caption with the text locked; grids 3 and 4
        // give it the adapter's getTextCallback text. While photoTag is still -1, nothing is
        // added.
        if (code.equals("photo")) {
            if (data == null) {
                return;
            }
            List<UploadBean> bean = (List<UploadBean>) data;
            if (CollectionUtils.isEmpty(bean)) {
                return;
            }
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPathUrl(bean.get(0).getUrl());
            if (photoTag == 0) {
                localMedia.setText(photoAdapter0.getTextDefault());
                localMedia.setTextEnable(false);
                photoAdapter0.getList().add(localMedia);
                photoAdapter0.notifyDataSetChanged();
            } else if (photoTag == 1) {
                localMedia.setText(photoAdapter1.getTextDefault());
                localMedia.setTextEnable(false);
                photoAdapter1.getList().add(localMedia);
                photoAdapter1.notifyDataSetChanged();
            } else if (photoTag == 2) {
                localMedia.setText(photoAdapter2.getTextDefault());
                localMedia.setTextEnable(false);
                photoAdapter2.getList().add(localMedia);
                photoAdapter2.notifyDataSetChanged();
            } else if (photoTag == 3) {
                localMedia.setText(photoAdapter3.getTextCallback());
                localMedia.setTextEnable(true);
                photoAdapter3.getList().add(localMedia);
                photoAdapter3.notifyDataSetChanged();
            } else if (photoTag == 4) {
                localMedia.setText(photoAdapterFacility.getTextCallback());
                localMedia.setTextEnable(true);
                photoAdapterFacility.getList().add(localMedia);
                photoAdapterFacility.notifyDataSetChanged();
            }
        } else if ("uploadPhotos".equals(code)) {
            List<UploadBean> bean = (List<UploadBean>) data;
            if (ObjectUtils.isEmpty(bean)) {
                return;
            }
            if (photoTag == 3) {
                for (UploadBean uploadBean : bean) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(uploadBean.getUrl());
                    if (bean.size() == 1) {
                        localMedia.setText(photoAdapter3.getTextCallback());
                    } else {
                        localMedia.setText("");
                    }
                    localMedia.setTextEnable(true);
                    photoAdapter3.getList().add(localMedia);
                }
                photoAdapter3.notifyDataSetChanged();
            } else if (photoTag == 4) {
                for (UploadBean uploadBean : bean) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(uploadBean.getUrl());
                    if (bean.size() == 1) {
                        localMedia.setText(photoAdapterFacility.getTextCallback());
                    } else {
                        localMedia.setText("");
                    }
                    localMedia.setTextEnable(true);
                    photoAdapterFacility.getList().add(localMedia);
                }
                photoAdapterFacility.notifyDataSetChanged();
            }
        } else if (code.equals("codeProxyMaintainLogDetail")) {
            recordBean = (MaintainLogDetailBean) data;
            setBaseValue(recordBean);
        } else if ("carList".equals(code) || "carLists".equals(code)) {
            List<DriverAllVehListBean> vehListBeans = (List<DriverAllVehListBean>) data;
            if (ObjectUtils.isEmpty(vehListBeans)) {
                if ("carList".equals(code)) {
                    ToastUtils.show("未查询到车辆列表");
                }
                dialogLicence.setData(null);
                return;
            }
            dialogLicence.setData((List) vehListBeans);
            // Reselects the row whose vbiId equals strVbiId; if several match, the last one wins.
            for (int i = 0; i < vehListBeans.size(); i++) {
                if (vehListBeans.get(i).getVbiId().equals(strVbiId)) {
                    dialogLicence.setSelectPosition(i);
                }
            }
            // Search results refresh an already open dialog instead of opening it a second time.
            if (!dialogLicence.isShowing()) {
                dialogLicence.show();
            }
        } else if ("facilityList".equals(code) || "facilityLists".equals(code)) {
            List<MaintFacilityListBean> facilityListBeans = (List<MaintFacilityListBean>) data;
            if (ObjectUtils.isEmpty(facilityListBeans)) {
                if ("facilityList".equals(code)) {
                    ToastUtils.show("未查询到设施列表");
                }
                dialogLicence.setData(null);
                return;
            }
            dialogLicence.setData((List) facilityListBeans);
            for (int i = 0; i < facilityListBeans.size(); i++) {
                if (facilityListBeans.get(i).getId().equals(strVbiId)) {
                    dialogLicence.setSelectPosition(i);
                }
            }
            if (!dialogLicence.isShowing()) {
                dialogLicence.show();
            }
        } else if ("codeFacilityDetail".equals(code)) {
            MaintFacilityDetailBean bean = (MaintFacilityDetailBean) data;
            strVbiId = bean.getId();
            if (!TextUtils.isEmpty(bean.getManufacturingNo()) && !TextUtils.isEmpty(bean.getVbiLicense())) {
                tvLicence.setText(bean.getManufacturingNo() + "(" + bean.getVbiLicense() + ")");
            } else if (!TextUtils.isEmpty(bean.getManufacturingNo())) {
                tvLicence.setText(bean.getManufacturingNo());
            } else if (!TextUtils.isEmpty(bean.getVbiLicense())) {
                tvLicence.setText(bean.getVbiLicense());
            } else {
                tvLicence.setText("");
            }
            if (basicInfoAdapter != null) {
                for (OrderBasicInfoBean orderBasicInfoBean : basicInfoAdapter.getData()) {
                    if (orderBasicInfoBean.getName().equals("设施名称")) {
                        orderBasicInfoBean.setValue(bean.getVbiLicense());
                    } else if (orderBasicInfoBean.getName().equals("资产编号")) {
                        orderBasicInfoBean.setValue(bean.getManufacturingNo());
                    } else if (orderBasicInfoBean.getName().equals("设施类型")) {
                        orderBasicInfoBean.setValue(bean.getVehTypeName());
                    } else if (orderBasicInfoBean.getName().equals("设施状态")) {
                        // Maps enableFlag "0" to "在用", "1" to "停用", "2" to "报废" and "3" to "维修";
                        // any other value leaves the status empty.
                        switch (StrUtil.getDefaultValue(bean.getEnableFlag())) {
                            case "0":
                                orderBasicInfoBean.setValue("在用");
                                break;
                            case "1":
                                orderBasicInfoBean.setValue("停用");
                                break;
                            case "2":
                                orderBasicInfoBean.setValue("报废");
                                break;
                            case "3":
                                orderBasicInfoBean.setValue("维修");
                                break;
                            default:
                                orderBasicInfoBean.setValue("");
                                break;
                        }
                    } else if (orderBasicInfoBean.getName().equals("所属项目")) {
                        orderBasicInfoBean.setValue(bean.getProjectVO().getProjectName());
                    } else if (orderBasicInfoBean.getName().equals("上次维修时间")) {
                        orderBasicInfoBean.setValue(bean.getLastEnterTime());
                    }
                }
                basicInfoAdapter.notifyDataSetChanged();
            }
        } else if ("codeManufactorList".equals(code)) {
            ManufactorListBean manufactorListBean = (ManufactorListBean) data;
            if (ObjectUtils.isEmpty(manufactorListBean.getRows())) {
                ToastUtils.show("未查询到维修店面");
                dialogShop.setData(null);
            } else {
                dialogShop.setData(manufactorListBean.getRows());
                for (int i = 0; i < manufactorListBean.getRows().size(); i++) {
                    if (TextUtils.equals(manufactorListBean.getRows().get(i).getId(), strShop)) {
                        dialogShop.setSelectPosition(i);
                    }
                }
                dialogShop.show();
            }
        } else if ("codeGetSingleVehInfo".equals(code)) {
            MaintVehInfoBean maintVehInfoBean = (MaintVehInfoBean) data;
            for (OrderBasicInfoBean orderBasicInfoBeans : basicInfoAdapter.getData()) {
                if (orderBasicInfoBeans.getName().equals("上次保养里程")) {
                    orderBasicInfoBeans.setValue(maintVehInfoBean != null && !TextUtils.isEmpty(maintVehInfoBean.getLastMaintainMileage()) ? (maintVehInfoBean.getLastMaintainMileage() + "km") : "");
                } else if (orderBasicInfoBeans.getName().equals("上次进厂里程")) {
                    orderBasicInfoBeans.setValue(maintVehInfoBean != null && !TextUtils.isEmpty(maintVehInfoBean.getLastEnterMileage()) ? (maintVehInfoBean.getLastEnterMileage() + "km") : "");
                }
            }

            basicInfoAdapter.notifyDataSetChanged();
        } else if (code.equals("codeDeleteProxyMaintainLog")) {
            //删除修保工单-回调
            EventBusUtils.post(-1166, "");
            // After event -1166 is posted, confirms the deletion with a toast and closes this
            // screen.
            ToastUtils.show("删除成功");
            finish();
        }
    }

    /**
     * Picker results: no paths shows a failure toast, exactly one goes through handlePhoto with
     * isShow false, and several go through the batch handlePhoto1.
     */
    @Override
    protected void getPhotoSuccess(List<String> photos) {
        if (CollectionUtils.isEmpty(photos)) {
            ToastUtils.show("图片选择失败");
        } else if (photos.size() == 1) {
            handlePhoto(false, photos.get(0));
        } else {
            handlePhoto1(photos);
        }
    }

    /**
     * Camera photos go through handlePhoto with isShow true, so the upload request carries
     * "isShow" as "1".
     */
    @Override
    protected void getSystemCameraPhotoSuccess(String path) {
        handlePhoto(true, path);
    }

    /**
     * Compresses a batch and uploads it as one multipart request under the code "uploadPhotos".
     * Unlike handlePhoto, it sends no position, address, user or time fields. The progress dialog
     * is dismissed on both success and error.
     */
    @SuppressLint("CheckResult")
    private void handlePhoto1(List<String> path) {
        getDialog(getString(R.string.dialog_compress)).show();
        LuBanUtils.getInstance().compress(atys, path, 100, new LuBanUtils.LuBanCallbackListener() {

            @Override
            public void onSuccess(List<File> compresses) {
                getDialog().dismiss();
                // An empty compression result uploads nothing and shows no message.
                if (CollectionUtils.isNotEmpty(compresses)) {
                    List<MultipartBody.Part> uploadFiles = FileUtil.file2Parts(compresses);
                    HttpParams mHttpParams = new HttpParams(ApiUrls.UPLOAD_PHOTO_URL);
                    mPresenter.uploadPhotos(uploadFiles, mHttpParams, "uploadPhotos");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }
        });
    }

    /**
     * 压缩照片
     *
     * @param isShow 是否展示：1：展示，0：不展示
     */
    private void handlePhoto(boolean isShow, String path) {
        // An empty path stops here with a toast, before any progress dialog is shown.
        if (TextUtils.isEmpty(path)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        getDialog(getString(R.string.dialog_compress)).show();
        LuBanUtils.getInstance().compress(atys, path, 100, new LuBanUtils.LuBanCallbackListener() {

            @Override
            public void onSuccess(File file) {
                getDialog().dismiss();

                MultipartBody.Part uploadFile = FileUtil.file2Part(file);
                HttpParams mHttpParams = new HttpParams(ApiUrls.UPLOAD_PHOTO_URL);
                // Location, user name and time are read when compression finishes. position is
                // "lon,lat"; for example, longitude 116.4 and latitude 39.9 give "116.4,39.9".
                // dateTime uses "yyyy-MM-dd HH:mm".
                LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
                String postion = locationInfo.getLon() + "," + locationInfo.getLat();
                mHttpParams.put("isShow", isShow ? "1" : "0");
                mHttpParams.put("position", postion);
                mHttpParams.put("address", locationInfo.getAddress());
                mHttpParams.put("userName", Storage.getInstance().getLoginInfo().getEmployerName());

                String time = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm"));
                mHttpParams.put("dateTime", time);

                // The reply comes back to showResult as "photo".
                mPresenter.uploadPhoto(uploadFile, mHttpParams, "photo");
            }

            @Override
            public void onError(Throwable throwable) {
                getDialog().dismiss();
                ToastUtils.show(getResources().getString(R.string.zip_exception));
            }
        });
    }

    /**
     * Locks the vehicle or facility picker and the shop before calling addModel. addModel sets
     * their hints but never re-enables them, so an existing order keeps its asset and shop while
     * it is edited.
     */
    private void setEditModel() {
        tvLicence.setEnabled(false);
        tvLicence.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        tvShop.setEnabled(false);
        tvShop.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        addModel();
    }

    /**
     * Makes the form editable: labels and hints follow the asset type, the pickers and text fields
     * are enabled with arrows, clear buttons reflect the current text, and the photo grids get
     * back their edit limits of 1, 1, 1, 60 and 15 with deletion. It leaves tvAssetType's enabled
     * state alone, so after showModel the asset type stays locked.
     */
    private void addModel() {
        tvAssetType.setHint("请选择资产类型");
        tvShop.setHint("请选择维修店面");

        if (tvAssetType.getText().equals(assetTypes.get(1))) {
            tvLicenceText.setText("设施名称");
            tvLicence.setHint("请选择设施");
        } else {
            tvLicenceText.setText("车牌号");
            tvLicence.setHint("请选择车辆");
        }

        tvOrderType.setEnabled(true);
        tvOrderType.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
        // Entering add or edit mode sets the order type to the first entry, 三包内, only when no
        // value has been loaded or picked yet.
        if (orderTypeDictListBean == null) {
            orderTypeDictListBean = orderTypeList.get(0);
            tvOrderType.setText(orderTypeDictListBean.getDataName());
        }

        tvEnterTime.setEnabled(true);
        tvEnterTime.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
        tvEnterTime.setHint("请选择进厂时间");

        if (tvAssetType.getText().toString().equals(assetTypes.get(1))) {
            tvRepairType.setEnabled(false);
            tvRepairType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvRepairType.setHint("");
        } else {
            tvRepairType.setEnabled(true);
            tvRepairType.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
            tvRepairType.setHint("请选择维修类别");
        }

        etNowMile.setEnabled(true);
        etNowMile.setHint("请输入本次里程");
        // Clear buttons are set by hand here because the watchers ignored text set while the
        // fields were disabled.
        if (etNowMile.getText().toString().equals("")) {
            linCleanInputMile.setVisibility(View.GONE);
        } else {
            linCleanInputMile.setVisibility(View.VISIBLE);
        }
        if (tvAssetType.getText().equals(assetTypes.get(1))) {
            linMile.setVisibility(View.GONE);
        } else {
            linMile.setVisibility(View.VISIBLE);
        }

        etSendPeople.setEnabled(true);
        etSendPeople.setHint("请输入送修人");
        if (etSendPeople.getText().toString().equals("")) {
            linCleanInputSendPeople.setVisibility(View.GONE);
        } else {
            linCleanInputSendPeople.setVisibility(View.VISIBLE);
        }
        etSendPhone.setEnabled(true);
        etSendPhone.setHint("请输入送修人电话");
        if (etSendPhone.getText().toString().equals("")) {
            linCleanInputSendPhone.setVisibility(View.GONE);
        } else {
            linCleanInputSendPhone.setVisibility(View.VISIBLE);
        }
        etRepairPeople.setEnabled(true);
        etRepairPeople.setHint("请输入维修人");
        if (etRepairPeople.getText().toString().equals("")) {
            linCleanInputRepairPeople.setVisibility(View.GONE);
        } else {
            linCleanInputRepairPeople.setVisibility(View.VISIBLE);
        }
        tvDoneTime.setEnabled(true);
        tvDoneTime.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
        tvDoneTime.setHint("请选择完工时间");

        // Restores grids 0 to 2 to one image each with deletion, undoing the caps that showModel
        // set.
        photoAdapter0.setHintDefault("");
        photoAdapter0.setTextDefault("车辆整体照");
        photoAdapter0.setTextEnable(false);
        photoAdapter0.setMaxSelect(1);
        photoAdapter0.setDeleteEnable(true);
        photoAdapter0.notifyDataSetChanged();

        photoAdapter1.setHintDefault("");
        photoAdapter1.setTextDefault("里程表照");
        photoAdapter1.setTextEnable(false);
        photoAdapter1.setMaxSelect(1);
        photoAdapter1.setDeleteEnable(true);
        photoAdapter1.notifyDataSetChanged();

        photoAdapter2.setHintDefault("");
        photoAdapter2.setTextDefault("签字照");
        photoAdapter2.setTextEnable(false);
        photoAdapter2.setMaxSelect(1);
        photoAdapter2.setDeleteEnable(true);
        photoAdapter2.notifyDataSetChanged();

        photoAdapter3.setHintDefault("请输入描述");
        photoAdapter3.setTextDefault("");
        photoAdapter3.setTextEnable(true);
        photoAdapter3.setMaxSelect(60);
        photoAdapter3.setDeleteEnable(true);
        photoAdapter3.notifyDataSetChanged();

        photoAdapterFacility.setHintDefault("请输入描述");
        photoAdapterFacility.setTextDefault("");
        photoAdapterFacility.setTextEnable(true);
        photoAdapterFacility.setMaxSelect(15);
        photoAdapterFacility.setDeleteEnable(true);
        photoAdapterFacility.notifyDataSetChanged();
    }

    /**
     * Read-only mode: every picker and text field is disabled, loses its arrow and hint, and hides
     * its clear button.
     */
    private void showModel() {
        tvAssetType.setEnabled(false);
        tvAssetType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvAssetType.setHint("");

        tvShop.setEnabled(false);
        tvShop.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvShop.setHint("");

        tvLicence.setEnabled(false);
        tvLicence.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvLicence.setHint("");

        tvOrderType.setEnabled(false);
        tvOrderType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvOrderType.setHint("");

        tvEnterTime.setEnabled(false);
        tvEnterTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvEnterTime.setHint("");

        tvRepairType.setEnabled(false);
        tvRepairType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvRepairType.setHint("");

        etNowMile.setEnabled(false);
        etNowMile.setHint("");
        linCleanInputMile.setVisibility(View.GONE);

        etSendPeople.setEnabled(false);
        etSendPeople.setHint("");
        linCleanInputSendPeople.setVisibility(View.GONE);

        etSendPhone.setEnabled(false);
        etSendPhone.setHint("");
        linCleanInputSendPhone.setVisibility(View.GONE);

        etRepairPeople.setEnabled(false);
        etRepairPeople.setHint("");
        linCleanInputRepairPeople.setVisibility(View.GONE);

        tvDoneTime.setEnabled(false);
        tvDoneTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvDoneTime.setHint("");

        // Sets each grid's maximum to the number of photos it already holds and turns deletion
        // off; addModel later restores the fixed limits.
        photoAdapter0.setHintDefault("");
        photoAdapter0.setTextDefault("车辆整体照");
        photoAdapter0.setTextEnable(false);
        photoAdapter0.setMaxSelect(photoAdapter0.getList().size());
        photoAdapter0.setDeleteEnable(false);
        photoAdapter0.notifyDataSetChanged();

        photoAdapter1.setHintDefault("");
        photoAdapter1.setTextDefault("里程表照");
        photoAdapter1.setTextEnable(false);
        photoAdapter1.setMaxSelect(photoAdapter1.getList().size());
        photoAdapter1.setDeleteEnable(false);
        photoAdapter1.notifyDataSetChanged();

        photoAdapter2.setHintDefault("");
        photoAdapter2.setTextDefault("签字照");
        photoAdapter2.setTextEnable(false);
        photoAdapter2.setMaxSelect(photoAdapter2.getList().size());
        photoAdapter2.setDeleteEnable(false);
        photoAdapter2.notifyDataSetChanged();

        photoAdapter3.setHintDefault("");
        photoAdapter3.setTextDefault("");
        photoAdapter3.setTextEnable(false);
        photoAdapter3.setMaxSelect(photoAdapter3.getList().size());
        photoAdapter3.setDeleteEnable(false);
        photoAdapter3.notifyDataSetChanged();

        photoAdapterFacility.setHintDefault("");
        photoAdapterFacility.setTextDefault("");
        photoAdapterFacility.setTextEnable(false);
        photoAdapterFacility.setMaxSelect(photoAdapterFacility.getList().size());
        photoAdapterFacility.setDeleteEnable(false);
        photoAdapterFacility.notifyDataSetChanged();
    }

    /**
     * Toggle driven by tvModel's text. "编辑" enters edit mode with delete available. Any other text
     * returns to read-only and, for an existing order, reloads the detail so the stored values
     * replace unsaved edits on screen.
     */
    @OnClick(R2.id.tv_model)
    void onModel() {
        // The licence and shop pickers are locked on both paths, so neither can change while an
        // existing order is open.
        tvLicence.setEnabled(false);
        tvLicence.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvShop.setEnabled(false);
        tvShop.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        if (tvModel.getText().toString().equals("编辑")) {
            tvModel.setText("取消");
            tvDelete.setVisibility(View.VISIBLE);
            addModel();
        } else {
            tvModel.setText("编辑");
            tvDelete.setVisibility(View.GONE);
            showModel();
            if (!TextUtils.isEmpty(id_2)) {
                getDetailInfo();
            }
        }
    }

    /**
     * Asks for confirmation before deleting. The delete request uses id_2, and its reply,
     * "codeDeleteProxyMaintainLog", posts an event and closes the screen.
     */
    @OnClick(R2.id.tv_delete)
    void onDelete() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        PubDialog pubDialog = new PubDialog(this);
        pubDialog.setMessage("是否确定删除，请谨慎操作");
        pubDialog.setCancel("取消");
        pubDialog.setConfirm("删除");
        pubDialog.setCancelCallback(() -> {
            pubDialog.dismiss();
        });
        pubDialog.setConfirmCallback(() -> {
            pubDialog.dismiss();
            MaintainLogDetailParam param = new MaintainLogDetailParam();
            param.setId(id_2);
            HttpParams mHttpParams = new HttpParams(ApiUrls.MAINTAIN_LOG_URL);
            mHttpParams.put("maintainParam", JSON.toJSONString(param));
            mPresenter.deleteProxyMaintainLog(mHttpParams);
        });
        pubDialog.show();
    }

    /**
     * Folds or unfolds the asset-type block. Relative drawables put the arrow at the end of the
     * header.
     */
    @OnClick(R2.id.tv_asset_type_title)
    void onAssetTypeTitle() {
        if (linAssetType.getVisibility() == View.VISIBLE) {
            tvAssetTypeTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableDown, null);
            linAssetType.setVisibility(View.GONE);
        } else {
            tvAssetTypeTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUp, null);
            linAssetType.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Recreates the dialog only if it is missing; initEventAndData normally builds it.
     */
    @OnClick(R2.id.tv_asset_type)
    void onAssetType() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (dialogAssetType == null) {
            initDialogAssetType();
        }
        dialogAssetType.show();
    }

    /**
     * The first tap requests shops for the stored project id, and showResult opens the dialog when
     * they arrive. Later taps reuse the loaded list. An empty reply leaves the list empty, so the
     * next tap requests again.
     */
    @OnClick(R2.id.tv_shop)
    void onShop() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (dialogShop == null) {
            initDialogShop();
        }
        if (ObjectUtils.isEmpty(dialogShop.getData())) {
            ShopBean shopBean = new ShopBean();
            shopBean.setProjectId(Storage.getInstance().getProjectId());
            HttpParams mHttpParams = new HttpParams(ApiUrls.MAINTAIN_LOG_URL);
            mHttpParams.put("maintainParam", JSON.toJSONString(shopBean));
            mPresenter.getManufactorList(mHttpParams);
        } else {
            dialogShop.show();
        }
    }

    /**
     * Folds or unfolds the base-information list.
     */
    @OnClick(R2.id.tv_base_message)
    void onBaseMessage() {
        if (rvBasicInfo.getVisibility() == View.VISIBLE) {
            tvBaseMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableDown, null);
            rvBasicInfo.setVisibility(View.GONE);
        } else {
            tvBaseMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUp, null);
            rvBasicInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Folds or unfolds the vehicle or facility block.
     */
    @OnClick(R2.id.tv_car_message)
    void onCarMessage() {
        if (linCarMessage.getVisibility() == View.VISIBLE) {
            tvCarMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableDown, null);
            linCarMessage.setVisibility(View.GONE);
        } else {
            tvCarMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUp, null);
            linCarMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With no loaded list, requests the unfiltered vehicle or facility list for the current asset
     * type, and the reply opens the dialog; otherwise shows the cached list. Changing the asset
     * type empties the list, which forces a fresh request.
     */
    @OnClick(R2.id.tv_licence)
    void onLicence() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (ObjectUtils.isEmpty(dialogLicence.getData())) {
            if (tvAssetType.getText().toString().equals(assetTypes.get(1))) {
                getFacilityList();
            } else {
                getCarList();
            }
        } else {
            dialogLicence.show();
        }
    }

    /**
     * Built on the first tap. The preselect loop runs only at creation, matching by data code;
     * after that the dialog keeps its own selection.
     */
    @OnClick(R2.id.tv_order_type)
    void onOrderType() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (dialogOrderType == null) {
            dialogOrderType = new MySelectDialog<>(atys);
            dialogOrderType.setData(orderTypeList);
            dialogOrderType.setOnItemClickListener((adapter, data, position) -> {
                orderTypeDictListBean = orderTypeList.get(position);
                tvOrderType.setText(orderTypeDictListBean.getDataName());
            });
            if (orderTypeDictListBean != null) {
                for (int i = 0; i < orderTypeList.size(); i++) {
                    if (TextUtils.equals(orderTypeList.get(i).getDataCode(), orderTypeDictListBean.getDataCode())) {
                        dialogOrderType.setSelectPosition(i);
                    }
                }
            }
        }
        dialogOrderType.show();
    }

    /**
     * pickerYearEnter at 0 means no entry time was set or loaded, so the picker starts at the
     * current time. For example, a clock reading of 09:05 seeds hour 9 and minute 5.
     */
    @OnClick(R2.id.tv_enter_time)
    void onEnterTime() {
        if (pickerYearEnter <= 0) {
            pickerYearEnter = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("yyyy")));
            pickerMonthEnter = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("MM")));
            pickerDayEnter = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("dd")));
            pickerHourEnter = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("HH")));
            pickerMinuteEnter = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("mm")));
        }
        showPickerEnter();
    }

    /**
     * Builds the dialog only if it is missing; initEventAndData normally builds it.
     */
    @OnClick(R2.id.tv_repair_type)
    void onRepairType() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (dialogRepairType == null) {
            initDialogRepairType();
        }
        dialogRepairType.show();
    }

    /**
     * The annotation must use R2 ids for ButterKnife, while the runtime comparison uses R ids.
     * Emptying a field fires its watcher, which hides the clear button.
     */
    @OnClick({R2.id.lin_close_mile, R2.id.lin_close_send_people, R2.id.lin_close_send_phone, R2.id.lin_close_repair_people})
    void onCleanInput(View view) {
        if (view.getId() == R.id.lin_close_mile) {
            etNowMile.setText("");
        } else if (view.getId() == R.id.lin_close_send_people) {
            etSendPeople.setText("");
        } else if (view.getId() == R.id.lin_close_send_phone) {
            etSendPhone.setText("");
        } else if (view.getId() == R.id.lin_close_repair_people) {
            etRepairPeople.setText("");
        }
    }

    /**
     * Folds or unfolds the photo container for the current asset type only; the other container is
     * left as it is.
     */
    @OnClick(R2.id.tv_photo)
    void onPhoto() {
        if (tvAssetType.getText().equals(assetTypes.get(1))) {
            if (rvPhotoFacility.getVisibility() == View.VISIBLE) {
                tvPhoto.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableDown, null);
                rvPhotoFacility.setVisibility(View.GONE);
            } else {
                tvPhoto.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUp, null);
                rvPhotoFacility.setVisibility(View.VISIBLE);
            }
        } else {
            if (linPhoto.getVisibility() == View.VISIBLE) {
                tvPhoto.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableDown, null);
                linPhoto.setVisibility(View.GONE);
            } else {
                tvPhoto.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUp, null);
                linPhoto.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same seeding rule as onEnterTime, using the completion-time fields.
     */
    @OnClick(R2.id.tv_done_time)
    void onDoneTime() {
        if (pickerYearDone <= 0) {
            pickerYearDone = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("yyyy")));
            pickerMonthDone = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("MM")));
            pickerDayDone = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("dd")));
            pickerHourDone = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("HH")));
            pickerMinuteDone = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("mm")));
        }
        showPickerDone();
    }

    /**
     * Checks run in this order, and the first failure shows its toast and stops: asset type, shop,
     * asset, entry time (unless the repair type is "1"), maintain type, order type, mileage
     * (vehicles only, unless the repair type is "1"), then a phone number that, if given, must be
     * 11 characters long.
     */
    @OnClick(R2.id.tv_next)
    void onNext() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (TextUtils.isEmpty(tvAssetType.getText().toString())) {
            ToastUtils.show("请选择资产类型");
        } else if (TextUtils.isEmpty(strShop)) {
            ToastUtils.show("请选择维修店面");
        } else if (TextUtils.isEmpty(strVbiId)) {
            if (tvAssetType.getText().toString().equals(assetTypes.get(1))) {
                ToastUtils.show("请选择设施");
            } else {
                ToastUtils.show("请选择车辆");
            }
        } else if (!TextUtils.equals(recordBean.getRepairType(), "1") && TextUtils.isEmpty(tvEnterTime.getText().toString())) {
            ToastUtils.show("请选择进厂时间");
        } else if (TextUtils.isEmpty(strMaintType)) {
            ToastUtils.show("请选择维保类型");
        } else if (orderTypeDictListBean == null) {
            ToastUtils.show("请选择工单类型");
        } else if (!TextUtils.equals(recordBean.getRepairType(), "1") && !tvAssetType.getText().toString().equals(assetTypes.get(1)) && TextUtils.isEmpty(etNowMile.getText().toString())) {
            ToastUtils.show("请输入本次里程");
        } else if (!TextUtils.isEmpty(etSendPhone.getText().toString()) && etSendPhone.getText().toString().length() != 11) {
            ToastUtils.show("请填写正确的手机号");
        } else {
            // Every described photo needs a caption and every caption needs a photo. This check
            // runs on grid 3 whatever the asset type.
            if (photoAdapter3 != null && photoAdapter3.getList() != null) {
                boolean isNext = true;
                for (LocalMedia item : photoAdapter3.getList()) {
                    if (!TextUtils.isEmpty(item.getPathUrl()) && TextUtils.isEmpty(item.getText())) {
                        ToastUtils.show("请输入照片描述");
                        isNext = false;
                        break;
                    } else if (TextUtils.isEmpty(item.getPathUrl()) && !TextUtils.isEmpty(item.getText())) {
                        ToastUtils.show("请上传描述对应的照片");
                        isNext = false;
                        break;
                    }
                }
                if (!isNext) return;
            }
            // The detail reply or event -1163 may have replaced recordBean; a null value is
            // replaced with an empty bean before filling.
            if (null == recordBean) {
                recordBean = new MaintainLogDetailBean();
            }
            recordBean.setManufactorId(strShop);
            recordBean.setVehicleId(strVbiId);
            recordBean.setEnterTime(StrUtil.getDefaultValue(tvEnterTime.getText()));
            // The submitted maintain type comes from the displayed text, not from strMaintType:
            // "维修" gives "1", "保养" gives "2" and "维保" gives "3". A facility order shows "维修" and
            // so submits "1". Any other text leaves the previous value.
            switch (tvRepairType.getText().toString()) {
                case "维修":
                    recordBean.setMaintainType("1");
                    break;
                case "保养":
                    recordBean.setMaintainType("2");
                    break;
                case "维保":
                    recordBean.setMaintainType("3");
                    break;
            }
            if (orderTypeDictListBean != null) {
                recordBean.setMaintainOrderType(orderTypeDictListBean.getDataCode());
            }
            // Other assets submit an empty mileage.
            if (tvAssetType.getText().toString().equals(assetTypes.get(1))) {
                recordBean.setMaintainMileage("");
            } else {
                recordBean.setMaintainMileage(etNowMile.getText().toString());
            }
            // Free-text fields are copied as typed, and an unset completion time is sent as an
            // empty string.
            recordBean.setApplyUserName(etSendPeople.getText().toString());
            recordBean.setApplyUserPhone(etSendPhone.getText().toString());
            recordBean.setMaintainUserName(etRepairPeople.getText().toString());
            recordBean.setFinishDate(tvDoneTime.getText().toString());

            // Builds the image list. Facility images keep urls that start with "http" and pass
            // others through ImageUtils.urlPath. Vehicle grids 0, 1 and 2 each contribute their
            // first image, with types "21", "22" and "23". Grid 3 images carry no type and go
            // through ImageUtils.urlPath whatever their url.
            List<MaintainLogDetailBean.MaintainImgListBean> imgBeans = new ArrayList<>();
            if (tvAssetType.getText().toString().equals(assetTypes.get(1))) {
                if (photoAdapterFacility != null && CollectionUtils.isNotEmpty(photoAdapterFacility.getList())) {
                    for (LocalMedia localMedia : photoAdapterFacility.getList()) {
                        MaintainLogDetailBean.MaintainImgListBean imgListBean = new MaintainLogDetailBean.MaintainImgListBean();
                        imgListBean.setImgName(localMedia.getText());
                        if (localMedia.getPathUrl().startsWith("http")) {
                            imgListBean.setImgUrl(localMedia.getPathUrl());
                        } else {
                            imgListBean.setImgUrl(ImageUtils.urlPath(localMedia.getPathUrl()));
                        }
                        imgBeans.add(imgListBean);
                    }
                }
            } else {
                MaintainLogDetailBean.MaintainImgListBean imgListBean0 = new MaintainLogDetailBean.MaintainImgListBean();
                if (CollectionUtils.isNotEmpty(photoAdapter0.getList())) {
                    imgListBean0.setImgType("21");
                    imgListBean0.setImgName(photoAdapter0.getList().get(0).getText());
                    if (photoAdapter0.getList().get(0).getPathUrl().startsWith("http")) {
                        imgListBean0.setImgUrl(photoAdapter0.getList().get(0).getPathUrl());
                    } else {
                        imgListBean0.setImgUrl(ImageUtils.urlPath(photoAdapter0.getList().get(0).getPathUrl()));
                    }
                    imgBeans.add(imgListBean0);
                }

                MaintainLogDetailBean.MaintainImgListBean imgListBean1 = new MaintainLogDetailBean.MaintainImgListBean();
                if (CollectionUtils.isNotEmpty(photoAdapter1.getList())) {
                    imgListBean1.setImgType("22");
                    imgListBean1.setImgName(photoAdapter1.getList().get(0).getText());
                    if (photoAdapter1.getList().get(0).getPathUrl().startsWith("http")) {
                        imgListBean1.setImgUrl(photoAdapter1.getList().get(0).getPathUrl());
                    } else {
                        imgListBean1.setImgUrl(ImageUtils.urlPath(photoAdapter1.getList().get(0).getPathUrl()));
                    }
                    imgBeans.add(imgListBean1);
                }

                MaintainLogDetailBean.MaintainImgListBean imgListBean2 = new MaintainLogDetailBean.MaintainImgListBean();
                if (CollectionUtils.isNotEmpty(photoAdapter2.getList())) {
                    imgListBean2.setImgType("23");
                    imgListBean2.setImgName(photoAdapter2.getList().get(0).getText());
                    if (photoAdapter2.getList().get(0).getPathUrl().startsWith("http")) {
                        imgListBean2.setImgUrl(photoAdapter2.getList().get(0).getPathUrl());
                    } else {
                        imgListBean2.setImgUrl(ImageUtils.urlPath(photoAdapter2.getList().get(0).getPathUrl()));
                    }
                    imgBeans.add(imgListBean2);
                }

                if (photoAdapter3 != null && !ObjectUtils.isEmpty(photoAdapter3.getList())) {
                    for (LocalMedia localMedia : photoAdapter3.getList()) {
                        MaintainLogDetailBean.MaintainImgListBean imgListBean = new MaintainLogDetailBean.MaintainImgListBean();
                        imgListBean.setImgName(localMedia.getText());
                        imgListBean.setImgUrl(ImageUtils.urlPath(localMedia.getPathUrl()));
                        imgBeans.add(imgListBean);
                    }
                }
            }

            recordBean.setMaintainImgList(imgBeans);

            // Copies the displayed mileage text, which includes the "km" suffix when it came from
            // "codeGetSingleVehInfo".
            for (OrderBasicInfoBean orderBasicInfoBean : basicInfoAdapter.getData()) {
                if (orderBasicInfoBean.getName().equals("上次保养里程")) {
                    recordBean.setOldMaintainMileage(orderBasicInfoBean.getValue());
                } else if (orderBasicInfoBean.getName().equals("上次进厂里程")) {
                    recordBean.setOldEnterMileage(orderBasicInfoBean.getValue());
                }
            }

            // Equipment type is "2" for other assets and "1" for vehicles; setBaseValue reads the
            // same codes when loading.
            String equipmentType = "1";
            if (tvAssetType.getText().toString().equals(assetTypes.get(1))) {
                equipmentType = "2";
            }
            recordBean.setEquipmentType(equipmentType);

            // The tag tells the next screen how it was reached: 0 for a bean without an id, 1 for
            // an edit started from tvModel, 3 for one started from tvIsSubmit, and 2 otherwise.
            // "type" 0 is added only for other assets.
            Bundle bundle = new Bundle();
            if (TextUtils.isEmpty(recordBean.getId())) {
                bundle.putInt("tag", 0);
            } else if (tvDelete.getVisibility() == View.VISIBLE) {
                bundle.putInt("tag", 1);
            } else if (isEditMode) {
                bundle.putInt("tag", 3);
            } else {
                bundle.putInt("tag", 2);
            }
            if (TextUtils.equals("其他资产", tvAssetType.getText().toString())) {
                bundle.putInt("type", 0);
            }
            bundle.putSerializable("baseBean", recordBean);
            Intent intent = new Intent(this, AddOrderRecordNextActivity.class);
            intent.putExtras(bundle);
            // onActivityResult matches request code 136 and closes this screen when the next one
            // returns RESULT_OK.
            startActivityForResult(intent, 136);
        }
    }

    /**
     * Opens the photo source menu. On the first call the dialog is built, shown, and only then
     * given menuList; later calls just show it.
     */
    private void showCommonBottomChooseDialog() {
        if (null == commonBottomChooseDialog) {
            commonBottomChooseDialog = new CommonBottomChooseDialog(atys);
            commonBottomChooseDialog.setOnItemClickLister(position -> {
                // How many images the source may return: one for grids 0 to 2, and the remaining
                // room for grids 3 and 4. For example, 58 photos in grid 3 leave 2.
                int typeCount = 1;
                if (photoTag == 3) {
                    typeCount = 60 - CollectionUtils.size(photoAdapter3.getList());
                } else if (photoTag == 4) {
                    typeCount = 15 - CollectionUtils.size(photoAdapterFacility.getList());
                }
                // Position 0 opens the in-app picture list through ARouter with type 6 and the
                // remaining count. Position 1 takes a camera photo. Position 2 opens the album
                // selector with typeCount.
                if (position == 0) {
                    ARouter.getInstance()
                            .build("/home/pictureListActivity")
                            .withInt("type", 6)
                            .withInt("max", typeCount)
                            .navigation(this);
                } else if (position == 1) {
                    takeSystemPhoto();
                } else if (position == 2) {
                    selectPhotoFromAlbum(ImageSelectorActivity.createIntent(atys, typeCount, 1, false, true, true));
                }
            });
            commonBottomChooseDialog.show();
            commonBottomChooseDialog.setList(menuList);
        } else {
            commonBottomChooseDialog.show();
        }
    }

    /**
     * Copies a loaded order into the form in this order: id and toggles, asset type, shop, order
     * type, asset and base rows, entry time, repair type, text fields, completion time, photos,
     * then the required markers. A null bean changes nothing.
     */
    private void setBaseValue(MaintainLogDetailBean bean) {
        if (null == bean) {
            return;
        }
        id_2 = bean.getId();

        // An order with a process id cannot be edited through tvModel.
        if (!TextUtils.isEmpty(bean.getProcessId())){
            tvModel.setVisibility(View.GONE);
        }

        // An isSubmit of "1" shows the resubmit toggle.
        if (TextUtils.equals(bean.getIsSubmit(), "1")) {
            tvIsSubmit.setVisibility(View.VISIBLE);
        }

        // Equipment type "2" switches the labels and mileage row to the other-asset layout. The
        // dialog selection is synced only when the dialog has data.
        if (bean.getEquipmentType().equals("2")) {
            tvAssetType.setText(assetTypes.get(1));
            if (dialogAssetType != null && !ObjectUtils.isEmpty(dialogAssetType.getData())) {
                dialogAssetType.setSelectPosition(1);
            }
            linMile.setVisibility(View.GONE);
            tvCarMessage.setText("设备信息");
            tvLicenceText.setText("设施名称");
        } else {
            tvAssetType.setText(assetTypes.get(0));
            if (dialogAssetType != null && !ObjectUtils.isEmpty(dialogAssetType.getData())) {
                dialogAssetType.setSelectPosition(0);
            }
            linMile.setVisibility(View.VISIBLE);
            tvCarMessage.setText("车辆信息");
            tvLicenceText.setText("车牌号");
        }

        // Shop name and id come from the nested shop entity; if the shop dialog is already loaded,
        // its selection follows.
        if (bean.getSysManufactorEntity() != null) {
            tvShop.setText(bean.getSysManufactorEntity().getName());
            strShop = bean.getSysManufactorEntity().getId();
            if (dialogShop != null && dialogShop.getData() != null) {
                for (int i = 0; i < dialogShop.getData().size(); i++) {
                    if (strShop.equals(dialogShop.getData().get(i).getId())) {
                        dialogShop.setSelectPosition(i);
                    }
                }
            }
        }

        // The order type is rebuilt from the stored code and name instead of being looked up in
        // orderTypeList, so a code outside that list still shows its name.
        String orderTypeId = bean.getMaintainOrderType();
        String orderTypeName = bean.getMaintainOrderTypeName();
        if (!TextUtils.isEmpty(orderTypeId)) {
            orderTypeDictListBean = new DictListBean(orderTypeId, orderTypeName);
            tvOrderType.setText(StrUtil.getDefaultValue(orderTypeName));
        }

        if (bean.getVehcileBean() != null) {
            strVbiId = bean.getVehcileBean().getId();
            tvLicence.setText(bean.getVehcileBean().getVbiLicense());
            if (!TextUtils.isEmpty(bean.getVehcileBean().getManufacturingNo()) && !TextUtils.isEmpty(bean.getVehcileBean().getVbiLicense())) {
                tvLicence.setText(bean.getVehcileBean().getManufacturingNo() + "(" + bean.getVehcileBean().getVbiLicense() + ")");
            } else if (!TextUtils.isEmpty(bean.getVehcileBean().getManufacturingNo())) {
                tvLicence.setText(bean.getVehcileBean().getManufacturingNo());
            } else if (!TextUtils.isEmpty(bean.getVehcileBean().getVbiLicense())) {
                tvLicence.setText(bean.getVehcileBean().getVbiLicense());
            } else {
                tvLicence.setText("");
            }
            // Reselects the loaded asset in dialogLicence, whichever kind of rows it currently
            // holds.
            if (dialogLicence != null && dialogLicence.getData() != null) {
                for (int i = 0; i < dialogLicence.getData().size(); i++) {
                    if (dialogLicence.getData().get(i) instanceof DriverAllVehListBean) {
                        DriverAllVehListBean vehListBean = (DriverAllVehListBean) dialogLicence.getData().get(i);
                        if (strVbiId.equals(vehListBean.getVbiId())) {
                            dialogLicence.setSelectPosition(i);
                        }
                    } else if (dialogLicence.getData().get(i) instanceof MaintFacilityListBean) {
                        MaintFacilityListBean facilityListBean = (MaintFacilityListBean) dialogLicence.getData().get(i);
                        if (strVbiId.equals(facilityListBean.getId())) {
                            dialogLicence.setSelectPosition(i);
                        }
                    }
                }
            }
            if (basicInfoAdapter == null) {
                initBasciInfoAdapter();
            }
            // Rebuilds the base rows from the nested vehicle bean. Facility orders get seven rows,
            // with the status mapped as in the facility detail reply; vehicle orders get six.
            List<OrderBasicInfoBean> orderBasicInfoBeans = new ArrayList<>();
            if (bean.getEquipmentType().equals("2")) {
                orderBasicInfoBeans.add(new OrderBasicInfoBean("单号", bean.getMaintainOrderNum()));
                orderBasicInfoBeans.add(new OrderBasicInfoBean("设施名称", bean.getVehcileBean().getVbiLicense()));
                orderBasicInfoBeans.add(new OrderBasicInfoBean("资产编号", bean.getVehcileBean().getManufacturingNo()));
                orderBasicInfoBeans.add(new OrderBasicInfoBean("设施类型", bean.getVehcileBean().getVehTypeName()));
                if ("0".equals(bean.getVehcileBean().getEnableFlag())) {
                    orderBasicInfoBeans.add(new OrderBasicInfoBean("设施状态", "在用"));
                } else if ("1".equals(bean.getVehcileBean().getEnableFlag())) {
                    orderBasicInfoBeans.add(new OrderBasicInfoBean("设施状态", "停用"));
                } else if ("2".equals(bean.getVehcileBean().getEnableFlag())) {
                    orderBasicInfoBeans.add(new OrderBasicInfoBean("设施状态", "报废"));
                } else if ("3".equals(bean.getVehcileBean().getEnableFlag())) {
                    orderBasicInfoBeans.add(new OrderBasicInfoBean("设施状态", "维修"));
                } else {
                    orderBasicInfoBeans.add(new OrderBasicInfoBean("设施状态", ""));
                }
                orderBasicInfoBeans.add(new OrderBasicInfoBean("所属项目", bean.getVehcileBean().getProjectName()));
                orderBasicInfoBeans.add(new OrderBasicInfoBean("上次维修时间", bean.getVehcileBean().getLastEnterTime()));
            } else {
                orderBasicInfoBeans.add(new OrderBasicInfoBean("单号", bean.getMaintainOrderNum()));
                orderBasicInfoBeans.add(new OrderBasicInfoBean("车型", bean.getVehcileBean().getVehTypeName()));
                orderBasicInfoBeans.add(new OrderBasicInfoBean("公司", bean.getVehcileBean().getProjectName()));
                orderBasicInfoBeans.add(new OrderBasicInfoBean("车辆归属", bean.getVehcileBean().getVehGroupName()));
                orderBasicInfoBeans.add(new OrderBasicInfoBean("上次保养里程", bean.getVehcileBean().getLastMaintainMileage()));
                orderBasicInfoBeans.add(new OrderBasicInfoBean("上次进厂里程", bean.getVehcileBean().getLastEnterMileage()));
            }
            basicInfoAdapter.setNewData(orderBasicInfoBeans);
        } else {
            strVbiId = "";
            tvLicence.setText("");
            if (dialogLicence != null && dialogLicence.getData() != null) {
                dialogLicence.setSelectPosition(-1);
            }
            if (basicInfoAdapter == null) {
                initBasciInfoAdapter();
            }
            if (basicInfoAdapter != null) {
                // 保留单号，清空其余信息
                for (OrderBasicInfoBean orderBasicInfoBean : basicInfoAdapter.getData()) {
                    if (!"单号".equals(orderBasicInfoBean.getName())) {
                        orderBasicInfoBean.setValue("");
                    }
                }
                basicInfoAdapter.notifyDataSetChanged();
            }
        }

        // The entry time needs at least 16 characters. Its fields are cut at fixed positions (year
        // 0–4, month 5–7, day 8–10, hour 11–13, minute 14–16), so the picker opens on the stored
        // time. A shorter or null value clears the text and seeds the picker with the current
        // time.
        if ((bean.getEnterTime() == null) || (bean.getEnterTime().length() < 16)) {
            tvEnterTime.setText("");
            pickerYearEnter = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("yyyy")));
            pickerMonthEnter = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("MM")));
            pickerDayEnter = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("dd")));
            pickerHourEnter = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("HH")));
            pickerMinuteEnter = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("mm")));
        } else {
            tvEnterTime.setText(bean.getEnterTime());
            pickerYearEnter = Integer.parseInt(bean.getEnterTime().substring(0, 4));
            pickerMonthEnter = Integer.parseInt(bean.getEnterTime().substring(5, 7));
            pickerDayEnter = Integer.parseInt(bean.getEnterTime().substring(8, 10));
            pickerHourEnter = Integer.parseInt(bean.getEnterTime().substring(11, 13));
            pickerMinuteEnter = Integer.parseInt(bean.getEnterTime().substring(14, 16));
        }

        // Maps the stored maintain type to a picker index: "1" to 0, "2" to 1 and "3" to 2. Null
        // or any other value gives -1, which clears the selection. Other assets fix the type to
        // "维修" with strMaintType "0".
        int repairType = 0;
        if (TextUtils.equals(bean.getEquipmentType(), "2")) {
            tvRepairType.setEnabled(false);
            strMaintType = "0";
            tvRepairType.setText("维修");
            if (dialogRepairType != null && !ObjectUtils.isEmpty(dialogRepairType.getData())) {
                for (int i = 0; i < dialogRepairType.getData().size(); i++) {
                    if (dialogRepairType.getData().get(i).equals("维修")) {
                        dialogRepairType.setSelectPosition(i);
                    }
                }
            }
        } else {
            tvRepairType.setEnabled(true);
            strMaintType = bean.getMaintainType();
            String maintainType = bean.getMaintainType();
            if (maintainType != null) {
                switch (maintainType) {
                    case "1":
                        repairType = 0;
                        tvRepairType.setText("维修");
                        break;
                    case "2":
                        repairType = 1;
                        tvRepairType.setText("保养");
                        break;
                    case "3":
                        repairType = 2;
                        tvRepairType.setText("维保");
                        break;
                    default:
                        repairType = -1;
                        break;
                }
            } else {
                repairType = -1;
            }
            if (dialogRepairType != null) {
                dialogRepairType.setSelectPosition(repairType);
            }
        }

        // The text watchers ignore these changes when the fields are disabled, so clear buttons
        // stay hidden in read-only mode.
        etNowMile.setText(StrUtil.getDefaultValue(bean.getMaintainMileage()));
        etSendPeople.setText(bean.getApplyUserName());
        etSendPhone.setText(bean.getApplyUserPhone());
        etRepairPeople.setText(bean.getMaintainUserName());

        // The completion time is parsed the same way; a shorter or null value leaves the text and
        // picker fields unchanged.
        if (bean.getFinishDate() != null && bean.getFinishDate().length() >= 16) {
            tvDoneTime.setText(bean.getFinishDate());
            pickerYearDone = Integer.parseInt(bean.getFinishDate().substring(0, 4));
            pickerMonthDone = Integer.parseInt(bean.getFinishDate().substring(5, 7));
            pickerDayDone = Integer.parseInt(bean.getFinishDate().substring(8, 10));
            pickerHourDone = Integer.parseInt(bean.getFinishDate().substring(11, 13));
            pickerMinuteDone = Integer.parseInt(bean.getFinishDate().substring(14, 16));
        }

        // Facility photos: the grid is emptied, then filled from images with a non-empty url,
        // captioned with their stored names.
        if (bean.getEquipmentType().equals("2")) {
            linPhoto.setVisibility(View.GONE);
            rvPhotoFacility.setVisibility(View.VISIBLE);

            photoAdapterFacility.setHintDefault("请输入描述");
            photoAdapterFacility.setTextDefault("");
            photoAdapterFacility.setTextEnable(false);
            photoAdapterFacility.setDeleteEnable(false);
            photoAdapterFacility.getList().clear();
            photoAdapterFacility.notifyDataSetChanged();
            if (bean.getMaintainImgList() != null) {
                for (MaintainLogDetailBean.MaintainImgListBean imgBean : bean.getMaintainImgList()) {
                    if (TextUtils.isEmpty(imgBean.getImgUrl())) {
                        continue;
                    }
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(imgBean.getImgUrl());
                    localMedia.setText(imgBean.getImgName());
                    photoAdapterFacility.getList().add(localMedia);
                    photoAdapterFacility.notifyDataSetChanged();
                }
            }
        } else {
            linPhoto.setVisibility(View.VISIBLE);
            rvPhotoFacility.setVisibility(View.GONE);

            photoAdapter0.setTextEnable(false);
            photoAdapter0.setDeleteEnable(false);
            photoAdapter0.getList().clear();
            photoAdapter0.notifyDataSetChanged();

            photoAdapter1.setTextEnable(false);
            photoAdapter1.setDeleteEnable(false);
            photoAdapter1.getList().clear();
            photoAdapter1.notifyDataSetChanged();

            photoAdapter2.setTextEnable(false);
            photoAdapter2.setDeleteEnable(false);
            photoAdapter2.getList().clear();
            photoAdapter2.notifyDataSetChanged();

            photoAdapter3.setHintDefault("请输入描述");
            photoAdapter3.setTextDefault("");
            photoAdapter3.setTextEnable(false);
            photoAdapter3.setDeleteEnable(false);
            photoAdapter3.getList().clear();
            photoAdapter3.notifyDataSetChanged();

            // Vehicle photos are routed by image type: "21", "22" and "23" fill grids 0, 1 and 2
            // with their fixed captions, and any other or null type goes to grid 3 with its stored
            // name. Images without a url are skipped.
            if (bean.getMaintainImgList() != null) {
                for (MaintainLogDetailBean.MaintainImgListBean imgBean : bean.getMaintainImgList()) {
                    if (TextUtils.isEmpty(imgBean.getImgUrl())) {
                        continue;
                    }
                    if ((imgBean.getImgType() != null) && imgBean.getImgType().equals("21")) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPathUrl(imgBean.getImgUrl());
                        localMedia.setText(photoAdapter0.getTextDefault());
                        photoAdapter0.getList().add(localMedia);
                        photoAdapter0.notifyDataSetChanged();
                    } else if ((imgBean.getImgType() != null) && imgBean.getImgType().equals("22")) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPathUrl(imgBean.getImgUrl());
                        localMedia.setText(photoAdapter1.getTextDefault());
                        photoAdapter1.getList().add(localMedia);
                        photoAdapter1.notifyDataSetChanged();
                    } else if ((imgBean.getImgType() != null) && imgBean.getImgType().equals("23")) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPathUrl(imgBean.getImgUrl());
                        localMedia.setText(photoAdapter2.getTextDefault());
                        photoAdapter2.getList().add(localMedia);
                        photoAdapter2.notifyDataSetChanged();
                    } else {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPathUrl(imgBean.getImgUrl());
                        localMedia.setText(imgBean.getImgName());
                        photoAdapter3.getList().add(localMedia);
                        photoAdapter3.notifyDataSetChanged();
                    }
                }
            }
        }

        // Repair type "1" removes the required stars; other values leave the labels as they are.
        if (TextUtils.equals(bean.getRepairType(), "1")) {
            enterTimeTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            nowMileTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Requests the order detail by id_2; the reply arrives as "codeProxyMaintainLogDetail".
     */
    private void getDetailInfo() {
        MaintainLogDetailParam param = new MaintainLogDetailParam();
        param.setId(id_2);
        HttpParams mHttpParams = new HttpParams(ApiUrls.MAINTAIN_LOG_URL);
        mHttpParams.put("maintainParam", JSON.toJSONString(param));
        mPresenter.proxyMaintainLogDetail(mHttpParams);
    }

    /**
     * Unfiltered vehicle list with isShowNoTerminal set to true; the reply code is "carList".
     */
    private void getCarList() {
        HttpParams mHttpParams = new HttpParams(ApiUrls.ALL_VEH_LIST);
        mHttpParams.put("isShowNoTerminal", true);
        mPresenter.getAllVehList(mHttpParams, "carList");
    }

    /**
     * The same list filtered by the search text in "keywordsExtend"; the reply code is "carLists".
     */
    private void getCarLists(String text) {
        HttpParams mHttpParams = new HttpParams(ApiUrls.ALL_VEH_LIST);
        mHttpParams.put("isShowNoTerminal", true);
        mHttpParams.put("keywordsExtend", text);
        mPresenter.getAllVehLists(mHttpParams, "carLists");
    }

    /**
     * Facility list for the stored project. Its only caller runs when assetTypes.get(1) is
     * selected, so equipmentType is "2"; the reply code is "facilityList".
     */
    private void getFacilityList() {
        MaintFacilityParam param = new MaintFacilityParam();
        param.setProjectId(Storage.getInstance().getProjectId());
        String equipmentType = "1";
        if (tvAssetType.getText().toString().equals(assetTypes.get(1))) {
            equipmentType = "2";
        }
        param.setEquipmentType(equipmentType);
        HttpParams mHttpParams = new HttpParams(ApiUrls.MAINTAIN_LOG_URL);
        mHttpParams.put("maintainParam", JSON.toJSONString(param));
        mPresenter.getFacilityList(mHttpParams, "facilityList");
    }

    /**
     * Facility search with the same parameters plus the search text as vbiLicense; the reply code
     * is "facilityLists".
     */
    private void getFacilityLists(String text) {
        MaintFacilityParam param = new MaintFacilityParam();
        param.setProjectId(Storage.getInstance().getProjectId());
        String equipmentType = "1";
        if (tvAssetType.getText().toString().equals(assetTypes.get(1))) {
            equipmentType = "2";
        }
        param.setEquipmentType(equipmentType);
        param.setVbiLicense(text);
        HttpParams mHttpParams = new HttpParams(ApiUrls.MAINTAIN_LOG_URL);
        mHttpParams.put("maintainParam", JSON.toJSONString(param));
        mPresenter.getFacilityLists(mHttpParams, "facilityLists");
    }

    /**
     * Facility detail by id; the reply arrives as "codeFacilityDetail".
     */
    private void getFacilityDetails(String id) {
        MaintFacilityParam param = new MaintFacilityParam();
        param.setId(id);
        String equipmentType = "1";
        if (tvAssetType.getText().toString().equals(assetTypes.get(1))) {
            equipmentType = "2";
        }
        param.setEquipmentType(equipmentType);
        HttpParams mHttpParams = new HttpParams(ApiUrls.MAINTAIN_LOG_URL);
        mHttpParams.put("maintainParam", JSON.toJSONString(param));
        mPresenter.getFacilityDetails(mHttpParams);
    }

    /**
     * Entry-time picker, preselected with the stored entry fields.
     */
    private void showPickerEnter() {
        DateTimePicker pvTime = new DateTimePicker(this, DateTimePicker.HOUR_24);

        PickerUtils.setDatePickerType(this, pvTime);

        // 取消、确定按钮文字
        pvTime.setCancelText("取消");
        pvTime.setSubmitText("确定");

        // 尺寸、字号与颜色
        pvTime.setGravity(Gravity.BOTTOM);
        pvTime.setContentPadding(10, 0);
        pvTime.setTextSize(16);
        pvTime.setCancelTextSize(16);
        pvTime.setTitleTextSize(16);
        pvTime.setSubmitTextSize(16);
        pvTime.setTitleTextColor(ContextCompat.getColor(this, R.color.base_color_666666));
        pvTime.setCancelTextColor(ContextCompat.getColor(this, R.color.base_color_main_color));
        pvTime.setDividerColor(ContextCompat.getColor(this, R.color.base_color_e6e6e6));
        pvTime.setLabelTextColor(ContextCompat.getColor(this, R.color.base_color_main_color));
        pvTime.setTextColor(ContextCompat.getColor(this, R.color.base_color_e6e6e6));
        pvTime.setSubmitTextColor(ContextCompat.getColor(this, R.color.base_color_main_color));
        pvTime.setTopLineColor(ContextCompat.getColor(this, R.color.base_color_999999));

        // 可选范围：当前年份前后十年
        pvTime.setDateRangeStart(getIntDate("yyyy") - 10, 1, 1);
        pvTime.setTimeRangeStart(0, 0);
        pvTime.setDateRangeEnd(getIntDate("yyyy") + 10, 1, 1);
        pvTime.setTimeRangeEnd(23, 59);

        // 默认选中的时间
        pvTime.setSelectedItem(pickerYearEnter, pickerMonthEnter, pickerDayEnter, pickerHourEnter, pickerMinuteEnter);

        pvTime.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // Joins the picked values into "year-month-day hour:minute:00". If a completion
                // time exists and is earlier than this time, the pick is refused with a toast and
                // nothing changes. For example, entry 10:00 against completion 09:30 on the same
                // day is refused.
                String time = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00";
                if (!tvDoneTime.getText().toString().equals("")) {
                    Date date = new Date(TimeUtils.string2Millis(time));
                    Date dateDone = new Date(TimeUtils.string2Millis(tvDoneTime.getText().toString()));
                    if (dateDone.before(date)) {
                        ToastUtils.show("进厂时间不能晚于完工时间");
                        return;
                    }
                }
                // Only an accepted pick updates the stored fields, so the next opening starts from
                // it.
                pickerYearEnter = Integer.parseInt(year);
                pickerMonthEnter = Integer.parseInt(month);
                pickerDayEnter = Integer.parseInt(day);
                pickerHourEnter = Integer.parseInt(hour);
                pickerMinuteEnter = Integer.parseInt(minute);
                tvEnterTime.setText(time);
            }
        });
        pvTime.show();
        PickerUtils.setPickerTypeface(pvTime);
    }

    /**
     * Completion-time picker with the same range and its own preselected fields, but without the
     * styling calls.
     */
    private void showPickerDone() {
        DateTimePicker pvTime = new DateTimePicker(this, DateTimePicker.HOUR_24);

        PickerUtils.setDatePickerType(this, pvTime);

        // 取消、确定按钮文字
        pvTime.setCancelText("取消");
        pvTime.setSubmitText("确定");

        pvTime.setContentPadding(10, 0);

        // 可选范围：当前年份前后十年
        pvTime.setDateRangeStart(getIntDate("yyyy") - 10, 1, 1);
        pvTime.setTimeRangeStart(0, 0);
        pvTime.setDateRangeEnd(getIntDate("yyyy") + 10, 1, 1);
        pvTime.setTimeRangeEnd(23, 59);

        // 默认选中的时间
        pvTime.setSelectedItem(pickerYearDone, pickerMonthDone, pickerDayDone, pickerHourDone, pickerMinuteDone);

        pvTime.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                String time = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00";
                // A completion time before the entry time is refused. An equal time is accepted,
                // because Date.before returns false for equal dates.
                if (!tvEnterTime.getText().toString().equals("")) {
                    Date dateEnter = new Date(TimeUtils.string2Millis(tvEnterTime.getText().toString()));
                    Date date = new Date(TimeUtils.string2Millis(time));
                    if (date.before(dateEnter)) {
                        ToastUtils.show("完工时间不能早于进厂时间");
                        return;
                    }
                }
                pickerYearDone = Integer.parseInt(year);
                pickerMonthDone = Integer.parseInt(month);
                pickerDayDone = Integer.parseInt(day);
                pickerHourDone = Integer.parseInt(hour);
                pickerMinuteDone = Integer.parseInt(minute);
                tvDoneTime.setText(time);
            }
        });
        pvTime.show();
        PickerUtils.setPickerTypeface(pvTime);
    }

    /**
     * Formats the current date with the pattern and parses the result as an int; for example,
     * "yyyy" yields the current year.
     */
    private int getIntDate(String format) {
        return Integer.parseInt(new SimpleDateFormat(format).format(new Date()));
    }

    /**
     * Builds the preview list from vehicle grids 0 to 3 in that order. Each new item holds only
     * the url passed through ImageUtils.urlPath, or else the compressed path. Items with neither
     * are skipped, and the facility grid is not included.
     */
    private List<LocalMedia> getPhotos() {
        List<LocalMedia> localMedias = new ArrayList<>();
        //车辆整体照
        if (photoAdapter0 != null && photoAdapter0.getList() != null) {
            for (LocalMedia localMedia : photoAdapter0.getList()) {
                if (!TextUtils.isEmpty(localMedia.getPathUrl())) {
                    LocalMedia localMedia1 = new LocalMedia();
                    localMedia1.setPathUrl(ImageUtils.urlPath(localMedia.getPathUrl()));
                    localMedias.add(localMedia1);
                } else if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                    LocalMedia localMedia1 = new LocalMedia();
                    localMedia1.setCompressPath(localMedia.getCompressPath());
                    localMedias.add(localMedia1);
                }
            }
        }
        //里程表照
        if (photoAdapter1 != null && photoAdapter1.getList() != null) {
            for (LocalMedia localMedia : photoAdapter1.getList()) {
                if (!TextUtils.isEmpty(localMedia.getPathUrl())) {
                    LocalMedia localMedia1 = new LocalMedia();
                    localMedia1.setPathUrl(ImageUtils.urlPath(localMedia.getPathUrl()));
                    localMedias.add(localMedia1);
                } else if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                    LocalMedia localMedia1 = new LocalMedia();
                    localMedia1.setCompressPath(localMedia.getCompressPath());
                    localMedias.add(localMedia1);
                }
            }
        }
        //签字照
        if (photoAdapter2 != null && photoAdapter2.getList() != null) {
            for (LocalMedia localMedia : photoAdapter2.getList()) {
                if (!TextUtils.isEmpty(localMedia.getPathUrl())) {
                    LocalMedia localMedia1 = new LocalMedia();
                    localMedia1.setPathUrl(ImageUtils.urlPath(localMedia.getPathUrl()));
                    localMedias.add(localMedia1);
                } else if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                    LocalMedia localMedia1 = new LocalMedia();
                    localMedia1.setCompressPath(localMedia.getCompressPath());
                    localMedias.add(localMedia1);
                }
            }
        }
        //图片描述
        if (photoAdapter3 != null && photoAdapter3.getList() != null) {
            for (LocalMedia localMedia : photoAdapter3.getList()) {
                if (!TextUtils.isEmpty(localMedia.getPathUrl())) {
                    LocalMedia localMedia1 = new LocalMedia();
                    localMedia1.setPathUrl(ImageUtils.urlPath(localMedia.getPathUrl()));
                    localMedias.add(localMedia1);
                } else if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                    LocalMedia localMedia1 = new LocalMedia();
                    localMedia1.setCompressPath(localMedia.getCompressPath());
                    localMedias.add(localMedia1);
                }
            }
        }
        return localMedias;
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Closes this screen when AddOrderRecordNextActivity, started with request 136, returns
     * RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 136) {
            finish();
        }
    }

    /**
     * EventBus handler. Event -1251 carries a list of UploadBean, and each url is added to the
     * grid named by photoTag with the same captions as the "photo" reply. Event -1163 replaces
     * recordBean without redrawing the form.
     */
    @Subscribe
    public void syncBean(AnyEventType eventType) {
        if (eventType.getEventCode() == -1251) {
            List<UploadBean> uploadBeans = (List<UploadBean>) eventType.getAnyData();
            if (uploadBeans.size() == 0) {
                return;
            }
            for (UploadBean uploadBean : uploadBeans) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPathUrl(uploadBean.getUrl());
                if (photoTag == 0) {
                    localMedia.setText(photoAdapter0.getTextDefault());
                    localMedia.setTextEnable(false);
                    photoAdapter0.getList().add(localMedia);
                    photoAdapter0.notifyDataSetChanged();
                } else if (photoTag == 1) {
                    localMedia.setText(photoAdapter1.getTextDefault());
                    localMedia.setTextEnable(false);
                    photoAdapter1.getList().add(localMedia);
                    photoAdapter1.notifyDataSetChanged();
                } else if (photoTag == 2) {
                    localMedia.setText(photoAdapter2.getTextDefault());
                    localMedia.setTextEnable(false);
                    photoAdapter2.getList().add(localMedia);
                    photoAdapter2.notifyDataSetChanged();
                } else if (photoTag == 3) {
                    localMedia.setText(photoAdapter3.getTextCallback());
                    localMedia.setTextEnable(true);
                    photoAdapter3.getList().add(localMedia);
                    photoAdapter3.notifyDataSetChanged();
                } else if (photoTag == 4) {
                    localMedia.setText(photoAdapterFacility.getTextCallback());
                    localMedia.setTextEnable(true);
                    photoAdapterFacility.getList().add(localMedia);
                    photoAdapterFacility.notifyDataSetChanged();
                }
            }
        } else if (eventType.getEventCode() == -1163) {
            recordBean = (MaintainLogDetailBean) eventType.getAnyData();
        }
    }

    /**
     * Balances the EventBus registration made in initEventAndData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * The presenter used for every request here; its replies come back through showResult.
     */
    @Override
    protected IMaintenanceContract.Presenter initPresenter() {
        return new MaintenancePresenter(this);
    }

}
