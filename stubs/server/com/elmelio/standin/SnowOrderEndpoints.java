package com.elmelio.standin;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * Snow work orders: the project's orders (table "snowEvents") by state (eventState: 1 to handle,
 * 3 handled, 4 or 99 started by the caller),
 * exception (exceptionFlag), bound vehicle (vehId) and number or plate (keyWord), newest first,
 * paged; the exception kinds to filter by (table "snowExceptions"); the count still to handle.
 */
final class SnowOrderEndpoints {
    private SnowOrderEndpoints() {
    }

    static void register(Endpoints on, Store store) {
        on.on("SNOW_WORK_EVENT_LIST", call -> {
            String caller = Users.field(on.users().of(call), "accountId");
            List<JsonObject> rows = store.select("snowEvents", e -> matches(e, call)
                    && (call.text("eventState").isEmpty() || call.text("eventState").equals(Users.field(e, "eventState"))
                        || mine(call) && caller.equals(Users.field(e, "createAccountId")))
                    && (call.text("exception").isEmpty() || call.text("exception").equals(Users.field(e, "exceptionFlag")))
                    && (Users.field(e, "eventNo") + Users.field(e, "license")).contains(call.text("keyWord")));
            rows.sort(Comparator.comparing((JsonObject e) -> Users.field(e, "createTime")).reversed());
            return Store.array(Store.page(rows, call));
        });
        on.on("SNOW_WORK_EVENT_SELECT", call -> Store.array(store.select("snowExceptions", e -> true)));
        on.on("SNOW_WORK_UNHANDLE_COUNT", call -> {
            JsonObject count = new JsonObject();
            count.addProperty("count", String.valueOf(store.select("snowEvents", e -> matches(e, call) && "1".equals(Users.field(e, "eventState"))).size()));
            return count;
        });
    }

    /** The tab of the orders the caller started (4, or 99 for a driver). */
    private static boolean mine(Call call) {
        return "4".equals(call.text("eventState")) || "99".equals(call.text("eventState"));
    }

    private static boolean matches(JsonObject event, Call call) {
        return call.text("projectId").equals(Users.field(event, "projectId"))
                && (call.text("vehId").isEmpty() || call.text("vehId").equals(Users.field(event, "vehId")));
    }
}
