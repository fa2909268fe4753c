/*
 * Shows customer-service entries fetched through the presenter and turns a tap into a phone dial,
 * a web page, or a bottom dialog offering both. initEventAndData must run first so the adapter
 * exists. isStart then requests the list, and showResult loads it into the adapter when the
 * reply's url is ApiUrls.CUSTOMER_SERVICE. Each tap goes through router, which picks the action
 * from the entry's view type.
 */
package com.elmelio.home_module.ui.service.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PhoneUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.service.adapters.ServiceModuleAdapter;
import com.elmelio.home_module.ui.service.presenter.IServiceContract;
import com.elmelio.home_module.ui.service.presenter.ServicePresenter;
import com.elmelio.network_library.model.CustomerServicePhoneBean;
import com.elmelio.network_library.request.ApiUrls;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Arrays;
import java.util.List;

public class ClientServiceActivity extends BaseMvpActivity<IServiceContract.Presenter> implements IServiceContract.View {

    private ServiceModuleAdapter serviceModuleAdapter;
    private RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_client_service;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        recyclerView=findViewById(R.id.recyclerView);

        serviceModuleAdapter=new ServiceModuleAdapter();
        // Taps that NoDoubleClickUtils reports as repeats are dropped, so a quick double tap
        // cannot dial or open a page twice.
        serviceModuleAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (NoDoubleClickUtils.isNotDoubleClick()){
                router(serviceModuleAdapter.getItem(position));
            }
        });
        recyclerView.setAdapter(serviceModuleAdapter);
    }

    @Override
    protected void isStart() {
        // The request url also serves as the key that showResult matches to recognise this reply.
        mPresenter.getCustomerService(ApiUrls.CUSTOMER_SERVICE);
    }

    @Override
    public void showResult(Object data, String url) {
        if (TextUtils.equals(url,ApiUrls.CUSTOMER_SERVICE)){
            // The raw cast assumes the presenter delivers a list of CustomerServicePhoneBean for
            // this url; setNewData replaces any entries already shown.
            List<CustomerServicePhoneBean> list=(List)data;
            serviceModuleAdapter.setNewData(list);
        }
    }

    @Override
    protected IServiceContract.Presenter initPresenter() {
        return new ServicePresenter();
    }

    /**
     * Type "1" dials, "2" opens the jump url titled with the type name, and "3" asks through a
     * dialog; any other value, null included, does nothing.
     */
    private void router(CustomerServicePhoneBean item) {
        String serviceViewType = item.getServiceViewType();
        if (TextUtils.equals(serviceViewType,"1")){
            tellPhone(item.getServicePhoneNum());
        }else if (TextUtils.equals(serviceViewType,"2")){
            String url = item.getServiceJumpUrl();
            routerWeb(item.getServiceTypeName(), url);
        }else if (TextUtils.equals(serviceViewType,"3")){
            CommonBottomChooseDialog commonBottomDialog = new CommonBottomChooseDialog(atys);
            commonBottomDialog.show();
            commonBottomDialog.setList(Arrays.asList("拨打电话", "查看详情"));
            commonBottomDialog.setOnItemClickLister(i -> {
                // Index 0 is the first dialog entry, the call option; every other index opens the
                // detail page.
                if (i==0){
                    tellPhone(item.getServicePhoneNum());
                }else {
                    String url = item.getServiceJumpUrl();
                    routerWeb(item.getServiceTypeName(), url);
                }
            });
        }
    }

    private void routerWeb(String title, String url) {
        // An empty or null url does nothing. A url starting with http, which also covers https,
        // goes to the plain web view with a title; anything else is expanded by UrlPath into a
        // full address and opened in the hybrid web view without a title.
        if (!TextUtils.isEmpty(url)){
            if (url.startsWith("http")){
                Bundle bundle = new Bundle();
                bundle.putString("title", StrUtil.getDefaultValue(title));
                bundle.putString("toUrl", url);
                ARouter.getInstance().build("/common/webViewActivity").with(bundle).navigation(atys);
            }else {
                // relative paths are resolved against the public base url
                String url2 = UrlPath.getInstance().getPublicUrl(url);
                ARouter.getInstance().build("/common/hybridWebViewActivity")
                        .withString("toUrl",url2).navigation(atys);
            }

        }
    }

    private void tellPhone(String phone) {
   // An empty number is skipped, and any exception from PhoneUtils.dial is caught and dropped, so
   // a failed dial leaves the screen unchanged.
   if (!TextUtils.isEmpty(phone)){
       try {
           PhoneUtils.dial(phone);
       } catch (Exception e) {

       }
   }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showResult(Object data) {

    }
}
