/*
 * Shows one tab of a paged quality-event list, filtered by an event-state code taken from the
 * "page" argument and by an optional search keyword. Requests go through the presenter: getData
 * calls getQualityEventList, while getDatas and getListData call getQualityEventLists, and all
 * three tag the call "getQualityEventList". getData and getDatas also send a count request tagged
 * "QualityEventCount". showResult routes each response by its tag. List rows go to setData, which
 * replaces or appends rows based on isRefresh and then advances mPage. Swipe-refresh, a tap on the
 * empty view, a search, and the parent's setPage each set the paging state before a request, and
 * count results are passed to the parent EventMgtFragment's setTab.
 */
package com.elmelio.home_module.ui.their.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import widget.ToastUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.interfaces.CustomSearchBarCallBack;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.their.adapter.EventInfoAdapter;
import com.elmelio.home_module.ui.their.presenter.ITheirContract;
import com.elmelio.home_module.ui.their.presenter.TheirPresenter;
import com.elmelio.network_library.model.work.QualityEventBean;
import com.elmelio.network_library.model.work.QualityEventCountBean;

import java.util.HashMap;
import java.util.List;

public class EventInfoFragment extends BaseFragment<ITheirContract.Presenter> implements ITheirContract.View {
    @BindView(R2.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R2.id.swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Created in adapterData, so it is null until doBusiness has run.
     */
    private EventInfoAdapter adapter;

    /**
     * Inflated once and reused for both the no-data and the failure state, by rewriting its two
     * texts and its icon each time it is shown.
     */
    private View emptyView;

    /**
     * Next page number, sent as "current". It starts at 1, and setData increments it after each
     * list result.
     */
    private int mPage = 1;
    /**
     * Page size, sent as "rowCount". A result shorter than this ends load-more; for example, 20
     * rows keep load-more open and 7 rows end it.
     */
    private int mSize = 20;
    /**
     * The parent calls this on its refresh event so the next request starts from the first page,
     * whose rows replace those listed (after a load-more they were appended to them).
     */
    public void setPage(int page){
        this.mPage = page;
        // Any value other than 1 clears isRefresh, so the next result is appended instead of
        // replacing the rows.
        isRefresh = page == 1;
    }

    /**
     * When true, the next list result replaces the rows and stops the swipe spinner. When false,
     * results are appended and failures are reported to the load-more footer.
     */
    private boolean isRefresh = true;

    /**
     * Tab index read from the arguments; it stays -1 if there are none. Values outside 0 to 3
     * leave eventState out of every request.
     */
    private int page = -1;

    /**
     * The index stored under "page" is read back by initData and chooses the eventState filter.
     */
    public static EventInfoFragment newInstance(int page){
        EventInfoFragment fragment = new EventInfoFragment();
        Bundle args = new Bundle();
        args.putInt("page", page);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected ITheirContract.Presenter initPresenter() {
        return new TheirPresenter(getActivity());
    }

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_quality_event_manager_info;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        commonSearchBar = (CommonSearchBar) findViewById(R.id.commonSearchBar);
        //设置监听收拾到搜索内容
        commonSearchBar.setCommonSearchBarCallBack(new CustomSearchBarCallBack() {
            @Override
            public void getSearchStr(String str_search) {
                keyWords = str_search;
                // A new search restarts at page 1 and replaces the rows, using the current
                // keyword.
                mPage = 1;
                isRefresh = true;
                getDatas();
            }
        });
    }
    private CommonSearchBar commonSearchBar;

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void initData(Bundle bundle) {
        // A null bundle keeps page at -1.
        if (bundle != null) {
            page = bundle.getInt("page");
        }

    }

    @Override
    public void doBusiness() {
        // Only wires the list here; the first request is made by isStart.
        adapterData();

    }
    private void adapterData() {

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));
         // Inflated against the list's parent with attach set to false, so it gets layout params
         // but is only added when set as the adapter's empty view.
         emptyView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) recyclerView.getParent(), false);

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores repeated taps caught by NoDoubleClickUtils.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    mPage = 1;
                    isRefresh = true;
                    // Load-more stays off during the refresh and is turned back on in showResult
                    // after a successful refresh result.
                    adapter.setEnableLoadMore(false);
                    refresh();
                }
            }
        });

        adapter = new EventInfoAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemLongClickListener(new MyBaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(MyBaseQuickAdapter adapter, View view, int position) {

                QualityEventBean qualityEventBean = (QualityEventBean) adapter.getData().get(position);

                // Rows whose state name equals this literal ignore the long press. Every branch
                // still returns true.
                if (TextUtils.equals(qualityEventBean.getEventStateName(), "\u5df2\u5904\u7406")){

                    //当前事项已被处理，无法进行操作
                }else {
                    // Only rows flagged as created by the current user get the delete dialog; any
                    // other row shows a toast instead.
                    if (qualityEventBean.isCreateUserFlag()) {
                        //只能处理当前自己的事件

                        PubDialog pubDialog = new PubDialog(getContext(), false);
                        pubDialog.setTitle("\u5220\u9664\u6b64\u6761\u4fe1\u606f")
                                .setMessage("\u60a8\u786e\u8ba4\u8981\u5220\u9664\u6b64\u6761\u4fe1\u606f\u5417\uff1f")
                                .setConfirm("\u786e\u5b9a")
                                .setConfirmCallback(new PubDialog.PubDialogCallback() {
                                    @Override
                                    public void onConfirmListener() {
                                        //点击确定进行删除
                                        HashMap map = new HashMap<>();
                                        // The id is sent as a string by concatenating it with an
                                        // empty string.
                                        map.put("eventId", "" + qualityEventBean.getEventId());
                                        //发布请求  删除
                                        mPresenter.deleteQualityEvent(map, "deleteQualityEvent");

                                        pubDialog.dismiss();
                                    }
                                }).setCancelCallback(new PubDialog.PubDialogCallback() {
                            @Override
                            public void onConfirmListener() {
                                pubDialog.dismiss();
                            }
                        });
                        pubDialog.show();


                    } else {
                        //只能处理当前自己的事件！
                        ToastUtils.show("\u53ea\u80fd\u5904\u7406\u5f53\u524d\u81ea\u5df1\u7684\u4e8b\u4ef6\uff01");
                    }
                }
                return true;
            }
        });

        // A tap on a row whose eventState is 0, compared as strings, opens the new-event screen
        // with tag 3 and that eventId. Any other state opens the detail screen.
        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {

                //去详情页面
                QualityEventBean qualityEventBean = (QualityEventBean) adapter.getData().get(position);

               //如果是草稿状态  跳转到草稿对应的页面
               if (TextUtils.equals(0 + "", qualityEventBean.getEventState() + "")) {

                   //草稿状态 跳到对应的新建事件页面

                   ARouter.getInstance()
                           .build("/home/newTheirEventActivity")
                           .withInt("tag", 3)
                           .withString("eventId", StrUtil.getDefaultValue(qualityEventBean.getEventId()))
                           .navigation(requireActivity());

               }else {

                   // Reads the same row again from the adapter data.
                   QualityEventBean qualityEventBean1 = (QualityEventBean) adapter.getData().get(position);

                   ARouter.getInstance()
                           .build("/home/eventInfoActivity")
                           .withString("eventId",  qualityEventBean1.getEventId() + "")
                           .navigation(requireActivity());

               }
            }
        });

        // No page change is needed here, because setData already moved mPage to the next page; for
        // example, after page 1 loads, this asks for page 2.
        adapter.setOnLoadMoreListener(new MyBaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefresh = false;
                loadMore();
            }
        }, recyclerView);

        // Pull-to-refresh restarts from page 1 and replaces the rows.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                mPage = 1;
                adapter.setEnableLoadMore(false);
                refresh();
            }
        });
    }
    /**
     * The first load and each reload after a delete go through getData, which requests whatever
     * page mPage currently holds.
     */
    @Override
    public void isStart() {
        getData();
    }

    private void loadMore() {
        // Posts getDatas after 100 ms on a Handler bound to the calling thread's looper, which is
        // the UI thread in these listener callbacks.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventInfoFragment.this.getDatas();
            }
        }, 100);
    }

    private void refresh() {
        // Same 100 ms delay as loadMore, but it calls getData.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventInfoFragment.this.getData();
            }
        }, 100);
    }
    /**
     * Builds the list query. keyWord is added only when non-empty, rowCount and current are always
     * added, and eventState depends on page: 0 gives "1", 1 gives "3", 2 gives "4" and 3 gives
     * "0". For example, tab 2 on its first page sends current 1, rowCount 20 and eventState "4".
     */
    public void getData(){
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(keyWords)) {
            map.put("keyWord", keyWords);
        }
        map.put("rowCount", mSize);
        map.put("current", mPage);
        // Every list load also refreshes the tab counts in the parent.
        qualityEventCount();//刷新tab的数量

        if (page == 0){
            map.put("eventState", "1");
        }else if (page == 1){
            map.put("eventState", "3");
        }else if (page == 2){
            map.put("eventState", "4");
        }else if (page == 3){
            map.put("eventState", "0");
        }

         // If the presenter is not set, no list request is made, but the count request above has
         // already been attempted.
         if (mPresenter != null) {
              mPresenter.getQualityEventList(map, "getQualityEventList");
          }
      }
    /**
     * Sends the same query as getData but through getQualityEventLists. The shared tag means
     * showResult handles both responses the same way.
     */
    public void getDatas(){
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(keyWords)) {
            map.put("keyWord", keyWords);
        }
        map.put("rowCount", mSize);
        map.put("current", mPage);
        qualityEventCount();

        if (page == 0){
            map.put("eventState", "1");
        }else if (page == 1){
            map.put("eventState", "3");
        }else if (page == 2){
            map.put("eventState", "4");
        }else if (page == 3){
            map.put("eventState", "0");
        }

        if (mPresenter != null) {
            mPresenter.getQualityEventLists(map, "getQualityEventList");
        }
      }

    /**
     * Null until the first search. Null and empty both mean no keyWord filter.
     */
    private String keyWords;
    /**
     * Same query as getDatas without the count request.
     */
    public void getListData() {

        HashMap<String, Object> map = new HashMap<>();

        if (!TextUtils.isEmpty(keyWords)) {
            map.put("keyWord", keyWords);
        }
        map.put("rowCount", mSize);
        map.put("current", mPage);

        if (page == 0){
            map.put("eventState", "1");
        }else if (page == 1){
            map.put("eventState", "3");
        }else if (page == 2){
            map.put("eventState", "4");
        }else if (page == 3){
            map.put("eventState", "0");
        }


        if (mPresenter != null) {
            mPresenter.getQualityEventLists(map, "getQualityEventList");
        }
    }

    /**
     * Uses the same keyword and state filters as the list but no paging fields. The response is
     * tagged "QualityEventCount" and is forwarded to the parent's tab badges.
     */
    private void qualityEventCount(){

        HashMap<String, Object> map = new HashMap<>();

        if (!TextUtils.isEmpty(keyWords)) {
            map.put("keyWord", keyWords);
        }
        if (page == 0){
            map.put("eventState", "1");
        }else if (page == 1){
            map.put("eventState", "3");
        }else if (page == 2){
            map.put("eventState", "4");
        }else if (page == 3){
            map.put("eventState", "0");
        }
        if (mPresenter != null) {
            mPresenter.getQualityEventCounts(map, "QualityEventCount");
        }
    }
    private void setData(List result) {
        // Incremented before the rows are applied, so a load-more that returns no rows still moves
        // to the next page number.
        mPage++;

        // A null list counts as zero rows.
        int size = result == null ? 0 : result.size();



        if (isRefresh) {
            adapter.setNewData(result);
        } else {
            // An empty load-more page adds nothing.
            if (size > 0) {
                adapter.addData(result);
            }
        }
        // With mSize 20, a 12-row result ends load-more and a 20-row result completes it so that
        // another page can be requested.
        if (size < mSize) {
            adapter.loadMoreEnd(isRefresh);//第一页如果不够一页就不显示没有更多数据布局
        } else {
            adapter.loadMoreComplete();
        }


    }
    @Override
    public void showError(String errorMsg) {
        // Stops the spinner; during a load-more only the footer is marked as failed.
        mSwipeRefreshLayout.setRefreshing(false);
        if (adapter != null && !isRefresh) {
            adapter.loadMoreFail();
        }

        // With no rows listed, the empty view is switched to its failure text and icon. Existing
        // rows are left in place.
        if (adapter.getData().size() <= 0){

            adapter.setEmptyView(emptyView);
            ((TextView) emptyView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_failure));
            ((TextView) emptyView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
            ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
        }

    }
    @Override
    public void showResult(Object o) {
    }

    /**
     * Dispatches on the tag that each presenter request was given.
     */
    @Override
    public void showResult(Object o, String tag) {
        // Non-empty counts go to the parent; the cast means this fragment must be hosted by
        // EventMgtFragment.
        if (TextUtils.equals(tag, "QualityEventCount")) {
            List<QualityEventCountBean> lists = (List<QualityEventCountBean>) o;
            if (CollectionUtils.isNotEmpty(lists)){
                ((EventMgtFragment)getParentFragment()).setTab(lists);
            }

        }else if (tag.equals("deleteQualityEvent")) {
            // After a delete, posts event code -1112 on the bus, then resets to page 1 and reloads
            // through isStart.
            ToastUtils.show("\u5220\u9664\u6210\u529f\uff01");
            // 通知刷新页面
            EventBusUtils.post(-1112,"");
            mPage = 1;
            isStart();

        } else if (tag.equals("getQualityEventList")) {
            // A null list on refresh keeps any rows already shown, and shows the empty view only
            // when there are none. A null list on load-more marks the footer as failed.
            if (o == null) {
                if (adapter == null) {
                    return;
                }

                if (isRefresh) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (adapter.getData().size() > 0) {
                        return;
                    }

                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                    ((TextView) emptyView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                    ((TextView) emptyView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                    ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                    emptyView.setVisibility(View.VISIBLE);

                } else {
                    adapter.loadMoreFail();
                }

            } else {
                List<QualityEventBean> result_list = (List<QualityEventBean>) o;
                // An empty refresh result clears the list and shows the empty view. An empty
                // load-more result goes to setData, which ends load-more.
                if (result_list == null || (isRefresh && result_list.size() <= 0)) {

                    mSwipeRefreshLayout.setRefreshing(false);
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                    ((TextView) emptyView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                    ((TextView) emptyView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                    ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    if (isRefresh) {
                        setData(result_list);
                        // Turns load-more back on after the refresh that disabled it.
                        adapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);

                    } else {
                        setData(result_list);
                    }
                }
            }
        }
    }
}
