package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Patrol areas of the evaluation groups (table "patrolAreas", each in the groups of its
 * groupIdList): the list filtered by groups, projects, place types, area sets and a name key; its
 * filter choices; an area with its names resolved; an area added or edited (project, name and place
 * type required) in the groups the form was opened for, and areas deleted; the project's people to
 * pick.
 */
final class PatrolAreaEndpoints {
    private PatrolAreaEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("QUALITY_AREA_INFO_LIST", call -> {
            List<JsonObject> rows = store.select("patrolAreas", a -> in(call, "groupIdList", a, "groupIdList")
                    && in(call, "projectIdList", a, "projectId") && in(call, "siteTypeList", a, "evaluateType")
                    && in(call, "localeIdList", a, "localId") && Users.field(a, "areasName").contains(call.text("keyWord")));
            JsonArray answer = new JsonArray();
            for (JsonObject a : Store.page(rows, call)) {
                answer.add(detail(store, a));
            }
            return answer;
        });
        on.on("QUALITY_AREA_INFO_CONDITION", call -> {
            JsonObject answer = new JsonObject();
            JsonArray projects = new JsonArray();
            for (JsonElement p : users.of(call).getAsJsonArray("projectList")) {
                JsonObject row = new JsonObject();
                row.addProperty("projectId", Users.field(p.getAsJsonObject(), "projectId"));
                row.addProperty("projectName", Users.field(p.getAsJsonObject(), "projectName"));
                projects.add(row);
            }
            answer.add("projectInfoList", projects);
            answer.add("qualityEvaluateTypeList", Store.array(store.table("qualityEvaluateTypes")));
            answer.add("qualityLocaleList", Store.array(store.table("qualityLocals")));
            return answer;
        });
        on.on("QUALITY_AREA_INFO_DETAIL", call -> detail(store, area(store, call.text("id"))));
        on.on("QUALITY_AREA_INFO_SAVE", call -> {
            for (String field : new String[]{"projectId", "areasName", "evaluateType"}) {
                if (call.text(field).isEmpty()) {
                    throw new Refusal(StartEndpoints.REFUSED, field + "不能为空");
                }
            }
            JsonObject a = call.text("id").isEmpty() ? store.insert("patrolAreas", "id", new JsonObject()) : area(store, call.text("id"));
            for (String field : new String[]{"projectId", "localId", "qualityAreaKind", "evaluateType", "eventHandlerId",
                    "areasName", "areaAddress", "lat", "lon"}) {
                a.addProperty(field, call.text(field));
            }
            JsonElement people = call.args().get("empIdList");
            a.add("empIdList", people != null && people.isJsonArray() ? people : new JsonArray());
            JsonElement groups = call.args().get("groupIdList");
            a.add("groupIdList", groups != null && groups.isJsonArray() ? groups : new JsonArray());
            return new JsonObject();
        });
        on.on("QUALITY_AREA_INFO_DELETE", call -> {
            JsonElement ids = call.args().get("ids");
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
                throw new Refusal(StartEndpoints.REFUSED, "请选择区域");
            }
            for (JsonElement id : ids.getAsJsonArray()) {
                store.table("patrolAreas").remove(area(store, id.getAsString()));
            }
            return new JsonObject();
        });
        on.on("EMP_LIST_FOR_QUALITY", call -> {
            JsonArray answer = new JsonArray();
            for (JsonObject e : store.select("employees", e -> Users.field(e, "projectId").equals(call.text("projectId")))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", Users.field(e, "empId"));
                row.addProperty("realName", Users.field(e, "realName"));
                row.addProperty("userCode", Users.field(e, "userCode"));
                answer.add(row);
            }
            return answer;
        });
    }

    /**
     * An empty or absent list lets every row through; otherwise the row's field (one of its values,
     * if it is a list) must be in it.
     */
    private static boolean in(Call call, String list, JsonObject row, String field) {
        JsonElement values = call.args().get(list);
        if (values == null || !values.isJsonArray() || values.getAsJsonArray().size() == 0) {
            return true;
        }
        JsonElement own = row.get(field);
        for (String value : own != null && own.isJsonArray() ? HomeEndpoints.strings(own) : new String[]{Users.field(row, field)}) {
            if (values.getAsJsonArray().toString().contains("\"" + value + "\"")) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject area(Store store, String id) throws Refusal {
        JsonObject a = id.isEmpty() ? null : store.find("patrolAreas", "id", id);
        if (a == null) {
            throw new Refusal(StartEndpoints.REFUSED, "区域不存在");
        }
        return a;
    }

    /** The area with the names of its project, area set, place type, handler and people. */
    private static JsonObject detail(Store store, JsonObject a) {
        JsonObject row = a.deepCopy();
        row.addProperty("areasId", Users.field(a, "id"));
        JsonObject local = store.find("qualityLocals", "localId", Users.field(a, "localId"));
        row.addProperty("localName", local == null ? "" : Users.field(local, "localName"));
        JsonObject type = store.find("qualityEvaluateTypes", "evaluateType", Users.field(a, "evaluateType"));
        row.addProperty("evaluateTypeName", type == null ? "" : Users.field(type, "evaluateTypeName"));
        JsonObject project = store.find("projects", "projectId", Users.field(a, "projectId"));
        row.addProperty("projectName", project == null ? "" : Users.field(project, "projectName"));
        row.addProperty("qualityAreaKindName", Users.field(a, "qualityAreaKind"));
        JsonObject handler = store.find("employees", "empId", Users.field(a, "eventHandlerId"));
        row.addProperty("eventHandlerName", handler == null ? "" : Users.field(handler, "realName"));
        JsonArray emps = new JsonArray();
        if (a.has("empIdList")) {
            for (JsonElement id : a.getAsJsonArray("empIdList")) {
                JsonObject e = store.find("employees", "empId", id.getAsString());
                if (e != null) {
                    JsonObject emp = new JsonObject();
                    emp.addProperty("id", id.getAsString());
                    emp.addProperty("realName", Users.field(e, "realName"));
                    emps.add(emp);
                }
            }
        }
        row.add("empList", emps);
        return row;
    }
}
