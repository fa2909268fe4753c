/*
 * Lists maintenance project items (UnityMaintProjectBean), each with a row number, type name,
 * price, work hours and a line total of price times hours. convert computes that total with
 * BigDecimal and writes it to the hourly-wage view. A TextWatcher on that view copies each change
 * back into the bean's workHourPrice at the row's current position and then fires OnTextChange, so
 * the owning screen learns of new totals. setModel and setOnTextChange affect only rows bound
 * after they are called.
 */
package com.elmelio.home_module.ui.maintenance.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.UnityMaintProjectBean;

import java.math.BigDecimal;

public class MaintainAdapter0 extends MyBaseQuickAdapter<UnityMaintProjectBean, MyBaseViewHolder> {
    private TextWatcher watcherCost, watcherWorkTime;
    /**
     * These before/cursor fields belong to the adapter, not to a row. After a pass of binding,
     * they hold the text and its length from whichever row was bound last.
     */
    private String beforeCost = "";
    private int cursorCost = -1;
    private String beforeWorkTime = "";
    private int cursorWorkTime = -1;

    /**
     * Any value other than 0 is treated as view mode and hides the delete action.
     */
    private int model = 0; //0编辑 1查看

    public MaintainAdapter0() {
        super(R.layout.adapter_maintain0);
    }

    public void setModel(int model) {
        this.model = model;
    }

    private OnTextChange onTextChange;

    public void setOnTextChange(OnTextChange onTextChange) {
        this.onTextChange = onTextChange;
    }

    public interface OnTextChange {
        void onText();
    }

    @Override
    protected void convert(MyBaseViewHolder helper, UnityMaintProjectBean data) {
        EditText et_cost = helper.getView(R.id.et_cost);
        EditText et_work_time = helper.getView(R.id.et_work_time);
        TextView tv_hourly_wage = helper.getView(R.id.tv_hourly_wage);
        TextView tv_delete = helper.getView(R.id.tv_delete);
        if (model == 0) {
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_delete.setVisibility(View.GONE);
        }
        TextView tv_id = helper.getView(R.id.tv_id);
        // Rows are numbered from 1, so adapter position 0 shows "1".
        tv_id.setText(helper.getAdapterPosition() + 1 + "");
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(data.getTypeName());


        et_cost.setText(StringUtils.isEmpty(data.getPrice()) ? "" : data.getPrice());
        beforeCost = et_cost.getText().toString();
        cursorCost = et_cost.getText().toString().length();
        et_cost.setEnabled(model == 0 ? true : false);

        et_work_time.setText(StringUtils.isEmpty(data.getWorkHour()) ? "" : data.getWorkHour());
        beforeWorkTime = et_work_time.getText().toString();
        cursorWorkTime = et_work_time.getText().toString().length();
        et_work_time.setEnabled(model == 0 ? true : false);

        // The watcher is kept as a tag keyed by the view's own id. Removing the earlier watcher
        // first stops a recycled view from running stale watchers that would write totals into
        // another item.
        Object oldHourlyWageWatcher = tv_hourly_wage.getTag(R.id.tv_hourly_wage);
        if (oldHourlyWageWatcher instanceof TextWatcher) {
            tv_hourly_wage.removeTextChangedListener((TextWatcher) oldHourlyWageWatcher);
        }
        TextWatcher hourlyWageWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The position is read when the text changes, not at bind time, so the write lands
                // on the row's current item.
                int position = helper.getAdapterPosition();
                getData().get(position).setWorkHourPrice(tv_hourly_wage.getText().toString());
                if (onTextChange != null) {
                    onTextChange.onText();
                }
            }
        };
        tv_hourly_wage.addTextChangedListener(hourlyWageWatcher);
        tv_hourly_wage.setTag(R.id.tv_hourly_wage, hourlyWageWatcher);

        TextView tv_attribute = helper.getView(R.id.tv_attribute);
        // The label is cleared first, so codes other than "0" (platform) and "1" (self-built)
        // leave it blank instead of showing a recycled row's value.
        tv_attribute.setText("");
        if (data.getPlatformType() != null) {
            if (data.getPlatformType().equals("0")) {
                tv_attribute.setText("平台");
            } else if (data.getPlatformType().equals("1")) {
                tv_attribute.setText("自建");
            }
        }

        et_cost.setEnabled(false);
        et_work_time.setEnabled(false);
        String cost = et_cost.getText().toString();
        String work_time = et_work_time.getText().toString();
        // When the price or hours is missing, setText("") still runs the watcher, which stores an
        // empty workHourPrice and notifies the listener. Otherwise both strings must parse as
        // decimals, or the BigDecimal constructor throws. The product is rounded half-up to two
        // places: price 3.333 times hours 3 gives 9.999, shown as 10.00.
        if (StringUtils.isEmpty(cost) || StringUtils.isEmpty(work_time)) {
            tv_hourly_wage.setText("");
        } else {
            BigDecimal totalCost = new BigDecimal(cost);
            BigDecimal multiply = totalCost.multiply(new BigDecimal(work_time));
            tv_hourly_wage.setText(multiply.setScale(2, BigDecimal.ROUND_HALF_UP).toString());

            // setText above has already run the watcher, which stored this total and notified the
            // listener. This block writes the same value and calls onText a second time.
            int position = helper.getAdapterPosition();
            getData().get(position).setWorkHourPrice(tv_hourly_wage.getText().toString());
            if (onTextChange != null) {
                onTextChange.onText();
            }
        }

        // Registers the delete view for the adapter's child-click handling, so removing the row is
        // left to the owner of the adapter.
        helper.addOnClickListener(R.id.tv_delete);
        helper.setText(R.id.projectTypeTextView,StrUtil.getDefaultValue(data.getSecondName()));

    }
}
