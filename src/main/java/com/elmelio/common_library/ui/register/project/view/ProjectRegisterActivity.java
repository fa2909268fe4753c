/*
 * Drives a registration form for a project and its company. It covers text fields, a client-type
 * popup, a province/city/district cascade, a picked project address and two photo grids for
 * contract and licence images. Area lists, photo uploads and the final application all go through
 * the presenter, and showResult branches on the same string tags passed to those calls. The field
 * photoTag records which grid started a photo pick, so the capture callbacks and the upload tag
 * route each image to the right list. onApply checks every required field in turn and sends the
 * application only when all pass.
 */
package com.elmelio.common_library.ui.register.project.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.R2;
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
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.network_library.model.AreaBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;
import com.obravik.photo.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 甲方/使用方项目注册
 */

public class ProjectRegisterActivity extends BaseMvpActivity<IRegisterContract.Presenter> implements
        IRegisterContract.View{

    @BindView(R2.id.et_company_name)
    EditText etCompanyName;
    @BindView(R2.id.et_company_code)
    EditText etCompanyCode;
    @BindView(R2.id.et_project_name)
    EditText etProjectName;
    @BindView(R2.id.et_contacts_name)
    EditText etContactsName;
    @BindView(R2.id.et_contacts_phone)
    EditText etContactsPhone;
    @BindView(R2.id.et_duty_name)
    EditText etDutyName;
    @BindView(R2.id.et_duty_phone)
    EditText etDutyPhone;

    @BindView(R2.id.tv_province)
    TextView tvProvince;
    @BindView(R2.id.tv_city)
    TextView tvCity;
    @BindView(R2.id.tv_district)
    TextView tvDistrict;
    @BindView(R2.id.rvPhotoContract)
    public RecyclerView rvPhotoContract;
    @BindView(R2.id.rvPhotoLicense)
    public RecyclerView rvPhotoLicense;
    @BindView(R2.id.tv_address_p)
    TextView tvAddressP;
    @BindView(R2.id.tv_address_c)
    TextView tvAddressC;
    @BindView(R2.id.view_client_type)
    View viewClientType;
    @BindView(R2.id.tv_client_type)
    TextView tvClientType;
    /**
     * Adapters render the two photo lists; showResult notifies them after appending a newly
     * uploaded image, and each grid's add button sets photoTag before opening the source chooser.
     */
    public GridImageAdapter adapterPhotoContract;
    public GridImageAdapter adapterPhotoLicense;
    /**
     * Hold uploaded images as server URLs in pathUrl rather than local paths; onApply requires
     * each list to be non-empty and joins them with DataTransitionUtil into contractUrl and
     * organizationalCodeUrl.
     */
    public List<LocalMedia> selectListContract;
    public List<LocalMedia> selectListLicense;
    public String cameraPathContract;   // 系统相机拍照后的照片地址
    public String cameraPathLicense;   // 系统相机拍照后的照片地址

    private CommonBottomChooseDialog commonBottomChooseDialog;
    private int photoTag; //1-合同照片 2-营业执照照片
    /**
     * Project coordinates start as empty strings, so onApply rejects the form until
     * onActivityResult fills them from the address picker's extras.
     */
    private String latP = "";
    private String lonP = "";
    private MySelectDialog<AreaBean> dialogP;//省
    private MySelectDialog<AreaBean> dialogC;//市
    private MySelectDialog<AreaBean> dialogD;//区
    /**
     * The order of listType defines the clientType code sent by onApply: position 0 is sent as "1"
     * and position 1 as "2".
     */
    private List<String> listType;
    private PopUtil<String> popType;

    /**
     * Only the first returned path is used, and an empty list is ignored. The grid that receives
     * the image is decided by photoTag, which was set when the user tapped that grid's add button.
     */
    @Override
    protected void getPhotoSuccess(List<String> paths) {
        if (CollectionUtils.isEmpty(paths)) {
            return;
        }
        handlePhoto(photoTag, paths.get(0));
    }

    /**
     * A camera capture is remembered per grid in cameraPathContract or cameraPathLicense before
     * being uploaded. A photoTag other than 1 or 2 drops the photo without a message.
     */
    @Override
    protected void getSystemCameraPhotoSuccess(String path) {
        if (photoTag == 1) {
            cameraPathContract = path;
            handlePhoto(photoTag, path);
        } else if (photoTag == 2) {
            cameraPathLicense = path;
            handlePhoto(photoTag, path);
        }
    }

    @Override
    protected IRegisterContract.Presenter initPresenter() {
        return new RegisterPresenter(this);
    }

    /**
     * 统一处理图片
     */
    private void handlePhoto(int photoTag, String path) {

        // The photoTag parameter shadows the field, so the compression callback captures the tag
        // as it was at call time even if the field changes before compression finishes.
        if (StringUtils.isEmpty(path)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        // The upload dialog stays up through compression, and both callbacks dismiss it. On
        // success the compressed file becomes a multipart part and is uploaded. On failure only a
        // toast is shown, and nothing is added to the grid.
        getDialog(getString(R.string.base_dialog_upload)).show();
        LuBanUtils.getInstance().compress(atys, path, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(File file) {
                getDialog().dismiss();
                MultipartBody.Part body = FileUtil.file2Part(file);
                // The tag is sent as a string, for example photoTag 2 becomes "2". That matches
                // showResult's licence branch, which appends the returned URL to
                // selectListLicense.
                mPresenter.uploadPhoto(body, photoTag + "");
            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(ProjectRegisterActivity.this.getString(R.string.zip_exception));
            }
        });
    }

    /**
     * Builds the client-type popup, the three empty area dialogs and both photo grids. The click
     * handlers re-create the popup or the dialogs later if they are null.
     */
    @SuppressLint("RestrictedApi")
    @Override
    protected void initEventAndData() {

        initUseType();
        initAreaDialog();
        iniPhotoContract();
        iniPhotoLicense();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request/result pair 10 and 11 is handled. The coordinates and address are read
        // from extras keyed by ProjectAddressActivity's constants, and an empty address puts the
        // field back to its hint.
        if (requestCode == 10 && resultCode == 11) {
            latP = data.getStringExtra(ProjectAddressActivity.PROJECT_LAT);
            lonP = data.getStringExtra(ProjectAddressActivity.PROJECT_LON);
            String address = data.getStringExtra(ProjectAddressActivity.PROJECT_ADDRESS);
            if (StringUtils.isEmpty(address)) {
                tvAddressP.setText("");
                tvAddressP.setHint(getResources().getString(R.string.project_address_hint));
            } else {
                tvAddressP.setText(address + "　");
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_register;
    }

    @Override
    protected void isStart() {

    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    /**
     * Each level shows its cached dialog when it already holds data. Otherwise it requests that
     * level with tag "21", "22" or "23", and showResult fills and shows the matching dialog. City
     * and district queries use the parent dialog's selected adCode, while the province query sends
     * an empty adCode with level "province".
     */
    @OnClick({R2.id.lin_province, R2.id.lin_city,R2.id.lin_district})
    public void onClick(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // initAreaDialog replaces all three dialogs together, so any lists already loaded into the
        // others are discarded when one is missing.
        if (dialogP == null || dialogC == null || dialogD == null) {
            initAreaDialog();
        }

        if (view.getId() == R.id.lin_province) {
            if (dialogP.getData().size() > 0) {
                dialogP.show();
            } else {
                HttpParams params = new HttpParams(ApiUrls.DISTRICT_LIST);
                params.put("adCode", "");
                params.put("level", "province");
                mPresenter.getDistrictList(params, "21");
            }
        } else if (view.getId() == R.id.lin_city) {
            // The check uses the displayed province name, not the dialog selection. Because
            // choosing a province clears the city text through resetCity, the district step stays
            // blocked until a city is chosen again.
            if ("".equals(tvProvince.getText().toString())) {
                ToastUtils.show("省份不能为空!");
                return;
            }
            if (dialogC.getData().size() > 0) {
                dialogC.show();
            } else {
                HttpParams params = new HttpParams(ApiUrls.DISTRICT_LIST);
                params.put("adCode", dialogP.getPositionInfo().getAdCode());
                params.put("level", "city");
                mPresenter.getDistrictList(params, "22");
            }
        } else if (view.getId() == R.id.lin_district) {
            if ("".equals(tvCity.getText().toString())) {
                ToastUtils.show("城市不能为空!");
                return;
            }
            if (dialogD.getData().size() > 0) {
                dialogD.show();
            } else {
                HttpParams params = new HttpParams(ApiUrls.DISTRICT_LIST);
                params.put("adCode", dialogC.getPositionInfo().getAdCode());
                params.put("level", "district");
                mPresenter.getDistrictList(params, "23");
            }
        }
    }

    /**
     * 选择项目地址
     */
    @OnClick(R2.id.ed_choose_address)
    void onChooseAddress(){
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // The chosen address and its coordinates are read back in onActivityResult from the extras
        // named by ProjectAddressActivity's keys.
        ProjectAddressActivity.start(ProjectRegisterActivity.this);

    }

    /**
     * 客户类型选择
     */
    @SuppressLint("RestrictedApi")
    @OnClick(R2.id.lin_client_type)
    void onClientType(){
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // A null popup is rebuilt first, which also rebuilds listType, before being anchored below
        // viewClientType.
        if (popType == null) {
            initUseType();
        }
        popType.show(viewClientType);
    }

    @OnClick({R2.id.image_example_contract, R2.id.image_example_license})
    void onExample(View view){
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Only the contract example opens a preview, showing a bundled drawable in a single-item
        // list. A click on the licence example passes through with no action.
        if (view.getId() == R.id.image_example_contract) {
            List<LocalMedia> list = new ArrayList<>();
            list.add(new LocalMedia(R.mipmap.icon_contract2, "", "", ""));
            new CommonImageDialog(ProjectRegisterActivity.this, list, 0, false).show();
        }
    }


    /**
     * 申请项目
     */
    @OnClick(R2.id.btn_apply)
    void onApply() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // Checks stop at the first empty field and toast its name. The order is: project, contact,
        // contact phone, address, coordinates, province, city, district, contract photos, company,
        // code, licence photos, person in charge and their phone. Text fields are compared
        // exactly, so a value of only spaces passes; only the address is trimmed first.
        if ("".equals(etProjectName.getText().toString())) {
            ToastUtils.show("项目名称不能为空!");
            return;
        }
        if ("".equals(etContactsName.getText().toString())) {
            ToastUtils.show("项目联系人不能为空!");
            return;
        }
        if ("".equals(etContactsPhone.getText().toString())) {
            ToastUtils.show("项目联系人电话不能为空!");
            return;
        }
        if ("".equals(tvAddressP.getText().toString().trim())) {
            ToastUtils.show("项目地址不能为空!");
            return;
        }
        if ("".equals(latP) || "".equals(lonP)) {
            ToastUtils.show("经纬度有误，请重新选择地址!");
            return;
        }
        // A region counts as chosen only when its dialog holds data and its selection index is not
        // -1. resetCity and resetDistrict clear child data, so choosing a new province forces a
        // new city and district.
        if (dialogP.getData().size() == 0 || dialogP.getSelectPosition() == -1) {
            ToastUtils.show("省份不能为空!");
            return;
        }
        if (dialogC.getData().size() == 0 || dialogC.getSelectPosition() == -1) {
            ToastUtils.show("城市不能为空!");
            return;
        }
        if (dialogD.getData().size() == 0 || dialogD.getSelectPosition() == -1) {
            ToastUtils.show("地区不能为空!");
            return;
        }
        if (selectListContract.size() <= 0) {
            ToastUtils.show("合同照片不能为空!");
            return;
        }
        if ("".equals(etCompanyName.getText().toString())) {
            ToastUtils.show("公司名称不能为空!");
            return;
        }
        if ("".equals(etCompanyCode.getText().toString())) {
            ToastUtils.show("组织机构代码不能为空!");
            return;
        }
        if (selectListLicense.size() <= 0) {
            ToastUtils.show("营业执照照片不能为空!");
            return;
        }
        if ("".equals(etDutyName.getText().toString())) {
            ToastUtils.show("负责人姓名不能为空!");
            return;
        }
        if ("".equals(etDutyPhone.getText().toString())) {
            ToastUtils.show("负责人联系电话不能为空!");
            return;
        }
        HttpParams params = new HttpParams(ApiUrls.APPLY_COMPANY_PROJECT);
        params.put("companyName", etCompanyName.getText().toString());
        // clientType is the popup index plus one. For example, picking the second entry sends "2",
        // and no popup or no choice sends an empty string.
        params.put("clientType", popType == null || popType.getSelectedPosition() == -1 ? "" : (popType.getSelectedPosition() + 1) + "");
        params.put("organizationalCode", etCompanyCode.getText().toString());
        params.put("organizationalCodeUrl", DataTransitionUtil.photoList2String(selectListLicense));
        params.put("companyAddress", tvAddressC.getText().toString());
        // The company coordinates and the remark are always sent as empty strings; only the
        // project carries coordinates.
        params.put("companyLon", "");
        params.put("companyLat", "");
        params.put("leadingOfficialName", etDutyName.getText().toString());
        params.put("leadingOfficialMobileNo", etDutyPhone.getText().toString());
        params.put("projectName", etProjectName.getText().toString());
        params.put("projectLat", latP);
        params.put("projectLon", lonP);
        params.put("projectAddress", tvAddressP.getText().toString().trim());
        // Region ids and names come from each dialog's current selection, which the checks above
        // require to exist.
        params.put("projectProvinceId", dialogP.getPositionInfo().getAdCode());
        params.put("projectProvinceName", dialogP.getPositionInfo().getName());
        params.put("projectCityId", dialogC.getPositionInfo().getAdCode());
        params.put("projectCityName", dialogC.getPositionInfo().getName());
        params.put("projectDistrictId", dialogD.getPositionInfo().getAdCode());
        params.put("projectDistrictName", dialogD.getPositionInfo().getName());
        params.put("applicantName", etContactsName.getText().toString());
        params.put("applicantMobileNo", etContactsPhone.getText().toString());
        params.put("contractUrl", DataTransitionUtil.photoList2String(selectListContract));
        params.put("remark", "");
        // Tag "3" selects showResult's success branch, which toasts, posts an event and closes the
        // screen.
        mPresenter.applyCompanyProject(params, "3");
    }

    /**
     * 合同照片
     */
    private void iniPhotoContract() {
        // A fresh list is created on each init, before the adapter is built from it. showResult
        // appends to this same field and onApply checks its size.
        selectListContract = new ArrayList<>();
        // 图片选择
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        // The grid uses two columns with scrolling turned off, and setSelectMax below limits it to
        // 4 images.
        manager.setScrollEnabled(false);
        rvPhotoContract.setLayoutManager(manager);
        adapterPhotoContract = new GridImageAdapter(this, selectListContract, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Marks the contract grid as the target before the source chooser opens. The photo
                // callbacks read photoTag later, once the image comes back.
                photoTag = 1;
                showCommonBottomChooseDialog();
            }
        });
        adapterPhotoContract.setSelectMax(4);
        rvPhotoContract.setAdapter(adapterPhotoContract);
        adapterPhotoContract.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The preview is rebuilt from each image's URL only and opens at the tapped
                // position, so indices match the grid order.
                if (selectListContract.size() > 0) {
                    List<LocalMedia> list = new ArrayList<>();
                    for (int i = 0; i < selectListContract.size(); i++) {
                        list.add(new LocalMedia(0, "", "", selectListContract.get(i).getPathUrl()));
                    }
                    new CommonImageDialog(ProjectRegisterActivity.this, list, position).show();
                }
            }
        });
    }

    /**
     * 营业执照照片
     */
    private void iniPhotoLicense() {
        selectListLicense = new ArrayList<>();
        // 图片选择
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        manager.setScrollEnabled(false);
        rvPhotoLicense.setLayoutManager(manager);
        // Set up the same way as the contract grid, except that the add button sets photoTag 2 for
        // the business licence.
        adapterPhotoLicense = new GridImageAdapter(this, selectListLicense, () -> {

            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            photoTag = 2;
            showCommonBottomChooseDialog();
        });
        adapterPhotoLicense.setSelectMax(4);
        rvPhotoLicense.setAdapter(adapterPhotoLicense);
        adapterPhotoLicense.setOnItemClickListener((position, v) -> {

            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            if (CollectionUtils.isNotEmpty(selectListLicense)) {
                List<LocalMedia> list = new ArrayList<>();
                for (int i = 0; i < selectListLicense.size(); i++) {
                    list.add(new LocalMedia(0, "", "", selectListLicense.get(i).getPathUrl()));
                }
                new CommonImageDialog(ProjectRegisterActivity.this, list, position).show();
            }
        });
    }

    /**
     * 底部弹出选择 从相册/拍照
     */
    private void showCommonBottomChooseDialog() {
        // The chooser is built once and reused. Its listener reads no tag itself and relies on the
        // photoTag set by whichever grid opened it. Index 0 takes a system camera photo and index
        // 1 opens the album selector.
        if (commonBottomChooseDialog == null) {
            commonBottomChooseDialog = new CommonBottomChooseDialog(this);
            commonBottomChooseDialog.setOnItemClickLister(new CommonBottomChooseDialog.OnItemClickLister() {
                @Override
                public void onItemClick(int pos) {
                    if (pos == 0) { //拍照
                        takeSystemPhoto();
                    } else if (pos == 1) {//从图库选择一张照片
                        selectPhotoFromAlbum(ImageSelectorActivity.createIntent(ProjectRegisterActivity.this, 1,1,false,true,true));
                    }
                }
            });
        }
        commonBottomChooseDialog.show();
    }

    /**
     * Each selection writes the chosen name into its text view. A new province clears city and
     * district, and a new city clears district, so a lower level never keeps a child of an old
     * parent.
     */
    private void initAreaDialog() {
        dialogP = new MySelectDialog<>(this);
        dialogP.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
                tvProvince.setText(dialogP.getPositionInfo().getName());
                //重置城市和县区的选项信息
                resetCity();
                resetDistrict();
            }
        });
        dialogC = new MySelectDialog<>(this);
        dialogC.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
                tvCity.setText(dialogC.getPositionInfo().getName());
                //重置县区的选项信息
                resetDistrict();
            }
        });
        dialogD = new MySelectDialog<>(this);
        dialogD.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
                tvDistrict.setText(dialogD.getPositionInfo().getName());
            }
        });
    }

    /**
     * Selecting an entry only shows its label. onApply reads the popup's selected position, not
     * this text, when building clientType.
     */
    private void initUseType() {

        listType = new ArrayList<>();
        listType.add("购买方");
        listType.add("使用方");
        popType = new PopUtil<>(ProjectRegisterActivity.this, listType);
        popType.setOnItemClickListener(position -> tvClientType.setText(listType.get(position)));
    }

    private void resetCity() {
        // Clearing the data makes the next city click request cities for the newly chosen
        // province. The blank text blocks the district click until a city is picked.
        dialogC.setData(null);
        tvCity.setText("");
        tvCity.setHint(getResources().getString(R.string.project_city_hint));
    }

    private void resetDistrict() {
        dialogD.setData(null);
        tvDistrict.setText("");
        tvDistrict.setHint(getResources().getString(R.string.project_district_hint));
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String tag) {
        // The upload branches cast the result to a list of UploadBean and keep only the first URL;
        // a null or empty result is ignored without a message.
        if ("1".equals(tag)) {//合同照片
            if (result == null) {
                return;
            }
            List<UploadBean> resultBean = (List<UploadBean>) result;
            if (resultBean.size() == 0) {
                return;
            }
            LocalMedia img = new LocalMedia();
            img.setPathUrl(resultBean.get(0).getUrl());
            selectListContract.add(img);
            // Notifies the position of the new last item, for example the third upload notifies
            // index 2.
            adapterPhotoContract.notifyItemChanged(selectListContract.size() - 1, 0);
        } else if ("2".equals(tag)) {//营业执照照片
            if (result == null) {
                return;
            }
            List<UploadBean> resultBean = (List<UploadBean>) result;
            if (resultBean.size() == 0) {
                return;
            }
            LocalMedia img = new LocalMedia();
            img.setPathUrl(resultBean.get(0).getUrl());
            selectListLicense.add(img);
            adapterPhotoLicense.notifyItemChanged(selectListLicense.size() - 1, 0);
        } else if ("3".equals(tag)) {//申请注册
            ToastUtils.show("项目注册成功，请等待审核!");
            // Posts an event with code -1112 and an empty payload, then closes the screen.
            EventBusUtils.post(-1112, "");
            finish();
        } else if ("21".equals(tag)) {
            //展示省份信息
            List<AreaBean> pList = (List<AreaBean>) result;
            if (pList == null || pList.size() == 0) {
                ToastUtils.show("未查到省份数据!");
                return;
            }
            if (dialogP == null) {
                initAreaDialog();
            }
            // Loading provinces replaces the list and clears both lower levels, because their
            // earlier lists belonged to the previous selection.
            dialogP.setData(pList);
            dialogP.show();
            //重置城市和县区的选项信息
            resetCity();
            resetDistrict();
        } else if ("22".equals(tag)) {
            //展示城市信息
            List<AreaBean> cList = (List<AreaBean>) result;
            if (cList == null || cList.size() == 0) {
                ToastUtils.show("未查到城市数据!");
                return;
            }
            if (dialogC == null) {
                initAreaDialog();
            }
            // Loading cities replaces the list and clears only the district level; the province
            // selection is kept.
            dialogC.setData(cList);
            dialogC.show();
            //重置县区的选项信息
            resetDistrict();
        } else if ("23".equals(tag)) {
            //展示县区信息
            List<AreaBean> dList = (List<AreaBean>) result;
            if (dList == null || dList.size() == 0) {
                ToastUtils.show("未查到地区数据!");
                return;
            }
            if (dialogD == null) {
                initAreaDialog();
            }
            // A new district list replaces the old one, and the previous district choice is no
            // longer valid.
            dialogD.setData(dList);
            dialogD.show();
        }
    }

}
