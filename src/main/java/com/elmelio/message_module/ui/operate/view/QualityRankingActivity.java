/*
 * Shows the quality rankings of one evaluation publication, with region rankings in one card and
 * project rankings in another. The publication is identified by businessId, which is filled from
 * the intent. initEventAndData wires two instances of the same adapter and builds projectMap from
 * the logged-in user's projects. isStart requests the publication detail, and showResult fills the
 * header texts and both lists, marking a project row viewable when its id is in projectMap.
 * Tapping a viewable project row that has an id opens the evaluation score screen for that
 * project, passing the publication id, the project and the evaluation period.
 */
package com.elmelio.message_module.ui.operate.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.operate.adapters.QualityRankingAdapter;
import com.elmelio.message_module.ui.operate.presenter.IOperatingContract;
import com.elmelio.message_module.ui.operate.presenter.OperatingPresenter;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.message.EvaluatePublishNewsDetailBean;
import com.elmelio.network_library.model.message.OrgAreaAndProjectRankListBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QualityRankingActivity extends BaseMvpActivity<OperatingPresenter>
        implements IOperatingContract.View {

    /**
     * Public so the ARouter injector can assign it; it stays null when the intent lacks the extra.
     */
    public String businessId;
    private TextView checkNameTextView;
    private TextView publishPeriodTextView;
    private CardView regionCardView;
    private CardView projectCardView;

    private RecyclerView regionRecyclerView;
    private RecyclerView projectRecyclerView;
    private QualityRankingAdapter regionQualityRankingAdapter;
    private QualityRankingAdapter projectQualityRankingAdapter;
    private String checkName;
    //考评周期
    private String publishPeriod;

    /**
     * Keyed by project id, with entries that have an empty id skipped; when two projects share an
     * id, the later one replaces the earlier.
     */
    private HashMap<String, LoginBean.ProjectListBean> projectMap;


    @Override
    protected int getLayoutId() {
        return R.layout.message_ac_quality_ranking;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // Fills businessId from the intent; isStart later sends it as the request parameter.
        ARouter.getInstance().inject(this);
        checkNameTextView = findViewById(R.id.checkNameTextView);
        publishPeriodTextView = findViewById(R.id.publishPeriodTextView);
        regionCardView = findViewById(R.id.regionCardView);
        projectCardView = findViewById(R.id.projectCardView);
        regionRecyclerView = findViewById(R.id.regionRecyclerView);
        projectRecyclerView = findViewById(R.id.projectRecyclerView);

        regionQualityRankingAdapter = new QualityRankingAdapter();
        projectQualityRankingAdapter = new QualityRankingAdapter();
        regionRecyclerView.setAdapter(regionQualityRankingAdapter);
        projectRecyclerView.setAdapter(projectQualityRankingAdapter);
        projectMap = new HashMap<>();
        // Without login info or projects the map stays empty, so no project row is marked viewable
        // and project taps do nothing.
        LoginBean loginBean = Storage.getInstance().getLoginInfo();
        if (loginBean != null) {
            List<LoginBean.ProjectListBean> projectList = loginBean.getProjectList();
            if (CollectionUtils.isNotEmpty(projectList)) {
                for (LoginBean.ProjectListBean projectListBean : projectList) {
                    if (!TextUtils.isEmpty(projectListBean.getProjectId())) {
                        projectMap.put(projectListBean.getProjectId(), projectListBean);
                    }
                }
            }
        }

        projectQualityRankingAdapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                OrgAreaAndProjectRankListBean orgAyAndProjectBean = projectQualityRankingAdapter.getItem(position);
                // canSee is set only in showResult, so rows for projects outside the user's list
                // ignore taps.
                if (orgAyAndProjectBean != null && orgAyAndProjectBean.isCanSee()) {
                    if (!TextUtils.isEmpty(orgAyAndProjectBean.getProjectId())) {
                        Postcard postcard = ARouter.getInstance().build("/home/evaluationScoreWithoutChartActivity");
                        postcard.withString("publishId", businessId);
                        postcard.withString("projectId", orgAyAndProjectBean.getProjectId());
                        postcard.withString("projectName", orgAyAndProjectBean.getProjectName());
                        // publishPeriod is the value stored by showResult from the same response
                        // that filled this list.
                        postcard.withString("publishPeriod", publishPeriod);
                        postcard.navigation(QualityRankingActivity.this);
                    }
                }
            }
        });
    }

    @Override
    protected void isStart() {
        Map<String, Object> param = new HashMap<>();
        param.put("businessId", businessId);
        // The URL constant also serves as the view tag that showResult checks.
        mPresenter.evaluatePublishNewsDetail(param, ApiUrls.EVALUATE_PUBLISH_NEWS_DETAIL);
    }

    @Override
    protected OperatingPresenter initPresenter() {
        return new OperatingPresenter();
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String view) {
        // Both the tag and the result type must match; any other response is ignored.
        if (TextUtils.equals(view, ApiUrls.EVALUATE_PUBLISH_NEWS_DETAIL) && result instanceof EvaluatePublishNewsDetailBean) {
            EvaluatePublishNewsDetailBean bean = (EvaluatePublishNewsDetailBean) result;

            checkName = bean.getCheckName();
            checkNameTextView.setText(StrUtil.getDefaultValue(checkName));
            publishPeriod = bean.getPublishPeriod();
            publishPeriodTextView.setText("考评周期:" + StrUtil.getDefaultValue(publishPeriod));
            List<OrgAreaAndProjectRankListBean> regionList = bean.getOrgAreaRankList();
            // A null or empty list hides the whole region card rather than showing an empty list.
            if (CollectionUtils.isEmpty(regionList)) {
                regionCardView.setVisibility(View.GONE);
            } else {
                regionCardView.setVisibility(View.VISIBLE);
                for (OrgAreaAndProjectRankListBean musterBean : regionList) {
                    // Both lists use the same adapter class, so this type is what tells region
                    // rows (0) from project rows (1).
                    musterBean.setType(0);
                }
                regionQualityRankingAdapter.setNewData(regionList);
            }

            List<OrgAreaAndProjectRankListBean> projectList = bean.getProjectRankList();
            if (CollectionUtils.isEmpty(projectList)) {
                projectCardView.setVisibility(View.GONE);
            } else {
                projectCardView.setVisibility(View.VISIBLE);
                for (OrgAreaAndProjectRankListBean orgAreaAndProjectRankListBean : projectList) {
                    orgAreaAndProjectRankListBean.setType(1);
                    //判断是否是自己可以查看的项目
                    if (projectMap.containsKey(orgAreaAndProjectRankListBean.getProjectId())) {
                        orgAreaAndProjectRankListBean.setCanSee(true);
                    }
                }
                projectQualityRankingAdapter.setNewData(projectList);
            }
        }
    }
}
