/*
 * Runs attendance clock-in on the home screen and handles clicks on the home cards.
 * hasDoCardModule asks for the fence details, and that reply starts the clock-in location service.
 * Each location result in getDoCardMessage records the coordinates and requests the clock page
 * config. Its reply starts a one-second display clock and refreshes the clock-in card. A tap goes
 * through doCardFunction, clockInChecks and clockInCheck, which either opens the photo or field
 * clock-in screens or builds a request map sent as getInitiativeClock, sometimes after reverse
 * geocoding. Results from other screens arrive as event-bus codes and are sent the same way, and a
 * one-time city check on load can offer to switch project.
 */
package com.elmelio.home_module.ui.home.view;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import permission.callback.PermissionCallback;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.alibaba.android.arouter.facade.Postcard;
import widget.ToastUtils;
import permission.PermissionUtils2;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.routerManager.FunctionRouterHelper;
import com.elmelio.common_library.routerManager.ToBeReadHelper;
import com.elmelio.common_library.routerManager.ToDoHelper;
import com.elmelio.common_library.services.LocationService;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.DeviceUtil;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PermissionCodeUtils;
import com.elmelio.common_library.utils.ProjectUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.amap.LocationModuleUtil;
import com.elmelio.common_library.widgets.amap.UtilMarker;
import com.elmelio.common_library.widgets.amap.location.GeocoderSearchUtils;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.common_library.widgets.dialog.ClockInDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.CommonSelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.home.bean.HomeDoCardBean;
import com.elmelio.home_module.ui.home.dialog.ChangeProjectDialog;
import com.elmelio.home_module.ui.home.interfaces.HomeAdapterInterface;
import com.elmelio.home_module.ui.home.utils.HomeUtils;
import com.elmelio.network_library.model.ProcessCenterListBean;
import com.elmelio.network_library.model.clockin.CheckGridBean;
import com.elmelio.network_library.model.clockin.ClockInInfoBean;
import com.elmelio.network_library.model.clockin.ClockPageDetailBean;
import com.elmelio.network_library.model.clockin.GridClockDetailBean;
import com.elmelio.network_library.model.clockin.InitiativeClockBean;
import com.elmelio.network_library.model.home.GetDailyReportInfoMethodBean;
import com.elmelio.network_library.model.home.HomeTopBean;
import com.elmelio.network_library.model.home.PersonCardBean;
import com.elmelio.network_library.model.home.taskOrder.GetUserBindVehBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.message.toberead.GetProcessPerusalMethodBean;
import com.elmelio.network_library.model.navigation.DriverVehListBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;

public class HomeFragment extends AbsHomeFragment {


    //=========================================================以下为考勤功能
    private double clockLat;
    /**
     * Longitude paired with clockLat, with the same lifecycle and the same 0.0 default before the
     * first location result.
     */
    private double clockLon;
    /**
     * String form of the latest result's accuracy. It is only updated when that result lies inside
     * AMap data coverage, so it stays empty until then.
     */
    private String locationAccuracy = "";
    /**
     * Provider name joined with locationTypeStr, for example a provider "gps" with type code 1
     * gives "gps,GPS定位". It is sent as locationType in every request map.
     */
    private String locationType = "";
    /**
     * Kept between location results on purpose: a result of type 2 leaves it unchanged, so it
     * still describes the previous type.
     */
    private String locationTypeStr = "";
    /**
     * Dialog showing the server's clock-in result. It is dismissed in both onPause and onResume so
     * it never outlives a visibility change.
     */
    private ClockInDialog clockInDialogDialog;
    /**
     * Gate for restarting the ticking clock. It is consumed by the first config reply and set true
     * again after a successful clock-in, so only the next config reply resyncs the clock.
     */
    private boolean isClock = true;
    /**
     * Subscription of the one-second interval that drives logic(). It is disposed before every
     * restart and in onDestroy so two tickers never run together.
     */
    private Disposable disposable;
    /**
     * Remembers which side of the configured clock-in ranges the user was last seen on. While
     * true, the next in-range result triggers a config refresh. While false, the next out-of-range
     * result does. Starting true means the first in-range result always refreshes.
     */
    private boolean mContains = true;
    /**
     * Clock mode copied from the time group: "1" checks location, "2" goes to the photo screen,
     * and any other value submits directly.
     */
    private String clockType = "";
    private String workType = "";
    private String isInArea = "";
    private String timePeriodId = "";
    private String timeGroupType = "";
    private String addrName = "";
    private String clockAddress;
    /**
     * Smallest distance, in meters, from the last position checked to any fence, as measured by
     * checkGrid. It stays -1 when the position was inside a fence or nothing was measured, and it
     * is sent as toGridDistance when outside.
     */
    private Float outGridClockLimit = -1f;
    /**
     * Result of the most recent fence check, read when building direct clock-in maps.
     */
    private Boolean checkGrid = false;
    /**
     * Maximum accepted accuracy from the fence details. While it is -1 or 0 no accuracy filter
     * applies in getDoCardMessage.
     */
    private Float locationAccuracyLimit = -1f;
    /**
     * True when the last location result was missing or outside AMap coverage. Every request map
     * built while it is true also gets abroadClockTime with the device's current full time.
     */
    private Boolean externalTag = false;

    /**
     * Person whose avatar was tapped. The later uploadPhoto reply uses it to update that profile
     * and does nothing if it is still empty.
     */
    private String personId;
    /**
     * Cleared when the server reports NoDoCardConfiguration, which stops hasDoCardModule from
     * requesting fence details until modelIsLoadSuccess sets it again.
     */
    private boolean hasDoCardConfiguration = true;
    /**
     * mHour, mMinute and mSecond hold the displayed clock. They are seeded from the server time
     * and advanced by logic() once per second.
     */
    private int mSecond = 0;
    private int mMinute = 0;
    private int mHour = 0;
    /**
     * Location service for clock-in. Its results feed getDoCardMessage, and it is paused and
     * resumed with the fragment.
     */
    private LocationService doCardLocationService;
    /**
     * Set on the first module load so the city-based project check runs at most once per fragment
     * instance.
     */
    private boolean isChangeProject;

    /**
     * Separate location service used only for the one-time project-by-city check. Its results go
     * to tryAgainChangeProject.
     */
    private LocationService projectLocationService;
    private PubDialog locationDialog;

    private CommonSelectDialog commonSelectDialog;
    /**
     * Address of the current period. It is passed to the field clock-in screen together with
     * beanList, and it keeps its old value when a new config has no current period.
     */
    private ClockPageDetailBean.TimeCurrentPeriodBean.AddressBean addresses;
    private List<ClockPageDetailBean.TimeGroupCacheEntityBean.AddressesBean> beanList;
    private ClockPageDetailBean clockPageDetailBean;
    private GridClockDetailBean gridClockDetailBean;
    private ToDoHelper toDoHelper;
    private ToBeReadHelper toBeReadHelper;
    /**
     * Set false for 15 seconds after each getInitiativeClock reply to block repeated taps.
     * showError sets it true at once for the two retry prompts.
     */
    private boolean btnTag = true;

    /**
     * 打卡功能
     */
    private void doCardFunction() {
        // Without a loaded config nothing can be submitted, so this branch always returns. If
        // location permission is missing, it requests it and starts clock-in location on grant. If
        // permission is present, it only explains that the config or location service is missing.
        if (clockPageDetailBean == null) {
            // The event posted with code -1258 is sent in both sub-branches before anything else
            // happens.
            if (!com.yanzhenjie.permission.AndPermission.hasPermissions(requireActivity(), PermissionData.Group.LOCATION)) {
                PermissionUtils2.request(getActivity(), StringUtils.getString(R.string.permission_location), () -> {
                    EventBusUtils.post(-1258, "");
                    startLocation("doCard");
                }, PermissionData.Group.LOCATION);
            } else {
                EventBusUtils.post(-1258, "");
                ToastUtils.show("您无法打卡，可能是您没有配置打卡信息或者是您没有开启定位服务,请开启定位服务后刷新再试");
            }
            return;
        }
        // Device maker stored in the "Const" preferences under APP_MANF. Any of the listed values
        // skips the emulator test and goes straight to the checks.
        String appManf = SPUtils.getInstance("Const").getString("APP_MANF", "");
        String h1 = "HUAWEI";
        String h2 = "Homecare";
        String h3 = "SOP";
        String h4 = "4G";
        String h5 = "ZTE";
        String h6 = "Everest";
        // An unlisted maker proceeds only when DeviceUtil.isEmulator() reports false. When it
        // reports true, the branch below decides between the blocking notice and proceeding.
        if (TextUtils.equals(appManf, h1) || TextUtils.equals(appManf, h2) || TextUtils.equals(appManf, h3) || TextUtils.equals(appManf, h4) ||
                TextUtils.equals(appManf, h5) || TextUtils.equals(appManf, h6)) {
            clockInChecks();
        } else if (!DeviceUtil.isEmulator()) {
            clockInChecks();
        } else {
            if (DeviceUtil.isEmulator()) {
                // On an emulator only a notice is shown and no clock-in request is built.
                PubDialog alertDialog = new PubDialog(getActivity(), false);
                alertDialog.show();
                alertDialog.setTitle("提示");
                alertDialog.setMessage("检测到您使用模拟器进行打卡！无法进行打卡！");
                alertDialog.setConfirmCallback(() -> alertDialog.dismiss());
            } else {
                clockInChecks();
            }
        }
    }

    private void clockInChecks() {
        // Blocks taps during the 15-second window that starts when a getInitiativeClock reply
        // arrives.
        if (!btnTag) {
            ToastUtils.show("15秒后才可打卡！");
            return;
        }
        if (clockPageDetailBean == null) {
            ToastUtils.show("您没有配置打卡信息,无法打卡");
            return;
        }
        // Copies the time group settings into fields read later by clockInCheck, getLate and
        // showError. If the group is missing, the values from the previous config are kept.
        ClockPageDetailBean.TimeGroupCacheEntityBean timeGroupCacheEntity = clockPageDetailBean.getTimeGroupCacheEntity();
        if (timeGroupCacheEntity != null) {
            timeGroupType = StrUtil.getDefaultValue(timeGroupCacheEntity.getTimeGroupType());
            workType = StrUtil.getDefaultValue(timeGroupCacheEntity.getWorkType());
            beanList = timeGroupCacheEntity.getAddresses();
            clockType = timeGroupCacheEntity.getClockType();
        }
        // These locals default to empty, so a missing current period makes the off-duty prompts
        // below be skipped.
        String workDate = "";
        String node = "";
        String isNext = "";
        // The current period supplies isInArea, the period id and the address name. A period
        // without an address keeps addrName from earlier.
        ClockPageDetailBean.TimeCurrentPeriodBean timeCurrentPeriod = clockPageDetailBean.getTimeCurrentPeriod();
        if (timeCurrentPeriod != null) {
            node = StrUtil.getDefaultValue(timeCurrentPeriod.getNode());
            workDate = StrUtil.getDefaultValue(timeCurrentPeriod.getWorkDate());
            isNext = StrUtil.getDefaultValue(timeCurrentPeriod.getIsNext());
            isInArea = StrUtil.getDefaultValue(timeCurrentPeriod.getIsInArea());
            addresses = timeCurrentPeriod.getAddress();
            ClockPageDetailBean.TimeCurrentPeriodBean.TimePeriodCacheEntityBean timePeriodCacheEntity = timeCurrentPeriod.getTimePeriodCacheEntity();
            if (timePeriodCacheEntity != null) {
                timePeriodId = timePeriodCacheEntity.getId();
            }
            ClockPageDetailBean.TimeCurrentPeriodBean.AddressBean address = timeCurrentPeriod.getAddress();
            if (address != null) {
                addrName = address.getAddrName();
            }
        }
        // Only time group "1" can show early-leave prompts, and only for node "2". WorkType "2",
        // isNext "1" or an empty workDate all submit without asking.
        if (TextUtils.equals(timeGroupType, "1")) {
            if (TextUtils.equals("2", node)) {//要判断是否是下班卡，走提示逻辑
                String nowTime;
                // WorkType "2" never prompts, even when clocking off early.
                if (TextUtils.equals(workType, "2")) {
                    clockInCheck();
                } else {
                    if (!TextUtils.isEmpty(workDate)) {
                        if (isNext == null || !TextUtils.equals("1", isNext)) {
                            // An elastic off time takes priority over workDate. Both get ":00"
                            // appended before parsing and are compared with
                            // DateUtils.getNowTime(). Only a current time strictly later than the
                            // elastic time skips the confirmation.
                            if (!StringUtils.isEmpty(timeCurrentPeriod.getElasticDate())) {
                                nowTime = DateUtils.getNowTime();
                                String trySignStr = nowTime;
                                String date = clockPageDetailBean.getTimeCurrentPeriod().getElasticDate() + ":00";
                                if (DateUtils.parseDateLongTime(trySignStr) > DateUtils.parseDateLongTime(date)) {
                                    clockInCheck();
                                } else {
                                    PubDialog dialogs = new PubDialog(getActivity(), false);
                                    dialogs.show();
                                    dialogs.setTitle("提示");
                                    dialogs.setMessage("还未到弹性下班时间，是否打下班卡");
                                    dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                                        @Override
                                        public void onConfirmListener() {
                                            dialogs.dismiss();
                                            clockInCheck();
                                        }
                                    });

                                }
                            } else {
                                // Without an elastic time, a current time before workDate asks for
                                // confirmation as early leave. Equal or later times submit
                                // directly.
                                nowTime = DateUtils.getNowTime();
                                String data2 = workDate + ":00";
                                if (DateUtils.parseDateLongTime(nowTime) < DateUtils.parseDateLongTime(data2)) {
                                    PubDialog dialogs = new PubDialog(getActivity(), false);
                                    dialogs.show();
                                    dialogs.setTitle("提示");
                                    dialogs.setMessage("请确认是否打早退卡");
                                    dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                                        @Override
                                        public void onConfirmListener() {
                                            dialogs.dismiss();
                                            clockInCheck();
                                        }
                                    });
                                } else {
                                    clockInCheck();
                                }
                            }

                        } else {
                            clockInCheck();
                        }
                    } else {//工作日期为空
                        clockInCheck();
                    }
                }
            } else {//不是下班卡
                clockInCheck();
            }
        } else if (TextUtils.equals(timeGroupType, "3")) {//处理不用定位的时间组，跳到拍照打卡界面--拍照打卡
            Postcard postcard = ARouter.getInstance().build("/common/CameraClockInActivity");
            postcard.withInt("typeTag", 3);
            postcard.withString("source", "home");
            postcard.navigation(requireActivity());

        } else { //其他
            clockInCheck();
        }
    }

    /**
     * 考勤打卡判断
     */
    private void clockInCheck() {
        // Location mode: when the server did not mark the user as in the area ("1"), the field
        // clock-in screen collects an address. Otherwise a late period asks for confirmation, a
        // photo requirement opens the camera, and anything else is submitted from here.
        if (TextUtils.equals(clockType, "1")) {//地理位置打卡
            if (TextUtils.isEmpty(isInArea) || !TextUtils.equals("1", isInArea)) {//定位不在范围内，弹出填写地址界面
                Bundle bundle = new Bundle();
                bundle.putSerializable("addresses", addresses);
                bundle.putSerializable("beanList", (Serializable) beanList);
                bundle.putString("mLat", clockLat + "");
                bundle.putString("mLng", clockLon + "");
                bundle.putString("source", "home");
                // An address photo flag of "1" forces type "2" for the field screen, whatever
                // clockType says.
                if (!StringUtils.isEmpty(clockPageDetailBean.getTimeGroupCacheEntity().getAddressPhotoFlag())
                        && StringUtils.equals("1", clockPageDetailBean.getTimeGroupCacheEntity().getAddressPhotoFlag())) {
                    bundle.putString("type", "2");
                } else {
                    bundle.putString("type", clockType);
                }
                // flowType is set to true only when node "1" has toFlowType "2" or "5", or node
                // "2" has offFlowType "2" or "5". In every other case the key is left out of the
                // bundle. getLate and the out-of-range prompt in showError build the same flag in
                // the same way.
                if (clockPageDetailBean != null) {
                    if (!ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod()) &&
                            StringUtils.equals("1", clockPageDetailBean.getTimeCurrentPeriod().getNode())) {
                        if (!ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getToFlowType()) &&
                                (StringUtils.equals("2", clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getToFlowType()) ||
                                        StringUtils.equals("5", clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getToFlowType()))) {
                            bundle.putBoolean("flowType", true);
                        }
                    } else if (!ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod()) &&
                            StringUtils.equals("2", clockPageDetailBean.getTimeCurrentPeriod().getNode())) {
                        if (!ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getOffFlowType()) &&
                                (StringUtils.equals("2", clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getOffFlowType()) ||
                                        StringUtils.equals("5", clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getOffFlowType()))) {
                            bundle.putBoolean("flowType", true);
                        }
                    }
                }

                Postcard postcard = ARouter.getInstance().build("/message/fieldClockInActivity");
                postcard.with(bundle);
                postcard.navigation(requireActivity());

            } else {//定位在范围内
                // Inside the area, a current period with timeType "2" goes through the
                // late-confirmation dialog instead of a direct submit.
                if (TextUtils.equals("2", clockPageDetailBean.getTimeCurrentPeriod().getTimeType())) {
                    getLate();
                    return;
                }
                // An address photo flag of "1" sends even in-area clock-ins to the camera screen
                // with typeTag 1 instead of submitting here.
                if (!StringUtils.isEmpty(clockPageDetailBean.getTimeGroupCacheEntity().getAddressPhotoFlag())
                        && StringUtils.equals("1", clockPageDetailBean.getTimeGroupCacheEntity().getAddressPhotoFlag())) {
                    Postcard postcard = ARouter.getInstance().build("/common/CameraClockInActivity");
                    postcard.withInt("typeTag", 1);
                    postcard.withString("source", "home");
                    postcard.navigation(requireActivity());
                    return;
                }
                // The same request keys are built in every submit path: coordinates, period id,
                // step count, accuracy and location type, plus optional fence distance and abroad
                // time.
                HashMap<String, Object> map = new HashMap<>();
                map.put("clockLon", clockLon);
                map.put("clockLat", clockLat);
                map.put("timePeriodId", timePeriodId);
                // Step count is read from the "StepCount" preferences, defaults to 0 and is sent
                // as a string, for example "0".
                int step = SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0);
                map.put("step", "" + step);
                map.put("locationAccuracy", locationAccuracy);
                map.put("locationType", locationType);
                // toGridDistance is only sent when fence clocking is "1". It is "-1" when the last
                // check found the user inside, and otherwise the nearest fence distance from that
                // check.
                if (gridClockDetailBean != null) {
                    if (StringUtils.equals("1", gridClockDetailBean.getGridClock())) {
                        if (checkGrid) {
                            map.put("toGridDistance", "-1");
                        } else {
                            map.put("toGridDistance", outGridClockLimit);
                        }
                    }
                }
                // Marks requests built while the position was missing or outside AMap coverage,
                // using the device time.
                if (externalTag) {
                    map.put("abroadClockTime", DateUtils.getFullNowTime());
                }
                // Address priority is the period's configured address name, then the address of
                // the last location result. Only when both are empty is the address looked up by
                // reverse geocoding, which submits later from its callback.
                if (StringUtils.isEmpty(addrName) && StringUtils.isEmpty(clockAddress)) {
                    geocoderSearchUtils(map, clockLat, clockLon);
                } else {
                    map.put("clockAddress", TextUtils.isEmpty(addrName) ? clockAddress : addrName);
                    mPresenter.getInitiativeClock(map, "getInitiativeClock");
                }
            }
        } else if (TextUtils.equals(clockType, "2")) {
            //处理拍照打卡，跳到拍照打卡界面--拍照打卡
            if (TextUtils.equals("2", clockPageDetailBean.getTimeCurrentPeriod().getTimeType())) {
                getLate();
            } else {
                Postcard postcard = ARouter.getInstance().build("/common/CameraClockInActivity");
                postcard.withInt("typeTag", 1);
                postcard.withString("source", "home");
                postcard.navigation(requireActivity());

            }
        } else {//直接提交打卡
            // Modes other than "1" and "2" build the same map without checking the area and
            // without the late or photo branches.
            HashMap<String, Object> map = new HashMap<>();
            map.put("clockLon", clockLon);
            map.put("clockLat", clockLat);
            map.put("timePeriodId", timePeriodId);
            int step = SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0);
            map.put("step", "" + step);
            map.put("locationAccuracy", locationAccuracy);
            map.put("locationType", locationType);
            if (gridClockDetailBean != null) {
                if (StringUtils.equals("1", gridClockDetailBean.getGridClock())) {
                    if (checkGrid) {
                        map.put("toGridDistance", "-1");
                    } else {
                        map.put("toGridDistance", outGridClockLimit);
                    }
                }
            }
            if (externalTag) {
                map.put("abroadClockTime", DateUtils.getFullNowTime());
            }
            // This path ignores addrName and uses only the location result's address, falling back
            // to reverse geocoding when it is empty.
            if (TextUtils.isEmpty(clockAddress)) {
                geocoderSearchUtils(map, clockLat, clockLon);
            } else {
                map.put("clockAddress", clockAddress);
                mPresenter.getInitiativeClock(map, "getInitiativeClock");
            }
        }
    }

    /**
     * Finishes the given map asynchronously: the request is only sent from the geocoding callback
     * once a formatted address is available. If the lookup fails, a toast is shown and nothing is
     * sent.
     */
    private void geocoderSearchUtils(HashMap<String, Object> map, Double lat, Double lon) {
        // Only the failure and geocode callbacks act. The location and marker callbacks are left
        // empty because only the reverse-geocode result is needed here.
        IGaodeLocationListener gaodeLocationListener = new IGaodeLocationListener() {
            @Override
            public void gaodeLocationSuccessful(AMapLocation aMapLocation) {

            }

            @Override
            public void gaodeLocationFailt() {
                ToastUtils.show("逆地理编码失败，请重新再试！");
            }

            @Override
            public void getMarkerClick(Marker marker) {

            }

            @Override
            public void getGeocodeSearch(RegeocodeResult result) {
                // A null result, a missing address or query point, or a query latitude of exactly
                // 0 drops the clock-in silently, with no toast.
                if (result != null && result.getRegeocodeAddress() != null &&
                        result.getRegeocodeAddress().getFormatAddress() != null &&
                        result.getRegeocodeQuery() != null && result.getRegeocodeQuery().getPoint() != null &&
                        result.getRegeocodeQuery().getPoint().getLatitude() != 0) {
                    String formatAddress = result.getRegeocodeAddress().getFormatAddress();
                    map.put("clockAddress", formatAddress);
                    mPresenter.getInitiativeClock(map, "getInitiativeClock");
                }
            }

        };

        GeocoderSearchUtils geocoderSearchUtils = new GeocoderSearchUtils(getActivity(), gaodeLocationListener);
        LatLonPoint mLatLng = new LatLonPoint(lat, lon);
        // Queries within 200 meters of the point, with the point given in AMap's own coordinate
        // type.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(mLatLng, 200, "autonavi");
        geocoderSearchUtils.getGeocodeSearch().getFromLocationAsyn(regeocodeQuery);

    }

    /**
     * Used for positions reported by other screens. It recomputes the fence state for that
     * position, which also updates outGridClockLimit as a side effect, and overwrites the map's
     * coordinate entries with the numeric values of the same point.
     */
    private void putCheckGrid(HashMap<String, Object> map, LatLng latLng) {
        CheckGridBean checkGridBean = checkGrid(latLng);
        if (checkGridBean.getCheckGrid()) {
            map.put("toGridDistance", "-1");
        } else {
            map.put("toGridDistance", outGridClockLimit);
        }
        // These puts replace the coordinate values the callers inserted earlier, so the map ends
        // up with doubles instead of the bean's original values.
        map.put("clockLon", latLng.longitude);
        map.put("clockLat", latLng.latitude);
    }

    /**
     * Late clock-in needs an explicit confirmation. It then opens the field clock-in screen with
     * tag 1 and the same address, type and flowType data as the out-of-area path. Without
     * confirmation nothing happens.
     */
    private void getLate() {
        PubDialog dialog = new PubDialog(getActivity(), false);
        dialog.show();
        dialog.setTitle("提示");
        dialog.setMessage("请确认是否提交迟到打卡");
        dialog.setConfirmCallback(() -> {
            dialog.dismiss();
            Bundle bundle = new Bundle();
            bundle.putSerializable("addresses", addresses);
            bundle.putSerializable("beanList", (Serializable) beanList);
            bundle.putString("mLat", clockLat + "");
            bundle.putString("mLng", clockLon + "");
            // Tag 1 is only set on this late path. The out-of-area and out-of-range paths leave it
            // unset.
            bundle.putInt("tag", 1);
            if (!StringUtils.isEmpty(clockPageDetailBean.getTimeGroupCacheEntity().getAddressPhotoFlag())
                    && StringUtils.equals("1", clockPageDetailBean.getTimeGroupCacheEntity().getAddressPhotoFlag())) {
                bundle.putString("type", "2");
            } else {
                bundle.putString("type", clockType);
            }
            bundle.putString("source", "home");
            if (clockPageDetailBean != null) {
                if (!ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod()) &&
                        StringUtils.equals("1", clockPageDetailBean.getTimeCurrentPeriod().getNode())) {
                    if (!ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getToFlowType()) &&
                            (StringUtils.equals("2", clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getToFlowType()) ||
                                    StringUtils.equals("5", clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getToFlowType()))) {
                        bundle.putBoolean("flowType", true);
                    }
                } else if (!ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod()) &&
                        StringUtils.equals("2", clockPageDetailBean.getTimeCurrentPeriod().getNode())) {
                    if (!ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getOffFlowType()) &&
                            (StringUtils.equals("2", clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getOffFlowType()) ||
                                    StringUtils.equals("5", clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getOffFlowType()))) {
                        bundle.putBoolean("flowType", true);
                    }
                }
            }

            ARouter.getInstance().build("/message/fieldClockInActivity").with(bundle).navigation(requireActivity());
        });
    }

    /**
     * Advances the displayed time by one second with carries. For example, 12:59:59 becomes
     * 13:00:00, and 23:59:59 wraps to 00:00:00. It runs on the main thread once per interval tick.
     */
    private void logic() {
        if (++mSecond == 60) {
            mSecond = 0;
            if (++mMinute == 60) {
                mMinute = 0;
                if (++mHour == 24) {
                    mHour = 0;
                }
            }
        }
        // Only the time text is updated here; the card data argument is null.
        String t = HomeUtils.getTimeForInt(mHour, mMinute, mSecond);
        setDoCardTime(t, null, true);
    }

    //判断是否在围栏内
    private CheckGridBean checkGrid(LatLng latLng) {
        CheckGridBean checkGridBean = new CheckGridBean();
        // Reset on every call so the distance never carries over from an earlier position.
        outGridClockLimit = -1f;
        try {
            Float gridClockLimit = gridClockDetailBean.getGridClockLimit();
            if (CollectionUtils.isNotEmpty(gridClockDetailBean.getRanges())) {
                List<GridClockDetailBean.RangesBean> list = gridClockDetailBean.getRanges();
                for (GridClockDetailBean.RangesBean rangesBean : list) {
                    // Grid type "2" is a circle given by a center string and a radius. Every other
                    // type is treated as a polygon of points.
                    if (StringUtils.equals("2", rangesBean.getGridType())) {//圆形算法
                        String gridRanges = rangesBean.getGridRange();
                        if (!TextUtils.isEmpty(gridRanges)) {
                            LatLng center = LocationModuleUtil.str2LatLng(gridRanges);
                            Double radius = Double.valueOf(rangesBean.getGridRadius());
                            // The allowed distance for a circle is its radius plus the tolerance.
                            // With radius 100 and tolerance 50, a distance of 140 counts as
                            // inside, while 160 becomes a candidate for outGridClockLimit.
                            Double distance = Double.valueOf(gridClockLimit) + radius;
                            Float distances = AMapUtils.calculateLineDistance(latLng, center);
                            // Each measured distance that is outside replaces outGridClockLimit
                            // when it is the first one or smaller than the current one, so the
                            // field keeps the minimum.
                            if (distances <= distance) {
                                checkGridBean.setCheckGrid(true);
                                return checkGridBean;
                            } else if (outGridClockLimit < 0) {
                                outGridClockLimit = distances;
                            } else if (outGridClockLimit > distances) {
                                outGridClockLimit = distances;
                            }
                        }
                    } else {
                        // A polygon counts as inside if the point lies within it, or if the
                        // nearest point on its outline is within the tolerance distance.
                        String gridRanges = rangesBean.getGridRange();
                        if (!TextUtils.isEmpty(gridRanges)) {
                            List<LatLng> latLngList = LocationModuleUtil.str2LatLngs(gridRanges);
                            Boolean isInSide = LocationModuleUtil.isPtInPoly(latLng, latLngList);
                            if (isInSide) {
                                checkGridBean.setCheckGrid(true);
                                return checkGridBean;
                            } else {
                                // When the nearest point is missing, this fence adds no distance,
                                // so outGridClockLimit may stay -1 after all fences.
                                Pair<Integer, LatLng> resultPair = SpatialRelationUtil.calShortestDistancePoint(latLngList, latLng);
                                if (!ObjectUtils.isEmpty(resultPair.second)) {
                                    LatLng nearestPoint = resultPair.second;
                                    Float distances = AMapUtils.calculateLineDistance(latLng, nearestPoint);
                                    // Unlike the circle case, the tolerance alone is the allowed
                                    // distance from the outline.
                                    if (distances <= gridClockLimit) {
                                        checkGridBean.setCheckGrid(true);
                                        return checkGridBean;
                                    } else if (outGridClockLimit < 0) {
                                        outGridClockLimit = distances;
                                    } else if (outGridClockLimit > distances) {
                                        outGridClockLimit = distances;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, for example a null fence detail, a null tolerance or a radius that is
            // not numeric, reports outside with whatever minimum distance had been found so far.
            checkGridBean.setCheckGrid(false);
            checkGridBean.setOutGridClockLimit(outGridClockLimit + "");
            return checkGridBean;
        }

        // After no fence matched, the result is outside, and its distance string is the minimum
        // found, for example "160.0", or "-1.0" when nothing was measured.
        checkGridBean.setCheckGrid(false);
        checkGridBean.setOutGridClockLimit(outGridClockLimit + "");
        return checkGridBean;
    }

    /**
     * Runs after each config reply. The first reply after isClock was set restarts the display
     * clock from the server time. Every reply then rebuilds the clock-in card with the fence
     * state.
     */
    private void getClockPageDetailResult() {
        if (ObjectUtils.isNotEmpty(clockPageDetailBean)) {
            // The device time is used unless the last coordinates are inside AMap coverage, in
            // which case the server's currentTime replaces it. Before any location result the
            // coordinates are 0.0, 0.0, so the device time is used.
            String currentTime = DateUtils.getNowTime();
            if (!ObjectUtils.isEmpty(clockLat) && !ObjectUtils.isEmpty(clockLon)) {
                boolean isAMapDataAvailable = CoordinateConverter.isAMapDataAvailable(clockLat, clockLon);
                if (isAMapDataAvailable) {
                    Date date = DateUtils.parseDate(clockPageDetailBean.getCurrentTime());
                    currentTime = DateUtils.formatTime(date);
                }
            }
            // Restarting only when isClock is true keeps periodic config refreshes from resetting
            // the ticking clock.
            if (isClock) {
                isClock = false;
                if (disposable != null) {
                    disposable.dispose();
                }
                setDoCardTime(currentTime, null, true);
                // Expects an "HH:mm:ss" string. For example, "08:05:30" seeds hour 8, minute 5 and
                // second 30, and the ticker continues from there.
                String[] split = currentTime.split(":");
                mHour = Integer.valueOf(split[0]);
                mMinute = Integer.valueOf(split[1]);
                mSecond = Integer.valueOf(split[2]);
                // Each tick is emitted on an IO thread and handled on the main thread, so logic()
                // can update views.
                disposable = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                            logic();
                        });
            }
        }
        // The fence check uses the last stored coordinates, and its result is also kept in
        // checkGrid for the next direct submit.
        HomeDoCardBean bean = new HomeDoCardBean();
        if (gridClockDetailBean != null) {
            if (StringUtils.equals("1", gridClockDetailBean.getGridClock())) {
                CheckGridBean checkGridBean = checkGrid(new LatLng(clockLat, clockLon));
                checkGrid = checkGridBean.getCheckGrid();
                bean.setCheckGrid(checkGridBean.getCheckGrid());
                bean.setGridClock(gridClockDetailBean.getGridClock());
            }
        }
        bean.setClockPageDetailBean(clockPageDetailBean);
        setDoCardTime(null, bean, false);
    }

    /**
     * Compresses the picked picture while a progress dialog shows, then uploads the file. The
     * uploadPhoto reply in showResult turns the URL into a profile update for personId.
     */
    private void handlePhoto(String photoPath) {
        if (TextUtils.isEmpty(photoPath)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        // The same dialog is dismissed in both callbacks, so it closes on success and on failure.
        getDialog(getString(R.string.dialog_compress)).show();
        LuBanUtils.getInstance().compress(requireActivity(), photoPath, 200, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(File file) {
                getDialog().dismiss();
                // The compressed file is wrapped as a multipart part before the upload.
                MultipartBody.Part photoPart = FileUtil.file2Part(file);
                mPresenter.uploadPhoto(photoPart);
            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }
        });
    }
    //=========================================================以上为考勤功能

    @Override
    protected void dealEventBus(AnyEventType anyEventType) {
        // Code -1247 carries a clock-in result from another screen. It is sent with that screen's
        // images, remark and coordinates plus this fragment's accuracy, type and step count.
        if (-1247 == anyEventType.getEventCode()) {
            if (anyEventType.getAnyData() instanceof ClockInInfoBean) {
                ClockInInfoBean clockInInfoBean = (ClockInInfoBean) anyEventType.getAnyData();
                HashMap<String, Object> map = new HashMap<>();
                map.put("clockLon", clockInInfoBean.getClockLon());
                // The period id from the "clockIn" preferences is only used when this fragment has
                // none of its own.
                SPUtils spUtils = SPUtils.getInstance("clockIn");
                String timePeriodId = spUtils.getString("timePeriodId", "");
                // The local variable shadows the field here, so this.timePeriodId refers to the
                // field.
                map.put("timePeriodId", TextUtils.isEmpty(this.timePeriodId) ? timePeriodId : this.timePeriodId);
                map.put("clockLat", clockInInfoBean.getClockLat());
                map.put("imgUrls", clockInInfoBean.getListUrl());
                map.put("remark", clockInInfoBean.getRemark());
                int step = SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0);
                map.put("step", "" + step);
                map.put("locationAccuracy", locationAccuracy);
                map.put("locationType", locationType);
                if (gridClockDetailBean != null) {
                    if (StringUtils.equals("1", gridClockDetailBean.getGridClock())) {
                        // The fence distance is computed for the position reported by the other
                        // screen, not for this fragment's last location result.
                        LatLng latLng = new LatLng(Double.valueOf(clockInInfoBean.getClockLat()),
                                Double.valueOf(clockInInfoBean.getClockLon()));
                        putCheckGrid(map, latLng);
                    }
                }
                if (externalTag) {
                    map.put("abroadClockTime", DateUtils.getFullNowTime());
                }
                // Address priority here is the bean's address, then the last location result's
                // address. Reverse geocoding uses this fragment's stored coordinates, not the
                // bean's.
                if (StringUtils.isEmpty(clockAddress) && StringUtils.isEmpty(clockInInfoBean.getAddress())) {
                    geocoderSearchUtils(map, clockLat, clockLon);
                } else {
                    map.put("clockAddress", TextUtils.isEmpty(clockInInfoBean.getAddress()) ? clockAddress : clockInInfoBean.getAddress());
                    mPresenter.getInitiativeClock(map, "getInitiativeClock");
                }
            }
        } else if (-1248 == anyEventType.getEventCode()) {
            // Code -1248 follows the same steps as -1247 but always sends createType "2".
            if (anyEventType.getAnyData() instanceof ClockInInfoBean) {
                ClockInInfoBean clockInInfoBean = (ClockInInfoBean) anyEventType.getAnyData();
                HashMap<String, Object> map = new HashMap<>();
                map.put("clockLon", clockInInfoBean.getClockLon());
                map.put("clockLat", clockInInfoBean.getClockLat());
                // The field period id wins, and the "clockIn" preferences are only the fallback.
                map.put("timePeriodId", TextUtils.isEmpty(this.timePeriodId) ? SPUtils.getInstance("clockIn").getString("timePeriodId", "") : this.timePeriodId);
                map.put("imgUrls", clockInInfoBean.getListUrl());
                map.put("remark", clockInInfoBean.getRemark());
                // Whatever the bean supplies, the put below leaves createType as "2" in the map
                // that is sent.
                if (!TextUtils.isEmpty(clockInInfoBean.getCreateType())) {
                    map.put("createType", clockInInfoBean.getCreateType());
                }
                map.put("createType", "2");

                int step = SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0);
                map.put("step", "" + step);
                map.put("locationAccuracy", locationAccuracy);
                map.put("locationType", locationType);
                if (gridClockDetailBean != null) {
                    if (StringUtils.equals("1", gridClockDetailBean.getGridClock())) {
                        LatLng latLng = new LatLng(Double.valueOf(clockInInfoBean.getClockLat()),
                                Double.valueOf(clockInInfoBean.getClockLon()));
                        putCheckGrid(map, latLng);
                    }
                }
                if (externalTag) {
                    map.put("abroadClockTime", DateUtils.getFullNowTime());
                }
                if (StringUtils.isEmpty(clockAddress) && StringUtils.isEmpty(clockInInfoBean.getAddress())) {
                    geocoderSearchUtils(map, clockLat, clockLon);
                } else {
                    map.put("clockAddress", TextUtils.isEmpty(clockInInfoBean.getAddress()) ? clockAddress : clockInInfoBean.getAddress());
                    mPresenter.getInitiativeClock(map, "getInitiativeClock");
                }
            }
        } else if (-1246 == anyEventType.getEventCode()) {
            // Code -1246 takes one of two routes. Without a current period id, both the period id
            // and a fallback address come from the "clockIn" preferences. With one, only the field
            // values are used.
            if (anyEventType.getAnyData() instanceof ClockInInfoBean) {
                ClockInInfoBean clockInInfoBean = (ClockInInfoBean) anyEventType.getAnyData();
                // An empty field period id means no config has set it, so the stored values are
                // used instead.
                if (TextUtils.isEmpty(timePeriodId)) {
                    SPUtils spUtils = SPUtils.getInstance("clockIn");
                    String timePeriodId = spUtils.getString("timePeriodId", "");
                    String address = spUtils.getString("address", "");
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("clockLon", clockInInfoBean.getClockLon());
                    map.put("clockLat", clockInInfoBean.getClockLat());
                    map.put("timePeriodId", timePeriodId);
                    map.put("imgUrls", clockInInfoBean.getListUrl());
                    map.put("remark", clockInInfoBean.getRemark());
                    int step = SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0);
                    map.put("step", "" + step);
                    map.put("locationAccuracy", locationAccuracy);
                    map.put("locationType", locationType);
                    if (gridClockDetailBean != null) {
                        if (StringUtils.equals("1", gridClockDetailBean.getGridClock())) {
                            LatLng latLng = new LatLng(Double.valueOf(clockInInfoBean.getClockLat()),
                                    Double.valueOf(clockInInfoBean.getClockLon()));
                            putCheckGrid(map, latLng);
                        }
                    }
                    if (externalTag) {
                        map.put("abroadClockTime", DateUtils.getFullNowTime());
                    }
                    // The bean's address is preferred over the stored one. Here reverse geocoding
                    // uses the bean's own coordinates.
                    if (StringUtils.isEmpty(clockInInfoBean.getAddress()) && StringUtils.isEmpty(address)) {
                        geocoderSearchUtils(map, Double.valueOf(clockInInfoBean.getClockLat()), Double.valueOf(clockInInfoBean.getClockLon()));
                    } else {
                        map.put("clockAddress", StrUtil.getDefaultValue(clockInInfoBean.getAddress(), address));
                        mPresenter.getInitiativeClock(map, "getInitiativeClock");
                    }
                } else {
                    // With a current period, the bean's address is ignored and only the last
                    // location result's address is used, falling back to geocoding the bean's
                    // coordinates.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("clockLon", clockInInfoBean.getClockLon());
                    map.put("clockLat", clockInInfoBean.getClockLat());
                    map.put("timePeriodId", timePeriodId);
                    map.put("imgUrls", clockInInfoBean.getListUrl());
                    map.put("remark", clockInInfoBean.getRemark());
                    int step = SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0);
                    map.put("step", "" + step);
                    map.put("locationAccuracy", locationAccuracy);
                    map.put("locationType", locationType);
                    if (gridClockDetailBean != null) {
                        if (StringUtils.equals("1", gridClockDetailBean.getGridClock())) {
                            LatLng latLng = new LatLng(Double.valueOf(clockInInfoBean.getClockLat()),
                                    Double.valueOf(clockInInfoBean.getClockLon()));
                            putCheckGrid(map, latLng);
                        }
                    }
                    if (externalTag) {
                        map.put("abroadClockTime", DateUtils.getFullNowTime());
                    }
                    if (StringUtils.isEmpty(clockAddress)) {
                        geocoderSearchUtils(map, Double.valueOf(clockInInfoBean.getClockLat()), Double.valueOf(clockInInfoBean.getClockLon()));
                    } else {
                        map.put("clockAddress", clockAddress);
                        mPresenter.getInitiativeClock(map, "getInitiativeClock");
                    }
                }

            }
        }
    }

    @Override
    protected HomeAdapterInterface createHomeAdapterInterface() {
        // Bridges the home list's click callbacks to routing, dialogs and presenter calls.
        // Person/car selection is left empty.
        return new HomeAdapterInterface() {
            @Override
            public void selectPersonOrCarOnClick(boolean isSelectPerson) {

            }

            @Override
            public void homeTopItemOnClick(HomeTopBean bean, View view) {
                // Two specific link codes get dedicated handling: one fetches the project group
                // list and the other opens the driver popup. Every other link goes to the shared
                // function router.
                String link = bean.getLink();
                if (TextUtils.equals(link, "APPCGJ13500101")) {
                    HashMap<String, Object> map = new HashMap<>();
                    mPresenter.getProjectIdGroupList(map, ApiUrls.getProjectIdGroupList);
                } else if (TextUtils.equals(link, "APPHOMESTS0026")) {
                    // The driver popup is only shown when driver vehicles have been loaded.
                    if (CollectionUtils.isEmpty(listDriver)) {
                        ToastUtils.show("未查到司机车辆信息!");
                        return;
                    }
                    popDriver.show(view);

                } else {
                    FunctionRouterHelper.goFunctionModule(requireActivity(), bean);
                }
            }

            @Override
            public void bindTaskCarOnClick(GetUserBindVehBean bean) {
                if (bean != null) {
                    if (showDriverOrderTaskModule) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("vehId", bean.getVehId());
                        map.put("license", bean.getLicense());
                        mPresenter.addUserBindVeh(map, ApiUrls.addUserBindVeh);
                    }
                }

            }

            @Override
            public void selectCarNumberOnClick() {
                if (CollectionUtils.isEmpty(listDriver)) {
                    ToastUtils.show("未查到司机车辆信息!");
                    return;
                }
                // The dialog is created once and reused. Its listener reads listDriver when an
                // item is picked, so it always uses the current list.
                if (commonSelectDialog == null) {
                    commonSelectDialog = new CommonSelectDialog<DriverVehListBean>(requireActivity());
                    // The double-click guard keeps a fast second tap from applying the selection
                    // twice.
                    commonSelectDialog.setOnSelectSingleItemListener((dialog, itemData, position) -> {
                        if (NoDoubleClickUtils.isNotDoubleClick()) {
                            DriverVehListBean carBean = listDriver.get(position);
                            setCarBean(carBean);
                        }
                    });
                }
                commonSelectDialog.show();
                commonSelectDialog.setList(listDriver);
                // Preselects the row whose id equals the current vehId. When there is no match or
                // no vehId, the first row is preselected.
                int position1 = 0;
                if (!TextUtils.isEmpty(vehId)) {
                    for (int i = 0; i < listDriver.size(); i++) {
                        if (TextUtils.equals(vehId, listDriver.get(i).getVbiId())) {
                            position1 = i;
                            break;
                        }
                    }
                }
                commonSelectDialog.setSelectPosition(position1);
            }

            @Override
            public void personImageOnClick(PersonCardBean.Person person) {
                // The id is stored before the avatar flow starts because the profile update only
                // happens later, in the upload reply.
                HomeFragment.this.personId = person.getId();
                headImageViewOnClick(person.getPhotoUrl());
            }

            @Override
            public void dailyOperationsOnClick() {
                mPresenter.getDailyReportInfoMethod(ApiUrls.getDailyReportInfoMethod);
            }

            @Override
            public void toBeReadOnClick(GetProcessPerusalMethodBean getProcessPerusalMethodBean) {
                // The helper is created on first use and reused. A null item opens the to-do
                // module at position 2 instead of routing a single item.
                if (toBeReadHelper == null) {
                    toBeReadHelper = new ToBeReadHelper((BaseMvpActivity) requireActivity());
                }
                if (getProcessPerusalMethodBean == null) {
                    Postcard postcard = ARouter.getInstance().build("/home/toDoModuleActivity");
                    postcard.withInt("showPosition", 2);
                    postcard.navigation(requireActivity());
                } else {
                    toBeReadHelper.router(getProcessPerusalMethodBean);
                }
            }

            @Override
            public void toDoDealOnClick(int position, ProcessCenterListBean bean) {
                // Created on first use, like the to-be-read helper, and bound to the hosting
                // activity.
                if (toDoHelper == null) {
                    toDoHelper = new ToDoHelper((BaseMvpActivity) requireActivity());
                }
                toDoHelper.router(bean, position);
            }

            @Override
            public void doCardOnClick() {
                doCardFunction();
            }
        };
    }

    @Override
    protected void modelIsLoadSuccess() {
        // Each module load clears the config so the next location result fetches it again, and
        // re-enables fence loading.
        hasDoCardConfiguration = true;
        clockPageDetailBean = null;
        // Users with role code "10002" skip the city-based project check entirely.
        if (PermissionCodeUtils.checkRoleCode("10002")) {
            return;
        }
        // The project check runs once. Without permission, Huawei ROMs get no prompt and other
        // devices get the permission dialog.
        if (!isChangeProject) {
            isChangeProject = true;
            //进入app,检查周围是否在本地关联的项目地
            if (!com.yanzhenjie.permission.AndPermission.hasPermissions(requireActivity(), PermissionData.Group.LOCATION)) {
                //如果是华为手机
                if (RomUtils.isHuawei()) {
                    return;
                }
                // Permission granted through this dialog starts the project location service.
                showLocationDialog("定位项目需要您允许定位权限", "project");
            } else {
                startLocation("project");
            }
        }
    }

    @Override
    protected void hasDoCardModule() {
        // Fence details come first. Their reply starts clock-in location, which in turn loads the
        // config.
        if (hasDoCardConfiguration) {
            HashMap<String, Object> map = new HashMap<>();
            mPresenter.getGridClockDetail(map, "getGridClockDetail");//获取打卡围栏信息
        }
    }

    @Override
    protected void doCardSuccess() {
        //打卡成功后重新获取考勤配置
        HashMap<String, Object> map = new HashMap<>();
        // Refetches the config with the last coordinates. isClock and the cleared config make the
        // reply resync the clock and rebuild the card.
        map.put("clockLon", clockLon);
        map.put("clockLat", clockLat);
        // Setting this before the request lets getClockPageDetailResult restart the ticker from
        // the new server time.
        isClock = true;
        clockPageDetailBean = null;
        mPresenter.getClockPageDetail(map, "getClockPageDetail", true);
    }

    /**
     * 头像点击事件
     */
    public void headImageViewOnClick(String photoUrl) {
        HomeUtils.headImageOnClick(requireActivity(), HomeFragment.this, photoUrl);
    }

    private void getDoCardMessage(LocationInfo location) {
        // A missing fix, or one outside AMap data coverage, sets externalTag. That adds
        // abroadClockTime to every clock-in request built afterwards. A missing fix ends here.
        if (ObjectUtils.isEmpty(location)) {
            externalTag = true;
            return;
        } else {
            // Accuracy and location type are only refreshed for positions inside AMap coverage.
            // Outside it, the previous values are sent along with abroadClockTime.
            boolean isAMapDataAvailable = CoordinateConverter.isAMapDataAvailable(location.getLat(), location.getLon());
            if (isAMapDataAvailable) {
                locationAccuracy = location.getLocationAccuracy() + "";
                // Maps location type codes to a label appended to the provider. Codes without a
                // case get "类型code码" plus the number, for example 7 becomes ",类型code码7".
                int locationTypeValue = location.getLocationType();
                if (locationTypeValue == 1) {
                    locationTypeStr = ",GPS定位";
                } else if (locationTypeValue == 2) {
                    //类型2时保留上一次的类型说明
                } else if (locationTypeValue == 4) {
                    locationTypeStr = ",缓存定位";
                } else if (locationTypeValue == 5) {
                    locationTypeStr = ",Wifi定位";
                } else if (locationTypeValue == 6) {
                    locationTypeStr = ",基站定位";
                } else if (locationTypeValue == 11) {
                    locationTypeStr = ",模糊定位大致位置";
                } else {
                    locationTypeStr = ",类型code码" + locationTypeValue;
                }
                // The result of this concatenation is also logged with accuracy and type code.
                locationType = location.getProvider() + locationTypeStr;
                String s = "locationType=" + locationType + "=locationAccuracy=" + locationAccuracy + "=locationTypeValue=" + locationTypeValue;
                MLog.e(s);
                externalTag = false;
            } else {
                externalTag = true;
            }
        }

        // When fence clocking is on and a positive accuracy limit is set, a less precise result is
        // dropped before the coordinates are stored. With limit 50 and accuracy 80, the method
        // returns and the previous coordinates stay in use.
        if (gridClockDetailBean != null) {
            if (StringUtils.equals("1", gridClockDetailBean.getGridClock())) {
                // A null location already returned above, so reading its accuracy here is reached
                // only with a real result.
                if (locationAccuracyLimit > 0) {
                    if (location.getLocationAccuracy() > locationAccuracyLimit) {
                        return;
                    }
                }
                if (clockPageDetailBean != null) {
                    HomeDoCardBean bean = new HomeDoCardBean();
                    // The card is refreshed with the fence state of the coordinates stored from
                    // the previous result, because the new ones are only written below.
                    CheckGridBean latLngBean = checkGrid(new LatLng(clockLat, clockLon));
                    checkGrid = latLngBean.getCheckGrid();
                    bean.setCheckGrid(latLngBean.getCheckGrid());
                    bean.setGridClock(gridClockDetailBean.getGridClock());
                    bean.setClockPageDetailBean(clockPageDetailBean);
                    setDoCardTime(null, bean, false);
                }
            }
        }
        // Coordinates and address are stored only after the accuracy filter, so every later
        // request uses the last result that passed it.
        clockLon = location.getLon();
        clockLat = location.getLat();
        clockAddress = location.getAddress();
        // With a config loaded and distance checking on, the config is refreshed only when the
        // user crosses a range boundary. Without a config, every result requests one.
        if (clockPageDetailBean != null) {
            if (clockPageDetailBean.getChekcDistance()) {
                ClockPageDetailBean.TimeGroupCacheEntityBean timeGroupCacheEntity = clockPageDetailBean.getTimeGroupCacheEntity();
                if (timeGroupCacheEntity != null) {
                    // This local shadows the addresses field and holds the time group's address
                    // list.
                    List<ClockPageDetailBean.TimeGroupCacheEntityBean.AddressesBean> addresses = timeGroupCacheEntity.getAddresses();
                    if (CollectionUtils.isNotEmpty(addresses)) {
                        for (ClockPageDetailBean.TimeGroupCacheEntityBean.AddressesBean aMap : addresses) {
                            Double dis = UtilMarker.getDis(aMap.getLat(), aMap.getLon(), clockLat, clockLon);
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("clockLon", clockLon);
                            map.put("clockLat", clockLat);
                            // A missing range defaults to "0", so only a distance of exactly 0
                            // would count as in range for that address.
                            String defaultValue = StrUtil.getDefaultValue(aMap.getTimeRange(), "0");
                            // Example: with mContains true and the first address 30 m away with
                            // range 100, mContains becomes false and one refresh is sent. Later
                            // in-range results send nothing.
                            if (dis <= Double.parseDouble(defaultValue)) {//如果范围内
                                // Only the first address that causes a transition triggers a
                                // request, and the break stops further addresses from sending
                                // duplicates.
                                if (mContains) {
                                    mContains = false;
                                    mPresenter.getClockPageDetail(map, "getClockPageDetail", true);
                                    break;
                                }
                            } else {//如果不在范围内
                                // An out-of-range address only refreshes when the last transition
                                // was into range. The loop keeps going otherwise, so a later
                                // address can still match.
                                if (!mContains) {
                                    mContains = true;
                                    mPresenter.getClockPageDetail(map, "getClockPageDetail", true);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Reached after onResumeFunction or a successful clock-in clears the config, so the
            // next location result reloads it.
            HashMap<String, Object> map = new HashMap<>();
            map.put("clockLon", clockLon);
            map.put("clockLat", clockLat);
            mPresenter.getClockPageDetail(map, "getClockPageDetail", true);
        }
    }


    /**
     * Starts location only while the activity is started or resumed. If reading the lifecycle
     * throws, it starts anyway.
     */
    final void startLocation(String type) {
        try {
            // Requests made while the activity is in other states are dropped, not queued.
            Lifecycle.State currentState = requireActivity().getLifecycle().getCurrentState();
            if (currentState == Lifecycle.State.RESUMED || currentState == Lifecycle.State.STARTED) {
                startLocationFunction(type);
            }
        } catch (Exception e) {
            // The exception path calls the same start method without the state check.
            startLocationFunction(type);
        }
    }

    /**
     * Each type releases its previous service before creating a new one, so at most one project
     * service and one clock-in service exist at a time. Unknown types start nothing.
     */
    private void startLocationFunction(String type) {
        if (TextUtils.equals(type, "project")) {
            // Releasing first prevents an older service from delivering results to the same
            // callback after the new one starts.
            releaseLocationService(projectLocationService);
            boolean accountTag = TextUtils.equals(type, "doCard") ? true : false;
            // Results from this service only drive the city-based project switch.
            projectLocationService = new LocationService(requireActivity(), accountTag, 10, false, true,
                    location -> tryAgainChangeProject(location));
            projectLocationService.execute();
        } else if (TextUtils.equals(type, "doCard")) {
            releaseLocationService(doCardLocationService);
            boolean accountTag = TextUtils.equals(type, "doCard") ? true : false;
            // Results from this service drive getDoCardMessage and the config refresh loop.
            doCardLocationService = new LocationService(requireActivity(), accountTag, 5, false, location -> getDoCardMessage(location));
            doCardLocationService.execute();
        }
    }

    @Override
    public void onPause() {
        // The result dialog is closed whenever the fragment pauses or resumes.
        if (clockInDialogDialog != null && clockInDialogDialog.isShowing()) {
            clockInDialogDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (clockInDialogDialog != null && clockInDialogDialog.isShowing()) {
            clockInDialogDialog.dismiss();
        }
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择图片
        if (resultCode == Activity.RESULT_OK && requestCode == 66) {
            // Request code 66 returns picked images under "outputList". Only the first path is
            // used, and an empty list does nothing.
            List<String> outputList = (List<String>) data.getSerializableExtra("outputList");
            if (CollectionUtils.isEmpty(outputList)) {
                return;
            }
            handlePhoto(outputList.get(0));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The interval and both location services are stopped so no callback runs after the
        // fragment is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
        releaseLocationService(projectLocationService);
        releaseLocationService(doCardLocationService);
    }

    private void releaseLocationService(LocationService locationService) {
        if (locationService != null) {
            locationService.destroy();
        }
    }

    /**
     * Offers a project switch when the located city differs both from the last stored city and
     * from the current project's city. The choice becomes the default project on the server.
     */
    private void tryAgainChangeProject(LocationInfo location) {
        String cityName = null;
        if (location != null) {
            cityName = location.getCityName();
        }
        // A null location or one without a city name ends the check.
        if (TextUtils.isEmpty(cityName)) {
            return;
        }
        //如果是上一次定位的城市则不在换项目
        if (TextUtils.equals(Storage.getInstance().getCityLocation(), cityName)) {
            // Matching the stored city avoids asking again for the same city.
            return;
        }
        // Matching is by substring in either direction. For example, "杭州" and "杭州市" count as the
        // same city, and an empty project city matches every city.
        String currentProjectName = Storage.getInstance().getProjectInfo().getCityName();
        currentProjectName = StrUtil.getDefaultValue(currentProjectName);
        if (currentProjectName.contains(cityName) || cityName.contains(currentProjectName)) {
            //定位城市与当前项目城市相符时不处理
            return;
        }
        // The dialog only appears when some projects belong to the located city.
        List selectProjectListBeanList = ProjectUtils.filterListForCity(cityName);
        if (CollectionUtils.isNotEmpty(selectProjectListBeanList)) {
            // The chosen project is applied locally before the server is told to make it the
            // default.
            Dialog dialog = new ChangeProjectDialog(requireActivity(), selectProjectListBeanList, cityName,
                    selectProjectListBean -> {
                        HomeFragment.this.selectProjectListBean = selectProjectListBean;
                        setSelectProject();

                        HashMap<String, Object> map = new HashMap<>();
                        // Operation "1" together with the project id is sent to set the default
                        // project.
                        map.put("operation", "1");
                        map.put("defaultProjectId", HomeFragment.this.selectProjectListBean.getProjectId());
                        mPresenter.setOrCancelDefaultProject(map, ApiUrls.setOrCancelDefaultProject);
                    });
            // The dialog can only be closed through its own actions, not by back or an outside
            // touch.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    private void showLocationDialog(String dealMsg, String type) {
        // Only one permission explanation dialog is shown at a time. A second request while one is
        // visible is ignored.
        if (locationDialog != null && locationDialog.isShowing()) {
            return;
        }
        locationDialog = new PubDialog(requireActivity());
        locationDialog.setTitle("提示")
                .setMessage(dealMsg)
                .setConfirmCallback(() -> {
                    locationDialog.dismiss();
                    // Location starts with the given type only when the permission request
                    // succeeds. Cancelling just closes the dialog.
                    PermissionUtils2.requestInFragment(HomeFragment.this, Permission2MessageUtils.LOCATION_TIPS, new PermissionCallback() {

                        @Override
                        public void success() {
                            startLocation(type);
                        }
                    }, PermissionData.Group.LOCATION);
                })
                .setCancelCallback(() -> locationDialog.dismiss());
        // The explanation can only be answered with its buttons.
        locationDialog.setCanceledOnTouchOutside(false);
        locationDialog.setCancelable(false);
        locationDialog.show();
    }

    @Override
    public void showResult(Object response, String requestType) {
        // The base class handles the reply first. This class then reacts only to the request types
        // listed below.
        super.showResult(response, requestType);
        // Avatar upload chain: uploadPhoto gives a URL, postProfileUpdate saves it for personId,
        // and the postProfileUpdate reply refreshes the person card.
        if (TextUtils.equals("uploadPhoto", requestType)) {
            //修改个人头像操作
            if (ObjectUtils.isNotEmpty(response)) {
                List<UploadBean> uploadBeanList = (List<UploadBean>) response;
                if (CollectionUtils.isEmpty(uploadBeanList)) {
                    return;
                }
                // Only the first uploaded item's URL is used.
                String url = uploadBeanList.get(0).getUrl();
                if (!TextUtils.isEmpty(url)) {
                    // Without a stored person id the uploaded URL is not applied.
                    if (!TextUtils.isEmpty(personId)) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("id", StrUtil.getDefaultValue(personId));
                        map.put("photoUrl", url);
                        mPresenter.postProfileUpdate(map, "postProfileUpdate");
                    }
                }
            }
        } else if (TextUtils.equals(requestType, "postProfileUpdate")) {
            // Refreshes the person card so the new avatar shows.
            mPresenter.getPersonCard("getPersonCard", true);
        } else if (TextUtils.equals(requestType, ApiUrls.getDailyReportInfoMethod)) {
            if (response instanceof GetDailyReportInfoMethodBean) {
                GetDailyReportInfoMethodBean getDailyReportInfoMethodBean = (GetDailyReportInfoMethodBean) response;
                // Without a report detail only the server message is shown. With one, the daily
                // report screen opens.
                boolean hasDailyReportDeatil = getDailyReportInfoMethodBean.isHasDailyReportDeatil();
                if (!hasDailyReportDeatil) {
                    String msgContent = StrUtil.getDefaultValue(getDailyReportInfoMethodBean.getMsgContent());
                    ToastUtils.show(msgContent);
                } else {
                    HomeUtils.goDaily(requireActivity(), getDailyReportInfoMethodBean);
                }
            }
        } else if (TextUtils.equals(requestType, ApiUrls.addUserBindVeh)) {
            // Binding a vehicle reloads the order task list from the reply.
            getOrderTaskList(response);
        } else if (TextUtils.equals("getGridClockDetail", requestType)) {//打卡围栏信息返回
            if (response instanceof GridClockDetailBean) {
                // Stores the fence details used by checkGrid, the request maps and the accuracy
                // filter.
                gridClockDetailBean = (GridClockDetailBean) response;
                // A non-empty accuracy limit replaces the -1 default. An empty one keeps the
                // previous value.
                if (!StringUtils.isEmpty(gridClockDetailBean.getLocationAccuracyLimit())) {
                    locationAccuracyLimit = Float.valueOf(gridClockDetailBean.getLocationAccuracyLimit());
                }
                // Clears the config so the first clock-in location result requests it. Permission
                // handling is the same as the project check, with no prompt on Huawei.
                if (hasDoCardConfiguration) {
                    clockPageDetailBean = null;
                    if (!com.yanzhenjie.permission.AndPermission.hasPermissions(requireActivity(), PermissionData.Group.LOCATION)) {
                        //如果是华为手机
                        if (RomUtils.isHuawei()) {
                            return;
                        }
                        showLocationDialog("打卡签到模块需要您允许定位权限", "doCard");
                    } else {
                        startLocation("doCard");
                    }
                }
            }
        } else if (TextUtils.equals("getClockPageDetail", requestType)) {//考勤配置信息返回
            if (response instanceof ClockPageDetailBean) {
                clockPageDetailBean = (ClockPageDetailBean) response;
                getClockPageDetailResult();
            }
        } else if (TextUtils.equals("getInitiativeClock", requestType)) {//打卡成功后回调信息，15s后才能再点
            // Any clock-in reply starts a 15-second lockout, also when it is not an
            // InitiativeClockBean.
            btnTag = false;
            // The runnable is posted through a Handler on the thread that received the reply, and
            // it unlocks taps after 15000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    btnTag = true;
                }
            }, 15 * 1000);
            if (response instanceof InitiativeClockBean) {
                InitiativeClockBean initiativeClockBean = (InitiativeClockBean) response;
                String clockTime = initiativeClockBean.getClockTime();
                // The displayed time is the server clock time, replaced by abroadClockTime when
                // present, and only hours and minutes are shown. For example, a formatted
                // "09:02:41" shows as "09:02".
                Date currentDate = DateUtils.parseDate(clockTime);
                String time = DateUtils.formatTime(currentDate);
                // The abroad time is the device time sent earlier, so it wins over the server time
                // for display.
                if (!StringUtils.isEmpty(initiativeClockBean.getAbroadClockTime())) {
                    Date clockDate = DateUtils.parseDate(initiativeClockBean.getAbroadClockTime());
                    time = DateUtils.formatTime(clockDate);
                }
                // Expects the formatted time to have at least hour and minute parts separated by
                // ":".
                String[] split = time.split(":");
                String hourStr = split[0];
                String minuteStr = split[1];
                //避免极特殊情况下打卡在返回后出现的异常
                try {
                    // The dialog only opens while the fragment is attached and visible, and any
                    // exception while building it is caught and printed.
                    if (getActivity() != null && !HomeFragment.this.isHidden()) {
                        clockInDialogDialog = new ClockInDialog(getActivity(),
                                initiativeClockBean.getResultType(), initiativeClockBean.getClockNode(),
                                initiativeClockBean.getCreateType(), hourStr + ":" + minuteStr,
                                initiativeClockBean.getElasticDisplay());
                        clockInDialogDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Lets the next config reply resync the display clock.
                isClock = true;
            }
        }
    }

    @Override
    protected void onPauseFunction() {
        // Pauses and resumes only the clock-in service. The project service is left alone.
        if (doCardLocationService != null) {
            doCardLocationService.onPauseFunction();
        }
    }

    @Override
    protected void onResumeFunction() {
        if (doCardLocationService != null) {
            // Clearing the config on resume makes the next location result reload it, as
            // getDoCardMessage does when no config is present.
            clockPageDetailBean=null;
            doCardLocationService.onResumeFunction();
        }
    }

    @Override
    public void showError(String errorStr) {
        super.showError(errorStr);
        // Errors are recognized by substring for the two retry markers and by exact match for the
        // missing-config marker.
        String SALARY_66 = "SALARY_66";//非常用设备拦截
        String SALARY_68 = "SALARY_68";//考勤范围外拦截
        String NoDoCardConfiguration = "NoDoCardConfiguration";//没有打卡配置
        //针对非常用机型，弹框处理
        if (!TextUtils.isEmpty(errorStr) && errorStr.contains(SALARY_66)) {
            // Taps are unlocked at once so the user can answer this prompt without waiting 15
            // seconds.
            btnTag = true;
            PubDialog dialogs = new PubDialog(getActivity(), false);
            dialogs.show();
            dialogs.setTitle("系统警示");
            dialogs.setTitleColor(R.color.base_color_red);
            dialogs.setMessage("系统检测出此次考勤打卡使用的手机为非常用机型，是否继续打卡！");
            dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    dialogs.dismiss();
                    // On confirm, the error text itself is parsed as a JSON object and sent again
                    // as a clock-in request with isForceClock "1" and the current step count.
                    Gson gson = new Gson();
                    Map map = gson.fromJson(errorStr, new TypeToken<Map<Object, Object>>() {
                    }.getType());
                    // isForceClock "1" is the only extra key besides the refreshed step count.
                    map.put("isForceClock", "1");
                    int step = SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0);
                    map.put("step", "" + step);
                    mPresenter.getInitiativeClock(map, "getInitiativeClock");
                }
            }).setCancelCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {

                }
            });
        } else if (!TextUtils.isEmpty(errorStr) && errorStr.contains(SALARY_68)) {//打外勤卡
            // Out-of-range replies offer a field clock-in. Confirming opens the field screen with
            // createType "2" and the same address and flowType data as clockInCheck.
            btnTag = true;
            PubDialog dialogs = new PubDialog(getActivity(), false);
            dialogs.show();
            dialogs.setTitle("提示");
            dialogs.setTitleColor(R.color.base_color_red);
            dialogs.setMessage("检测出此次考勤打卡不在考勤范围内，是否继续打外勤卡！");
            dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    dialogs.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("addresses", addresses);
                    bundle.putSerializable("beanList", (Serializable) beanList);
                    bundle.putString("mLat", clockLat + "");
                    bundle.putString("mLng", clockLon + "");
                    // createType "2" is only set on this path. clockInCheck's field path leaves it
                    // out.
                    bundle.putString("createType", "2");
                    bundle.putString("source", "home");
                    if (clockPageDetailBean != null) {
                        if (!ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod()) &&
                                StringUtils.equals("1", clockPageDetailBean.getTimeCurrentPeriod().getNode())) {
                            if (!ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getToFlowType()) &&
                                    (StringUtils.equals("2", clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getToFlowType()) ||
                                            StringUtils.equals("5", clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getToFlowType()))) {
                                bundle.putBoolean("flowType", true);
                            }
                        } else if (!ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod()) &&
                                StringUtils.equals("2", clockPageDetailBean.getTimeCurrentPeriod().getNode())) {
                            if (!ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getOffFlowType()) &&
                                    (StringUtils.equals("2", clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getOffFlowType()) ||
                                            StringUtils.equals("5", clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getOffFlowType()))) {
                                bundle.putBoolean("flowType", true);
                            }
                        }
                    }
                    Postcard postcard = ARouter.getInstance().build("/message/fieldClockInActivity");
                    postcard.with(bundle);
                    postcard.navigation(requireActivity());
                }
            }).setCancelCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {

                }
            });
        } else if (TextUtils.equals(errorStr, NoDoCardConfiguration)) {//没有打卡信息
            // Stops fence and config loading until the next module load, and releases the clock-in
            // location service so no more results arrive.
            hasDoCardConfiguration = false;
            // The service is released but the field keeps its reference, so onPauseFunction and
            // onResumeFunction still call into the released service.
            releaseLocationService(doCardLocationService);
        }
    }
}
