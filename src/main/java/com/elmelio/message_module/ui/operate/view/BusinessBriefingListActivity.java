/*
 * Shows a list of organisation briefing entries and opens the matching briefing when one is
 * tapped. Once the activity starts, `isStart` asks the presenter for the list, and the presenter
 * answers through `showResult(result, tag)`, which fills the adapter. A tap on an entry with no
 * org id goes to a native route; any other entry builds a briefing URL from the entry's fields and
 * opens it in the shared web page together with the briefing router table. The two other result
 * callbacks do nothing here.
 */
package com.elmelio.message_module.ui.operate.view;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.routerManager.BusinessBriefingRouterHelper;
import com.elmelio.common_library.routerManager.FunctionRouterHelper;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.message.presenter.IMessageContract;
import com.elmelio.message_module.ui.message.presenter.MessagePresenter;
import com.elmelio.message_module.ui.operate.adapters.BusinessBriefingAdapter;
import com.elmelio.network_library.model.message.GetOperatingOrgReadBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.List;

public class BusinessBriefingListActivity extends BaseMvpActivity<MessagePresenter> implements IMessageContract.View {

    private RecyclerView recyclerView;
    private BusinessBriefingAdapter businessBriefingAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.message_ac_business_briefing_list;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.autoToolbar);
    }

    @Override
    protected void initEventAndData() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        businessBriefingAdapter = new BusinessBriefingAdapter();
        recyclerView.setAdapter(businessBriefingAdapter);
        // Reads the tapped entry back from the adapter by position, so the data set by
        // `showResult` must already be in place.
        businessBriefingAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetOperatingOrgReadBean getOperatingOrgReadBean = businessBriefingAdapter.getItem(position);
            // An entry with a null or empty org id has nothing to build a URL from, so it goes to
            // the native route instead of the web page.
            if (TextUtils.isEmpty(getOperatingOrgReadBean.getOrgId())) {
                ARouter.getInstance().build("/message/operateActivity")
                        .navigation(atys);
            } else {
                String level = getOperatingOrgReadBean.getLevel();
                String orgId = getOperatingOrgReadBean.getOrgId();
                String orgName = getOperatingOrgReadBean.getOrgName();
                // The project name is used as the department name in the URL, next to the project
                // id.
                String deptName = getOperatingOrgReadBean.getProjectName();
                String url = UrlPath
                        .getInstance()
                        .getBusinessBriefingUrl(orgName, level, orgId, getOperatingOrgReadBean.getProjectId(), deptName);
                // The briefing router table goes to the web page as JSON with the URL.
                String json = GsonUtils.toJson(BusinessBriefingRouterHelper.getRouters());
                FunctionRouterHelper.goToWeb(atys, url, json);

            }

        });
    }

    @Override
    protected void isStart() {
        // The API URL is also the tag, and `showResult` uses that tag to tell this response apart.
        mPresenter.getOperatingOrgReadList(ApiUrls.GET_OPERATING_ORG_READ_LIST);
    }

    @Override
    protected MessagePresenter initPresenter() {
        return new MessagePresenter();
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String tag) {
        // Only the list response is handled, and it replaces all adapter data.
        if (TextUtils.equals(tag, ApiUrls.GET_OPERATING_ORG_READ_LIST)) {
            List<GetOperatingOrgReadBean> list = (List<GetOperatingOrgReadBean>) result;
            businessBriefingAdapter.setNewData(list);
        }
    }
}
