/*
 * Binds special-alarm rows on top of AbstractAlertListAdapter. The base binding runs first. For
 * OperateSpecialAlarmListBean items, convert then fills the first two label/value pairs with the
 * alarm name and begin time and sets the creation-time text. A tap on such a row opens the special
 * anomaly detail screen through ARouter, passing this adapter's model name and the row's id.
 */
package com.elmelio.home_module.ui.alert.car_alert.anomaly_special.adapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.alert.car_alert.abstracts.AbstractAlertListAdapter;
import com.elmelio.network_library.model.AlarmListBaseBean;
import com.elmelio.network_library.model.OperateSpecialAlarmListBean;

/**
 * 声明: 特殊异常列表适配器
 */
public class AnomalySpecialListAdapter extends AbstractAlertListAdapter {

    /**
     * Title passed unchanged to every detail screen this adapter opens.
     */
    private String alarmRemindModelName;

    public AnomalySpecialListAdapter(String alarmRemindModelName) {
        this.alarmRemindModelName = alarmRemindModelName;
    }

    /**
     * 条目是否自定义对象
     */
    @Override
    protected boolean itemIsCustomObject(AlarmListBaseBean item) {
        // Only this bean type gets the custom binding in convert; other AlarmListBaseBean items
        // keep only what the base binding wrote.
        return item instanceof OperateSpecialAlarmListBean;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, AlarmListBaseBean item) {
        // The base binding runs before the lines below, so any value written here to the same
        // views is the one left on screen.
        super.convert(helper, item);

        if (itemIsCustomObject(item)) {
            OperateSpecialAlarmListBean bean = (OperateSpecialAlarmListBean) item;

            helper.setText(R.id.oneTitleTextView, "异常名称");
            helper.setText(R.id.oneTextView, StrUtil.getDefaultValue(bean.getAlarmName()));

            helper.setText(R.id.twoTitleTextView, "异常开始时间");
            helper.setText(R.id.twoTextView, StrUtil.getDefaultValue(bean.getBeginDate()));

            // Rows three and four are both passed false through setGone; this row type fills only
            // the first two label/value pairs.
            helper.setGone(R.id.threeLinearLayout, false);
            helper.setGone(R.id.fourLinearLayout, false);
            // The begin date is also used as the row's creation-time text, so it appears twice in
            // the row.
            helper.setText(R.id.createTimeTextView, StrUtil.getDefaultValue(bean.getBeginDate()));
            // The lambda captures this row's bean, so each row opens the detail for its own id as
            // alarmId, with the adapter's model name as alarmRemindModelName.
            helper.itemView.setOnClickListener(v -> ARouter.getInstance().build("/home/car_alert/anomalySpecialDetailsActivity")
                    .withString("alarmRemindModelName", alarmRemindModelName)
                    .withString("alarmId", bean.getId())
                    .navigation(mContext));
        }
    }
}
