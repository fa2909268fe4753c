/*
 * Base fragment for a paged list: subclasses supply the refresh layout, RecyclerView and adapter
 * through factory hooks, and implement getData to fetch the page numbered current with rowCount
 * rows. initView calls the factories and then initEvent wires up swipe-to-refresh, load-more,
 * search, filter layout and popup widgets; the refresh and search paths go through refresh, and
 * load-more calls getData directly. Results come back through loadData, which uses isRefresh to
 * decide whether to replace or append rows, or through showError, which either restores the paging
 * state or shows the error view. The page counter current and the isRefresh flag are state that
 * these methods read and write in turn.
 */
package com.elmelio.common_library.ui.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.base_library.base.BaseFragment;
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
import com.elmelio.common_library.widgets.interfaces.CustomSearchBarCallBack;
import com.elmelio.common_library.widgets.interfaces.FilterLayoutItemClickListener;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.common_library.widgets.layoutmanager.TopItemDecoration;
import com.elmelio.common_library.widgets.popupwindow.CommonPullDownMultPopWindow;
import com.elmelio.common_library.widgets.popupwindow.CommonPullDownPopWindow;

import java.util.List;

public abstract class BaseLoadDataFragments<P extends IPresenter> extends BaseFragment<P> {

    private MySwipeRefreshLayout mSwipeRefreshLayout;

    private SearchView searchView;
    private CommonSearchBar abstractCommonSearchBar;
    private FilterLayout abstractFilterLayout;
    private PopupWindow abstractPopWindow;
    /**
     * Passed to TopItemDecoration only when createTopMargin returns true. The decoration is built
     * once in initEvent, so a later setTopMargin call does not change it.
     */
    private int topMargin = 29;
    protected String keyWords;
    protected MyBaseQuickAdapter adapter;
    
    private RecyclerView recyclerView;
    private View emptyView, errorView;
    /**
     * Next page number to request. refresh resets it to 1 and setData advances it after each
     * delivered page, so after the first page arrives it is 2.
     */
    protected int current = 1;
    protected int rowCount = 20;
    /**
     * True while the pending request should replace the list, and false while it should append to
     * it. The load-more listener sets it to false.
     */
    protected boolean isRefresh = true;

    /**
     * Subclasses request page current here. showLoading is true for start, swipe, load-more and
     * empty or error retries, and false for search-bar and search-view refreshes.
     */
    protected abstract void getData(final boolean showLoading);


    protected void closeSwipeRefreshLayout() {
        if (null != mSwipeRefreshLayout) mSwipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void isStart() {
        refresh(true);
    }

    protected abstract MySwipeRefreshLayout createMySwipeRefreshLayout();

    protected abstract RecyclerView createRecyclerView();

    protected CommonSearchBar createCommonSearchBar() {
        return null;
    }

    protected SearchView createSearch() {
        return null;
    }

    protected FilterLayout createFilterLayout() {
        return null;
    }

    /**
     * Stores the popup so refreshPopWindowAdapterList can push filter changes back to it. For
     * either supported popup type, the selection is copied into the filter layout, the search
     * bar's red mark is shown when the list is non-empty, and then abstractCalculateFilterList
     * runs. A popup of any other type is stored but gets no callback.
     */
    protected void setAbstractCommonPullDownPopWindowEvent(PopupWindow popWindow) {
        this.abstractPopWindow = popWindow;
        if (abstractPopWindow instanceof CommonPullDownPopWindow) {
            ((CommonPullDownPopWindow) abstractPopWindow).setCommonPullDownPopWindowCallBack(list -> {
                if (abstractFilterLayout != null) {
                    abstractFilterLayout.setList(list);
                }
                if (abstractCommonSearchBar != null) {
                    abstractCommonSearchBar.setRedImageViewVisibility(CollectionUtils.isNotEmpty(list));
                }
                abstractCalculateFilterList(list);
            });
        } else if (abstractPopWindow instanceof CommonPullDownMultPopWindow) {
            ((CommonPullDownMultPopWindow) abstractPopWindow).setCommonPullDownPopWindowCallBack(list -> {

                if (abstractFilterLayout != null) {
                    abstractFilterLayout.setList(list);
                }
                if (abstractCommonSearchBar != null) {
                    abstractCommonSearchBar.setRedImageViewVisibility(CollectionUtils.isNotEmpty(list));
                }
                abstractCalculateFilterList(list);
            });
        }
    }

    /**
     * The factories must run before initEvent, because initEvent only wires the widgets whose
     * fields are non-null. findView runs first so that subclasses can look up the views their
     * factories return.
     */
    @Override
    public void initView(Bundle savedInstanceState, View view) {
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

    protected abstract MyBaseQuickAdapter createAdapter();

    protected void initEvent() {
        // The early return also skips the search view, search bar and filter layout wiring, so
        // none of them work without an adapter.
        if (adapter == null) {
            MLog.e("The adapter initialization failed!");
            return;
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));
            mSwipeRefreshLayout.setOnRefreshListener(() -> {
                refresh(true);
            });
        }

        if (null != recyclerView && null != adapter) {
            // Inflated against the RecyclerView's parent only to get matching layout params. The
            // view is not attached there; it is later handed to the adapter as its empty view.
            emptyView = createEmptyView((ViewGroup) recyclerView.getParent());
            if (null != emptyView) {
                emptyView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        emptyViewOnClick();
                    }
                });
            }
            errorView = createErrorView((ViewGroup) recyclerView.getParent());
            if (null != errorView) {
                errorView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        errorViewOnClick();
                    }
                });
            }
            if (createTopMargin()) {
                recyclerView.addItemDecoration(new TopItemDecoration(topMargin));
            }
            recyclerView.setAdapter(adapter);

            // Load-more sets isRefresh to false and leaves current alone, so setData appends the
            // next page instead of resetting.
            adapter.setOnLoadMoreListener(() -> {
                isRefresh = false;
                MLog.e("Test", "加载更多的当前的页码：" + current);
                getData(true);

            }, recyclerView);
        }
        if (searchView != null) {
            // The keyword is stored in the field for getData to use, and the list restarts at page
            // 1 without a loading indicator.
            searchView.setSearchViewInterface(keyWords -> {
                this.keyWords = keyWords;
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
                public void getDate(String dateStr) {
                    commonSearchBarGetDate(dateStr);
                }

                @Override
                public void getSearchStr(String s) {
                    // The field is set before the hook, so an override of
                    // commonSearchBarGetSearchStr sees the new keyword.
                    keyWords = s;
                    commonSearchBarGetSearchStr();
                }
            });
        }

        if (abstractFilterLayout != null) {
            abstractFilterLayout.setFilterLayoutItemClickListener(new FilterLayoutItemClickListener<FilterBean>() {
                @Override
                public void onItemClick(List<FilterBean> list) {
                    // A change in the filter layout is pushed back into the popup so both show the
                    // same selection. It then follows the same red-mark and calculation steps as
                    // the popup callback.
                    refreshPopWindowAdapterList(list);

                    if (abstractCommonSearchBar != null) {
                        abstractCommonSearchBar.setRedImageViewVisibility(CollectionUtils.isNotEmpty(list));
                    }
                    abstractCalculateFilterList(list);
                }
            });
        }
    }

    protected void commonSearchBarGetSearchStr() {
        refresh(false);
    }

    protected void commonSearchBarGetDate(String dateStr) {

    }

    protected void commonSearchBarFilterOnClick() {

    }

    /**
     * Does nothing when no popup was set or when the popup is of neither supported type.
     */
    protected void refreshPopWindowAdapterList(List<FilterBean> list) {
        if (abstractPopWindow != null) {
            if (abstractPopWindow instanceof CommonPullDownPopWindow) {
                ((CommonPullDownPopWindow) abstractPopWindow).notifyAdapterData(list);
            } else if (abstractPopWindow instanceof CommonPullDownMultPopWindow) {
                ((CommonPullDownMultPopWindow) abstractPopWindow).notifyAdapterData(list);
            }


        }
    }

    protected void abstractCalculateFilterList(List<FilterBean> list) {

    }

    /**
     * Scrolls to the top, resets paging and disables load-more so that scrolling cannot start a
     * second request while page 1 is pending. The adapter must be non-null here.
     */
    protected void refresh(boolean showLoading) {
        if (null != recyclerView) recyclerView.scrollToPosition(0);
        current = 1;
        isRefresh = true;
        adapter.setEnableLoadMore(false);
        getData(showLoading);
    }

    @Override
    public void showResult(Object data) {

    }

    /**
     * With no rows loaded, the error view replaces the list. On a failed refresh with rows already
     * present, current is recomputed from the row count. On a failed load-more, the adapter is
     * told the load failed and current is kept, so a retry asks for the same page.
     */
    @Override
    public void showError(String errorMsg) {
        closeSwipeRefreshLayout();
        if (null != adapter && CollectionUtils.isEmpty(adapter.getData())) {
            loadErrorView();
        } else if (null != adapter) {
            if (isRefresh) {
                // Example with rowCount 20: 40 rows give current 3 and load-more stays enabled
                // because 40 % 20 is 0; 45 rows also give current 3 but disable load-more, since a
                // partial page means the end was reached.
                current = adapter.getData().size() / rowCount + 1;
                adapter.setEnableLoadMore(adapter.getData().size() % rowCount == 0);
            } else {
                adapter.loadMoreFail();
            }
        }
    }

    protected void loadData(List list) {
        closeSwipeRefreshLayout();
        // On refresh, a null or empty list shows the empty view. On load-more, any non-null list,
        // even an empty one, goes to setData, which then ends load-more. A null list on load-more
        // clears the adapter.
        if (null != list && (isRefresh ? list.size() > 0 : true)) {
            if (isRefresh) {
                // Re-enables the load-more that refresh switched off.
                adapter.setEnableLoadMore(true);
            }
            setData(list);
        } else {
            adapter.setNewData(null);
            loadEmptyView();
        }
    }

    protected void setData(List list) {
        if (isRefresh) {
            current = 1;
        }

        // After a refresh, current is reset to 1 and then incremented to 2. Each load-more adds
        // one, so two load-mores after a refresh leave current at 4.
        current++;
        int size = CollectionUtils.size(list);
        if (isRefresh) {
            adapter.setNewData(list);
        } else {
            if (size > 0) {
                adapter.addData(list);
            }
        }

        // A page shorter than rowCount means there is nothing more to load
        if (size < rowCount) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
        MLog.e("Test", "当前的页码：" + current);
    }


    /**
     * Inflated without attaching it to parent. A subclass may override this, and returning null
     * leaves the list with no empty view and no click handler.
     */
    protected View createEmptyView(ViewGroup parent) {
        View view = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, parent, false);
        ((TextView) view.findViewById(R.id.tv_info)).setText(getString(R.string.base_emptview_msg));
        ((TextView) view.findViewById(R.id.tv_content)).setText(getString(R.string.base_emptview_msgs));
        ((ImageView) view.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
        return view;
    }

    protected View createErrorView(ViewGroup parent) {
        View view = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, parent, false);
        // The error view differs from the empty view only by the visible refresh prompt and the
        // failure text. A click anywhere on it retries through errorViewOnClick.
        view.findViewById(R.id.tv_refresh).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_info)).setText(getString(R.string.base_emptview_failure));

        ((TextView) view.findViewById(R.id.tv_content)).setText(getString(R.string.base_emptview_msgs));
        ((ImageView) view.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
        return view;
    }

    protected void loadErrorView() {
        if (null != errorView && null != adapter)
            adapter.setEmptyView(errorView);
    }

    protected void loadEmptyView() {
        if (null != emptyView && null != adapter) {
            adapter.setEmptyView(emptyView);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    protected boolean createTopMargin() {
        return false;
    }

    protected void emptyViewOnClick() {
        refresh(true);
    }

    protected void errorViewOnClick() {
        refresh(true);
    }

    /**
     * Only takes effect if called before initView, because the decoration copies the value when it
     * is created.
     */
    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }
}
