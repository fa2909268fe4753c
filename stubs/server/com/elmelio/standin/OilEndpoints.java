package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * Refuelling: a vehicle's refuel records (table "oilRecords"), submitted with amount, cost and
 * mileage; a mileage not above the vehicle's last refuel is answered with code 125 (the app asks
 * and resends with isSkipMileageCheck); history by vehicle and month; the last record's mileage
 * and unit price (a driver's list: the vehicles the caller drives); the vehicles to pick from; the photo kinds a refuel needs.
 */
final class OilEndpoints {
    /** The app's code for a mileage warning it lets the user override. */
    static final int MILEAGE_WARNING = 125;

    private OilEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("ADD_OIL_SUBMIT", call -> {
            JsonObject vehicle = store.find("vehicles", "vbiId", call.text("vbiId"));
            if (vehicle == null) {
                throw new Refusal(StartEndpoints.REFUSED, "请选择车辆");
            }
            if (call.text("oilAddTime").isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, "请选择加油日期");
            }
            if (number(call.text("oilAddVolume")) <= 0 || number(call.text("oilAddCost")) <= 0) {
                throw new Refusal(StartEndpoints.REFUSED, "请填写加油量和加油金额");
            }
            JsonObject last = last(store, call.text("vbiId"));
            boolean skip = "true".equals(call.text("isSkipMileageCheck")) || "1".equals(call.text("isSkipMileageCheck"));
            if (!call.text("mileage").isEmpty() && last != null && !skip
                    && number(call.text("mileage")) <= number(Users.field(last, "mileage"))) {
                throw new Refusal(MILEAGE_WARNING, "当前里程数不大于上次加油里程(" + Users.field(last, "mileage") + "公里)，是否继续提交？");
            }
            JsonObject record = Tables.record(call);
            for (String field : new String[]{"vehLicense", "vehClassName", "vtiName", "projectInnerNo", "projectId"}) {
                record.addProperty(field, Users.field(vehicle, field));
            }
            record.addProperty("operator", Users.field(users.of(call), "nickName"));
            return store.insert("oilRecords", "id", record);
        });
        // History, newest first: by vehicle, by month (searchMonth yyyy-MM) of the refuel date.
        on.on("OIL_HISTORY_LIST", call -> {
            String vbiId = call.text("vbiId");
            String month = call.text("searchMonth");
            // isDriver: only the vehicles the caller drives.
            String driver = "true".equals(call.text("isDriver")) ? Users.field(users.of(call), "accountId") : null;
            List<JsonObject> rows = store.select("oilRecords", r -> (vbiId.isEmpty() || vbiId.equals(Users.field(r, "vbiId")))
                    && (driver == null || drives(store, r, driver))
                    && (month.isEmpty() || Users.field(r, "oilAddTime").startsWith(month))
                    && (call.text("projectId").isEmpty() || call.text("projectId").equals(Users.field(r, "projectId"))));
            rows.sort(Comparator.comparing((JsonObject r) -> Users.field(r, "oilAddTime")).reversed());
            return Store.array(Store.page(rows, call));
        });
        on.on("LAST_VEH_OIL_DETAIL", call -> {
            JsonObject vehicle = store.find("vehicles", "vbiId", call.text("vbiId"));
            if (vehicle == null) {
                throw new Refusal(StartEndpoints.REFUSED, "车辆不存在");
            }
            JsonObject last = last(store, call.text("vbiId"));
            JsonObject detail = new JsonObject();
            detail.addProperty("mileage", last == null ? "" : Users.field(last, "mileage"));
            detail.addProperty("oilAddPerCost", last == null ? "" : Users.field(last, "oilAddPerCost"));
            detail.addProperty("hasOdometer", !"0".equals(Users.field(vehicle, "hasOdometer")));
            JsonArray answer = new JsonArray();
            answer.add(detail);
            return answer;
        });
        // Vehicles to refuel: the project's fleet, by plate (keywordsExtend), with their drivers.
        Endpoints.Handler vehicles = call -> {
            String plate = call.text("keywordsExtend");
            JsonArray answer = new JsonArray();
            for (JsonObject v : Store.page(store.select("vehicles", v -> (call.text("projectId").isEmpty()
                    || call.text("projectId").equals(Users.field(v, "projectId"))) && Users.field(v, "vehLicense").contains(plate)), call)) {
                JsonObject row = v.deepCopy();
                JsonArray drivers = new JsonArray();
                JsonObject driver = store.find("employees", "accountId", Users.field(v, "driverAccountId"));
                if (driver != null) {
                    drivers.add(driver);
                }
                row.add("drivers", drivers);
                answer.add(row);
            }
            return answer;
        };
        on.on("ALL_VEH_LIST", vehicles);
        on.on("DRIVER_VEH_LIST", call -> {
            String account = Users.field(users.of(call), "accountId");
            return Store.array(store.select("vehicles", v -> account.equals(Users.field(v, "driverAccountId"))
                    && Users.field(v, "vehLicense").contains(call.text("keywordsExtend"))));
        });
    }

    private static JsonObject last(Store store, String vbiId) {
        List<JsonObject> rows = store.select("oilRecords", r -> vbiId.equals(Users.field(r, "vbiId")));
        rows.sort(Comparator.comparing((JsonObject r) -> Users.field(r, "oilAddTime")));
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether the record's vehicle is driven by this account. */
    private static boolean drives(Store store, JsonObject record, String account) {
        JsonObject vehicle = store.find("vehicles", "vbiId", Users.field(record, "vbiId"));
        return vehicle != null && account.equals(Users.field(vehicle, "driverAccountId"));
    }
}
