package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Operation analysis of a project (projectId, else the caller's): its vehicles' alarms by kind, its
 * oil and maintenance costs of today, yesterday, this and last month against the month's budget
 * (seed "projectCosts", a day given as days before today; a budget row has kind "oilBudget" or
 * "maintainBudget"), and today's people: roll-called by group ("registerPoints" of today, people
 * marked 1 on duty, 2 absent, 3 on leave, 4 resting) and inspected (work photos of today).
 */
final class AnalysisEndpoints {
    private AnalysisEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("GET_HOME_WARNING_COUNT", call -> {
            String project = project(users, call);
            Map<String, Integer> kinds = new LinkedHashMap<>();
            int today = 0;
            for (JsonObject alarm : VehicleEndpoints.dated(store, "vehAlarms", a -> true)) {
                JsonObject vehicle = store.find("vehicles", "vbiId", Users.field(alarm, "vbiId"));
                if (vehicle != null && project.equals(Users.field(vehicle, "projectId"))) {
                    kinds.merge(Users.field(alarm, "alarmName"), 1, Integer::sum);
                    today += Users.field(alarm, "alarmTime").startsWith(LocalDate.now().toString()) ? 1 : 0;
                }
            }
            JsonArray list = new JsonArray();
            int all = 0;
            for (Map.Entry<String, Integer> kind : kinds.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("alarmName", kind.getKey());
                item.addProperty("alarmCount", String.valueOf(kind.getValue()));
                list.add(item);
                all += kind.getValue();
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("alarmAbnormalCount", String.valueOf(all));
            answer.addProperty("alarmAlertCount", String.valueOf(today));
            answer.add("alarmList", list);
            return answer;
        });
        on.on("GET_OIL_USE", call -> costs(store, project(users, call), "oil", "OilUseFee"));
        on.on("GET_MAINTAIN_TOTAL_INFO", call -> costs(store, project(users, call), "maintain", "MaintainFee"));
        on.on("/registerNew/projectEmpStatistics.do", call -> {
            int[] counts = new int[4];
            int people = 0;
            for (String org : groups(store, project(users, call))) {
                people += store.select("employees", e -> org.equals(Users.field(e, "orgId"))).size();
                add(counts, point(store, org));
            }
            JsonObject result = new JsonObject();
            result.addProperty("attendCount", String.valueOf(people));
            result.addProperty("realAttendCount", String.valueOf(counts[0]));
            result.addProperty("attendRate", people == 0 ? "0" : String.valueOf(counts[0] * 100 / people));
            figures(result, counts);
            return wrap(result);
        });
        on.on("/registerNew/projectGroupStatistics.do", call -> {
            JsonArray groups = new JsonArray();
            int done = 0;
            Set<String> orgs = groups(store, project(users, call));
            for (String org : orgs) {
                JsonObject point = point(store, org);
                int[] counts = new int[4];
                add(counts, point);
                JsonObject group = new JsonObject();
                group.addProperty("groupName", Users.field(store.find("orgs", "orgId", org), "orgName"));
                group.addProperty("attendCount", String.valueOf(store.select("employees", e -> org.equals(Users.field(e, "orgId"))).size()));
                group.addProperty("realAttendCount", String.valueOf(counts[0]));
                figures(group, counts);
                group.addProperty("groupStatus", point == null ? "0" : "1");
                groups.add(group);
                done += point == null ? 0 : 1;
            }
            JsonObject result = new JsonObject();
            result.addProperty("dutyGroupCount", String.valueOf(done));
            result.addProperty("notDutyGroupCount", String.valueOf(orgs.size() - done));
            result.add("dutyGroup", groups);
            return wrap(result);
        });
        on.on("/registerNew/projectInspectedStatistics.do", call -> {
            String project = project(users, call);
            Set<String> people = new LinkedHashSet<>();
            Set<String> areas = new LinkedHashSet<>();
            for (JsonObject work : CircleEndpoints.records(store, w -> Users.field(w, "createTime").startsWith(LocalDate.now().toString()))) {
                JsonObject emp = store.find("employees", "userCode", Users.field(work, "userCode"));
                if (emp != null && project.equals(Users.field(emp, "projectId"))) {
                    people.add(Users.field(work, "userCode"));
                    areas.add(Users.field(work, "areasName"));
                }
            }
            int staff = store.select("employees", e -> project.equals(Users.field(e, "projectId"))).size();
            int allAreas = store.select("qualityAreas", a -> project.equals(Users.field(a, "projectId"))).size();
            JsonObject result = new JsonObject();
            result.addProperty("inspectedEmpNum", String.valueOf(people.size()));
            result.addProperty("notInspectedEmpNum", String.valueOf(staff - people.size()));
            result.addProperty("inspectedAreaNum", String.valueOf(areas.size()));
            result.addProperty("notInspectedAreaNum", String.valueOf(Math.max(allAreas - areas.size(), 0)));
            return wrap(result);
        });
    }

    /** The project asked for (projectId, or the register gateway's param.projectId), else the caller's. */
    private static String project(Users users, Call call) throws Refusal {
        JsonElement param = call.args().get("param");
        if (param != null && param.isJsonObject() && !Users.field(param.getAsJsonObject(), "projectId").isEmpty()) {
            return Users.field(param.getAsJsonObject(), "projectId");
        }
        return call.text("projectId").isEmpty() ? Users.field(users.of(call), "projectId") : call.text("projectId");
    }

    /** A project's costs of one kind: today, yesterday, this and last month, and what is left of the month's budget. */
    private static JsonObject costs(Store store, String project, String kind, String suffix) {
        double[] sums = new double[4];
        YearMonth month = YearMonth.now();
        for (JsonObject cost : store.select("projectCosts", c -> project.equals(Users.field(c, "projectId")) && kind.equals(Users.field(c, "kind")))) {
            LocalDate day = LocalDate.now().minusDays(cost.get("daysAgo").getAsInt());
            double fee = Double.parseDouble(Users.field(cost, "fee"));
            sums[0] += day.equals(LocalDate.now()) ? fee : 0;
            sums[1] += day.equals(LocalDate.now().minusDays(1)) ? fee : 0;
            sums[2] += YearMonth.from(day).equals(month) ? fee : 0;
            sums[3] += YearMonth.from(day).equals(month.minusMonths(1)) ? fee : 0;
        }
        JsonObject budget = store.select("projectCosts", c -> project.equals(Users.field(c, "projectId"))
                && (kind + "Budget").equals(Users.field(c, "kind"))).stream().findFirst().orElse(null);
        double total = budget == null ? 0 : Double.parseDouble(Users.field(budget, "fee"));
        String[] names = {"today", "yesterday", "thisMonth", "lastMonth"};
        JsonObject answer = new JsonObject();
        for (int i = 0; i < names.length; i++) {
            answer.addProperty(names[i] + suffix, String.format("%.2f", sums[i]));
        }
        boolean exceeded = total > 0 && sums[2] > total;
        answer.addProperty("remainingFee", String.format("%.2f", total - sums[2]));
        answer.addProperty("exceedFlag", exceeded ? "1" : "0");
        answer.addProperty("color", exceeded ? "#F54A45" : "#3370FF");
        answer.addProperty("remainingFeeRate", total <= 0 ? 0 : (int) Math.max(0, (total - sums[2]) * 100 / total));
        return answer;
    }

    /** The project's groups: the organisations its people belong to. */
    private static Set<String> groups(Store store, String project) {
        Set<String> orgs = new LinkedHashSet<>();
        for (JsonObject emp : store.select("employees", e -> project.equals(Users.field(e, "projectId")))) {
            orgs.add(Users.field(emp, "orgId"));
        }
        return orgs;
    }

    /** Today's roll call of a group, or null. */
    private static JsonObject point(Store store, String org) {
        List<JsonObject> found = store.select("registerPoints", p -> org.equals(Users.field(p, "orgId"))
                && LocalDate.now().toString().equals(Users.field(p, "registerDate")));
        return found.isEmpty() ? null : found.get(0);
    }

    private static void add(int[] counts, JsonObject point) {
        if (point == null || !point.has("employeeList")) {
            return;
        }
        for (JsonElement person : point.getAsJsonArray("employeeList")) {
            int status = List.of("1", "2", "3", "4").indexOf(Users.field(person.getAsJsonObject(), "registerStatus"));
            if (status >= 0) {
                counts[status]++;
            }
        }
    }

    private static void figures(JsonObject row, int[] counts) {
        row.addProperty("absenteeismCount", String.valueOf(counts[1]));
        row.addProperty("offWorkCount", String.valueOf(counts[2]));
        row.addProperty("restCount", String.valueOf(counts[3]));
        row.addProperty("overTimeCount", "0");
        row.addProperty("injuredCount", "0");
        row.addProperty("civilizedOverTimeCount", "0");
    }

    private static JsonObject wrap(JsonObject result) {
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return answer;
    }
}
