/*
 * Hosts a hybrid web page in a fragment. The URL and an auto-load flag travel in the argument
 * bundle written by newInstance, initData reads them back from the bundle it receives, and load
 * hands the bound views, the URL and an optional route map to HybridHelper. Loading happens in
 * doBusiness when the flag is true, and otherwise only when a caller invokes loadData.
 * onDestroyView releases the helper.
 */
package com.elmelio.message_module.ui.operate.fragment;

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
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.ui.webview.hybrid.HybridHelper;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.message_module.R;
import com.elmelio.message_module.R2;

import java.util.HashMap;

public class OperatingReportFragment extends BaseFragment {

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
    private boolean isAutoLoadData;
    protected HybridHelper hybridHelper;
    /**
     * Stays null unless the URL is the report-list page.
     */
    private HashMap<String, String> aRouterMaps;

    public OperatingReportFragment() {
    }

    /**
     * Needs the views bound and url set. Each call creates a new HybridHelper and sets up the web
     * view through it.
     */
    private void load() {
        hybridHelper = new HybridHelper(this, webView, rightTextView, rightLinearLayout, autoToolbar,
                webViewLayout, errorLayout, webViewProgressBar, url,"", aRouterMaps);
        hybridHelper.initWebView();
    }

    public static OperatingReportFragment newInstance(String url) {
        OperatingReportFragment fragment = new OperatingReportFragment();
        Bundle args = new Bundle();
        args.putString("URL", url);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState, View mRootView) {

    }

    @Override
    public int bindLayout() {
        return R.layout.common_fragment_web_base;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the same keys that newInstance writes. isAutoLoadData defaults to true, so the
        // one-argument newInstance loads automatically. url must be non-null for the contains
        // check below.
        url = savedInstanceState.getString("URL");
        isAutoLoadData = savedInstanceState.getBoolean("isAutoLoadData", true);
        UrlPath.getInstance();
        // The route map is built only when the URL contains the report-list path. For any other
        // URL, null is passed to HybridHelper.
        if (url.contains("/h5/managementFormDist/#/reportList")) {
            aRouterMaps = new HashMap<>();
            aRouterMaps.put("a", "/message/ProjectIncomeAddActivity");
            aRouterMaps.put("b", "/message/operationPayBackAddActivity");
            aRouterMaps.put("c", "/message/ProjectIncomeDetailActivity");
            aRouterMaps.put("d", "/message/operationPayBackFinishActivity");
        }

    }

    @Override
    public void isStart() {

    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    public void showResult(Object object) {

    }

    @Override
    public void showResult(Object object, String serviceName) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onWidgetClick(View v) {

    }

    @Override
    public void doBusiness() {
        // With the flag false, nothing loads until loadData is called.
        if (isAutoLoadData) {
            load();
        }

    }

    /**
     * Loads at most once through this path, because the flag is set before loading. If auto-load
     * was already on, the call does nothing and leaves loading to doBusiness.
     */
    public void loadData() {
        if (!isAutoLoadData) {
            isAutoLoadData = true;
            load();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when load never ran, for example when auto-load was off and loadData was never
        // called.
        if (hybridHelper != null) {
            hybridHelper.onDestroy();
        }
    }

    public static OperatingReportFragment newInstance(String url, boolean isAutoLoadData) {
        OperatingReportFragment fragment = new OperatingReportFragment();
        Bundle args = new Bundle();
        args.putString("URL", url);
        args.putBoolean("isAutoLoadData", isAutoLoadData);
        fragment.setArguments(args);

        return fragment;
    }

}
