/*
 * Shows a dialog for picking one of the user's bound vehicles, with a list of past choices above a
 * paged, searchable list. onCreate builds the views and wires the listeners, then sends one
 * history request and a first-page search. New search text and taps on a placeholder restart from
 * page one through refresh, while scrolling to the end asks for the next page. Each search reply
 * goes from getData through showResult and loadData to setData, which share current and isRefresh
 * to decide whether to replace or append rows and whether more pages remain. Picking a row in
 * either list passes its bean to the registered callback and closes the dialog.
 */
package com.elmelio.common_library.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.widgets.CommonSearchView;
import com.elmelio.common_library.widgets.dialog.adapters.HistoryAdapter;
import com.elmelio.common_library.widgets.dialog.adapters.SearchAdapter;
import com.elmelio.common_library.widgets.dialog.interfaces.SelectCarDialogCallBack;
import com.elmelio.common_library.widgets.interfaces.CommonSearchViewInterface;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.home.taskOrder.GetUserBindVehBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCarDialog extends Dialog {

    private String TAG = SelectCarDialog.class.getSimpleName();
    /**
     * Must be an Activity, because the response callbacks and showError cast it to check
     * isFinishing before they touch any views.
     */
    private Context context;
    private View emptyView;
    private View errorView;
    private LinearLayout loadLinearLayout;
    private ImageView loadingImageView;
    private Animation operatingAnim;
    /**
     * Assigned in onCreate after initEvent and before the first requests; getData and
     * getHistoryList both call through it, so no request can start before that point.
     */
    private ApiService service;

    /**
     * Page number sent with the next search request; setData resets it to 1 on a refresh and then
     * advances it, so after the first page loads it holds 2.
     */
    protected int current = 1;
    /**
     * Page size sent to the server; a reply shorter than this is taken as the last page.
     */
    protected int rowCount = 20;
    /**
     * True when the next reply should replace the list, false when it should be appended as a
     * further page.
     */
    protected boolean isRefresh = true;
    private RecyclerView carRecyclerView;
    private CommonSearchView commonSearchView;
    /**
     * Latest search text; when it is null or empty, no license filter is sent.
     */
    protected String keyWords;

    private SearchAdapter searchAdapter;
    private HistoryAdapter historyAdapter;
    /**
     * Vehicle id that the search list marks as chosen; a pick in either list updates it.
     */
    private String selectId;
    private SelectCarDialogCallBack selectCarDialogCallBack;
    private RecyclerView historyRecyclerView;
    private LinearLayoutCompat historyLinearLayoutCompat;
    private TextView emptyHistoryTextView;

    public SelectCarDialog(Context context) {
        this(context, null);
    }

    public SelectCarDialog(Context context, String selectId) {
        super(context, R.style.common_dialogstyle);
        this.context = context;
        this.selectId = selectId;
    }

    /**
     * Looks up the views and attaches both adapters. It also builds emptyView and errorView, which
     * initEvent then gives click listeners, so this method has to run first.
     */
    private void findView() {
        historyLinearLayoutCompat = (LinearLayoutCompat) findViewById(R.id.historyLinearLayoutCompat);
        historyRecyclerView = (RecyclerView) findViewById(R.id.historyRecyclerView);
        emptyHistoryTextView = (TextView) findViewById(R.id.emptyHistoryTextView);
        commonSearchView = (CommonSearchView) findViewById(R.id.commonSearchView);
        carRecyclerView = (RecyclerView) findViewById(R.id.carRecyclerView);
        loadLinearLayout = (LinearLayout) findViewById(R.id.loadLinearLayout);
        loadingImageView = (ImageView) findViewById(R.id.loadingImageView);
        // Rotation for the loading spinner; the linear interpolator keeps the spin at a steady
        // speed.
        operatingAnim = AnimationUtils.loadAnimation(context, R.anim.base_anim_rotate_dialog);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        historyAdapter = new HistoryAdapter();
        historyRecyclerView.setAdapter(historyAdapter);
        searchAdapter = new SearchAdapter(selectId);
        carRecyclerView.setAdapter(searchAdapter);
        // Both placeholders are inflated against the list's parent only for layout params and are
        // not attached; the adapter shows them later as its empty view.
        createEmptyView((ViewGroup) carRecyclerView.getParent());
        createErrorView((ViewGroup) carRecyclerView.getParent());
    }

    /**
     * Requests page current of the vehicle list for keyWords. With showLoadView true, as on a
     * fresh search, the list is hidden behind the spinning loader. With false, as on load-more,
     * the loader is hidden and the list stays visible, so its rows keep showing while the next
     * page loads.
     */
    private void getData(final boolean showLoadView) {
        if (showLoadView) {
            if (carRecyclerView.getVisibility() != View.GONE)
                carRecyclerView.setVisibility(View.GONE);
            if (loadLinearLayout.getVisibility() != View.VISIBLE)
                loadLinearLayout.setVisibility(View.VISIBLE);
            if (loadLinearLayout.getVisibility() == View.VISIBLE && null != operatingAnim) {
                loadingImageView.startAnimation(operatingAnim);
            }
        } else {
            if (loadLinearLayout.getVisibility() == View.VISIBLE)
                loadLinearLayout.setVisibility(View.INVISIBLE);

            if (carRecyclerView.getVisibility() != View.VISIBLE)
                carRecyclerView.setVisibility(View.VISIBLE);
        }

        Map<String, Object> map = new HashMap<>();
        // The text is captured here so that the success callback can tell whether the user has
        // typed something else in the meantime.
        final String requestKeyWords = keyWords;
        if (!TextUtils.isEmpty(keyWords))
            map.put("license", keyWords);
        map.put("current", current);
        map.put("rowCount", rowCount);

        // The parameters are merged into the HttpParams map, encoded by ECodeUtils.encryptionCode,
        // and passed to the service call together with the URL.
        HttpParams httpParams = new HttpParams(ApiUrls.USER_BIND_VEH_LIST);
        httpParams.getMap().putAll(map);
        ApiClient.subscribe2(
                service.fetchUserBindVehicles(
                        ApiUrls.USER_BIND_VEH_LIST,
                        ECodeUtils.encryptionCode(httpParams.getMap())
                ),
                new BaseResponseObserver<Response<List<GetUserBindVehBean>>>() {
                    // Both failure paths go to showError, which shows errorView when the list is
                    // empty and otherwise marks load-more as failed.
                    @Override
                    public void onError(ApiException e) {
                        showError();
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        showError();
                    }

                    @Override
                    public void onSuccess(Response<List<GetUserBindVehBean>> response) {
                        // Results that arrive after the Activity is finishing, or for search text
                        // that has changed since, are dropped, so no views are touched.
                        if (null == context || ((Activity) context).isFinishing() || !TextUtils.equals(requestKeyWords, keyWords)) {
                            return;
                        }
                        List<GetUserBindVehBean> module = response.module;
                        showResult(module);
                    }
                });
    }

    /**
     * Fetches the past choices once, on creation. A reply fills the history section, and shows
     * emptyHistoryTextView in place of the list when it has no items. A failed request only shows
     * a toast.
     */
    private void getHistoryList() {
        HttpParams httpParams = new HttpParams(ApiUrls.HISTORY_BIND_VEH_LIST);
        ApiClient.subscribe2(
                service.postUserBindVehList(
                        ApiUrls.HISTORY_BIND_VEH_LIST,
                        ECodeUtils.encryptionCode(httpParams.getMap())
                ),
                new BaseResponseObserver<Response<List<GetUserBindVehBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (null == context || ((Activity) context).isFinishing()) {
                            return;
                        }
                        ToastUtils.show(e.getDisplayMessage());
                    }


                    @Override
                    public void onSuccess(Response<List<GetUserBindVehBean>> response) {
                        if (null == context || ((Activity) context).isFinishing()) {
                            return;
                        }
                        List<GetUserBindVehBean> module = response.module;
                        // The section is made visible in both branches so that the empty message
                        // can appear too.
                        historyLinearLayoutCompat.setVisibility(View.VISIBLE);
                        if (CollectionUtils.isNotEmpty(module)) {
                            historyRecyclerView.setVisibility(View.VISIBLE);
                            emptyHistoryTextView.setVisibility(View.GONE);
                            historyAdapter.setNewData(module);
                        } else {
                            historyRecyclerView.setVisibility(View.GONE);
                            emptyHistoryTextView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void initEvent() {
        commonSearchView.setSearchViewInterface(new CommonSearchViewInterface() {
            @Override
            public void getText(String interfaceKeyWords) {
                // Each new search text restarts paging from page one and shows the loader.
                keyWords = interfaceKeyWords;
                refresh();
            }

            @Override
            public void getShowMode(boolean isShowMode) {

            }
        });
        // A history pick also marks the same vehicle in the search list, reports the bean to the
        // callback if one is set, and closes the dialog.
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetUserBindVehBean getUserBindVehBean = historyAdapter.getItem(position);
            selectId = getUserBindVehBean.getVehId();
            if (searchAdapter != null) {
                searchAdapter.setSelectId(selectId);
            }
            if (selectCarDialogCallBack != null) {
                selectCarDialogCallBack.getResult(getUserBindVehBean);
            }
            dismiss();
        });
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetUserBindVehBean getUserBindVehBean = searchAdapter.getItem(position);
            selectId = getUserBindVehBean.getVehId();
            searchAdapter.setSelectId(selectId);
            if (selectCarDialogCallBack != null) {
                selectCarDialogCallBack.getResult(getUserBindVehBean);
            }
            dismiss();
        });
        // At the end of the list the next page is appended without the full loader; current
        // already points at that page because setData advanced it.
        searchAdapter.setOnLoadMoreListener(() -> {
            isRefresh = false;
            getData(false);
        }, carRecyclerView);

        findViewById(R.id.closeFilletRelativeLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        // Tapping either placeholder retries from page one.
        errorView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                refresh();
            }
        });
        emptyView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                refresh();
            }
        });
    }

    /**
     * Centers the window at full width and content height; it is called from onCreate after
     * setContentView.
     */
    private void initWindow() {
        Window window = getWindow();
        if (window == null) return;
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Resets to page one and asks for a replacing load with the loader shown. It runs on creation,
     * on new search text and on placeholder taps.
     */
    private void refresh() {
        current = 1;
        isRefresh = true;
        getData(true);
    }

    /**
     * Does nothing once the Activity is finishing. Otherwise it stops the loader and shows the
     * list again, then shows errorView if the list holds no rows, or marks load-more as failed so
     * the rows already loaded stay.
     */
    private void showError() {
        if (null == context || ((Activity) context).isFinishing()) {
            return;
        }
        if (loadLinearLayout.getVisibility() == View.VISIBLE) {
            loadingImageView.clearAnimation();
            loadLinearLayout.setVisibility(View.INVISIBLE);
        }
        if (carRecyclerView.getVisibility() != View.VISIBLE)
            carRecyclerView.setVisibility(View.VISIBLE);
        if (null != searchAdapter && CollectionUtils.isEmpty(searchAdapter.getData())) {
            searchAdapter.setEmptyView(errorView);
        } else if (null != searchAdapter) {
            searchAdapter.loadMoreFail();
        }
    }

    /**
     * Runs only for a reply that is still current; it stops the loader and reveals the list before
     * loadData chooses between rows and the empty view.
     */
    private void showResult(List<GetUserBindVehBean> module) {
        if (loadLinearLayout.getVisibility() == View.VISIBLE) {
            loadingImageView.clearAnimation();
            loadLinearLayout.setVisibility(View.INVISIBLE);
        }
        if (carRecyclerView.getVisibility() != View.VISIBLE)
            carRecyclerView.setVisibility(View.VISIBLE);
        loadData(module);
    }

    protected View createEmptyView(ViewGroup parentView) {
        emptyView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, parentView, false);
        TextView tv = emptyView.findViewById(R.id.tv_info);
        tv.setText(StringUtils.getString(R.string.base_emptview_msg));
        TextView tv_content = emptyView.findViewById(R.id.tv_content);
        tv_content.setText(StringUtils.getString(R.string.base_emptview_msgs));
        ImageView img = emptyView.findViewById(R.id.iv_empty);
        img.setImageResource(R.mipmap.base_empty_failure_ico2);
        return emptyView;
    }

    /**
     * Uses the same layout as the empty view, but shows the tv_refresh text and a failure message.
     */
    protected View createErrorView(ViewGroup parentView) {
        errorView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, parentView, false);
        errorView.findViewById(R.id.tv_refresh).setVisibility(View.VISIBLE);
        TextView tv = errorView.findViewById(R.id.tv_info);
        tv.setText(StringUtils.getString(R.string.base_emptview_failure));
        TextView tv_content = errorView.findViewById(R.id.tv_content);
        tv_content.setText(StringUtils.getString(R.string.base_emptview_msgs));
        ImageView img = errorView.findViewById(R.id.iv_empty);
        img.setImageResource(R.mipmap.base_empty_failure_ico2);
        return errorView;
    }

    /**
     * Routes a reply. A null list, or an empty one on a refresh, clears the list and shows
     * emptyView. A refresh with rows turns load-more back on. An empty list on a later page goes
     * on to setData, which ends paging.
     */
    protected void loadData(List list) {
        if (list == null || (isRefresh && list.size() <= 0)) {
            searchAdapter.setNewData(null);
            loadEmptyView();
            return;
        } else {
            if (isRefresh) {
                searchAdapter.setEnableLoadMore(true);
            }
        }
        setData(list);
    }

    protected void loadEmptyView() {
        if (null != emptyView && null != searchAdapter) {
            searchAdapter.setEmptyView(emptyView);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_select_car);
        initWindow();
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        findView();
        initEvent();
        service = ApiClient.getInstance().getApiService();
        getHistoryList();
        refresh();
    }

    /**
     * Example with rowCount 20: a refresh that returns 20 rows sets current to 2, replaces the
     * list and calls loadMoreComplete. A following page of 7 rows is appended, current becomes 3,
     * and loadMoreEnd(false) ends paging.
     */
    protected void setData(List list) {
        if (this.isRefresh) current = 1;
        current++;
        int size = CollectionUtils.size(list);
        if (this.isRefresh) {
            searchAdapter.setNewData(list);
        } else {
            if (size > 0) {
                searchAdapter.addData(list);
            }
        }

        if (size < rowCount) {
            //第一页如果不够一页就不显示没有更多数据布局
            searchAdapter.loadMoreEnd(isRefresh);
        } else {
            searchAdapter.loadMoreComplete();
        }
        MLog.e("Test", "当前的页码：" + current);
    }

    /**
     * Receives the chosen bean from either list; if it is left unset, a pick only closes the
     * dialog.
     */
    public void setSelectCarDialogCallBack(SelectCarDialogCallBack selectCarDialogCallBack) {
        this.selectCarDialogCallBack = selectCarDialogCallBack;
    }
}
