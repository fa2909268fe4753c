package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Roll calls (点到, table "registerPoints"): one per organisation and day, each of its people
 * marked 1 on duty, 2 absent, 3 on leave or 4 resting. The day's roll call of an organisation is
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
        // The day's counts over the call's organisations (orgId, or orgIdList).
        on.on("/salary/app/registerPoint/getPointOrgStaticList", call -> {
            List<String> orgs = orgs(call);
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
        // Where the organisations' people clocked in on the day, optionally one person by name.
        on.on("/salary/app/registerPoint/getAuthOrgClockMap", call -> {
            List<String> orgs = orgs(call);
            String name = call.text("realName");
            JsonArray employees = new JsonArray();
            for (JsonObject emp : store.select("employees", e -> orgs.contains(Users.field(e, "orgId"))
                    && (name.isEmpty() || Users.field(e, "realName").contains(name)))) {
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

    private static List<String> orgs(Call call) {
        List<String> orgs = new ArrayList<>();
        JsonElement list = call.args().get("orgIdList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement id : list.getAsJsonArray()) {
                orgs.add(id.getAsString());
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
