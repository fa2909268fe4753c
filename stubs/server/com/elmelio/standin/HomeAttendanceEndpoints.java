/*
 * Each handler takes the enabled people of the call's project and asks status for each one. status
 * scans every clock-in to find the latest day present, then compares the person's earliest
 * clock-in that day, as "HH:mm" text, with the start of the first time group's first period. A
 * late person is also counted as attended, and fieldwork, leave and rest are always answered as
 * "0".
 */
package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The home page's attendance of the project's people on the day the clock-in records reach
 * (table "empClockIns"): by post, attended (clocked in), late (first clock-in after the first
 * time group's start of work), missed (no clock-in); the project's figures in one; and the people behind one of those figures.
 */
final class HomeAttendanceEndpoints {
    /** Statuses as the app numbers them: 1 attended, 2 late, 3 missed card (4-6 none kept here). */
    private static final String ATTENDED = "1";
    private static final String LATE = "2";
    private static final String MISSED = "3";

    private HomeAttendanceEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("/salary/app/attendanceStatistics/getEmpCountListByJodType", call -> {
            Map<String, List<JsonObject>> byPost = new LinkedHashMap<>();
            for (JsonObject emp : people(store, call)) {
                byPost.computeIfAbsent(Users.field(emp, "postName"), k -> new ArrayList<>()).add(emp);
            }
            JsonArray answer = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> post : byPost.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("jodType", post.getKey());
                row.addProperty("jodTypeName", post.getKey());
                JsonArray ids = new JsonArray();
                int[] counts = new int[4];
                for (JsonObject emp : post.getValue()) {
                    ids.add(Users.field(emp, "empId"));
                    String status = status(store, emp);
                    counts[Integer.parseInt(status)]++;
                    if (LATE.equals(status)) {
                        counts[1]++;
                    }
                }
                row.add("empIdList", ids);
                row.addProperty("attendance", String.valueOf(counts[1]));
                row.addProperty("late", String.valueOf(counts[2]));
                row.addProperty("missCard", String.valueOf(counts[3]));
                row.addProperty("fieldwork", "0");
                row.addProperty("leave", "0");
                row.addProperty("rest", "0");
                answer.add(row);
            }
            return answer;
        });
        // The project's figures in one (the second-level menu's card 项目人员出勤): the same statuses, with the rate attended of all.
        on.on("/salary/app/attendanceStatistics/getEmpCountListByEmp", call -> {
            int[] counts = new int[4];
            List<JsonObject> people = people(store, call);
            for (JsonObject emp : people) {
                String status = status(store, emp);
                counts[Integer.parseInt(status)]++;
                counts[1] += LATE.equals(status) ? 1 : 0;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("total", String.valueOf(people.size()));
            answer.addProperty("attendance", String.valueOf(counts[1]));
            answer.addProperty("attendanceRate", String.valueOf(people.isEmpty() ? 0 : counts[1] * 100 / people.size()));
            answer.addProperty("late", String.valueOf(counts[2]));
            answer.addProperty("missCard", String.valueOf(counts[3]));
            answer.addProperty("fieldwork", "0");
            answer.addProperty("leave", "0");
            answer.addProperty("rest", "0");
            return answer;
        });
        on.on("/salary/app/attendanceStatistics/getTimeCountInfo", call -> {
            List<String> ids = new ArrayList<>();
            JsonElement list = call.args().get("empIdList");
            if (list != null && list.isJsonArray()) {
                for (JsonElement id : list.getAsJsonArray()) {
                    ids.add(id.getAsString());
                }
            }
            String type = call.text("type");
            JsonArray answer = new JsonArray();
            for (JsonObject emp : people(store, call)) {
                String status = status(store, emp);
                boolean matches = type.equals(status) || (ATTENDED.equals(type) && LATE.equals(status));
                if ((ids.isEmpty() || ids.contains(Users.field(emp, "empId"))) && matches) {
                    JsonObject row = new JsonObject();
                    row.addProperty("empId", Users.field(emp, "empId"));
                    row.addProperty("userCode", Users.field(emp, "userCode"));
                    row.addProperty("realName", Users.field(emp, "realName"));
                    answer.add(row);
                }
            }
            return answer;
        });
    }

    /** The enabled people of the call's project. */
    private static List<JsonObject> people(Store store, Call call) {
        String project = call.text("projectId");
        return store.select("employees", e -> !Users.field(e, "projectId").isEmpty()
                && (project.isEmpty() || project.equals(Users.field(e, "projectId"))) && !"1".equals(Users.field(e, "enableFlag")));
    }

    /** The person's status on the records' day: attended, late or missed card. */
    private static String status(Store store, JsonObject emp) {
        String day = "";
        for (JsonObject c : store.table("empClockIns")) {
            String d = Users.field(c, "clockTime").split(" ")[0];
            day = d.compareTo(day) > 0 ? d : day;
        }
        String first = null;
        for (JsonObject c : store.table("empClockIns")) {
            String time = Users.field(c, "clockTime");
            if (Users.field(emp, "empId").equals(Users.field(c, "empId")) && time.startsWith(day + " ")
                    && (first == null || time.compareTo(first) < 0)) {
                first = time;
            }
        }
        if (first == null) {
            return MISSED;
        }
        return first.substring(11, 16).compareTo(startOfWork(store)) > 0 ? LATE : ATTENDED;
    }

    /** "HH:mm" of the first time group's first period, "08:00" without one. */
    private static String startOfWork(Store store) {
        List<JsonObject> groups = store.table("timeGroups");
        if (!groups.isEmpty() && groups.get(0).has("periodList") && groups.get(0).getAsJsonArray("periodList").size() > 0) {
            return Users.field(groups.get(0).getAsJsonArray("periodList").get(0).getAsJsonObject(), "toWorkDate");
        }
        return "08:00";
    }
}
