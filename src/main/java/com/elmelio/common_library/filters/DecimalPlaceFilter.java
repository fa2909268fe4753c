/*
 * Stops a field's text from getting more than max digits after the decimal point, and tidies up a
 * leading decimal point, by checking each edit before it reaches the field. Returning null keeps
 * the edit as typed, "" drops it, and any other string replaces it.
 */
package com.elmelio.common_library.filters;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.elmelio.base_library.utils.MLog;

/**
 * 限制小数位数
 */
public class DecimalPlaceFilter implements InputFilter {
    // 小数点
    private static final String DECIMAL_SEPARATOR = ".";
    // 最多保留几位小数
    private int max = 1;

    public DecimalPlaceFilter() {

    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source == null) {
            return null;
        }
        // Every branch here looks at the text already in the field (dest), so the same input can
        // be allowed or refused depending on where the cursor is.
        if (dest.toString().contains(DECIMAL_SEPARATOR)) {//已经有小数点
            if (source.length() > 0 && source.toString().charAt(0) == DECIMAL_SEPARATOR.charAt(0)) {//禁止再输入以小数点开头的内容
                return "";
            }
            String[] splitArray = dest.toString().split("\\" + DECIMAL_SEPARATOR);
            if (splitArray != null && splitArray.length > 1) {
                String deciamlArray = splitArray[1];
                // diff is positive once the fraction already holds max digits; with max 1 and dest
                // "3.5", the fraction "5" gives 1 - 1 + 1 = 1, so the edit is dropped.
                int diff = deciamlArray.length() - max + 1;
                // The edit is refused only when it lands after the decimal point, so digits can
                // still be added to the whole-number part.
                if (diff > 0 && dstart > dest.toString().indexOf(DECIMAL_SEPARATOR)) {
                    return "";
                }
            }
        } else {// 未输入 . 小数点
            MLog.e("TEST","source:::" + source+",dest::::" +dest);
            if (TextUtils.equals(source, DECIMAL_SEPARATOR) && TextUtils.isEmpty(dest)) {
                // A decimal point typed into an empty field becomes "0.", so the text never starts
                // with a bare point.
                return "0.";//用户第一次点击的是小数点，自动改为0.
            } else if (source.equals("0") && start == 0 && TextUtils.equals(dest,"0")) {
                return ""; //0不能连续输入多个
            } else if (source.length() > 1 && source.subSequence(0,1).toString().equals(".")) { //输入内容以小数点开头时只保留小数点
                return ".";
            }
        }
        return null;
    }

    public DecimalPlaceFilter(int decimalPlace) {
        this.max = decimalPlace;
    }


}
