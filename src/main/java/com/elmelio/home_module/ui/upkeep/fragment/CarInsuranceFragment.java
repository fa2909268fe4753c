/*
 * Shows a paged, searchable list of insurance records inside CarCheckActivity, fetched through the
 * presenter and drawn by CarInsuranceAdapter. getData and getDatas build each request from the
 * host's subsystem code, the search text and the counters mPage and mSize. Results come back
 * through showResult, keyed by URL path, where setData advances mPage and tells the adapter
 * whether more pages follow. Pull-to-refresh, the empty view, text edits and EventBus events reset
 * mPage to 1 and set isRefresh, while scrolling to the end clears isRefresh so the next page is
 * appended. The fragment registers with EventBus in isStart and unregisters in onDestroy.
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

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.AnyEventTypes;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PermissionCodeUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.upkeep.adapters.CarInsuranceAdapter;
import com.elmelio.home_module.ui.upkeep.presenter.IUpkeepContract;
import com.elmelio.home_module.ui.upkeep.presenter.UpkeepPresenter;
import com.elmelio.home_module.ui.upkeep.view.CarCheckActivity;
import com.elmelio.network_library.model.InsuranceListBean;
import com.elmelio.network_library.model.SubsystemBean;
import com.elmelio.network_library.request.ApiUrls;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class CarInsuranceFragment extends BaseFragment<IUpkeepContract.Presenter> implements IUpkeepContract.View, TextWatcher {

    @BindView(R2.id.et_input)
    EditText etInput;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.lin_input_clean)
    LinearLayout linInputClean;

    private CarInsuranceAdapter adapter;
    /**
     * Page number sent as "current". It is 1 for a fresh load, becomes 2 after a refreshed page,
     * and goes up by one after each appended page.
     */
    private int mPage = 1;
    /**
     * Rows asked for per page; a page shorter than this is taken as the last one.
     */
    private int mSize = 20;
    /**
     * True when the pending request replaces the list, false when it appends; showResult,
     * showError and setData all read it.
     */
    private boolean isRefresh = true;
    /**
     * Inflated once in initAdapter and reused for both the no-data and failure states; tapping it
     * reloads from page 1.
     */
    private View emptView;
    /**
     * Stays -1 unless the arguments carry "tag". Any other value adds onlyWithRemind to requests,
     * is passed to the adapter, and lets loads happen whatever the host's pager position.
     */
    private Integer tag = -1;

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_car_check_insurance;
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
        etInput.addTextChangedListener(this);


        // The adapter and emptView must exist before any request, because showResult and showError
        // use both.
        initAdapter();
        // 首次加载数据
        if (((CarCheckActivity) getActivity()).getPagerPosition() == 2 || tag != -1) {
            getData();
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
        mSwipeRefreshLayout.setRefreshing(false);
        // A failed append marks load-more as failed so the adapter can offer a retry.
        if (!isRefresh) {
            adapter.loadMoreFail();
        }
        // The failure texts replace the list only when no rows are shown; rows already loaded stay
        // visible.
        if (adapter.getData().size() <= 0) {
            adapter.setEmptyView(emptView);
            ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_failure));
            ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
            ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
        }
    }

    @Override
    public void showResult(Object obj, String urlPath) {

        // Only the "codeInsuranceList" path is handled. It first calls the host's
        // getMaintainCount.
        if ("codeInsuranceList".equals(urlPath)) {
            ((CarCheckActivity) getActivity()).getMaintainCount();
            List<InsuranceListBean> list = (List<InsuranceListBean>) obj;
            // A null list or an empty first page clears the adapter and shows emptView. An empty
            // later page falls through to setData, which ends load-more because 0 < mSize.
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
                    // Load-more is turned back on here because every refresh path turns it off
                    // before requesting.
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
    public void getData() {
        // Returns without requesting while no presenter is attached.
        if (mPresenter == null) {
            return;
        }
        HttpParams httpParams = new HttpParams(ApiUrls.INSURANCE_LIST);

        // systemCode is sent only when the host has a subsystem with a non-empty code.
        if (getActivity() != null && ((CarCheckActivity) getActivity()).getSubsystemBean() != null && !StringUtils.isEmpty(((CarCheckActivity) getActivity()).getSubsystemBean().getSubsystemCode())) {
            httpParams.put("systemCode", ((CarCheckActivity) getActivity()).getSubsystemBean().getSubsystemCode());
        }
        httpParams.put("isShowNoTerminal", true);
        if (etInput != null && etInput.getText() != null) {
            httpParams.put("keywords", etInput.getText().toString().trim());
        }
        httpParams.put("current", mPage);
        httpParams.put("rowCount", mSize);
        if (tag != -1)
            httpParams.put("onlyWithRemind", true);
        mPresenter.getInsuranceList(httpParams);
    }

    /**
     * Sends the same parameters as getData through getInsuranceLists; it is called from
     * afterTextChanged and assumes the activity and presenter are present.
     */
    public void getDatas() {
        SubsystemBean subsystemBean = ((CarCheckActivity) getActivity()).getSubsystemBean();
        HttpParams httpParams = new HttpParams(ApiUrls.INSURANCE_LIST);
        if (subsystemBean != null && !StringUtils.isEmpty(subsystemBean.getSubsystemCode())) {
            httpParams.put("systemCode", subsystemBean.getSubsystemCode());
        }
        httpParams.put("isShowNoTerminal", true);
        httpParams.put("keywords", StrUtil.getDefaultValue(etInput.getText()).trim());
        httpParams.put("current", mPage);
        httpParams.put("rowCount", mSize);
        if (tag != -1)
            httpParams.put("onlyWithRemind", true);
        mPresenter.getInsuranceLists(httpParams);
    }

    /**
     * Stores the value under "position"; initData reads only "tag", so a fragment made here keeps
     * tag at -1.
     */
    public static CarInsuranceFragment newInstance(int position) {
        CarInsuranceFragment fragment = new CarInsuranceFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    private void setData(List<InsuranceListBean> list) {
        // Example: a refresh returns 20 rows, so mPage becomes 2, the list is replaced, and 20 ==
        // mSize calls loadMoreComplete. The next load-more returns 7 rows, so mPage becomes 3, the
        // rows are appended, and 7 < 20 calls loadMoreEnd(false), which shows the end-of-data
        // footer.
        mPage = isRefresh ? 2 : mPage + 1;
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            adapter.setNewData(list);
        } else {
            if (size > 0) {
                adapter.addData(list);
            }
        }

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
        adapter = new CarInsuranceAdapter(tag);
        rvList.setAdapter(adapter);


        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                // Drops a tap that comes too soon after the last one.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                InsuranceListBean item = (InsuranceListBean) adapter.getData().get(position);
                // The item gets a role code and is then serialized to JSON for UrlPath, which
                // builds the detail URL opened by the web activity route.
                item.setRoleCode(PermissionCodeUtils.checkRoleCode("10002"));
                String url = UrlPath.getInstance().getInsuranceDetail(new Gson().toJson(item));
                Postcard postcard = ARouter.getInstance().build("/common/baseWebActivity");
                postcard.withString("toUrl", url);
                postcard.navigation(getActivity());
            }
        });

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(com.elmelio.base_library.R.color.base_color_main_color));
        // Inflated against rvList's parent without attaching it, so the adapter can take it as its
        // empty view.
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) rvList.getParent(), false);
        //任意失败点击事件
        emptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                mPage = 1;
                isRefresh = true;
                refresh();
            }
        });

        adapter.setOnLoadMoreListener(new MyBaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Keeps the mPage that setData left, so the request fetches the next page and
                // appends it.
                isRefresh = false;
                loadMore();
            }
        }, rvList);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                mPage = 1;
                // Load-more stays off until showResult turns it back on after the page-1 result.
                adapter.setEnableLoadMore(false);
                refresh();
            }
        });

    }

    private void loadMore() {
        // The Handler posts to the calling thread's looper, and the request runs 100 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 100);
    }

    private void refresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.setEnableLoadMore(false);
                getData();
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
        // Every edit, including the clear button emptying the field, reloads page 1 with the new
        // text at once. The clear button shows only while the text is not empty.
        mPage = 1;
        isRefresh = true;
        if (adapter != null) {
            adapter.setEnableLoadMore(false);
        }
        getDatas();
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

    /**
     * 收到刷新事件时重新加载列表
     *
     * @param type
     */
    @Subscribe()
    public void onType(AnyEventType type) {
        // @Subscribe() without a thread mode runs on the posting thread. Codes -1125 and -1144
        // both reload page 1, but only when the host's isShow2 is true or a tag is set.
        if (type.getEventCode() == -1125 && (((CarCheckActivity) getActivity()).isShow2() || tag != -1)) {
            mPage = 1;
            isRefresh = true;
            if (adapter != null) {
                adapter.setEnableLoadMore(false);
            }
            getData();
        }

        if (type.getEventCode() == -1144 && (((CarCheckActivity) getActivity()).isShow2() || tag != -1)) {
            mPage = 1;
            isRefresh = true;
            if (adapter != null) {
                adapter.setEnableLoadMore(false);
            }
            getData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onType(AnyEventTypes types) {

        if (types == null) {
            return;
        }
        // 刷新待办列表
        if (TextUtils.equals(types.getEventCode(), "REFRESH_TO_DO_LIST")) {
            // After the page-1 reload is requested, event -1132 is posted with empty content.
            mPage = 1;
            isRefresh = true;
            if (adapter != null) {
                adapter.setEnableLoadMore(false);
            }
            getData();
            EventBusUtils.post(-1132, "");
        }
    }

    @OnClick(R2.id.lin_input_clean)
    public void onViewClicked() {
        // Setting empty text fires afterTextChanged, which reloads the list and hides this button.
        etInput.setText("");
    }
}
