/*
 * Turns a device location fix into a LocationInfo: after the location permission is granted, a
 * LocationUtil listener receives the fix, an address is filled in, live weather is optionally
 * added, and the merged record is stored and passed to the ResultCallBack. Address lookup uses the
 * SDK reverse geocoder when the point is inside AMap data coverage and the SDK address is blank,
 * or an HTTP regeo request when the point is outside coverage. The fix and address fields are
 * instance state shared by these asynchronous steps, so each step reads what the one before it
 * wrote. Control runs execute → startLocation → listener → locationSuccessFunction → geocoding →
 * getLocationNextAction → optional getWeatherData → nextAction → callBack. In non-continuous mode
 * callBack ends the session through destroy, and with autoManagerLifecycle a headless fragment
 * pauses, resumes and destroys location along with the activity.
 */
package com.elmelio.common_library.services;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import widget.ToastUtils;
import permission.PermissionUtils2;
import permission.callback.PermissionCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.StreetNumber;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.NetUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.amap.location.GeocoderSearchUtils;
import com.elmelio.common_library.widgets.amap.location.ILocationListener;
import com.elmelio.common_library.widgets.amap.location.LocationUtil;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.network_library.model.location.LocationInfo;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * @Description: 定位服务
 */
public class LocationService {

    private String TAG = LocationService.class.getSimpleName();
    //是否为连续定位
    private boolean isContinuous;
    /**
     * Built lazily by initLocation and set back to null by destroy, so a non-null value means a
     * location session exists; onResumeFunction relies on this.
     */
    private LocationUtil locationUtils;
    //超时
    private int time = 10;
    /**
     * Cleared by destroy, so asynchronous steps that finish later reach callBack but deliver
     * nothing.
     */
    private ResultCallBack resultCallBack;
    /**
     * May be null; execute then falls back to the top activity, but only for the permission
     * prompt.
     */
    FragmentActivity activity;
    //上次逆编码时的经度
    private double cacheLng;
    //上次逆编码时的纬度
    private double cacheLat;
    //是否返回一个天气的对象
    private boolean withWeatherData = false;
    //定位数据后通知服务
    private boolean withSendEvent;
    //天气
    private String weather;
    //温度
    private String temperature;
    private String provider = "";

    /**
     * Looks up live weather for the current city; both the listener and the exception path end in
     * nextAction, so the chain always reaches storage and the callback.
     */
    private void getWeatherData() {
        //检索参数为城市和天气类型，实况天气为WEATHER_TYPE_LIVE、天气预报为WEATHER_TYPE_FORECAST
        WeatherSearchQuery mquery = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        try {
            WeatherSearch mweathersearch = new WeatherSearch(activity);
            mweathersearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
                @Override
                public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int i) {
                    // On a non-success code, weather and temperature keep whatever values they
                    // already had, and the chain still continues below.
                    if (i == AMapException.CODE_AMAP_SUCCESS) {
                        if (weatherLiveResult != null && weatherLiveResult.getLiveResult() != null) {
                            weather = weatherLiveResult.getLiveResult().getWeather();
                            //温度重新赋值
                            temperature = weatherLiveResult.getLiveResult().getTemperature() + "°";
                            MLog.e(TAG, "获取到了天气数据weather:" + weather + ",temperature:" + temperature);
                        } else {
                            MLog.e(TAG, "没有获取到天气数据");
                        }
                    }
                    nextAction();
                }

                @Override
                public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {
                }
            });
            mweathersearch.setQuery(mquery);
            // Returns at once; the result arrives in onWeatherLiveSearched above.
            mweathersearch.searchWeatherAsyn(); //异步搜索
        } catch (AMapException e) {
            e.printStackTrace();
            // Creating the search failed, so the record is finished without weather data.
            nextAction();
        }
    }

    public void setWithWeatherData(boolean withWeatherData) {
        this.withWeatherData = withWeatherData;
    }

    /**
     * @param activity       上下文
     * @param resultCallBack 回调
     */
    public LocationService(FragmentActivity activity, ResultCallBack resultCallBack) {
        // Defaults to non-continuous, timeout 10, and no event, failure dialog, lifecycle fragment
        // or weather.
        this(activity, false, resultCallBack);
    }

    /**
     * @param activity        上下文
     * @param isContinuous    true：连续定位，false：非连续定位
     * @param withWeatherData 是否同时获取天气信息
     * @param resultCallBack  回调
     */
    public LocationService(FragmentActivity activity, boolean isContinuous, boolean withWeatherData, ResultCallBack resultCallBack) {
        this(activity, isContinuous, 10, false, false, false, resultCallBack);
        // Set after delegating, because the full constructor has no weather parameter and leaves
        // the field false.
        this.withWeatherData = withWeatherData;
    }

    /**
     * @param activity       上下文
     * @param isContinuous   是否是连续定位
     * @param resultCallBack 回调
     */
    public LocationService(FragmentActivity activity, boolean isContinuous, ResultCallBack resultCallBack) {
        this(activity, isContinuous, 10, resultCallBack);
    }

    /**
     * @param activity       上下文
     * @param isContinuous   是否是连续定位
     * @param time           定位超时
     * @param resultCallBack 回调定位结果
     */
    public LocationService(FragmentActivity activity, boolean isContinuous, int time, ResultCallBack resultCallBack) {
        this(activity, isContinuous, time, false, resultCallBack);
    }

    /**
     * @param activity       上下文
     * @param isContinuous   是否是连续定位
     * @param time           定位超时
     * @param withSendEvent  定位成功后，是否通知一次EventBus
     * @param resultCallBack 回调定位结果
     */
    public LocationService(FragmentActivity activity, boolean isContinuous, int time, boolean withSendEvent, ResultCallBack resultCallBack) {
        this(activity, isContinuous, time, withSendEvent, false, resultCallBack);
    }

    /**
     * @param activity           上下文
     * @param isContinuous       是否是连续定位
     * @param time               定位超时
     * @param withSendEvent      定位成功后，是否通知一次EventBus
     * @param showFailureDialog  失败时是否弹窗
     * @param resultCallBack     回调定位结果
     */
    public LocationService(FragmentActivity activity, boolean isContinuous, int time, boolean withSendEvent, boolean showFailureDialog, ResultCallBack resultCallBack) {
        this(activity, isContinuous, time, withSendEvent, showFailureDialog, false, resultCallBack);
    }

    /**
     * @param activity           上下文
     * @param isContinuous       是否是连续定位
     * @param time               定位超时
     * @param withSendEvent      定位成功后，是否通知一次EventBus
     * @param showFailureDialog  失败时是否弹窗
     * @param autoManagerLifecycle     是否自动管理声明周期
     * @param resultCallBack     回调定位结果
     */
    public LocationService(FragmentActivity activity, boolean isContinuous, int time, boolean withSendEvent, boolean showFailureDialog, boolean autoManagerLifecycle, ResultCallBack resultCallBack) {
        this.time = time;
        this.isContinuous = isContinuous;
        this.activity = activity;
        this.withSendEvent = withSendEvent;
        this.autoManagerLifecycle = autoManagerLifecycle;

        // The callBack field initializer has already run before this body, so the fragment
        // receives a non-null lifecycle listener.
        if (autoManagerLifecycle && activity != null) {
            this.lifecycleFragment = new LifecycleFragment();

            this.lifecycleFragment.setLifecycleCallBack(callBack);
            // A random tag lets several services attach separate fragments to one activity without
            // clashing.
            String tag = UUID.randomUUID().toString();
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.add(lifecycleFragment, tag);
            // commit is asynchronous, so the fragment's lifecycle callbacks start only after the
            // transaction runs.
            transaction.commit();

        }

        setResultCallBack(resultCallBack);
        this.showFailureDialog = showFailureDialog;
    }

    private void initLocation() {
        // The listener is built only once per session, so repeated startLocation calls reuse the
        // same LocationUtil until destroy clears it.
        if (locationUtils == null) {
            locationUtils = new LocationUtil(new ILocationListener() {
                @Override
                public void gaodeLocationFailt() {
                    // dialogs is never reset, so the prompt appears at most once per service
                    // instance, and only when showFailureDialog is set.
                    if (dialogs == null && showFailureDialog) {
                        dialogs = new PubDialog(activity, true);
                        dialogs.show();
                        dialogs.setTitle("当前缺少定位权限");
                        dialogs.setMessage("请点击\"设置\"-\"权限\"-\"打开定位权限\"或者开启通知栏的定位服务。");
                        PubDialog finalDialogs = dialogs;
                        dialogs.setConfirmCallback(() -> {
                            finalDialogs.dismiss();
                            // Confirming asks for the permission again; if it is granted but the
                            // system location service is off, the system location settings screen
                            // is opened.
                            PermissionUtils2.request(activity, "智慧城服需要获取您的定位信息用于照片水印和位置记录，您需要开启定位权限", new PermissionCallback() {
                                @Override
                                public void success() {
                                    //已授权但定位服务未开启时，跳转开启定位服务
                                    if (activity != null && !activity.isFinishing() && !PermissionUtils2.isLocationServiceEnabled()) {
                                        PermissionUtils2.openLocationSettings(activity);
                                    }
                                }
                            }, PermissionData.Group.LOCATION);
                        });
                    }
                }

                @Override
                public void gaodeLocationSuccessful(AMapLocation aMapLocation) {
                    MLog.e(TAG, "得到经纬度了mMapLocation：" + aMapLocation);
                    if (aMapLocation != null) {
                        //解析定位结果
                        //errCode等于0代表定位成功，其他的为定位失败，具体的可以参照官网定位错误码说明
                        int errCode = aMapLocation.getErrorCode();
                        // Error code 0 is a usable fix; the return skips the destroy below, so the
                        // session keeps running.
                        if (errCode == 0) {
                            locationSuccessFunction(aMapLocation);
                            return;
                        } else if (errCode == 12) {
                            //缺少定位权限
                            ToastUtils.show("缺少定位权限、未开启定位服务！");
                        } else {
                            ToastUtils.show("定位失败location Error, ErrCode:"
                                    + aMapLocation.getErrorCode() + ", errInfo:"
                                    + aMapLocation.getErrorInfo());
                        }

                        // Any other error ends the session without calling the result callback, so
                        // the caller receives nothing for a failed fix. A null location does
                        // nothing at all.
                        destroy();
                    }
                }
            }, time);
        }
    }

    private String country;
    private String countryCode;
    private String province;
    private String city;
    private String address;
    private String district;
    private String street;
    private String streetNum;
    private String aoiName;
    private int gpsStatus;
    private Float locationAccuracy;
    private Integer locationType;
    private String coordType;
    private double longitude;
    private double latitude;
    private PubDialog dialogs;
    //定位失败时是否弹出开启定位权限的提示框
    private boolean showFailureDialog;

    /**
     * 定位成功的后续方法
     */
    private void locationSuccessFunction(AMapLocation location) {
        // When the activity is gone or finishing, the fix is dropped and no callback follows.
        if (!activityIsAlive()) return;

        gpsStatus = location.getGpsAccuracyStatus();
        locationAccuracy = location.getAccuracy();
        locationType = location.getLocationType();
        provider = location.getProvider();

        MLog.e("当前的定位提供者：" + provider + ",locationType:" + locationType + ",locationAccuracy:" + locationAccuracy);
        longitude = location.getLongitude();
        latitude = location.getLatitude();

        country = location.getCountry();
        province = location.getProvince();
        city = location.getCity();
        address = location.getAddress();

        district = StrUtil.getDefaultValue(location.getDistrict());
        street = StrUtil.getDefaultValue(location.getStreet());
        streetNum = StrUtil.getDefaultValue(location.getStreetNum());
        aoiName = StrUtil.getDefaultValue(location.getAoiName());

        // Builds a fallback address, e.g. city "A", district "B", street "C", number "1" gives
        // "A·BC1".
        if (TextUtils.isEmpty(address)) {
            address = city + "·" + district + street + streetNum;
        }

        coordType = location.getCoordType();

        // Inside coverage the SDK data is used; outside it the web regeo service supplies names
        // instead.
        if (CoordinateConverter.isAMapDataAvailable(latitude,
                longitude)) {
            //经纬度是在中国境内
            if (!TextUtils.isEmpty(StrUtil.getDefaultValue(address).replace("·", ""))) {//获取的address有数据
                MLog.e("不需要逆编码获取位置信息");
                //不需要逆编码
                getLocationNextAction();
            } else {
                MLog.e("需要SDK逆编码获取位置信息");
                inverseEncodingAddress();
            }
        } else {
            MLog.e("需要逆编码获取位置信息"
                    + ":cacheLng:" + cacheLng + ",cacheLat:" + cacheLat + ",longitude:" + longitude + ",latitude:" + latitude + ",lng是否超过："
                    + (Math.abs(longitude - cacheLng) > 0.00001) + ",lat是否超过：" + (Math.abs(latitude - cacheLat) > 0.00001));
            //经纬度不在中国境内，调用高德webservice逆编码获取位置信息
            //经纬度与上次相差超过0.00001时才重新请求逆编码
            String url = "https://restapi.amap.com/v3/geocode/regeo?key=YOUR_AMAP_WEB_API_KEY&location="
                    + longitude + "," + latitude + "&language=cn";
            // The threshold is 0.00001 degrees on either axis, e.g. cached 120.00000 and new
            // 120.000005 differ by 0.000005, so the stored record is reused instead of sending a
            // request.
            if (Math.abs(longitude - cacheLng) > 0.00001 || Math.abs(latitude - cacheLat) > 0.00001) {
                // Copies of the requested coordinates, so the response handler can detect whether
                // a newer fix has replaced the fields since this request was sent.
                final double reqLng = longitude;
                final double reqLat = latitude;
                NetUtils.doGet(url, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // OkHttp callbacks run on a background thread, so the UI work and the
                        // chain continue on the main thread.
                        Log.d(TAG, e.toString() + "----------");
                        //在子线程，那么需要进入UI线程
                        ThreadUtils.runOnUiThread(() -> {
                            ToastUtils.show("webservice逆编码错误：" + e);
                            // After a network failure the chain continues with the SDK fields as
                            // they are.
                            getLocationNextAction();
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        //得到服务器返回的具体内容
                        String result = response.body() != null ? response.body().string() : null;
                        //在子线程，那么需要进入UI线程
                        ThreadUtils.runOnUiThread(() -> {
                        // A newer fix has overwritten the coordinates and is running its own
                        // chain, so this stale response is dropped without continuing.
                        if (longitude != reqLng || latitude != reqLat) return;
                        if (result != null) {
                            // The cache is updated only when a body arrived, so a failed exchange
                            // forces a new request next time.
                            cacheLng = longitude;
                            cacheLat = latitude;
                            MLog.e(TAG, "逆编码得到信息：" + result);
                            //解析
                            if (!TextUtils.isEmpty(result)) {
                                try {
                                    JSONObject jo = JSON.parseObject(result);
                                    if (jo != null) {
                                        JSONObject regeocode = jo.getJSONObject("regeocode");
                                        if (regeocode != null) {
                                            Object formatted_address = regeocode.get("formatted_address");
                                            // The instanceof checks skip any non-string value,
                                            // such as an array, leaving the earlier field
                                            // unchanged.
                                            if (formatted_address instanceof String) {
                                                address = (String) formatted_address;
                                            }
                                            JSONObject addressComponent = regeocode.getJSONObject("addressComponent");
                                            if (addressComponent != null) {
                                                Object country = addressComponent.get("country");
                                                if (country instanceof String) {
                                                    // The qualified field name is needed because the
                                                    // local variables shadow the fields.
                                                    LocationService.this.country = (String) country;
                                                }
                                                Object countrycode = addressComponent.get("countrycode");
                                                if (countrycode instanceof String) {
                                                    countryCode = (String) countrycode;
                                                }
                                                Object province = addressComponent.get("province");
                                                if (province instanceof String) {
                                                    LocationService.this.province = (String) province;
                                                }
                                                Object city = addressComponent.get("city");
                                                if (city instanceof String) {
                                                    LocationService.this.city = (String) city;
                                                }
                                                JSONObject streetNumber = addressComponent.getJSONObject("streetNumber");
                                                if (streetNumber != null) {
                                                    Object street = streetNumber.get("street");
                                                    if (street instanceof String) {
                                                        LocationService.this.street = (String) street;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception ex) {
                                    // A parse error is only logged; fields assigned before it keep
                                    // their new values, and the chain still continues.
                                    MLog.e("解释异常：" + ex.getMessage());
                                }
                            }
                        }

                        getLocationNextAction();
                        });
                    }
                });
            } else {
                //与上次位置相同，取缓存
                getCacheNextAction();
            }
        }
    }

    /**
     * Keys for the separate SPUtils string copies written in nextAction.
     */
    private String aoiNameKey = "locationAoiName";
    //位置地点的key
    private String addressKey = "locationaddress";
    private String longitudeKey = "locationLongitude";
    private String latitudeKey = "locationLatitude";
    //是否自动生命周期管理
    private boolean autoManagerLifecycle;
    private LifecycleFragment lifecycleFragment;

    private boolean activityIsAlive() {
        return activity != null && !activity.isFinishing();
    }

    /**
     * 逆编码地址
     */
    private void inverseEncodingAddress() {
        // The SDK geocoder needs a live activity; otherwise nothing is delivered for this fix.
        if (!activityIsAlive()) return;
        // Only getGeocodeSearch does work in this listener; the other callbacks are empty.
        GeocoderSearchUtils geocoderSearchUtils = new GeocoderSearchUtils(activity, new IGaodeLocationListener() {
            @Override
            public void gaodeLocationFailt() {

            }

            @Override
            public void gaodeLocationSuccessful(AMapLocation mapLocation) {

            }

            @Override
            public void getGeocodeSearch(RegeocodeResult result) {
                //响应逆地理编码
                if (result != null) {
                    RegeocodeAddress mRegeocodeAddress = result.getRegeocodeAddress();
                    if (mRegeocodeAddress != null) {
                        //使用逆编码结果重新组装用于展示的address
                        district = StrUtil.getDefaultValue(mRegeocodeAddress.getDistrict());
                        StreetNumber streetNumber = mRegeocodeAddress.getStreetNumber();
                        if (streetNumber != null) {
                            street = StrUtil.getDefaultValue(streetNumber.getStreet());
                            streetNum = StrUtil.getDefaultValue(streetNumber.getNumber());
                        }
                        // The city is replaced by the geocoder result before the display address
                        // is rebuilt.
                        city = mRegeocodeAddress.getCity();
                        address = city + "·" + district + street + streetNum;

                        String formatAddress = mRegeocodeAddress.getFormatAddress();
                        //截取门牌号之后的部分作为aoiName
                        if (!TextUtils.isEmpty(formatAddress) && formatAddress.contains(streetNum)) {
                            aoiName = formatAddress.substring(formatAddress.indexOf(streetNum) + streetNum.length());
                        }

                        MLog.e(TAG, "通过逆编码获取到地址address：" + address + ",aoiName:" + aoiName);
                        getLocationNextAction();
                        return;
                    }
                }

                // A missing result or address falls back to the stored record, the same as an
                // unchanged position on the web path.
                MLog.e(TAG, "通过逆编码没有获取到地址,取缓存");
                getCacheNextAction();
            }

            @Override
            public void getMarkerClick(Marker marker) {
            }

        });
        // Queries a 200-meter radius around the fix, with coordinates given in the SDK's own
        // "autonavi" system.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitude, longitude), 200, "autonavi");
        geocoderSearchUtils.getGeocodeSearch().getFromLocationAsyn(query);
    }

    /**
     * 获取定位后的下一步操作，需要时先获取天气信息
     */
    private void getLocationNextAction() {
        // Weather is fetched only when it was requested, a city is known and the point is inside
        // coverage; otherwise the record is finished at once.
        if (withWeatherData && !TextUtils.isEmpty(city)) {
            if (CoordinateConverter.isAMapDataAvailable(latitude, longitude)) {
                //存在于中国地区的，才请求天气
                getWeatherData();
                return;
            }
        }

        nextAction();
    }

    /**
     * 当获取不到逆编码地址时，那么取缓存的位置信息或者什么都没有
     */
    private void getCacheNextAction() {
        // Delivers the stored record as it is, without writing anything new; callBack still ends a
        // non-continuous session.
        Storage storage = Storage.getInstance();
        LocationInfo locationInfo = storage.getLocationInfo();
        callBack(locationInfo);
    }

    /**
     * Copies the shared fields into a new LocationInfo, saves it, and then delivers it.
     */
    private void nextAction() {
        //存储最新的一份到缓存
        LocationInfo locationInfo = new LocationInfo();
        locationInfo.setLat(latitude);
        locationInfo.setLon(longitude);
        locationInfo.setGpsStatus(gpsStatus);
        locationInfo.setDistrictName(StrUtil.getDefaultValue(district));
        locationInfo.setStreet(StrUtil.getDefaultValue(street));
        locationInfo.setStreetNum(StrUtil.getDefaultValue(streetNum));
        locationInfo.setWeather(StrUtil.getDefaultValue(weather));
        locationInfo.setTemperature(StrUtil.getDefaultValue(temperature));
        locationInfo.setCountry(StrUtil.getDefaultValue(country));
        // countryCode is set only on the web regeo path, so in-coverage fixes carry whatever value
        // it already held (at first none).
        locationInfo.setCountrycode(countryCode);
        locationInfo.setProvinceName(StrUtil.getDefaultValue(province));
        locationInfo.setAddress(StrUtil.getDefaultValue(address));
        locationInfo.setAoiName(StrUtil.getDefaultValue(aoiName));
        locationInfo.setCityName(StrUtil.getDefaultValue(city));
        locationInfo.setLocationAccuracy(locationAccuracy);
        locationInfo.setLocationType(locationType);
        locationInfo.setProvider(provider);
        locationInfo.setCoordType(StrUtil.getDefaultValue(coordType));

        Storage storage = Storage.getInstance();
        // This JSON is what getCacheNextAction reads back when a later lookup is skipped or fails.
        storage.setLocationInfo(JSON.toJSONString(locationInfo));

        // Coordinates are stored as strings, e.g. 30.25 becomes "30.25".
        String pValue = "" + latitude;
        SPUtils.getInstance().put(latitudeKey, pValue);

        pValue = "" + longitude;
        SPUtils.getInstance().put(longitudeKey, pValue);

        SPUtils.getInstance().put(addressKey, StrUtil.getDefaultValue(locationInfo.getAddress()));
        SPUtils.getInstance().put(aoiNameKey, StrUtil.getDefaultValue(locationInfo.getAoiName()));

        //post发出一次事件的通知，表示有位置信息
        if (withSendEvent) {
            // Storage and SPUtils are already written at this point, so code reacting to this
            // event or to the callback finds the new values.
            EventBusUtils.post(-1215, "");
        }

        MLog.e("得到经纬度信息：" + locationInfo);
        callBack(locationInfo);
    }

    /**
     * Every finished chain, fresh or cached, passes through here.
     */
    private void callBack(LocationInfo locationInfo) {
        if (resultCallBack != null) {
            resultCallBack.getResult(locationInfo);
        }

        // In continuous mode the session keeps running, and each new fix repeats the whole chain.
        if (!isContinuous) {
            //非继续自动定位，需要在回调后直接销毁，以防止占用资源
            destroy();
        }
    }

    private void startLocation() {
        if (activity instanceof BaseMvpActivity) {
        }

        // Must precede the start call, because locationUtils is created there.
        initLocation();
        locationUtils.startContinueLocation();
    }

    /**
     * Can be called more than once: each part is cleared after release, so a later call finds
     * nothing left to do.
     */
    public void destroy() {
        // Cleared first, so weather, geocoder or HTTP replies still in flight end in a callback
        // that delivers nothing.
        setResultCallBack(null);

        if (activity != null) {
            if (lifecycleFragment != null) {
                lifecycleFragment.setLifecycleCallBack(null);
                // commitAllowingStateLoss avoids an exception when the activity state is already
                // saved, as when destroy runs from the fragment's own onDestroy.
                activity.getSupportFragmentManager().beginTransaction().remove(lifecycleFragment).commitAllowingStateLoss();
                lifecycleFragment = null;
            }
        }

        if (locationUtils != null) {
            locationUtils.stopContinueLocation();
            locationUtils.onDestroy();
            locationUtils = null;
        }
    }

    /**
     * 执行开始定位的逻辑
     */
    public void execute() {
        // Only the permission prompt uses this fallback; the rest of the code keeps using the
        // activity field.
        Activity topActivity = activity == null ? ActivityUtils.getTopActivity():activity;
        PermissionUtils2.request(topActivity, StringUtils.getString(R.string.common_permission_location), new PermissionCallback() {
            @Override
            public void success() {
                // Location starts only after the permission is granted.
                startLocation();
            }
        }, PermissionData.Group.LOCATION);
    }

    /**
     * Forwards the lifecycle fragment's callbacks to the pause, resume and destroy handling below.
     */
    private LifecycleCallBack callBack = new LifecycleCallBack() {
        @Override
        public void onCreate() {

        }

        @Override
        public void onResume() {
            onResumeFunction();
        }

        @Override
        public void onPause() {
            onPauseFunction();
        }

        @Override
        public void onDestroy() {
            destroy();
        }
    };

    /**
     * Public so callers that did not enable autoManagerLifecycle can pause updates themselves.
     */
    public void onPauseFunction() {
        if (locationUtils != null && locationUtils.isRunning()) {
            locationUtils.stopContinueLocation();
        }
    }

    /**
     * Restarts only an existing session; after destroy, locationUtils is null and nothing
     * restarts.
     */
    public void onResumeFunction() {
        if (locationUtils != null && !locationUtils.isRunning()) {
            locationUtils.startContinueLocation();
        }
    }

    /**
     * Also used by destroy with null to stop delivery.
     */
    public void setResultCallBack(ResultCallBack resultCallBack) {
        this.resultCallBack = resultCallBack;
    }
}
