/*
 * Shows the project's finished events as a paged list that can be narrowed by keyword and by a
 * date range. Filter changes, search input, pull-to-refresh, load-more, empty-view taps and
 * event-bus codes each set mPage and isRefresh, then request data. getList and getLists build the
 * request from the shared startTime, endTime and keyword fields and pass it to the presenter. The
 * presenter answers through showResult or showError with the tag "getEventFinishList", and
 * isRefresh decides whether the rows replace the adapter's data or are appended to it.
 */
package com.elmelio.lc_library.ui.list.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import picker.widget.DatePicker;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.FilterLayout;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.interfaces.CustomSearchBarCallBack;
import com.elmelio.common_library.widgets.popupwindow.CommonPullDownTimePopWindow;
import com.elmelio.lc_library.R;
import com.elmelio.lc_library.R2;
import com.elmelio.lc_library.adapter.LcEventListAdapter;
import com.elmelio.lc_library.ui.list.LcEventListActivity;
import com.elmelio.lc_library.ui.list.presenter.ILcEventListContract;
import com.elmelio.lc_library.ui.list.presenter.LcEventListPresenter;
import com.elmelio.network_library.model.LcEventFinishListBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 已完成列表
 */
public class LcEventFinishFragment extends BaseFragment<ILcEventListContract.Presenter> implements ILcEventListContract.View {

    public static LcEventFinishFragment newInstance() {
        LcEventFinishFragment fragment = new LcEventFinishFragment();
        return fragment;
    }

    @BindView(R2.id.commonSearchBar)
    CommonSearchBar commonSearchBar;
    @BindView(R2.id.filterLayout)
    FilterLayout filterLayout;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;

    /**
     * True means the next reply replaces the list, and false means it is appended. Every trigger
     * sets it before it requests data.
     */
    private boolean isRefresh = true;
    /**
     * One-based page index sent as "page". Refresh paths reset it to 1 and load-more increments
     * it.
     */
    private int mPage = 1;
    /**
     * Page size sent as "limit", so each load-more asks for the next 20 rows.
     */
    private int mSize = 20;
    /**
     * Created on the first filter tap and then reused, so its callbacks are wired only once.
     */
    private CommonPullDownTimePopWindow commonPullDownTimePopWindow;

    /**
     * These are the current request filters. An empty or null value leaves the matching parameter
     * out of the request.
     */
    private String startTime, endTime, keyword;

    private LcEventListAdapter adapter;
    private View viewEmpty;

    @Override
    public int bindLayout() {
        return R.layout.fragment_lc_event_finish;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View v) {

    }

    /**
     * Keeps at most one filter per type. A new "time" filter removes any earlier "time" entry and
     * is then appended. Example: with [time A] shown, choosing B leaves [time B].
     */
    private void addFilterLayout(FilterBean filterBean, boolean isRequestFlag) {
        List<FilterBean> list = filterLayout.getList();
        List<FilterBean> sourceList = new ArrayList<>();
        sourceList.add(filterBean);
        // With no filters shown yet, the layout gets a fresh one-item list instead of being edited
        // in place.
        if (CollectionUtils.isEmpty(list)) {
            filterLayout.setList(sourceList);
        } else {
            // Uses the iterator's remove, because removing straight from the list while looping
            // over it would throw ConcurrentModificationException.
            for (Iterator<FilterBean> iterator = list.iterator(); iterator.hasNext(); ) {
                FilterBean value = iterator.next();
                if (TextUtils.equals(filterBean.getType(), value.getType())) {
                    iterator.remove();
                }
            }
            // The layout's own list is edited in place, so notifyAdapter is needed to make the
            // layout reflect the change.
            list.addAll(sourceList);
            filterLayout.notifyAdapter();
        }

        // Rereads the filter fields from the layout so that startTime and endTime match what is
        // displayed.
        calculateFilterList(filterLayout.getList());
        if (isRequestFlag) {
            getList();
        }
    }


    private void calculateFilterList(List<FilterBean> list) {
        // Clears the times first, so that removing the time filter also drops the time parameters
        // from the next request.
        startTime = "";
        endTime = "";

        if (CollectionUtils.isEmpty(list)) {
            commonSearchBar.setRedImageViewVisibility(false);
        } else {
            // The red marker on the search bar shows whenever at least one filter is present.
            commonSearchBar.setRedImageViewVisibility(true);
            // If several "time" entries were present, the last one would win. addFilterLayout
            // keeps only one.
            for (FilterBean bean : list) {
                if (TextUtils.equals(bean.getType(), "time")) {
                    startTime = bean.getObjStr1();
                    endTime = bean.getObjStr2();
                }
            }
        }
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LcEventListAdapter(getContext());
        rvList.setAdapter(adapter);
        // Whole-row taps are ignored. Only the location child view navigates.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
        });
        adapter.setOnItemChildClickListener(new MyBaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(MyBaseQuickAdapter adapter, View view, int i) {
                // Uses the fragment's adapter field, because the callback's own adapter parameter
                // is the untyped base adapter.
                LcEventFinishListBean.RowsBean item = LcEventFinishFragment.this.adapter.getItem(i);
                if (view.getId() == R.id.icon_location) {
                    // Opens the count list for this event through ARouter, passing its id and code
                    // as string extras.
                    Postcard postcard = ARouter.getInstance().build("/longcheng/LcEventCountListActivity");
                    postcard.withString("eventId", item.getId());
                    postcard.withString("eventCode", item.getEventCode());
                    postcard.navigation();
                }//跳转
            }
        });
        // Inflated against the list's parent but not attached, because the adapter shows it itself
        // when there are no rows.
        viewEmpty = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) rvList.getParent(), false);
        adapter.setEmptyView(viewEmpty);
        viewEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty view retries from page 1 as a full refresh, unless
                // NoDoubleClickUtils reports a double click.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    mPage = 1;
                    isRefresh = true;
                    getList();
                }
            }
        });
    }

    @Override
    public void isStart() {

    }

    @Override
    protected ILcEventListContract.Presenter initPresenter() {
        return new LcEventListPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registration is paired with the unregister in onDestroy. Without it, onEventBus never
        // receives events.
        EventBusUtils.register(this);

        // initAdapter must run before any reply arrives, because showResult and showError use
        // adapter and viewEmpty.
        initFilter();
        initAdapter();
        initRefresh();
    }

    private void initFilter() {
        commonSearchBar.setCommonSearchBarCallBack(new CustomSearchBarCallBack() {
            @Override
            public void filterOnClick() {
                if (commonPullDownTimePopWindow == null) {
                     initPullDownTimePopWindow();
                }
                // The pop-up is anchored to the search bar.
                commonPullDownTimePopWindow.show(commonSearchBar);
            }

            @Override
            public void getSearchStr(String keywords) {
                // A new keyword always starts again at page 1 and replaces the list. It goes
                // through getLists, which calls getEventFinishLists but uses the same reply tag.
                keyword = keywords;
                mPage = 1;
                isRefresh = true;
                getLists();
            }
        });
    }

    private void initPullDownTimePopWindow() {
        // Uses requireActivity, so it must be created while the fragment is attached. Building it
        // lazily on the first tap satisfies this.
        commonPullDownTimePopWindow = new CommonPullDownTimePopWindow(requireActivity());
        commonPullDownTimePopWindow.setCommonPullDownTimePopWindowCallBack((startTime, endTime) -> {
            // The lambda's parameters shadow the fields, so the fields are assigned through the
            // qualified this.
            LcEventFinishFragment.this.startTime = startTime;
            LcEventFinishFragment.this.endTime = endTime;

            FilterBean filterBean = new FilterBean();
            // The filter title joins the two times with a separator. The raw times are kept in
            // objStr1 and objStr2 so that calculateFilterList can read them back.
            filterBean.setTitle(LcEventFinishFragment.this.startTime + "到" + LcEventFinishFragment.this.endTime);
            filterBean.setType("time");
            filterBean.setObjStr1(LcEventFinishFragment.this.startTime);
            filterBean.setObjStr2(LcEventFinishFragment.this.endTime);
            // Passing true makes the new range trigger a request straight away.
            addFilterLayout(filterBean, true);
        });
        commonPullDownTimePopWindow.setOnLcProjectCallBack(new CommonPullDownTimePopWindow.OnLcProjectCallBack() {
            @Override
            public void callback(DatePicker startPicker) {
                // Builds a timestamp at midnight of the selected day so TimeUtils can find its
                // weekday. The weekday label then becomes the picker's title.
                String chineseWeek = TimeUtils.getChineseWeek(startPicker.getSelectedYear() + "-" + startPicker.getSelectedMonth() + "-" + startPicker.getSelectedDay() + " 00:00:00");
                // Replaces the short weekday prefix with the longer form before it is shown.
                chineseWeek=chineseWeek.replace("周","星期");
                startPicker.setTitleText(chineseWeek);
            }
        });


        // Called when the user changes a filter in the layout. The times are recomputed from the
        // list that is passed in, and the list reloads from page 1.
        filterLayout.setFilterLayoutItemClickListener(list -> {
            calculateFilterList(list);
            LcEventFinishFragment.this.mPage = 1;
            LcEventFinishFragment.this.isRefresh = true;
            getList();
        });
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            isRefresh = true;
            getList();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request. If that page fails, showError steps it
            // back.
            mPage++;
            isRefresh = false;
            getList();
        });
    }

    /**
     * 已完成列表
     */
    public void getList() {
        // The project id is read from shared preferences on each call. If the key is missing, an
        // empty string is sent.
        String projectId = SPUtils.getInstance().getString("projectId", "");

        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        // StringUtils.isEmpty is true for null, so fields that were never set are left out just as
        // empty ones are.
        if (!StringUtils.isEmpty(startTime)) {
            params.put("searchStartTime", startTime);
        }
        if (!StringUtils.isEmpty(endTime)) {
            params.put("searchEndTime", endTime);
        }
        if (!StringUtils.isEmpty(keyword)) {
            params.put("keywords", keyword);
        }
        params.put("page", mPage);
        params.put("limit", mSize);
        // When the presenter is not yet available, the request is skipped without notice and no
        // reply arrives.
        if (mPresenter != null)
            mPresenter.getEventFinishList(params, "getEventFinishList");
    }

    /**
     * 已完成列表
     */
    public void getLists() {
        // Builds the same parameters as getList, but calls getEventFinishLists. Both replies come
        // back under the tag "getEventFinishList".
        String projectId = SPUtils.getInstance().getString("projectId", "");

        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        if (!StringUtils.isEmpty(startTime)) {
            params.put("searchStartTime", startTime);
        }
        if (!StringUtils.isEmpty(endTime)) {
            params.put("searchEndTime", endTime);
        }
        if (!StringUtils.isEmpty(keyword)) {
            params.put("keywords", keyword);
        }
        params.put("page", mPage);
        params.put("limit", mSize);
        if (mPresenter != null)
            mPresenter.getEventFinishLists(params, "getEventFinishList");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after the parent's teardown, so no events reach this fragment once it is
        // destroyed.
        EventBusUtils.unregister(this);
    }

    /**
     * Any of three event codes reloads the list from page 1. Other codes are ignored.
     */
    @Subscribe
    public void onEventBus(AnyEventType anyEventType) {
        // 更新列表
        if (anyEventType.getEventCode() == -1300 ||
                anyEventType.getEventCode() == -1301 ||
                anyEventType.getEventCode() == -1302) {
            mPage = 1;
            isRefresh = true;
            getList();
        }
    }

    @Override
    public void showResult(Object object) {

    }

    @Override
    public void showResult(Object object, String tag) {
        if (StringUtils.equals(tag, "getEventFinishList")) {
            // Both spinners are stopped whichever one started the request, because the tag does
            // not say which it was.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // The reply is cast without checking its type, so the presenter must send a
            // LcEventFinishListBean for this tag.
            LcEventFinishListBean dispatchBean = (LcEventFinishListBean) object;

            // Reports the server total, not the loaded row count, to the host activity at index 1.
            // The cast requires the host to be LcEventListActivity.
            if (dispatchBean != null) {
                ((LcEventListActivity) getActivity()).setTableValue(1, dispatchBean.getTotal());

            }

            // A refresh with no rows clears the list. A load-more with no rows leaves the list as
            // it is, while mPage stays advanced.
            if (isRefresh) {
                if (dispatchBean != null && !ObjectUtils.isEmpty(dispatchBean.getRows()))
                    adapter.setNewData(dispatchBean.getRows());
                else
                    adapter.setNewData(null);
            } else {
                if (dispatchBean != null && !ObjectUtils.isEmpty(dispatchBean.getRows()))
                    adapter.addData(dispatchBean.getRows());
            }

            // Sets the empty-view texts only when nothing is loaded, so a later failure can
            // overwrite them with the failure text.
            if (adapter.getData().size() <= 0) {
                ((TextView) viewEmpty.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                ((TextView) viewEmpty.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) viewEmpty.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
            }
        }
    }

    @Override
    public void showError(String errorMsg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The error string is compared with the request tag, so only errors for this list update
        // the page and the empty view.
        if (StringUtils.equals(errorMsg, "getEventFinishList")) {
            // Undoes the load-more increment. Example: page 3 fails, mPage goes back to 2, and the
            // next load-more asks for page 3 again.
            if (!isRefresh) {
                mPage--;
            }
            ((TextView) viewEmpty.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_failure));
            ((TextView) viewEmpty.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
            ((ImageView) viewEmpty.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
        }
    }
}
