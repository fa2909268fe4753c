/*
 * Binds editable material rows and computes each row's total as quantity times unit price, rounded
 * to two decimals. The total is written back into the row's UnityMaintMaterialBean through
 * setTotalPrice, and the optional OnTextChange listener is then called. A watcher on the total
 * view keeps the bean in step whenever that view's text changes. The model flag, set before
 * binding, decides whether each row's delete button is visible, and clicks on that button are
 * registered as child clicks.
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
import com.elmelio.network_library.model.UnityMaintMaterialBean;

import java.math.BigDecimal;

public class MainSelfAdapter extends MyBaseQuickAdapter<UnityMaintMaterialBean, MyBaseViewHolder> {
    private String beforeCount = "";
    private int cursorCount = -1;
    /**
     * Only 0 shows the delete button; any other value hides it from the next bind onward.
     */
    private int model = 0; // 0 shows the delete button
    private TextWatcher watcherCount;
    /**
     * Optional. When it is null, the notification is skipped. It is called each time a row's total
     * is written to its bean.
     */
    private MainSelfAdapter.OnTextChange onTextChange;

    public void setModel(int model) {
        this.model = model;
    }

    public void setOnTextChange(OnTextChange onTextChange) {
        this.onTextChange = onTextChange;
    }

    public MainSelfAdapter() {
        super(R.layout.home_item_main_self);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, UnityMaintMaterialBean item) {
//        项目名称，生产商，型号规格，材质编码，数量，单价，总价，完成时间
        helper.setText(R.id.tv_name, StrUtil.getDefaultValue(item.getMaterialName()));
        helper.setText(R.id.supplierNameTextView, StrUtil.getDefaultValue(item.getSupplierName()));
        helper.setText(R.id.materialSpecificationTextView, StrUtil.getDefaultValue(item.getMaterialSpecification()));
        helper.setText(R.id.materialCodeTextView, StrUtil.getDefaultValue(item.getMaterialCoding()));

        EditText et_count = helper.getView(R.id.et_count);
        et_count.setText(StrUtil.getDefaultValue(item.getMaterialQuantity()));


        EditText et_unit_price = helper.getView(R.id.et_unit_price);
        et_unit_price.setText(StrUtil.getDefaultValue(item.getSinglePrice()));

        TextView tv_money = helper.getView(R.id.moneyTextView);

        TextView tv_delete = helper.getView(R.id.tv_delete);
        if (model == 0) {
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_delete.setVisibility(View.GONE);
        }
        TextView tv_id = helper.getView(R.id.tv_id);
        // Shows a 1-based row number. The int addition runs before the string concatenation, so
        // position 0 becomes 1 and then "1".
        tv_id.setText(helper.getBindingAdapterPosition() + 1 + "");

        helper.setText(R.id.finishTimeTextView,StrUtil.getDefaultValue(item.getFinishTime()) );


        et_count.setText(StrUtil.getDefaultValue(item.getMaterialQuantity()));

        beforeCount = et_count.getText().toString();
        cursorCount = et_count.getText().toString().length();

        if (model == 0) {
            if (et_count.getText().toString().equals("")) {

            }
        }
        // Recycled views keep the listeners added for their previous row. The watcher is stored as
        // a tag on the view itself so it can be removed here; otherwise each bind would add one
        // more watcher, and every text change would run all of them.
        Object oldWatcher = tv_money.getTag(R.id.moneyTextView);
        if (oldWatcher instanceof TextWatcher) {
            tv_money.removeTextChangedListener((TextWatcher) oldWatcher);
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
                // Looks up the bean by the holder's current position rather than by the captured
                // item, then copies the displayed total into it.
                UnityMaintMaterialBean bean = getData().get(helper.getAdapterPosition());
                bean.setTotalPrice(tv_money.getText().toString());
                if (onTextChange != null) {
                    onTextChange.onText();
                }
            }
        };
        tv_money.addTextChangedListener(moneyWatcher);
        tv_money.setTag(R.id.moneyTextView, moneyWatcher);
        String str_et_count = et_count.getText().toString();
        String et_price = et_unit_price.getText().toString();

        // The total is computed only when both fields hold text, and a non-numeric value makes the
        // BigDecimal constructor throw. For example, quantity "3" and price "2.345" give 7.035,
        // which rounds half-up to "7.04".
        if (!StringUtils.isEmpty(str_et_count) && !StringUtils.isEmpty(et_price)) {
            BigDecimal bignumber1 = new BigDecimal(str_et_count);
            BigDecimal bignumber2 = new BigDecimal(et_price);
            BigDecimal mul = bignumber1.multiply(bignumber2);

            BigDecimal scale = mul.setScale(2, BigDecimal.ROUND_HALF_UP);
            String toString = scale.toString();

            tv_money.setText(toString);
            UnityMaintMaterialBean bean = getData().get(helper.getAdapterPosition());
            bean.setTotalPrice(tv_money.getText().toString());
            if (onTextChange != null) {
                onTextChange.onText();
            }

        } else {
            // Clearing the text also fires the watcher above, so the bean's total becomes "" and
            // the listener is notified.
            tv_money.setText("");
        }


        helper.addOnClickListener(R.id.tv_delete);

    }

    public interface OnTextChange {
        void onText();
    }
}
