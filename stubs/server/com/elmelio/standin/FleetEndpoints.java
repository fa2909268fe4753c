package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Endpoints of the contacts module's vehicle and track screens: a vehicle's equipment detail and
 * its edit (table "vehicles"), new vehicles applied for and the teams to put them in, the
 * vehicles' alarms (table "alarms": alarmId, alarmTypeId, vbiId, alarmBeginTime as
 * "yyyy-MM-dd HH:mm:ss" ...) listed, detailed, read and handled, a person's positions over a time
 * range (table "empTracks": employeeId, gpsTime, lat, lng), a vehicle's track (table "vehTracks")
 * with its stops and task layers, and its working state and daily report.
 */
final class FleetEndpoints {
    private FleetEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("VEH_EQUIPMENT", call -> {
            JsonObject v = vehicle(store, call.text("vbiId"));
            String account = Users.field(users.of(call), "accountId");
            JsonObject answer = new JsonObject();
            answer.addProperty("vbiId", Users.field(v, "vbiId"));
            answer.addProperty("license", Users.field(v, "vehLicense"));
            answer.addProperty("manufacturingNo", Users.field(v, "projectInnerNo"));
            answer.addProperty("productSerialNo", Users.field(v, "productSerialNo"));
            answer.addProperty("vehTypeName", Users.field(v, "vtiName"));
            answer.addProperty("vehClass", Users.field(v, "vehClassName"));
            answer.addProperty("vehGroupName", Users.field(v, "vehGroupName"));
            answer.addProperty("address", Users.field(v, "address"));
            answer.addProperty("shiftLat", Users.field(v, "vcpShiftLat"));
            answer.addProperty("shiftLon", Users.field(v, "vcpShiftLon"));
            answer.addProperty("enableStatus", Users.field(v, "enableStatus"));
            answer.addProperty("workStatus", Users.field(v, "workStatus"));
            // The app reads vehStatus "0" as online.
            answer.addProperty("vehStatus", "1".equals(Users.field(v, "onlineStatus")) ? "0" : "1");
            answer.addProperty("isUserAttended", store.select("attentions", a -> account.equals(Users.field(a, "accountId"))
                    && Users.field(v, "vbiId").equals(Users.field(a, "vbiId"))).isEmpty() ? "0" : "1");
            answer.add("drivers", drivers(store, v));
            return answer;
        });
        // The car manager's edit: plate, team (by id, named as the project's other cars of it) and
        // the drivers' employee ids, comma separated.
        on.on("VEH_EDIT", call -> {
            JsonObject v = vehicle(store, call.text("vbiId"));
            synchronized (store) {
                v.addProperty("vehLicense", call.text("vehLicense"));
                v.addProperty("license", call.text("vehLicense"));
                String group = call.text("vehGroupId");
                if (!group.isEmpty()) {
                    JsonObject same = store.find("vehicles", "vehGroupId", group);
                    if (same == null) {
                        throw new Refusal(StartEndpoints.REFUSED, "车队不存在");
                    }
                    v.addProperty("vehGroupId", group);
                    v.addProperty("vehGroupName", Users.field(same, "vehGroupName"));
                }
                if (call.str("driverEmployeeId") != null) {
                    v.addProperty("driverEmployeeIds", call.text("driverEmployeeId"));
                }
            }
            return new JsonObject();
        });
        // A vehicle's track over a time range (table "vehTracks": vbiId, daysAgo and time, lat, lng, address, working):
        // its points, where it stood still for at least stopRangeStart minutes, the distance.
        on.on("CAR_TRACK_TO", call -> {
            List<JsonObject> points = track(store, call.text("vbiId"), call.text("startTime").isEmpty() ? Long.MIN_VALUE
                    : Long.parseLong(call.text("startTime")), call.text("endTime").isEmpty() ? Long.MAX_VALUE : Long.parseLong(call.text("endTime")));
            long stopMillis = call.integer("stopRangeStart", 5) * 60000L;
            JsonArray driving = new JsonArray();
            JsonArray stops = new JsonArray();
            for (int i = 0; i < points.size(); i++) {
                JsonObject p = points.get(i);
                driving.add(p);
                if (i > 0) {
                    JsonObject before = points.get(i - 1);
                    long gap = millis(Users.field(p, "gpsTime"), 0) - millis(Users.field(before, "gpsTime"), 0);
                    boolean still = before.get("lat").getAsDouble() == p.get("lat").getAsDouble()
                            && before.get("lng").getAsDouble() == p.get("lng").getAsDouble();
                    if (still && gap >= stopMillis) {
                        JsonObject stop = before.deepCopy();
                        stop.addProperty("startTime", Users.field(before, "gpsTime"));
                        stop.addProperty("endTime", Users.field(p, "gpsTime"));
                        stop.addProperty("diffTimes", String.valueOf(gap / 60000));
                        stops.add(stop);
                    }
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("drivingMarkers", driving);
            answer.add("stopTimeList", stops);
            answer.add("workingMarkers", new JsonArray());
            answer.add("facs", new JsonArray());
            answer.addProperty("todayDrivingMileage", String.format(java.util.Locale.ROOT, "%.1f", kilometres(points)));
            answer.addProperty("todayDrivingTimes", String.format(java.util.Locale.ROOT, "%.1f", hours(points)));
            return answer;
        });
        // A vehicle's positions over a time range, page by page (current, rowCount): the abnormal
        // record's track asks for the next page while a page comes full.
        on.on("TRACK_CAR_INFOS", call -> Store.array(Store.page(track(store, call.text("vbiId"),
                call.text("startTime").isEmpty() ? Long.MIN_VALUE : Long.parseLong(call.text("startTime")),
                call.text("endTime").isEmpty() ? Long.MAX_VALUE : Long.parseLong(call.text("endTime"))), call)));
        // The track's task layers of a vehicle (the task gateway's param: VehBean vehId): its planned
        // line, its work routes (table "vehWorkRoutes", vehIds), the facilities of its task
        // (table "taskFacRecords") and where its crew authenticated (table "vehAuthPoints", dated daysAgo).
        on.on("TASK_PLAN_LINE", call -> {
            JsonObject line = store.find("taskPlanLines", "vbiId", call.text("vbiId"));
            return line == null ? com.google.gson.JsonNull.INSTANCE : line;
        });
        on.on("/taskProcessAuth/getVehWorkRouteNewList.do", call -> Store.array(store.select("vehWorkRoutes",
                r -> Arrays.asList(Users.field(r, "vehIds").split(",")).contains(vehId(call)))));
        on.on("/taskProcessAuth/allTaskFacRecord.do", call -> Store.array(store.select("taskFacRecords",
                r -> vehId(call).equals(Users.field(r, "vbiId")))));
        on.on("/taskProcessAuth/queryVehUserAuthPoint.do", call -> {
            JsonArray points = new JsonArray();
            for (JsonObject p : store.select("vehAuthPoints", r -> vehId(call).equals(Users.field(r, "vbiId")))) {
                JsonObject point = p.deepCopy();
                point.addProperty("createTime", java.time.LocalDate.now().minusDays(point.remove("daysAgo").getAsInt()) + " " + Users.field(p, "time"));
                points.add(point);
            }
            return points;
        });
        // The device detail's pages: its working state now, and a day's duty report from its track.
        on.on("VEH_WORK", call -> {
            JsonObject v = vehicle(store, call.text("vbiId"));
            List<JsonObject> points = track(store, Users.field(v, "vbiId"), Long.MIN_VALUE, Long.MAX_VALUE);
            JsonObject answer = new JsonObject();
            answer.addProperty("enableStatus", Users.field(v, "enableStatus"));
            answer.addProperty("speed", Users.field(v, "vcpGpsSpeed"));
            answer.addProperty("todayMileage", Users.field(v, "todayMileage"));
            answer.addProperty("recentAcconTime", points.isEmpty() ? "" : Users.field(points.get(points.size() - 1), "gpsTime"));
            return answer;
        });
        on.on("VEHICLE_DUTY_DAILY", call -> {
            JsonObject v = vehicle(store, call.text("vbiId"));
            String day = call.text("searchDate").isEmpty() ? StartEndpoints.now().substring(0, 10) : call.text("searchDate").substring(0, 10);
            long from = millis(day, 0);
            List<JsonObject> points = track(store, Users.field(v, "vbiId"), from, from + 86400000L - 1);
            JsonObject answer = new JsonObject();
            answer.add("drivers", drivers(store, v));
            if (!points.isEmpty()) {
                JsonObject first = points.get(0), last = points.get(points.size() - 1);
                answer.addProperty("attendanceTime", Users.field(first, "gpsTime"));
                answer.addProperty("beginAdd", Users.field(first, "address"));
                answer.addProperty("attendanceEndTime", Users.field(last, "gpsTime"));
                answer.addProperty("endAdd", Users.field(last, "address"));
            }
            answer.addProperty("driverMileage", String.format(java.util.Locale.ROOT, "%.1f", kilometres(points)));
            answer.addProperty("driverTime", String.format(java.util.Locale.ROOT, "%.1f", hours(points)));
            return answer;
        });
        // The project's vehicle teams, as its vehicles name them.
        on.on("QUERY_TEAM", call -> {
            JsonArray answer = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject v : store.select("vehicles", v -> inProject(v, call))) {
                if (!seen.contains(Users.field(v, "vehGroupId"))) {
                    seen.add(Users.field(v, "vehGroupId"));
                    JsonObject team = new JsonObject();
                    team.addProperty("vehGroupId", Users.field(v, "vehGroupId"));
                    team.addProperty("vehGroupName", Users.field(v, "vehGroupName"));
                    answer.add(team);
                }
            }
            return answer;
        });
        // A new vehicle waits for approval (table "vehApplies"); a factory number already in the
        // fleet or applied for is refused.
        on.on("VEH_ADD", call -> {
            String serial = call.text("productSerialNo");
            if (serial.isEmpty() || call.text("projectInnerNo").isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, "出厂编号和资产编号不能为空");
            }
            synchronized (store) {
                if (store.find("vehicles", "productSerialNo", serial) != null || store.find("vehApplies", "productSerialNo", serial) != null) {
                    throw new Refusal(StartEndpoints.REFUSED, "该出厂编号的车辆已存在");
                }
                JsonObject apply = call.args().deepCopy();
                apply.addProperty("applyStatus", "0");
                apply.addProperty("applyTime", StartEndpoints.now());
                store.insert("vehApplies", "applyId", apply);
            }
            return new JsonObject();
        });
        on.on("alarmListUrl", call -> {
            String account = Users.field(users.of(call), "accountId");
            String type = call.text("alarmTypeId");
            String vbiId = call.text("vbiId");
            String keywords = call.text("keywords");
            long from = millis(call.text("startDate"), Long.MIN_VALUE);
            long to = millis(call.text("endDate"), Long.MAX_VALUE);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject alarm : store.table("alarms")) {
                JsonObject v = store.find("vehicles", "vbiId", Users.field(alarm, "vbiId"));
                long begin = millis(Users.field(alarm, "alarmBeginTime"), 0);
                if (v == null || !inProject(v, call) || (!type.isEmpty() && !type.equals(Users.field(alarm, "alarmTypeId")))
                        || (!vbiId.isEmpty() && !vbiId.equals(Users.field(v, "vbiId"))) || begin < from || begin > to) {
                    continue;
                }
                JsonObject row = row(alarm, v, account);
                if (keywords.isEmpty() || (Users.field(row, "vbiLicense") + Users.field(row, "manufacturingNo")
                        + Users.field(row, "alarmTypeName") + Users.field(row, "positionAddress")).contains(keywords)) {
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparingLong((JsonObject r) -> r.get("alarmBeginTime").getAsLong()).reversed());
            return Store.array(Store.page(rows, call));
        });
        on.on("ALARM_DETAIL", call -> {
            JsonObject alarm = alarm(store, call.text("alarmId"));
            JsonObject v = vehicle(store, Users.field(alarm, "vbiId"));
            JsonObject answer = row(alarm, v, Users.field(users.of(call), "accountId"));
            // The detail gives its handling as the list doesn't (AlarmEndpoints adds the home
            // screens' fields: begin time as millis text, handling state, feedback, transfer).
            answer.addProperty("handleStatus", Users.field(alarm, "handleStatus"));
            answer.addProperty("handlerEmpName", Users.field(alarm, "handlerEmpName"));
            answer.addProperty("handleContent", Users.field(alarm, "handleContent"));
            answer.add("drivers", drivers(store, v));
            AlarmEndpoints.detail(store, alarm, answer);
            return answer;
        });
        on.on("UPDATE_READ", call -> {
            JsonObject alarm = alarm(store, call.text("alarmId"));
            String account = Users.field(users.of(call), "accountId");
            synchronized (store) {
                String readBy = Users.field(alarm, "readBy");
                if (!Arrays.asList(readBy.split(",")).contains(account)) {
                    alarm.addProperty("readBy", readBy.isEmpty() ? account : readBy + "," + account);
                }
            }
            return new JsonObject();
        });
        on.on("handleAlarmUrl", call -> {
            JsonObject alarm = alarm(store, call.text("alarmId"));
            JsonObject user = users.of(call);
            synchronized (store) {
                if ("1".equals(Users.field(alarm, "handleStatus"))) {
                    throw new Refusal(StartEndpoints.REFUSED, "该异常已处理");
                }
                alarm.addProperty("handleStatus", "1");
                alarm.addProperty("handleContent", call.text("handleContent"));
                alarm.addProperty("handlerEmpName", Users.field(user, "realName"));
            }
            return new JsonObject();
        });
        on.on("EMP_TRACK", call -> {
            String employeeId = call.text("employeeId");
            long from = call.text("startTime").isEmpty() ? Long.MIN_VALUE : Long.parseLong(call.text("startTime"));
            long to = call.text("endTime").isEmpty() ? Long.MAX_VALUE : Long.parseLong(call.text("endTime"));
            JsonObject emp = store.find("employees", "empId", employeeId);
            JsonObject position = store.find("empPositions", "employeeId", employeeId);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : store.select("empTracks", p -> employeeId.equals(Users.field(p, "employeeId")))) {
                JsonObject row = dated(p);
                long time = millis(Users.field(row, "gpsTime"), 0);
                if (time < from || time > to) {
                    continue;
                }
                row.addProperty("realName", emp == null ? "" : Users.field(emp, "realName"));
                row.addProperty("workNo", emp == null ? "" : Users.field(emp, "workNo"));
                row.addProperty("orgName", emp == null ? "" : Users.field(emp, "orgName"));
                row.addProperty("userRankName", position == null ? "" : Users.field(position, "userRankName"));
                rows.add(row);
            }
            rows.sort(Comparator.comparing(r -> Users.field(r, "gpsTime")));
            return Store.array(rows);
        });
    }

    /** The vehicle a task gateway call names (param: a VehBean, as an object or its JSON). */
    private static String vehId(Call call) {
        com.google.gson.JsonElement param = call.params().get("param");
        if (param != null && param.isJsonPrimitive()) {
            param = com.google.gson.JsonParser.parseString(param.getAsString());
        }
        return param != null && param.isJsonObject() ? Users.field(param.getAsJsonObject(), "vehId") : "";
    }

    private static JsonObject vehicle(Store store, String vbiId) throws Refusal {
        JsonObject v = store.find("vehicles", "vbiId", vbiId);
        if (v == null) {
            throw new Refusal(StartEndpoints.REFUSED, "车辆不存在");
        }
        return v;
    }

    private static JsonObject alarm(Store store, String alarmId) throws Refusal {
        JsonObject alarm = store.find("alarms", "alarmId", alarmId);
        if (alarm == null) {
            // the home screens' reminders of other kinds (AlarmEndpoints)
            alarm = store.find("alarmReminds", "alarmId", alarmId);
        }
        if (alarm == null) {
            throw new Refusal(StartEndpoints.REFUSED, "异常不存在");
        }
        return alarm;
    }

    /** An alarm as the list shows it: with its vehicle, begin time in millis and the caller's read mark. */
    private static JsonObject row(JsonObject alarm, JsonObject v, String account) {
        JsonObject row = new JsonObject();
        for (String f : new String[]{"alarmId", "alarmTypeId", "alarmTypeName", "vbiId", "positionAddress", "positionLat", "positionLon"}) {
            row.addProperty(f, Users.field(alarm, f));
        }
        row.addProperty("alarmBeginTime", millis(Users.field(alarm, "alarmBeginTime"), 0));
        row.addProperty("vbiLicense", Users.field(v, "vehLicense"));
        row.addProperty("manufacturingNo", Users.field(v, "projectInnerNo"));
        row.addProperty("projectId", Users.field(v, "projectId"));
        row.addProperty("read", Arrays.asList(Users.field(alarm, "readBy").split(",")).contains(account));
        return row;
    }

    /** The vehicle's drivers (DriversBean): the employees an edit named, else its driver's account. */
    private static JsonArray drivers(Store store, JsonObject v) {
        List<JsonObject> emps = new ArrayList<>();
        String ids = Users.field(v, "driverEmployeeIds");
        if (v.has("driverEmployeeIds")) {
            for (String id : ids.split(",")) {
                JsonObject e = store.find("employees", "empId", id);
                if (e != null) {
                    emps.add(e);
                }
            }
        } else {
            JsonObject e = store.find("employees", "accountId", Users.field(v, "driverAccountId"));
            if (e != null) {
                emps.add(e);
            }
        }
        JsonArray answer = new JsonArray();
        for (JsonObject e : emps) {
            JsonObject driver = new JsonObject();
            driver.addProperty("id", Users.field(e, "empId"));
            driver.addProperty("empName", Users.field(e, "realName"));
            driver.addProperty("phoneNum", Users.field(e, "mobileNo"));
            answer.add(driver);
        }
        return answer;
    }

    private static boolean inProject(JsonObject v, Call call) {
        return call.text("projectId").isEmpty() || call.text("projectId").equals(Users.field(v, "projectId"));
    }

    /** A vehicle's points within [from, to], in time order; a seed point is dated its days before today (daysAgo) at its time. */
    static List<JsonObject> track(Store store, String vbiId, long from, long to) {
        List<JsonObject> points = new ArrayList<>();
        for (JsonObject seen : store.select("vehTracks", p -> vbiId.equals(Users.field(p, "vbiId")))) {
            JsonObject p = seen.deepCopy();
            if (p.has("daysAgo")) {
                p.addProperty("gpsTime", java.time.LocalDate.now().minusDays(p.get("daysAgo").getAsInt()) + " " + Users.field(p, "time"));
            }
            long time = millis(Users.field(p, "gpsTime"), 0);
            if (time >= from && time <= to) {
                points.add(p);
            }
        }
        points.sort(Comparator.comparing(p -> Users.field(p, "gpsTime")));
        return points;
    }

    /** Length of a track in km (straight lines between its points). */
    private static double kilometres(List<JsonObject> points) {
        double km = 0;
        for (int i = 1; i < points.size(); i++) {
            double lat1 = Math.toRadians(points.get(i - 1).get("lat").getAsDouble()), lat2 = Math.toRadians(points.get(i).get("lat").getAsDouble());
            double dLng = Math.toRadians(points.get(i).get("lng").getAsDouble() - points.get(i - 1).get("lng").getAsDouble());
            double x = dLng * Math.cos((lat1 + lat2) / 2), y = lat2 - lat1;
            km += Math.sqrt(x * x + y * y) * 6371;
        }
        return km;
    }

    private static double hours(List<JsonObject> points) {
        return points.size() < 2 ? 0 : (millis(Users.field(points.get(points.size() - 1), "gpsTime"), 0)
                - millis(Users.field(points.get(0), "gpsTime"), 0)) / 3600000.0;
    }

    /** "yyyy-MM-dd HH:mm:ss" (or a date alone) in millis, as the app's DateUtils reads it. */
    /** A seed point with daysAgo holds only its time of day: it is dated that many days before today. */
    private static JsonObject dated(JsonObject p) {
        JsonObject row = p.deepCopy();
        if (row.has("daysAgo")) {
            row.addProperty("gpsTime", java.time.LocalDate.now().minusDays(row.remove("daysAgo").getAsInt()) + " " + Users.field(p, "gpsTime"));
        }
        return row;
    }

    private static long millis(String text, long fallback) {
        if (text == null || text.isEmpty()) {
            return fallback;
        }
        try {
            return new SimpleDateFormat(text.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(text).getTime();
        } catch (ParseException e) {
            return fallback;
        }
    }
}
