/*
 * Dialog for an overtime subsidy over a given number of people, with two radio-selected panels:
 * one holds a duration alone, the other a second duration plus a money amount. All three input
 * fields apply the same decimal-format rules in their text watchers, and each reverts a bad edit
 * to the text it saved just before that edit. The money field also caps the amount at 50000. The
 * first duration field and the money field refresh a total equal to the per-person value times the
 * head count, while the second duration field has no total. Confirm requires every field of the
 * visible panel before it closes the dialog.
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
 * 加班类型选择弹窗1：包含加班费和加班时长补助
 */
public class OvertimeTypeDialog1 extends Dialog {

    /**
     * Multiplier for both totals; assigned only in the constructor.
     */
    private int peoples;//加班人数

    @BindView(R2.id.rg_type)
    RadioGroup rgType;

    @BindView(R2.id.lin_view_0)
    LinearLayout linView0;
    @BindView(R2.id.et_times)
    EditText etTimes;
    @BindView(R2.id.tv_total_times)
    TextView tvTotalTimes;
    /**
     * Pre-edit text of the first duration field, restored when an edit breaks a rule.
     */
    private String strTimes;

    @BindView(R2.id.lin_view_1)
    LinearLayout linView1;
    @BindView(R2.id.et_times1)
    EditText etTimes1;
    /**
     * Pre-edit text of the money panel's own duration field. It is kept apart from strTimes so
     * neither field can restore the other's text.
     */
    private String strTimes1;

    @BindView(R2.id.et_money)
    EditText etMoney;
    @BindView(R2.id.tv_total_money)
    TextView tvTotalMoney;
    /**
     * Pre-edit text of the money field, restored when an edit is rejected.
     */
    private String strMoney;

    public OvertimeTypeDialog1(Context context, int peoples) {
        // Views are not bound yet; only the style and the head count are set.
        super(context, R.style.common_dialogstyle);
        this.peoples = peoples;
    }

    /**
     * Shows head count times the money entry, or an empty label for an empty entry. Both operands
     * come from strings, so the product is exact before rounding: 4 people and 250.5 give 1002.0,
     * shown as 1002.00.
     */
    private void getTotalMoney() {
        String money = etMoney.getText().toString();
        if (StringUtils.isEmpty(money)) {
            tvTotalMoney.setText("");
        } else {
            BigDecimal numPeopleBig = new BigDecimal("" + peoples);
            BigDecimal moneyBig = new BigDecimal(money);
            BigDecimal totalMoney = numPeopleBig.multiply(moneyBig);//金额数量
            totalMoney = totalMoney.setScale(2, RoundingMode.HALF_UP);//保留小数点后两位
            tvTotalMoney.setText(totalMoney.toString());
        }
    }

    /**
     * Duration counterpart of getTotalMoney; 3 people and 0.5 give 1.50.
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
        // The saved snapshot is taken in beforeTextChanged so that afterTextChanged can roll the
        // field back to it.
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

                // The first rule that matches decides: "00" and "1..2" are rejected, "0.25" and
                // "7" pass. A rejected "0" followed by any digit other than a dot, such as "07",
                // falls to the last branch.
                if (str.startsWith(".")) {
                    MyToaster.showToastNoRepeat(getContext(), "不能以小数点开头");
                    // The restored text re-enters this watcher, passes because it was accepted
                    // before, and is left as is.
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
                // Cursor goes back to the end, since setText leaves it at the start.
                etTimes.setSelection(etTimes.getText().toString().length());
                // Called after any rollback, so the label reflects the text actually kept.
                getTotalTimes();
            }
        });

        // Same rules as the first duration field, checked against its own snapshot; this watcher
        // updates no total label.
        etTimes1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                strTimes1 = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();

                // e.g. typing a third decimal digit into "2.12" gives "2.123", which is rolled
                // back to "2.12".
                if (str.startsWith(".")) {
                    MyToaster.showToastNoRepeat(getContext(), "不能以小数点开头");
                    etTimes1.setText(strTimes1);
                } else if (str.startsWith("00")) {
                    MyToaster.showToastNoRepeat(getContext(), "不能以00开头");
                    etTimes1.setText(strTimes1);
                } else if (str.indexOf(".") != str.lastIndexOf(".")) {
                    MyToaster.showToastNoRepeat(getContext(), "只能有一个小数点");
                    etTimes1.setText(strTimes1);
                } else if (str.contains(".") && str.substring(str.lastIndexOf(".") + 1).length() >= 3) {
                    MyToaster.showToastNoRepeat(getContext(), "小数点后只能有两位小数");
                    etTimes1.setText(strTimes1);
                } else if (str.length() >= 2 && str.startsWith("0")) {
                    if (!(str.charAt(1) + "").equals(".")) {
                        MyToaster.showToastNoRepeat(getContext(), "0后面只能是小数点");
                        etTimes1.setText(strTimes1);
                    }
                }
                // Keeps the cursor at the end after a possible rollback; no total is refreshed
                // here.
                etTimes1.setSelection(etTimes1.getText().toString().length());
            }
        });

        // Money watcher, with the same rules plus an upper limit on the amount.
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
                    // Only plain numbers reach this check, so parseDouble gets a valid value.
                    // "50000" is kept and "50001" is rolled back, while text beginning with "0" is
                    // handled by the branch above instead.
                    if (Double.parseDouble(str) > 50000) {
                        MyToaster.showToastNoRepeat(getContext(), "金额不能大于50000");
                        etMoney.setText(strMoney);
                    }
                }
                // Cursor is restored to the end before the money total is recomputed.
                etMoney.setSelection(etMoney.getText().toString().length());
                // Refreshes the total from the text that remains after any rollback.
                getTotalMoney();
            }
        });
    }

    /**
     * Full width, height fitted to the content, centred on screen; skipped when getWindow returns
     * null.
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
        // This layout must contain both et_times and et_times1 as well as every other bound id,
        // because bind runs right after and looks the views up in it.
        setContentView(R.layout.dialog_overtime_type1);
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        ButterKnife.bind(this);

        // The duration-only panel starts visible, and the listener below swaps the panels so that
        // exactly one is shown.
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

        // Watchers go on before the initial total is computed; when the fields start empty, the
        // total label is simply cleared.
        initEditText();
        // Anything but radio0 being checked, including no selection (-1), refreshes the money
        // total.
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
        // The panel that is visible, not the radio id, decides which fields are required; with
        // neither visible, the dialog just closes.
        if (linView0.getVisibility()==View.VISIBLE) {
            if (StringUtils.isEmpty(etTimes.getText().toString())) {
                ToastUtils.show("请填写加班时长");
                return;
            }
        } else if (linView1.getVisibility()==View.VISIBLE) {
            // Both fields of the money panel are required. The duration is checked first, so if
            // both are empty the missing duration is reported.
            if (StringUtils.isEmpty(etTimes1.getText().toString())) {
                ToastUtils.show("请填写加班时长");
                return;
            }

            // Reached only when the duration in this panel holds text.
            if (StringUtils.isEmpty(etMoney.getText().toString())) {
                ToastUtils.show("请填写金额");
                return;
            }
        }
        // Reached once every field of the visible panel holds text.
        dismiss();
    }
}
