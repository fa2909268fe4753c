/*
 * Replays one employee's recorded positions over a chosen time range on an AMap map. A query,
 * either the search button or select() when overTimeDate is set, sends the employee id and the
 * start and end times in millis to the presenter; it may also ask for work grids for that date.
 * Results come back through showResult, keyed by request name. Track beans are parsed on a
 * background thread into points and latLngss, then drawn as start and end markers, a textured
 * polyline and a heatmap, and playTag becomes 1. Play, pause, resume, restart and seeking drive a
 * SmoothMarker through startMove and startMoves, whose move-index callback advances the shared
 * index, the seek bar, the camera and the info window until playTag reaches 4.
 */
package com.elmelio.contacts_module.ui.track.view;

import picker.widget.DateTimePicker;
import io.reactivex.schedulers.Schedulers;

import common.view.helper.ImmersiveHelper;
import permission.PermissionUtils2;
import permission.callback.PermissionCallback;
import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;


import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BaseOverlay;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.HeatmapTileProvider;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.MapDrawUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.amap.GaodeAmap;
import com.elmelio.common_library.widgets.amap.SmoothMarker;
import com.elmelio.common_library.widgets.amap.infowindow.view.PointMarkerView;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.common_library.widgets.popupwindow.CarTrakPopWindow;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;
import com.elmelio.contacts_module.ui.track.presenter.ITrackContract;
import com.elmelio.contacts_module.ui.track.presenter.TrackPresenter;
import com.elmelio.network_library.model.CarTrackToBean;
import com.elmelio.network_library.model.location.GetWorkGridBean;
import com.elmelio.network_library.model.track.EmpTrackBean;
import com.elmelio.network_library.request.ApiUrls;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @path contacts_module/com.elmelio.contacts_module.ui.track.view.PeopleTrackActivity
 * @describe 轨迹回放
 */
public class PeopleTrackActivity extends BaseMvpActivity<ITrackContract.Presenter> implements ITrackContract.View, IGaodeLocationListener {

    @BindView(R2.id.map_view)
    MapView mapView;
    /**
     * Play button icon, switched between play and pause_icon to match playTag.
     */
    @BindView(R2.id.image_view)
    ImageView imageView;
    @BindView(R2.id.tv_start_time)
    TextView textStart;
    @BindView(R2.id.tv_end_time)
    TextView textEnd;
    @BindView(R2.id.btn_play)
    LinearLayout btnPlay;
    @BindView(R2.id.btn_refresh)
    LinearLayout btnRefresh;
    @BindView(R2.id.btn_set)
    LinearLayout btnSet;
    /**
     * Afternoon toggle; its selected state, read together with textUp's, decides which half-day
     * range onTimeStage writes.
     */
    @BindView(R2.id.text_on)
    TextView textOn;
    /**
     * Morning toggle; see onTimeStage for how it combines with textOn.
     */
    @BindView(R2.id.text_up)
    TextView textUp;
    @BindView(R2.id.text_x)
    TextView textX;
    /**
     * getVlues sets the max to the track point count, playback sets the progress to the current
     * index, and the position on release picks where replay restarts.
     */
    @BindView(R2.id.seekBar1)
    SeekBar seekBar;
    /**
     * Shows or hides the heatmap tile overlay through the listener set in configPath.
     */
    @BindView(R2.id.cb_heat)
    CheckBox cbHeat;
    /**
     * Shows or hides the track polyline through the listener set in configPath.
     */
    @BindView(R2.id.cb_track)
    CheckBox cbTrack;
    @BindView(R2.id.layout_top)
    LinearLayout layoutTop;
    @BindView(R2.id.layout_play)
    LinearLayout layoutPlay;
    /**
     * Its text, "收起" or anything else, is the only state of the collapse toggle in
     * onViewClicked().
     */
    @BindView(R2.id.right_txt)
    TextView rightTextView;
    @BindView(R2.id.lin_path_type)
    LinearLayout linPathType;

    //人员员工编号
    @Autowired(name = "employeeId")
    String employeeId;
    /**
     * Launch latitude and longitude as strings; isStart parses them with a "0" default to place
     * the initial camera and marker.
     */
    @Autowired(name = "lat")
    String mLat;
    @Autowired(name = "lng")
    String mLng;
    /**
     * When non-empty, this date is split on "-" into year, month and day and used for the range
     * instead of today, and isStart runs the query at once.
     */
    @Autowired(name = "overTimeDate")
    String overTimeDate;

    /**
     * Date of the last grid request; grids are fetched again, and the old overlays removed, only
     * when a query's start date differs from it.
     */
    private String workDate;

    /**
     * Info window text views; they stay null until getInfoWindowView first inflates the layout.
     */
    private TextView tvName, tvWorkNo, tvOrganization, tvRank, tvTime, tvLatLng;

    /**
     * Today's date, captured in initEventAndData with a 1-based month; it caps the date pickers'
     * range.
     */
    private int year, month, day;
    /**
     * Last picked start and end parts as strings; Integer.valueOf turns them back into numbers to
     * preselect the picker.
     */
    private String start_year, start_month, start_day, start_hour, start_minute;
    private String end_year, end_month, end_day, end_hour, end_minute;
    //人员轨迹时间，数据集合
    List<EmpTrackBean> listAll = new ArrayList<>();
    List<LatLng> listAllOther = new ArrayList<>();
    /**
     * Reset to 1 before each query; in the fallback branch of showResult, 1 means there is nothing
     * to replay.
     */
    private int pages = 1;
    //轨迹播放标记，0未开始，1已经初始化，2 播放中 ，3，暂停，4播放完毕，-1轨迹数据为空或者查询失败
    private int playTag = -1;
    /**
     * Range bounds as "y-m-d h:m:s" strings; an empty value blocks the search and opens the picker
     * at today 00:00.
     */
    private String startTime = "", endTime = "";
    private GaodeAmap gaodeAmap;
    /**
     * Last seek bar progress, including changes made by playback; startMove uses it as the index
     * in points to start from.
     */
    private int seekBarProgress = 0;
    /**
     * Raised by each startMove(list) or startMoves call and reset to 0 on pause, seek, finish or
     * new data; startMove() starts only while it is 0.
     */
    private int isRun = 0; //轨迹播放状态
    /**
     * Position in drivinglineLists and points of the point being shown; set to the start position,
     * then raised once per move-index callback.
     */
    private int index = 0;
    /**
     * Marker speed handed to SmoothMarker; the speed popup sets 100, 400 or 800 for 1x, 2x and 3x.
     */
    private float speed = 100f;
    /**
     * Static marker at the launch position; removed once a response holds more than two beans.
     */
    private Marker carMarker;

    private List<Marker> listMarker;
    /**
     * Point marker views; getMarkerClick looks one up by a marker's z-index, so list position and
     * z-index must agree.
     */
    private List<PointMarkerView<String>> listMarkers;
    private Polyline mPolyline;
    /**
     * Heatmap overlay from the latest track, kept so cbHeat can toggle it and the next response
     * can remove it.
     */
    private TileOverlay tileOverlay;
    /**
     * Moving marker for playback; every start destroys the previous one before creating a new one,
     * so only one moves at a time.
     */
    private SmoothMarker smoothMarker;
    /**
     * Beans of the loaded track, parallel by position to points; the move callbacks read them to
     * move the camera and fill the info window.
     */
    private List<EmpTrackBean> drivinglineLists;
    /**
     * Full coordinate list of the loaded track; every replay copies from it, so it keeps the
     * original points.
     */
    private List<LatLng> points = new ArrayList<>();
    /**
     * Separate coordinate list used only to draw the polyline and the heatmap.
     */
    private List<LatLng> latLngss;
    /**
     * Working copy handed to SmoothMarker; startMove refills it from points, so overwriting one of
     * its entries before a move leaves points untouched.
     */
    private List<LatLng> latLngs = new ArrayList<>();
    private List<LatLng> dragList = new ArrayList<>();
    /**
     * Start and end markers made by makeMarker; new track data and onDestroy remove them and
     * recycle their bitmaps.
     */
    private ArrayList<Marker> markerList = new ArrayList<>();
    private ArrayList<Marker> markerLists = new ArrayList<>();

    /**
     * Info window layout, inflated once and returned for every marker.
     */
    private View infoWindowLayout;

    //倍速弹窗的偏移量和对齐方式
    private int mOffsetX = 0;
    /**
     * Computed in setPopWindow from the measured popup and btnSet sizes.
     */
    private int mOffsetY = 0;
    private int mGravity = Gravity.START;


    /**
     * Returning true from onTouch consumes the event, so the SeekBar cannot be dragged. true locks
     * the bar and false unlocks it; both branches install a listener that returns locked.
     */
    private void checkSeekBar(boolean locked) {
        if (locked) {
            seekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return locked;
                }
            });
        } else {
            seekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return locked;
                }
            });
        }
    }

    /**
     * 设置Marker
     *
     * @param latLng
     * @param type
     */
    private void makeMarker(LatLng latLng, int type) {
        // A type of 1 gives the start icon; any other value gives the end icon.
        MarkerOptions marker = new MarkerOptions();
        marker.position(latLng);
        if (type == 1) {
            marker.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.start_icon)));
        } else {
            marker.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.end_icon)));
        }
        // Anchor (0.5, 0.5) puts the centre of the icon on the coordinate.
        marker.anchor(0.5f, 0.5f);
        marker.setFlat(true);
        marker.title("");
        Marker addedMarker = gaodeAmap.mAMap.addMarker(marker);
        // Kept in markerList so a later response and onDestroy can remove the marker and recycle
        // its icon.
        markerList.add(addedMarker);
    }

    /**
     * 绘制轨迹热力图
     */
    private void addHeatMapTile(List<LatLng> latLngS) {
        // With fewer than two points only a toast is shown and tileOverlay keeps its previous
        // value.
        if (CollectionUtils.size(latLngS) < 2) {
            ToastUtils.show("轨迹点过少，无法绘制热力图");
            return;
        }
        // 构建热力图 HeatmapTileProvider
        HeatmapTileProvider.Builder builder = new HeatmapTileProvider.Builder();
        builder.data(latLngS); // 设置热力图绘制的数据
        // 构造热力图对象
        HeatmapTileProvider heatmapTileProvider = builder.build();
        TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
        tileOverlayOptions.tileProvider(heatmapTileProvider);
        // Stored so the cbHeat listener can toggle it and the next track response can remove it.
        tileOverlay = gaodeAmap.mAMap.addTileOverlay(tileOverlayOptions);
        // A new overlay starts with the checkbox's current state, since the listener only acts on
        // later changes.
        tileOverlay.setVisible(cbHeat.isChecked());
    }

    /**
     * 绘制轨迹线
     */

    @SuppressLint("CheckResult")
    private void addPolylineInPlayGround(List<LatLng> latLngList) {
        mPolyline = gaodeAmap.mAMap.addPolyline(new PolylineOptions()
                .setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.custtexture))
                .addAll(latLngList).useGradient(true).width(18));
        // Follows cbTrack at creation time; later toggles go through configPath's listener.
        mPolyline.setVisible(cbTrack.isChecked());
    }

    /**
     * 轨迹反显
     *
     * @param drvingline
     */
    @SuppressLint("CheckResult")
    private void getVlues(List<EmpTrackBean> drvingline) {
        // Closes the loading dialog shown when the query started.
        getDialog().dismiss();
        drivinglineLists = drvingline;
        points.clear();
        // The max equals the bean count, so progress runs from 0 to n, where n is one past the
        // last point index.
        seekBar.setMax(drivinglineLists.size());
        // A fresh list for each response, so the new polyline and heatmap do not share their list
        // with earlier overlays.
        latLngss = new ArrayList<>();
        latLngss.clear();

        // Coordinates are parsed off the main thread with Double.parseDouble; drawing happens in
        // the consumer on the main thread.
        Observable.create(new ObservableOnSubscribe<List<LatLng>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LatLng>> e) {
                //各个道路坐标点集合
                for (EmpTrackBean empTrack : drvingline) {
                    // points and latLngss get the same coordinates in bean order, so index i in
                    // either list matches bean i.
                    points.add(new LatLng(Double.parseDouble(empTrack.getLat()), Double.parseDouble(empTrack.getLng())));
                    latLngss.add(new LatLng(Double.parseDouble(empTrack.getLat()), Double.parseDouble(empTrack.getLng())));
                }
                e.onNext(latLngss);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<LatLng>>() {
            @Override
            public void accept(List<LatLng> latLngs) {
                // Drawing needs at least three coordinates; with fewer the seek bar is locked and
                // playTag becomes -1.
                if (CollectionUtils.size(latLngs) > 2) {
                    //设置拖动
                    checkSeekBar(false);
                    
                    // changeLatLng recentres the camera on the first point and keeps the current
                    // zoom.
                    LatLng latStart = new LatLng(latLngs.get(0).latitude, latLngs.get(0).longitude);
                    gaodeAmap.mAMap.animateCamera(CameraUpdateFactory.changeLatLng(latStart));
                    //起点标注 1：起点 。。2：终点
                    makeMarker(latStart, 1);

                    // The end marker comes from the last bean, parsed again from its strings.
                    makeMarker(new LatLng(Double.parseDouble(drvingline.get(drvingline.size() - 1).getLat()), Double.parseDouble(drvingline.get(drvingline.size() - 1).getLng())), 2);
                    //轨迹线
                    addPolylineInPlayGround(latLngss);

                    //热力图
                    addHeatMapTile(latLngss);
                    // Marks the track as ready, so the next play tap starts from position 0.
                    playTag = 1;
                } else {
                    ToastUtils.show(getResources().getString(R.string.track_values_hint));
                    playTag = -1;//轨迹未匹配成功
                    checkSeekBar(true);
                }

            }

        });


    }


    /**
     * 移动
     *
     * @param latLngList
     */
    public void startMove(List<LatLng> latLngList) {
        // Continues playback over the given list from its first element; the move callbacks call
        // it when a run reaches the end of latLngs.
        try {
            // A non-zero isRun makes startMove() refuse to begin another run until a pause, seek,
            // finish or reload sets it back to 0.
            isRun++;
            if (smoothMarker != null) {
                // Destroy the previous moving marker so two never animate at once.
                smoothMarker.destroy();
            }

            smoothMarker = new SmoothMarker(gaodeAmap.mAMap);
            smoothMarker.setHasAnim(false);
            smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.icon_people_move));
            // Finds the segment of the list nearest the start point, writes the start point into
            // that entry and animates only from there to the end; since the point comes from the
            // list itself, the match is at or next to its own position.
            LatLng drivingLatLng = latLngList.get(0);
            // 从原位置移到当前位置，并显示文字
            Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(latLngList, drivingLatLng);
            latLngList.set(pair.first, drivingLatLng);
            List<LatLng> subList = latLngList.subList(pair.first, latLngList.size());
            smoothMarker.setPoints(subList);
            smoothMarker.setSpeed(speed);
            if (smoothMarker.getMarker() != null)
                smoothMarker.getMarker().showInfoWindow();
            // The callback's own index argument is not used; the activity's index field is the
            // counter for all progress, camera and info window updates.
            smoothMarker.setMoveIndexListener(new SmoothMarker.MoveIndexListener() {
                @Override
                public void onIndex(int index) {
                    // Progress follows the counter except when it equals the bean count.
                    if (seekBar != null && PeopleTrackActivity.this.index != drivinglineLists.size()) {
                        seekBar.setProgress(PeopleTrackActivity.this.index);
                    }
                    // Once the counter passes the last bean there is nothing left to show, and the
                    // get below would go out of range.
                    if (PeopleTrackActivity.this.index >= drivinglineLists.size()) {
                        return;
                    }
                    EmpTrackBean value = drivinglineLists.get(PeopleTrackActivity.this.index);
                    gaodeAmap.mAMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(value.getLat()), Double.parseDouble(value.getLng()))));
                    if (infoWindowLayout != null) {
                        tvName.setText("姓名：" + StrUtil.getDefaultValue(value.getRealName()));
                        tvWorkNo.setText("工号：" + StrUtil.getDefaultValue(value.getWorkNo()));
                        tvOrganization.setText("组织：" + StrUtil.getDefaultValue(value.getOrgName()));
                        tvRank.setText("岗位：" + StrUtil.getDefaultValue(value.getUserRankName()));
                        tvTime.setText("时间：" + StrUtil.getDefaultValue(value.getGpsTime()));
                        tvLatLng.setText("经纬度：" + StrUtil.getDefaultValue(value.getLat(), "0") + "，" + StrUtil.getDefaultValue(value.getLng(), "0"));
                    }
                    // When the counter reaches the last entry of latLngs, latLngs is refilled with
                    // points from the counter onward and a new run starts there.
                    if (PeopleTrackActivity.this.index == latLngs.size() - 1) {
                        latLngs.clear();
                        for (int i = PeopleTrackActivity.this.index; i < points.size(); i++) {
                            latLngs.add(points.get(i));
                        }
                        startMove(latLngs);
                    }
                    // Reaching the last point finishes playback: playTag 4, the play icon, and
                    // isRun 0 so a later startMove() may run.
                    if (PeopleTrackActivity.this.index >= points.size() - 1) {
                        playTag = 4;
                        imageView.setImageResource(R.mipmap.play);
                        isRun = 0;
                    }
                    // Raised after the updates, so during the callback the counter is the position
                    // being shown.
                    PeopleTrackActivity.this.index++;
                }
            });
            smoothMarker.startSmoothMove();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void gaodeLocationSuccessful(AMapLocation aMapLocation) {
        // Reads employeeId again from the extras, with "" when the key is absent.
        if (getIntent() != null && getIntent().getExtras() != null) {
            employeeId = getIntent().getExtras().getString("employeeId", "");
        }
        // With no employee to show, the camera falls back to changeCameraLocation() with no
        // target.
        if (TextUtils.isEmpty(employeeId)) {
            gaodeAmap.changeCameraLocation();
        }
    }

    @Override
    public void gaodeLocationFailt() {
        // A failed fix asks for the location permission group; the success callback is empty, so
        // nothing is retried here.
        PermissionUtils2.request(atys, StringUtils.getString(R.string.permission_location), new PermissionCallback() {
            @Override
            public void success() {

            }
        }, PermissionData.Group.LOCATION);
    }


    @Override
    public void showError(String msg) {
        // Only the loading dialog is cancelled; map overlays and playTag keep their previous
        // state.
        getDialog().cancel();
    }


    @SuppressLint("CheckResult")
    @Override
    public void showResult(Object result, String requestName) {
        //围栏
        if (TextUtils.equals(ApiUrls.WORK_GRID_LIST, requestName)) {
            // An unchecked cast; the presenter must deliver a List of GetWorkGridBean for this
            // request name.
            List<GetWorkGridBean> gridBeans = (List<GetWorkGridBean>) result;
            MLog.e("里面有多少条网格数据:" + CollectionUtils.size(gridBeans));
            showNearWorkGridList(gridBeans);
        } else if (TextUtils.equals(requestName, "getEmpTrack")) {
            List<EmpTrackBean> infoList = (List<EmpTrackBean>) result;
            // A null result is treated as empty and so ends in the too-few-points branch.
            if (infoList == null) {
                infoList = new ArrayList<>();
            }
            //清除点数据
            setClearMarker();
            List<EmpTrackBean> finalList = infoList;
            Observable.create(new ObservableOnSubscribe<List<EmpTrackBean>>() {
                @Override
                public void subscribe(ObservableEmitter<List<EmpTrackBean>> e) {
                    // Appends to listAll, which the query methods cleared before sending, so it
                    // normally holds just this response.
                    listAll.addAll(finalList);
                    e.onNext(listAll);
                    e.onComplete();
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<EmpTrackBean>>() {
                @Override
                public void accept(List<EmpTrackBean> listInfo) {
                    // Resets isRun so a later play tap can start a run.
                    isRun = 0;
                    //移除之前移动的点点
                    if (CollectionUtils.isNotEmpty(markerList)) {
                        for (Marker marker : markerList) {
                            if (ObjectUtils.isEmpty(marker)) {
                                continue;
                            }
                            marker.getOptions().getIcon().recycle();
                            marker.remove();
                        }
                        markerList.clear();
                    }
                    imageView.setImageResource(R.mipmap.play);
                    // The previous polyline, heatmap and moving marker are removed before any
                    // redraw.
                    if (mPolyline != null) {
                        mPolyline.remove();
                    }
                    if (tileOverlay != null) {
                        tileOverlay.remove();
                    }
                    if (smoothMarker != null) {
                        smoothMarker.destroy();
                    }
                    seekBar.setProgress(0);
                    // More than two beans are drawn; two or fewer show a toast, set playTag to -1
                    // and lock the seek bar.
                    if (listInfo.size() > 2) {
                        //移除当前位置标记点
                        if (carMarker != null) {
                            // The launch-position marker goes once a real track is shown.
                            carMarker.getOptions().getIcon().recycle();
                            carMarker.remove();
                            carMarker = null;
                        }
                        // Set before getVlues, which keeps it at 1 or drops it to -1 if the parsed
                        // list is too short.
                        playTag = 1;
                        getVlues(listInfo);
                    } else {
                        getDialog().dismiss();
                        ToastUtils.show(getResources().getString(R.string.track_values_hints));
                        playTag = -1;//轨迹未匹配成功
                        checkSeekBar(true);
                    }
                }
            });
        } else {
            // Fallback for any other request name: playback state and drawn track overlays are
            // reset first.
            playTag = -1;
            isRun = 0;
            //移除之前移动的点点
            if (CollectionUtils.isNotEmpty(markerList)) {
                for (Marker marker : markerList) {
                    if (ObjectUtils.isEmpty(marker)) {
                        continue;
                    }
                    marker.getOptions().getIcon().recycle();
                    marker.remove();
                }
                markerList.clear();
            }
            imageView.setImageResource(R.mipmap.play);
            if (mPolyline != null) {
                mPolyline.remove();
            }
            if (smoothMarker != null) {
                smoothMarker.destroy();
            }
            seekBar.setProgress(0);
            // Page 1 means nothing to replay; otherwise whatever listAll already holds is replayed
            // under the same more-than-two rule.
            if (pages == 1) {
                ToastUtils.show(getResources().getString(R.string.track_values_hint));
                playTag = -1;//轨迹未匹配成功
                checkSeekBar(true);
            } else {
                if (listAll.size() > 2) {
                    playTag = 1;
                    checkSeekBar(false);
                    getVlues(listAll);
                } else {
                    getDialog().dismiss();
                    ToastUtils.show(getResources().getString(R.string.track_values_hints));
                    playTag = -1;//轨迹未匹配成功
                    checkSeekBar(true);
                }
            }
            // Point marker views are cleared and the dialog closed whichever branch ran.
            setClearMarker();
            getDialog().dismiss();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void showResult(Object result) {

    }

    @Override
    public void getGeocodeSearch(RegeocodeResult regeocodeResult) {

    }

    @Override
    public void getMarkerClick(Marker marker) {
        // Only markers carrying a CarTrackToBean.WorkingMarkers object with a stay duration react
        // to clicks.
        if (ObjectUtils.isNotEmpty(marker) && marker.getObject() instanceof CarTrackToBean.WorkingMarkers) {
            CarTrackToBean.WorkingMarkers workMarker = (CarTrackToBean.WorkingMarkers) marker.getObject();
            if (ObjectUtils.isNotEmpty(workMarker.getDiffTimes())) {
                // The marker's z-index doubles as its position in listMarkers.
                int index = (int) marker.getZIndex();
                // Out-of-range positions or empty slots are ignored.
                if (CollectionUtils.size(listMarkers) > index && ObjectUtils.isNotEmpty(listMarkers.get(index))) {
                    PointMarkerView<String> carTrackMarkerView = listMarkers.get(index);
                    // A second click on the same marker hides the window the first click opened.
                    if (carTrackMarkerView.isShowInfoWindow()) {
                        carTrackMarkerView.hideInfoWindow();
                    } else {
                        String mess = "停留" + workMarker.getDiffTimes() + "分钟";
                        // Html.fromHtml followed by toString keeps only the text, so the red font
                        // markup does not reach the window text.
                        Spanned spanned = Html.fromHtml(" <font " + " color='" + "#FF0000" + "'>" + mess + "</font>");
                        carTrackMarkerView.showInfoWindow(spanned.toString() + "\n" + "开始时间：" + workMarker.getStartTime() + "\n" + "结束时间：" + workMarker.getEndTime());
                    }
                }
            }
        }
    }

    /**
     * 清除轨迹点数据在地图上
     */
    private void setClearMarker() {
        // Each marker's icon bitmap is recycled before the marker is removed from the map.
        if (listMarker != null && listMarker.size() > 0) {
            for (Marker marker : listMarker) {
                if (ObjectUtils.isEmpty(marker)) {
                    continue;
                }
                marker.getOptions().getIcon().recycle();
                marker.remove();
            }
            listMarker.clear();
        }
        if (CollectionUtils.isNotEmpty(listMarkers)) {
            // Each view is destroyed, then its map marker's icon is recycled and the marker
            // removed.
            for (PointMarkerView<String> markerView : listMarkers) {
                if (markerView != null) {
                    markerView.destory();
                }
                if (ObjectUtils.isEmpty(markerView.getMarker())) {
                    continue;
                }
                markerView.getMarker().getOptions().getIcon().recycle();
                markerView.getMarker().remove();
            }
            listMarkers.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_people_track;
    }


    @Override
    protected void initEventAndData() {
        // Injection has to run first so employeeId, mLat, mLng and overTimeDate are filled before
        // isStart reads them.
        ARouter.getInstance().inject(this);
        Calendar aCalendar = Calendar.getInstance();
        year = aCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so March gives 2 and is stored as 3 for the picker.
        month = aCalendar.get(Calendar.MONTH) + 1;
        day = aCalendar.get(Calendar.DATE);

        // Created here because setClearMarker iterates them and getMarkerClick indexes
        // listMarkers.
        listMarker = new ArrayList<>();
        listMarkers = new ArrayList<>();
        // The activity is also the location listener, so gaodeLocationSuccessful and
        // gaodeLocationFailt receive the fixes.
        gaodeAmap = new GaodeAmap(this, mapView, this);
        configPath();

        // Dragging stays locked until a track with enough points is loaded.
        checkSeekBar(true);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Playback changes are recorded too, since fromUser is not checked, so
                // seekBarProgress also follows the moving marker.
                seekBarProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Grabbing the bar pauses playback and clears isRun so the release can start a new
                // run.
                if (smoothMarker != null) {

                    playTag = 3;
                    imageView.setImageResource(R.mipmap.play);
                    isRun = 0;
                    smoothMarker.pauseMove();

                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing restarts playback from the released position, provided at least two
                // points exist.
                if (CollectionUtils.size(points) > 1) {
                    playTag = 2;
                    isRun = 0;
                    imageView.setImageResource(R.mipmap.pause_icon);
                    // Progress can equal the point count, one past the last index; stepping back
                    // two keeps the start in range, so with 50 points a release at 50 starts from
                    // 48.
                    if (CollectionUtils.size(points) == seekBarProgress) {
                        seekBarProgress = seekBarProgress - 2;//运动时设置上一次的点
                    }

                    startMove();

                }
            }
        });
        //marker加载窗口
        gaodeAmap.mAMap.setInfoWindowAdapter(infoWindowAdapter);
        // Both half-day toggles start selected, matching the whole-day range isStart sets with
        // upDate(true).
        textUp.setSelected(true);
        textOn.setSelected(true);
    }

    @Override
    protected void isStart() {
        // With an overtime date the range is that whole day and the query runs at once.
        if (!StringUtils.isEmpty(overTimeDate)) {
            upDate(true);
            select();
        } else {
            // Without one the range is today, whole day, and no query is sent until the user
            // searches.
            upDate(true);
            if (!TextUtils.isEmpty(employeeId)) {
                // Missing coordinates default to "0" before parsing.
                double lat = Double.parseDouble(StrUtil.getDefaultValue(mLat, "0"));
                double lng = Double.parseDouble(StrUtil.getDefaultValue(mLng, "0"));
                gaodeAmap.changeCameraLocation(new LatLng(lat, lng));
                MarkerOptions marker = new MarkerOptions();
                marker.position(new LatLng(lat, lng));
                marker.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_people_move)));
                marker.anchor(0.5f, 0.5f);
                marker.setFlat(true);
                marker.title("");
                // Kept in carMarker so a loaded track can remove it.
                carMarker = gaodeAmap.mAMap.addMarker(marker);
            } else {
                gaodeAmap.changeCameraLocation();
            }
        }
    }

    @Override
    protected ITrackContract.Presenter initPresenter() {
        return new TrackPresenter();
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is used right after super.onCreate, so view binding must happen there; the
        // MapView gets the saved state before the map is used.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // gaodeAmap is null before initEventAndData and after onDestroy, hence the checks.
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
        // Lets the MapView keep its own state across recreation.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup runs inside one try, so a failure part way is only printed and the remaining
        // steps are skipped.
        try {
            removeAllOverlayList();
            if (carMarker != null) {
                carMarker.getOptions().getIcon().recycle();
                carMarker.remove();
                carMarker = null;
            }
            if (CollectionUtils.isNotEmpty(listAll)) {
                listAll.clear();
                listAll = null;
            }
            if (!ObjectUtils.isEmpty(listAllOther) && listAllOther.size() > 0) {
                listAllOther.clear();
                listAllOther = null;
            }
            if (mPolyline != null) {
                mPolyline.remove();
            }
            setRemovePolyline();
            setClearMarker();
            if (CollectionUtils.isNotEmpty(markerList)) {
                for (Marker marker : markerList) {
                    if (ObjectUtils.isEmpty(marker)) {
                        continue;
                    }
                    marker.getOptions().getIcon().recycle();
                    marker.remove();
                }
                markerList.clear();
            }
            latLngs.clear();
            latLngs = null;
            points.clear();
            points = null;
            dragList.clear();
            dragList = null;
            if (smoothMarker != null) {
                smoothMarker.destroy();
            }
            if (gaodeAmap != null) {
                gaodeAmap.amapDestory();
            }
            if (infoWindowAdapter != null) {
                infoWindowAdapter = null;
            }
            if (infoWindowLayout != null) {
                infoWindowLayout = null;
            }
            // Nulled last; onResume and onPause check gaodeAmap for null, so late lifecycle calls
            // do nothing.
            mapView = null;
            gaodeAmap = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R2.id.lin_start_time, R2.id.lin_end_time, R2.id.text_search})
    public void onTimeClicked(View v) {
        // Repeated taps within the debounce window are ignored.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        final DateTimePicker picker = new DateTimePicker(this, 3);
        PickerUtils.setDatePickerType(this, picker);
        int id = v.getId();
        // A custom time deselects both half-day toggles, since the range no longer matches either
        // half.
        if (id == R.id.lin_start_time) {
            //取消上下午时间段的选中
            textOn.setSelected(false);
            textUp.setSelected(false);
            // Dates may be picked from 2018-01-01 up to today, at any time from 00:00 to 23:59.
            picker.setDateRangeStart(2018, 1, 1);
            picker.setDateRangeEnd(year, month, day);
            picker.setTimeRangeStart(0, 0);
            picker.setTimeRangeEnd(23, 59);
            // Opens at today 00:00 the first time, otherwise at the previously picked start parts.
            if (TextUtils.isEmpty(startTime)) {
                picker.setSelectedItem(year, month, day, 0, 0);
            } else {
                picker.setSelectedItem(Integer.valueOf(start_year), Integer.valueOf(start_month), Integer.valueOf(start_day),
                        Integer.valueOf(start_hour), Integer.valueOf(start_minute));
            }

            picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
                @Override
                public void onDateTimePicked(String year, String month, String day, String hour, String minute) {

                    // Seconds are always "00" for a picked start.
                    startTime = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + "00";
                    start_year = year;
                    start_month = month;
                    start_day = day;
                    start_hour = hour;
                    start_minute = minute;
                    textStart.setText(startTime);
                }
            });
            picker.show();
            PickerUtils.setPickerTypeface(picker);
        } else if (id == R.id.lin_end_time) {
            //取消上下午时间段的选中
            textOn.setSelected(false);
            textUp.setSelected(false);
            picker.setDateRangeStart(2018, 1, 1);
            picker.setDateRangeEnd(year, month, day);
            picker.setTimeRangeStart(0, 0);
            picker.setTimeRangeEnd(23, 59);
            if (TextUtils.isEmpty(endTime)) {
                picker.setSelectedItem(year, month, day, 0, 0);
            } else {
                picker.setSelectedItem(Integer.valueOf(end_year), Integer.valueOf(end_month), Integer.valueOf(end_day),
                        Integer.valueOf(end_hour), Integer.valueOf(end_minute));
            }

            picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
                @Override
                public void onDateTimePicked(String year, String month, String day, String hour, String minute) {

                    // Picked end times also get ":00" seconds, unlike the ":59" written by upDate.
                    endTime = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + "00";
                    end_year = year;
                    end_month = month;
                    end_day = day;
                    end_hour = hour;
                    end_minute = minute;
                    textEnd.setText(endTime);
                }
            });
            picker.show();
            PickerUtils.setPickerTypeface(picker);
        } else if (id == R.id.text_search) {//查询
            if (TextUtils.isEmpty(employeeId)) {
                ToastUtils.show("无法识别当前人员，请联系管理员");
                return;
            }
            if (TextUtils.isEmpty(startTime)) {
                ToastUtils.show(getResources().getString(R.string.track_toast_start_time));
                return;
            }
            if (TextUtils.isEmpty(endTime)) {
                ToastUtils.show(getResources().getString(R.string.track_toast_end_time));
                return;
            }
            // checkDateHours decides whether the range is acceptable; when it fails, the reason is
            // chosen below.
            boolean isTime = DateUtils.checkDateHours(endTime, startTime);
            if (isTime) {
                getDialog().show();
                // pages is reset and listAll cleared so the response is not mixed with an earlier
                // track.
                pages = 1;
                listAll.clear();
                // Times are sent as longs parsed from the "y-m-d h:m:s" strings.
                Long start = DateUtils.parseDateLong(startTime);
                HttpParams params = new HttpParams(ApiUrls.EMP_TRACK);
                params.put("employeeId", employeeId);
                params.put("startTime", start);
                params.put("endTime", DateUtils.parseDateLong(endTime));
                mPresenter.getEmpTrack(params, "getEmpTrack");
                String strDate = DateUtils.formatDate(start);
                MLog.e("在这里得到日期:::" + strDate);
                MLog.e("PeopleTrack", "请求的开始时间：" + startTime + ",结束时间：" + endTime);
                // Grids depend only on the date, so they are fetched again and the old overlays
                // removed only when the start date changes.
                if (TextUtils.isEmpty(workDate) || !TextUtils.equals(workDate, strDate)) {
                    removeAllOverlayList();
                    workDate = strDate;
                    Map gridParams = new HashMap<>();
                    gridParams.put("workDate", workDate);
                    gridParams.put("empId", employeeId);
                    mPresenter.getEmpWorkGridList(gridParams, ApiUrls.WORK_GRID_LIST);
                }
            } else {
                // String comparison of the two formatted times: an end sorting before the start
                // gets the order message, anything else gets the interval message.
                if (endTime.compareTo(startTime) < 0) {
                    ToastUtils.show("开始时间不能大于结束时间");
                    return;
                } else {
                    ToastUtils.show(getResources().getString(R.string.track_toast_tiem_interval));
                }

            }
        }
    }

    private void setRemovePolyline() {
        // Removes every marker in markerLists from the map after recycling its icon bitmap.
        if (!ObjectUtils.isEmpty(markerLists)) {
            for (Marker marker : markerLists) {
                if (ObjectUtils.isEmpty(marker)) {
                    continue;
                }
                marker.getOptions().getIcon().recycle();
                marker.remove();
            }
            markerLists.clear();
        }
    }


    @OnClick({R2.id.text_up, R2.id.text_on})
    void onTimeStage(View view) {
        int id = view.getId();
        // Morning toggle: deselecting it while afternoon stays selected leaves 12:00:00 to
        // 23:59:59; selecting it with afternoon on gives the whole day, and alone gives 00:00:00
        // to 11:59:59 through upDate(false).
        if (id == R.id.text_up) {
            //上午时间段
            if (textUp.isSelected()) {//点过的
                textUp.setSelected(false);
                if (textOn.isSelected()) {//点过全天时间
                    // These ranges use today's date even when overTimeDate is set, and deselecting
                    // the last toggle leaves the range as it was.
                    startTime = DateUtils.getNowDate() + " 12:00:00";
                    endTime = DateUtils.getNowDate() + " 23:59:59";
                    textStart.setText(startTime);
                    textEnd.setText(endTime);
                }
            } else {//未点过
                textUp.setSelected(true);
                if (textOn.isSelected()) {//点过下午时间
                    startTime = DateUtils.getNowDate() + " 00:00:00";
                    endTime = DateUtils.getNowDate() + " 23:59:59";
                    textStart.setText(startTime);
                    textEnd.setText(endTime);
                } else {//未点过
                    upDate(false);
                }
            }
        } else if (id == R.id.text_on) {
            //下午时间段
            if (textOn.isSelected()) {//点过的
                textOn.setSelected(false);
                if (textUp.isSelected()) {//点过全天时间
                    startTime = DateUtils.getNowDate() + " 00:00:00";
                    endTime = DateUtils.getNowDate() + " 11:59:59";
                    textStart.setText(startTime);
                    textEnd.setText(endTime);
                }
            } else {//未点过
                textOn.setSelected(true);
                if (textUp.isSelected()) {//点过上午时间
                    startTime = DateUtils.getNowDate() + " 00:00:00";
                    endTime = DateUtils.getNowDate() + " 23:59:59";
                    textStart.setText(startTime);
                    textEnd.setText(endTime);
                } else {//未点过
                    String strDate = DateUtils.getNowDate();
                    String edndate = DateUtils.getNowDate();
                    // getNowDate must split on "-" into year, month and day.
                    String[] split = strDate.split("-");
                    String[] split2 = edndate.split("-");
                    start_year = split[0];
                    start_month = split[1];
                    start_day = split[2];
                    start_hour = "12";
                    start_minute = "00";


                    end_year = split2[0];
                    end_month = split2[1];
                    end_day = split2[2];
                    end_hour = "23";
                    end_minute = "59";
                    startTime = start_year + "-" + start_month + "-" + start_day + " " + start_hour + ":" + start_minute + ":" + "00";
                    endTime = end_year + "-" + end_month + "-" + end_day + " " + end_hour + ":" + end_minute + ":" + "59";
                    textStart.setText(startTime);
                    textEnd.setText(endTime);
                    // An afternoon-only range that fails checkDateHours is kept and only a toast
                    // is shown.
                    boolean check = DateUtils.checkDateHours(endTime, startTime);
                    if (!check) {
                        ToastUtils.show(getResources().getString(R.string.track_toast_tiem_interval));
                    }
                }
            }
        }
    }

    /**
     * Fills the range on one date, which is overTimeDate when set and today otherwise. wholeDay true
     * gives 00:00:00 to 23:59:59; false gives 00:00:00 to 11:59:59.
     */
    private void upDate(boolean wholeDay) {
        String strDate = DateUtils.getNowDate();
        String edndate = DateUtils.getNowDate();
        if (!StringUtils.isEmpty(overTimeDate)) {
            strDate = overTimeDate;
            edndate = overTimeDate;
        }
        // The date string needs at least three "-"-separated parts or the index reads below throw.
        String[] split = strDate.split("-");
        String[] split2 = edndate.split("-");
        start_year = split[0];
        start_month = split[1];
        start_day = split[2];
        start_hour = "00";
        start_minute = "00";


        end_year = split2[0];
        end_month = split2[1];
        end_day = split2[2];
        end_hour = wholeDay ? "23" : "11";
        end_minute = "59";
        // Start seconds are "00" and end seconds "59", so the range covers whole minutes.
        startTime = start_year + "-" + start_month + "-" + start_day + " " + start_hour + ":" + start_minute + ":" + "00";
        endTime = end_year + "-" + end_month + "-" + end_day + " " + end_hour + ":" + end_minute + ":" + "59";
        textStart.setText(startTime);
        textEnd.setText(endTime);

    }

    /**
     * 查询轨迹与网格
     */
    private void select() {
        // Same checks and requests as the search branch of onTimeClicked, run without a tap;
        // isStart uses it when overTimeDate is set.
        if (TextUtils.isEmpty(employeeId)) {
            ToastUtils.show("无法识别当前人员，请联系管理员");
            return;
        }
        if (TextUtils.isEmpty(startTime)) {
            ToastUtils.show(getResources().getString(R.string.track_toast_start_time));
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            ToastUtils.show(getResources().getString(R.string.track_toast_end_time));
            return;
        }
        boolean isTime = DateUtils.checkDateHours(endTime, startTime);
        if (isTime) {
            getDialog().show();
            pages = 1;
            listAll.clear();
            Long start = DateUtils.parseDateLong(startTime);
            HttpParams params = new HttpParams(ApiUrls.EMP_TRACK);
            params.put("employeeId", employeeId);
            params.put("startTime", start);
            params.put("endTime", DateUtils.parseDateLong(endTime));
            mPresenter.getEmpTrack(params, "getEmpTrack");
            String strDate = DateUtils.formatDate(start);
            MLog.e("在这里得到日期:::" + strDate);
            MLog.e("PeopleTrack", "请求的开始时间：" + startTime + ",结束时间：" + endTime);
            // Grids are fetched again only when the start date differs from workDate.
            if (TextUtils.isEmpty(workDate) || !TextUtils.equals(workDate, strDate)) {
                removeAllOverlayList();
                workDate = strDate;
                Map gridParams = new HashMap<>();
                gridParams.put("workDate", workDate);
                gridParams.put("empId", employeeId);
                mPresenter.getEmpWorkGridList(gridParams, ApiUrls.WORK_GRID_LIST);
            }
        } else {
            // An end that sorts before the start gets its own message and returns; any other
            // failure gets the interval message.
            if (endTime.compareTo(startTime) < 0) {
                ToastUtils.show("开始时间不能大于结束时间");
                return;
            }
            ToastUtils.show(getResources().getString(R.string.track_toast_tiem_interval));
        }
    }


    @OnClick({R2.id.btn_play, R2.id.btn_refresh, R2.id.btn_set})
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Play, refresh and speed all need a known employee.
        if (TextUtils.isEmpty(employeeId)) {
            ToastUtils.show(getResources().getString(R.string.track_hint));
            return;
        }

        int id = view.getId();
        if (id == R.id.btn_play) {
            // Ready: start from position 0 and unlock dragging.
            if (playTag == 1) {//已准备好

                playTag = 2;
                imageView.setImageResource(R.mipmap.pause_icon);
                //设置初始播放点
                seekBarProgress = 0;
                startMove();
                checkSeekBar(false);
            } else if (playTag == 2) {//播放中

                // Playing: pause the marker where it is; isRun stays non-zero, so a seek release
                // still resets it first.
                playTag = 3;
                smoothMarker.pauseMove();
                imageView.setImageResource(R.mipmap.play);
                checkSeekBar(false);
            } else if (playTag == 3) {//暂停中 ;重新开始正在走 ，暂停
                // Paused: resume the same marker without building a new run.
                playTag = 2;
                smoothMarker.resumeMove();
                imageView.setImageResource(R.mipmap.pause_icon);
                checkSeekBar(false);
            } else if (playTag == 4) {//播放完毕 ；重新开始运动
                // Finished: the old marker is destroyed and a new run starts from seekBarProgress,
                // the last recorded progress.
                playTag = 2;
                isRun = 0;
                smoothMarker.destroy();
                startMove();
                smoothMarker.pauseMove();
                smoothMarker.resumeMove();
                imageView.setImageResource(R.mipmap.pause_icon);
                checkSeekBar(false);
            } else if (playTag == -1) {//轨迹数据为空或者查询失败
                ToastUtils.show(getResources().getString(R.string.track_toast_v1));
            }

        } else if (id == R.id.btn_refresh) {
            // From playing, paused or finished, rebuild the run at position 0 and leave it paused,
            // so play resumes from the start.
            if (playTag == 2 || playTag == 3 || playTag == 4) {
                playTag = 3;
                isRun = 0;
                //重置播放点
                seekBarProgress = 0;
                smoothMarker.destroy();
                startMove();
                smoothMarker.pauseMove();
                imageView.setImageResource(R.mipmap.play);
                checkSeekBar(false);
            } else {
                // Before a track is ready or after a failed load, only a toast is shown.
                ToastUtils.show(getResources().getString(R.string.track_toast_v2));
            }

        } else if (id == R.id.btn_set) {
            try {
                setPopWindow();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setPopWindow() {
        CarTrakPopWindow carPopWindow = new CarTrakPopWindow(this);
        View contentView = carPopWindow.getContentView();
        // Measured before showing so the measured width and height below can be used for the
        // offsets.
        contentView.measure(makeDropDownMeasureSpec(carPopWindow.getWidth()), makeDropDownMeasureSpec(carPopWindow.getHeight()));

        TextView tvSpeed1x = contentView.findViewById(R.id.text_x1);
        TextView tvSpeed2x = contentView.findViewById(R.id.text_x2);
        TextView tvSpeed3x = contentView.findViewById(R.id.text_x3);
        tvSpeed1x.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // 1x is speed 100; the running marker is told the new speed together with playTag.
                speed = 100f;
                if (smoothMarker != null) {

                    smoothMarker.changeSpeed(speed, playTag);
                }
                textX.setText("1x");
                carPopWindow.dismiss();
            }
        });
        tvSpeed2x.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // 2x is speed 400.
                speed = 400f;
                if (smoothMarker != null) {

                    smoothMarker.changeSpeed(speed, playTag);
                }
                textX.setText("2x");
                carPopWindow.dismiss();
            }
        });
        tvSpeed3x.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // 3x is speed 800.
                speed = 800f;
                if (smoothMarker != null) {

                    smoothMarker.changeSpeed(speed, playTag);
                }
                textX.setText("3x");
                carPopWindow.dismiss();
            }
        });
        mGravity = Gravity.START;
        int menuWidth = carPopWindow.getContentView().getMeasuredWidth();
        // Horizontal offset is half the size difference, for example a 300 px menu over a 100 px
        // button gives 100.
        int left = Math.abs(menuWidth - btnSet.getWidth()) / 2;
        // 计算偏移的位置
        mOffsetX = left;
        // Shifting up by menu height plus button height puts the popup's bottom at the button's
        // top, for example 200 and 60 give -260.
        mOffsetY = -(carPopWindow.getContentView().getMeasuredHeight() + btnSet.getHeight());
        PopupWindowCompat.showAsDropDown(carPopWindow, btnSet, mOffsetX, mOffsetY, mGravity);
    }
    private static int makeDropDownMeasureSpec(int measureSpec) {
        int mode;
        // WRAP_CONTENT is measured without a bound; any other value, such as a fixed pixel size,
        // is measured EXACTLY at that size.
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }
    /**
     * 开始播放
     */
    public void startMoves(List<LatLng> latLngList) {
        // Like startMove(list), but the start point is the activity's index instead of element 0,
        // so playback begins at the seek position.
        try {
            isRun++;
            if (smoothMarker != null) {
                smoothMarker.destroy();
            }

            smoothMarker = new SmoothMarker(gaodeAmap.mAMap);
            smoothMarker.setHasAnim(false);
            smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.icon_people_move));

            // index must be within latLngList; startMove() sets it from seekBarProgress before
            // calling.
            LatLng drivingLatLng = latLngList.get(index);
            // 从原位置移到当前位置，并显示文字
            Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(latLngList, drivingLatLng);
            latLngList.set(pair.first, drivingLatLng);
            List<LatLng> subList = latLngList.subList(pair.first, latLngList.size());
            smoothMarker.setPoints(subList);
            smoothMarker.setSpeed(speed);
            if (smoothMarker.getMarker() != null)
                smoothMarker.getMarker().showInfoWindow();
            // Same counter logic as startMove(list): progress, camera and info window follow
            // index, then index is raised.
            smoothMarker.setMoveIndexListener(new SmoothMarker.MoveIndexListener() {
                @Override
                public void onIndex(int i) {
                    if (seekBar != null && PeopleTrackActivity.this.index != drivinglineLists.size()) {
                        seekBar.setProgress(PeopleTrackActivity.this.index);
                    }
                    if (PeopleTrackActivity.this.index > drivinglineLists.size()) {
                        return;
                    }
                    // An empty bean list only shows a toast instead of moving the camera.
                    if (CollectionUtils.isNotEmpty(drivinglineLists)) {
                        EmpTrackBean value = drivinglineLists.get(PeopleTrackActivity.this.index);
                        gaodeAmap.mAMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(value.getLat()), Double.parseDouble(value.getLng()))));
                        if (infoWindowLayout != null) {
                            tvName.setText("姓名：" + StrUtil.getDefaultValue(value.getRealName()));
                            tvWorkNo.setText("工号：" + StrUtil.getDefaultValue(value.getWorkNo()));
                            tvOrganization.setText("组织：" + StrUtil.getDefaultValue(value.getOrgName()));
                            tvRank.setText("岗位：" + StrUtil.getDefaultValue(value.getUserRankName()));
                            tvTime.setText("时间：" + StrUtil.getDefaultValue(value.getGpsTime()));
                            tvLatLng.setText("经纬度：" + StrUtil.getDefaultValue(value.getLat(), "0") + "，" + StrUtil.getDefaultValue(value.getLng(), "0"));
                        }
                    } else {
                        ToastUtils.show("数据异常，请刷新数据后再使用该功能！");
                    }
                    // At the end of latLngs, playback is handed to startMove(list) with the
                    // remaining points.
                    if (PeopleTrackActivity.this.index == latLngs.size() - 1) {
                        latLngs.clear();
                        for (int j = PeopleTrackActivity.this.index; j < points.size(); j++) {
                            latLngs.add(points.get(j));
                        }
                        startMove(latLngs);
                    }
                    // The last point ends playback with playTag 4 and isRun 0.
                    if (PeopleTrackActivity.this.index >= points.size() - 1) {
                        playTag = 4;
                        imageView.setImageResource(R.mipmap.play);
                        isRun = 0;
                    }
                    PeopleTrackActivity.this.index++;
                }
            });
            smoothMarker.startSmoothMove();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始播放
     */
    public void startMove() {
        try {
            // Fewer than two points cannot be replayed; the seek bar is locked and playTag drops
            // to -1.
            if (CollectionUtils.size(points) < 2) {
                ToastUtils.show(getResources().getString(R.string.track_values_hints));
                playTag = -1;
                checkSeekBar(true);
                return;
            }
            // Starts only when no run is active; otherwise a toast tells the user playback is
            // already running.
            if (isRun == 0) {
                //从进度条当前位置开始播放
                LatLng latStart = new LatLng(points.get(seekBarProgress).latitude, points.get(seekBarProgress).longitude);
                gaodeAmap.mAMap.animateCamera(CameraUpdateFactory.changeLatLng(latStart));
                // The callback counter starts at the same position the marker starts from.
                index = seekBarProgress;
                latLngs.clear();
                // latLngs gets a fresh copy of points because the start-up step overwrites one of
                // its entries.
                latLngs.addAll(points);
                startMoves(latLngs);
            } else {
                ToastUtils.show(getResources().getString(R.string.track_play_hint));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 右上角展开，收起
     */
    @OnClick(4379)
    void onViewClicked() {
        // The label doubles as state: collapsing hides the top bar, the path type row and the play
        // panel, and expanding shows them again.
        if (TextUtils.equals(rightTextView.getText(), "收起")) {
            rightTextView.setText("展开");
            layoutTop.setVisibility(View.GONE);
            linPathType.setVisibility(View.GONE);
            layoutPlay.setVisibility(View.GONE);

        } else {
            rightTextView.setText("收起");
            layoutTop.setVisibility(View.VISIBLE);
            linPathType.setVisibility(View.VISIBLE);
            layoutPlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both callbacks return the same shared layout from getInfoWindowView.
     */
    AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
        @Override
        public View getInfoWindow(Marker marker) {
            View view = getInfoWindowView(marker);
            return view;
        }

        @Override
        public View getInfoContents(Marker marker) {
            View view = getInfoWindowView(marker);
            return view;
        }
    };

    private View getInfoWindowView(Marker marker) {
        // The layout is inflated and its text views found only once; later calls return the same
        // view, which the move callbacks keep updating.
        if (infoWindowLayout == null) {
            infoWindowLayout = LayoutInflater.from(this).
                    inflate(R.layout.view_people_trak_popupwindow, null);
            ImmersiveHelper.getInstance().apply(infoWindowLayout);
            tvName = infoWindowLayout.findViewById(R.id.tv_name);
            tvWorkNo = infoWindowLayout.findViewById(R.id.tv_work_no);
            tvOrganization = infoWindowLayout.findViewById(R.id.tv_organization);
            tvRank = infoWindowLayout.findViewById(R.id.tv_rank);
            tvTime = infoWindowLayout.findViewById(R.id.tv_time);
            tvLatLng = infoWindowLayout.findViewById(R.id.tv_latLng);
            // First content comes from the first bean; the marker argument is not consulted, so
            // every marker shows this one view.
            if (CollectionUtils.isNotEmpty(drivinglineLists)) {
                EmpTrackBean value = drivinglineLists.get(0);
                tvName.setText("姓名：" + StrUtil.getDefaultValue(value.getRealName()));
                tvWorkNo.setText("工号：" + StrUtil.getDefaultValue(value.getWorkNo()));
                tvOrganization.setText("组织：" + StrUtil.getDefaultValue(value.getOrgName()));
                tvRank.setText("岗位：" + StrUtil.getDefaultValue(value.getUserRankName()));
                tvTime.setText("时间：" + StrUtil.getDefaultValue(value.getGpsTime()));
                tvLatLng.setText("经纬度：" + StrUtil.getDefaultValue(value.getLat(), "0") + "，" + StrUtil.getDefaultValue(value.getLng(), "0"));
            }
        }

        return infoWindowLayout;
    }

    /**
     * 热力图  图层  轨迹线
     */
    private void configPath() {
        cbHeat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                // Before an overlay exists the toggle only changes the checkbox; the draw methods
                // read isChecked when they create overlays.
                if (tileOverlay == null) {
                    return;
                } else {
                    if (check) {
                        tileOverlay.setVisible(true);
                    } else {
                        tileOverlay.setVisible(false);
                    }
                }
            }
        });
        cbTrack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Same rule for the polyline: no overlay yet means nothing to toggle.
                if (mPolyline == null) {
                    return;
                }
                if (checked) {
                    mPolyline.setVisible(true);
                } else {
                    mPolyline.setVisible(false);
                }
            }
        });
    }

    /**
     * 绘制圆
     *
     * @param markLatLng
     * @param radiu
     * @param strokeColor
     * @param fillColor
     */
    private Circle drawCircle(LatLng markLatLng, double radiu, int strokeColor, int fillColor) {
        // AMap circle radius is in metres; the stroke is 10 px wide.
        Circle circle = gaodeAmap.mAMap.addCircle(new CircleOptions().center(markLatLng). //设置圆形的中心点经纬度。
                radius(radiu).fillColor(fillColor). //设置圆形的填充颜色。
                strokeColor(strokeColor).
                        strokeWidth(10));
        return circle;
    }

    /**
     * 绘制多边形
     *
     * @param places
     */
    private Polygon drawGrid(List<LatLng> places, int strokeColor, int fillColor) {
        // A null or empty vertex list draws nothing and returns null, which the caller skips.
        if (CollectionUtils.isNotEmpty(places)) {
            PolygonOptions options = new PolygonOptions();
            //画多边形
            options.addAll(places);
            options.strokeWidth(10).strokeColor(strokeColor).usePolylineStroke(true).fillColor(fillColor);
            Polygon polygon;
            polygon = gaodeAmap.mAMap.addPolygon(options);
            MLog.e("===画了一个多边形===");
            return polygon;
        }
        return null;
    }

    private void showNearWorkGridList(List<GetWorkGridBean> workList) {

        for (GetWorkGridBean item : workList) {
            // Items without a grid id or range are skipped.
            if (TextUtils.isEmpty(item.getGridId())) {
                continue;
            }
            // Stroke and fill colours come from the item's colour with two different alpha strings
            // passed to MapDrawUtils.
            int strokeColor = MapDrawUtils.str2AlphaColor(item.getColour(), "20");
            int fillColor = MapDrawUtils.str2AlphaColor(item.getColour(), "10");
            double radius;
            String gridRange = item.getGridRange();
            if (TextUtils.isEmpty(gridRange)) {
                continue;
            }
            // Type "2" is a circle whose range holds the centre and whose radius defaults to "0";
            // a missing centre or a non-positive radius draws nothing, and every other type is
            // read as polygon vertices.
            if (TextUtils.equals(item.getGridType(), "2")) {
                LatLng latLng = MapDrawUtils.str2LatLng(gridRange);
                radius = Double.parseDouble(StrUtil.getDefaultValue(item.getGridRadius(), "0"));
                if (latLng != null && radius > 0) {
                    Circle circle = drawCircle(latLng, radius, strokeColor, fillColor);
                    if (circle != null) {
                        // Kept in allBaseOverlayList so a date change and onDestroy can remove it.
                        allBaseOverlayList.add(circle);
                    }
                }
            } else {
                Polygon polygon = drawGrid(MapDrawUtils.str2LatLngs(gridRange), strokeColor, fillColor);
                if (polygon != null) {
                    allBaseOverlayList.add(polygon);
                }
            }
        }
    }

    /**
     * Grid overlays currently on the map, emptied by removeAllOverlayList.
     */
    private List<BaseOverlay> allBaseOverlayList = new ArrayList<>();

    private void removeAllOverlayList() {
        // The iterator's own remove avoids a ConcurrentModificationException; overlays of any
        // other type stay in the list.
        Iterator<BaseOverlay> iterator = allBaseOverlayList.iterator();
        while (iterator.hasNext()) {
            BaseOverlay overlay = iterator.next();
            if (overlay instanceof Polygon) {
                ((Polygon) overlay).remove();
                iterator.remove();
            } else if (overlay instanceof Polyline) {
                ((Polyline) overlay).remove();
                iterator.remove();
            } else if (overlay instanceof Circle) {
                ((Circle) overlay).remove();
                iterator.remove();
            }
        }
    }


}
