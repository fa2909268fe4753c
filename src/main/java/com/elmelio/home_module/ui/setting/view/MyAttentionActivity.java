/*
 * Shows a paged list of followed vehicles from ApiUrls.ATTENTION_LIST, filtered by the search box,
 * with pull-to-refresh, load-more and an empty/error view. Several paths start a fresh first-page
 * load: pull-to-refresh, tapping the empty view, the search button, any text edit and an EventBus
 * event with code -1119. Each one sets mPage to 1, sets isRefresh to true and turns off load-more
 * before fetching. Results arrive in showResult with type "4", and setData then either replaces or
 * appends rows and advances mPage. A tapped row opens "/contacts/deviceDetailActivity" with its
 * vbiId.
 */
package com.elmelio.home_module.ui.setting.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.CarListAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.setting.presenter.ISettingContract;
import com.elmelio.home_module.ui.setting.presenter.SettingPresenter;
import com.elmelio.network_library.model.manage.CarInfoBean;
import com.elmelio.network_library.request.ApiUrls;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyAttentionActivity extends BaseMvpActivity<ISettingContract.Presenter> implements ISettingContract.View, TextWatcher {
    @BindView(R2.id.et_input)
    EditText etInput;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.img_close)
    ImageView imgClose;
    private CarListAdapter adapter;
    private View emptView;
    /**
     * The page to request next: 1 for a fresh load, increased by setData after each page arrives.
     */
    private int mPage = 1;  //页码
    /**
     * Rows per page; a reply shorter than this ends load-more.
     */
    private int mSize = 20;//页面大小
    /**
     * True for a first-page load, which replaces the rows; false for load-more, which appends
     * them.
     */
    private boolean isRefresh = true;

    /**
     * Example with mSize 20: a refresh returning 20 rows replaces the data, moves mPage to 2 and
     * allows more. A following load-more returning 7 rows appends them, moves mPage to 3 and ends
     * loading, since 7 < 20. mPage also advances when zero rows arrive.
     */
    private void setData(List<CarInfoBean> arrays) {
        mPage++;
        int size = arrays == null ? 0 : arrays.size();
        if (isRefresh) {
            adapter.setNewData(arrays);
        } else if (size > 0) {
            adapter.addData(arrays);
        }
        if (size < mSize) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showResult(Object obj) {

    }

    @Override
    protected ISettingContract.Presenter initPresenter() {
        return new SettingPresenter();
    }

    /**
     * With no rows shown, the failure empty view appears; with rows already shown, only a failed
     * load-more is marked, and a failed refresh just stops the spinner.
     */
    @Override
    public void showError(String errorMsg) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (adapter.getData().size() <= 0) {
            adapter.setEmptyView(emptView);
            ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_failure));
            ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
            ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
        } else if (!isRefresh) {
            adapter.loadMoreFail();
        }
    }

    /**
     * Setup happens in isStart instead.
     */
    @Override
    protected void initEventAndData() {
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_attention;
    }

    @Override
    protected void isStart() {
        EventBusUtils.register(this);
        // This listener is attached before initAdapter runs, which is why afterTextChanged checks
        // adapter for null.
        etInput.addTextChangedListener(this);
        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The clear button shows only while the field has focus and holds text.
                if (b) {
                    if (!TextUtils.isEmpty(etInput.getText())) {
                        imgClose.setVisibility(View.VISIBLE);
                    }
                } else {
                    imgClose.setVisibility(View.GONE);
                }
            }
        });
        initAdapter();
        getData();
    }

    @Override
    protected
    void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * 刷新页面
     *
     * @param anyEventType
     */
    @Subscribe
    public void onRefresh(AnyEventType anyEventType) {
        // Other event codes are ignored.
        if (anyEventType.getEventCode() == -1119) {
            mPage = 1;
            isRefresh = true;
            adapter.setEnableLoadMore(false);
            getData();
        }
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CarListAdapter();
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                CarInfoBean bean = (CarInfoBean) adapter.getData().get(position);
                if (NoDoubleClickUtils.isNotDoubleClick()) {
                    Postcard postcard = ARouter.getInstance().build("/contacts/deviceDetailActivity");
                    postcard.withString("vbiId", bean.getVbiId());
                    postcard.navigation(MyAttentionActivity.this);
                }
            }
        });
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));
        // Inflated with the list's parent for layout params but not attached; setEmptyView
        // attaches it when needed, and showError and showResult fill in its texts.
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) rvList.getParent(), false);
        emptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    mPage = 1;
                    isRefresh = true;
                    adapter.setEnableLoadMore(false);
                    refresh();
                }
            }
        });
        adapter.setOnLoadMoreListener(new MyBaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Leaves mPage as setData last set it, so the next page is requested.
                isRefresh = false;
                loadMore();
            }
        }, rvList);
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

    private void getData() {
        HttpParams params = new HttpParams(ApiUrls.ATTENTION_LIST);
        params.put("keywords", etInput.getText().toString());
        params.put("isShowNoTerminal", true);
        params.put("current", mPage);
        params.put("rowCount", mSize);
        mPresenter.getAttentionList(params);
    }

    /**
     * Sends the same parameters as getData, but calls the presenter's getAttentionLists;
     * afterTextChanged uses this path.
     */
    private void getDatas() {
        HttpParams params = new HttpParams(ApiUrls.ATTENTION_LIST);
        params.put("keywords", etInput.getText().toString());
        params.put("isShowNoTerminal", true);
        params.put("current", mPage);
        params.put("rowCount", mSize);
        mPresenter.getAttentionLists(params);
    }

    /**
     * Calls getData 100 ms later through a Handler created on the calling thread; refresh below
     * does the same.
     */
    private void loadMore() {
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 100);
    }

    private void refresh() {
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 100);
    }

    @Override
    public void showResult(Object arrays, String type) {
        if ("4".equals(type)) {
            List<CarInfoBean> datas = (List<CarInfoBean>) arrays;
            // Takes the data path for any non-null load-more result, even an empty one, so setData
            // can end paging. A null result, or an empty refresh, clears the rows and shows the
            // no-data empty view.
            if (datas != null && (!isRefresh || datas.size() > 0)) {
                if (isRefresh) {
                    setData(datas);
                    // Load-more was turned off when the refresh started and comes back on only
                    // after the first page arrives.
                    adapter.setEnableLoadMore(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    setData(datas);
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

    @OnClick(R2.id.lin_search)
    void onSearch() {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            mPage = 1;
            isRefresh = true;
            adapter.setEnableLoadMore(false);
            getData();
        }
    }

    @OnClick(R2.id.img_close)
    public void onViewClicked() {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            etInput.setText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }


    /**
     * Every edit, including clearing the field, reloads the first page with the new keywords and
     * shows the clear button only while text remains.
     */
    @Override
    public void afterTextChanged(Editable s) {
        mPage = 1;
        isRefresh = true;
        if (null != adapter) {
            adapter.setEnableLoadMore(false);
        }
        getDatas();
        if (s.length() > 0) {
            imgClose.setVisibility(View.VISIBLE);
        } else {
            imgClose.setVisibility(View.GONE);
        }
    }
}
