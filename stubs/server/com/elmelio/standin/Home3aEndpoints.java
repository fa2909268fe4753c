package com.elmelio.standin;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;

/**
 * Group 3's alarm side lookups and urban events: a fuel alarm's refuel record (C7, table
 * "oilRecords"); the vehicles due for servicing (PROJECT_KEEP_EXCEED_LIST, table "maintainRecords":
 * onlyWithRemind keeps those reminded or past due, overdueFlag 1 only those past due, showFlag 1
 * all of the project's).
 */
final class Home3aEndpoints {
    private Home3aEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("C7", call -> {
            JsonObject record = store.find("oilRecords", "id", call.text("id"));
            if (record == null) {
                throw new Refusal(StartEndpoints.REFUSED, "加油记录不存在");
            }
            return record;
        });
        on.on("PROJECT_KEEP_EXCEED_LIST", call -> {
            String today = LocalDate.now().toString();
            boolean all = "1".equals(call.text("showFlag"));
            boolean onlyWithRemind = "true".equals(call.text("onlyWithRemind")) && !all;
            boolean overdue = "1".equals(call.text("overdueFlag"));
            List<JsonObject> rows = store.select("maintainRecords", r -> {
                boolean past = Users.field(r, "currentMaintainTime").compareTo(today) < 0;
                return Users.field(r, "projectId").equals(call.text("projectId"))
                        && (!onlyWithRemind || past || "1".equals(Users.field(r, "remindFlag"))) && (!overdue || past);
            });
            rows.sort(Comparator.comparing(r -> Users.field(r, "currentMaintainTime")));
            List<JsonObject> answer = new java.util.ArrayList<>();
            for (JsonObject r : rows) {
                JsonObject v = store.find("vehicles", "vbiId", Users.field(r, "vbiId"));
                if (v != null && (Users.field(v, "vehLicense") + Users.field(v, "projectInnerNo")).contains(call.text("keywords"))) {
                    JsonObject row = r.deepCopy();
                    for (String field : new String[]{"vehLicense", "vehClassName", "vtiName", "vehGroupName", "projectInnerNo"}) {
                        row.addProperty(field, Users.field(v, field));
                    }
                    answer.add(row);
                }
            }
            return Store.array(Store.page(answer, call));
        });
    }
}
