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

    static void register(Endpoints on, Store store, Users users) {
        on.on("VEH_LIST", call -> {
            String keyword = call.first("keyWord", "keywords", "vehLicense", "license");
            return Store.array(Store.page(store.select("vehicles", v -> inProject(v, call)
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
                JsonObject history = new JsonObject();
                history.addProperty("accountId", Users.field(user, "accountId"));
                history.addProperty("vehId", Users.field(vehicle, "vehId"));
                history.addProperty("bindTime", StartEndpoints.now());
                store.table("vehBindHistory").removeIf(h -> Users.field(h, "accountId").equals(Users.field(user, "accountId"))
                        && Users.field(h, "vehId").equals(Users.field(vehicle, "vehId")));
                store.table("vehBindHistory").add(0, history);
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
        // Vehicles the user may bind (the project's fleet, by license), and the ones bound before.
        on.on("USER_BIND_VEH_LIST", call -> {
            String license = call.text("license");
            JsonArray answer = new JsonArray();
            for (JsonObject v : Store.page(store.select("vehicles", v -> inProject(v, call)
                    && Users.field(v, "vehLicense").contains(license)), call)) {
                answer.add(bound(v));
            }
            return answer;
        });
        on.on("HISTORY_BIND_VEH_LIST", call -> {
            String account = Users.field(users.of(call), "accountId");
            JsonArray answer = new JsonArray();
            for (JsonObject h : store.select("vehBindHistory", h -> account.equals(Users.field(h, "accountId")))) {
                JsonObject v = store.find("vehicles", "vehId", Users.field(h, "vehId"));
                if (v != null) {
                    answer.add(bound(v));
                }
            }
            return answer;
        });
        on.on("SEARCH_CAR", call -> {
            String license = call.text("license");
            JsonArray answer = new JsonArray();
            for (JsonObject v : store.select("vehicles", v -> Users.field(v, "vehLicense").contains(license))) {
                JsonObject car = new JsonObject();
                for (String f : new String[]{"vbiId", "vtiName", "vehClassName", "projectInnerNo", "vcpShiftLat", "vcpShiftLon"}) {
                    car.addProperty(f, Users.field(v, f));
                }
                car.addProperty("license", Users.field(v, "vehLicense"));
                answer.add(car);
            }
            return answer;
        });
        // Attention: the vehicles a user follows (table "attentions"); isCancel true stops following.
        on.on("ADD_ATTENTION", call -> {
            String account = Users.field(users.of(call), "accountId");
            String vbiId = call.first("vbiId", "contentId");
            if (vbiId == null || store.find("vehicles", "vbiId", vbiId) == null) {
                throw new Refusal(StartEndpoints.REFUSED, "车辆不存在");
            }
            synchronized (store) {
                store.table("attentions").removeIf(a -> account.equals(Users.field(a, "accountId"))
                        && vbiId.equals(Users.field(a, "vbiId")));
                if (!"true".equals(call.text("isCancel")) && !"1".equals(call.text("isCancel"))) {
                    JsonObject attention = new JsonObject();
                    attention.addProperty("accountId", account);
                    attention.addProperty("vbiId", vbiId);
                    store.table("attentions").add(attention);
                }
            }
            return new JsonObject();
        });
        on.on("ATTENTION_LIST", call -> {
            String account = Users.field(users.of(call), "accountId");
            JsonArray answer = new JsonArray();
            for (JsonObject a : store.select("attentions", a -> account.equals(Users.field(a, "accountId")))) {
                JsonObject v = store.find("vehicles", "vbiId", Users.field(a, "vbiId"));
                if (v != null) {
                    answer.add(v);
                }
            }
            return answer;
        });
        on.on("SINGLE_OIL_CONSUME", call -> {
            JsonObject v = store.find("vehicles", "vbiId", call.text("vbiId"));
            if (v == null) {
                throw new Refusal(StartEndpoints.REFUSED, "车辆不存在");
            }
            String account = Users.field(users.of(call), "accountId");
            JsonObject oil = store.find("vehOil", "vbiId", call.text("vbiId"));
            JsonObject answer = oil == null ? new JsonObject() : oil.deepCopy();
            answer.addProperty("vbiId", Users.field(v, "vbiId"));
            answer.addProperty("vbiLicense", Users.field(v, "vehLicense"));
            answer.addProperty("vtiVehTypeName", Users.field(v, "vtiName"));
            answer.addProperty("isUserAttended", store.select("attentions", a -> account.equals(Users.field(a, "accountId"))
                    && Users.field(v, "vbiId").equals(Users.field(a, "vbiId"))).isEmpty() ? "0" : "1");
            return answer;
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

    /** Whether a vehicle belongs to the call's project (any, when it names none). */
    private static boolean inProject(JsonObject vehicle, Call call) {
        return call.text("projectId").isEmpty() || call.text("projectId").equals(Users.field(vehicle, "projectId"));
    }

    /** GetUserBindVehBean of a vehicle. */
    private static JsonObject bound(JsonObject vehicle) {
        JsonObject answer = new JsonObject();
        answer.addProperty("vehId", Users.field(vehicle, "vehId"));
        answer.addProperty("license", Users.field(vehicle, "vehLicense"));
        return answer;
    }
}
