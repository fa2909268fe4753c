/*
 * Shows, for the project stored at login, one evaluation period's rank, project count, rank change
 * and a score list per evaluation type. isStart sends two presenter requests with one shared map,
 * and showResult routes each answer by its URL tag: the type list fills the adapter, while the bar
 * chart answer supplies checkId, checkName and, from its first data entry, the period dates and
 * text. Later clicks read those stored values: a list row opens a web page built from them, and
 * the ranking areas open the ranking page. publishId is not assigned anywhere in this class, so
 * isStart sends whatever the public field holds.
 */
package com.elmelio.home_module.ui.their.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import widget.ToastUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.their.adapter.EvaluationScoreAdapter;
import com.elmelio.home_module.ui.their.presenter.EvaluationScorePresenter;
import com.elmelio.home_module.ui.their.presenter.IEvaluationScoreContract;
import com.elmelio.network_library.model.their.EvaluateTypeScoreListBean;
import com.elmelio.network_library.model.their.EvaluationScoreBean;
import com.elmelio.network_library.model.their.EvaluationScoreDataListBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 考评得分页（考评中心的一页）：当前项目的考评周期、排名与变化，以及各考评类型得分。与
 * EvaluationScoreWithoutChartActivity 同一布局，项目取登录时选中的项目；列表项打开网页，排名区打开排名页。
 */
public class EvaluationScoreFragment extends BaseFragment<IEvaluationScoreContract.Presenter> implements IEvaluationScoreContract.View, View.OnClickListener {

    private RecyclerView recyclerView;

    private EvaluationScoreAdapter evaluationScoreAdapter;

    private TextView projectTextView;
    private ImageView projectImageView;
    private TextView tableTextView;
    private ImageView tableImageView;
    private RadioGroup radio;
    private TextView timeTextView;
    private TextView rankingTextView;
    private TextView projectCountTextView;
    private ImageView rankingImageView;
    private TextView rankingNumTextView;
    private LinearLayout chartLinearLayout;
    private LinearLayout bottomLinearLayout;

    /**
     * Public fields; setViewValue fills publishPeriod, and onClick needs both publishId and
     * publishPeriod to be non-empty before it opens the ranking page.
     */
    public String publishId;
    public String publishPeriod;
    public String projectId;
    public String projectName;

    /**
     * Stay null until the bar chart answer arrives; the period dates come from its first data
     * entry and checkId and checkName from the bean itself.
     */
    private String publishStartDate;
    private String publishEndDate;
    private String checkId;
    private String checkName;

    @Override
    public int bindLayout() {
        return R.layout.fragment_evaluation_score;
    }

    @Override
    public void initData(Bundle bundle) {
        // Read once here; the title, both requests and both click targets reuse these values.
        projectId = Storage.getInstance().getProjectId();
        projectName = Storage.getInstance().getProjectName();
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // initView must run first: it creates the adapter that initEvent attaches its item
        // listener to, so reversing the calls would dereference a null adapter.
        initView();
        initEvent();
    }

    @Override
    public void doBusiness() {
    }

    @Override
    public void onWidgetClick(View view) {
    }

    @Override
    public void isStart() {
        // Both requests share this map; when publishId is still null, the key is put with a null
        // value.
        Map<String, Object> map = new HashMap<>();
        map.put("publishId", publishId);
        List<String> list = new ArrayList<>();
        // The endpoints take a list of projects; this page always asks for exactly one.
        list.add(projectId);
        map.put("projectIdList", list);

        mPresenter.evaluateScoreBarChart(map, ApiUrls.EVALUATE_SCORE_BAR_CHART);
        mPresenter.evaluateTypeScoreList(map, ApiUrls.EVALUATE_TYPE_SCORE_LIST);
    }

    private void initView() {
        projectTextView = findViewById(R.id.projectTextView);
        projectImageView = findViewById(R.id.projectImageView);
        tableTextView = findViewById(R.id.tableTextView);
        tableImageView = findViewById(R.id.tableImageView);
        radio = findViewById(R.id.radio);
        timeTextView = findViewById(R.id.timeTextView);
        rankingTextView = findViewById(R.id.rankingTextView);
        projectCountTextView = findViewById(R.id.projectCountTextView);
        rankingImageView = findViewById(R.id.rankingImageView);
        rankingNumTextView = findViewById(R.id.rankingNumTextView);
        chartLinearLayout = findViewById(R.id.chartLinearLayout);
        bottomLinearLayout = findViewById(R.id.bottomLinearLayout);

        recyclerView = findViewById(R.id.recyclerView);

        // This page uses only the stored project, so the project and table arrows, the radio
        // switch and the chart area stay hidden; the table text still shows checkName once it
        // arrives.
        projectImageView.setVisibility(View.GONE);
        tableImageView.setVisibility(View.GONE);
        radio.setVisibility(View.GONE);
        chartLinearLayout.setVisibility(View.GONE);

        evaluationScoreAdapter = new EvaluationScoreAdapter();
        recyclerView.setAdapter(evaluationScoreAdapter);

        projectTextView.setText(StrUtil.getDefaultValue(projectName));
    }

    private void initEvent() {
        findViewById(R.id.rightLinearLayout).setOnClickListener(this);
        findViewById(R.id.rankingLinearLayout).setOnClickListener(this);
        // A row tap opens the score page of that row's evaluation type for the current period,
        // using the dates and checkId stored when the bar chart answer came in.
        evaluationScoreAdapter.setOnItemClickListener((adapter, view, position) -> {
            EvaluateTypeScoreListBean data = evaluationScoreAdapter.getItem(position);

            // Skips repeated taps and positions that have no item.
            if (!NoDoubleClickUtils.isDoubleClick() && data != null) {
                String url = UrlPath.getInstance().getEvaluationScoreUrl(StrUtil.getDefaultValue(publishStartDate), StrUtil.getDefaultValue(publishEndDate), StrUtil.getDefaultValue(projectId),
                        StrUtil.getDefaultValue(checkId), data.getEvaluateType());

                // When the login's photoChannelSwitch is "1", the page opens in baseWebActivity
                // with only the URL; any other value, null included, uses noticeWebViewActivity
                // with an empty title and pageTag 1.
                if (TextUtils.equals("1", Storage.getInstance().getLoginInfo().getPhotoChannelSwitch())) {
                    Postcard routerPostcard = ARouter.getInstance().build("/common/baseWebActivity");
                    routerPostcard.withString("toUrl", url);
                    routerPostcard.navigation(requireActivity());
                } else {
                    Postcard routerPostcard = ARouter.getInstance().build("/common/noticeWebViewActivity");
                    routerPostcard.withString("title", "");
                    routerPostcard.withString("toUrl", url);
                    routerPostcard.withInt("pageTag", 1);
                    routerPostcard.navigation(requireActivity());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // One guard covers both click targets.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // The right area and the ranking area open the same ranking page.
        if (view.getId() == R.id.rightLinearLayout || view.getId() == R.id.rankingLinearLayout) {
            // The checks give distinct messages: a missing publishId means no period was chosen,
            // while an empty publishPeriod means no bar chart entry has supplied one.
            if (TextUtils.isEmpty(publishId)) {
                ToastUtils.show("请选择考评周期再尝试");
                return;
            }
            if (TextUtils.isEmpty(publishPeriod)) {
                ToastUtils.show("暂无考评周期可查");
                return;
            }

            Postcard routerPostcard = ARouter.getInstance().build("/home/evaluationScoreRankingActivity");
            routerPostcard.withString("publishId", publishId);
            routerPostcard.withString("publishPeriod", publishPeriod);
            routerPostcard.withString("projectId", projectId);
            routerPostcard.navigation(requireActivity());
        }
    }

    @Override
    public void showResult(Object data, String api) {
        if (TextUtils.equals(api, ApiUrls.EVALUATE_TYPE_SCORE_LIST) ) {
            // Unchecked cast: an answer under this tag must carry a List of type score rows.
            List<EvaluateTypeScoreListBean> list = (List<EvaluateTypeScoreListBean>) data;

            // An empty or missing list hides the bottom section but leaves the adapter's earlier
            // rows in place until a later non-empty answer replaces them.
            if (CollectionUtils.isNotEmpty(list)) {
                bottomLinearLayout.setVisibility(View.VISIBLE);
                evaluationScoreAdapter.setNewData(list);
            } else {
                bottomLinearLayout.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(api, ApiUrls.EVALUATE_SCORE_BAR_CHART)) {
            if (data instanceof EvaluationScoreBean) {
                EvaluationScoreBean bean = (EvaluationScoreBean) data;

                if (bean != null) {
                    // checkId goes into the row URLs, and checkName labels the table text.
                    checkId = bean.getCheckId();
                    checkName = bean.getCheckName();
                    tableTextView.setText(StrUtil.getDefaultValue(checkName));

                    List<EvaluationScoreDataListBean> evaluationScoreDataListBeans = bean.getDataList();
                    // Only the first data entry is shown; when there is none, the period, rank and
                    // change views keep their previous text.
                    if (CollectionUtils.isNotEmpty(evaluationScoreDataListBeans)) {
                        setViewValue(evaluationScoreDataListBeans.get(0));
                    }
                }
            }
        }
    }

    private void setViewValue(EvaluationScoreDataListBean data) {
        // The dates feed the row URLs; publishPeriod feeds the label and the ranking page.
        publishStartDate = data.getPublishStartDate();
        publishEndDate = data.getPublishEndDate();

        publishPeriod = StrUtil.getDefaultValue(data.getPublishPeriod(), "");
        timeTextView.setText("考评周期: " + publishPeriod);

        // StrUtil is given "--" as the fallback for rank and count.
        rankingTextView.setText(StrUtil.getDefaultValue(data.getProjectRank(), "--"));
        projectCountTextView.setText(StrUtil.getDefaultValue(data.getProjectCount(), "--"));

        String num = data.getRankChange();
        // Shown next to the arrow; stays empty when the rank did not change or is unknown
        String changeText = "";
        // rankChange is a signed number held as text: "-3" shows the down arrow with "3", "5"
        // shows the up arrow with "5", and "0", empty or "--" show no arrow and no number. The
        // minus is stripped with replace, which removes every hyphen in the text.
        if (!TextUtils.isEmpty(num) && !num.equals("--")) {
            if (num.startsWith("-")) {
                rankingImageView.setBackgroundResource(R.mipmap.common_down_yellow);
                changeText = num.replace("-", "");
            } else if (num.equals("0")) {
                rankingImageView.setBackgroundResource(R.color.base_transparent);
            } else {
                rankingImageView.setBackgroundResource(R.mipmap.common_up_green);
                changeText = num;
            }
        } else {
            rankingImageView.setBackgroundResource(R.color.base_transparent);
        }
        rankingNumTextView.setText(StrUtil.getDefaultValue(changeText));
    }

    /**
     * Does nothing; the tagged overload above handles this page's answers.
     */
    @Override
    public void showResult(Object data) {

    }

    /**
     * Errors are ignored, so the views keep whatever they last showed.
     */
    @Override
    public void showError(String error) {

    }

    @Override
    protected IEvaluationScoreContract.Presenter initPresenter() {
        return new EvaluationScorePresenter();
    }
}
