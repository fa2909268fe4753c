package com.elmelio.standin;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * The work circle's job account (table "workRecords", a record dated its days before today): the work photos of the project's group
 * (proGroupId) on a day (searchDate), by work type and name, sorted by time or by distance from the
 * last photo (sortField time/point, sortType asc/desc).
 */
final class CircleEndpoints {
    private CircleEndpoints() {
    }

    static void register(Endpoints on, Store store) {
        on.on("PERSON_WORK_LIST", call -> {
            List<JsonObject> rows = records(store, w -> (call.text("proGroupId").isEmpty() || call.text("proGroupId").equals(Users.field(w, "qualityGroupId")))
                    && Users.field(w, "createTime").startsWith(call.text("searchDate"))
                    && (call.text("workType").isEmpty() || call.text("workType").equals(Users.field(w, "workType")))
                    && Users.field(w, "realName").contains(call.text("keywords")));
            Comparator<JsonObject> order = "point".equals(call.text("sortField"))
                    ? Comparator.comparingDouble(w -> number(Users.field(w, "lastDistance")))
                    : Comparator.comparing(w -> Users.field(w, "createTime"));
            rows.sort("asc".equals(call.text("sortType")) ? order : order.reversed());
            return Store.array(Store.page(rows, call));
        });
    }

    /** The work records that pass the filter, each dated its days before today (daysAgo) at its time. */
    static List<JsonObject> records(Store store, java.util.function.Predicate<JsonObject> filter) {
        for (JsonObject w : store.table("workRecords")) {
            if (w.has("daysAgo")) {
                w.addProperty("createTime", java.time.LocalDate.now().minusDays(w.get("daysAgo").getAsInt()) + " " + Users.field(w, "time"));
            }
        }
        return store.select("workRecords", filter);
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
