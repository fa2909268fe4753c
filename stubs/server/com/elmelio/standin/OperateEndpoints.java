package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The operating state of the project's vehicles: running figures (mileage, fuel) and working
 * figures from "vehOil", alarms from "vehAlarms", for the vehicles of a subsystem
 * ("vehSubsystemMembers"; all when none is named); one vehicle's table of each; the share page of
 * a table; today's attendance of the project's vehicles (online of all), by vehicle group. The
 * vehicle ranking and its use analysis read each vehicle's days ("vehDays", a day given as days
 * before today): the project's vehicle classes, the vehicles' figures summed over the dates asked
 * (of a class), and each day's or month's share of vehicles out (of a class) with the count per class.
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
        Endpoints.Handler duty = call -> {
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
        };
        on.on("GET_CAR_DUTY_TOADY", duty);
        on.on("GET_CAR_DUTY_TODAY", duty);
        on.on("CAR_TYPE", call -> {
            JsonArray classes = new JsonArray();
            for (JsonObject v : vehicles(store, users, call)) {
                JsonObject type = new JsonObject();
                type.addProperty("vehClass", Users.field(v, "vehClassName"));
                type.addProperty("vehCode", Users.field(v, "vehClassName"));
                if (!classes.contains(type)) {
                    classes.add(type);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("vehClassList", classes);
            return answer;
        });
        on.on("CAR_RANK", call -> {
            String[] figures = {"driverMileage", "driverTime", "workMileage", "workTime"};
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : ofClass(vehicles(store, users, call), call)) {
                double[] sums = new double[figures.length];
                for (JsonObject day : days(store, v)) {
                    String date = date(day).toString();
                    if (date.compareTo(call.text("startDate")) >= 0 && date.compareTo(call.text("endDate")) <= 0) {
                        for (int i = 0; i < figures.length; i++) {
                            sums[i] += number(Users.field(day, figures[i]));
                        }
                    }
                }
                JsonObject row = new JsonObject();
                row.addProperty("vbiId", Users.field(v, "vbiId"));
                row.addProperty("license", Users.field(v, "vehLicense"));
                row.addProperty("vehClass", Users.field(v, "vehClassName"));
                for (int i = 0; i < figures.length; i++) {
                    row.addProperty(figures[i], String.format("%.1f", sums[i]));
                }
                rows.add(row);
            }
            rows.sort(Comparator.comparingDouble((JsonObject r) -> number(Users.field(r, "driverMileage"))).reversed());
            JsonObject answer = new JsonObject();
            answer.add("rows", Store.array(Store.page(rows, call)));
            return answer;
        });
        on.on("CAR_USE_ANALYZE", call -> {
            // dateType 3: the last 7 days, 2: the last 30 days, 4: the last 12 months
            boolean months = "4".equals(call.text("dateType"));
            int count = months ? 12 : "2".equals(call.text("dateType")) ? 30 : 7;
            List<JsonObject> vehicles = ofClass(vehicles(store, users, call), call);
            JsonArray dates = new JsonArray();
            JsonArray rates = new JsonArray();
            Map<String, JsonArray> perClass = new LinkedHashMap<>();
            for (JsonObject v : vehicles) {
                perClass.putIfAbsent(Users.field(v, "vehClassName"), new JsonArray());
            }
            for (int i = count - 1; i >= 0; i--) {
                LocalDate day = LocalDate.now().minusDays(i);
                String key = months ? YearMonth.now().minusMonths(i).toString() : day.toString();
                String label = months ? key : day.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日"));
                Map<String, Integer> out = new LinkedHashMap<>();
                int all = 0;
                for (JsonObject v : vehicles) {
                    if (days(store, v).stream().anyMatch(d -> date(d).toString().startsWith(key))) {
                        out.merge(Users.field(v, "vehClassName"), 1, Integer::sum);
                        all++;
                    }
                }
                dates.add(label);
                JsonObject rate = new JsonObject();
                rate.addProperty("workDate", label);
                rate.addProperty("attendanceRate", vehicles.isEmpty() ? "0" : String.valueOf(all * 100 / vehicles.size()));
                rates.add(rate);
                for (Map.Entry<String, JsonArray> type : perClass.entrySet()) {
                    JsonObject total = new JsonObject();
                    total.addProperty("total", out.getOrDefault(type.getKey(), 0));
                    type.getValue().add(total);
                }
            }
            JsonArray work = new JsonArray();
            for (Map.Entry<String, JsonArray> type : perClass.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("vehClass", type.getKey());
                item.add("attendanceList", type.getValue());
                work.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("dateList", dates);
            answer.add("attendanceRateList", rates);
            answer.add("vehClassWorkList", work);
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

    /** The vehicles of the class asked for (vehCode), all when none is. */
    private static List<JsonObject> ofClass(List<JsonObject> vehicles, Call call) {
        vehicles.removeIf(v -> !call.text("vehCode").isEmpty() && !call.text("vehCode").equals(Users.field(v, "vehClassName")));
        return vehicles;
    }

    /** A vehicle's days of "vehDays". */
    private static List<JsonObject> days(Store store, JsonObject vehicle) {
        return store.select("vehDays", d -> Users.field(vehicle, "vbiId").equals(Users.field(d, "vbiId")));
    }

    private static LocalDate date(JsonObject day) {
        return LocalDate.now().minusDays(day.get("daysAgo").getAsInt());
    }

    /** The alarms of a vehicle, of the call's subsystem when it names one. */
    private static List<JsonObject> alarms(Store store, Call call, String vbiId) {
        String subsystem = call.text("subsystemCode");
        return VehicleEndpoints.dated(store, "vehAlarms", a -> vbiId.equals(Users.field(a, "vbiId"))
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
