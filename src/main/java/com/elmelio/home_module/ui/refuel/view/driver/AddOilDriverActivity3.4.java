package com.elmelio.home_module.ui.refuel.view.driver;
import android.text.TextUtils;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.upload.FullyGridLayoutManager;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.refuel.presenter.IOilContract;
import com.elmelio.network_library.model.AddOilPhotoTypeBean;
import com.elmelio.network_library.model.DriverAllVehListBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.facility.FacilityInfoBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.navigation.DriverVehListBean;
import permission.PermissionUtils2;
import permission.callback.PermissionCallback;
import widget.ToastUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Driver refuel entry screen with separate photo grids and station pickers for the main and the
 * deputy driver. Only one of the two sections is shown at a time.
 */
public class AddOilDriverActivity3<T> extends BaseMvpActivity<IOilContract.Presenter>
        implements IOilContract.View, View.OnFocusChangeListener {

    @BindView(R2.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R2.id.rv_photo_deputy)
    RecyclerView rvPhotoDeputy;

    @BindView(R2.id.space)
    Space space;
    @BindView(R2.id.space_deputy)
    Space spaceDeputy;

    private GridImageAdapter adapterPhoto;
    private GridImageAdapter adapterPhotoDeputy;
    private List<LocalMedia> selectList;

    private List<LocalMedia> selectListDeputy;

    /**
     * Same append/replace rule as photoIndex, applied to selectListDeputy.
     */
    private int photoIndexDeputy = -1;

    /**
     * Request code for the camera route, used by both the main and the deputy add buttons.
     */
    private int VICE_PHOTO = 91;

    private boolean isMainDeputy;


    @BindView(R2.id.main_box_layout)
    View mainBoxLayout;
    @BindView(R2.id.deputy_box_layout)
    View deputyBoxLayout;

    private FacilityInfoBean facilityInfoBean;

    private FacilityInfoBean facilityInfoDeputyBean;

    private MySelectDialog<FacilityInfoBean> mySelectDialog;

    private MySelectDialog<FacilityInfoBean> mySelectDeputyDialog;


    private List<FacilityInfoBean> facilityInfoBeanList;

    private DriverVehListBean driverBean;

    @BindView(R2.id.oilStationTextView)
    TextView oilStationTextView;

    @BindView(R2.id.oilStationTextView_deputy)
    TextView oilStationTextViewDeputy;


    /**
     * -1 means the next photo is appended to selectList; any other value is the index to replace.
     */
    private int photoIndex = -1;
    private String vbiId = "";
    private String plate = "";
    private String carNo = "";
    private String carType = "";
    private String carNumber = "";

    List<AddOilPhotoTypeBean> addOilPhotoTypeBeanList;
    @BindView(R2.id.tv_plate)
    TextView tvPlate;
    private DriverCarDialog<T> dialogCar;

    /**
     * Selects the branch in handlePhotos: 0 is OCR, 1 is the main driver, 2 is the deputy driver,
     * 3 is appearance detection. It must be set before the camera opens, because handlePhotos
     * reads it only when the compressed file comes back.
     */
    int photoTag;

    /**
     * Compresses the picked photo and routes the result by photoTag: 0 goes to OCR, 1 to the
     * main-driver grid, 2 to the deputy grid, 3 to appearance OCR. An empty path shows a toast and
     * returns before the progress dialog opens, so there is nothing to dismiss.
     */
    private void handlePhotos(String photoPath) {

        if (StringUtils.isEmpty(photoPath)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        // Every path through the compress callback dismisses this dialog, whether it succeeds or
        // fails.
        getDialog(getString(R.string.dialog_compress)).show();
        LuBanUtils.getInstance().compress(atys, photoPath, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }

            @Override
            public void onSuccess(File file) {
                getDialog().dismiss();

                if (null != file && !StringUtils.isEmpty(file.getPath())) {
                    if (photoTag == 0) {
                        MultipartBody.Part part = FileUtil.file2Part(file);
                        mPresenter.uploadFileForOCR(part, "uploadFileForOCR");
                    } else if (photoTag == 1) {
                        //主司机上传相片
                        if (!NetworkUtils.isConnected()) {
                            // -1 appends a new photo. Any other value replaces the photo at that
                            // index, which must be inside selectList or get() throws
                            // IndexOutOfBoundsException.
                            if (photoIndex == -1) {
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(file.getPath());
                                selectList.add(localMedia);
                                adapterPhoto.notifyItemChanged(selectList.size() - 1, 0);

                                // The spacer shows only from two photos upward. With one photo it
                                // is GONE; with two or more it is VISIBLE.
                                if (selectList.size() < 2) {
                                    space.setVisibility(View.GONE);
                                } else {
                                    space.setVisibility(View.VISIBLE);
                                }

                            } else {
                                LocalMedia localMedia = selectList.get(photoIndex);
                                localMedia.setPath(file.getPath());
                                selectList.set(photoIndex, localMedia);
                                adapterPhoto.notifyItemChanged(photoIndex, 0);
                            }
                        } else {
                            MultipartBody.Part part = FileUtil.file2Part(file);
                            mPresenter.uploadPhotos(part, "photoUpdate");
                        }
                    } else if (photoTag == 2) {
                        //副司机上传相片
                        if (!NetworkUtils.isConnected()) {
                            // Deputy counterpart of the main-driver offline branch, keyed by
                            // photoIndexDeputy.
                            if (photoIndexDeputy == -1) {
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(file.getPath());
                                selectListDeputy.add(localMedia);
                                adapterPhotoDeputy.notifyItemChanged(selectListDeputy.size() - 1, 0);

                                if (selectListDeputy.size() < 2) {
                                    spaceDeputy.setVisibility(View.GONE);
                                } else {
                                    spaceDeputy.setVisibility(View.VISIBLE);
                                }

                            } else {
                                LocalMedia localMedia = selectListDeputy.get(photoIndexDeputy);
                                localMedia.setPath(file.getPath());
                                selectListDeputy.set(photoIndexDeputy, localMedia);
                                adapterPhotoDeputy.notifyItemChanged(photoIndexDeputy, 0);
                            }


                        } else {
                            MultipartBody.Part part = FileUtil.file2Part(file);
                            // Uses the same request tag as the main-driver upload.
                            mPresenter.uploadPhotos(part, "photoUpdate");
                        }
                    }else if (photoTag==3){//外观检测
                        MultipartBody.Part part = FileUtil.file2Part(file);
                        LoginBean loginInfo = Storage.getInstance().getLoginInfo();
                        String orgName = loginInfo.getEmployerName();
                        // An empty employer name falls back to the nickname, so an organisation
                        // value is always sent.
                        if (StringUtils.isEmpty(loginInfo.getEmployerName())) {
                            orgName = loginInfo.getNickName();
                        }
                        String address = Storage.getInstance().getLocationInfo().getAddress();
                        mPresenter.uploadFileForOCR(part, 6, orgName, address, "uploadFileForAppearanceOCR");
                    }


                } else {
                    ToastUtils.show("压缩图片为空!");
                    getDialog().dismiss();
                }

            }
        });
    }



    /**
     * Builds both photo grids: three columns, no scrolling, at most five pictures each. Lists are
     * created only when null, so photos already held survive a rebuild.
     */
    private void iniPhoto() {
        if (null == selectList) {
            selectList = new ArrayList<>();
        }
        final FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        manager.setScrollEnabled(false);
        rvPhoto.setLayoutManager(manager);


        adapterPhoto = new GridImageAdapter(this, selectList, () -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                PermissionUtils2.request(this, getResources().getString(R.string.permission_camera), new PermissionCallback() {
                    @Override
                    public void success() {
                        // Reset to -1 so the returning photo is appended rather than overwriting
                        // an earlier one. The main and deputy flows share VICE_PHOTO, so photoTag
                        // is the only thing telling them apart.
                        photoIndex = -1;
                        photoTag = 1;
                        ARouter.getInstance().build("/common/CameraXPubActivity").withString("moduleType", "oilModule").withInt("setType", 0).navigation(atys, VICE_PHOTO);
                    }
                }, PermissionData.Group.CAMERA);

            }
        });

        adapterPhoto.setSelectMax(5);
        rvPhoto.setAdapter(adapterPhoto);

        adapterPhoto.setOnItemClickListener((position, v) -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                // The preview needs at least one photo; an empty list opens nothing.
                if (selectList.size() > 0) {
                    CommonImageDialog commonImageDialog = new CommonImageDialog(this, selectList, position);
                    commonImageDialog.show();
                }
            }
        });

        adapterPhoto.setOnDelClickListener(position -> {
            // Same spacer rule as after an offline add: fewer than 2 photos hides it.
            if (selectList.size() < 2) {
                space.setVisibility(View.GONE);
            } else {
                space.setVisibility(View.VISIBLE);
            }
        });


        if (null == selectListDeputy) {
            selectListDeputy = new ArrayList<>();
        }
        final FullyGridLayoutManager managerDeputy = new FullyGridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        managerDeputy.setScrollEnabled(false);
        rvPhotoDeputy.setLayoutManager(managerDeputy);


        adapterPhotoDeputy = new GridImageAdapter(this, selectListDeputy, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    PermissionUtils2.request(AddOilDriverActivity3.this, getResources().getString(R.string.permission_camera), new PermissionCallback() {
                        @Override
                        public void success() {
                            // With more than one photo type the user picks one from a bottom
                            // sheet. With exactly one it is used directly. With none, the camera
                            // opens straight away with photoTag 2.
                            cleanDeputynFocus();
                            if (com.blankj.utilcode.util.CollectionUtils.isNotEmpty(addOilPhotoTypeBeanList)) {
                                if (addOilPhotoTypeBeanList.size() > 1) {
                                    List<String> list = new ArrayList<>();
                                    for (AddOilPhotoTypeBean b : addOilPhotoTypeBeanList) {
                                        list.add(b.getPhotoTypeName());
                                    }
                                    CommonBottomChooseDialog commonBottomChooseDialog = new CommonBottomChooseDialog(atys);
                                    commonBottomChooseDialog.setOnItemClickLister(i -> {
                                        String photoType1 = addOilPhotoTypeBeanList.get(i).getPhotoType();
                                        photoTypeSelects(photoType1);
                                    });
                                    commonBottomChooseDialog.show();
                                    commonBottomChooseDialog.setList(list);
                                } else {
                                    String photoType = addOilPhotoTypeBeanList.get(0).getPhotoType();
                                    photoTypeSelects(photoType);
                                }
                            } else {
                                photoTag = 2;
                                ARouter.getInstance().build("/common/CameraXPubActivity").withString("moduleType", "oilModule").withInt("setType", 0).navigation(AddOilDriverActivity3.this, VICE_PHOTO);
                            }
                        }
                    }, PermissionData.Group.CAMERA);

                }
            }
        });
        adapterPhotoDeputy.setSelectMax(5);
        rvPhotoDeputy.setAdapter(adapterPhotoDeputy);
        adapterPhotoDeputy.setOnItemClickListener((position, v) -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                if (selectListDeputy.size() > 0) {
                    CommonImageDialog commonImageDialog = new CommonImageDialog(this, selectListDeputy, position);
                    commonImageDialog.show();
                }
            }
        });

        adapterPhotoDeputy.setOnDelClickListener(position -> {
            if (selectListDeputy.size() < 2) {
                spaceDeputy.setVisibility(View.GONE);
            } else {
                spaceDeputy.setVisibility(View.VISIBLE);
            }
        });


    }




    private void initDialogCar() {
        dialogCar = new DriverCarDialog<>(this);
        // Free-text search is offered only when no driver vehicle was preset.
        if (driverBean == null) {
            dialogCar.setSearchShow(true);
            dialogCar.setEtHintText("请输入车牌号/资产编号/出厂编号/司机姓名");
        }
        dialogCar.setOnItemClickListener(new DriverCarDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List list, int position) {

                // Both vehicle bean types are handled the same way; any other item type is
                // ignored.
                if (adapter.getData().get(position) instanceof DriverVehListBean) {
                    DriverVehListBean driverVehListBean = (DriverVehListBean) adapter.getData().get(position);

                    // The label is "innerNo(license)" when both exist, for example "A12" and "X"
                    // give "A12(X)". Otherwise it uses whichever one exists, or is empty.
                    if (!StringUtils.isEmpty(driverVehListBean.getProjectInnerNo()) && !StringUtils.isEmpty(driverVehListBean.getVehLicense())) {
                        tvPlate.setText(driverVehListBean.getProjectInnerNo() + "(" + driverVehListBean.getVehLicense() + ")");
                    } else if (!StringUtils.isEmpty(driverVehListBean.getProjectInnerNo())) {
                        tvPlate.setText(driverVehListBean.getProjectInnerNo());
                    } else if (!StringUtils.isEmpty(driverVehListBean.getVehLicense())) {
                        tvPlate.setText(driverVehListBean.getVehLicense());
                    } else {
                        tvPlate.setText("");
                    }

                    // These fields must be set before getLastVehOilDetail runs, since they
                    // identify the chosen vehicle.
                    vbiId = driverVehListBean.getVbiId();
                    plate = driverVehListBean.getVehLicense();
                    carNo = driverVehListBean.getProjectInnerNo();
                    carType = driverVehListBean.getVehClassName();
                    carNumber = driverVehListBean.getVtiName();
                    getLastVehOilDetail();

                } else if (adapter.getData().get(position) instanceof DriverAllVehListBean) {
                    DriverAllVehListBean driverVehListBean = (DriverAllVehListBean) adapter.getData().get(position);

                    if (!StringUtils.isEmpty(driverVehListBean.getProjectInnerNo()) && !StringUtils.isEmpty(driverVehListBean.getVehLicense())) {
                        tvPlate.setText(driverVehListBean.getProjectInnerNo() + "(" + driverVehListBean.getVehLicense() + ")");
                    } else if (!StringUtils.isEmpty(driverVehListBean.getProjectInnerNo())) {
                        tvPlate.setText(driverVehListBean.getProjectInnerNo());
                    } else if (!StringUtils.isEmpty(driverVehListBean.getVehLicense())) {
                        tvPlate.setText(driverVehListBean.getVehLicense());
                    } else {
                        tvPlate.setText("");
                    }

                    vbiId = driverVehListBean.getVbiId();
                    plate = driverVehListBean.getVehLicense();
                    carNo = driverVehListBean.getProjectInnerNo();
                    carType = driverVehListBean.getVehClassName();
                    carNumber = driverVehListBean.getVtiName();
                    getLastVehOilDetail();

                }
            }
        });

        // Vehicle search goes through getAllVehList1 rather than filtering locally.
        dialogCar.setOnSearchListener(s -> getAllVehList1(s));

    }

    private void initDutyOilStationDialog() {
        mySelectDeputyDialog = new MySelectDialog<>(this);
        mySelectDeputyDialog.setEtHintText("请输入名称进行搜索");
        mySelectDeputyDialog.setMultipleChoice(false);
        mySelectDeputyDialog.setShowConfirm(false);
        mySelectDeputyDialog.setSearchShow(true);

        // Filters facilityInfoBeanList locally with a case-sensitive substring match on the
        // facility name. A null name counts as its default value. An empty query restores the
        // whole list, and a non-empty query on an empty list gives an empty result.
        mySelectDeputyDialog.setOnSearchListener(s -> {
            List<FacilityInfoBean> searchList = new ArrayList<>();
            if (TextUtils.isEmpty(s)) {
                searchList.addAll(facilityInfoBeanList);
            } else {
                if (CollectionUtils.isNotEmpty(facilityInfoBeanList)) {
                    for (FacilityInfoBean bean : facilityInfoBeanList) {
                        if (StrUtil.getDefaultValue(bean.getFacilityName()).contains(s)) {
                            searchList.add(bean);
                        }
                    }
                }
            }
            // The list must be replaced before setDutyPosition runs, so the position is computed
            // against the filtered data.
            mySelectDeputyDialog.setData(searchList);
            setDutyPosition();
        });

        mySelectDeputyDialog.setOnItemClickListener((adapter, list, position) -> {
            // Keeps the chosen station in the field as well as the local used for the label.
            FacilityInfoBean bean = facilityInfoDeputyBean = list.get(position);
            oilStationTextViewDeputy.setText(StrUtil.getDefaultValue(bean.getFacilityName()));
        });
    }

    private void initMainOilStationDialog() {
        mySelectDialog = new MySelectDialog<>(atys);
        mySelectDialog.setEtHintText("请输入名称进行搜索");
        mySelectDialog.setMultipleChoice(false);
        mySelectDialog.setShowConfirm(false);
        mySelectDialog.setSearchShow(true);


        // Same local filter as the deputy dialog, applied to the main-driver station picker.
        mySelectDialog.setOnSearchListener(s -> {
            List<FacilityInfoBean> searchList = new ArrayList<>();
            if (TextUtils.isEmpty(s)) {
                searchList.addAll(facilityInfoBeanList);
            } else {
                if (CollectionUtils.isNotEmpty(facilityInfoBeanList)) {
                    for (FacilityInfoBean bean : facilityInfoBeanList) {
                        if (StrUtil.getDefaultValue(bean.getFacilityName()).contains(s)) {
                            searchList.add(bean);
                        }
                    }
                }
            }
            // The data must be set before setMainPosition so the highlight matches the filtered
            // list.
            mySelectDialog.setData(searchList);
            setMainPosition();
        });

        mySelectDialog.setOnItemClickListener((adapter, list, position) -> {
            FacilityInfoBean bean = facilityInfoBean = list.get(position);
            oilStationTextView.setText(StrUtil.getDefaultValue(bean.getFacilityName()));
        });

    }


    /**
     * Exactly one of the two layouts is visible: main when isMain is true, deputy otherwise. The
     * flag is stored for later reads.
     */
    private void isMainDeputy(boolean isMain) {
        this.isMainDeputy = isMain;
        if (isMain) {
            mainBoxLayout.setVisibility(View.VISIBLE);
            deputyBoxLayout.setVisibility(View.GONE);
        } else {
            mainBoxLayout.setVisibility(View.GONE);
            deputyBoxLayout.setVisibility(View.VISIBLE);
        }
    }
}
