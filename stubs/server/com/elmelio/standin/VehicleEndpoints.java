package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Endpoints of vehicles and projects on the home tab: the fleet (table "vehicles": vehId, vbiId,
 * vehLicense, projectId, driverAccountId ...), the driver's vehicles, the vehicle a user is bound
 * to, the default vehicle, and setting or clearing the user's default project.
 */
final class VehicleEndpoints {
    private VehicleEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users, Tables tables) {
        on.on("VEH_LIST", call -> {
            String keyword = call.first("keyWord", "keywords", "vehLicense", "license");
            return Store.array(Store.page(store.select("vehicles", v -> Tables.matches(v, call)
                    && (keyword == null || Users.field(v, "vehLicense").contains(keyword))), call));
        });
        on.on("GET_DRIVER_VEH_LIST", call -> {
            String account = Users.field(users.of(call), "accountId");
            return Store.array(store.select("vehicles", v -> account.equals(Users.field(v, "driverAccountId"))));
        });
        on.on("GET_USER_BIND_VEH", call -> {
            JsonObject user = users.of(call);
            JsonObject vehicle = store.find("vehicles", "vehId", Users.field(user, "bindVehId"));
            return vehicle == null ? new JsonObject() : bound(vehicle);
        });
        on.on("ADD_USER_BIND_VEH", call -> {
            JsonObject user = users.of(call);
            JsonObject vehicle = store.find("vehicles", "vehId", call.text("vehId"));
            if (vehicle == null) {
                throw new Refusal(StartEndpoints.REFUSED, "车辆不存在");
            }
            synchronized (store) {
                user.addProperty("bindVehId", Users.field(vehicle, "vehId"));
            }
            return bound(vehicle);
        });
        on.on("ADD_EMP_DEFAULT_VEH", call -> {
            JsonObject user = users.of(call);
            JsonObject vehicle = store.find("vehicles", "vbiId", call.text("vbiId"));
            if (vehicle == null) {
                throw new Refusal(StartEndpoints.REFUSED, "车辆不存在");
            }
            synchronized (store) {
                user.addProperty("defaultVbiId", Users.field(vehicle, "vbiId"));
            }
            return new JsonObject();
        });
        // operation 1 makes defaultProjectId the user's default project, 0 clears it.
        on.on("SET_OR_CANCEL_DEFAULT_PROJECT", call -> {
            JsonObject user = users.of(call);
            String projectId = call.text("defaultProjectId");
            boolean set = !"0".equals(call.text("operation"));
            JsonArray projects = user.getAsJsonArray("projectList");
            boolean found = false;
            synchronized (store) {
                for (JsonElement p : projects) {
                    found |= projectId.equals(Users.field(p.getAsJsonObject(), "projectId"));
                }
                if (!found) {
                    throw new Refusal(StartEndpoints.REFUSED, "不是本人所在项目");
                }
                for (JsonElement p : projects) {
                    JsonObject project = p.getAsJsonObject();
                    boolean isIt = projectId.equals(Users.field(project, "projectId"));
                    project.addProperty("defaultProject", set ? isIt : !isIt && project.get("defaultProject").getAsBoolean());
                }
            }
            return new JsonObject();
        });
    }

    /** GetUserBindVehBean of a vehicle. */
    private static JsonObject bound(JsonObject vehicle) {
        JsonObject answer = new JsonObject();
        answer.addProperty("vehId", Users.field(vehicle, "vehId"));
        answer.addProperty("license", Users.field(vehicle, "vehLicense"));
        return answer;
    }
}
