/*
 * Shows a web page from the public URL path inside the shared web layout and adds a statistics
 * link to the toolbar that opens another screen through ARouter. The HybridHelper is built in
 * onViewCreated from the bound views and the URL. initWebView is called only the first time the
 * fragment is shown through onHiddenChanged, with isLoadView as the guard, and onDestroyView
 * releases the helper.
 */
package com.elmelio.home_module.ui.their.fragment;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;

import com.blankj.utilcode.util.Utils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.ui.webview.hybrid.HybridHelper;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.their.presenter.ITheirContract;
import com.elmelio.home_module.ui.their.presenter.TheirPresenter;

public class EvaluationFragment extends BaseFragment<ITheirContract.Presenter> implements ITheirContract.View {

    private static final String TAG = "EvaluationFragment";

    @BindView(R2.id.commonWebview)
    WebView webView;
    @BindView(R2.id.autoToolbar)
    AutoToolbar autoToolbar;

    @BindView(R2.id.rightLinearLayout)
    LinearLayout rightLinearLayout;
    @BindView(R2.id.rightTextView)
    TextView rightTextView;

    @BindView(R2.id.webViewProgressBar)
    ProgressBar webViewProgressBar;
    @BindView(R2.id.webViewLayout)
    RelativeLayout webViewLayout;
    @BindView(R2.id.errorLayout)
    LinearLayout errorLayout;

    private HybridHelper hybridHelper;

    /**
     * The arguments are an empty bundle, and nothing in the fragment reads them.
     */
    public static EvaluationFragment newInstance() {
        EvaluationFragment fragment = new EvaluationFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ITheirContract.Presenter initPresenter() {
        return new TheirPresenter(getActivity());
    }

    @Override
    public int bindLayout() {
        return R.layout.common_fragment_web_base;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        autoToolbar.setVisibility(View.VISIBLE);

        rightLinearLayout.setVisibility(View.VISIBLE);
        rightTextView.setText("统计");
        // setCompoundDrawables draws using the drawable's current bounds, so the bounds are set to
        // its minimum size first; without them the icon would have no size.
        Drawable drawable = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.common_ic_statistics);
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        rightTextView.setCompoundDrawablePadding(17);
        rightTextView.setCompoundDrawables(drawable,null,null,null);
        TextPaint paint = rightTextView.getPaint();
        // setFlags replaces every paint flag with the underline flag alone, which is why
        // anti-aliasing is switched back on afterwards.
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);// 设置下划线
        paint.setAntiAlias(true);// 抗锯齿

        // NoDoubleClickListener filters rapid repeated taps before navigating to the statistics
        // screen.
        rightLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ARouter.getInstance().build("/home/evaluationStatisticsActivity").navigation(requireActivity());
            }
        });
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void isStart() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated: ");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the helper created in onViewCreated; the check skips this when no helper
        // exists.
        if (hybridHelper != null) {
            hybridHelper.onDestroy();
        }
    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void showResult(Object result, String tag) {

    }

    /**
     * Set once initWebView has run, so later show events do not initialise the web view again.
     */
    private boolean isLoadView = false;

    @Override
    public void onHiddenChanged(boolean hide) {
        super.onHiddenChanged(hide);

        // Runs on show and hide transactions and relies on onViewCreated having already created
        // hybridHelper; only the first show initialises the web view.
        if (!hide) {
            // 显示
            if (!isLoadView){
                isLoadView = true;
                hybridHelper.initWebView();
            }
        }
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The helper is built once the view exists, but loading waits for the first show in
        // onHiddenChanged.
        String mRS = UrlPath.getInstance().getPublicUrl("/h5/exaCenter/#/task");
        hybridHelper = new HybridHelper(
                this,
                webView,
                null,
                null,
                autoToolbar,
                webViewLayout,
                errorLayout,
                webViewProgressBar,
                mRS,
                ""
        );
    }

    public void getListData() {
    }

}
