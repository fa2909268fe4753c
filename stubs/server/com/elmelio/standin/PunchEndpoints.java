package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Punch statistics of a day (searchDate yyyy-MM-dd) for the people of the user's project (table
 * "employees", the disabled ones left out): a person has punched when a clock-in of theirs
 * (table "empClockIns") falls on that day, the place of their first one shown. Also a person's
 * punch plan of today: their time group's periods ("timeGroups") in order of their start, each with
 * the day's punches (the first on duty, workFlag 0, the later ones off duty, 1, unless it was
 * punched here with its own flag, punchFlag), and the punch itself (ADD_EMP_ATTENDANCE_RECORD), kept among the clock-ins; a
 * second on-duty punch of the day is refused, as the app greys that button once one is shown.
 */
final class PunchEndpoints {
    private PunchEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("PUNCH_STATISTIC_COUNT", call -> {
            String day = call.text("searchDate");
            int punched = 0;
            int unPunched = 0;
            for (JsonObject emp : people(store, users, call)) {
                if (clockIn(store, emp, day) != null) {
                    punched++;
                } else {
                    unPunched++;
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("punchCount", String.valueOf(punched));
            answer.addProperty("noPunchCount", String.valueOf(unPunched));
            return answer;
        });
        on.on("PUNCH_STATISTIC_LIST", call -> {
            String day = call.text("searchDate");
            boolean wanted = "true".equals(call.text("isPunched"));
            JsonArray answer = new JsonArray();
            for (JsonObject emp : people(store, users, call)) {
                JsonObject clockIn = clockIn(store, emp, day);
                if ((clockIn != null) != wanted) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", Users.field(emp, "empId"));
                row.addProperty("realName", Users.field(emp, "realName"));
                row.addProperty("workNo", Users.field(emp, "workNo"));
                row.addProperty("userContact", Users.field(emp, "mobileNo"));
                row.addProperty("positionAddress", clockIn == null ? "" : Users.field(clockIn, "positionAddress"));
                row.addProperty("dutyDate", day);
                row.addProperty("isPunched", clockIn != null);
                answer.add(row);
            }
            return answer;
        });
        on.on("EMP_ATTENDANCE_PERIOD_URL", call -> period(store, call));
        on.on("ADD_EMP_ATTENDANCE_RECORD_URL", call -> {
            JsonObject emp = store.find("employees", "empId", call.text("empId"));
            if (emp == null) {
                throw new Refusal(StartEndpoints.REFUSED, "人员不存在");
            }
            if ("0".equals(call.text("workFlag"))) {
                for (com.google.gson.JsonElement record : records(store, emp)) {
                    if ("0".equals(Users.field(record.getAsJsonObject(), "workFlag"))) {
                        throw new Refusal(StartEndpoints.REFUSED, "今日已打上班卡");
                    }
                }
            }
            JsonObject punch = new JsonObject();
            punch.addProperty("empId", call.text("empId"));
            punch.addProperty("punchFlag", call.text("workFlag"));
            punch.addProperty("clockTime", StartEndpoints.now());
            punch.addProperty("positionAddress", call.text("positionLocation"));
            punch.addProperty("lat", call.text("positionLat"));
            punch.addProperty("lon", call.text("positionLon"));
            punch.addProperty("photoUrl", call.text("photoUrl"));
            store.table("empClockIns").add(punch);
            return null;
        });
    }

    private static JsonObject period(Store store, Call call) throws Refusal {
        JsonObject emp = store.find("employees", "empId", call.text("empId"));
        if (emp == null) {
            throw new Refusal(StartEndpoints.REFUSED, "人员不存在");
        }
        JsonObject group = store.find("timeGroups", "accountId", Users.field(emp, "accountId"));
        JsonObject answer = new JsonObject();
        if (group == null) {
            return answer;
        }
        answer.addProperty("forcePhotograph", Users.field(group, "addressPhotoFlag"));
        String today = java.time.LocalDate.now().toString();
        JsonArray records = records(store, emp);
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement p : group.getAsJsonArray("periodList")) {
            JsonObject row = new JsonObject();
            row.addProperty("attendanceTitle", Users.field(group, "timeGroupName"));
            row.addProperty("attendanceDate", today);
            row.addProperty("currentTime", StartEndpoints.now().substring(11));
            row.addProperty("beginTime", Users.field(p.getAsJsonObject(), "toWorkDate") + ":00");
            row.addProperty("endTime", Users.field(p.getAsJsonObject(), "offWorkDate") + ":00");
            row.addProperty("onWorkEnableFlag", records.size() == 0 ? "1" : "0");
            row.addProperty("offWorkEnableFlag", records.size() == 0 ? "0" : "1");
            row.add("attendanceList", records);
            rows.add(row);
        }
        rows.sort(java.util.Comparator.comparing(r -> Users.field(r, "beginTime")));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        answer.add("list", list);
        return answer;
    }

    /** The person's punches of today, oldest first, as the period list gives them. */
    private static JsonArray records(Store store, JsonObject emp) {
        String today = java.time.LocalDate.now().toString();
        List<JsonObject> punches = store.select("empClockIns", c -> Users.field(emp, "empId").equals(Users.field(c, "empId"))
                && Users.field(c, "clockTime").startsWith(today + " "));
        punches.sort(java.util.Comparator.comparing(c -> Users.field(c, "clockTime")));
        JsonArray records = new JsonArray();
        for (JsonObject punch : punches) {
            JsonObject record = new JsonObject();
            String flag = Users.field(punch, "punchFlag");
            record.addProperty("workFlag", !flag.isEmpty() ? flag : records.size() == 0 ? "0" : "1");
            record.addProperty("attendanceTime", Users.field(punch, "clockTime"));
            record.addProperty("address", Users.field(punch, "positionAddress"));
            record.addProperty("latitude", Users.field(punch, "lat"));
            record.addProperty("longitude", Users.field(punch, "lon"));
            record.addProperty("photoUrl", Users.field(punch, "photoUrl"));
            records.add(record);
        }
        return records;
    }

    private static List<JsonObject> people(Store store, Users users, Call call) throws Refusal {
        JsonObject self = store.find("employees", "empId", Users.field(users.of(call), "employerId"));
        String project = self == null ? "" : Users.field(self, "projectId");
        return store.select("employees", e -> project.equals(Users.field(e, "projectId")) && !"1".equals(Users.field(e, "enableFlag")));
    }

    private static JsonObject clockIn(Store store, JsonObject emp, String day) {
        List<JsonObject> rows = store.select("empClockIns", c -> Users.field(emp, "empId").equals(Users.field(c, "empId"))
                && Users.field(c, "clockTime").startsWith(day + " "));
        return rows.isEmpty() ? null : rows.get(0);
    }
}
