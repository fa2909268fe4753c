package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Electronic fences (table "fences": regionId, fenceName, regionType 0 circle / 1 polygon,
 * regionRadius, regionRange as the JSON text of its points, address, enterAlarm, leaveAlarm,
 * projectId, fenceType 1 project / 2 vehicle team, vehGroupId): the caller's projects with their
 * vehicle teams (table "vehGroups") to draw for; the fences of a project or team; a fence added
 * (name and points required), changed and deleted.
 */
final class FenceEndpoints {
    private FenceEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("USER_PROJECT_AND_GROUP", call -> {
            JsonArray answer = new JsonArray();
            for (JsonElement p : users.of(call).getAsJsonArray("projectList")) {
                String projectId = Users.field(p.getAsJsonObject(), "projectId");
                JsonObject row = new JsonObject();
                row.addProperty("projectId", projectId);
                row.addProperty("projectName", Users.field(p.getAsJsonObject(), "projectName"));
                JsonArray teams = new JsonArray();
                for (JsonObject t : store.select("vehGroups", t -> projectId.equals(Users.field(t, "projectId")))) {
                    JsonObject team = new JsonObject();
                    team.addProperty("projectId", projectId);
                    team.addProperty("vehGroupId", Users.field(t, "vehGroupId"));
                    team.addProperty("vehGroupName", Users.field(t, "vehGroupName"));
                    teams.add(team);
                }
                row.add("vehGroupList", teams);
                answer.add(row);
            }
            return answer;
        });
        on.on("FENCE_LIST", call -> Store.array(store.select("fences", f -> Users.field(f, "projectId").equals(call.text("projectId"))
                && Users.field(f, "fenceType").equals(call.text("fenceType"))
                && (!"2".equals(call.text("fenceType")) || Users.field(f, "vehGroupId").equals(call.text("vehGroupId"))))));
        on.on("ADD_FENCE", call -> {
            JsonObject fence = new JsonObject();
            for (String field : new String[]{"projectId", "fenceType", "vehGroupId"}) {
                fence.addProperty(field, call.text(field));
            }
            store.insert("fences", "regionId", write(fence, call));
            return new JsonObject();
        });
        on.on("UP_FENCE", call -> {
            write(fence(store, call), call);
            return new JsonObject();
        });
        on.on("DEL_FENCE", call -> {
            store.table("fences").remove(fence(store, call));
            return new JsonObject();
        });
    }

    private static JsonObject fence(Store store, Call call) throws Refusal {
        JsonObject fence = call.text("id").isEmpty() ? null : store.find("fences", "regionId", call.text("id"));
        if (fence == null) {
            throw new Refusal(StartEndpoints.REFUSED, "围栏不存在");
        }
        return fence;
    }

    /** The form's fields under the list's names; the points as numbers. */
    private static JsonObject write(JsonObject fence, Call call) throws Refusal {
        JsonArray points = new JsonArray();
        try {
            for (JsonElement p : JsonParser.parseString(call.text("lonlat")).getAsJsonArray()) {
                JsonObject point = new JsonObject();
                point.addProperty("lat", Double.parseDouble(Users.field(p.getAsJsonObject(), "lat")));
                point.addProperty("lon", Double.parseDouble(Users.field(p.getAsJsonObject(), "lon")));
                points.add(point);
            }
        } catch (RuntimeException e) {
            points = new JsonArray();
        }
        if (call.text("regionName").isEmpty() || points.size() == 0) {
            throw new Refusal(StartEndpoints.REFUSED, "围栏名称和范围不能为空");
        }
        fence.addProperty("fenceName", call.text("regionName"));
        fence.addProperty("regionType", call.text("regionType"));
        // The radius is kept as a number of metres ("2000.0" is 2000).
        String radius = call.text("radius");
        try {
            radius = radius.isEmpty() ? "" : new java.math.BigDecimal(radius).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            throw new Refusal(StartEndpoints.REFUSED, "围栏半径有误");
        }
        fence.addProperty("regionRadius", radius);
        fence.addProperty("regionRange", points.toString());
        fence.addProperty("address", call.text("address"));
        fence.addProperty("enterAlarm", "true".equals(call.text("isEnterAlarm")));
        fence.addProperty("leaveAlarm", "true".equals(call.text("isLeaveAlarm")));
        return fence;
    }
}
