/*
 * Base activity for reporting an event on a map: it keeps the map centre as the chosen position
 * and offers a search box with two modes. Address mode uses the map's POI search, and sample-frame
 * mode goes through the presenter. It also collects up to three photos, lets the user pick a
 * sample frame, and leaves drawing of the map layers and the final submit to abstract methods.
 * Presenter replies all arrive in showResult and are told apart by tag strings. Startup runs in a
 * fixed order: first the radius dictionary, then after one second the style config, which triggers
 * the sample list, which triggers drawing, with today's records fetched alongside. Photos come
 * from three sources: the camera result, an album pick that is compressed and uploaded, and
 * EventBus events, and all of them land in the same photo adapter.
 */
package com.elmelio.lc_library.ui.map.view.add;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import app.common.permission.CameraPermissions;
import permission.PermissionUtils2;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResultV2;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.lc_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.widgets.FilletRelativeLayout;
import com.elmelio.common_library.widgets.amap.CommonGaoDeAMap;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.common_library.widgets.amap.service.IMapLoader;
import com.elmelio.common_library.widgets.dialog.BottomChooseDialogs;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.lc_library.adapter.LcEventPhotoAdapter;
import com.elmelio.lc_library.adapter.LcKeywordSearchAdapter;
import com.elmelio.lc_library.cluster.sample.LcClusterOverlayS;
import com.elmelio.lc_library.dialog.LcSubmitSuccessDialog;
import com.elmelio.lc_library.dialog.SampleDialog;
import com.elmelio.lc_library.ui.map.presenter.ILcMapContract;
import com.elmelio.lc_library.ui.map.presenter.LcMapPresenter;
import com.elmelio.lc_library.ui.map.view.realtime.LcMapRealtimeActivity;
import com.elmelio.lc_library.utils.NavigationUtils;
import com.elmelio.network_library.model.LcAreaSampleListBean;
import com.elmelio.network_library.model.LcDictionaryBean;
import com.elmelio.network_library.model.LcEventSubmitBean;
import com.elmelio.network_library.model.LcPhoneBean;
import com.elmelio.network_library.model.LcSampleListBean;
import com.elmelio.network_library.model.LcSampleStyleConfigBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.upload.UploadBean;
import com.obravik.photo.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 类的用途：增加拦册事件地图
 */
public abstract class AbsLcMapAddEventActivity extends BaseMvpActivity<ILcMapContract.Presenter> implements ILcMapContract.View, IGaodeLocationListener, IMapLoader {

    /**
     * Gets the saved-state calls in onCreate and onSaveInstanceState; both are skipped when the
     * field is null.
     */
    @BindView(R.id.mapView)
    TextureMapView mapView;


    /**
     * Panel for the tapped sample frame; this class only reacts to taps on it, on its duty person
     * and on its navigation row.
     */
    @BindView(R.id.fr_msg_sample)
    FrameLayout msgSample;
    @BindView(R.id.tv_sample_duty_person)
    TextView tvSampleDutyPerson;
    @BindView(R.id.tv_sample_date)
    TextView tvSampleDate;
    @BindView(R.id.tv_sample_name)
    TextView tvSampleName;
    @BindView(R.id.tv_sample_site_type)
    TextView tvSampleSiteType;
    @BindView(R.id.tv_sample_address)
    TextView tvSampleAddress;
    @BindView(R.id.tv_sample_time)
    TextView tvSampleTime;


    /**
     * Holds the attached photos; getPhotoCount mirrors its size into tvPhotoCount after every add
     * or remove.
     */
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.tv_photo_count)
    TextView tvPhotoCount;
    @BindView(R.id.tv_check_address)
    TextView tvCheckAddress;


    /**
     * Shared by both search modes; switching mode clears it, and the text watcher then hides the
     * clear button.
     */
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    //搜索类型选中  地址或其它
    @BindView(R.id.tv_search_type)
    TextView tvSearchType;
    //搜索地址悬浮窗
    @BindView(R.id.lin_search_type_pop)
    LinearLayout linSearchTypePop;
    //点击 搜索地址 or 样本框切换悬浮窗
    @BindView(R.id.lin_search_type)
    LinearLayout linSearchType;
    /**
     * The highlight colour only marks the active mode, while searchAction decides the mode by
     * comparing tvSearchType's text with the two constants.
     */
    @BindView(R.id.tv_search_type_address)
    TextView tvSearchTypeAddress;
    //样本框搜索选择
    @BindView(R.id.tv_search_type_sample)
    TextView tvSearchTypeSample;

    /**
     * Clear button, visible only while the keyword is non-empty.
     */
    @BindView(R.id.lin_delete_search)
    LinearLayout linDeleteSearch;
    @BindView(R.id.icon_search_type)
    ImageView iconSearchType;
    /**
     * Result popup; it is shown when a search returns items and hidden on a pick, on clear, or
     * when a sample search finds nothing.
     */
    @BindView(R.id.fr_search_list)
    FilletRelativeLayout searchFilletRelativeLayout;
    @BindView(R.id.search_image_view)
    ImageView searchImageView;
    /**
     * Its adapter may hold PoiItemV2 or LcAreaSampleListBean items, and the click handler in
     * initSearch branches on the item type.
     */
    @BindView(R.id.search_recycler_view)
    RecyclerView searchRecyclerView;
    /**
     * Created in initSearch and refilled by getPoiResult and by the sample keyword reply.
     */
    private LcKeywordSearchAdapter searchAdapter;
    /**
     * The lifecycle methods null-check it, but the location button and search use it directly, so
     * they depend on initMap having assigned it.
     */
    CommonGaoDeAMap gaodeAmap;
    /**
     * Centre coordinates; they are the origin of the 50 m check on address picks, the centre of
     * the sample dialog and the position sent with the keyword sample search.
     */
    double centerLat;
    double centerLon;
    Marker markerCenterPin;//地图中心点marker图
    /**
     * These must equal the texts written to tvSearchType in initSearch, because searchAction
     * selects the mode by string equality against them.
     */
    private final String SEARCH_TYPE_ADDRESS = "地址";
    private final String SEARCH_TYPE_SAMPLE = "样本框";


    /**
     * Set when an address result is picked; the submit dialog shows it as the checked address.
     */
    String centerAddress;//地图中心点位置

    //添加照片
    private int maxSelectPhoto = 3;
    /**
     * Its data list is read for the three-photo limit, the count badge and the image viewer.
     */
    LcEventPhotoAdapter adapterPhoto;
    /**
     * Camera request code; onActivityResult accepts a camera result only with this code and result
     * code 1.
     */
    private int PHOTO_TAG = 90;


    //保存地图已绘制的样本框marker 主要用于清空时使用
    List<Marker> samplePoints = new ArrayList<>();
    //保存直线样本框起点marker 其起点marker是单独标出的 主要用于清空时使用
    List<Marker> sampleLineStartPoints = new ArrayList<>();
    List<Marker> sampleAreaPoint = new ArrayList<>();
    //保存地图已绘制的今日调查样本框marker 主要用于清空时使用
    List<Marker> samplePointsTodayRecord = new ArrayList<>();
    //保存直线样本框折线 主要用于清空时使用
    List<Polyline> samplePolylines = new ArrayList<>();
    //保存地图已绘制的样本框  主要用于清空时使用
    List<Polygon> samplePolygons = new ArrayList<>();
    /**
     * Torn down and nulled by removeClusterOverlayS.
     */
    LcClusterOverlayS mClusterOverlayS;
    final float MAX_ZOOM_SAMPLE = 15f;//地图变化至>=15级时显示样本框
    boolean isDrawSample;//是否绘制样本框
    boolean isDrawTodaySample;//是否绘制今日调查样本框
    Marker selectSampleMarker;//选择的样本顶点marker
    List<LcSampleListBean> sampleListBeans;//所有样本列表
    List<LcSampleListBean> sampleTodayRecordList;//今日调查样本列表
    /**
     * Kept as a string because it is passed unchanged to SampleDialog; the dictionary reply may
     * replace this default.
     */
    private String sampleQueryRange = "100000";//点击拦档点查询的样本范围 单位：米
    List<LcSampleStyleConfigBean> sampleListStyleBeans;//样本框样式分类 可单独控制某种仅显示样本名称
    @BindView(R.id.tv_select_sample)
    TextView tvSelectSample;
    @BindView(R.id.lin_sample_site_type)
    LinearLayout linSampleSiteType;

    /**
     * Set when the sample dialog is confirmed, prefilled into the next sample dialog and shown by
     * name in the submit dialog.
     */
    public LcAreaSampleListBean selectSampleBean;//选择的样本信息
    /**
     * onSampleMsgClick ignores taps while this is null or while its object is not an
     * LcSampleListBean.
     */
    Marker markerSampleSelected;//点击打开弹框的样本marker 选择时给予标识

    /**
     * The reply comes back to showResult under the same tag, where the first entry's default value
     * may replace sampleQueryRange.
     */
    public void dictionarySampleRange() {
        Map<String, Object> params = new HashMap<>();
        params.put("dataType", "SELECT_PERIPHERY_SAMPLE_RADIUS");
        mPresenter.dictionary(params, "dictionarySampleRange");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lc_map_add_event;
    }

    /**
     * Hides the loading dialog that searchAction opened; an empty result only shows a toast and
     * leaves the previous list in place.
     */
    @Override
    public void getPoiResult(PoiResultV2 poiResultV2) {
        hiddenDialog();
        List<PoiItemV2> data = poiResultV2.getPois();
        if (com.blankj.utilcode.util.CollectionUtils.isEmpty(data)) {
            ToastUtils.show("当前搜索地址不存在");
            return;
        }
        findDataFunction(data);
    }

    //    地址搜索数据展示
    private void findDataFunction(List<PoiItemV2> ItemV2List) {
        // setNewData replaces the whole list, so results from an earlier search do not remain.
        if (CollectionUtils.isEmpty(ItemV2List)) {
            searchFilletRelativeLayout.setVisibility(View.GONE);
        } else {
            searchAdapter.setNewData(ItemV2List);
            searchFilletRelativeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getGeocodeSearch(RegeocodeResult regeocodeResult) {

    }

    @Override
    public void getMarkerClick(Marker marker) {

    }

    @Override
    protected View getStatusBarView() {
        return null;
    }

    @Override
    protected void initEventAndData() {
        // Registers so that onEvent receives photo events; onDestroy unregisters.
        EventBusUtils.register(this);
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        //地图搜索建筑物位置
        initSearch();

        // initMap is abstract, and the location button and search use gaodeAmap, which they expect
        // this call to set up.
        initMap();
        initPhoto();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view needs the saved state to restore itself.
        if (mapView != null) {
            mapView.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map wrapper follows the activity's resume and pause so the map pauses while the
        // screen is hidden.
        if (gaodeAmap != null) {
            gaodeAmap.onResumeAmap();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (gaodeAmap != null) {
            gaodeAmap.onPauseAmap();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map before unregistering from the bus; both happen after super.onDestroy.
        if (gaodeAmap != null) {
            gaodeAmap.amapDestory();
        }
        EventBusUtils.unregister(this);
    }

    @OnClick(R.id.lin_return)
    public void onFinish() {
        finish();
    }

    @OnClick({R.id.tv_sample_duty_person, R.id.lin_sample_nav})
    public void onSampleMsgClick(View view) {
        // Both actions read the sample stored as the marker's object, so nothing happens until a
        // sample marker has been chosen.
        if (markerSampleSelected != null) {
            if (markerSampleSelected.getObject() instanceof LcSampleListBean) {
                LcSampleListBean bean = (LcSampleListBean) markerSampleSelected.getObject();
                if (view.getId() == R.id.tv_sample_duty_person) {
                    //点击 调用负责人电话
                    try {
                        List<LcPhoneBean> lcPhoneList = new ArrayList<>();
                        if (!StringUtils.isEmpty(bean.getDutyPhone())) {
                            // Names are paired with phones by index and the loop follows the phone
                            // count. A phone without a matching name is shown with "-". For
                            // example "A,B" with "p1,p2" gives two entries.
                            String[] dutyMans = !StringUtils.isEmpty(bean.getDutyMan()) ? bean.getDutyMan().split(",") : new String[0];
                            String[] dutyPhones = bean.getDutyPhone().split(",");
                            if (dutyPhones != null && dutyPhones.length > 0) {
                                for (int k = 0; k < dutyPhones.length; k++) {
                                    LcPhoneBean lcPhoneBean = new LcPhoneBean();
                                    lcPhoneBean.setName(k < dutyMans.length ? dutyMans[k] : "-");
                                    lcPhoneBean.setPhone(dutyPhones[k]);
                                    lcPhoneList.add(lcPhoneBean);
                                }
                            }
                        }
                        // One number is dialled at once and several open a chooser. No numbers,
                        // meaning a blank duty phone, does nothing.
                        if (lcPhoneList.size() == 1) {
                            PhoneUtils.dial(lcPhoneList.get(0).getPhone());
                        } else if (lcPhoneList.size() > 1) {
                            MySelectDialog mySelectDialog = new MySelectDialog(this);
                            mySelectDialog.setSearchShow(false);
                            mySelectDialog.setEtHintText("");
                            mySelectDialog.setData(lcPhoneList);
                            mySelectDialog.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
                                @Override
                                public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int positionOrPos) {
                                    PhoneUtils.dial(((LcPhoneBean) data.get(positionOrPos)).getPhone());
                                }
                            });
                            mySelectDialog.show();
                        }
                    } catch (Exception e) {
                        // Any failure while splitting, building the dialog or dialling is only
                        // printed, so the tap has no effect.
                        e.printStackTrace();
                    }
                } else if (view.getId() == R.id.lin_sample_nav) {
                    //点击 导航
                    if (markerSampleSelected.getPosition() == null) {
                        return;
                    }
                    // Uses the marker position as the destination and the sample address as its
                    // label.
                    NavigationUtils.navigationMap(this, markerSampleSelected.getPosition().latitude, markerSampleSelected.getPosition().longitude, bean.getAddress());
                }
            }
        }

    }

    @Override
    protected void isStart() {
        // The range dictionary is requested at once. The delayed block posts to a Handler on the
        // current thread and runs 1000 ms later.
        dictionarySampleRange();
        //先调取样本括基本信息 然后再调取操作时间记录最新记录
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //样本框列表 样本框样式分类 在样式分类查询接口内
                getSampleStyleConfig();
                //今日调查记录
                getTodayRecordSampleList(true);
            }
        }, 1000);
    }

    //    初始化地图
    protected abstract void initMap();

    @Override
    public void onMapLoader() {
        // The centre marker can only be created once the map has finished loading.
        createMarkerInScreenCenter();
    }

    protected abstract void createMarkerInScreenCenter();

    /**
     * Called after the sample dialog is confirmed, with selectSampleBean already holding the new
     * choice.
     */
    protected abstract void createSelectSample();

    protected abstract void removeSelectSample();

    protected abstract void analysisAddressByLatlon();

    protected abstract void removeSampleAreaPoint();

    /**
     * Called from showResult only once a non-empty sample list has been stored in sampleListBeans;
     * sampleListStyleBeans is already set by then.
     */
    protected abstract void createSampleAreas2();

    /**
     * Called with sampleTodayRecordList as received; showResult does not check it for empty or
     * null first.
     */
    protected abstract void createSampleTodayRecord();

    protected abstract void removeSampleTodayRecord();

    protected abstract void removeSamplePointsToday();

    protected abstract void removeSampleLineStartPoints();

    protected abstract void removeSamplePoints();

    protected abstract void removeSamplePolyLines();

    protected abstract void removeSamplePolygons();

    /**
     * Nulls the field even when it is already null, so repeated calls simply do nothing more.
     */
    public void removeClusterOverlayS() {
        if (mClusterOverlayS != null) {
            mClusterOverlayS.onDestroy();
        }
        mClusterOverlayS = null;
    }

    @OnClick(R.id.fr_msg_sample)
    public void onRelSampleMsg() {
    }


    @Override
    public void gaodeLocationSuccessful(AMapLocation amapLocation) {

    }

    @Override
    public void gaodeLocationFailt() {

    }

    @OnClick(R.id.menu_location)
    public void onMenuLocation() {
        // Re-centres on the device only after a successful fix; otherwise it shows the map
        // wrapper's permission dialog.
        if (gaodeAmap.getLocationIsSuccessful()) {
            gaodeAmap.changeCameraLocation();
        } else {
            gaodeAmap.showPermissionDialog(true);
        }
    }


    private void initPhoto() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvPhoto.setLayoutManager(linearLayoutManager);

        // A tap on a photo opens the viewer over all attached photos, starting at the tapped
        // index. A tap on its delete child removes that item and recounts.
        adapterPhoto = new LcEventPhotoAdapter(this);
        rvPhoto.setAdapter(adapterPhoto);
        adapterPhoto.setOnItemClickListener((adapter, view, position) -> {
            List<LocalMedia> mMedias = new ArrayList<>();
            for (int i = 0; i < adapterPhoto.getData().size(); i++) {
                String photoUrl = adapterPhoto.getData().get(i).getUrl();
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPathUrl(photoUrl);
                mMedias.add(localMedia);
            }
            new CommonImageDialog(this, mMedias, position).show();
        });
        adapterPhoto.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.lin_delete) {
                adapterPhoto.remove(position);
                getPhotoCount();
            }
        });
        getPhotoCount();
    }

    /**
     * 表格照片数量
     */
    private void getPhotoCount() {

        // Example: two photos give the visible text "2"; an empty or null adapter hides the badge
        // and clears its text.
        if (adapterPhoto != null && !ObjectUtils.isEmpty(adapterPhoto.getData())) {
            tvPhotoCount.setText("" + adapterPhoto.getData().size());
            tvPhotoCount.setVisibility(View.VISIBLE);
        } else {
            tvPhotoCount.setText("");
            tvPhotoCount.setVisibility(View.GONE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType event) {
        // Only code -1304 is handled; its payload is cast to UploadBean and appended like a camera
        // result.
        if (-1304 == event.getEventCode()) {
            UploadBean urlPhoto = (UploadBean) event.getAnyData();
            adapterPhoto.addData(urlPhoto);
            getPhotoCount();
        }
    }

    //    点击屏幕上的+号图标
    @OnClick(R.id.fr_take_photo)
    public void onTakePhoto() {
        // The limit is counted from the adapter, so deleting a photo frees a slot; a null adapter
        // is also blocked.
        if (adapterPhoto == null || adapterPhoto.getData().size() >= 3) {
            ToastUtils.show("最多可上传三张照片");
            return;
        }
        BottomChooseDialogs bottomChooseDialogs = new BottomChooseDialogs(this);
        bottomChooseDialogs.show();
//        拍照
        bottomChooseDialogs.cameraText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomChooseDialogs.dismiss();
                // The camera screen starts only after camera permission is granted, and its reply
                // comes back to onActivityResult under PHOTO_TAG.
                PermissionUtils2.request(atys, StringUtils.getString(R.string.permission_camera), () -> {
                    Postcard postcard = ARouter.getInstance().build("/common/CameraXPubActivity");
                    postcard.withInt("setType", 20);
                    postcard.withInt("eventTag", 20);
                    postcard.navigation(atys, PHOTO_TAG);
                }, CameraPermissions.CAMERA);
            }
        });
//        相册
        bottomChooseDialogs.photoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomChooseDialogs.dismiss();
                //申请打开相册权限
                if (!PermissionUtils2.hasPermission(atys, CameraPermissions.STORAGE)) {
                    // Without storage permission, an explanation dialog comes first and the system
                    // request follows only on confirm.
                    PubDialog pubDialog = new PubDialog(AbsLcMapAddEventActivity.this);
                    pubDialog.setTitle(Permission2MessageUtils.STORAGE_TTL)
                            .setMessage(Permission2MessageUtils.STORAGE_TO_TIPS)
                            .setConfirmCallback(() -> {
                                pubDialog.dismiss();
                                //申请打开相册权限
                                PermissionUtils2.request(atys, Permission2MessageUtils.STORAGE_TTL, () -> {
                                    if (adapterPhoto.getData().size() < maxSelectPhoto) {
                                        // The selector is limited to the free slots; for example,
                                        // one photo attached leaves 3 - 1 = 2.
                                        int limitImageSize = maxSelectPhoto - adapterPhoto.getData().size();
                                        ImageSelectorActivity.start(atys, limitImageSize, 1, false, true, true);
                                    } else {
                                        ToastUtils.show("已添加3张图片，请检查图片上传数量");
                                    }
                                }, CameraPermissions.STORAGE);
                            }).show();
                } else {
                    if (adapterPhoto.getData().size() < maxSelectPhoto) {
                        int limitImageSize = maxSelectPhoto - adapterPhoto.getData().size();
                        ImageSelectorActivity.start(atys, limitImageSize, 1, false, true, true);
                    } else {
                        ToastUtils.show("已添加3张图片，请检查图片上传数量");
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera branch matches result code 1, not RESULT_OK (which is -1), so the two
        // branches never overlap.
        if (resultCode == 1) {
            // 相机拍照回调
            if (requestCode == PHOTO_TAG) {
                // The camera result is read from the "data" extra; an UploadBean whose url is
                // empty is rejected with a toast.
                UploadBean uploadBean = (UploadBean) data.getSerializableExtra("data");
                String urlPhoto = uploadBean.getUrl();
                if (TextUtils.isEmpty(urlPhoto)) {
                    ToastUtils.show("图片不存在");
                } else {
                    adapterPhoto.addData(uploadBean);
                    getPhotoCount();
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 66) {
            //相册选择的图片地址
            List<String> selectedPaths = (List<String>) data.getSerializableExtra("outputList");
            // An empty selection returns quietly, before handlePhoto's own empty check could show
            // its toast.
            if (com.blankj.utilcode.util.CollectionUtils.isEmpty(selectedPaths)) {
                return;
            }
            handlePhoto(selectedPaths);
        }
    }

    private void handlePhoto(List<String> selectedPaths) {
        if (com.blankj.utilcode.util.CollectionUtils.isEmpty(selectedPaths)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        // The loading dialog is dismissed in both compression callbacks, so it closes on success
        // and on failure.
        getDialog(getString(com.elmelio.common_library.R.string.base_dialog_upload)).show();
        LuBanUtils.getInstance().compress(atys, selectedPaths, 200, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(List<File> mListFiles) {
                getDialog().dismiss();
                // The upload reply reaches showResult under "uploadPhotos"; if compression yields
                // no files, nothing is uploaded and nothing is shown.
                if (com.blankj.utilcode.util.CollectionUtils.isNotEmpty(mListFiles)) {
                    List<MultipartBody.Part> photos = FileUtil.file2Parts(mListFiles);
                    mPresenter.uploadPhotos(photos, "uploadPhotos");
                }
            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(com.elmelio.common_library.R.string.zip_exception));
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void onSubmit() {
        // Confirming the dialog calls the subclass's addEvent, and the server reply comes back to
        // showResult under "addEvent".
        LcSubmitSuccessDialog mSubmitSuccessDialog = new LcSubmitSuccessDialog(this);
        if (selectSampleBean != null) {
            // A blank sample name shows as "-"; if no sample has been chosen, the name is never
            // set on the dialog.
            mSubmitSuccessDialog.setSampleName(!StringUtils.isEmpty(selectSampleBean.getKeyAreasName()) ? selectSampleBean.getKeyAreasName() : "-");
        }
        mSubmitSuccessDialog.setCheckAddress(centerAddress);
        mSubmitSuccessDialog.setOnConfirmCallback(() -> {
            addEvent();
        });
        mSubmitSuccessDialog.show();
    }

    protected abstract void addEvent();

    @OnClick(R.id.menu_sample)
    public void onMenuSample() {
        // The dialog is centred on the map centre and searches within sampleQueryRange; confirming
        // stores the choice, labels it and draws it.
        SampleDialog sampleDialog = new SampleDialog(this, null, sampleQueryRange);
        sampleDialog.setLat(centerLat);
        sampleDialog.setLon(centerLon);
        if (selectSampleBean != null) {
            sampleDialog.setSelectSampleBean(selectSampleBean);
        }
        sampleDialog.setOnConfirmCallback(sampleBean -> {
            tvSelectSample.setText(!StringUtils.isEmpty(sampleBean.getKeyAreasName()) ? sampleBean.getKeyAreasName() : "-");
            selectSampleBean = sampleBean;
            createSelectSample();
        });
        sampleDialog.show();
    }

    protected abstract void destroyClean();

    private void initSearch() {
        // The screen opens in address mode, with the popup closed and the address option
        // highlighted.
        tvSearchType.setText("地址");
        linSearchTypePop.setVisibility(View.GONE);
        tvSearchTypeSample.setTextColor(ContextCompat.getColor(this, R.color.base_color_5C6771));
        tvSearchTypeAddress.setTextColor(ContextCompat.getColor(this, R.color.base_color_main_color));
        iconSearchType.setVisibility(View.VISIBLE);

        linSearchType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode popup toggles open and closed on each tap.
                if (linSearchTypePop.getVisibility() == View.VISIBLE) {
                    linSearchTypePop.setVisibility(View.GONE);
                } else {
                    linSearchTypePop.setVisibility(View.VISIBLE);
                }
            }
        });
        tvSearchTypeSample.setOnClickListener(v -> {
            // Setting the label is what switches the mode; the keyword is cleared so a query typed
            // for one mode is not sent to the other.
            tvSearchType.setText("样本框");
            etKeyword.setHint("请输入样本框名称");
            etKeyword.setText("");
            tvSearchTypeSample.setTextColor(ContextCompat.getColor(this, R.color.base_color_main_color));
            tvSearchTypeAddress.setTextColor(ContextCompat.getColor(this, R.color.base_color_5C6771));
            linSearchTypePop.setVisibility(View.GONE);
        });
        tvSearchTypeAddress.setOnClickListener(v -> {
            tvSearchType.setText("地址");
            etKeyword.setHint("请输入关键字");
            etKeyword.setText("");
            tvSearchTypeSample.setTextColor(ContextCompat.getColor(this, R.color.base_color_5C6771));
            tvSearchTypeAddress.setTextColor(ContextCompat.getColor(this, R.color.base_color_main_color));
            linSearchTypePop.setVisibility(View.GONE);
        });

        searchAdapter = new LcKeywordSearchAdapter();
        searchRecyclerView.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps in quick succession are dropped so one pick does not move the camera twice.
            if (NoDoubleClickUtils.isNotDoubleClick()) {
                if (searchAdapter.getItem(position) instanceof PoiItemV2) {
                    //地址
                    PoiItemV2 poiItem = (PoiItemV2) searchAdapter.getItem(position);
                    etKeyword.setText(StrUtil.getDefaultValue(poiItem.getTitle()));
                    etKeyword.setSelection(etKeyword.getText().length());
                    searchFilletRelativeLayout.setVisibility(View.GONE);
                    // A missing part is left out of the address.
                    centerAddress = StrUtil.getDefaultValue(poiItem.getProvinceName()) + StrUtil.getDefaultValue(poiItem.getCityName()) + StrUtil.getDefaultValue(poiItem.getAdName()) + StrUtil.getDefaultValue(poiItem.getSnippet());
                    LatLng center = new LatLng(centerLat, centerLon);
                    LatLng latLng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                    // Example: a place 30 m from the centre only updates the keyword and address,
                    // while one 120 m away moves the camera.
                    if (!latLng.equals(center)) {
                        float distance = AMapUtils.calculateLineDistance(center, latLng);
                        if (distance > 50) {//如果距离超过50 米才移动 否则只赋值 不移动地图 此时中心点marker没有移动效果
                            gaodeAmap.changeCameraLocation(latLng);
                        }
                    }

                } else if (searchAdapter.getItem(position) instanceof LcAreaSampleListBean) {
                    //样本框
                    LcAreaSampleListBean sampleListBean = (LcAreaSampleListBean) searchAdapter.getItem(position);
                    searchFilletRelativeLayout.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(sampleListBean.getLat()) && !StringUtils.isEmpty(sampleListBean.getLon())) {
                        // Sample coordinates arrive as strings and are parsed; unlike address
                        // picks, there is no distance threshold and no address update.
                        LatLng latLng = new LatLng(Double.parseDouble(sampleListBean.getLat()), Double.parseDouble(sampleListBean.getLon()));
                        gaodeAmap.changeCameraLocation(latLng);
                    }
                }
            }

        });
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s; both hold the same text here.
                if (!StringUtils.isEmpty(etKeyword.getText().toString())) {
                    linDeleteSearch.setVisibility(View.VISIBLE);
                } else {
                    linDeleteSearch.setVisibility(View.GONE);
                }
            }
        });
        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key runs the same search as the icon, and returning true
                // consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchAction();
                    return true;
                }
                return false;
            }
        });
        linDeleteSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                etKeyword.setText("");
                linDeleteSearch.setVisibility(View.GONE);
                searchFilletRelativeLayout.setVisibility(View.GONE);
            }
        });
        searchImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                searchAction();
            }
        });
    }

    private void searchAction() {
        // Text that is null or blank after the default-value conversion stops here with a toast.
        String content = StrUtil.getDefaultValue(etKeyword.getText());
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入关键字后再搜索");
        } else {
            if (StringUtils.equals(SEARCH_TYPE_ADDRESS, tvSearchType.getText().toString())) {
                // The loading dialog stays open until getPoiResult hides it.
                showDialog();
                gaodeAmap.searchPoi(atys, content);
            } else if (StringUtils.equals(SEARCH_TYPE_SAMPLE, tvSearchType.getText().toString())) {
                getSampleByKeyword();
            }
        }
    }


    private void getSampleStyleConfig() {
        // An empty project id is sent when none has been stored.
        String projectId = SPUtils.getInstance().getString("projectId", "");
        Map<String, Object> param = new HashMap<>();
        param.put("projectId", projectId);

        mPresenter.getSampleStyleConfig(param, "getSampleStyleConfig");
    }

    private void getTodayRecordSampleList(boolean isCardAddress) {
        String projectId = SPUtils.getInstance().getString("projectId", "");
        Map<String, Object> param = new HashMap<>();
        param.put("projectId", projectId);
        // Both presenter calls use the same tag, so showResult handles their replies identically.
        if (isCardAddress) {
            mPresenter.getTodayRecordSampleList(param, "getTodayRecordSampleList");
        } else {
            mPresenter.getTodayRecordSampleLists(param, "getTodayRecordSampleList");
        }
    }

    private void getSampleList(boolean isCardAddress) {
        String projectId = SPUtils.getInstance().getString("projectId", "");
        Map<String, Object> param = new HashMap<>();
        param.put("projectId", projectId);
        // The true branch uses the tag that showResult turns into createSampleAreas2.
        if (isCardAddress) {
            mPresenter.getSampleList(param, "getSampleList");
        } else {
            mPresenter.getSampleLists(param, "getSampleLists");
        }
    }

    private void getSampleByKeyword() {
        String projectId = SPUtils.getInstance().getString("projectId", "");
        Map<String, Object> param = new HashMap<>();
        param.put("projectId", projectId);
        // The current map centre is sent with the keyword so the server can relate results to that
        // position.
        param.put("lon", centerLon);
        param.put("lat", centerLat);
        param.put("sampleName", etKeyword.getText().toString());
        mPresenter.getAreaSampleByKeyword(param, "getSampleByKeyword");
    }


    @SuppressWarnings("unchecked")
    @Override
    public void showResult(Object result, String tag) {
        // Each presenter reply is dispatched by its tag, and the result is cast to the type that
        // tag implies.
        if (StringUtils.equals(tag, "dictionarySampleRange")) {
            //样本框 查询拦档点查询的样本范围 单位：米
            List<LcDictionaryBean> datas = (List<LcDictionaryBean>) result;
            // Only the first entry is read, and only if its dataType matches the requested key;
            // otherwise the 100000 default stays.
            if (!ObjectUtils.isEmpty(datas) && StringUtils.equals(datas.get(0).getDataType(), "SELECT_PERIPHERY_SAMPLE_RADIUS")) {
                if (!StringUtils.isEmpty(datas.get(0).getDefaultValue())) {
                    sampleQueryRange = datas.get(0).getDefaultValue();
                }
            }
        } else if (StringUtils.equals(tag, "getSampleStyleConfig")) {
            //样本框样式分类 可单独控制某种仅显示名称 而不是彩色框
            sampleListStyleBeans = (List<LcSampleStyleConfigBean>) result;
            // An empty style config ends the startup chain, so the sample list is never requested
            // and no frames are drawn.
            if (ObjectUtils.isEmpty(sampleListStyleBeans)) {
                ToastUtils.show("未查询到样本框配置数据");
                return;
            }
            getSampleList(true);
        } else if (StringUtils.equals(tag, "getSampleList")) {
            //全部样本框列表
            sampleListBeans = (List<LcSampleListBean>) result;
            if (ObjectUtils.isEmpty(sampleListBeans)) {
                ToastUtils.show("未查询到样本框数据");
                return;
            }
            createSampleAreas2();
        } else if (StringUtils.equals(tag, "getTodayRecordSampleList")) {
            //今日调查样本框列表
            sampleTodayRecordList = (List<LcSampleListBean>) result;
            // Always forwarded for drawing, whatever its size.
            createSampleTodayRecord();
        } else if (StringUtils.equals(tag, "getSampleByKeyword")) {
            //样本框关键词搜索
            List<LcAreaSampleListBean> sampleListBeans = (List<LcAreaSampleListBean>) result;
            if (ObjectUtils.isEmpty(sampleListBeans)) {
                // Clearing the adapter stops an earlier result list from reappearing when the
                // popup is next shown.
                searchAdapter.setNewData(null);
                searchFilletRelativeLayout.setVisibility(View.GONE);
                ToastUtils.show("未查询到样本框");
                return;
            }
            searchAdapter.setNewData(sampleListBeans);
            searchFilletRelativeLayout.setVisibility(View.VISIBLE);
        } else if (StringUtils.equals(tag, "uploadPhotos")) {
            List<UploadBean> photoUrls = (List<UploadBean>) result;
            if (photoUrls == null) {
                return;
            }
            if (com.blankj.utilcode.util.CollectionUtils.isNotEmpty(photoUrls)) {
                // Uploaded photos are appended after any already attached.
                adapterPhoto.addData(photoUrls);
                getPhotoCount();
            }
        } else if (StringUtils.equals(tag, "addEvent")) {
            // On success the app posts bus code -1300, opens the realtime map with the new event's
            // id and closes this screen.
            LcEventSubmitBean data = (LcEventSubmitBean) result;
            ToastUtils.show("上报成功");
            EventBusUtils.post(-1300);
            Intent intent = new Intent(this, LcMapRealtimeActivity.class);
            intent.putExtra("eventId", data.getId());
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected ILcMapContract.Presenter initPresenter() {
        // Presenter replies come back through showResult.
        return new LcMapPresenter();
    }
}
