/*
 * Null-tolerant string helpers for display: joining, truncating, digit grouping, money formatting,
 * and parsing of numbers, colors and query strings. Most of them turn null or empty input into ""
 * or a caller default instead of throwing. The one-argument getDefaultValue is the base that the
 * defaulting and joining methods build on, so a null argument or element becomes an empty segment
 * rather than the text "null".
 */
package com.elmelio.common_library.utils;

import android.graphics.Color;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 字符串处理
 */
public class StrUtil {

    /**
     * null 返回 ""，否则返回其文本
     */
    public static String getDefaultValue(Object value) {
        return value == null ? "" : value.toString();
    }

    /**
     * null 或空文本返回默认值
     */
    public static String getDefaultValue(Object value, String defaultValue) {
        String str = getDefaultValue(value);
        // Because null has already become "", TextUtils.isEmpty here catches both null and an
        // object whose text is empty.
        return TextUtils.isEmpty(str) ? defaultValue : str;
    }

    /**
     * 有值时加单位，无值时返回默认值
     */
    public static String getDefaultValueExcpetUnit(Object value, String unit, String defaultValue) {
        String str = getDefaultValue(value);
        return TextUtils.isEmpty(str) ? defaultValue : str + unit;
    }

    /**
     * 文本加后缀；空文本原样返回
     */
    public static String combinationStr(String value, String suffix) {
        return TextUtils.isEmpty(value) ? "" : value + suffix;
    }

    /**
     * 列表以逗号连接
     */
    public static String list2Strs(List<?> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Object o : list) {
            // A comma is written only once something is already in the builder, so leading null or
            // empty elements leave no trace: [null, 3] gives "3", while [1, null, 3] gives "1,,3".
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(getDefaultValue(o));
        }
        return builder.toString();
    }

    /**
     * 解析失败返回 0
     */
    public static float parserFloat(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0f;
        }
        try {
            // Surrounding whitespace is trimmed before parsing, so " 2.5 " gives 2.5; text such as
            // "abc" reaches the catch and yields 0.
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * 告警处理状态颜色：已处理(5/6/7)为绿色，其余为红色
     */
    public static int getAlertTextColor(int customHandleStatus) {
        switch (customHandleStatus) {
            case 5:
            case 6:
            case 7:
                return Color.parseColor("#00B578");
            default:
                return Color.parseColor("#FF3141");
        }
    }

    /**
     * 颜色文本无效时用默认颜色
     */
    public static int getTextColor(String color, String defaultColor) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            // This second parseColor is outside the try, so an unparseable defaultColor throws to
            // the caller.
            return Color.parseColor(defaultColor);
        }
    }

    /**
     * 整数部分每三位加逗号，如 1234567.8 -> 1,234,567.8
     */
    public static String strAddComma(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        String sign = "";
        String str = value.trim();
        // The sign is cut off first so it is not counted as a digit, and everything from the first
        // dot onward is carried over untouched.
        if (str.startsWith("-")) {
            sign = "-";
            str = str.substring(1);
        }
        int dot = str.indexOf('.');
        String integer = dot >= 0 ? str.substring(0, dot) : str;
        String decimal = dot >= 0 ? str.substring(dot) : "";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < integer.length(); i++) {
            // A comma goes before position i when the number of digits left from i is a multiple
            // of three: for "1234567" the counts at i=1 and i=4 are 6 and 3, giving 1,234,567.
            if (i > 0 && (integer.length() - i) % 3 == 0) {
                builder.append(",");
            }
            builder.append(integer.charAt(i));
        }
        return sign + builder + decimal;
    }

    /**
     * 金额保留两位小数并加千分位，非数字原样返回
     */
    public static String formatMoneyStr(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0.00";
        }
        try {
            // BigDecimal parses the exact decimal text, and DecimalFormat rounds it to two places
            // with grouping, so "1234.5" becomes "1,234.50" in a locale using comma grouping;
            // unparseable text is returned as given.
            return new DecimalFormat("#,##0.00").format(new BigDecimal(value.trim()));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * 两段文本以 "/" 连接，空的一段省去
     */
    public static String montageStr(String first, String second) {
        boolean hasFirst = !TextUtils.isEmpty(first);
        boolean hasSecond = !TextUtils.isEmpty(second);
        if (hasFirst && hasSecond) {
            return first + "/" + second;
        }
        // When only one part is present it is returned alone; getDefaultValue turns a null second
        // part into "", so two empty inputs give "".
        return hasFirst ? first : getDefaultValue(second);
    }

    /**
     * 超过最大长度时截断并加 "..."
     */
    public static String getMaxValue(String value, int max) {
        if (value == null) {
            return "";
        }
        // The "..." is added after the first max characters, so the result can be up to max + 3
        // long; max must not be negative, or substring throws.
        return value.length() > max ? value.substring(0, max) + "..." : value;
    }

    /**
     * 输入框内容去首尾空格
     */
    public static String getEditTextStr(CharSequence text) {
        return text == null ? "" : text.toString().trim();
    }

    /**
     * 红点数量：超过 99 显示 "99+"
     */
    public static String getRedPointText(String count) {
        if (TextUtils.isEmpty(count)) {
            return "";
        }
        try {
            // Counts of 99 or less come back as the original untrimmed text, and non-numeric text
            // is returned unchanged.
            return Integer.parseInt(count.trim()) > 99 ? "99+" : count;
        } catch (NumberFormatException e) {
            return count;
        }
    }

    /**
     * 组织和账号以 " | " 连接，空的一段省去
     */
    public static String orgAndPhone(String org, String phone) {
        boolean hasOrg = !TextUtils.isEmpty(org);
        boolean hasPhone = !TextUtils.isEmpty(phone);
        if (hasOrg && hasPhone) {
            return org + " | " + phone;
        }
        // Same pattern as montageStr, with " | " as the separator.
        return hasOrg ? org : getDefaultValue(phone);
    }

    /**
     * url 的查询参数转成 Map
     */
    public static Map<String, String> urlToMap(String url) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return map;
        }
        int index = url.indexOf('?');
        // Without a '?' the whole string is treated as the query. Pairs with no '=' or a leading
        // '=' are skipped, values are not URL-decoded, and a repeated key keeps its last value.
        String query = index >= 0 ? url.substring(index + 1) : url;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }
}
