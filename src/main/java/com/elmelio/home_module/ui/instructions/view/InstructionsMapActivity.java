/*
 * Shows worker grids on an AMap map as coloured circles and polygons, and lets the user open a
 * post's details in a bottom panel. Intent extras arrive as JSON strings and are parsed into bean
 * lists in initShowView. grid() then draws one shape per grid and records that grid's bean at the
 * same index in a parallel list. Those paired lists are the shared state that clearFillColor,
 * initPost, the scene filter and showDetail all index into. A map tap or a preset postId ends in
 * initPost, which brightens the post's shapes and fills the panel, and onDestroy removes the
 * shapes and empties every list before releasing the map.
 */
package com.elmelio.home_module.ui.instructions.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import widget.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResultV2;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.widgets.amap.CommonGaoDeAMap;
import com.elmelio.common_library.widgets.amap.LocationModuleUtil;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.instructions.adapter.InstructionsContentsAdapter;
import com.elmelio.home_module.ui.instructions.bean.PostListBean;
import com.elmelio.home_module.ui.instructions.bean.SceneListBean;
import com.elmelio.home_module.ui.instructions.bean.WorkerGridInfoListBean;
import com.elmelio.home_module.ui.instructions.dialog.InstructionsSelectDialog;
import com.elmelio.home_module.ui.instructions.presenter.IInstructionsMapContract;
import com.elmelio.home_module.ui.instructions.presenter.InstructionsMapPresenter;
import com.elmelio.location_module.ui.location.utils.AnimaUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class InstructionsMapActivity extends BaseMvpActivity<IInstructionsMapContract.Presenter> implements IInstructionsMapContract.View, IGaodeLocationListener {

    private CommonGaoDeAMap gaodeAmap;

    /**
     * JSON text taken from the launching Intent and assigned by ARouter.inject; postId, if set, is
     * highlighted once the shapes are drawn.
     */
    String workerGridInfoList;
    String postList;
    String sceneList;
    String postId;

    private  List<WorkerGridInfoListBean> workerGridInfoListBeanList;
    private List<SceneListBean> sceneListBeanList;
    private List<PostListBean> postListBeanList;

    /**
     * polygonList[i] is drawn from polygonWorkerGridList[i], and circleList[i] from
     * circleWorkerGridList[i]. Entries are only added in pairs, so an index found in one list
     * addresses the same grid in the other.
     */
    private List<Polygon> polygonList = new ArrayList<>();
    private List<Circle> circleList = new ArrayList<>();

    private List<WorkerGridInfoListBean> circleWorkerGridList = new ArrayList<>();
    private List<WorkerGridInfoListBean> polygonWorkerGridList = new ArrayList<>();

    private LinearLayout contentLayout;

    /**
     * Resets each shape to its unselected fill, which is the grid's own colour at alpha 75 of 255
     * (about 29% opaque), so #FF0000 becomes 0x4BFF0000. The loop walks the bean lists and uses
     * each index i on the matching shape list.
     */
    private void clearFillColor(){

        for (int i = 0; i < circleWorkerGridList.size(); i++) {

            String colour = circleWorkerGridList.get(i).getColour();
            int color = Color.parseColor(colour);
            int green = ColorUtils.setAlphaComponent(color, 75);
            circleList.get(i).setFillColor(green);
        }

        for (int i = 0; i < polygonWorkerGridList.size(); i++) {

            String colour = polygonWorkerGridList.get(i).getColour();
            int color = Color.parseColor(colour);
            int green = ColorUtils.setAlphaComponent(color, 75);
            polygonList.get(i).setFillColor(green);
        }
    }

    /**
     * Draws one overlay per grid. gridType 2 is a circle whose gridRange is a single centre point
     * and whose gridRadius is the radius in metres; any other type is a polygon whose gridRange
     * holds its vertices. Grids with an empty range are skipped, and each shape uses the full
     * colour for its stroke and the alpha-75 colour for its fill.
     */
    private void grid(){

        if (CollectionUtils.isNotEmpty(workerGridInfoListBeanList)){
            // Collects the circle centres and polygon vertices so the camera can frame them all
            // after drawing; a circle contributes only its centre, not its radius.
            List<LatLng> mo = new ArrayList<>();
            for (WorkerGridInfoListBean w : workerGridInfoListBeanList) {

                if (w.getGridType() == 2) {

                    String gridRange = w.getGridRange();
                    if (!TextUtils.isEmpty(gridRange)) {

                        LatLng latLng = LocationModuleUtil.str2LatLng(gridRange);
                        mo.add(latLng);

                        Double gridRadius = Double.valueOf(w.getGridRadius());

                        String colour = w.getColour();
                        int color = Color.parseColor(colour);
                        int green = ColorUtils.setAlphaComponent(color, 75);

                        CircleOptions circleOption = new CircleOptions()
                                .center(latLng)//设置圆心经纬度
                                .radius(gridRadius)//设置半径，
                                .strokeColor(color)//设置边界颜色
                                .fillColor(green)//设置填充颜色
                                .strokeWidth(10);//设置边界的宽

                        if (circleOption != null) {
                            // The circle and its bean are appended together, which keeps the
                            // paired lists aligned.
                            Circle circle = gaodeAmap.mAMap.addCircle(circleOption);
                            circleList.add(circle);
                            circleWorkerGridList.add(w);
                        }
                    }

                }else {

                    String gridRange = w.getGridRange();
                    if (!TextUtils.isEmpty(gridRange)) {

                        List<LatLng> latLngs = LocationModuleUtil.str2LatLngs(gridRange);
                        if (CollectionUtils.isNotEmpty(latLngs)){
                            mo.addAll(latLngs);

                            String colour = w.getColour();
                            int color = Color.parseColor(colour);
                            int green = ColorUtils.setAlphaComponent(color, 75);
                            PolygonOptions addAll = new PolygonOptions()
                                    .addAll(latLngs)
                                    .strokeWidth(10)
                                    .strokeColor(color)
                                    .usePolylineStroke(true)
                                    .fillColor(green);

                            Polygon polygon = gaodeAmap.mAMap.addPolygon(addAll);

                            // Only a polygon the map actually returned is recorded with its bean,
                            // so both lists stay the same length.
                            if (polygon != null) {
                                polygonList.add(polygon);
                                polygonWorkerGridList.add(w);
                            }
                        }
                    }
                }

            }

            if (CollectionUtils.isNotEmpty(mo)) {

                // With two or more points the camera animates to their bounding box with 200 px
                // padding; a single point, such as one circle centre, is passed to
                // changeCameraLocation instead.
                if (mo.size()>1){

                    //把所有坐标包含的点构造成范围
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();

                    for (LatLng latLng : mo) {
                        builder.include(latLng);
                    }

                    gaodeAmap.mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
                }else {
                    gaodeAmap.changeCameraLocation(mo.get(0));
                }
            }


            // A postId from the caller is highlighted only after drawing, because initPost finds
            // the shapes through the lists filled above.
            if (!TextUtils.isEmpty(postId)){
                initPost(postId);
            }

        }

    }

    /**
     * Highlights each shape whose grid belongs to postId and opens the bottom panel with that
     * post's details. Each matching bean gets selectTag set to its index in its own list, so the
     * later loop can reach its shape. Because the same bean objects are reused, the tag is
     * rewritten on every call.
     */
    private void initPost(String postId){

        List<WorkerGridInfoListBean> selectList = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(circleWorkerGridList)){
            for (int j = 0; j < circleWorkerGridList.size(); j++) {
                if (StringUtils.equals(circleWorkerGridList.get(j).getPostId(),postId)){
                    WorkerGridInfoListBean bean = circleWorkerGridList.get(j);
                    bean.setSelectTag(j);
                    selectList.add(bean);
                }

            }
        }

        if (CollectionUtils.isNotEmpty(polygonWorkerGridList)){
            for (int j = 0; j < polygonWorkerGridList.size(); j++) {
                if (StringUtils.equals(polygonWorkerGridList.get(j).getPostId(),postId)){
                    WorkerGridInfoListBean bean = polygonWorkerGridList.get(j);
                    bean.setSelectTag(j);
                    selectList.add(bean);
                }

            }
        }

        // Every shape is reset to alpha 75 first, so only the current post's shapes end up at
        // alpha 153 (60% opaque, 0x99).
        clearFillColor();

        for (WorkerGridInfoListBean bean : selectList) {
            int selectTag = bean.getSelectTag();

            int green = ColorUtils.setAlphaComponent(Color.parseColor(bean.getColour()), 153);

            // gridType picks which shape list selectTag indexes, following the same split that
            // grid() made.
            if (bean.getGridType() == 2) {
                circleList.get(selectTag).setFillColor(green);
            }else {
                polygonList.get(selectTag).setFillColor(green);
            }
        }


        if (CollectionUtils.isNotEmpty(postListBeanList)){

            List<PostListBean> postListBeans = new ArrayList<>();
            // Post ids are compared as integers, so "07" and "7" match; Integer.valueOf throws
            // NumberFormatException for a non-numeric postId.
            int postIdValue = Integer.valueOf(postId);
            for (PostListBean bean : postListBeanList) {
                if (Integer.valueOf(bean.getId()).intValue() == postIdValue){
                    postListBeans.add(bean);
                }
            }

            // Only the first matching post supplies the title text, while every match is handed to
            // the list adapter.
            if (CollectionUtils.isNotEmpty(postListBeans)){

                TextView postName = findViewById(R.id.postName);
                postName.setText(TextUtils.isEmpty(postListBeans.get(0).getPostName())?"":postListBeans.get(0).getPostName());

                MyBaseQuickAdapter<PostListBean, MyBaseViewHolder> adapter = new InstructionsContentsAdapter();
                RecyclerView recyclerView = findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(adapter);

                adapter.setNewData(postListBeans);

                // Closing the panel also drops the highlight by restoring every fill to alpha 75.
                findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clearFillColor();
                        setBottomViewVisibility(contentLayout,0);
                    }
                });

                setBottomViewVisibility(contentLayout, 1);


            }

        }else {
            ToastUtils.show("没有岗位数据！");
        }



    }

    private void initDialog(List<PostListBean> postListBeans, WorkerGridInfoListBean bean) {

    }

    /**
     * Parses each non-empty JSON extra into its bean list with Gson. An empty or missing extra
     * leaves that list null, which the later isNotEmpty checks treat as no data. Drawing must come
     * after parsing, because grid() reads workerGridInfoListBeanList.
     */
    private void initShowView() {

        if (!StringUtils.isEmpty(workerGridInfoList)) {
            workerGridInfoListBeanList = GsonUtils.fromJson(workerGridInfoList, new TypeToken<List<WorkerGridInfoListBean>>() {
            }.getType());
        }

        if (!StringUtils.isEmpty(sceneList)){
            sceneListBeanList = GsonUtils.fromJson(sceneList, new TypeToken<List<SceneListBean>>(){}.getType());
        }

        if (!StringUtils.isEmpty(postList)){
            postListBeanList = GsonUtils.fromJson(postList, new TypeToken<List<PostListBean>>(){}.getType());
        }

        grid();

    }

    @Override
    public void getBundle(Bundle savedInstanceState) {
        super.getBundle(savedInstanceState);
        // Passes the saved state to the AMap view, which needs onCreate before the map is used, so
        // mapView has to be bound by this point.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void showResult(Object model) {

    }

    @Override
    public void showResult(Object model, String requestCode) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void gaodeLocationSuccessful(AMapLocation aMapLocation) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_instructions_map;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }


    @BindView(R2.id.map_view)
    TextureMapView mapView;


    @Override
    protected void initEventAndData() {

        // Sets the JSON fields and postId that initShowView later reads.
        ARouter.getInstance().inject(this);

        contentLayout = findViewById(R.id.contentLayout);

        // grid() draws on gaodeAmap.mAMap, so the wrapper has to exist before drawing starts.
        gaodeAmap = new CommonGaoDeAMap(this, mapView, false, false, this);

        // The scene filter first clears any highlight and hides the panel, then lets the user
        // choose ids; if there are no scenes, a toast is shown instead.
        findViewById(R.id.select_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                clearFillColor();
                setBottomViewVisibility(contentLayout,0);

                if (CollectionUtils.isNotEmpty(sceneListBeanList)){

                    new InstructionsSelectDialog(InstructionsMapActivity.this, sceneListBeanList, new InstructionsSelectDialog.SelectInterface() {
                        @Override
                        public void select(List<String> idList) {

                            // Hides every shape, then shows only those whose grid postId equals
                            // one of the returned ids. For example, ids ["3","5"] leave only the
                            // grids of posts 3 and 5 visible, and an empty list hides them all.
                            if (CollectionUtils.isNotEmpty(circleList)){
                                for (Circle circle : circleList) {
                                    circle.setVisible(false);
                                }

                                for (String s : idList) {
                                    for (int i = 0; i < circleList.size(); i++) {
                                        if (s.equals(circleWorkerGridList.get(i).getPostId())){
                                            circleList.get(i).setVisible(true);
                                        }
                                    }
                                }

                            }


                            if (CollectionUtils.isNotEmpty(polygonList)){
                                for (Polygon polygon : polygonList) {
                                    polygon.setVisible(false);
                                }

                                for (String s : idList) {

                                    for (int i = 0; i < polygonList.size(); i++) {
                                        if (s.equals(polygonWorkerGridList.get(i).getPostId())){
                                            polygonList.get(i).setVisible(true);
                                        }
                                    }
                                }

                            }


                        }
                    }).show();

                }else {
                    ToastUtils.show("场景数据为空！");
                }


            }
        });

        // A tap on the map looks up which visible grids contain that point.
        mapView.getMap().setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                showDetail(latLng);
            }
        });

    }

    /**
     * Gathers each visible shape that contains latLng, polygons first and then circles, tagging
     * each bean with its shape index. Shapes hidden by the scene filter are ignored. One hit opens
     * that post directly, while several hits list their grid names in a dialog.
     */
    private void showDetail(LatLng latLng) {


        List<WorkerGridInfoListBean> selectList = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(polygonList) && CollectionUtils.isNotEmpty(polygonWorkerGridList)) {
            for (int i = 0; i < polygonList.size(); i++) {
                if (polygonList.get(i).isVisible() && polygonList.get(i).contains(latLng)){
                    WorkerGridInfoListBean bean = polygonWorkerGridList.get(i);
                    bean.setSelectTag(i);
                    selectList.add(bean);
                }
            }
        }

        if (CollectionUtils.isNotEmpty(circleList) && CollectionUtils.isNotEmpty(circleWorkerGridList)) {
            for (int i = 0; i < circleList.size(); i++) {
                if (circleList.get(i).isVisible() && circleList.get(i).contains(latLng)){

                    WorkerGridInfoListBean bean = circleWorkerGridList.get(i);
                    bean.setSelectTag(i);
                    selectList.add(bean);

                }
            }
        }

        if (CollectionUtils.isNotEmpty(selectList)) {
            if (selectList.size() > 1) {

                List<String> strings = new ArrayList<>();
                for (WorkerGridInfoListBean bean : selectList) {
                    strings.add(bean.getGridName());
                }

                MySelectDialog<String> selectDialog = new MySelectDialog<>(this);
                selectDialog.show();
                selectDialog.setData(strings);

                selectDialog.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(MyBaseQuickAdapter adapter, List list, int position) {

                        if (CollectionUtils.isNotEmpty(postListBeanList)){

                            List<PostListBean> selectPost = new ArrayList<>();
                            // position indexes the names list, which was built from selectList in
                            // the same order, so it maps back to the tapped grid.
                            String postId = selectList.get(position).getPostId();
                            initPost(postId);

                        }else {
                            ToastUtils.show("没有岗位数据！");
                        }

                    }
                });
            }else {

                if (CollectionUtils.isNotEmpty(postListBeanList)){
                    initPost(selectList.get(0).getPostId());
                }else {
                    ToastUtils.show("没有岗位数据！");
                }


            }
        }
    }

    @Override
    protected void isStart() {
        initShowView();
    }

    @Override
    public void gaodeLocationFailt() {

    }

    @Override
    public void getGeocodeSearch(RegeocodeResult regeocodeResult) {

    }

    @Override
    public void getPoiResult(PoiResultV2 res) {
        IGaodeLocationListener.super.getPoiResult(res);
    }

    @Override
    public void getMarkerClick(Marker marker) {

    }

    /**
     * Shapes are removed before amapDestory releases the map, and nulling gaodeAmap makes the
     * onPause and onResume guards skip any later calls.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (gaodeAmap != null) {
            removePolygon();
            gaodeAmap.amapDestory();
            mapView = null;
            gaodeAmap = null;
        }

    }

    /**
     * Removes every overlay from the map, then empties all four lists together so the index
     * pairing stays consistent.
     */
    private void removePolygon(){

        if (CollectionUtils.isNotEmpty(polygonList)) {

            for (Polygon polygon : polygonList) {
                polygon.remove();
            }

        }

        if (CollectionUtils.isNotEmpty(circleList)){
            for (Circle circle : circleList) {
                circle.remove();
            }
        }

        polygonList.clear();
        circleList.clear();
        polygonWorkerGridList.clear();
        circleWorkerGridList.clear();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mapView is null after onDestroy, so the state save is skipped in that case.
        if (mapView != null)
            mapView.onSaveInstanceState(outState);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pause is passed on to the map wrapper only while it exists.
        if (gaodeAmap != null) {
            gaodeAmap.onPauseAmap();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (gaodeAmap != null) {
            gaodeAmap.onResumeAmap();
        }
    }


    // 底部视图显示隐藏，flag 为 1 时显示
    private void setBottomViewVisibility(View bottomView, int flag) {
        // Flag 1 makes the view visible and plays the slide-in animation only if the view was not
        // already visible, so repeated calls do not replay it. Any other flag sets the view to
        // GONE, and a null view is ignored.
        if (bottomView == null) return;
        if (flag == 1) {
            if (bottomView.getVisibility() != View.VISIBLE) {
                bottomView.setVisibility(View.VISIBLE);
                AnimaUtils.getInstance().animateMoveIn(bottomView);//动画
            }
        } else {
            if (bottomView.getVisibility() != View.GONE) {
                bottomView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected IInstructionsMapContract.Presenter initPresenter() {
        return new InstructionsMapPresenter();
    }
}
