package com.elmelio.standin;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;

/**
 * Vehicle business to-dos: the project's year checks (table "yearChecks") by vehicle subsystem
 * (systemCode) and plate (keywords); onlyWithRemind keeps those reminded (remindCount 1) or past
 * their expiry, overdueFlag 1 only those past it; the soonest expiry first.
 */
final class CarBusinessEndpoints {
    private CarBusinessEndpoints() {
    }

    static void register(Endpoints on, Store store) {
        on.on("INSPECTION_LIST", call -> {
            String today = LocalDate.now().toString();
            boolean onlyWithRemind = "true".equals(call.text("onlyWithRemind"));
            boolean overdue = "1".equals(call.text("overdueFlag"));
            List<JsonObject> rows = store.select("yearChecks", c -> {
                boolean expired = Users.field(c, "inspectExpireDate").compareTo(today) < 0;
                return Users.field(c, "projectId").equals(call.text("projectId"))
                        && (call.text("systemCode").isEmpty() || call.text("systemCode").equals(Users.field(c, "subsystemCode")))
                        && Users.field(c, "vehLicense").contains(call.text("keywords"))
                        && (!onlyWithRemind || expired || "1".equals(Users.field(c, "remindCount")))
                        && (!overdue || expired);
            });
            rows.sort(Comparator.comparing(c -> Users.field(c, "inspectExpireDate")));
            return Store.array(Store.page(rows, call));
        });
    }
}
