/*
 * Lists message summaries for one permission code in a paged, refreshable list. The code arrives
 * as an intent extra, picks the toolbar title, and goes into every request the activity sends
 * through MessagePresenter. Results come back through showResult and are handed to the base
 * class's loadData. The list reloads from page one each time the screen is resumed after its first
 * start.
 */
package com.elmelio.message_module.ui.exceptions.view;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import widget.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.ui.base.BaseLoadDataActivity;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.exceptions.adapters.ExceptionAdapter;
import com.elmelio.message_module.ui.message.presenter.IMessageContract;
import com.elmelio.message_module.ui.message.presenter.MessagePresenter;
import com.elmelio.network_library.model.message.MsgMethodBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExceptionActivity extends BaseLoadDataActivity<MessagePresenter> implements IMessageContract.View {
    private AutoToolbar auto_toolbar;
    //权限编码
    public String permissionCode;
    private MyBaseQuickAdapter adapter;
    /**
     * True only between isStart and the next onResume, so the resume that follows the initial
     * start does not load a second time.
     */
    private boolean isFirstLoadDta = false;

    @Override
    protected MyBaseQuickAdapter createAdapter() {
        adapter = new ExceptionAdapter();
        return adapter;
    }

    @Override
    protected MySwipeRefreshLayout createMySwipeRefreshLayout() {
        return findViewById(R.id.mSwipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return findViewById(R.id.recyclerView);
    }

    @Override
    protected MessagePresenter initPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected void initEventAndData() {
        // Injection has to come before super.initEventAndData so that permissionCode is already
        // filled in for anything the base setup calls that reads it.
        ARouter.getInstance().inject(this);//自动注入参数
        super.initEventAndData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_ac_exception;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void findView() {
        auto_toolbar = findViewById(R.id.auto_toolbar);

        // With no code there is nothing to request, so the screen closes. The return also keeps
        // the switch below from running on a null string, which would throw a
        // NullPointerException.
        if (TextUtils.isEmpty(permissionCode)) {
            ToastUtils.show("permissionCode 为空");
            finish();
            return;
        }
        // Only these three codes set a title; any other code leaves the toolbar title as it was.
        switch (permissionCode) {
            case "APPCGJ0702000":
                auto_toolbar.setTitle("异常处理");
                break;

            case "APPCGJ0703000":
                auto_toolbar.setTitle("运营报告");
                break;

            case "APPCGJ0704000":
                auto_toolbar.setTitle("工作提醒");
                break;
        }

    }

    @Override
    protected void isStart() {
        super.isStart();
        isFirstLoadDta = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstLoadDta) {
            isFirstLoadDta = false;
            return;
        }
        // Every later resume resets paging to page 1 and reloads without a progress dialog.
        current = 1;
        getData(false);
    }

    @Override
    protected void getData(boolean isShowDialog) {
        // The request body is permissionCode plus the inherited paging fields current and
        // rowCount; the presenter merges these over the params it builds from the query path.
        Map<String, Object> map = new HashMap<>();
        map.put("permissionCode", permissionCode);
        map.put("current", current);
        map.put("rowCount", rowCount);
        mPresenter.getHomePageMsgDetailMethod(map, ApiUrls.postMsgReportList, isShowDialog);
    }

    @Override
    public void showResult(Object result, String flag) {
        // The flag holds the request path and is ignored, since getData is the only request this
        // screen sends. The unchecked cast relies on getHomePageMsgDetailMethod returning a List
        // of MsgMethodBean.
        List<MsgMethodBean> msgMethodBeans = (List<MsgMethodBean>) result;
        loadData(msgMethodBeans);
    }

}
