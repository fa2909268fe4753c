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
 */
final class AttendanceMoreEndpoints {
    /** resultType 1 normal, 2 late, 3 early. */
    private static final String[] RESULTS = {"", "正常", "迟到", "早退"};

    private AttendanceMoreEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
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

    /** The enabled people of the call's project (searchProjectId, else the user's) or of its orgIdList. */
    private static List<JsonObject> people(Store store, Users users, Call call) throws Refusal {
        String project = call.text("searchProjectId");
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
