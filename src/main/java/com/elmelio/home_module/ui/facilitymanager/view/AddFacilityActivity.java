/*
 * Builds a facility record from a form: name, code and an optional amount are typed in, while
 * color, type and supplier come from select dialogs. Up to five photos are attached, and an
 * address with coordinates comes back from a separate picker activity. Photos are compressed and
 * uploaded as soon as they are picked, so selectList holds server URLs rather than local files.
 * Dialog lists are fetched through the presenter. Every response returns through
 * showResult(Object, String), which dispatches on the request key to fill a dialog, append
 * uploaded photos, or close the screen after a successful add. Submission validates the fields,
 * then compares the picked city with the project's city to decide whether to ask for confirmation
 * first.
 */
package com.elmelio.home_module.ui.facilitymanager.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.upload.FullyGridLayoutManager;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.ui.register.project.view.ProjectAddressActivity;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.DataTransitionUtil;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.facilitymanager.presenter.FacilityManagePresenter;
import com.elmelio.home_module.ui.facilitymanager.presenter.IFacilityManageContract;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.common.CarHouseSysDicBean;
import com.elmelio.network_library.model.facility.FacilityTypeBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.manage.SupplierInfoListBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;
import com.obravik.photo.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Implements the contract's View so the presenter created in initPresenter can hand every response
 * back to showResult.
 */
public class AddFacilityActivity extends BaseMvpActivity<IFacilityManageContract.Presenter> implements IFacilityManageContract.View {
    /**
     * Used as the log tag for the city comparison in onSubmit.
     */
    private String TAG = AddFacilityActivity.class.getSimpleName();

    @BindView(R2.id.et_name)
    EditText etName;
    @BindView(R2.id.et_code)
    EditText etCode;
    @BindView(R2.id.et_amount)
    EditText etAmount;
    @BindView(R2.id.tv_color)
    TextView tvColor;
    @BindView(R2.id.tv_type)
    TextView tvType;
    @BindView(R2.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.exampleLinearLayout1)
    LinearLayout exampleLinearLayout1;
    @BindView(R2.id.exampleLinearLayout2)
    LinearLayout exampleLinearLayout2;


    /**
     * Shows selectList in a three-column grid, with an add tile while fewer than five photos are
     * present.
     */
    public GridImageAdapter adapterPhoto;
    /**
     * Its data is replaced by search results, so selected positions refer to the currently
     * filtered list, not to listAll.
     */
    private MySelectDialog<FacilityTypeBean> dialogType;
    /**
     * Keeps the full, unfiltered type list so each search can rebuild its results from scratch; it
     * is cleared and refilled on every type-list response.
     */
    private List<FacilityTypeBean> listAll = new ArrayList<>();

    private MySelectDialog<CarHouseSysDicBean> dialogColor;
    /**
     * The chosen color; while null, submitData sends no color fields.
     */
    private CarHouseSysDicBean carHouseSysDicBean;

    /**
     * lat and lon are set only by the address picker result, and submission is blocked while
     * either is empty.
     */
    private String lat;
    private String lon;
    //当前城市、可能为空
    private String city;

    /**
     * Shared with adapterPhoto; entries carry only the uploaded URL in pathUrl, which is what the
     * preview and photoList2String read.
     */
    public List<LocalMedia> selectList;
    /**
     * The supplier row and its divider start hidden and become visible only after a non-empty
     * supplier list arrives.
     */
    private LinearLayout supplierLinearLayout;
    private LinearLayout lin_facility_supplier;
    private TextView tv_facility_supplier;
    private View supplierView;

    private MySelectDialog<SupplierInfoListBean> dialogSupplier;
    /**
     * The chosen supplier; submitData sends it only for type "7" when the project's operating
     * model is "0" or "1".
     */
    private SupplierInfoListBean supplierInfoListBean;
    /**
     * Decides whether the supplier response opens the dialog: true when the user tapped the
     * supplier row, false when the list was fetched because a type was picked.
     */
    private boolean autoShowSupplier;
    /**
     * Read once here; the type handler and submitData check its operating model.
     */
    private LoginBean.ProjectListBean projectInfo;

    @Override
    protected IFacilityManageContract.Presenter initPresenter() {
        return new FacilityManagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_add_facility;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void getPhotoSuccess(List<String> strings) {
        // An empty selection is ignored without a message, unlike handlePhoto, which shows a
        // toast.
        if (CollectionUtils.isEmpty(strings)) {
            return;
        }
        handlePhoto(strings);
    }

    @Override
    protected void getSystemCameraPhotoSuccess(String photoPath) {
        // Wraps the single camera path in a list so camera and album results share handlePhoto.
        List<String> pathList = new ArrayList<>();
        pathList.add(photoPath);
        handlePhoto(pathList);
    }

    @Override
    protected void initEventAndData() {
        supplierLinearLayout = findViewById(R.id.supplierLinearLayout);
        lin_facility_supplier = findViewById(R.id.lin_facility_supplier);
        tv_facility_supplier= findViewById(R.id.tv_facility_supplier);
        supplierView = findViewById(R.id.supplierView);
        // Read before the click listener is set, so projectInfo is available to the later type and
        // submit checks.
        projectInfo = Storage.getInstance().getProjectInfo();
        lin_facility_supplier.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // With no supplier data loaded yet, it requests the list and sets autoShowSupplier
                // so the response opens the dialog; otherwise it shows the cached list without
                // refetching.
                if (dialogSupplier == null || CollectionUtils.isEmpty(dialogSupplier.getData())) {
                    autoShowSupplier = true;
                    mPresenter.getSupplierInfoList(ApiUrls.SUPPLIER_INFO_LIST);
                } else {
                    autoShowSupplier = false;
                    if (dialogSupplier != null) {
                        dialogSupplier.show();
                    }
                }
            }
        });
    }

    /**
     * 根据已选图片数量切换示例布局
     */
    private void changeExampleLayout() {
        // Example: one or two photos show layout 2; none, or three or more, show layout 1.
        if (CollectionUtils.isNotEmpty(selectList)) {
            if (selectList.size() < 3) {
                exampleLinearLayout2.setVisibility(View.VISIBLE);
                exampleLinearLayout1.setVisibility(View.GONE);
            } else {
                exampleLinearLayout2.setVisibility(View.GONE);
                exampleLinearLayout1.setVisibility(View.VISIBLE);
            }
        } else {
            exampleLinearLayout2.setVisibility(View.GONE);
            exampleLinearLayout1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 处理照片拍照或从相册选择
     *
     * @param pathList
     */
    private void handlePhoto(List<String> pathList) {
        // Flow: a loading dialog is shown, then the files are compressed, converted to multipart
        // parts and uploaded; the URLs come back in showResult under codeUploadPhotoFacility.
        if (CollectionUtils.isEmpty(pathList)) {
            ToastUtils.showToast("\u56fe\u7247\u5730\u5740\u4e3a\u7a7a!");
            return;
        }

        getDialog(getString(R.string.base_dialog_upload)).show();
        LuBanUtils.getInstance().compress(atys, pathList, 200, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(List<File> files) {
                // The loading dialog is dismissed in both callbacks, so it does not stay open
                // after compression ends.
                getDialog().dismiss();
                // If compression returns no files, nothing is uploaded and no message is shown.
                if (CollectionUtils.isNotEmpty(files)) {
                    List<MultipartBody.Part> filePartsList = FileUtil.file2Parts(files);
                    mPresenter.uploadPhotos(filePartsList, FacilityManagePresenter.codeUploadPhotoFacility);
                }
            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.showToast(getString(R.string.zip_exception));
            }

        });
    }

    private void iniPhoto() {
        // An existing list is kept so the adapter and the upload handler keep working on the same
        // instance.
        if (selectList == null) {
            selectList = new ArrayList<>();
        }

        FullyGridLayoutManager managerPhoto = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        // With scrolling disabled, the grid does not scroll within itself.
        managerPhoto.setScrollEnabled(false);
        rvPhoto.setLayoutManager(managerPhoto);
        adapterPhoto = new GridImageAdapter(this, selectList, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    CommonBottomChooseDialog chooseDialog = new CommonBottomChooseDialog(atys);
                    chooseDialog.setOnItemClickLister(position -> {
                        // Position 0 opens the camera and position 1 opens the album; any other
                        // position does nothing.
                        if (position == 0) {
                            takeSystemPhoto();
                        } else if (position == 1) {
                            // Example: with 3 photos, canSelectSize is 2 and the selector allows
                            // two more; with 5 photos it is 0 and the album does not open.
                            final int canSelectSize = 5 - CollectionUtils.size(selectList);
                            if (canSelectSize > 0) {
                                selectPhotoFromAlbum(ImageSelectorActivity.createIntent(atys, canSelectSize, 1, false, true, true));
                            }
                        }
                    });
                    chooseDialog.show();
                }

            }
        }, 300, 300);
        adapterPhoto.setOnDelClickListener(new GridImageAdapter.OnDelClickListener() {
            @Override
            public void onDelClick(int position) {
                // Recomputes the example layout from the current selectList after a tile's delete
                // control is used.
                changeExampleLayout();
            }
        });
        // Matches the limit of five used when computing canSelectSize.
        adapterPhoto.setSelectMax(5);
        rvPhoto.setAdapter(adapterPhoto);
        adapterPhoto.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CollectionUtils.isNotEmpty(selectList)) {
                        // Rebuilds preview items from the uploaded URLs so the image dialog opens
                        // at the tapped position.
                        List<LocalMedia> tempList = new ArrayList<>();
                        for (int i = 0; i < selectList.size(); i++) {
                            tempList.add(new LocalMedia(0, "", "", selectList.get(i).getPathUrl()));
                        }
                        CommonImageDialog imageDialog = new CommonImageDialog(AddFacilityActivity.this, tempList, position);
                        imageDialog.show();

                    }
                }

            }
        });
    }

    @Override
    protected void isStart() {
        // Order matters: initType creates the dialogs that the type-list response from
        // queryFacilityType fills, and iniPhoto creates the list and adapter that upload results
        // are added to.
        initType();
        iniPhoto();
        queryFacilityType();
    }

    private void initType() {
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String strNum = s.toString();
                // Example: entering "0" parses to 0, so the text is cleared and the cursor is set
                // to the end. The cleared text triggers this method again, but the empty string
                // skips parsing, so it does not loop.
                if (!strNum.isEmpty()) {
                    int num = Integer.parseInt(strNum);
                    if (num <= 0) {
                        etAmount.setText("");
                        etAmount.setSelection(etAmount.getText().length());
                    }
                }
            }
        });

        // No search box; its data is loaded lazily on the first tap in onColor.
        dialogColor = new MySelectDialog<>(this);
        dialogColor.setSearchShow(false);
        dialogColor.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
                // Stores the whole bean because submitData needs both its code and its
                // description.
                carHouseSysDicBean = (CarHouseSysDicBean) data.get(position);
                tvColor.setText(StrUtil.getDefaultValue(carHouseSysDicBean.getSdDesc()));
            }
        });


        dialogType = new MySelectDialog<>(this);
        dialogType.setSearchShow(true);
        dialogType.setEtHintText("\u8bf7\u8f93\u5165\u5173\u952e\u5b57");
        dialogType.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
                // Type "7" with operating model "0" or "1" fetches suppliers silently, so the row
                // appears only if the list is non-empty. Any other type hides the row, and the
                // hidden supplier is then not sent.
                if (TextUtils.equals(dialogType.getPositionInfo().getFacilityType(), "7")
                        && projectInfo != null
                        && ((TextUtils.equals("0", projectInfo.getOperatingModel())
                        || TextUtils.equals("1", projectInfo.getOperatingModel())))) {
                    // Repeats the operating-model check against freshly stored project info; the
                    // hide branch below runs only if that stored value no longer qualifies.
                    LoginBean.ProjectListBean projectInfo = Storage.getInstance().getProjectInfo();
                    String operatingModel = null;
                    if (projectInfo != null) {
                        operatingModel = projectInfo.getOperatingModel();
                    }
                    MLog.e("operatingModel==" + operatingModel);
                    if (StringUtils.equals("0", operatingModel) || StringUtils.equals("1", operatingModel)) {
                        autoShowSupplier = false;
                        mPresenter.getSupplierInfoList(ApiUrls.SUPPLIER_INFO_LIST);
                    } else {
                        supplierLinearLayout.setVisibility(View.GONE);
                        supplierView.setVisibility(View.GONE);
                    }
                } else {
                    supplierLinearLayout.setVisibility(View.GONE);
                    supplierView.setVisibility(View.GONE);
                }
                // getPositionInfo returns the item at the dialog's selected position, which
                // indexes the list currently shown.
                tvType.setText(dialogType.getPositionInfo().getFacilityTypeName());
            }
        });
        dialogType.setOnSearchListener(new MySelectDialog.OnSearchListener() {
            @Override
            public void onTextChanged(String inputStr) {
                List resultData = new ArrayList();
                // The filter is a substring match on the type name. Empty input restores the full
                // list, and nothing changes while listAll is empty.
                if (listAll != null && listAll.size() > 0) {
                    if (!TextUtils.isEmpty(inputStr)) {
                        for (FacilityTypeBean bean : listAll) {
                            String name = bean.getFacilityTypeName();
                            if (name.contains(inputStr)) {
                                resultData.add(bean);
                            }
                        }
                    } else {
                        resultData.addAll(listAll);
                    }
                    dialogType.setData(resultData);
                }

            }
        });
        // The supplier dialog has no search; choosing an item only stores the bean and shows its
        // name.
        dialogSupplier = new MySelectDialog<>(AddFacilityActivity.this);
        dialogSupplier.setOnItemClickListener((adapter, data, position) -> {
            supplierInfoListBean = dialogSupplier.getPositionInfo();
            if (supplierInfoListBean != null) {
                tv_facility_supplier.setText(StrUtil.getDefaultValue(supplierInfoListBean.getSupplierName()));
            }
        });
    }

    /**
     * 获取设施类型列表
     */
    private void queryFacilityType() {
        HttpParams params = new HttpParams(ApiUrls.FACILITY_TYPE_LIST);
        // The response returns under codeFacilityTypeEdit and fills listAll and dialogType.
        mPresenter.queryFacilityType(params, FacilityManagePresenter.codeFacilityTypeEdit);
    }

    @OnClick(5359)
    void onColor() {
        // On the first tap the color dictionary is fetched, and its response opens the dialog;
        // later taps show the cached list.
        if (dialogColor == null || dialogColor.getData() == null || dialogColor.getData().size() == 0) {
            mPresenter.getCarHouseSysDic("facility_color", ApiUrls.FACILITY_COLOR_DIC);
        } else {
            dialogColor.show();
        }
    }

    @OnClick(5414)
    void onType() {
        // Does nothing until the type list has loaded with at least one entry.
        if (dialogType != null && dialogType.getData() != null && dialogType.getData().size() != 0) {
            dialogType.show();
        }
    }

    @OnClick({R2.id.ll_example1, R2.id.ll_example2})
    void onImageExample() {
        // Shows one bundled sample image, not the user's photos.
        List<LocalMedia> showList = new ArrayList<>();
        showList.add(new LocalMedia(R.mipmap.image_park, "", "", ""));
        CommonImageDialog imageDialog = new CommonImageDialog(AddFacilityActivity.this, showList, 0, false);
        imageDialog.show();
    }

    @OnClick(R2.id.tv_address)
    void onAddress() {
        // The picked location returns through onActivityResult.
        ProjectAddressActivity.start(this);
    }

    @OnClick(R2.id.btn_submit)
    void onSubmit() {
        // Spaces are stripped before the checks, so input made only of spaces counts as empty.
        String name = etName.getText().toString().replace(" ", "");
        String code = etCode.getText().toString().replace(" ", "");
        // The variable address holds the type label, so this check requires a type to be chosen.
        String address = tvType.getText().toString().replace(" ", "");
        String text = tvAddress.getText().toString().replace(" ", "");
        // Checks run in order: name, code, type, photos, address, coordinates; the first failure
        // shows a toast and stops.
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showToast("\u8bbe\u65bd\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a!");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showToast("\u8d44\u4ea7\u7f16\u53f7\u4e0d\u80fd\u4e3a\u7a7a!");
            return;
        }
        if (StringUtils.isEmpty(address)) {
            ToastUtils.showToast("\u8bbe\u65bd\u7c7b\u578b\u4e0d\u80fd\u4e3a\u7a7a!");
            return;
        }
        if (selectList == null || selectList.size() == 0) {
            ToastUtils.showToast("\u8bbe\u65bd\u56fe\u7247\u4e0d\u80fd\u4e3a\u7a7a!");
            return;
        }
        if (StringUtils.isEmpty(text)) {
            ToastUtils.showToast("\u8bbe\u65bd\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a!");
            return;
        }
        if (StringUtils.isEmpty(lat) || StringUtils.isEmpty(lon)) {
            ToastUtils.showToast("\u8bbe\u65bd\u7ecf\u7eac\u5ea6\u4e0d\u80fd\u4e3a\u7a7a!");
            return;
        }


        // The project city from stored project info is compared with the picker's city below.
        String projectCity = Storage.getInstance().getProjectInfo().getCityName();

        MLog.e(TAG, "\u5f53\u524d\u6240\u5728\u57ce\u5e02\uff1a" + city + ",\u5f53\u524d\u9879\u76ee\u6240\u5728\u57ce\u5e02\uff1a" + projectCity);


        // Containment in either direction counts as the same city, so names differing only by a
        // suffix submit directly; unrelated names, or an empty name on either side, route to the
        // confirmation dialog instead of submitting directly.
        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(projectCity)
                && (projectCity.contains(city) || city.contains(projectCity))) {
            // 包含关系
            submitData();
        } else {
            // submitData runs only if the user confirms this dialog.
            showMessageDialog("\u5f53\u524d\u65b0\u589e\u8bbe\u65bd\u70b9\u4f4d\u7f6e\u4e0e\u9879\u76ee\u6240\u5728\u4f4d\u7f6e\u4e0d\u7b26\uff0c\u786e\u8ba4\u662f\u5426\u63d0\u4ea4\uff1f");
        }


    }

    private void showMessageDialog(String message) {
        PubDialog aDefault = new PubDialog(this);
        // Confirm dismisses the dialog and submits; cancel only dismisses it and leaves the form
        // as it was.
        aDefault.setTitle("\u63d0\u793a").setMessage(message).setConfirm("\u786e\u8ba4").setConfirmCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                aDefault.dismiss();
                submitData();
            }
        }).setCancel("\u53d6\u6d88").setCancelCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                aDefault.dismiss();
            }
        }).show();
    }

    private void submitData() {
        // Fields are read again here because the confirmation path calls this later, outside
        // onSubmit.
        String name = etName.getText().toString().replace(" ", "");
        String code = etCode.getText().toString().replace(" ", "");
        String text = tvAddress.getText().toString().replace(" ", "");

        HttpParams httpParams = new HttpParams(ApiUrls.ADD_FACILITY);
        // facilityNum is sent only when the amount field is not blank.
        if (!StringUtils.isEmpty(etAmount.getText().toString().replace(" ", ""))) {
            httpParams.put("facilityNum", etAmount.getText().toString().replace(" ", ""));
        }
        if (!ObjectUtils.isEmpty(carHouseSysDicBean)) {
            httpParams.put("facilityColor", carHouseSysDicBean.getSdCode());
            httpParams.put("facilityColorName", carHouseSysDicBean.getSdDesc());
        }
        httpParams.put("name", name);
        httpParams.put("code", code);
        // Reads the type from the dialog's current data at the selected position, which is the
        // filtered list if a search was used.
        httpParams.put("type", (dialogType.getData().get(dialogType.getSelectPosition())).getFacilityType());
        httpParams.put("address", text);
        httpParams.put("photoUrl", DataTransitionUtil.photoList2String(selectList));
        FacilityTypeBean positionInfo = dialogType.getPositionInfo();
        // Supplier fields are sent only for type "7", a qualifying operating model and a chosen
        // supplier.
        if (positionInfo != null && TextUtils.equals(positionInfo.getFacilityType(), "7")) {
            if (projectInfo != null && ((TextUtils.equals("0", projectInfo.getOperatingModel())
                    || TextUtils.equals("1", projectInfo.getOperatingModel())))) {
                if (supplierInfoListBean != null) {
                    httpParams.put("supplierCode", StrUtil.getDefaultValue(supplierInfoListBean.getSupplierCode()));
                    httpParams.put("supplierName", StrUtil.getDefaultValue(supplierInfoListBean.getSupplierName()));
                }
            }
        }
        // lat and lon were checked as non-empty in onSubmit before either path reaches here.
        httpParams.put("positionLat", lat);
        httpParams.put("positionLon", lon);

        // The presenter replies under codeFacilityAdd, which closes the screen in showResult.
        mPresenter.addFacility(httpParams);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair updates the address; any other result leaves the
        // location unchanged.
        if (requestCode == 10 && resultCode == 11) {
            String newLat = data.getStringExtra(ProjectAddressActivity.PROJECT_LAT);
            String newLon = data.getStringExtra(ProjectAddressActivity.PROJECT_LON);
            String newAddress = data.getStringExtra(ProjectAddressActivity.PROJECT_ADDRESS);
            // city can be null here, which sends the next submission to the confirmation dialog.
            city = data.getStringExtra(ProjectAddressActivity.PROJECT_CITY);
            lat = newLat;
            lon = newLon;
            tvAddress.setText(newAddress + "\u3000");
        }
    }

    /**
     * Errors are not shown on this screen.
     */
    @Override
    public void showError(String message) {
    }

    @Override
    public void showResult(Object obj) {

    }

    @Override
    public void showResult(Object obj, String request) {
        // Each branch matches the request key that was passed to the presenter call that started
        // it.
        if (ApiUrls.FACILITY_COLOR_DIC.equals(request)) {
            if (ObjectUtils.isEmpty(obj)) {
                return;
            }
            // The color list is fetched only from a tap, so a non-empty response opens the dialog
            // at once.
            List<CarHouseSysDicBean> list = (List<CarHouseSysDicBean>) obj;
            if (CollectionUtils.isNotEmpty(list)) {
                if (dialogColor != null) {
                    dialogColor.setData(list);
                    dialogColor.show();
                }
            } else {
                ToastUtils.showToast("\u672a\u67e5\u5230\u8bbe\u65bd\u989c\u8272\u4fe1\u606f!");
            }
        } else if (FacilityManagePresenter.codeFacilityTypeEdit.equals(request)) {
            List<FacilityTypeBean> list = (List<FacilityTypeBean>) obj;
            // listAll is cleared before the empty check, so an empty response leaves search with
            // nothing to filter, while dialogType keeps its previous data.
            listAll.clear();
            if (list == null || list.size() == 0) {
                ToastUtils.showToast("\u672a\u67e5\u5230\u8bbe\u65bd\u7c7b\u578b\u4fe1\u606f!");
                return;
            }
            listAll.addAll(list);
            dialogType.setData(list);
        } else if (FacilityManagePresenter.codeFacilityAdd.equals(request)) {
            ToastUtils.showToast("\u8bbe\u65bd\u65b0\u589e\u6210\u529f!");
            // Posts an event with this code and an empty payload before closing the screen.
            EventBusUtils.post(-1113, "");
            finish();
        } else if (FacilityManagePresenter.codeUploadPhotoFacility.equals(request)) {
            if (obj == null) {
                return;
            }
            // Each uploaded URL is added to selectList, then the example layout and the grid are
            // refreshed.
            List<UploadBean> uploadList = (List<UploadBean>) obj;
            if (CollectionUtils.isNotEmpty(uploadList)) {
                for (UploadBean uploadBean : uploadList) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(uploadBean.getUrl());
                    selectList.add(localMedia);
                }
                changeExampleLayout();
                adapterPhoto.notifyDataSetChanged();
            }
        } else if (TextUtils.equals(request, ApiUrls.SUPPLIER_INFO_LIST)) {
            List<SupplierInfoListBean> data = (List<SupplierInfoListBean>) obj;
            // An empty list clears the chosen supplier and hides the row. A non-empty list shows
            // the row and fills the dialog, which opens only when autoShowSupplier is set.
            if (CollectionUtils.isEmpty(data)) {
                supplierInfoListBean = null;
                tv_facility_supplier.setText("");
                supplierLinearLayout.setVisibility(View.GONE);
                supplierView.setVisibility(View.GONE);
            } else {
                supplierLinearLayout.setVisibility(View.VISIBLE);
                supplierView.setVisibility(View.VISIBLE);
                dialogSupplier.setData(data);
                if (autoShowSupplier) {
                    dialogSupplier.show();
                }
            }
        }
    }

}
