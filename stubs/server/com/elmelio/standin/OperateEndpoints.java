package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The operating state of the project's vehicles: running figures (mileage, fuel) and working
 * figures from "vehOil", alarms from "vehAlarms", for the vehicles of a subsystem
 * ("vehSubsystemMembers"; all when none is named); one vehicle's table of each; the share page of
 * a table; today's attendance of the project's vehicles (online of all), by vehicle group.
 */
final class OperateEndpoints {
    private OperateEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("VEHICLE_OPERATION_STATISTICS_LIST", call -> {
            JsonArray answer = new JsonArray();
            for (JsonObject v : vehicles(store, users, call)) {
                JsonObject row = row(v);
                row.addProperty("mileage", oil(store, v, "driverMileage"));
                row.addProperty("oilwear", oil(store, v, "todayOilwear"));
                answer.add(row);
            }
            return answer;
        });
        on.on("VEHICLE_OPERATION_STATISTICS_COUNT", call -> {
            List<JsonObject> vehicles = vehicles(store, users, call);
            double mileage = 0;
            double oilwear = 0;
            for (JsonObject v : vehicles) {
                mileage += number(oil(store, v, "driverMileage"));
                oilwear += number(oil(store, v, "todayOilwear"));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("vehicleCount", String.valueOf(vehicles.size()));
            answer.addProperty("totalMileage", String.format("%.1f", mileage));
            answer.addProperty("totalOilwear", String.format("%.1f", oilwear));
            return answer;
        });
        on.on("VEHICLE_DUTY_STATISTICS_LIST", call -> {
            if (VehicleEndpoints.period(call) != null) {
                return VehicleEndpoints.dutyList(store, call);
            }
            JsonArray answer = new JsonArray();
            for (JsonObject v : vehicles(store, users, call)) {
                JsonObject row = row(v);
                row.addProperty("workMileage", oil(store, v, "workMileage"));
                row.addProperty("workTime", oil(store, v, "workTime"));
                answer.add(row);
            }
            return answer;
        });
        on.on("VEHICLE_DUTY_STATISTICS_COUNT", call -> {
            List<JsonObject> vehicles = vehicles(store, users, call);
            JsonObject answer = new JsonObject();
            answer.addProperty("vehicleCount", String.valueOf(vehicles.size()));
            answer.addProperty("workingCount", String.valueOf(vehicles.stream()
                    .filter(v -> "1".equals(Users.field(v, "workStatus"))).count()));
            return answer;
        });
        on.on("VEHICLE_ALARM_STATISTICS_LIST", call -> {
            if (VehicleEndpoints.period(call) != null) {
                return VehicleEndpoints.alarmList(store, call);
            }
            JsonArray answer = new JsonArray();
            for (JsonObject v : vehicles(store, users, call)) {
                JsonObject row = row(v);
                row.addProperty("alarmCount", String.valueOf(alarms(store, call, Users.field(v, "vbiId")).size()));
                answer.add(row);
            }
            return answer;
        });
        on.on("VEHICLE_ALARM_STATISTICS_COUNT", call -> {
            List<JsonObject> vehicles = vehicles(store, users, call);
            int count = 0;
            for (JsonObject v : vehicles) {
                count += alarms(store, call, Users.field(v, "vbiId")).size();
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("vehicleCount", String.valueOf(vehicles.size()));
            answer.addProperty("alarmCount", String.valueOf(count));
            return answer;
        });
        on.on("SINGLE_VEHICLE_OPERATION_LIST", call -> table(store, call, new String[]{"行驶里程(km)", "行驶时长(h)", "油耗(L)"},
                new String[]{"driverMileage", "driverTime", "todayOilwear"}));
        on.on("SINGLE_VEHICLE_DUTY_LIST", call -> table(store, call, new String[]{"作业里程(km)", "作业时长(h)", "趟次"},
                new String[]{"workMileage", "workTime", "todayTrips"}));
        on.on("SINGLE_VEHICLE_ALARM_LIST", call -> {
            JsonObject answer = head(store, call);
            answer.add("titles", strings("报警时间", "报警内容"));
            JsonArray rows = new JsonArray();
            for (JsonObject alarm : alarms(store, call, call.text("vbiId"))) {
                String day = Users.field(alarm, "alarmTime").substring(0, 10);
                if ((call.text("startDate").isEmpty() || day.compareTo(call.text("startDate")) >= 0)
                        && (call.text("endDate").isEmpty() || day.compareTo(call.text("endDate")) <= 0)) {
                    rows.add(strings(Users.field(alarm, "alarmTime"), Users.field(alarm, "alarmName")));
                }
            }
            answer.add("rows", rows);
            return answer;
        });
        on.on("GET_CAR_DUTY_TOADY", call -> {
            Map<String, int[]> groups = new LinkedHashMap<>();
            int online = 0;
            List<JsonObject> vehicles = vehicles(store, users, call);
            for (JsonObject v : vehicles) {
                int[] counts = groups.computeIfAbsent(Users.field(v, "vehGroupName"), k -> new int[2]);
                boolean isOnline = "1".equals(Users.field(v, "onlineStatus"));
                counts[0] += isOnline ? 1 : 0;
                counts[1]++;
                online += isOnline ? 1 : 0;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("onLineCount", String.valueOf(online));
            answer.addProperty("allCount", String.valueOf(vehicles.size()));
            answer.addProperty("onLineRate", vehicles.isEmpty() ? "0" : String.valueOf(online * 100 / vehicles.size()));
            JsonArray details = new JsonArray();
            for (Map.Entry<String, int[]> group : groups.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("dataName", group.getKey());
                item.addProperty("onLineCount", String.valueOf(group.getValue()[0]));
                item.addProperty("allCount", String.valueOf(group.getValue()[1]));
                details.add(item);
            }
            answer.add("detailList", details);
            return answer;
        });
        on.on("SHARE_PAGE_URL", call -> {
            if (call.text("urlType").isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, "缺少分享类型");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("htmlUrl", "http://server.example:8681/share/" + call.text("urlType")
                    + "?vbiId=" + call.text("vbiId") + "&startDate=" + call.text("startDate") + "&endDate=" + call.text("endDate"));
            return answer;
        });
    }

    /** The project's vehicles (the caller's project, else the call's), of the subsystem named. */
    private static List<JsonObject> vehicles(Store store, Users users, Call call) throws Refusal {
        String project = call.text("projectId");
        String subsystem = call.text("subsystemCode");
        users.of(call);
        return store.select("vehicles", v -> (project.isEmpty() || project.equals(Users.field(v, "projectId")))
                && (subsystem.isEmpty() || !store.select("vehSubsystemMembers", m -> subsystem.equals(Users.field(m, "subsystemCode"))
                && Users.field(v, "vbiId").equals(Users.field(m, "vbiId"))).isEmpty()));
    }

    /** The alarms of a vehicle, of the call's subsystem when it names one. */
    private static List<JsonObject> alarms(Store store, Call call, String vbiId) {
        String subsystem = call.text("subsystemCode");
        return store.select("vehAlarms", a -> vbiId.equals(Users.field(a, "vbiId"))
                && (subsystem.isEmpty() || subsystem.equals(Users.field(a, "subsystemCode"))));
    }

    private static JsonObject row(JsonObject vehicle) {
        JsonObject row = new JsonObject();
        row.addProperty("vbiId", Users.field(vehicle, "vbiId"));
        row.addProperty("vbiLicense", Users.field(vehicle, "vehLicense"));
        return row;
    }

    /** A figure of the vehicle's monitoring row, "0" without one. */
    private static String oil(Store store, JsonObject vehicle, String field) {
        JsonObject oil = store.find("vehOil", "vbiId", Users.field(vehicle, "vbiId"));
        return oil == null || Users.field(oil, field).isEmpty() ? "0" : Users.field(oil, field);
    }

    private static JsonObject head(Store store, Call call) throws Refusal {
        JsonObject vehicle = store.find("vehicles", "vbiId", call.text("vbiId"));
        if (vehicle == null) {
            throw new Refusal(StartEndpoints.REFUSED, "车辆不存在");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("vbiLicense", Users.field(vehicle, "vehLicense"));
        answer.addProperty("vtiName", Users.field(vehicle, "vtiName"));
        return answer;
    }

    /** One vehicle's table: the titles, and one row of its monitoring figures. */
    private static JsonObject table(Store store, Call call, String[] titles, String[] fields) throws Refusal {
        JsonObject answer = head(store, call);
        answer.add("titles", strings(titles));
        JsonArray rows = new JsonArray();
        JsonObject vehicle = store.find("vehicles", "vbiId", call.text("vbiId"));
        List<String> cells = new ArrayList<>();
        for (String field : fields) {
            cells.add(oil(store, vehicle, field));
        }
        rows.add(strings(cells.toArray(new String[0])));
        answer.add("rows", rows);
        return answer;
    }

    private static JsonArray strings(String... values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
