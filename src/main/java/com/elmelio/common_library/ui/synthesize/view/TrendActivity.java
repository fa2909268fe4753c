/*
 * Requests the oil consumption trend for one subsystem, by day or by month, filtered by the
 * license text typed in the input. The subsystem comes from the intent, or is all when the intent
 * gives none, and can be changed from a dropdown whose list is fetched on the first tap. getData
 * always sends the current subsystem code, trendType and input text. It is called on start, after
 * a new subsystem is picked and on each mode switch. showResult fills the dropdown when the
 * subsystem list arrives.
 */
package com.elmelio.common_library.ui.synthesize.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.R;
import com.elmelio.common_library.R2;
import com.elmelio.common_library.ui.synthesize.presenter.ISynthesizeContract;
import com.elmelio.common_library.ui.synthesize.presenter.SynthesizePresenter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.popwindow.PopUtil;
import com.elmelio.network_library.model.SubsystemBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.base_library.utils.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 油耗趋势：所选子系统（油耗分析点选的柱子带入）按日或按月的油耗趋势，子系统下拉同综合分析页
 */
public class TrendActivity extends BaseMvpActivity<ISynthesizeContract.Presenter> implements ISynthesizeContract.View {

    @BindView(R2.id.lin_right)
    LinearLayout linRight;
    @BindView(R2.id.tv_right)
    TextView tvRight;
    @BindView(R2.id.et_input)
    EditText etInput;
    @BindView(R2.id.lin_chart1)
    LinearLayout linChart1;
    @BindView(R2.id.lin_chart2)
    LinearLayout linChart2;

    private PopUtil<SubsystemBean> popType;
    /**
     * Backs the dropdown. It is empty until the subsystem list arrives; after that, index 0 is the
     * all entry.
     */
    private final List<SubsystemBean> listType = new ArrayList<>();
    /**
     * Has an empty code and the all label; its code is sent as systemCode when no subsystem has
     * been picked.
     */
    private SubsystemBean type = new SubsystemBean("", "全部");
    /** 1 按日，2 按月 */
    private int trendType = 1;
    /** 1: the dropdown was tapped before the list came, so it opens once the list arrives. */
    private int hasType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trend;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected ISynthesizeContract.Presenter initPresenter() {
        return new SynthesizePresenter();
    }

    @Override
    protected void initEventAndData() {
        // instanceof also rejects a missing extra, so the default stays in place.
        if (getIntent().getSerializableExtra("type") instanceof SubsystemBean) {
            type = (SubsystemBean) getIntent().getSerializableExtra("type");
        }
        tvRight.setText(type.getSubsystemName());
        popType = new PopUtil<>(this, listType);
        // A third of the screen width plus 40 pixels; for example, a 1080-pixel-wide screen gives
        // 400.
        popType.setWidth(ScreenUtils.getScreenWidth() / 3 + 40);
        popType.setOnItemClickListener(position -> {
            // position indexes listType, so position 0 picks the all entry with its empty code.
            type = listType.get(position);
            tvRight.setText(type.getSubsystemName());
            getData();
        });
    }

    @Override
    protected void isStart() {
        getData();
    }

    private void getData() {
        HttpParams params = new HttpParams(ApiUrls.OIL_CONSUME_TREND);
        params.put("systemCode", type.getSubsystemCode());
        params.put("trendType", trendType);
        // The typed text is read at request time; an empty box sends an empty license.
        params.put("license", etInput.getText().toString());
        mPresenter.oilConsumeTrend(params);
    }

    @OnClick(R2.id.lin_right)
    void onTypeSelect() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // If the list is loaded, the dropdown opens at once. Otherwise the tap is remembered in
        // hasType and the list is requested, so it opens when the list arrives.
        if (listType.size() > 0) {
            hasType = 0;
            popType.show(linRight);
        } else {
            hasType = 1;
            mPresenter.getVehSubsystemList();
        }
    }

    @OnClick(R2.id.tv_day_trend)
    void onDayTrend() {
        trendType = 1;
        // Day mode shows the first chart container and hides the second; month mode does the
        // reverse.
        linChart1.setVisibility(View.VISIBLE);
        linChart2.setVisibility(View.GONE);
        getData();
    }

    @OnClick(R2.id.tv_month_trend)
    void onMonthTrend() {
        trendType = 2;
        linChart1.setVisibility(View.GONE);
        linChart2.setVisibility(View.VISIBLE);
        getData();
    }

    @Override
    public void showResult(Object data, String tag) {
        if ("codeVehSubsystemList".equals(tag)) {
            // The list is rebuilt from scratch with the all entry first, so repeated replies never
            // duplicate entries.
            listType.clear();
            listType.add(new SubsystemBean("", "全部"));
            listType.addAll((List<SubsystemBean>) data);
            popType.setList(listType);
            // Opens only when this reply answers a tap. hasType is reset to 0 by the next tap that
            // finds the list already loaded.
            if (hasType == 1) {
                popType.show(linRight);
            }
        }
    }

    @Override
    public void showResult(Object obj) {
    }

    @Override
    public void showError(String error) {
    }
}
