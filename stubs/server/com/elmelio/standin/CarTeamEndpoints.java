package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Vehicle teams (table "vehGroups": vehGroupId, vehGroupName, shortName, projectId, managerId,
 * secondManagerId, the managers being employees): a project's teams with their managers' names
 * and phones; the project's people to pick as managers, searched by name; a team added (project,
 * name, short name and main manager required), edited and deleted.
 */
final class CarTeamEndpoints {
    private CarTeamEndpoints() {
    }

    static void register(Endpoints on, Store store) {
        on.on("VEH_GROUP", call -> {
            JsonArray answer = new JsonArray();
            for (JsonObject team : store.select("vehGroups", t -> Users.field(t, "projectId").equals(call.text("projectId")))) {
                JsonObject row = team.deepCopy();
                manager(store, row, "managerId", "manager", "managerPhone");
                manager(store, row, "secondManagerId", "secondManager", "secondManagerPhone");
                answer.add(row);
            }
            return answer;
        });
        on.on("DUTY_NAME", call -> {
            JsonArray answer = new JsonArray();
            for (JsonObject e : store.select("employees", e -> Users.field(e, "projectId").equals(call.text("projectId"))
                    && !"1".equals(Users.field(e, "enableFlag")) && Users.field(e, "realName").contains(call.text("empName")))) {
                JsonObject row = new JsonObject();
                row.addProperty("employeeId", Users.field(e, "empId"));
                row.addProperty("empName", Users.field(e, "realName"));
                row.addProperty("mobileNo", Users.field(e, "mobileNo"));
                row.addProperty("empRoleName", Users.field(e, "postName"));
                answer.add(row);
            }
            return answer;
        });
        on.on("ADD_CAR_TEAM", call -> {
            JsonObject team = new JsonObject();
            team.addProperty("projectId", call.text("projectId"));
            store.insert("vehGroups", "vehGroupId", write(team, call));
            return new JsonObject();
        });
        on.on("EDIT_CAR_TEAM", call -> {
            write(team(store, call), call);
            return new JsonObject();
        });
        on.on("DELETE_CAR_TEAM", call -> {
            store.table("vehGroups").remove(team(store, call));
            return new JsonObject();
        });
    }

    private static JsonObject team(Store store, Call call) throws Refusal {
        JsonObject team = call.text("id").isEmpty() ? null : store.find("vehGroups", "vehGroupId", call.text("id"));
        if (team == null) {
            throw new Refusal(StartEndpoints.REFUSED, "车队不存在");
        }
        return team;
    }

    private static JsonObject write(JsonObject team, Call call) throws Refusal {
        String[][] required = {{"projectId", "项目"}, {"vehGroupName", "车队名称"}, {"shortName", "车队简称"}, {"managerId", "主责任人"}};
        for (String[] field : required) {
            if (call.text(field[0]).isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, field[1] + "不能为空");
            }
        }
        for (String field : new String[]{"vehGroupName", "shortName", "managerId", "secondManagerId"}) {
            team.addProperty(field, call.text(field));
        }
        return team;
    }

    private static void manager(Store store, JsonObject row, String idField, String nameField, String phoneField) {
        JsonObject e = store.find("employees", "empId", Users.field(row, idField));
        row.addProperty(nameField, e == null ? "" : Users.field(e, "realName"));
        row.addProperty(phoneField, e == null ? "" : Users.field(e, "mobileNo"));
    }
}
