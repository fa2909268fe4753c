/*
 * Fetches the user's photos a page at a time through the presenter and regroups each flat page
 * into one row per search date for HomePictureAdapter. isStart starts the first load. Swipe,
 * search and reset restart at page 1, and the adapter's load-more callback asks for the next page.
 * The request side and showResult share mPage and isRefresh: showResult replaces or appends
 * according to isRefresh, then advances mPage. The two date pickers keep the end empty until a
 * start exists and never earlier than it.
 */
package com.elmelio.home_module.ui.pictures.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.pictures.adapter.HomePictureAdapter;
import com.elmelio.home_module.ui.pictures.presenter.IPictureContract;
import com.elmelio.home_module.ui.pictures.presenter.PicturePresenter;
import com.elmelio.network_library.model.work.GroupPhotoDetailBean;
import com.elmelio.network_library.model.work.PhotoListBeans;

import picker.widget.DatePicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The photos tab of PictureTabActivity: the user's photos by date (as PictureListActivity lists
 * them, without selecting), filtered by a start and end date, 30 a page.
 */
public class PictureListFragment extends BaseFragment<IPictureContract.Presenter> implements IPictureContract.View {

    @BindView(R2.id.btn_add)
    TextView btnAdd;
    @BindView(R2.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R2.id.swipeLayout)
    MySwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.tv_startDate)
    TextView tvStartDate;
    @BindView(R2.id.tv_endDate)
    TextView tvEndDate;

    private HomePictureAdapter adapter;
    /**
     * The 1-based page to ask for next. It is raised in showResult after every answer, even an
     * empty one.
     */
    private int mPage = 1;
    private final int mSize = 30;
    /**
     * True for page-1 loads (set by refresh), false for load-more. It decides whether showResult
     * replaces the list or appends to it.
     */
    private boolean isRefresh = true;
    /**
     * An empty string means no bound. It is sent to the server as-is.
     */
    private String startDate = "";
    private String endDate = "";

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_picture_list;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // The add button in the shared layout has no use on this tab.
        btnAdd.setVisibility(View.GONE);
        adapter = new HomePictureAdapter(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new MyBaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Clearing isRefresh first makes the answer append, and lets it continue the last
                // shown row.
                isRefresh = false;
                getPhotoList();
            }
        }, recyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void isStart() {
        // With the initial field values this requests page 1 as a refresh.
        getPhotoList();
    }

    @Override
    public IPictureContract.Presenter initPresenter() {
        return new PicturePresenter();
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @OnClick({R2.id.btn_add, R2.id.lin_startDate, R2.id.lin_endDate, R2.id.tv_reset, R2.id.tv_search, R2.id.btn_cancel})
    public void onViewClicked(View view) {
        // Taps arriving too soon after the previous one are dropped.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.lin_startDate) {
            // The start picker opens on the current start, or on today when none is set.
            getDatePicker(StringUtils.isEmpty(startDate) ? DateUtils.getNowDate() : startDate, 0);
        } else if (id == R.id.lin_endDate) {
            // An end needs a start first, because it is compared with the start when picked.
            if (StringUtils.isEmpty(startDate)) {
                ToastUtils.show("请输入开始时间");
                return;
            }
            getDatePicker(StringUtils.isEmpty(endDate) ? startDate : endDate, 1);
        } else if (id == R.id.tv_reset) {
            // Reset clears both bounds in the fields and the labels, then reloads from page 1
            // unfiltered.
            startDate = "";
            endDate = "";
            tvStartDate.setText("");
            tvEndDate.setText("");
            refresh();
        } else if (id == R.id.tv_search) {
            refresh();
        } else if (id == R.id.btn_cancel) {
            // Cancel closes the whole host activity, not just this tab.
            requireActivity().finish();
        }
    }

    private void getDatePicker(String mTimeDay, int type) {
        DatePicker picker = new DatePicker(requireActivity(), DatePicker.YEAR_MONTH_DAY);
        PickerUtils.setDatePickerType(requireActivity(), picker);
        // mTimeDay must be in "yyyy-MM-dd" form: characters 0–3 give the year, 5–6 the month and
        // 8–9 the day. A shorter string throws out of substring, and non-digits throw out of
        // parseInt.
        picker.setSelectedItem(Integer.parseInt(mTimeDay.substring(0, 4)), Integer.parseInt(mTimeDay.substring(5, 7)), Integer.parseInt(mTimeDay.substring(8, 10)));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                String pickedDate = year + "-" + month + "-" + day;
                // Picking a start drops any end, so an end earlier than the new start can never
                // remain.
                if (type == 0) {
                    startDate = pickedDate;
                    endDate = "";
                    tvStartDate.setText(startDate);
                    tvEndDate.setText("");
                } else if (DateUtils.parseDateLong(pickedDate, "yyyy-MM-dd") >= DateUtils.parseDateLong(startDate, "yyyy-MM-dd")) {
                    endDate = pickedDate;
                    tvEndDate.setText(endDate);
                } else {
                    ToastUtils.show("结束时间必须大于等于开始时间");
                }
            }
        });
        picker.show();
    }

    private void refresh() {
        isRefresh = true;
        mPage = 1;
        // Load-more is switched off while page 1 reloads, so a scroll cannot request a later page
        // meanwhile. showResult turns it back on when rows arrive.
        adapter.setEnableLoadMore(false);
        getPhotoList();
    }

    private void getPhotoList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", mPage);
        params.put("rowCount", mSize);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        // This tag is the one showResult filters on.
        mPresenter.getMyAppPhotolList(params, "getMyAppPhotolList");
    }

    @Override
    public void showResult(Object result, String method) {
        // Answers to other requests sharing this view are ignored.
        if (!"getMyAppPhotolList".equals(method)) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        // The result is a flat list of photos, each carrying its search date. A null list counts
        // as empty.
        List<GroupPhotoDetailBean.PhotoListBean> newList = (List<GroupPhotoDetailBean.PhotoListBean>) result;
        int size = newList == null ? 0 : newList.size();
        // The page advances on every answer, so the next load-more asks for the following page.
        mPage++;
        // consecutive photos of one search date make one group
        List<PhotoListBeans> groups = new ArrayList<>();
        List<PhotoListBeans> shown = adapter.getData();
        // On load-more, the last row already shown can be continued. shownCount remembers its size
        // so growth can be detected afterwards.
        PhotoListBeans shownLast = isRefresh || shown.isEmpty() ? null : shown.get(shown.size() - 1);
        int shownCount = shownLast == null ? 0 : shownLast.getPhotoList().size();
        for (int i = 0; i < size; i++) {
            GroupPhotoDetailBean.PhotoListBean photo = newList.get(i);
            // Grouping is by consecutive equal dates. Say the last shown row is date A with 3
            // photos and the new page is A, A, B: both A photos join the shown row (now 5), and
            // only B becomes a new group. For A, B, A the final A starts its own group, because it
            // is compared only with B.
            PhotoListBeans group = groups.isEmpty() ? shownLast : groups.get(groups.size() - 1);
            if (group == null || !StringUtils.equals(group.getSearchDate(), photo.getSearchDate())) {
                group = new PhotoListBeans();
                group.setSearchDate(photo.getSearchDate());
                group.setPhotoList(new ArrayList<>());
                groups.add(group);
            }
            PhotoListBeans.PhotoListBean bean = new PhotoListBeans.PhotoListBean();
            bean.setCreateTime(photo.getCreateTime());
            bean.setId(photo.getId());
            bean.setLat(photo.getLat());
            bean.setLon(photo.getLon());
            bean.setMinUrl(photo.getMinUrl());
            bean.setUrl(photo.getUrl());
            bean.setAddress(photo.getAddress());
            group.getPhotoList().add(bean);
        }
        if (isRefresh) {
            // A refresh keeps load-more on only if this page returned rows.
            adapter.setNewData(groups);
            adapter.setEnableLoadMore(size > 0);
        } else {
            adapter.addData(groups);
            // addData covers only the new groups. Photos merged into the existing last row need a
            // full redraw, done only when that row actually grew.
            if (shownLast != null && shownLast.getPhotoList().size() > shownCount) {
                adapter.notifyDataSetChanged();
            }
        }
        // A page shorter than mSize (say 12 of 30) ends paging. A full page leaves load-more armed
        // for the next one.
        if (size < mSize) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }
}
