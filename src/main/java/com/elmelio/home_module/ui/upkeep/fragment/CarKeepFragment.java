/*
 * Shows a paged, searchable list of CarKeepBean maintenance records inside CarCheckActivity,
 * requested through UpkeepPresenter and delivered back through showResult under the
 * "codeMaintainRecordList" path. mPage and isRefresh carry the paging state. Each reload path
 * (pull-to-refresh, empty-view tap, text edit, bus events) resets them to page 1 and refresh mode,
 * and setData advances mPage once a page arrives. Load-more sets isRefresh to false, so the next
 * result is appended. The host must be a CarCheckActivity, because several methods cast
 * getActivity() to it.
 */
package com.elmelio.home_module.ui.upkeep.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;


import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.AnyEventTypes;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.upkeep.adapters.CarKeepAdapter;
import com.elmelio.home_module.ui.upkeep.presenter.IUpkeepContract;
import com.elmelio.home_module.ui.upkeep.presenter.UpkeepPresenter;
import com.elmelio.home_module.ui.upkeep.view.CarCheckActivity;
import com.elmelio.home_module.ui.upkeep.view.MaintainDetailActivity;
import com.elmelio.network_library.model.CarKeepBean;
import com.elmelio.network_library.model.SubsystemBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class CarKeepFragment extends BaseFragment<IUpkeepContract.Presenter> implements IUpkeepContract.View, TextWatcher {

    @BindView(R2.id.et_input)
    EditText etInput;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.lin_input_clean)
    LinearLayout linInputClean;

    private CarKeepAdapter adapter;
    /**
     * The next page to request, 1-based.
     */
    private int mPage = 1;
    /**
     * Sent as rowCount; a shorter page is treated as the last one.
     */
    private int mSize = 20;
    /**
     * True when the pending request replaces the list, false when it appends a load-more page;
     * showError and showResult both branch on it.
     */
    private boolean isRefresh = true;
    /**
     * Inflated once in initAdapter and reused for the no-data and failure states, with its texts
     * and icon rewritten each time.
     */
    private View emptView;
    /**
     * Stays -1 without a "tag" argument. Any other value adds onlyWithRemind to requests and makes
     * loading independent of the host's selected page.
     */
    private Integer tag = -1;

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_car_check_keep;
    }

    @Override
    protected IUpkeepContract.Presenter initPresenter() {
        return new UpkeepPresenter(getContext());
    }

    @Override
    public void initData(Bundle bundle) {
        if (null != bundle) {
            tag = bundle.getInt("tag", -1);
        }
    }

    @Override
    public void initView(Bundle bundle, View view) {

    }

    @Override
    public void isStart() {
        // 注册
        EventBusUtils.register(this);
        // The text listener and bus registration are set up here rather than in initView.
        etInput.addTextChangedListener(this);


        // Must run before any request completes, since showResult and showError dereference
        // adapter and emptView.
        initAdapter();
        // 首次加载数据
        if (((CarCheckActivity) getActivity()).getPagerPosition() == 1 || tag != -1) {
            // Loads at once only when the host's pager is on position 1 or the fragment is in
            // reminder mode; otherwise the list waits for another reload path.
            getMaintainRecordList();
        }
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View v) {

    }

    @Override
    public void showResult(Object o) {

    }

    @Override
    public void showError(String msg) {
        // A failure always stops the spinner; the load-more footer shows its failure state only
        // for append requests.
        mSwipeRefreshLayout.setRefreshing(false);
        if (!isRefresh) {
            adapter.loadMoreFail();
        }
        // The failure empty view appears only when no rows are listed, so a failed load-more keeps
        // the existing rows.
        if (adapter.getData().size() <= 0) {
            adapter.setEmptyView(emptView);
            ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_failure));
            ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
            ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
        }
    }

    @Override
    public void showResult(Object obj, String urlPath) {

        // Results for other paths from the shared presenter are ignored.
        if ("codeMaintainRecordList".equals(urlPath)) {
            ((CarCheckActivity) getActivity()).getMaintainCount();
            // Unchecked cast: the presenter must deliver a List of CarKeepBean for this path.
            List<CarKeepBean> list = (List<CarKeepBean>) obj;
            // A null list empties the view in either mode, but an empty list does so only on
            // refresh. Example: a refresh with 0 rows shows the empty view, while a load-more with
            // 0 rows reaches setData and calls loadMoreEnd(false).
            if (list == null || (isRefresh && list.size() <= 0)) {
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.setNewData(null);
                adapter.setEmptyView(emptView);
                ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                emptView.setVisibility(View.VISIBLE);
            } else {
                if (isRefresh) {
                    setData(list);
                    // Load-more was switched off when the refresh began and is switched back on
                    // only after a non-empty first page.
                    adapter.setEnableLoadMore(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    setData(list);
                }
            }
        }
    }

    /**
     * 请求接口
     */
    public void getMaintainRecordList() {
        // No request is sent while the presenter does not exist yet.
        if (mPresenter == null) {
            return;
        }
        HttpParams httpParams = new HttpParams(ApiUrls.MAINTAIN_RECORD_LIST);

        // systemCode is sent only when the host has a subsystem with a non-empty code; otherwise
        // the parameter is left out.
        if (getActivity() != null && ((CarCheckActivity) getActivity()).getSubsystemBean() != null && !StringUtils.isEmpty(((CarCheckActivity) getActivity()).getSubsystemBean().getSubsystemCode())) {
            httpParams.put("systemCode", ((CarCheckActivity) getActivity()).getSubsystemBean().getSubsystemCode());
        }
        httpParams.put("isShowNoTerminal", true);
        if (etInput != null && etInput.getText() != null) {
            // Trimmed, so input made only of whitespace is sent as an empty keyword.
            httpParams.put("keywords", etInput.getText().toString().trim());
        }
        // Callers must set mPage first; every reload path sets it to 1.
        httpParams.put("current", mPage);
        httpParams.put("rowCount", mSize);
        if (tag != -1)
            httpParams.put("onlyWithRemind", true);
        mPresenter.getMaintainRecordList(httpParams);
    }

    /**
     * Same parameters as getMaintainRecordList, without the presenter and host null checks, sent
     * through the presenter's getMaintainRecordLists. Here it is called from afterTextChanged.
     */
    public void getMaintainRecordLists() {
        SubsystemBean subsystemBean = ((CarCheckActivity) getActivity()).getSubsystemBean();
        HttpParams httpParams = new HttpParams(ApiUrls.MAINTAIN_RECORD_LIST);
        if (subsystemBean != null && !StringUtils.isEmpty(subsystemBean.getSubsystemCode())) {
            httpParams.put("systemCode", subsystemBean.getSubsystemCode());
        }
        httpParams.put("isShowNoTerminal", true);
        httpParams.put("keywords", StrUtil.getDefaultValue(etInput.getText()).trim());
        httpParams.put("current", mPage);
        httpParams.put("rowCount", mSize);
        if (tag != -1)
            httpParams.put("onlyWithRemind", true);
        mPresenter.getMaintainRecordLists(httpParams);
    }

    /**
     * Stores the index under "position", which initData does not read, so instances built here
     * keep tag at -1.
     */
    public static CarKeepFragment newInstance(int position) {
        CarKeepFragment fragment = new CarKeepFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    private void setData(List<CarKeepBean> list) {
        // Example: after a refresh mPage becomes 2, and each appended page adds one, so once the
        // third page arrives mPage is 4. It advances even when an append page is empty.
        mPage = isRefresh ? 2 : mPage + 1;
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            adapter.setNewData(list);
        } else {
            // An empty append page adds no rows but still ends paging below.
            if (size > 0) {
                adapter.addData(list);
            }
        }

        // Example with mSize 20: a page of 20 rows leaves load-more open, while 19 or fewer ends
        // it.
        if (size < mSize) {
            // 第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            //不是最后一页加载更多完成
            adapter.loadMoreComplete();
        }
    }


    /**
     * 1：初始化列表数据
     * 2：设置没有数据或网络请求失败时点击事件，
     * 3：上拉加载更多
     * 4：下拉刷新
     */
    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CarKeepAdapter();
        rvList.setAdapter(adapter);


        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                // Fast repeated taps are dropped so the detail screen opens only once.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                CarKeepBean item = (CarKeepBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                // The bean travels as a Serializable extra, so CarKeepBean must stay Serializable.
                bundle.putSerializable("bean", item);
                readyGo(MaintainDetailActivity.class, bundle);
            }
        });

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(com.elmelio.base_library.R.color.base_color_main_color));
        // Inflated with the list's parent for layout params but not attached; setEmptyView
        // attaches it.
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) rvList.getParent(), false);
        //任意失败点击事件
        emptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Tapping the empty or failure view reloads from page 1.
                mPage = 1;
                isRefresh = true;
                refresh();
            }
        });

        adapter.setOnLoadMoreListener(new MyBaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Set before loadMore so the result is appended and a failure goes to
                // loadMoreFail.
                isRefresh = false;
                loadMore();
            }
        }, rvList);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                mPage = 1;
                // Load-more stays off during the refresh so an append cannot start while page 1
                // loads; showResult switches it back on.
                adapter.setEnableLoadMore(false);
                refresh();
            }
        });

    }

    private void loadMore() {
        // The request runs 100 ms later on the calling thread's looper, after mPage and isRefresh
        // are already set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getMaintainRecordList();
            }
        }, 100);
    }

    private void refresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.setEnableLoadMore(false);
                getMaintainRecordList();
            }
        }, 100);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit, including clearing the field, restarts from page 1 in refresh mode.
        mPage = 1;
        isRefresh = true;
        if (adapter != null) {
            adapter.setEnableLoadMore(false);
        }
        // Sends one request per text change, with no delay, unlike refresh and loadMore.
        getMaintainRecordLists();
        // The clear button is visible only while the field has text.
        if (s.length() > 0) {
            linInputClean.setVisibility(View.VISIBLE);
        } else {
            linInputClean.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消注册
        EventBusUtils.unregister(this);
    }

    @Subscribe()
    public void onType(AnyEventType type) {
        // Reloads from page 1 on this code only when the host reports isShow1 or the fragment is
        // in reminder mode. With no threadMode, EventBus runs this on the posting thread.
        if (type.getEventCode() == -1125 && (((CarCheckActivity) getActivity()).isShow1() || tag != -1)) {
            mPage = 1;
            isRefresh = true;
            if (adapter != null) {
                adapter.setEnableLoadMore(false);
            }
            getMaintainRecordList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onType(AnyEventTypes types) {

        // A null event is ignored.
        if (types == null) {
            return;
        }
        // 刷新待办列表
        if (TextUtils.equals(types.getEventCode(), "REFRESH_TO_DO_LIST")) {
            mPage = 1;
            isRefresh = true;
            if (adapter != null) {
                adapter.setEnableLoadMore(false);
            }
            getMaintainRecordList();
            // After starting the reload, posts event -1132 with an empty payload for other
            // subscribers.
            EventBusUtils.post(-1132, "");
        }
    }

    @OnClick(R2.id.lin_input_clean)
    public void onViewClicked() {
        // Setting empty text fires afterTextChanged, which reloads the list and hides this button.
        etInput.setText("");
    }
}
