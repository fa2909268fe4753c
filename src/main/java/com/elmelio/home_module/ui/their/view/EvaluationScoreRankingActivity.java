/*
 * Shows the project ranking for one evaluation publish. After the router fills publishId,
 * publishPeriod and projectId, isStart asks the presenter for the project rank list. showResult
 * marks the row whose projectId matches this screen's project and fills the adapter, or installs a
 * tap-to-retry empty view when the list is empty. Tapping the marked row loads the
 * area-organization ranking and shows it in a dialog that later taps reopen.
 */
package com.elmelio.home_module.ui.their.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.their.adapter.EvaluationScoreRankingAdapter;
import com.elmelio.home_module.ui.their.dialog.EvaluationScoreRankingDialog;
import com.elmelio.home_module.ui.their.presenter.EvaluationScorePresenter;
import com.elmelio.home_module.ui.their.presenter.IEvaluationScoreContract;
import com.elmelio.network_library.model.their.EvaluateProjectRankListBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluationScoreRankingActivity extends BaseMvpActivity<IEvaluationScoreContract.Presenter> implements IEvaluationScoreContract.View {

    private TextView timeTextView;

    private RecyclerView recyclerView;
    private EvaluationScoreRankingAdapter evaluationScoreRankingAdapter;

    private EvaluationScoreRankingDialog evaluationScoreRankingDialog;
    private View emptyView;

    /**
     * Filled from intent extras by ARouter inject; publishPeriod feeds the period label, and
     * projectId picks the highlighted row and goes into the area request.
     */
    public String publishId;
    public String publishPeriod;
    public String projectId;

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_evaluation_score_ranking;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // Injection must run before initView, which reads publishPeriod for the period label.
        ARouter.getInstance().inject(this);
        initView();
        initEvent();
    }

    @Override
    protected void isStart() {
        Map<String, Object> parames = new HashMap<>();
        // publishId stays null when the extra is absent, so it passes through
        // StrUtil.getDefaultValue before going into the request.
        parames.put("publishId", StrUtil.getDefaultValue(publishId));
        mPresenter.evaluateProjectRankList(parames, ApiUrls.EVALUATE_PROJECT_RANK_LIST);
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        evaluationScoreRankingAdapter = new EvaluationScoreRankingAdapter();
        recyclerView.setAdapter(evaluationScoreRankingAdapter);

        timeTextView = findViewById(R.id.timeTextView);
        timeTextView.setText("考评周期: " + publishPeriod);

        // Inflated against the RecyclerView's parent for layout params but not attached; the
        // adapter only receives it when a rank list comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) recyclerView.getParent(), false);
    }

    private void initEvent() {
        // Tapping the empty view sends the rank-list request again through isStart; the listener
        // filters repeated taps.
        emptyView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                isStart();
            }
        });
        evaluationScoreRankingAdapter.setOnItemClickListener((adapter, view, position) -> {
            EvaluateProjectRankListBean data = evaluationScoreRankingAdapter.getItem(position);

            // Only rows flagged by showResult as this screen's project react, and
            // NoDoubleClickUtils drops a rapid second tap so one click cannot start two area
            // requests.
            if (data.isChangeColor() && !NoDoubleClickUtils.isDoubleClick()) {
                // The area ranking is loaded once and then reused by the dialog
                if (evaluationScoreRankingDialog != null) {
                    evaluationScoreRankingDialog.show();
                    return;
                }
                Map<String, Object> parames = new HashMap<>();
                parames.put("checkProjectId", projectId);
                parames.put("publishId", publishId);
                mPresenter.evaluateAreaOrgRankList(parames, ApiUrls.EVALUATE_AREA_ORG_RANK_LIST);
            }
        });
    }

    @Override
    public void showResult(Object data, String api) {
        // Responses are told apart by the api key passed along with each request.
        if (TextUtils.equals(api, ApiUrls.EVALUATE_PROJECT_RANK_LIST)) {
            List<EvaluateProjectRankListBean> list = (List<EvaluateProjectRankListBean>) data;
            if (CollectionUtils.isNotEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    EvaluateProjectRankListBean value = list.get(i);
                    // Rows whose projectId equals this screen's projectId get changeColor, the
                    // flag the item click checks; with a null projectId, TextUtils.equals matches
                    // only rows whose projectId is also null.
                    if (TextUtils.equals(projectId, value.getProjectId())) {
                        value.setChangeColor(true);
                    }
                }
                evaluationScoreRankingAdapter.setNewData(list);
            } else {
                // An empty or null list clears the adapter and installs the empty view with the
                // base empty-state texts and image, so the user can tap it to retry.
                evaluationScoreRankingAdapter.setNewData(null);
                evaluationScoreRankingAdapter.setEmptyView(emptyView);

                TextView tvInfo = emptyView.findViewById(R.id.tv_info);
                tvInfo.setText(getResources().getString(R.string.base_emptview_msg));

                TextView tvContent = emptyView.findViewById(R.id.tv_content);
                tvContent.setText(getResources().getString(R.string.base_emptview_msgs));

                ImageView imageView = emptyView.findViewById(R.id.iv_empty);
                imageView.setImageResource(R.mipmap.base_empty_failure_ico2);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else if (TextUtils.equals(api, ApiUrls.EVALUATE_AREA_ORG_RANK_LIST)) {
            List list = (List) data;
            if (CollectionUtils.isNotEmpty(list)) {
                // The dialog is built and shown only on the first non-empty area result, and later
                // results only replace its content. An empty result creates nothing, so the next
                // tap on the marked row sends the request again.
                if (evaluationScoreRankingDialog == null) {
                    evaluationScoreRankingDialog = new EvaluationScoreRankingDialog(this, "啦啦啦啦");
                    evaluationScoreRankingDialog.show();
                }
                evaluationScoreRankingDialog.setContent(list);
            }
        }
    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    protected IEvaluationScoreContract.Presenter initPresenter() {
        return new EvaluationScorePresenter();
    }
}
