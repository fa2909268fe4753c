package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * The dispatch map's vehicles: the project's vehicles at their last position (table "vehicles":
 * vcpShiftLat/vcpShiftLon, onlineStatus, workStatus, address ...), by plate or inner number
 * (keywords) and online status, each with its driver; a vehicle's fences (its project's and its
 * team's). The driver's route map: a vehicle's task route (table "taskPlanLines": vbiId,
 * regionName, taskPlanUpdateDate, regionRangeObj as lists of points) and its track of today.
 */
final class DispatchEndpoints {
    private DispatchEndpoints() {
    }

    static void register(Endpoints on, Store store) {
        on.on("CAR_LOCATION", call -> {
            JsonArray answer = new JsonArray();
            for (JsonObject v : store.select("vehicles", v -> call.text("projectId").equals(Users.field(v, "projectId"))
                    && (Users.field(v, "vehLicense") + Users.field(v, "projectInnerNo")).contains(call.text("keywords"))
                    && (call.text("onlineStatus").isEmpty() || call.text("onlineStatus").equals(Users.field(v, "onlineStatus"))))) {
                JsonObject row = v.deepCopy();
                JsonArray drivers = new JsonArray();
                JsonObject driver = store.find("employees", "accountId", Users.field(v, "driverAccountId"));
                if (driver != null) {
                    JsonObject d = new JsonObject();
                    d.addProperty("empName", Users.field(driver, "realName"));
                    d.addProperty("phoneNum", Users.field(driver, "mobileNo"));
                    drivers.add(d);
                }
                row.add("drivers", drivers);
                answer.add(row);
            }
            return answer;
        });
        on.on("FENCE_BY_VEHICLE", call -> {
            JsonObject v = store.find("vehicles", "vbiId", call.text("vbiId"));
            if (v == null) {
                throw new Refusal(StartEndpoints.REFUSED, "车辆不存在");
            }
            return Store.array(store.select("fences", f -> "1".equals(Users.field(f, "fenceType"))
                    ? Users.field(v, "projectId").equals(Users.field(f, "projectId"))
                    : Users.field(v, "vehGroupId").equals(Users.field(f, "vehGroupId"))));
        });
        on.on("VEHICLE_TASK_PLAN_LINE", call -> {
            JsonObject line = store.find("taskPlanLines", "vbiId", call.text("vbiId"));
            return line == null ? JsonNull.INSTANCE : line;
        });
        // Today's track: every point (runningTrajectoryObj) and, as one stretch, the points while it worked (working).
        on.on("TODAY_TRAJECTORY", call -> {
            long today = java.sql.Date.valueOf(java.time.LocalDate.now()).getTime();
            JsonArray running = new JsonArray();
            JsonArray working = new JsonArray();
            for (JsonObject p : FleetEndpoints.track(store, call.text("vbiId"), today, today + 86400000L - 1)) {
                JsonObject point = new JsonObject();
                point.add("lat", p.get("lat"));
                point.add("lon", p.get("lng"));
                running.add(point);
                if ("true".equals(Users.field(p, "working"))) {
                    working.add(point);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("runningTrajectoryObj", running);
            JsonArray stretches = new JsonArray();
            if (working.size() > 0) {
                stretches.add(working);
            }
            answer.add("workTrajectoryObj", stretches);
            return answer;
        });
    }
}
