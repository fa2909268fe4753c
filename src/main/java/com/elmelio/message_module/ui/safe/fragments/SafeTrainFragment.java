/*
 * Shows one web page in a WebView, set up through HybridHelper with the URL passed in by
 * newInstance. initData reads the URL and, for safe-check pages, prepares a route map. doBusiness
 * then builds and starts the helper with those values and the bound views, and onDestroyView
 * releases it.
 */
package com.elmelio.message_module.ui.safe.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.ui.webview.hybrid.HybridHelper;
import com.elmelio.message_module.R;

import java.util.HashMap;

public class SafeTrainFragment extends BaseFragment {

    @BindView(R.id.commonWebview)
    WebView webView;
    @BindView(R.id.webViewProgressBar)
    ProgressBar webViewProgressBar;

    @BindView(R.id.webViewLayout)
    RelativeLayout webViewLayout;
    @BindView(R.id.errorLayout)
    LinearLayout errorLayout;
    private HybridHelper hybridHelper;

    private String url;

    private HashMap<String, String> routerMaps;

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.common_fragment_web_base;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the key written by newInstance. A null or empty URL returns at once, which leaves
        // routerMaps null for the helper.
        url = savedInstanceState.getString("URL");
        if (TextUtils.isEmpty(url)) {
            return;
        }

        UrlPath.getInstance();
        // The route map is built only when the URL contains the safe-check path, and its one entry
        // points to the examination-to-event screen. For any other URL, routerMaps stays null.
        if (url.contains("/h5/carSafeDist/#/safe-check")) {
            routerMaps = new HashMap<>();
            routerMaps.put("a", "/message/addSafeExaminationToEventActivity");
        }
    }

    public static SafeTrainFragment newInstance(String url, int position) {
        SafeTrainFragment mFragment = new SafeTrainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("URL", url);
        bundle.putInt("POSITION", position);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {

    }

    @Override
    public void onWidgetClick(View v) {
    }

    @Override
    public void isStart() {

    }

    @Override
    public void doBusiness() {
        // The helper is created here, after the views are bound, and takes the url and routerMaps
        // set in initData.
        hybridHelper = new HybridHelper(SafeTrainFragment.this,
                webView,
                null,
                null,
                null,
                webViewLayout,
                errorLayout,
                webViewProgressBar,
                url,
                "",
                routerMaps);
        hybridHelper.initWebView();
    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showResult(Object data, String from) {
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check skips cleanup when the helper was never created.
        if (hybridHelper != null) {
            hybridHelper.onDestroy();
        }
    }
}
