package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Overtime applications (table "overtimes") and what the attendance screens pick them with: the
 * organisations of the user's project ("orgs"), an organisation's people with their month's
 * overtime hours ("employees"), the overtime types ("overtimeTypes") and the approvers (the
 * project's people). An application waits on its approver (its taskId is offered to that user
 * only) until approved or rejected; the month's statistics count the approved and waiting ones.
 */
final class OvertimeEndpoints {
    /** Monthly overtime hours above which a person is shown in red when picked. */
    private static final BigDecimal LIMIT = new BigDecimal("36");

    private OvertimeEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("PROJECT_ORG_LIST", call -> {
            String project = project(call, users);
            JsonArray answer = new JsonArray();
            for (JsonObject org : store.select("orgs", o -> project.equals(Users.field(o, "projectId")))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", Users.field(org, "orgId"));
                row.addProperty("orgName", Users.field(org, "orgName"));
                row.addProperty("orgCode", Users.field(org, "orgId"));
                answer.add(row);
            }
            return answer;
        });
        on.on("SINGLE_ORG_EMP_LIST", call -> {
            String org = call.first("groupId", "orgId");
            if (org == null) {
                throw new Refusal(StartEndpoints.REFUSED, "请选择组织机构");
            }
            String month = month(call.text("searchDate"));
            JsonArray answer = new JsonArray();
            for (JsonObject emp : store.select("employees", e -> org.equals(Users.field(e, "orgId")))) {
                BigDecimal hours = hours(store, Users.field(emp, "empId"), month);
                JsonObject row = new JsonObject();
                row.addProperty("employeeId", Users.field(emp, "empId"));
                row.addProperty("employeeName", Users.field(emp, "realName"));
                row.addProperty("avgOvertimeHours", hours.stripTrailingZeros().toPlainString());
                row.addProperty("red", hours.compareTo(LIMIT) > 0);
                answer.add(row);
            }
            return answer;
        });
        on.on("OVERTIME_TYPE", call -> Store.array(store.table("overtimeTypes")));
        on.on("APPROVER_LIST", call -> {
            String project = project(call, users);
            String self = Users.field(users.of(call), "employerId");
            boolean withSelf = "1".equals(call.text("selfIncludeFlag"));
            JsonArray answer = new JsonArray();
            for (JsonObject emp : store.select("employees", e -> project.equals(Users.field(e, "projectId")))) {
                if (!withSelf && self.equals(Users.field(emp, "empId"))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("handlerEmpId", Users.field(emp, "empId"));
                row.addProperty("handlerEmpName", Users.field(emp, "realName"));
                answer.add(row);
            }
            return answer;
        });
        on.on("ADD_OVERTIME", call -> {
            JsonObject user = users.of(call);
            JsonObject org = store.find("orgs", "orgId", call.text("orgId"));
            if (org == null) {
                throw new Refusal(StartEndpoints.REFUSED, "组织机构不存在");
            }
            JsonElement ids = call.args().get("employeeIdList");
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
                throw new Refusal(StartEndpoints.REFUSED, "请选择加班人员");
            }
            JsonObject handler = store.find("employees", "empId", call.text("handlerId"));
            if (handler == null) {
                throw new Refusal(StartEndpoints.REFUSED, "审批人不存在");
            }
            JsonObject type = store.find("overtimeTypes", "overtimeTypeCode", call.text("overtimeType"));
            if (type == null) {
                throw new Refusal(StartEndpoints.REFUSED, "加班类型不存在");
            }
            if (call.text("overtimeDate").isEmpty() || call.text("remark").isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, "加班日期和事由不能为空");
            }
            JsonArray members = new JsonArray();
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject emp = store.find("employees", "empId", id.getAsString());
                if (emp == null || !call.text("orgId").equals(Users.field(emp, "orgId"))) {
                    throw new Refusal(StartEndpoints.REFUSED, "加班人员不在该组织");
                }
                JsonObject member = new JsonObject();
                member.addProperty("employeeId", Users.field(emp, "empId"));
                member.addProperty("employeeName", Users.field(emp, "realName"));
                members.add(member);
            }
            JsonObject row = new JsonObject();
            row.addProperty("applicantAccountId", Users.field(user, "accountId"));
            row.addProperty("orgId", Users.field(org, "orgId"));
            row.addProperty("orgName", Users.field(org, "orgName"));
            row.addProperty("projectId", Users.field(org, "projectId"));
            row.add("overTimeMemberListNew", members);
            row.addProperty("overtimeDate", call.text("overtimeDate"));
            row.addProperty("overtimeEndDate", call.text("overtimeEndDate").isEmpty() ? call.text("overtimeDate") : call.text("overtimeEndDate"));
            row.addProperty("overtimeTypeCode", Users.field(type, "overtimeTypeCode"));
            row.addProperty("overtimeTypeName", Users.field(type, "overtimeTypeName"));
            row.addProperty("overtimeMode", call.text("overtimeMode"));
            row.addProperty("overtimeCalc", call.text("overtimes"));
            row.addProperty("overtimeDays", call.text("overtimeDays"));
            row.addProperty("startOvertime", call.text("startOvertime"));
            row.addProperty("endOvertime", call.text("endOvertime"));
            row.addProperty("overtimeSalary", call.text("overtimeSalary"));
            row.addProperty("remark", call.text("remark"));
            row.add("imgList", call.args().has("imgUrlList") ? call.args().get("imgUrlList") : new JsonArray());
            row.addProperty("nextHandlerId", Users.field(handler, "empId"));
            row.addProperty("nextHandlerName", Users.field(handler, "realName"));
            row.addProperty("status", "1");
            row.addProperty("createTime", StartEndpoints.now());
            row.addProperty("taskId", store.newId());
            store.insert("overtimes", "processId", row);
            return new JsonObject();
        });
        on.on("OVERTIME_DETAIL", call -> detail(store, users, call, false));
        on.on("OVERTIME_DETAILS", call -> detail(store, users, call, true));
        on.on("APPROVE_OVERTIME", call -> {
            String employer = Users.field(users.of(call), "employerId");
            synchronized (store) {
                JsonObject row = store.find("overtimes", "taskId", call.text("taskId"));
                if (row == null || !"1".equals(Users.field(row, "status"))) {
                    throw new Refusal(StartEndpoints.REFUSED, "该申请已处理");
                }
                if (!employer.equals(Users.field(row, "nextHandlerId"))) {
                    throw new Refusal(StartEndpoints.REFUSED, "无审批权限");
                }
                row.addProperty("status", "1".equals(call.text("approveResult")) ? "2" : "3");
                return new JsonObject();
            }
        });
        on.on("OVERTIME_STAT_SUMMARY", call -> {
            BigDecimal total = BigDecimal.ZERO;
            int count = 0;
            for (JsonObject row : counted(store, call, users)) {
                total = total.add(rowHours(row).multiply(new BigDecimal(row.getAsJsonArray("overTimeMemberListNew").size())));
                count++;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("totalHours", total.stripTrailingZeros().toPlainString());
            answer.addProperty("totalCount", String.valueOf(count));
            return answer;
        });
        on.on("OVERTIME_STAT_LIST", call -> {
            Map<String, JsonObject> people = new LinkedHashMap<>();
            for (JsonObject row : counted(store, call, users)) {
                for (JsonElement m : row.getAsJsonArray("overTimeMemberListNew")) {
                    JsonObject member = m.getAsJsonObject();
                    JsonObject person = people.computeIfAbsent(Users.field(member, "employeeId"), id -> {
                        JsonObject p = new JsonObject();
                        p.addProperty("employeeId", id);
                        p.addProperty("employeeName", Users.field(member, "employeeName"));
                        p.addProperty("overtimeHours", "0");
                        p.addProperty("overtimeCount", "0");
                        return p;
                    });
                    add(person, rowHours(row));
                }
            }
            return Store.array(new ArrayList<>(people.values()));
        });
        on.on("OVERTIME_STATISTIC_SUMMARY", call -> {
            Map<String, JsonObject> orgs = new LinkedHashMap<>();
            for (JsonObject row : counted(store, call, users)) {
                JsonObject org = orgs.computeIfAbsent(Users.field(row, "orgId"), id -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("orgId", id);
                    o.addProperty("orgName", Users.field(row, "orgName"));
                    o.addProperty("overtimeHours", "0");
                    o.addProperty("overtimeCount", "0");
                    return o;
                });
                add(org, rowHours(row).multiply(new BigDecimal(row.getAsJsonArray("overTimeMemberListNew").size())));
            }
            return Store.array(new ArrayList<>(orgs.values()));
        });
        // A person's month: each day with overtime marked by its state (1 waiting, 2 approved, 0 rejected).
        on.on("OVERTIME_STAT_CALENDAR", call -> {
            String month = month(call.text("searchDate"));
            Map<String, String> days = new LinkedHashMap<>();
            for (JsonObject row : of(store, call.text("employeeId"))) {
                if (Users.field(row, "overtimeDate").startsWith(month)) {
                    String status = Users.field(row, "status");
                    days.put(Users.field(row, "overtimeDate"), "3".equals(status) ? "0" : status);
                }
            }
            JsonArray answer = new JsonArray();
            for (Map.Entry<String, String> day : days.entrySet()) {
                JsonObject mark = new JsonObject();
                mark.addProperty("searchDate", day.getKey());
                mark.addProperty("overtimeStatus", day.getValue());
                answer.add(mark);
            }
            return answer;
        });
        on.on("OVERTIME_STAT_DETAIL", call -> {
            JsonArray answer = new JsonArray();
            for (JsonObject row : of(store, call.text("employeeId"))) {
                if (Users.field(row, "overtimeDate").equals(call.text("searchDate"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("processId", Users.field(row, "processId"));
                    item.addProperty("overtimeTypeName", Users.field(row, "overtimeTypeName"));
                    item.addProperty("overtimeHours", rowHours(row).stripTrailingZeros().toPlainString());
                    item.addProperty("statusName", statusName(Users.field(row, "status")));
                    answer.add(item);
                }
            }
            return answer;
        });
    }

    /** One application as OvertimeDetailBean; the multi-group form lists it as its only group. */
    private static JsonObject detail(Store store, Users users, Call call, boolean groups) throws Refusal {
        String id = call.first("processId", "processInstanceId");
        JsonObject row = id == null ? null : store.find("overtimes", "processId", id);
        if (row == null) {
            throw new Refusal(StartEndpoints.REFUSED, "加班申请不存在");
        }
        JsonObject answer = row.deepCopy();
        answer.addProperty("totalHours", rowHours(row).stripTrailingZeros().toPlainString());
        boolean mine = "1".equals(Users.field(row, "status"))
                && Users.field(users.of(call), "employerId").equals(Users.field(row, "nextHandlerId"));
        if (!mine) {
            answer.remove("taskId");
        }
        if (groups) {
            JsonObject group = answer.deepCopy();
            group.remove("taskId");
            JsonArray list = new JsonArray();
            list.add(group);
            answer.add("overtimeList", list);
        }
        return answer;
    }

    /** Waiting and approved applications of the call's month (searchDate) and organisation (orgId, else the project). */
    private static List<JsonObject> counted(Store store, Call call, Users users) throws Refusal {
        String month = month(call.text("searchDate"));
        String org = call.text("orgId");
        String project = project(call, users);
        return store.select("overtimes", r -> !"3".equals(Users.field(r, "status"))
                && Users.field(r, "overtimeDate").startsWith(month)
                && (org.isEmpty() ? project.equals(Users.field(r, "projectId")) : org.equals(Users.field(r, "orgId"))));
    }

    private static List<JsonObject> of(Store store, String employeeId) {
        return store.select("overtimes", r -> {
            for (JsonElement m : r.getAsJsonArray("overTimeMemberListNew")) {
                if (employeeId.equals(Users.field(m.getAsJsonObject(), "employeeId"))) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Hours per person of an application: its hours, or 8 a day for a day-counted one, 0 for one paid by amount. */
    static BigDecimal rowHours(JsonObject row) {
        if ("2".equals(Users.field(row, "overtimeMode"))) {
            return BigDecimal.ZERO;
        }
        String hours = Users.field(row, "overtimeCalc");
        if (!hours.isEmpty()) {
            return new BigDecimal(hours);
        }
        String days = Users.field(row, "overtimeDays");
        return days.isEmpty() ? BigDecimal.ZERO : new BigDecimal(days).multiply(new BigDecimal("8"));
    }

    /** A person's waiting and approved overtime hours in a month. */
    private static BigDecimal hours(Store store, String employeeId, String month) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject row : of(store, employeeId)) {
            if (!"3".equals(Users.field(row, "status")) && Users.field(row, "overtimeDate").startsWith(month)) {
                total = total.add(rowHours(row));
            }
        }
        return total;
    }

    private static void add(JsonObject total, BigDecimal hours) {
        total.addProperty("overtimeHours", new BigDecimal(Users.field(total, "overtimeHours")).add(hours).stripTrailingZeros().toPlainString());
        total.addProperty("overtimeCount", String.valueOf(Integer.parseInt(Users.field(total, "overtimeCount")) + 1));
    }

    private static String statusName(String status) {
        return "2".equals(status) ? "已通过" : "3".equals(status) ? "已驳回" : "审批中";
    }

    /** yyyy-MM of a yyyy-MM or yyyy-MM-dd date; the current month when none. */
    private static String month(String date) {
        if (date.length() >= 7) {
            return date.substring(0, 7);
        }
        return StartEndpoints.now().substring(0, 7);
    }

    private static String project(Call call, Users users) throws Refusal {
        String project = call.text("projectId");
        JsonObject user = users.of(call);
        if (project.isEmpty() && user.has("projectList") && user.getAsJsonArray("projectList").size() > 0) {
            project = Users.field(user.getAsJsonArray("projectList").get(0).getAsJsonObject(), "projectId");
        }
        return project;
    }
}
