/*
 * Binds each FilterTitleBean to one section of a to-do filter drop-down and picks one of three
 * layouts: a start and end time pair, a list of nested groups rendered by
 * CustomToDoPullDownItemAdapter, or a wrapping grid of chips rendered by CommonPullDownAdapter.
 * Chip taps change the check flags on the FilterBean objects themselves and then report through
 * the shared callback, so the owner reads the selection back from the beans. Time fields open a
 * date or time picker. setTimeOnView uses compareTimes to keep the start no later than the end,
 * and stores the accepted text in the first FilterBean's objStr1 and objStr2.
 */
package com.elmelio.common_library.widgets.adapters;

import picker.widget.DatePicker;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import picker.widget.TimePicker;

import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.bean.FilterTitleBean;
import com.elmelio.common_library.widgets.interfaces.CommonPullDownMultListAdapterCallBack;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.Calendar;
import java.util.List;

/**
 * @Description:待办下拉父适配器
 */

public class CustomToDoPullDownAdapter extends MyBaseQuickAdapter<FilterTitleBean, MyBaseViewHolder> {
    /**
     * Called after every chip tap, including taps inside nested groups; it may be null, and then
     * taps only update the beans.
     */
    private CommonPullDownMultListAdapterCallBack commonPullDownMultListAdapterCallBack;

    public CustomToDoPullDownAdapter(CommonPullDownMultListAdapterCallBack commonPullDownMultListAdapterCallBack) {
        super(R.layout.common_item_pull_down_to_do);
        this.commonPullDownMultListAdapterCallBack = commonPullDownMultListAdapterCallBack;
    }

    @Override
    protected void convert(final MyBaseViewHolder helper, final FilterTitleBean item) {
        // The space view's visibility depends only on whether this row sits at adapter position 1;
        // every other row gets the opposite setting.
        helper.setGone(R.id.space, helper.getBindingAdapterPosition() == 1);
        helper.setText(R.id.titleTextView, StrUtil.getDefaultValue(item.getTitle()));
        RecyclerView menuRecyclerView = helper.getView(R.id.menuRecyclerView);
        LinearLayout timeLinearLayout = helper.getView(R.id.timeLinearLayout);
        TextView startTimeTextView = helper.getView(R.id.startTimeTextView);
        TextView endTimeTextView = helper.getView(R.id.endTimeTextView);

        List<FilterBean> filterBeanList = item.getFilterBeanList();
        // The type string chooses the layout. The time layout also needs a non-empty filter list;
        // without one the row falls through to the chip branch.
        String itemType = item.getType();
        //如果是时间类型
        if ((TextUtils.equals(itemType, "time_hour_minutes") || TextUtils.equals(itemType, "time_year_month_day") || TextUtils.equals(itemType, "time_year_month"))
                && CollectionUtils.isNotEmpty(filterBeanList)) {
            timeLinearLayout.setVisibility(View.VISIBLE);
            menuRecyclerView.setVisibility(View.GONE);
            // Time mode uses only the first FilterBean, with objStr1 holding the start text and
            // objStr2 the end text. Both listeners capture this same bean, so every accepted pick
            // is written to it.
            FilterBean timeFilterBean = filterBeanList.get(0);
            if (timeFilterBean != null) {
                startTimeTextView.setText(StrUtil.getDefaultValue(timeFilterBean.getObjStr1()));
                endTimeTextView.setText(StrUtil.getDefaultValue(timeFilterBean.getObjStr2()));
            }
            startTimeTextView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    selectTime(true, startTimeTextView, endTimeTextView, timeFilterBean);
                }
            });
            endTimeTextView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    selectTime(false, startTimeTextView, endTimeTextView, timeFilterBean);
                }
            });
        } else {
            // Any non-time section shows the list area and hides the time row, so a recycled row
            // never shows both.
            timeLinearLayout.setVisibility(View.GONE);
            menuRecyclerView.setVisibility(View.VISIBLE);
            //子适配器
            if (TextUtils.equals(itemType, "type_child_items")) {
                // Each bind builds a fresh child adapter whose callback forwards to this adapter's
                // callback, so a tap inside a nested group reaches the same listener as a tap on a
                // top-level chip.
                MyBaseQuickAdapter customToDoPullDownItemAdapter = new CustomToDoPullDownItemAdapter(new CommonPullDownMultListAdapterCallBack() {
                    @Override
                    public void adapterOnItemClick() {
                        MLog.e(TAG, "===子适配器中点击了===" + commonPullDownMultListAdapterCallBack);
                        if (commonPullDownMultListAdapterCallBack != null) {
                            commonPullDownMultListAdapterCallBack.adapterOnItemClick();
                        }
                    }
                });
                menuRecyclerView.setLayoutManager(new LinearLayoutManager(menuRecyclerView.getContext()));
                menuRecyclerView.setAdapter(customToDoPullDownItemAdapter);
                customToDoPullDownItemAdapter.setNewData(item.getSonFilterTitleBeanList());
            } else {
                //设置可以区域
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(menuRecyclerView.getContext());
                // Chips are laid out left to right, wrap onto new lines and are packed toward the
                // start.
                flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
                flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                menuRecyclerView.setLayoutManager(flexboxLayoutManager);
                // A new chip adapter is created on every bind; the selection survives rebinding
                // only because it is stored on the FilterBean objects passed in.
                final CommonPullDownAdapter commonPullDownAdapter = new CommonPullDownAdapter();
                menuRecyclerView.setAdapter(commonPullDownAdapter);
                commonPullDownAdapter.setNewData(item.getFilterBeanList());

                commonPullDownAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                        Object adapterItem = commonPullDownAdapter.getItem(position);
                        if (adapterItem instanceof FilterBean) {
                            FilterBean filterBean = (FilterBean) adapterItem;
                            // Multi-select flips only the tapped chip. Single-select goes through
                            // reductionData, which clears the earlier choice in the same pass.
                            if (item.isMulSelect()) {
                                filterBean.setCheck(!filterBean.isCheck());
                                commonPullDownAdapter.notifyItemChanged(position);
                            } else {
                                //将原先数据逻辑处理
                                reductionData(commonPullDownAdapter, filterBean);
                            }
                        }
                        // Fires after every tap, even when the item is not a FilterBean and
                        // nothing changed.
                        if (commonPullDownMultListAdapterCallBack != null) {
                            commonPullDownMultListAdapterCallBack.adapterOnItemClick();
                        }
                    }
                });
            }
        }
    }

    /**
     * 选择时间
     */
    private void selectTime(boolean isStartTime, TextView startTimeTextView, TextView endTimeTextView, FilterBean filterBean) {
        // The current date and time cap the selectable range and are the values preselected in
        // each picker.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to match the picker's months; in March the
        // call returns 2, which becomes 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // The picker kind comes from the FilterBean's own type, not the section type tested in
        // convert, so both must carry the same value for a picker to open.
        if (TextUtils.equals(filterBean.getType(), "time_year_month_day")
                || TextUtils.equals(filterBean.getType(), "time_year_month")) {
            DatePicker datePickerBuilder;
            if (TextUtils.equals(filterBean.getType(), "time_year_month_day")) {
                // The cast requires the adapter's context to be an Activity; any other context
                // throws ClassCastException here.
                datePickerBuilder = new DatePicker((Activity) mContext, 0);
                // Dates can be picked from 1 January 2000 through today, so future days cannot be
                // chosen.
                datePickerBuilder.setRangeStart(2000, 1, 1);
                datePickerBuilder.setRangeEnd(year, month, day);
                datePickerBuilder.setSelectedItem(year, month, day);
                // The picked parts are joined with "-" in year, month, day order, which is the
                // form compareTimes splits apart again.
                datePickerBuilder.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (selectedYear, selectedMonth, selectedDay) ->
                        setTimeOnView(selectedYear + "-" + selectedMonth + "-" + selectedDay, isStartTime, startTimeTextView, endTimeTextView, filterBean));
            } else {
                datePickerBuilder = new DatePicker((Activity) mContext, 1);
                // The month-only picker uses the same range, from January 2000 to the current
                // month.
                datePickerBuilder.setRangeStart(2000, 1);
                datePickerBuilder.setRangeEnd(year, month);
                datePickerBuilder.setSelectedItem(year, month);

                datePickerBuilder.setOnDatePickListener((DatePicker.OnYearMonthPickListener) (selectedYear, selectedMonth) ->
                        setTimeOnView(selectedYear + "-" + selectedMonth, isStartTime, startTimeTextView, endTimeTextView, filterBean));
            }
            datePickerBuilder.setContentPadding(10,  0);
            PickerUtils.setDatePickerType(mContext, datePickerBuilder);
            datePickerBuilder.setSubmitText("确定");
            datePickerBuilder.setCancelText("取消");
            datePickerBuilder.show();
            PickerUtils.setPickerTypeface(datePickerBuilder);
        } else if (TextUtils.equals(filterBean.getType(), "time_hour_minutes")) {
            TimePicker timePickerBuilder = new TimePicker((Activity) mContext, 3);
            // The range covers the whole day, 0:00 to 23:59, and starts at the current hour and
            // minute.
            timePickerBuilder.setRangeStart(0, 0);
            timePickerBuilder.setRangeEnd(23, 59);
            timePickerBuilder.setSelectedItem(hour, minute);
            // Hour and minute are joined with ":", which compareTimes also splits on.
            timePickerBuilder.setOnTimePickListener((selectedHour, selectedMinute) ->
                    setTimeOnView(selectedHour + ":" + selectedMinute, isStartTime, startTimeTextView, endTimeTextView, filterBean));
            timePickerBuilder.setContentPadding(10,  0);
            PickerUtils.setDatePickerType(mContext, timePickerBuilder);
            timePickerBuilder.setSubmitText("确定");
            timePickerBuilder.setCancelText("取消");
            timePickerBuilder.show();
            PickerUtils.setPickerTypeface(timePickerBuilder);
        }
    }

    /**
     * 设置选择的时间
     */
    private void setTimeOnView(String times, boolean isStartTime, TextView startTimeTextView, TextView endTimeTextView, FilterBean filterBean) {
        // A new value is rejected with a toast when it would put the start after the end. The
        // comparison is on the numeric parts of the text. When the other field is empty, any value is accepted.
        if (isStartTime) {
            if (!StringUtils.isEmpty(endTimeTextView.getText())) {
                String endTime = endTimeTextView.getText().toString();
                // Example: with an end of "2024-3-5", a new start of "2024-3-10" compares 5 with
                // 10 and gives a negative result, so it is refused. An equal start gives 0 and is
                // accepted.
                if (compareTimes(endTime, times) < 0) {
                    ToastUtils.show("开始时间不能大于结束时间");
                    return;
                }
            }
            // The view and the bean are updated together, so objStr1 always matches the start text
            // shown.
            startTimeTextView.setText(times);
            filterBean.setObjStr1(times);
        } else {
            if (!StringUtils.isEmpty(startTimeTextView.getText())) {
                String startTime = startTimeTextView.getText().toString();
                // This is the start check in reverse: with a start of "9:30", a new end of "9:15"
                // compares 30 with 15 and gives a positive result, so it is refused.
                if (compareTimes(startTime, times) > 0) {
                    ToastUtils.show("结束时间不能小于开始时间");
                    return;
                }
            }
            endTimeTextView.setText(times);
            // objStr2 is the end value the owner reads back, kept in step with the end view.
            filterBean.setObjStr2(times);
        }
    }

    /**
     * Compares two times such as "2024-3-5" or "9:05" part by part as numbers.
     */
    private static int compareTimes(String first, String second) {
        // Splitting on either "-" or ":" lets one routine handle both dates and clock times;
        // "2024-3-5" becomes 2024, 3 and 5.
        String[] firstParts = first.split("[-:]");
        String[] secondParts = second.split("[-:]");
        try {
            // Only the leading parts that both strings have are compared, and the first unequal
            // pair decides. "2024-3-5" against "2024-12-1" stops at 3 < 12 and returns a negative
            // value, which plain string order would get wrong.
            for (int i = 0; i < Math.min(firstParts.length, secondParts.length); i++) {
                int diff = Integer.compare(Integer.parseInt(firstParts[i].trim()), Integer.parseInt(secondParts[i].trim()));
                if (diff != 0) {
                    return diff;
                }
            }
        } catch (NumberFormatException e) {
            // If any part is not a whole number, for example an empty part produced by a leading
            // separator, the whole text is compared in plain string order instead.
            return first.compareTo(second);
        }
        // When all shared parts are equal, the string with more parts counts as later, so "2024-3"
        // sorts before "2024-3-5".
        return Integer.compare(firstParts.length, secondParts.length);
    }

    /**
     * 将原先数据逻辑处理
     */
    private void reductionData(CommonPullDownAdapter commonPullDownAdapter, Object tempAdapterItem) {
        if (commonPullDownAdapter != null) {
            List<Object> list = commonPullDownAdapter.getData();
            if (CollectionUtils.isNotEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    Object adapterItem = list.get(i);
                    if (adapterItem instanceof FilterBean && tempAdapterItem instanceof FilterBean) {
                        FilterBean adapterFilterBean = (FilterBean) adapterItem;
                        FilterBean tempAdapterFilterBean = (FilterBean) tempAdapterItem;
                        // An entry is flipped when it shares the tapped chip's serviceType or is
                        // currently checked. With A checked and B tapped, A is cleared and B is
                        // set. Tapping an already checked B flips it only once and so clears it.
                        // Other entries with B's serviceType flip along with B.
                        if (TextUtils.equals(tempAdapterFilterBean.getServiceType(), adapterFilterBean.getServiceType()) || adapterFilterBean.isCheck()) {
                            adapterFilterBean.setCheck(!adapterFilterBean.isCheck());
                            // Only the positions that changed are rebound, not the whole grid.
                            commonPullDownAdapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }
    }
}
