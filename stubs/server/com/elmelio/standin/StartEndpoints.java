package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Endpoints of the start, the logins and the main screen: advertising, login (password, SMS code,
 * token check), logout, password reset, app version, heartbeat with notices, push ids, work
 * calendar, home menus, clock settings and auto clock-in (gateway).
 */
final class StartEndpoints {
    /** Code of a refusal whose message the app shows as it is (not one of its numbered codes). */
    static final int REFUSED = 100;
    /** The app's code for an account that may not log in (disabled). */
    static final int ACCOUNT_ABNORMAL = 63;

    private StartEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {

        on.on("QUERY_ADVERTISING_INFO", call -> store.one("advertising"));

        Endpoints.Handler passwordLogin = call -> {
            String name = call.text("loginName").trim();
            String password = call.text("loginPassword");
            if (name.isEmpty() || password.isEmpty()) {
                throw new Refusal(REFUSED, "请输入账号和密码");
            }
            JsonObject user = users.byLoginName(name);
            if (user == null || !password.equalsIgnoreCase(Users.field(user, "loginPassword"))) {
                throw new Refusal(REFUSED, "账号或密码错误");
            }
            if ("1".equals(Users.field(user, "disabled"))) {
                throw new Refusal(ACCOUNT_ABNORMAL, "账号异常");
            }
            return users.logIn(user, call);
        };
        on.on("PHONE_LOGIN", passwordLogin);
        on.on("LOGIN_PHONE", passwordLogin);

        // Token check at start: the stored login is valid while its user hasn't logged out.
        Endpoints.Handler tokenLogin = call -> {
            JsonObject user = users.named(call);
            if (user == null || Users.loggedOut(user)) {
                throw new Refusal(1, "登录已失效，请重新登录");
            }
            return users.logIn(user, call);
        };
        on.on("QUERY_LOGIN", tokenLogin);
        on.on("CHECK_LOGIN", tokenLogin);

        // SMS: the code "sent" is kept in table "sms" (a test reads it there).
        on.on("GET_SMS", call -> {
            String mobile = call.text("mobileNo");
            if (users.byLoginName(mobile) == null) {
                throw new Refusal(REFUSED, "该手机号未注册");
            }
            JsonObject sms = new JsonObject();
            sms.addProperty("mobileNo", mobile);
            sms.addProperty("opType", call.text("opType"));
            sms.addProperty("verificationCode", String.format("%06d", new Random().nextInt(1000000)));
            store.insert("sms", "smsId", sms);
            JsonObject answer = new JsonObject();
            answer.addProperty("smsId", Users.field(sms, "smsId"));
            return answer;
        });
        on.on("CODE_LOGIN", call -> users.logIn(checkSms(store, users, call), call));
        on.on("GET_ACTIVATION", call -> {
            JsonObject user = checkSms(store, users, call);
            if (call.text("loginPassword").isEmpty()) {
                throw new Refusal(REFUSED, "请输入新密码");
            }
            synchronized (store) {
                user.addProperty("loginPassword", call.text("loginPassword").toLowerCase());
            }
            return new JsonObject();
        });
        // WeChat login: a user bound to the unionId logs in (registeFlag 2); an unknown one must register (1).
        on.on("WX_LOGIN", call -> {
            if (call.text("unionId").isEmpty()) {
                throw new Refusal(REFUSED, "微信授权失败");
            }
            JsonObject user = store.find(Users.TABLE, "wxUnionId", call.text("unionId"));
            if (user == null) {
                JsonObject answer = new JsonObject();
                answer.addProperty("registeFlag", "1");
                return answer;
            }
            JsonObject answer = users.logIn(user, call);
            answer.addProperty("registeFlag", "2");
            return answer;
        });
        on.on("LOGIN_OUT", call -> {
            users.logOut(users.of(call));
            return new JsonObject();
        });

        on.on("APP_VERSION", call -> store.one("appVersion"));

        // Heartbeat: the position is kept; the answer is the user's notices, each on two of the
        // user's beats and then no more (table "noticeHandouts"): the app drops the answer of its
        // start's beat while its version check is pending, and shows what the next beat brings.
        on.on("ADD_USER_ACTIVE_RECORD", call -> {
            JsonObject user = users.of(call);
            String account = Users.field(user, "accountId");
            JsonObject record = new JsonObject();
            record.addProperty("accountId", account);
            record.addProperty("provinceName", call.text("provinceName"));
            record.addProperty("cityName", call.text("cityName"));
            record.addProperty("districtName", call.text("districtName"));
            record.addProperty("time", now());
            store.insert("userActiveRecords", "id", record);
            List<JsonObject> handed = new ArrayList<>();
            synchronized (store) {
                for (JsonObject notice : store.select("notices", n -> forUser(n, user))) {
                    String key = account + "/" + Users.field(notice, "noticeId");
                    JsonObject handout = store.find("noticeHandouts", "key", key);
                    if (handout == null) {
                        handout = new JsonObject();
                        handout.addProperty("key", key);
                        handout.addProperty("times", 0);
                        store.insert("noticeHandouts", "key", handout);
                    }
                    int times = handout.get("times").getAsInt();
                    if (times < 2) {
                        handout.addProperty("times", times + 1);
                        handed.add(notice);
                    }
                }
            }
            return Store.array(handed);
        });
        on.on("UPDATE_USER_CID", call -> {
            JsonObject user = users.of(call);
            synchronized (store) {
                user.addProperty("cid", call.text("cid"));
            }
            return "";
        });
        on.on("ADD_USER_REGISTRATION_REL", call -> {
            JsonObject user = users.of(call);
            synchronized (store) {
                user.addProperty("registrationId", call.text("registrationId"));
            }
            return new JsonObject();
        });
        on.on("ADD_USER_BEHAVIOR", call -> {
            JsonObject record = call.args().deepCopy();
            record.addProperty("accountId", Users.field(users.of(call), "accountId"));
            return store.insert("userBehaviors", "id", record);
        });

        // Work calendar: the whole list when the phone's version differs, else nothing new.
        on.on("GET_WORK_CALENDAR", call -> {
            JsonObject calendar = store.one("workCalendar").deepCopy();
            if (Users.field(calendar, "workCalendarVersion").equals(call.text("workCalendarVersion"))) {
                calendar.add("workCalendarList", new JsonArray());
            }
            return calendar;
        });

        on.on("GET_HOME_PAGE_MENU_MODEL", call -> menus(store, users.of(call), "homeMenus"));
        on.on("GET_HOME_PAGE_FAST_MENU", call -> menus(store, users.of(call), "quickMenus"));
        on.on("CHECK_OVERTIME_ORG_MEMBER", call -> {
            JsonObject user = users.of(call);
            JsonObject answer = new JsonObject();
            answer.addProperty("checkFlag", "1".equals(Users.field(user, "overtimeCheckFlag")));
            answer.addProperty("monitorFlag", "1".equals(Users.field(user, "overtimeMonitorFlag")));
            return answer;
        });
        on.on("GET_PRE_EMPLOYMENT_APPLY", call -> {
            JsonObject found = store.find("preEmployments", "accountId", Users.field(users.of(call), "accountId"));
            return found != null ? found : new JsonObject();
        });

        // Gateway: clock settings of the user.
        on.on("/salary/app/userClockSet/getClockSet", call -> {
            JsonObject set = store.find("clockSets", "accountId", Users.field(users.of(call), "accountId"));
            if (set == null) {
                throw new Refusal(REFUSED, "未配置打卡规则");
            }
            return set;
        });
        on.on("/salary/app/spotTask/getCurrentEmpTask", call -> {
            JsonObject task = store.find("spotTasks", "accountId", Users.field(users.of(call), "accountId"));
            if (task == null) {
                task = new JsonObject();
                task.addProperty("isInTask", 0);
            }
            return task;
        });
        on.on("/salary/app/daily/status", call -> {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            String account = Users.field(users.of(call), "accountId");
            boolean written = !store.select("dailyReports", r -> account.equals(Users.field(r, "accountId"))
                    && Users.field(r, "reportDate").startsWith(today)).isEmpty();
            // "1" puts the reminder dot on the daily report tab: today's report isn't written yet.
            return written ? "0" : "1";
        });
        on.on("/salary/app/timeClockController/autoClock", call -> autoClock(store, users.of(call), call));
    }

    private static JsonObject checkSms(Store store, Users users, Call call) throws Refusal {
        JsonObject sms = store.find("sms", "smsId", call.text("smsId"));
        if (sms == null || !Users.field(sms, "mobileNo").equals(call.text("mobileNo"))
                || !Users.field(sms, "verificationCode").equals(call.text("verificationCode"))) {
            throw new Refusal(REFUSED, "验证码错误");
        }
        JsonObject user = users.byLoginName(call.text("mobileNo"));
        if (user == null) {
            throw new Refusal(REFUSED, "该手机号未注册");
        }
        return user;
    }

    /** The menus of a table that the user's permission codes allow (child menus filtered alike). */
    static JsonArray menus(Store store, JsonObject user, String table) {
        JsonArray out = new JsonArray();
        for (JsonObject menu : store.table(table)) {
            JsonObject copy = allowed(menu, user);
            if (copy != null) {
                out.add(copy);
            }
        }
        return out;
    }

    private static JsonObject allowed(JsonObject menu, JsonObject user) {
        if (!Users.permitted(user, Users.field(menu, "permissionCode"))) {
            return null;
        }
        JsonObject copy = menu.deepCopy();
        for (String children : new String[]{"childNodes", "menuList"}) {
            if (copy.has(children) && copy.get(children).isJsonArray()) {
                JsonArray kept = new JsonArray();
                for (JsonElement child : copy.getAsJsonArray(children)) {
                    JsonObject c = allowed(child.getAsJsonObject(), user);
                    if (c != null) {
                        kept.add(c);
                    }
                }
                copy.add(children, kept);
            }
        }
        return copy;
    }

    private static boolean forUser(JsonObject notice, JsonObject user) {
        String account = Users.field(notice, "accountId");
        return account.isEmpty() || account.equals(Users.field(user, "accountId"));
    }

    /**
     * Auto clock-in. A phone other than the user's usual one is refused with SALARY_66 unless the
     * app resends with isForceClock=1. Outside the clock set's auto windows nothing is clocked
     * (status -1); the first clock of a node (1 = on duty before noon, 2 = off duty after) is kept
     * in table "clockRecords" (status 0, with the countdown to the next node); a node already
     * clocked today answers -1.
     */
    private static JsonObject autoClock(Store store, JsonObject user, Call call) throws Refusal {
        String usual = Users.field(user, "usualImei");
        String phone = Users.field(user, "loginImei");
        if (!usual.isEmpty() && !usual.equals(phone) && !"1".equals(call.text("isForceClock"))) {
            throw new Refusal(REFUSED, "非常用机型", "SALARY_66", null);
        }
        String account = Users.field(user, "accountId");
        JsonObject set = store.find("clockSets", "accountId", account);
        Date now = new Date();
        int hour = Integer.parseInt(new SimpleDateFormat("H").format(now));
        String node = hour < 12 ? "1" : "2";
        boolean enabled = set != null && "1".equals(Users.field(set, node.equals("1") ? "autoTo" : "autoOff"));
        JsonObject answer = new JsonObject();
        if (!enabled) {
            answer.addProperty("status", "-1");
            return answer;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(now);
        List<JsonObject> done = store.select("clockRecords", r -> account.equals(Users.field(r, "accountId"))
                && node.equals(Users.field(r, "clockNode")) && Users.field(r, "clockTime").startsWith(today));
        if (!done.isEmpty()) {
            answer.addProperty("status", "-1");
            return answer;
        }
        JsonObject record = new JsonObject();
        record.addProperty("accountId", account);
        record.addProperty("clockTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        record.addProperty("clockNode", node);
        record.addProperty("resultType", "1");
        record.addProperty("createType", "2");
        record.addProperty("elasticDisplay", "0");
        record.addProperty("clockLon", call.text("clockLon"));
        record.addProperty("clockLat", call.text("clockLat"));
        record.addProperty("step", call.text("step"));
        record.addProperty("forced", "1".equals(call.text("isForceClock")));
        store.insert("clockRecords", "id", record);
        answer.addProperty("status", "0");
        answer.add("clockInfo", record);
        // seconds until the next node's auto clock: noon after the morning's, midnight after the evening's
        Calendar next = Calendar.getInstance();
        next.setTime(now);
        next.set(Calendar.HOUR_OF_DAY, node.equals("1") ? 12 : 24);
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        answer.addProperty("countdown", String.valueOf((next.getTimeInMillis() - now.getTime()) / 1000));
        return answer;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
