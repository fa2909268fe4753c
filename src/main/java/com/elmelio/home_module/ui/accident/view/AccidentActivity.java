/*
 * Drives an accident-report screen. It fills the submitter and address from stored login and
 * location data. When the role check passes, it also fixes vehicle and driver to the stored driver
 * car and the logged-in employee. Vehicle, driver and reason are picked from three
 * MySelectDialogs, which are loaded lazily through the presenter; replies come back through
 * showResult(data, label), which dispatches on the label string. The shared photoType field links
 * a camera capture to its compression, its upload label and the photo list that receives the
 * returned URL. Submission checks every field and then posts one request.
 */
package com.elmelio.home_module.ui.accident.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.upload.FullyGridLayoutManager;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PermissionCodeUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.accident.presenter.AccidentPresenter;
import com.elmelio.home_module.ui.accident.presenter.IAccidentContract;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.AccidentReasonBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.manage.CarInfoBean;
import com.elmelio.network_library.model.navigation.DriverVehListBean;
import com.elmelio.network_library.model.people.PeopleInfoBean;
import com.elmelio.network_library.model.upload.UploadBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import permission.PermissionUtils2;
import permission.callback.PermissionCallback;
import widget.ToastUtils;
/**
 * The type parameter T is only the element type of the vehicle dialog, which at runtime holds
 * either DriverVehListBean or CarInfoBean lists through unchecked casts in showResult.
 */
public class AccidentActivity<T> extends BaseMvpActivity<IAccidentContract.Presenter> implements IAccidentContract.View {

    @BindView(R2.id.icon_driver)
    ImageView iconDriver;
    @BindView(R2.id.tv_submitter)
    TextView tvSubmitter;
    @BindView(R2.id.icon_address)
    ImageView iconAddress;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.tv_plate)
    TextView tvPlate;
    /**
     * This row opens the driver picker, and initEventAndData disables it when the driver is fixed
     * by role.
     */
    @BindView(R2.id.lin_driver)
    LinearLayout linDriver;
    @BindView(R2.id.tv_driver)
    TextView tvDriver;
    @BindView(R2.id.tv_accident_reason)
    TextView tvAccidentReason;
    /**
     * Each of these three grids shows the single uploaded photo for its slot (head, tail,
     * accident), since every adapter is capped at one image.
     */
    @BindView(R2.id.rv_photo1)
    RecyclerView rvPhoto1;
    @BindView(R2.id.rv_photo2)
    RecyclerView rvPhoto2;
    @BindView(R2.id.rv_photo3)
    RecyclerView rvPhoto3;

    /**
     * Created in initDialogCar; the item listener tells the two element types apart with
     * instanceof.
     */
    private MySelectDialog<T> dialogCar;
    private MySelectDialog<PeopleInfoBean> dialogDriver;
    private MySelectDialog<AccidentReasonBean> dialogReason;

    /**
     * Starts at 0 and is set to 1, 2 or 3 when a grid's add tile is tapped.
     * getSystemCameraPhotoSuccess ignores captures while it is 0, and its string form becomes the
     * upload label that showResult matches ("1", "2", "3").
     */
    private int photoType = 0;
    /**
     * These lists hold uploaded photo records whose pathUrl is the server URL, not the local file;
     * submit reads element 0 of each.
     */
    private List<LocalMedia> selectList1;
    private List<LocalMedia> selectList2;
    private List<LocalMedia> selectList3;
    private GridImageAdapter adapterPhoto1;
    private GridImageAdapter adapterPhoto2;
    private GridImageAdapter adapterPhoto3;

    /**
     * Both ids are set either from Storage for the fixed-role case or from the dialog item
     * listeners, and stay null until then; submit sends them as vehId and empId.
     */
    private String carId;
    private String driverId;

    /**
     * These record the last capture path per slot; they are written in
     * getSystemCameraPhotoSuccess, while the upload itself uses the path passed to handlePhoto.
     */
    private String cameraPath1;
    private String cameraPath2;
    private String cameraPath3;

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accident;
    }

    @Override
    protected void isStart() {
        // The address shown comes from the cached LocationInfo; a null info or empty address
        // clears the text and hides its icon.
        LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
        if (locationInfo != null && !StringUtils.isEmpty(locationInfo.getAddress())) {
            tvAddress.setText(locationInfo.getAddress());
            iconAddress.setVisibility(View.VISIBLE);
        } else {
            tvAddress.setText("");
            iconAddress.setVisibility(View.GONE);
        }

        // Dialogs and photo grids are built here, and onDriver, onAccidentReason, onSubmit and
        // showResult call them without null checks, so they depend on this having run.
        initDialogCar();
        initDialogDriver();
        initDialogReason();

        iniPhoto1();
        iniPhoto2();
        iniPhoto3();
    }

    @Override
    protected void initEventAndData() {
        // The submitter label prefers the employer name, falls back to the nick name, and is
        // otherwise empty, which makes onSubmit stop with a toast.
        LoginBean loginInfo = Storage.getInstance().getLoginInfo();
        if (!StringUtils.isEmpty(loginInfo.getEmployerName())) {
            tvSubmitter.setText(loginInfo.getEmployerName());
        } else if (!StringUtils.isEmpty(loginInfo.getNickName())) {
            tvSubmitter.setText(loginInfo.getNickName());
        } else {
            tvSubmitter.setText("");
        }

        // When this role check passes, vehicle and driver are not picked. The stored driver car
        // sets plate and carId, and the logged-in employee sets driver name and driverId. The
        // driver row is disabled and its icon hidden.
        if(PermissionCodeUtils.checkRoleCode("10002")) {
            DriverVehListBean car = Storage.getInstance().getDriverCar();
            // The plate label is built as innerNo(license) when both exist, for example "A12" and
            // "B345" give "A12(B345)", else whichever one is non-empty, else empty.
            if (!StringUtils.isEmpty(car.getProjectInnerNo()) && !StringUtils.isEmpty(car.getVehLicense()))
                tvPlate.setText(car.getProjectInnerNo() + "(" + car.getVehLicense() + ")");
            else if (!StringUtils.isEmpty(car.getProjectInnerNo()))
                tvPlate.setText(car.getProjectInnerNo());
            else if (!StringUtils.isEmpty(car.getVehLicense()))
                tvPlate.setText(car.getVehLicense());
            else
                tvPlate.setText("");

            carId = car.getVbiId();
            linDriver.setEnabled(false);
            iconDriver.setVisibility(View.GONE);
            tvDriver.setText(Storage.getInstance().getLoginInfo().getEmployerName());
            driverId = Storage.getInstance().getLoginInfo().getEmployerId();
        }
    }

    /**
     * Shows the cached driver list if the dialog already has data; otherwise it fetches, and the
     * reply arrives as "codePeopleInfo" in showResult, which opens the dialog.
     */
    @OnClick(R2.id.lin_driver)
    void onDriver() {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        if (CollectionUtils.isNotEmpty(dialogDriver.getData()))
            dialogDriver.show();
        else
            getDriver();
    }

    /**
     * Same cache-or-fetch pattern for accident reasons; the fetch reply arrives as
     * "codeAccidentReason".
     */
    @OnClick(5258)
    void onAccidentReason() {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        if (CollectionUtils.isNotEmpty(dialogReason.getData()))
            dialogReason.show();
        else
            getAccidentReason();
    }

    /**
     * For the fixed-role case the vehicle list comes from the driver's own vehicle list, otherwise
     * from the general list with an empty keyword; showResult opens the dialog once data arrives.
     */
    @OnClick(5503)
    void onCar() {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        if (dialogCar != null && dialogCar.getData().size() != 0) {
            dialogCar.show();
        } else {
            if(PermissionCodeUtils.checkRoleCode("10002"))
                getDriverCarList();
            else
                getCarList("");
        }
    }

    /**
     * Previews one bundled example image per tapped view; an unmatched id would open the dialog
     * with an empty list.
     */
    @OnClick({R2.id.image_example1, R2.id.image_example2, R2.id.image_example3, })
    void onImageExample(View view) {
        List<LocalMedia> images = new ArrayList<>();
        int viewId = view.getId();
        if (viewId == R.id.image_example1) {
            images.add(new LocalMedia(R.mipmap.icon_example_car_head, "", "", ""));
        } else if (viewId == R.id.image_example2) {
            images.add(new LocalMedia(R.mipmap.icon_example_car_tail, "", "", ""));
        } else if (viewId == R.id.image_example3) {
            images.add(new LocalMedia(R.mipmap.icon_example_accident, "", "", ""));
        }
        new CommonImageDialog(AccidentActivity.this, images, 0, false).show();
    }

    /**
     * The checks run only after the location permission is granted. Each check shows a toast and
     * stops at the first failure, so the order sets which message the user sees.
     */
    @OnClick(R2.id.tv_submit)
    void onSubmit() {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        PermissionUtils2.request(AccidentActivity.this, StringUtils.getString(R.string.permission_location),
                new PermissionCallback() {
                    @Override
                    public void success() {
                        LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
                        // A latitude or longitude of exactly 0 is treated as "not yet located",
                        // the same as a null location.
                        if (locationInfo == null || locationInfo.getLat() == 0 || locationInfo.getLon() == 0) {
                            ToastUtils.show("请先确保位置信息已成功获取!");
                            return;
                        }
                        if (StringUtils.isEmpty(tvSubmitter.getText().toString())) {
                            ToastUtils.show("提交人不能为空!");
                            return;
                        }
                        if (StringUtils.isEmpty(Storage.getInstance().getLoginInfo().getEmployerId())) {
                            ToastUtils.show("员工id不能为空!");
                            return;
                        }
                        if (StringUtils.isEmpty(tvPlate.getText().toString())) {
                            ToastUtils.show("请选择车辆!");
                            return;
                        }
                        if (StringUtils.isEmpty(tvDriver.getText().toString())) {
                            ToastUtils.show("请选择司机!");
                            return;
                        }
                        // A select position of -1 means no reason was picked, which also guards
                        // the getPositionInfo call in submit.
                        if (dialogReason.getSelectPosition() == -1) {
                            ToastUtils.show("请选择事故原因!");
                            return;
                        }
                        // These three emptiness checks guarantee that submit can read element 0 of
                        // every photo list.
                        if (CollectionUtils.isEmpty(selectList1)) {
                            ToastUtils.show("请上传车头照片!");
                            return;
                        }
                        if (CollectionUtils.isEmpty(selectList2)) {
                            ToastUtils.show("请上传车尾照片!");
                            return;
                        }
                        if (CollectionUtils.isEmpty(selectList3)) {
                            ToastUtils.show("请上传事故照片!");
                            return;
                        }
                        submit();
                    }
                }, PermissionData.Group.LOCATION);
    }

    @Override
    public void showError(String code) {

    }

    @Override
    public void showResult(Object data) {

    }

    /**
     * Dispatches presenter replies by label. "1" to "3" are photo uploads tagged with photoType,
     * and the other labels are list queries and the submit reply. Labels with no branch are
     * ignored.
     */
    @Override
    public void showResult(Object data, String dataLabel) {
        if ("1".equals(dataLabel)) {
            if (data == null)
                return;
            List<UploadBean> vosList = (List<UploadBean>) data;
            if (CollectionUtils.isEmpty(vosList))
                return;
            // Only the first UploadBean of the reply is used, and a null or empty reply leaves the
            // slot unchanged.
            UploadBean uploadBean = vosList.get(0);
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPathUrl(uploadBean.getUrl());
            selectList1.add(localMedia);
            // The item at the new last index is refreshed, so with one photo the refresh is at
            // index 0.
            adapterPhoto1.notifyItemChanged(selectList1.size() - 1, 0);
        } else if ("2".equals(dataLabel)) {
            if (data == null)
                return;
            List<UploadBean> vosList = (List<UploadBean>) data;
            if (CollectionUtils.isEmpty(vosList))
                return;
            UploadBean uploadBean = vosList.get(0);
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPathUrl(uploadBean.getUrl());
            selectList2.add(localMedia);
            adapterPhoto2.notifyItemChanged(selectList2.size() - 1, 0);
        } else if ("3".equals(dataLabel)) {
            if (data == null)
                return;
            List<UploadBean> vosList = (List<UploadBean>) data;
            if (CollectionUtils.isEmpty(vosList))
                return;
            UploadBean uploadBean = vosList.get(0);
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPathUrl(uploadBean.getUrl());
            selectList3.add(localMedia);
            adapterPhoto3.notifyItemChanged(selectList3.size() - 1, 0);
        } else if ("codeAccidentReason".equals(dataLabel)) { // 事故原因
            // The reason list is stored even when empty, so the next tap sees no data and fetches
            // again.
            List<AccidentReasonBean> beans = (List<AccidentReasonBean>) data;
            dialogReason.setData(beans);
            if (CollectionUtils.isEmpty(beans))
                ToastUtils.show("没有查到事故原因!");
            else
                dialogReason.show();
        } else if ("codeCarListDriver".equals(dataLabel)) { // 车辆列表
            List<DriverVehListBean> beans = (List<DriverVehListBean>) data;
            // The "no vehicles" toast appears only when the dialog had no earlier data and the new
            // list is also empty, so an empty search result while data is already shown stays
            // silent.
            if (CollectionUtils.size(dialogCar.getData()) == 0 && CollectionUtils.isEmpty(beans)) {
                ToastUtils.show("未查到车辆数据!");
            }
            dialogCar.setData((List<T>) beans);
            if (beans == null || beans.size() == 0)
                return;
            // Preselects the entry whose vbiId matches the stored driver car; if several match,
            // the last matching index wins.
            for (int i = 0; i < beans.size(); i++) {
                if (Storage.getInstance().getDriverCar().getVbiId().equals(beans.get(i).getVbiId())) {
                    dialogCar.setSelectPosition(i);
                }
            }
            // The show call is skipped while the dialog is already open.
            if(!dialogCar.isShowing()) {
                dialogCar.show();
            }
        } else if ("codeCarList".equals(dataLabel)) { // 车辆列表
            List<CarInfoBean> beans = (List<CarInfoBean>) data;
            if (CollectionUtils.isEmpty(dialogCar.getData()) && CollectionUtils.isEmpty(beans)) {
                ToastUtils.show("未查到车辆数据!");
            }
            // This branch has no preselection; it replaces the dialog data and opens it only for a
            // non-empty list.
            dialogCar.setData((List<T>) beans);
            if (beans == null || beans.size() == 0)
                return;
            if (!dialogCar.isShowing()) {
                dialogCar.show();
            }
        } else if ("codePeopleInfo".equals(dataLabel)) { // 司机列表
            List<PeopleInfoBean> beans = (List<PeopleInfoBean>) data;
            dialogDriver.setData(beans);
            // The toast fires only when no driver is chosen yet and the reply is empty; a
            // non-empty reply opens the dialog unless it is already showing.
            if (StringUtils.isEmpty(tvDriver.getText().toString()) && CollectionUtils.isEmpty(beans)) {
                ToastUtils.show("未查到车辆数据!");
            }
            if (CollectionUtils.isNotEmpty(beans) && null != dialogDriver && !dialogDriver.isShowing()) {
                dialogDriver.show();
            }
        } else if ("codeAccidentSubmit".equals(dataLabel)) {
            ToastUtils.show("提交成功");
            // After success it posts an event, opens the accident list screen and finishes this
            // one, so pressing back does not return to the filled form.
            EventBusUtils.post(-1134, "1");
            ARouter.getInstance().build("/home/accidentListActivity").navigation(AccidentActivity.this);
            finish();
        }
    }

    /**
     * The plain driver fetch sends no name filter; the search variant below adds empName and calls
     * a separate presenter method.
     */
    private void getDriver() {
        HttpParams params = new HttpParams(ApiUrls.PEOPLE_INFO);
        mPresenter.queryPeopleInfo(params);
    }

    private void getDrivers(String empName) {
        HttpParams params = new HttpParams(ApiUrls.PEOPLE_INFO);
        params.put("empName", empName);
        mPresenter.queryPeopleInfos(params);
    }

    /**
     * Reason lookup carries no extra parameters beyond the endpoint.
     */
    private void getAccidentReason() {
        HttpParams params = new HttpParams(ApiUrls.ACCIDENT_REASON);
        mPresenter.getAccidentReason(params);
    }


    // 我的车辆
    private void getDriverCarList() {
        // Used only in the fixed-role case; the reply is labelled "codeCarListDriver".
        HttpParams params = new HttpParams(ApiUrls.DRIVER_VEH_LIST);
        mPresenter.getDriverVehList(params);
    }

    /**
     * Initial general vehicle fetch; onCar passes an empty keyword.
     */
    private void getCarList(String code) {
        HttpParams params = new HttpParams(ApiUrls.VEH_LIST);
        params.put("keywords", code);
        mPresenter.getVehList(params);
    }
    /**
     * Called from the vehicle dialog's search box with the typed text as keywords, through a
     * separate presenter method from getCarList.
     */
    private void getCarLists(String code) {
        HttpParams params = new HttpParams(ApiUrls.VEH_LIST);
        params.put("keywords", code);
        mPresenter.getVehLists(params);
    }

    /**
     * An empty path shows a toast and stops. Otherwise a loading dialog covers the compression, is
     * dismissed on both success and error, and the compressed file is uploaded as a multipart
     * part. photoType is read when compression finishes, and its value becomes the label that
     * routes the reply in showResult.
     */
    private void handlePhoto(String path) {
        if (StringUtils.isEmpty(path)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        getDialog(getString(R.string.base_dialog_upload)).show();
        LuBanUtils.getInstance().compress(atys, path, 200, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(File file) {
                getDialog().dismiss();
                MultipartBody.Part part = FileUtil.file2Part(file);
                mPresenter.uploadPhoto(part, photoType + "");
            }

            @Override
            public void onError(Throwable throwable) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }
        });
    }

    /**
     * Builds the head-photo grid: two columns, no scrolling and at most one image. The list is
     * created only if null, so the adapter and showResult share that same instance. Tapping the
     * add tile sets photoType to 1 and starts the system camera.
     */
    private void iniPhoto1() {
        if (selectList1 == null)
            selectList1 = new ArrayList<>();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(
                this, 2, OrientationHelper.VERTICAL, false);
        manager.setScrollEnabled(false);
        rvPhoto1.setLayoutManager(manager);
        adapterPhoto1 = new GridImageAdapter(this, selectList1, new GridImageAdapter.OnAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                if(!NoDoubleClickUtils.isDoubleClick()) {
                    photoType = 1;
                    takeSystemPhoto();
                }
            }
        });
        adapterPhoto1.setSelectMax(1);
        rvPhoto1.setAdapter(adapterPhoto1);
        // Tapping a photo previews every URL in the list, starting at the tapped position.
        adapterPhoto1.setOnItemClickListener((position, v) -> {
            if (!NoDoubleClickUtils.isDoubleClick() && CollectionUtils.isNotEmpty(selectList1)) {
                List<LocalMedia> images = new ArrayList<>();
                for (int i = 0; i < selectList1.size(); i++) {
                    images.add(new LocalMedia(0, "", "", selectList1.get(i).getPathUrl()));
                }
                new CommonImageDialog(AccidentActivity.this, images, position).show();
            }
        });
    }

    /**
     * Same setup as the head grid for the tail photo, tagging captures with photoType 2.
     */
    private void iniPhoto2() {
        if (selectList2 == null)
            selectList2 = new ArrayList<>();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(
                this, 2, OrientationHelper.VERTICAL, false);
        manager.setScrollEnabled(false);
        rvPhoto2.setLayoutManager(manager);
        adapterPhoto2 = new GridImageAdapter(this, selectList2, new GridImageAdapter.OnAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                if(!NoDoubleClickUtils.isDoubleClick()) {
                    photoType = 2;
                    takeSystemPhoto();
                }
            }
        });
        adapterPhoto2.setSelectMax(1);
        rvPhoto2.setAdapter(adapterPhoto2);
        adapterPhoto2.setOnItemClickListener((position, v) -> {
            if (!NoDoubleClickUtils.isDoubleClick() && CollectionUtils.isNotEmpty(selectList2)) {
                List<LocalMedia> images = new ArrayList<>();
                for (int i = 0; i < selectList2.size(); i++) {
                    images.add(new LocalMedia(0, "", "", selectList2.get(i).getPathUrl()));
                }
                new CommonImageDialog(atys, images, position).show();
            }
        });
    }

    /**
     * Same setup for the accident photo, tagging captures with photoType 3.
     */
    private void iniPhoto3() {
        if (selectList3 == null)
            selectList3 = new ArrayList<>();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(
                this, 2, OrientationHelper.VERTICAL, false);
        manager.setScrollEnabled(false);
        rvPhoto3.setLayoutManager(manager);
        adapterPhoto3 = new GridImageAdapter(this, selectList3, new GridImageAdapter.OnAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                if(!NoDoubleClickUtils.isDoubleClick()) {
                    photoType = 3;
                    takeSystemPhoto();
                }
            }
        });
        adapterPhoto3.setSelectMax(1);
        rvPhoto3.setAdapter(adapterPhoto3);
        adapterPhoto3.setOnItemClickListener((position, v) -> {
            if (!NoDoubleClickUtils.isDoubleClick() && CollectionUtils.isNotEmpty(selectList3)) {
                List<LocalMedia> images = new ArrayList<>();
                for (int i = 0; i < selectList3.size(); i++) {
                    images.add(new LocalMedia(0, "", "", selectList3.get(i).getPathUrl()));
                }
                new CommonImageDialog(atys, images, position).show();
            }
        });
    }

    /**
     * The search box and its hint are enabled only when the role check fails, so in the fixed-role
     * case typing cannot trigger getCarLists.
     */
    private void initDialogCar() {
        dialogCar = new MySelectDialog<>(this);
        if(!PermissionCodeUtils.checkRoleCode("10002")) {
            dialogCar.setSearchShow(true);
            dialogCar.setEtHintText("请输入车牌号/资产编号/出厂编号");
        }
        // Either bean type fills the plate label with the innerNo(license) format and stores its
        // vbiId in carId.
        dialogCar.setOnItemClickListener((adapter, itemViews, position) -> {
            if(adapter.getData().get(position) instanceof DriverVehListBean) {
                DriverVehListBean bean = (DriverVehListBean) adapter.getData().get(position);
                if (!StringUtils.isEmpty(bean.getProjectInnerNo()) && !StringUtils.isEmpty(bean.getVehLicense()))
                    tvPlate.setText(bean.getProjectInnerNo() + "(" + bean.getVehLicense() + ")");
                else if (!StringUtils.isEmpty(bean.getProjectInnerNo()))
                    tvPlate.setText(bean.getProjectInnerNo());
                else if (!StringUtils.isEmpty(bean.getVehLicense()))
                    tvPlate.setText(bean.getVehLicense());
                else
                    tvPlate.setText("");
                carId = bean.getVbiId();
            } else if(adapter.getData().get(position) instanceof CarInfoBean) {
                CarInfoBean bean = (CarInfoBean) adapter.getData().get(position);
                if (!StringUtils.isEmpty(bean.getProjectInnerNo()) && !StringUtils.isEmpty(bean.getVehLicense()))
                    tvPlate.setText(bean.getProjectInnerNo() + "(" + bean.getVehLicense() + ")");
                else if (!StringUtils.isEmpty(bean.getProjectInnerNo()))
                    tvPlate.setText(bean.getProjectInnerNo());
                else if (!StringUtils.isEmpty(bean.getVehLicense()))
                    tvPlate.setText(bean.getVehLicense());
                else
                    tvPlate.setText("");
                carId = bean.getVbiId();
            }
        });
        dialogCar.setOnSearchListener(new MySelectDialog.OnSearchListener() {
            @Override
            public void onTextChanged(String text) {
                getCarLists(text);
            }
        });
    }

    /**
     * The driver dialog always offers search; each text change queries drivers by name and the
     * reply comes back as "codePeopleInfo".
     */
    private void initDialogDriver() {
        dialogDriver = new MySelectDialog<>(this);
        dialogDriver.setEtHintText("请输入司机姓名");
        dialogDriver.setSearchShow(true);
        dialogDriver.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List itemViews, int position) {
                // Picking a driver overwrites both the shown name and driverId.
                PeopleInfoBean b = (PeopleInfoBean) adapter.getData().get(position);
                tvDriver.setText(b.getEmpName());
                driverId = b.getEmployeeId();
            }
        });
        dialogDriver.setOnSearchListener(text -> getDrivers(text));
    }

    /**
     * Picking a reason only updates the label; submit reads the choice back through the dialog's
     * selection rather than a field.
     */
    private void initDialogReason() {
        dialogReason = new MySelectDialog<>(this);
        dialogReason.setOnItemClickListener((myBaseQuickAdapter, list, i) -> {
            AccidentReasonBean bean = (AccidentReasonBean) myBaseQuickAdapter.getData().get(i);
            tvAccidentReason.setText(bean.getSdDesc());
        });
    }

    @Override
    protected IAccidentContract.Presenter initPresenter() {
        return new AccidentPresenter(this);
    }

    /**
     * Handles only an OK result for request code 66; the first entry of the "outputList" path list
     * goes to handlePhoto, and a missing or empty list is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 66) {
            List<String> listPath = (List<String>) data.getSerializableExtra("outputList");
            if (CollectionUtils.isEmpty(listPath))
                return;
            handlePhoto(listPath.get(0));
        }
    }

    /**
     * The capture is routed by the current photoType; for any value other than 1, 2 or 3 nothing
     * is stored or uploaded.
     */
    @Override
    protected void getSystemCameraPhotoSuccess(String cameraPath) {
        if (photoType == 1) {
            cameraPath1 = cameraPath;
            handlePhoto(cameraPath);
        } else if (photoType == 2) {
            cameraPath2 = cameraPath;
            handlePhoto(cameraPath);
        } else if (photoType == 3) {
            cameraPath3 = cameraPath;
            handlePhoto(cameraPath);
        }
    }

    /**
     * 提交
     */
    private void submit() {
        // The checks in onSubmit guarantee a non-empty list in every slot, so element 0 is the
        // single uploaded URL per slot, in head, tail and accident order.
        String[] photoList = new String[]{selectList1.get(0).getPathUrl(), selectList2.get(0).getPathUrl(),
                selectList3.get(0).getPathUrl()};
        // Location is read again here; onSubmit has already rejected a null location or one with
        // zero coordinates.
        LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
        HttpParams params = new HttpParams(ApiUrls.ACCIDENT_SUBMIT);
        params.put("commintNo", Storage.getInstance().getLoginInfo().getEmployerId());
        params.put("vehId", carId);
        params.put("empId", driverId);
        params.put("positionAddress", locationInfo.getAddress());
        params.put("positionLon", locationInfo.getLon());
        params.put("positionLat", locationInfo.getLat());
        // The reason code comes from the entry currently selected in the reason dialog.
        params.put("accidentReasonType", dialogReason.getPositionInfo().getSdCode());
        params.put("photoList", photoList);
        // The presenter reply arrives in showResult as "codeAccidentSubmit".
        mPresenter.accidentSubmit(params);
    }
}
