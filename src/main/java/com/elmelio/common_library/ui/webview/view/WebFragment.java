/*
 * Shows one hybrid web page inside a fragment and builds its HybridHelper at most once.
 * newInstance puts the url and two flags in the arguments, and initData reads them back under the
 * same keys. doBusiness hides the toolbar and loads right away when createLoadData is set;
 * otherwise onResume does the first load once the web view is bound. isLoadData decides whether a
 * load may still happen, and also decides how changePagePosition reaches the page.
 */
package com.elmelio.common_library.ui.webview.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.R2;
import com.elmelio.common_library.ui.webview.hybrid.HybridHelper;
import com.elmelio.common_library.widgets.AutoToolbar;

/**
 * A hybrid page as a tab: HybridHelper in a fragment. hiddenTopView hides the title bar;
 * createLoadData false defers the load until the tab is first shown.
 */
public class WebFragment extends BaseFragment {

    @BindView(R2.id.autoToolbar)
    AutoToolbar autoToolbar;
    @BindView(R2.id.commonWebview)
    WebView webView;
    @BindView(R2.id.rightLinearLayout)
    LinearLayout rightLinearLayout;
    @BindView(R2.id.rightTextView)
    TextView rightTextView;
    @BindView(R2.id.webViewLayout)
    RelativeLayout webViewLayout;
    @BindView(R2.id.errorLayout)
    LinearLayout errorLayout;
    @BindView(R2.id.webViewProgressBar)
    ProgressBar webViewProgressBar;

    private String url;
    private boolean hiddenTopView;
    private boolean createLoadData;
    /**
     * Set at the start of load; it blocks a second load and switches changePagePosition from
     * editing url to posting an event.
     */
    private boolean isLoadData = false;
    /**
     * Null until the first load, so onDestroy releases it only when a load happened.
     */
    private HybridHelper hybridHelper;

    public static WebFragment newInstance(String url, boolean hiddenTopView, boolean createLoadData) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("hiddenTopView", hiddenTopView);
        args.putBoolean("createLoadData", createLoadData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.common_fragment_web_base;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
    }

    @Override
    public void initData(Bundle bundle) {
        // The keys must match those newInstance writes; a missing boolean reads as false, so the
        // toolbar stays visible and loading waits for onResume.
        url = bundle.getString("url");
        hiddenTopView = bundle.getBoolean("hiddenTopView");
        createLoadData = bundle.getBoolean("createLoadData");
    }

    @Override
    public void doBusiness() {
        if (hiddenTopView) {
            autoToolbar.setVisibility(View.GONE);
        }
        if (createLoadData) {
            load();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // webView is null until the views are bound, so this only loads once the layout exists and
        // nothing has loaded yet.
        if (!isLoadData && webView != null) {
            load();
        }
    }

    private void load() {
        isLoadData = true;
        // The helper takes url as it is at this moment, so changePagePosition parameters appended
        // before the first load go out with the first request.
        hybridHelper = new HybridHelper(this, webView, rightTextView, rightLinearLayout, autoToolbar,
                webViewLayout, errorLayout, webViewProgressBar, url, "");
        hybridHelper.initWebView();
    }

    /**
     * 切换页面内的标签：加载后以事件发给页面，加载前拼在地址上
     */
    public void changePagePosition(int position) {
        if (isLoadData) {
            // Once loaded, the position goes to the page as an event bus post with code -1259, and
            // url is no longer read.
            EventBusUtils.post(-1259, position);
        } else {
            // Before loading, the position rides on the url: with position 2, "...?a=1" becomes
            // "...?a=1&changePagePosition=2". Repeated calls append repeated parameters.
            url = url + "&changePagePosition=" + position;
        }
    }

    @Override
    public void onWidgetClick(View view) {
    }

    @Override
    public void isStart() {
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (hybridHelper != null) {
            hybridHelper.onDestroy();
        }
    }
}
