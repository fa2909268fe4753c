package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Endpoints behind the shared dialogs' callers: danger-work applications (table "dangerWorks",
 * their tabs and categories in "dangerWorkTypes" by selectType, a category's notice in its
 * dangerExplain and showTime).
 */
final class DialogsEndpoints {
    private DialogsEndpoints() {
    }

    static void register(Endpoints on, Store store) {
        // The tabs (selectType approvalType) or the categories (dangerType).
        Endpoints.Handler types = call -> {
            JsonArray answer = new JsonArray();
            for (JsonObject t : store.select("dangerWorkTypes", t -> call.text("selectType").equals(Users.field(t, "selectType")))) {
                JsonObject type = new JsonObject();
                type.addProperty("dicDataCode", Users.field(t, "dicDataCode"));
                type.addProperty("dicDateName", Users.field(t, "dicDateName"));
                answer.add(type);
            }
            return answer;
        };
        on.on("DANGERWORK_TYPE_SELECTOR", types);
        on.on("FIND_DANGERWORK_TYPE_SELECTOR", types);
        // The notice to read before applying for a category.
        Endpoints.Handler explain = call -> {
            for (JsonObject t : store.select("dangerWorkTypes", t -> "dangerType".equals(Users.field(t, "selectType"))
                    && call.text("dangerType").equals(Users.field(t, "dicDataCode")))) {
                JsonObject answer = new JsonObject();
                answer.addProperty("dangerExplain", Users.field(t, "dangerExplain"));
                answer.addProperty("showTime", t.get("showTime").getAsInt());
                return answer;
            }
            throw new Refusal(StartEndpoints.REFUSED, "作业类别不存在");
        };
        on.on("SELECT_EXPLAIN_BY_DANGER_WORK_TYPE", explain);
        on.on("SELECT_EXPLAIN_BY_DANGERWORK_TYPE", explain);
        // Applications of a status, by name and categories.
        on.on("SELECT_DANGER_WORK_LIST", call -> {
            JsonArray categories = call.args().has("dangerTypeList") && call.args().get("dangerTypeList").isJsonArray()
                    ? call.args().getAsJsonArray("dangerTypeList") : null;
            List<JsonObject> rows = store.select("dangerWorks", w -> call.text("processStatus").equals(Users.field(w, "processStatus"))
                    && Users.field(w, "workName").contains(call.text("keyWord"))
                    && (categories == null || categories.toString().contains("\"" + Users.field(w, "dangerType") + "\"")));
            return Store.array(Store.page(rows, call));
        });
        on.on("SELECT_EACH_DANGER_WORK_COUNT_DATAS", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("auditingNum", String.valueOf(store.select("dangerWorks", w -> "1".equals(Users.field(w, "processStatus"))).size()));
            return answer;
        });
    }
}
