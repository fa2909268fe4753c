package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * Refuelling: a vehicle's refuel records (table "oilRecords"), submitted with amount, cost and
 * mileage; a mileage not above the vehicle's last refuel is answered with code 125 (the app asks
 * and resends with isSkipMileageCheck); history by vehicle and month; the last record's mileage
 * and unit price (a driver's list: the vehicles the caller drives); the vehicles to pick from; the photo kinds a refuel needs;
 * a month's refuelling by vehicle with its totals; the project's filling stations (facilities of type 7).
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
                    && (!call.args().has("oilStationList") || call.args().get("oilStationList").toString().contains("\"" + Users.field(r, "oilStation") + "\""))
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
        // A month's refuelling by vehicle (searchMonth, or searchMonth..searchEndMonth), by plate or
        // inner number (keywords): each vehicle's count, cost, discounted cost, volume and its fuel
        // per hundred kilometres from the mileage it covered; the totals of the vehicles listed.
        Endpoints.Handler bill = call -> {
            String from = call.text("searchMonth");
            String to = call.text("searchEndMonth").isEmpty() ? from : call.text("searchEndMonth");
            String keywords = call.text("keywords");
            JsonArray vehOilList = new JsonArray();
            double cost = 0;
            double discount = 0;
            double volume = 0;
            for (JsonObject v : store.select("vehicles", v -> call.text("projectId").equals(Users.field(v, "projectId"))
                    && (Users.field(v, "vehLicense").contains(keywords) || Users.field(v, "projectInnerNo").contains(keywords)))) {
                List<JsonObject> rows = store.select("oilRecords", r -> Users.field(v, "vbiId").equals(Users.field(r, "vbiId"))
                        && month(r).compareTo(from) >= 0 && month(r).compareTo(to) <= 0);
                JsonObject row = new JsonObject();
                for (String field : new String[]{"vbiId", "vehLicense", "projectInnerNo", "vehClassName", "vtiName"}) {
                    row.addProperty(field, Users.field(v, field));
                }
                double vCost = 0;
                double vDiscount = 0;
                double vVolume = 0;
                for (JsonObject r : rows) {
                    vCost += number(Users.field(r, "oilAddCost"));
                    vDiscount += number(Users.field(r, "oilCostDiscount"));
                    vVolume += number(Users.field(r, "oilAddVolume"));
                }
                row.addProperty("oilAddCount", String.valueOf(rows.size()));
                row.addProperty("totalOilAddCost", money(vCost));
                row.addProperty("totalOilCostDiscount", money(vDiscount));
                row.addProperty("totalOilAddVolume", money(vVolume));
                row.addProperty("indicatorOil", indicator(store, Users.field(v, "vbiId"), rows));
                vehOilList.add(row);
                cost += vCost;
                discount += vDiscount;
                volume += vVolume;
            }
            List<JsonObject> sorted = new java.util.ArrayList<>();
            vehOilList.forEach(e -> sorted.add(e.getAsJsonObject()));
            if (!call.text("sortType").isEmpty()) {
                sorted.sort(Comparator.comparingDouble((JsonObject r) -> number(Users.field(r, "totalOilAddVolume"))).reversed());
            }
            JsonObject fee = new JsonObject();
            fee.addProperty("totalOilAddCost", money(cost));
            fee.addProperty("totalOilCostDiscount", money(discount));
            fee.addProperty("totalOilAddVolume", money(volume));
            JsonObject answer = new JsonObject();
            answer.add("vehOilList", Store.array(Store.page(sorted, call)));
            answer.add("oilFeeObj", fee);
            return answer;
        };
        on.on("VEH_OIL_STATISTICS_BILL", bill);
        on.on("OIL_STATISTICS_BILL", bill);
        // The project's facilities of a type (7: filling stations), for the refuel forms and filters.
        Endpoints.Handler facilities = call -> Store.array(store.select("facilities", f -> call.text("projectId").equals(Users.field(f, "projectId"))
                && (call.text("type").isEmpty() || call.text("type").equals(Users.field(f, "facilityType")))));
        on.on("QUERY_FACILITY", facilities);
        on.on("QUERY_FACILITY_LIST", facilities);
        on.on("ALL_VEH_LIST", vehicles);
        // the same fleet for the repair application's vehicle picker
        on.on("DRIVER_VEH_URL", vehicles);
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

    private static String month(JsonObject record) {
        String time = Users.field(record, "oilAddTime");
        return time.length() < 7 ? time : time.substring(0, 7);
    }

    private static String money(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", value);
    }

    /** Litres per hundred kilometres over the records listed, from the mileage of the refuel before the first; "" when unknown. */
    private static String indicator(Store store, String vbiId, List<JsonObject> rows) {
        if (rows.isEmpty()) {
            return "";
        }
        rows.sort(Comparator.comparing((JsonObject r) -> Users.field(r, "oilAddTime")));
        String first = Users.field(rows.get(0), "oilAddTime");
        List<JsonObject> before = store.select("oilRecords", r -> vbiId.equals(Users.field(r, "vbiId")) && Users.field(r, "oilAddTime").compareTo(first) < 0);
        before.sort(Comparator.comparing((JsonObject r) -> Users.field(r, "oilAddTime")));
        if (before.isEmpty()) {
            return "";
        }
        double km = number(Users.field(rows.get(rows.size() - 1), "mileage")) - number(Users.field(before.get(before.size() - 1), "mileage"));
        double litres = 0;
        for (JsonObject r : rows) {
            litres += number(Users.field(r, "oilAddVolume"));
        }
        return km <= 0 ? "" : String.format(java.util.Locale.ROOT, "%.1f", litres * 100 / km);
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
