package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Punch statistics of a day (searchDate yyyy-MM-dd) for the people of the user's project (table
 * "employees", the disabled ones left out): a person has punched when a clock-in of theirs
 * (table "empClockIns") falls on that day, the place of their first one shown.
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
