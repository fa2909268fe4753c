/*
 * Shows one patrol's details: a summary panel filled from one request, an optional map marker, and
 * a list of records loaded page by page from a second request. ARouter fills the filter fields in
 * findView, and isStart copies them into basicMap and requests the summary before the base class
 * starts. Every page request in getData merges basicMap with the paging counters, and showResult
 * routes each reply by its request code. findView hides mapView, so getBundle must have assigned
 * it first, and initEvent then builds the GaodeAmap wrapper over that view.
 */
package com.elmelio.home_module.ui.propertyManagementPatrol.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.ui.base.BaseLoadDataActivity;
import com.elmelio.common_library.widgets.HorizontalView;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.amap.GaodeAmap;
import com.elmelio.common_library.widgets.amap.UtilMarker;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.propertyManagementPatrol.adapters.PatrolDetailsAdapter;
import com.elmelio.home_module.ui.propertyManagementPatrol.presenter.IPropertyManagerPatrolContract;
import com.elmelio.home_module.ui.propertyManagementPatrol.presenter.PropertyManagerPatrolPresenter;
import com.elmelio.network_library.model.home.propertyManagementPatrol.GetPatrolDetailsBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatrolDetailsActivity extends BaseLoadDataActivity<IPropertyManagerPatrolContract.Presenter>
        implements IPropertyManagerPatrolContract.View, IGaodeLocationListener {
    private LinearLayout bottomLinearLayout;
    private TextureMapView mapView;
    private GaodeAmap gaodeAmap;
    private Marker marker;

    private HorizontalView areasNameView;
    private HorizontalView siteTypeNameView;
    private HorizontalView patrolpointsView;
    private HorizontalView photosCountView;
    private HorizontalView projectNameView;
    private HorizontalView keyAreasEmpNamesView;
    private HorizontalView addressView;
    private TextView exTextView;

    private ImageView exImageView;

    /**
     * Filter values from the launch intent; any of them is null if its extra was not sent.
     */
    String dateType;
    String searchDate;
    String proGroupId;
    String areasId;
    String startTime;
    String endTime;
    /**
     * Shared filter parameters, filled once in isStart and copied into each list request, so
     * paging never changes this map.
     */
    Map basicMap = new HashMap();

    @Override
    protected MyBaseQuickAdapter createAdapter() {
        return new PatrolDetailsAdapter();
    }

    @Override
    protected MySwipeRefreshLayout createMySwipeRefreshLayout() {
        // Returns null, so this screen supplies no swipe-refresh layout.
        return null;
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return findViewById(R.id.contentRecyclerView);
    }

    @Override
    protected boolean createTopMargin() {
        return true;
    }

    @Override
    protected void findView() {
        // Injection runs before anything else so the filter fields are set before any later step
        // reads them.
        ARouter.getInstance().inject(this);
        super.findView();
        areasNameView = findViewById(R.id.areasNameView);
        siteTypeNameView = findViewById(R.id.siteTypeNameView);
        patrolpointsView = findViewById(R.id.patrolpointsView);
        photosCountView = findViewById(R.id.photosCountView);
        projectNameView = findViewById(R.id.projectNameView);
        keyAreasEmpNamesView = findViewById(R.id.keyAreasEmpNamesView);
        addressView = findViewById(R.id.addressView);
        exTextView = findViewById(R.id.exTextView);
        exImageView = findViewById(R.id.exImageView);
        bottomLinearLayout = findViewById(R.id.bottomLinearLayout);
        // The map stays hidden until a summary carries usable coordinates; this line throws a
        // NullPointerException unless getBundle has already assigned mapView.
        mapView.setVisibility(View.GONE);

    }

    @Override
    public void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        mapView = findViewById(R.id.mapView);
        // The texture map view gets the saved state here, and onResume, onPause,
        // onSaveInstanceState and onDestroy forward the rest of the lifecycle to it.
        mapView.onCreate(bundle);
    }

    @Override
    protected void getData(boolean isLoadMore) {
        // A fresh map for each call keeps current and rowCount out of basicMap, so the summary
        // request never carries paging values.
        Map map = new HashMap<>();
        map.putAll(basicMap);
        map.put("current", current);
        map.put("rowCount", rowCount);
        mPresenter.getPatrolDetailsList(map, ApiUrls.PATROL_DETAILS_LIST);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_patrol_details;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.autoToolbar);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Toggles the extra info panel: when it is GONE it becomes VISIBLE with the collapse label
        // and an up arrow; in any other state it becomes GONE with the expand label and a down
        // arrow.
        findViewById(R.id.exLinearLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (bottomLinearLayout.getVisibility() == View.GONE) {
                    bottomLinearLayout.setVisibility(View.VISIBLE);
                    exTextView.setText("收起来");
                    exImageView.setBackgroundResource(R.mipmap.common_green_up);
                } else {
                    bottomLinearLayout.setVisibility(View.GONE);
                    exTextView.setText("点击展开更多信息");
                    exImageView.setBackgroundResource(R.mipmap.common_green_down);
                }
            }
        });
        // Built here, after findView, so mapView exists; showResult later reads this wrapper's
        // mAMap to place the marker.
        gaodeAmap = new GaodeAmap(this, mapView, this);

    }

    @Override
    protected void isStart() {
        // basicMap must be filled before the summary request and before any getData call that
        // copies it.
        basicMap.put("dateType", dateType);
        basicMap.put("searchDate", searchDate);
        basicMap.put("proGroupId", proGroupId);
        basicMap.put("areasId", areasId);
        basicMap.put("startTime", startTime);
        basicMap.put("endTime", endTime);
        mPresenter.getPatrolDetails(basicMap, ApiUrls.PATROL_DETAILS);
        super.isStart();
    }

    @Override
    protected void onDestroy() {
        // The marker is removed before the map is destroyed. The null checks cover a summary
        // without coordinates and a wrapper that was never built.
        if (marker != null) {
            marker.remove();
        }
        if (gaodeAmap != null) {
            gaodeAmap.amapDestory();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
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

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void showResult(Object result, String requestCode) {
        // Both the request code and the result type must match. A summary reply of any other type
        // is dropped without a message.
        if (TextUtils.equals(requestCode, ApiUrls.PATROL_DETAILS) && result instanceof GetPatrolDetailsBean) {
            GetPatrolDetailsBean b = (GetPatrolDetailsBean) result;
            areasNameView.setText(b.getAreasName());
            siteTypeNameView.setText(b.getSiteTypeName());
            patrolpointsView.setText(b.getPatrolpoints());
            photosCountView.setText(b.getPhotosCount());
            projectNameView.setText(b.getProjectName());
            keyAreasEmpNamesView.setText(b.getKeyAreasEmpNames());
            addressView.setText(b.getAddress());
            double lat = b.getLat();
            double lon = b.getLon();
            // Zero or negative values count as no location: lat 31.2 with lon 121.5 shows the map
            // and marker, while lat 0 or lon -0.1 keeps the map hidden.
            if (lat > 0 && lon > 0) {
                mapView.setVisibility(View.VISIBLE);
                LatLng l = new LatLng(lat, lon);
                // The marker is kept in a field so onDestroy can remove it; a second summary reply
                // would replace this reference.
                marker = UtilMarker.createProjectMarker(gaodeAmap.mAMap, l);
                gaodeAmap.changeCameraLocation(l, 12f);
            }
        } else if (TextUtils.equals(requestCode, ApiUrls.PATROL_DETAILS_LIST)) {
            // The list reply is cast to List without a type check and handed to the base class
            // loader.
            loadData((List) result);
        }
    }

    @Override
    protected IPropertyManagerPatrolContract.Presenter initPresenter() {
        return new PropertyManagerPatrolPresenter();
    }

    /**
     * Marker and location callbacks are required by IGaodeLocationListener, and this screen leaves
     * them empty.
     */
    @Override
    public void getMarkerClick(Marker marker) {

    }


    @Override
    public void gaodeLocationSuccessful(AMapLocation aMapLocation) {

    }

    @Override
    public void gaodeLocationFailt() {

    }

    @Override
    public void getGeocodeSearch(RegeocodeResult geocodeResult) {

    }
}
