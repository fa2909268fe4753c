/*
 * Registers roll-call handlers on the given Endpoints, each a lambda that reads its arguments
 * through call.text or call.args and answers with Gson objects built from the Store's tables
 * registerPoints, registerSigns, orgs, employees, overtimes and clockRecords. Shared private
 * helpers find an organisation (refusing when it is missing), a day's or a month's roll calls, and
 * a month's sign-off, so the handlers match rows by comparing orgId and date strings. The two
 * writing handlers look up the old row and then replace or create it within synchronized (store),
 * and a replaced roll call keeps its old pointId. Confirmation accepts only people of the
 * organisation marked 1 to 4, and the counting handlers index their int[4] arrays by a status's
 * place in STATUSES.
 */
package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

/**
 * Roll calls (点到, table "registerPoints"): one per organisation and day, each of its people
 * marked 1 on duty, 2 absent, 3 on leave or 4 resting; a group's month is signed off in
 * "registerSigns". The day's roll call of an organisation is
 * the stored one, else its people unmarked; a confirmed one replaces the stored one, its counts
 * taken from the people as marked. The day's counts over organisations, and the positions of their
 * people's clock-ins ("clockRecords"), come from the same tables.
 */
final class RollCallEndpoints {
    private static final String[] STATUSES = {"1", "2", "3", "4"};

    private RollCallEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("/salary/app/registerPoint/getNormalRegisterDetailView", call -> {
            JsonObject org = org(store, call.text("orgId"));
            JsonObject point = point(store, call.text("orgId"), call.text("registerDate"));
            if (point != null) {
                return point;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("orgId", Users.field(org, "orgId"));
            answer.addProperty("orgName", Users.field(org, "orgName"));
            answer.addProperty("registerDate", call.text("registerDate"));
            answer.addProperty("registerKind", "1");
            answer.addProperty("signStatus", false);
            answer.addProperty("remark", "");
            answer.add("checkImgUrl", new JsonArray());
            JsonArray people = new JsonArray();
            for (JsonObject emp : store.select("employees", e -> Users.field(org, "orgId").equals(Users.field(e, "orgId")))) {
                JsonObject person = new JsonObject();
                person.addProperty("employeeId", Users.field(emp, "empId"));
                person.addProperty("realName", Users.field(emp, "realName"));
                person.addProperty("registerStatus", "");
                people.add(person);
            }
            answer.add("employeeList", people);
            answer.add("statusCountList", counts(people));
            return answer;
        });
        on.on("/salary/app/registerPoint/confirmNormalRegisterView", call -> {
            JsonObject org = org(store, call.text("orgId"));
            if (call.text("registerDate").isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, "点到日期不能为空");
            }
            JsonElement list = call.args().get("employeeList");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
                throw new Refusal(StartEndpoints.REFUSED, "点到详情列表不能为空");
            }
            JsonArray people = new JsonArray();
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject marked = e.getAsJsonObject();
                JsonObject emp = store.find("employees", "empId", Users.field(marked, "employeeId"));
                if (emp == null || !Users.field(org, "orgId").equals(Users.field(emp, "orgId"))) {
                    throw new Refusal(StartEndpoints.REFUSED, "人员不在该组织");
                }
                if (!List.of(STATUSES).contains(Users.field(marked, "registerStatus"))) {
                    throw new Refusal(StartEndpoints.REFUSED, Users.field(emp, "realName") + "未点到");
                }
                JsonObject person = new JsonObject();
                person.addProperty("employeeId", Users.field(emp, "empId"));
                person.addProperty("realName", Users.field(emp, "realName"));
                person.addProperty("registerStatus", Users.field(marked, "registerStatus"));
                people.add(person);
            }
            JsonObject point = new JsonObject();
            point.addProperty("orgId", Users.field(org, "orgId"));
            point.addProperty("orgName", Users.field(org, "orgName"));
            point.addProperty("registerDate", call.text("registerDate"));
            point.addProperty("registerKind", call.text("registerKind").isEmpty() ? "1" : call.text("registerKind"));
            point.addProperty("signStatus", false);
            point.addProperty("remark", call.text("remark"));
            point.add("checkImgUrl", call.args().has("checkImgUrl") ? call.args().get("checkImgUrl") : new JsonArray());
            point.addProperty("submitterName", Users.field(users.of(call), "employerName"));
            point.addProperty("createTime", StartEndpoints.now());
            point.add("employeeList", people);
            point.add("statusCountList", counts(people));
            synchronized (store) {
                JsonObject old = point(store, call.text("orgId"), call.text("registerDate"));
                if (old != null) {
                    store.table("registerPoints").remove(old);
                    point.addProperty("pointId", Users.field(old, "pointId"));
                }
                store.insert("registerPoints", "pointId", point);
            }
            return new JsonObject();
        });
        // The calendar of a group's month (groupId, searchDate yyyy-MM): the days with a roll call.
        on.on("REGISTER_CALENDAR", call -> {
            List<String> days = new ArrayList<>();
            for (JsonObject point : month(store, call.text("groupId"), call.text("searchDate"))) {
                days.add(Users.field(point, "registerDate"));
            }
            days.sort(null);
            JsonObject answer = new JsonObject();
            JsonArray list = new JsonArray();
            days.forEach(list::add);
            answer.add("dateList", list);
            answer.addProperty("totalCount", String.valueOf(days.size()));
            return answer;
        });
        // Whether a group's month is signed (1) or still open (0), with the signed photos.
        on.on("REGISTER_SIGN_STATUS", call -> {
            JsonObject sign = sign(store, call.text("groupId"), call.text("searchDate"));
            if (sign != null) {
                return sign;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("signStatus", "0");
            answer.add("signImgUrlList", new JsonArray());
            return answer;
        });
        // Signs off a group's month with the signed photos.
        on.on("SUBMIT_PEOPLE_POINT", call -> {
            org(store, call.text("groupId"));
            JsonElement photos = call.args().get("signImgUrl");
            if (photos == null || !photos.isJsonArray() || photos.getAsJsonArray().size() == 0) {
                throw new Refusal(StartEndpoints.REFUSED, "请上传签字照片");
            }
            synchronized (store) {
                JsonObject sign = sign(store, call.text("groupId"), call.text("searchDate"));
                if (sign == null) {
                    sign = new JsonObject();
                    sign.addProperty("groupId", call.text("groupId"));
                    sign.addProperty("searchDate", call.text("searchDate"));
                    store.table("registerSigns").add(sign);
                }
                sign.addProperty("signStatus", "1");
                sign.add("signImgUrlList", photos);
            }
            return new JsonObject();
        });
        // A group's roll calls from startDate to endDate, as the calendar's day list shows them.
        on.on("REGISTER_POINT_LIST", call -> {
            String group = call.text("groupId");
            String from = call.text("startDate");
            String to = call.text("endDate");
            JsonArray answer = new JsonArray();
            for (JsonObject point : store.select("registerPoints", p -> group.equals(Users.field(p, "orgId"))
                    && Users.field(p, "registerDate").compareTo(from) >= 0 && Users.field(p, "registerDate").compareTo(to) <= 0)) {
                answer.add(dayRow(store, point));
            }
            return answer;
        });
        // A company's month by group (groupId and the groups under it): each group's counts.
        on.on("REGISTER_STATISTIC_LIST", call -> {
            String company = call.text("groupId");
            String month = call.text("searchDate").isEmpty() ? StartEndpoints.now().substring(0, 7) : call.text("searchDate");
            JsonArray answer = new JsonArray();
            for (JsonObject org : store.select("orgs", o -> company.equals(Users.field(o, "orgId"))
                    || company.equals(Users.field(o, "parentOrgId")))) {
                int[] counts = new int[4];
                List<JsonObject> points = month(store, Users.field(org, "orgId"), month);
                if (points.isEmpty()) {
                    continue;
                }
                for (JsonObject point : points) {
                    for (JsonElement e : point.getAsJsonArray("employeeList")) {
                        counts[List.of(STATUSES).indexOf(Users.field(e.getAsJsonObject(), "registerStatus"))]++;
                    }
                }
                JsonObject row = new JsonObject();
                row.addProperty("orgName", Users.field(org, "orgName"));
                row.addProperty("onDutyTotal", String.valueOf(counts[0]));
                row.addProperty("absenceTotal", String.valueOf(counts[1]));
                row.addProperty("leaveTotal", String.valueOf(counts[2]));
                row.addProperty("restTotal", String.valueOf(counts[3]));
                answer.add(row);
            }
            return answer;
        });
        // A month's roll-call summary of one organisation (orgId) or of the project's: the month
        // before, then the month asked for (searchDate yyyy-MM).
        on.on("REGISTER_STATISTIC_SUMMARY", call -> {
            List<String> orgs = teams(store, call, users);
            YearMonth month = YearMonth.parse(call.text("searchDate"));
            JsonArray answer = new JsonArray();
            answer.add(summary(store, orgs, month.minusMonths(1)));
            answer.add(summary(store, orgs, month));
            return answer;
        });
        // The month's days without a roll call (isRegister 0), one row per group and day.
        on.on("REGISTER_MONTH_LIST", call -> {
            List<String> orgs = call.text("groupId").isEmpty() ? teams(store, call, users) : List.of(call.text("groupId"));
            JsonArray answer = new JsonArray();
            for (String day : days(YearMonth.parse(call.text("searchDate")))) {
                for (String org : orgs) {
                    if (point(store, org, day) == null) {
                        JsonObject row = new JsonObject();
                        row.addProperty("orgName", Users.field(org(store, org), "orgName"));
                        row.addProperty("workDate", day);
                        answer.add(row);
                    }
                }
            }
            return answer;
        });
        // The month's people of one category: queryType 2 absent, 3 on leave, 4 resting (from the
        // roll calls), 9 overtime (from the applications not rejected).
        on.on("REGISTER_STATUS_STATISTIC_LIST", call -> {
            List<String> orgs = teams(store, call, users);
            String month = call.text("searchDate");
            String type = call.text("queryType");
            JsonArray answer = new JsonArray();
            if ("9".equals(type)) {
                for (JsonObject row : store.select("overtimes", r -> orgs.contains(Users.field(r, "orgId"))
                        && !"3".equals(Users.field(r, "status")) && Users.field(r, "overtimeDate").startsWith(month))) {
                    for (JsonElement m : row.getAsJsonArray("overTimeMemberListNew")) {
                        answer.add(person(Users.field(m.getAsJsonObject(), "employeeName"), Users.field(row, "overtimeDate"),
                                Users.field(row, "overtimeTypeName")));
                    }
                }
                return answer;
            }
            String status = "2".equals(type) ? "2" : "3".equals(type) ? "3" : "4".equals(type) ? "4" : null;
            if (status == null) {
                throw new Refusal(StartEndpoints.REFUSED, "无效的查询类型");
            }
            for (String org : orgs) {
                for (JsonObject point : month(store, org, month)) {
                    for (JsonElement e : point.getAsJsonArray("employeeList")) {
                        if (status.equals(Users.field(e.getAsJsonObject(), "registerStatus"))) {
                            answer.add(person(Users.field(e.getAsJsonObject(), "realName"), Users.field(point, "registerDate"),
                                    "3".equals(status) ? "请假" : "4".equals(status) ? "休息" : ""));
                        }
                    }
                }
            }
            return answer;
        });
        // The day's counts over the call's organisations (orgId, or orgIdList).
        on.on("/salary/app/registerPoint/getPointOrgStaticList", call -> {
            List<String> orgs = orgs(store, call);
            int total = store.select("employees", e -> orgs.contains(Users.field(e, "orgId"))).size();
            int[] counts = new int[4];
            int called = 0;
            for (JsonObject point : store.select("registerPoints", p -> orgs.contains(Users.field(p, "orgId"))
                    && Users.field(p, "registerDate").equals(call.text("registerDate")))) {
                for (JsonElement e : point.getAsJsonArray("employeeList")) {
                    counts[List.of(STATUSES).indexOf(Users.field(e.getAsJsonObject(), "registerStatus"))]++;
                    called++;
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("totalNum", String.valueOf(total));
            answer.addProperty("clockNum", String.valueOf(called));
            answer.addProperty("attendanceNum", String.valueOf(counts[0]));
            answer.addProperty("absentNum", String.valueOf(counts[1]));
            answer.addProperty("holidayNum", String.valueOf(counts[2]));
            answer.addProperty("restNum", String.valueOf(counts[3]));
            return answer;
        });
        // The directly run project's roll-call tab: the month's days each marked roll-called (1) or not (0) over its groups.
        on.on("/salary/app/registerPoint/getRegisterCalendarPeriod", call -> {
            List<String> orgs = orgs(store, call);
            JsonArray days = new JsonArray();
            for (String day : days(YearMonth.parse(call.text("searchMonth")))) {
                JsonObject item = new JsonObject();
                item.addProperty("calendarTime", day);
                item.addProperty("registerFlag", notCalled(store, orgs, day) ? "0" : "1");
                days.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("periodLength", 3);
            answer.add("calendarList", days);
            return answer;
        });
        on.on("/salary/app/registerPoint/getOrgNotPointDate", call -> {
            List<String> orgs = orgs(store, call);
            JsonArray dates = new JsonArray();
            for (String day : days(YearMonth.parse(call.text("searchMonth")))) {
                if (notCalled(store, orgs, day)) {
                    dates.add(day);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("dateList", dates);
            return answer;
        });
        // The groups whose month the user may sign off (a roll-call member of their project).
        on.on("/salary/app/registerPoint/getSignAuthOrgList", call -> {
            JsonArray list = new JsonArray();
            boolean any = false;
            for (String id : orgs(store, call)) {
                JsonObject org = org(store, id);
                boolean auth = AttendanceMoreEndpoints.member(users.of(call), org);
                any |= auth;
                JsonObject item = new JsonObject();
                item.addProperty("orgId", id);
                item.addProperty("orgName", Users.field(org, "orgName"));
                item.addProperty("hasAuth", auth);
                list.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("showSignFlag", any);
            answer.add("orgList", list);
            return answer;
        });
        // Overtime applications of the groups waiting (status 1) and rejected (3); leave is kept by the web pages.
        on.on("/salary/app/registerPoint/getOrgProcessNum", call -> {
            List<String> orgs = orgs(store, call);
            JsonObject answer = new JsonObject();
            for (String[] s : new String[][]{{"1", "overtimeRunningNum"}, {"3", "overtimeRejectNum"}}) {
                answer.addProperty(s[1], String.valueOf(store.select("overtimes", r -> orgs.contains(Users.field(r, "orgId"))
                        && s[0].equals(Users.field(r, "status"))).size()));
            }
            answer.addProperty("leaveRunningNum", "0");
            answer.addProperty("leaveRejectNum", "0");
            return answer;
        });
        // Where the organisations' people clocked in on the day, optionally one person by name or userCode.
        on.on("/salary/app/registerPoint/getAuthOrgClockMap", call -> {
            List<String> orgs = orgs(store, call);
            String name = call.text("realName");
            String userCode = call.text("userCode");
            JsonArray employees = new JsonArray();
            for (JsonObject emp : store.select("employees", e -> orgs.contains(Users.field(e, "orgId"))
                    && (name.isEmpty() || Users.field(e, "realName").contains(name))
                    && (userCode.isEmpty() || userCode.equals(Users.field(e, "userCode"))))) {
                JsonArray clocks = new JsonArray();
                for (JsonObject record : store.select("clockRecords", r -> Users.field(emp, "accountId").equals(Users.field(r, "accountId"))
                        && Users.field(r, "clockTime").startsWith(call.text("registerDate")))) {
                    JsonObject clock = new JsonObject();
                    clock.addProperty("clockLat", Users.field(record, "clockLat"));
                    clock.addProperty("clockLon", Users.field(record, "clockLon"));
                    clock.addProperty("clockNode", Users.field(record, "clockNode"));
                    clock.addProperty("clockTime", Users.field(record, "clockTime"));
                    clock.addProperty("realName", Users.field(emp, "realName"));
                    clocks.add(clock);
                }
                if (clocks.size() > 0) {
                    JsonObject employee = new JsonObject();
                    employee.add("clockList", clocks);
                    employees.add(employee);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("employeeList", employees);
            answer.add("regionList", new JsonArray());
            return answer;
        });
    }

    private static JsonObject org(Store store, String orgId) throws Refusal {
        JsonObject org = store.find("orgs", "orgId", orgId);
        if (org == null) {
            throw new Refusal(StartEndpoints.REFUSED, "组织机构不存在");
        }
        return org;
    }

    private static JsonObject point(Store store, String orgId, String date) {
        List<JsonObject> found = store.select("registerPoints", p -> orgId.equals(Users.field(p, "orgId"))
                && date.equals(Users.field(p, "registerDate")));
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<JsonObject> month(Store store, String orgId, String month) {
        return store.select("registerPoints", p -> orgId.equals(Users.field(p, "orgId"))
                && !month.isEmpty() && Users.field(p, "registerDate").startsWith(month));
    }

    private static JsonObject sign(Store store, String orgId, String month) {
        List<JsonObject> found = store.select("registerSigns", p -> orgId.equals(Users.field(p, "groupId"))
                && month.equals(Users.field(p, "searchDate")));
        return found.isEmpty() ? null : found.get(0);
    }

    /** A roll call as a row of a day's list (ClockRegisterDayListBean). */
    static JsonObject dayRow(Store store, JsonObject point) {
        JsonArray counts = point.getAsJsonArray("statusCountList");
        JsonObject row = new JsonObject();
        row.addProperty("id", Users.field(point, "pointId"));
        row.addProperty("groupId", Users.field(point, "orgId"));
        row.addProperty("orgName", Users.field(point, "orgName"));
        row.addProperty("createTime", Users.field(point, "registerDate"));
        JsonObject sign = sign(store, Users.field(point, "orgId"), Users.field(point, "registerDate").substring(0, 7));
        row.addProperty("signStatus", sign == null ? "0" : Users.field(sign, "signStatus"));
        row.addProperty("submitterName", Users.field(point, "submitterName"));
        row.addProperty("onDutyTotal", Users.field(counts.get(0).getAsJsonObject(), "countNum"));
        row.addProperty("absenceTotal", Users.field(counts.get(1).getAsJsonObject(), "countNum"));
        row.addProperty("leaveTotal", Users.field(counts.get(2).getAsJsonObject(), "countNum"));
        row.addProperty("restTotal", Users.field(counts.get(3).getAsJsonObject(), "countNum"));
        row.addProperty("remark", Users.field(point, "remark"));
        row.add("checkImgUrlList", point.get("checkImgUrl"));
        return row;
    }

    /** The call's organisation (orgId), else the project's organisations that have people. */
    private static List<String> teams(Store store, Call call, Users users) throws Refusal {
        if (!call.text("orgId").isEmpty()) {
            org(store, call.text("orgId"));
            return List.of(call.text("orgId"));
        }
        String project = call.text("projectId");
        JsonObject user = users.of(call);
        if (project.isEmpty() && user.has("projectList") && user.getAsJsonArray("projectList").size() > 0) {
            project = Users.field(user.getAsJsonArray("projectList").get(0).getAsJsonObject(), "projectId");
        }
        List<String> orgs = new ArrayList<>();
        for (JsonObject org : store.select("orgs", o -> true)) {
            String id = Users.field(org, "orgId");
            if (Users.field(org, "projectId").equals(project) && !store.select("employees", e -> id.equals(Users.field(e, "orgId"))).isEmpty()) {
                orgs.add(id);
            }
        }
        return orgs;
    }

    private static boolean notCalled(Store store, List<String> orgs, String day) {
        for (String org : orgs) {
            if (point(store, org, day) == null) {
                return true;
            }
        }
        return false;
    }

    /** The month's days up to today (all of a past month). */
    private static List<String> days(YearMonth month) {
        List<String> days = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int d = 1; d <= month.lengthOfMonth(); d++) {
            LocalDate day = month.atDay(d);
            if (!day.isAfter(today)) {
                days.add(day.toString());
            }
        }
        return days;
    }

    private static JsonObject summary(Store store, List<String> orgs, YearMonth month) {
        int points = 0;
        int[] counts = new int[4];
        List<String> called = new ArrayList<>();
        for (String org : orgs) {
            for (JsonObject point : month(store, org, month.toString())) {
                points++;
                for (JsonElement e : point.getAsJsonArray("employeeList")) {
                    JsonObject person = e.getAsJsonObject();
                    counts[List.of(STATUSES).indexOf(Users.field(person, "registerStatus"))]++;
                    if (!called.contains(Users.field(person, "employeeId"))) {
                        called.add(Users.field(person, "employeeId"));
                    }
                }
            }
        }
        int people = store.select("employees", e -> orgs.contains(Users.field(e, "orgId"))).size();
        int overtimes = store.select("overtimes", r -> orgs.contains(Users.field(r, "orgId"))
                && !"3".equals(Users.field(r, "status")) && Users.field(r, "overtimeDate").startsWith(month.toString())).size();
        JsonObject answer = new JsonObject();
        answer.addProperty("searchDate", month.toString());
        answer.addProperty("fullRegCount", String.valueOf(points));
        answer.addProperty("noRegisterCount", String.valueOf(orgs.size() * days(month).size() - points));
        answer.addProperty("orgEmpCount", String.valueOf(people));
        answer.addProperty("noRegisterEmpCount", String.valueOf(people - called.size()));
        answer.addProperty("absentCount", String.valueOf(counts[1]));
        answer.addProperty("leaveCount", String.valueOf(counts[2]));
        answer.addProperty("restCount", String.valueOf(counts[3]));
        answer.addProperty("overtimeCount", String.valueOf(overtimes));
        return answer;
    }

    private static JsonObject person(String name, String day, String type) {
        JsonObject row = new JsonObject();
        row.addProperty("realName", name);
        row.addProperty("workDate", day);
        row.addProperty("typeName", type);
        return row;
    }

    /** The call's organisations (orgIdList, else orgId); with neither, the groups of searchProjectId that have people. */
    static List<String> orgs(Store store, Call call) {
        List<String> orgs = new ArrayList<>();
        String project = call.text("searchProjectId");
        if (!project.isEmpty() && (!call.args().has("orgIdList") || call.args().get("orgIdList").toString().equals("[]"))) {
            for (JsonObject org : store.select("orgs", o -> project.equals(Users.field(o, "projectId")))) {
                String id = Users.field(org, "orgId");
                if (!store.select("employees", e -> id.equals(Users.field(e, "orgId"))).isEmpty()) {
                    orgs.add(id);
                }
            }
            return orgs;
        }
        JsonElement list = call.args().get("orgIdList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement id : list.getAsJsonArray()) {
                if (!id.isJsonNull()) {
                    orgs.add(id.getAsString());
                }
            }
        } else if (!call.text("orgId").isEmpty()) {
            orgs.add(call.text("orgId"));
        }
        return orgs;
    }

    private static JsonArray counts(JsonArray people) {
        JsonArray counts = new JsonArray();
        for (String status : STATUSES) {
            int n = 0;
            for (JsonElement e : people) {
                if (status.equals(Users.field(e.getAsJsonObject(), "registerStatus"))) {
                    n++;
                }
            }
            JsonObject count = new JsonObject();
            count.addProperty("registerStatus", status);
            count.addProperty("countNum", String.valueOf(n));
            counts.add(count);
        }
        return counts;
    }
}
