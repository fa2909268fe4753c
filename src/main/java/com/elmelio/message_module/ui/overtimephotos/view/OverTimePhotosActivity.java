/*
 * Lets the user pick a capped number of overtime photos from groups loaded for a chosen date and
 * set of employees, then returns the picks to the caller. initEvent reads the date, employee list,
 * cap and delivery mode from intent extras. The search bar's date picker and employee filter
 * change overtimeDate and employeeIdList and call refresh, which leads to getData and the
 * presenter. Results come back through showResult, where dealList re-marks earlier picks before
 * loadData. selectMap holds the selections across refreshes; the confirm button turns it into a
 * list and delivers it by activity result or by EventBus.
 */
package com.elmelio.message_module.ui.overtimephotos.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import widget.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.ui.base.BaseLoadDataActivity;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.TimeUtil;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.FilterLayout;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.common_library.widgets.popupwindow.CommonPullDownPopWindow;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.overtimephotos.adapters.OverTimePhotosAdapter;
import com.elmelio.message_module.ui.overtimephotos.adapters.interfaces.OverTimePhotosAdapterOnClickLister;
import com.elmelio.message_module.ui.overtimephotos.presentr.OverTimePhotosContract;
import com.elmelio.message_module.ui.overtimephotos.presentr.OverTimePhotosPresenter;
import com.elmelio.network_library.model.SingleOrgEmpListBean;
import com.elmelio.network_library.model.message.overtimephotos.OvertimeOrgPhotoBean;
import com.elmelio.network_library.model.message.overtimephotos.OvertimeOrgPhotoItemBean;
import com.elmelio.network_library.request.ApiUrls;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OverTimePhotosActivity extends BaseLoadDataActivity<OverTimePhotosContract.Presenter> implements
        OverTimePhotosContract.View {

    private TextView rightTextView;

    private CommonSearchBar commonSearchBar;

    private String TAG = OverTimePhotosActivity.class.getSimpleName();

    OverTimePhotosAdapter overTimePhotosAdapter;

    /**
     * How the selection is delivered on confirm: "onResult" or "EventBus" (the default); any other
     * value just closes the screen.
     */
    private String resultType;

    /**
     * Selection cap read from the "max" extra.
     */
    private int max;

    private int MAX_SELECT = 30;

    private CommonPullDownPopWindow commonPullDownPopWindow;

    /**
     * Selected photos keyed by photo id. The linked map keeps insertion order, which becomes the
     * order of the returned list. Keying by id lets selections be matched against freshly loaded
     * beans.
     */
    private LinkedHashMap<String, OvertimeOrgPhotoItemBean> selectMap = new LinkedHashMap<String, OvertimeOrgPhotoItemBean>();

    /**
     * Employee ids sent with each request. It starts as every employee from the intent and is
     * replaced by the filter's choice.
     */
    private List<String> employeeIdList = new ArrayList<>();
    private String overtimeDate;
    /**
     * The full employee id list from the intent, restored when the filter is cleared.
     */
    private List<String> oldEmployeeIdList;

    /**
     * "1" selects the first EventBus code on confirm; any other value selects the second.
     */
    private String eventType = "";
    private List<FilterBean> filterBeans;

    /**
     * Shows the plain label when nothing is selected, otherwise the count over the cap; 3 picks
     * with a max of 30 gives 确定(3/30).
     */
    private void calculateMap() {
        int size = selectMap.size();
        if (size == 0) {
            rightTextView.setText("确定");
        } else {
            rightTextView.setText("确定(" + size + "/" + max + ")");
        }
    }

    /**
     * Marks as checked every loaded photo whose id is in selectMap, changing and returning the
     * same list, so picks made before a refresh or a filter change still show. It does nothing if
     * the list or the map is empty.
     */
    private List<OvertimeOrgPhotoBean> dealList(List<OvertimeOrgPhotoBean> data) {
        if (CollectionUtils.isNotEmpty(data) && selectMap.size() > 0) {
            for (OvertimeOrgPhotoBean photoBean : data) {
                List<OvertimeOrgPhotoItemBean> photoList = photoBean.getPhotoList();
                if (CollectionUtils.isNotEmpty(photoList)) {
                    for (OvertimeOrgPhotoItemBean itemPhotoBean : photoList) {
                        if (selectMap.containsKey(itemPhotoBean.getId())) {
                            itemPhotoBean.setCheck(true);
                        }
                    }
                }
            }
        }
        return data;
    }

    @Override
    protected void abstractCalculateFilterList(List<FilterBean> cacheFilterBeans) {
        // The list is rebuilt in place, and an empty filter means all employees from the intent.
        // Each FilterBean's serviceType holds an employee id, as set up in initEvent.
        employeeIdList.clear();

        if (CollectionUtils.isEmpty(cacheFilterBeans)) {
            employeeIdList.addAll(oldEmployeeIdList);
        } else {
            for (FilterBean item : cacheFilterBeans) {
                employeeIdList.add(item.getServiceType());
            }
        }
        refresh(true);
    }

    @Override
    protected void commonSearchBarFilterOnClick() {
        // The popup is built once, on the first tap, and only if there are employees to list;
        // later taps reuse it.
        if (commonPullDownPopWindow == null && CollectionUtils.isNotEmpty(filterBeans)) {

            commonPullDownPopWindow = new CommonPullDownPopWindow<FilterBean>(this, filterBeans, "请选择人员的加班相册集 (可多选)", true);
            setAbstractCommonPullDownPopWindowEvent(commonPullDownPopWindow);
        }
        if (commonPullDownPopWindow != null) {
            commonPullDownPopWindow.show(commonSearchBar);
        }
    }

    @Override
    protected void commonSearchBarGetDate(String date) {
        // A new date from the search bar replaces overtimeDate and triggers a refresh.
        this.overtimeDate = date;
        refresh(true);
    }

    @Override
    protected MyBaseQuickAdapter createAdapter() {
        overTimePhotosAdapter = new OverTimePhotosAdapter(new OverTimePhotosAdapterOnClickLister() {

            @Override
            public void onItemCheckClick(OvertimeOrgPhotoItemBean bean, int cellP, int itemP) {
                // The cap is enforced only when adding a photo, so unchecking is always allowed.
                // With max 30 and 30 already picked, tapping an unchecked photo shows a toast and
                // changes nothing.
                boolean check = bean.isCheck();
                if (selectMap.size() >= max && !check) {
                    ToastUtils.showToast("最多只能选择" + max + "张照片");
                    return;
                }

                // The bean's flag is flipped first and the map is then made to match it: the id is
                // removed, and put back only if the photo is now checked. As a result the map
                // holds the id exactly when the bean is checked.
                bean.setCheck(!check);
                if (selectMap.containsKey(bean.getId())) {
                    selectMap.remove(bean.getId());
                }
                if (bean.isCheck()) {
                    selectMap.put(bean.getId(), bean);
                }

                // Redraws only the tapped cell's check box, then updates the count on the confirm
                // label.
                overTimePhotosAdapter.notyPosition(cellP, itemP);
                calculateMap();
            }
        });
        return overTimePhotosAdapter;
    }

    @Override
    protected CommonSearchBar createCommonSearchBar() {
        commonSearchBar = findViewById(R.id.commonSearchBar);
        return commonSearchBar;
    }

    @Override
    protected FilterLayout createFilterLayout() {
        return findViewById(R.id.filterLayout);
    }

    @Override
    protected MySwipeRefreshLayout createMySwipeRefreshLayout() {
        return findViewById(R.id.mSwipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return findViewById(R.id.recyclerView);
    }

    @Override
    protected void findView() {
        super.findView();
        ARouter.getInstance().inject(this);

        // rowCount is sent as pageSize, so each request asks for up to 1000 groups.
        rowCount = 1000;
        rightTextView = findViewById(R.id.rightTextView);
    }

    @Override
    protected void getData(boolean loadMore) {
        // current and rowCount are paging fields inherited from the base class.
        Map map = new HashMap();
        map.put("page", current);
        map.put("pageSize", rowCount);
        map.put("employeeIdList", employeeIdList);
        map.put("overtimeDate", overtimeDate);

        String queryFlag = getIntent().getExtras().getString("queryFlag", "");

        // An optional queryFlag turns on a range query. When it is present, startOvertime and
        // endOvertime from the extras are sent too, each defaulting to an empty string.
        if (!StringUtils.isEmpty(queryFlag)) {
            String startOvertime = getIntent().getExtras().getString("startOvertime", "");
            String endOvertime = getIntent().getExtras().getString("endOvertime", "");

            map.put("queryFlag", queryFlag);
            map.put("startOvertime", startOvertime);
            map.put("endOvertime", endOvertime);
        }
        // The presenter echoes this request tag back, and showResult checks for it.
        mPresenter.overtimeOrgPhotoList(map, ApiUrls.POST_SINGLE_STRING3);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_ac_over_time_photos;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.autoToolbar);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        Intent mIntent = getIntent();
        if (mIntent != null) {
            Bundle extras = mIntent.getExtras();
            if (extras != null) {
                String cacheDate = StrUtil.getDefaultValue(extras.getString("overtimeDate"));
                // A date shorter than eight characters is passed through
                // TimeUtil.getCurrentYearMonthLastDay before the comparisons below.
                if (cacheDate.length() < 8) {
                    cacheDate = TimeUtil.getCurrentYearMonthLastDay(cacheDate);
                }

                resultType = extras.getString("ResultType", "EventBus");
                eventType = extras.getString("eventType", "");
                // The cap falls back to MAX_SELECT (30) when no "max" extra is given.
                max = extras.getInt("max", MAX_SELECT);

                Serializable serializable = extras.getSerializable("employeeIdList");

                // Each employee becomes a filter option labelled with the name and carrying the
                // id. The id goes into both the original id list and the current id list, so the
                // first load covers every employee.
                if (ObjectUtils.isNotEmpty(serializable)) {
                    List<SingleOrgEmpListBean> listBean = (List<SingleOrgEmpListBean>) serializable;
                    if (CollectionUtils.isNotEmpty(listBean)) {
                        filterBeans = new ArrayList<>();
                        oldEmployeeIdList = new ArrayList<>();
                        for (SingleOrgEmpListBean item : listBean) {
                            String serviceType = item.getEmployeeId();
                            filterBeans.add(new FilterBean(item.getEmployeeName(), serviceType));
                            oldEmployeeIdList.add(serviceType);
                            employeeIdList.add(serviceType);
                        }
                    }
                }

                String currenDate = DateUtils.getNowDate();
                // startDate is two months before today, from DateUtils.queryNewMonth. The
                // comparisons below are plain string comparisons, so they order correctly only
                // when both dates share one fixed-width format.
                String startDate = DateUtils.queryNewMonth(currenDate, -2);

                // Clamp the requested date between two months ago and today
                if (TextUtils.isEmpty(cacheDate) || currenDate.compareTo(cacheDate) < 0) {
                    // An empty date, or one after today, becomes today.
                    overtimeDate = currenDate;
                } else {
                    if (cacheDate.compareTo(startDate) < 0) {
                        overtimeDate = startDate;
                    } else {
                        overtimeDate = cacheDate;
                    }
                }

                // The search bar gets the earliest selectable date and the clamped current date.
                commonSearchBar.setStartDate(startDate);
                commonSearchBar.setCustomDaysData(overtimeDate);
            }
        }

        rightTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (selectMap.size() == 0) {
                    ToastUtils.showToast("请选择后再确定");
                    return;
                }

                // The list follows selectMap's insertion order, which is the order in which photos
                // were picked.
                List<OvertimeOrgPhotoItemBean> selectList = new ArrayList<OvertimeOrgPhotoItemBean>();
                for (Map.Entry<String, OvertimeOrgPhotoItemBean> item : selectMap.entrySet()) {
                    selectList.add(item.getValue());
                }

                // With "onResult", the list goes back as the "selectList" extra with RESULT_OK.
                // With "EventBus", it is posted with a code chosen by eventType. The screen closes
                // in every case, including for an unrecognised resultType, which delivers nothing.
                if (TextUtils.equals(resultType, "onResult")) {
                    Intent intentResult = new Intent();
                    intentResult.putExtra("selectList", (Serializable) selectList);
                    OverTimePhotosActivity.this.setResult(Activity.RESULT_OK, intentResult);
                } else if (TextUtils.equals(resultType, "EventBus")) {
                    if (StringUtils.equals("1", eventType)) {
                        EventBusUtils.post(-1227, selectList);
                    } else {
                        EventBusUtils.post(-1226, selectList);
                    }
                }
                OverTimePhotosActivity.this.finish();
            }
        });
    }

    @Override
    public void showResult(Object resultData, String requestTag) {
        // Only responses tagged POST_SINGLE_STRING3 are handled, and the data is re-marked against
        // selectMap before loadData shows it.
        if (TextUtils.equals(requestTag, ApiUrls.POST_SINGLE_STRING3)) {
            loadData(dealList((List<OvertimeOrgPhotoBean>) resultData));
        }
    }

    @Override
    protected OverTimePhotosContract.Presenter initPresenter() {
        return new OverTimePhotosPresenter();
    }
}
