/*
 * Date arithmetic and formatting helpers built on Calendar and SimpleDateFormat. They convert
 * epoch milliseconds or date text to display strings, build relative labels for post times, and
 * shift dates by days, months, weeks and quarters. Every arithmetic method first loads its Date
 * into a fresh Calendar through calendar(), where null means now, then adds or sets fields and
 * formats with the pattern or formatter it is given. format() builds a new SimpleDateFormat on
 * each call, using the default locale and time zone.
 */
package com.elmelio.common_library.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间换算：前后几天/几月/几周/几季度、时间戳与文本互转
 */
public class TimeUtil {

    public static final String FORMAT1 = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT2 = "yyyy-MM-dd";
    public static final String FORMAT4 = "HH:mm";
    public static final String FORMAT6 = "HH:mm:ss";

    /**
     * SimpleDateFormat is not thread-safe, so building one per call keeps concurrent callers from
     * sharing parser state.
     */
    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    // ---------------------------------------------------------------- text

    public static String long2String(long time, String pattern) {
        return format(pattern).format(new Date(time));
    }

    public static String long2String(long time, SimpleDateFormat format) {
        return format.format(new Date(time));
    }

    /** 毫秒文本按格式输出，空或非数字返回 "" */
    public static String long2String(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            return long2String(Long.parseLong(time.trim()), pattern);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** 毫秒文本或 yyyy-MM-dd HH:mm:ss 文本按格式输出 */
    public static String dateString2String(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            // Text that parses as a long is taken as epoch milliseconds; otherwise it is parsed
            // with FORMAT1. Text matching neither is returned unchanged, unlike
            // long2String(String, String), which returns "".
            return long2String(Long.parseLong(date.trim()), pattern);
        } catch (NumberFormatException e) {
            try {
                return format(pattern).format(format(FORMAT1).parse(date));
            } catch (ParseException ex) {
                return date;
            }
        }
    }

    public static String dateToStrings(String date, String pattern) {
        return dateString2String(date, pattern);
    }

    /** 现在按格式输出 */
    public static String dateToString(String pattern) {
        return format(pattern).format(new Date());
    }

    /** 现在 HH:mm */
    public static String timeToString() {
        return dateToString(FORMAT4);
    }

    /** 秒数转 HH:mm:ss */
    public static String int2FormatStr(int seconds) {
        // For 3725 seconds: 3725/3600 = 1, 3725/60%60 = 2 and 3725%60 = 5, giving 01:02:05. Hours
        // are not wrapped at 24, so 90000 gives 25:00:00.
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** yyyy-MM-dd 转 MM-dd */
    public static String yyMMdd2MMdd(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        // Takes characters 5 through 9, the month and day of yyyy-MM-dd. Shorter text is returned
        // as is, and longer text such as a full FORMAT1 time is cut down to MM-dd.
        return date.length() >= 10 ? date.substring(5, 10) : date;
    }

    /** yyyy-MM-dd... 转 yyyy年MM月dd日 */
    public static String getYearAndMonthDay(String date) {
        if (TextUtils.isEmpty(date) || date.length() < 10) {
            return StrUtil.getDefaultValue(date);
        }
        // Fixed offsets 0-4, 5-7 and 8-10 assume the yyyy-MM-dd layout; separators are not
        // checked, so any text of ten or more characters is sliced the same way.
        return date.substring(0, 4) + "年" + date.substring(5, 7) + "月" + date.substring(8, 10) + "日";
    }

    /** yyyy-MM... 转 yyyy年MM月 */
    public static String getYearAndMonth(String date) {
        if (TextUtils.isEmpty(date) || date.length() < 7) {
            return StrUtil.getDefaultValue(date);
        }
        return date.substring(0, 4) + "年" + date.substring(5, 7) + "月";
    }

    /**
     * 发布时间的显示：一分钟内"刚刚"，一小时内"x分钟前"，当天"x小时前"，否则 yyyy-MM-dd
     */
    public static String timeStyle(String createTime) {
        if (TextUtils.isEmpty(createTime)) {
            return "";
        }
        Date date;
        try {
            date = format(FORMAT1).parse(createTime);
        } catch (ParseException e) {
            return createTime;
        }
        // A future time gives a negative diff, which falls into the first branch and shows as just
        // now.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff < 60 * 60 * 1000L) {
            // Minutes and hours are truncated, so a diff of 150 seconds shows 2 minutes.
            return diff / (60 * 1000L) + "分钟前";
        } else if (diff < 24 * 60 * 60 * 1000L && TextUtils.equals(format(FORMAT2).format(date), dateToString(FORMAT2))) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        return format(FORMAT2).format(date);
    }

    /** yyyy-MM 的最后一天 yyyy-MM-dd；已是 yyyy-MM-dd 原样返回 */
    public static String getCurrentYearMonthLastDay(String yearMonth) {
        // Only text exactly seven characters long is treated as yyyy-MM; anything else, including
        // a full yyyy-MM-dd, is returned unchanged. A non-digit year or month makes
        // Integer.parseInt throw.
        if (TextUtils.isEmpty(yearMonth) || yearMonth.length() != 7) {
            return yearMonth;
        }
        return DateUtils.getLastDayOfMonth(Integer.parseInt(yearMonth.substring(0, 4)), Integer.parseInt(yearMonth.substring(5, 7)));
    }

    // ---------------------------------------------------------------- day / month

    public static String getDayAgo1(Date date, int days, SimpleDateFormat format) {
        Calendar calendar = calendar(date);
        // Calendar.add rolls over month and year boundaries, so one day after the last day of a
        // month is the first of the next, and negative days go back.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format.format(calendar.getTime());
    }

    public static String getDayAgo1(Date date, int days, String pattern) {
        return getDayAgo1(date, days, format(pattern));
    }

    public static String getMonthAgo1(Date date, int months, SimpleDateFormat format) {
        Calendar calendar = calendar(date);
        // When the target month is shorter, Calendar.add clamps the day, so January 31 plus one
        // month gives the last day of February.
        calendar.add(Calendar.MONTH, months);
        return format.format(calendar.getTime());
    }

    /** 相差的月数（end - start） */
    public static long getDifferMonth(Date start, Date end) {
        Calendar s = calendar(start);
        Calendar e = calendar(end);
        // Only the year and month fields count and days are ignored: the last day of one month and
        // the first of the next differ by 1, and an end before the start gives a negative value.
        return (e.get(Calendar.YEAR) - s.get(Calendar.YEAR)) * 12L + e.get(Calendar.MONTH) - s.get(Calendar.MONTH);
    }

    // ---------------------------------------------------------------- week (Monday .. Sunday)

    private static Calendar monday(Date date, int weeks) {
        Calendar calendar = calendar(date);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so (d+5)%7 is the number of days since
        // Monday: Monday (2) gives 0, Saturday (7) gives 5 and Sunday (1) gives 6. Subtracting it
        // and then adding weeks*7 reaches the Monday of the requested week.
        int offset = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -offset + weeks * 7);
        return calendar;
    }

    /** 前后第 weeks 周的周一 */
    public static String getWeekStart(Date date, int weeks, SimpleDateFormat format) {
        return format.format(monday(date, weeks).getTime());
    }

    public static String getWeekStartMonday(Date date, SimpleDateFormat format) {
        return getWeekStart(date, 0, format);
    }

    /** 前后第 weeks 周的周日 */
    public static String getWeekEnd(Date date, int weeks, SimpleDateFormat format) {
        Calendar calendar = monday(date, weeks);
        // Sunday is six days after the computed Monday, so a Sunday input maps to the week that
        // ends on it.
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return format.format(calendar.getTime());
    }

    /** 前后 weeks 周的同一天 */
    public static String getNextWeek1(Date date, int weeks, SimpleDateFormat format) {
        return getDayAgo1(date, weeks * 7, format);
    }

    // ---------------------------------------------------------------- season

    private static Calendar seasonStart(Date date) {
        Calendar calendar = calendar(date);
        // Integer division maps months 0-11 to the quarter starts 0, 3, 6 and 9: August (7) gives
        // 6, which is July.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) / 3 * 3);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    /** 所在季度第一天 */
    public static String getSeasonStartDate(Date date, SimpleDateFormat format) {
        return format.format(seasonStart(date).getTime());
    }

    /** 所在季度最后一天 */
    public static String getSeasonEndDate(Date date, SimpleDateFormat format) {
        Calendar calendar = seasonStart(date);
        // Moving to the first day of the next quarter and stepping back one day gives the last day
        // of this quarter without needing month lengths.
        calendar.add(Calendar.MONTH, 3);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return format.format(calendar.getTime());
    }

    /** 前后 months 个月所在季度的第一天 */
    public static String getSeasonStartDay(Date date, int months, SimpleDateFormat format) {
        // The date is shifted by months before the quarter is found, so months = 3 gives the next
        // quarter and months = -3 the previous one.
        return getSeasonStartDate(getNextSeason(date, months), format);
    }

    /** 前后 months 个月所在季度的最后一天 */
    public static String getSeasonEndDay(Date date, int months, SimpleDateFormat format) {
        return getSeasonEndDate(getNextSeason(date, months), format);
    }

    /** 前后 months 个月的日期 */
    public static Date getNextSeason(Date date, int months) {
        Calendar calendar = calendar(date);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    private static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date == null ? new Date() : date);
        return calendar;
    }
}
