package com.elmelio.home_module.ui.refuel.view.driver;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;

import widget.ToastUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.refuel.presenter.IOilContract;
import com.elmelio.home_module.ui.refuel.presenter.OilPresenter;
import com.elmelio.network_library.model.AddOilPhotoTypeBean;
import com.elmelio.network_library.model.DriverAllVehListBean;
import com.elmelio.network_library.model.DriverLicenseVehBean;
import com.elmelio.network_library.model.LastVehOilDetailBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.SingleStringBean;
import com.elmelio.network_library.model.facility.FacilityInfoBean;
import com.elmelio.network_library.model.navigation.DriverVehListBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.model.upload.UploadOcrBean;
import com.elmelio.network_library.request.ApiUrls;
import java.util.List;

// The screen for adding an oil record for a driver.
// This part handles the results returned by the network and OCR calls: photo lists, facility
// lists, vehicle lists and last oil details, and it updates the views to match.
// Members used here but declared in other parts:
//   private void dialogSubmitTip(boolean success, String message)
//   private void getLastVehOilDetail()
//   private void getLicenseVeh(String licensePlate)
//   private void showOcrDialog()
//   private void showOcrDialogs()
//   public void calculateQuantity()
//   public boolean checkPhotos()
//   public void handlePhoto(String path)
//   public void onSubmitData()
//   public void setEtNowMile(int mile)
//   public void setEtUnitCost(double unitCost)
//   public void setMileCheck(boolean isMileCheck)
public class AddOilDriverActivity3<T> extends BaseMvpActivity<IOilContract.Presenter> implements IOilContract.View, View.OnFocusChangeListener {

    @BindView(5690)
    TextView mainDescTextView;

    @BindView(R2.id.iv_plate_right)
    ImageView iconPlate;
    @BindView(R2.id.et_unit_cost)
    EditText etUnitCost;
    @BindView(R2.id.et_oil_money)
    EditText etOilMoney;

    List<AddOilPhotoTypeBean> addOilPhotoTypeBeanList;
    @BindView(R2.id.lin_plate)
    LinearLayout linPlate;
    @BindView(R2.id.tv_plate)
    TextView tvPlate;

    @BindView(R2.id.space)
    Space space;
    @BindView(R2.id.spaceDeputy)
    Space spaceDeputy;
    @BindView(R2.id.et_unit_cost_deputy)
    EditText etUnitCostDeputy;
    @BindView(R2.id.et_oil_money_deputy)
    EditText etOilMoneyDeputy;
    @BindView(5896)
    TextView oilStationTextView;
    @BindView(5897)
    TextView oilStationTextViewDeputy;

    private GridImageAdapter adapterPhoto;
    private GridImageAdapter adapterPhotoDeputy;
    private List<LocalMedia> selectList;
    private List<LocalMedia> selectListDeputy;
    private String systemCameraPath;
    /**
     * -1 means the next single upload appends a new photo. Any other value is the index of the
     * deputy photo whose URL the upload fills in.
     */
    private int photoIndexDeputy = -1;
    /**
     * Same rule as photoIndexDeputy, for the main photo list.
     */
    private int photoIndex = -1;

    /**
     * True routes upload and OCR results to the main section's fields and photos. False routes
     * them to the deputy section.
     */
    private boolean isMainDeputy;
    private DriverCarDialog<T> dialogCar;
    /**
     * Number of non-empty all-vehicle list loads so far. It decides whether the picker may open by
     * itself.
     */
    private int getCarsCount = 0;
    private int portMile = 0;// 上次记录的里程

    private List<FacilityInfoBean> facilityInfoBeanList;
    private FacilityInfoBean facilityInfoBean;
    private FacilityInfoBean facilityInfoDeputyBean;

    /**
     * Empty until a vehicle is chosen. It is used to restore the picker's selection when a new
     * list arrives.
     */
    private String vbiId = "";         // 车辆ID
    private String plate = "";         // 车牌号
    private String carNo = "";         // 现在车辆编号
    private String carType = "";          // 用车类型
    private String carNumber = "";          // 车辆型号

    @BindView(4434)
    TextView deputyDescTextView;

    @Override
    protected IOilContract.Presenter initPresenter() {
        return new OilPresenter(this);
    }

    /**
     * Dispatches on whereCode. A return inside one branch ends the whole method, which is harmless
     * only while every code matches one branch.
     */
    @Override
    public void showResult(Object t, String whereCode) {

        if (TextUtils.equals(whereCode, "photoUpdateList")) {
            // A null or empty upload result changes nothing.
            if (t == null) return;
            List<UploadBean> list = (List<UploadBean>) t;
            if (list.size() == 0) return;
            if (isMainDeputy) {
                for (UploadBean bean : list) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(bean.getUrl());
                    selectList.add(localMedia);
                }
                adapterPhoto.notifyDataSetChanged();
                // The spacer is shown only from the second photo on, e.g. 1 photo hides it and 2
                // show it.
                if (selectList.size() < 2) {
                    space.setVisibility(View.GONE);
                } else {
                    space.setVisibility(View.VISIBLE);
                }
            } else {
                for (UploadBean bean : list) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(bean.getUrl());
                    selectListDeputy.add(localMedia);
                }
                adapterPhotoDeputy.notifyDataSetChanged();
                if (selectListDeputy.size() < 2) {
                    spaceDeputy.setVisibility(View.GONE);
                } else {
                    spaceDeputy.setVisibility(View.VISIBLE);
                }
            }
        } else if (TextUtils.equals(whereCode, ApiUrls.GET_ADD_OIL_PHOTO_TYPE_LIST)) {
            addOilPhotoTypeBeanList = (List<AddOilPhotoTypeBean>) t;
        } else if ("photoUpdate".equals(whereCode)) {
            if (t == null) return;
            List<UploadBean> list = (List<UploadBean>) t;
            if (list.size() == 0) return;
            if (isMainDeputy) {
                if (photoIndex == -1) {
                    UploadBean bean = list.get(0);
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(bean.getUrl());
                    selectList.add(localMedia);
                    // Redraws just the newly appended last item instead of the whole grid.
                    adapterPhoto.notifyItemChanged(selectList.size() - 1, 0);
                    if (selectList.size() < 2) {
                        space.setVisibility(View.GONE);
                    } else {
                        space.setVisibility(View.VISIBLE);
                    }
                } else {
                    UploadBean bean = list.get(0);
                    LocalMedia localMedia = selectList.get(photoIndex);
                    localMedia.setPathUrl(bean.getUrl());
                    selectList.set(photoIndex, localMedia);
                    adapterPhoto.notifyItemChanged(photoIndex, 0);
                    if (checkPhotos()) {
                        onSubmitData();
                    }
                }
            } else {
                // A set deputy index means this upload replaced an existing photo. The list is
                // then scanned for the next photo that has a local path but no URL, and that photo
                // is uploaded. This chains one upload after another until every deputy photo has a
                // URL.
                if (photoIndexDeputy != -1) {
                    UploadBean bean = list.get(0);
                    LocalMedia localMedia = selectListDeputy.get(photoIndexDeputy);
                    localMedia.setPathUrl(bean.getUrl());
                    selectListDeputy.set(photoIndexDeputy, localMedia);
                    adapterPhotoDeputy.notifyItemChanged(photoIndexDeputy, 0);
                    for (int m = 0; m < selectListDeputy.size(); m++) {
                        if (StringUtils.isEmpty(selectListDeputy.get(m).getPathUrl()) && !StringUtils.isEmpty(selectListDeputy.get(m).getPath())) {
                            photoIndexDeputy = m;
                            handlePhoto(selectListDeputy.get(m).getPath());
                            break;
                        }
                    }
                    // Submission starts as soon as checkPhotos passes after an upload result, so a
                    // retried upload can submit the form by itself.
                    if (checkPhotos()) {
                        onSubmitData();
                    }
                } else {
                    UploadBean bean = list.get(0);
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(bean.getUrl());
                    selectListDeputy.add(localMedia);
                    adapterPhotoDeputy.notifyItemChanged(selectListDeputy.size() - 1, 0);
                    if (selectListDeputy.size() < 2) {
                        spaceDeputy.setVisibility(View.GONE);
                    } else {
                        spaceDeputy.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (TextUtils.equals(ApiUrls.GET_FACILITY_LIST, whereCode)) {
            facilityInfoBeanList = (List<FacilityInfoBean>) t;
            if (CollectionUtils.isNotEmpty(facilityInfoBeanList)) {
                // An existing station choice is kept, and only a missing one defaults to the first
                // station in the list.
                if (facilityInfoBean == null) {
                    facilityInfoBean = facilityInfoBeanList.get(0);
                    oilStationTextView.setText(StrUtil.getDefaultValue(facilityInfoBean.getFacilityName()));
                }
                if (facilityInfoDeputyBean == null) {
                    facilityInfoDeputyBean = facilityInfoBeanList.get(0);
                    oilStationTextViewDeputy.setText(StrUtil.getDefaultValue(facilityInfoDeputyBean.getFacilityName()));
                }
            } else {
                // An empty or null station list clears both choices, but the station labels keep
                // their previous text.
                facilityInfoBean = null;
                facilityInfoDeputyBean = null;
            }
        }

        // 请求司机车辆列表
        if ("codeCarListDriver".equals(whereCode)) {
            List<DriverVehListBean> data = (List<DriverVehListBean>) t;
            // The dialog's old data is checked before setData replaces it. The toast appears only
            // when the picker had nothing and the response is also empty.
            if (dialogCar.getData().size() == 0 && (data == null || data.size() == 0)) {
                ToastUtils.show("未查到车辆数据!");
            }
            dialogCar.setData((List) data);
            if (data != null && data.size() != 0) {
                // With exactly one vehicle the plate picker is disabled and its arrow hidden, and
                // that vehicle is taken as chosen.
                if (data.size() == 1) {
                    linPlate.setEnabled(false);
                    linPlate.setClickable(false);
                    tvPlate.setEnabled(false);
                    tvPlate.setClickable(false);
                    iconPlate.setVisibility(View.GONE);
                    // The label is "innerNo(license)" when both exist, e.g. "07" and "X1234" give
                    // "07(X1234)". Otherwise it shows whichever one exists, or nothing.
                    if (!StringUtils.isEmpty(data.get(0).getProjectInnerNo()) && !StringUtils.isEmpty(data.get(0).getVehLicense())) {
                        tvPlate.setText(data.get(0).getProjectInnerNo() + "(" + data.get(0).getVehLicense() + ")");
                    } else if (!StringUtils.isEmpty(data.get(0).getProjectInnerNo())) {
                        tvPlate.setText(data.get(0).getProjectInnerNo());
                    } else if (!StringUtils.isEmpty(data.get(0).getVehLicense())) {
                        tvPlate.setText(data.get(0).getVehLicense());
                    } else {
                        tvPlate.setText("");
                    }
                    vbiId = data.get(0).getVbiId();
                    plate = data.get(0).getVehLicense();
                    carNo = data.get(0).getProjectInnerNo();
                    carType = data.get(0).getVehClassName();
                    carNumber = data.get(0).getVtiName();
                } else {
                    // Reselects the previously chosen vehicle in the new list. There is no break,
                    // so the last match wins.
                    if (!StringUtils.isEmpty(vbiId)) {
                        for (int m = 0; m < data.size(); m++) {
                            if (data.get(m).getVbiId().equals(vbiId)) {
                                dialogCar.setSelectPosition(m);
                            }
                        }
                    }
                }
            }
        }

        // 请求车辆列表
        if ("codeGetAllVehList".equals(whereCode)) {
            List<DriverAllVehListBean> beans = (List<DriverAllVehListBean>) t;
            if (dialogCar.getData().size() == 0 && (beans == null || beans.size() == 0)) {
                ToastUtils.show("未查到车辆数据!");
            }
            dialogCar.setData((List) beans);
            if (beans != null && beans.size() != 0) {
                if (beans.size() == 1) {
                    linPlate.setEnabled(false);
                    linPlate.setClickable(false);
                    tvPlate.setEnabled(false);
                    tvPlate.setClickable(false);
                    iconPlate.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(beans.get(0).getProjectInnerNo()) && !StringUtils.isEmpty(beans.get(0).getVehLicense())) {
                        tvPlate.setText(beans.get(0).getProjectInnerNo() + "(" + beans.get(0).getVehLicense() + ")");
                    } else if (!StringUtils.isEmpty(beans.get(0).getProjectInnerNo())) {
                        tvPlate.setText(beans.get(0).getProjectInnerNo());
                    } else if (!StringUtils.isEmpty(beans.get(0).getVehLicense())) {
                        tvPlate.setText(beans.get(0).getVehLicense());
                    } else {
                        tvPlate.setText("");
                    }
                    vbiId = beans.get(0).getVbiId();
                    plate = beans.get(0).getVehLicense();
                    carNo = beans.get(0).getProjectInnerNo();
                    carType = beans.get(0).getVehClassName();
                    carNumber = beans.get(0).getVtiName();
                } else {
                    if (!StringUtils.isEmpty(vbiId)) {
                        for (int m = 0; m < beans.size(); m++) {
                            if (beans.get(m).getVbiId().equals(vbiId)) {
                                dialogCar.setSelectPosition(m);
                            }
                        }
                    }
                    // The condition reads (no saved "addOilRecord1" AND first load) OR any later
                    // load, since && binds tighter than ||. So the vehicle picker opens by itself
                    // on the first multi-vehicle load only when nothing is saved under that key,
                    // and on every later multi-vehicle load regardless.
                    if (StringUtils.isEmpty(SPUtils.getInstance().getString("addOilRecord1", "")) && getCarsCount == 0 || getCarsCount > 0) {
                        if (dialogCar != null && !dialogCar.isShowing()) {
                            dialogCar.show();
                        }
                    }
                }
                // Counts only non-empty all-vehicle responses. An empty or null list leaves the
                // count alone, so the next load is still treated as the first.
                getCarsCount += 1;
            }
        }

        // 搜索车辆
        if ("codeGetAllVehListSearch".equals(whereCode)) {
            // Search results only replace the picker's list. Selection, toast and the auto-open
            // count are left as they are.
            List<DriverAllVehListBean> beans = (List<DriverAllVehListBean>) t;
            dialogCar.setData((List) beans);
        }

        // 获取车辆上次记录的油价以及里程
        if ("codeGetLastVehOilDetail".equals(whereCode)) {
            List<LastVehOilDetailBean> beans = (List<LastVehOilDetailBean>) t;
            if (CollectionUtils.isEmpty(beans)) {
                return;
            }
            // The first entry supplies the last mileage, the odometer flag and a unit cost. A
            // second entry, if present, calls setEtUnitCost again with its own cost. Entries past
            // the second are ignored.
            for (int m = 0; m < beans.size(); m++) {
                if (m == 0) {
                    LastVehOilDetailBean oilDetailBean = beans.get(0);
                    // The mileage must be a whole-number string, because Integer.parseInt throws
                    // on values such as "12.5". An empty mileage becomes 0.
                    portMile = StringUtils.isEmpty(oilDetailBean.getMileage()) ? 0 : Integer.parseInt(oilDetailBean.getMileage());
                    double v;
                    if (StringUtils.isEmpty(oilDetailBean.getOilAddPerCost())) {
                        v = 0;
                    } else {
                        v = Double.parseDouble(oilDetailBean.getOilAddPerCost());
                    }
                    setEtNowMile(portMile);
                    setMileCheck(beans.get(0).isHasOdometer());
                    setEtUnitCost(v);
                } else if (m == 1) {
                    double v;
                    if (StringUtils.isEmpty(beans.get(1).getOilAddPerCost())) {
                        v = 0;
                    } else {
                        v = Double.parseDouble(beans.get(1).getOilAddPerCost());
                    }
                    setEtUnitCost(v);
                }
            }
        }

        if ("uploadFileForAppearanceOCR".equals(whereCode)) {
            // The camera file is deleted before the result is read, so it is gone whether
            // recognition succeeds or fails.
            if (!StringUtils.isEmpty(systemCameraPath)) {
                try {
                    FileUtils.delete(systemCameraPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Any failure while reading the OCR result, including a wrong result type, falls back
            // to the OCR dialog.
            try {
                List<UploadOcrBean> list = (List<UploadOcrBean>) t;
                if (list == null || list.size() == 0 || list.get(0) == null) {
                    showOcrDialogs();
                } else {
                    UploadOcrBean bean = list.get(0);
                    // The result counts as unrecognised only when both amount and unit cost are
                    // empty. If only one is present, it is still written and the other field is
                    // set to the empty value.
                    if (StringUtils.isEmpty(bean.getOilAddCost()) && StringUtils.isEmpty(bean.getOilAddPerCost())) {
                        showOcrDialogs();
                        return;
                    }
                    if (isMainDeputy) {
                        etOilMoney.setText(bean.getOilAddCost());
                        etUnitCost.setText(bean.getOilAddPerCost());
                    } else {
                        etOilMoneyDeputy.setText(bean.getOilAddCost());
                        etUnitCostDeputy.setText(bean.getOilAddPerCost());
                    }
                    // Runs after both fields are written, so the quantity uses the recognised
                    // values.
                    calculateQuantity();

                    // The OCR'd image is added to the photos only when the server returns its URL,
                    // but the spacer is updated either way.
                    if (isMainDeputy) {
                        if (!TextUtils.isEmpty(bean.getUrl())) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPathUrl(bean.getUrl());
                            selectList.add(localMedia);
                            adapterPhoto.notifyDataSetChanged();
                        }
                        if (selectList.size() < 2) {
                            space.setVisibility(View.GONE);
                        } else {
                            space.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (!TextUtils.isEmpty(bean.getUrl())) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPathUrl(bean.getUrl());
                            selectListDeputy.add(localMedia);
                            adapterPhotoDeputy.notifyDataSetChanged();
                        }
                        if (selectListDeputy.size() < 2) {
                            spaceDeputy.setVisibility(View.GONE);
                        } else {
                            spaceDeputy.setVisibility(View.VISIBLE);
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                showOcrDialogs();
            }
        }

        if ("uploadFileForOCR".equals(whereCode)) {
            try {
                List<UploadOcrBean> list = (List<UploadOcrBean>) t;
                if (list == null || list.size() == 0 || list.get(0) == null || StringUtils.isEmpty(list.get(0).getLicensePlate())) {
                    showOcrDialog();
                } else {
                    UploadOcrBean bean = list.get(0);
                    // The vehicle lookup result comes back through this method as
                    // "codeGetLicenseVeh".
                    getLicenseVeh(bean.getLicensePlate());
                    // The plate is used even when recognition reports a problem; the problem is
                    // only shown as a toast.
                    if (!StringUtils.isEmpty(bean.getRecognitionAbnormal())) {
                        ToastUtils.show("OCR错误信息：" + bean.getRecognitionAbnormal());
                    }
                }
            } catch (Exception e) {
                showOcrDialog();
            }
        }
        if ("codeGetLicenseVeh".equals(whereCode)) {
            DriverLicenseVehBean bean = (DriverLicenseVehBean) t;
            // A lookup without a vehicle ID counts as a failed plate match and reopens the OCR
            // dialog.
            if (bean == null || StringUtils.isEmpty(bean.getVbiId())) {
                showOcrDialog();
            } else {
                if (!StringUtils.isEmpty(bean.getProjectInnerNo()) && !StringUtils.isEmpty(bean.getVehLicense())) {
                    tvPlate.setText(bean.getProjectInnerNo() + "(" + bean.getVehLicense() + ")");
                } else if (!StringUtils.isEmpty(bean.getProjectInnerNo())) {
                    tvPlate.setText(bean.getProjectInnerNo());
                } else if (!StringUtils.isEmpty(bean.getVehLicense())) {
                    tvPlate.setText(bean.getVehLicense());
                } else {
                    tvPlate.setText("");
                }
                vbiId = bean.getVbiId();
                plate = bean.getVehLicense();
                carNo = bean.getProjectInnerNo();
                carType = bean.getVehClassName();
                carNumber = bean.getVtiName();
                // Runs only after the vehicle fields are set, so the last-record request is made
                // for the vehicle just matched.
                getLastVehOilDetail();
            }
        }

        if ("codeRefuelSubmit".equals(whereCode)) {
            dialogSubmitTip(true, null);
            getDialog().dismiss();
            // The saved record is cleared only after a successful submit.
            Storage.getInstance().setOilRecord1("");
            EventBusUtils.post(-1140, "");
        }

        if (TextUtils.equals(whereCode, ApiUrls.GET_OIL_DESC)) {
            // Results of any other type are ignored, leaving both description views unchanged.
            if (t instanceof SingleStringBean) {
                String desc = ((SingleStringBean) t).getDesc();

                //描述
                if (mainDescTextView != null) {
                    if (TextUtils.isEmpty(desc)) {
                        mainDescTextView.setVisibility(View.GONE);
                    } else {
                        mainDescTextView.setVisibility(View.VISIBLE);
                        mainDescTextView.setText(desc);
                    }
                }
                if (deputyDescTextView != null) {
                    if (TextUtils.isEmpty(desc)) {
                        deputyDescTextView.setVisibility(View.GONE);
                    } else {
                        deputyDescTextView.setVisibility(View.VISIBLE);
                        deputyDescTextView.setText(desc);
                    }
                }
            }
        }
    }

    /**
     * Does nothing. Results must arrive through the overload that takes whereCode.
     */
    @Override
    public void showResult(Object t) {

    }
}
