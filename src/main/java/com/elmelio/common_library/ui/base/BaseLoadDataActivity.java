/*
 * Base activity for a paged, pull-to-refresh list screen. Subclasses supply the swipe layout,
 * RecyclerView, adapter and optional search, search bar and filter widgets through the create
 * methods. initEventAndData collects these before initEvent wires their listeners. Swipe, search,
 * empty or error view taps and isStart all restart the list through refresh, which resets current
 * to 1 before calling the subclass's getData; load-more calls getData with isRefresh set to false.
 * The subclass answers with loadData on success or showError on failure, and these keep current
 * pointing at the next page to request.
 */
package com.elmelio.common_library.ui.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.FilterLayout;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.SearchView;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.interfaces.CommonPullDownPopWindowCallBack;
import com.elmelio.common_library.widgets.interfaces.CustomSearchBarCallBack;
import com.elmelio.common_library.widgets.interfaces.FilterLayoutItemClickListener;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.common_library.widgets.layoutmanager.TopItemDecoration;
import com.elmelio.common_library.widgets.popupwindow.CommonPullDownMultPopWindow;
import com.elmelio.common_library.widgets.popupwindow.CommonPullDownPopWindow;

import java.util.List;

/**
 * 下拉刷新
 * 上拉加载
 * RecyclerView、MyBaseQuickAdapter
 * 搜索功能
 */
public abstract class BaseLoadDataActivity<P extends IPresenter> extends BaseMvpActivity<P> {
    //执行刷新
    private MySwipeRefreshLayout mSwipeRefreshLayout;
    //加载，没有数据控件
    private View emptyView, errorView;
    //执行加载更多
    private RecyclerView recyclerView;
    //搜索
    private SearchView searchView;
    //关键字
    protected String keyWords;
    //头分割线高度
    private int topMargin = 29;

    //通用数据
    protected int current = 1;
    /**
     * Page size: a page shorter than this ends load-more, and showError divides the kept row count
     * by it to rebuild current.
     */
    protected int rowCount = 20;
    //适配器
    protected MyBaseQuickAdapter adapter;
    //区分是下拉刷新还是加载更多
    protected boolean isRefresh = true;

    /**
     * 创建上下拉刷新
     */
    protected abstract MySwipeRefreshLayout createMySwipeRefreshLayout();

    /**
     * 创建RecyclerView
     */
    protected abstract RecyclerView createRecyclerView();

    /**
     * 展示数据分页
     */
    protected abstract MyBaseQuickAdapter createAdapter();

    /**
     * 是否需要创建头距离
     */
    protected boolean createTopMargin() {
        // When true, initEvent adds a TopItemDecoration using topMargin at that moment.
        return false;
    }

    /**
     * 创建搜索功能
     */
    protected SearchView createSearch() {
        // Returning null leaves keyword search unwired.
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

        // The swipe spinner is stopped on every result, including empty ones, so a pull-to-refresh
        // never stays spinning.
        closeSwipeRefreshLayout();

        // A null list clears the adapter and shows the empty view whether this was a refresh or a
        // load-more. An empty list counts as empty only on refresh; on load-more it reaches
        // setData and ends paging.
        if (datas == null || (isRefresh && datas.size() <= 0)) {
            adapter.setNewData(null);
            loadEmptyView();
            return;
        }

        //如果是刷新，还原自动加载更多功能
        if (isRefresh) {
            // refresh disabled load-more before the request, so it is turned back on only once
            // first-page data has arrived.
            adapter.setEnableLoadMore(true);
        }

        setData(datas);
    }

    @Override
    protected void initEventAndData() {
        // The order matters: each create method's result is stored before initEvent, which reads
        // these fields to attach listeners.
        findView();
        abstractCommonSearchBar = createCommonSearchBar();
        abstractFilterLayout = createFilterLayout();
        mSwipeRefreshLayout = createMySwipeRefreshLayout();
        recyclerView = createRecyclerView();
        searchView = createSearch();
        adapter = createAdapter();
        initEvent();
    }

    protected void findView() {
    }


    /**
     * 实例化控件
     **/
    protected void initEvent() {

        // Without an adapter nothing can be shown, so the screen is closed rather than left half
        // built.
        if (adapter == null) {
            MLog.e("The adapter initialization failed!");
            finish();
            return;
        }

        SwipeRefreshLayout vs = mSwipeRefreshLayout;
        if (vs != null) {
            vs.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));

            // Pull-to-refresh shows the loading indicator, unlike keyword searches, which call
            // refresh(false).
            vs.setOnRefreshListener(() -> refresh(true));

        }

        View recyclerView_vs = recyclerView;
        if (recyclerView_vs != null && adapter != null) {

            // The recycler's parent is passed only so the inflated view gets matching layout
            // params; it is not attached there.
            emptyView = createEmptyView(((ViewGroup) recyclerView_vs.getParent()));
            if (emptyView != null) {
                emptyView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        emptyViewOnClick();
                    }
                });
            }

            errorView = createErrorView(((ViewGroup) recyclerView_vs.getParent()));
            if (errorView != null) {
                errorView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        errorViewOnClick();
                    }
                });
            }

            // The margin is read once here, so setTopMargin has an effect only if called before
            // initEventAndData.
            if (createTopMargin())
                recyclerView.addItemDecoration(new TopItemDecoration(topMargin));

            recyclerView.setAdapter(adapter);

            // Marks the request as a follow-up page so setData appends and showError calls
            // loadMoreFail. getData must use current, which setData already advanced.
            adapter.setOnLoadMoreListener(() -> {
                isRefresh = false;
                MLog.e("Test", "加载更多的当前的页码：" + current);
                getData(true);
            }, recyclerView);

        }

        // Each search submission stores the keyword before refresh, so getData sees it on the
        // first page.
        if (searchView != null) {
            searchView.setSearchViewInterface(str -> {
                keyWords = str;
                refresh(false);
            });
        }


        if (abstractCommonSearchBar != null) {
            abstractCommonSearchBar.setCommonSearchBarCallBack(new CustomSearchBarCallBack() {
                @Override
                public void filterOnClick() {
                    commonSearchBarFilterOnClick();
                }

                @Override
                public void getSearchStr(String str) {
                    // keyWords is set before the hook so an override of
                    // commonSearchBarGetSearchStr can read it; the default hook refreshes.
                    keyWords = str;
                    commonSearchBarGetSearchStr();
                }

                @Override
                public void getDate(String date) {
                    commonSearchBarGetDate(date);
                }
            });
        }

        if (abstractFilterLayout != null) {
            abstractFilterLayout.setFilterLayoutItemClickListener(new FilterLayoutItemClickListener<FilterBean>() {
                @Override
                public void onItemClick(List<FilterBean> list) {
                    // A tap in the filter layout is mirrored into the bound popup. The search
                    // bar's red marker shows while the list is non-empty, and the subclass then
                    // applies the filter.
                    refreshPopWindowAdapterList(list);

                    if (abstractCommonSearchBar != null)
                        abstractCommonSearchBar.setRedImageViewVisibility(CollectionUtils.isNotEmpty(list));

                    abstractCalculateFilterList(list);
                }
            });
        }

    }

    /**
     * abstractCommonSearchBar事件
     **/
    private CommonSearchBar abstractCommonSearchBar;

    protected CommonSearchBar createCommonSearchBar() {
        return null;
    }

    /**
     * Pushes the current filter list into whichever of the two popup types was bound; with no
     * popup bound, or with another PopupWindow type, nothing happens.
     */
    protected void refreshPopWindowAdapterList(List<FilterBean> list) {

        if (abstractPopWindow == null)
            return;

        if (abstractPopWindow instanceof CommonPullDownPopWindow) {
            CommonPullDownPopWindow window = (CommonPullDownPopWindow) abstractPopWindow;
            window.notifyAdapterData(list);
        } else if (abstractPopWindow instanceof CommonPullDownMultPopWindow) {
            CommonPullDownMultPopWindow window = (CommonPullDownMultPopWindow) abstractPopWindow;
            window.notifyAdapterData(list);
        }
    }

    /**
     * 点击筛选按钮回调
     */
    protected void commonSearchBarFilterOnClick() {
    }

    /**
     * 返回搜索关键字后刷新列表
     */
    protected void commonSearchBarGetSearchStr() {
        // Non-loading refresh, matching the SearchView path.
        refresh(false);
    }

    /**
     * 选择返回日期
     */
    protected void commonSearchBarGetDate(String date) {
    }

    /**
     * Set only through setAbstractCommonPullDownPopWindowEvent; read by
     * refreshPopWindowAdapterList.
     */
    private PopupWindow abstractPopWindow;

    /**
     * 绑定popWindow
     */
    protected void setAbstractCommonPullDownPopWindowEvent(PopupWindow popupWindow) {
        // The popup is stored even when it is neither known type, but only those two types get a
        // callback.
        this.abstractPopWindow = popupWindow;
        if (popupWindow instanceof CommonPullDownPopWindow) {
            CommonPullDownPopWindow window = (CommonPullDownPopWindow) popupWindow;
            // A selection made in the popup updates the FilterLayout, the red marker and then the
            // subclass, mirroring the FilterLayout listener in initEvent so both widgets stay in
            // step.
            window.setCommonPullDownPopWindowCallBack(list -> {
                if (abstractFilterLayout != null) {
                    abstractFilterLayout.setList(list);
                }

                if (abstractCommonSearchBar != null)
                    abstractCommonSearchBar.setRedImageViewVisibility(CollectionUtils.isNotEmpty(list));

                abstractCalculateFilterList(list);
            });
        } else if (popupWindow instanceof CommonPullDownMultPopWindow) {
            CommonPullDownMultPopWindow window = (CommonPullDownMultPopWindow) popupWindow;
            window.setCommonPullDownPopWindowCallBack(new CommonPullDownPopWindowCallBack<FilterBean>() {
                @Override
                public void getFilterList(List<FilterBean> list) {
                    if (abstractFilterLayout != null) {
                        abstractFilterLayout.setList(list);
                    }

                    if (abstractCommonSearchBar != null)
                        abstractCommonSearchBar.setRedImageViewVisibility(CollectionUtils.isNotEmpty(list));

                    abstractCalculateFilterList(list);
                }
            });
        }
    }

    /**
     * 筛选条件变化后的回调
     */
    protected void abstractCalculateFilterList(List<FilterBean> list) {
    }

    /**
     * FilterLayout事件
     **/
    private FilterLayout abstractFilterLayout;

    protected FilterLayout createFilterLayout() {
        return null;
    }

    /**
     * 创建点击刷新的布局
     */
    protected View createEmptyView(ViewGroup viewGroup) {
        // Shares its layout with the error view; only the texts differ and the refresh button
        // stays as the layout defines it.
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
        // Unlike the empty view, the error view shows the refresh button.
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
     * 点击刷新的布局点击事件
     */
    protected void emptyViewOnClick() {
        refresh(true);
    }

    /**
     * 点击刷新的错误布局点击事件
     */
    protected void errorViewOnClick() {
        refresh(true);
    }

    /**
     * 刷新
     **/
    protected void refresh(boolean isShowLoading) {
        // Scrolls back to the top so the new first page is seen from its start.
        if (recyclerView != null)
            recyclerView.scrollToPosition(0);
        // current is reset before getData, so the request asks for page 1; setData will then move
        // it to 2.
        current = 1;
        isRefresh = true;
        // Load-more stays off while page 1 is loading, so a scroll cannot start a second request
        // that mixes pages; loadData turns it back on.
        adapter.setEnableLoadMore(false);
        getData(isShowLoading);
    }

    /**
     * recyclerView加载EmptyView
     **/
    protected void loadEmptyView() {
        // The empty view is made visible explicitly; loadErrorView swaps in errorView without
        // touching visibility.
        if (emptyView != null) {
            final MyBaseQuickAdapter a = adapter;
            if (a != null) {
                a.setEmptyView(emptyView);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * recyclerView加载ErrorView
     **/
    protected void loadErrorView() {
        // Swaps the adapter's empty view for the error view; it only shows while the adapter has
        // no rows.
        if (errorView != null) {
            final MyBaseQuickAdapter a = adapter;
            if (a != null) {
                a.setEmptyView(errorView);
            }
        }
    }

    /**
     * 开始时刷新数据
     **/
    @Override
    protected void isStart() {
        // The first load goes through refresh, so it uses the same page-1 reset as a pull.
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

        // With no rows shown, the failure is shown as the error view whose tap calls
        // errorViewOnClick.
        if (adapter != null && CollectionUtils.isEmpty(adapter.getData())) {
            loadErrorView();
        }

        // A failed load-more marks the footer as failed, so the page can be requested again.
        if (adapter != null && !isRefresh) {
            adapter.loadMoreFail();
        } else if (adapter != null && CollectionUtils.isNotEmpty(adapter.getData())) {
            // A failed refresh keeps the rows shown, and the pages after them stay loadable.
            current = adapter.getData().size() / rowCount + 1;
            // After a failed refresh with 40 rows kept, the line above set current to 40 / 20 + 1
            // = 3, and load-more stays on since 40 % 20 is 0. With 35 rows, current becomes 2 and
            // load-more is switched off.
            adapter.setEnableLoadMore(adapter.getData().size() % rowCount == 0);
        }
    }

    @Override
    public void showResult(Object result) {

    }

    /**
     * 设置头分割文高度
     **/
    public void setTopMargin(int topMargin) {
        // Only takes effect before initEventAndData adds the decoration.
        this.topMargin = topMargin;
    }

    /**
     * 设置集合并且是下一页
     **/
    protected void setData(List data) {
        // current becomes the next page to request. A refresh returning 20 rows sets 1 then 2; a
        // following load-more returning 7 rows moves it to 3.
        if (isRefresh) current = 1;
        current++;
        int size = CollectionUtils.size(data);
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            // An empty load-more page adds nothing, but still ends paging below because 0 <
            // rowCount.
            if (size > 0)
                adapter.addData(data);
        }
        // A page shorter than rowCount means no more data. Otherwise, in the 20-row example,
        // loadMoreComplete keeps load-more available for page 3.
        if (size < rowCount) {
            adapter.loadMoreEnd(isRefresh);//true为第一页
        } else {
            adapter.loadMoreComplete();
        }
        MLog.e("Test", "当前的页码：" + current);
    }

}
