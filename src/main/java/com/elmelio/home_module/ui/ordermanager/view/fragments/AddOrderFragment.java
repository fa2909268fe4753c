/*
 * Shows a web page in a hybrid web view and binds a user's vehicle when a vehicle-selection event
 * arrives. newInstance stores the page URL in the arguments, initData reads it back into url, and
 * doBusiness then builds the HybridHelper from that url and the bound views. isStart registers the
 * fragment with EventBus and onDestroy unregisters it, so refreshList only receives events in
 * between. onDestroyView releases the helper, and onSelectPhoto passes chosen uploads into it
 * while it exists.
 */
package com.elmelio.home_module.ui.ordermanager.view.fragments;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.ui.webview.hybrid.HybridHelper;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.ordermanager.presenter.IOrderManagerContract;
import com.elmelio.home_module.ui.ordermanager.presenter.OrderManagerPresenter;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.home.taskOrder.GetUserBindVehBean;
import com.elmelio.network_library.model.upload.UploadBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddOrderFragment extends BaseFragment<IOrderManagerContract.Presenter> implements IOrderManagerContract.View {
    /**
     * Filled from the "URL" argument by initData; it must be set before doBusiness runs, or the
     * helper is built with null.
     */
    private String url;
    /**
     * Created in doBusiness; stays null until then, which is why onSelectPhoto and onDestroyView
     * check it.
     */
    private HybridHelper hybridHelper;

    @BindView(R2.id.autoToolbar)
    AutoToolbar autoToolbar;
    @BindView(R2.id.commonWebview)
    WebView webView;
    @BindView(R2.id.webViewProgressBar)
    ProgressBar webViewProgressBar;
    @BindView(R2.id.webViewLayout)
    RelativeLayout webViewLayout;
    @BindView(R2.id.errorLayout)
    LinearLayout errorLayout;

    /**
     * The "URL" key must match the one initData reads, or url stays null.
     */
    public static AddOrderFragment newInstance(String url) {
        AddOrderFragment addOrderFragment = new AddOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("URL", url);
        addOrderFragment.setArguments(bundle);
        return addOrderFragment;
    }

    /**
     * 注入视图layout
     */
    @Override
    public int bindLayout() {
        return R.layout.common_fragment_web_base;
    }

    /**
     * 用户业务处理
     */
    @Override
    public void doBusiness() {
        // Builds the helper from the views and the url read in initData; it passes null for two
        // arguments and an empty string for the last one.
        hybridHelper = new HybridHelper(this, webView, null,null,autoToolbar, webViewLayout, errorLayout, webViewProgressBar, url, "");
        hybridHelper.initWebView();
    }

    /**
     * 设置数据的初始化
     */
    @Override
    public void initData(Bundle arguments) {
        url = arguments.getString("URL");
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        autoToolbar.setVisibility(View.VISIBLE);
        // The toolbar title size is given in pixels, here 75.
        autoToolbar.setTitleSizePX(75);
    }

    @Override
    public void isStart() {
        // The check stops a repeated isStart from registering the same subscriber a second time.
        if (!EventBusUtils.isRegister(this)) {
            EventBusUtils.register(this);
        }
    }

    /**
     * 初始化Presenter
     */
    @Override
    protected IOrderManagerContract.Presenter initPresenter() {
        return new OrderManagerPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, since isStart may never have run.
        if (EventBusUtils.isRegister(this)) {
            EventBusUtils.unregister(this);
        }
    }

    /**
     * Called when the fragment's view has been detached.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when doBusiness never ran, so there is nothing to release.
        if (hybridHelper != null) {
            hybridHelper.onDestroy();
        }
    }

    /**
     * 展示接口回来的数据
     */
    @Override
    public void showResult(Object data) {

    }

    /**
     * 展示接口回来的数据
     *
     * @param type 接口的类型，用于判断刚返回的针对哪一个一口 如果你只有一个接口可以不这么做，但也建议这么做
     */
    @Override
    public void showResult(Object data, String type) {

    }

    /**
     * 将webView的结果返回回去
     */
    public void onSelectPhoto(List<UploadBean> data) {
        // Passes only non-empty lists, and only after the helper exists; otherwise the photos are
        // dropped.
        if (!CollectionUtils.isEmpty(data) && hybridHelper != null) {
            hybridHelper.onSelectPhoto(data);
        }
    }

    /**
     * 空置页面
     *
     * @param msg 错误返回
     */
    @Override
    public void showError(String msg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(AnyEventType anyEventType) {
        if (anyEventType == null) {
            return;
        }
        // The payload must be a GetUserBindVehBean, or the event is ignored even when its code
        // matches.
        Object data = anyEventType.getAnyData();
        // -1245：选择要绑定的车辆后发出的事件
        if (anyEventType.getEventCode() == -1245 && data instanceof GetUserBindVehBean) {
            GetUserBindVehBean model = (GetUserBindVehBean) data;
            Map<String, Object> params = new HashMap<>();
            params.put("vehId", model.getVehId());
            params.put("license", model.getLicense());
            // Posts the chosen vehicle's id and licence to the bind request with the flag false,
            // where OrderRecordFragment passes true.
            mPresenter.addUserBindVeh(params, ApiUrls.ADD_USER_BIND_VEH, false);
        }
    }

    /**
     * 所有控件的点击事件。
     */
    @Override
    public void onWidgetClick(View view) {

    }
}
