/*
 * Binds a list of filter groups, where each row shows a title and either a wrap-around grid of
 * chips or a start/end time range. For chip rows, convert builds a nested CommonPullDownAdapter
 * over the group's FilterBean list. Taps change the beans' check flags directly, either
 * single-select through reductionData or by toggling one bean when the group allows several, and
 * then notify the callback. For the three time types with a non-empty list, the first FilterBean
 * holds the range in objStr1 and objStr2. Tapping either end opens a picker chosen by that bean's
 * type, and setTimeOnView checks the picked value against the other end with compareTime before it
 * stores it.
 */
package com.elmelio.common_library.widgets.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import picker.widget.DatePicker;
import picker.widget.TimePicker;

import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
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

public class CommonPullDownMultListAdapter extends MyBaseQuickAdapter<FilterTitleBean, MyBaseViewHolder> {

    /**
     * Optional; notified after every chip tap so the owner can react to the changed beans.
     */
    private CommonPullDownMultListAdapterCallBack commonPullDownMultListAdapterCallBack;

    public CommonPullDownMultListAdapter(CommonPullDownMultListAdapterCallBack commonPullDownMultListAdapterCallBack) {
        super(R.layout.common_item_pull_down_mult_list);
        this.commonPullDownMultListAdapterCallBack = commonPullDownMultListAdapterCallBack;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, FilterTitleBean item) {
        helper.setText(R.id.titleTextView, StrUtil.getDefaultValue(item.getTitle()));
        RecyclerView menuRecyclerView = helper.getView(R.id.menuRecyclerView);

        // A fresh layout manager and nested adapter are built on every bind, because recycled
        // holders may belong to another group and the click listener must capture this row's item.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(menuRecyclerView.getContext());
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        menuRecyclerView.setLayoutManager(manager);
        CommonPullDownAdapter commonPullDownAdapter = new CommonPullDownAdapter();
        menuRecyclerView.setAdapter(commonPullDownAdapter);
        // Selection lives in the FilterBean objects themselves, so the caller reads the chosen
        // filters back from the same list it supplied.
        commonPullDownAdapter.setNewData(item.getFilterBeanList());

        commonPullDownAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                Object object = commonPullDownAdapter.getItem(position);
                if (object instanceof FilterBean) {
                    FilterBean clickPullDownBean = (FilterBean) object;
                    // isMulSelect on the group decides the rule: false runs the exclusive pass in
                    // reductionData, true flips only the tapped chip.
                    if (!item.isMulSelect()) {
                        reductionData(commonPullDownAdapter, clickPullDownBean);
                    } else {
                        clickPullDownBean.setCheck(!clickPullDownBean.isCheck());
                        commonPullDownAdapter.notifyItemChanged(position);
                    }
                }
                // Fires for every tap, even when the tapped item is not a FilterBean and nothing
                // changed.
                if (commonPullDownMultListAdapterCallBack != null) {
                    commonPullDownMultListAdapterCallBack.adapterOnItemClick();
                }
            }
        });

        LinearLayout timeLinearLayout = helper.getView(R.id.timeLinearLayout);
        TextView startTimeTextView = helper.getView(R.id.startTimeTextView);
        TextView endTimeTextView = helper.getView(R.id.endTimeTextView);
        List<FilterBean> filterBeanList = item.getFilterBeanList();
        // The row type comes from the group bean, but selectTime later picks the picker by the
        // first FilterBean's own type, so both must agree for a picker to open.
        if ((TextUtils.equals(item.getType(), "time_hour_minutes") ||
                TextUtils.equals(item.getType(), "time_year_month_day")
                || TextUtils.equals(item.getType(), "time_year_month"))
                && CollectionUtils.isNotEmpty(filterBeanList)) {
            timeLinearLayout.setVisibility(View.VISIBLE);
            menuRecyclerView.setVisibility(View.GONE);
            // Only the first bean in the list carries the time range; any other beans are not
            // shown in time mode.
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
            // Both views are set explicitly in each branch, because a recycled holder may still
            // show the other mode.
            timeLinearLayout.setVisibility(View.GONE);
            menuRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flips every bean that shares the tapped bean's serviceType or is currently checked, each at
     * most once per pass. With A checked and B tapped, A turns off and B turns on. Tapping an
     * already-checked A matches both tests but flips once, so A turns off and the group is left
     * empty. TextUtils.equals treats two nulls as equal, so beans with a null serviceType all flip
     * together when a bean with a null serviceType is tapped.
     */
    private void reductionData(CommonPullDownAdapter adapter, Object bean) {
        if (adapter != null) {
            List data = adapter.getData();
            if (CollectionUtils.isNotEmpty(data)) {
                for (int i = 0; i < data.size(); i++) {
                    Object object = data.get(i);
                    if (object instanceof FilterBean && bean instanceof FilterBean) {
                        FilterBean filterBean = (FilterBean) object;
                        if (TextUtils.equals(((FilterBean) bean).getServiceType(), filterBean.getServiceType()) || filterBean.isCheck()) {
                            filterBean.setCheck(!filterBean.isCheck());
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }
    }


    private void selectTime(boolean start, TextView startTimeTextView, TextView endTimeTextView, FilterBean filterBean) {
        String type = filterBean.getType();
        // The current date and time serve as the latest selectable date and as the initial wheel
        // position.
        Calendar cal = Calendar.getInstance();
        int yearValue = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to match the picker's 1-based months.
        int monthValue = cal.get(Calendar.MONTH) + 1;
        int dayValue = cal.get(Calendar.DAY_OF_MONTH);
        int hourValue = cal.get(Calendar.HOUR_OF_DAY);
        int minuteValue = cal.get(Calendar.MINUTE);

        if (TextUtils.equals(type, "time_year_month_day") || TextUtils.equals(type, "time_year_month")) {
            DatePicker pickerViewView;
            if (TextUtils.equals(type, "time_year_month_day")) {
                // mode 0: year, month and day
                pickerViewView = new DatePicker((Activity) mContext, 0);
                // Dates range from the start of year 2000 up to today, so future dates cannot be
                // picked.
                pickerViewView.setRangeStart(2000, 1, 1);
                pickerViewView.setRangeEnd(yearValue, monthValue, dayValue);
                pickerViewView.setSelectedItem(yearValue, monthValue, dayValue);
                pickerViewView.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {
                    // Parts are not zero-padded, e.g. month 3 and day 5 give "-3-5", which is why
                    // compareTime compares the parts as numbers.
                    String timeStr = year + "-" + month + "-" + day;
                    setTimeOnView(timeStr, start, startTimeTextView, endTimeTextView, filterBean);
                });
            } else {
                // mode 1: year and month
                pickerViewView = new DatePicker((Activity) mContext, 1);
                pickerViewView.setRangeStart(2000, 1);
                pickerViewView.setRangeEnd(yearValue, monthValue);
                pickerViewView.setSelectedItem(yearValue, monthValue);
                pickerViewView.setOnDatePickListener((DatePicker.OnYearMonthPickListener) (year, month) -> {
                    String timeStr = year + "-" + month;
                    setTimeOnView(timeStr, start, startTimeTextView, endTimeTextView, filterBean);
                });
            }
            pickerViewView.setContentPadding(10, 0);
            PickerUtils.setDatePickerType(mContext, pickerViewView);
            pickerViewView.setSubmitText("确定");
            pickerViewView.setCancelText("取消");
            pickerViewView.show();
            PickerUtils.setPickerTypeface(pickerViewView);
        } else if (TextUtils.equals(type, "time_hour_minutes")) {
            // mode 3: hour and minutes
            TimePicker orderTimePickerView = new TimePicker((Activity) mContext, 3);
            // Any time of day from 0:00 to 23:59 can be picked; the result is also unpadded, e.g.
            // 9 and 5 give "9:5".
            orderTimePickerView.setRangeStart(0, 0);
            orderTimePickerView.setRangeEnd(23, 59);
            orderTimePickerView.setSelectedItem(hourValue, minuteValue);
            orderTimePickerView.setOnTimePickListener((hour, minutes) -> {
                String timeStr = hour + ":" + minutes;
                setTimeOnView(timeStr, start, startTimeTextView, endTimeTextView, filterBean);
            });
            orderTimePickerView.setContentPadding(10, 0);
            PickerUtils.setDatePickerType(mContext, orderTimePickerView);
            orderTimePickerView.setSubmitText("确定");
            orderTimePickerView.setCancelText("取消");
            orderTimePickerView.show();
            PickerUtils.setPickerTypeface(orderTimePickerView);
        }
    }

    /**
     * The new value is checked against the other end's current text part by part as numbers. An
     * empty other end skips the check. On rejection neither the text view nor the bean changes.
     */
    private void setTimeOnView(String timeStr, boolean start, TextView startTimeTextView, TextView endTimeTextView, FilterBean filterBean) {
        if (start) {
            // For a new start value, a negative comparison means the existing end is earlier, so
            // the value is rejected.
            if (!StringUtils.isEmpty(endTimeTextView.getText()) && compareTime(endTimeTextView.getText().toString(), timeStr) < 0) {
                ToastUtils.show("开始时间不能大于结束时间");
                return;
            }
            startTimeTextView.setText(timeStr);
            filterBean.setObjStr1(timeStr);
        } else {
            // For a new end value, a positive comparison means the existing start is later, so the
            // value is rejected.
            if (!StringUtils.isEmpty(startTimeTextView.getText()) && compareTime(startTimeTextView.getText().toString(), timeStr) > 0) {
                ToastUtils.show("结束时间不能小于开始时间");
                return;
            }
            endTimeTextView.setText(timeStr);
            filterBean.setObjStr2(timeStr);
        }
    }

    /**
     * Splits both strings on '-' or ':' and compares the parts as integers from the left, so the
     * first differing part decides. For "9:5" against "10:0", 9 < 10 gives a negative result,
     * where a plain string comparison would put "9" after "1". If one string is a prefix of the
     * other in parts, the one with fewer parts is smaller. If any part is not a number, e.g. the
     * empty string from empty text, the result falls back to String.compareTo. Callers test only
     * the sign.
     */
    private static int compareTime(String a, String b) {
        String[] pa = a.split("[-:]");
        String[] pb = b.split("[-:]");
        try {
            for (int i = 0; i < Math.min(pa.length, pb.length); i++) {
                int diff = Integer.compare(Integer.parseInt(pa[i].trim()), Integer.parseInt(pb[i].trim()));
                if (diff != 0) {
                    return diff;
                }
            }
            return Integer.compare(pa.length, pb.length);
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }
}
