/*
 * Validates a phone number or password typed by the user and formats a double to two decimals. For
 * the first rule that fails, the validators show a toast with a string resource and return false,
 * so callers need only the boolean result.
 */
package com.elmelio.common_library.utils;

import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.R;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountUtil {
    /**
     * 校验手机号
     *
     * @param phone 手机号
     */
    public static boolean checkPhone(String phone) {
        // Checks run in the order empty, length, pattern, so only one toast is shown; for example
        // "1381234567" (10 digits) stops at the length check.
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(StringUtils.getString(R.string.base_phone_not_null));
            return false;
        } else if (phone.length() != 11) {
            ToastUtils.show(StringUtils.getString(R.string.base_phone_not_eleven));
            return false;
        } else if (!AccountUtil.isMobileNO(phone)) {
            ToastUtils.show(StringUtils.getString(R.string.base_phone_not_correct));
            return false;
        }
        return true;
    }

    /**
     * 校验密码规则
     *
     * @param pwd 密码
     */
    public static boolean checkPwd(String pwd) {
        // Each rule is tested in turn and the first failure decides the message; for example
        // "Abcdefg1" passes the length, digit, upper-case and lower-case checks and stops at the
        // symbol check.
        if (StringUtils.isEmpty(pwd)) {
            //密码不能为空
            ToastUtils.show(StringUtils.getString(R.string.base_pwd_not_null));
            return false;
        } else if (pwd.length() < 8) {
            //密码须在8位以上
            ToastUtils.show(StringUtils.getString(R.string.base_pwd_not_six));
            return false;
        } else if (!pwd.matches(".*\\d.*")) {
            //必须包含一个数字
            ToastUtils.show(StringUtils.getString(R.string.base_pwd_must_number));
            return false;
        } else if (!pwd.matches(".*[A-Z].*")) {
            //必须包含一个大写字符
            ToastUtils.show(StringUtils.getString(R.string.base_pwd_must_capital_letter));
            return false;
        } else if (!pwd.matches(".*[a-z].*")) {
            //必须包含一个小写字符
            ToastUtils.show(StringUtils.getString(R.string.base_pwd_must_lowercase));
            return false;
        } else if (!pwd.matches(".*[^a-zA-Z0-9].*")) {
            //必须包含一个特殊符号
            ToastUtils.show(StringUtils.getString(R.string.base_pwd_must_symbol));
            return false;
        } else if (!pwd.matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[^a-zA-Z\\d]).{8,}$")) {
            //您所输入的密码格式不正确
            ToastUtils.show(StringUtils.getString(R.string.base_pwd_not_correct));
            return false;
        }
        return true;
    }

    /**
     * 手机号验证
     */
    public static boolean isMobileNO(String mobiles) {

        // Accepts exactly 11 digits, starting with 1 and then a digit from 3 to 9: "13812345678"
        // matches, "12812345678" does not.
        Pattern p = Pattern.compile("^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);

        return m.matches();
    }

    /**
     * double只保留小数点后两位
     *
     * @param en
     * @return
     */
    public static String formatDouble2(Double en) {
        // The pattern always prints two decimals and at least one integer digit, rounding
        // half-even by default: 3.14159 gives "3.14", 5 gives "5.00", 0.5 gives "0.50".
        return new DecimalFormat("0.00").format(en);
    }
}
