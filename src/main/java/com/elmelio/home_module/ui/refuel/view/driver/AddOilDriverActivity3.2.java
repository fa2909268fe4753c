package com.elmelio.home_module.ui.refuel.view.driver;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.utils.MyToaster;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.refuel.presenter.IOilContract;
import common.view.helper.ImmersiveHelper;
/**
 * Screen for entering fuel amounts in two parallel sets of fields, main and deputy; each set has a
 * pump amount, a discounted amount and a unit cost, and only the main set has a mileage field. The
 * activity itself is the focus listener for every editable field here.
 */
public class AddOilDriverActivity3<T> extends BaseMvpActivity<IOilContract.Presenter> implements IOilContract.View, View.OnFocusChangeListener {

    @BindView(R2.id.img_oil_money)
    ImageView imgOilMoney;
    @BindView(R2.id.et_oil_money)
    EditText etOilMoney;
    @BindView(R2.id.et_unit_cost)
    EditText etUnitCost;

    @BindView(R2.id.img_oil_money_deputy)
    ImageView imgOilMoneyDeputy;
    @BindView(R2.id.et_oil_money_deputy)
    EditText etOilMoneyDeputy;
    @BindView(R2.id.et_unit_cost_deputy)
    EditText etUnitCostDeputy;

    @BindView(R2.id.img_oil_money_discounts_deputy)
    ImageView imgOilMoneyDiscountsDeputy;
    @BindView(R2.id.et_oil_money_discounts_deputy)
    EditText etOilMoneyDiscountsDeputy;
    @BindView(R2.id.img_oil_money_discounts)
    ImageView imgOilMoneyDiscounts;
    @BindView(R2.id.et_oil_money_discounts)
    EditText etOilMoneyDiscounts;
    @BindView(R2.id.img_oil_mile)
    ImageView imgNowMile;
    @BindView(R2.id.et_oil_mile)
    EditText etNowMile;

    private String beforeMoneyDiscountsDeputy = "";
    private String beforeMoneyDiscounts = "";

    /**
     * Clears focus from the deputy fields only; the main set is left untouched.
     */
    private void cleanDeputynFocus() {
        etOilMoneyDeputy.clearFocus();
        etOilMoneyDiscountsDeputy.clearFocus();
        etUnitCostDeputy.clearFocus();
    }

    /**
     * Clears focus from every main field, mileage included.
     */
    final void cleanMainFocus() {
        etNowMile.clearFocus();
        etOilMoney.clearFocus();
        etOilMoneyDiscounts.clearFocus();
        etUnitCost.clearFocus();
    }

    /**
     * Sets up both pump-amount fields. Each field's filter and watcher read that field's own text,
     * so the two blocks must stay paired with their own views.
     */
    private void configMoney() {
        etOilMoney.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        etOilMoney.setOnFocusChangeListener(this);
        // With long-press off, the context-menu paste is unavailable, so input arrives mostly key
        // by key; the filter checks compare the source to single characters like "." and "0".
        etOilMoney.setLongClickable(false);
        InputFilter filterMoney = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
                //总额判断
                String oldTotalMoney = etOilMoney.getText().toString();
                String newTotalMoney = source.toString();
                // A deletion arrives as an empty source, and returning "" keeps it a deletion; a
                // whitespace-only insert is dropped.
                if (source.toString().replaceAll("\\s", "").equals("")) {
                    return "";
                }
                // A leading "." is rewritten, so typing "." into an empty field gives "0." and the
                // text never starts with a bare point.
                if (StringUtils.isEmpty(oldTotalMoney) && ".".equals(source.toString())) {
                    return "0.";
                }
                // Rejects a second point: typing "." into "12.5" is dropped with a toast.
                if (source.toString().equals(".") && oldTotalMoney.contains(".")) {
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "只能有一个小数点");
                    return "";
                }
                // Blocks a second leading zero: "0" then "0" is rejected, while "0" then "5" is
                // allowed and gives "05".
                if (oldTotalMoney.startsWith("0") && dstart == 1 && source.equals("0")) {
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "不能00开头");
                    return "";
                }
                return source;
            }
        };
        // setFilters replaces any filters already on the view, including ones set in the layout,
        // so this is the only filter on the field.
        etOilMoney.setFilters(new InputFilter[]{filterMoney});
        etOilMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The two-decimal limit is enforced after the edit by cutting the last character:
                // "12.345" becomes "12.34". The setText call runs this watcher again with the
                // shorter text, so the return skips the rest of this pass and the second pass
                // finishes it.
                if (editable.toString().contains(".") && editable.toString().substring(editable.toString().lastIndexOf(".") + 1).length() > 2) {
                    String str = editable.toString().subSequence(0, editable.length() - 1).toString();
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "只能输入小数点后两位");
                    etOilMoney.setText(str);
                    etOilMoney.setSelection(str.length());
                    return;
                }
                if (editable.length() > 0) {
                    imgOilMoney.setVisibility(View.VISIBLE);
                } else {
                    imgOilMoney.setVisibility(View.GONE);
                }
                // Non-empty text is shown bold at the larger size (80); empty text goes back to
                // normal weight at 60.
                if (!StringUtils.isEmpty(etOilMoney.getText().toString())) {
                    etOilMoney.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    etOilMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().scale(80)); //设置字体大小
                } else {
                    etOilMoney.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    etOilMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().scale(60)); //设置字体大小
                }
               // Every change to the pump amount overwrites the discounted amount with the same
               // value, so the discount starts equal to the full amount and any edit to it is lost
               // when the pump amount changes. This runs before calculateQuantity, so the
               // calculation sees the updated discount.
               etOilMoneyDiscounts.setText(etOilMoney.getText().toString());
               calculateQuantity();
            }
        });

        // The deputy pump amount repeats the main rules exactly and mirrors into the deputy
        // discounted field.
        etOilMoneyDeputy.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        etOilMoneyDeputy.setOnFocusChangeListener(this);
        etOilMoneyDeputy.setLongClickable(false);
        InputFilter filterMoneyDeputy = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
                //总额判断
                String oldTotalMoney = etOilMoneyDeputy.getText().toString();
                String newTotalMoney = source.toString();
                if (source.toString().replaceAll("\\s", "").equals("")) {
                    return "";
                }
                if (StringUtils.isEmpty(oldTotalMoney) && ".".equals(source.toString())) {
                    return "0.";
                }
                if (source.toString().equals(".") && oldTotalMoney.contains(".")) {
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "只能有一个小数点");
                    return "";
                }
                if (oldTotalMoney.startsWith("0") && dstart == 1 && source.equals("0")) {
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "不能00开头");
                    return "";
                }
                return source;
            }
        };
        etOilMoneyDeputy.setFilters(new InputFilter[]{filterMoneyDeputy});
        etOilMoneyDeputy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().contains(".") && editable.toString().substring(editable.toString().lastIndexOf(".") + 1).length() > 2) {
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "只能输入小数点后两位");
                    String str = editable.toString().subSequence(0, editable.length() - 1).toString();
                    etOilMoneyDeputy.setText(str);
                    etOilMoneyDeputy.setSelection(str.length());
                    return;
                }
                if (editable.length() > 0) {
                    imgOilMoneyDeputy.setVisibility(View.VISIBLE);
                } else {
                    imgOilMoneyDeputy.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(etOilMoneyDeputy.getText().toString())) {
                    etOilMoneyDeputy.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    etOilMoneyDeputy.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().scale(80)); //设置字体大小
                } else {
                    etOilMoneyDeputy.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    etOilMoneyDeputy.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().scale(60)); //设置字体大小
                }
                etOilMoneyDiscountsDeputy.setText(etOilMoneyDeputy.getText().toString());
                calculateQuantity();
            }
        });
    }

    /**
     * Sets up both discounted-amount fields. They accept input only once the matching pump amount
     * is filled, and they may never exceed it.
     */
    private void configMoneyDiscounts() {
        etOilMoneyDiscountsDeputy.setLongClickable(false);
        etOilMoneyDiscountsDeputy.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        etOilMoneyDiscountsDeputy.setOnFocusChangeListener(this);
        // The same rules as the pump-amount filter, with one addition: input is refused while the
        // deputy pump amount is empty.
        InputFilter filterMoneyDiscountsDeputy = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
                //总额判断
                String oldTotalMoney = etOilMoneyDiscountsDeputy.getText().toString();
                if (source.toString().replaceAll("\\s", "").equals("")) {
                    return "";
                }
                // The empty-source check above runs first, so deletions still pass even while the
                // pump amount is empty.
                if (StringUtils.isEmpty(etOilMoneyDeputy.getText().toString())) {
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "请先输入油枪表金额");
                    return "";
                }
                if (StringUtils.isEmpty(oldTotalMoney) && ".".equals(source.toString())) {
                    return "0.";
                }
                if (source.equals(".") && oldTotalMoney.contains(".")) {
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "只能有一个小数点");
                    return "";
                }
                if (oldTotalMoney.startsWith("0") && dstart == 1 && source.equals("0")) {
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "不能00开头");
                    return "";
                }
                return source;
            }
        };
        etOilMoneyDiscountsDeputy.setFilters(new InputFilter[]{filterMoneyDiscountsDeputy});
        etOilMoneyDiscountsDeputy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the text from before this edit so that an over-limit value can be rolled
                // back below.
                beforeMoneyDiscountsDeputy = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any exception in this watcher is caught and only printed, so a bad value leaves
                // the field as typed.
                try {
                    if (editable.toString().contains(".") && editable.toString().substring(editable.toString().lastIndexOf(".") + 1).length() > 2) {
                        MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "只能输入小数点后两位");
                        String str = editable.toString().subSequence(0, editable.length() - 1).toString();
                        etOilMoneyDiscountsDeputy.setText(str);
                        etOilMoneyDiscountsDeputy.setSelection(str.length());
                        return;
                    }
                    if (!StringUtils.isEmpty(etOilMoneyDeputy.getText().toString())) {
                        double moneyDeputy = Double.parseDouble(etOilMoneyDeputy.getText().toString());
                        if (!StringUtils.isEmpty(etOilMoneyDiscountsDeputy.getText().toString())) {
                            double moneyDiscountDeputy = Double.parseDouble(etOilMoneyDiscountsDeputy.getText().toString());
                            // A discounted amount above the pump amount is rolled back to the
                            // previous text. With a pump amount of 100, typing "1000" after "100"
                            // restores "100". The restore runs this watcher again with the allowed
                            // value, and that pass updates the icon and font.
                            if (moneyDiscountDeputy > moneyDeputy) {
                                MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "优惠后金额不能大于油枪表金额");
                                etOilMoneyDiscountsDeputy.setText(beforeMoneyDiscountsDeputy);
                                return;
                            }
                        }
                    }
                    if (editable.length() > 0) {
                        imgOilMoneyDiscountsDeputy.setVisibility(View.VISIBLE);
                    } else {
                        imgOilMoneyDiscountsDeputy.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isEmpty(etOilMoneyDiscountsDeputy.getText().toString())) {
                        etOilMoneyDiscountsDeputy.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                        etOilMoneyDiscountsDeputy.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().scale(80)); //设置字体大小
                    } else {
                        etOilMoneyDiscountsDeputy.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                        etOilMoneyDiscountsDeputy.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().scale(60)); //设置字体大小
                    }
                    // Moves the cursor to the end after the font size change or a restore.
                    etOilMoneyDiscountsDeputy.setSelection(etOilMoneyDiscountsDeputy.getText().toString().length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        etOilMoneyDiscounts.setLongClickable(false);
        etOilMoneyDiscounts.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        etOilMoneyDiscounts.setOnFocusChangeListener(this);
        // The same rules as the deputy discount filter, checked against the main pump amount.
        InputFilter filterMoneyDiscounts = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
                //总额判断
                String oldTotalMoney = etOilMoneyDiscounts.getText().toString();
                if (source.toString().replaceAll("\\s", "").equals("")) {
                    return "";
                }
                if (StringUtils.isEmpty(etOilMoney.getText().toString())) {
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "请先输入油枪表金额");
                    return "";
                }
                if (StringUtils.isEmpty(oldTotalMoney) && ".".equals(source.toString())) {
                    return "0.";
                }
                if (source.equals(".") && oldTotalMoney.contains(".")) {
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "只能有一个小数点");
                    return "";
                }
                if (oldTotalMoney.startsWith("0") && dstart == 1 && source.equals("0")) {
                    MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "不能00开头");
                    return "";
                }
                return source;
            }
        };
        etOilMoneyDiscounts.setFilters(new InputFilter[]{filterMoneyDiscounts});
        // Mirrors the deputy discount watcher for the main fields, with the same rollback rule
        // against the main pump amount.
        etOilMoneyDiscounts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeMoneyDiscounts = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Exceptions here are swallowed silently, with nothing printed.
                try {
                    if (editable.toString().contains(".") && editable.toString().substring(editable.toString().lastIndexOf(".") + 1).length() > 2) {
                        MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "只能输入小数点后两位");
                        String str = editable.toString().subSequence(0, editable.length() - 1).toString();
                        etOilMoneyDiscounts.setText(str);
                        etOilMoneyDiscounts.setSelection(str.length());
                        return;
                    }
                    if (!StringUtils.isEmpty(etOilMoney.getText().toString())) {
                        double moneyDeputy = Double.parseDouble(etOilMoney.getText().toString());
                        if (!StringUtils.isEmpty(etOilMoneyDiscounts.getText().toString())) {
                            double moneyDiscountDeputy = Double.parseDouble(etOilMoneyDiscounts.getText().toString());
                            if (moneyDiscountDeputy > moneyDeputy) {
                                MyToaster.showToastNoRepeat(AddOilDriverActivity3.this, "优惠后金额不能大于油枪表金额");
                                etOilMoneyDiscounts.setText(beforeMoneyDiscounts);
                                return;
                            }
                        }
                    }
                    if (editable.length() > 0) {
                        imgOilMoneyDiscounts.setVisibility(View.VISIBLE);
                    } else {
                        imgOilMoneyDiscounts.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isEmpty(etOilMoneyDiscounts.getText().toString())) {
                        etOilMoneyDiscounts.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                        etOilMoneyDiscounts.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().scale(80)); //设置字体大小
                    } else {
                        etOilMoneyDiscounts.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                        etOilMoneyDiscounts.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().scale(60)); //设置字体大小
                    }
                    etOilMoneyDiscounts.setSelection(etOilMoneyDiscounts.getText().toString().length());
                } catch (Exception e) {

                }
            }
        });
    }


    /**
     * Mileage has no input filter; only the clear icon and the font change with its content.
     */
    private void configMile() {
        etNowMile.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        etNowMile.setOnFocusChangeListener(this);
        etNowMile.setLongClickable(false);
        etNowMile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    imgNowMile.setVisibility(View.VISIBLE);
                } else {
                    imgNowMile.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(etNowMile.getText().toString())) {
                    etNowMile.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    etNowMile.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().scale(80)); //设置字体大小
                } else {
                    etNowMile.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    etNowMile.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().scale(60)); //设置字体大小
                }
                // Called with false after every mileage edit, including when the field becomes
                // empty.
                setLegalMile(false);
            }
        });
    }

}
