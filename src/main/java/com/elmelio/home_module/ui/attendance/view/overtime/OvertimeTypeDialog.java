/*
 * Dialog that collects an overtime subsidy for a given number of people, either as a duration per
 * person or as a money amount per person, chosen with a radio group that shows one of two panels.
 * Each input field has a text watcher that checks every edit against decimal-format rules and, on
 * a break, puts back the text saved just before the edit. After each edit the watcher refreshes a
 * total equal to the per-person value times the head count. The confirm button closes the dialog
 * only once the visible panel's field holds text.
 */
package com.elmelio.home_module.ui.attendance.view.overtime;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.view.helper.ImmersiveHelper;
import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.utils.MyToaster;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 加班类型选择弹窗
 */
public class OvertimeTypeDialog extends Dialog {
    /**
     * Multiplied into both totals; assigned only in the constructor.
     */
    private int peoples;//加班人数

    @BindView(R2.id.rg_type)
    RadioGroup rgType;
    @BindView(R2.id.lin_view_0)
    LinearLayout linView0;
    @BindView(R2.id.lin_view_1)
    LinearLayout linView1;

    @BindView(R2.id.et_times)
    EditText etTimes;
    @BindView(R2.id.tv_total_times)
    TextView tvTotalTimes;
    /**
     * Duration text saved in beforeTextChanged, written back into the field when the new text is
     * rejected.
     */
    private String strTimes;

    @BindView(R2.id.et_money)
    EditText etMoney;
    @BindView(R2.id.tv_total_money)
    TextView tvTotalMoney;
    /**
     * Money text saved before each edit, used the same way as strTimes.
     */
    private String strMoney;

    public OvertimeTypeDialog(Context context, int peoples) {
        // Only the style and the head count are set here; views are bound later, in onCreate.
        super(context, R.style.common_dialogstyle);
        this.peoples = peoples;
    }

    /**
     * Writes head count times the money entry to the total label, or clears the label when the
     * entry is empty. Both operands are built from strings, so the product is exact before
     * rounding: 3 people and 12.5 give 37.5, shown as 37.50.
     */
    private void getTotalMoney() {
        String money = etMoney.getText().toString();
        if (StringUtils.isEmpty(money)) {
            tvTotalMoney.setText("");
        } else {
            // The string form of the int keeps the product free of the binary rounding a double
            // would bring.
            BigDecimal numPeopleBig = new BigDecimal("" + peoples);
            BigDecimal moneyBig = new BigDecimal(money);
            BigDecimal totalMoney = numPeopleBig.multiply(moneyBig);//金额数量
            totalMoney = totalMoney.setScale(2, RoundingMode.HALF_UP);//保留小数点后两位
            tvTotalMoney.setText(totalMoney.toString());
        }
    }

    /**
     * Same scheme as getTotalMoney for the duration field, e.g. 2 people and 1.25 give 2.50.
     */
    private void getTotalTimes() {
        String times = etTimes.getText().toString();
        if (StringUtils.isEmpty(times)) {
            tvTotalTimes.setText("");
        } else {
            BigDecimal numPeopleBig = new BigDecimal("" + peoples);
            BigDecimal timesBig = new BigDecimal(times);
            BigDecimal totalTimes = numPeopleBig.multiply(timesBig);//时长数量
            totalTimes = totalTimes.setScale(2, RoundingMode.HALF_UP);//保留小数点后两位
            tvTotalTimes.setText(totalTimes.toString());
        }
    }

    /**
     * EditText的监听器
     */
    private void initEditText() {
        // beforeTextChanged stores the old text, and afterTextChanged tests the new text and
        // restores the old text when a rule fails.
        etTimes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                strTimes = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();

                // Only the first matching rule acts: ".5" fails the leading-dot test, "1.2.3" the
                // single-dot test, "1.234" the two-decimals test and "01" the zero-then-dot test,
                // while "0", "0." and "0.5" pass.
                if (str.startsWith(".")) {
                    MyToaster.showToastNoRepeat(getContext(), "不能以小数点开头");
                    // setText fires this watcher again with the restored text, which already
                    // passed the rules, so it stays.
                    etTimes.setText(strTimes);
                } else if (str.startsWith("00")) {
                    MyToaster.showToastNoRepeat(getContext(), "不能以00开头");
                    etTimes.setText(strTimes);
                } else if (str.indexOf(".") != str.lastIndexOf(".")) {
                    MyToaster.showToastNoRepeat(getContext(), "只能有一个小数点");
                    etTimes.setText(strTimes);
                } else if (str.contains(".") && str.substring(str.lastIndexOf(".") + 1).length() >= 3) {
                    MyToaster.showToastNoRepeat(getContext(), "小数点后只能有两位小数");
                    etTimes.setText(strTimes);
                } else if (str.length() >= 2 && str.startsWith("0")) {
                    if (!(str.charAt(1) + "").equals(".")) {
                        MyToaster.showToastNoRepeat(getContext(), "0后面只能是小数点");
                        etTimes.setText(strTimes);
                    }
                }
                // setText moves the cursor to the start, so after every edit, kept or rejected,
                // the cursor is put back at the end.
                etTimes.setSelection(etTimes.getText().toString().length());
                // Runs after any revert, so the total always matches the text left in the field.
                getTotalTimes();
            }
        });

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                strMoney = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();

                if (str.startsWith(".")) {
                    MyToaster.showToastNoRepeat(getContext(), "不能以小数点开头");
                    etMoney.setText(strMoney);
                } else if (str.startsWith("00")) {
                    MyToaster.showToastNoRepeat(getContext(), "不能以00开头");
                    etMoney.setText(strMoney);
                } else if (str.indexOf(".") != str.lastIndexOf(".")) {
                    MyToaster.showToastNoRepeat(getContext(), "只能有一个小数点");
                    etMoney.setText(strMoney);
                } else if (str.contains(".") && str.substring(str.lastIndexOf(".") + 1).length() >= 3) {
                    MyToaster.showToastNoRepeat(getContext(), "小数点后只能有两位小数");
                    etMoney.setText(strMoney);
                } else if (str.length() >= 2 && str.startsWith("0")) {
                    if (!(str.charAt(1) + "").equals(".")) {
                        MyToaster.showToastNoRepeat(getContext(), "0后面只能是小数点");
                        etMoney.setText(strMoney);
                    }
                } else if (!StringUtils.isEmpty(str)) {
                    // Reached only when no format rule matched. 50000 passes and 50000.01 is
                    // reverted. Text starting with "0" takes the branch above and skips this
                    // limit, but such values are below 1.
                    if (Double.parseDouble(str) > 50000) {
                        MyToaster.showToastNoRepeat(getContext(), "金额不能大于50000");
                        etMoney.setText(strMoney);
                    }
                }
                etMoney.setSelection(etMoney.getText().toString().length());
                getTotalMoney();
            }
        });
    }

    /**
     * Centres the dialog, spans the full width and fits the height to the content; does nothing if
     * there is no window.
     */
    private void initWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which finds the annotated views in it;
        // all view access below depends on that binding.
        setContentView(R.layout.dialog_overtime_type);
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        ButterKnife.bind(this);

        // The duration panel starts visible, and the radio listener then keeps exactly one of the
        // two panels shown.
        linView0.setVisibility(View.VISIBLE);
        linView1.setVisibility(View.GONE);

        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == R.id.radio0) {
                    linView0.setVisibility(View.VISIBLE);
                    linView1.setVisibility(View.GONE);
                } else if (id == R.id.radio1) {
                    linView0.setVisibility(View.GONE);
                    linView1.setVisibility(View.VISIBLE);
                }
            }
        });

        // Watchers are attached before the first total is computed; when the fields start empty
        // this only clears the total label.
        initEditText();
        // Any checked id other than radio0, including -1 when nothing is checked, refreshes the
        // money total instead.
        if (rgType.getCheckedRadioButtonId() == R.id.radio0) {
            getTotalTimes();
        } else {
            getTotalMoney();
        }

        setCanceledOnTouchOutside(false);//点击周围不会消失
        initWindow();
    }

    @OnClick(R2.id.tv_cancel)
    void onCancel(){
        dismiss();
    }

    @OnClick(R2.id.tv_ok)
    void onConfirm(){
        // Validation follows which panel is visible rather than the radio id; if neither panel is
        // visible, the dialog closes without any check.
        if (linView0.getVisibility()==View.VISIBLE) {//加班时长补助
            if (StringUtils.isEmpty(etTimes.getText().toString())) {
                ToastUtils.show("请填写加班时长");
                return;
            }
        } else if (linView1.getVisibility()==View.VISIBLE) {//加班金额补助
            if (StringUtils.isEmpty(etMoney.getText().toString())) {
                ToastUtils.show("请填写金额");
                return;
            }
        }
        // Reached only when the visible panel's required field holds text.
        dismiss();
    }
}
