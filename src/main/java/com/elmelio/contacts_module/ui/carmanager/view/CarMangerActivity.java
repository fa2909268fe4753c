/*
 * Lists cars page by page from the VEH_LIST request, filtered by the search text. Each restart of
 * the list sets mPage to 1 and calls getList; this covers typing, clearing, swipe refresh and the
 * add or edit events. A load-more request calls getList with the current mPage. showResult
 * replaces the rows for page 1 and appends them otherwise, then advances mPage and tells the
 * adapter whether more pages remain. Tapping a row opens the detail route with the car's id and
 * its JSON.
 */
package com.elmelio.contacts_module.ui.carmanager.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.CarListAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;
import com.elmelio.contacts_module.ui.carmanager.presenter.IManageContract;
import com.elmelio.contacts_module.ui.carmanager.presenter.ManagePresenter;
import com.elmelio.network_library.model.manage.CarInfoBean;
import com.elmelio.network_library.request.ApiUrls;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车辆管理: the project's cars page by page, searched by number or plate as it is typed; a car
 * opens its detail, and the add button (unless showAdd is "0") the new-car form. The list reloads
 * when a car is added (-1112) or edited (-1114).
 */
public class CarMangerActivity extends BaseMvpActivity<IManageContract.Presenter> implements IManageContract.View {

    @BindView(R2.id.et_input)
    EditText etInput;
    @BindView(R2.id.img_close)
    ImageView imgClose;
    @BindView(R2.id.tv_add)
    TextView tvAdd;
    @BindView(R2.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;

    @Autowired
    String showAdd;

    private CarListAdapter adapter;
    /**
     * The page to ask for next; a new query starts again from 1.
     */
    private int mPage = 1;
    /**
     * Rows per page, and also the size below which a page counts as the last.
     */
    private int mSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.contacts_activity_car_manager;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected IManageContract.Presenter initPresenter() {
        return new ManagePresenter();
    }

    @Override
    protected void initEventAndData() {
        // showAdd stays null until this call, so the visibility check has to follow it; any value
        // except "0", null included, shows the button.
        ARouter.getInstance().inject(this);
        // Paired with the unregister in onDestroy, so events arrive only while the screen exists.
        EventBusUtils.register(this);
        tvAdd.setVisibility("0".equals(showAdd) ? View.GONE : View.VISIBLE);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing, restarts at page 1 and sends a request; the
                // close icon shows only while there is text.
                imgClose.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                mPage = 1;
                getList();
            }
        });
    }

    @Override
    protected void isStart() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CarListAdapter();
        rvList.setAdapter(adapter);
        // Passes the row both as its id, for the detail request, and as JSON, so the detail screen
        // can show it at once.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                CarInfoBean bean = (CarInfoBean) adapter1.getData().get(position);
                Postcard postcard = ARouter.getInstance().build("/contacts/carDetailActivity");
                postcard.withString("vbiId", bean.getVbiId());
                postcard.withString("bean2Json", new Gson().toJson(bean));
                postcard.navigation(this);
            }
        });
        // Asks for mPage, which showResult has already moved one past the last page loaded.
        adapter.setOnLoadMoreListener(new MyBaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList();
            }
        }, rvList);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mPage = 1;
            getList();
        });
        // First page on start, since mPage is still 1.
        getList();
    }

    /**
     * Asks for page mPage; a request still running is cancelled by the next one.
     */
    private void getList() {
        HttpParams params = new HttpParams(ApiUrls.VEH_LIST);
        params.put("keyWord", etInput.getText().toString().trim());
        params.put("current", mPage);
        params.put("rowCount", mSize);
        // The last argument is true only for page 1.
        mPresenter.getVehList(params, ApiUrls.VEH_LIST, mPage == 1);
    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showResult(Object data, String code) {
        if (ApiUrls.VEH_LIST.equals(code)) {
            // A null answer counts as an empty page.
            List<CarInfoBean> list = data == null ? new ArrayList<>() : (List<CarInfoBean>) data;
            mSwipeRefreshLayout.setRefreshing(false);
            // Page 1 replaces the rows so a new search or refresh drops the old ones; later pages
            // are appended.
            if (mPage == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            mPage++;
            // A short page ends loading more.
            if (list.size() < mSize) {
                adapter.loadMoreEnd(mPage == 2);
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError(String error) {
        // On failure the spinner stops and load-more is marked failed. mPage does not advance, so
        // a retry asks for the same page.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.loadMoreFail();
    }

    @OnClick(R2.id.img_close)
    void onClear() {
        // The text watcher sees this change, resets to page 1 and reloads.
        etInput.setText("");
    }

    @OnClick(R2.id.tv_add)
    void onAdd() {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            readyGo(AddCarActivity.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType event) {
        // Either event restarts the list from page 1 and keeps the current search text.
        if (event.getEventCode() == -1112 || event.getEventCode() == -1114) {
            mPage = 1;
            getList();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the base teardown runs, so no event is delivered during or after it.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }
}
