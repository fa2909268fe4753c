package com.elmelio.home_module.ui.refuel.view.driver;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.widgets.amap.location.LocationUtil;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.refuel.presenter.IOilContract;
import com.elmelio.network_library.model.AddOilPhotoTypeBean;
import com.elmelio.network_library.model.CarAddOilRecordBean1;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.facility.FacilityInfoBean;
import com.elmelio.network_library.model.navigation.DriverVehListBean;
import java.text.SimpleDateFormat;
import java.util.List;

public class AddOilDriverActivity3<T> extends BaseMvpActivity<IOilContract.Presenter> implements IOilContract.View, View.OnFocusChangeListener {
    @BindView(4779)
    LinearLayout flLayout;
    @BindView(7638)
    View viewMileTip;
    @BindView(5048)
    ImageView imgNowMile;
    @BindView(4605)
    EditText etNowMile;
    @BindView(7628)
    View viewCostTip;
    @BindView(6912)
    TextView tvCostTip;
    @BindView(4780)
    FrameLayout flMile;
    @BindView(4953)
    ImageView iconMileCheck;
    @BindView(5049)
    ImageView imgOilMoney;
    @BindView(4607)
    EditText etOilMoney;
    @BindView(7112)
    TextView tvMoneyTip;
    @BindView(7641)
    View viewOilMoney;
    @BindView(5051)
    ImageView imgOilMoneyDiscounts;
    @BindView(4609)
    EditText etOilMoneyDiscounts;
    @BindView(7114)
    TextView tvMoneyTipDiscounts;
    @BindView(7643)
    View viewOilMoneyDiscounts;
    @BindView(4632)
    EditText etUnitCost;
    @BindView(7170)
    TextView tvOilQuantity;
    @BindView(5503)
    LinearLayout linPlate;
    @BindView(4963)
    ImageView iconPlate;
    @BindView(7231)
    TextView tvPlate;
    @BindView(7087)
    TextView tvMileMust;
    @BindView(6233)
    RecyclerView rvPhoto;
    @BindView(6381)
    Space space;
    @BindView(5896)
    TextView oilStationTextView;
    @BindView(7184)
    TextView tvOperator;
    @BindView(5690)
    TextView mainDescTextView;
    //副油箱
    @BindView(5050)
    ImageView imgOilMoneyDeputy;
    @BindView(4608)
    EditText etOilMoneyDeputy;
    @BindView(7642)
    View viewOilMoneyDeputy;
    @BindView(7113)
    TextView tvMoneyTipDeputy;
    @BindView(5052)
    ImageView imgOilMoneyDiscountsDeputy;
    @BindView(4610)
    EditText etOilMoneyDiscountsDeputy;
    @BindView(7115)
    TextView tvMoneyTipDiscountsDeputy;
    @BindView(7644)
    View viewOilMoneyDiscountsDeputy;
    @BindView(4633)
    EditText etUnitCostDeputy;
    @BindView(7629)
    View viewCostTipDeputy;
    @BindView(6913)
    TextView tvCostTipDeputy;
    @BindView(7171)
    TextView tvOilQuantityDeputy;
    @BindView(6239)
    RecyclerView rvPhotoDeputy;
    @BindView(6385)
    Space spaceDeputy;
    @BindView(5897)
    TextView oilStationTextViewDeputy;
    @BindView(4434)
    TextView deputyDescTextView;
    @BindView(4435)
    View deputyBoxLayout;

    private String beforeMoneyDiscountsDeputy = "";

    //副油箱
    private int photoIndexDeputy = -1;

    private GridImageAdapter adapterPhoto;
    private List<LocalMedia> selectList;

    private GridImageAdapter adapterPhotoDeputy;
    private List<LocalMedia> selectListDeputy;

    private List<LocalMedia> photosMain;
    private List<LocalMedia> photosDeputy;

    List<AddOilPhotoTypeBean> addOilPhotoTypeBeanList;

    int photoTag = -1;
    //主油箱
    int MAIN_PHOTO = 90;
    public int MAIN_IMG = 80;

    //副油箱
    private int VICE_PHOTO = 91;
    public int VICE_IMG = 81;

    private FacilityInfoBean facilityInfoBean;
    private FacilityInfoBean facilityInfoDeputyBean;
    private List<FacilityInfoBean> facilityInfoBeanList;
    private MySelectDialog<FacilityInfoBean> mySelectDialog;
    private MySelectDialog<FacilityInfoBean> mySelectDeputyDialog;

    private DriverCarDialog<T> dialogCar;
    private DriverVehListBean driverBean;
    private HttpParams params;

    private SimpleDateFormat recordDate;//加油记录日期
    private SimpleDateFormat formatInsert;//加油时间

    private LocationUtil locationUtils;
    private int locationTag = 0;
    //拍照参数
    private String systemCameraPath;//系统相机拍照路径
    private Uri photoUri = null;

    private boolean settingUpTag = false;
    private boolean isMileCheck = true;
    private boolean isSkipMileageCheck;
    private boolean checkOilThreshold;

    /**
     * Starts false, so the first checkCarOil call with needMile compares the mileage against
     * portMile.
     */
    private boolean isLegalMile;

    private String beforeMoneyDiscounts = "";

    private String cameraPath = "";

    private int photoIndex = -1;

    private int getCarsCount = 0;
    /**
     * Mileage of the previous refuel. checkCarOil requires the new reading to exceed it unless the
     * driver confirms otherwise.
     */
    private int portMile = 0;
    private int loadCount = 0;
    private String vbiId = "";
    private String plate = "";
    private String carNo = "";
    private String carType = "";
    private String carNumber = "";
    private final String DRIVER_BEAN = "driverBean";
    /**
     * 0 means the main tab is showing and 1 the deputy tab. The mileage prompt uses it to return
     * to the main tab.
     */
    private int pageInde = 0;
    private boolean isMainDeputy = true;
    PubDialog dialogs = null;

    //主油箱
    private String strNowMileMain = "";
    private boolean needMile = false;
    private String strOilMoneyMain = "";
    private String strOilMoneyDiscountsMain = "";
    private String strUnitCostMain = "";
    private String strOilQuantityMain = "";
    private String ownOilStationIdMain = "";
    private String ownOilStationTitleMain = "";

    //副油箱
    private String strOilMoneyDeputy = "";
    private String strOilMoneyDiscountsDeputy = "";
    private String strUnitCostDeputy = "";
    private String strOilQuantityDeputy = "";
    private String deputyOilStationId = "";
    private String deputyOilStationTitle = "";

    @BindView(7487)
    TextView tvTypeCar;

    @BindView(7489)
    TextView tvTypedeputy;

    @BindView(5691)
    View mainBoxLayout;

    /**
     * Index 0 highlights the main-tank tab. Any other index highlights the deputy tab. The
     * selected tab always gets the white text and the main-colour drawable.
     */
    private void changeTab(int index) {
        if (index == 0) {
            tvTypeCar.setTextColor(getResources().getColor(R.color.white));
            tvTypeCar.setBackground(getResources().getDrawable(R.drawable.common_bg_main_color_stroke_dadada_1_left_radius_10));
            tvTypedeputy.setTextColor(getResources().getColor(R.color.base_color_333333));
            tvTypedeputy.setBackground(getResources().getDrawable(R.drawable.common_bg_white_stroke_dadada_1_right_10));
        } else {
            tvTypeCar.setTextColor(getResources().getColor(R.color.base_color_333333));
            tvTypeCar.setBackground(getResources().getDrawable(R.drawable.common_bg_white_stroke_dadada_1_right_10));
            tvTypedeputy.setTextColor(getResources().getColor(R.color.white));
            tvTypedeputy.setBackground(getResources().getDrawable(R.drawable.common_bg_main_color_stroke_dadada_1_left_radius_10));
        }
    }


    /**
     * Reports the main tank's state: 0 when none of mileage (only counted when needMile), gun
     * amount, discounted amount, quantity or photos is filled in, 1 when something is filled and
     * checkCarOil passes, 2 when something is filled but checkCarOil fails. Unit cost alone does
     * not count as filled in.
     */
    private int checkCar() {
        if (!StringUtils.isEmpty(strNowMileMain) && needMile) {
            if (checkCarOil()) {
                return 1;
            } else {
                return 2;
            }
        }
        // Each branch runs the same full check. Whichever field is found first, the result is the
        // same; the order only decides which test runs first.
        if (!StringUtils.isEmpty(strOilMoneyMain)) {
            if (checkCarOil()) {
                return 1;
            } else {
                return 2;
            }
        }
        if (!StringUtils.isEmpty(strOilMoneyDiscountsMain)) {
            if (checkCarOil()) {
                return 1;
            } else {
                return 2;
            }
        }
        if (!StringUtils.isEmpty(strOilQuantityMain)) {
            if (checkCarOil()) {
                return 1;
            } else {
                return 2;
            }
        }
        if (CollectionUtils.isNotEmpty(photosMain)) {
            if (checkCarOil()) {
                return 1;
            } else {
                return 2;
            }
        }
        return 0;
    }

    /**
     * 加油主箱：
     * 里程、里程图片：如果核实过了，还没有超过上次里程，报错提示确认并改正，确认提交的时候可以直接通过
     * 图片张数:3张
     */
    private boolean checkCarOil() {
        if (needMile && StringUtils.isEmpty(strNowMileMain)) {
            getDialog().dismiss();
            ToastUtils.show("车辆里程不能为空!");
            return false;
        }
        if (needMile && Double.parseDouble(strNowMileMain) <= 0) {
            getDialog().dismiss();
            showMessageDialog("车辆里程不能为0!");
            return false;
        }
        // isLegalMile latches. Once it is true, later calls skip the mileage comparison until
        // something resets it, so a mileage the driver has confirmed is not questioned again on
        // resubmit.
        if (!isLegalMile) {
            // The new mileage must be strictly greater than portMile. An equal reading is treated
            // like a lower one and raises the prompt, matching its "小于等于" wording.
            if (needMile && portMile < Double.parseDouble(strNowMileMain)) {
                isLegalMile = true;
            } else {
                if (needMile) {
                    isLegalMile = false;
                    getDialog().dismiss();
                    // Returns false while this prompt is open. The submit continues only through
                    // the callbacks below.
                    PubDialog pdialog = new PubDialog(this);
                    pdialog.show();
                    pdialog.setTitle("提示");
                    pdialog.setMessage("当前总里程小于等于上次加油里程");
                    pdialog.setCancel("确认");
                    // The "确认" button is wired as the cancel action. It accepts the low mileage,
                    // marks the check as skipped and calls onSubmit again, which now passes the
                    // latched isLegalMile.
                    pdialog.setCancelCallback(() -> {
                        pdialog.dismiss();
                        isLegalMile = true;
                        isSkipMileageCheck = true;
                        onSubmit();
                    });
                    pdialog.setConfirm("去修改");
                    // The "去修改" button returns to the main tab if the deputy tab (pageInde 1) is
                    // showing. It then clears and focuses the mileage field so a new value can be
                    // typed.
                    pdialog.setConfirmCallback(() -> {
                        pdialog.dismiss();
                        if (pageInde == 1) {
                            pageInde = 0;
                            changeTab(0);
                            isMainDeputy(true);
                        }
                        if (getEtNowMile() != null) {
                            getEtNowMile().setText("");
                            getEtNowMile().setFocusable(true);
                            getEtNowMile().setFocusableInTouchMode(true);
                            getEtNowMile().requestFocus();
                        }
                    });
                    return false;
                } else {
                    isLegalMile = true;
                }
            }
        }
        if (StringUtils.isEmpty(strOilMoneyMain)) {
            getDialog().dismiss();
            ToastUtils.show("主油箱油枪表金额不能为空!");
            return false;
        }
        // "<= 0" rejects negative values as well as zero.
        if (Double.parseDouble(strOilMoneyMain) <= 0) {
            getDialog().dismiss();
            ToastUtils.show("主油箱油枪表金额不能为0!");
            return false;
        }
        if (StringUtils.isEmpty(strOilMoneyDiscountsMain)) {
            getDialog().dismiss();
            ToastUtils.show("主油箱优惠后金额不能为空!");
            return false;
        }
        if (Double.parseDouble(strOilMoneyDiscountsMain) <= 0) {
            getDialog().dismiss();
            ToastUtils.show("主油箱优惠后金额不能为0!");
            return false;
        }
        if (StringUtils.isEmpty(strUnitCostMain)) {
            getDialog().dismiss();
            ToastUtils.show("主油箱油枪表单价不能为空!");
            return false;
        }
        if (Double.parseDouble(strUnitCostMain) <= 0) {
            getDialog().dismiss();
            ToastUtils.show("主油箱油枪表单价不能为0!");
            return false;
        }
        if (StringUtils.isEmpty(strOilQuantityMain)) {
            getDialog().dismiss();
            ToastUtils.show("主油箱加油量不能为空!");
            return false;
        }
        if (Double.parseDouble(strOilQuantityMain) <= 0) {
            getDialog().dismiss();
            showMessageDialog("主油箱加油量不能为0!");
            return false;
        }
        // A null list and a short list get different messages. Photos must number at least 3, so a
        // list of 2 fails with the "少于三张" message.
        if (photosMain == null) {
            getDialog().dismiss();
            ToastUtils.show("主油箱图片不能为空!");
            return false;
        }
        if (photosMain.size() < 3) {
            getDialog().dismiss();
            ToastUtils.show("主油箱图片不能少于三张!");
            return false;
        }
        return true;
    }

    /**
     * 副箱：
     * 图片张数:3张
     */
    private boolean checkCarOilDeputy() {
        if (StringUtils.isEmpty(strOilMoneyDeputy)) {
            getDialog().dismiss();
            ToastUtils.show("副油箱油枪表金额不能为空!");
            return false;
        }
        if (Double.parseDouble(strOilMoneyDeputy) <= 0) {
            getDialog().dismiss();
            ToastUtils.show("副油箱油枪表金额不能为0!");
            return false;
        }
        if (StringUtils.isEmpty(strOilMoneyDiscountsDeputy)) {
            getDialog().dismiss();
            ToastUtils.show("副油箱优惠后金额不能为空!");
            return false;
        }
        if (Double.parseDouble(strOilMoneyDiscountsDeputy) <= 0) {
            getDialog().dismiss();
            ToastUtils.show("副油箱优惠后金额不能为0!");
            return false;
        }
        if (StringUtils.isEmpty(strUnitCostDeputy)) {
            getDialog().dismiss();
            ToastUtils.show("副油箱油枪表单价不能为空!");
            return false;
        }
        if (Double.parseDouble(strUnitCostDeputy) <= 0) {
            getDialog().dismiss();
            ToastUtils.show("副油箱油枪表单价不能为0!");
            return false;
        }
        if (StringUtils.isEmpty(strOilQuantityDeputy)) {
            getDialog().dismiss();
            ToastUtils.show("副油箱加油量不能为空!");
            return false;
        }
        if (Double.parseDouble(strOilQuantityDeputy) <= 0) {
            getDialog().dismiss();
            showMessageDialog("副油箱加油量不能为0!");
            return false;
        }
        if (photosDeputy == null) {
            getDialog().dismiss();
            ToastUtils.show("副油箱图片不能为空!");
            return false;
        }
        if (photosDeputy.size() < 3) {
            getDialog().dismiss();
            ToastUtils.show("副油箱图片不能少于三张!");
            return false;
        }
        return true;
    }


    /**
     * Deputy counterpart of checkCar: 0 when the deputy tank is untouched, 1 when it is filled and
     * valid, 2 when it is filled but invalid. It is triggered by gun amount, discounted amount,
     * quantity or photos; unit cost alone does not trigger it.
     */
    private int checkDeputy() {
        if (!StringUtils.isEmpty(strOilMoneyDeputy)) {
            if (checkCarOilDeputy()) {
                return 1;
            } else {
                return 2;
            }
        }
        if (!StringUtils.isEmpty(strOilMoneyDiscountsDeputy)) {
            if (checkCarOilDeputy()) {
                return 1;
            } else {
                return 2;
            }
        }
        if (!StringUtils.isEmpty(strOilQuantityDeputy)) {
            if (checkCarOilDeputy()) {
                return 1;
            } else {
                return 2;
            }
        }
        if (CollectionUtils.isNotEmpty(photosDeputy)) {
            if (checkCarOilDeputy()) {
                return 1;
            } else {
                return 2;
            }
        }
        return 0;
    }

    /**
     * 将加油记录数据回填到页面
     *
     * @param recordBean 加油记录数据
     */
    private void checkRecord(CarAddOilRecordBean1 recordBean) {
        vbiId = recordBean.getVbiId();
        plate = recordBean.getPlate();
        carNo = recordBean.getCarNo();
        carType = recordBean.getCarType();
        carNumber = recordBean.getCarNumber();

        //副油箱
        etOilMoneyDeputy.setText(recordBean.getOilMoneyDeputy());
        etOilMoneyDiscountsDeputy.setText(recordBean.getOilMoneyDiscountsDeputy());
        etUnitCostDeputy.setText(recordBean.getUnitCostDeputy());
        tvOilQuantityDeputy.setText(recordBean.getOilQuantityDeputy());
        // Photos are appended to what selectListDeputy already holds; the list is not cleared
        // first. The adapter is refreshed so the grid shows them.
        if (recordBean.getPhotosDeputy() != null && recordBean.getPhotosDeputy().size() > 0) {
            selectListDeputy.addAll(recordBean.getPhotosDeputy());
            adapterPhotoDeputy.notifyDataSetChanged();
            // The spacer shows only when there are 2 or more photos, so it is hidden for a single
            // photo.
            if (selectListDeputy.size() < 2) {
                spaceDeputy.setVisibility(View.GONE);
            } else {
                spaceDeputy.setVisibility(View.VISIBLE);
            }
        }
        String oilStationIdDeputy = recordBean.getDeputyOilStationId();
        String oilStationTitleDeputy = recordBean.getDeputyOilStationTitle();
        // A station is restored only when both id and title are present. Otherwise the deputy
        // station stays as it was.
        if (!TextUtils.isEmpty(oilStationIdDeputy) && !TextUtils.isEmpty(oilStationTitleDeputy)) {
            facilityInfoDeputyBean = new FacilityInfoBean();
            facilityInfoDeputyBean.setId(oilStationIdDeputy);
            facilityInfoDeputyBean.setFacilityName(oilStationTitleDeputy);
            oilStationTextViewDeputy.setText(oilStationTitleDeputy);
        }

        //主油箱
        etNowMile.setText(recordBean.getMile());
        // The saved mileage-check flag decides whether the mileage block and its required marker
        // are visible. It is applied after the field text is set.
        isMileCheck = recordBean.isCheckMile();
        etOilMoney.setText(recordBean.getOilMoney());
        etOilMoneyDiscounts.setText(recordBean.getOilMoneyDiscounts());
        etUnitCost.setText(recordBean.getUnitCost());
        tvOilQuantity.setText(recordBean.getOilQuantity());

        if (recordBean.getPhotos() != null && recordBean.getPhotos().size() > 0) {
            selectList.addAll(recordBean.getPhotos());
            adapterPhoto.notifyDataSetChanged();
            if (selectList.size() < 2) {
                space.setVisibility(View.GONE);
            } else {
                space.setVisibility(View.VISIBLE);
            }
        }

        if (isMileCheck) {
            iconMileCheck.setBackground(getResources().getDrawable(R.mipmap.icon_cb_oil_check));
            tvMileMust.setVisibility(View.VISIBLE);
            flMile.setVisibility(View.VISIBLE);
        } else {
            iconMileCheck.setBackground(getResources().getDrawable(R.mipmap.icon_cb_oil_uncheck));
            tvMileMust.setVisibility(View.GONE);
            flMile.setVisibility(View.GONE);
        }
        String oilStationId = recordBean.getOwnOilStationId();
        String oilStationTitle = recordBean.getOwnOilStationTitle();
        // As for the deputy tank, the main station needs both id and title. A record with just one
        // of them leaves facilityInfoBean untouched.
        if (!TextUtils.isEmpty(oilStationId) && !TextUtils.isEmpty(oilStationTitle)) {
            facilityInfoBean = new FacilityInfoBean();
            facilityInfoBean.setId(oilStationId);
            facilityInfoBean.setFacilityName(oilStationTitle);
            oilStationTextView.setText(oilStationTitle);
        }
    }

}
