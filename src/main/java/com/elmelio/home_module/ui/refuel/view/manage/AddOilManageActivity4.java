/*
 * Records one refuelling of a vehicle into its main tank, its deputy tank or both, and submits it
 * to the server through the oil presenter. Two fragments hold the form inputs. On submit the
 * activity copies their values into its own fields, validates each tank, shows a confirmation
 * dialog and then builds one HttpParams request whose dataFlag says which tanks it carries.
 * Results and errors come back through showResult and showError, keyed by a tag or a message
 * prefix. Entered data is stored as a timestamped JSON draft, and continuous location keeps the
 * latest fix in Storage so it can be sent with each submission.
 */
package com.elmelio.home_module.ui.refuel.view.manage;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.LocationServiceUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PermissionCodeUtils;
import com.elmelio.common_library.utils.PersonnelRouterHelper;
import com.elmelio.common_library.utils.permiss.IPermissionService;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.permiss.UtilPermission;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.amap.commons.LocationError;
import com.elmelio.common_library.widgets.amap.location.ILocationListener;
import com.elmelio.common_library.widgets.amap.location.LocationUtil;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.refuel.fragment.manage.DeputyBoxManageFragment;
import com.elmelio.home_module.ui.refuel.fragment.manage.MainBoxManageFragment;
import com.elmelio.home_module.ui.refuel.presenter.IOilContract;
import com.elmelio.home_module.ui.refuel.presenter.OilPresenter;
import com.elmelio.home_module.ui.refuel.view.OilSingleCarListActivity;
import com.elmelio.home_module.ui.refuel.view.SubmitAffirmAllDialog;
import com.elmelio.home_module.ui.refuel.view.SubmitAffirmDialog;
import com.elmelio.network_library.model.CarAddOilRecordBean1;
import com.elmelio.network_library.model.DriverAllVehListBean;
import com.elmelio.network_library.model.LastVehOilDetailBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.SingleStringBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.manage.CarInfoBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.model.upload.UploadOcrBean;
import com.elmelio.network_library.request.ApiUrls;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * The type parameter only types the vehicle picker. The lists from either vehicle endpoint are
 * cast to List<T> when handed to it.
 */
public class AddOilManageActivity4<T> extends BaseMvpActivity<IOilContract.Presenter> implements IOilContract.View {
    private String TAG = AddOilManageActivity4.class.getSimpleName();

    /**
     * Index 0 holds the main-tank fragment and index 1 the deputy-tank fragment. Tab switching,
     * the last-detail handler in showResult and the mileage prompt in checkCarOil all read the
     * list by these positions and cast the result, so the order must not change.
     */
    private List<Fragment> fragments;
    private MainBoxManageFragment mainBoxManageFragment;
    private DeputyBoxManageFragment deputyBoxManageFragment;
    /**
     * Single-choice vehicle picker, built in initCarDialog. onSelectCar returns early while it is
     * still null.
     */
    private MySelectDialog<T> dialogCar;
    /**
     * Set when the plate is tapped while the picker has no rows, so the list response opens the
     * picker once it arrives. Cleared when a tap finds rows already loaded.
     */
    private boolean autoShowDialogCar;

    @BindView(R2.id.tv_operator)
    TextView tvOperator;
    @BindView(R2.id.tv_type_car)
    TextView tvTypeCar;
    @BindView(R2.id.tv_typedeputy)
    TextView tvTypedeputy;
    @BindView(R2.id.tv_plate)
    TextView tvPlate;
    @BindView(R2.id.fl_layout)
    FrameLayout flLayout;
    /**
     * Path of the last system-camera photo. That file is deleted when the OCR upload result comes
     * back.
     */
    String systemCameraPath;
    /**
     * Day-only and date-with-time formatters for oilAddTime and insertTime, both created in
     * initEventAndData.
     */
    private SimpleDateFormat recordDate;
    private SimpleDateFormat formatInsert;

    private CarInfoBean carInfoBean;
    /**
     * The last submission request. It is kept so showError can resend the same request with one
     * extra flag when the user chooses to submit anyway.
     */
    private HttpParams params;
    private PersonnelRouterHelper personnelRouterHelper;

    /**
     * Mileage of the previous refuel, truncated to an int from the last-detail response. It stays
     * 0 until that response arrives. checkCarOil requires the new mileage to be above it unless
     * the user overrides.
     */
    private int portMile = 0;
    /**
     * Counts last-detail requests issued. isStart resets it to 0 before the first request, and
     * callers can read it through getLoadCount.
     */
    private int loadCount = 0;
    /**
     * Latches true once the mileage comparison has passed or the user has accepted a lower
     * mileage. checkCarOil then skips the comparison on later submits until setLegalMile clears
     * it.
     */
    private boolean isLegalMile;
    /**
     * Sent as checkOilThreshold=false when the user confirms the threshold prompt handled in
     * showError and the stored request is resent.
     */
    private boolean checkOilThreshold;
    /**
     * Added to every submission. It becomes true when the user accepts a mileage not above
     * portMile, or confirms the mileage prompt in showError, and it stays true for later requests
     * from this screen.
     */
    private boolean isSkipMileageCheck;
    /**
     * Location-permission prompt. It is created on the first location failure only, and onResume
     * shows it again after permission is granted.
     */
    PubDialog dialogs = null;
    private LocationUtil locationUtils;
    /**
     * Number of successful location fixes. Once it passes 6, continuous location is stopped.
     */
    private int locationTag = 0;
    /**
     * Set when the permission helper sends the user to system settings, so that onResume asks for
     * location permission again on return.
     */
    private boolean settingUpTag = false;
    /**
     * Index of the visible tab: 0 for the main tank, 1 for the deputy tank. OCR results are routed
     * to the fragment of this tab.
     */
    private int pageInde = 0;
    //==============主油箱加油===============
    private String strNowMileMain = "";    //车辆里程
    /**
     * Copied from the main fragment's mileage switch. When false, mileage is neither validated nor
     * sent, and isShutMileageInput goes out as the text "true".
     */
    private boolean needMile = false;
    /**
     * The main-tank fields here are snapshots of the main fragment, refreshed by onSubmit and
     * onKeepRecord. Validation, the confirmation dialogs and request building read these copies,
     * not the fragment's current inputs.
     */
    private List<LocalMedia> photosMain;
    private String strOilMoneyMain = "";
    private String strOilMoneyDiscountsMain = "";
    private String strUnitCostMain = "";
    private String strOilQuantityMain = "";
    private String ownOilStationIdMain = "";
    private String ownOilStationTitleMain = "";

    //==============副油箱加油===============
    private String strOilMoneyDeputy = "";
    /**
     * Deputy-tank snapshots, refreshed the same way as the main ones. The deputy tank has no
     * mileage.
     */
    private String strOilMoneyDiscountsDeputy = "";
    private String strUnitCostDeputy = "";
    private String strOilQuantityDeputy = "";
    private String deputyOilStationId = "";
    private String deputyOilStationTitle = "";
    private List<LocalMedia> photosDeputy;

    /**
     * Shows the main-tank fragment and restyles the tabs. A tap on the tab already shown returns
     * at once, so the show/hide transaction is not repeated.
     */
    @OnClick({R2.id.tv_type_car})
    void onTypeCar() {
        if (pageInde == 0) {
            return;
        }
        pageInde = 0;
        changeTab(0);
        FragmentUtils.showHide(fragments.get(0), fragments);
    }

    /**
     * Switching to the deputy tank needs a yes/no confirmation. pageInde, the tab style and the
     * visible fragment change only in the confirm callback, so answering no leaves the main tab
     * active.
     */
    @OnClick({R2.id.tv_typedeputy})
    void onTypeDeputy() {
        if (pageInde == 1) {
            return;
        }
        final PubDialog dialog = new PubDialog(this);
        dialog.show();
        dialog.setMessage("请确定是否为副油箱加油");
        dialog.setCancel("否");
        dialog.setCancelCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                dialog.dismiss();
            }
        });
        dialog.setConfirm("是");
        dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                dialog.dismiss();
                pageInde = 1;
                changeTab(1);
                FragmentUtils.showHide(fragments.get(1), fragments);
            }
        });
    }

    /**
     * Opens the vehicle picker. If no rows are loaded yet, it requests a list instead: the
     * all-vehicle list when the user has role code 10001, the ordinary vehicle list otherwise. It
     * also sets autoShowDialogCar so the list response opens the picker.
     */
    @OnClick({R2.id.tv_plate})
    void onSelectCar() {
        // Rapid repeated taps, as judged by NoDoubleClickUtils, are ignored.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (dialogCar == null) {
            return;
        }
        if (dialogCar.getData() == null || dialogCar.getData().size() == 0) {
            autoShowDialogCar = true;
            if (PermissionCodeUtils.checkRoleCode("10001")) {
                getAllVehList();
            } else {
                getData();
            }
        } else {
            autoShowDialogCar = false;
            dialogCar.show();
        }
    }

    /**
     * Stores the current form as a local draft and tells the user it is kept. Nothing is sent to
     * the server.
     */
    @OnClick({7058})
    void onKeepClick() {
        onKeepRecord();
        storeDialog();
    }

    /**
     * Copies both fragments' inputs into the snapshot fields. When personnelRouterHelper reports a
     * directly-run project, it requires a station for each tank. It returns with a toast if either
     * fragment reference is null or a required station is empty; otherwise it shows the loading
     * dialog and hands over to onSubmitData. checkCarOil's mileage prompt calls this method again
     * after the user accepts a lower mileage.
     */
    @OnClick({4164})
    public void onSubmit() {
        if (mainBoxManageFragment == null) {
            ToastUtils.show("车辆加油页面已销毁");
            return;
        }
        if (deputyBoxManageFragment == null) {
            ToastUtils.show("副油箱加油页面已销毁");
            return;
        }
        //==============主油箱加油===============
        strNowMileMain = mainBoxManageFragment.getStrNowMile();    //车辆里程
        needMile = mainBoxManageFragment.isMileCheck();
        strOilMoneyMain = mainBoxManageFragment.getStrOilMoney();
        strOilMoneyDiscountsMain = mainBoxManageFragment.getStrOilMoneyDiscounts();
        strUnitCostMain = mainBoxManageFragment.getStrUnitCost();
        strOilQuantityMain = mainBoxManageFragment.getStrOilQuantity();
        photosMain = mainBoxManageFragment.getSelectList();
        ownOilStationIdMain = mainBoxManageFragment.getOilStateId();
        // The station id is checked only for directly-run projects. Elsewhere an empty id is
        // carried into the request as it is.
        if (personnelRouterHelper.isDirectlyProject() && TextUtils.isEmpty(ownOilStationIdMain)) {
            ToastUtils.show("主油箱加油站不能为空");
            return;
        }
        //==============副油箱加油===============
        strOilMoneyDeputy = deputyBoxManageFragment.getStrOilMoney();
        strOilMoneyDiscountsDeputy = deputyBoxManageFragment.getStrOilMoneyDiscounts();
        strUnitCostDeputy = deputyBoxManageFragment.getStrUnitCost();
        strOilQuantityDeputy = deputyBoxManageFragment.getStrOilQuantity();
        photosDeputy = deputyBoxManageFragment.getSelectList();
        deputyOilStationId = deputyBoxManageFragment.getOilStateId();
        if (personnelRouterHelper.isDirectlyProject() && TextUtils.isEmpty(deputyOilStationId)) {
            ToastUtils.show("副油箱加油站不能为空");
            return;
        }
        // A quick repeat tap that passes the station checks does nothing further, so only one
        // loading dialog and one validation pass start.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            getDialog("提交中...").show();
            onSubmitData();
        }
    }

    /**
     * Validates the snapshot fields and opens the confirmation dialog that fits the tanks filled
     * in. The request is built only when the user confirms there. The loading dialog from onSubmit
     * is dismissed before the notices and confirmation dialogs here, and shown again when the user
     * confirms.
     */
    public void onSubmitData() {
        // Without a connection the loading dialog is closed and nothing is validated or sent.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.show("当前无网络，请开启网络后提交!");
            getDialog().dismiss();
            return;
        }
        // Each fragment's checkDecimals is given its money, discounted-money and unit-cost inputs.
        // The snapshot strings judged below were read earlier, in onSubmit.
        mainBoxManageFragment.checkDecimals(mainBoxManageFragment.getEtOilMoney());
        mainBoxManageFragment.checkDecimals(mainBoxManageFragment.getEtOilMoneyDiscounts());
        mainBoxManageFragment.checkDecimals(mainBoxManageFragment.getEtUnitCost());
        deputyBoxManageFragment.checkDecimals(deputyBoxManageFragment.getEtOilMoney());
        deputyBoxManageFragment.checkDecimals(deputyBoxManageFragment.getEtOilMoneyDiscounts());
        deputyBoxManageFragment.checkDecimals(deputyBoxManageFragment.getEtUnitCost());
        // Unit cost is left out of this all-empty test, so a form whose only content is a unit
        // price counts as empty. The last-detail response prefills that price. Main mileage counts
        // here whatever needMile is.
        if (StringUtils.isEmpty(strNowMileMain)
                && StringUtils.isEmpty(strOilMoneyMain)
                && StringUtils.isEmpty(strOilMoneyDiscountsMain)
                && StringUtils.isEmpty(strOilQuantityMain)
                && CollectionUtils.isEmpty(photosMain)
                && StringUtils.isEmpty(strOilMoneyDeputy)
                && StringUtils.isEmpty(strOilMoneyDiscountsDeputy)
                && StringUtils.isEmpty(strOilQuantityDeputy)
                && CollectionUtils.isEmpty(photosDeputy)) {
            getDialog().dismiss();
            ToastUtils.show("请填写完整加油数据后操作!");
            return;
        }

        // checkCar and checkDeputy return 0 when their tank has no input, 1 when the input is
        // complete and valid, and 2 when some input failed a check; the failing check has already
        // told the user. A 2 for the main tank stops before the deputy tank is validated.
        int resultMain = checkCar();
        if (resultMain == 2) {
            getDialog().dismiss();
            return;
        }
        int resultDeputy = checkDeputy();
        if (resultDeputy == 2) {
            getDialog().dismiss();
            return;
        }
        // Both can be 0 even though the test above passed. For example, a typed main mileage with
        // needMile false makes checkCar return 0 while the mileage still counts as content above.
        if (resultMain == 0 && resultDeputy == 0) {
            getDialog().dismiss();
            ToastUtils.show("请填写完整加油数据后再操作");
            return;
        }
        //主油箱和副油箱加油
        if (resultMain == 1 && resultDeputy == 1) {
            // Each fragment's own checkPhotos can still stop the submission at this point.
            if (!mainBoxManageFragment.checkPhotos()) return;
            if (!deputyBoxManageFragment.checkPhotos()) return;
            getDialog().dismiss();
            // The draft's timestamp decides which path follows. For a draft stored 30 hours ago
            // the span is 30, above 24, so a notice first says the current date will be used, and
            // the confirmation opens only if the user accepts. A draft with no time, a draft
            // within 24 hours, or no draft at all goes straight to the confirmation further down.
            final CarAddOilRecordBean1 recordBean1 = Storage.getInstance().getOilRecord1();
            float f = 24;
            // Math.abs keeps the comparison valid whichever way round the two times are
            // subtracted.
            if (recordBean1 != null && recordBean1.getTime() != 0 && Math.abs(TimeUtils.getTimeSpan(recordBean1.getTime(), System.currentTimeMillis(), TimeConstants.HOUR)) > f) {
                final PubDialog dialogPub = new PubDialog(this);
                dialogPub.show();
                dialogPub.setMessage("暂存数据已超过24小时，加油日期将以当前日期为准。");
                dialogPub.setCancel("取消");
                dialogPub.setCancelCallback(new PubDialog.PubDialogCallback() {
                    @Override
                    public void onConfirmListener() {
                        dialogPub.dismiss();
                    }
                });
                dialogPub.setConfirm("确定");
                dialogPub.setConfirmCallback(new PubDialog.PubDialogCallback() {
                    @Override
                    public void onConfirmListener() {
                        dialogPub.dismiss();
                        // Same confirmation as the direct path below. This copy opens only after
                        // the expiry notice has been accepted.
                        final SubmitAffirmAllDialog dialog = new SubmitAffirmAllDialog(AddOilManageActivity4.this);
                        dialog.show();
                        dialog.setTvMoney(strOilMoneyMain);
                        dialog.setTvMoneyDiscounts(strOilMoneyDiscountsMain);
                        dialog.setTvQuantity(strOilQuantityMain);
                        dialog.setTvCost(strUnitCostMain);
                        //==============副油箱加油===============
                        dialog.setTvMoneyDeputy(strOilMoneyDeputy);
                        dialog.setTvMoneyDiscountsDeputy(strOilMoneyDiscountsDeputy);
                        dialog.setTvQuantityDeputy(strOilQuantityDeputy);
                        dialog.setTvCostDeputy(strUnitCostDeputy);
                        dialog.setOnConfirmClickListener(new SubmitAffirmAllDialog.OnConfirmClickListener() {
                            @Override
                            public void onClick() {
                                // The draft is read again at confirm time. If it is now older than
                                // 24 hours, both dates become the current time. Otherwise both
                                // come from the draft's timestamp, formatted day-only for
                                // oilAddTime and with the time of day for insertTime. With no
                                // draft, both use now.
                                getDialog("提交中...").show();
                                LocationInfo locationInfo = Storage.getInstance().getLocationInfo();     //定位地址
                                final CarAddOilRecordBean1 recordBean11 = Storage.getInstance().getOilRecord1();
                                String mRecordDate;
                                String mInsertTime;
                                if (recordBean11 != null && recordBean11.getTime() != 0) {
                                    if (Math.abs(TimeUtils.getTimeSpan(recordBean11.getTime(), System.currentTimeMillis(), TimeConstants.HOUR)) > 24) {
                                        mRecordDate = TimeUtils.getNowString(recordDate);
                                        mInsertTime = TimeUtils.getNowString(formatInsert);
                                    } else {
                                        mRecordDate = TimeUtils.millis2String(recordBean11.getTime(), recordDate);
                                        mInsertTime = TimeUtils.millis2String(recordBean11.getTime(), formatInsert);
                                    }

                                } else {
                                    mRecordDate = TimeUtils.getNowString(recordDate);
                                    mInsertTime = TimeUtils.getNowString(formatInsert);
                                }
                                // Only the remote URL of each selected photo is sent. The arrays
                                // are sized from the snapshot lists, which validation required to
                                // hold at least three items for any tank being submitted.
                                String[] photoUrls = new String[photosMain.size()];
                                for (int i = 0; i < photosMain.size(); i++) {
                                    photoUrls[i] = photosMain.get(i).getPathUrl();
                                }
                                //==============副油箱加油===============
                                String[] photoDeputyUrls = new String[photosDeputy.size()];
                                for (int i = 0; i < photosDeputy.size(); i++) {
                                    photoDeputyUrls[i] = photosDeputy.get(i).getPathUrl();
                                }

                                // A new request replaces params on each confirmation, so showError
                                // always resends the most recent submission.
                                params = new HttpParams(ApiUrls.ADD_OIL_SUBMIT);
                                params.put("vbiId", carInfoBean.getVbiId());
                                params.put("oilAddTime", mRecordDate);//加油时间
                                params.put("insertTime", mInsertTime);//新增日期
                                params.put("oilStation", ownOilStationIdMain);
                                params.put("oilStationSecond", deputyOilStationId);
                                // Mileage goes out only when the mileage switch is on.
                                // isShutMileageInput carries the opposite value as the text "true"
                                // or "false".
                                if (needMile) params.put("mileage", strNowMileMain);//总里程
                                params.put("isShutMileageInput", "" + !needMile);
                                params.put("oilAddPerCost", strUnitCostMain);//单价
                                params.put("oilAddVolume", strOilQuantityMain);//加油量
                                params.put("oilAddCost", strOilMoneyMain);//加油费
                                params.put("oilCostDiscount", strOilMoneyDiscountsMain);//优惠后
                                params.put("photoUrlList", photoUrls);//图片
                                params.put("oilAddPerCostSecond", strUnitCostDeputy);//单价
                                params.put("oilAddVolumeSecond", strOilQuantityDeputy);//加油量
                                params.put("oilAddCostSecond", strOilMoneyDeputy);//加油费
                                params.put("oilCostDiscountSecond", strOilMoneyDiscountsDeputy);//优惠后
                                params.put("photoUrlListSecond", photoDeputyUrls);//副油箱图片

                                // Address and coordinates come from the last fix stored by the
                                // location listener, not from a fresh location request.
                                params.put("address", locationInfo.getAddress());//地址
                                params.put("positionLon", locationInfo.getLon());//经度
                                params.put("positionLat", locationInfo.getLat());      //纬度
                                params.put("isSkipMileageCheck", isSkipMileageCheck);//跳过里程检测
                                // dataFlag by branch: "0" for the main tank only, "1" for the
                                // deputy tank only, "2" for both.
                                params.put("dataFlag", "2");
                                mPresenter.addOilSubmit(params);
                            }
                        });
                        // Cancelling the confirmation closes the loading dialog and the
                        // confirmation without sending anything.
                        dialog.onCancelTv().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getDialog().dismiss();
                                dialog.cancel();
                            }
                        });
                    }
                });
                return;
            }
            //弹出查看dialog  主油箱和副油箱信息
            final SubmitAffirmAllDialog dialog = new SubmitAffirmAllDialog(this);
            dialog.show();
            dialog.setTvMoney(strOilMoneyMain);
            dialog.setTvMoneyDiscounts(strOilMoneyDiscountsMain);
            dialog.setTvQuantity(strOilQuantityMain);
            dialog.setTvCost(strUnitCostMain);
            //==============副油箱加油===============
            dialog.setTvMoneyDeputy(strOilMoneyDeputy);
            dialog.setTvMoneyDiscountsDeputy(strOilMoneyDiscountsDeputy);
            dialog.setTvQuantityDeputy(strOilQuantityDeputy);
            dialog.setTvCostDeputy(strUnitCostDeputy);
            dialog.setOnConfirmClickListener(new SubmitAffirmAllDialog.OnConfirmClickListener() {
                @Override
                public void onClick() {
                    // Dates are resolved exactly as in the delayed path above, from the draft as
                    // read at confirm time.
                    getDialog("提交中...").show();
                    LocationInfo locationInfo = Storage.getInstance().getLocationInfo();     //定位地址
                    final CarAddOilRecordBean1 recordBean11 = Storage.getInstance().getOilRecord1();
                    String mRecordDate;
                    String mInsertTime;
                    if (recordBean11 != null && recordBean11.getTime() != 0) {
                        if (Math.abs(TimeUtils.getTimeSpan(recordBean11.getTime(), System.currentTimeMillis(), TimeConstants.HOUR)) > 24) {
                            mRecordDate = TimeUtils.getNowString(recordDate);
                            mInsertTime = TimeUtils.getNowString(formatInsert);
                        } else {
                            mRecordDate = TimeUtils.millis2String(recordBean11.getTime(), recordDate);
                            mInsertTime = TimeUtils.millis2String(recordBean11.getTime(), formatInsert);
                        }

                    } else {
                        mRecordDate = TimeUtils.getNowString(recordDate);
                        mInsertTime = TimeUtils.getNowString(formatInsert);
                    }
                    String[] photoUrls = new String[photosMain.size()];
                    for (int i = 0; i < photosMain.size(); i++) {
                        photoUrls[i] = photosMain.get(i).getPathUrl();
                    }
                    //==============副油箱加油===============
                    String[] photoDeputyUrls = new String[photosDeputy.size()];
                    for (int i = 0; i < photosDeputy.size(); i++) {
                        photoDeputyUrls[i] = photosDeputy.get(i).getPathUrl();
                    }

                    params = new HttpParams(ApiUrls.ADD_OIL_SUBMIT);
                    params.put("vbiId", carInfoBean.getVbiId());
                    params.put("oilAddTime", mRecordDate);//加油时间
                    params.put("insertTime", mInsertTime);//新增日期
                    params.put("isSkipMileageCheck", true);
                    params.put("oilStation", ownOilStationIdMain);
                    params.put("oilStationSecond", deputyOilStationId);

                    if (needMile) params.put("mileage", strNowMileMain);//总里程
                    params.put("isShutMileageInput", "" + !needMile);
                    params.put("oilAddPerCost", strUnitCostMain);//单价
                    params.put("oilAddVolume", strOilQuantityMain);//加油量
                    params.put("oilAddCost", strOilMoneyMain);//加油费
                    params.put("oilCostDiscount", strOilMoneyDiscountsMain);//优惠后
                    params.put("photoUrlList", photoUrls);//图片
                    params.put("oilAddPerCostSecond", strUnitCostDeputy);//单价
                    params.put("oilAddVolumeSecond", strOilQuantityDeputy);//加油量
                    params.put("oilAddCostSecond", strOilMoneyDeputy);//加油费
                    params.put("oilCostDiscountSecond", strOilMoneyDiscountsDeputy);//优惠后
                    params.put("photoUrlListSecond", photoDeputyUrls);//副油箱图片

                    params.put("address", locationInfo.getAddress());//地址
                    params.put("positionLon", locationInfo.getLon());//经度
                    params.put("positionLat", locationInfo.getLat());      //纬度
                    params.put("isSkipMileageCheck", isSkipMileageCheck);//跳过里程检测
                    params.put("dataFlag", "2");
                    mPresenter.addOilSubmit(params);
                }
            });
            dialog.onCancelTv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getDialog().dismiss();
                    dialog.cancel();
                }
            });
            return;
        }
        //副油箱加油
        if (resultMain == 0 && resultDeputy == 1) {
            // The main fragment's photo check is not consulted here, because the main tank is not
            // part of this request.
            if (!deputyBoxManageFragment.checkPhotos()) return;
            getDialog().dismiss();
            final CarAddOilRecordBean1 recordBean1 = Storage.getInstance().getOilRecord1();
            float f = 24;
            if (recordBean1 != null && recordBean1.getTime() != 0 && Math.abs(TimeUtils.getTimeSpan(recordBean1.getTime(), System.currentTimeMillis(), TimeConstants.HOUR)) > f) {
                final PubDialog dialogPub = new PubDialog(this);
                dialogPub.show();
                dialogPub.setMessage("暂存数据已超过24小时，加油日期将以当前日期为准。");
                dialogPub.setCancel("取消");
                dialogPub.setCancelCallback(new PubDialog.PubDialogCallback() {
                    @Override
                    public void onConfirmListener() {
                        dialogPub.dismiss();
                    }
                });
                dialogPub.setConfirm("确定");
                dialogPub.setConfirmCallback(new PubDialog.PubDialogCallback() {
                    @Override
                    public void onConfirmListener() {
                        dialogPub.dismiss();
                        //副油箱确认
                        final SubmitAffirmDialog dialog = new SubmitAffirmDialog(AddOilManageActivity4.this);
                        dialog.show();
                        dialog.setMoney(strOilMoneyDeputy);
                        dialog.setMoneyDiscounts(strOilMoneyDiscountsDeputy);
                        dialog.setQuantity(strOilQuantityDeputy);
                        dialog.setCost(strUnitCostDeputy);
                        dialog.setOnConfirmClickListener(new SubmitAffirmDialog.OnConfirmClickListener() {
                            @Override
                            public void onClick() {
                                getDialog("提交中...").show();
                                LocationInfo locationInfo = Storage.getInstance().getLocationInfo();     //定位地址
                                final CarAddOilRecordBean1 recordBean11 = Storage.getInstance().getOilRecord1();
                                String mRecordDate;
                                String mInsertTime;
                                if (recordBean11 != null && recordBean11.getTime() != 0) {
                                    if (Math.abs(TimeUtils.getTimeSpan(recordBean11.getTime(), System.currentTimeMillis(), TimeConstants.HOUR)) > 24) {
                                        mRecordDate = TimeUtils.getNowString(recordDate);
                                        mInsertTime = TimeUtils.getNowString(formatInsert);
                                    } else {
                                        mRecordDate = TimeUtils.millis2String(recordBean11.getTime(), recordDate);
                                        mInsertTime = TimeUtils.millis2String(recordBean11.getTime(), formatInsert);
                                    }
                                } else {
                                    mRecordDate = TimeUtils.getNowString(recordDate);
                                    mInsertTime = TimeUtils.getNowString(formatInsert);
                                }
                                //==============副油箱加油===============
                                String[] photoDeputyUrls = new String[photosDeputy.size()];
                                for (int i = 0; i < photosDeputy.size(); i++) {
                                    photoDeputyUrls[i] = photosDeputy.get(i).getPathUrl();
                                }

                                params = new HttpParams(ApiUrls.ADD_OIL_SUBMIT);
                                params.put("vbiId", carInfoBean.getVbiId());
                                params.put("oilAddTime", mRecordDate);  //加油时间
                                params.put("insertTime", mInsertTime);  //新增日期
                                // Both station ids are sent even when only one tank is filled, so
                                // the unused one may be empty.
                                params.put("oilStation", ownOilStationIdMain);  //主油罐加油站
                                params.put("oilStationSecond", deputyOilStationId);  //副油罐加油站
                                //==============副油箱加油===============
                                params.put("oilAddPerCostSecond", strUnitCostDeputy);//单价  副
                                params.put("oilAddVolumeSecond", strOilQuantityDeputy);//加油量  副
                                params.put("oilAddCostSecond", strOilMoneyDeputy);//加油费 副
                                params.put("oilCostDiscountSecond", strOilMoneyDiscountsDeputy);//优惠后 副
                                params.put("photoUrlListSecond", photoDeputyUrls);//副油箱图片

                                params.put("address", locationInfo.getAddress());//地址
                                params.put("positionLon", locationInfo.getLon());//经度
                                params.put("positionLat", locationInfo.getLat());      //纬度
                                params.put("isSkipMileageCheck", isSkipMileageCheck);//跳过里程检测
                                params.put("dataFlag", "1");
                                mPresenter.addOilSubmit(params);
                            }
                        });
                        dialog.onCancelTv().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getDialog().dismiss();
                                dialog.cancel();
                            }
                        });
                    }
                });
                return;
            }

            //副油箱确认
            final SubmitAffirmDialog dialog = new SubmitAffirmDialog(this);
            dialog.show();
            dialog.setMoney(strOilMoneyDeputy);
            dialog.setMoneyDiscounts(strOilMoneyDiscountsDeputy);
            dialog.setQuantity(strOilQuantityDeputy);
            dialog.setCost(strUnitCostDeputy);
            dialog.setOnConfirmClickListener(new SubmitAffirmDialog.OnConfirmClickListener() {
                @Override
                public void onClick() {
                    getDialog("提交中...").show();
                    LocationInfo locationInfo = Storage.getInstance().getLocationInfo();     //定位地址
                    final CarAddOilRecordBean1 recordBean11 = Storage.getInstance().getOilRecord1();
                    String mRecordDate;
                    String mInsertTime;
                    if (recordBean11 != null && recordBean11.getTime() != 0) {
                        if (Math.abs(TimeUtils.getTimeSpan(recordBean11.getTime(), System.currentTimeMillis(), TimeConstants.HOUR)) > 24) {
                            mRecordDate = TimeUtils.getNowString(recordDate);
                            mInsertTime = TimeUtils.getNowString(formatInsert);
                        } else {
                            mRecordDate = TimeUtils.millis2String(recordBean11.getTime(), recordDate);
                            mInsertTime = TimeUtils.millis2String(recordBean11.getTime(), formatInsert);
                        }
                    } else {
                        mRecordDate = TimeUtils.getNowString(recordDate);
                        mInsertTime = TimeUtils.getNowString(formatInsert);
                    }
                    //==============副油箱加油===============
                    String[] photoDeputyUrls = new String[photosDeputy.size()];
                    for (int i = 0; i < photosDeputy.size(); i++) {
                        photoDeputyUrls[i] = photosDeputy.get(i).getPathUrl();
                    }

                    params = new HttpParams(ApiUrls.ADD_OIL_SUBMIT);
                    params.put("vbiId", carInfoBean.getVbiId());
                    params.put("oilAddTime", mRecordDate);  //加油时间
                    params.put("insertTime", mInsertTime);  //新增日期
                    params.put("oilStation", ownOilStationIdMain);  //主油罐加油站
                    params.put("oilStationSecond", deputyOilStationId);  //副油罐加油站
                    //==============副油箱加油===============
                    params.put("oilAddPerCostSecond", strUnitCostDeputy);//单价  副
                    params.put("oilAddVolumeSecond", strOilQuantityDeputy);//加油量  副
                    params.put("oilAddCostSecond", strOilMoneyDeputy);//加油费 副
                    params.put("oilCostDiscountSecond", strOilMoneyDiscountsDeputy);//优惠后 副
                    params.put("photoUrlListSecond", photoDeputyUrls);//副油箱图片

                    params.put("address", locationInfo.getAddress());//地址
                    params.put("positionLon", locationInfo.getLon());//经度
                    params.put("positionLat", locationInfo.getLat());      //纬度
                    params.put("isSkipMileageCheck", isSkipMileageCheck);//跳过里程检测
                    params.put("dataFlag", "1");
                    mPresenter.addOilSubmit(params);
                }
            });
            dialog.onCancelTv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getDialog().dismiss();
                    dialog.cancel();
                }
            });
            return;
        }
        //只有主油箱加油
        if (resultMain == 1 && resultDeputy == 0) {

            // Only the main fragment's photo check applies here.
            if (!mainBoxManageFragment.checkPhotos()) return;
            getDialog().dismiss();
            final CarAddOilRecordBean1 recordBean1 = Storage.getInstance().getOilRecord1();
            float f = 24;
            if (recordBean1 != null && recordBean1.getTime() != 0 && Math.abs(TimeUtils.getTimeSpan(recordBean1.getTime(), System.currentTimeMillis(), TimeConstants.HOUR)) > f) {
                final PubDialog dialogPub = new PubDialog(this);
                dialogPub.show();
                dialogPub.setMessage("暂存数据已超过24小时，加油日期将以当前日期为准。");
                dialogPub.setCancel("取消");
                dialogPub.setCancelCallback(new PubDialog.PubDialogCallback() {
                    @Override
                    public void onConfirmListener() {
                        dialogPub.dismiss();
                    }
                });
                dialogPub.setConfirm("确定");
                dialogPub.setConfirmCallback(new PubDialog.PubDialogCallback() {
                    @Override
                    public void onConfirmListener() {
                        dialogPub.dismiss();
                        //主油箱确认
                        final SubmitAffirmDialog dialog = new SubmitAffirmDialog(AddOilManageActivity4.this);
                        dialog.show();
                        dialog.setMoney(strOilMoneyMain);
                        dialog.setMoneyDiscounts(strOilMoneyDiscountsMain);
                        dialog.setQuantity(strOilQuantityMain);
                        dialog.setCost(strUnitCostMain);
                        dialog.setOnConfirmClickListener(new SubmitAffirmDialog.OnConfirmClickListener() {
                            @Override
                            public void onClick() {
                                getDialog("提交中...").show();
                                LocationInfo locationInfo = Storage.getInstance().getLocationInfo();     //定位地址
                                final CarAddOilRecordBean1 recordBean11 = Storage.getInstance().getOilRecord1();
                                String mRecordDate;
                                String mInsertTime;
                                if (recordBean11 != null && recordBean11.getTime() != 0) {
                                    if (Math.abs(TimeUtils.getTimeSpan(recordBean11.getTime(), System.currentTimeMillis(), TimeConstants.HOUR)) > 24) {
                                        mRecordDate = TimeUtils.getNowString(recordDate);
                                        mInsertTime = TimeUtils.getNowString(formatInsert);
                                    } else {
                                        mRecordDate = TimeUtils.millis2String(recordBean11.getTime(), recordDate);
                                        mInsertTime = TimeUtils.millis2String(recordBean11.getTime(), formatInsert);
                                    }
                                } else {
                                    mRecordDate = TimeUtils.getNowString(recordDate);
                                    mInsertTime = TimeUtils.getNowString(formatInsert);
                                }
                                //==============主油箱加油===============
                                String[] photoUrls = new String[photosMain.size()];
                                for (int i = 0; i < photosMain.size(); i++) {
                                    photoUrls[i] = photosMain.get(i).getPathUrl();
                                }

                                params = new HttpParams(ApiUrls.ADD_OIL_SUBMIT);
                                params.put("vbiId", carInfoBean.getVbiId());
                                params.put("oilAddTime", mRecordDate);  //加油时间
                                params.put("insertTime", mInsertTime);  //新增日期
                                params.put("oilStation", ownOilStationIdMain);  //主油罐加油站
                                params.put("oilStationSecond", deputyOilStationId);  //副油罐加油站
                                //==============主油箱加油===============
                                if (needMile) params.put("mileage", strNowMileMain);//总里程
                                params.put("isShutMileageInput", "" + !needMile);
                                params.put("oilAddPerCost", strUnitCostMain);//单价
                                params.put("oilAddVolume", strOilQuantityMain);//加油量
                                params.put("oilAddCost", strOilMoneyMain);//加油费
                                params.put("oilCostDiscount", strOilMoneyDiscountsMain);//优惠后
                                params.put("photoUrlList", photoUrls);//图片

                                params.put("address", locationInfo.getAddress());//地址
                                params.put("positionLon", locationInfo.getLon());//经度
                                params.put("positionLat", locationInfo.getLat());      //纬度
                                params.put("isSkipMileageCheck", isSkipMileageCheck);//跳过里程检测
                                params.put("dataFlag", "0");
                                mPresenter.addOilSubmit(params);
                            }
                        });
                        dialog.onCancelTv().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getDialog().dismiss();
                                dialog.cancel();
                            }
                        });
                    }
                });
                return;
            }

            //主油箱确认
            final SubmitAffirmDialog dialog = new SubmitAffirmDialog(this);
            dialog.show();
            dialog.setMoney(strOilMoneyMain);
            dialog.setMoneyDiscounts(strOilMoneyDiscountsMain);
            dialog.setQuantity(strOilQuantityMain);
            dialog.setCost(strUnitCostMain);
            dialog.setOnConfirmClickListener(new SubmitAffirmDialog.OnConfirmClickListener() {
                @Override
                public void onClick() {
                    getDialog("提交中...").show();
                    LocationInfo locationInfo = Storage.getInstance().getLocationInfo();     //定位地址
                    final CarAddOilRecordBean1 recordBean11 = Storage.getInstance().getOilRecord1();
                    String mRecordDate;
                    String mInsertTime;
                    if (recordBean11 != null && recordBean11.getTime() != 0) {
                        if (Math.abs(TimeUtils.getTimeSpan(recordBean11.getTime(), System.currentTimeMillis(), TimeConstants.HOUR)) > 24) {
                            mRecordDate = TimeUtils.getNowString(recordDate);
                            mInsertTime = TimeUtils.getNowString(formatInsert);
                        } else {
                            mRecordDate = TimeUtils.millis2String(recordBean11.getTime(), recordDate);
                            mInsertTime = TimeUtils.millis2String(recordBean11.getTime(), formatInsert);
                        }
                    } else {
                        mRecordDate = TimeUtils.getNowString(recordDate);
                        mInsertTime = TimeUtils.getNowString(formatInsert);
                    }
                    //==============主油箱加油===============
                    String[] photoUrls = new String[photosMain.size()];
                    for (int i = 0; i < photosMain.size(); i++) {
                        photoUrls[i] = photosMain.get(i).getPathUrl();
                    }

                    params = new HttpParams(ApiUrls.ADD_OIL_SUBMIT);
                    params.put("vbiId", carInfoBean.getVbiId());
                    params.put("oilAddTime", mRecordDate);  //加油时间
                    params.put("insertTime", mInsertTime);  //新增日期
                    params.put("oilStation", ownOilStationIdMain);  //主油罐加油站
                    params.put("oilStationSecond", deputyOilStationId);  //副油罐加油站
                    //==============主油箱加油===============
                    if (needMile) params.put("mileage", strNowMileMain);//总里程
                    params.put("isShutMileageInput", "" + !needMile);
                    params.put("oilAddPerCost", strUnitCostMain);//单价
                    params.put("oilAddVolume", strOilQuantityMain);//加油量
                    params.put("oilAddCost", strOilMoneyMain);//加油费
                    params.put("oilCostDiscount", strOilMoneyDiscountsMain);//优惠后
                    params.put("photoUrlList", photoUrls);//图片

                    params.put("address", locationInfo.getAddress());//地址
                    params.put("positionLon", locationInfo.getLon());//经度
                    params.put("positionLat", locationInfo.getLat());      //纬度
                    params.put("isSkipMileageCheck", isSkipMileageCheck);//跳过里程检测
                    params.put("dataFlag", "0");
                    mPresenter.addOilSubmit(params);
                }
            });
            dialog.onCancelTv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getDialog().dismiss();
                    dialog.cancel();
                }
            });
        } else {
            getDialog().dismiss();
            ToastUtils.show("请填写完资料后再提交!");
        }
    }


    /**
     * Dismisses the loading dialog and stores the form through onKeepRecord, which also restamps
     * the draft with the current time. The message prefix then picks the follow-up. "125" and
     * "202198" open a prompt whose confirm resends params with a flag added.
     * "codeRefuelSubmitError" opens the failure notice with the remaining text. An empty or
     * unmatched message ends after the dismiss and the save.
     */
    @Override
    public void showError(String msg) {
        getDialog().dismiss();
        onKeepRecord();
        if (StringUtils.isEmpty(msg)) {
            return;
        }

        // The text after the "125" prefix is shown. Confirming sets isSkipMileageCheck for this
        // and every later request, and resends the stored params with that flag true. Nothing is
        // resent while params is still null.
        if (msg.startsWith("125")) {
            PubDialog dialog = new PubDialog(this);
            dialog.setTitle("提示");
            dialog.setMessage("" + msg.substring("125".length()));
            dialog.setCancel("去修改");
            dialog.setConfirm("提交");
            dialog.setConfirmCallback(() -> {
                dialog.dismiss();
                if (params != null) {
                    getDialog("提交中...").show();
                    isSkipMileageCheck = true;
                    params.put("isSkipMileageCheck", true);
                    MLog.e("===跳过了里程检测  继续提交===");
                    mPresenter.addOilSubmit(params);
                }
            });
            dialog.show();
        } else if (msg.startsWith("202198")) {
            PubDialog dialog = new PubDialog(this);
            dialog.setTitle("提示");
            dialog.setMessage("" + msg.replace("202198", ""));
            dialog.setCancel("去修改");
            dialog.setConfirm("提交");
            dialog.setConfirmCallback(() -> {
                dialog.dismiss();
                checkOilThreshold = false;
                if (params != null) {
                    getDialog("提交中...").show();
                    params.put("checkOilThreshold", checkOilThreshold);
                    MLog.e("===跳过了油耗检测  继续提交===");
                    mPresenter.addOilSubmit(params);
                }
            });
            dialog.show();
        } else if (msg.startsWith("codeRefuelSubmitError")) {
            dialogSubmitTip(false, msg.substring("codeRefuelSubmitError".length()));
        }
    }

    @Override
    public void showResult(Object object) {

    }

    /**
     * Dispatches on the tag the presenter attaches to each result. Each cast assumes the payload
     * type that its tag carries.
     */
    @Override
    public void showResult(Object object, String tag) {
        // OCR result for a meter photo. The camera file is deleted first, whatever the outcome.
        // The recognised values then go to the fragment of the visible tab. The failure dialog
        // opens instead when the list is empty, its first item is null, or both cost and unit
        // price are blank.
        if (TextUtils.equals(tag, "uploadFileForAppearanceOCR")) {
            if (!StringUtils.isEmpty(systemCameraPath)) {//删除多余图片
                try {
                    MLog.e("删除图片=" + systemCameraPath);
                    FileUtils.delete(systemCameraPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                // Unchecked cast. A payload of another shape fails inside this try and is reported
                // as failed recognition.
                List<UploadOcrBean> list = (List<UploadOcrBean>) object;
                if (list == null || list.size() == 0 || list.get(0) == null) {
                    showOcrDialogs();
                    return;
                }
                UploadOcrBean mBean = list.get(0);
                // Either cost or unit price is enough to accept the result; a cost with a blank
                // unit price still passes.
                if (StringUtils.isEmpty(mBean.getOilAddCost()) && StringUtils.isEmpty(mBean.getOilAddPerCost())) {
                    showOcrDialogs();
                    return;
                }
                //==============主油箱加油===============
                if (pageInde == 0) {
                    if (mainBoxManageFragment != null) {
                        mainBoxManageFragment.setOcrValue(mBean);
                    }
                } else if (pageInde == 1) {
                    //==============副油箱加油===============
                    if (deputyBoxManageFragment != null) {
                        deputyBoxManageFragment.setOcrValue(mBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                showOcrDialogs();
            }
        } else if (TextUtils.equals(tag, ApiUrls.ADD_OIL_PHOTO_TYPE)) {//加油图片类型
            //类型
            List mPhotoTypeBe = (List) object;
            if (CollectionUtils.isNotEmpty(mPhotoTypeBe)) {
                if (mainBoxManageFragment != null) {
                    mainBoxManageFragment.setPhotoTypeList(mPhotoTypeBe);
                }
                if (deputyBoxManageFragment != null) {
                    deputyBoxManageFragment.setPhotoTypeList(mPhotoTypeBe);
                }
            }
        } else if ("codeCarList".equals(tag)) {
            List<CarInfoBean> list = (List<CarInfoBean>) object;
            if (list == null) {
                dialogCar.setData(null);
                return;
            }
            dialogCar.setData((List<T>) list);
            for (int i = 0; i < list.size(); i++) {
                // A current vehicle without a vbiId matches no row, so nothing is preselected.
                if (carInfoBean.getVbiId() != null && carInfoBean.getVbiId().equals(list.get(i).getVbiId())) {
                    dialogCar.setSelectPosition(i);
                    break;
                }
            }
            if (autoShowDialogCar && !dialogCar.isShowing()) {
                dialogCar.show();
            }
        } else if ("codeGetAllVehList".equals(tag) || "codeGetAllVehListSearch".equals(tag)) {
            List<DriverAllVehListBean> list = (List<DriverAllVehListBean>) object;
            if (list == null) {
                dialogCar.setData(null);
                return;
            }
            dialogCar.setData((List<T>) list);
            for (int i = 0; i < list.size(); i++) {
                if (carInfoBean.getVbiId() != null && carInfoBean.getVbiId().equals(list.get(i).getVbiId())) {
                    dialogCar.setSelectPosition(i);
                    break;
                }
            }
            if (autoShowDialogCar && !dialogCar.isShowing()) {
                dialogCar.show();
            }
        } else if ("codeGetLastVehOilDetail".equals(tag)) {
            List<LastVehOilDetailBean> list = (List<LastVehOilDetailBean>) object;
            if (list == null || list.size() == 0) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    // The last mileage is parsed as a number and truncated to an int. An empty
                    // value gives 0, which lets any positive new mileage pass.
                    portMile = StringUtils.isEmpty(list.get(0).getMileage()) ? 0 : (int) Double.parseDouble(list.get(0).getMileage());

                    //上次加油车单价
                    double diesel = 0;
                    // A blank unit price leaves 0, and that 0 is still passed on to the fragment.
                    if (!StringUtils.isEmpty(list.get(0).getOilAddPerCost())) {
                        diesel = Double.parseDouble(list.get(0).getOilAddPerCost());
                    }
                    //==============设置主油箱加油===============
                    MainBoxManageFragment frag = (MainBoxManageFragment) fragments.get(0);
                    frag.setEtNowMile(portMile);
                    // The server's odometer flag sets the main fragment's mileage switch, which
                    // onSubmit later reads back as needMile.
                    frag.setMileCheck(list.get(0).isHasOdometer());
                    frag.setEtUnitCost(diesel);
                } else if (i == 1) {
                    //上次加油车单价
                    double diesel = 0;
                    if (!StringUtils.isEmpty(list.get(1).getOilAddPerCost())) {
                        diesel = Double.parseDouble(list.get(1).getOilAddPerCost());
                    }
                    //==============设置副油箱加油===============
                    DeputyBoxManageFragment deputyFragment = (DeputyBoxManageFragment) fragments.get(1);
                    deputyFragment.setEtUnitCost(diesel);
                }
            }
        } else if ("codeRefuelSubmit".equals(tag)) {
            dialogSubmitTip(true, null);
            getDialog().dismiss();
            Storage.getInstance().setOilRecord1("");
            EventBusUtils.post(-1140, "");
        } else if (TextUtils.equals(tag, ApiUrls.OIL_CHANGE_DESC)) {//获取换油提示信息
            if (object instanceof SingleStringBean) {
                String desc = ((SingleStringBean) object).getDesc();
                if (mainBoxManageFragment != null) {
                    mainBoxManageFragment.setDesc(desc);
                }
                if (deputyBoxManageFragment != null) {
                    deputyBoxManageFragment.setDesc(desc);
                }
            }
        }
    }

    /**
     * Builds both fragments, restores the vehicle from a stored draft and starts location. It then
     * shows the vehicle label, fetches the last refuel details and the vehicle list, and asks for
     * the oil-change text and the photo types. The draft is applied before the label and the
     * last-detail request, so both use the draft's vehicle rather than the one passed in the
     * intent.
     */
    @Override
    protected void isStart() {
        //初始化界面
        fragments = new ArrayList<>();
        mainBoxManageFragment = MainBoxManageFragment.getInstance();
        fragments.add(mainBoxManageFragment);
        deputyBoxManageFragment = DeputyBoxManageFragment.getInstance();
        fragments.add(deputyBoxManageFragment);
        // Adds both fragments to fl_layout with index 0 visible. Later switches call
        // FragmentUtils.showHide over this same list.
        FragmentUtils.add(getSupportFragmentManager(), fragments, R.id.fl_layout, 0);
        pageInde = 0;
        changeTab(0);

        //获取上次暂存的数据
        CarAddOilRecordBean1 recordBean = Storage.getInstance().getOilRecord1();
        // Only the draft's vehicle identity is applied here. Its other stored values are not
        // copied into the fragments by this method.
        if (recordBean != null) {
            checkRecord(recordBean);
        }
        //定位
        locationUtil();

        // Label rule: the inner number and the plate as "inner(plate)", otherwise whichever of the
        // two is present, otherwise empty. For example, inner "A12" with plate "B34" gives
        // "A12(B34)".
        if (!StringUtils.isEmpty(carInfoBean.getProjectInnerNo()) && !StringUtils.isEmpty(carInfoBean.getVehLicense())) {
            tvPlate.setText(carInfoBean.getProjectInnerNo() + "(" + carInfoBean.getVehLicense() + ")");
        } else if (!StringUtils.isEmpty(carInfoBean.getProjectInnerNo())) {
            tvPlate.setText(carInfoBean.getProjectInnerNo());
        } else if (!StringUtils.isEmpty(carInfoBean.getVehLicense())) {
            tvPlate.setText(carInfoBean.getVehLicense());
        } else {
            tvPlate.setText("");
        }

        // Last details are fetched only for a vehicle with a vbiId. loadCount restarts at 0, so
        // this first request brings it to 1.
        if (carInfoBean != null && !StringUtils.isEmpty(carInfoBean.getVbiId())) {
            loadCount = 0;
            getLastVehOilDetail();
        }
        // The picker is created before either list request is sent, because the list handlers in
        // showResult call dialogCar directly.
        initCarDialog();
        if (PermissionCodeUtils.checkRoleCode("10001")) {
            getAllVehList();
        } else {
            getData();
        }
        //获取换油描述
        mPresenter.getOilChangeDesc(ApiUrls.OIL_CHANGE_DESC);
        //获取加油图片类型
        mPresenter.getAddOilPhotoType(ApiUrls.ADD_OIL_PHOTO_TYPE);
    }

    /**
     * Takes the vehicle from the "bean" intent extra, or an empty CarInfoBean when there is none,
     * so later code that reads carInfoBean getters has an object to read. It also creates the two
     * date formats and the route helper, and fills the operator label.
     */
    @Override
    protected void initEventAndData() {
        if (getIntent() != null && getIntent().getSerializableExtra("bean") != null) {
            carInfoBean = (CarInfoBean) getIntent().getSerializableExtra("bean");
        }
        if (carInfoBean == null) {
            carInfoBean = new CarInfoBean();
        }
        recordDate = new SimpleDateFormat("yyyy-MM-dd");
        formatInsert = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        LoginBean loginBean = Storage.getInstance().getLoginInfo();
        // The operator label prefers the employer name, then the nickname, then empty text.
        if (!StringUtils.isEmpty(loginBean.getEmployerName())) {
            tvOperator.setText(loginBean.getEmployerName());
        } else if (!StringUtils.isEmpty(loginBean.getNickName())) {
            tvOperator.setText(loginBean.getNickName());
        } else {
            tvOperator.setText("");
        }

        personnelRouterHelper = new PersonnelRouterHelper();
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_oil_manage4;
    }

    /**
     * Camera callback. The path is kept so the original file can be deleted after OCR, then the
     * photo is compressed and uploaded.
     */
    @Override
    protected void getSystemCameraPhotoSuccess(String path) {
        systemCameraPath = path;
        handlePhotos(path);
    }

    /**
     * Starts OCR of a meter photo. A connection is needed because the photo is uploaded for
     * recognition straight after capture.
     */
    @OnClick({4007})
    void appearanceOcr() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.show("当前无网络，无法使用此功能!");
            return;
        }
        takeSystemPhoto();
    }

    /**
     * Compresses the photo with LuBanUtils. It then uploads the compressed file as a multipart
     * part with type 6, the operator name and the last stored address, tagged
     * "uploadFileForAppearanceOCR" so the result reaches the OCR branch of showResult. An empty
     * path stops with a toast before compression.
     */
    private void handlePhotos(String path) {
        if (StringUtils.isEmpty(path)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        getDialog(getString(R.string.dialog_compress)).show();
        LuBanUtils.getInstance().compress(atys, path, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }

            @Override
            public void onSuccess(File file) {
                getDialog().dismiss();
                // A null file or an empty path stops here, before any upload.
                if (file == null || StringUtils.isEmpty(file.getPath())) {
                    ToastUtils.show("压缩图片为空!");
                    getDialog().dismiss();
                    return;
                }
                MultipartBody.Part part = FileUtil.file2Part(file);
                LoginBean bean = Storage.getInstance().getLoginInfo();
                // Same name rule as the operator label: the employer name when present, otherwise
                // the nickname.
                String empName;
                if (StringUtils.isEmpty(bean.getEmployerName())) {
                    empName = bean.getNickName();
                } else {
                    empName = bean.getEmployerName();
                }
                // The address comes from the last fix stored by the location listener.
                String address = Storage.getInstance().getLocationInfo().getAddress();
                //上传外观
                mPresenter.uploadFileForOCR(part, 6, empName, address, "uploadFileForAppearanceOCR");
            }
        });
    }

    /**
     * Ordinary vehicle list with an empty keyword. getDatas below sends the picker's search text
     * through a separate presenter call.
     */
    private void getData() {
        HttpParams params = new HttpParams(ApiUrls.VEH_LIST);
        params.put("keywordsExtend", "");
        params.put("isShowNoTerminal", true);
        params.put("onlyWithBasenfo", true);
        mPresenter.getVehList(params);
    }

    private void getDatas(String keywords) {
        HttpParams params = new HttpParams(ApiUrls.VEH_LIST);
        params.put("keywordsExtend", keywords);
        params.put("isShowNoTerminal", true);
        params.put("onlyWithBasenfo", true);
        mPresenter.getVehLists(params);
    }

    /**
     * Configures the picker for a single choice, with no confirm button and with a search box.
     * Search text goes to the all-vehicle or the ordinary list according to role code 10001, the
     * same split used in onSelectCar and isStart.
     */
    private void initCarDialog() {
        dialogCar = new MySelectDialog<T>(this);
        dialogCar.setEtHintText("请输入车牌号/资产编号/出厂编号/司机姓名");
        dialogCar.setMultipleChoice(false);
        dialogCar.setShowConfirm(false);
        dialogCar.setSearchShow(true);
        dialogCar.setOnSearchListener(new MySelectDialog.OnSearchListener() {
            @Override
            public void onTextChanged(String etMsg) {
                if (PermissionCodeUtils.checkRoleCode("10001")) {
                    getAllVehList1(etMsg);
                } else {
                    getDatas(etMsg);
                }
            }
        });
        // A picked row's fields are copied into the existing carInfoBean rather than replacing it.
        // The label is then refreshed and the last refuel details are reloaded for the new
        // vehicle. Rows of any other type are ignored.
        dialogCar.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List datas, int position) {
                if (datas.get(position) instanceof CarInfoBean) {
                    CarInfoBean bean = (CarInfoBean) datas.get(position);
                    carInfoBean.setVbiId(bean.getVbiId());
                    carInfoBean.setVehLicense(bean.getVehLicense());
                    carInfoBean.setProjectInnerNo(bean.getProjectInnerNo());
                    carInfoBean.setVehClassName(bean.getVehClassName());
                    carInfoBean.setVtiName(bean.getVtiName());
                    if (!StringUtils.isEmpty(bean.getProjectInnerNo()) && !StringUtils.isEmpty(bean.getVehLicense())) {
                        tvPlate.setText(bean.getProjectInnerNo() + "(" + bean.getVehLicense() + ")");
                    } else if (!StringUtils.isEmpty(bean.getProjectInnerNo())) {
                        tvPlate.setText(bean.getProjectInnerNo());
                    } else if (!StringUtils.isEmpty(bean.getVehLicense())) {
                        tvPlate.setText(bean.getVehLicense());
                    } else {
                        tvPlate.setText("");
                    }
                    carInfoBean.setVbiId(bean.getVbiId());
                    getLastVehOilDetail();
                } else if (datas.get(position) instanceof DriverAllVehListBean) {
                    DriverAllVehListBean bean = (DriverAllVehListBean) datas.get(position);
                    carInfoBean.setVbiId(bean.getVbiId());
                    carInfoBean.setVehLicense(bean.getVehLicense());
                    carInfoBean.setProjectInnerNo(bean.getProjectInnerNo());
                    carInfoBean.setVehClassName(bean.getVehClassName());
                    carInfoBean.setVtiName(bean.getVtiName());
                    if (!StringUtils.isEmpty(bean.getProjectInnerNo()) && !StringUtils.isEmpty(bean.getVehLicense())) {
                        tvPlate.setText(bean.getProjectInnerNo() + "(" + bean.getVehLicense() + ")");
                    } else if (!StringUtils.isEmpty(bean.getProjectInnerNo())) {
                        tvPlate.setText(bean.getProjectInnerNo());
                    } else if (!StringUtils.isEmpty(bean.getVehLicense())) {
                        tvPlate.setText(bean.getVehLicense());
                    } else {
                        tvPlate.setText("");
                    }
                    carInfoBean.setVbiId(bean.getVbiId());
                    getLastVehOilDetail();
                }
            }
        });
    }

    /**
     * All-vehicle list without a keyword; getAllVehList1 below is the search version.
     */
    private void getAllVehList() {
        HttpParams params = new HttpParams(ApiUrls.ALL_VEH_LIST);
        params.put("isShowNoTerminal", true);
        mPresenter.getAllVehList(params);
    }

    private void getAllVehList1(String keywords) {
        HttpParams params = new HttpParams(ApiUrls.ALL_VEH_LIST);
        params.put("keywordsExtend", keywords);
        params.put("isShowNoTerminal", true);
        mPresenter.getAllVehList1(params);
    }

    /**
     * Each call is counted in loadCount and asks for the last refuel record of carInfoBean's
     * current vbiId.
     */
    private void getLastVehOilDetail() {
        loadCount++;
        HttpParams params = new HttpParams(ApiUrls.LAST_VEH_OIL_DETAIL);
        params.put("vbiId", carInfoBean.getVbiId());
        mPresenter.getLastVehOilDetail(params);
    }

    public int getLoadCount() {
        return loadCount;
    }

    /**
     * Position 0 highlights the main tab and any other value highlights the deputy tab. Only text
     * colours and backgrounds change; the visible fragment is switched by the callers.
     */
    private void changeTab(int position) {
        if (position == 0) {
            //主油箱加油
            tvTypeCar.setTextColor(getResources().getColor(R.color.white));
            tvTypeCar.setBackground(getResources().getDrawable(R.drawable.common_bg_main_color_stroke_dadada_1_left_radius_10));
            tvTypedeputy.setTextColor(getResources().getColor(R.color.base_color_333333));
            tvTypedeputy.setBackground(getResources().getDrawable(R.drawable.common_bg_white_stroke_dadada_1_right_10));
        } else {
            //副油箱加油
            tvTypeCar.setTextColor(getResources().getColor(R.color.base_color_333333));
            tvTypeCar.setBackground(getResources().getDrawable(R.drawable.common_bg_white_stroke_dadada_1_right_10));
            tvTypedeputy.setTextColor(getResources().getColor(R.color.white));
            tvTypedeputy.setBackground(getResources().getDrawable(R.drawable.common_bg_main_color_stroke_dadada_1_left_radius_10));
        }
    }

    /**
     * 保存加油
     */
    private void onKeepRecord() {
        //=============主油箱加油==============
        if (mainBoxManageFragment != null) {
            // Each fragment's values are re-read only when that fragment exists; otherwise the
            // previous snapshot is what gets stored.
            strNowMileMain = mainBoxManageFragment.getStrNowMile();    //车辆里程
            needMile = mainBoxManageFragment.isMileCheck();
            strOilMoneyMain = mainBoxManageFragment.getStrOilMoney();
            strOilMoneyDiscountsMain = mainBoxManageFragment.getStrOilMoneyDiscounts();
            strUnitCostMain = mainBoxManageFragment.getStrUnitCost();
            strOilQuantityMain = mainBoxManageFragment.getStrOilQuantity();
            photosMain = mainBoxManageFragment.getSelectList();
            ownOilStationIdMain = mainBoxManageFragment.getOilStateId();
            ownOilStationTitleMain = mainBoxManageFragment.getOilStateTitle();
        }
        //=============副油箱加油==============
        if (deputyBoxManageFragment != null) {
            strOilMoneyDeputy = deputyBoxManageFragment.getStrOilMoney();
            strOilMoneyDiscountsDeputy = deputyBoxManageFragment.getStrOilMoneyDiscounts();
            strUnitCostDeputy = deputyBoxManageFragment.getStrUnitCost();
            strOilQuantityDeputy = deputyBoxManageFragment.getStrOilQuantity();
            photosDeputy = deputyBoxManageFragment.getSelectList();
            deputyOilStationId = deputyBoxManageFragment.getOilStateId();
            deputyOilStationTitle = deputyBoxManageFragment.getOilStateTitle();
        }

        // The draft keeps the vehicle identity, both tanks' inputs and the station titles, stamped
        // with the current time. That stamp drives the 24-hour date rule on submit, and it is
        // renewed on every save, including the save in showError.
        CarAddOilRecordBean1 bean = new CarAddOilRecordBean1();
        bean.setVbiId(carInfoBean.getVbiId());
        bean.setPlate(carInfoBean.getVehLicense());
        bean.setCarNo(carInfoBean.getProjectInnerNo());
        bean.setCarType(carInfoBean.getVehClassName());
        bean.setCarNumber(carInfoBean.getVtiName());
        bean.setTime(System.currentTimeMillis());
        //=============主油箱加油==============
        bean.setMile(strNowMileMain);
        bean.setCheckMile(needMile);
        bean.setOilMoney(strOilMoneyMain);
        bean.setOilMoneyDiscounts(strOilMoneyDiscountsMain);
        bean.setUnitCost(strUnitCostMain);
        bean.setOilQuantity(strOilQuantityMain);
        bean.setPhotos(photosMain);
        bean.setOwnOilStationId(ownOilStationIdMain);
        bean.setOwnOilStationTitle(ownOilStationTitleMain);
        //=============副油箱加油==============
        bean.setOilMoneyDeputy(strOilMoneyDeputy);
        bean.setOilMoneyDiscountsDeputy(strOilMoneyDiscountsDeputy);
        bean.setUnitCostDeputy(strUnitCostDeputy);
        bean.setOilQuantityDeputy(strOilQuantityDeputy);
        bean.setPhotosDeputy(photosDeputy);
        bean.setDeputyOilStationId(deputyOilStationId);
        bean.setDeputyOilStationTitle(deputyOilStationTitle);
        // Serialised with fastjson and stored as a single string, replacing any earlier draft.
        Storage.getInstance().setOilRecord1(JSON.toJSONString(bean));
    }

    /**
     * Exposes the previous refuel mileage, 0 until the last-detail response has set it.
     */
    public int getPortMile() {
        return portMile;
    }

    /**
     * The main tank counts as started when mileage is typed with the switch on, or when money,
     * discounted money, quantity or a photo is present; full validation then decides between 1 and
     * 2. A unit price alone does not start it, so a form holding only a price returns 0.
     */
    private int checkCar() {
        //=============主油箱加油==============
        if (!StringUtils.isEmpty(strNowMileMain) && needMile) {
            return checkCarOil() ? 1 : 2;
        } else if (!StringUtils.isEmpty(strOilMoneyMain)) {
            return checkCarOil() ? 1 : 2;
        } else if (!StringUtils.isEmpty(strOilMoneyDiscountsMain)) {
            return checkCarOil() ? 1 : 2;
        } else if (!StringUtils.isEmpty(strOilQuantityMain)) {
            return checkCarOil() ? 1 : 2;
        } else if (photosMain != null && photosMain.size() > 0) {
            return checkCarOil() ? 1 : 2;
        }
        return 0;
    }

    /**
     * Validates the main tank in this order: mileage when needed, mileage against the previous
     * refuel, money, discounted money, unit price, quantity, photos. It stops at the first
     * failure, dismisses the loading dialog, tells the user and returns false. Values are read
     * with Double.parseDouble, so each must be numeric text.
     */
    private boolean checkCarOil() {
        //里程
        if (needMile && StringUtils.isEmpty(strNowMileMain)) {
            getDialog().dismiss();
            ToastUtils.show("车辆里程不能为空!");
            return false;
        }
        // Parsed only when needMile is true, so a blank mileage with the switch off is never
        // parsed.
        if (needMile && Double.parseDouble(strNowMileMain) <= 0) {
            getDialog().dismiss();
            showMessageDialog("车辆里程不能为0!");
            return false;
        }
        // Example: with portMile 12000, a mileage of 12050 passes and latches isLegalMile, while
        // 12000 or 11950 opens the prompt below. With the switch off, the flag latches true
        // without any comparison.
        if (!isLegalMile) {
            if (needMile && portMile < Double.parseDouble(strNowMileMain)) {
                isLegalMile = true;
            } else {
                if (needMile) {
                    isLegalMile = false;
                    getDialog().dismiss();
                    PubDialog dialog = new PubDialog(this);
                    dialog.show();
                    dialog.setTitle("提示");
                    dialog.setMessage("当前总里程小于等于上次加油里程");
                    dialog.setCancel("确认");
                    // The button labelled as confirmation sits in the cancel slot. It accepts the
                    // lower mileage, marks requests to skip the server mileage check and runs
                    // onSubmit again, which now passes this step because isLegalMile is true.
                    dialog.setCancelCallback(() -> {
                        dialog.dismiss();
                        isLegalMile = true;
                        isSkipMileageCheck = true;
                        onSubmit();
                    });
                    dialog.setConfirm("去修改");
                    // "Go change" returns to the main tab if the deputy tab is showing, then
                    // clears the mileage input and gives it focus.
                    dialog.setConfirmCallback(() -> {
                        dialog.dismiss();
                        if (pageInde == 1) {
                            pageInde = 0;
                            changeTab(0);
                            FragmentUtils.showHide(fragments.get(0), fragments);
                        }
                        final MainBoxManageFragment mFragment = (MainBoxManageFragment) fragments.get(0);
                        if (mFragment != null && mFragment.getEtNowMile() != null) {
                            mFragment.getEtNowMile().setText("");
                            mFragment.getEtNowMile().setFocusable(true);
                            mFragment.getEtNowMile().setFocusableInTouchMode(true);
                            mFragment.getEtNowMile().requestFocus();
                        }
                    });
                    return false;
                } else {
                    isLegalMile = true;
                }
            }
        }
        //油金额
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
        //优惠后金额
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
        //单价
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
        //加油量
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
        //图片
        if (photosMain == null) {
            getDialog().dismiss();
            ToastUtils.show("主油箱图片不能为空!");
            return false;
        }
        // At least three photos are required per tank; two selected photos fail here.
        if (photosMain.size() < 3) {
            getDialog().dismiss();
            ToastUtils.show("主油箱图片不能少于三张!");
            return false;
        }
        return true;
    }

    /**
     * Same 0/1/2 result as checkCar, for the deputy tank. It is started by money, discounted
     * money, quantity or photos; there is no mileage and a unit price alone does not start it.
     */
    private int checkDeputy() {
        //=============副油箱加油==============
        if (!StringUtils.isEmpty(strOilMoneyDeputy)) {
            return checkCarOilDeputy() ? 1 : 2;
        } else if (!StringUtils.isEmpty(strOilMoneyDiscountsDeputy)) {
            return checkCarOilDeputy() ? 1 : 2;
        } else if (!StringUtils.isEmpty(strOilQuantityDeputy)) {
            return checkCarOilDeputy() ? 1 : 2;
        } else if (CollectionUtils.isNotEmpty(photosDeputy)) {
            return checkCarOilDeputy() ? 1 : 2;
        }
        return 0;
    }

    /**
     * Same checks and order as the main tank without the mileage steps, using the deputy snapshots
     * and deputy messages.
     */
    private boolean checkCarOilDeputy() {
        //油金额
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
        //优惠后金额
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
        //单价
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
        //加油量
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
        //图片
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
     * Copies only the vehicle identity from a draft into carInfoBean, overriding the vehicle
     * passed in the intent.
     */
    private void checkRecord(CarAddOilRecordBean1 recordBean) {
        carInfoBean.setVbiId(recordBean.getVbiId());
        carInfoBean.setVehLicense(recordBean.getPlate());
        carInfoBean.setProjectInnerNo(recordBean.getCarNo());
        carInfoBean.setVehClassName(recordBean.getCarType());
        carInfoBean.setVtiName(recordBean.getCarNumber());
    }

    /**
     * On success, confirming opens the single-vehicle refuel list for the current vehicle and
     * closes this screen, but only when a vbiId is known. On failure it shows the server text plus
     * a note that the data stays stored for 24 hours, and confirming only closes the dialog.
     */
    private void dialogSubmitTip(boolean isSubmitSuccess, String tip) {
        final PubDialog dialog = new PubDialog(this, true);
        dialog.show();
        if (isSubmitSuccess) {
            dialog.setMessage("加油上报提交成功!");
        } else {
            dialog.setTitle("提交失败");
            dialog.setMessage(tip + "！加油数据已暂存，信息状态保存24小时，请及时提交。");
        }
        dialog.setConfirm("确定");
        dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                dialog.dismiss();
                if (isSubmitSuccess && carInfoBean != null && !StringUtils.isEmpty(carInfoBean.getVbiId())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("vbiId", carInfoBean.getVbiId());
                    bundle.putString("plate", carInfoBean.getVehLicense());
                    bundle.putString("carNo", carInfoBean.getProjectInnerNo());
                    bundle.putString("carType", carInfoBean.getVehClassName());
                    bundle.putString("carNumber", carInfoBean.getVtiName());
                    readyGo(OilSingleCarListActivity.class, bundle);
                    finish();
                }
            }
        });
    }

    /**
     * Notice dialog used instead of a toast for a zero mileage and a zero quantity.
     */
    private void showMessageDialog(String msg) {
        final PubDialog dialog = new PubDialog(this, true);
        dialog.show();
        dialog.setTitle("提示");
        dialog.setMessage(msg);
        dialog.setCancel("确认");
        dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Failure notice for OCR, shown when the result is empty, has no cost and no unit price, or
     * cannot be read.
     */
    private void showOcrDialogs() {
        PubDialog dialog = new PubDialog(this, true);
        dialog.show();
        dialog.setTitle("提示");
        dialog.setMessage("油枪表识别失败，请重新拍照或者手动输入数据!");
        dialog.setConfirm("取消");
        dialog.setConfirmCallback(() -> dialog.dismiss());
        dialog.setTextSize(70);
    }

    /**
     * Tells the user a manual save has been made and how long the draft is kept.
     */
    private void storeDialog() {
        final PubDialog dialog = new PubDialog(this, true);
        dialog.show();
        dialog.setMessage("加油数据已暂存。信息状态保持24小时，请及时提交。");
        dialog.setConfirm("确定");
        dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Result code 1 carries an UploadBean for the tank whose photo request code matches; a
     * non-blank URL is passed to that fragment's photoCheck. RESULT_OK results for a tank's image
     * request code are re-dispatched to that fragment's onActivityResult with request code 66.
     * Main-tank codes are checked before deputy ones.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MLog.e("requestCode==" + requestCode + "resultCode==" + resultCode);
        if (resultCode == 1 && requestCode == mainBoxManageFragment.MAIN_PHOTO) {
            if (data != null) {
                UploadBean uploadBean = (UploadBean) data.getSerializableExtra("data");
                // A result whose URL is blank is reported to the user and not passed on.
                if (TextUtils.isEmpty(uploadBean.getUrl())) {
                    ToastUtils.show("图片不存在");
                } else {
                    mainBoxManageFragment.photoCheck(uploadBean);
                }
            }
        } else if (resultCode == 1 && requestCode == deputyBoxManageFragment.VICE_PHOTO) {
            if (data != null) {
                UploadBean uploadBean = (UploadBean) data.getSerializableExtra("data");
                if (TextUtils.isEmpty(uploadBean.getUrl())) {
                    ToastUtils.show("图片不存在");
                } else {
                    deputyBoxManageFragment.photoCheck(uploadBean);
                }
            }
        } else {
            //转交给对应的油箱页面处理
            if (resultCode == RESULT_OK && requestCode == mainBoxManageFragment.MAIN_IMG) {
                mainBoxManageFragment.onActivityResult(66, resultCode, data);
                return;
            }
            if (resultCode == RESULT_OK && requestCode == deputyBoxManageFragment.VICE_IMG) {
                deputyBoxManageFragment.onActivityResult(66, resultCode, data);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Lets callers read or reset the mileage latch used by checkCarOil; resetting it makes the
     * next submit compare mileage again.
     */
    public boolean isLegalMile() {
        return isLegalMile;
    }

    public void setLegalMile(boolean legalMile) {
        isLegalMile = legalMile;
    }

    /**
     * Creates the location helper once and starts continuous location. Each good fix (error code
     * 0) replaces the LocationInfo stored as JSON, which submissions and OCR uploads read. After
     * the 7th success (locationTag goes past 6) location stops. The counter is never reset, so
     * after onResume restarts location the next success stops it again.
     */
    private void locationUtil() {
        if (locationUtils == null) {
            locationUtils = new LocationUtil(new ILocationListener() {
                @Override
                public void gaodeLocationSuccessful(AMapLocation aMapLocation) {
                    if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                        MLog.e("========定位成功！！==========");
                        //定位成功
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
                        Storage.getInstance().setLocationInfo(JSON.toJSONString(locationInfo));
                        locationTag++;
                        if (locationTag > 6) {  //多次定位成功后停止定位
                            locationUtils.stopContinueLocation();
                        }
                    } else if (aMapLocation != null) {
                        // Error code 12 gets the missing-permission or disabled-service message.
                        // Other codes show the code and the library's error text.
                        if (aMapLocation.getErrorCode() == 12) {
                            ToastUtils.show("缺少定位权限、未开启定位服务！");
                        } else {
                            ToastUtils.show("定位失败location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                        }
                    }
                }

                @Override
                public void gaodeLocationFailt() {
                    if (dialogs == null) {
                        dialogs = new PubDialog(AddOilManageActivity4.this, true);
                        dialogs.show();
                        dialogs.setTitle("当前缺少定位权限");
                        dialogs.setMessage("请允许使用您的定位服务，方便您正常使用当前功能");
                        dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                            @Override
                            public void onConfirmListener() {
                                dialogs.dismiss();
                                UtilPermission.requestPermission(AddOilManageActivity4.this, getResources().getString(R.string.permission_location), new IPermissionService() {
                                    @Override
                                    public void Successful() {
                                        if (!LocationServiceUtils.getGpsStatus(AddOilManageActivity4.this)) {
                                            LocationServiceUtils.getToOpenGps(AddOilManageActivity4.this);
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
            }, 5);
            locationUtils.startContinueLocation();
        }
    }

    /**
     * Location pauses while the screen is hidden and is restarted in onResume.
     */
    @Override
    protected void onPause() {
        //=================停止定位=============================
        if (locationUtils != null) {
            locationUtils.stopContinueLocation();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        //=================开启定位=============================
        if (locationUtils != null) {
            locationUtils.startContinueLocation();
        }
        // Back from system settings: permission is asked again, and the original prompt is shown
        // again if that request succeeds.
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
     * Releases the location helper before the base activity's own teardown.
     */
    @Override
    protected void onDestroy() {
        //=================销毁定位=============================
        if (locationUtils != null) {
            locationUtils.onDestroy();
        }
        super.onDestroy();
        finish();
    }

    /**
     * The presenter receives this activity as its view, so its results arrive in showResult and
     * showError.
     */
    @Override
    protected IOilContract.Presenter initPresenter() {
        return new OilPresenter(this);
    }

}
