/*
 * A dialog that shows a paged, searchable list loaded from the endpoint in interfaceUrl and
 * returns a tapped item through a callback. onCreate sets up the window, views and listeners, then
 * calls refresh, which resets paging to page 1 and calls getData. A successful response passes
 * through showResult into loadData and setData, which replace or append the adapter data and
 * advance the page counter. Search, pull-to-refresh and the retry views all go through refresh,
 * while load-more clears isRefresh and calls getData directly so the next page is appended.
 * current, isRefresh and keyWords are the shared paging state, and isFinish, set by finish, makes
 * later responses leave the views alone.
 */
package com.elmelio.common_library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;

import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.CommonSearchView;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.dialog.adapters.CommonSelectItemAdapter;
import com.elmelio.common_library.widgets.dialog.interfaces.CommonSelectItemDialogCallBack;
import com.elmelio.common_library.widgets.interfaces.CommonSearchViewInterface;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.manage.CarInfoBean;
import com.elmelio.network_library.response.Response;

import java.util.List;

/**
 * T is the element type handed to CommonSelectItemAdapter; the item click path itself only reacts
 * to CarInfoBean items.
 */
public class CommonSelectItemDialog<T> extends Dialog {
    private Context context;
    /**
     * Only finish sets this, and both response callbacks in getData check it, so after finish no
     * toast, error view or list update happens.
     */
    private boolean isFinish;//是否关闭页面

    private String interfaceUrl;//接口地址
    private String hintText;//搜索文本
    /**
     * Latest search text. getData keeps a copy per request, so a response for an older search term
     * is dropped.
     */
    protected String keyWords;//搜索内容
    private RecyclerView recyclerView;
    private ImageView loadingImageView;
    private LinearLayout loadLinearLayout;
    private MySwipeRefreshLayout mySwipeRefreshLayout;
    private Animation operatingAnim;
    private CommonSearchView commonSearchView;

    private CommonSelectItemAdapter<T> commonSelectItemAdapter;
    /**
     * Next page number to request, starting at 1; setData adds one after each delivered page.
     */
    protected int current = 1;
    /**
     * Page size sent to the server; a page shorter than this ends load-more.
     */
    protected int rowCount = 20;
    /**
     * True while the pending request replaces the list from page 1, false while it appends a
     * load-more page.
     */
    protected boolean isRefresh = true;
    private View errorView;
    private View emptyView;

    private ApiService service = ApiClient.getInstance().getApiService();

    private CommonSelectItemDialogCallBack commonSelectItemDialogCallBack;

    public CommonSelectItemDialog(Context context, String interfaceUrl, String hintText,
                                  CommonSelectItemDialogCallBack commonSelectItemDialogCallBack) {
        super(context, R.style.common_dialogstyle);
        this.context = context;
        this.interfaceUrl = interfaceUrl;
        this.hintText = hintText;
        this.commonSelectItemDialogCallBack = commonSelectItemDialogCallBack;
    }

    /***
     * 手动关闭下拉刷新
     */
    private void closeSwipeRefreshLayout() {
        if (mySwipeRefreshLayout != null) {
            mySwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 加载失败时,点击重试
     */
    private void errorViewOnClick() {
        // Retry shows the spinner layout again and reloads from page 1 with the current keywords.
        showLinearLayout(true);
        refresh(true);
    }

    private void initEvent() {
        //查询
        commonSearchView.setSearchViewInterface(new CommonSearchViewInterface() {
            @Override
            public void getText(String key) {
                // The keyword is stored before refresh so that getData sends the new term.
                keyWords = key;
                refresh(true);
            }

            @Override
            public void getShowMode(boolean isShow) {

            }
        });

        //下拉刷新
        mySwipeRefreshLayout.setOnRefreshListener(() -> refresh(true));

        //加载更多
        commonSelectItemAdapter.setOnLoadMoreListener(() -> {
            // current already points at the next page after setData, so getData is called without
            // refresh; clearing isRefresh makes loadData and setData append instead of replace.
            isRefresh = false;
            getData(true);
        }, recyclerView);

        //选中回调
        commonSelectItemAdapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                Object model = commonSelectItemAdapter.getItem(position);
                // Items that are not CarInfoBean are ignored, and the double-click check drops
                // quick repeat taps.
                if (model instanceof CarInfoBean && NoDoubleClickUtils.isNotDoubleClick()) {
                    commonSelectItemAdapter.notifyItem((T) model);
                    // The dialog closes only when a callback is set; after finish has cleared it,
                    // a tap updates the adapter but leaves the dialog open.
                    if (commonSelectItemDialogCallBack != null) {
                        commonSelectItemDialogCallBack.selectOnItemCallBack(model);
                        dismiss();
                    }
                }
            }
        });

        // The empty view and the error view both run the same retry.
        emptyView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                errorViewOnClick();
            }
        });

        errorView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                errorViewOnClick();
            }
        });

        findViewById(R.id.confirmTextView).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
            }
        });

        findViewById(R.id.cancelTextView).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }

    private void initView() {
        loadLinearLayout = findViewById(R.id.loadLinearLayout);
        loadingImageView = findViewById(R.id.loadingImageView);

        // A linear interpolator keeps the loading spin at constant speed.
        operatingAnim = AnimationUtils.loadAnimation(context, R.anim.base_anim_rotate_dialog);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);

        commonSearchView = findViewById(R.id.commonSearchView);
        commonSearchView.setHintText(StrUtil.getDefaultValue(hintText));
        commonSearchView.setAutoSearch(true);

        mySwipeRefreshLayout = findViewById(R.id.mySwipeRefreshLayout);
        mySwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.base_color_main_color));

        // The spinner starts here because the first load in onCreate goes through refresh, which
        // does not call showLinearLayout.
        loadingImageView.startAnimation(operatingAnim);

        recyclerView = findViewById(R.id.recyclerView);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // 修改动画的时间
        if (itemAnimator != null) {
            // A zero change duration makes item change updates, such as notifyItem, redraw at
            // once.
            itemAnimator.setChangeDuration(0);
        }

        commonSelectItemAdapter = new CommonSelectItemAdapter();
        recyclerView.setAdapter(commonSelectItemAdapter);
        // Both state views are inflated against the list's parent for layout params only; they are
        // handed to the adapter later through setEmptyView.
        emptyView = createEmptyView((ViewGroup) recyclerView.getParent());
        errorView = createErrorView((ViewGroup) recyclerView.getParent());
    }

    private void initWindow() {
        Window dialogWindow = getWindow();
        // Without a window the dialog keeps its default size and position.
        if (dialogWindow == null) {
            return;
        }

        dialogWindow.setGravity(Gravity.CENTER);
        // Full screen width, height wrapping the content, centered.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /***
     * 根据接口是否请求数据,初始化进度布局
     * @param boo   true 加载进度布局
     *              false 关闭进度布局
     */
    private void showLinearLayout(boolean boo) {
        // Loading hides the list as INVISIBLE, keeping its space. Hiding acts only while the
        // loading layout is visible, so repeated calls do not touch the list or animation again.
        if (boo) {
            loadLinearLayout.setVisibility(View.VISIBLE);
            mySwipeRefreshLayout.setVisibility(View.INVISIBLE);
            loadingImageView.startAnimation(operatingAnim);
        } else {
            if (loadLinearLayout.getVisibility() == View.VISIBLE) {
                loadLinearLayout.setVisibility(View.GONE);
                loadingImageView.clearAnimation();
                mySwipeRefreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showResult(Object object, String resultUrl) {
        // The only caller passes interfaceUrl, so in this class the check always matches.
        if (TextUtils.equals(resultUrl, interfaceUrl)) {
            showLinearLayout(false);
            // The response body is treated as a raw List for the adapter.
            loadData((List) object);
        }
    }

    /**
     * 个性化emptyView   以下两个方法       可以根据项目需求重写
     * 搜索结果 查询为空的状态页
     *
     * @param parentView recycleView 的 父布局
     * @return emptyView
     */
    protected View createEmptyView(ViewGroup parentView) {
        // Override hook; the view is inflated with attachToRoot false and shown by the adapter.
        View emptyView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, parentView, false);
        ((TextView) emptyView.findViewById(R.id.tv_info)).setText(context.getString(R.string.base_emptview_msg));
        ((TextView) emptyView.findViewById(R.id.tv_content)).setText(context.getString(R.string.base_emptview_msgs));
        ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
        return emptyView;
    }

    /**
     * 搜索结果 查询失败的状态页
     *
     * @param parentView recycleView 的 父布局
     * @return errorView
     */
    protected View createErrorView(ViewGroup parentView) {
        View emptyView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, parentView, false);
        // The error page differs from the empty page only by the visible tv_refresh view and the
        // failure text.
        emptyView.findViewById(R.id.tv_refresh).setVisibility(View.VISIBLE);
        ((TextView) emptyView.findViewById(R.id.tv_info)).setText(context.getString(R.string.base_emptview_failure));
        ((TextView) emptyView.findViewById(R.id.tv_content)).setText(context.getString(R.string.base_emptview_msgs));
        ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
        return emptyView;
    }

    /***
     * 加类移除接口   释放接口监听者  避免内部泄露
     */
    public void finish() {
        // Sets the flag checked by the response callbacks, drops the callback so item taps no
        // longer report or dismiss, and stops the spinner.
        isFinish = true;
        commonSelectItemDialogCallBack = null;
        //关闭的时候,取消动画
        loadingImageView.clearAnimation();
        if (operatingAnim != null) {
            operatingAnim.cancel();
        }
    }

    /**
     * 网络请求
     *
     * @param isShow
     */
    protected void getData(final boolean isShow) {
        HttpParams params = new HttpParams(interfaceUrl);
        // The keyword at request time is kept so onSuccess can tell whether the user searched
        // again while it was in flight.
        final String requestKeyWords = keyWords;
        // A null or empty keyword leaves keywords out of the request.
        if (!TextUtils.isEmpty(keyWords)) {
            params.put("keywords", keyWords);
        }
        params.put("isShowNoTerminal", true);
        params.put("current", current);
        params.put("rowCount", rowCount);

        // The parameter map is encoded with ECodeUtils.encryptionCode and posted to interfaceUrl;
        // the reply is read as a list of CarInfoBean.
        ApiClient.subscribeWithDialog(service.postCarInfoList2(interfaceUrl, ECodeUtils.encryptionCode(params.getMap())), null, new ResponseObserver<Response<List<CarInfoBean>>>() {
            @Override
            public void onError(ApiException e) {
                // After finish, errors are swallowed without a toast or view change.
                if (!isFinish) {
                    ToastUtils.show(e.getDisplayMessage());
                    showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<CarInfoBean>> bean) {
                // A late reply for a replaced keyword is dropped, so the list always matches the
                // latest search.
                if (!isFinish && TextUtils.equals(requestKeyWords, keyWords)) {
                    showResult(bean.module, interfaceUrl);
                }
            }
        });
    }

    protected void loadData(final List _list) {
        // Any delivered result ends the pull-to-refresh spinner first.
        closeSwipeRefreshLayout();

        // A null list clears the adapter and shows the empty view even during load-more. An empty
        // list does so only on refresh; on load-more it reaches setData, appends nothing, and ends
        // load-more because 0 is less than rowCount.
        if (_list == null || (isRefresh && _list.size() <= 0)) {
            commonSelectItemAdapter.setNewData(null);
            loadEmptyView();
            return;
        }
        if (isRefresh) {
            // Load-more was turned off by refresh and is turned back on only once page 1 has data.
            commonSelectItemAdapter.setEnableLoadMore(true);
        }
        setData(_list);
    }

    /**
     * 加载空布局
     */
    protected void loadEmptyView() {
        // Both null checks cover calls made before initView has created the adapter and views.
        if (emptyView != null && commonSelectItemAdapter != null) {
            commonSelectItemAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * 加载错误页面
     */
    protected void loadErrorView() {
        if (errorView != null && commonSelectItemAdapter != null) {
            commonSelectItemAdapter.setEmptyView(errorView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the layout must exist before initView looks up views, initEvent needs
        // the adapter and views from initView, and refresh needs the adapter.
        setContentView(R.layout.common_dialog_select_item);

        //点击外面，会关闭对话框
        setCanceledOnTouchOutside(true);
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());

        initWindow();
        initView();
        initEvent();
        refresh(true);
    }

    /**
     * 刷新数据
     */
    protected void refresh(final boolean isShow) {
        // recyclerView is null before initView, so only the scroll is skipped then; the adapter
        // call below still needs initView to have run.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        current = 1;
        isRefresh = true;
        // Load-more stays off until loadData re-enables it, so a short first page cannot trigger a
        // second request.
        commonSelectItemAdapter.setEnableLoadMore(false);  //防止在不满一屏的时候执行上拉加载更多
        getData(isShow);
    }

    protected void setData(List _list) {
        // Example with rowCount 20: page 1 returns 20 items, current becomes 2; load-more returns
        // 20, current 3; the next returns 7, so current becomes 4 and load-more ends.
        if (isRefresh) {
            current = 1;
        }
        current++;

        int length = CollectionUtils.size(_list);
        if (isRefresh) {
            commonSelectItemAdapter.setNewData(_list);
        } else {
            if (length > 0) {
                commonSelectItemAdapter.addData(_list);
            }
        }

        // Fewer than rowCount items means no further page; a full page leaves load-more open for
        // the next request.
        if (length < rowCount) {
            commonSelectItemAdapter.loadMoreEnd(isRefresh);
        } else {
            commonSelectItemAdapter.loadMoreComplete();
        }
        MLog.e("Test", "当前的页码：" + current);
    }

    /**
     * The error page replaces the list only when the adapter holds no data, so a failed load-more
     * keeps the items already shown and just closes the load-more state.
     */
    public void showError(final String msgForCodeError) {
        if (mySwipeRefreshLayout != null) {
            mySwipeRefreshLayout.setRefreshing(false);
        }
        if (commonSelectItemAdapter != null) {
            showLinearLayout(false);
            if (CollectionUtils.isEmpty(commonSelectItemAdapter.getData())) {
                loadErrorView();
            }
            if (!isRefresh) {
                commonSelectItemAdapter.loadMoreComplete();
            }
        }
    }
}
