/*
 * Keeps a daily-report reminder in the system calendar through CalendarContract. It finds or
 * creates a local calendar account, then inserts one recurring event under a fixed custom id with
 * an on-time alert. The same id is used later to detect and delete that event. updateCalendar runs
 * these steps on a background thread: it replaces an existing event with one built from a list of
 * report dates and saves the given version in Storage after a successful insert, while deleteEvent
 * clears that version.
 */
package com.elmelio.common_library.utils;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;

import permission.PermissionUtils2;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.Utils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.storage.Storage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class CalendarUtils {

    /**
     * 系统日历表
     */
    private static Uri calendarsUri = CalendarContract.Calendars.CONTENT_URI;
    /**
     * 事件表
     */
    private static Uri eventsUri = CalendarContract.Events.CONTENT_URI;
    //系统日历表事件名称
    private static String CALENDARS_NAME = "智慧城服";
    //系统日历表事件帐户名称
    private static String CALENDARS_ACCOUNT_NAME = "智慧城服";
    //系统日历表事件帐户类型
    private static String CALENDARS_ACCOUNT_TYPE = "智慧城服";
    //系统日历表事件显示名称
    private static String CALENDARS_DISPLAY_NAME = "智慧城服日报提醒";


    /**
     * Written as the event's _ID on insert, so isHaveEvent and deleteEvent can find the same row
     * later without storing the id the provider returns.
     */
    public static Long eventId = 78658545245L;//自定义事件ID

    /**
     * Returns the new calendar row id, or -1 when the provider rejects the insert.
     */
    private static long addCalendarAccount(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        // The provider lets only sync adapters create calendars, so the URI marks the caller as
        // one and names the account that owns the new calendar.
        Uri calendarUri = calendarsUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();
        Uri result = context.getContentResolver().insert(calendarUri, value);
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * 检查是否已经添加了日历账户，如果没有添加先添加一个日历账户再查询
     *
     */
    public static int checkAndAddCalendarAccounts(Context context) {
        // Returns an existing calendar id when any is found. Otherwise it creates the local
        // account and queries again, and returns -1 when the creation fails or the second query
        // still finds nothing.
        int acountId = checkCalendarAccounts(context);
        if (acountId >= 0) {
            return acountId;
        } else {
            long addAcount = addCalendarAccount(context);
            if (addAcount >= 0) {
                return checkCalendarAccounts(context);
            } else {
                return -1;
            }
        }
    }

    /**
     * 检查是否有日历账户
     *
     */
    private static int checkCalendarAccounts(Context context) {
        // Rows are sorted by access level ascending and the last row is read, so the id belongs to
        // a calendar with the highest access level, from any calendar on the device. A null cursor
        // or no rows gives -1.
        Cursor cursor = context.getContentResolver().query(calendarsUri, null, null, null, CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " ASC ");
        try {
            if (cursor == null) {
                return -1;
            }
            int count = cursor.getCount();
            if (count > 0) {
                cursor.moveToLast();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @SuppressLint("MissingPermission")
    public static boolean deleteEvent(Context context) {
        // Targets the row by the fixed eventId; the stored calendar version is cleared whatever
        // the delete returns.
        Uri deleteActivityUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
        int rows = context.getContentResolver().delete(deleteActivityUri, null, null);
        Storage.getInstance().setWorkCalendarVersion("");
        return rows != -1;
    }


    public static boolean insertEvent(Context context,
                                      String title, String remark, long beginSeconds, long endSeconds) {
        // Shares the account lookup with the list-based overload; a negative id means no calendar
        // could be found or created.
        int calId = checkAndAddCalendarAccounts(context); //获取日历账户的id
        if (calId < 0) { //获取账户id失败直接返回，添加日历事件失败
            return false;
        }
        //起始时间需要为1970年以后的毫秒数
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(beginSeconds);
        long start = mCalendar.getTime().getTime() + 10 * 60 * 1000;
        mCalendar.setTimeInMillis(start);
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, remark);
        event.put(CalendarContract.Events.CALENDAR_ID, calId); //这里是插入自己创建的账户的id
        event.put(CalendarContract.Events._ID, eventId);//插入自定义的ID
        // The begin and end values are stored unchanged as epoch milliseconds, and the rule
        // repeats the event on every weekday in the Asia/Shanghai zone.
        event.put(CalendarContract.Events.DTSTART, beginSeconds);
        event.put(CalendarContract.Events.DTEND, endSeconds);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");
        event.put(CalendarContract.Events.RRULE, "FREQ=WEEKLY;BYDAY=MO,TU,WE,TH,FR");
        @SuppressLint("MissingPermission") Uri newEvent = context.getContentResolver().insert(eventsUri, event);
        if (newEvent == null) {
            //添加日历事件失败直接返回
            return false;
        }

        // The reminder is attached to the id parsed from the returned URI, with zero minutes so
        // the alert fires at the event start.
        ContentValues reminders = new ContentValues();
        reminders.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        reminders.put(CalendarContract.Reminders.MINUTES, 0);  //提前多少分钟有提醒，0：准时。
        reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);

        Uri newReminder = context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminders);
        if (newReminder == null) {
            //添加事件提醒失败直接返回
            return false;
        }
        return true;
    }


    /**
     * 是否添加过日历事件
     *
     * @param context
     * @return
     */
    public static boolean isHaveEvent(Context context) {
        // Returns false when there is no context or the calendar permission group is not granted,
        // so a denied permission gives false and the query is never made.
        if (context == null) {
            return false;
        }
        if (!PermissionUtils2.isGranted(Utils.getApp(), PermissionData.Group.CALENDAR)) {
            return false;
        }
        @SuppressLint("MissingPermission") Cursor cursor = context.getContentResolver().query(eventsUri, null, null, null, null);
        try {
            if (cursor == null) {
                return false;
            }
            int count = cursor.getCount();
            if (count > 0) {
                // Every event row on the device is scanned until one has the custom eventId;
                // reaching the end means the event is not present.
                while (cursor.moveToNext()) {
                    String id = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarContract.Events._ID)) + "";
                    MLog.e("是否注册了：：：" + id);
                    if (Long.parseLong(id) == (eventId)) {
                        MLog.e("该事件已经注册了");
                        return true;
                    }
                }
                return false;
            } else {
                return false;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * 更新日历,先删除，然后重新添加日历
     * @param version  日历版本号
     * @param remindData 当前月要插入的日报提醒时间
     **/
    public static void updateCalendar(Context context, List<String> remindData, String version) {
        // With an empty list nothing starts. The work runs on a new thread so the provider calls
        // stay off the caller's thread. The event is replaced only when one already exists, and
        // the version is stored only after a successful insert.
        if (CollectionUtils.isNotEmpty(remindData)) {
            new Thread(() -> {
                try {
                    boolean haveEvent = isHaveEvent(context);
                    if (haveEvent) {
                        deleteEvent(context);
                        boolean isSuccess = insertEvent(context, remindData);
                        if (isSuccess) {
                            Storage.getInstance().setWorkCalendarVersion(version);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including a permission failure inside a provider call, is
                    // only logged; the stored version stays as it was unless deleteEvent already
                    // cleared it.
                    MLog.e("更新日历失败：" + e);
                }
            }).start();
        }
    }

    /**
     * 添加事件
     *
     * @param context
     * @param remindData 当前月要插入的日报提醒时间
     */

    public static boolean insertEvent(Context context, List<String> remindData) {
        int calId = checkAndAddCalendarAccounts(context); //获取日历账户的id
        if (calId < 0) { //获取账户id失败直接返回，添加日历事件失败
            return false;
        }
        // An empty day list leaves nothing to schedule, so no event is written.
        List<Integer> sourceYymmddDays = DateUtils.yymmdds2Days(remindData);
        if (CollectionUtils.isEmpty(sourceYymmddDays)) {
            return false;
        }
        List<Integer> yymmddDays;
        // On the ROMs named here, each day number is lowered by one and any result of zero or less
        // is dropped; for example [1, 32, 60] becomes [31, 59].
        if (RomUtils.isXiaomi() || (RomUtils.isOppo() && RomUtils.isOneplus())) {
            yymmddDays = new ArrayList<>();
            for (int i = 0; i < sourceYymmddDays.size(); i++) {
                if (sourceYymmddDays.get(i) - 1 > 0) {
                    yymmddDays.add(sourceYymmddDays.get(i) - 1);
                }
            }
        } else {
            yymmddDays = sourceYymmddDays;
        }
        // The series starts at 17:30:00 local time on the first day of the current year, and the
        // rule's year days decide which dates actually occur.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 17);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 0);
        long start = calendar.getTime().getTime();
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, "智慧城服日报提醒");
        event.put(CalendarContract.Events.DESCRIPTION, "智慧城服提醒您别忘了今天的日报哦^_^");
        event.put(CalendarContract.Events.CALENDAR_ID, calId); //这里是插入自己创建的账户的id
        event.put(CalendarContract.Events._ID, eventId);//插入自定义的ID
        event.put(CalendarContract.Events.DTSTART, start);//需要毫秒值
        event.put(CalendarContract.Events.DURATION, "PT0H30M");
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        // For days [5, 12] the rule reads "FREQ=DAILY;COUNT=2;BYYEARDAY=5,12", so COUNT equals the
        // number of listed days, and each occurrence lasts 30 minutes.
        StringBuilder rrule = new StringBuilder("FREQ=DAILY;");
        rrule.append("COUNT=");
        rrule.append(yymmddDays.size());
        rrule.append(";");
        rrule.append("BYYEARDAY=");
        for (int i = 0; i < yymmddDays.size(); i++) {
            if (i != 0) {
                rrule.append(",");
            }
            rrule.append(yymmddDays.get(i));
        }
        event.put(CalendarContract.Events.RRULE, rrule.toString());
        @SuppressLint("MissingPermission") Uri newEvent = context.getContentResolver().insert(eventsUri, event);
        if (newEvent == null) {
            //添加日历事件失败直接返回
            return false;
        }
        // As in the other overload, a zero-minute alert reminder is linked to the new event id; if
        // the reminder insert fails, the method returns false and the event row stays in place.
        ContentValues reminders = new ContentValues();
        reminders.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        reminders.put(CalendarContract.Reminders.MINUTES, 0);  //提前多少分钟有提醒，0：准时。
        reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);

        Uri newReminder = context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminders);
        if (newReminder == null) {
            //添加事件提醒失败直接返回
            return false;
        }
        return true;
    }


}
