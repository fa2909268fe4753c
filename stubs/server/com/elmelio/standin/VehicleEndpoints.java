/*
 * Serves vehicle, binding, attention, default-project and data-analysis requests from in-memory
 * JSON tables. register ties each request name to a handler that filters the Store's rows by the
 * call's project, account, license or subsystem, pages some of the lists, and answers with JSON
 * objects or arrays. Binding, default-vehicle, attention and default-project changes run while
 * holding the store's lock. Chart periods are counted back from today. Before any duty or alarm
 * filter reads the rows, dated() rewrites each seed row that carries daysAgo into a concrete
 * workDate or alarmTime.
 */
package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Endpoints of vehicles and projects on the home tab: the fleet (table "vehicles": vehId, vbiId,
 * vehLicense, projectId, driverAccountId ...), the driver's vehicles, the vehicle a user is bound
 * to, the default vehicle, and setting or clearing the user's default project; the data analysis
 * charts and lists of the project's vehicles (work days in "vehDuties", alarms in "vehAlarms").
 */
final class VehicleEndpoints {
    private VehicleEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("VEH_LIST", call -> {
            String keyword = call.first("keyWord", "keywords", "vehLicense", "license");
            return Store.array(Store.page(store.select("vehicles", v -> inProject(v, call)
                    && (keyword == null || Users.field(v, "vehLicense").contains(keyword))), call));
        });
        on.on("GET_DRIVER_VEH_LIST", call -> {
            String account = Users.field(users.of(call), "accountId");
            return Store.array(store.select("vehicles", v -> account.equals(Users.field(v, "driverAccountId"))));
        });
        on.on("GET_USER_BIND_VEH", call -> {
            JsonObject user = users.of(call);
            JsonObject vehicle = store.find("vehicles", "vehId", Users.field(user, "bindVehId"));
            return vehicle == null ? com.google.gson.JsonNull.INSTANCE : bound(vehicle);
        });
        on.on("ADD_USER_BIND_VEH", call -> {
            JsonObject user = users.of(call);
            JsonObject vehicle = store.find("vehicles", "vehId", call.text("vehId"));
            if (vehicle == null) {
                throw new Refusal(StartEndpoints.REFUSED, "车辆不存在");
            }
            synchronized (store) {
                user.addProperty("bindVehId", Users.field(vehicle, "vehId"));
                JsonObject history = new JsonObject();
                history.addProperty("accountId", Users.field(user, "accountId"));
                history.addProperty("vehId", Users.field(vehicle, "vehId"));
                history.addProperty("bindTime", StartEndpoints.now());
                store.table("vehBindHistory").removeIf(h -> Users.field(h, "accountId").equals(Users.field(user, "accountId"))
                        && Users.field(h, "vehId").equals(Users.field(vehicle, "vehId")));
                store.table("vehBindHistory").add(0, history);
            }
            return bound(vehicle);
        });
        on.on("ADD_EMP_DEFAULT_VEH", call -> {
            JsonObject user = users.of(call);
            JsonObject vehicle = store.find("vehicles", "vbiId", call.text("vbiId"));
            if (vehicle == null) {
                throw new Refusal(StartEndpoints.REFUSED, "车辆不存在");
            }
            synchronized (store) {
                user.addProperty("defaultVbiId", Users.field(vehicle, "vbiId"));
            }
            return new JsonObject();
        });
        // Vehicles the user may bind (the project's fleet, by license), and the ones bound before.
        on.on("USER_BIND_VEH_LIST", call -> {
            String license = call.text("license");
            JsonArray answer = new JsonArray();
            for (JsonObject v : Store.page(store.select("vehicles", v -> inProject(v, call)
                    && Users.field(v, "vehLicense").contains(license)), call)) {
                answer.add(bound(v));
            }
            return answer;
        });
        on.on("HISTORY_BIND_VEH_LIST", call -> {
            String account = Users.field(users.of(call), "accountId");
            JsonArray answer = new JsonArray();
            for (JsonObject h : store.select("vehBindHistory", h -> account.equals(Users.field(h, "accountId")))) {
                JsonObject v = store.find("vehicles", "vehId", Users.field(h, "vehId"));
                if (v != null) {
                    answer.add(bound(v));
                }
            }
            return answer;
        });
        on.on("SEARCH_CAR", call -> {
            String license = call.text("license");
            JsonArray answer = new JsonArray();
            // by plate or by the project's own number (the live map's car card sends the number)
            for (JsonObject v : store.select("vehicles", v -> Users.field(v, "vehLicense").contains(license)
                    || Users.field(v, "projectInnerNo").contains(license))) {
                JsonObject car = new JsonObject();
                for (String f : new String[]{"vbiId", "vtiName", "vehClassName", "projectInnerNo", "vcpShiftLat", "vcpShiftLon"}) {
                    car.addProperty(f, Users.field(v, f));
                }
                car.addProperty("license", Users.field(v, "vehLicense"));
                answer.add(car);
            }
            return answer;
        });
        // A scanned terminal's vehicle in the device cloud (table "yunVehicles", by productSerialNo).
        on.on("YUN_VEH_INFO", call -> {
            JsonObject found = store.find("yunVehicles", "productSerialNo", call.text("productSerialNo"));
            if (found == null) {
                throw new Refusal(StartEndpoints.REFUSED, "未查到该设备的车辆信息");
            }
            return found;
        });
        // Attention: the vehicles a user follows (table "attentions"); isCancel true stops following.
        on.on("ADD_ATTENTION", call -> {
            String account = Users.field(users.of(call), "accountId");
            String vbiId = call.first("vbiId", "contentId");
            if (vbiId == null || store.find("vehicles", "vbiId", vbiId) == null) {
                throw new Refusal(StartEndpoints.REFUSED, "车辆不存在");
            }
            synchronized (store) {
                store.table("attentions").removeIf(a -> account.equals(Users.field(a, "accountId"))
                        && vbiId.equals(Users.field(a, "vbiId")));
                if (!"true".equals(call.text("isCancel")) && !"1".equals(call.text("isCancel"))) {
                    JsonObject attention = new JsonObject();
                    attention.addProperty("accountId", account);
                    attention.addProperty("vbiId", vbiId);
                    store.table("attentions").add(attention);
                }
            }
            return new JsonObject();
        });
        on.on("ATTENTION_LIST", call -> {
            String account = Users.field(users.of(call), "accountId");
            List<JsonObject> attended = new ArrayList<>();
            for (JsonObject a : store.select("attentions", a -> account.equals(Users.field(a, "accountId")))) {
                JsonObject v = store.find("vehicles", "vbiId", Users.field(a, "vbiId"));
                if (v != null && Users.field(v, "vehLicense").contains(call.text("keywords"))) {
                    attended.add(v);
                }
            }
            return Store.array(Store.page(attended, call));
        });
        on.on("SINGLE_OIL_CONSUME", call -> {
            JsonObject v = store.find("vehicles", "vbiId", call.text("vbiId"));
            if (v == null) {
                throw new Refusal(StartEndpoints.REFUSED, "车辆不存在");
            }
            String account = Users.field(users.of(call), "accountId");
            JsonObject oil = store.find("vehOil", "vbiId", call.text("vbiId"));
            JsonObject answer = oil == null ? new JsonObject() : oil.deepCopy();
            answer.addProperty("vbiId", Users.field(v, "vbiId"));
            answer.addProperty("vbiLicense", Users.field(v, "vehLicense"));
            answer.addProperty("vtiVehTypeName", Users.field(v, "vtiName"));
            answer.addProperty("isUserAttended", store.select("attentions", a -> account.equals(Users.field(a, "accountId"))
                    && Users.field(v, "vbiId").equals(Users.field(a, "vbiId"))).isEmpty() ? "0" : "1");
            return answer;
        });
        // operation 1 makes defaultProjectId the user's default project, 0 clears it.
        on.on("SET_OR_CANCEL_DEFAULT_PROJECT", call -> {
            JsonObject user = users.of(call);
            String projectId = call.text("defaultProjectId");
            boolean set = !"0".equals(call.text("operation"));
            JsonArray projects = user.getAsJsonArray("projectList");
            boolean found = false;
            synchronized (store) {
                for (JsonElement p : projects) {
                    found |= projectId.equals(Users.field(p.getAsJsonObject(), "projectId"));
                }
                if (!found) {
                    throw new Refusal(StartEndpoints.REFUSED, "不是本人所在项目");
                }
                for (JsonElement p : projects) {
                    JsonObject project = p.getAsJsonObject();
                    boolean isIt = projectId.equals(Users.field(project, "projectId"));
                    project.addProperty("defaultProject", set ? isIt : !isIt && project.get("defaultProject").getAsBoolean());
                }
            }
            return new JsonObject();
        });
        // Data analysis: per period (dateType 3 day, 4 week, 2 month; the last timeRange of them),
        // the project's vehicles (of the subsystem systemCode) that worked (table "vehDuties":
        // vbiId, workDate, workMileage, workTime) and their alarms (table "vehAlarms").
        Endpoints.Handler attendRate = call -> {
            JsonObject answer = new JsonObject();
            JsonArray days = new JsonArray();
            JsonArray labels = new JsonArray();
            List<JsonObject> vehicles = analysed(store, call);
            for (String[] period : periods(call)) {
                int attended = 0;
                for (JsonObject v : vehicles) {
                    attended += duties(store, Users.field(v, "vbiId"), period[1], period[2]).isEmpty() ? 0 : 1;
                }
                JsonObject day = span(period);
                day.addProperty("attendance", String.valueOf(attended));
                day.addProperty("unAttendance", String.valueOf(vehicles.size() - attended));
                day.addProperty("attendRate", vehicles.isEmpty() ? "0" : String.valueOf(attended * 100 / vehicles.size()));
                days.add(day);
                labels.add(period[3]);
            }
            answer.add("dayStatList", days);
            answer.add("dateList", labels);
            return answer;
        };
        on.on("VEHICLE_ATT_RATE", attendRate);
        on.on("ATTEND_RATE", attendRate);
        on.on("DUTY_STATISTICS_LIST", call -> dutyList(store, call));
        // The device detail's alarm record: the vehicle's first alarm, dated.
        on.on("VEH_ALARM", call -> dated(store, "vehAlarms", a -> call.text("vbiId").equals(Users.field(a, "vbiId")))
                .stream().findFirst().<JsonElement>map(a -> a).orElse(com.google.gson.JsonNull.INSTANCE));
        on.on("VEHICLE_ALARM_STAT", call -> {
            JsonObject answer = new JsonObject();
            JsonArray days = new JsonArray();
            JsonArray labels = new JsonArray();
            List<JsonObject> vehicles = analysed(store, call);
            for (String[] period : periods(call)) {
                int count = 0;
                for (JsonObject v : vehicles) {
                    count += alarms(store, Users.field(v, "vbiId"), call.text("systemCode"), period[1], period[2]).size();
                }
                JsonObject day = span(period);
                day.addProperty("count", String.valueOf(count));
                days.add(day);
                labels.add(period[3]);
            }
            answer.add("dayAlarmList", days);
            answer.add("dateList", labels);
            return answer;
        });
    }

    /** Whether a vehicle belongs to the call's project (any, when it names none). */
    private static boolean inProject(JsonObject vehicle, Call call) {
        return call.text("projectId").isEmpty() || call.text("projectId").equals(Users.field(vehicle, "projectId"));
    }

    /** GetUserBindVehBean of a vehicle. */
    private static JsonObject bound(JsonObject vehicle) {
        JsonObject answer = new JsonObject();
        answer.addProperty("vehId", Users.field(vehicle, "vehId"));
        answer.addProperty("license", Users.field(vehicle, "vehLicense"));
        return answer;
    }

    /** The vehicles a data analysis counts: the call's project's, of the subsystem systemCode or subsystemCode. */
    static List<JsonObject> analysed(Store store, Call call) {
        String subsystem = call.text("systemCode").isEmpty() ? call.text("subsystemCode") : call.text("systemCode");
        return store.select("vehicles", v -> inProject(v, call) && (subsystem.isEmpty()
                || !store.select("vehSubsystemMembers", m -> subsystem.equals(Users.field(m, "subsystemCode"))
                && Users.field(v, "vbiId").equals(Users.field(m, "vbiId"))).isEmpty()));
    }

    /** The analysed vehicles that worked (isDuty true) or not in the call's period, with their work summed. */
    static JsonArray dutyList(Store store, Call call) {
        String[] period = period(call);
        JsonArray answer = new JsonArray();
        for (JsonObject v : analysed(store, call)) {
            List<JsonObject> duties = period == null ? List.of() : duties(store, Users.field(v, "vbiId"), period[0], period[1]);
            if (!call.text("isDuty").isEmpty() && duties.isEmpty() == "true".equals(call.text("isDuty"))) {
                continue;
            }
            double mileage = 0;
            double time = 0;
            for (JsonObject d : duties) {
                mileage += Double.parseDouble(Users.field(d, "workMileage"));
                time += Double.parseDouble(Users.field(d, "workTime"));
            }
            JsonObject row = new JsonObject();
            row.addProperty("vbiId", Users.field(v, "vbiId"));
            row.addProperty("vbiLicense", Users.field(v, "vehLicense"));
            row.addProperty("workMileage", String.format(Locale.ROOT, "%.1f", mileage));
            row.addProperty("workTime", String.format(Locale.ROOT, "%.1f", time));
            answer.add(row);
        }
        return answer;
    }

    /** The analysed vehicles with their alarm counts in the call's period (only those with alarms when hasAlarm). */
    static JsonArray alarmList(Store store, Call call) {
        String[] period = period(call);
        JsonArray answer = new JsonArray();
        for (JsonObject v : analysed(store, call)) {
            int count = alarms(store, Users.field(v, "vbiId"), call.text("subsystemCode"), period[0], period[1]).size();
            if (count > 0 || !"true".equals(call.text("hasAlarm"))) {
                JsonObject row = new JsonObject();
                row.addProperty("vbiId", Users.field(v, "vbiId"));
                row.addProperty("vbiLicense", Users.field(v, "vehLicense"));
                row.addProperty("alarmCount", String.valueOf(count));
                answer.add(row);
            }
        }
        return answer;
    }

    /** The periods of a chart, oldest first: {searchDate, from, to, label}. */
    private static List<String[]> periods(Call call) {
        String type = call.text("dateType");
        int range = Math.max(1, call.integer("timeRange", 7));
        LocalDate today = LocalDate.now();
        List<String[]> periods = new ArrayList<>();
        for (int i = range - 1; i >= 0; i--) {
            if ("4".equals(type)) {
                LocalDate monday = today.minusWeeks(i).with(DayOfWeek.MONDAY);
                String from = monday.toString();
                String to = monday.plusDays(6).toString();
                periods.add(new String[]{from, from, to, from.substring(5) + "~" + to.substring(5)});
            } else if ("2".equals(type)) {
                LocalDate month = today.minusMonths(i).withDayOfMonth(1);
                periods.add(new String[]{month.toString().substring(0, 7), month.toString(),
                        month.plusMonths(1).minusDays(1).toString(), month.toString().substring(0, 7)});
            } else {
                String day = today.minusDays(i).toString();
                periods.add(new String[]{day, day, day, day.substring(5)});
            }
        }
        return periods;
    }

    private static JsonObject span(String[] period) {
        JsonObject day = new JsonObject();
        day.addProperty("searchDate", period[0]);
        day.addProperty("startDate", period[1]);
        day.addProperty("endDate", period[2]);
        return day;
    }

    /** The period a list call names (startDate/endDate, or a searchDate day or yyyy-MM month): {from, to}, or null. */
    static String[] period(Call call) {
        if (!call.text("startDate").isEmpty() && !call.text("endDate").isEmpty()) {
            return new String[]{call.text("startDate"), call.text("endDate")};
        }
        String day = call.text("searchDate");
        if (day.isEmpty()) {
            return null;
        }
        return day.length() == 7 ? new String[]{day + "-01", day + "-31"} : new String[]{day, day};
    }

    /**
     * The rows of "vehDuties" or "vehAlarms" that pass the filter, a seed row dated its days before
     * today (daysAgo): a work day's workDate, an alarm's alarmTime at its time.
     */
    static List<JsonObject> dated(Store store, String table, java.util.function.Predicate<JsonObject> filter) {
        for (JsonObject row : store.table(table)) {
            if (row.has("daysAgo")) {
                String day = LocalDate.now().minusDays(row.get("daysAgo").getAsInt()).toString();
                row.addProperty(row.has("time") ? "alarmTime" : "workDate", row.has("time") ? day + " " + Users.field(row, "time") : day);
            }
        }
        return store.select(table, filter);
    }

    /** A vehicle's working days from one day to another (both yyyy-MM-dd, inclusive). */
    static List<JsonObject> duties(Store store, String vbiId, String from, String to) {
        return dated(store, "vehDuties", d -> vbiId.equals(Users.field(d, "vbiId"))
                && within(Users.field(d, "workDate"), from, to));
    }

    /** A vehicle's alarms (of a subsystem, when named) from one day to another. */
    static List<JsonObject> alarms(Store store, String vbiId, String subsystem, String from, String to) {
        return dated(store, "vehAlarms", a -> vbiId.equals(Users.field(a, "vbiId"))
                && (subsystem.isEmpty() || subsystem.equals(Users.field(a, "subsystemCode")))
                && within(Users.field(a, "alarmTime"), from, to));
    }

    private static boolean within(String time, String from, String to) {
        String day = time.length() < 10 ? time : time.substring(0, 10);
        return day.compareTo(from) >= 0 && day.compareTo(to) <= 0;
    }
}
