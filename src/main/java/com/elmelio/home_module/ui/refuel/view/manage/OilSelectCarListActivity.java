/*
 * Shows a searchable, paged list of vehicles, and opens `AddOilManageActivity4` for the chosen row
 * after a location permission check. The fields `mPage`, `mSize` and `isRefresh` are shared by
 * every request path. Each request sends `mPage`, and `setData` advances it once a page is shown.
 * `isRefresh` decides whether the result replaces or extends the list. `initEventAndData` must
 * find the views before `isStart` attaches listeners and builds the adapter. Results come back
 * through `showResult` under the tag "codeCarList".
 */
package com.elmelio.home_module.ui.refuel.view.manage;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.OnClick;

import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PermissionCodeUtils;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.refuel.adapter.OilSelectCarManageAdapter;
import com.elmelio.home_module.ui.refuel.presenter.IOilContract;
import com.elmelio.home_module.ui.refuel.presenter.OilPresenter;
import com.elmelio.network_library.model.manage.CarInfoBean;
import com.elmelio.network_library.request.ApiUrls;
import permission.PermissionUtils2;

import java.util.ArrayList;
import java.util.List;

public class OilSelectCarListActivity extends BaseMvpActivity<IOilContract.Presenter> implements IOilContract.View, TextWatcher {
    /**
     * Plain fields filled by `findViewById` in `initEventAndData`; every later method relies on
     * those lookups having run.
     */
    RecyclerView rvList;
    EditText etInput;
    ImageView imgClose;

    /**
     * Page number sent as "current", starting at 1; reset to 1 on each refresh or edit and
     * incremented by `setData`.
     */
    private int mPage = 1;
    /**
     * Page size sent as "rowCount", and also the threshold `setData` uses to decide whether more
     * pages remain.
     */
    private int mSize = 20;

    private OilSelectCarManageAdapter adapter;
    private View emptyView;
    /**
     * True while the next result should replace the list, false while it should be appended;
     * `showError` also reads it.
     */
    private boolean isRefresh = true;
    SwipeRefreshLayout mSwipeRefreshLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_oil_select_car_list;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        etInput = (EditText) findViewById(R.id.et_input);
        imgClose = (ImageView) findViewById(R.id.img_close);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
    }

    @Override
    protected void isStart() {
        etInput.addTextChangedListener(this);
        // The clear icon shows only while the field has focus and holds text.
        etInput.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                if (!TextUtils.isEmpty(etInput.getText())) {
                    imgClose.setVisibility(View.VISIBLE);
                }
            } else {
                imgClose.setVisibility(View.GONE);
            }
        });

        initAdapter();

        isRefresh = true;
        mPage = 1;
        // Load-more stays off until `showResult` receives a non-empty first page and turns it back
        // on.
        adapter.setEnableLoadMore(false);
        getData();
    }

    @Override
    protected IOilContract.Presenter initPresenter() {
        return new OilPresenter(this);
    }

    /**
     * 获取车辆列表
     */
    private void getData() {
        // Sends "onlyWithBasenfo" through `getVehList`, while `getDatas` leaves that flag out and
        // uses `getVehLists`. Whitespace-only input passes the `isEmpty` check, so "  " is sent as
        // keywords "".
        HttpParams params = new HttpParams(ApiUrls.VEH_LIST);
        if (!TextUtils.isEmpty(etInput.getText().toString())) {
            params.put("keywords", etInput.getText().toString().trim());
        }
        params.put("isShowNoTerminal", true);
        params.put("onlyWithBasenfo", true);
        params.put("current", mPage);
        params.put("rowCount", mSize);
        mPresenter.getVehList(params);
    }

    /**
     * 获取数据
     */
    private void getDatas() {
        HttpParams params = new HttpParams(ApiUrls.VEH_LIST);
        if (!TextUtils.isEmpty(etInput.getText().toString())) {
            params.put("keywords", etInput.getText().toString().trim());
        }
        params.put("isShowNoTerminal", true);
        params.put("current", mPage);
        params.put("rowCount", mSize);
        mPresenter.getVehLists(params);
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OilSelectCarManageAdapter();
        rvList.setAdapter(adapter);
        // After the double-click guard, navigation waits for the location permission callback.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if(NoDoubleClickUtils.isDoubleClick()){
                return;
            }
            PermissionUtils2.checkPermission(OilSelectCarListActivity.this, Permission2MessageUtils.LOCATION_TIPS, () -> {
                // Row 0 is the blank `CarInfoBean` that `showResult` prepends for role 10001 or
                // 10002. Only 10001 opens the screen with no bundle; a 10002-only user gets that
                // blank bean passed in.
                if (position == 0 && PermissionCodeUtils.checkRoleCode("10001")) {
                    readyGo(AddOilManageActivity4.class);
                } else {
                    CarInfoBean bean = (CarInfoBean) adapter.getData().get(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", bean);
                    readyGo(AddOilManageActivity4.class, bundle);
                }
                // The activity closes after either branch, and only once the permission callback
                // has run.
                finish();
            }, PermissionData.Group.LOCATION);
        });
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));
        // Inflated against the list's parent only for layout params, then set as the adapter's
        // empty view. Tapping it reloads page 1.
        emptyView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) rvList.getParent(), false);
        adapter.setEmptyView(emptyView);
        emptyView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                isRefresh = true;
                mPage = 1;
                adapter.setEnableLoadMore(false);
                refresh();
            }
        });
        // `mPage` is not touched here because `setData` has already advanced it past the last page
        // shown.
        adapter.setOnLoadMoreListener(() -> {
            isRefresh = false;
            loadMore();
        }, rvList);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            isRefresh = true;
            mPage = 1;
            adapter.setEnableLoadMore(false);
            refresh();
        });
    }

    /**
     * 加载数据
     */
    private void loadMore() {
        // Posts the request 100 ms later on the looper of the thread that creates the `Handler`.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                getData();
            }
        }, 100);
    }

    /**
     * 下拉刷新
     */
    private void refresh() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                adapter.setEnableLoadMore(false);
                getData();
            }
        }, 100);
    }

    /**
     * Advances `mPage` even when the page is empty. With `mSize` 20, a refresh of 19 vehicles plus
     * the placeholder gives 20 rows and calls `loadMoreComplete`, so another page is fetched. A
     * refresh with only 5 rows calls `loadMoreEnd(true)`, which hides the "no more" footer. An
     * appended page of 0 rows calls `loadMoreEnd(false)`.
     */
    private void setData(List list) {
        mPage++;
        final int size = list == null ? 0 : list.size();
        if (isRefresh) {
            adapter.setNewData(list);
        } else {
            if (size > 0) {
                adapter.addData(list);
            }
        }

        if (size < mSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit, including the one caused by clearing the field, restarts at page 1 and
        // requests at once without a delay. The null check covers any edit before `initAdapter`
        // has run.
        isRefresh = true;
        mPage = 1;
        if (adapter != null) {
            adapter.setEnableLoadMore(false);
        }
        getDatas();
        if (s.length() > 0) {
            imgClose.setVisibility(View.VISIBLE);
        } else {
            imgClose.setVisibility(View.GONE);
        }
    }

    @OnClick(R2.id.img_close)
    public void onViewClicked() {
        // Clearing the text fires `afterTextChanged`, which reloads page 1 and hides this icon.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            etInput.setText("");
        }
    }

    @Override
    public void showError(String msg) {
        // On a load-more failure the adapter shows its failed state. On a refresh failure the list
        // keeps its old rows.
        mSwipeRefreshLayout.setRefreshing(false);
        if (!isRefresh) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showResult(Object data, String tag) {
        // Only results with this tag are handled; any other tag is ignored.
        if ("codeCarList".equals(tag)) {
            List list = new ArrayList();
            List<CarInfoBean> temp = (List<CarInfoBean>) data;
            if (PermissionCodeUtils.checkRoleCode("10001") || PermissionCodeUtils.checkRoleCode("10002")) {
                if (temp == null) {
                    temp = new ArrayList<>();
                }
                // The blank bean always goes first for these roles, before any fetched rows, on
                // refresh and on append alike.
                list.add(new CarInfoBean());
            }
            if (isRefresh) {
                // An empty first page shows only the placeholder, or nothing at all. Load-more
                // stays disabled and `mPage` is not advanced here.
                if (temp == null || temp.size() == 0) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    adapter.setNewData(list);
                } else {
                    list.addAll(temp);
                    adapter.setEnableLoadMore(true);
                    setData(list);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            } else {
                // Appended pages go straight to `setData`; a null `temp` counts as size 0 there.
                setData(temp);
            }
        }
    }
}
