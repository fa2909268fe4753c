/*
 * Shows speed and safety alert rows. The shared base adapter binds each row first; rows holding an
 * AlarmListBean then get time, plate, device number and address, plus a check mark whose
 * visibility follows the batch flag.
 */
package com.elmelio.home_module.ui.alert.car_alert.speed_safe_alert.adapter;

import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.alert.car_alert.abstracts.AbstractAlertListAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.network_library.model.AlarmListBaseBean;
import com.elmelio.network_library.model.notice.AlarmListBean;

/**
 * 安全与超速告警列表：车牌、设备号、告警地址、时间；批量时每行显示勾选框（item 的 check）
 */
public class SafeAndSpeedAlertListAdapter extends AbstractAlertListAdapter {

    private final String alarmRemindModelName;
    /**
     * Batch mode flag: when true each AlarmListBean row shows its check view, and when false that
     * view is GONE.
     */
    private boolean batch;

    public SafeAndSpeedAlertListAdapter(String alarmRemindModelName, boolean batch) {
        this.alarmRemindModelName = alarmRemindModelName;
        this.batch = batch;
    }

    public boolean getBatch() {
        return batch;
    }

    /**
     * Rebinds all rows after the change so existing check views appear or disappear at once. For
     * example, switching from false to true makes each AlarmListBean row show its check mark with
     * the bean's current isCheck() state.
     */
    public void setBatch(boolean batch) {
        this.batch = batch;
        notifyDataSetChanged();
    }

    @Override
    protected boolean itemIsCustomObject(AlarmListBaseBean item) {
        return item instanceof AlarmListBean;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, AlarmListBaseBean item) {
        super.convert(helper, item);
        // Items of other AlarmListBaseBean types keep only what super.convert set; the cast below
        // is reached only for AlarmListBean.
        if (!itemIsCustomObject(item)) {
            return;
        }
        AlarmListBean bean = (AlarmListBean) item;
        helper.setText(R.id.createTimeTextView, "" + DateUtils.formatDateTime(Long.valueOf(bean.getCreateTime())));
        helper.setText(R.id.oneTextView, StringUtils.isEmpty(bean.getVbiLicense()) ? "" : bean.getVbiLicense());
        helper.setText(R.id.twoTextView, StringUtils.isEmpty(bean.getManufacturingNo()) ? "" : bean.getManufacturingNo());
        helper.setText(R.id.threeTitleTextView, "警示地址");
        helper.setText(R.id.threeTextView, StringUtils.isEmpty(bean.getPositionAddress()) ? "" : bean.getPositionAddress());
        View checkView = helper.getView(R.id.checkImageView);
        // The null guard lets a row layout without checkImageView still bind.
        if (checkView != null) {
            checkView.setVisibility(batch ? View.VISIBLE : View.GONE);
            checkView.setSelected(bean.isCheck());
        }
    }
}
