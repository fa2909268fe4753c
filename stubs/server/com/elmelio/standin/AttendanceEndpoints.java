package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Attendance clock-in: the user's time group (table "timeGroups": clock addresses with a timeRange in
 * metres, and a period with on/off duty times), the clock page (which node is due now and whether
 * the phone is inside a clock address), and the clock itself (kept in "clockRecords"; on duty once
 * a day, late after the on-duty time; off duty early before the off-duty time, a later one
 * replacing it; a field clock-in, createType 2, also outside the addresses, with its photos and remark).
 */
final class AttendanceEndpoints {
    private AttendanceEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("/salary/app/timeClockController/getClockPageDetail", call -> {
            JsonObject user = users.of(call);
            JsonObject group = group(store, user);
            JsonObject period = group.getAsJsonArray("periodList").get(0).getAsJsonObject();
            String account = Users.field(user, "accountId");
            boolean onDutyDone = !records(store, account, "1").isEmpty();
            String node = onDutyDone ? "2" : "1";

            JsonObject current = new JsonObject();
            current.addProperty("node", node);
            current.addProperty("timeType", "1");
            current.addProperty("isNext", "0");
            current.addProperty("workDate", today() + " " + Users.field(period, node.equals("1") ? "toWorkDate" : "offWorkDate"));
            current.addProperty("elasticDisplay", "0");
            JsonObject nearest = nearest(group, call);
            current.add("address", nearest);
            current.addProperty("isInArea", nearest != null && inRange(nearest, call) ? "1" : "0");
            current.add("timePeriodCacheEntity", period);

            JsonObject person = new JsonObject();
            person.addProperty("realName", Users.field(user, "nickName"));
            person.addProperty("photoUrl", Users.field(user, "photoUrl"));
            JsonObject answer = new JsonObject();
            answer.addProperty("currentTime", StartEndpoints.now());
            answer.addProperty("chekcDistance", true);
            answer.add("personInfo", person);
            answer.add("timeGroupCacheEntity", group);
            answer.add("timeCurrentPeriod", current);
            answer.addProperty("unusualCount", "" + store.select("clockRecords", r -> account.equals(Users.field(r, "accountId"))
                    && !"1".equals(Users.field(r, "resultType"))).size());
            return answer;
        });

        // Whether the user clocks in the old way (oldTeam 1: attendance periods) or by time group (0).
        on.on("OLD_TEAM_URL", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("oldTeam", store.find("timeGroups", "accountId", Users.field(users.of(call), "accountId")) == null ? "1" : "0");
            return answer;
        });
        // Grid clock-in of the user's time group (gridClock 1: clock only inside the grid ranges).
        on.on("/salary/app/timeClockController/getGridClockDetail", call -> {
            JsonObject group = group(store, users.of(call));
            JsonObject answer = new JsonObject();
            answer.addProperty("gridClock", group.has("gridClock") ? Users.field(group, "gridClock") : "0");
            answer.addProperty("gridClockLimit", Users.field(group, "gridClockLimit"));
            answer.addProperty("locationAccuracyLimit", Users.field(group, "locationAccuracyLimit"));
            answer.add("ranges", group.has("ranges") ? group.get("ranges") : new JsonArray());
            return answer;
        });
        // The user's auto clock-in switches (0/1), kept in "clockSets".
        on.on("/salary/app/userClockSet/setClockSet", call -> {
            String account = Users.field(users.of(call), "accountId");
            synchronized (store) {
                JsonObject set = store.find("clockSets", "accountId", account);
                if (set == null) {
                    set = new JsonObject();
                    set.addProperty("accountId", account);
                    store.table("clockSets").add(set);
                }
                for (String field : new String[]{"autoTo", "autoOff", "soundShake"}) {
                    String value = call.text(field);
                    if (!value.isEmpty()) {
                        if (!"0".equals(value) && !"1".equals(value)) {
                            throw new Refusal(StartEndpoints.REFUSED, "无效的设置");
                        }
                        set.addProperty(field, value);
                    }
                }
                return new JsonObject();
            }
        });

        on.on("/salary/app/timeClockController/initiativeClock", call -> {
            JsonObject user = users.of(call);
            JsonObject group = group(store, user);
            JsonObject period = null;
            for (JsonElement p : group.getAsJsonArray("periodList")) {
                if (Users.field(p.getAsJsonObject(), "id").equals(call.text("timePeriodId"))) {
                    period = p.getAsJsonObject();
                }
            }
            if (period == null) {
                throw new Refusal(StartEndpoints.REFUSED, "考勤时段不存在");
            }
            JsonObject nearest = nearest(group, call);
            boolean field = "2".equals(call.text("createType"));
            if (!field && (nearest == null || !inRange(nearest, call))) {
                throw new Refusal(StartEndpoints.REFUSED, "不在考勤范围内");
            }
            if (field && ("2".equals(Users.field(group, "clockType")) || "1".equals(Users.field(group, "addressPhotoFlag")))
                    && (!call.args().has("imgUrls") || call.args().get("imgUrls").toString().equals("[]"))) {
                throw new Refusal(StartEndpoints.REFUSED, "拍照图片不能为空");
            }
            String account = Users.field(user, "accountId");
            String node = records(store, account, "1").isEmpty() ? "1" : "2";
            String time = new SimpleDateFormat("HH:mm").format(new Date());
            String resultType = node.equals("1")
                    ? (time.compareTo(Users.field(period, "toWorkDate")) > 0 ? "2" : "1")
                    : (time.compareTo(Users.field(period, "offWorkDate")) < 0 ? "3" : "1");
            if (node.equals("2")) {
                synchronized (store) {
                    store.table("clockRecords").removeAll(records(store, account, "2"));
                }
            }
            JsonObject record = new JsonObject();
            record.addProperty("accountId", account);
            record.addProperty("clockTime", StartEndpoints.now());
            record.addProperty("clockNode", node);
            record.addProperty("resultType", resultType);
            record.addProperty("createType", field ? "2" : "1");
            if (field) {
                record.add("imgUrls", call.args().has("imgUrls") ? call.args().get("imgUrls") : new JsonArray());
                record.addProperty("remark", call.text("remark"));
            }
            record.addProperty("elasticDisplay", "0");
            record.addProperty("clockLon", call.text("clockLon"));
            record.addProperty("clockLat", call.text("clockLat"));
            record.addProperty("clockAddress", call.text("clockAddress").isEmpty() ? (nearest == null ? "" : Users.field(nearest, "addrName")) : call.text("clockAddress"));
            record.addProperty("step", call.text("step"));
            record.addProperty("timePeriodId", call.text("timePeriodId"));
            if (!call.text("abroadClockTime").isEmpty()) {
                record.addProperty("abroadClockTime", call.text("abroadClockTime"));
            }
            return store.insert("clockRecords", "id", record);
        });
    }

    private static JsonObject group(Store store, JsonObject user) throws Refusal {
        JsonObject group = store.find("timeGroups", "accountId", Users.field(user, "accountId"));
        if (group == null) {
            throw new Refusal(StartEndpoints.REFUSED, "未配置考勤组");
        }
        return group;
    }

    private static List<JsonObject> records(Store store, String account, String node) {
        String today = today();
        return store.select("clockRecords", r -> account.equals(Users.field(r, "accountId"))
                && node.equals(Users.field(r, "clockNode")) && Users.field(r, "clockTime").startsWith(today));
    }

    /** The clock address nearest to the call's clockLat/clockLon (the first when it sends none). */
    private static JsonObject nearest(JsonObject group, Call call) {
        JsonArray addresses = group.getAsJsonArray("addresses");
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement a : addresses) {
            double d = distance(a.getAsJsonObject(), call);
            if (best == null || d < bestDistance) {
                best = a.getAsJsonObject();
                bestDistance = d;
            }
        }
        return best;
    }

    private static boolean inRange(JsonObject address, Call call) {
        return !call.text("clockLat").isEmpty() && distance(address, call) <= address.get("timeRange").getAsDouble();
    }

    private static double distance(JsonObject address, Call call) {
        if (call.text("clockLat").isEmpty() || call.text("clockLon").isEmpty()) {
            return Double.MAX_VALUE;
        }
        return ContactsEndpoints.distance(Double.parseDouble(call.text("clockLat")), Double.parseDouble(call.text("clockLon")),
                address.get("lat").getAsDouble(), address.get("lon").getAsDouble());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
