/*
 * Binds accident records to list rows and puts a section header on two rows: the first record
 * whose accident time is today and the first whose time is not, as judged by TimeUtils.isToday.
 * setNewData resets and recomputes both indices, while addData fills in only those still at -1
 * after appending. convert compares each row's layout position with the two indices to show or
 * hide the header, and also builds the plate and driver text.
 */
package com.elmelio.home_module.ui.accident.adapters;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.AccidentListBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 事故列表
 */
public class AccidentAdapter extends MyBaseQuickAdapter<AccidentListBean, MyBaseViewHolder> {

    /**
     * Index of the first record dated today, or -1 when none has been found; convert shows the
     * today header on that row only.
     */
    private int nowPosition = -1;
    /**
     * Index of the first record not dated today, or -1 when none has been found; convert shows the
     * history header on that row only.
     */
    private int historyPosition = -1;

    public AccidentAdapter() {
        super(R.layout.adapter_accident_list);
    }

    @Override
    public void addData(Collection<? extends AccidentListBean> newData) {
        // The scan runs over the whole list, not just the appended items, but only an index still
        // at -1 is assigned, so headers placed by earlier pages stay where they are.
        super.addData(newData);
        List<AccidentListBean> list = getData();
        boolean look1 = false;
        for (int i = 0; i < list.size(); i++) {
            if (nowPosition == -1 && !look1 && TimeUtils.isToday(list.get(i).getAccidentTime())) {
                nowPosition = i;
                look1 = true;
            }
            // Finding the first non-today record ends the scan, so a today record after it is
            // never marked: times [yesterday, today] leave nowPosition at -1 and set
            // historyPosition to 0.
            if (historyPosition == -1 && !TimeUtils.isToday(list.get(i).getAccidentTime())) {
                historyPosition = i;
                return;
            }
        }
    }

    @Override
    public void setNewData(List<AccidentListBean> data) {
        super.setNewData(data);
        // Both indices are reset because the new list replaces the old one; a null list is swapped
        // for an empty one only for the scan, leaving both at -1.
        nowPosition = -1;
        historyPosition = -1;
        if (null == data) {
            data = new ArrayList<>();
        }
        boolean look1 = false;

        for (int i = 0; i < data.size(); i++) {
            if (!look1 && TimeUtils.isToday(data.get(i).getAccidentTime())) {
                nowPosition = i;
                look1 = true;
            }
            // Same early stop as in addData: times [today, today, yesterday] give nowPosition 0
            // and historyPosition 2, and nothing after index 2 is examined.
            if (!TimeUtils.isToday(data.get(i).getAccidentTime())) {
                historyPosition = i;
                return;
            }
        }
    }

    @Override
    protected void convert(MyBaseViewHolder helper, AccidentListBean item) {
        ((TextView) helper.getView(R.id.tv_accident_type)).setText("事故提醒　" + item.getAccidentReasonTypeName());
        TextView tvPlate = (TextView) helper.getView(R.id.tv_plate);
        // Both values present shows "project(licence)", for example P1 and L1 give "P1(L1)"; if
        // only one is present it is shown alone, and if neither is, the text is cleared.
        if (StringUtils.isEmpty(item.getVehProjectNo()) || StringUtils.isEmpty(item.getVehLisence())) {
            //只显示一个
            if (!StringUtils.isEmpty(item.getVehProjectNo())) {
                tvPlate.setText(item.getVehProjectNo());
            } else if (!StringUtils.isEmpty(item.getVehLisence())) {
                tvPlate.setText(item.getVehLisence());
            } else {
                tvPlate.setText("");
            }
        } else {
            tvPlate.setText(item.getVehProjectNo() + "(" + item.getVehLisence() + ")");
        }
        TextView tvDrivers = (TextView) helper.getView(R.id.tv_driver);
        String drivers = "";
        // Each name gets a leading comma and the first character is dropped afterwards, so names A
        // and B build ",A,B" and show "A,B"; no drivers leaves an empty string.
        for (int i = 0; i < item.getDrivers().size(); i++) {
            drivers += "," + item.getDrivers().get(i).getEmpName();
        }
        tvDrivers.setText(!StringUtils.isEmpty(drivers) ? drivers.substring(1) : "");
        ((TextView) helper.getView(R.id.tv_car_type)).setText(item.getVehClassName());
        ((TextView) helper.getView(R.id.tv_car_code)).setText(item.getVehType());
        ((TextView) helper.getView(R.id.tv_time)).setText(item.getAccidentTime());

        TextView tvMsgType = helper.getView(R.id.tv_msg_type);
        // The layout position is matched against indices computed over getData(); a row matching
        // neither index gets GONE, which clears the header on a recycled view that showed it
        // before.
        if (nowPosition != -1 && nowPosition == helper.getLayoutPosition()) {
            tvMsgType.setText("今日消息");
            tvMsgType.setVisibility(View.VISIBLE);
        } else {
            if (historyPosition != -1 && historyPosition == helper.getLayoutPosition()) {
                tvMsgType.setText("历史消息");
                tvMsgType.setVisibility(View.VISIBLE);
            } else {
                tvMsgType.setVisibility(View.GONE);
            }
        }
    }
}
