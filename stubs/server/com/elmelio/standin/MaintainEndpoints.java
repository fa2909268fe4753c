package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Maintenance work orders of the caller's project (table "maintainOrders": id, maintainOrderNum,
 * approvalStatus (the order's task status), projectId, vehicileLisence, vehcileBean, maintainType,
 * totalFee, enterTime, manufactorName ...): the orders of a task status (all when none is named),
 * searched by plate or order number, paged; and the count of orders in each status.
 */
final class MaintainEndpoints {
    private MaintainEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("/maintain/app/maintainLog/maintainLogList", call -> {
            users.of(call);
            String status = call.text("taskStatus");
            String key = call.text("keyWord");
            List<JsonObject> rows = store.select("maintainOrders", o -> inProject(o, call)
                    && (status.isEmpty() || status.equals(Users.field(o, "approvalStatus")))
                    && (key.isEmpty() || Users.field(o, "vehicileLisence").contains(key) || Users.field(o, "maintainOrderNum").contains(key)));
            JsonObject answer = new JsonObject();
            answer.addProperty("total", rows.size());
            answer.add("rows", Store.array(Store.page(rows, call)));
            return answer;
        });
        on.on("/maintain/app/maintainLog/maintainLogCountList", call -> {
            users.of(call);
            Map<String, Integer> counts = new TreeMap<>();
            for (JsonObject o : store.select("maintainOrders", o -> inProject(o, call))) {
                counts.merge(Users.field(o, "approvalStatus"), 1, Integer::sum);
            }
            JsonArray answer = new JsonArray();
            for (Map.Entry<String, Integer> count : counts.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("taskStatus", count.getKey());
                row.addProperty("count", String.valueOf(count.getValue()));
                answer.add(row);
            }
            return answer;
        });
    }

    private static boolean inProject(JsonObject order, Call call) {
        return call.text("projectId").isEmpty() || call.text("projectId").equals(Users.field(order, "projectId"));
    }
}
