package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The dispatch map's vehicles: the project's vehicles at their last position (table "vehicles":
 * vcpShiftLat/vcpShiftLon, onlineStatus, workStatus, address ...), by plate or inner number
 * (keywords) and online status, each with its driver.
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
                    d.addProperty("mobileNo", Users.field(driver, "mobileNo"));
                    drivers.add(d);
                }
                row.add("drivers", drivers);
                answer.add(row);
            }
            return answer;
        });
    }
}
