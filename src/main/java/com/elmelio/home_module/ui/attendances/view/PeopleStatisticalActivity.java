/*
 * Queries one day's attendance counts and clock positions for the routed organisation or
 * organisations, then shows either a map of markers or the count panel. Both queries build their
 * parameters with params(); a day pick refreshes both, while a search refreshes only the map,
 * adding the name filter. The MapView gets the activity's onCreate, onResume, onPause and
 * onDestroy calls, and its markers are redrawn from scratch on each map reply. onExample toggles
 * the search bar, and linImg swaps the map and the counts.
 */
package com.elmelio.home_module.ui.attendances.view;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.CustomDaysView;
import com.elmelio.common_library.widgets.FilterLayout;
import com.elmelio.common_library.widgets.interfaces.CustomSearchBarCallBack;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.attendances.presenter.AttendancesPresenter;
import com.elmelio.home_module.ui.attendances.presenter.IAttendancesContract;
import com.elmelio.network_library.model.attendances.GetAuthOrgClockMapBean;
import com.elmelio.network_library.model.attendances.GetAuthOrgClockMapClockBean;
import com.elmelio.network_library.model.clockin.GetPointOrgStaticListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 点到人员统计：一天的点到人数（出勤、旷工、请假、休息）和打卡人员在地图上的位置。type 1 是一个组织
 * （orgId），type 2 是多个组织（orgIdList）；workDate 是查询的日期，可按天切换、按姓名搜索。
 */
@Route(path = "/home/peopleStatisticalActivity")
public class PeopleStatisticalActivity extends BaseMvpActivity<IAttendancesContract.Presenter> implements IAttendancesContract.View {
    @BindView(R2.id.map_view)
    MapView mapView;
    @BindView(R2.id.auto_toolbar)
    AutoToolbar autoToolbar;
    @BindView(R2.id.tv_c_all)
    TextView tvCAll;
    @BindView(R2.id.tv_c_other)
    TextView tvCOther;
    @BindView(R2.id.tv_state0)
    TextView tvState0;
    @BindView(R2.id.tv_state1)
    TextView tvState1;
    @BindView(R2.id.tv_state2)
    TextView tvState2;
    @BindView(R2.id.tv_state3)
    TextView tvState3;
    @BindView(R2.id.tv_text)
    TextView tvText;
    @BindView(R2.id.img)
    ImageView img;
    @BindView(R2.id.custom_day)
    CustomDaysView customDayView;
    @BindView(R2.id.lin_type2)
    LinearLayout linType2;
    @BindView(R2.id.lin_type1)
    FrameLayout linType1;
    @BindView(R2.id.commonSearchBar)
    CommonSearchBar commonSearchBar;
    @BindView(R2.id.filterLayout)
    FilterLayout filterLayout;

    @Autowired(name = "type")
    public int type = 1;
    @Autowired(name = "orgId")
    public String orgId = "";
    @Autowired(name = "workDate")
    public String workDate = "";
    @Autowired(name = "orgIdList")
    public List<String> orgIdList;

    private String keyWord = "";
    private AMap aMap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_people_statistical;
    }

    @Override
    protected View getStatusBarView() {
        return autoToolbar;
    }

    @Override
    protected IAttendancesContract.Presenter initPresenter() {
        return new AttendancesPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the saved state on to the map view, which the AMap MapView expects from its
        // host's onCreate.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initEventAndData() {
        // Fills type, orgId, workDate and orgIdList before any query reads them.
        ARouter.getInstance().inject(this);
        aMap = mapView.getMap();
        // The picked day replaces workDate and refreshes both the counts and the map for that day.
        customDayView.setOnDayClickListener(dayStr -> {
            workDate = dayStr;
            getData();
        });
        commonSearchBar.setCommonSearchBarCallBack(new CustomSearchBarCallBack() {
            @Override
            public void getSearchStr(String searchStr) {
                // The keyword is kept for later map queries too, including those after a day
                // change, until the bar sends another string.
                keyWord = searchStr;
                getClockMap();
            }
        });
        // Starts with the search bar hidden and the map showing.
        commonSearchBar.setVisibility(View.GONE);
        showMap(true);
    }

    @Override
    protected void isStart() {
        getData();
    }

    private Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        // Type 2 sends the whole list under orgIdList; any other type, including the default 1,
        // sends the single orgId.
        if (type == 2) {
            params.put("orgIdList", orgIdList);
        } else {
            params.put("orgId", StrUtil.getDefaultValue(orgId));
        }
        params.put("registerDate", StrUtil.getDefaultValue(workDate));
        return params;
    }

    private void getData() {
        // Sends the count query first, then the map query with the current keyword.
        mPresenter.getPointOrgStaticList(params(), "getPointOrgStaticList", true);
        getClockMap();
    }

    /**
     * 打卡人员的位置，可按姓名筛选
     */
    private void getClockMap() {
        Map<String, Object> params = params();
        // An empty keyword sends no realName, so the map query is not filtered by name.
        if (!StringUtils.isEmpty(keyWord)) params.put("realName", keyWord);
        mPresenter.getAuthOrgClockMap(params, "getAuthOrgClockMap", false);
    }

    /** The map (lin_type1) or the counts (lin_type2). */
    private void showMap(boolean map) {
        // Exactly one panel is visible, and img is selected while the map shows.
        linType1.setVisibility(map ? View.VISIBLE : View.GONE);
        linType2.setVisibility(map ? View.GONE : View.VISIBLE);
        img.setSelected(map);
    }

    void onExample(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Each call flips the bar between shown and gone; hiding it leaves keyWord as it was.
        commonSearchBar.setVisibility(commonSearchBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void linImg() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Follows the map panel: a visible map switches to the counts, otherwise back to the map.
        showMap(linType1.getVisibility() != View.VISIBLE);
    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showResult(Object data, String tag) {
        if ("getPointOrgStaticList".equals(tag)) {
            GetPointOrgStaticListBean bean = (GetPointOrgStaticListBean) data;
            // A null reply is replaced by an empty bean so the getters below can still run.
            if (bean == null) bean = new GetPointOrgStaticListBean();
            tvCAll.setText(StrUtil.getDefaultValue(bean.getTotalNum(), "0"));
            tvCOther.setText(StrUtil.getDefaultValue(bean.getClockNum(), "0"));
            tvState0.setText(StrUtil.getDefaultValue(bean.getAttendanceNum(), "0"));
            tvState1.setText(StrUtil.getDefaultValue(bean.getAbsentNum(), "0"));
            tvState2.setText(StrUtil.getDefaultValue(bean.getHolidayNum(), "0"));
            tvState3.setText(StrUtil.getDefaultValue(bean.getRestNum(), "0"));
        } else if ("getAuthOrgClockMap".equals(tag)) {
            // Cleared before the null check, so an empty reply still removes the markers of the
            // previous query.
            aMap.clear();
            GetAuthOrgClockMapBean bean = (GetAuthOrgClockMapBean) data;
            if (bean == null || CollectionUtils.isEmpty(bean.getEmployeeList())) return;
            for (GetAuthOrgClockMapBean.EmployeeListBean employee : bean.getEmployeeList()) {
                if (CollectionUtils.isEmpty(employee.getClockList())) continue;
                for (GetAuthOrgClockMapClockBean clock : employee.getClockList()) {
                    // A clock missing either coordinate gets no marker.
                    if (StringUtils.isEmpty(clock.getClockLat()) || StringUtils.isEmpty(clock.getClockLon())) continue;
                    // Each clock of each employee gets its own marker, titled with the name and
                    // with the clock time as its snippet, so a person who clocked three times
                    // shows three markers.
                    aMap.addMarker(new MarkerOptions()
                            .position(new LatLng(Double.parseDouble(clock.getClockLat()), Double.parseDouble(clock.getClockLon())))
                            .title(clock.getRealName())
                            .snippet(clock.getClockTime()));
                }
            }
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the map view before the base class's own teardown runs.
        mapView.onDestroy();
        super.onDestroy();
    }
}
