package com.elmelio.home_module.ui.refuel.view.driver;
import android.view.View;

import widget.ToastUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.home_module.ui.refuel.presenter.IOilContract;
import com.elmelio.home_module.ui.refuel.view.SubmitAffirmAllDialog;
import com.elmelio.home_module.ui.refuel.view.SubmitAffirmDialog;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.CarAddOilRecordBean1;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.location.LocationInfo;
import java.text.SimpleDateFormat;
import java.util.List;

/*
 * 加油录入页面
 */
public class AddOilDriverActivity3<T> extends BaseMvpActivity<IOilContract.Presenter> implements IOilContract.View,
        View.OnFocusChangeListener {

    /**
     * When false, no "mileage" key is sent and "isShutMileageInput" goes out as "true". The
     * deputy-only branch sends neither key, whatever this holds.
     */
    private boolean needMile;
    /**
     * Put into the request as a boolean, unlike "isShutMileageInput", which is sent as a string.
     */
    private boolean isSkipMileageCheck;
    /**
     * Starts as "" so the "vbiId" key always has a string value unless something assigns null.
     */
    private String vbiId = "";

    /**
     * Both station ids are sent in every branch, including the one for a single car, so the
     * deputy-only request still carries the main station id.
     */
    private String ownOilStationIdMain;
    private String deputyOilStationId;

    /**
     * These strings are shown in the confirmation dialogs and sent to the server exactly as held.
     * No parsing or rounding happens in onSubmitData.
     */
    private String strNowMileMain;
    private String strOilMoneyMain;
    private String strOilMoneyDiscountsMain;
    private String strOilQuantityMain;
    private String strUnitCostMain;
    private String strOilMoneyDeputy;
    private String strOilMoneyDiscountsDeputy;
    private String strOilQuantityDeputy;
    private String strUnitCostDeputy;

    /**
     * Only getPathUrl() of each entry is sent. An empty list becomes an empty array, not an absent
     * key.
     */
    private List<LocalMedia> photosMain;
    private List<LocalMedia> photosDeputy;

    /**
     * Replaced with a fresh HttpParams on every confirm, so keys from an earlier submit (for
     * example "mileage") never carry over.
     */
    private HttpParams params;

    /**
     * Formats "oilAddTime". formatInsert formats "insertTime". Both are always taken from the same
     * instant: either now, or the stored draft's time.
     */
    private SimpleDateFormat recordDate;
    private SimpleDateFormat formatInsert;


    /**
     * Validates both cars, then picks a confirmation flow from the check results.
     * checkCar()/checkDeputy() return 2 to stop, 0/0 for nothing filled, 1/1 for both cars
     * (dataFlag "2"), 1/0 for main only ("0") and 0/1 for deputy only ("1"). Any other pair gets a
     * generic toast. A stored draft with a non-zero time can add a 24-hour notice before the
     * confirmation.
     */
    public void onSubmitData() {
        // Offline, the dialog is closed and nothing else runs. No checks, no stored-draft read, no
        // request.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.show("当前无网络，请开启网络后提交!");
            getDialog().dismiss();
        } else {
            // Money, discount and unit cost of each car go through a checker. The quantity fields
            // are not passed to one.
            checkDecimals(getEtOilMoney());
            checkDecimals(getEtOilMoneyDiscounts());
            checkDecimals(getEtUnitCost());
            checkDecimalsDeputy(getEtOilMoneyDeputy());
            checkDecimalsDeputy(getEtOilMoneyDiscountsDeputy());
            checkDecimalsDeputy(getEtUnitCostDeputy());
            // The unit cost fields take no part in this test. If only the unit costs are filled,
            // the form still counts as empty here.
            if (StringUtils.isEmpty(strNowMileMain) && StringUtils.isEmpty(strOilMoneyMain)
                    && StringUtils.isEmpty(strOilMoneyDiscountsMain) && StringUtils.isEmpty(strOilQuantityMain)
                    && CollectionUtils.isEmpty(photosMain)
                    && StringUtils.isEmpty(strOilMoneyDeputy) && StringUtils.isEmpty(strOilMoneyDiscountsDeputy)
                    && StringUtils.isEmpty(strOilQuantityDeputy)
                    && CollectionUtils.isEmpty(photosDeputy)) {
                // Dismissed before the toast so the user is not left behind a dialog with nothing
                // to confirm.
                getDialog().dismiss();
                ToastUtils.show("请填写完整加油数据后操作!");
            } else {
                // checkDeputy() runs only when checkCar() did not return 2. An error on the main
                // car stops the flow before the deputy is checked.
                int resultCar = checkCar();
                // On error only the dialog is closed and no toast is shown here, so any message
                // must come from the check itself.
                if (resultCar == 2) {//有错误存在
                    getDialog().dismiss();
                } else {
                    // Reached with resultCar 0 or 1 (or another non-2 value). The pair of results
                    // decides the branch below.
                    int resultDeputy = checkDeputy();
                    if (resultDeputy == 2) {//有错误存在
                        getDialog().dismiss();
                    } else {
                        // Fields passed the emptiness test above, yet both checks report nothing
                        // usable, so this is a second, separate "incomplete" message.
                        if (resultCar == 0 && resultDeputy == 0) {//什么都没填
                            getDialog().dismiss();
                            ToastUtils.show("请填写完整加油数据后再操作");
                        } else if (resultCar == 1 && resultDeputy == 1) {//填完正车，副车都填了

                            // Closed before any confirmation dialog is built. The 提交中 dialog is
                            // only shown again once the user confirms.
                            getDialog().dismiss();
                            // Read once only, to choose which dialogs to show. The confirm handler
                            // reads it again, because time passes while the dialog is open.
                            CarAddOilRecordBean1 carAddOilRecordBean1 = Storage.getInstance().getOilRecord1();
                            //无暂存
                            if (carAddOilRecordBean1 == null || carAddOilRecordBean1.getTime() == 0) {
                                // Both-car confirmation. The eight setters must match the fields
                                // sent below, so the user sees what is submitted.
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
                                // Everything from here runs at confirm time, so the timestamps,
                                // location and photo lists reflect that moment, not the moment the
                                // dialog opened.
                                dialog.setOnConfirmClickListener(() -> {
                                    getDialog("提交中...").show();
                                    LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
                                    //加油日期和录入时间，有暂存时以暂存日期为准
                                    String beginTime;
                                    String beginInsert;
                                    // Read again at confirm time. If the user left the dialog open
                                    // past the 24-hour mark, the current time is used even though
                                    // no notice was shown.
                                    CarAddOilRecordBean1 record1 = Storage.getInstance().getOilRecord1();
                                    // getTimeSpan divides the millisecond difference by 3600000
                                    // and truncates to whole hours. A draft 30 hours old gives 30
                                    // and uses now. One 24.9 hours old gives 24, which is not >
                                    // 24, so the draft's own time is kept. abs() also catches a
                                    // draft time in the future.
                                    if (record1 != null && record1.getTime() != 0) {
                                        //暂存时间超过24小时，使用系统时间
                                        if (Math.abs(TimeUtils.getTimeSpan(record1.getTime(), System.currentTimeMillis(), 3600000)) > 24) {
                                            // In this case both dates come from now, matching the
                                            // text of the notice the other branches show.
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
                                    // Path order follows photosMain. The deputy list below is
                                    // built the same way and sent under the "Second" keys.
                                    String[] stringsMain = new String[photosMain.size()];
                                    for (int i = 0; i < photosMain.size(); i++) {
                                        stringsMain[i] = photosMain.get(i).getPathUrl();
                                    }
                                    String[] stringsDeputy = new String[photosDeputy.size()];
                                    for (int i = 0; i < photosDeputy.size(); i++) {
                                        stringsDeputy[i] = photosDeputy.get(i).getPathUrl();
                                    }
                                    // New object per submit, so the field never mixes keys from
                                    // two attempts.
                                    params = new HttpParams(ApiUrls.addOilUrl);
                                    params.put("vbiId", vbiId);//车辆id
                                    params.put("oilAddTime", beginTime);//加油日期
                                    params.put("insertTime", beginInsert);//录入时间
                                    // Location is read when the user confirms, not when the form
                                    // was validated.
                                    params.put("address", locationInfo.getAddress());//加油地点
                                    params.put("positionLon", locationInfo.getLon());//经度
                                    params.put("positionLat", locationInfo.getLat());//纬度
                                    // With mileage input off for this vehicle, the key is omitted
                                    // entirely rather than sent empty.
                                    if (needMile) {
                                        params.put("mileage", strNowMileMain);//当前里程数
                                    }
                                    // Sent as the string "true" or "false", the inverse of
                                    // needMile.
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
                                    // Sent as a boolean value, unlike "isShutMileageInput" above.
                                    params.put("isSkipMileageCheck", isSkipMileageCheck);//是否忽略校验
                                    // The two station ids are sent whatever was filled. Which
                                    // car's data counts is set only by dataFlag.
                                    params.put("oilStation", ownOilStationIdMain);//油站id
                                    params.put("oilStationSecond", deputyOilStationId);//副车油站id
                                    //0 :只填写主驾数据 1：只填写副驾数据 2:主副驾都填写了
                                    params.put("dataFlag", "2");
                                    // The 提交中 dialog stays showing. Nothing in this method
                                    // dismisses it after the call.
                                    mPresenter.addOilSubmit(params);
                                });
                                // Closes the confirmation and the getDialog() dialog together.
                                // Nothing is submitted.
                                dialog.onCancelTv().setOnClickListener(v -> {
                                    getDialog().dismiss();
                                    dialog.cancel();
                                });
                            } else {
                                //暂存时间超过24小时
                                if (Math.abs(TimeUtils.getTimeSpan(carAddOilRecordBean1.getTime(), System.currentTimeMillis(), 3600000)) > 24) {
                                    // The draft is over 24 hours old. The user must accept this
                                    // notice before the both-car confirmation appears.
                                    PubDialog dialog = new PubDialog(AddOilDriverActivity3.this);
                                    dialog.show();
                                    dialog.setMessage("暂存数据已超过24小时，加油日期将以当前日期为准。");
                                    dialog.setCancel("取消");
                                    // Cancelling closes only the notice. No confirmation is shown
                                    // and nothing is sent.
                                    dialog.setCancelCallback(dialog::dismiss);
                                    dialog.setConfirm("确定");
                                    // Confirming leads to the same both-car confirmation and
                                    // request as the no-draft path.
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
                                            // Same re-read as in the no-draft path. At this point
                                            // the draft is normally still over 24 hours old, so
                                            // now is used, in line with the notice.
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
                                    // Draft within 24 hours. The confirmation opens directly and
                                    // the request uses the draft's time for both dates.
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
                                        // Re-read at confirm time. If the draft crosses 24 hours
                                        // while this dialog is open, now is used without a notice.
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
                                        // Same keys and values as the other both-car paths. Only
                                        // the route to this dialog differs.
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
                            // Main car only. The single-car dialog is filled with main-car values
                            // and the request carries no "Second" amounts or photos.
                            getDialog().dismiss();
                            // Read once only, to pick the dialog. The confirm handler reads it
                            // again.
                            CarAddOilRecordBean1 carAddOilRecordBean1 = Storage.getInstance().getOilRecord1();
                            //无暂存
                            if (carAddOilRecordBean1 == null || carAddOilRecordBean1.getTime() == 0) {
                                //弹框提示信息
                                SubmitAffirmDialog dialog = new SubmitAffirmDialog(this);
                                dialog.show();
                                // SubmitAffirmDialog uses the same four setters for either car.
                                // Here they get the main-car strings.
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
                                    // Same draft rule as the both-car paths. Whole hours over 24
                                    // means now, otherwise the draft's time.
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
                                    // Only the main photos are sent. photosDeputy is not read in
                                    // this branch.
                                    String[] strings = new String[photosMain.size()];
                                    for (int i = 0; i < photosMain.size(); i++) {
                                        strings[i] = photosMain.get(i).getPathUrl();
                                    }
                                    // Deputy amount keys are absent. The deputy station id is
                                    // still sent below.
                                    params = new HttpParams(ApiUrls.addOilUrl);
                                    params.put("vbiId", vbiId);//车辆id
                                    params.put("oilAddTime", beginTime);//加油日期
                                    params.put("insertTime", beginInsert);//录入时间
                                    // Mileage is sent only for the main car, and only when
                                    // needMile is true.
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
                                // Closes both dialogs without submitting.
                                dialog.onCancelTv().setOnClickListener(v -> {
                                    getDialog().dismiss();
                                    dialog.cancel();
                                });
                            } else {
                                //暂存时间超过24小时
                                if (Math.abs(TimeUtils.getTimeSpan(carAddOilRecordBean1.getTime(), System.currentTimeMillis(), 3600000)) > 24) {
                                    // The draft is over 24 hours old, so the notice comes first.
                                    // Cancel sends nothing.
                                    PubDialog dialog = new PubDialog(AddOilDriverActivity3.this);
                                    dialog.show();
                                    dialog.setMessage("暂存数据已超过24小时，加油日期将以当前日期为准。");
                                    dialog.setCancel("取消");
                                    // Dismisses the notice only.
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
                                            // Re-read at confirm time, so the date choice reflects
                                            // the moment of confirming.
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
                                            // Request body matches the other main-car paths, with
                                            // dataFlag "0".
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
                                    // Draft within 24 hours. The draft's time becomes both dates
                                    // unless 24 hours pass before confirming.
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
                                        // Same main-car request as above.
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
                            // Deputy car only. The single-car dialog and the request use the
                            // deputy values only.
                            getDialog().dismiss();
                            // Read once only, to pick the dialog. The confirm handler reads it
                            // again.
                            CarAddOilRecordBean1 carAddOilRecordBean1 = Storage.getInstance().getOilRecord1();
                            //无暂存
                            if (carAddOilRecordBean1 == null || carAddOilRecordBean1.getTime() == 0) {
                                //弹框提示信息
                                SubmitAffirmDialog dialog = new SubmitAffirmDialog(this);
                                dialog.show();
                                // The same setters as the main-car path, fed the deputy strings.
                                // The dialog itself does not say which car it shows.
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
                                    // Only the deputy photos are collected, and they go out under
                                    // "photoUrlListSecond".
                                    String[] strings = new String[photosDeputy.size()];
                                    for (int i = 0; i < photosDeputy.size(); i++) {
                                        strings[i] = photosDeputy.get(i).getPathUrl();
                                    }
                                    // This request never has "mileage" or "isShutMileageInput",
                                    // whatever needMile holds, and it has no main-car amount keys.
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
                                    // The main station id is still sent even though no main-car
                                    // data is.
                                    params.put("oilStation", ownOilStationIdMain);//油站id
                                    params.put("oilStationSecond", deputyOilStationId);//副车油站id
                                    //0 :只填写主驾数据 1：只填写副驾数据 2:主副驾都填写了
                                    params.put("dataFlag", "1");
                                    mPresenter.addOilSubmit(params);
                                });
                                // Closes both dialogs without submitting.
                                dialog.onCancelTv().setOnClickListener(v -> {
                                    getDialog().dismiss();
                                    dialog.cancel();
                                });
                            } else {
                                //暂存时间超过24小时
                                if (Math.abs(TimeUtils.getTimeSpan(carAddOilRecordBean1.getTime(), System.currentTimeMillis(), 3600000)) > 24) {
                                    // The draft is over 24 hours old. The notice must be accepted
                                    // before the deputy confirmation opens.
                                    PubDialog dialog = new PubDialog(AddOilDriverActivity3.this);
                                    dialog.show();
                                    dialog.setMessage("暂存数据已超过24小时，加油日期将以当前日期为准。");
                                    dialog.setCancel("取消");
                                    // Dismisses the notice only. Nothing is sent.
                                    dialog.setCancelCallback(dialog::dismiss);
                                    dialog.setConfirm("确定");
                                    dialog.setConfirmCallback(() -> {
                                        dialog.dismiss();
                                        // Same deputy confirmation as the no-draft path.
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
                                            // Re-read at confirm time. Over 24 whole hours gives
                                            // now, otherwise the draft's time.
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
                                            // Same deputy-only request as above. There are no
                                            // mileage keys.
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
                                    // Draft within 24 hours. The confirmation opens directly.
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
                                        // Re-read at confirm time, so a draft that ages past 24
                                        // hours while the dialog is open gives now.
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
                                        // Same deputy-only request as the other two deputy paths.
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
                            // Any other pair of results, for example a check returning a value
                            // other than 0, 1 or 2, ends here with no request.
                            getDialog().dismiss();
                            ToastUtils.show("请填写完资料后再提交!");
                        }
                    }
                }
            }
        }
    }
}
