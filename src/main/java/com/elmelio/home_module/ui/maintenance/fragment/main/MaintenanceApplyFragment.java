/*
 * Builds and submits a maintenance application for a vehicle or other asset: equipment type,
 * vehicle or asset, repair shop, order type, a description and photos in four grids. Presenter
 * replies arrive in showResult keyed by a message string, which fills the selection dialogs and
 * opens them. Photos come from activity results, EventBus events or upload replies, and photoTag,
 * set when a grid's add button is tapped, routes each to its grid. With an id argument the form
 * loads an existing record and finishes the host activity after submitting; without one it is
 * cleared for a new entry. Continuous location supplies the coordinates single-photo uploads need.
 */
package com.elmelio.home_module.ui.maintenance.fragment.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.upload.GridPhotoAdapter1;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.LocationServiceUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.IPermissionService;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.permiss.UtilPermission;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.amap.commons.LocationError;
import com.elmelio.common_library.widgets.amap.location.ILocationListener;
import com.elmelio.common_library.widgets.amap.location.LocationUtil;
import com.elmelio.common_library.widgets.dialog.BottomChooseDialogs;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.maintenance.presenter.IMaintenanceContract;
import com.elmelio.home_module.ui.maintenance.presenter.MaintenancePresenter;
import com.elmelio.network_library.model.ApplyMaintainBean;
import com.elmelio.network_library.model.DriverAllVehListBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.MaintFacilityListBean;
import com.elmelio.network_library.model.MaintFacilityParam;
import com.elmelio.network_library.model.MaintainDetailBean;
import com.elmelio.network_library.model.OrderApproveBean;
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
import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permission.PermissionUtils2;

import widget.ToastUtils;
/**
 * Acts as the presenter's view: every request sent from here is answered through
 * showResult(Object, String), so a new request needs a message key with a matching branch there or
 * its reply is ignored.
 */
public class MaintenanceApplyFragment extends BaseFragment<IMaintenanceContract.Presenter> implements IMaintenanceContract.View {

    @BindView(R2.id.tv_plate)
    TextView tvPlate;
    @BindView(R2.id.tv_shop)
    TextView tvShop;
    @BindView(R2.id.et_desc)
    EditText etDesc;
    @BindView(R2.id.countTextView)
    TextView countTextView;
    @BindView(R2.id.rv_photo_0)
    RecyclerView rvPhoto0;
    @BindView(R2.id.rv_photo_1)
    RecyclerView rvPhoto1;
    @BindView(R2.id.rv_photo_2)
    RecyclerView rvPhoto2;
    @BindView(R2.id.rv_photo_3)
    RecyclerView rvPhoto3;
    private String TAG = MaintenanceApplyFragment.class.getSimpleName();

    /* 车辆编号 */
    private String strVbiId = "";

    /**
     * Holds either vehicle rows or facility rows depending on the equipment type. initPlate
     * replaces it whenever the type changes, so its data starts empty again and the next tap on
     * the plate field runs a fresh query instead of showing rows of the wrong kind.
     */
    private MySelectDialog dialogPlate;
    private MySelectDialog<ManufactorListBean.RowsBean> dialogShop;
    /**
     * Grids 0 to 2 each take one required photo (overall vehicle, odometer, maintained part) with
     * a fixed caption; grid 3 takes up to nine extra photos, each needing its own caption before
     * submit.
     */
    private GridPhotoAdapter1 photoAdapter0, photoAdapter1, photoAdapter2, photoAdapter3;
    /**
     * Shop picked in dialogShop, or built from the loaded record in edit mode; only its id is
     * submitted, as manufactorId, and it is also used to preselect the row when the shop list is
     * reshown.
     */
    private ManufactorListBean.RowsBean rowsBean;
    /**
     * Record id from the arguments. A non-empty value means edit mode: the shop is locked, details
     * load in isStart, the in-app picture route gets type 9 instead of 5, and a successful submit
     * finishes the activity instead of clearing the form.
     */
    String id;

    @BindView(R2.id.typeTextView)
    TextView typeTextView;
    @BindView(R2.id.tv_client)
    TextView tvClient;
    @BindView(R2.id.tv_plate_title)
    TextView tvPlateTitle;
    @BindView(R2.id.tv_type)
    TextView tvType;
    @BindView(R2.id.photoLinearLayout)
    LinearLayout photoLinearLayout;
    @BindView(R2.id.imageRightImageView)
    ImageView imageRightImageView;
    /**
     * Fixed order types; the code of the chosen entry is sent as maintainOrderType. New forms
     * start on the first entry, code 1, while edit mode starts with none selected.
     */
    private List<DictListBean> orderTypeList = Arrays.asList(
            new DictListBean("1", "三包外"),
            new DictListBean("2", "三包内"),
            new DictListBean("3", "自主维修")
    );

    /**
     * Whether the photo section is expanded; it starts true, so the first tap on the header
     * collapses the section and switches the arrow to the down icon.
     */
    private boolean isEx = true;


    /**
     * 图片标签
     */
    private int photoTag = -1;

    /**
     * Request code passed to the camera route. onActivityResult accepts its reply only with result
     * code 1, not RESULT_OK, and reads an UploadBean from the data extra.
     */
    private int PHOTO_TAG = 90;
    /**
     * Location-permission prompt, created at most once by the location failure callback; onResume
     * shows it again after the permission is granted, so it must not be reset to null elsewhere.
     */
    private PubDialog dialogs = null;
    /**
     * Set when the user must grant location in system settings, or when a photo upload finds no
     * stored coordinates; onResume clears it and requests the location permission again.
     */
    private boolean settingUpTag = false;
    /**
     * Counts successful location fixes; continuous updates stop once it passes 6. It is never
     * reset, so the counter keeps growing across pause and resume.
     */
    private int locationTag = 0;
    private LocationUtil locationUtils;

    /**
     * Built by saveDate2Bean, sent by orderSubmit and kept afterwards, so the forced-commit prompt
     * in onMandatory can resend the same data; it is set back to null after a successful new-form
     * submit.
     */
    private ApplyMaintainBean submitBean;
    /**
     * Current equipment type. Code 2 switches the plate label, the dialog hint and the list query
     * to assets; any other code uses vehicles.
     */
    private DictListBean typeDictListBean;
    /**
     * Set for new forms in doBusiness or by the order type dialog; saveDate2Bean refuses to build
     * the request while it is null, so in edit mode the user has to pick one first.
     */
    private DictListBean orderTypeDictListBean;
    private List<DictListBean> typeDictListBeans;
    private MySelectDialog<DictListBean> typeDialog;
    private MySelectDialog<DictListBean> dialogOrderType;
    /**
     * Camera file paths read by onActivityResult for request code 67, one per grid, chosen by
     * photoTag.
     */
    private String cameraPath0;
    private String cameraPath1;
    private String cameraPath2;
    private String cameraPath3;
    /**
     * Status of the most recent submit, stored by orderSubmit and forwarded with event -1205 when
     * a new-form submit succeeds.
     */
    private String taskStatus;

    /**
     * Stores the id only when it is non-empty; otherwise the fragment has no arguments, doBusiness
     * leaves id null and the form opens blank for a new application.
     */
    public static MaintenanceApplyFragment getInstance(String id) {
        MaintenanceApplyFragment fragment = new MaintenanceApplyFragment();
        if (!TextUtils.isEmpty(id)) {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Replaces the plate dialog so its hint, its rows and its query match the current equipment
     * type. The old dialog is dismissed before being dropped so it cannot stay on screen after the
     * swap.
     */
    private void initPlate() {
        if (dialogPlate != null) {
            if (dialogPlate.isShowing()) {
                dialogPlate.dismiss();
            }
            dialogPlate = null;
        }

        String hintText;
        // Assets (code 2) are searched by name or number; vehicles by factory number, asset
        // number, plate or driver name.
        if (typeDictListBean != null && TextUtils.equals(typeDictListBean.getDataCode(), "2")) {
            hintText = "资产名称/编号";
        } else {
            hintText = "出厂编号/资产编号/车牌/司机姓名";
        }

        // The new dialog has no data, which makes onPlate run a query on the next tap instead of
        // reshowing old rows.
        dialogPlate = new MySelectDialog(getContext());
        dialogPlate.setMultipleChoice(false);
        dialogPlate.setEtHintText(hintText);
        dialogPlate.setSearchShow(true);
        dialogPlate.setOnItemClickListener((adapter, data, position) -> {
            Object item = data.get(position);
            // Vehicle rows show "inner number(license)" when both parts exist, else whichever one
            // exists, else nothing; e.g. inner number P7 and license ABC123 give P7(ABC123). Their
            // vbiId becomes strVbiId.
            if (item instanceof DriverAllVehListBean) {
                DriverAllVehListBean driverAllVehListBean = (DriverAllVehListBean) data.get(position);
                if (!StringUtils.isEmpty(driverAllVehListBean.getProjectInnerNo()) && !StringUtils.isEmpty(driverAllVehListBean.getVehLicense())) {
                    tvPlate.setText(driverAllVehListBean.getProjectInnerNo() + "(" + driverAllVehListBean.getVehLicense() + ")");
                } else if (!StringUtils.isEmpty(driverAllVehListBean.getProjectInnerNo())) {
                    tvPlate.setText(driverAllVehListBean.getProjectInnerNo());
                } else if (!StringUtils.isEmpty(driverAllVehListBean.getVehLicense())) {
                    tvPlate.setText(driverAllVehListBean.getVehLicense());
                } else {
                    tvPlate.setText("");
                }
                strVbiId = driverAllVehListBean.getVbiId();
            } else if (item instanceof MaintFacilityListBean) {
                MaintFacilityListBean driverAllVehListBean = (MaintFacilityListBean) data.get(position);
                if (!StringUtils.isEmpty(driverAllVehListBean.getManufacturingNo()) && !StringUtils.isEmpty(driverAllVehListBean.getVbiLicense())) {
                    tvPlate.setText(driverAllVehListBean.getManufacturingNo() + "(" + driverAllVehListBean.getVbiLicense() + ")");
                } else if (!StringUtils.isEmpty(driverAllVehListBean.getManufacturingNo())) {
                    tvPlate.setText(driverAllVehListBean.getManufacturingNo());
                } else if (!StringUtils.isEmpty(driverAllVehListBean.getVbiLicense())) {
                    tvPlate.setText(driverAllVehListBean.getVbiLicense());
                } else {
                    tvPlate.setText("");
                }
                strVbiId = driverAllVehListBean.getId();
            }
        });

        // Every search reruns the query for the current type; the reply refills this same dialog
        // through showResult.
        dialogPlate.setOnSearchListener(s -> getCarList(s));
    }

    /**
     * 获取车牌列表
     *
     * @param searchData
     */
    private void getCarList(String searchData) {
        // Code 2 queries facilities of equipment type 2 in the current project, matching the
        // search text against vbiLicense; any other type queries all vehicles, including those
        // without a terminal, matching keywordsExtend. Null or empty search text sends no filter.
        // Replies arrive as facilityList or carList.
        if (typeDictListBean != null && TextUtils.equals(typeDictListBean.getDataCode(), "2")) {
            /* 获取设施列表 */
            MaintFacilityParam param = new MaintFacilityParam();
            param.setProjectId(Storage.getInstance().getProjectId());
            param.setEquipmentType("2");
            if (!TextUtils.isEmpty(searchData)) {
                param.setVbiLicense(searchData);
            }
            HttpParams params = new HttpParams(ApiUrls.MAINTAIN_URL);
            params.put("maintainParam", JSON.toJSONString(param));
            mPresenter.getFacilityLists(params, "facilityList");
        } else {
            /* 查询车辆列表 */
            HttpParams arg = new HttpParams(ApiUrls.ALL_VEH_LIST_URL);
            arg.put("isShowNoTerminal", true);
            if (!TextUtils.isEmpty(searchData)) {
                arg.put("keywordsExtend", searchData);
            }
            mPresenter.getAllVehLists(arg, "carList");
        }
    }

    /**
     * Creates the two equipment types and makes the first (vehicle, code 1) current, so
     * typeDictListBean is non-null from here on; initPlate relies on this when choosing its hint,
     * which is why doBusiness calls this first.
     */
    private void initTypeDialog() {
        typeDictListBeans = new ArrayList<>();
        DictListBean dictListBean0 = new DictListBean("1", "车辆");
        typeDictListBeans.add(dictListBean0);
        DictListBean dictListBean1 = new DictListBean("2", "其他资产");
        typeDictListBeans.add(dictListBean1);
        typeDictListBean = typeDictListBeans.get(0);
        typeTextView.setText(typeDictListBean.getDataName());

        typeDialog = new MySelectDialog<>(requireContext());
        typeDialog.setData(typeDictListBeans);
        typeDialog.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
                DictListBean dictListBean = typeDictListBeans.get(position);
                // Picking the type already in use returns early, keeping the chosen vehicle or
                // asset intact.
                if (TextUtils.equals(typeDictListBean.getDataCode(), dictListBean.getDataCode())) {
                    return;
                }
                // A different type clears strVbiId and the plate text, because a vehicle id means
                // nothing as an asset id and the reverse.
                typeDictListBean = dictListBean;
                strVbiId = null;
                tvPlate.setText("");
                typeTextView.setText(typeDictListBean.getDataName());
                if (TextUtils.equals(typeDictListBean.getDataCode(), "1")) {
                    tvPlateTitle.setText("车号/车牌");
                    tvPlate.setHint("请选择车辆");
                } else {
                    tvPlateTitle.setText("资产编号");
                    tvPlate.setHint("请选择资产");
                }
                // Rebuilds the plate dialog so the previous type's rows and hint are discarded.
                initPlate();
            }
        });
    }

    /**
     * Single-choice shop dialog without search; its rows arrive from getManufactorList under the
     * key codeManufactorList.
     */
    private void initShop() {
        dialogShop = new MySelectDialog<>(getContext());
        dialogShop.setMultipleChoice(false);
        dialogShop.setSearchShow(false);
        dialogShop.setOnItemClickListener((adapter, data, position) -> {
            // The picked row is kept whole in rowsBean; the field shows only its name, through
            // StrUtil.getDefaultValue.
            rowsBean = data.get(position);
            tvShop.setText(StrUtil.getDefaultValue(rowsBean.getName()));
        });
    }

    /**
     * Sets up one grid with the given column count and limit. Only the nine-photo grid gets
     * editable captions: for maxSelect 9 text is enabled on photoAdapter3, which in doBusiness is
     * the adapter passed with 9, and every other adapter has text disabled. Deletion is enabled on
     * all grids.
     */
    private void initPhoto(RecyclerView recyclerView, GridPhotoAdapter1 photoAdapter, String hintDefault, String textDefault, int cloumn, int maxSelect) {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), cloumn));
        photoAdapter.setHintDefault(hintDefault);
        photoAdapter.setTextDefault(textDefault);
        if (maxSelect == 9) {
            photoAdapter3.setTextEnable(true);
        } else {
            photoAdapter.setTextEnable(false);
        }
        photoAdapter.setMaxSelect(maxSelect);
        photoAdapter.setDeleteEnable(true);
        recyclerView.setAdapter(photoAdapter);
    }

    /**
     * Wires a grid's add and preview buttons. The add handler records the grid in photoTag before
     * opening any picker, because every result path in this class (activity results, upload
     * replies, EventBus events) uses photoTag to decide which grid receives the photo.
     */
    private void gridPhotoAdapterEvent(GridPhotoAdapter1 photoAdapter, int photoTag, int maxSelect) {
        photoAdapter.setOnAddListener(() -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            this.photoTag = photoTag;
            // The chooser opens only after the camera permission group is granted.
            PermissionUtils2.requestPermission(getContext(), getResources().getString(R.string.permission_camera), () -> {
                BottomChooseDialogs dialogs = new BottomChooseDialogs(getActivity());
                dialogs.show();
                dialogs.cameraText.setOnClickListener(v -> {
                    // The camera route returns through onActivityResult with request code
                    // PHOTO_TAG.
                    ARouter.getInstance().build("/common/CameraXPubActivity")
                            .withInt("setType", 1)
                            .withString("moduleType", "mtModule")
                            .navigation(getActivity(), PHOTO_TAG);
                    dialogs.dismiss();
                });
                dialogs.photoText.setOnClickListener(v -> {
                    // Grid 3 may pick as many photos as it still has room for, e.g. 4 already
                    // present gives 9 - 4 = 5; grids 0 to 2 pick exactly one.
                    if (photoTag == 3) {
                        int max = 9 - photoAdapter3.getList().size();
                        ImageSelectorActivity.start(getActivity(), max, 1, false, true, true);
                        dialogs.dismiss();
                    } else {
                        ImageSelectorActivity.start(getActivity(), 1, 1, false, true, true);
                        dialogs.dismiss();
                    }
                });

                dialogs.linAppPic.setVisibility(View.VISIBLE);
                dialogs.linAppPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same limit rule as the gallery; the picture list route gets type 5 for a
                        // new form and type 9 in edit mode.
                        int max = 1;
                        if (photoTag == 3) {
                            max = 9 - photoAdapter3.getList().size();
                        }

                        if (StringUtils.isEmpty(id)) {
                            Postcard postcard = ARouter.getInstance().build("/home/pictureListActivity");
                            postcard.withInt("type", 5);
                            postcard.withInt("max", max);
                            postcard.navigation(requireActivity());
                        } else {
                            Postcard postcard = ARouter.getInstance().build("/home/pictureListActivity");
                            postcard.withInt("type", 9);
                            postcard.withInt("max", max);
                            postcard.navigation(requireActivity());
                        }
                        dialogs.dismiss();
                    }
                });
            }, PermissionData.Group.CAMERA);
        });
        // Opens a viewer over the photos of all four grids, so the tapped photo's index inside its
        // own grid has to be mapped to its index in the combined list from getPhotos.
        photoAdapter.setOnPreviewListener(position -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            if (CollectionUtils.isNotEmpty(photoAdapter.getList())) {
                List<LocalMedia> locals = getPhotos();
                int position2 = -1;
                // Matches by url or by compressed path containment and keeps the last match; when
                // nothing matches, the viewer receives -1.
                for (int i = 0; i < locals.size(); i++) {
                    if ((!StringUtils.isEmpty(locals.get(i).getPathUrl()) && locals.get(i).getPathUrl().contains(photoAdapter.getList().get(position).getPathUrl())) ||
                            (!StringUtils.isEmpty(locals.get(i).getCompressPath()) && locals.get(i).getCompressPath().contains(photoAdapter.getList().get(position).getCompressPath()))) {
                        position2 = i;
                    }
                }
                new CommonImageDialog(getContext(), locals, position2).show();
            }
        });
    }

    /**
     * 获取显示中的所有图片
     *
     * @return
     */
    private List<LocalMedia> getPhotos() {
        // Copies grids 0 to 3, in that order, into new LocalMedia objects: a server url is passed
        // through ImageUtils.urlPath, otherwise the compressed local path is kept, and items with
        // neither are skipped. With 1, 1, 1 and 2 photos the result holds 5 entries, grid 3's at
        // indexes 3 and 4.
        List<LocalMedia> locals = new ArrayList<>();
        if (photoAdapter0 != null && photoAdapter0.getList() != null) {
            for (LocalMedia media : photoAdapter0.getList()) {
                if (!StringUtils.isEmpty(media.getPathUrl())) {
                    LocalMedia local = new LocalMedia();
                    local.setPathUrl(ImageUtils.urlPath(media.getPathUrl()));
                    locals.add(local);
                } else if (!StringUtils.isEmpty(media.getCompressPath())) {
                    LocalMedia local = new LocalMedia();
                    local.setCompressPath(media.getCompressPath());
                    locals.add(local);
                }
            }
        }

        if (photoAdapter1 != null && photoAdapter1.getList() != null) {
            for (LocalMedia media : photoAdapter1.getList()) {
                if (!StringUtils.isEmpty(media.getPathUrl())) {
                    LocalMedia local = new LocalMedia();
                    local.setPathUrl(ImageUtils.urlPath(media.getPathUrl()));
                    locals.add(local);
                } else if (!StringUtils.isEmpty(media.getCompressPath())) {
                    LocalMedia local = new LocalMedia();
                    local.setCompressPath(media.getCompressPath());
                    locals.add(local);
                }
            }
        }

        if (photoAdapter2 != null && photoAdapter2.getList() != null) {
            for (LocalMedia media : photoAdapter2.getList()) {
                if (!StringUtils.isEmpty(media.getPathUrl())) {
                    LocalMedia local = new LocalMedia();
                    local.setPathUrl(ImageUtils.urlPath(media.getPathUrl()));
                    locals.add(local);
                } else if (!StringUtils.isEmpty(media.getCompressPath())) {
                    LocalMedia local = new LocalMedia();
                    local.setCompressPath(media.getCompressPath());
                    locals.add(local);
                }
            }
        }

        if (photoAdapter3 != null && photoAdapter3.getList() != null) {
            for (LocalMedia media : photoAdapter3.getList()) {
                if (!StringUtils.isEmpty(media.getPathUrl())) {
                    LocalMedia local = new LocalMedia();
                    local.setPathUrl(ImageUtils.urlPath(media.getPathUrl()));
                    locals.add(local);
                } else if (!StringUtils.isEmpty(media.getCompressPath())) {
                    LocalMedia local = new LocalMedia();
                    local.setCompressPath(media.getCompressPath());
                    locals.add(local);
                }
            }
        }
        return locals;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_maintenance_apply;
    }

    /**
     * Left empty; the views are set up in doBusiness.
     */
    @Override
    public void initView(Bundle savedInstanceState, View mContentView) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected IMaintenanceContract.Presenter initPresenter() {
        return new MaintenancePresenter(getContext());
    }

    /**
     * Registers for EventBus here; onDestroy unregisters. In edit mode the shop field is disabled
     * and its arrow icon removed, so the shop can only come from the loaded record.
     */
    @Override
    public void doBusiness() {
        EventBusUtils.register(this);
        if (getArguments() != null) {
            id = getArguments().getString("id");
            if (!TextUtils.isEmpty(id)) {
                tvShop.setEnabled(false);
                tvShop.setCompoundDrawables(null, null, null, null);
            }
        }

        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the description length over 200, e.g. "abc" gives 3/200; the count is only
                // displayed.
                countTextView.setText(StrUtil.getDefaultValue(etDesc.getText()).length() + "/200");
            }
        });
        // Only new forms default the client to the logged-in employer name and the order type to
        // the first entry; edit mode takes the client from the loaded record.
        if (TextUtils.isEmpty(id)) {
            String employerName = Storage.getInstance().getLoginInfo().getEmployerName();
            tvClient.setText(employerName);
            orderTypeDictListBean = orderTypeList.get(0);
            tvType.setText(orderTypeDictListBean.getDataName());
        }

        // Order matters: initTypeDialog sets the current type that initPlate reads for its hint.
        initTypeDialog();
        initPlate();
        initShop();

        // Each adapter is assigned before initPhoto and gridPhotoAdapterEvent use it; grids 0 to 2
        // are one column with one photo each.
        photoAdapter0 = new GridPhotoAdapter1(getContext());
        initPhoto(rvPhoto0, photoAdapter0, "请输入描述", "车辆整体照", 1, 1);
        gridPhotoAdapterEvent(photoAdapter0, 0, 1);
        photoAdapter1 = new GridPhotoAdapter1(getContext());
        initPhoto(rvPhoto1, photoAdapter1, "请输入描述", "里程表照", 1, 1);
        gridPhotoAdapterEvent(photoAdapter1, 1, 1);
        photoAdapter2 = new GridPhotoAdapter1(getContext());
        initPhoto(rvPhoto2, photoAdapter2, "请输入描述", "维保部位照", 1, 1);
        gridPhotoAdapterEvent(photoAdapter2, 2, 1);
        photoAdapter3 = new GridPhotoAdapter1(getContext());
        // Grid 3 has three columns, nine photos and no default caption.
        initPhoto(rvPhoto3, photoAdapter3, "请输入描述", "", 3, 9);
        gridPhotoAdapterEvent(photoAdapter3, 3, 9);
    }

    /**
     * In edit mode, requests the record details, which return as codeAuditDetail and fill the form
     * through setDefaultValue. In both modes it then starts or restarts location.
     */
    @Override
    public void isStart() {
        if (!TextUtils.isEmpty(id)) {
            OrderApproveBean param = new OrderApproveBean();
            if (!TextUtils.isEmpty(id)) {
                param.setId(id);
            }
            HttpParams params = new HttpParams(ApiUrls.MAINTAIN_URL);
            params.put("maintainParam", JSON.toJSONString(param));
            mPresenter.auditDetail(params);
        }
        locationUtils();
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void showError(String info) {

    }

    @Override
    public void showResult(Object object) {

    }

    /**
     * Dispatches presenter replies by their message key; keys without a branch here are ignored.
     */
    @Override
    public void showResult(Object object, String msg) {
        // Single upload: only the first returned item is used, and it goes to the grid chosen by
        // photoTag. Grids 0 to 2 take their default caption, locked; grid 3 takes the adapter's
        // text callback as an editable caption.
        if (msg.equals("photo")) {
            if (object == null) {
                return;
            }

            List<UploadBean> list = (List<UploadBean>) object;
            if (list.size() == 0) {
                return;
            }
            UploadBean item = list.get(0);

            LocalMedia media = new LocalMedia();
            media.setPathUrl(item.getUrl());
            if (this.photoTag == 0) {
                media.setText(photoAdapter0.getTextDefault());
                media.setTextEnable(false);
                photoAdapter0.getList().add(media);
                photoAdapter0.notifyDataSetChanged();
            } else if (this.photoTag == 1) {
                media.setText(photoAdapter1.getTextDefault());
                media.setTextEnable(false);
                photoAdapter1.getList().add(media);
                photoAdapter1.notifyDataSetChanged();
            } else if (this.photoTag == 2) {
                media.setText(photoAdapter2.getTextDefault());
                media.setTextEnable(false);
                photoAdapter2.getList().add(media);
                photoAdapter2.notifyDataSetChanged();
            } else if (this.photoTag == 3) {
                media.setText(photoAdapter3.getTextCallback());
                media.setTextEnable(true);
                photoAdapter3.getList().add(media);
                photoAdapter3.notifyDataSetChanged();
            }

            // Runs after a single-photo reply that reached this point; an empty reply returns
            // before it.
            FileUtil.RemoveFile();
        } else if ("uploadPhotos".equals(msg)) {
            List<UploadBean> list = (List<UploadBean>) object;
            if (ObjectUtils.isEmpty(list)) {
                return;
            }

            if (this.photoTag == 3) {
                for (UploadBean item : list) {
                    LocalMedia media = new LocalMedia();
                    media.setPathUrl(item.getUrl());
                    if (list.size() == 1) {
                        media.setText(photoAdapter3.getTextCallback());
                    } else {
                        media.setText("");
                    }
                    media.setTextEnable(true);
                    photoAdapter3.getList().add(media);
                }
                photoAdapter3.notifyDataSetChanged();
            }

            FileUtil.RemoveFile();
        } else if (TextUtils.equals("carList", msg)) {
            List<DriverAllVehListBean> list = (List<DriverAllVehListBean>) object;
            // An empty list empties the dialog, so the next tap on the plate field queries again.
            if (ObjectUtils.isEmpty(list)) {
                ToastUtils.show("未查询到车辆列表");
                dialogPlate.setData(null);
            } else {
                dialogPlate.setData(list);
                /* 选中车辆 */
                if (!TextUtils.isEmpty(strVbiId)) {
                    for (int i = 0; i < list.size(); i++) {
                        DriverAllVehListBean item = list.get(i);
                        if (TextUtils.equals(item.getVbiId(), strVbiId)) {
                            dialogPlate.setSelectPosition(i);
                            break;
                        }
                    }
                }
                if (!dialogPlate.isShowing()) {
                    dialogPlate.show();
                }
            }
        } else if (TextUtils.equals("facilityList", msg)) {
            List<MaintFacilityListBean> list = (List<MaintFacilityListBean>) object;
            // Same flow as vehicles, matching facilities by id instead of vbiId.
            if (ObjectUtils.isEmpty(list)) {
                ToastUtils.show("未查询到设施列表");
                dialogPlate.setData(null);
            } else {
                dialogPlate.setData(list);
                /* 选中设施 */
                if (!TextUtils.isEmpty(strVbiId)) {
                    for (int i = 0; i < list.size(); i++) {
                        MaintFacilityListBean item = list.get(i);
                        if (TextUtils.equals(item.getId(), strVbiId)) {
                            dialogPlate.setSelectPosition(i);
                            break;
                        }
                    }
                }
                if (!dialogPlate.isShowing()) {
                    dialogPlate.show();
                }
            }
        } else if ("codeManufactorList".equals(msg)) {
            ManufactorListBean item = (ManufactorListBean) object;
            // An empty shop list only shows a toast; the dialog keeps whatever rows it had and is
            // not opened.
            if (ObjectUtils.isEmpty(item.getRows())) {
                ToastUtils.show("未查询到维修店面");
                return;
            }
            List<ManufactorListBean.RowsBean> list = item.getRows();
            dialogShop.setData(list);
            /* 选中店面 */
            if (rowsBean != null) {
                for (int i = 0; i < list.size(); i++) {
                    ManufactorListBean.RowsBean item1 = list.get(i);
                    if (TextUtils.equals(item1.getId(), rowsBean.getId())) {
                        dialogShop.setSelectPosition(i);
                        break;
                    }
                }
            }
            if (!dialogShop.isShowing()) {
                dialogShop.show();
            }
        } else if ("codeApplyMaintain".equals(msg)) {
            // New form: the fields, both list dialogs and all four grids are cleared so another
            // application can be entered, while the equipment type, order type and client stay as
            // chosen. Event -1152 is posted in both modes; -1205 carries the submitted status and
            // is posted only here.
            if (TextUtils.isEmpty(id)) {
                ToastUtils.show("提交成功");
                EventBusUtils.post(-1152, "");
                submitBean = null;
                tvPlate.setText("");
                strVbiId = "";
                dialogPlate.setData(new ArrayList<>());
                tvShop.setText("");
                dialogShop.setData(new ArrayList<>());
                etDesc.setText("");
                photoAdapter0.getList().clear();
                photoAdapter0.notifyDataSetChanged();
                photoAdapter1.getList().clear();
                photoAdapter1.notifyDataSetChanged();
                photoAdapter2.getList().clear();
                photoAdapter2.notifyDataSetChanged();
                photoAdapter3.getList().clear();
                photoAdapter3.notifyDataSetChanged();

                EventBusUtils.post(-1205, taskStatus);
            } else {
                // Edit mode finishes the host activity, when the context is one, instead of
                // clearing the form.
                EventBusUtils.post(-1152, "");
                if ("codeApplyMaintain".equals(msg)) {
                    Context context = getContext();
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        activity.finish();
                    }
                }
            }
        } else if (TextUtils.equals("codeAuditDetail", msg)) {
            if (object instanceof MaintainDetailBean) {
                MaintainDetailBean item = (MaintainDetailBean) object;
                setDefaultValue(item);
            }
        }
    }

    /**
     * Copies a loaded record into the form. Images are routed by imgType: 21, 22 and 23 go to
     * grids 0, 1 and 2 with their default captions, 0 goes to grid 3 with the stored name as an
     * editable caption, and any other type is skipped. Loaded images are appended to whatever the
     * grids already hold.
     */
    private void setDefaultValue(MaintainDetailBean item) {
        tvClient.setText(StrUtil.getDefaultValue(item.getApplyUserName()));

        for (MaintainDetailBean.RepairContentImgListBean item1 : item.getRepairContentImgList()) {
            String imgType = item1.getImgType();
            LocalMedia media = new LocalMedia();
            media.setPathUrl(item1.getImgUrl());
            if (TextUtils.equals(imgType, "21")) {
                media.setText(photoAdapter0.getTextDefault());
                media.setTextEnable(false);
                photoAdapter0.getList().add(media);
                photoAdapter0.notifyDataSetChanged();
            } else if (TextUtils.equals(imgType, "22")) {
                media.setText(photoAdapter1.getTextDefault());
                media.setTextEnable(false);
                photoAdapter1.getList().add(media);
                photoAdapter1.notifyDataSetChanged();
            } else if (TextUtils.equals(imgType, "23")) {
                media.setText(photoAdapter2.getTextDefault());
                media.setTextEnable(false);
                photoAdapter2.getList().add(media);
                photoAdapter2.notifyDataSetChanged();
            } else if (TextUtils.equals(imgType, "0")) {
                media.setText(StrUtil.getDefaultValue(item1.getImgName()));
                media.setTextEnable(true);
                photoAdapter3.getList().add(media);
                photoAdapter3.notifyDataSetChanged();
            }
        }

        // The description goes through setText, so the text watcher updates the counter.
        etDesc.setText(StrUtil.getDefaultValue(item.getMaintainContent()));

        MaintainDetailBean.SysManufactorEntityBean sysManufactorEntity = item.getSysManufactorEntity();
        // The shop is rebuilt from the record with id and name only, enough for submitting and for
        // preselecting it in the shop dialog.
        if (sysManufactorEntity != null) {
            rowsBean = new ManufactorListBean.RowsBean();
            rowsBean.setId(sysManufactorEntity.getId());
            rowsBean.setName(sysManufactorEntity.getName());
            tvShop.setText(StrUtil.getDefaultValue(rowsBean.getName()));
        }

        MaintainDetailBean.VehcileBeanBean vehcileBean = item.getVehcileBean();
        if (vehcileBean != null) {
            // The plate label always has the "number(license)" form here, with each part passed
            // through StrUtil.getDefaultValue, and the record's id becomes strVbiId.
            tvPlate.setText(StrUtil.getDefaultValue(vehcileBean.getManufacturingNo()) + "(" + StrUtil.getDefaultValue(vehcileBean.getVbiLicense()) + ")");
            strVbiId = vehcileBean.getId();
        }

        /* 设备类型：1 车辆，2 其他资产 */
        String equipmentType = item.getEquipmentType();
        // Codes other than 1 or 2 keep the current type, which is vehicle after initTypeDialog.
        if (TextUtils.equals(equipmentType, "1")) {
            typeDictListBean = typeDictListBeans.get(0);
        } else if (TextUtils.equals(equipmentType, "2")) {
            typeDictListBean = typeDictListBeans.get(1);
        }
        if (typeDictListBean != null) {
            if (TextUtils.equals(typeDictListBean.getDataCode(), "1")) {
                tvPlateTitle.setText("车号/车牌");
                tvPlate.setHint("请选择车辆");
            } else {
                tvPlateTitle.setText("资产编号");
                tvPlate.setHint("请选择资产");
            }
            typeTextView.setText(typeDictListBean.getDataName());
            // Rebuilds the plate dialog so its hint and query match the loaded type.
            initPlate();

            // Highlights the loaded type in the type dialog by matching codes.
            List<DictListBean> data = typeDialog.getData();
            for (int i = 0; i < data.size(); i++) {
                DictListBean dictListBean = data.get(i);
                if (TextUtils.equals(dictListBean.getDataCode(), typeDictListBean.getDataCode())) {
                    typeDialog.setSelectPosition(i);
                    break;
                }
            }
        }
    }

    private void orderSubmit(String taskStatus) {
        // Sends submitBean with the given status; storing taskStatus first lets the success branch
        // in showResult forward it. onMandatory calls this directly with 11, reusing the bean from
        // the last saveDate2Bean call.
        if (ObjectUtils.isEmpty(submitBean)) {
            ToastUtils.show("录入数据失败");
            return;
        }

        this.taskStatus = taskStatus;
        submitBean.setTaskStatus(taskStatus);
        HttpParams params = new HttpParams(ApiUrls.MAINTAIN_URL);
        params.put("maintainParam", JSON.toJSONString(submitBean));
        mPresenter.applyMaintain(params);
    }

    /**
     * 保存数据到Bean
     */
    private void saveDate2Bean(String taskStatus) {
        // Stops at the first failing check with a toast, in this order: client, plate, shop, order
        // type, then at least one photo in each of grids 0 to 2.
        if (TextUtils.isEmpty(tvClient.getText())) {
            ToastUtils.show("请选择送修人");
            return;
        }

        if (TextUtils.isEmpty(tvPlate.getText())) {
            if (typeDictListBean != null && TextUtils.equals(typeDictListBean.getDataCode(), "2")) {
                ToastUtils.show("请选择资产");
            } else {
                ToastUtils.show("请选择车辆");
            }
            return;
        }

        if (TextUtils.isEmpty(tvShop.getText())) {
            ToastUtils.show("请选择维修店面");
            return;
        }

        if (this.orderTypeDictListBean == null) {
            ToastUtils.show("请选择工单类型");
            return;
        }

        if (ObjectUtils.isEmpty(photoAdapter0.getList())) {
            ToastUtils.show("请上传车辆整体照");
            return;
        }

        if (ObjectUtils.isEmpty(photoAdapter1.getList())) {
            ToastUtils.show("请上传里程表照");
            return;
        }

        if (ObjectUtils.isEmpty(photoAdapter2.getList())) {
            ToastUtils.show("请上传维保部位照");
            return;
        }

        // A new bean is built on every pass. Each photo needs a url and a caption; grids 0 to 2
        // send types 21, 22 and 23 with fixed names.
        submitBean = new ApplyMaintainBean();
        List<ApplyMaintainBean.ApplyImgListBean> applyImgList = new ArrayList<>();
        for (LocalMedia media : photoAdapter0.getList()) {
            ApplyMaintainBean.ApplyImgListBean item = new ApplyMaintainBean.ApplyImgListBean();
            if (StringUtils.isEmpty(media.getPathUrl())) {
                ToastUtils.show("请上传车辆整体照");
                return;
            }

            if (StringUtils.isEmpty(media.getText())) {
                ToastUtils.show("请输入照片描述");
                return;
            }
            item.setImgUrl(ImageUtils.urlPath(media.getPathUrl()));
            item.setImgType(21);
            item.setImgName("车辆整体照");
            applyImgList.add(item);
        }

        for (LocalMedia media : photoAdapter1.getList()) {
            if (StringUtils.isEmpty(media.getPathUrl())) {
                ToastUtils.show("请上传里程表照");
                return;
            }

            if (StringUtils.isEmpty(media.getText())) {
                ToastUtils.show("请输入照片描述");
                return;
            }

            ApplyMaintainBean.ApplyImgListBean item = new ApplyMaintainBean.ApplyImgListBean();
            item.setImgUrl(ImageUtils.urlPath(media.getPathUrl()));
            item.setImgType(22);
            item.setImgName("里程表照");
            applyImgList.add(item);
        }

        for (LocalMedia media : photoAdapter2.getList()) {
            if (StringUtils.isEmpty(media.getPathUrl())) {
                ToastUtils.show("请上传维保部位照");
                return;
            }

            if (StringUtils.isEmpty(media.getText())) {
                ToastUtils.show("请输入照片描述");
                return;
            }

            ApplyMaintainBean.ApplyImgListBean item = new ApplyMaintainBean.ApplyImgListBean();
            item.setImgUrl(ImageUtils.urlPath(media.getPathUrl()));
            item.setImgType(23);
            item.setImgName("维保部位照");
            applyImgList.add(item);
        }

        // Extra photos send their caption as the image name and set no image type.
        for (LocalMedia media : photoAdapter3.getList()) {
            if (StringUtils.isEmpty(media.getPathUrl())) {
                ToastUtils.show("照片路径不能为空");
                return;
            }

            if (StringUtils.isEmpty(media.getText())) {
                ToastUtils.show("请输入照片描述");
                return;
            }

            ApplyMaintainBean.ApplyImgListBean item = new ApplyMaintainBean.ApplyImgListBean();
            item.setImgUrl(ImageUtils.urlPath(media.getPathUrl()));
            item.setImgName(media.getText());
            applyImgList.add(item);
        }

        // strVbiId is sent as vehicleId for vehicles and facilities alike; type, shop and order
        // type are added only when chosen.
        submitBean.setVehicleId(strVbiId);
        if (typeDictListBean != null) {
            submitBean.setEquipmentType(typeDictListBean.getDataCode());
        }
        if (rowsBean != null) {
            submitBean.setManufactorId(rowsBean.getId());
        }
        if (orderTypeDictListBean != null) {
            submitBean.setMaintainOrderType(orderTypeDictListBean.getDataCode());
        }
        submitBean.setMaintainContent(StrUtil.getDefaultValue(etDesc.getText()));
        submitBean.setApplyImgList(applyImgList);

        // A non-empty id makes the request update the existing record.
        if (!TextUtils.isEmpty(id)) {
            submitBean.setId(id);
        }

        orderSubmit(taskStatus);
    }

    /**
     * Uploads one picture. If the stored longitude or latitude is 0 it shows a toast, sets
     * settingUpTag and calls onResume, which asks for location permission again, and nothing is
     * uploaded. Otherwise the file is compressed and sent with isShow 1 or 0 (callers pass true
     * for request code 67, false for 66), the stored address, the employer name and the current
     * time; the reply arrives as photo.
     */
    private void handlePhoto(boolean isShow, String num) {
        if (StringUtils.isEmpty(num)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        // Coordinates come from what the location callback last stored in Storage.
        LocationInfo location = Storage.getInstance().getLocationInfo();
        if (location.getLon() == 0 || location.getLat() == 0) {
            ToastUtils.show("上传图片需要经纬度，请允许使用您的定位服务。");
            settingUpTag = true;
            onResume();
            return;
        }
        MLog.e(TAG, "============handlePhoto============");
        // The progress dialog is closed in both compression callbacks.
        getDialog(getString(R.string.dialog_compress)).show();
        LuBanUtils.getInstance().compress(getContext(), num, 100, new LuBanUtils.LuBanCallbackListener() {

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getResources().getString(R.string.zip_exception));
            }

            @Override
            public void onSuccess(File file) {
                getDialog().dismiss();
                MultipartBody.Part part = FileUtil.file2Part(file);
                HttpParams param = new HttpParams(ApiUrls.UPLOAD_URL);
                param.put("isShow", isShow ? "1" : "0");
                param.put("address", location.getAddress());
                param.put("userName", Storage.getInstance().getLoginInfo().getEmployerName());

                // Time is formatted as year-month-day hours:minutes, without seconds.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String photoTime = TimeUtils.getNowString(dateFormat);
                param.put("dateTime", photoTime);
                mPresenter.uploadPhoto(part, param, "photo");
            }
        });
    }

    @SuppressLint("CheckResult")
    private void handlePhoto1(List<String> num) {
        // Returns when the fragment is detached, since compression needs a context.
        if (getContext() == null) {
            return;
        }
        MLog.e(TAG, "开始压缩");
        getDialog(getString(R.string.dialog_compress)).show();
        // Several gallery picks are compressed and uploaded in one request without location
        // fields; the reply arrives as uploadPhotos, which only grid 3 accepts.
        LuBanUtils.getInstance().compress(getContext(), num, 200, new LuBanUtils.LuBanCallbackListener() {

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }

            @Override
            public void onSuccess(List<File> files) {
                getDialog().dismiss();

                // An empty file list uploads nothing, leaving the grids unchanged.
                if (CollectionUtils.isNotEmpty(files)) {
                    MLog.e(TAG, "开始压缩===结束");
                    List<MultipartBody.Part> list = FileUtil.file2Parts(files);
                    HttpParams param = new HttpParams(ApiUrls.UPLOAD_URL);
                    mPresenter.uploadPhotos(list, param, "uploadPhotos");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Request code 66 returns the picked file paths in outputList; an empty list only
            // shows a toast.
            if (requestCode == 66) {
                List<String> outputList = (List<String>) data.getSerializableExtra("outputList");
                if (ObjectUtils.isEmpty(outputList)) {
                    ToastUtils.show("图片选择失败");
                    return;
                }
                // One path is uploaded singly with isShow 0; more are sent as a batch through
                // handlePhoto1.
                if (outputList.size() == 1) {
                    String photoPath = outputList.get(0);
                    handlePhoto(false, photoPath);
                } else {
                    handlePhoto1(outputList);
                }
            } else if (requestCode == 67) {
                // Request code 67 uploads the camera path of the grid chosen by photoTag, with
                // isShow 1.
                if (photoTag == 0) {
                    handlePhoto(true, cameraPath0);
                } else if (photoTag == 1) {
                    handlePhoto(true, cameraPath1);
                } else if (photoTag == 2) {
                    handlePhoto(true, cameraPath2);
                } else if (photoTag == 3) {
                    handlePhoto(true, cameraPath3);
                }
            }
        }

        // The camera route returns an UploadBean whose url is added straight to the grid chosen by
        // photoTag, with no compression or upload here; an empty url only shows a toast.
        if (resultCode == 1 && requestCode == PHOTO_TAG) {
            if (data != null) {
                UploadBean bean = (UploadBean) data.getSerializableExtra("data");
                if (TextUtils.isEmpty(bean.getUrl())) {
                    ToastUtils.show("图片不存在");
                    return;
                }

                LocalMedia item = new LocalMedia();
                item.setPathUrl(bean.getUrl());
                if (this.photoTag == 0) {
                    item.setText(photoAdapter0.getTextDefault());
                    item.setTextEnable(false);
                    photoAdapter0.getList().add(item);
                    photoAdapter0.notifyDataSetChanged();
                } else if (this.photoTag == 1) {
                    item.setText(photoAdapter1.getTextDefault());
                    item.setTextEnable(false);
                    photoAdapter1.getList().add(item);
                    photoAdapter1.notifyDataSetChanged();
                } else if (this.photoTag == 2) {
                    item.setText(photoAdapter2.getTextDefault());
                    item.setTextEnable(false);
                    photoAdapter2.getList().add(item);
                    photoAdapter2.notifyDataSetChanged();
                } else if (this.photoTag == 3) {
                    item.setText(photoAdapter3.getTextCallback());
                    item.setTextEnable(true);
                    photoAdapter3.getList().add(item);
                    photoAdapter3.notifyDataSetChanged();
                }
            }
        }
    }

    @OnClick(R2.id.imageLinearLayout)
    void imageLinearLayoutOnClick() {
        // Flips the expanded state and shows or hides the photo section with the matching arrow
        // icon.
        isEx = !isEx;
        if (isEx) {
            photoLinearLayout.setVisibility(View.VISIBLE);
            imageRightImageView.setImageResource(R.mipmap.icon_up3);
        } else {
            photoLinearLayout.setVisibility(View.GONE);
            imageRightImageView.setImageResource(R.mipmap.icon_down3);
        }
    }

    /**
     * 定位
     */
    private void locationUtils() {
        // Creates the location helper once and starts continuous updates; later calls only restart
        // it.
        if (locationUtils == null) {
            locationUtils = new LocationUtil(new ILocationListener() {
                @Override
                public void gaodeLocationSuccessful(AMapLocation h5AMapLocation) {
                    // Each successful fix is stored in Storage as JSON, which handlePhoto reads
                    // for coordinates and address.
                    if (h5AMapLocation != null && h5AMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        MLog.e("========定位成功！！==========");
                        LocationInfo item = new LocationInfo();
                        item.setErrorCode(h5AMapLocation.getErrorCode());
                        item.setErrorMsg(LocationError.errorMsg(h5AMapLocation.getErrorCode()));
                        item.setLat(h5AMapLocation.getLatitude());
                        item.setLon(h5AMapLocation.getLongitude());
                        item.setProvinceName(h5AMapLocation.getProvince());
                        item.setCityName(h5AMapLocation.getCity());
                        item.setDistrictName(h5AMapLocation.getDistrict());
                        item.setAddress(h5AMapLocation.getAddress());

                        item.setDistrictName(h5AMapLocation.getDistrict());
                        item.setStreet(h5AMapLocation.getStreet());
                        item.setStreetNum(h5AMapLocation.getStreetNum());

                        Storage.getInstance().setLocationInfo(JSON.toJSONString(item));

                        // After the seventh successful fix the counter is 7, which passes 6, so
                        // updates stop; since the counter is never reset, after onResume restarts
                        // them the next successful fix stops them again.
                        locationTag++;
                        if (locationTag > 6) {
                            locationUtils.stopContinueLocation();
                        }
                    } else if (h5AMapLocation != null) {
                        // A permission failure gets its own message; other failures show the error
                        // code and info.
                        if (h5AMapLocation.getErrorCode() == AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION) {
                            ToastUtils.show("缺少定位权限、未开启定位服务！");
                        } else {
                            ToastUtils.show("定位失败location Error, ErrCode:"
                                    + h5AMapLocation.getErrorCode() + ", errInfo:"
                                    + h5AMapLocation.getErrorInfo());
                        }
                    }
                }

                @Override
                public void gaodeLocationFailt() {
                    // The prompt is created only once; later failures reuse it and do not show it
                    // again here.
                    if (dialogs == null) {
                        dialogs = new PubDialog(getActivity(), true);
                        dialogs.show();
                        dialogs.setTitle("当前缺少定位权限").setMessage("请允许使用您的定位服务，方便您正常使用当前功能").setConfirmCallback(new PubDialog.PubDialogCallback() {
                            @Override
                            public void onConfirmListener() {
                                dialogs.dismiss();
                                // After the permission is granted, the GPS settings are opened if
                                // GPS is off; if the user must go to system settings, settingUpTag
                                // makes onResume ask again.
                                UtilPermission.requestPermission(getActivity(), getResources().getString(R.string.permission_location), new IPermissionService() {
                                    @Override
                                    public void Successful() {
                                        if (!LocationServiceUtils.getGpsStatus(getActivity())) {
                                            LocationServiceUtils.getToOpenGps(getActivity());
                                        }
                                    }

                                    @Override
                                    public void settingUp() {
                                        settingUpTag = true;
                                    }
                                }, PermissionData.Group.LOCATION);
                            }
                        });
                    }

                }
            }, 2);
            locationUtils.startContinueLocation();
        } else {
            if (locationUtils != null) {
                locationUtils.startContinueLocation();
            }
        }
    }

    @Override
    public void onPause() {
        // Updates stop while paused; onResume starts them again.
        if (locationUtils != null) {
            locationUtils.stopContinueLocation();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Restarts location if the helper exists; before isStart has run it is still null and
        // nothing starts.
        if (locationUtils != null) {
            locationUtils.startContinueLocation();
        }
        // The flag is cleared before asking, so one pending request is made per resume; a grant
        // shows the location prompt again if it was created.
        if (settingUpTag) {
            settingUpTag = false;
            UtilPermission.requestPermission(getActivity(), getResources().getString(R.string.permission_location), new IPermissionService() {
                @Override
                public void Successful() {
                    if (dialogs != null) dialogs.show();
                }

                @Override
                public void settingUp() {
                    settingUpTag = true;
                }
            }, PermissionData.Group.LOCATION);
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Releases the location helper and the EventBus registration made in doBusiness.
        if (locationUtils != null) {
            locationUtils.onDestroy();
        }

        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMandatory(AnyEventType msg) {
        // Handles event -1165 only while resumed, so an instance not in front shows no prompt. The
        // event data is the prompt text; confirming marks submitBean as a forced commit and
        // resends it with status 11, while cancelling only closes the dialog.
        if (msg.getEventCode() == -1165) {
            if (isResumed()) {
                String data = (String) msg.getAnyData();
                PubDialog dialog = new PubDialog(getContext());
                dialog.setTitle("温馨提示").setMessage(data).setConfirm("是").setCancel("否").setConfirmCallback(() -> {
                    dialog.dismiss();
                    if (submitBean != null) {
                        submitBean.setIsForceCommit("1");
                    }
                    orderSubmit("11");
                }).setCancelCallback(() -> {
                    dialog.dismiss();
                });
                dialog.show();
            }
        }
    }

    /**
     * 照片回调
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType msg) {
        // Photos picked on other screens arrive here; each one is appended to the grid chosen by
        // photoTag, which still names the grid whose add button opened that screen.
        if (-1252 == msg.getEventCode()) {
            List<UploadBean> data = (List<UploadBean>) msg.getAnyData();
            for (UploadBean bean : data) {
                LocalMedia item = new LocalMedia();
                item.setPathUrl(bean.getUrl());
                if (this.photoTag == 0) {
                    item.setText(photoAdapter0.getTextDefault());
                    item.setTextEnable(false);
                    photoAdapter0.getList().add(item);
                    photoAdapter0.notifyDataSetChanged();
                } else if (this.photoTag == 1) {
                    item.setText(photoAdapter1.getTextDefault());
                    item.setTextEnable(false);
                    photoAdapter1.getList().add(item);
                    photoAdapter1.notifyDataSetChanged();
                } else if (this.photoTag == 2) {
                    item.setText(photoAdapter2.getTextDefault());
                    item.setTextEnable(false);
                    photoAdapter2.getList().add(item);
                    photoAdapter2.notifyDataSetChanged();
                } else if (this.photoTag == 3) {
                    item.setText(photoAdapter3.getTextCallback());
                    item.setTextEnable(true);
                    photoAdapter3.getList().add(item);
                    photoAdapter3.notifyDataSetChanged();
                }
            }
        } else if (-1250 == msg.getEventCode()) {
            List<UploadBean> data = (List<UploadBean>) msg.getAnyData();
            for (UploadBean bean : data) {
                LocalMedia item = new LocalMedia();
                item.setPathUrl(bean.getUrl());
                if (this.photoTag == 0) {
                    item.setText(photoAdapter0.getTextDefault());
                    item.setTextEnable(false);
                    photoAdapter0.getList().add(item);
                    photoAdapter0.notifyDataSetChanged();
                } else if (this.photoTag == 1) {
                    item.setText(photoAdapter1.getTextDefault());
                    item.setTextEnable(false);
                    photoAdapter1.getList().add(item);
                    photoAdapter1.notifyDataSetChanged();
                } else if (this.photoTag == 2) {
                    item.setText(photoAdapter2.getTextDefault());
                    item.setTextEnable(false);
                    photoAdapter2.getList().add(item);
                    photoAdapter2.notifyDataSetChanged();
                } else if (this.photoTag == 3) {
                    item.setText(photoAdapter3.getTextCallback());
                    item.setTextEnable(true);
                    photoAdapter3.getList().add(item);
                    photoAdapter3.notifyDataSetChanged();
                }
            }
        } else if (-1240 == msg.getEventCode()) {
            // Single photo; an empty url only shows a toast and adds nothing.
            UploadBean bean = (UploadBean) msg.getAnyData();
            if (TextUtils.isEmpty(bean.getUrl())) {
                ToastUtils.show("图片不存在");
                return;
            }

            LocalMedia item = new LocalMedia();
            item.setPathUrl(bean.getUrl());
            if (this.photoTag == 0) {
                item.setText(photoAdapter0.getTextDefault());
                item.setTextEnable(false);
                photoAdapter0.getList().add(item);
                photoAdapter0.notifyDataSetChanged();
            } else if (this.photoTag == 1) {
                item.setText(photoAdapter1.getTextDefault());
                item.setTextEnable(false);
                photoAdapter1.getList().add(item);
                photoAdapter1.notifyDataSetChanged();
            } else if (this.photoTag == 2) {
                item.setText(photoAdapter2.getTextDefault());
                item.setTextEnable(false);
                photoAdapter2.getList().add(item);
                photoAdapter2.notifyDataSetChanged();
            } else if (this.photoTag == 3) {
                item.setText(photoAdapter3.getTextCallback());
                item.setTextEnable(true);
                photoAdapter3.getList().add(item);
                photoAdapter3.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R2.id.tv_plate)
    void onPlate() {
        // An empty dialog triggers a query with no search text, and the dialog opens when the
        // reply arrives; otherwise the cached rows are shown again.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (ObjectUtils.isEmpty(dialogPlate.getData())) {
            getCarList(null);
        } else {
            dialogPlate.show();
        }
    }

    @OnClick(R2.id.tv_shop)
    void onShop() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Builds the shop dialog if needed, then queries the shops of the current project only
        // when it has no rows yet.
        if (dialogShop == null) {
            initShop();
        }
        if (ObjectUtils.isEmpty(dialogShop.getData())) {
            ShopBean param = new ShopBean();
            param.setProjectId(Storage.getInstance().getProjectId());
            HttpParams p = new HttpParams(ApiUrls.MAINTAIN_URL);
            p.put("maintainParam", JSON.toJSONString(param));
            mPresenter.getManufactorList(p);
        } else {
            dialogShop.show();
        }
    }

    @OnClick(R2.id.tv_submit)
    void onSubmit() {
        // Submit sends status 11, save sends 10; both go through the same checks in saveDate2Bean.
        saveDate2Bean("11");
    }

    /**
     * Public so the host can trigger a save with status 10.
     */
    public void save() {
        saveDate2Bean("10");
    }

    @OnClick(R2.id.typeTextView)
    void onTypeClick() {
        // Opens the type dialog and highlights the current type by matching codes.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (typeDialog == null) {
            initTypeDialog();
        }
        typeDialog.show();
        if (typeDictListBean == null) {
            return;
        }
        for (int i = 0; i < typeDictListBeans.size(); i++) {
            DictListBean item = typeDictListBeans.get(i);
            if (typeDictListBean != null && TextUtils.equals(typeDictListBean.getDataCode(), item.getDataCode())) {
                typeDialog.setSelectPosition(i);
            }
        }
    }

    @OnClick(R2.id.tv_type)
    void onType() {
        // Creates the order type dialog once; each pick replaces orderTypeDictListBean and its
        // label, and reopening highlights the current entry.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (dialogOrderType == null) {
            dialogOrderType = new MySelectDialog<>(requireContext());
            dialogOrderType.setData(orderTypeList);
            dialogOrderType.setOnItemClickListener((adapter, data, position) -> {
                orderTypeDictListBean = orderTypeList.get(position);
                tvType.setText(orderTypeDictListBean.getDataName());
            });
        }
        dialogOrderType.show();
        for (int i = 0; i < orderTypeList.size(); i++) {
            if (orderTypeDictListBean != null && TextUtils.equals(orderTypeDictListBean.getDataCode(), orderTypeList.get(i).getDataCode())) {
                dialogOrderType.setSelectPosition(i);
            }
        }
    }

    /**
     * 获取编辑状态
     *
     * @return
     */
    public boolean getEditState() {
        // Reports whether anything has been entered: true if the plate, shop or description has
        // text or any grid holds a photo. The client name and the type choices are not checked,
        // since new forms fill them by default.
        CharSequence plate = tvPlate.getText();
        CharSequence shop = tvShop.getText();
        Editable desc = etDesc.getText();
        List<LocalMedia> mList0 = photoAdapter0.getList();
        List<LocalMedia> mList1 = photoAdapter1.getList();
        List<LocalMedia> mList2 = photoAdapter2.getList();
        List<LocalMedia> mList3 = photoAdapter3.getList();

        if (!TextUtils.isEmpty(plate) || !TextUtils.isEmpty(shop) || !TextUtils.isEmpty(desc) ||
                !CollectionUtils.isEmpty(mList0) || !CollectionUtils.isEmpty(mList1) || !CollectionUtils.isEmpty(mList2) || !CollectionUtils.isEmpty(mList3)) {
            return true;
        }

        return false;
    }
}
