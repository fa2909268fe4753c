/*
 * Lets a driver record a refuel for one vehicle with a main tank and a deputy (secondary) tank,
 * each with a pump amount, a discounted amount, a unit price, a computed volume, a station and
 * photos. Every presenter reply arrives in showResult keyed by a whereCode string, which fills the
 * vehicle chooser, the last mileage and price, the station list, uploaded photo URLs and OCR
 * readings into the views and fields. Text watchers keep the discounted amount no higher than the
 * pump amount and recompute volume as amount divided by unit price, while isMainDeputy decides
 * which tank photos, uploads and OCR results go to. Submitting snapshots the fields, validates
 * them with checkCar and checkDeputy, and sends one of three payloads after a confirmation dialog;
 * the keep button or any presenter error stores a draft in Storage, which checkRecord restores on
 * the next start and whose timestamp decides the refuel date.
 */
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
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.refuel.presenter.OilPresenter;
import com.elmelio.network_library.model.DriverAllVehListBean;
import com.elmelio.network_library.model.DriverLicenseVehBean;
import com.elmelio.network_library.model.LastVehOilDetailBean;
import com.elmelio.network_library.model.SingleStringBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.model.upload.UploadOcrBean;
import com.elmelio.network_library.request.ApiUrls;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.TypedValue;
import com.elmelio.common_library.utils.MyToaster;
import common.view.helper.ImmersiveHelper;
import android.content.ContentValues;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.home_module.ui.refuel.view.OilSingleCarListActivity;
import java.io.File;
import okhttp3.MultipartBody;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.upload.FullyGridLayoutManager;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.network_library.model.login.LoginBean;
import permission.PermissionUtils2;
import permission.callback.PermissionCallback;
import java.util.ArrayList;
import android.content.Intent;
import butterknife.OnClick;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.fastjson.JSON;
import com.elmelio.base_library.utils.MLog;
import com.obravik.photo.view.ImageSelectorActivity;
import java.math.BigDecimal;
import com.amap.api.location.AMapLocation;
import com.elmelio.common_library.utils.LocationServiceUtils;
import com.elmelio.common_library.utils.permiss.IPermissionService;
import com.elmelio.common_library.utils.permiss.UtilPermission;
import com.elmelio.common_library.widgets.amap.commons.LocationError;
import com.elmelio.common_library.widgets.amap.location.ILocationListener;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.network_library.model.location.LocationInfo;
import java.util.HashMap;
import java.util.Map;
import android.os.Build;
import app.photo.grid.PhotoStorageUtils;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.obravik.photo.model.MediaScanHelper;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.home_module.ui.refuel.view.SubmitAffirmAllDialog;
import com.elmelio.home_module.ui.refuel.view.SubmitAffirmDialog;
import androidx.core.content.ContextCompat;

/**
 * Implements IOilContract.View so the presenter from initPresenter reports back through
 * showResult(Object, String) and showError, and implements OnFocusChangeListener so each amount,
 * price and mileage field can restyle its label and underline on focus. The type parameter T is
 * only passed on to DriverCarDialog.
 */
public class AddOilDriverActivity3<T> extends BaseMvpActivity<IOilContract.Presenter> implements IOilContract.View, View.OnFocusChangeListener {
    @BindView(4779)
    LinearLayout flLayout;
    /**
     * Underline under the mileage field; onFocusChange recolours it and sets its LayoutParams
     * height to 3 while the field has focus and to 1 otherwise, in pixels.
     */
    @BindView(7638)
    View viewMileTip;

    /**
     * Clear button for the mileage field: the mileage watcher shows it whenever the text is
     * non-empty, and getImgClose hides it and empties the field.
     */
    @BindView(R2.id.img_now_mile)
    ImageView imgNowMile;
    //当前里程数
    @BindView(R2.id.et_now_mile)
    EditText etNowMile;
    /**
     * Underline under the main unit price field, restyled by onFocusChange in the same way as the
     * mileage underline.
     */
    @BindView(7628)
    View viewCostTip;
    /**
     * Label of the main unit price; onFocusChange switches its colour between the main colour and
     * a neutral one.
     */
    @BindView(6912)
    TextView tvCostTip;
    //当前里程数文本布局集合
    @BindView(R2.id.fl_mile)
    FrameLayout flMile;
    //是否校验里程图标
    @BindView(R2.id.icon_mile_check)
    ImageView iconMileCheck;

    /**
     * Clear button for the main pump amount; clearing through getImgClose also blanks the computed
     * volume.
     */
    @BindView(R2.id.img_oil_money)
    ImageView imgOilMoney;
    /**
     * Main pump amount. Its watcher copies every change into etOilMoneyDiscounts and recomputes
     * the volume, so the discounted amount starts equal to the pump amount each time this field is
     * edited.
     */
    @BindView(R2.id.et_oil_money)
    EditText etOilMoney;
    /**
     * Pump amount label, highlighted by onFocusChange while etOilMoney has focus.
     */
    @BindView(7112)
    TextView tvMoneyTip;
    @BindView(7641)
    View viewOilMoney;
    /**
     * Clear button for the main discounted amount, shown by its watcher while the field holds
     * text.
     */
    @BindView(R2.id.img_oil_money_discounts)
    ImageView imgOilMoneyDiscounts;
    /**
     * Main discounted amount. Its input filter refuses every keystroke while the pump amount is
     * empty, and its watcher rolls back any value larger than the pump amount.
     */
    @BindView(R2.id.et_oil_money_discounts)
    EditText etOilMoneyDiscounts;
    @BindView(7114)
    TextView tvMoneyTipDiscounts;
    @BindView(7643)
    View viewOilMoneyDiscounts;
    /**
     * Main unit price. It can be prefilled from the vehicle's last refuel through setEtUnitCost,
     * and every change recomputes tvOilQuantity.
     */
    @BindView(R2.id.et_unit_cost)
    EditText etUnitCost;


    /**
     * Main volume, never typed: calculateQuantity writes amount divided by unit price here with
     * two decimals, or an empty string when either input is missing.
     */
    @BindView(R2.id.tv_oil_quantity)
    TextView tvOilQuantity;
    /**
     * Vehicle selector row; when a vehicle list reply holds exactly one vehicle it is disabled
     * together with tvPlate and the arrow icon is hidden, so the vehicle cannot be changed.
     */
    @BindView(R2.id.lin_plate)
    LinearLayout linPlate;
    @BindView(R2.id.icon_plate)
    ImageView iconPlate;
    /**
     * Vehicle label in the form innerNo(license), falling back to whichever of the two is
     * non-empty, or empty when both are missing.
     */
    @BindView(R2.id.tv_plate)
    TextView tvPlate;
    //里程数文本布局是否必填文本
    @BindView(R2.id.tv_mile_must)
    TextView tvMileMust;

    /**
     * Main photo grid, three columns with scrolling turned off, backed by selectList through
     * adapterPhoto.
     */
    @BindView(R2.id.rv_photo)
    RecyclerView rvPhoto;

    /**
     * Spacer below the main grid: every place that changes selectList hides it while fewer than
     * two photos exist and shows it from two photos on.
     */
    @BindView(R2.id.space)
    Space space;

    /**
     * Main oil station label; tapping it opens mySelectDialog, and it shows the chosen station's
     * name, defaulting to the first station of the list reply.
     */
    @BindView(R2.id.oilStationTextView)
    TextView oilStationTextView;
    /**
     * Operator label filled in initEventAndData from the login employer name, falling back to the
     * nickname.
     */
    @BindView(7184)
    TextView tvOperator;
    /**
     * Description line for the main tank, hidden when the description reply is empty;
     * deputyDescTextView always receives the same text.
     */
    @BindView(5690)
    TextView mainDescTextView;

    /**
     * The deputy views from here on mirror the main tank's views but have no mileage field; only
     * one tank's box is visible at a time, chosen by isMainDeputy(boolean).
     */
    @BindView(R2.id.img_oil_money_deputy)
    ImageView imgOilMoneyDeputy;
    @BindView(R2.id.et_oil_money_deputy)
    EditText etOilMoneyDeputy;
    @BindView(7642)
    View viewOilMoneyDeputy;
    @BindView(7113)
    TextView tvMoneyTipDeputy;

    @BindView(R2.id.img_oil_money_discounts_deputy)
    ImageView imgOilMoneyDiscountsDeputy;
    @BindView(R2.id.et_oil_money_discounts_deputy)
    EditText etOilMoneyDiscountsDeputy;
    @BindView(7115)
    TextView tvMoneyTipDiscountsDeputy;
    @BindView(7644)
    View viewOilMoneyDiscountsDeputy;
    @BindView(R2.id.et_unit_cost_deputy)
    EditText etUnitCostDeputy;
    @BindView(7629)
    View viewCostTipDeputy;
    @BindView(6913)
    TextView tvCostTipDeputy;


    /**
     * Deputy volume, written only by calculateQuantity from the deputy amount and unit price.
     */
    @BindView(R2.id.tv_oil_quantity_deputy)
    TextView tvOilQuantityDeputy;
    /**
     * Deputy photo grid backed by selectListDeputy through adapterPhotoDeputy.
     */
    @BindView(R2.id.rv_photo_deputy)
    RecyclerView rvPhotoDeputy;
    @BindView(R2.id.space_deputy)
    Space spaceDeputy;

    /**
     * Deputy oil station label; opens mySelectDeputyDialog and is defaulted to the first station
     * independently of the main label.
     */
    @BindView(R2.id.oilStationTextView_deputy)
    TextView oilStationTextViewDeputy;
    @BindView(4434)
    TextView deputyDescTextView;
    /**
     * Container of every deputy input; shown instead of mainBoxLayout while the deputy tab is
     * active.
     */
    @BindView(R2.id.deputy_box_layout)
    View deputyBoxLayout;

    /**
     * Text of the deputy discounted amount just before the latest edit, captured in
     * beforeTextChanged so a value above the pump amount can be rolled back.
     */
    private String beforeMoneyDiscountsDeputy = "";

    //副油箱
    private int photoIndexDeputy = -1;

    /**
     * Adapter for the main grid; it shares selectList, so code adds to the list and then notifies
     * this adapter.
     */
    private GridImageAdapter adapterPhoto;
    /**
     * Main tank photos. An item holds a server URL (setPathUrl) after a successful upload, or only
     * a local path (setPath) when the photo was taken offline; checkPhotos uploads the local-only
     * ones later.
     */
    private List<LocalMedia> selectList;

    /**
     * Deputy counterpart of adapterPhoto, sharing selectListDeputy.
     */
    private GridImageAdapter adapterPhotoDeputy;
    private List<LocalMedia> selectListDeputy;

    /**
     * Snapshot references taken by onSubmit and onKeepRecord. getSelectList returns selectList
     * itself, so photosMain is the same list object and later photo changes also show through it.
     */
    private List<LocalMedia> photosMain;
    private List<LocalMedia> photosDeputy;

    /**
     * Photo source options loaded from the server; only the deputy add button consults it,
     * offering a chooser when it has more than one entry.
     */
    List<AddOilPhotoTypeBean> addOilPhotoTypeBeanList;

    /**
     * Which flow the next compressed picture belongs to: 0 plate OCR, 1 main tank photo, 2 deputy
     * tank photo, 3 the appearance OCR whose reply fills amount and unit price. handlePhotos and
     * getSystemCameraPhotoSuccess route on it; -1 means nothing chosen yet.
     */
    int photoTag = -1;
    //主油箱
    int MAIN_PHOTO = 90;
    /**
     * Request codes used when launching the camera screen (MAIN_PHOTO, VICE_PHOTO) and the gallery
     * picker (MAIN_IMG, VICE_IMG); onActivityResult matches them against the returned requestCode.
     */
    public int MAIN_IMG = 80;

    //副油箱
    private int VICE_PHOTO = 91;
    public int VICE_IMG = 81;

    /**
     * Main tank station currently chosen; getOilStateId and getOilStateTitle read it and return an
     * empty string while it is null.
     */
    private FacilityInfoBean facilityInfoBean;
    /**
     * Deputy tank station currently chosen, read by getOilStateIdDeputy and getOilStateTitleDeputy
     * in the same way.
     */
    private FacilityInfoBean facilityInfoDeputyBean;
    /**
     * Station list shared by both station dialogs; the dialogs search it locally instead of asking
     * the server again.
     */
    private List<FacilityInfoBean> facilityInfoBeanList;
    /**
     * Created lazily on the first tap of the main station label, so it is null until then, which
     * setMainPosition checks for.
     */
    private MySelectDialog<FacilityInfoBean> mySelectDialog;
    private MySelectDialog<FacilityInfoBean> mySelectDeputyDialog;

    /**
     * Vehicle chooser filled by the vehicle list replies; it holds DriverVehListBean items for the
     * driver's own list or DriverAllVehListBean items for the full list and searches, and its item
     * click handles both.
     */
    private DriverCarDialog<T> dialogCar;
    /**
     * Vehicle passed in the Intent under "driverBean"; when present the chooser's search is hidden
     * and the driver's own list is requested instead of the full list.
     */
    private DriverVehListBean driverBean;
    /**
     * Request of the latest submission, kept so showError can resend it with a skip flag after the
     * driver confirms.
     */
    private HttpParams params;

    /**
     * Both formats are built in initEventAndData and passed to TimeUtils when a confirm handler
     * chooses oilAddTime and insertTime.
     */
    private SimpleDateFormat recordDate;//加油记录日期
    private SimpleDateFormat formatInsert;//加油时间

    /**
     * Continuous location helper created once in isStart; its fixes are stored through
     * Storage.setLocationInfo and read back at submit time for address and coordinates.
     */
    private LocationUtil locationUtils;
    /**
     * Count of successful fixes; it is not reset anywhere here, so once it passes 6 every later
     * fix stops continuous updates again.
     */
    private int locationTag = 0;
    //拍照参数
    private String systemCameraPath;//系统相机拍照路径
    private Uri photoUri = null;

    /**
     * Set when the permission helper sends the driver to system settings; onResume then clears it
     * and asks for location permission again.
     */
    private boolean settingUpTag = false;
    /**
     * Whether mileage must be entered for this vehicle; dialogMile toggles it, setMileCheck and
     * checkRecord set it, and the check icon, the must-fill label and the mileage box follow it.
     */
    private boolean isMileCheck = true;
    /**
     * Sent as isSkipMileageCheck on submit; it turns true when the driver accepts a mileage not
     * above the last one, either in checkCarOil's dialog or in showError's "125" dialog.
     */
    private boolean isSkipMileageCheck;
    /**
     * Added to a resent request only by showError's "202198" dialog, and then always as false.
     */
    private boolean checkOilThreshold;

    /**
     * Whether the entered mileage already passed the comparison against portMile; the mileage
     * watcher resets it on every edit so a changed value is compared again.
     */
    private boolean isLegalMile;

    /**
     * Main counterpart of beforeMoneyDiscountsDeputy, used by the main discounted amount's
     * rollback.
     */
    private String beforeMoneyDiscounts = "";

    /**
     * Path of a system camera picture for the requestCode 67 branch of onActivityResult; it starts
     * as an empty string.
     */
    private String cameraPath = "";

    /**
     * Index in selectList of the item being re-uploaded, or -1 when a new photo should be
     * appended; photoIndexDeputy plays the same role for the deputy list.
     */
    private int photoIndex = -1;

    /**
     * Number of non-empty full vehicle list replies so far; the first one opens the chooser only
     * when no string is stored under "addOilRecord1", later ones always open it.
     */
    private int getCarsCount = 0;
    /**
     * Mileage of the vehicle's last refuel, truncated to an int; checkCarOil requires the entered
     * mileage to be strictly greater.
     */
    private int portMile = 0;
    /**
     * Number of last-refuel requests since isStart reset it; setMileCheck treats the value 1 as
     * the first reply after start.
     */
    private int loadCount = 0;
    /**
     * Chosen vehicle's id; together with plate, carNo, carType and carNumber it is sent to the
     * single-vehicle list after a successful submit. It is filled from the Intent, a draft, a list
     * reply, the chooser or plate OCR.
     */
    private String vbiId = "";
    private String plate = "";
    private String carNo = "";
    private String carType = "";
    private String carNumber = "";
    private final String DRIVER_BEAN = "driverBean";
    /**
     * Active tab, 0 for the main tank and 1 for the deputy tank; onTypeCar and onTypeDeputy return
     * early when the tapped tab is already active.
     */
    private int pageInde = 0;
    /**
     * True while the main tank is shown. Upload replies, OCR readings, photoCheck, handlePhoto and
     * checkPhotos choose between the main and deputy lists from this flag.
     */
    private boolean isMainDeputy = true;
    /**
     * Location permission dialog, created at most once by the location failure callback and shown
     * again from onResume after the driver returns from settings.
     */
    PubDialog dialogs = null;

    //主油箱
    private String strNowMileMain = "";
    /**
     * Snapshot of isMileCheck; checkCar, checkCarOil and the request builders read this copy, not
     * the live flag.
     */
    private boolean needMile = false;
    /**
     * Text snapshots of the main inputs taken in onSubmit and onKeepRecord; validation, the
     * confirmation dialogs and the request all use these values, not the views.
     */
    private String strOilMoneyMain = "";
    private String strOilMoneyDiscountsMain = "";
    private String strUnitCostMain = "";
    private String strOilQuantityMain = "";
    private String ownOilStationIdMain = "";
    private String ownOilStationTitleMain = "";

    //副油箱
    private String strOilMoneyDeputy = "";
    /**
     * Deputy snapshots, filled at the same moments as the main ones.
     */
    private String strOilMoneyDiscountsDeputy = "";
    private String strUnitCostDeputy = "";
    private String strOilQuantityDeputy = "";
    private String deputyOilStationId = "";
    private String deputyOilStationTitle = "";

    /**
     * Main tab; changeTab swaps its colours and background with tvTypedeputy.
     */
    @BindView(7487)
    TextView tvTypeCar;

    @BindView(7489)
    TextView tvTypedeputy;


    /**
     * Container of the main inputs, toggled against deputyBoxLayout by isMainDeputy(boolean).
     */
    @BindView(R2.id.main_box_layout)
    View mainBoxLayout;

    /**
     * Styles the two tabs only: index 0 highlights the main tab and any other value the deputy
     * tab. Callers pair it with isMainDeputy(boolean) to switch the visible box and the active
     * tank.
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
     * Classifies the main tank snapshot: 0 when nothing main is entered, 1 when something is
     * entered and checkCarOil passes, 2 when checkCarOil fails after showing its message. Mileage
     * (only while needMile is true), amount, discounted amount, volume or any photo counts as
     * entered; unit price does not. Every branch runs the same check, so the first non-empty field
     * only decides that validation happens.
     */
    private int checkCar() {
        if (!StringUtils.isEmpty(strNowMileMain) && needMile) {
            if (checkCarOil()) {
                return 1;
            } else {
                return 2;
            }
        }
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
        // Reached only when none of the listed main fields holds anything.
        return 0;
    }

    /**
     * 加油主箱：
     * 里程、里程图片：如果核实过了，还没有超过上次里程，报错提示确认并改正，确认提交的时候可以直接通过
     * 图片张数:3张
     */
    private boolean checkCarOil() {
        // Checks run in order and stop at the first failure, each closing the loading dialog
        // first. Example: with needMile true and mileage "0", parsing gives 0.0, so the
        // zero-mileage message dialog appears and the amount checks never run.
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
        // The mileage comparison runs only until it passes once; isLegalMile then stays true until
        // the mileage watcher resets it on the next edit.
        if (!isLegalMile) {
            // The entered mileage must be strictly larger than portMile. Example: with a last
            // mileage of 12000, entering 12000 or 11950 opens the warning, while 12001 passes.
            if (needMile && portMile < Double.parseDouble(strNowMileMain)) {
                isLegalMile = true;
            } else {
                if (needMile) {
                    isLegalMile = false;
                    getDialog().dismiss();
                    // Warning dialog with two paths: the cancel-side button accepts the mileage as
                    // entered, the confirm-side button sends the driver back to edit it.
                    PubDialog pdialog = new PubDialog(this);
                    pdialog.show();
                    pdialog.setTitle("提示");
                    pdialog.setMessage("当前总里程小于等于上次加油里程");
                    pdialog.setCancel("确认");
                    // Accepting marks the mileage legal, sets isSkipMileageCheck for the request
                    // and runs onSubmit again, which takes fresh snapshots and now skips this
                    // comparison.
                    pdialog.setCancelCallback(() -> {
                        pdialog.dismiss();
                        isLegalMile = true;
                        isSkipMileageCheck = true;
                        onSubmit();
                    });
                    pdialog.setConfirm("去修改");
                    // Editing first switches to the main tab when the deputy tab is active, then
                    // empties and focuses the mileage field; emptying it also resets isLegalMile
                    // through the mileage watcher.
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
                    // Returning false stops this submission; whether it resumes depends on the
                    // button pressed in the warning.
                    return false;
                } else {
                    // Without required mileage there is nothing to compare, so the flag is simply
                    // set.
                    isLegalMile = true;
                }
            }
        }
        // Amount, discounted amount, unit price and volume must each be non-empty and above zero;
        // a zero volume uses a message dialog, the other failures a toast.
        if (StringUtils.isEmpty(strOilMoneyMain)) {
            getDialog().dismiss();
            ToastUtils.show("主油箱油枪表金额不能为空!");
            return false;
        }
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
        if (photosMain == null) {
            getDialog().dismiss();
            ToastUtils.show("主油箱图片不能为空!");
            return false;
        }
        // At least three main photos are required, counting uploaded and local-only items alike.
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
        // Same rules as checkCarOil applied to the deputy snapshot, without any mileage check:
        // amount, discounted amount, unit price and volume must be positive and at least three
        // deputy photos must exist.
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
     * Deputy counterpart of checkCar: 0 when no deputy amount, discounted amount, volume or photo
     * is entered, otherwise 1 or 2 from checkCarOilDeputy. The deputy unit price alone does not
     * count as entered.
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
        // Restores a stored draft into the page. It needs iniPhoto to have created the lists and
        // adapters and the config methods to have installed the filters and watchers, so each
        // setText below also runs those watchers. The draft's vehicle fields replace any taken
        // from the Intent.
        vbiId = recordBean.getVbiId();
        plate = recordBean.getPlate();
        carNo = recordBean.getCarNo();
        carType = recordBean.getCarType();
        carNumber = recordBean.getCarNumber();

        //副油箱
        etOilMoneyDeputy.setText(recordBean.getOilMoneyDeputy());
        // Set after the deputy amount because the amount watcher copies the amount into this
        // field; this line then puts the draft's own discounted value back.
        etOilMoneyDiscountsDeputy.setText(recordBean.getOilMoneyDiscountsDeputy());
        etUnitCostDeputy.setText(recordBean.getUnitCostDeputy());
        tvOilQuantityDeputy.setText(recordBean.getOilQuantityDeputy());
        // Restored photos keep whatever they held, so offline items come back with a local path
        // and no URL.
        if (recordBean.getPhotosDeputy() != null && recordBean.getPhotosDeputy().size() > 0) {
            selectListDeputy.addAll(recordBean.getPhotosDeputy());
            adapterPhotoDeputy.notifyDataSetChanged();
            if (selectListDeputy.size() < 2) {
                spaceDeputy.setVisibility(View.GONE);
            } else {
                spaceDeputy.setVisibility(View.VISIBLE);
            }
        }
        String oilStationIdDeputy = recordBean.getDeputyOilStationId();
        String oilStationTitleDeputy = recordBean.getDeputyOilStationTitle();
        // A station is rebuilt only when both id and name were saved; otherwise the label is left
        // for the station list reply to default.
        if (!TextUtils.isEmpty(oilStationIdDeputy) && !TextUtils.isEmpty(oilStationTitleDeputy)) {
            facilityInfoDeputyBean = new FacilityInfoBean();
            facilityInfoDeputyBean.setId(oilStationIdDeputy);
            facilityInfoDeputyBean.setFacilityName(oilStationTitleDeputy);
            oilStationTextViewDeputy.setText(oilStationTitleDeputy);
        }

        //主油箱
        etNowMile.setText(recordBean.getMile());
        // The mileage flag is restored here; setMileCheck keeps the draft's flag again when the
        // first last-refuel reply arrives with loadCount 1.
        isMileCheck = recordBean.isCheckMile();
        // The main amount is set before its discounted amount for the same reason as on the deputy
        // side.
        etOilMoney.setText(recordBean.getOilMoney());
        etOilMoneyDiscounts.setText(recordBean.getOilMoneyDiscounts());
        etUnitCost.setText(recordBean.getUnitCost());
        // Volume is restored last, replacing the value the unit price watcher just computed from
        // the restored amount and price.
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

        // The check icon, the must-fill label and the mileage box follow the restored flag.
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
        // Main station is rebuilt under the same rule as the deputy station.
        if (!TextUtils.isEmpty(oilStationId) && !TextUtils.isEmpty(oilStationTitle)) {
            facilityInfoBean = new FacilityInfoBean();
            facilityInfoBean.setId(oilStationId);
            facilityInfoBean.setFacilityName(oilStationTitle);
            oilStationTextView.setText(oilStationTitle);
        }
    }

    /**
     * Presenter whose replies come back through showResult and showError.
     */
    @Override
    protected IOilContract.Presenter initPresenter() {
        return new OilPresenter(this);
    }

    /**
     * Single reply handler for every presenter request. whereCode names the request; the first
     * block is one else-if chain for photo uploads, photo types and stations, and the later blocks
     * are separate if statements, each casting t to the list or bean type its request returns.
     */
    @Override
    public void showResult(Object t, String whereCode) {

        // Reply of handlePhotoList's batch upload: every returned URL is appended as a new item to
        // the active tank's list.
        if (TextUtils.equals(whereCode, "photoUpdateList")) {
            if (t == null) return;
            // The cast assumes a List<UploadBean> for this code; a null or empty list changes
            // nothing.
            List<UploadBean> list = (List<UploadBean>) t;
            if (list.size() == 0) return;
            if (isMainDeputy) {
                for (UploadBean bean : list) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(bean.getUrl());
                    selectList.add(localMedia);
                }
                adapterPhoto.notifyDataSetChanged();
                // Spacer rule used throughout: hidden below two photos, shown from two on.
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
                // Index -1 means a fresh photo: the URL becomes a new item and only that position
                // is refreshed.
                if (photoIndex == -1) {
                    UploadBean bean = list.get(0);
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(bean.getUrl());
                    selectList.add(localMedia);
                    adapterPhoto.notifyItemChanged(selectList.size() - 1, 0);
                    if (selectList.size() < 2) {
                        space.setVisibility(View.GONE);
                    } else {
                        space.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Otherwise this reply completes the re-upload of an offline item: its URL is
                    // filled in place, then checkPhotos starts the next pending upload or, when
                    // none is left, onSubmitData continues the submission.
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
                // The deputy side tests the index first; a set index means a re-upload of an
                // existing deputy item.
                if (photoIndexDeputy != -1) {
                    UploadBean bean = list.get(0);
                    LocalMedia localMedia = selectListDeputy.get(photoIndexDeputy);
                    localMedia.setPathUrl(bean.getUrl());
                    selectListDeputy.set(photoIndexDeputy, localMedia);
                    adapterPhotoDeputy.notifyItemChanged(photoIndexDeputy, 0);
                    // Looks for the next deputy item with a local path but no URL and starts its
                    // upload through handlePhoto.
                    for (int m = 0; m < selectListDeputy.size(); m++) {
                        if (StringUtils.isEmpty(selectListDeputy.get(m).getPathUrl()) && !StringUtils.isEmpty(selectListDeputy.get(m).getPath())) {
                            photoIndexDeputy = m;
                            handlePhoto(selectListDeputy.get(m).getPath());
                            break;
                        }
                    }
                    if (checkPhotos()) {
                        onSubmitData();
                    }
                } else {
                    // A fresh deputy photo is appended as a new item.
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
            // Station list reply; each label receives the first station only while no station is
            // chosen, so a station restored from a draft is kept.
            facilityInfoBeanList = (List<FacilityInfoBean>) t;
            if (CollectionUtils.isNotEmpty(facilityInfoBeanList)) {
                if (facilityInfoBean == null) {
                    facilityInfoBean = facilityInfoBeanList.get(0);
                    oilStationTextView.setText(StrUtil.getDefaultValue(facilityInfoBean.getFacilityName()));
                }
                if (facilityInfoDeputyBean == null) {
                    facilityInfoDeputyBean = facilityInfoBeanList.get(0);
                    oilStationTextViewDeputy.setText(StrUtil.getDefaultValue(facilityInfoDeputyBean.getFacilityName()));
                }
            } else {
                // An empty or null station list clears both choices and their labels.
                facilityInfoBean = null;
                facilityInfoDeputyBean = null;
                oilStationTextView.setText("");
                oilStationTextViewDeputy.setText("");
            }
        }

        // 请求司机车辆列表
        if ("codeCarListDriver".equals(whereCode)) {
            // Driver's own vehicle list. The empty toast appears only when the chooser held
            // nothing before and the reply is empty too.
            List<DriverVehListBean> data = (List<DriverVehListBean>) t;
            if (dialogCar.getData().size() == 0 && (data == null || data.size() == 0)) {
                ToastUtils.show("未查到车辆数据!");
            }
            // The chooser always takes the reply, even a null or empty one.
            dialogCar.setData((List) data);
            if (data != null && data.size() != 0) {
                // With exactly one vehicle it is chosen automatically and the selector row is
                // locked; this branch makes no last-refuel request.
                if (data.size() == 1) {
                    linPlate.setEnabled(false);
                    linPlate.setClickable(false);
                    tvPlate.setEnabled(false);
                    tvPlate.setClickable(false);
                    iconPlate.setVisibility(View.GONE);
                    // Label rule: inner number "N01" and license "P123" give "N01(P123)";
                    // otherwise whichever one exists, otherwise empty.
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
                    // With several vehicles the current vbiId is marked in the chooser; the loop
                    // has no break, so the last match wins if ids repeat.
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
            // Full vehicle list, handled like the driver list, but a reply with several vehicles
            // may also open the chooser.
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
                    // && binds tighter than ||: the chooser opens on the first non-empty reply
                    // only when no string is stored under "addOilRecord1" in SPUtils, and on every
                    // later non-empty reply regardless.
                    if (StringUtils.isEmpty(SPUtils.getInstance().getString("addOilRecord1", "")) && getCarsCount == 0 || getCarsCount > 0) {
                        if (dialogCar != null && !dialogCar.isShowing()) {
                            dialogCar.show();
                        }
                    }
                }
                // Counts only non-empty replies, single-vehicle ones included.
                getCarsCount += 1;
            }
        }

        // 搜索车辆
        if ("codeGetAllVehListSearch".equals(whereCode)) {
            // Search results from the chooser's search box replace its data; nothing is marked as
            // selected.
            List<DriverAllVehListBean> beans = (List<DriverAllVehListBean>) t;
            dialogCar.setData((List) beans);
        }

        // 获取车辆上次记录的油价以及里程
        if ("codeGetLastVehOilDetail".equals(whereCode)) {
            // Last refuel of the chosen vehicle; a null or empty reply leaves the mileage hint,
            // the mileage flag and the prices as they are.
            List<LastVehOilDetailBean> beans = (List<LastVehOilDetailBean>) t;
            if (CollectionUtils.isEmpty(beans)) {
                return;
            }
            // The first entry supplies the last mileage, the odometer flag and a unit cost. A
            // second entry, if present, supplies the deputy tank's unit cost. Entries past the
            // second are ignored.
            for (int m = 0; m < beans.size(); m++) {
                if (m == 0) {
                    LastVehOilDetailBean oilDetailBean = beans.get(0);
                    // The mileage is parsed as a number and truncated to an int. An empty mileage
                    // becomes 0.
                    portMile = StringUtils.isEmpty(oilDetailBean.getMileage()) ? 0 : (int) Double.parseDouble(oilDetailBean.getMileage());
                    // An empty price becomes 0, which setEtUnitCost writes as "0.0" and
                    // calculateQuantity treats as missing.
                    double v;
                    if (StringUtils.isEmpty(oilDetailBean.getOilAddPerCost())) {
                        v = 0;
                    } else {
                        v = Double.parseDouble(oilDetailBean.getOilAddPerCost());
                    }
                    // Only the hint of the mileage field shows the last mileage; the field text
                    // stays as typed. Example: "12345.9" gives portMile 12345 and the hint
                    // "12345".
                    setEtNowMile(portMile);
                    // setMileCheck keeps a draft's flag on the first reply after start and
                    // otherwise follows the server's odometer flag.
                    setMileCheck(beans.get(0).isHasOdometer());
                    // The price fills the field only when it is empty or zero, so a typed or
                    // restored price stays.
                    setEtUnitCost(v);
                } else if (m == 1) {
                    double v;
                    if (StringUtils.isEmpty(beans.get(1).getOilAddPerCost())) {
                        v = 0;
                    } else {
                        v = Double.parseDouble(beans.get(1).getOilAddPerCost());
                    }
                    setEtUnitCostDeputy(v);
                }
            }
        }

        // Reply of the appearance OCR started by appearanceOcr. The system camera file is deleted
        // first, whatever the outcome.
        if ("uploadFileForAppearanceOCR".equals(whereCode)) {
            if (!StringUtils.isEmpty(systemCameraPath)) {
                try {
                    FileUtils.delete(systemCameraPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                // Any failure while reading the reply, including a wrong cast, ends in the same
                // failure dialog through the catch below.
                List<UploadOcrBean> list = (List<UploadOcrBean>) t;
                if (list == null || list.size() == 0 || list.get(0) == null) {
                    showOcrDialogs();
                } else {
                    UploadOcrBean bean = list.get(0);
                    // Fails only when both amount and price are missing; with one present, the
                    // other field is still set from the reply and may end up empty.
                    if (StringUtils.isEmpty(bean.getOilAddCost()) && StringUtils.isEmpty(bean.getOilAddPerCost())) {
                        showOcrDialogs();
                        return;
                    }
                    // Writing the amount runs its watcher, which copies it into the discounted
                    // amount; calculateQuantity below then uses the new amount and price.
                    if (isMainDeputy) {
                        etOilMoney.setText(bean.getOilAddCost());
                        etUnitCost.setText(bean.getOilAddPerCost());
                    } else {
                        etOilMoneyDeputy.setText(bean.getOilAddCost());
                        etUnitCostDeputy.setText(bean.getOilAddPerCost());
                    }
                    calculateQuantity();

                    if (isMainDeputy) {
                        // The recognised picture joins the active tank's photos only when the
                        // reply carries its URL; the spacer is re-evaluated either way.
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

        // Reply of the plate OCR started by onOCR; a missing plate or any exception shows the
        // plate failure dialog.
        if ("uploadFileForOCR".equals(whereCode)) {
            try {
                List<UploadOcrBean> list = (List<UploadOcrBean>) t;
                if (list == null || list.size() == 0 || list.get(0) == null || StringUtils.isEmpty(list.get(0).getLicensePlate())) {
                    showOcrDialog();
                } else {
                    UploadOcrBean bean = list.get(0);
                    // A recognised plate is looked up with getLicenseVeh, whose reply selects the
                    // vehicle; a non-empty abnormal note is also shown as a toast.
                    getLicenseVeh(bean.getLicensePlate());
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
            // A reply without vbiId counts as a failed plate recognition.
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
                // The looked-up vehicle replaces the current one and its last refuel is requested,
                // which increments loadCount.
                vbiId = bean.getVbiId();
                plate = bean.getVehLicense();
                carNo = bean.getProjectInnerNo();
                carType = bean.getVehClassName();
                carNumber = bean.getVtiName();
                getLastVehOilDetail();
            }
        }

        // Successful submit: the success dialog opens, whose confirm leads to the single-vehicle
        // list; the loading dialog closes, the stored draft is overwritten with an empty string
        // and event code -1140 is posted.
        if ("codeRefuelSubmit".equals(whereCode)) {
            dialogSubmitTip(true, null);
            getDialog().dismiss();
            Storage.getInstance().setOilRecord1("");
            EventBusUtils.post(-1140, "");
        }

        if (TextUtils.equals(whereCode, ApiUrls.GET_OIL_DESC)) {
            // Only a SingleStringBean reply is used; both description views show the same text and
            // hide when it is empty.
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
     * Empty: this single-argument callback ignores every value.
     */
    @Override
    public void showResult(Object t) {

    }

    /**
     * Clears focus from the three deputy inputs, which makes onFocusChange restore their unfocused
     * label and underline style; the deputy add button calls it before taking a photo.
     */
    private void cleanDeputynFocus() {
        etOilMoneyDeputy.clearFocus();
        etOilMoneyDiscountsDeputy.clearFocus();
        etUnitCostDeputy.clearFocus();
    }

    /**
     * Clears focus from the four main inputs, with the same restyling through onFocusChange.
     */
    final void cleanMainFocus() {
        etNowMile.clearFocus();
        etOilMoney.clearFocus();
        etOilMoneyDiscounts.clearFocus();
        etUnitCost.clearFocus();
    }

    /**
     * Sets up both pump amount fields: normal font, focus styling, no long press, an input filter
     * checked on every insertion and a watcher run after every change.
     */
    private void configMoney() {
        etOilMoney.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        etOilMoney.setOnFocusChangeListener(this);
        etOilMoney.setLongClickable(false);
        // Called per insertion with the inserted text as source; the returned text is inserted
        // instead, so returning "" drops the input.
        InputFilter filterMoney = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
                //总额判断
                String oldTotalMoney = etOilMoney.getText().toString();
                String newTotalMoney = source.toString();
                // Whitespace-only input is dropped. Deletions arrive with an empty source, and
                // returning "" for them leaves the deletion as it is.
                if (source.toString().replaceAll("\\s", "").equals("")) {
                    return "";
                }
                // A leading point becomes "0.", so typing "." into an empty field gives "0.".
                if (StringUtils.isEmpty(oldTotalMoney) && ".".equals(source.toString())) {
                    return "0.";
                }
                // A second decimal point is refused; the whole source is compared with ".", so
                // this targets single keystrokes.
                if (source.toString().equals(".") && oldTotalMoney.contains(".")) {
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "只能有一个小数点");
                    return "";
                }
                // Blocks a second zero right after a leading zero: with text "0", typing "0" at
                // position 1 is dropped, so "00" cannot be formed.
                if (oldTotalMoney.startsWith("0") && dstart == 1 && source.equals("0")) {
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "不能00开头");
                    return "";
                }
                return source;
            }
        };
        etOilMoney.setFilters(new InputFilter[]{filterMoney});
        etOilMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // More than two digits after the last point: the last character is removed and
                // written back. Example: "12.345" becomes "12.34". The setText re-enters this
                // watcher with the shortened text, which then runs the remaining steps, so
                // returning here skips nothing.
                if (editable.toString().contains(".") && editable.toString().substring(editable.toString().lastIndexOf(".") + 1).length() > 2) {
                    String str = editable.toString().subSequence(0, editable.length() - 1).toString();
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "只能输入小数点后两位");
                    etOilMoney.setText(str);
                    etOilMoney.setSelection(str.length());
                    return;
                }
                // Clear button visible only while the field has text.
                if (editable.length() > 0) {
                    imgOilMoney.setVisibility(View.VISIBLE);
                } else {
                    imgOilMoney.setVisibility(View.GONE);
                }
                // Bold with a scaled size of 80 while the field has text, normal weight with a
                // scaled size of 60 while it is empty.
                if (!StringUtils.isEmpty(etOilMoney.getText().toString())) {
                    etOilMoney.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    etOilMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().scale(80)); //设置字体大小
                } else {
                    etOilMoney.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    etOilMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().scale(60)); //设置字体大小
                }
               // Resets the discounted amount to the pump amount on every edit, so a discount has
               // to be entered after the pump amount; the discount filter accepts this text
               // because the pump amount is already set.
               etOilMoneyDiscounts.setText(etOilMoney.getText().toString());
               calculateQuantity();
            }
        });

        // Deputy pump amount, configured exactly like the main one and feeding
        // etOilMoneyDiscountsDeputy.
        etOilMoneyDeputy.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        etOilMoneyDeputy.setOnFocusChangeListener(this);
        etOilMoneyDeputy.setLongClickable(false);
        InputFilter filterMoneyDeputy = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
                //总额判断
                String oldTotalMoney = etOilMoneyDeputy.getText().toString();
                String newTotalMoney = source.toString();
                if (source.toString().replaceAll("\\s", "").equals("")) {
                    return "";
                }
                if (StringUtils.isEmpty(oldTotalMoney) && ".".equals(source.toString())) {
                    return "0.";
                }
                if (source.toString().equals(".") && oldTotalMoney.contains(".")) {
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "只能有一个小数点");
                    return "";
                }
                if (oldTotalMoney.startsWith("0") && dstart == 1 && source.equals("0")) {
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "不能00开头");
                    return "";
                }
                return source;
            }
        };
        etOilMoneyDeputy.setFilters(new InputFilter[]{filterMoneyDeputy});
        etOilMoneyDeputy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().contains(".") && editable.toString().substring(editable.toString().lastIndexOf(".") + 1).length() > 2) {
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "只能输入小数点后两位");
                    String str = editable.toString().subSequence(0, editable.length() - 1).toString();
                    etOilMoneyDeputy.setText(str);
                    etOilMoneyDeputy.setSelection(str.length());
                    return;
                }
                if (editable.length() > 0) {
                    imgOilMoneyDeputy.setVisibility(View.VISIBLE);
                } else {
                    imgOilMoneyDeputy.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(etOilMoneyDeputy.getText().toString())) {
                    etOilMoneyDeputy.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    etOilMoneyDeputy.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().scale(80)); //设置字体大小
                } else {
                    etOilMoneyDeputy.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    etOilMoneyDeputy.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().scale(60)); //设置字体大小
                }
                etOilMoneyDiscountsDeputy.setText(etOilMoneyDeputy.getText().toString());
                calculateQuantity();
            }
        });
    }

    /**
     * Sets up both discounted amount fields. Unlike the pump amounts, typing is refused with a
     * toast while the matching pump amount is empty, and any value above the pump amount is rolled
     * back.
     */
    private void configMoneyDiscounts() {
        etOilMoneyDiscountsDeputy.setLongClickable(false);
        etOilMoneyDiscountsDeputy.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        etOilMoneyDiscountsDeputy.setOnFocusChangeListener(this);
        InputFilter filterMoneyDiscountsDeputy = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
                //总额判断
                String oldTotalMoney = etOilMoneyDiscountsDeputy.getText().toString();
                if (source.toString().replaceAll("\\s", "").equals("")) {
                    return "";
                }
                // This check runs before the "0." rule, so nothing, not even a point, can be typed
                // before the pump amount exists.
                if (StringUtils.isEmpty(etOilMoneyDeputy.getText().toString())) {
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "请先输入油枪表金额");
                    return "";
                }
                if (StringUtils.isEmpty(oldTotalMoney) && ".".equals(source.toString())) {
                    return "0.";
                }
                if (source.toString().equals(".") && oldTotalMoney.contains(".")) {
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "只能有一个小数点");
                    return "";
                }
                if (oldTotalMoney.startsWith("0") && dstart == 1 && source.equals("0")) {
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "不能00开头");
                    return "";
                }
                return source;
            }
        };
        etOilMoneyDiscountsDeputy.setFilters(new InputFilter[]{filterMoneyDiscountsDeputy});
        etOilMoneyDiscountsDeputy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records the text before every change, including changes made by setText, for the
                // rollback below.
                beforeMoneyDiscountsDeputy = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    if (editable.toString().contains(".") && editable.toString().substring(editable.toString().lastIndexOf(".") + 1).length() > 2) {
                        MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "只能输入小数点后两位");
                        String str = editable.toString().subSequence(0, editable.length() - 1).toString();
                        etOilMoneyDiscountsDeputy.setText(str);
                        etOilMoneyDiscountsDeputy.setSelection(str.length());
                        return;
                    }
                    // Compares numerically against the deputy pump amount. Example: with pump
                    // amount 150 and discount 150, typing another 0 gives 1500, which is larger,
                    // so the toast shows and 150 is restored.
                    if (!StringUtils.isEmpty(etOilMoneyDeputy.getText().toString())) {
                        double moneyDeputy = Double.parseDouble(etOilMoneyDeputy.getText().toString());
                        if (!StringUtils.isEmpty(etOilMoneyDiscountsDeputy.getText().toString())) {
                            double moneyDiscountDeputy = Double.parseDouble(etOilMoneyDiscountsDeputy.getText().toString());
                            if (moneyDiscountDeputy > moneyDeputy) {
                                MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "优惠后金额不能大于油枪表金额");
                                // Restoring re-enters this watcher with the previous text, which
                                // passes the comparison.
                                etOilMoneyDiscountsDeputy.setText(beforeMoneyDiscountsDeputy);
                                return;
                            }
                        }
                    }
                    if (editable.length() > 0) {
                        imgOilMoneyDiscountsDeputy.setVisibility(View.VISIBLE);
                    } else {
                        imgOilMoneyDiscountsDeputy.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isEmpty(etOilMoneyDiscountsDeputy.getText().toString())) {
                        etOilMoneyDiscountsDeputy.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                        etOilMoneyDiscountsDeputy.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().scale(80)); //设置字体大小
                    } else {
                        etOilMoneyDiscountsDeputy.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                        etOilMoneyDiscountsDeputy.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().scale(60)); //设置字体大小
                    }
                    // Keeps the cursor at the end after each accepted change.
                    etOilMoneyDiscountsDeputy.setSelection(etOilMoneyDiscountsDeputy.getText().toString().length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Main discounted amount, set up the same way against etOilMoney.
        etOilMoneyDiscounts.setLongClickable(false);
        etOilMoneyDiscounts.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        etOilMoneyDiscounts.setOnFocusChangeListener(this);
        InputFilter filterMoneyDiscounts = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
                //总额判断
                String oldTotalMoney = etOilMoneyDiscounts.getText().toString();
                if (source.toString().replaceAll("\\s", "").equals("")) {
                    return "";
                }
                if (StringUtils.isEmpty(etOilMoney.getText().toString())) {
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "请先输入油枪表金额");
                    return "";
                }
                if (StringUtils.isEmpty(oldTotalMoney) && ".".equals(source.toString())) {
                    return "0.";
                }
                if (source.toString().equals(".") && oldTotalMoney.contains(".")) {
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "只能有一个小数点");
                    return "";
                }
                if (oldTotalMoney.startsWith("0") && dstart == 1 && source.equals("0")) {
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "不能00开头");
                    return "";
                }
                return source;
            }
        };
        etOilMoneyDiscounts.setFilters(new InputFilter[]{filterMoneyDiscounts});
        etOilMoneyDiscounts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeMoneyDiscounts = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                try {
                    if (editable.toString().contains(".") && editable.toString().substring(editable.toString().lastIndexOf(".") + 1).length() > 2) {
                        MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "只能输入小数点后两位");
                        String str = editable.toString().subSequence(0, editable.length() - 1).toString();
                        etOilMoneyDiscounts.setText(str);
                        etOilMoneyDiscounts.setSelection(str.length());
                        return;
                    }
                    // The local names say Deputy, but these values are the main pump amount and
                    // main discounted amount.
                    if (!StringUtils.isEmpty(etOilMoney.getText().toString())) {
                        double moneyDeputy = Double.parseDouble(etOilMoney.getText().toString());
                        if (!StringUtils.isEmpty(etOilMoneyDiscounts.getText().toString())) {
                            double moneyDiscountDeputy = Double.parseDouble(etOilMoneyDiscounts.getText().toString());
                            if (moneyDiscountDeputy > moneyDeputy) {
                                MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "优惠后金额不能大于油枪表金额");
                                etOilMoneyDiscounts.setText(beforeMoneyDiscounts);
                                return;
                            }
                        }
                    }
                    if (editable.length() > 0) {
                        imgOilMoneyDiscounts.setVisibility(View.VISIBLE);
                    } else {
                        imgOilMoneyDiscounts.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isEmpty(etOilMoneyDiscounts.getText().toString())) {
                        etOilMoneyDiscounts.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                        etOilMoneyDiscounts.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().scale(80)); //设置字体大小
                    } else {
                        etOilMoneyDiscounts.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                        etOilMoneyDiscounts.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().scale(60)); //设置字体大小
                    }
                    etOilMoneyDiscounts.setSelection(etOilMoneyDiscounts.getText().toString().length());
                } catch (Exception e) {

                }
            }
        });
    }


    /**
     * Mileage field: no input filter, only the clear button and font styling, plus resetting
     * isLegalMile on every change.
     */
    private void configMile() {
        etNowMile.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        etNowMile.setOnFocusChangeListener(this);
        etNowMile.setLongClickable(false);
        etNowMile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    imgNowMile.setVisibility(View.VISIBLE);
                } else {
                    imgNowMile.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(etNowMile.getText().toString())) {
                    etNowMile.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    etNowMile.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().scale(80)); //设置字体大小
                } else {
                    etNowMile.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    etNowMile.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().scale(60)); //设置字体大小
                }
                // Any edit, including setText from a draft or the clear button, makes the next
                // submit compare the mileage against portMile again.
                setLegalMile(false);
            }
        });
    }

    /**
     * Both volume views are display-only; their watchers just switch weight and size between
     * getScaledSize(80) with text and getScaledSize(60) without.
     */
    private void configQuantity() {
        tvOilQuantity.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        tvOilQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!StringUtils.isEmpty(tvOilQuantity.getText().toString())) {
                    tvOilQuantity.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    // 设置字体大小
                    tvOilQuantity.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().getScaledSize(80));
                } else {
                    tvOilQuantity.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    // 设置字体大小
                    tvOilQuantity.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().getScaledSize(60));
                }
            }
        });

        tvOilQuantityDeputy.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        tvOilQuantityDeputy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!StringUtils.isEmpty(tvOilQuantityDeputy.getText().toString())) {
                    tvOilQuantityDeputy.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    // 设置字体大小
                    tvOilQuantityDeputy.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().getScaledSize(80));
                } else {
                    tvOilQuantityDeputy.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    // 设置字体大小
                    tvOilQuantityDeputy.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().getScaledSize(60));
                }
            }
        });
    }

    /**
     * Sets up both unit price fields with the same filter rules as the amounts, minus the pump
     * amount dependency, and blocks the text selection toolbar.
     */
    private void configUnitCost() {
        etUnitCost.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        etUnitCost.setOnFocusChangeListener(this);
        // 设置文本不允许长按, 禁止弹出 ActionBar
        etUnitCost.setLongClickable(false);

        InputFilter unitCostFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String etUnitCostContent = etUnitCost.getText().toString();

                // 限制输入空格
                if (source.toString().replaceAll("\\s", "").equals("")) return "";

                // Same rule as the amounts: a point typed into an empty field becomes "0.".
                if (StringUtils.isEmpty(etUnitCostContent) && ".".equals(source.toString())) return "0.";

                //已经输入小数点的情况下，只能输入数字
                if (source.toString().equals(".") && etUnitCostContent.contains(".")) {
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "只能有一个小数点");
                    return "";
                }

                //不能以00开头
                if (etUnitCostContent.startsWith("0") && dstart == 1 && source.equals("0")) {
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "不能00开头");
                    return "";
                }

                return source;
            }
        };
        etUnitCost.setFilters(new InputFilter[]{unitCostFilter});

        // After each change the decimals are trimmed as in the amounts, the font is switched and
        // calculateQuantity recomputes the volumes.
        etUnitCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //小数点后面的数字不能超过两位数
                //先判断是否包含"."然后判断是否大于两位
                if (editable.toString().contains(".") && editable.toString().substring(editable.toString().lastIndexOf(".") + 1).length() > 2) {
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "只能输入小数点后两位");
                    //把输入的单价过滤去掉一位
                    String str = editable.toString().subSequence(0, editable.length() - 1).toString();
                    etUnitCost.setText(str);
                    etUnitCost.setSelection(str.length());
                    return;
                }

                if (!StringUtils.isEmpty(etUnitCost.getText().toString())) {
                    etUnitCost.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    // 设置字体大小
                    etUnitCost.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().getScaledSize(80));
                } else {
                    etUnitCost.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    // 设置字体大小
                    etUnitCost.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().getScaledSize(60));
                }

                // Recomputes both tanks, although only the main price changed; each tank's volume
                // is computed independently.
                calculateQuantity();
            }
        });

        // Returning false from onCreateActionMode cancels the selection action mode, so no copy or
        // paste toolbar appears for this field.
        etUnitCost.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });

        // Deputy unit price, configured identically to the main one.
        etUnitCostDeputy.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        etUnitCostDeputy.setOnFocusChangeListener(this);
        // 设置文本不允许长按, 禁止弹出 ActionBar
        etUnitCostDeputy.setLongClickable(false);

        InputFilter unitCostDeputyFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String etUnitCostContent = etUnitCostDeputy.getText().toString();

                // 限制输入空格
                if (source.toString().replaceAll("\\s", "").equals("")) return "";

                if (StringUtils.isEmpty(etUnitCostContent) && ".".equals(source.toString())) return "0.";

                //已经输入小数点的情况下，只能输入数字
                if (source.toString().equals(".") && etUnitCostContent.contains(".")) {
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "只能有一个小数点");
                    return "";
                }

                //不能以00开头
                if (etUnitCostContent.startsWith("0") && dstart == 1 && source.equals("0")) {
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "不能00开头");
                    return "";
                }

                return source;
            }
        };
        etUnitCostDeputy.setFilters(new InputFilter[]{unitCostDeputyFilter});

        etUnitCostDeputy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //小数点后面的数字不能超过两位数
                //先判断是否包含"."然后判断是否大于两位
                if (editable.toString().contains(".") && editable.toString().substring(editable.toString().lastIndexOf(".") + 1).length() > 2) {
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "只能输入小数点后两位");
                    //把输入的单价过滤去掉一位
                    String str = editable.toString().subSequence(0, editable.length() - 1).toString();
                    etUnitCostDeputy.setText(str);
                    etUnitCostDeputy.setSelection(str.length());
                    return;
                }

                if (!StringUtils.isEmpty(etUnitCostDeputy.getText().toString())) {
                    etUnitCostDeputy.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    // 设置字体大小
                    etUnitCostDeputy.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().getScaledSize(80));
                } else {
                    etUnitCostDeputy.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    // 设置字体大小
                    etUnitCostDeputy.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().getScaledSize(60));
                }

                calculateQuantity();
            }
        });

        etUnitCostDeputy.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    /**************************************************************                               **************************************************************
     ***************************************************************       以下为方法区域        *************************************************************
     **************************************************************                               **************************************************************/

    private void dialogMile() {
        // 无里程表，不在需要输入里程
        PubDialog pubDialog = new PubDialog(this);
        // Explains that vehicles without an odometer may turn mileage input off; confirming flips
        // isMileCheck, cancelling changes nothing.
        pubDialog.setMessage("无里程表车辆，可选择关闭里程输入选项。请确认您的车辆是否有里程表。");
        pubDialog.setConfirm("确定");
        pubDialog.setCancel("取消");
        pubDialog.setConfirmCallback(() -> {
            // The look is set from the value before the flip, so a checked flag turns into the
            // unchecked look and the reverse.
            if (isMileCheck) {
                iconMileCheck.setBackground(getResources().getDrawable(R.mipmap.icon_cb_oil_uncheck));
                tvMileMust.setVisibility(View.GONE);
                flMile.setVisibility(View.GONE);
            } else {
                iconMileCheck.setBackground(getResources().getDrawable(R.mipmap.icon_cb_oil_check));
                tvMileMust.setVisibility(View.VISIBLE);
                flMile.setVisibility(View.VISIBLE);
            }
            isMileCheck = !isMileCheck;

            pubDialog.cancel();
        });
        pubDialog.setCancelCallback(pubDialog::cancel);
        pubDialog.show();
    }

    /**
     * Result dialog after submit: a success message when isSubmitSucc is true, otherwise a failure
     * title plus the tip followed by a note that the data was kept for 24 hours.
     */
    private void dialogSubmitTip(boolean isSubmitSucc, String tip) {
        PubDialog pubDialog = new PubDialog(this, true);
        pubDialog.show();
        if (isSubmitSucc) {
            pubDialog.setMessage("加油上报提交成功!");
        } else {
            pubDialog.setTitle("提交失败");
            pubDialog.setMessage(tip + "！加油数据已暂存，信息状态保存24小时，请及时提交。");
        }
        pubDialog.setConfirm("确定");
        pubDialog.setConfirmCallback(() -> {
            pubDialog.cancel();
            // After a success with a chosen vehicle, confirming opens OilSingleCarListActivity
            // with the vehicle id and display fields and closes this screen; otherwise confirming
            // only closes the dialog.
            if (isSubmitSucc && !StringUtils.isEmpty(vbiId)) {
                Bundle mBundle = new Bundle();
                mBundle.putString("vbiId", vbiId);
                mBundle.putString("plate", plate);
                mBundle.putString("carNo", carNo);
                mBundle.putString("carType", carType);
                mBundle.putString("carNumber", carNumber);
                readyGo(OilSingleCarListActivity.class, mBundle);
                finish();
            }
        });
    }

    /**
     * Requests the full vehicle list, asking for vehicles without terminals as well.
     */
    private void getAllVehList() {
        HttpParams params = new HttpParams(ApiUrls.ALL_VEH_LIST);
        params.put("isShowNoTerminal", true);
        mPresenter.getAllVehList(params);
    }

    /**
     * Search request for the chooser: the typed text goes in keywordsExtend, with the same
     * isShowNoTerminal flag.
     */
    private void getAllVehList1(String plate) {
        HttpParams params = new HttpParams(ApiUrls.ALL_VEH_LIST);
        params.put("keywordsExtend", plate);
        params.put("isShowNoTerminal", true);
        mPresenter.getAllVehList1(params);
    }

    /**
     * Requests only the current driver's vehicles; isStart and onCar use it when a vehicle came in
     * the Intent, isStart also for an own draft.
     */
    private void getDriverCarList() {
        HttpParams params = new HttpParams(ApiUrls.DRIVER_VEH_LIST);
        params.put("isShowNoTerminal", true);
        mPresenter.getDriverVehList(params);
    }

    /**
     * Counts the request before sending it so setMileCheck can tell the first reply (loadCount 1)
     * from later ones; the vehicle id sent is whatever vbiId holds now.
     */
    private void getLastVehOilDetail() {
        ++loadCount;
        HttpParams params = new HttpParams(ApiUrls.LAST_VEH_OIL_DETAIL);
        params.put("vbiId", vbiId);
        mPresenter.getLastVehOilDetail(params);
    }

    /**
     * Looks up a vehicle by plate text, used after a successful plate OCR.
     */
    private void getLicenseVeh(String keywords) {
        HttpParams params = new HttpParams(ApiUrls.LICENSE_VEH);
        params.put("vehLicense", keywords);
        mPresenter.getLicenseVeh(params);

    }

    /**
     * Compresses the gallery picks and uploads them in one request tagged "photoUpdateList". The
     * loading dialog closes when compression ends, before the upload reply arrives.
     */
    private void handlePhotoList(List<String> list) {
        getDialog("加载中...").show();
        LuBanUtils.getInstance().compress(atys, list, new LuBanUtils.LuBanCallbackListener() {

            @Override
            public void onSuccess(List<File> t) {
                getDialog().dismiss();
                // Each compressed file becomes one multipart part, in the order of the compressed
                // list.
                List<MultipartBody.Part> parts = FileUtil.file2Parts(t);
                mPresenter.uploadPhotos(parts, "photoUpdateList");
            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }
        });
    }

    /**
     * Creates an image entry in MediaStore named with the current time under DCIM/Pictures and
     * returns its content URI; ContentResolver.insert returns null when no entry can be created.
     */
    private Uri createImageUri() {
        ContentValues values = new ContentValues();
        values.put("_display_name", "/IMG_" + System.currentTimeMillis() + ".jpg");
        values.put("relative_path", "DCIM/Pictures");
        values.put("mime_type", "image/JPEG");
        return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Entry point for a single captured picture: compresses it and routes the file by photoTag. An
     * empty path only shows a toast.
     */
    private void handlePhotos(String photoPath) {

        if (StringUtils.isEmpty(photoPath)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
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
                    // Tag 0 sends the picture for plate OCR under "uploadFileForOCR", the code
                    // showResult handles for plate recognition.
                    if (photoTag == 0) {
                        MultipartBody.Part part = FileUtil.file2Part(file);
                        mPresenter.uploadFileForOCR(part, "uploadFileForOCR");
                    } else if (photoTag == 1) {
                        //主司机上传相片
                        if (!NetworkUtils.isConnected()) {
                            // Offline main photo: only the local path is kept and checkPhotos can
                            // upload it later. With photoIndex -1 it is appended, otherwise it
                            // replaces the path of the item at photoIndex.
                            if (photoIndex == -1) {
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(file.getPath());
                                selectList.add(localMedia);
                                adapterPhoto.notifyItemChanged(selectList.size() - 1, 0);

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
                            // Online: uploaded at once under "photoUpdate", and showResult stores
                            // the returned URL.
                            MultipartBody.Part part = FileUtil.file2Part(file);
                            mPresenter.uploadPhotos(part, "photoUpdate");
                        }
                    } else if (photoTag == 2) {
                        //副司机上传相片
                        if (!NetworkUtils.isConnected()) {
                            // Offline deputy photo, handled like the main one with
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
                            mPresenter.uploadPhotos(part, "photoUpdate");
                        }
                    }else if (photoTag==3){//外观检测
                        // Tag 3: appearance OCR with type 6, the operator name (employer name, or
                        // nickname when that is empty) and the last stored address.
                        MultipartBody.Part part = FileUtil.file2Part(file);
                        LoginBean loginInfo = Storage.getInstance().getLoginInfo();
                        String orgName = loginInfo.getEmployerName();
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
     * Builds both photo grids. Each list is created only if still null, so a list filled earlier
     * is kept; this must run before checkRecord, which adds draft photos to these lists and
     * notifies the adapters.
     */
    private void iniPhoto() {
        if (null == selectList) {
            selectList = new ArrayList<>();
        }
        // Three columns with scrolling turned off.
        final FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        manager.setScrollEnabled(false);
        rvPhoto.setLayoutManager(manager);


        // Main add button: after camera permission it resets photoIndex to -1 so the result is
        // appended, sets photoTag 1 and opens the camera route with VICE_PHOTO. Both camera
        // request codes lead to photoCheck, which picks the list by isMainDeputy, so the code
        // passed here does not select the tank.
        adapterPhoto = new GridImageAdapter(this, selectList, () -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                PermissionUtils2.request(this, getResources().getString(R.string.permission_camera), new PermissionCallback() {
                    @Override
                    public void success() {
                        photoIndex = -1;
                        photoTag = 1;
                        ARouter.getInstance().build("/common/CameraXPubActivity").withString("moduleType", "oilModule").withInt("setType", 0).navigation(atys, VICE_PHOTO);
                    }
                }, PermissionData.Group.CAMERA);

            }
        });

        // Passes the limit of five to the adapter; the gallery pickers likewise offer 5 minus the
        // current count.
        adapterPhoto.setSelectMax(5);
        rvPhoto.setAdapter(adapterPhoto);

        // Tapping a photo opens a preview starting at that position.
        adapterPhoto.setOnItemClickListener((position, v) -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                if (selectList.size() > 0) {
                    CommonImageDialog commonImageDialog = new CommonImageDialog(this, selectList, position);
                    commonImageDialog.show();
                }
            }
        });

        // After a delete click only the spacer is re-evaluated from the current list size.
        adapterPhoto.setOnDelClickListener(position -> {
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


        // Deputy add button: clears deputy focus, then offers a chooser when several photo types
        // are loaded, goes straight to the only type when there is one, and opens the camera with
        // photoTag 2 when none are loaded.
        adapterPhotoDeputy = new GridImageAdapter(this, selectListDeputy, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    PermissionUtils2.request(AddOilDriverActivity3.this, getResources().getString(R.string.permission_camera), new PermissionCallback() {
                        @Override
                        public void success() {
                            cleanDeputynFocus();
                            if (com.blankj.utilcode.util.CollectionUtils.isNotEmpty(addOilPhotoTypeBeanList)) {
                                if (addOilPhotoTypeBeanList.size() > 1) {
                                    List<String> list = new ArrayList<>();
                                    for (AddOilPhotoTypeBean b : addOilPhotoTypeBeanList) {
                                        list.add(b.getPhotoTypeName());
                                    }
                                    CommonBottomChooseDialog commonBottomChooseDialog = new CommonBottomChooseDialog(atys);
                                    // The chosen row index maps to addOilPhotoTypeBeanList at the
                                    // same index; type "1" opens the camera and "2" the gallery.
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
        // Same limit of five for the deputy grid.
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

        // Deputy delete click, updating only the deputy spacer.
        adapterPhotoDeputy.setOnDelClickListener(position -> {
            if (selectListDeputy.size() < 2) {
                spaceDeputy.setVisibility(View.GONE);
            } else {
                spaceDeputy.setVisibility(View.VISIBLE);
            }
        });


    }




    /**
     * Builds the vehicle chooser. Search is offered only when no vehicle came in the Intent;
     * searches call getAllVehList1 with the typed text.
     */
    private void initDialogCar() {
        dialogCar = new DriverCarDialog<>(this);
        if (driverBean == null) {
            dialogCar.setSearchShow(true);
            dialogCar.setEtHintText("请输入车牌号/资产编号/出厂编号/司机姓名");
        }
        dialogCar.setOnItemClickListener(new DriverCarDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List list, int position) {

                // Items are DriverVehListBean when the driver list filled the chooser and
                // DriverAllVehListBean for the full list or a search; both branches set the label
                // and vehicle fields the same way and request that vehicle's last refuel.
                if (adapter.getData().get(position) instanceof DriverVehListBean) {
                    DriverVehListBean driverVehListBean = (DriverVehListBean) adapter.getData().get(position);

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

        dialogCar.setOnSearchListener(s -> getAllVehList1(s));

    }

    /**
     * Deputy station chooser: single choice without a confirm button, so tapping a row chooses it
     * at once.
     */
    private void initDutyOilStationDialog() {
        mySelectDeputyDialog = new MySelectDialog<>(this);
        mySelectDeputyDialog.setEtHintText("请输入名称进行搜索");
        mySelectDeputyDialog.setMultipleChoice(false);
        mySelectDeputyDialog.setShowConfirm(false);
        mySelectDeputyDialog.setSearchShow(true);

        // Searches locally: an empty query lists every station, otherwise the names containing the
        // text, case-sensitive as in String.contains. Example: "North" matches "North Gate" but
        // not "north gate". The current choice is then marked again by id.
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
            mySelectDeputyDialog.setData(searchList);
            setDutyPosition();
        });

        // A tap stores the station in facilityInfoDeputyBean and writes its name on the deputy
        // label.
        mySelectDeputyDialog.setOnItemClickListener((adapter, list, position) -> {
            FacilityInfoBean bean = facilityInfoDeputyBean = list.get(position);
            oilStationTextViewDeputy.setText(StrUtil.getDefaultValue(bean.getFacilityName()));
        });
    }

    /**
     * Main station chooser, the same as the deputy one but bound to facilityInfoBean and
     * oilStationTextView.
     */
    private void initMainOilStationDialog() {
        mySelectDialog = new MySelectDialog<>(atys);
        mySelectDialog.setEtHintText("请输入名称进行搜索");
        mySelectDialog.setMultipleChoice(false);
        mySelectDialog.setShowConfirm(false);
        mySelectDialog.setSearchShow(true);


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
            mySelectDialog.setData(searchList);
            setMainPosition();
        });

        mySelectDialog.setOnItemClickListener((adapter, list, position) -> {
            FacilityInfoBean bean = facilityInfoBean = list.get(position);
            oilStationTextView.setText(StrUtil.getDefaultValue(bean.getFacilityName()));
        });

    }


    /**
     * Switches which tank box is visible and sets the flag that routes photo, upload and OCR
     * results. changeTab only restyles the tabs, so callers call both.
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


    /**
     * Saves the current inputs as a draft: refreshes all snapshots, stamps the saving time and
     * stores the record as JSON through Storage. checkRecord restores it on the next start, and
     * its time sets the refuel date at submit.
     */
    private void onKeepRecord() {
        strNowMileMain = getStrNowMile();
        needMile = isMileCheck();

        strOilMoneyMain = getStrOilMoney();
        strOilMoneyDiscountsMain = getStrOilMoneyDiscounts();
        strUnitCostMain = getStrUnitCost();
        strOilQuantityMain = getStrOilQuantity();
        photosMain = getSelectList();
        ownOilStationIdMain = getOilStateId();
        ownOilStationTitleMain = getOilStateTitle();

        strOilMoneyDeputy = getStrOilMoneyDeputy();
        strOilMoneyDiscountsDeputy = getStrOilMoneyDiscountsDeputy();
        strUnitCostDeputy = getStrUnitCostDeputy();
        strOilQuantityDeputy = getStrOilQuantityDeputy();
        photosDeputy = getSelectListDeputy();
        deputyOilStationId = getOilStateIdDeputy();
        deputyOilStationTitle = getOilStateTitleDeputy();

        CarAddOilRecordBean1 bean = new CarAddOilRecordBean1();
        bean.setVbiId(vbiId);
        bean.setPlate(plate);
        bean.setCarNo(carNo);
        bean.setCarType(carType);
        bean.setCarNumber(carNumber);
        // Each save restarts the 24-hour window checked by the submit dialogs.
        bean.setTime(System.currentTimeMillis());
        CarAddOilRecordBean1 oilRecord1 = Storage.getInstance().getOilRecord1();

        Intent intent = getIntent();
        // A draft is marked own when the screen got a vehicle in the Intent; otherwise it inherits
        // the flag of the previously stored draft, and isStart uses the flag to request the
        // driver's own list.
        if (intent != null && getIntent().getSerializableExtra("driverBean") != null) {
            bean.setOwn(true);
        } else {
            bean.setOwn(oilRecord1 != null && oilRecord1.isOwn());
        }
        bean.setOwnOilStationId(ownOilStationIdMain);
        bean.setOwnOilStationTitle(ownOilStationTitleMain);

        bean.setMile(strNowMileMain);
        bean.setCheckMile(needMile);
        bean.setOilMoney(strOilMoneyMain);
        bean.setOilMoneyDiscounts(strOilMoneyDiscountsMain);
        bean.setUnitCost(strUnitCostMain);
        bean.setOilQuantity(strOilQuantityMain);
        bean.setPhotos(photosMain);


        bean.setOilMoneyDeputy(strOilMoneyDeputy);
        bean.setOilMoneyDiscountsDeputy(strOilMoneyDiscountsDeputy);
        bean.setUnitCostDeputy(strUnitCostDeputy);
        bean.setOilQuantityDeputy(strOilQuantityDeputy);
        bean.setPhotosDeputy(photosDeputy);
        bean.setDeputyOilStationId(deputyOilStationId);
        bean.setDeputyOilStationTitle(deputyOilStationTitle);

        Storage.getInstance().setOilRecord1(JSON.toJSONString(bean));
    }

    /**
     * Stores a URL delivered by the camera screen, through onActivityResult or event -1240. The
     * active tank picks the list; index -1 appends, otherwise the indexed item gets the URL and
     * onSubmitData runs again directly, without checkPhotos.
     */
    private void photoCheck(UploadBean bean) {
        MLog.e("是否进入！~~~~");
        if (isMainDeputy) {  //主油站的
            if (photoIndex == -1) {
                LocalMedia media = new LocalMedia();
                media.setPathUrl(bean.getUrl());
                selectList.add(media);
                adapterPhoto.notifyItemChanged(selectList.size() - 1, 0);
                if (selectList.size()<2){
                    space.setVisibility(View.GONE);
                }else {
                    space.setVisibility(View.VISIBLE);
                }
            } else {
                LocalMedia media = selectList.get(photoIndex);
                media.setPathUrl(bean.getUrl());
                selectList.set(photoIndex, media);
                adapterPhoto.notifyItemChanged(photoIndex, 0);
                // Filling an indexed item continues a submission in progress.
                onSubmitData();
            }
        } else {
            if (photoIndexDeputy == -1) {
                LocalMedia media = new LocalMedia();
                media.setPathUrl(bean.getUrl());
                selectListDeputy.add(media);
                adapterPhotoDeputy.notifyItemChanged(selectListDeputy.size() - 1, 0);

                if (selectListDeputy.size()<2){
                    spaceDeputy.setVisibility(View.GONE);
                }else {
                    spaceDeputy.setVisibility(View.VISIBLE);
                }

            } else {
                LocalMedia media = selectListDeputy.get(photoIndexDeputy);
                media.setPathUrl(bean.getUrl());
                selectListDeputy.set(photoIndexDeputy, media);
                adapterPhotoDeputy.notifyItemChanged(photoIndexDeputy, 0);
                onSubmitData();
            }
        }
    }



    /**
     * Main tank photo source choice: "1" opens the camera with photoTag 1 and MAIN_PHOTO, "2" the
     * gallery picker with MAIN_IMG; other values do nothing.
     */
    final void photoTypeSelect(final String string) {
        if (TextUtils.equals(string, "1")) {   //拍照添加
            photoTag = 1;
            Postcard post = ARouter.getInstance().build("/common/CameraXPubActivity");
            post.withInt("setType", 0);
            post.withString("moduleType", "oilModule");
            post.navigation(this, MAIN_PHOTO);

        } else if (TextUtils.equals(string, "2")) {// 多图选择
            // Remaining slots out of five. Example: with 3 photos the picker allows 2 more.
            int selectLength = 5 - selectList.size();
            ImageSelectorActivity.start(atys, selectLength, 1, false, true,
                    true, MAIN_IMG);
        }
    }


    /**
     * Deputy counterpart: photoTag 2, VICE_PHOTO for the camera and VICE_IMG for the gallery.
     */
    private void photoTypeSelects(final String string) {
        if (TextUtils.equals(string, "1")) {   //拍照添加
            photoTag = 2;
            Postcard post = ARouter.getInstance().build("/common/CameraXPubActivity");
            post.withString("moduleType", "oilModule");
            post.withInt("setType", 0);
            post.navigation(this, VICE_PHOTO);
        } else if (TextUtils.equals(string, "2")) {// 多图选择
            // Remaining deputy slots out of five, computed as on the main side.
            int selectLength = 5 - selectListDeputy.size();
            ImageSelectorActivity.start(atys, selectLength, 1, false, true,
                    true, VICE_IMG);
        }
    }


    /**
     * Marks the chosen deputy station in the dialog's current data by matching ids; stops at the
     * first match and does nothing when the dialog or the choice is missing.
     */
    private void setDutyPosition() {
        if (mySelectDeputyDialog != null && facilityInfoDeputyBean != null) {
            List<FacilityInfoBean> data = mySelectDeputyDialog.getData();
            if (CollectionUtils.isNotEmpty(data)) {
                for (int i = 0; i < data.size(); i++) {
                    if (TextUtils.equals(facilityInfoDeputyBean.getId(), data.get(i).getId())) {
                        mySelectDeputyDialog.setSelectPosition(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Main counterpart of setDutyPosition.
     */
    private void setMainPosition() {
        if (mySelectDialog != null && facilityInfoBean != null) {
            List<FacilityInfoBean> data = mySelectDialog.getData();
            if (CollectionUtils.isNotEmpty(data)) {
                for (int i = 0; i < data.size(); i++) {
                    if (TextUtils.equals(facilityInfoBean.getId(), data.get(i).getId())) {
                        mySelectDialog.setSelectPosition(i);
                        break;
                    }
                }
            }
        }
    }









    /**
     * Message dialog with a fixed title, used for zero mileage and zero volume.
     */
    private void showMessageDialog(String message) {
        final PubDialog dialog = new PubDialog(this, true);
        dialog.show();
        dialog.setTitle("提示");
        dialog.setMessage(message);
        dialog.setCancel("确认");
        dialog.setConfirmCallback(() -> dialog.dismiss());
    }

    /**
     * Plate OCR failure dialog with a single dismiss button and larger text.
     */
    private void showOcrDialog() {
        final PubDialog dialog = new PubDialog(this, true);
        dialog.show();
        dialog.setTitle("提示");
        dialog.setMessage("车辆车牌号识别失败!");
        dialog.setConfirm("取消");
        dialog.setConfirmCallback(() -> dialog.dismiss());
        dialog.setTextSize(70);
    }

    /**
     * Pump meter recognition failure dialog, used when the appearance OCR reads neither amount nor
     * price or its reply cannot be read.
     */
    private void showOcrDialogs() {
        final PubDialog dialog = new PubDialog(this, true);
        dialog.show();
        dialog.setTitle("提示");
        dialog.setMessage("油枪表识别失败，请重新拍照或者手动输入数据!");
        dialog.setConfirm("取消");
        dialog.setConfirmCallback(() -> dialog.dismiss());
        dialog.setTextSize(70);
    }


    /**
     * Confirmation after the keep button saved a draft.
     */
    private void storeDialog() {
        final PubDialog dialog = new PubDialog(this, true);
        dialog.show();
        dialog.setMessage("加油数据已暂存。信息状态保持24小时，请及时提交。");//信息状态保持24小时，请及时提交。
        dialog.setConfirm("确定");
        dialog.setConfirmCallback(() -> dialog.dismiss());
    }


    /**
     * Appearance OCR needs a connection because the picture is sent at once; otherwise it takes a
     * system camera photo with photoTag 3, which getSystemCameraPhotoSuccess passes to
     * handlePhotos.
     */
    @OnClick(R2.id.appearance_ocr)
    void appearanceOcr() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("当前无网络，无法使用此功能!");
            return;
        }
        photoTag = 3;
        takeSystemPhoto();
    }



    /**
     * Recomputes both volumes as amount divided by unit price with two decimals, rounded half up,
     * using BigDecimal on the field texts. Example: 100 / 7.3 = 13.6986..., written as "13.70";
     * 300 / 7.50 gives "40.00". Each tank has its own try, so a failure on one side leaves the
     * other.
     */
    public void calculateQuantity() {
                try {
                        // The "0.0" tests match only that exact text, the value setEtUnitCost
                        // writes for a missing price; an empty amount or price blanks the volume.
                        if (!StringUtils.isEmpty(etOilMoney.getText().toString())
                                        && !etOilMoney.getText().toString().equals("0.0")) {
                                if (!StringUtils.isEmpty(etUnitCost.getText().toString())
                                                && !etUnitCost.getText().toString().equals("0.0")) {
                                        // Text such as "0" or "0.00" passes the tests above;
                                        // dividing by a zero price throws ArithmeticException,
                                        // which the catch logs, leaving the volume text as it was.
                                        String result = new BigDecimal(etOilMoney.getText().toString())
                                                        .divide(new BigDecimal(etUnitCost.getText().toString()),
                                                                        2, BigDecimal.ROUND_HALF_UP)
                                                        + "";
                                        tvOilQuantity.setText(result);
                                } else {
                                        tvOilQuantity.setText("");
                                }
                        } else {
                                tvOilQuantity.setText("");
                        }
                } catch (Exception e) {
                        e.printStackTrace();
                }
                try {
                        if (!StringUtils.isEmpty(etOilMoneyDeputy.getText().toString())
                                        && !etOilMoneyDeputy.getText().toString().equals("0.0")) {
                                if (!StringUtils.isEmpty(etUnitCostDeputy.getText().toString())
                                                && !etUnitCostDeputy.getText().toString().equals("0.0")) {
                                        String result = new BigDecimal(etOilMoneyDeputy.getText().toString())
                                                        .divide(new BigDecimal(etUnitCostDeputy.getText().toString()),
                                                                        2, BigDecimal.ROUND_HALF_UP)
                                                        + "";
                                        tvOilQuantityDeputy.setText(result);
                                } else {
                                        tvOilQuantityDeputy.setText("");
                                }
                        } else {
                                tvOilQuantityDeputy.setText("");
                        }
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }


        /**
         * Cuts the text to two decimals without rounding. Example: "12.345" becomes "12.34"; text
         * without a point is left alone. Setting the text also runs the field's watcher.
         */
        public void checkDecimals(EditText eText) {
                String result = eText.getText().toString();
                if (result.contains(".")) {
                        String resultCount = result.substring(result.indexOf(".") + 1);
                        if (resultCount.length() > 2) {
                                eText.setText(result.substring(0, result.indexOf(".") + 3));
                        }
                }
        }

        /**
         * Same cut as checkDecimals, applied by onSubmitData to the deputy fields.
         */
        public void checkDecimalsDeputy(EditText eText) {
                String result = eText.getText().toString();
                if (result.contains(".")) {
                        String resultCount = result.substring(result.indexOf(".") + 1);
                        if (resultCount.length() > 2) {
                                eText.setText(result.substring(0, result.indexOf(".") + 3));
                        }
                }
        }

        /**
         * Finds, in the active tank only, the first photo with a local path but no URL, remembers
         * its index and starts its upload with handlePhoto, returning false; returns true when no
         * such photo exists.
         */
        public boolean checkPhotos() {
                if (isMainDeputy) {
                        for (int i = 0; i < selectList.size(); i++) {
                                if (StringUtils.isEmpty(selectList.get(i).getPathUrl())) {
                                        if (!StringUtils.isEmpty(selectList.get(i).getPath())) {
                                                photoIndex = i;
                                                handlePhoto(selectList.get(i).getPath());
                                                return false;
                                        }
                                }
                        }
                } else {
                        for (int i = 0; i < selectListDeputy.size(); i++) {
                                if (StringUtils.isEmpty(selectListDeputy.get(i).getPathUrl())) {
                                        if (!StringUtils.isEmpty(selectListDeputy.get(i).getPath())) {
                                                photoIndexDeputy = i;
                                                handlePhoto(selectListDeputy.get(i).getPath());
                                                return false;
                                        }
                                }
                        }
                }
                return true;
        }


    /**
     * Field accessors used by checkCarOil's edit path and onSubmitData.
     */
    public EditText getEtNowMile() {
        return etNowMile;
    }

    public EditText getEtOilMoney() {
        return etOilMoney;
    }

    public EditText getEtOilMoneyDeputy() {
        return etOilMoneyDeputy;
    }

    public EditText getEtOilMoneyDiscounts() {
        return etOilMoneyDiscounts;
    }

    public EditText getEtOilMoneyDiscountsDeputy() {
        return etOilMoneyDiscountsDeputy;
    }

    public EditText getEtUnitCost() {
        return etUnitCost;
    }

    public EditText getEtUnitCostDeputy() {
        return etUnitCostDeputy;
    }

    /**
     * Clear buttons of the main fields; double taps are ignored. Clearing the pump amount also
     * blanks the volume, and its watcher empties the discounted amount as well.
     */
    @OnClick({R2.id.img_oil_money, R2.id.img_oil_money_discounts, R2.id.img_now_mile})
    void getImgClose(View view) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                        int viewId = view.getId();
                        if (viewId == R.id.img_now_mile) {
                                imgNowMile.setVisibility(View.GONE);
                                etNowMile.setText("");
                        } else if (viewId == R.id.img_oil_money) {
                                imgOilMoney.setVisibility(View.GONE);
                                etOilMoney.setText("");
                                tvOilQuantity.setText("");
                        } else if (viewId == R.id.img_oil_money_discounts) {
                                imgOilMoneyDiscounts.setVisibility(View.GONE);
                                etOilMoneyDiscounts.setText("");
                        }     }    }

    /**
     * Clear buttons of the deputy fields, with the same effects on the deputy volume and discount.
     */
    @OnClick({R2.id.img_oil_money_deputy, R2.id.img_oil_money_discounts_deputy})
    void getImgCloses(View view) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                        int viewId = view.getId();
                        if (viewId == R.id.img_oil_money_deputy) {
                                imgOilMoneyDeputy.setVisibility(View.GONE);
                                etOilMoneyDeputy.setText("");
                                tvOilQuantityDeputy.setText("");
                        } else if (viewId == R.id.img_oil_money_discounts_deputy) {
                                imgOilMoneyDiscountsDeputy.setVisibility(View.GONE);
                                etOilMoneyDiscountsDeputy.setText("");
                        }     }    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_oil_driver3;
    }

    /**
     * Read by setMileCheck to recognise the first last-refuel reply.
     */
    public int getLoadCount() {
        return loadCount;
    }

    /**
     * Station id and name for snapshots and drafts; empty strings while no station is chosen.
     */
    public String getOilStateId() {
        return facilityInfoBean != null ? facilityInfoBean.getId() : "";
    }

    public String getOilStateIdDeputy() {
        return facilityInfoDeputyBean != null ? facilityInfoDeputyBean.getId() : "";
    }

    public String getOilStateTitle() {
        return facilityInfoBean != null ? facilityInfoBean.getFacilityName() : "";
    }

    public String getOilStateTitleDeputy() {
        return facilityInfoDeputyBean != null ? facilityInfoDeputyBean.getFacilityName() : "";
    }

    /**
     * Creates the list when needed, so it never returns null; the returned object is the live list
     * used by the adapter.
     */
    public List<LocalMedia> getSelectList() {
        if (selectList == null) {
            selectList = new ArrayList<>();
        }
        return selectList;
    }

    public List<LocalMedia> getSelectListDeputy() {
        if (selectListDeputy == null) {
            selectListDeputy = new ArrayList<>();
        }
        return selectListDeputy;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    /**
     * Null-tolerant readers of the view texts; they return an empty string while a view or its
     * text is missing.
     */
    public String getStrNowMile() {
        if (etNowMile == null || etNowMile.getText() == null) {
            return "";
        }
        return etNowMile.getText().toString();
    }

    public String getStrOilMoney() {
        if (etOilMoney == null || etOilMoney.getText() == null) {
            return "";
        }
        return etOilMoney.getText().toString();
    }

    public String getStrOilMoneyDeputy() {
        if (etOilMoneyDeputy == null || etOilMoneyDeputy.getText() == null) {
            return "";
        }
        return etOilMoneyDeputy.getText().toString();
    }

    public String getStrOilMoneyDiscounts() {
        if (etOilMoneyDiscounts == null || etOilMoneyDiscounts.getText() == null) {
            return "";
        }
        return etOilMoneyDiscounts.getText().toString();
    }

    public String getStrOilMoneyDiscountsDeputy() {
        if (etOilMoneyDiscountsDeputy == null || etOilMoneyDiscountsDeputy.getText() == null) {
            return "";
        }
        return etOilMoneyDiscountsDeputy.getText().toString();
    }
    public String getStrOilQuantity() {
        return null != tvOilQuantity && null != tvOilQuantity.getText() ? tvOilQuantity.getText().toString() : "";
    }
    public String getStrUnitCost() {
        return null != etUnitCost && null != etUnitCost.getText() ? etUnitCost.getText().toString() : "";
    }
    public String getStrOilQuantityDeputy() {
        return null != tvOilQuantityDeputy && null != tvOilQuantityDeputy.getText() ? tvOilQuantityDeputy.getText().toString() : "";
    }
    public String getStrUnitCostDeputy() {
        return null != etUnitCostDeputy && null != etUnitCostDeputy.getText() ? etUnitCostDeputy.getText().toString() : "";
    }

    /**
     * Receives the path of a system camera photo; only tags 0 and 3 are processed, and the path is
     * remembered so the appearance OCR reply can delete the file.
     */
    @Override
    protected void getSystemCameraPhotoSuccess(String path) {
        systemCameraPath = path;
        if (photoTag == 0) {
            handlePhotos(path);
        } else if (photoTag == 3) {
            handlePhotos(path);
        }


    }
    /**
     * Compresses and uploads one photo for checkPhotos and the deputy retry in showResult, picking
     * the tank from isMainDeputy. Unlike handlePhotos it shows no loading dialog and has no OCR
     * routes; its failure paths close any open loading dialog.
     */
    public void handlePhoto(String photoPath) {
        if (StringUtils.isEmpty(photoPath)) {
            ToastUtils.showToast("图片地址为空!");
            getDialog().dismiss();
            return;
        }
        LuBanUtils.getInstance().compress(atys, photoPath, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.showToast(getResources().getString(R.string.zip_exception));
            }

            @Override
            public void onSuccess(File file) {
                if (null == file || StringUtils.isEmpty(file.getPath())) {
                    ToastUtils.showToast("压缩图片为空!");
                    getDialog().dismiss();
                    return;
                }

                if (isMainDeputy) {//主要照片
                    // Offline: only the local path is stored, appended with index -1 or written
                    // into the indexed item.
                    if (!NetworkUtils.isConnected()) {
                        if (photoIndex == -1) {
                            LocalMedia media = new LocalMedia();
                            media.setPath(file.getPath());
                            selectList.add(media);
                            adapterPhoto.notifyItemChanged(selectList.size() - 1, 0);
                            if (selectList.size() < 2) {
                                space.setVisibility(View.GONE);
                            } else {
                                space.setVisibility(View.VISIBLE);
                            }
                        } else {
                            LocalMedia media = selectList.get(photoIndex);
                            media.setPath(file.getPath());
                            selectList.set(photoIndex, media);
                            adapterPhoto.notifyItemChanged(photoIndex, 0);
                        }

                    } else {
                        // Online: uploaded under "photoUpdate"; the reply fills the URL of the
                        // indexed item and continues the chain in showResult.
                        MultipartBody.Part photo = FileUtil.file2Part(file);
                        mPresenter.uploadPhoto(photo, "photoUpdate");
                    }
                } else {//副手照片
                    if (!NetworkUtils.isConnected()) {
                        if (photoIndexDeputy == -1) {
                            LocalMedia media = new LocalMedia();
                            media.setPath(file.getPath());
                            selectListDeputy.add(media);
                            adapterPhotoDeputy.notifyItemChanged(selectListDeputy.size() - 1, 0);
                            if (selectListDeputy.size() < 2) {
                                spaceDeputy.setVisibility(View.GONE);
                            } else {
                                spaceDeputy.setVisibility(View.VISIBLE);
                            }
                        } else {
                            LocalMedia media = selectListDeputy.get(photoIndexDeputy);
                            media.setPath(file.getPath());
                            selectListDeputy.set(photoIndexDeputy, media);
                            adapterPhotoDeputy.notifyItemChanged(photoIndexDeputy, 0);
                        }

                    } else {
                        MultipartBody.Part photo = FileUtil.file2Part(file);
                        mPresenter.uploadPhoto(photo, "photoUpdate");
                    }
                }
            }
        });
    }

    /**
     * Registers for EventBus (released in onDestroy), builds the two date formats, takes the
     * vehicle from the Intent, fills the operator label and wires the station labels.
     */
    @Override
    protected void initEventAndData() {
        EventBusUtils.register(this);
        recordDate = new SimpleDateFormat("yyyy-MM-dd");
        formatInsert = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // A DriverVehListBean in the Intent preselects that vehicle; its presence also selects the
        // driver's own list, hides the chooser's search and marks drafts as own.
        if (getIntent() != null && getIntent().getSerializableExtra("driverBean") != null) {
            driverBean = (DriverVehListBean) getIntent().getSerializableExtra("driverBean");
            if (driverBean != null) {
                this.vbiId = driverBean.getVbiId();
                this.plate = driverBean.getVehLicense();
                this.carNo = driverBean.getProjectInnerNo();
                this.carType = driverBean.getVehClassName();
                this.carNumber = driverBean.getVtiName();
            }
        }

        // Operator label: employer name, then nickname, then empty.
        LoginBean loginInfo = Storage.getInstance().getLoginInfo();
        if (!StringUtils.isEmpty(loginInfo.getEmployerName())) {
            tvOperator.setText(loginInfo.getEmployerName());
        } else {
            if (!StringUtils.isEmpty(loginInfo.getNickName())) {
                tvOperator.setText(loginInfo.getNickName());
            } else {
                tvOperator.setText("");
            }
        }

        // The station dialog opens only when stations are loaded. The first tap builds it with a
        // copy of the list and marks the current choice; later taps just show it again with
        // whatever data it holds.
        oilStationTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(CollectionUtils.isNotEmpty(facilityInfoBeanList)){
                    if(null == mySelectDialog){
                        initMainOilStationDialog();
                        mySelectDialog.show();

                        List<FacilityInfoBean> facilityList=new ArrayList<>();
                        facilityList.addAll(facilityInfoBeanList);
                        mySelectDialog.setData(facilityList);
                        setMainPosition();
                    }else {
                        mySelectDialog.show();
                    }
                }else{
                    ToastUtils.showToast("无可选加油站");
                }
            }
        });

        // Deputy station label, same behaviour with mySelectDeputyDialog and setDutyPosition.
        oilStationTextViewDeputy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(CollectionUtils.isNotEmpty(facilityInfoBeanList)){
                    if(null == mySelectDeputyDialog){
                        initDutyOilStationDialog();
                        mySelectDeputyDialog.show();

                        List<FacilityInfoBean> facilityList=new ArrayList<>();
                        facilityList.addAll(facilityInfoBeanList);
                        mySelectDeputyDialog.setData(facilityList);
                        setDutyPosition();
                    }else {
                        mySelectDeputyDialog.show();
                    }
                }else{
                    ToastUtils.showToast("无可选加油站");
                }
            }
        });
    }

    public boolean isMileCheck() {
        return isMileCheck;
    }

    /**
     * Starts location once, then builds the chooser and photo grids, installs the field watchers,
     * restores a draft, shows the vehicle and starts the data requests. The order matters: the
     * grids must exist before checkRecord adds photos, and the watchers come first so restored
     * text passes through them.
     */
    @Override
    protected void isStart() {
        if (null == locationUtils) {
            // Location listener: error code 0 stores the fix, 12 shows a toast about missing
            // permission or service, any other code shows the raw error.
            locationUtils = new LocationUtil(new ILocationListener() {
                @Override
                public void gaodeLocationSuccessful(AMapLocation aMapLocation) {
                    if (aMapLocation != null) {
                        if (aMapLocation.getErrorCode() == 0) {
                            MLog.e("========定位成功！！==========");
                            LocationInfo locationInfo = new LocationInfo();
                            locationInfo.setErrorCode(aMapLocation.getErrorCode());
                            locationInfo.setErrorMsg(LocationError.errorMsg(aMapLocation.getErrorCode()));
                            locationInfo.setLat(aMapLocation.getLatitude());
                            locationInfo.setLon(aMapLocation.getLongitude());
                            locationInfo.setProvinceName(aMapLocation.getProvince());
                            locationInfo.setCityName(aMapLocation.getCity());
                            locationInfo.setDistrictName(aMapLocation.getDistrict());
                            locationInfo.setAddress(aMapLocation.getAddress());
                            locationInfo.setDistrictName(aMapLocation.getDistrict());
                            locationInfo.setStreet(aMapLocation.getStreet());
                            locationInfo.setStreetNum(aMapLocation.getStreetNum());
                            // Stored as JSON so submit and the appearance OCR can read the latest
                            // address and coordinates from Storage.
                            Storage.getInstance().setLocationInfo(JSON.toJSONString(locationInfo));

                            // stop continuous location after a few successful fixes
                            locationTag++;
                            // From the seventh successful fix on, each fix stops continuous
                            // updates; onResume starts them again.
                            if (locationTag > 6) {
                                locationUtils.stopContinueLocation();
                            }
                        } else {
                            if (aMapLocation.getErrorCode() == 12) {
                                ToastUtils.showToast("缺少定位权限、未开启定位服务！");
                            } else {
                                ToastUtils.showToast("定位失败" + "location Error, ErrCode:"
                                        + aMapLocation.getErrorCode() + ", errInfo:"
                                        + aMapLocation.getErrorInfo());
                            }
                        }
                    }
                }

                @Override
                public void gaodeLocationFailt() {
                    // The permission dialog is built only once; later failures do not create
                    // another.
                    if (null == dialogs) {
                        dialogs = new PubDialog(AddOilDriverActivity3.this, true);
                        dialogs.show();
                        dialogs.setTitle("当前缺少定位权限");
                        dialogs.setMessage("请允许使用您的定位服务，方便您正常使用当前功能");

                        dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                            @Override
                            public void onConfirmListener() {
                                dialogs.dismiss();
                                // After permission is granted, GPS settings open when GPS is off;
                                // if the helper sends the driver to app settings, settingUpTag
                                // makes onResume retry.
                                UtilPermission.requestPermission(AddOilDriverActivity3.this, getResources().getString(R.string.permission_location), new IPermissionService() {
                                    @Override
                                    public void Successful() {
                                        if (!LocationServiceUtils.getGpsStatus(AddOilDriverActivity3.this)) {
                                            LocationServiceUtils.getToOpenGps(AddOilDriverActivity3.this);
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
            },5);
            // Starts updates only when the helper has just been created here.
            locationUtils.startContinueLocation();
        }

        // The chooser is built before the requests below, since vehicle list replies write into
        // it.
        initDialogCar();

        // Grids and watchers are installed before the draft is restored below.
        iniPhoto();
        configMile();
        configMoney();
        configMoneyDiscounts();
        configUnitCost();
        configQuantity();


        // Styles the main tab as active; isMainDeputy starts true, so the main tank is the target
        // of photos and OCR.
        pageInde = 0;
        changeTab(pageInde);

        // A stored draft is restored before the vehicle label is built, so the draft's vehicle
        // replaces one taken from the Intent.
        CarAddOilRecordBean1 recordBean = Storage.getInstance().getOilRecord1();
        if (recordBean != null) {
            checkRecord(recordBean);
        }

        // Label for the vehicle from the Intent or the draft, using the same innerNo(license) rule
        // as the list replies.
        if (!StringUtils.isEmpty(carNo) && !StringUtils.isEmpty(plate)) {
            tvPlate.setText(carNo + "(" + plate + ")");
        } else if (!StringUtils.isEmpty(carNo)) {
            tvPlate.setText(carNo);
        } else if (!StringUtils.isEmpty(plate)) {
            tvPlate.setText(plate);
        } else {
            tvPlate.setText("");
        }

        // loadCount starts over so the first last-refuel reply after start is the one that may
        // keep the draft's mileage flag.
        if (!StringUtils.isEmpty(vbiId)) {
            loadCount = 0;
            getLastVehOilDetail();
        }

        // Driver's own list when the screen got a vehicle or the draft is marked own, and a
        // vehicle id exists; otherwise the full list, which may open the chooser.
        if ((driverBean != null || (recordBean != null && recordBean.isOwn())) && (!StringUtils.isEmpty(vbiId))) {
            getDriverCarList();
        } else {
            getAllVehList();
        }

        // Station query with type "7" and isGetAll true, followed by the description and photo
        // type requests.
        Map<String, Object> parmes = new HashMap<>();
        parmes.put("type","7");
        parmes.put("isGetAll",true);
        mPresenter.queryFacility(parmes, ApiUrls.QUERY_FACILITY);
        mPresenter.getOilChangeDesc(ApiUrls.GET_OIL_CHANGE_DESC);
        mPresenter.getAddOilPhotoType(ApiUrls.GET_ADD_OIL_PHOTO_TYPE);
    }   //拍照点击图标标识，0-OCR，1-主卡，2-副卡


	/**
	 * Tapping the unit price area selects its whole text for overwriting; re-setting the same text
	 * first runs the price watcher once more.
	 */
	@OnClick(4632)
	void onCostInput() {
		if (!StringUtils.isEmpty(etUnitCost.getText().toString())) {
			etUnitCost.setSelectAllOnFocus(true);
			etUnitCost.setText(etUnitCost.getText().toString());
			etUnitCost.selectAll();
			etUnitCost.setHighlightColor(getResources().getColor(R.color.base_color_main_color));
		}
	}

	/**
	 * Deputy counterpart of onCostInput.
	 */
	@OnClick(4633)
	void onCostInputs() {
		if (!StringUtils.isEmpty(etUnitCostDeputy.getText().toString())) {
			etUnitCostDeputy.setSelectAllOnFocus(true);
			etUnitCostDeputy.setText(etUnitCostDeputy.getText().toString());
			etUnitCostDeputy.selectAll();
			etUnitCostDeputy.setHighlightColor(getResources().getColor(R.color.base_color_main_color));
		}
	}

	/**
	 * Shows the bundled example image in the preview dialog.
	 */
	@OnClick(4998)
	void onImageExample() {
		List<LocalMedia> imagesExample = new ArrayList<>();
		imagesExample.add(new LocalMedia(R.mipmap.icon_example_addoil_big, "", "", ""));
		CommonImageDialog dialog = new CommonImageDialog(this, imagesExample);
		dialog.show();
	}

	/**
	 * Same example image for the deputy tank.
	 */
	@OnClick(5003)
	void onImageExamples() {
		List<LocalMedia> imagesExample = new ArrayList<>();
		imagesExample.add(new LocalMedia(R.mipmap.icon_example_addoil_big, "", "", ""));
		CommonImageDialog dialog = new CommonImageDialog(this, imagesExample);
		dialog.show();
	}


	/**
	 * Handles gallery picks (RESULT_OK with MAIN_IMG or VICE_IMG), camera screen results (result
	 * code 1 with MAIN_PHOTO or VICE_PHOTO) and system camera results (RESULT_OK with request code
	 * 67).
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		MLog.e("requestCode=" + requestCode + "resultCode=" + resultCode);
		// Gallery paths arrive as "outputList"; the index is reset so the uploaded URLs are
		// appended to the active tank.
		if (resultCode == RESULT_OK && requestCode == VICE_IMG) {
			List<String> outputList = (List<String>) data.getSerializableExtra(
					"outputList");
			if (outputList == null || outputList.size() == 0) {
				return;
			}
			photoIndexDeputy = -1;
			handlePhotoList(outputList);
		} else if (resultCode == RESULT_OK && requestCode == MAIN_IMG) {
			List<String> outputList = (List<String>) data.getSerializableExtra(
					"outputList");
			if (CollectionUtils.isEmpty(outputList)) {
				return;
			}
			photoIndex = -1;
			handlePhotoList(outputList);
		} else if (resultCode == 1 && requestCode == MAIN_PHOTO) {      //拍照回调
			if (data != null) {
				UploadBean bean = (UploadBean) data.getSerializableExtra("data");
				if (TextUtils.isEmpty(bean.getUrl())) {
					ToastUtils.showToast("图片不存在");
					return;
				}
				photoCheck(bean);
			}
		} else if (resultCode == 1 && requestCode == VICE_PHOTO) {      //拍照回调
			if (data != null) {
				UploadBean bean = (UploadBean) data.getSerializableExtra("data");
				if (TextUtils.isEmpty(bean.getUrl())) {
					ToastUtils.showToast("图片不存在");
					return;
				}
				photoCheck(bean);
			}
		} else if (resultCode == RESULT_OK && requestCode == 67) {      //相机拍照回调
			if (photoTag == 1) {
				if (requestCode == 66) {
					List<String> outputList = (List<String>) data.getSerializableExtra(
							"outputList");
					if (outputList == null || outputList.size() == 0) {
						return;
					}
					photoIndex = -1;
					handlePhotos(outputList.get(0));
				} else if (requestCode == 67) {
					// Resets the index so the picture is appended.
					photoIndex = -1;
					// Above Android 10 the path is resolved from photoUri. If resolving throws,
					// cameraPath keeps its previous value, initially "", so the null check below
					// does not catch that case.
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {        //大于10方法
						try {
							cameraPath = PhotoStorageUtils.resolveImagePath(photoUri);
						} catch (Exception e) {
							ToastUtils.showToast("onActivityResult--->大于10方法异常：" + e.toString() + ":" + e.getMessage());
							e.printStackTrace();
						}
						if (cameraPath == null) {
							ToastUtils.showToast("图片cameraPath为空");
						} else {
							handlePhotos(cameraPath);
						}
					} else {
						// Up to Android 10 cameraPath is used directly, and a non-null path is
						// passed to MediaScanHelper after compression starts.
						try {
							handlePhotos(cameraPath);
							if (cameraPath != null) {
								MediaScanHelper.scanPaths(this, cameraPath);
							}
						} catch (Exception e) {
							ToastUtils.showToast("onActivityResult--->小于10方法异常：" + e.toString() + ":" + e.getMessage());
							e.printStackTrace();
						}
					}
				}
			} else if (photoTag == 2 && resultCode == RESULT_OK) {
				if (requestCode == 66) {
					List<String> outputList = (List<String>) data.getSerializableExtra(
							"outputList");
					if (CollectionUtils.isEmpty(outputList)) {
						return;
					}
					photoIndexDeputy = -1;
					handlePhotos(outputList.get(0));
				} else if (requestCode == 67) {
					// Deputy picture from the system camera, appended after compression.
					photoIndexDeputy = -1;
					handlePhotos(cameraPath);
					MediaScanHelper.scanPaths(atys, cameraPath);
				}
			}
		}

	}




	/**
	 * Vehicle row tap: shows the chooser when it already has data, otherwise requests a list, the
	 * driver's own when a vehicle came in the Intent.
	 */
	@OnClick(5503)
	void onCar() {
		if (NoDoubleClickUtils.isDoubleClick()) {
			return;
		}
		if (dialogCar != null && dialogCar.getData().size() != 0) {
			dialogCar.show();
		} else {
			if (driverBean != null) {
				getDriverCarList();
			} else {
				getAllVehList();
			}
		}
	}

	/**
	 * Keep button: saves the draft and confirms it in a dialog.
	 */
	@OnClick(7058)
	void onKeepClick() {
		onKeepRecord();
		storeDialog();
	}


	/**
	 * Plate OCR also needs a connection; it takes a system camera photo with photoTag 0.
	 */
	@OnClick(4957)
	void onOCR() {
		if (!NetworkUtils.isConnected()) {
			ToastUtils.showToast("当前无网络，无法使用此功能!");
			return;
		}
		photoTag = 0;
		takeSystemPhoto();
	}


	/**
	 * Focus styling for the six inputs: a focused field gets the main colour and a 3 px underline,
	 * an unfocused one neutral colours and a 1 px underline.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		int id = v.getId();
		if (id == R.id.et_now_mile) {
			if (hasFocus) {
				viewMileTip.setBackgroundColor(getResources().getColor(R.color.base_color_main_color));
				LinearLayout.LayoutParams layoutParamsMile = (LinearLayout.LayoutParams) viewMileTip.getLayoutParams();
				layoutParamsMile.height = 3;
				viewMileTip.setLayoutParams(layoutParamsMile);
			} else {
				viewMileTip.setBackgroundColor(getResources().getColor(R.color.base_color_e6e6e6));
				LinearLayout.LayoutParams layoutParamsMile = (LinearLayout.LayoutParams) viewMileTip.getLayoutParams();
				layoutParamsMile.height = 1;
				viewMileTip.setLayoutParams(layoutParamsMile);
			}
		} else if (id == R.id.et_oil_money) {
			if (hasFocus) {
				tvMoneyTip.setTextColor(getResources().getColor(R.color.base_color_main_color));
				viewOilMoney.setBackgroundColor(getResources().getColor(R.color.base_color_main_color));
				LinearLayout.LayoutParams layoutParamsOil = (LinearLayout.LayoutParams) viewOilMoney.getLayoutParams();
				layoutParamsOil.height = 3;
				viewOilMoney.setLayoutParams(layoutParamsOil);
			} else {
				tvMoneyTip.setTextColor(getResources().getColor(R.color.base_color_999999));
				viewOilMoney.setBackgroundColor(getResources().getColor(R.color.base_color_e6e6e6));
				LinearLayout.LayoutParams layoutParamsOil = (LinearLayout.LayoutParams) viewOilMoney.getLayoutParams();
				layoutParamsOil.height = 1;
				viewOilMoney.setLayoutParams(layoutParamsOil);
			}
		} else if (id == R.id.et_oil_money_discounts) {
			if (hasFocus) {
				tvMoneyTipDiscounts.setTextColor(getResources().getColor(R.color.base_color_main_color));
				viewOilMoneyDiscounts.setBackgroundColor(getResources().getColor(R.color.base_color_main_color));
				LinearLayout.LayoutParams layoutParamsDiscounts = (LinearLayout.LayoutParams) viewOilMoneyDiscounts.getLayoutParams();
				layoutParamsDiscounts.height = 3;
				viewOilMoneyDiscounts.setLayoutParams(layoutParamsDiscounts);
			} else {
				tvMoneyTipDiscounts.setTextColor(getResources().getColor(R.color.base_color_999999));
				viewOilMoneyDiscounts.setBackgroundColor(getResources().getColor(R.color.base_color_e6e6e6));
				LinearLayout.LayoutParams layoutParamsDiscounts = (LinearLayout.LayoutParams) viewOilMoneyDiscounts.getLayoutParams();
				layoutParamsDiscounts.height = 1;
				viewOilMoneyDiscounts.setLayoutParams(layoutParamsDiscounts);
			}
		} else if (id == R.id.et_unit_cost) {
			if (hasFocus) {
				tvCostTip.setTextColor(getResources().getColor(R.color.base_color_main_color));
				viewCostTip.setBackgroundColor(getResources().getColor(R.color.base_color_main_color));
				LinearLayout.LayoutParams layoutParamsCost = (LinearLayout.LayoutParams) viewCostTip.getLayoutParams();
				layoutParamsCost.height = 3;
				viewCostTip.setLayoutParams(layoutParamsCost);
				// The unit price fields also select all text on focus; re-setting the text reruns
				// the price watcher before the selection.
				etUnitCost.setSelectAllOnFocus(true);
				etUnitCost.setText(etUnitCost.getText().toString());
				etUnitCost.selectAll();
				etUnitCost.setHighlightColor(getResources().getColor(R.color.base_color_main_color));
			} else {
				tvCostTip.setTextColor(getResources().getColor(R.color.base_color_999999));
				viewCostTip.setBackgroundColor(getResources().getColor(R.color.base_color_e6e6e6));
				LinearLayout.LayoutParams layoutParamsCost = (LinearLayout.LayoutParams) viewCostTip.getLayoutParams();
				layoutParamsCost.height = 1;
				viewCostTip.setLayoutParams(layoutParamsCost);
			}
		} else if (id == R.id.et_oil_money_deputy) {
			if (hasFocus) {
				tvMoneyTipDeputy.setTextColor(getResources().getColor(R.color.base_color_main_color));
				viewOilMoneyDeputy.setBackgroundColor(getResources().getColor(R.color.base_color_main_color));
				LinearLayout.LayoutParams layoutParamsDeputy = (LinearLayout.LayoutParams) viewOilMoneyDeputy.getLayoutParams();
				layoutParamsDeputy.height = 3;
				viewOilMoneyDeputy.setLayoutParams(layoutParamsDeputy);
			} else {
				tvMoneyTipDeputy.setTextColor(getResources().getColor(R.color.base_color_999999));
				viewOilMoneyDeputy.setBackgroundColor(getResources().getColor(R.color.base_color_e6e6e6));
				LinearLayout.LayoutParams layoutParamsDeputy = (LinearLayout.LayoutParams) viewOilMoneyDeputy.getLayoutParams();
				layoutParamsDeputy.height = 1;
				viewOilMoneyDeputy.setLayoutParams(layoutParamsDeputy);
			}
		} else if (id == R.id.et_oil_money_discounts_deputy) {
			if (hasFocus) {
				tvMoneyTipDiscountsDeputy.setTextColor(getResources().getColor(R.color.base_color_main_color));
				viewOilMoneyDiscountsDeputy.setBackgroundColor(getResources().getColor(R.color.base_color_main_color));
				LinearLayout.LayoutParams layoutParamsDiscountsDeputy = (LinearLayout.LayoutParams) viewOilMoneyDiscountsDeputy.getLayoutParams();
				layoutParamsDiscountsDeputy.height = 3;
				viewOilMoneyDiscountsDeputy.setLayoutParams(layoutParamsDiscountsDeputy);
			} else {
				tvMoneyTipDiscountsDeputy.setTextColor(getResources().getColor(R.color.base_color_999999));
				viewOilMoneyDiscountsDeputy.setBackgroundColor(getResources().getColor(R.color.base_color_e6e6e6));
				LinearLayout.LayoutParams layoutParamsDiscountsDeputy = (LinearLayout.LayoutParams) viewOilMoneyDiscountsDeputy.getLayoutParams();
				layoutParamsDiscountsDeputy.height = 1;
				viewOilMoneyDiscountsDeputy.setLayoutParams(layoutParamsDiscountsDeputy);
			}
		} else if (id == R.id.et_unit_cost_deputy) {
			if (hasFocus) {
				tvCostTipDeputy.setTextColor(getResources().getColor(R.color.base_color_main_color));
				viewCostTipDeputy.setBackgroundColor(getResources().getColor(R.color.base_color_main_color));
				LinearLayout.LayoutParams layoutParamsCostDeputy = (LinearLayout.LayoutParams) viewCostTipDeputy.getLayoutParams();
				layoutParamsCostDeputy.height = 3;
				viewCostTipDeputy.setLayoutParams(layoutParamsCostDeputy);
				etUnitCostDeputy.setSelectAllOnFocus(true);
				etUnitCostDeputy.setText(etUnitCostDeputy.getText().toString());
				etUnitCostDeputy.selectAll();
				etUnitCostDeputy.setHighlightColor(getResources().getColor(R.color.base_color_main_color));
			} else {
				tvCostTipDeputy.setTextColor(getResources().getColor(R.color.base_color_999999));
				viewCostTipDeputy.setBackgroundColor(getResources().getColor(R.color.base_color_e6e6e6));
				LinearLayout.LayoutParams layoutParamsCostDeputy = (LinearLayout.LayoutParams) viewCostTipDeputy.getLayoutParams();
				layoutParamsCostDeputy.height = 1;
				viewCostTipDeputy.setLayoutParams(layoutParamsCostDeputy);
			}
		}
	}


	/**
	 * Mileage checkbox tap opens the odometer confirmation.
	 */
	@OnClick(4953)
	public void onMileCheck() {
		dialogMile();
	}

	/**
	 * Releases the location helper and unregisters from EventBus before the base class tears down.
	 */
	@Override
	protected void onDestroy() {
		if (locationUtils != null) {
			locationUtils.onDestroy();
		}
		EventBusUtils.unregister(this);
		super.onDestroy();
	}

	/**
	 * Event -1240 carries an UploadBean; a non-empty URL is handled like a camera screen result
	 * through photoCheck.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(AnyEventType event) {
		if (-1240 == event.getEventCode()) {
			UploadBean bean = (UploadBean) event.getAnyData();
			if (TextUtils.isEmpty(bean.getUrl())) {
				ToastUtils.showToast("图片不存在");
				return;
			}
			photoCheck(bean);
		}
	}

	/**
	 * Resumes location updates and, after a trip to settings, asks for location permission again;
	 * when it succeeds the stored permission dialog is shown again if it exists.
	 */
	@Override
	protected void onResume() {
		if (locationUtils != null) {
			locationUtils.startContinueLocation();
		}
		if (settingUpTag) {
			settingUpTag = false;
			UtilPermission.requestPermission(this, getResources().getString(R.string.permission_location), new IPermissionService() {
				@Override
				public void Successful() {
					if (dialogs != null) {
						dialogs.show();
					}
				}

				@Override
				public void settingUp() {
					settingUpTag = true;
				}
			}, PermissionData.Group.LOCATION);
		}
		super.onResume();
	}

	/**
	 * Stops location updates while the screen is paused.
	 */
	@Override
	protected void onPause() {
		if (locationUtils != null) {
			locationUtils.stopContinueLocation();
		}
		super.onPause();
	}

	/**
	 * Submit button: snapshots all inputs and station ids, ignores double taps, shows the loading
	 * dialog and validates through onSubmitData. checkCarOil's accept path calls it again.
	 */
	@OnClick(4164)
	void onSubmit() {
		// Snapshots are refreshed even when the tap is then ignored as a double tap.
		strNowMileMain = getStrNowMile();
		needMile = isMileCheck();
		strOilMoneyMain = getStrOilMoney();
		strOilMoneyDiscountsMain = getStrOilMoneyDiscounts();
		strUnitCostMain = getStrUnitCost();
		strOilQuantityMain = getStrOilQuantity();
		photosMain = getSelectList();
		ownOilStationIdMain = getOilStateId();
		strOilMoneyDeputy = getStrOilMoneyDeputy();
		strOilMoneyDiscountsDeputy = getStrOilMoneyDiscountsDeputy();
		strUnitCostDeputy = getStrUnitCostDeputy();
		strOilQuantityDeputy = getStrOilQuantityDeputy();
		photosDeputy = getSelectListDeputy();
		deputyOilStationId = getOilStateIdDeputy();

		if (NoDoubleClickUtils.isDoubleClick()) {
			return;
		}
		getDialog("提交中...").show();
		onSubmitData();

	}


    /**
     * Validates the snapshots and opens the matching confirmation. Every early exit closes the
     * loading dialog; the request itself is sent only from a confirmation dialog's confirm button.
     */
    public void onSubmitData() {
        // Submission is refused while offline; the entries stay in the fields.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.show("当前无网络，请开启网络后提交!");
            getDialog().dismiss();
        } else {
            // Trims the six fields to two decimals.
            checkDecimals(getEtOilMoney());
            checkDecimals(getEtOilMoneyDiscounts());
            checkDecimals(getEtUnitCost());
            checkDecimalsDeputy(getEtOilMoneyDeputy());
            checkDecimalsDeputy(getEtOilMoneyDiscountsDeputy());
            checkDecimalsDeputy(getEtUnitCostDeputy());
            // Nothing entered at all. Unit prices are left out of this test, so a price prefilled
            // from the last refuel still counts as empty input.
            if (StringUtils.isEmpty(strNowMileMain) && StringUtils.isEmpty(strOilMoneyMain)
                    && StringUtils.isEmpty(strOilMoneyDiscountsMain) && StringUtils.isEmpty(strOilQuantityMain)
                    && CollectionUtils.isEmpty(photosMain)
                    && StringUtils.isEmpty(strOilMoneyDeputy) && StringUtils.isEmpty(strOilMoneyDiscountsDeputy)
                    && StringUtils.isEmpty(strOilQuantityDeputy)
                    && CollectionUtils.isEmpty(photosDeputy)) {
                getDialog().dismiss();
                ToastUtils.show("请填写完整加油数据后操作!");
            } else {
                // The main tank is checked first; when it fails, the deputy tank is not checked,
                // so only one error shows.
                int resultCar = checkCar();
                if (resultCar == 2) {//有错误存在
                    getDialog().dismiss();
                } else {
                    int resultDeputy = checkDeputy();
                    if (resultDeputy == 2) {//有错误存在
                        getDialog().dismiss();
                    } else {
                        // From here each result is 0 or 1. Both 1 sends dataFlag "2" with both
                        // tanks; main only sends "0"; deputy only sends "1".
                        if (resultCar == 0 && resultDeputy == 0) {//什么都没填
                            getDialog().dismiss();
                            ToastUtils.show("请填写完整加油数据后再操作");
                        } else if (resultCar == 1 && resultDeputy == 1) {//填完正车，副车都填了

                            getDialog().dismiss();
                            // A stored draft older than 24 hours gets an extra warning that
                            // today's date will be used; a draft with time 0 counts as none.
                            CarAddOilRecordBean1 carAddOilRecordBean1 = Storage.getInstance().getOilRecord1();
                            //无暂存
                            if (carAddOilRecordBean1 == null || carAddOilRecordBean1.getTime() == 0) {
                                // No draft: the two-tank confirmation opens at once with both
                                // tanks' values.
                                SubmitAffirmAllDialog dialog = new SubmitAffirmAllDialog(this);
                                dialog.show();
                                dialog.setTvMoney(strOilMoneyMain);
                                dialog.setTvMoneyDiscounts(strOilMoneyDiscountsMain);
                                dialog.setTvQuantity(strOilQuantityMain);
                                dialog.setTvCost(strUnitCostMain);
                                dialog.setTvMoneyDeputy(strOilMoneyDeputy);
                                dialog.setTvMoneyDiscountsDeputy(strOilMoneyDiscountsDeputy);
                                dialog.setTvQuantityDeputy(strOilQuantityDeputy);
                                dialog.setTvCostDeputy(strUnitCostDeputy);
                                // Confirm builds the request: loading dialog, stored location,
                                // refuel dates, photo URL arrays, then addOilSubmit. The request
                                // stays in params for showError.
                                dialog.setOnConfirmClickListener(() -> {
                                    getDialog("提交中...").show();
                                    LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
                                    //加油日期和录入时间，有暂存时以暂存日期为准
                                    String beginTime;
                                    String beginInsert;
                                    CarAddOilRecordBean1 record1 = Storage.getInstance().getOilRecord1();
                                    // Dates come from the draft when it is at most 24 whole hours
                                    // old, otherwise from now. TimeUtils.getTimeSpan with unit
                                    // 3600000 gives whole hours. Example: a draft 30 hours old
                                    // gives 30, more than 24, so now is used; one 24.5 hours old
                                    // gives 24 and keeps the draft's time.
                                    if (record1 != null && record1.getTime() != 0) {
                                        //暂存时间超过24小时，使用系统时间
                                        if (Math.abs(TimeUtils.getTimeSpan(record1.getTime(), System.currentTimeMillis(), 3600000)) > 24) {
                                            beginTime = TimeUtils.getNowString(recordDate);//加油日期
                                            beginInsert = TimeUtils.getNowString(formatInsert);//录入时间
                                        } else {
                                            //加油日期
                                            beginTime = TimeUtils.millis2String(record1.getTime(), recordDate);
                                            //录入时间
                                            beginInsert = TimeUtils.millis2String(record1.getTime(), formatInsert);
                                        }
                                    } else {//无暂存,使用系统时间
                                        beginTime = TimeUtils.getNowString(recordDate);//加油日期
                                        beginInsert = TimeUtils.getNowString(formatInsert);//录入时间
                                    }
                                    // Each photo contributes its URL, in list order.
                                    String[] stringsMain = new String[photosMain.size()];
                                    for (int i = 0; i < photosMain.size(); i++) {
                                        stringsMain[i] = photosMain.get(i).getPathUrl();
                                    }
                                    String[] stringsDeputy = new String[photosDeputy.size()];
                                    for (int i = 0; i < photosDeputy.size(); i++) {
                                        stringsDeputy[i] = photosDeputy.get(i).getPathUrl();
                                    }
                                    params = new HttpParams(ApiUrls.addOilUrl);
                                    params.put("vbiId", vbiId);//车辆id
                                    params.put("oilAddTime", beginTime);//加油日期
                                    params.put("insertTime", beginInsert);//录入时间
                                    params.put("address", locationInfo.getAddress());//加油地点
                                    params.put("positionLon", locationInfo.getLon());//经度
                                    params.put("positionLat", locationInfo.getLat());//纬度
                                    // Mileage is sent only when required; isShutMileageInput
                                    // carries the opposite of needMile as the text "true" or
                                    // "false".
                                    if (needMile) {
                                        params.put("mileage", strNowMileMain);//当前里程数
                                    }
                                    params.put("isShutMileageInput", "" + !needMile);//当前车辆是否关闭了里程录入

                                    params.put("oilAddPerCost", strUnitCostMain);//单价
                                    params.put("oilAddVolume", strOilQuantityMain);//加油量
                                    params.put("oilAddCost", strOilMoneyMain);//加油金额
                                    params.put("oilCostDiscount", strOilMoneyDiscountsMain);//折扣
                                    params.put("photoUrlList", stringsMain);//图片路径

                                    params.put("oilAddPerCostSecond", strUnitCostDeputy);//单价
                                    params.put("oilAddVolumeSecond", strOilQuantityDeputy);//加油量
                                    params.put("oilAddCostSecond", strOilMoneyDeputy);//加油金额
                                    params.put("oilCostDiscountSecond", strOilMoneyDiscountsDeputy);//折扣
                                    params.put("photoUrlListSecond", stringsDeputy);//图片路径
                                    // True after the driver accepted a low mileage in checkCarOil
                                    // or in showError, otherwise false.
                                    params.put("isSkipMileageCheck", isSkipMileageCheck);//是否忽略校验
                                    params.put("oilStation", ownOilStationIdMain);//油站id
                                    params.put("oilStationSecond", deputyOilStationId);//副车油站id
                                    //0 :只填写主驾数据 1：只填写副驾数据 2:主副驾都填写了
                                    params.put("dataFlag", "2");
                                    mPresenter.addOilSubmit(params);
                                });
                                // Cancelling closes the confirmation and the loading dialog;
                                // nothing is sent.
                                dialog.onCancelTv().setOnClickListener(v -> {
                                    getDialog().dismiss();
                                    dialog.cancel();
                                });
                            } else {
                                //暂存时间超过24小时
                                if (Math.abs(TimeUtils.getTimeSpan(carAddOilRecordBean1.getTime(), System.currentTimeMillis(), 3600000)) > 24) {
                                    // Old draft: a warning comes first, and only its confirm opens
                                    // the confirmation dialog.
                                    PubDialog dialog = new PubDialog(AddOilDriverActivity3.this);
                                    dialog.show();
                                    dialog.setMessage("暂存数据已超过24小时，加油日期将以当前日期为准。");
                                    dialog.setCancel("取消");
                                    dialog.setCancelCallback(dialog::dismiss);
                                    dialog.setConfirm("确定");
                                    dialog.setConfirmCallback(() -> {
                                        dialog.dismiss();
                                        //弹框提示信息
                                        SubmitAffirmAllDialog dialog1 = new SubmitAffirmAllDialog(AddOilDriverActivity3.this);
                                        dialog1.show();
                                        dialog1.setTvMoney(strOilMoneyMain);
                                        dialog1.setTvMoneyDiscounts(strOilMoneyDiscountsMain);
                                        dialog1.setTvQuantity(strOilQuantityMain);
                                        dialog1.setTvCost(strUnitCostMain);
                                        dialog1.setTvMoneyDeputy(strOilMoneyDeputy);
                                        dialog1.setTvMoneyDiscountsDeputy(strOilMoneyDiscountsDeputy);
                                        dialog1.setTvQuantityDeputy(strOilQuantityDeputy);
                                        dialog1.setTvCostDeputy(strUnitCostDeputy);
                                        dialog1.setOnConfirmClickListener(() -> {
                                            getDialog("提交中...").show();
                                            LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
                                            //加油日期和录入时间，有暂存时以暂存日期为准
                                            String beginTime;
                                            String beginInsert;
                                            CarAddOilRecordBean1 record1 = Storage.getInstance().getOilRecord1();
                                            if (record1 != null && record1.getTime() != 0) {
                                                //暂存时间超过24小时，使用系统时间
                                                if (Math.abs(TimeUtils.getTimeSpan(record1.getTime(), System.currentTimeMillis(), 3600000)) > 24) {
                                                    beginTime = TimeUtils.getNowString(recordDate);//加油日期
                                                    beginInsert = TimeUtils.getNowString(formatInsert);//录入时间
                                                } else {
                                                    //加油日期
                                                    beginTime = TimeUtils.millis2String(record1.getTime(), recordDate);
                                                    //录入时间
                                                    beginInsert = TimeUtils.millis2String(record1.getTime(), formatInsert);
                                                }
                                            } else {//无暂存,使用系统时间
                                                beginTime = TimeUtils.getNowString(recordDate);//加油日期
                                                beginInsert = TimeUtils.getNowString(formatInsert);//录入时间
                                            }
                                            String[] stringsMain = new String[photosMain.size()];
                                            for (int i = 0; i < photosMain.size(); i++) {
                                                stringsMain[i] = photosMain.get(i).getPathUrl();
                                            }
                                            String[] stringsDeputy = new String[photosDeputy.size()];
                                            for (int i = 0; i < photosDeputy.size(); i++) {
                                                stringsDeputy[i] = photosDeputy.get(i).getPathUrl();
                                            }
                                            params = new HttpParams(ApiUrls.addOilUrl);
                                            params.put("vbiId", vbiId);//车辆id
                                            params.put("oilAddTime", beginTime);//加油日期
                                            params.put("insertTime", beginInsert);//录入时间
                                            params.put("address", locationInfo.getAddress());//加油地点
                                            params.put("positionLon", locationInfo.getLon());//经度
                                            params.put("positionLat", locationInfo.getLat());//纬度
                                            if (needMile) {
                                                params.put("mileage", strNowMileMain);//当前里程数
                                            }
                                            params.put("isShutMileageInput", "" + !needMile);//当前车辆是否关闭了里程录入
                                            params.put("oilAddPerCost", strUnitCostMain);//单价
                                            params.put("oilAddVolume", strOilQuantityMain);//加油量
                                            params.put("oilAddCost", strOilMoneyMain);//加油金额
                                            params.put("oilCostDiscount", strOilMoneyDiscountsMain);//折扣
                                            params.put("photoUrlList", stringsMain);//图片路径

                                            params.put("oilAddPerCostSecond", strUnitCostDeputy);//单价
                                            params.put("oilAddVolumeSecond", strOilQuantityDeputy);//加油量
                                            params.put("oilAddCostSecond", strOilMoneyDeputy);//加油金额
                                            params.put("oilCostDiscountSecond", strOilMoneyDiscountsDeputy);//折扣
                                            params.put("photoUrlListSecond", stringsDeputy);//图片路径
                                            params.put("isSkipMileageCheck", isSkipMileageCheck);//是否忽略校验
                                            params.put("oilStation", ownOilStationIdMain);//油站id
                                            params.put("oilStationSecond", deputyOilStationId);//副车油站id
                                            //0 :只填写主驾数据 1：只填写副驾数据 2:主副驾都填写了
                                            params.put("dataFlag", "2");
                                            mPresenter.addOilSubmit(params);
                                        });
                                        dialog1.onCancelTv().setOnClickListener(v -> {
                                            getDialog().dismiss();
                                            dialog1.cancel();
                                        });
                                    });
                                } else {
                                    //弹框提示信息
                                    SubmitAffirmAllDialog dialog = new SubmitAffirmAllDialog(this);
                                    // Draft within 24 hours: straight to the confirmation dialog.
                                    dialog.show();
                                    dialog.setTvMoney(strOilMoneyMain);
                                    dialog.setTvMoneyDiscounts(strOilMoneyDiscountsMain);
                                    dialog.setTvQuantity(strOilQuantityMain);
                                    dialog.setTvCost(strUnitCostMain);
                                    dialog.setTvMoneyDeputy(strOilMoneyDeputy);
                                    dialog.setTvMoneyDiscountsDeputy(strOilMoneyDiscountsDeputy);
                                    dialog.setTvQuantityDeputy(strOilQuantityDeputy);
                                    dialog.setTvCostDeputy(strUnitCostDeputy);
                                    dialog.setOnConfirmClickListener(() -> {
                                        getDialog("提交中...").show();
                                        LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
                                        //加油日期和录入时间，有暂存时以暂存日期为准
                                        String beginTime;
                                        String beginInsert;
                                        CarAddOilRecordBean1 record1 = Storage.getInstance().getOilRecord1();
                                        if (record1 != null && record1.getTime() != 0) {
                                            //暂存时间超过24小时，使用系统时间
                                            if (Math.abs(TimeUtils.getTimeSpan(record1.getTime(), System.currentTimeMillis(), 3600000)) > 24) {
                                                beginTime = TimeUtils.getNowString(recordDate);//加油日期
                                                beginInsert = TimeUtils.getNowString(formatInsert);//录入时间
                                            } else {
                                                //加油日期
                                                beginTime = TimeUtils.millis2String(record1.getTime(), recordDate);
                                                //录入时间
                                                beginInsert = TimeUtils.millis2String(record1.getTime(), formatInsert);
                                            }
                                        } else {//无暂存,使用系统时间
                                            beginTime = TimeUtils.getNowString(recordDate);//加油日期
                                            beginInsert = TimeUtils.getNowString(formatInsert);//录入时间
                                        }
                                        String[] stringsMain = new String[photosMain.size()];
                                        for (int i = 0; i < photosMain.size(); i++) {
                                            stringsMain[i] = photosMain.get(i).getPathUrl();
                                        }
                                        String[] stringsDeputy = new String[photosDeputy.size()];
                                        for (int i = 0; i < photosDeputy.size(); i++) {
                                            stringsDeputy[i] = photosDeputy.get(i).getPathUrl();
                                        }
                                        params = new HttpParams(ApiUrls.addOilUrl);
                                        params.put("vbiId", vbiId);//车辆id
                                        params.put("oilAddTime", beginTime);//加油日期
                                        params.put("insertTime", beginInsert);//录入时间
                                        params.put("address", locationInfo.getAddress());//加油地点
                                        params.put("positionLon", locationInfo.getLon());//经度
                                        params.put("positionLat", locationInfo.getLat());//纬度
                                        if (needMile) {
                                            params.put("mileage", strNowMileMain);//当前里程数
                                        }
                                        params.put("isShutMileageInput", "" + !needMile);//当前车辆是否关闭了里程录入
                                        params.put("oilAddPerCost", strUnitCostMain);//单价
                                        params.put("oilAddVolume", strOilQuantityMain);//加油量
                                        params.put("oilAddCost", strOilMoneyMain);//加油金额
                                        params.put("oilCostDiscount", strOilMoneyDiscountsMain);//折扣
                                        params.put("photoUrlList", stringsMain);//图片路径

                                        params.put("oilAddPerCostSecond", strUnitCostDeputy);//单价
                                        params.put("oilAddVolumeSecond", strOilQuantityDeputy);//加油量
                                        params.put("oilAddCostSecond", strOilMoneyDeputy);//加油金额
                                        params.put("oilCostDiscountSecond", strOilMoneyDiscountsDeputy);//折扣
                                        params.put("photoUrlListSecond", stringsDeputy);//图片路径
                                        params.put("isSkipMileageCheck", isSkipMileageCheck);//是否忽略校验
                                        params.put("oilStation", ownOilStationIdMain);//油站id
                                        params.put("oilStationSecond", deputyOilStationId);//副车油站id
                                        //0 :只填写主驾数据 1：只填写副驾数据 2:主副驾都填写了
                                        params.put("dataFlag", "2");
                                        mPresenter.addOilSubmit(params);
                                    });
                                    dialog.onCancelTv().setOnClickListener(v -> {
                                        getDialog().dismiss();
                                        dialog.cancel();
                                    });
                                }
                            }
                        } else if (resultCar == 1 && resultDeputy == 0) {//只填写了正车，副车没填
                            // Main tank only: the dialog shows main values, and the request
                            // carries the main fields plus both station ids.
                            getDialog().dismiss();
                            CarAddOilRecordBean1 carAddOilRecordBean1 = Storage.getInstance().getOilRecord1();
                            //无暂存
                            if (carAddOilRecordBean1 == null || carAddOilRecordBean1.getTime() == 0) {
                                //弹框提示信息
                                SubmitAffirmDialog dialog = new SubmitAffirmDialog(this);
                                // Single-tank confirmation filled with the main amount, discount,
                                // volume and price.
                                dialog.show();
                                dialog.setMoney(strOilMoneyMain);
                                dialog.setMoneyDiscounts(strOilMoneyDiscountsMain);
                                dialog.setQuantity(strOilQuantityMain);
                                dialog.setCost(strUnitCostMain);
                                dialog.setOnConfirmClickListener(() -> {
                                    getDialog("提交中...").show();
                                    LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
                                    //加油日期和录入时间，有暂存时以暂存日期为准
                                    String beginTime;
                                    String beginInsert;
                                    CarAddOilRecordBean1 record1 = Storage.getInstance().getOilRecord1();
                                    if (record1 != null && record1.getTime() != 0) {
                                        //暂存时间超过24小时，使用系统时间
                                        if (Math.abs(TimeUtils.getTimeSpan(record1.getTime(), System.currentTimeMillis(), 3600000)) > 24) {
                                            //加油日期
                                            beginTime = TimeUtils.getNowString(recordDate);
                                            //录入时间
                                            beginInsert = TimeUtils.getNowString(formatInsert);
                                        } else {
                                            //加油日期
                                            beginTime = TimeUtils.millis2String(record1.getTime(), recordDate);
                                            //录入时间
                                            beginInsert = TimeUtils.millis2String(record1.getTime(), formatInsert);
                                        }
                                    } else {//无暂存,使用系统时间
                                        //加油日期
                                        beginTime = TimeUtils.getNowString(recordDate);
                                        //录入时间
                                        beginInsert = TimeUtils.getNowString(formatInsert);
                                    }
                                    // Only the main photo URLs are sent.
                                    String[] strings = new String[photosMain.size()];
                                    for (int i = 0; i < photosMain.size(); i++) {
                                        strings[i] = photosMain.get(i).getPathUrl();
                                    }
                                    params = new HttpParams(ApiUrls.addOilUrl);
                                    params.put("vbiId", vbiId);//车辆id
                                    params.put("oilAddTime", beginTime);//加油日期
                                    params.put("insertTime", beginInsert);//录入时间
                                    if (needMile) {
                                        params.put("mileage", strNowMileMain);//当前里程数
                                    }
                                    //当前车辆是否关闭了里程录入
                                    params.put("isShutMileageInput", "" + !needMile);
                                    params.put("oilAddPerCost", strUnitCostMain);//单价
                                    params.put("oilAddVolume", strOilQuantityMain);//加油量
                                    params.put("oilAddCost", strOilMoneyMain);//加油金额
                                    params.put("oilCostDiscount", strOilMoneyDiscountsMain);//折扣
                                    params.put("photoUrlList", strings);//图片路径
                                    params.put("address", locationInfo.getAddress());//加油地点
                                    params.put("positionLon", locationInfo.getLon());//经度
                                    params.put("positionLat", locationInfo.getLat());//纬度
                                    params.put("isSkipMileageCheck", isSkipMileageCheck);//是否忽略校验
                                    params.put("oilStation", ownOilStationIdMain);//油站id
                                    params.put("oilStationSecond", deputyOilStationId);//副车油站id
                                    //0 :只填写正车数据 1：只填写副车数据 2: 双车都填写
                                    params.put("dataFlag", "0");
                                    mPresenter.addOilSubmit(params);
                                });
                                dialog.onCancelTv().setOnClickListener(v -> {
                                    getDialog().dismiss();
                                    dialog.cancel();
                                });
                            } else {
                                //暂存时间超过24小时
                                if (Math.abs(TimeUtils.getTimeSpan(carAddOilRecordBean1.getTime(), System.currentTimeMillis(), 3600000)) > 24) {
                                    // Old draft on the main-only path: warning first, then the
                                    // single-tank confirmation.
                                    PubDialog dialog = new PubDialog(AddOilDriverActivity3.this);
                                    dialog.show();
                                    dialog.setMessage("暂存数据已超过24小时，加油日期将以当前日期为准。");
                                    dialog.setCancel("取消");
                                    dialog.setCancelCallback(dialog::dismiss);
                                    dialog.setConfirm("确定");
                                    dialog.setConfirmCallback(() -> {
                                        dialog.dismiss();
                                        //弹框提示信息
                                        SubmitAffirmDialog dialog1 = new SubmitAffirmDialog(AddOilDriverActivity3.this);
                                        dialog1.show();
                                        dialog1.setMoney(strOilMoneyMain);
                                        dialog1.setMoneyDiscounts(strOilMoneyDiscountsMain);
                                        dialog1.setQuantity(strOilQuantityMain);
                                        dialog1.setCost(strUnitCostMain);
                                        dialog1.setOnConfirmClickListener(() -> {
                                            getDialog("提交中...").show();
                                            LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
                                            //加油日期和录入时间，有暂存时以暂存日期为准
                                            String beginTime;
                                            String beginInsert;
                                            CarAddOilRecordBean1 record1 = Storage.getInstance().getOilRecord1();
                                            if (record1 != null && record1.getTime() != 0) {
                                                //暂存时间超过24小时，使用系统时间
                                                if (Math.abs(TimeUtils.getTimeSpan(record1.getTime(), System.currentTimeMillis(), 3600000)) > 24) {
                                                    beginTime = TimeUtils.getNowString(recordDate);//加油日期
                                                    beginInsert = TimeUtils.getNowString(formatInsert);//录入时间
                                                } else {
                                                    //加油日期
                                                    beginTime = TimeUtils.millis2String(record1.getTime(), recordDate);
                                                    //录入时间
                                                    beginInsert = TimeUtils.millis2String(record1.getTime(), formatInsert);
                                                }
                                            } else {//无暂存,使用系统时间
                                                beginTime = TimeUtils.getNowString(recordDate);//加油日期
                                                beginInsert = TimeUtils.getNowString(formatInsert);//录入时间
                                            }
                                            String[] strings = new String[photosMain.size()];
                                            for (int i = 0; i < photosMain.size(); i++) {
                                                strings[i] = photosMain.get(i).getPathUrl();
                                            }
                                            params = new HttpParams(ApiUrls.addOilUrl);
                                            params.put("vbiId", vbiId);//车辆id
                                            params.put("oilAddTime", beginTime);//加油日期
                                            params.put("insertTime", beginInsert);//录入时间
                                            if (needMile) {
                                                params.put("mileage", strNowMileMain);//当前里程数
                                            }
                                            //当前车辆是否关闭了里程录入
                                            params.put("isShutMileageInput", "" + !needMile);
                                            params.put("oilAddPerCost", strUnitCostMain);//单价
                                            params.put("oilAddVolume", strOilQuantityMain);//加油量
                                            params.put("oilAddCost", strOilMoneyMain);//加油金额
                                            params.put("oilCostDiscount", strOilMoneyDiscountsMain);//折扣
                                            params.put("photoUrlList", strings);//图片路径
                                            params.put("address", locationInfo.getAddress());//加油地点
                                            params.put("positionLon", locationInfo.getLon());//经度
                                            params.put("positionLat", locationInfo.getLat());//纬度
                                            params.put("isSkipMileageCheck", isSkipMileageCheck);//是否忽略校验
                                            params.put("oilStation", ownOilStationIdMain);//油站id
                                            params.put("oilStationSecond", deputyOilStationId);//副车油站id
                                            //0 :只填写主驾数据 1：只填写副驾数据 2:主副驾都填写了
                                            params.put("dataFlag", "0");
                                            mPresenter.addOilSubmit(params);
                                        });
                                        dialog1.onCancelTv().setOnClickListener(v -> {
                                            getDialog().dismiss();
                                            dialog1.cancel();
                                        });
                                    });
                                } else {
                                    // Recent draft on the main-only path: straight to the
                                    // single-tank confirmation.
                                    SubmitAffirmDialog dialog1 = new SubmitAffirmDialog(AddOilDriverActivity3.this);
                                    dialog1.show();
                                    dialog1.setMoney(strOilMoneyMain);
                                    dialog1.setMoneyDiscounts(strOilMoneyDiscountsMain);
                                    dialog1.setQuantity(strOilQuantityMain);
                                    dialog1.setCost(strUnitCostMain);
                                    dialog1.setOnConfirmClickListener(() -> {
                                        getDialog("提交中...").show();
                                        LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
                                        //加油日期和录入时间，有暂存时以暂存日期为准
                                        String beginTime;
                                        String beginInsert;
                                        CarAddOilRecordBean1 record1 = Storage.getInstance().getOilRecord1();
                                        if (record1 != null && record1.getTime() != 0) {
                                            //暂存时间超过24小时，使用系统时间
                                            if (Math.abs(TimeUtils.getTimeSpan(record1.getTime(), System.currentTimeMillis(), 3600000)) > 24) {
                                                beginTime = TimeUtils.getNowString(recordDate);//加油日期
                                                beginInsert = TimeUtils.getNowString(formatInsert);//录入时间
                                            } else {
                                                //加油日期
                                                beginTime = TimeUtils.millis2String(record1.getTime(), recordDate);
                                                //录入时间
                                                beginInsert = TimeUtils.millis2String(record1.getTime(), formatInsert);
                                            }
                                        } else {//无暂存,使用系统时间
                                            beginTime = TimeUtils.getNowString(recordDate);//加油日期
                                            beginInsert = TimeUtils.getNowString(formatInsert);//录入时间
                                        }
                                        String[] strings = new String[photosMain.size()];
                                        for (int i = 0; i < photosMain.size(); i++) {
                                            strings[i] = photosMain.get(i).getPathUrl();
                                        }
                                        params = new HttpParams(ApiUrls.addOilUrl);
                                        params.put("vbiId", vbiId);//车辆id
                                        params.put("oilAddTime", beginTime);//加油日期
                                        params.put("insertTime", beginInsert);//录入时间
                                        if (needMile) {
                                            params.put("mileage", strNowMileMain);//当前里程数
                                        }
                                        //当前车辆是否关闭了里程录入
                                        params.put("isShutMileageInput", "" + !needMile);
                                        params.put("oilAddPerCost", strUnitCostMain);//单价
                                        params.put("oilAddVolume", strOilQuantityMain);//加油量
                                        params.put("oilAddCost", strOilMoneyMain);//加油金额
                                        params.put("oilCostDiscount", strOilMoneyDiscountsMain);//折扣
                                        params.put("photoUrlList", strings);//图片路径
                                        params.put("address", locationInfo.getAddress());//加油地点
                                        params.put("positionLon", locationInfo.getLon());//经度
                                        params.put("positionLat", locationInfo.getLat());//纬度
                                        params.put("isSkipMileageCheck", isSkipMileageCheck);//是否忽略校验
                                        params.put("oilStation", ownOilStationIdMain);//油站id
                                        params.put("oilStationSecond", deputyOilStationId);//副车油站id
                                        //0 :只填写主驾数据 1：只填写副驾数据 2:主副驾都填写了
                                        params.put("dataFlag", "0");
                                        mPresenter.addOilSubmit(params);
                                    });
                                    dialog1.onCancelTv().setOnClickListener(v -> {
                                        getDialog().dismiss();
                                        dialog1.cancel();
                                    });
                                }
                            }
                        } else if (resultCar == 0 && resultDeputy == 1) {//只填写了副车，正车没填
                            // Deputy tank only: the dialog shows deputy values, and the request
                            // has the Second fields but no mileage and no isShutMileageInput.
                            getDialog().dismiss();
                            CarAddOilRecordBean1 carAddOilRecordBean1 = Storage.getInstance().getOilRecord1();
                            //无暂存
                            if (carAddOilRecordBean1 == null || carAddOilRecordBean1.getTime() == 0) {
                                //弹框提示信息
                                SubmitAffirmDialog dialog = new SubmitAffirmDialog(this);
                                dialog.show();
                                dialog.setMoney(strOilMoneyDeputy);
                                dialog.setMoneyDiscounts(strOilMoneyDiscountsDeputy);
                                dialog.setQuantity(strOilQuantityDeputy);
                                dialog.setCost(strUnitCostDeputy);
                                dialog.setOnConfirmClickListener(() -> {
                                    getDialog("提交中...").show();
                                    LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
                                    //加油日期和录入时间，有暂存时以暂存日期为准
                                    String beginTime;
                                    String beginInsert;
                                    CarAddOilRecordBean1 record1 = Storage.getInstance().getOilRecord1();
                                    if (record1 != null && record1.getTime() != 0) {
                                        //暂存时间超过24小时，使用系统时间
                                        if (Math.abs(TimeUtils.getTimeSpan(record1.getTime(), System.currentTimeMillis(), 3600000)) > 24) {
                                            //加油日期
                                            beginTime = TimeUtils.getNowString(recordDate);
                                            //录入时间
                                            beginInsert = TimeUtils.getNowString(formatInsert);
                                        } else {
                                            //加油日期
                                            beginTime = TimeUtils.millis2String(record1.getTime(), recordDate);
                                            //录入时间
                                            beginInsert = TimeUtils.millis2String(record1.getTime(), formatInsert);
                                        }
                                    } else {//无暂存,使用系统时间
                                        //加油日期
                                        beginTime = TimeUtils.getNowString(recordDate);
                                        //录入时间
                                        beginInsert = TimeUtils.getNowString(formatInsert);
                                    }
                                    // Only the deputy photo URLs are sent, as photoUrlListSecond.
                                    String[] strings = new String[photosDeputy.size()];
                                    for (int i = 0; i < photosDeputy.size(); i++) {
                                        strings[i] = photosDeputy.get(i).getPathUrl();
                                    }
                                    params = new HttpParams(ApiUrls.addOilUrl);
                                    params.put("vbiId", vbiId);//车辆id
                                    params.put("oilAddTime", beginTime);//加油日期
                                    params.put("insertTime", beginInsert);//录入时间
                                    params.put("oilAddPerCostSecond", strUnitCostDeputy);//单价
                                    params.put("oilAddVolumeSecond", strOilQuantityDeputy);//加油量
                                    params.put("oilAddCostSecond", strOilMoneyDeputy);//加油金额
                                    params.put("oilCostDiscountSecond", strOilMoneyDiscountsDeputy);//折扣
                                    params.put("photoUrlListSecond", strings);//图片路径
                                    params.put("address", locationInfo.getAddress());//加油地点
                                    params.put("positionLon", locationInfo.getLon());//经度
                                    params.put("positionLat", locationInfo.getLat());//纬度
                                    params.put("isSkipMileageCheck", isSkipMileageCheck);//是否忽略校验
                                    // Both station ids are sent on this path as well.
                                    params.put("oilStation", ownOilStationIdMain);//油站id
                                    params.put("oilStationSecond", deputyOilStationId);//副车油站id
                                    //0 :只填写主驾数据 1：只填写副驾数据 2:主副驾都填写了
                                    params.put("dataFlag", "1");
                                    mPresenter.addOilSubmit(params);
                                });
                                dialog.onCancelTv().setOnClickListener(v -> {
                                    getDialog().dismiss();
                                    dialog.cancel();
                                });
                            } else {
                                //暂存时间超过24小时
                                if (Math.abs(TimeUtils.getTimeSpan(carAddOilRecordBean1.getTime(), System.currentTimeMillis(), 3600000)) > 24) {
                                    // Old draft on the deputy-only path: warning first, then the
                                    // single-tank confirmation.
                                    PubDialog dialog = new PubDialog(AddOilDriverActivity3.this);
                                    dialog.show();
                                    dialog.setMessage("暂存数据已超过24小时，加油日期将以当前日期为准。");
                                    dialog.setCancel("取消");
                                    dialog.setCancelCallback(dialog::dismiss);
                                    dialog.setConfirm("确定");
                                    dialog.setConfirmCallback(() -> {
                                        dialog.dismiss();
                                        SubmitAffirmDialog dialog1 = new SubmitAffirmDialog(AddOilDriverActivity3.this);
                                        dialog1.show();
                                        dialog1.setMoney(strOilMoneyDeputy);
                                        dialog1.setMoneyDiscounts(strOilMoneyDiscountsDeputy);
                                        dialog1.setQuantity(strOilQuantityDeputy);
                                        dialog1.setCost(strUnitCostDeputy);
                                        dialog1.setOnConfirmClickListener(() -> {
                                            getDialog("提交中...").show();
                                            LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
                                            //加油日期和录入时间，有暂存时以暂存日期为准
                                            String beginTime;
                                            String beginInsert;
                                            CarAddOilRecordBean1 record1 = Storage.getInstance().getOilRecord1();
                                            if (record1 != null && record1.getTime() != 0) {
                                                //暂存时间超过24小时，使用系统时间
                                                if (Math.abs(TimeUtils.getTimeSpan(record1.getTime(), System.currentTimeMillis(), 3600000)) > 24) {
                                                    beginTime = TimeUtils.getNowString(recordDate);//加油日期
                                                    beginInsert = TimeUtils.getNowString(formatInsert);//录入时间
                                                } else {
                                                    //加油日期
                                                    beginTime = TimeUtils.millis2String(record1.getTime(), recordDate);
                                                    //录入时间
                                                    beginInsert = TimeUtils.millis2String(record1.getTime(), formatInsert);
                                                }
                                            } else {//无暂存,使用系统时间
                                                beginTime = TimeUtils.getNowString(recordDate);//加油日期
                                                beginInsert = TimeUtils.getNowString(formatInsert);//录入时间
                                            }
                                            String[] strings = new String[photosDeputy.size()];
                                            for (int i = 0; i < photosDeputy.size(); i++) {
                                                strings[i] = photosDeputy.get(i).getPathUrl();
                                            }
                                            params = new HttpParams(ApiUrls.addOilUrl);
                                            params.put("vbiId", vbiId);//车辆id
                                            params.put("oilAddTime", beginTime);//加油日期
                                            params.put("insertTime", beginInsert);//录入时间
                                            params.put("oilAddPerCostSecond", strUnitCostDeputy);//单价
                                            params.put("oilAddVolumeSecond", strOilQuantityDeputy);//加油量
                                            params.put("oilAddCostSecond", strOilMoneyDeputy);//加油金额
                                            params.put("oilCostDiscountSecond", strOilMoneyDiscountsDeputy);//折扣
                                            params.put("photoUrlListSecond", strings);//图片路径
                                            params.put("address", locationInfo.getAddress());//加油地点
                                            params.put("positionLon", locationInfo.getLon());//经度
                                            params.put("positionLat", locationInfo.getLat());//纬度
                                            params.put("isSkipMileageCheck", isSkipMileageCheck);//是否忽略校验
                                            params.put("oilStation", ownOilStationIdMain);//油站id
                                            params.put("oilStationSecond", deputyOilStationId);//副车油站id
                                            //0 :只填写主驾数据 1：只填写副驾数据 2:主副驾都填写了
                                            params.put("dataFlag", "1");
                                            mPresenter.addOilSubmit(params);
                                        });
                                        dialog1.onCancelTv().setOnClickListener(v -> {
                                            getDialog().dismiss();
                                            dialog1.cancel();
                                        });
                                    });
                                } else {
                                    // Recent draft on the deputy-only path: straight to the
                                    // single-tank confirmation.
                                    SubmitAffirmDialog dialog1 = new SubmitAffirmDialog(AddOilDriverActivity3.this);
                                    dialog1.show();
                                    dialog1.setMoney(strOilMoneyDeputy);
                                    dialog1.setMoneyDiscounts(strOilMoneyDiscountsDeputy);
                                    dialog1.setQuantity(strOilQuantityDeputy);
                                    dialog1.setCost(strUnitCostDeputy);
                                    dialog1.setOnConfirmClickListener(() -> {
                                        getDialog("提交中...").show();
                                        LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
                                        //加油日期和录入时间，有暂存时以暂存日期为准
                                        String beginTime;
                                        String beginInsert;
                                        CarAddOilRecordBean1 record1 = Storage.getInstance().getOilRecord1();
                                        if (record1 != null && record1.getTime() != 0) {
                                            //暂存时间超过24小时，使用系统时间
                                            if (Math.abs(TimeUtils.getTimeSpan(record1.getTime(), System.currentTimeMillis(), 3600000)) > 24) {
                                                beginTime = TimeUtils.getNowString(recordDate);//加油日期
                                                beginInsert = TimeUtils.getNowString(formatInsert);//录入时间
                                            } else {
                                                //加油日期
                                                beginTime = TimeUtils.millis2String(record1.getTime(), recordDate);
                                                //录入时间
                                                beginInsert = TimeUtils.millis2String(record1.getTime(), formatInsert);
                                            }
                                        } else {//无暂存,使用系统时间
                                            beginTime = TimeUtils.getNowString(recordDate);//加油日期
                                            beginInsert = TimeUtils.getNowString(formatInsert);//录入时间
                                        }
                                        String[] strings = new String[photosDeputy.size()];
                                        for (int i = 0; i < photosDeputy.size(); i++) {
                                            strings[i] = photosDeputy.get(i).getPathUrl();
                                        }
                                        params = new HttpParams(ApiUrls.addOilUrl);
                                        params.put("vbiId", vbiId);//车辆id
                                        params.put("oilAddTime", beginTime);//加油日期
                                        params.put("insertTime", beginInsert);//录入时间
                                        params.put("oilAddPerCostSecond", strUnitCostDeputy);//单价
                                        params.put("oilAddVolumeSecond", strOilQuantityDeputy);//加油量
                                        params.put("oilAddCostSecond", strOilMoneyDeputy);//加油金额
                                        params.put("oilCostDiscountSecond", strOilMoneyDiscountsDeputy);//折扣
                                        params.put("photoUrlListSecond", strings);//图片路径
                                        params.put("address", locationInfo.getAddress());//加油地点
                                        params.put("positionLon", locationInfo.getLon());//经度
                                        params.put("positionLat", locationInfo.getLat());//纬度
                                        params.put("isSkipMileageCheck", isSkipMileageCheck);//是否忽略校验
                                        params.put("oilStation", ownOilStationIdMain);//油站id
                                        params.put("oilStationSecond", deputyOilStationId);//副车油站id
                                        //0 :只填写主驾数据 1：只填写副驾数据 2:主副驾都填写了
                                        params.put("dataFlag", "1");
                                        mPresenter.addOilSubmit(params);
                                    });
                                    dialog1.onCancelTv().setOnClickListener(v -> {
                                        getDialog().dismiss();
                                        dialog1.cancel();
                                    });
                                }
                            }
                        } else {
                            // Any other combination only shows a message.
                            getDialog().dismiss();
                            ToastUtils.show("请填写完资料后再提交!");
                        }
                    }
                }
            }
        }
    }


    /**
     * Main tab tap switches at once, without confirmation.
     */
    @OnClick(R2.id.content_type_car)
    void onTypeCar() {
        if (pageInde == 0) {
            return;
        }
        pageInde = 0;
        changeTab(0);
        isMainDeputy(true);
    }

    /**
     * Deputy tab tap asks for confirmation first; only the confirming answer switches the tab and
     * the active tank.
     */
    @OnClick(R2.id.content_type_deputy)
    void onTypeDeputy() {
        if (pageInde == 1) {
            return;
        }
        PubDialog dialog = new PubDialog(this);
        dialog.show();
        dialog.setMessage("请确定是否为副油箱加油");
        dialog.setCancel("否");
        dialog.setCancelCallback(() -> {
            dialog.dismiss();
        });
        dialog.setConfirm("是");
        dialog.setConfirmCallback(() -> {
            dialog.dismiss();
            pageInde = 1;
            changeTab(1);
            isMainDeputy(false);
        });
    }

    //设置当前里程
    public void setEtNowMile(int EtNowMile) {
        // Shows the last mileage only as the hint; the field's text is not changed. Example: 12345
        // gives the hint "12345".
        if (etNowMile == null) {
            return;
        }
        etNowMile.setHint(EtNowMile + "");
    }

    //设置单位成本
    public void setEtUnitCost(double etUnitCost) {
        // The hint always shows the last price; the text is filled only when it is empty or
        // exactly "0.0" or "0.00", so a typed or restored price stays. Example: 7.5 gives "7.5",
        // and a missing price gives "0.0". Setting the text runs the price watcher, which
        // recomputes the volume.
        if (this.etUnitCost == null) {
            return;
        }
        this.etUnitCost.setHint(etUnitCost + "");
        if (StringUtils.isEmpty(this.etUnitCost.getText().toString())
                || this.etUnitCost.getText().toString().equals("0.0")
                || this.etUnitCost.getText().toString().equals("0.00")) {
            this.etUnitCost.setText(etUnitCost + "");
        }
    }

    //设置副油箱单位成本
    public void setEtUnitCostDeputy(double etUnitCostDeputy) {
        // Deputy counterpart of setEtUnitCost, with the same hint and fill rule.
        if (this.etUnitCostDeputy == null) {
            return;
        }
        this.etUnitCostDeputy.setHint(etUnitCostDeputy + "");
        if (StringUtils.isEmpty(this.etUnitCostDeputy.getText().toString())
                || this.etUnitCostDeputy.getText().toString().equals("0.0")
                || this.etUnitCostDeputy.getText().toString().equals("0.00")) {
            this.etUnitCostDeputy.setText(etUnitCostDeputy + "");
        }
    }

    //里程是否合法
    public void setLegalMile(boolean isLegalMile) {
        // Called with false by the mileage watcher after every edit.
        this.isLegalMile = isLegalMile;
    }

    //设置是否校验里程
    public void setMileCheck(boolean mileCheck) {
        // On the first last-refuel reply after start (loadCount 1) with a draft stored, the
        // draft's flag wins over mileCheck; in every other case mileCheck is applied.
        int loadCount = getLoadCount();
        CarAddOilRecordBean1 oilRecord1 = Storage.getInstance().getOilRecord1();
        if (loadCount == 1 && oilRecord1 != null) {
            isMileCheck = oilRecord1.isCheckMile();
            if (oilRecord1.isCheckMile()) {
                iconMileCheck.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_cb_oil_check));
                tvMileMust.setVisibility(View.VISIBLE);
                flMile.setVisibility(View.VISIBLE);
            } else {
                iconMileCheck.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_cb_oil_uncheck));
                tvMileMust.setVisibility(View.GONE);
                flMile.setVisibility(View.GONE);
            }
            return;
        }
        // The server's odometer flag decides whether mileage must be entered, and the icon, label
        // and mileage box follow it.
        isMileCheck = mileCheck;
        if (mileCheck) {
            iconMileCheck.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_cb_oil_check));
            tvMileMust.setVisibility(View.VISIBLE);
            flMile.setVisibility(View.VISIBLE);
        } else {
            iconMileCheck.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_cb_oil_uncheck));
            tvMileMust.setVisibility(View.GONE);
            flMile.setVisibility(View.GONE);
        }
    }

    /**
     * Presenter error handler: it always closes the loading dialog and saves a draft, then looks
     * at the message prefix. An empty message, or one without a known prefix, shows nothing more.
     */
    @Override
    public void showError(String msg) {
        getDialog().dismiss();
        //提交失败，保存记录
        onKeepRecord();
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        // Prefix "125": the rest of the message is shown, e.g. "125abc" shows "abc"; the submit
        // button resends the stored request with isSkipMileageCheck true. Without a stored request
        // nothing is sent.
        if (msg.startsWith("125")) {
            PubDialog dialog = new PubDialog(this);
            dialog.setTitle("提示");
            dialog.setMessage(msg.substring("125".length()) + "");
            dialog.setCancel("去修改");
            dialog.setConfirm("提交");
            dialog.setConfirmCallback(() -> {
                dialog.dismiss();
                if (params != null) {
                    getDialog("提交中...").show();
                    isSkipMileageCheck = true;
                    params.put("isSkipMileageCheck", isSkipMileageCheck);
                    MLog.e("===跳过了里程检测  继续提交===");
                    mPresenter.addOilSubmit(params);
                }
            });
            dialog.show();
            return;
        } else if (msg.startsWith("202198")) {
            PubDialog dialog = new PubDialog(this);
            dialog.setTitle("提示");
            // replace removes every occurrence of "202198" in the message, not only the prefix.
            dialog.setMessage(msg.replace("202198", "") + "");
            dialog.setCancel("去修改");
            dialog.setConfirm("提交");
            dialog.setConfirmCallback(() -> {
                dialog.dismiss();
                // Resending adds checkOilThreshold false to the stored request.
                checkOilThreshold = false;
                if (params != null) {
                    getDialog("提交中...").show();
                    params.put("checkOilThreshold", checkOilThreshold);
                    MLog.e("===跳过了油耗检测  继续提交===");
                    mPresenter.addOilSubmit(params);
                }
            });
            dialog.show();
            return;
        } else if (msg.startsWith("codeRefuelSubmitError")) {
            // substring(21) drops the tag: "codeRefuelSubmitError" has 21 characters, and the rest
            // becomes the tip shown before the 24-hour note.
            dialogSubmitTip(false, msg.substring(21));
            return;
        }
    }

}
