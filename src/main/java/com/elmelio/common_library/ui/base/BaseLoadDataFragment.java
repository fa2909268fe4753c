/*
 * Fragment counterpart of the paged list base: initView collects the swipe layout and RecyclerView
 * from the root view, then initEvent wires refresh, load-more and search. refresh resets current
 * to 1 and calls the subclass's getData. The subclass answers with loadData or showError, and
 * setData advances current to the next page. The adapter is created only when none exists, so it
 * survives a second initView. Empty and error view taps call refresh directly rather than
 * overridable hooks.
 */
package com.elmelio.common_library.ui.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.SearchView;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.common_library.widgets.layoutmanager.TopItemDecoration;

import java.util.List;

/**
 * 下拉刷新
 * 上拉加载
 * RecyclerView、MyBaseQuickAdapter
 * 搜索功能
 */
public abstract class BaseLoadDataFragment<P extends IPresenter> extends BaseFragment<P> {
    //执行刷新
    private MySwipeRefreshLayout mSwipeRefreshLayout;
    //加载，没有数据控件
    private View emptyView, errorView;
    //执行加载更多
    private RecyclerView recyclerView;
    //关键字
    protected String keyWords;
    //头分割线高度
    private int topMargin = 29;

    //通用数据
    protected int current = 1;
    /**
     * A page shorter than this ends paging, and showError divides the kept row count by it.
     */
    protected int rowCount = 20;
    //适配器
    private MyBaseQuickAdapter adapter;
    //区分是下拉刷新还是加载更多
    protected boolean isRefresh = true;

    /**
     * 创建上下拉刷新
     */
    protected abstract MySwipeRefreshLayout createMySwipeRefreshLayout(View view);

    /**
     * 创建RecyclerView
     */
    protected abstract RecyclerView createRecyclerView(View view);

    /**
     * 展示数据分页
     */
    protected abstract MyBaseQuickAdapter createAdapter();

    /**
     * 是否需要创建头距离
     */
    protected boolean createTopMargin() {
        return false;
    }

    /**
     * 创建搜索功能
     */
    protected SearchView createSearch() {
        return null;
    }

    /**
     * 获取数据
     * **/
    protected abstract void getData(boolean isShowLoading);

    /**
     * 加载数据
     * **/
    protected void loadData(List datas) {

        closeSwipeRefreshLayout();

        // Unlike the activity, which finishes without an adapter, the fragment keeps running, so
        // every adapter use here is null-guarded.
        if (adapter == null) return;

        // A null list clears and shows the empty view in both modes; an empty list does so only on
        // refresh, and on load-more goes to setData, which ends paging.
        if (datas == null || (isRefresh  && datas.size() <= 0)) {
            adapter.setNewData(null);
            loadEmptyView();
            return;
        }

        //如果是刷新，还原自动加载更多功能
        if (isRefresh) {
            adapter.setEnableLoadMore(true);
        }

        setData(datas);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        findView();
        mSwipeRefreshLayout = createMySwipeRefreshLayout(rootView);
        recyclerView = createRecyclerView(rootView);
        // An adapter from an earlier initView is kept, so its rows are reattached to the new
        // RecyclerView rather than rebuilt.
        if (adapter == null)
            adapter = createAdapter();
        initEvent();
    }


    protected void findView() {
    }


    /**
     * 实例化控件
     **/
    protected void initEvent() {

        // Nothing is wired without an adapter, so swipe, load-more and search stay inactive.
        if (adapter == null) {
            MLog.e("The adapter initialization failed!");
            return;
        }

        SwipeRefreshLayout vs = mSwipeRefreshLayout;
        if (vs != null) {
            vs.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));

            vs.setOnRefreshListener(() -> refresh(true));

        }

        View recyclerView_vs = recyclerView;
        if (recyclerView_vs != null && adapter != null) {

            // The parent only supplies layout params; the view is not attached here.
            emptyView = createEmptyView(((ViewGroup) recyclerView_vs.getParent()));
            if (emptyView != null) {
                emptyView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Both tap targets restart from page 1 with the loading indicator.
                        refresh(true);
                    }
                });
            }

            errorView = createErrorView(((ViewGroup) recyclerView_vs.getParent()));
            if (errorView != null) {
                errorView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        refresh(true);
                    }
                });
            }

            if (createTopMargin())
                recyclerView.addItemDecoration(new TopItemDecoration(topMargin));

            recyclerView.setAdapter(adapter);

            // Load-more flags a follow-up page before getData, which reads current as set by
            // setData.
            adapter.setOnLoadMoreListener(() -> {
                isRefresh = false;
                getData(true);
            }, recyclerView);

        }

        // Search is wired only if createSearch returns a view; each submission stores the keyword
        // and then refreshes without the loading indicator.
        if (createSearch() != null) {
            createSearch().setSearchViewInterface(str -> {
                keyWords = str;
                refresh(false);
            });
        }

    }

    /**
     * 创建点击刷新的布局
     */
    protected View createEmptyView(ViewGroup viewGroup) {
        View emptyView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, viewGroup, false);
        TextView tv_info = emptyView.findViewById(R.id.tv_info);
        tv_info.setText(getString(R.string.base_emptview_msg));
        TextView tv_content = emptyView.findViewById(R.id.tv_content);
        tv_content.setText(getString(R.string.base_emptview_msgs));
        ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
        iv_empty.setImageResource(R.mipmap.base_empty_failure_ico2);
        return emptyView;
    }

    /**
     * 创建点击刷新的错误布局
     */
    protected View createErrorView(ViewGroup viewGroup) {
        View emptyView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, viewGroup, false);
        emptyView.findViewById(R.id.tv_refresh).setVisibility(View.VISIBLE);
        TextView tv_info = emptyView.findViewById(R.id.tv_info);
        tv_info.setText(getString(R.string.base_emptview_failure));
        TextView tv_content = emptyView.findViewById(R.id.tv_content);
        tv_content.setText(getString(R.string.base_emptview_msgs));
        ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
        iv_empty.setImageResource(R.mipmap.base_empty_failure_ico2);
        return emptyView;
    }

    /**
     * 刷新
     **/
    protected void refresh(boolean isShowLoading) {
        // No scroll to top here, unlike the activity; only the page counter and mode are reset
        // before getData.
        current = 1;
        isRefresh = true;
        if (adapter != null)
            adapter.setEnableLoadMore(false);
        getData(isShowLoading);
    }

    /**
     * recyclerView加载EmptyView
     **/
    protected void loadEmptyView() {
        // Both views are created only when the RecyclerView existed in initEvent; otherwise these
        // loaders do nothing.
        if (emptyView != null && adapter != null) {
            adapter.setEmptyView(emptyView);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * recyclerView加载ErrorView
     **/
    protected void loadErrorView() {
        if (errorView != null && adapter != null)
            adapter.setEmptyView(errorView);
    }

    /**
     * 开始时刷新数据
     **/
    @Override
    public void isStart() {
        refresh(true);
    }

    /**
     * 关闭刷新进度条
     **/
    protected void closeSwipeRefreshLayout() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);// 关闭刷新进度条
        }
    }

    /**
     * 加载失败，列表为空时显示错误布局
     **/
    @Override
    public void showError(String msg) {

        closeSwipeRefreshLayout();

        // With no rows shown, the error view appears, and no other branch runs even for a
        // load-more failure.
        if (adapter != null && CollectionUtils.isEmpty(adapter.getData())) {
            loadErrorView();
        } else if (adapter != null && isRefresh) {
            // A failed refresh keeps the rows. For 60 rows, current becomes 60 / 20 + 1 = 4 and
            // load-more stays on because 60 % 20 is 0; for 45 rows, current becomes 3 and
            // load-more turns off.
            current = adapter.getData().size() / rowCount + 1;
            adapter.setEnableLoadMore(adapter.getData().size() % rowCount == 0);
        } else if (adapter != null) {
            // A failed load-more marks the footer as failed so the same page can be asked for
            // again; current was not advanced.
            adapter.loadMoreFail();
        }
    }

    /**
     * 设置头分割文高度
     **/
    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    /**
     * 设置集合并且是下一页
     **/
    protected void setData(List data) {
        // Refresh restarts the counter so that after the increment current is 2, and each
        // load-more moves it one further.
        if (isRefresh) current = 1;
        current++;
        int size = CollectionUtils.size(data);
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0)
                adapter.addData(data);
        }
        // Fewer rows than rowCount, including none, ends paging; a full page leaves load-more
        // ready for the next one.
        if (size < rowCount) {
            adapter.loadMoreEnd(isRefresh);//true为第一页
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View view) {

    }

    /**
     * Null until initView has run, or when createRecyclerView returned null.
     */
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
