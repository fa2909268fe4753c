/*
 * Shows a paged list of photos grouped by date for one group, fetched through CirclePresenter.
 * getData sends groupId, the page number and the page size. The reply comes back in showResult
 * under the tag "GroupPhotoDetailList", where it is copied into fresh beans and passed to setData.
 * setData either replaces or appends the list, depending on isRefresh, and advances the page.
 * Pull-to-refresh and a tap on the empty view restart at page 1, and load-more appends the next
 * page. When the "tag" extra is 1, a submit button posts the photo list received through event
 * -1184 as event -1183 and closes the screen.
 */
package com.elmelio.home_module.ui.circle.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.circle.adapter.JobPhotoDetailAdapter;
import com.elmelio.home_module.ui.circle.presenter.CirclePresenter;
import com.elmelio.home_module.ui.circle.presenter.ICircleContract;
import com.elmelio.network_library.model.work.GroupPhotoDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 图片详情
 */
public class PhotoDetailActivitys extends BaseMvpActivity<ICircleContract.Presenter> implements ICircleContract.View  {

    /**
     * These fields are filled by the generated PhotoDetailActivitys_ViewBinding and nulled again
     * by its unbind.
     */
    @BindView(R2.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R2.id.swipeLayout)
    MySwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.tv_number)
    TextView tvNumber;
    @BindView(R2.id.lin_photo) LinearLayout linPhoto;
    @BindView(R2.id.tv_submit) TextView tvSubmit;

    /**
     * The next page to request. It is reset to 1 by refresh and raised by one in setData after
     * every delivered page, empty pages included; for example, the first load asks for page 1 and
     * leaves it at 2.
     */
    private int mPage = 1;              //页码
    /**
     * Sent as rowCount, and compared in setData with the number of returned date groups to decide
     * whether more pages may exist.
     */
    private int mSize = 20;             //每页显示消息数量
    /**
     * Set by each trigger before its request. When true, setData replaces the list and a refresh
     * that returns nothing shows the empty view; when false, results are appended.
     */
    private boolean isRefresh = true;   //是否正在刷新
    private JobPhotoDetailAdapter adapter;
    private View emptView;
    /**
     * Only assigned by event -1184 in onEvent, so the submit button posts whatever that event last
     * delivered, or null if it never arrived.
     */
    private List<GroupPhotoDetailBean.PhotoListBean> photoListBeanList;
    /**
     * Defaults to -1 when the extra is missing. The value 1 switches the screen to submit mode,
     * and the value is also handed to the adapter.
     */
    private int tag=-1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_detail;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        EventBusUtils.register(this);
        // getExtras() is dereferenced directly here, so this screen must be started with an extras
        // bundle.
        tag = getIntent().getExtras().getInt("tag",-1);
        // In submit mode the submit button replaces the photo count row.
        if (tag==1){
            tvSubmit.setVisibility(View.VISIBLE);
            linPhoto.setVisibility(View.GONE);
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts event code -1183 with the list last received through event -1184, then
                    // closes the screen.
                    EventBusUtils.post(-1183,photoListBeanList);
                    finish();
                }
            });
        }
        // photoCount is read as a string, defaulting to "0", and the character 张 is appended as
        // the counting unit.
        tvNumber.setText(getIntent().getExtras().getString("photoCount","0")+"张");
        // The adapter and empty view are created here, because showResult and showError both use
        // them when results arrive.
        adapterData();
    }

    @Override
    protected void isStart() {
        // The first request uses the initial state: page 1 with isRefresh true, so the result
        // replaces the (empty) list.
        getData();
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }


    @Subscribe
    public void onEvent(AnyEventType event) {
        // Only event code -1184 is handled; its payload is cast unchecked to the photo list.
        if (event.getEventCode() == -1184) {
            photoListBeanList = (List<GroupPhotoDetailBean.PhotoListBean>) event.getAnyData();
            MLog.e("photoListBeanList==="+photoListBeanList.size());
        }
    }

    /**
     * 初始化
     */
    private void adapterData() {

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));
        // Inflated against the list's parent for layout parameters but not attached; it is
        // attached later through adapter.setEmptyView.
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) recyclerView.getParent(), false);
        /*点击重试*/
        emptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NoDoubleClickUtils filters out rapid repeat taps on the retry view.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Same reset as pull-to-refresh: back to page 1 in replace mode, with
                    // load-more turned off so it cannot fire while the refresh is pending.
                    // showResult turns it back on after a non-empty refresh.
                    mPage = 1;
                    isRefresh = true;
                    adapter.setEnableLoadMore(false);
                    refresh();
                }
            }
        });
        //初始化适配器
        adapter = new JobPhotoDetailAdapter(tag);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        /*item点击*/
        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
            }
        });
        //上拉加载更多
        adapter.setOnLoadMoreListener(new MyBaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Append mode, so setData adds the next page instead of replacing the list.
                isRefresh = false;
                loadMore();
            }
        }, recyclerView);
        //刷新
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
     * 获取数据
     */
    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        Bundle extras = getIntent().getExtras();
        // Without extras no groupId is sent at all; with extras but no groupId key an empty string
        // is sent.
        if (extras!=null){
            map.put("groupId", extras.getString("groupId", ""));
        }
        map.put("current", mPage);
        map.put("rowCount", mSize);
        // The string tag is what showResult matches to recognise this reply.
        mPresenter.getGroupPhotoDetailList(map,"GroupPhotoDetailList");
    }


    /**
     * 刷新数据
     */
    private void refresh() {
        // The request is posted 100 ms later on the current thread's looper instead of being sent
        // immediately.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 100);
    }

    /**
     * 获取更多数据
     */
    private void loadMore() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                getData();
            }
        }, 100);
    }

    //给UI赋值
    private void setData(List data) {
        // The page advances even when the page came back empty.
        mPage++;
        // A null list counts as size 0, so it is never appended but still ends paging below.
        int size = data == null ? 0 : data.size();

        // A refresh replaces the whole list; load-more appends only a non-empty page.
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }

        // Size counts date groups, not photos. With mSize 20, a page of 12 groups ends paging and
        // a page of 20 leaves load-more open for the next page.
        if (size < mSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showError(String error) {
        // The spinner is stopped in every case. Only a load-more request resets the load-more
        // footer, so paging can be tried again.
        mSwipeRefreshLayout.setRefreshing(false);
        if (!isRefresh) {
            adapter.loadMoreComplete();
        }
        // The failure version of the empty view appears only when no items are shown. Tapping it
        // retries from page 1 through the listener set in adapterData.
        if (adapter.getData().size() <= 0) {
            //显示失败，点击重试页面
            adapter.setEmptyView(emptView);
            ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_failure));
            ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
            ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);

        }
    }

    @Override
    public void showResult(Object result, final String requestTag) {
        if (requestTag.equals("GroupPhotoDetailList")) {
            // A null reply shows the empty view only for a refresh with an empty list. Otherwise
            // it is ignored, and the spinner and load-more state are left as they were.
            if (result==null) {
                if (adapter != null && (isRefresh && adapter.getData().size() <= 0)) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptView);
                    ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                    ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                    ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                    emptView.setVisibility(View.VISIBLE);
                }
                return;
            }
            // This local shadows the photoListBeanList field; the field is not touched here.
            List<GroupPhotoDetailBean> photoListBeanList= (List) result;
            List<GroupPhotoDetailBean> groupPhotoDetailBeanList = new ArrayList<>();
            // Each date group and each photo is rebuilt as a new bean, carrying only searchDate
            // and the six photo fields set below. Any other field the adapter needs must be copied
            // here as well.
            for (GroupPhotoDetailBean dateGroup: photoListBeanList){
                GroupPhotoDetailBean groupPhotoDetailBean = new GroupPhotoDetailBean();
                groupPhotoDetailBean.setSearchDate(dateGroup.getSearchDate());
                List<GroupPhotoDetailBean.PhotoListBean> photoListBeans = new ArrayList<>();
                for (GroupPhotoDetailBean.PhotoListBean photo : dateGroup.getPhotoList()){
                    GroupPhotoDetailBean.PhotoListBean photoListBean = new GroupPhotoDetailBean.PhotoListBean();
                    photoListBean.setCreateTime(photo.getCreateTime());
                    photoListBean.setMinUrl(photo.getMinUrl());
                    photoListBean.setUrl(photo.getUrl());
                    photoListBean.setId(photo.getId());
                    photoListBean.setLat(photo.getLat());
                    photoListBean.setLon(photo.getLon());
                    photoListBeans.add(photoListBean);
                }
                groupPhotoDetailBean.setPhotoList(photoListBeans);
                groupPhotoDetailBeanList.add(groupPhotoDetailBean);
            }
            // The new list is never null here. So a refresh with zero groups falls through to the
            // empty view, while an empty load-more page goes to setData, which ends paging.
            if (groupPhotoDetailBeanList != null && (!isRefresh || groupPhotoDetailBeanList.size() > 0)) {
                if (isRefresh) {
                    setData(groupPhotoDetailBeanList);
                    // Load-more was turned off when the refresh started and is turned back on only
                    // after a refresh that returned data.
                    adapter.setEnableLoadMore(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    setData(groupPhotoDetailBeanList);
                }
            } else {
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.setNewData(null);
                adapter.setEmptyView(emptView);
                ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                emptView.setVisibility(View.VISIBLE);
            }

        }
    }


    @Override
    protected ICircleContract.Presenter initPresenter() {
        return new CirclePresenter(this);
    }

    /**
     * The single-argument result callback is not used by this screen; all replies arrive through
     * the tagged version.
     */
    @Override
    public void showResult(Object result) {

    }
}
