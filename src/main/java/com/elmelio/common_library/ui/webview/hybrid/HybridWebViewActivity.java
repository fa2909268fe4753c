/*
 * Hosts a web page in a WebView and runs the native features that page asks for, handing each
 * result back through HybridHelper. The entry points are the static launchers, and
 * initEventAndData builds the WebView, reads the launch extras and passes them with the bound
 * views to HybridHelper. The page drives the public methods, which set request state and start
 * another screen or a presenter call. Finished screens come back through onActivityResult, keyed
 * by request code, and presenter replies come back through showResult, keyed by a string code.
 * Both routes end in a HybridHelper callback. Fields such as photoType, moduleType, outFile,
 * realName and hasLocation must be set before the matching result arrives, because the result
 * handlers read them.
 */
package com.elmelio.common_library.ui.webview.hybrid;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import permission.PermissionUtils2;
import permission.callback.PermissionCallback;
import app.photo.grid.PhotoStorageUtils;
import app.web.util.ParamUtils;
import widget.ToastUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.UriUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.Consts;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.R;
import com.elmelio.common_library.R2;
import com.elmelio.common_library.ui.webview.presenter.IWebViewContract;
import com.elmelio.common_library.ui.webview.presenter.WebViewPresenter;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.popwindow.PopUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.amap.commons.LocationError;
import com.elmelio.common_library.widgets.amap.location.GeocoderSearchUtils;
import com.elmelio.common_library.widgets.amap.location.ILocationListener;
import com.elmelio.common_library.widgets.amap.location.LocationUtil;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.PinYinSelectDialog;
import com.elmelio.network_library.model.SingleStringBean;
import com.elmelio.network_library.model.contacts.DictListBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.people.GetReportOrgTreeBean;
import com.elmelio.network_library.model.upload.UploadOcrBean;
import com.elmelio.network_library.request.ApiUrls;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 *    desc  : 原生与H5交互的webview
 */
public class HybridWebViewActivity extends BaseMvpActivity<IWebViewContract.Presenter>
        implements IWebViewContract.View  {

    /**
     * Log tag used by the result handlers below.
     */
    private String TAG = HybridWebViewActivity.class.getSimpleName() ;
    /**
     * Built in code in initEventAndData rather than bound, then added as a child of webViewLayout.
     */
    WebView webView;

    /**
     * These bound views are handed to HybridHelper in initEventAndData; linRight also serves as
     * the anchor of the export popup in getQualityTaskDetailHtml.
     */
    @BindView(R2.id.webViewLayout)
    RelativeLayout webViewLayout;
    @BindView(R2.id.webViewProgressBar)
    ProgressBar webViewProgressBar;
    @BindView(R2.id.errorLayout)
    LinearLayout errorLayout;
    @BindView(R2.id.autoToolbar)
    AutoToolbar autoToolbar;
    @BindView(R2.id.lin_right)
    LinearLayout linRight;
    @BindView(R2.id.tv_right)
    TextView tvRight;
    /**
     * Created on the first location failure and never reset to null, so the missing-permission
     * prompt appears at most once for each activity instance.
     */
    private PubDialog dialogs;
    /**
     * Target file for the ID-card camera, set in takeSystemCamera; the request 102 branch of
     * onActivityResult uploads it only if it exists.
     */
    private File outFile;
    /**
     * Set by takeOCRCamera. It is sent as the OCR type with the upload and compared with the
     * request code in showResult to route the OCR reply; while it is empty, handlePhoto(String)
     * does nothing.
     */
    private String photoType;
    /**
     * Set by takePhotoFromSystemCamera and sent as the userName field of the request 104 upload.
     */
    private String realName;
    /**
     * Holds the string "true" after getLocation; takePhotoFromSystemCamera may overwrite it. The
     * request 104 upload sends isShow "1" only when it equals "true".
     */
    private String hasLocation;
    /**
     * userName and entryWater are set together by setEntryWater and sent with every
     * zipPhotoAndUpload call; they stay null until then.
     */
    String userName ;
    String entryWater;
    /**
     * Starts as an empty string, so uploads send "" rather than null until setModuleType is
     * called.
     */
    String moduleType = "" ;
    /**
     * Built lazily on the first createLocation call and reused after that; released in onDestroy.
     */
    private LocationUtil locationUtils;
    /**
     * Read from the launch intent; when true, isStart asks for location permission and starts
     * locating.
     */
    private boolean isLocation = false;

    /**
     * Created in initEventAndData. onBackPressed and onDestroy check it for null, because it does
     * not exist before that call.
     */
    private HybridHelper hybridHelper ;

    /**
     * Parsed from the "ARouters" extra in initEventAndData; it stays null when the launcher passed
     * no map.
     */
    private Map<String, String> aRouterMaps;

    /**
     * The popup and its item list are built on the first getQualityTaskDetailHtml call that has an
     * id, and reused after that.
     */
    private PopUtil<String> popAssist;
    private List<String> listAssist;

    /**
     * Puts only the URL in the intent, so the title extra is absent and initEventAndData reads it
     * as null.
     */
    public static void start(Context context,String toUrl){
        Intent intent = new Intent(context, HybridWebViewActivity.class);
        intent.putExtra("toUrl", toUrl);
        context.startActivity(intent);
    }

    /**
     * Sets the title to an empty string. A non-empty map is serialized with fastjson into the
     * "ARouters" extra and parsed back in initEventAndData; a null or empty map adds no extra, so
     * aRouterMaps stays null.
     */
    public static void starts(Context context,String toUrl, Map<String, String> maps){
        Intent intent = new Intent(context, HybridWebViewActivity.class);
        intent.putExtra("toUrl", toUrl);
        intent.putExtra("title", "");
        if (!ObjectUtils.isEmpty(maps)) {
            String obj = JSON.toJSONString(maps);
            if (!TextUtils.isEmpty(obj)) {
                intent.putExtra("ARouters", obj);
            }
        }
        context.startActivity(intent);
    }

    /**
     * Same as start(Context, String) plus the isLocation flag, which makes isStart request
     * permission and begin continuous location.
     */
    public static void start(Context context,String toUrl,boolean isLocation){
        Intent intent = new Intent(context, HybridWebViewActivity.class);
        intent.putExtra("toUrl", toUrl);
        intent.putExtra("isLocation", isLocation);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_web;
    }

    @Override
    protected android.view.View getStatusBarView() {
        return null;
    }

    @Override
    protected IWebViewContract.Presenter initPresenter() {
        return new WebViewPresenter();
    }

    @Override
    protected void initEventAndData() {
        // Lets ARouter fill any route-injected fields before the extras are read.
        ARouter.getInstance().inject(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Created with the application context and stretched to MATCH_PARENT in both directions
        // inside webViewLayout.
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(layoutParams);
        webViewLayout.addView(webView);
        String title = getIntent().getStringExtra("title");
        String toUrl = getIntent().getStringExtra("toUrl");
        // Only URLs containing the "/h5/orderDist/#/" fragment get a 75 px toolbar title; any
        // other URL, or a missing one, keeps the toolbar default.
        if(!TextUtils.isEmpty(toUrl)&& toUrl.contains("/h5/orderDist/#/")){
            autoToolbar.setTitleSizePX(75);
        }
        isLocation = getIntent().getBooleanExtra("isLocation", false);
        String aRoutersStr = getIntent().getStringExtra("ARouters");
        MLog.e("toUrl=="+toUrl);
        if (!TextUtils.isEmpty(aRoutersStr)) {
            // The TypeReference keeps the generic type, so fastjson returns a Map<String, String>
            // instead of a raw JSONObject.
            aRouterMaps = JSON.parseObject(aRoutersStr,new TypeReference<Map<String, String>>(){});
        }
        // HybridHelper receives every view, the URL, the title and the route map. initWebView must
        // follow the constructor, because the page is set up there.
        hybridHelper = new HybridHelper(this,webView,tvRight,linRight,autoToolbar,webViewLayout,errorLayout,webViewProgressBar,toUrl,title,aRouterMaps);
        hybridHelper.initWebView();
    }

    /**
     * Left empty: every reply this screen handles arrives through the two-argument showResult
     * below.
     */
    @Override
    public void showResult(Object objectDtata) {

    }

    @Override
    public void showError(String messsage) {

    }

    /**
     * Runs only when the launch intent set isLocation. The permission request uses the top
     * activity, and location starts only from the success callback.
     */
    @Override
    protected void isStart() {
        if(isLocation){
            PermissionUtils2.requestPermission(ActivityUtils.getTopActivity(), "您需要开启定位权限", new PermissionCallback() {
                @Override
                public void success() {
                    createLocation();
                }
            }, PermissionData.Group.LOCATION);
        }
    }

    /**
     * 高德定位
     */
    private void createLocation(){
        // The listener is attached once, when LocationUtil is built; the second constructor
        // argument, 1, is passed as it stands.
        if(locationUtils == null){
            locationUtils = new LocationUtil(new ILocationListener() {
                @Override
                public void gaodeLocationSuccessful(AMapLocation location) {
                    // A non-null fix with error code 0 counts as success. Any other non-null fix
                    // ends in a toast, and a null fix is ignored.
                    if (null != location && location.getErrorCode() == 0) {
                        MLog.e(location.toStr());
                        LocationInfo locationInfo = new LocationInfo();
                        locationInfo.setAddress(location.getAddress());//地址
                        locationInfo.setErrorCode(location.getErrorCode());
                        locationInfo.setLat(location.getLatitude());
                        locationInfo.setLon(location.getLongitude());
                        locationInfo.setProvinceName(location.getProvince());
                        locationInfo.setCityName(location.getCity());
                        locationInfo.setDistrictName(location.getDistrict());
                        locationInfo.setErrorMsg(LocationError.errorMsg(location.getErrorCode()));
                        locationInfo.setDistrictName(location.getDistrict());
                        locationInfo.setStreet(location.getStreet());
                        locationInfo.setStreetNum(location.getStreetNum());
                        // A fix is rated 0 when the quality report's GPS status is not 0.
                        // Otherwise it is rated 1 if gpsAccuracyStatus is 1, else 2. Example: GPS
                        // status 0 with accuracy 1 gives 1, GPS status 0 with accuracy 0 gives 2,
                        // and GPS status 4 gives 0.
                        locationInfo.setGpsStatus((location.getErrorCode() == 0 && location.getLocationQualityReport().getGPSStatus() == 0) ? (location.getGpsAccuracyStatus() == 1 ? 1 : 2) : 0);

                        // Stored as JSON so that the request 104 upload in handlePhoto can read
                        // the position and address back from Storage.
                        String locationInfoStr = JSON.toJSONString(locationInfo);
                        Storage.getInstance().setLocationInfo(locationInfoStr);
                        // 纬度
                        double lat = location.getLatitude();
                        // 经度
                        double lon = location.getLongitude();
                        // 保存精度、纬度到本地
                        SPUtils.getInstance().put("locationLatitude", lat+"");
                        SPUtils.getInstance().put("locationLongitude", lon+"");
                        // 保存地址到本地
                        if (!StringUtils.isEmpty(location.getAddress())) {
                            String address = location.getAddress();
                            String aoi = StrUtil.getDefaultValue(location.getAoiName());
                            SPUtils.getInstance().put("locationaddress", address);
                            SPUtils.getInstance().put("locationAoiName", aoi);
                            locationUtils.stopContinueLocation();
                        } else {
                            // Without a provider address, one is composed from city, district,
                            // street, street number and description, each passed through
                            // StrUtil.getDefaultValue before they are joined.
                            String district = StrUtil.getDefaultValue(location.getCity());
                            String districtCity = StrUtil.getDefaultValue(location.getDistrict());
                            String street = StrUtil.getDefaultValue(location.getStreet());
                            String streetNum = StrUtil.getDefaultValue(location.getStreetNum());
                            String description = StrUtil.getDefaultValue(location.getDescription());
                            StrUtil.getDefaultValue(location.getAoiName());
                            String address = district + districtCity + street + streetNum + description;

                            // Reverse geocoding from the coordinates runs only when the composed
                            // text is empty; otherwise the composed text is stored as the address.
                            if(StringUtils.isEmpty(address)){
                                // 逆向地理编码：通过经纬度查询地址
                                GeocoderSearchUtils geocoderSearchUtils = new GeocoderSearchUtils(HybridWebViewActivity.this, new IGaodeLocationListener() {
                                    @Override
                                    public void gaodeLocationSuccessful(AMapLocation location) {

                                    }

                                    @Override
                                    public void gaodeLocationFailt() {

                                    }

                                    @Override
                                    public void getGeocodeSearch(RegeocodeResult regeocodeResult) {
                                        // Any missing part of the reply, or a query latitude of
                                        // exactly 0, stores the placeholder address and leaves
                                        // locationAoiName unchanged.
                                        if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null || regeocodeResult.getRegeocodeAddress().getFormatAddress() == null
                                                || regeocodeResult.getRegeocodeQuery() == null || regeocodeResult.getRegeocodeQuery().getPoint() == null || regeocodeResult.getRegeocodeQuery().getPoint().getLatitude() == 0) {
                                            String locationaddress = "未获取到地址...";
                                            SPUtils.getInstance().put("locationaddress", locationaddress);
                                        } else {
                                            boolean isBlank = ObjectUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getDistrict());

                                            String district = isBlank ? "" : regeocodeResult.getRegeocodeAddress().getDistrict();
                                            boolean isStreetBlank = StringUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getStreetNumber().getStreet());
                                            String street = isStreetBlank ? "" : regeocodeResult.getRegeocodeAddress().getStreetNumber().getStreet();
                                            boolean isStreetNumBlank = StringUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getStreetNumber().getNumber());
                                            String streetNum = isStreetNumBlank ? "" : regeocodeResult.getRegeocodeAddress().getStreetNumber().getNumber();
                                            String detailedAddress = district + street + streetNum;
                                            // The city is joined to the detail with a middle dot.
                                            // Example: city "C", district "D", street "S", number
                                            // "5" gives "C·DS5".
                                            String addressObj = regeocodeResult.getRegeocodeAddress().getCity() + "·" + detailedAddress;

                                            String aoi = "";
                                            // The AOI is the part of the formatted address after
                                            // the first occurrence of the street number. Example:
                                            // "C D S5 Plaza" with number "5" gives " Plaza". An
                                            // empty number is found at index 0, so the AOI is then
                                            // the whole formatted address.
                                            if (regeocodeResult.getRegeocodeAddress().getFormatAddress().contains(streetNum)) {
                                                aoi = regeocodeResult.getRegeocodeAddress().getFormatAddress().substring(regeocodeResult.getRegeocodeAddress().getFormatAddress().indexOf(streetNum) + streetNum.length(), regeocodeResult.getRegeocodeAddress().getFormatAddress().length());
                                            }
                                            SPUtils.getInstance().put("locationaddress", addressObj);
                                            SPUtils.getInstance().put("locationAoiName", aoi);
                                        }
                                        // Runs whether or not the reply held an address, so one
                                        // reverse geocode ends the continuous updates.
                                        locationUtils.stopContinueLocation();
                                    }

                                    @Override
                                    public void getMarkerClick(Marker marker) {

                                    }
                                });
                                LatLonPoint latlonPoint = new LatLonPoint(lat, lon);
                                // Queries the fixed coordinates with a search radius of 200 and
                                // the "autonavi" coordinate type; the reply arrives asynchronously
                                // in getGeocodeSearch above.
                                RegeocodeQuery query = new RegeocodeQuery(latlonPoint, 200f, "autonavi");
                                geocoderSearchUtils.getGeocodeSearch().getFromLocationAsyn(query);
                            }else{
                                SPUtils.getInstance().put("locationaddress",address);
                            }
                        }
                    } else if (null != location) {
                        // Error code 12 gets its own message about permission or location service;
                        // every other code is shown with its error info.
                        if (location.getErrorCode() == 12) {
                            ToastUtils.showToast("缺少定位权限、未开启定位服务！");
                        } else {
                            ToastUtils.showToast("定位失败location Error, ErrCode:"
                                    + location.getErrorCode() + ", errInfo:"
                                    + location.getErrorInfo());
                        }
                    }
                }

                @Override
                public void gaodeLocationFailt() {
                    // On confirm, the dialog closes and permission is requested again; if the
                    // success callback still finds it not granted, the app settings page opens.
                    if(dialogs == null) {
                        dialogs = new PubDialog(HybridWebViewActivity.this, true);
                        dialogs.show();
                        dialogs.setTitle("当前缺少定位权限");
                        dialogs.setMessage("请点击\"设置\"-\"权限\"-\"打开定位权限\"或者开启通知栏的定位服务。");
                        dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                            @Override
                            public void onConfirmListener() {
                                dialogs.dismiss();
                                PermissionUtils2.requestPermission(HybridWebViewActivity.this, "您需要开启定位权限",new PermissionCallback() {
                                    @Override
                                    public void success() {
                                        if(!PermissionUtils2.isPermissionGranted()){
                                            PermissionUtils2.openAppSettings(HybridWebViewActivity.this);
                                        }
                                    }
                                }, PermissionData.Group.LOCATION);
                            }
                        });
                    }
                }
            },1);
        }
        // Called on every createLocation call, including when the LocationUtil already exists, so
        // each call restarts continuous updates.
        locationUtils.startContinueLocation();
    }

    /**
     * 获取定位
     */
    public void getLocation() {
        // Marks that location was requested, so a later system-camera upload (request 104) sends
        // isShow "1".
        hasLocation = "true";
        createLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 66 and 67 belong to the page's file chooser and go to the final branch; all other
        // codes are handled here.
        if (requestCode != 67 && requestCode != 66) {
            // Requests 88, 89, 91 and 92 share one shape. They read the "outputList" extra, return
            // silently when it is empty, and let handlePhoto choose the upload path by code.
            if (resultCode == RESULT_OK && requestCode == 88) {
                List<String> list = (List<String>) data.getSerializableExtra("outputList");
                if(CollectionUtils.isEmpty(list)){
                    return;
                }
                handlePhoto(list,88);
                return;
            }
            else if (resultCode == RESULT_OK && requestCode == 89) {
                List<String> list = (List<String>) data.getSerializableExtra("outputList");
                if(CollectionUtils.isEmpty(list)){
                    return;
                }
                handlePhoto(list,89);
                return;
            }else if(resultCode == 666 && requestCode == 144){
                // 扫码结果
                String resultStr = data.getStringExtra("scan_key");
                MLog.e(TAG, "====接收到的数据====" + resultStr);
                hybridHelper.onScan(resultStr);
            }else if (resultCode == RESULT_OK && requestCode == 91) {
                List<String> list = (List<String>) data.getSerializableExtra("outputList");
                if(CollectionUtils.isEmpty(list)){
                    return;
                }
                handlePhoto(list,91);
                return;
            }else if (resultCode == RESULT_OK && requestCode == 92) {
                List<String> list = (List<String>) data.getSerializableExtra("outputList");
                if(CollectionUtils.isEmpty(list)){
                    return;
                }
                handlePhoto(list,92);
                return;
            } else if (resultCode == RESULT_OK && requestCode == 4132) {
                // 选择PDF文件
                try {
                    Uri uri = data.getData();
                    if (uri != null) {
                        File file = UriUtils.uri2File(uri);
                        if (file != null) {
                            String fileName = StrUtil.getDefaultValue(file.getName());
                            // A name with a dot must end in ".pdf" or ".PDF"; a name without a dot
                            // is let through. Example: "a.doc" is rejected, while "scan" passes
                            // and is renamed "scan.pdf" below.
                            boolean isAllow = fileName.contains(".") ? (fileName.endsWith(".pdf") || fileName.endsWith(".PDF")) : false;
                            if (!isAllow && fileName.contains(".")) {
                                ToastUtils.showWarning("文件格式不正确，请选择PDF文件");
                                return;
                            }
                            String path = PhotoStorageUtils.getPathFromFileOrUri(file, uri);
                            if (!TextUtils.isEmpty(path)) {
                                File newFile = new File(path);
                                fileName = newFile.getName();
                                fileName = (fileName.endsWith(".pdf") || fileName.endsWith(".PDF")) ? fileName : (fileName + ".pdf");
                                List<MultipartBody.Part> parts = new ArrayList<>();
                                // Sent as the "photourl" form field. The reply comes back under
                                // UPLOAD_FILE_ATTACHMENT and showResult passes it to onSelectFile.
                                MultipartBody.Part par = MultipartBody.Part.createFormData("photourl", fileName, RequestBody.create(MediaType.parse("text/plain"), newFile));
                                parts.add(par);
                                mPresenter.uploadFileAttachment(parts, ApiUrls.UPLOAD_FILE_ATTACHMENT);
                            }
                        } else {
                            ToastUtils.showToast("上传文件未找到");
                            return;
                        }
                    } else {
                        ToastUtils.showToast("上传文件未找到");
                    }
                } catch (Exception e) {
                    // Any failure while resolving or uploading the file is shown in a toast with
                    // the exception text.
                    ToastUtils.showToast("上传文件出错:" + e);
                }
            } else if (requestCode == 102 && resultCode == RESULT_OK) {
                // 相机 拍照
                if (data != null) {
                    String type = data.getStringExtra("contentType");
                    // Both ID-card sides take the same path: the photo in outFile is compressed
                    // and uploaded under the "0x99" code.
                    if (TextUtils.equals("IDCardFront", type)) {
                        //正面身份证路径
                    } else if (TextUtils.equals("IDCardBack", type)) {
                        //反面身份证路径
                    }
                    MLog.e(TAG, "filePath:::::" + outFile);
                    // outFile is set only by takeSystemCamera, so a result without a written file
                    // stops here with a toast.
                    if(outFile == null || !outFile.exists()){
                        ToastUtils.showToast("图片生成失败!");
                        return;
                    }
                    zipPhotoAndUpload(Arrays.asList(outFile.toString()),"0x99");
                }
            }else if(requestCode == 280 && resultCode == RESULT_OK){
                if(data != null){
                    String empId = data.getStringExtra("empId");//接收用户id
                    if(!TextUtils.isEmpty(empId)){
                        // Only a non-empty employee id is forwarded to the page.
                        hybridHelper.onGetLeavers(empId);
                    }
                }
            }else if(requestCode == 136 && resultCode == RESULT_OK){
                Serializable serializable = data.getSerializableExtra("Result");
                // Only a GetReportOrgTreeBean result is converted to Gson JSON and forwarded; any
                // other type is dropped.
                if (serializable instanceof GetReportOrgTreeBean) {
                    GetReportOrgTreeBean obj = (GetReportOrgTreeBean) serializable;
                    String result = GsonUtils.toJson(obj);
                    hybridHelper.onGetNativeResult(result);
                }
            } else if(requestCode == OCR_CAMERA_QUEST_CODE && resultCode == RESULT_OK){
                // The camera returns the photo path in "photoUrl". handlePhoto(String) uploads it
                // for recognition under the stored photoType.
                if(data != null){
                    MLog.e(TAG,"得到了OCR识别图片");
                    String url = data.getStringExtra("photoUrl");
                    handlePhoto(url);
                }
            } else if(requestCode == 4133 && resultCode == RESULT_OK && data != null){
                List list = (List) data.getSerializableExtra("RESULT");
                if(CollectionUtils.isNotEmpty(list)){
                    // This list goes to the page as it is, with no compression or upload.
                    hybridHelper.onTakeSystemPhoto(list);
                }
            }
        } else if (hybridHelper != null && (hybridHelper.getUploadMessage() != null || hybridHelper.getUploadMessageAboveL() != null)) {
            // 网页选择文件的回调
            if (resultCode != RESULT_OK) {//同样需要取消当前任务
                // Each pending file-chooser callback receives null and is cleared, so the WebView
                // learns that nothing was chosen.
                if (hybridHelper.getUploadMessage() != null) {
                    hybridHelper.getUploadMessage().onReceiveValue(null);
                    hybridHelper.setUploadMessage(null);
                }
                if (hybridHelper.getUploadMessageAboveL() != null) {
                    hybridHelper.getUploadMessageAboveL().onReceiveValue(null);
                    hybridHelper.setUploadMessageAboveL(null);
                }
            }
            if (resultCode == RESULT_OK) {
                // Request 66 brings a list of picked images. Request 67 uses the camera path kept
                // in HybridHelper, and both are compressed before being handed to the page.
                if (requestCode == 66) {
                    List<String> list = (List<String>) data.getSerializableExtra("outputList");
                    if(CollectionUtils.isEmpty(list)){
                        return;
                    }
                    try{
                        lubanImageZIP(list);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else if (requestCode == 67) {
                    lubanImageZIP(hybridHelper.getCameraPath());
                }
            }
        }

    }

    /**
     * 鲁班压缩
     * @param urlList
     */
    public void lubanImageZIP(List<String> urlList){
        // Converts each compressed file into a file Uri and answers only the above-L chooser
        // callback, then clears it. A compression error answers null, so the page's chooser never
        // stays pending.
        getDialog("压缩中...").show();
        LuBanUtils.getInstance().compress(atys, urlList, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                if (hybridHelper.getUploadMessageAboveL() != null) {
                    hybridHelper.getUploadMessageAboveL().onReceiveValue(null);
                }
                hybridHelper.setUploadMessageAboveL(null);
                ToastUtils.showToast(getString(R.string.zip_exception));
            }

            @Override
            public void onSuccess(List<File> fileList) {
                getDialog().dismiss();
                if(CollectionUtils.isNotEmpty(fileList)) {
                    List<Uri> results = new ArrayList<>();
                    for (File imagesUrl : fileList) {
                        Uri uri = Uri.fromFile(imagesUrl);
                        results.add(uri);
                    }
                    // The array is sized to the list, so toArray fills it in place.
                    Uri[] urls = new Uri[results.size()];
                    if (hybridHelper.getUploadMessageAboveL() != null) {
                        hybridHelper.getUploadMessageAboveL().onReceiveValue(results.toArray(urls));
                        hybridHelper.setUploadMessageAboveL(null);
                    }
                }
            }
        });
    }

    /**
     * Single-file version used for request 67. It shows no progress dialog, and any exception
     * while answering the callback is caught and printed.
     */
    private void lubanImageZIP(String path){
        LuBanUtils.getInstance().compress(atys, path,new LuBanUtils.LuBanCallbackListener() {

            @Override
            public void onError(Throwable e) {
                if (hybridHelper.getUploadMessageAboveL() != null) {
                    hybridHelper.getUploadMessageAboveL().onReceiveValue(null);
                }
                hybridHelper.setUploadMessageAboveL(null);
                ToastUtils.showToast(getString(R.string.zip_exception));
            }

            @Override
            public void onSuccess(File file) {
                try{
                    Uri uri = Uri.fromFile(file);
                    hybridHelper.getUploadMessageAboveL().onReceiveValue(new Uri[]{uri});
                    hybridHelper.setUploadMessageAboveL(null);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 鲁班压缩
     * @param urlList
     * @param requestCode
     */
    private void handlePhoto(List<String> urlList, int requestCode){
        // An empty list stops here with a toast, before any dialog is shown.
        if(CollectionUtils.isEmpty(urlList)){
            ToastUtils.showToast("图片地址为空!");
            return;
        }
        // Request 91 goes through zipPhotoAndUpload with the code "91", and showResult routes its
        // reply to onSelectPhoto.
        if(requestCode == 91){
            /**
             * 文件上传
             */
            zipPhotoAndUpload(urlList,String.valueOf(requestCode));
        }else{
            getDialog(getString(R.string.base_dialog_upload)).show();
            // 200 is passed to the compressor as it stands; the compressed files then go to an
            // upload URL chosen by the request code.
            LuBanUtils.getInstance().compress(atys, urlList, 200,new LuBanUtils.LuBanCallbackListener() {
                @Override
                public void onError(Throwable e) {
                    getDialog().dismiss();
                    ToastUtils.showToast(getString(R.string.zip_exception));
                }

                @Override
                public void onSuccess(List<File> fileList) {
                    MLog.e("moduleType=="+moduleType+"="+"requestCode="+requestCode);
                    if(CollectionUtils.isNotEmpty(fileList)){
                        List<MultipartBody.Part> parts = FileUtil.file2Parts(fileList);
                        // URL by code: 88 and 89 have their own endpoints, 104 takes the
                        // single-file branch below, and every other code (92, for one) posts to
                        // UPLOAD_PHOTOS.
                        String postUrl = ApiUrls.UPLOAD_PHOTOS;
                        if(requestCode == 88){
                            postUrl = ApiUrls.UPLOAD_PHOTOS_88;
                        }else if(requestCode == 89){
                            postUrl = ApiUrls.UPLOAD_PHOTOS_89;
                        } else if(requestCode == 104){
                            // 系统相机拍照，带定位水印信息上传
                            MultipartBody.Part part = FileUtil.file2Part(fileList.get(0));
                            HttpParams httpParams = new HttpParams(postUrl);
                            LocationInfo obj = Storage.getInstance().getLocationInfo();
                            // Written longitude first, so lon 120.1 and lat 30.2 give
                            // "120.1,30.2".
                            String locationStr = obj.getLon() + "," + obj.getLat();
                            httpParams.put("isShow",TextUtils.equals(hasLocation,"true") ? "1":"0");
                            httpParams.put("position",locationStr);
                            httpParams.put("address",StrUtil.getDefaultValue(obj.getAddress()));
                            httpParams.put("userName",realName);
                            httpParams.put("moduleType", moduleType);
                            // The time stamp has minute precision in year-month-day hour:minute
                            // form.
                            httpParams.put("dateTime", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm")));
                            // The "0x68" code routes the reply in showResult to onTakeSystemPhoto.
                            mPresenter.uploadPhoto(part,httpParams, "0x68");
                            return;
                        }
                        // showResult matches UPLOAD_PHOTOS, UPLOAD_PHOTOS_88 and UPLOAD_PHOTOS_89
                        // as request codes and sends their URL lists to onSelectPhoto.
                        mPresenter.uploadPhotos(parts,moduleType,postUrl);
                    }
                }

            });
        }
    }

    /**
     * 压缩OCR照片并上传识别
     */
    private void handlePhoto(String path) {
        // Does nothing beyond this toast for an empty path. A call made before takeOCRCamera has
        // set photoType also does nothing.
        if (StringUtils.isEmpty(path)) {
            ToastUtils.showToast("图片地址为空!");
            return;
        }
        if (!TextUtils.isEmpty(photoType) && !TextUtils.isEmpty(path)) {
            getDialog(getString(R.string.base_dialog_upload)).show();
            LuBanUtils.getInstance().compress(atys, path, 200, new LuBanUtils.LuBanCallbackListener() {
                @Override
                public void onError(Throwable e) {
                    getDialog().dismiss();
                    ToastUtils.showToast(getString(R.string.zip_exception));
                }

                @Override
                public void onSuccess(File file) {
                    getDialog().dismiss();
                    MultipartBody.Part part = FileUtil.file2Part(file);
                    // The recognition reply returns in showResult under the photoType code and is
                    // handled by ocrResult.
                    mPresenter.uploadFileForOCR(part, photoType);
                }
            });
        }
    }


    @Override
    public void onBackPressed() {
        // HybridHelper decides what back does, with argument false; the default back runs only
        // before the helper exists.
        if(hybridHelper != null){
            hybridHelper.onBackPressed(false);
        }else{
            super.onBackPressed();
        }
    }

    /**
     * 生命周期方法:停止定位并释放资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops continuous updates before releasing the location client, then lets HybridHelper
        // release its resources.
        if(locationUtils != null){
            locationUtils.stopContinueLocation();
            locationUtils.onDestroy();
        }
        if(hybridHelper != null){
            hybridHelper.onDestroy();
        }
    }

    /**
     * 压缩照片上传
     */
    private void zipPhotoAndUpload(List<String> urlList,String type) {
        // Every file is sent with the given code and with entryWater, userName and moduleType.
        // Codes "0x99" and "91" are routed back by showResult.
        getDialog(getString(R.string.base_dialog_upload)).show();
        LuBanUtils.getInstance().compress(atys, urlList, 200, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.showToast(getString(R.string.zip_exception));
            }

            @Override
            public void onSuccess(List<File> fileList) {
                List<MultipartBody.Part> parts = FileUtil.file2Parts(fileList);
                mPresenter.uploadPhotos(parts,type,entryWater,userName,moduleType);
            }

        });
    }


    @Override
    protected void getSystemCameraPhotoSuccess(String mPath) {
        // Photos taken through the base-class system camera are handled as request 104, the
        // location-stamped upload.
        if(!TextUtils.isEmpty(mPath)){
            handlePhoto(mPath,104);
        }
    }

    /**
     *  处理单张照片
     *
     * @param urlList
     * @param requestCode
     */
    private void handlePhoto(String urlList, int requestCode){
        // Wraps the path in a one-element list so it shares the list-based upload path.
        handlePhoto(Arrays.asList(urlList),requestCode);
    }

    /**
     * 相机拍照 保存照片位置
     */
    public void takeSystemCamera(String type) {
        PermissionUtils2.requestPermission(this, "需要您允许拍照和SD卡读取权限",
            () -> {
                // Type "1" and type "2" write into a fresh outFile through the ID-card camera and
                // return as request 102. Any other type opens the CameraX screen with type 0 and
                // no request code, so nothing returns to onActivityResult.
                if(TextUtils.equals(type,"1") ||TextUtils.equals(type,"2")){
                    outFile = FileUtil.outPutFile();
                    Postcard build = ARouter.getInstance().build("/ocr/CameraActivity");
                    build.withString("outputFilePath", outFile.getAbsolutePath());
                    build.withBoolean("nativeEnable", true);
                    // 设置是否手动输入
                    build.withBoolean("nativeEnableManual", true);
                    // 设置身份证正反面
                    build.withString("contentType",TextUtils.equals(type,"1") ? "IDCardFront" : "IDCardBack");
                    build.navigation(atys, 102);
                }else{
                    Postcard build = ARouter.getInstance().build("/contacts/ocrCameraXActivity");
                    build.withInt("type", 0);
                    build.navigation(atys);
                }
            }, PermissionData.Group.CAMERA);
    }

    /**
     * ShowDialog
     */
    private void showOcrDialog(String ocrType) {
        PubDialog pubDialog = new PubDialog(this, true);
        pubDialog.show();
        pubDialog.setTitle("提示");
        // Chooses the message by OCR type. Every type other than bank card and driver, idCardOcr
        // included, gets the ID-card failure message; the single button only dismisses.
        if (TextUtils.equals(ocrType, "bankCardOcr")) {
            pubDialog.setMessage("银行卡信息识别失败!");
        }else if(TextUtils.equals(ocrType, "driverOcr")) {
            pubDialog.setMessage("驾驶证信息识别失败!");
        }else {
            pubDialog.setMessage("身份证信息识别失败!");
        }
        pubDialog.setConfirm("取消");
        pubDialog.setConfirmCallback(() -> {
            pubDialog.dismiss();
        });
    }

    /**
     * Request code for the OCR camera in takeOCRCamera, matched again in onActivityResult.
     */
    public static final int OCR_CAMERA_QUEST_CODE = 409;

    /**
     * 获取照片地址
     *
     * @param photoType
     */
    public void takeOCRCamera(String photoType) {
        // Stored first, so the upload and the routing in showResult use the same type.
        this.photoType = photoType;
        int type = 0;
        // Type mapping: idCardOcr gives 0, bankCardOcr gives 2, driverOcr gives 3, and any other
        // value gives 1.
        if (TextUtils.equals("idCardOcr", photoType)) {
            type = 0;
        }else if(TextUtils.equals("bankCardOcr", photoType)) {
            type = 2;
        }else if(TextUtils.equals("driverOcr", photoType)){
            type = 3;//驾驶证
        }else{
            type = 1;
        }
        // Copied into a variable that is never reassigned, so the permission lambda can capture
        // it.
        int finalType = type;
        PermissionUtils2.requestPermission(atys, getResources().getString(R.string.permission_camera),
                () -> {
                    Postcard build = ARouter.getInstance().build("/contacts/ocrCameraXActivity");
                    build.withInt("type", finalType);
                    // The "onResult" option is passed to the camera screen, and the request code
                    // brings its "photoUrl" back to onActivityResult.
                    build.withString("obtainResultType","onResult");
                    build.navigation(atys,OCR_CAMERA_QUEST_CODE);
                }, PermissionData.Group.CAMERA);
    }


    /**
     * 上传拍照的照片
     */
    public void takeOcrCamera(String mPath) {
        try{
            // Rotates the bitmap by the degree read from the file, saves the upright copy, and
            // uploads that copy under "0x99"; any failure shows a toast.
            String path = com.elmelio.common_library.utils.ImageUtils.saveBitmaps(com.elmelio.common_library.utils.ImageUtils.rotateBitmap(ImageUtils.getBitmap(mPath), com.elmelio.common_library.utils.ImageUtils.getBitmapDegree(mPath)));
            zipPhotoAndUpload(Arrays.asList(path),"0x99");
        }catch (Exception e){
            ToastUtils.showToast("图片生成失败!");
        }
    }

    public void takePhotoFromSystemCamera(String realName, String hasLocation) {
        // The name and location flag are stored before the camera opens, because the request 104
        // upload reads them once the photo returns through getSystemCameraPhotoSuccess.
        this.realName = realName;
        this.hasLocation = hasLocation;
        takeSystemPhoto();
    }

    public void setEntryWater(String entryWater, String userName) {
        this.entryWater = entryWater;
        this.userName = userName;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    /**
     * Used both as the dictionary dataType sent to the server and as the request code that
     * showResult matches to store workList.
     */
    private String DICTLIST_TYPE = "YGZW";
    // 点击项
    DictListBean selectDictListBean;
    private List<DictListBean> workList;


    // 岗位选择弹框
    private PinYinSelectDialog<DictListBean> dialogPost;

    /**
     * 获取岗位
     */
    public void getEntryPost(DictListBean classBean) {
        // 最后一次点击项
        this.selectDictListBean = classBean;
        // The first call fetches the list, and showResult then stores it and opens the dialog;
        // later calls reuse the cached list.
        if (CollectionUtils.isEmpty(workList)) {
            Map<String, String> map = new HashMap<>();
            map.put("dataType", DICTLIST_TYPE);
            mPresenter.dictList(map, DICTLIST_TYPE);
        } else {
            showPeopleJobDialog();
        }
    }

    private void showPeopleJobDialog() {
        // The dialog is built once. Later calls only refresh the selection and show it again if it
        // is hidden; an empty list shows a toast instead.
        if (dialogPost == null) {
            if (CollectionUtils.isEmpty(workList)) {
                if (dialogPost != null) {
                    dialogPost.setData(null);
                }
                ToastUtils.showToast("未获取到岗位列表");
                return;
            }
            setSelectPosition();
            dialogPost = new PinYinSelectDialog<>(HybridWebViewActivity.this);
            dialogPost.show();
            dialogPost.setSearchEditTextHint("请输入岗位");
            dialogPost.setData(workList);
            //设置监听
            dialogPost.setOnItemClickListener((list, pos) -> {

                // The clicked item is marked selected and sent to the page as Gson JSON. Flags on
                // other items are reset only by the next setSelectPosition.
                Object obj = list.get(pos);
                if (obj != null) {
                    DictListBean dictListBean = (DictListBean) obj;
                    dictListBean.setSelect(true);
                    selectDictListBean = dictListBean;
                    String result = GsonUtils.toJson(dictListBean);
                    hybridHelper.onGetNativeResult(result);
                }
                dialogPost.dismiss();
            });
        } else {
            if (!dialogPost.isShowing()) {
                setSelectPosition();
                dialogPost.notifyAdapter();
                dialogPost.show();
            }
        }
    }

    /**
     * 设置选中的岗位
     */
    private void setSelectPosition() {
        // An empty list or no last selection leaves every flag as it is.
        if (CollectionUtils.isEmpty(workList)) {
            return;
        }

        if (selectDictListBean == null) {
            return;
        }

        for (DictListBean bean : workList) {
            // Rows are compared by dataCode, so every row whose code matches the last selection is
            // flagged and all others are cleared.
            bean.setSelect(TextUtils.equals(selectDictListBean.getDataCode(), bean.getDataCode()));
        }
    }

    @Override
    public void showResult(Object result, String requestCode) {
        // Routes each reply by its request code. The photoType check comes last, so an OCR reply
        // is reached only when its type matches none of the earlier codes.
        if (StringUtils.equals(ApiUrls.UPLOAD_PHOTOS_89, requestCode) || StringUtils.equals(ApiUrls.UPLOAD_PHOTOS_88, requestCode) || TextUtils.equals(ApiUrls.UPLOAD_PHOTOS, requestCode)) {
            List<String> results = (List<String>) result;
            if(CollectionUtils.isNotEmpty(results)){
                hybridHelper.onSelectPhoto(results);
            }
            return;
        } else if ((TextUtils.equals(requestCode, ApiUrls.QUALITY_TASK_DETAIL_HTML) || TextUtils.equals(requestCode, ApiUrls.SALARY_APPROVE_HTML))
                && result instanceof SingleStringBean) {
            SingleStringBean bean = (SingleStringBean) result;
            String url = bean.getHtmlUrl();
            if (!TextUtils.isEmpty(url)) {
                // A relative URL is prefixed with Consts.HOST, so "/r/1.html" becomes HOST plus
                // "/r/1.html"; anything starting with "http", https included, is kept as it is.
                if (!url.startsWith("http")) {
                    url = Consts.HOST + url;
                }
                Postcard build = ARouter.getInstance().build("/common/pinTuDialogActivity");
                build.withString("url", url);
                build.navigation(this);
            }
        }else if(TextUtils.equals(requestCode, ApiUrls.UPLOAD_FILE_ATTACHMENT)){
            List results = (List) result;
            if(CollectionUtils.isNotEmpty(results)){
                hybridHelper.onSelectFile(results);
            }
        } else if(TextUtils.equals("0x99", requestCode)||TextUtils.equals("0x68",requestCode)){
            List<String> results = (List<String>) result;
            if(CollectionUtils.isNotEmpty(results)){
                hybridHelper.onTakeSystemPhoto(results);
            }
        } else if (TextUtils.equals("91", requestCode) || TextUtils.equals("92", requestCode)) {
            List<String> results = (List<String>) result;
            if(CollectionUtils.isNotEmpty(results)){
                hybridHelper.onSelectPhoto(results);
            }
            return;
        }else if (TextUtils.equals(requestCode, DICTLIST_TYPE)) {

            List<DictListBean> list = (List<DictListBean>) result;
            // Replaces the cached list on every reply before the dialog opens.
            workList = list;
            showPeopleJobDialog();

            return;
        }else if(TextUtils.equals(photoType,requestCode)){
            ocrResult(requestCode,result);
            return;
        }
    }

    /**
     * 处理OCR返回的结果
     * @param requestCode
     * @param result
     */
    private void ocrResult(String requestCode, Object result) {
        // Only the first recognized item is forwarded. A recognition-abnormal message is shown in
        // a toast, yet the item is still sent; an empty or null reply opens the failure dialog for
        // this type.
        if (!ObjectUtils.isEmpty(result)) {
            List<UploadOcrBean> list = (List<UploadOcrBean>) result;
            if(!CollectionUtils.isEmpty(list)){
                UploadOcrBean uploadOcrBean = list.get(0);
                if(!StringUtils.isEmpty(uploadOcrBean.getRecognitionAbnormal())){
                    ToastUtils.showToast("OCR错误信息："+uploadOcrBean.getRecognitionAbnormal());
                }
                String resultStr = GsonUtils.toJson(uploadOcrBean);
                hybridHelper.onGetNativeResult(resultStr);
                return;
            }
        }
        showOcrDialog(requestCode);
    }


    /**
     * Reads busId and type from the page's JSON. Example: {"busId":"7","type":"3"} sends id 7,
     * type 3 and busType 1. A missing busId sends nothing, and any parse error is swallowed.
     */
    public void getSalaryApproveHtml(String json){
        if(!TextUtils.isEmpty(json)){
            try {
                JSONObject jsonObject = JSON.parseObject(json);
                String busId = jsonObject.getString("busId");
                String type = jsonObject.getString("type");
                if (!TextUtils.isEmpty(busId)) {
                    {
                        Map<String, String> maps = new HashMap<>();
                        maps.put("id", busId);
                        maps.put("type",type);
                        if(TextUtils.equals(type,"3")){
                            maps.put("busType", "1");
                        }
                        mPresenter.getSalaryApproveHtml(maps,ApiUrls.SALARY_APPROVE_HTML);
                    }
                }
            }catch (Exception e){

            }
        }
    }


    public void getQualityTaskDetailHtml(String json) {
        // Requests are sent only when ParamUtils finds a non-empty id in the JSON.
        String id = ParamUtils.getParam(json,"id");
        if(!TextUtils.isEmpty(id)){
            // The popup is built on the first call only. Its listener is set on every call.
            if (popAssist == null) {
                listAssist = new ArrayList<>();
                listAssist.add("导出扣分项");
                listAssist.add("导出全部");
                popAssist = new PopUtil<>(atys, listAssist);
            }
            popAssist.setOnItemClickListener(new PopUtil.OnItemClickListener() {
                @Override
                public void OnItemClick(int position) {
                    // The first item, which exports the deduction items, sends type "1"; the
                    // second, which exports everything, sends null.
                    String type = position == 0 ? "1" : null;
                    mPresenter.getQualityTaskDetailHtml(id,type,ApiUrls.QUALITY_TASK_DETAIL_HTML);
                }
            });
            // Shown under the right-hand toolbar area; the chosen export returns in showResult as
            // an HTML URL and opens in the route "/common/pinTuDialogActivity".
            popAssist.show(linRight);
        }
    }

}
