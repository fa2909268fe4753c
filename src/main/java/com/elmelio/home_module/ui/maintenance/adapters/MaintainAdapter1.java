/*
 * Lists material items (UnityMaintMaterialBean), each with a row number, name, brand, quantity,
 * unit price and a line total of quantity times unit price. convert computes the total with
 * BigDecimal into the money view. A TextWatcher kept in that view's tag pushes each new value into
 * the bean's totalPrice and then calls OnTextChange, so the host can recompute sums. setModel
 * switches between edit mode (0) and view mode and must be set before rows bind to take effect.
 */
package com.elmelio.home_module.ui.maintenance.adapters;

import android.content.Context;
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
import com.elmelio.network_library.model.UnityMaintMaterialBean;

import java.math.BigDecimal;

public class MaintainAdapter1 extends MyBaseQuickAdapter<UnityMaintMaterialBean, MyBaseViewHolder> {
    private TextWatcher watcherCount, watcherUnitPrice;
    /**
     * These fields are adapter-wide rather than per row, so after binding they hold the count and
     * unit-price text, and their lengths, from the most recently bound row.
     */
    private String beforeCount = "";
    private int cursorCount = -1;
    private String beforeUnitPrice = "";
    private int cursorUnitPrice = -1;
    private Context context;

    /**
     * Only 0 shows the delete action; any other value hides it.
     */
    private int model = 0; //0编辑 1查看

    public MaintainAdapter1(Context c) {
        super(R.layout.adapter_maintain1);
        context = c;
    }

    public void setModel(int model) {
        this.model = model;
    }

    private OnTextChange onTextChange;

    public void setOnTextChange(OnTextChange onTextChange) {
        this.onTextChange = onTextChange;
    }

    /**
     * Takes no arguments; it only signals that some row's totalPrice was just written.
     */
    public interface OnTextChange {
        void onText();
    }

    @Override
    protected void convert(MyBaseViewHolder helper, UnityMaintMaterialBean data) {
        EditText et_count = helper.getView(R.id.et_count);
        EditText et_unit_price = helper.getView(R.id.et_unit_price);
        TextView tv_money = helper.getView(R.id.tv_money);
        TextView tv_delete = helper.getView(R.id.tv_delete);
        if (model == 0) {
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_delete.setVisibility(View.GONE);
        }
        TextView tv_id = helper.getView(R.id.tv_id);
        // Numbering is position plus one, so the row at position 2 shows "3".
        tv_id.setText(helper.getBindingAdapterPosition() + 1 + "");
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(data.getMaterialName());
        et_count.setText(StrUtil.getDefaultValue(data.getMaterialQuantity()));
        beforeCount = et_count.getText().toString();
        cursorCount = et_count.getText().toString().length();
        et_count.setEnabled(model == 0 ? true : false);
        et_unit_price.setText(StrUtil.getDefaultValue(data.getSinglePrice()));
        beforeUnitPrice = et_unit_price.getText().toString();
        cursorUnitPrice = et_unit_price.getText().toString().length();
        et_unit_price.setEnabled(model == 0 ? true : false);

        // Detaches the watcher left by an earlier bind of this recycled view. Without this,
        // several watchers would accumulate and write totals for items the view no longer shows.
        Object oldMoneyWatcher = tv_money.getTag(R.id.tv_money);
        if (oldMoneyWatcher instanceof TextWatcher) {
            tv_money.removeTextChangedListener((TextWatcher) oldMoneyWatcher);
        }
        TextWatcher moneyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The position is resolved at change time, so the total goes to whichever item the
                // view holds now.
                int position = helper.getAdapterPosition();
                getData().get(position).setTotalPrice(tv_money.getText().toString());
                if (onTextChange != null) {
                    onTextChange.onText();
                }
            }
        };
        tv_money.addTextChangedListener(moneyWatcher);
        tv_money.setTag(R.id.tv_money, moneyWatcher);

        TextView tv_attribute = helper.getView(R.id.tv_attribute);
        // Cleared before the check, so codes other than "0" (platform) and "1" (self-built) show
        // nothing rather than a stale label.
        tv_attribute.setText("");
        if (data.getPlatformType() != null) {
            if (data.getPlatformType().equals("0")) {
                tv_attribute.setText("平台");
            } else if (data.getPlatformType().equals("1")) {
                tv_attribute.setText("自建");
            }
        }

        TextView tv_brand = helper.getView(R.id.tv_brand);
        tv_brand.setText(data.getMaterialBrand());

        String count = et_count.getText().toString();
        String unitPrice = et_unit_price.getText().toString();
        // Missing input sets "", which through the watcher also empties the bean's totalPrice.
        // Otherwise both values must parse as decimals, or BigDecimal throws. The result is
        // rounded half-up to two places: quantity 3 times unit price 1.005 gives 3.015, shown as
        // 3.02.
        if (StringUtils.isEmpty(count) || StringUtils.isEmpty(unitPrice)) {
            tv_money.setText("");
        } else {
            BigDecimal totalCost = new BigDecimal(count);
            BigDecimal multiply = totalCost.multiply(new BigDecimal(unitPrice));
            tv_money.setText(multiply.setScale(2, BigDecimal.ROUND_HALF_UP).toString());

            // The watcher has already stored this value and notified the listener during setText,
            // so this block repeats the write and the onText call.
            int position = helper.getAdapterPosition();
            getData().get(position).setTotalPrice(tv_money.getText().toString());
            if (onTextChange != null) {
                onTextChange.onText();
            }
        }

        // Exposes the delete view to the adapter's child-click listener, which decides how to
        // remove the row.
        helper.addOnClickListener(R.id.tv_delete);

        et_count.setEnabled(false);
        et_unit_price.setEnabled(false);
    }
}
