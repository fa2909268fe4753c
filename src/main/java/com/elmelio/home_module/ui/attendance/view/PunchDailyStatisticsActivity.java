/*
 * Shows one category of a day's punch statistics by its title and head count. The category index
 * and the day's summary bean come from the launching Intent as "type" and "Data". The index picks
 * both the title from TITLES and the field of the bean read for the count.
 */
package com.elmelio.home_module.ui.attendance.view;

import android.view.View;
import android.widget.TextView;

import com.elmelio.base_library.base.BaseActivity;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.attendance.GetClockDailyStatisticsBean;

/**
 * 日打卡统计详情：the category tapped on the punch statistics page ("type" 0 未打卡, 1 作业区域异常,
 * 2 步数异常, 3 打卡时长异常) with its count from the day's summary ("Data").
 */
public class PunchDailyStatisticsActivity extends BaseActivity {

    /**
     * The array position is the "type" value: 0 no punch, 1 work-area anomaly, 2 step-count
     * anomaly, 3 punch-duration anomaly.
     */
    private static final String[] TITLES = {"未打卡", "作业区域异常", "步数异常", "打卡时长异常"};

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_punch_statistics_list;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.autoToolbar);
    }

    @Override
    protected void initEventAndData() {
        // A missing extra gives 0, so the no-punch category is the default.
        int type = getIntent().getIntExtra("type", 0);
        GetClockDailyStatisticsBean bean = (GetClockDailyStatisticsBean) getIntent().getSerializableExtra("Data");
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvCount = findViewById(R.id.tv_count);
        // A type outside 0-3 gets an empty title instead of an array index error.
        tvTitle.setText(type >= 0 && type < TITLES.length ? TITLES[type] : "");
        // count stays null when the bean is missing or the type is outside 0-3.
        String count = null;
        if (bean != null) {
            if (type == 0) {
                count = bean.getUnClock();
            } else if (type == 1) {
                count = bean.getOutGrid();
            } else if (type == 2) {
                count = bean.getStepsError();
            } else if (type == 3) {
                count = bean.getClockHourError();
            }
        }
        // With a null count the "0" fallback is passed to StrUtil.getDefaultValue. Example: type 2
        // with getStepsError returning "5" shows 5人.
        tvCount.setText(StrUtil.getDefaultValue(count, "0") + "人");
    }

    @Override
    protected void isStart() {

    }
}
