package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A person's clock-ins over days and months, from the clock records ("clockRecords": clockNode 1 on
 * duty, 2 off duty; resultType 1 normal; createType 2 a compensated clock-in) of the people who
 * have a time group ("timeGroups"). Saturdays and Sundays are rest days. A past work day with no
 * clock-in is an absence (旷工), with one of its two a missing clock-in (缺卡). Leave and rest come
 * from the roll calls ("registerPoints", status 3 and 4), overtime from the applications
 * ("overtimes", not rejected). Grid, duration and step checks are not kept: their counts are 0.
 * Also the user's overtime applications listed and counted by status, and a group's roll call of a
 * day made or changed person by person (each with a kind of leave or rest, "registerStatusSeconds",
 * and the durations of the day's time slots, "registerTimeSettings"), and a group's month signed
 * off ("registerSigns") once every day up to today has its roll call.
 * A day's statistics count the people of a time group who have not clocked in both times.
 */
final class AttendanceMoreEndpoints {
    /** resultType 1 normal, 2 late, 3 early. */
    private static final String[] RESULTS = {"", "正常", "迟到", "早退"};

    private AttendanceMoreEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        // A group's people for a day's roll call (groupId, registerDate; registerPointId when one is
        // modified), with the status each has in the stored roll call of that day.
        on.on("REGISTER_LOG_LIST", call -> {
            JsonObject point = store.find("registerPoints", "pointId", call.text("registerPointId"));
            if (point == null) {
                point = rollCall(store, call.text("groupId"), call.text("registerDate"));
            }
            JsonArray answer = new JsonArray();
            for (JsonObject emp : store.select("employees", e -> call.text("groupId").equals(Users.field(e, "orgId")))) {
                JsonObject row = new JsonObject();
                row.addProperty("employeeId", Users.field(emp, "empId"));
                row.addProperty("employeeName", Users.field(emp, "realName"));
                row.addProperty("workNo", Users.field(emp, "workNo"));
                row.addProperty("userContact", Users.field(emp, "mobileNo"));
                row.addProperty("photoUrl", Users.field(emp, "photoUrl"));
                row.addProperty("registerStatus", "");
                row.addProperty("registerStatusSecond", "");
                JsonObject marked = new JsonObject();
                for (JsonElement e : point == null ? new JsonArray() : point.getAsJsonArray("employeeList")) {
                    if (Users.field(emp, "empId").equals(Users.field(e.getAsJsonObject(), "employeeId"))) {
                        marked = e.getAsJsonObject();
                        for (String field : new String[]{"registerStatus", "registerStatusSecond", "registerStatusSecondName"}) {
                            row.addProperty(field, Users.field(marked, field));
                        }
                    }
                }
                // the day's four time slots (table "registerTimeSettings"), with the durations marked
                JsonArray slots = new JsonArray();
                String[] durations = {"morningDuration", "forenoonDuration", "afternoonDuration", "nightDuration"};
                List<JsonObject> settings = store.table("registerTimeSettings");
                for (int i = 0; i < settings.size() && i < durations.length; i++) {
                    JsonObject slot = settings.get(i).deepCopy();
                    slot.addProperty("settingTime", Users.field(marked, durations[i]));
                    slot.addProperty("editable", true);
                    slots.add(slot);
                }
                row.add("workcalendarInfoList", slots);
                answer.add(row);
            }
            return answer;
        });
        // The kinds of leave (extendField 3) or rest (4), table "registerStatusSeconds".
        on.on("REGISTER_STATUS_SECOND", call -> Store.array(store.select("registerStatusSeconds",
                r -> call.text("extendField").equals(Users.field(r, "extendField")))));
        // A new roll call of a group (projectOrgId) for a day (createTime, else today).
        on.on("ADD_PEOPLE_POINT", call -> {
            String day = call.text("createTime").isEmpty() ? LocalDate.now().toString() : call.text("createTime");
            synchronized (store) {
                if (rollCall(store, call.text("projectOrgId"), day) != null) {
                    throw new Refusal(StartEndpoints.REFUSED, "该组织当天已点到");
                }
                JsonObject point = new JsonObject();
                point.addProperty("registerDate", day);
                point.addProperty("registerKind", "1");
                point.addProperty("signStatus", false);
                point.addProperty("createTime", StartEndpoints.now());
                JsonObject submitter = store.find("employees", "empId", call.text("submitterId"));
                point.addProperty("submitterName", submitter == null ? "" : Users.field(submitter, "realName"));
                mark(store, point, call.text("projectOrgId"), call);
                return store.insert("registerPoints", "pointId", point);
            }
        });
        // A stored roll call (registerPointId) marked anew.
        on.on("UPDATE_PEOPLE_POINT", call -> {
            synchronized (store) {
                JsonObject point = store.find("registerPoints", "pointId", call.text("registerPointId"));
                if (point == null) {
                    throw new Refusal(StartEndpoints.REFUSED, "点到记录不存在");
                }
                JsonObject updated = point.deepCopy();
                mark(store, updated, Users.field(point, "orgId"), call);
                for (String field : updated.keySet()) {
                    point.add(field, updated.get(field));
                }
                return point;
            }
        });
        // A group's month for its sign-off (orgId, searchMonth yyyy-MM): each day with a roll call
        // (pointFlag 0) or without one (1), days to come not checked (clockFlag); the sign-off so far.
        on.on("/salary/app/registerPoint/getSignCalendarView", call -> signView(store, users, call, call.text("searchMonth")));
        // The day's roll calls of the groups (orgIdList, registerDate); a past day's is made up (clockFlag, 补点到).
        on.on("/salary/app/registerPoint/getPointStatusOrgList", call -> {
            JsonArray answer = new JsonArray();
            List<JsonObject> orgs = new ArrayList<>();
            for (String id : RollCallEndpoints.orgs(store, call)) {
                JsonObject org = store.find("orgs", "orgId", id);
                if (org != null) {
                    orgs.add(org);
                }
            }
            for (JsonObject org : Store.page(orgs, call)) {
                JsonObject row = new JsonObject();
                row.addProperty("orgId", Users.field(org, "orgId"));
                row.addProperty("orgName", Users.field(org, "orgName"));
                row.addProperty("registerFlag", rollCall(store, Users.field(org, "orgId"), call.text("registerDate")) != null);
                row.addProperty("clockFlag", LocalDate.parse(call.text("registerDate")).isBefore(LocalDate.now()));
                row.addProperty("hasAuth", member(users.of(call), org));
                answer.add(row);
            }
            return answer;
        });
        // Signs off a group's month (orgId, signMonth) with the signed photos, once every day up to today has its roll call.
        on.on("/salary/app/registerPoint/confirmOrgMonthSignView", call -> {
            JsonObject org = store.find("orgs", "orgId", call.text("orgId"));
            if (org == null) {
                throw new Refusal(StartEndpoints.REFUSED, "机构不能为空");
            }
            if (!member(users.of(call), org)) {
                throw new Refusal(StartEndpoints.REFUSED, "你没有该项目点到权限");
            }
            YearMonth month = YearMonth.parse(call.text("signMonth"));
            for (LocalDate day = month.atDay(1); !day.isAfter(month.atEndOfMonth()) && !day.isAfter(LocalDate.now()); day = day.plusDays(1)) {
                if (rollCall(store, call.text("orgId"), day.toString()) == null) {
                    throw new Refusal(StartEndpoints.REFUSED, day + "这天未补点到,请补充完整再试");
                }
            }
            JsonElement photos = call.args().get("signImgUrl");
            if (photos == null || !photos.isJsonArray() || photos.getAsJsonArray().size() == 0) {
                throw new Refusal(StartEndpoints.REFUSED, "签名照片不能为空");
            }
            synchronized (store) {
                List<JsonObject> signs = store.select("registerSigns", r -> call.text("orgId").equals(Users.field(r, "groupId"))
                        && month.toString().equals(Users.field(r, "searchDate")));
                JsonObject sign = signs.isEmpty() ? new JsonObject() : signs.get(0);
                if (signs.isEmpty()) {
                    sign.addProperty("groupId", call.text("orgId"));
                    sign.addProperty("searchDate", month.toString());
                    store.table("registerSigns").add(sign);
                }
                sign.addProperty("signStatus", "1");
                sign.add("signImgUrlList", photos);
            }
            return signView(store, users, call, month.toString());
        });
        // A day's groups (groupId, else the user's project's groups with people) not roll-called
        // (isRegister 0) or roll-called (1, their roll calls as the calendar lists them).
        on.on("REGISTER_DAY_LIST", call -> {
            String day = call.text("searchDate");
            List<JsonObject> groups;
            if (!call.text("groupId").isEmpty()) {
                groups = store.select("orgs", o -> call.text("groupId").equals(Users.field(o, "orgId")));
            } else {
                JsonObject self = store.find("employees", "empId", Users.field(users.of(call), "employerId"));
                String project = self == null ? "" : Users.field(self, "projectId");
                groups = store.select("orgs", o -> project.equals(Users.field(o, "projectId")) && !store.select("employees",
                        e -> Users.field(o, "orgId").equals(Users.field(e, "orgId"))).isEmpty());
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject org : groups) {
                JsonObject point = rollCall(store, Users.field(org, "orgId"), day);
                if ("1".equals(call.text("isRegister")) && point != null) {
                    rows.add(RollCallEndpoints.dayRow(store, point));
                } else if ("0".equals(call.text("isRegister")) && point == null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("groupId", Users.field(org, "orgId"));
                    row.addProperty("orgName", Users.field(org, "orgName"));
                    row.addProperty("createTime", day);
                    row.addProperty("signStatus", "0");
                    rows.add(row);
                }
            }
            return Store.array(Store.page(rows, call));
        });
        // The project's organisations with people, to filter the statistics by.
        on.on("/salary/app/registerPoint/getRegisterOrgList", call -> {
            String project = call.text("searchProjectId");
            JsonArray answer = new JsonArray();
            for (JsonObject org : store.select("orgs", o -> project.equals(Users.field(o, "projectId")) && !store.select("employees",
                    e -> Users.field(o, "orgId").equals(Users.field(e, "orgId"))).isEmpty())) {
                JsonObject row = new JsonObject();
                row.addProperty("orgId", Users.field(org, "orgId"));
                row.addProperty("orgName", Users.field(org, "orgName"));
                row.addProperty("hasAuth", member(users.of(call), org));
                answer.add(row);
            }
            return answer;
        });
        // A day's (registerDate) people with a time group who have not clocked in both times.
        on.on("/salary/app/registerPoint/getClockDailyStatistics", call -> {
            int unClocked = 0;
            for (JsonObject emp : people(store, users, call)) {
                if (store.find("timeGroups", "accountId", Users.field(emp, "accountId")) != null
                        && clocks(store, emp, call.text("registerDate")).size() < 2) {
                    unClocked++;
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("unClock", String.valueOf(unClocked));
            answer.addProperty("outGrid", "0");
            answer.addProperty("stepsError", "0");
            answer.addProperty("clockHourError", "0");
            return answer;
        });
        // A day's people with a time group (by realName): done or not, missed of due clock-ins, the
        // clock-ins, hours between the first and the last, steps of the last.
        on.on("/salary/app/registerPoint/getClockDailyStatisticsList", call -> {
            String name = call.text("realName");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject emp : people(store, users, call)) {
                if (store.find("timeGroups", "accountId", Users.field(emp, "accountId")) == null
                        || !Users.field(emp, "realName").contains(name)) {
                    continue;
                }
                List<JsonObject> clocks = clocks(store, emp, call.text("registerDate"));
                JsonArray list = new JsonArray();
                for (JsonObject clock : clocks) {
                    JsonObject c = new JsonObject();
                    c.addProperty("clockNode", Users.field(clock, "clockNode"));
                    c.addProperty("clockTime", Users.field(clock, "clockTime").length() >= 16 ? Users.field(clock, "clockTime").substring(11, 16) : "");
                    list.add(c);
                }
                JsonObject row = new JsonObject();
                row.addProperty("orgId", Users.field(emp, "orgId"));
                row.addProperty("userCode", Users.field(emp, "userCode"));
                row.addProperty("empName", Users.field(emp, "realName"));
                row.addProperty("orgName", Users.field(emp, "orgName"));
                row.addProperty("clockFlag", String.valueOf(clocks.size() >= 2));
                row.addProperty("clockTimes", Math.max(0, 2 - clocks.size()) + "/2");
                row.add("clockList", list);
                if (clocks.size() >= 2) {
                    long minutes = java.time.Duration.between(
                            java.time.LocalDateTime.parse(Users.field(clocks.get(0), "clockTime").replace(' ', 'T')),
                            java.time.LocalDateTime.parse(Users.field(clocks.get(clocks.size() - 1), "clockTime").replace(' ', 'T'))).toMinutes();
                    row.addProperty("clockHours", String.format("%.1f", minutes / 60.0));
                }
                row.addProperty("steps", clocks.isEmpty() ? "" : Users.field(clocks.get(clocks.size() - 1), "step"));
                rows.add(row);
            }
            return Store.array(Store.page(rows, call));
        });
        on.on("OVERTIME_LIST", call -> Store.array(Store.page(overtimes(store, users, call, true), call)));
        // The user's applications waiting for approval, not submitted and rejected.
        on.on("OVERTIME_COUNT", call -> {
            int[] counts = new int[4];
            for (JsonObject row : overtimes(store, users, call, false)) {
                int status = List.of("0", "1", "2", "3").indexOf(Users.field(row, "status"));
                if (status >= 0) {
                    counts[status]++;
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("prepVerifyTotal", String.valueOf(counts[1]));
            answer.addProperty("prepCommitTotal", String.valueOf(counts[0]));
            answer.addProperty("prepRejectTotal", String.valueOf(counts[3]));
            return answer;
        });
        // A person's days from startDate to endDate: status 1 clocked normally, 2 not; rest days marked.
        on.on("/salary/app/timeStat/getDayStatusList", call -> {
            JsonObject emp = employee(store, call.text("userCode"));
            JsonArray answer = new JsonArray();
            LocalDate end = LocalDate.parse(call.text("endDate"));
            for (LocalDate day = LocalDate.parse(call.text("startDate")); !day.isAfter(end); day = day.plusDays(1)) {
                JsonObject row = new JsonObject();
                row.addProperty("timeDate", day.toString());
                if (rest(day)) {
                    row.addProperty("rest", "true");
                    row.addProperty("remark", "休息日");
                } else {
                    List<JsonObject> clocks = clocks(store, emp, day.toString());
                    boolean due = day.isBefore(LocalDate.now());
                    if (clocks.isEmpty() && !due) {
                        continue;
                    }
                    boolean normal = clocks.size() >= 2 || !due;
                    for (JsonObject clock : clocks) {
                        normal &= "1".equals(Users.field(clock, "resultType"));
                    }
                    row.addProperty("rest", "false");
                    row.addProperty("status", normal && !clocks.isEmpty() ? "1" : "2");
                }
                answer.add(row);
            }
            return answer;
        });
        // The user's month (searchMonth yyyy-MM) up to today, one row a day: rest, or the day's clock-ins.
        on.on("EMP_MONTH_ATTENDANCE_LIST", call -> {
            JsonObject emp = store.find("employees", "empId", Users.field(users.of(call), "employerId"));
            if (emp == null) {
                throw new Refusal(StartEndpoints.REFUSED, "人员不存在");
            }
            YearMonth month = YearMonth.parse(call.text("searchMonth"));
            JsonArray answer = new JsonArray();
            for (LocalDate day = month.atDay(1); !day.isAfter(month.atEndOfMonth()) && !day.isAfter(LocalDate.now()); day = day.plusDays(1)) {
                StringBuilder desc = new StringBuilder();
                for (JsonObject clock : clocks(store, emp, day.toString())) {
                    desc.append(desc.length() == 0 ? "" : "，").append("1".equals(Users.field(clock, "clockNode")) ? "上班" : "下班")
                            .append(Users.field(clock, "clockTime").substring(11, 16))
                            .append(RESULTS[Math.max(0, List.of("", "1", "2", "3").indexOf(Users.field(clock, "resultType")))]);
                }
                JsonObject row = new JsonObject();
                row.addProperty("attendanceDate", day.toString());
                row.addProperty("attendanceDesc", desc.length() > 0 ? desc.toString() : rest(day) ? "休息" : day.isBefore(LocalDate.now()) ? "未打卡" : "");
                answer.add(row);
            }
            return answer;
        });
        // A person's clock-ins of a day (clockTime yyyy-MM-dd), in time order.
        on.on("/salary/app/timeClockController/selectHisByDate", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject clock : clocks(store, employee(store, call.text("userCode")), call.text("clockTime"))) {
                JsonObject row = new JsonObject();
                row.addProperty("clockTime", Users.field(clock, "clockTime"));
                row.add("imgUrls", clock.has("imgUrls") ? clock.get("imgUrls") : new JsonArray());
                list.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("timeClockList", list);
            return answer;
        });
        // The month's people of each kind (searchMonth yyyy-MM) in the project (searchProjectId) or its organisations (orgIdList).
        on.on("/salary/app/registerPoint/getClockMonthStatistics", call -> {
            String[] fields = {"unClock", "addClocked", "absenteeism", "leave", "rest", "over", "outGrid", "clockHourError", "stepsError"};
            List<JsonObject> people = people(store, users, call);
            YearMonth month = YearMonth.parse(call.text("searchMonth"));
            JsonObject answer = new JsonObject();
            for (int type = 0; type < fields.length; type++) {
                int n = 0;
                for (JsonObject emp : people) {
                    n += count(store, emp, month, type) > 0 ? 1 : 0;
                }
                answer.addProperty(fields[type], String.valueOf(n));
            }
            return answer;
        });
        // The month's people of one kind (type 0-8 as above) with how often it happened to them.
        on.on("/salary/app/registerPoint/getMonthClockEmployeeList", call -> {
            YearMonth month = YearMonth.parse(call.text("searchMonth"));
            int type = call.integer("type", -1);
            if (type < 0 || type > 8) {
                throw new Refusal(StartEndpoints.REFUSED, "无效的统计类型");
            }
            JsonArray answer = new JsonArray();
            for (JsonObject emp : people(store, users, call)) {
                int n = count(store, emp, month, type);
                if (n > 0) {
                    JsonObject row = new JsonObject();
                    row.addProperty("realName", Users.field(emp, "realName"));
                    row.addProperty("userCode", Users.field(emp, "userCode"));
                    row.addProperty("orgId", Users.field(emp, "orgId"));
                    row.addProperty("count", String.valueOf(n));
                    answer.add(row);
                }
            }
            return answer;
        });
    }

    /**
     * The overtime applications of the user (applied for or waiting on them: seflSearchFlag 1 with
     * handleEmpId), of an organisation (orgId, 0 for all) and a status (showStatus: 1 waiting, 0 not
     * submitted, 2 agreed, 3 rejected, empty for all), matching keywords, newest first.
     */
    private static List<JsonObject> overtimes(Store store, Users users, Call call, boolean byStatus) throws Refusal {
        JsonObject user = users.of(call);
        String handler = call.text("handleEmpId").isEmpty() ? Users.field(user, "employerId") : call.text("handleEmpId");
        String org = call.text("orgId");
        String status = call.text("showStatus");
        String keywords = call.text("keywords");
        List<JsonObject> rows = store.select("overtimes", r -> (Users.field(user, "accountId").equals(Users.field(r, "applicantAccountId"))
                || handler.equals(Users.field(r, "nextHandlerId")))
                && (org.isEmpty() || "0".equals(org) || org.equals(Users.field(r, "orgId")))
                && (!byStatus || status.isEmpty() || status.equals(Users.field(r, "status")))
                && (keywords.isEmpty() || (Users.field(r, "orgName") + Users.field(r, "overtimeTypeName") + Users.field(r, "remark")
                + r.get("overTimeMemberListNew")).contains(keywords)));
        rows.sort(Comparator.comparing((JsonObject r) -> Users.field(r, "createTime")).reversed());
        return rows;
    }

    private static JsonObject signView(Store store, Users users, Call call, String searchMonth) throws Refusal {
        JsonObject org = store.find("orgs", "orgId", call.text("orgId"));
        if (org == null) {
            throw new Refusal(StartEndpoints.REFUSED, "组织机构不存在");
        }
        YearMonth month = YearMonth.parse(searchMonth);
        JsonArray days = new JsonArray();
        int submitted = 0;
        for (LocalDate day = month.atDay(1); !day.isAfter(month.atEndOfMonth()); day = day.plusDays(1)) {
            boolean called = rollCall(store, call.text("orgId"), day.toString()) != null;
            submitted += called ? 1 : 0;
            JsonObject row = new JsonObject();
            row.addProperty("calendarTime", day.toString());
            row.addProperty("clockFlag", day.isAfter(LocalDate.now()));
            row.addProperty("pointFlag", called ? "0" : "1");
            days.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("submitNum", String.valueOf(submitted));
        answer.add("calendarList", days);
        answer.addProperty("signAuth", member(users.of(call), org));
        List<JsonObject> signs = store.select("registerSigns", r -> call.text("orgId").equals(Users.field(r, "groupId"))
                && searchMonth.equals(Users.field(r, "searchDate")));
        JsonObject sign = new JsonObject();
        sign.addProperty("signStatus", signs.isEmpty() ? "0" : Users.field(signs.get(0), "signStatus"));
        sign.add("signImgList", signs.isEmpty() || !signs.get(0).has("signImgUrlList") ? new JsonArray() : signs.get(0).get("signImgUrlList"));
        answer.add("signEntity", sign);
        return answer;
    }

    /** Whether the user is a roll-call member (memberType 1) of the organisation's project. */
    static boolean member(JsonObject user, JsonObject org) {
        for (JsonElement p : user.has("projectList") ? user.getAsJsonArray("projectList") : new JsonArray()) {
            if (Users.field(org, "projectId").equals(Users.field(p.getAsJsonObject(), "projectId"))
                    && "1".equals(Users.field(p.getAsJsonObject(), "memberType"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject rollCall(Store store, String orgId, String day) {
        List<JsonObject> found = store.select("registerPoints", p -> orgId.equals(Users.field(p, "orgId")) && day.equals(Users.field(p, "registerDate")));
        return found.isEmpty() ? null : found.get(0);
    }

    /** Fills a roll call of the group from the call: its people as marked (1-4), the remark, the photos and the counts. */
    private static void mark(Store store, JsonObject point, String orgId, Call call) throws Refusal {
        JsonObject org = store.find("orgs", "orgId", orgId);
        if (org == null) {
            throw new Refusal(StartEndpoints.REFUSED, "组织机构不存在");
        }
        JsonElement list = call.args().get("empRegisterModelList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw new Refusal(StartEndpoints.REFUSED, "点到详情列表不能为空");
        }
        JsonArray people = new JsonArray();
        JsonArray counts = new JsonArray();
        int[] numbers = new int[4];
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject marked = e.getAsJsonObject();
            JsonObject emp = store.find("employees", "empId", Users.field(marked, "employeeId"));
            if (emp == null || !orgId.equals(Users.field(emp, "orgId"))) {
                throw new Refusal(StartEndpoints.REFUSED, "人员不在该组织");
            }
            int status = List.of("1", "2", "3", "4").indexOf(Users.field(marked, "registerStatus"));
            if (status < 0) {
                throw new Refusal(StartEndpoints.REFUSED, Users.field(emp, "realName") + "未点到");
            }
            numbers[status]++;
            JsonObject person = new JsonObject();
            person.addProperty("employeeId", Users.field(emp, "empId"));
            person.addProperty("realName", Users.field(emp, "realName"));
            for (String field : new String[]{"registerStatus", "registerStatusSecond", "registerStatusSecondName",
                    "morningDuration", "forenoonDuration", "afternoonDuration", "nightDuration"}) {
                person.addProperty(field, Users.field(marked, field));
            }
            people.add(person);
        }
        for (int i = 0; i < 4; i++) {
            JsonObject count = new JsonObject();
            count.addProperty("registerStatus", String.valueOf(i + 1));
            count.addProperty("countNum", String.valueOf(numbers[i]));
            counts.add(count);
        }
        point.addProperty("orgId", orgId);
        point.addProperty("orgName", Users.field(org, "orgName"));
        point.addProperty("remark", call.text("remark"));
        point.add("checkImgUrl", call.args().has("checkImgUrl") ? call.args().get("checkImgUrl") : new JsonArray());
        point.add("employeeList", people);
        point.add("statusCountList", counts);
    }

    /** How often a kind (type 0-8) happened to a person in the month. */
    static int count(Store store, JsonObject emp, YearMonth month, int type) {
        String empId = Users.field(emp, "empId");
        switch (type) {
            case 0:
            case 2: {
                if (store.find("timeGroups", "accountId", Users.field(emp, "accountId")) == null) {
                    return 0;
                }
                int n = 0;
                for (LocalDate day = month.atDay(1); !day.isAfter(month.atEndOfMonth()) && day.isBefore(LocalDate.now()); day = day.plusDays(1)) {
                    int clocked = rest(day) ? -1 : clocks(store, emp, day.toString()).size();
                    n += (type == 0 ? clocked == 1 : clocked == 0) ? 1 : 0;
                }
                return n;
            }
            case 1:
                return (int) store.select("clockRecords", r -> Users.field(emp, "accountId").equals(Users.field(r, "accountId"))
                        && "2".equals(Users.field(r, "createType")) && Users.field(r, "clockTime").startsWith(month.toString())).size();
            case 3:
            case 4: {
                String status = type == 3 ? "3" : "4";
                int n = 0;
                for (JsonObject point : store.select("registerPoints", p -> Users.field(p, "registerDate").startsWith(month.toString()))) {
                    for (JsonElement e : point.getAsJsonArray("employeeList")) {
                        n += empId.equals(Users.field(e.getAsJsonObject(), "employeeId"))
                                && status.equals(Users.field(e.getAsJsonObject(), "registerStatus")) ? 1 : 0;
                    }
                }
                return n;
            }
            case 5: {
                int n = 0;
                for (JsonObject row : store.select("overtimes", r -> !"3".equals(Users.field(r, "status"))
                        && Users.field(r, "overtimeDate").startsWith(month.toString()))) {
                    for (JsonElement m : row.getAsJsonArray("overTimeMemberListNew")) {
                        n += empId.equals(Users.field(m.getAsJsonObject(), "employeeId")) ? 1 : 0;
                    }
                }
                return n;
            }
            default:
                return 0;
        }
    }

    static boolean rest(LocalDate day) {
        return day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY;
    }

    /** A person's clock records of a day (yyyy-MM-dd), in time order. */
    static List<JsonObject> clocks(Store store, JsonObject emp, String day) {
        List<JsonObject> found = new ArrayList<>(store.select("clockRecords", r -> !day.isEmpty()
                && Users.field(emp, "accountId").equals(Users.field(r, "accountId")) && Users.field(r, "clockTime").startsWith(day)));
        found.sort(Comparator.comparing(r -> Users.field(r, "clockTime")));
        return found;
    }

    static JsonObject employee(Store store, String userCode) throws Refusal {
        JsonObject emp = store.find("employees", "userCode", userCode);
        if (emp == null) {
            throw new Refusal(StartEndpoints.REFUSED, "人员不存在");
        }
        return emp;
    }

    /** The enabled people of the call's project (searchProjectId, else the chosen projectId, else the user's) or of its orgIdList. */
    private static List<JsonObject> people(Store store, Users users, Call call) throws Refusal {
        String project = call.text("searchProjectId").isEmpty() ? call.text("projectId") : call.text("searchProjectId");
        if (project.isEmpty()) {
            JsonObject self = store.find("employees", "empId", Users.field(users.of(call), "employerId"));
            project = self == null ? "" : Users.field(self, "projectId");
        }
        List<String> orgs = new ArrayList<>();
        JsonElement list = call.args().get("orgIdList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement id : list.getAsJsonArray()) {
                if (!id.isJsonNull()) {
                    orgs.add(id.getAsString());
                }
            }
        }
        String p = project;
        return store.select("employees", e -> p.equals(Users.field(e, "projectId")) && !"1".equals(Users.field(e, "enableFlag"))
                && (orgs.isEmpty() || orgs.contains(Users.field(e, "orgId"))));
    }
}
