/*
 * Formats, parses and shifts dates and times as strings, Date objects and milliseconds. Every
 * method builds a fresh SimpleDateFormat in the default locale and time zone. Parsing goes through
 * parseDate, which returns null on empty or unparseable text. Callers above it turn that null into
 * 0, "", the unchanged input or today, depending on the method.
 */
package com.elmelio.common_library.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期处理。日期 "yyyy-MM-dd"，完整时间 "yyyy-MM-dd HH:mm:ss"。
 */
public class DateUtils {

    public static final String DATE = "yyyy-MM-dd";
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * A new formatter on each call, because SimpleDateFormat keeps mutable state and is not
     * thread-safe to share.
     */
    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    // ---------------------------------------------------------------- now

    /** 今天 yyyy-MM-dd */
    public static String getNowDate() {
        return format(DATE).format(new Date());
    }

    /** 现在，按给定格式 */
    public static String getNowDate(String pattern) {
        return format(pattern).format(new Date());
    }

    /** 今天 yyyy-MM-dd */
    public static String getNowString() {
        return getNowDate();
    }

    /** 现在 yyyy-MM-dd HH:mm:ss */
    public static String getFullNowTime() {
        return format(DATE_TIME).format(new Date());
    }

    /** 现在 HH:mm:ss */
    public static String getNowTime() {
        return format("HH:mm:ss").format(new Date());
    }

    /** 现在 HH:mm */
    public static String getNowTimes() {
        return format("HH:mm").format(new Date());
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 当前月份，1-12 */
    public static int getCurrentMonth() {
        // Calendar.MONTH is zero-based, so March reads as 2 and is returned as 3.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /** 7 天前 yyyy-MM-dd */
    public static String sevenDays() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries across month and year boundaries: seven days before day 3 of a
        // month lands on day 27 of a 31-day previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        return format(DATE).format(calendar.getTime());
    }

    /** 一个月前 yyyy-MM-dd */
    public static String pastMonth() {
        Calendar calendar = Calendar.getInstance();
        // Going back a month keeps the day when it exists and otherwise pins it to the month's
        // last day, so a 31st lands on the 30th or on the end of February.
        calendar.add(Calendar.MONTH, -1);
        return format(DATE).format(calendar.getTime());
    }

    /** 现在是否已过当天的 HH:mm */
    public static boolean nowIsAfterCurrentTime(String hhmm) {
        // Both sides are parsed as HH:mm on the same date-less day, so the comparison has minute
        // resolution and is strict: at 09:30 the input "09:30" gives false and "09:29" gives true.
        return parseDateLongs(getNowTimes()) > parseDateLongs(hhmm);
    }

    // ---------------------------------------------------------------- parse

    /** yyyy-MM-dd HH:mm:ss 转 Date，无法解析返回 null */
    public static Date parseDate(String date) {
        return parseDate(date, DATE_TIME);
    }

    public static Date parseDate(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            // The default formatter is lenient, so out-of-range fields roll over (a day 30 in
            // February moves into March) instead of failing. Text after the matched pattern is
            // ignored.
            return format(pattern).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** yyyy-MM-dd 转 Date */
    public static Date getDate(String date) {
        return parseDate(date, DATE);
    }

    /** yyyy-MM-dd HH:mm:ss 转毫秒，无法解析返回 0 */
    public static long parseDateLong(String date) {
        return parseDateLong(date, DATE_TIME);
    }

    public static long parseDateLong(String date, String pattern) {
        Date d = parseDate(date, pattern);
        // A return of 0 stands both for failure and for the epoch instant itself.
        return d == null ? 0 : d.getTime();
    }

    /** HH:mm 转毫秒（当天内），用于比较时刻 */
    public static long parseDateLongs(String hhmm) {
        // With no date fields in the pattern, the result is that time on 1 January 1970 in the
        // default zone, so it is only meaningful when compared with another value made the same
        // way.
        return parseDateLong(hhmm, "HH:mm");
    }

    /** HH:mm:ss 转毫秒（当天内），用于比较时刻 */
    public static long parseDateLongTime(String hhmmss) {
        return parseDateLong(hhmmss, "HH:mm:ss");
    }

    // ---------------------------------------------------------------- format

    /** 毫秒转 yyyy-MM-dd */
    public static String formatDate(long time) {
        return format(DATE).format(new Date(time));
    }

    public static String formatDate(Date date, String pattern) {
        return date == null ? "" : format(pattern).format(date);
    }

    /** 毫秒转 yyyy-MM-dd HH:mm:ss */
    public static String formatDateTime(long time) {
        return format(DATE_TIME).format(new Date(time));
    }

    /** 毫秒文本转 yyyy-MM-dd HH:mm:ss；不是数字原样返回 */
    public static String formatDateTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            // Whitespace is trimmed before parsing; non-numeric text such as "abc" is returned
            // unchanged instead of throwing.
            return formatDateTime(Long.parseLong(time.trim()));
        } catch (NumberFormatException e) {
            return time;
        }
    }

    /** Date 转 HH:mm:ss */
    public static String formatTime(Date date) {
        return date == null ? "" : format("HH:mm:ss").format(date);
    }

    /** yyyy-MM-dd HH:mm:ss 取 HH:mm */
    public static String getHHmm(String time) {
        Date date = parseDate(time);
        return date == null ? "" : format("HH:mm").format(date);
    }

    /** yyyy-MM-dd HH:mm:ss 按 pattern 输出 */
    public static String getmmddHHMM(String time, String pattern) {
        return formatDate(parseDate(time), pattern);
    }

    /** yyyy-MM-dd... 取 yyyy-MM */
    public static String getYearMonth(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        // Takes the first seven characters, the "yyyy-MM" part of "yyyy-MM-dd..."; strings of
        // seven characters or fewer come back as they are.
        return date.length() > 7 ? date.substring(0, 7) : date;
    }

    // ---------------------------------------------------------------- arithmetic

    /** 前一天 yyyy-MM-dd */
    public static String beforeDay(Date date) {
        return addDays(date, -1);
    }

    /** 后一天 yyyy-MM-dd */
    public static String afterDay(Date date) {
        return addDays(date, 1);
    }

    /** yyyy-MM-dd 之后第 days 天 */
    public static String afterDay(String date, int days) {
        return addDays(getDate(date), days);
    }

    private static String addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        // A null date counts as today, so beforeDay(null) gives yesterday.
        calendar.setTime(date == null ? new Date() : date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(DATE).format(calendar.getTime());
    }

    /** yyyy-MM-dd HH:mm:ss 加（add 为 true）或减若干分钟 */
    public static String addDateMinut(String time, int minutes, boolean add) {
        Date date = parseDate(time);
        if (date == null) {
            // Unparseable input comes back untouched rather than as null or "".
            return time;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // add=false negates minutes, so add=false with a negative count moves the time forward.
        calendar.add(Calendar.MINUTE, add ? minutes : -minutes);
        return format(DATE_TIME).format(calendar.getTime());
    }

    /** yyyy-MM-dd 之后 months 个月（负数为之前）的同一天 */
    public static String queryNewMonth(String date, int months) {
        Date d = getDate(date);
        if (d == null) {
            // Unlike most methods here, a failed parse gives null, not "".
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        calendar.add(Calendar.MONTH, months);
        return format(DATE).format(calendar.getTime());
    }

    /** 某月第一天 yyyy-MM-dd，month 为 1-12 */
    public static String getFirstDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time of day and every other field, so only year, month and day
        // 1 remain at midnight.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return format(DATE).format(calendar.getTime());
    }

    /** 某月最后一天 yyyy-MM-dd，month 为 1-12 */
    public static String getLastDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // getActualMaximum depends on both month and year, e.g. 29 for month 2 of a leap year and
        // 28 otherwise.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(DATE).format(calendar.getTime());
    }

    // ---------------------------------------------------------------- checks

    /**
     * 时间段是否可用：结束晚于开始，且相隔不超过 24 小时（均为 yyyy-MM-dd HH:mm:ss）
     */
    public static boolean checkDateHours(String endTime, String startTime) {
        Date end = parseDate(endTime);
        Date start = parseDate(startTime);
        if (end == null || start == null) {
            return false;
        }
        long span = end.getTime() - start.getTime();
        // The span must be positive and at most 86,400,000 ms: equal times give false, exactly 24
        // hours apart gives true, and an unparseable side gives false.
        return span > 0 && span <= 24L * 60 * 60 * 1000;
    }

    /** 毫秒是否在今天 */
    public static boolean isToday(long time) {
        // Compares yyyy-MM-dd strings in the default zone, so the result depends on the device's
        // time zone.
        return TextUtils.equals(formatDate(time), getNowDate());
    }

    /** yyyy-MM-dd 列表转成当年的第几天 */
    public static List<Integer> yymmdds2Days(List<String> dates) {
        List<Integer> days = new ArrayList<>();
        if (dates == null) {
            return days;
        }
        Calendar calendar = Calendar.getInstance();
        for (String date : dates) {
            Date d = getDate(date);
            if (d != null) {
                calendar.setTime(d);
                // DAY_OF_YEAR starts at 1 and ignores the year. Dates that fail to parse are
                // dropped, so the output can be shorter than the input and its indices need not
                // line up with it.
                days.add(calendar.get(Calendar.DAY_OF_YEAR));
            }
        }
        return days;
    }
}
