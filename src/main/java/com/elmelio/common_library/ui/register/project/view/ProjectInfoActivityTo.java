/*
 * Runs a project-registration form that first loads an existing application and then lets the user
 * edit and resubmit it. isStart builds the photo grids, area dialogs and client-type popup, then
 * asks the presenter for the application under tag "info", whose result fills the fields, photo
 * lists, flow list and area ids. Province, city and district lists are fetched only when first
 * needed and cached in three select dialogs. Photos are compressed on a worker thread and uploaded
 * one at a time. Every presenter reply comes back through showResult with a string tag that picks
 * the list, dialog or closing step it feeds, and onApply checks the fields in a fixed order before
 * submitting them under tag "RCP".
 */
package com.elmelio.common_library.ui.register.project.view;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.UpDateCarAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.upload.FullyGridLayoutManager;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.ui.register.project.presenter.IRegisterContract;
import com.elmelio.common_library.ui.register.project.presenter.RegisterPresenter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.DataTransitionUtil;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.popwindow.PopUtil;
import com.elmelio.common_library.widgets.MyLinearLayoutManager;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.network_library.model.AreaBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.enclosure.ProjectGroupBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;
import com.obravik.photo.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 项目信息
 */
public class ProjectInfoActivityTo extends BaseMvpActivity<IRegisterContract.Presenter> implements IRegisterContract.View {
    @BindView(R.id.rv_photo_license)
    public RecyclerView rvPhotoLicense;

    @BindView(R.id.et_project_name)
    EditText etProjectName;
    @BindView(R.id.et_contacts_name)
    EditText etContactsName;
    @BindView(R.id.et_contacts_phone)
    EditText etContactsPhone;
    @BindView(R.id.tv_address_p)
    TextView tvAddressP;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_company_code)
    EditText etCompanyCode;
    @BindView(R.id.et_duty_name)
    EditText etDutyName;
    @BindView(R.id.et_duty_phone)
    EditText etDutyPhone;
    @BindView(R.id.lin_bottom)
    LinearLayout linBottom;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_district)
    TextView tvDistrict;
    @BindView(R.id.tv_address_c)
    TextView tvAddressC;
    @BindView(R.id.tv_client_type)
    TextView tvClientType;
    @BindView(R.id.view_client_type)
    View viewClientType;
    @BindView(R.id.re_time)
    RecyclerView reTime;
    @BindView(R.id.text_full)
    LinearLayout textFull;
    @BindView(R.id.text_info)
    TextView textInfo;

    /**
     * Uploaded license photos, each holding only its server URL. The list is shared with
     * adapterPhotoLicense, so every append is followed by a notify call, and its size is what
     * onApply checks.
     */
    public List<LocalMedia> selectListLicense;

    public GridImageAdapter adapterPhotoLicense;

    /**
     * The three dialogs double as caches of the fetched area lists. Empty data means a level has
     * not been fetched since the last reset, and onClick then requests it instead of showing the
     * dialog.
     */
    private MySelectDialog<AreaBean> dialogP;
    private MySelectDialog<AreaBean> dialogC;
    private MySelectDialog<AreaBean> dialogD;

    /**
     * Both start empty and are filled either by the address picker result or by the loaded
     * application. onApply refuses to submit while either one is empty.
     */
    private String latP = "";
    private String lonP = "";
    /**
     * Empty until a type is picked or loaded; afterwards "1" or "2", matching the order of
     * listType.
     */
    private String clientType = "";

    /**
     * Seeded from the loaded application, replaced in onApply by the adCode of any item picked in
     * a dialog, and cleared by resetCity and resetDistrict when a higher level changes.
     */
    private String projectProvinceId = "";
    private String projectCityId = "";
    private String projectDistrictId = "";
    @BindView(R.id.rv_photo_contract)
    public RecyclerView rvPhotoContract;
    public List<LocalMedia> selectListContract;
    public GridImageAdapter adapterPhotoContract;

    /**
     * 1 合同照片，2 营业执照照片
     */
    private int photoTag;
    /**
     * Recorded from the camera callback according to photoTag.
     */
    public String cameraPathContract;
    public String cameraPathLicense;
    private CommonBottomChooseDialog commonBottomChooseDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_register_to;
    }

    @Override
    protected IRegisterContract.Presenter initPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    /**
     * photoTag was set by the add-picture click just before the chooser opened, so it says which
     * grid this photo belongs to. Any other value, such as the initial 0, drops the photo.
     */
    @Override
    protected void getSystemCameraPhotoSuccess(String imgUrl) {
        if (photoTag == 1) {
            cameraPathContract = imgUrl;
            handlePhoto(photoTag, imgUrl);
        } else if (photoTag == 2) {
            cameraPathLicense = imgUrl;
            handlePhoto(photoTag, imgUrl);
        }
    }

    /**
     * Only the first returned path is compressed and uploaded.
     */
    @Override
    protected void getPhotoSuccess(List<String> paths) {
        handlePhoto(photoTag, paths.get(0));
    }

    /**
     * An empty path shows a toast and stops before the progress dialog appears. Otherwise the
     * progress dialog is shown and the file is compressed, then sent as a multipart part. The type
     * is passed on as the string "1" or "2", the same tags that the upload branches of showResult
     * handle.
     */
    private void handlePhoto(int type, String path) {
        if (StringUtils.isEmpty(path)) {
            ToastUtils.show("\u56fe\u7247\u5730\u5740\u4e3a\u7a7a!");
            return;
        }
        getDialog(getString(R.string.base_dialog_upload)).show();
        // Compression runs on a new thread so it stays off the UI thread. Both callbacks dismiss
        // the progress dialog opened just above, whether compression succeeds or fails.
        new Thread(() -> LuBanUtils.getInstance().compress(atys, path, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }

            @Override
            public void onSuccess(File file) {
                getDialog().dismiss();
                MultipartBody.Part filePart = FileUtil.file2Part(file);
                mPresenter.uploadPhoto(filePart, "" + type);
            }
        })).start();
    }

    /**
     * The grids, dialogs and popup must exist before getUserProject is called, because the "info"
     * reply appends to the photo lists and notifies their adapters. The intent is expected to
     * carry extras holding applyId and applyType, and applyId is read again in onApply.
     */
    @Override
    protected void isStart() {
        initUseType();
        initAreaDialog();
        iniPhotoContract();
        iniPhotoLicense();
        HashMap<String, Object> params = new HashMap<>();
        params.put("applyId", getIntent().getExtras().getString("applyId"));
        params.put("applyType", getIntent().getExtras().getString("applyType"));
        mPresenter.getUserProject(params, "info");
    }

    private List<String> listType;
    private PopUtil<String> popType;

    //初始化合作类型选择
    private void initUseType() {
        // The list order fixes the codes: item 0 maps to "1" and item 1 maps to "2". The same
        // mapping is used when a loaded clientType is shown.
        listType = new ArrayList<>();
        listType.add("\u8d2d\u4e70\u65b9");
        listType.add("\u4f7f\u7528\u65b9");

        popType = new PopUtil<>(this, listType);
        popType.setOnItemClickListener(new PopUtil.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                tvClientType.setText(listType.get(position));
                // The code comes from the popup's selected position plus one, so picking the
                // second entry stores "2".
                clientType = "" + (popType.getSelectedPosition() + 1);
            }
        });
    }

    //初始化选择地区弹窗
    private void initAreaDialog() {
        // Picking a province clears the city and district, whose cached lists and ids belong to
        // the old province. Picking a city clears only the district.
        dialogP = new MySelectDialog<>(this);
        dialogP.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
                tvProvince.setText(dialogP.getPositionInfo().getName());
                resetCity();
                resetDistrict();
            }
        });

        dialogC = new MySelectDialog<>(this);
        dialogC.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
                tvCity.setText(dialogC.getPositionInfo().getName());
                resetDistrict();
            }
        });

        dialogD = new MySelectDialog<>(this);
        dialogD.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
                tvDistrict.setText(dialogD.getPositionInfo().getName());
            }
        });
    }

    /**
     * 初始化营业执照照片
     */
    private void iniPhotoLicense() {
        // The license grid has two columns, no scrolling of its own and at most four images. Its
        // add click sets photoTag to 2 before opening the chooser, which later routes the picked
        // photo to this grid.
        selectListLicense = new ArrayList<>();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        manager.setScrollEnabled(false);
        rvPhotoLicense.setLayoutManager(manager);
        adapterPhotoLicense = new GridImageAdapter(this, selectListLicense, () -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                photoTag = 2;
                showCommonBottomChooseDialog();
            }
        });
        adapterPhotoLicense.setSelectMax(4);
        rvPhotoLicense.setAdapter(adapterPhotoLicense);
        // Tapping a thumbnail opens a preview of all license photos starting at the tapped
        // position. The preview gets new LocalMedia objects that carry only each photo's URL.
        adapterPhotoLicense.setOnItemClickListener((position, v) -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                if (CollectionUtils.isNotEmpty(selectListLicense)) {
                    List<LocalMedia> localMedia = new ArrayList<>();
                    for (int i = 0; i < selectListLicense.size(); i++) {
                        localMedia.add(new LocalMedia(0, "", "", selectListLicense.get(i).getPathUrl()));
                    }
                    new CommonImageDialog(ProjectInfoActivityTo.this, localMedia, position).show();
                }
            }
        });
    }

    /**
     * 初始化合同照片
     */
    private void iniPhotoContract() {
        // Built the same way as the license grid, but its add click sets photoTag to 1, so photos
        // taken from here land in selectListContract.
        selectListContract = new ArrayList<>();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        manager.setScrollEnabled(false);
        rvPhotoContract.setLayoutManager(manager);
        adapterPhotoContract = new GridImageAdapter(this, selectListContract, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    photoTag = 1;
                    showCommonBottomChooseDialog();
                }
            }
        });
        adapterPhotoContract.setSelectMax(4);
        rvPhotoContract.setAdapter(adapterPhotoContract);
        adapterPhotoContract.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CollectionUtils.isNotEmpty(selectListContract)) {
                        List<LocalMedia> localMedia = new ArrayList<>();
                        for (int i = 0; i < selectListContract.size(); i++) {
                            localMedia.add(new LocalMedia(0, "", "", selectListContract.get(i).getPathUrl()));
                        }
                        new CommonImageDialog(ProjectInfoActivityTo.this, localMedia, position).show();
                    }
                }
            }
        });
    }


    /**
     * Each area level is requested only when its dialog has no data yet, using reply tags "21",
     * "22" and "23"; otherwise the cached dialog is shown. City and district taps are blocked
     * until the level above shows text. Because that check reads the label, a province filled in
     * by "info" is enough even if the province dialog was never opened.
     */
    @OnClick({R.id.lin_province, R.id.lin_city, R.id.lin_district})
    public void onClick(View view) {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            if (view.getId() == R.id.lin_province) {
                if (CollectionUtils.isEmpty(dialogP.getData())) {
                    HttpParams params = new HttpParams(ApiUrls.DISTRICT_LIST);
                    // The province request sends an empty adCode with level "province".
                    params.put("adCode", "");
                    params.put("level", "province");
                    mPresenter.getDistrictList(params, "21");
                } else {
                    dialogP.show();
                }

            } else if (view.getId() == R.id.lin_city) {
                if ("".equals(tvProvince.getText().toString())) {
                    ToastUtils.show("\u7701\u4efd\u4e0d\u80fd\u4e3a\u7a7a!");
                    return;
                }
                if (CollectionUtils.isEmpty(dialogC.getData())) {
                    HttpParams params = new HttpParams(ApiUrls.DISTRICT_LIST);
                    // The parent code comes from the province dialog only when its list was
                    // fetched and an item is selected. Otherwise the id loaded by "info" is used;
                    // for example, reopening an application and tapping the city first sends the
                    // loaded projectProvinceId.
                    params.put("adCode", CollectionUtils.isEmpty(dialogP.getData()) || dialogP.getSelectPosition() == -1
                            ? projectProvinceId : dialogP.getPositionInfo().getAdCode());
                    params.put("level", "city");
                    mPresenter.getDistrictList(params, "22");
                } else {
                    dialogC.show();
                }
            } else if (view.getId() == R.id.lin_district) {
                if ("".equals(tvCity.getText().toString())) {
                    ToastUtils.show("\u57ce\u5e02\u4e0d\u80fd\u4e3a\u7a7a!");
                    return;
                }
                if (CollectionUtils.isEmpty(dialogD.getData())) {
                    HttpParams params = new HttpParams(ApiUrls.DISTRICT_LIST);
                    // The same fallback applies one level down: the selected city's adCode is used
                    // if there is one, otherwise projectCityId.
                    params.put("adCode", CollectionUtils.isEmpty(dialogC.getData()) || dialogC.getSelectPosition() == -1
                            ? projectCityId : dialogC.getPositionInfo().getAdCode());
                    params.put("level", "district");
                    mPresenter.getDistrictList(params, "23");
                } else {
                    dialogD.show();
                }
            }
        }
    }


    /**
     * 示例
     */
    @OnClick({R.id.image_example_contract, R.id.image_example_license})
    void onExample(View view) {
        // The contract example opens a one-image preview built from a bundled mipmap resource id
        // instead of a URL.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            if (view.getId() == R.id.image_example_contract) {
                List<LocalMedia> localMedia = new ArrayList<>();
                localMedia.add(new LocalMedia(R.mipmap.icon_contract2, "", "", ""));
                new CommonImageDialog(ProjectInfoActivityTo.this, localMedia, 0, false).show();
            } else if (view.getId() == R.id.image_example_license) {

            }
        }
    }

    /**
     * 选择项目地址
     */
    @OnClick(R.id.lin_choose_address)
    void onChooseAddress() {
        // The picked address comes back through onActivityResult.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            ProjectAddressActivity.start(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 together with result code 11 is handled. The coordinates are stored
        // even when the address is empty, and in that case the label is cleared and its hint
        // restored.
        if (requestCode == 10 && resultCode == 11) {
            //解析地址选择结果
            latP = data.getStringExtra(ProjectAddressActivity.PROJECT_LAT);
            lonP = data.getStringExtra(ProjectAddressActivity.PROJECT_LON);
            String address = data.getStringExtra(ProjectAddressActivity.PROJECT_ADDRESS);
            if (StringUtils.isEmpty(address)) {
                tvAddressP.setText("");
                tvAddressP.setHint(getResources().getString(R.string.project_address_hint));
            } else {
                tvAddressP.setText(address + "\u3000");
            }
        }
    }

    /**
     * 申请
     */
    @OnClick(R.id.tv_apply)
    void onApply() {
        // The checks run in a fixed order and the first failure shows a toast and returns, so only
        // one problem is reported per tap. Area ids are refreshed from the dialogs partway
        // through, before the photo checks.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            if ("".equals(etProjectName.getText().toString())) {
                ToastUtils.show("\u9879\u76ee\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a!");
                return;
            }
            if ("".equals(etContactsName.getText().toString())) {
                ToastUtils.show("\u9879\u76ee\u8054\u7cfb\u4eba\u4e0d\u80fd\u4e3a\u7a7a!");
                return;
            }
            if ("".equals(etContactsPhone.getText().toString())) {
                ToastUtils.show("\u9879\u76ee\u8054\u7cfb\u4eba\u7535\u8bdd\u4e0d\u80fd\u4e3a\u7a7a!");
                return;
            }
            // The address is trimmed, so a label holding only spaces counts as empty.
            if ("".equals(tvAddressP.getText().toString().trim())) {
                ToastUtils.show("\u9879\u76ee\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a!");
                return;
            }

            // Coordinates can only be set by the address picker or the loaded application, so
            // submission is blocked until one of them has provided them.
            if ("".equals(latP) || "".equals(lonP)) {
                ToastUtils.show("\u7ecf\u7eac\u5ea6\u6709\u8bef\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9\u5730\u5740!");
                return;
            }

            // An id is taken from a dialog only if that level was fetched and an item was picked
            // there. For example, if the user re-picks only the province, the new province code
            // replaces the loaded one, while the city and district ids were already cleared by
            // resetCity and resetDistrict.
            if (dialogP.getData().size() != 0 && dialogP.getSelectPosition() != -1) {
                projectProvinceId = dialogP.getPositionInfo().getAdCode();
            }
            if (dialogC.getData().size() != 0 && dialogC.getSelectPosition() != -1) {
                projectCityId = dialogC.getPositionInfo().getAdCode();
            }
            if (dialogD.getData().size() != 0 && dialogD.getSelectPosition() != -1) {
                projectDistrictId = dialogD.getPositionInfo().getAdCode();
            }
            if (selectListContract.size() <= 0) {
                ToastUtils.show("\u5408\u540c\u7167\u7247\u4e0d\u80fd\u4e3a\u7a7a!");
                return;
            }
            if ("".equals(etCompanyName.getText().toString())) {
                ToastUtils.show("\u516c\u53f8\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a!");
                return;
            }
            if ("".equals(etCompanyCode.getText().toString())) {
                ToastUtils.show("\u7ec4\u7ec7\u673a\u6784\u4ee3\u7801\u4e0d\u80fd\u4e3a\u7a7a!");
                return;
            }
            if (selectListLicense.size() <= 0) {
                ToastUtils.show("\u8425\u4e1a\u6267\u7167\u7167\u7247\u4e0d\u80fd\u4e3a\u7a7a!");
                return;
            }
            if ("".equals(etDutyName.getText().toString())) {
                ToastUtils.show("\u8d1f\u8d23\u4eba\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a!");
                return;
            }
            if ("".equals(etDutyPhone.getText().toString())) {
                ToastUtils.show("\u8d1f\u8d23\u4eba\u8054\u7cfb\u7535\u8bdd\u4e0d\u80fd\u4e3a\u7a7a!");
                return;
            }


            // The payload reuses the applyId extra as applyProjectId, and the two photo lists are
            // turned into strings by DataTransitionUtil. The company coordinates and the remark
            // are always sent empty, and the reply comes back under tag "RCP".
            HashMap<String, Object> params = new HashMap<>();
            params.put("applyProjectId", getIntent().getExtras().getString("applyId"));
            params.put("companyName", etCompanyName.getText().toString());//企业名称
            params.put("clientType", clientType);//委托方类型
            params.put("organizationalCode", etCompanyCode.getText().toString());//组织机构代码
            params.put("organizationalCodeUrl", DataTransitionUtil.photoList2String(selectListLicense));//营业执照照片
            params.put("companyAddress", tvAddressC.getText().toString());//企业地址
            params.put("companyLon", "");//企业经度
            params.put("companyLat", "");//企业纬度
            params.put("leadingOfficialName", etDutyName.getText().toString());//企业负责人
            params.put("leadingOfficialMobileNo", etDutyPhone.getText().toString());//负责人联系电话
            params.put("projectName", etProjectName.getText().toString());//项目名称
            params.put("projectLat", latP);//纬度
            params.put("projectLon", lonP);//经度
            params.put("projectAddress", tvAddressP.getText().toString().trim());//地址
            params.put("projectProvinceId", projectProvinceId);//省份ID
            params.put("projectProvinceName", tvProvince.getText().toString());//省份名称
            params.put("projectCityId", projectCityId);//城市ID
            params.put("projectCityName", tvCity.getText().toString());//城市名称
            params.put("projectDistrictId", projectDistrictId);//区县ID
            params.put("projectDistrictName", tvDistrict.getText().toString());//区县名称
            params.put("applicantName", etContactsName.getText().toString());//申请人名称
            params.put("applicantMobileNo", etContactsPhone.getText().toString());//申请人手机号
            params.put("contractUrl", DataTransitionUtil.photoList2String(selectListContract));//合同照片
            params.put("remark", "");//备注
            mPresenter.getRCP(params, "RCP");
        }
    }

    /**
     * Setting the data to null empties the cache, so the next city tap fetches cities for the
     * current province. Clearing the text also blocks the district tap until a city is chosen
     * again.
     */
    private void resetCity() {
        dialogC.setData(null);
        projectCityId = "";
        tvCity.setText("");
        tvCity.setHint(getResources().getString(R.string.project_city_hint));
    }

    private void resetDistrict() {
        dialogD.setData(null);
        projectDistrictId = "";
        tvDistrict.setText("");
        tvDistrict.setHint(getResources().getString(R.string.project_district_hint));
    }

    /**
     * 展现合作类型
     */
    @OnClick(R.id.lin_client_type)
    void onClientType() {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            popType.show(viewClientType);
        }
    }

    /**
     * The tag decides how the result is cast and used. "1" and "2" are photo uploads, "21" to "23"
     * are area lists, "info" is the loaded application, and "3" and "RCP" close the screen after
     * posting events.
     */
    @Override
    public void showResult(Object result, String tag) {
        if ("1".equals(tag)) {
            if (result == null) {
                return;
            }
            // The presenter is expected to deliver a List of UploadBean for these tags, and only
            // the first entry's URL is kept.
            List<UploadBean> uploadBeans = (List<UploadBean>) result;
            if (CollectionUtils.isEmpty(uploadBeans)) {
                return;
            }
            UploadBean uploadBean = uploadBeans.get(0);
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPathUrl(uploadBean.getUrl());
            selectListContract.add(localMedia);
            // The change is signalled at the index of the newly added photo, which is size minus
            // one, with the payload 0.
            adapterPhotoContract.notifyItemChanged(selectListContract.size() - 1, 0);
        } else if ("2".equals(tag)) {
            if (result == null) {
                return;
            }
            List<UploadBean> uploadBeans = (List<UploadBean>) result;
            if (CollectionUtils.isEmpty(uploadBeans)) {
                return;
            }
            UploadBean uploadBean = uploadBeans.get(0);
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPathUrl(uploadBean.getUrl());
            selectListLicense.add(localMedia);
            adapterPhotoLicense.notifyItemChanged(selectListLicense.size() - 1, 0);
        } else if ("3".equals(tag)) {
            ToastUtils.show("\u9879\u76ee\u6ce8\u518c\u6210\u529f\uff0c\u8bf7\u7b49\u5f85\u5ba1\u6838!");
            // Posts event code -1112 before closing the screen.
            EventBusUtils.post(-1112, "");
            finish();
        } else if ("21".equals(tag)) {
            List<AreaBean> areaBeanList = (List<AreaBean>) result;
            if (CollectionUtils.isEmpty(areaBeanList)) {
                ToastUtils.show("\u672a\u67e5\u5230\u7701\u4efd\u6570\u636e!");
                return;
            }
            // A new province list makes any cached city and district data stale, so both levels
            // are reset after the dialog opens.
            dialogP.setData(areaBeanList);
            dialogP.show();
            resetCity();
            resetDistrict();
        } else if ("22".equals(tag)) {
            List<AreaBean> areaBeanList = (List<AreaBean>) result;
            if (CollectionUtils.isEmpty(areaBeanList)) {
                ToastUtils.show("\u672a\u67e5\u5230\u57ce\u5e02\u6570\u636e!");
                return;
            }
            dialogC.setData(areaBeanList);
            dialogC.show();
            resetDistrict();
        } else if ("23".equals(tag)) {
            List<AreaBean> areaBeanList = (List<AreaBean>) result;
            if (CollectionUtils.isEmpty(areaBeanList)) {
                ToastUtils.show("\u672a\u67e5\u5230\u5730\u533a\u6570\u636e!");
                return;
            }
            dialogD.setData(areaBeanList);
            dialogD.show();
        } else if (StringUtils.equals("info", tag)) {
            // A null or empty result leaves the form blank. Otherwise the loaded application is
            // copied into the fields, the area labels and ids, the coordinates and the photo
            // lists.
            if (!ObjectUtils.isEmpty(result)) {
                ProjectGroupBean projectGroupBean = (ProjectGroupBean) result;
                etProjectName.setText(StringUtils.isEmpty(projectGroupBean.getProjectName()) ? "" : projectGroupBean.getProjectName());
                etContactsName.setText(StringUtils.isEmpty(projectGroupBean.getApplicantName()) ? "" : projectGroupBean.getApplicantName());
                etContactsPhone.setText(StringUtils.isEmpty(projectGroupBean.getApplicantMobileNo()) ? "" : projectGroupBean.getApplicantMobileNo());
                etCompanyName.setText(StringUtils.isEmpty(projectGroupBean.getCompanyName()) ? "" : projectGroupBean.getCompanyName());
                etCompanyCode.setText(StringUtils.isEmpty(projectGroupBean.getOrganizationalCode()) ? "" : projectGroupBean.getOrganizationalCode());
                etContactsPhone.setText(StringUtils.isEmpty(projectGroupBean.getApplicantMobileNo()) ? "" : projectGroupBean.getApplicantMobileNo());
                etDutyName.setText(StringUtils.isEmpty(projectGroupBean.getLeadingOfficialName()) ? "" : projectGroupBean.getLeadingOfficialName());
                etDutyPhone.setText(StringUtils.isEmpty(projectGroupBean.getLeadingOfficialMobileNo()) ? "" : projectGroupBean.getLeadingOfficialMobileNo());

                // Only 1 and 2 are recognized. Any other value clears the label but leaves
                // clientType unchanged, which is "" unless the popup was used first.
                if (projectGroupBean.getClientType() == 1) {
                    tvClientType.setText(projectGroupBean.getClientType() == 1 ? "\u8d2d\u4e70\u65b9" : "\u4f7f\u7528\u65b9");
                    clientType = "" + projectGroupBean.getClientType();
                } else if (projectGroupBean.getClientType() == 2) {
                    tvClientType.setText(projectGroupBean.getClientType() == 1 ? "\u8d2d\u4e70\u65b9" : "\u4f7f\u7528\u65b9");
                    clientType = "" + projectGroupBean.getClientType();
                } else {
                    tvClientType.setText("");
                }

                // The flow list gets a layout manager and adapter only when the application has
                // flow entries; otherwise reTime is left as it was.
                if (CollectionUtils.isNotEmpty(projectGroupBean.getFlowList())){
                    MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
                    reTime.setLayoutManager(linearLayoutManager);
                    UpDateCarAdapter carInfoAdapter = new UpDateCarAdapter();
                    reTime.setAdapter(carInfoAdapter);
                    carInfoAdapter.setNewData(projectGroupBean.getFlowList());
                }


                textInfo.setText(projectGroupBean.getApprovalExplaintion());
                // Loaded coordinates let a reopened application pass onApply's coordinate check
                // without opening the map again.
                lonP = projectGroupBean.getProjectLon();
                latP = projectGroupBean.getProjectLat();
                // These loaded ids stay in use until a dialog pick or a reset of a higher level
                // replaces them.
                projectProvinceId = projectGroupBean.getProjectProvinceId();
                projectCityId = projectGroupBean.getProjectCityId();
                projectDistrictId = projectGroupBean.getProjectDistrictId();
                tvProvince.setText(StringUtils.isEmpty(projectGroupBean.getProjectProvinceName()) ? "" : projectGroupBean.getProjectProvinceName());
                tvCity.setText(StringUtils.isEmpty(projectGroupBean.getProjectCityName()) ? "" : projectGroupBean.getProjectCityName());
                tvDistrict.setText(StringUtils.isEmpty(projectGroupBean.getProjectDistrictName()) ? "" : projectGroupBean.getProjectDistrictName());
                tvAddressP.setText(!StringUtils.isEmpty(projectGroupBean.getProjectAddress()) ? projectGroupBean.getProjectAddress() : "");

                if (!StringUtils.isEmpty(projectGroupBean.getContractUrl())) {
                    // The stored URLs are split on a literal pipe, escaped because split takes a
                    // regex, and empty pieces are skipped. For example, "a||b" yields two photos.
                    String[] strings = projectGroupBean.getContractUrl().split("\\|");
                    for (String image : strings) {
                        if (!StringUtils.isEmpty(image)) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPathUrl(image);
                            selectListContract.add(localMedia);
                        }
                    }
                    adapterPhotoContract.notifyDataSetChanged();
                }
                if (!StringUtils.isEmpty(projectGroupBean.getOrganizationalCodeUrl())) {
                    String[] strings = projectGroupBean.getOrganizationalCodeUrl().split("\\|");
                    for (String image : strings) {
                        if (!StringUtils.isEmpty(image)) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPathUrl(image);
                            selectListLicense.add(localMedia);
                        }
                    }
                    adapterPhotoLicense.notifyDataSetChanged();
                }

            }


        } else if (StringUtils.equals("RCP", tag)) {
            // After a successful submit, event codes -1122 and -1112 are posted and the screen
            // closes.
            EventBusUtils.post(-1122, "");
            EventBusUtils.post(-1112, "");
            finish();
        }
    }

    @Override
    public void showError(String content) {

    }

    @Override
    public void showResult(Object o1) {

    }

    //弹窗显示
    private void showCommonBottomChooseDialog() {
        // The dialog is created once and reused by both grids. Its listener does not depend on
        // which grid opened it, because photoTag, set just before show, decides where the photo
        // goes. Index 0 takes a camera photo and index 1 opens the album selector.
        if (commonBottomChooseDialog == null) {
            commonBottomChooseDialog = new CommonBottomChooseDialog(this);
            commonBottomChooseDialog.setOnItemClickLister(new CommonBottomChooseDialog.OnItemClickLister() {
                @Override
                public void onItemClick(int index) {
                    if (index == 0) {
                        // 相机
                        takeSystemPhoto();
                    } else if (index == 1) {
                        // 相册
                        selectPhotoFromAlbum(ImageSelectorActivity.createIntent(ProjectInfoActivityTo.this, 1, 1, false, true, true));
                    }
                }
            });
        }
        commonBottomChooseDialog.show();
    }

}
