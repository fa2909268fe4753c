package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Endpoints of the home module's vehicle alarm screens, on the same table "alarms" as the contacts
 * module's alarm screens (FleetEndpoints): an alarm of these screens has an alarmRemindModel (the
 * kind of list it belongs to), a sourceType and, for fence alarms, a regionId of table
 * "alarmFences". Its handling is kept on the row: handleStatus "1" once handled, customHandleStatus
 * and customHandleName for the screens (1 未处理, 5 已转办, 6 已反馈, 7 已确认, 4 已申诉), the
 * feedback, appeal and transfer. Feedback reasons per kind are in table "alarmHandleTypes". The
 * reminders of the other kinds (maintenance, fuel bills, GPS, safety, special ones of code 11...)
 * are in table "alarmReminds", apart from the vehicle alarms that the home cards count; each keeps
 * the fields its detail screen reads.
 */
final class AlarmEndpoints {
    private AlarmEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("ALARM_LIST", call -> {
            String account = Users.field(users.of(call), "accountId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject alarm : alarms(store, call)) {
                if ((call.str("handleStatus") == null || call.text("handleStatus").equals(handleStatus(alarm)))
                        && (!"0".equals(call.text("readFlag")) || !read(alarm, account))) {
                    rows.add(row(store, alarm, account));
                }
            }
            return Store.array(Store.page(rows, call));
        });
        on.on("ALARM_HANDLE_COUNT", call -> count(alarms(store, call)));
        // The special alarms (code 11), which their screens ask by address, not by code.
        on.on("SPECIAL_ALARM_HANDLE_COUNT", call -> count(special(store, call)));
        on.on("SPECIAL_ALARM_LIST", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject alarm : special(store, call)) {
                if (call.str("handleStatus") == null || call.text("handleStatus").equals(handleStatus(alarm))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", Users.field(alarm, "alarmId"));
                    row.addProperty("alarmName", Users.field(alarm, "alarmName"));
                    row.addProperty("beginDate", Users.field(alarm, "alarmBeginTime"));
                    rows.add(row);
                }
            }
            return Store.array(Store.page(rows, call));
        });
        on.on("ANOMALY_DETAIL", call -> {
            JsonObject alarm = alarm(store, call.text("alarmId"));
            JsonObject answer = new JsonObject();
            for (String f : new String[]{"sourceType", "alarmName", "alarmExplain", "handlerEmpName"}) {
                answer.addProperty(f, Users.field(alarm, f));
            }
            answer.addProperty("handleUserName", Users.field(alarm, "handlerEmpName"));
            answer.addProperty("beginDate", Users.field(alarm, "alarmBeginTime"));
            answer.addProperty("read", read(alarm, Users.field(users.of(call), "accountId")));
            answer.addProperty("customHandleStatus", customStatus(alarm));
            answer.addProperty("customHandleName", customName(alarm));
            answer.addProperty("feedbackFlag", "1".equals(handleStatus(alarm)) ? 1 : 0);
            answer.addProperty("transferFlag", alarm.has("transfer") || "1".equals(handleStatus(alarm)) ? 1 : 0);
            if (alarm.has("alarmHandleTime")) {
                answer.addProperty("handleTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(alarm.get("alarmHandleTime").getAsLong()));
            }
            if (alarm.has("transfer")) {
                answer.add("alarmTransferInfo", alarm.get("transfer"));
            }
            if (alarm.has("feedback")) {
                answer.add("alarmFeedbackInfo", alarm.get("feedback"));
            }
            return answer;
        });
        on.on("FENCE_BY_ALARM", call -> {
            JsonObject fence = store.find("alarmFences", "regionId", Users.field(alarm(store, call.text("alarmId")), "regionId"));
            return fence == null ? JsonNull.INSTANCE : fence;
        });
        Endpoints.Handler types = call -> {
            JsonArray answer = new JsonArray();
            for (JsonObject type : store.select("alarmHandleTypes", t -> call.text("alarmRemindModel").equals(Users.field(t, "alarmRemindModel")))) {
                answer.add(type);
            }
            return answer;
        };
        on.on("GET_FEEDBACK_HANDLE_TYPE_LIST", types);
        on.on("FEEDBACK_HANDLE_TYPE_LIST", types);
        // The people an alarm can be passed on to: the project's other employees.
        on.on("GET_EMP_LIST_FOR_QUALITY", call -> {
            String account = Users.field(users.of(call), "accountId");
            JsonArray answer = new JsonArray();
            for (JsonObject e : store.select("employees", e -> Users.field(e, "projectId").equals(call.text("projectId"))
                    && !account.equals(Users.field(e, "accountId")))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", Users.field(e, "empId"));
                row.addProperty("realName", Users.field(e, "realName"));
                row.addProperty("userCode", Users.field(e, "userCode"));
                row.addProperty("orgName", Users.field(e, "orgName"));
                answer.add(row);
            }
            return answer;
        });
        // Other unhandled alarms of the same kind on the same vehicle are offered for handling
        // together; null when the alarm is the only one.
        on.on("CHECK_BATCH_HANDLE_ALARM", call -> {
            JsonObject alarm = alarm(store, call.text("alarmId"));
            List<JsonObject> same = all(store, a -> "0".equals(handleStatus(a))
                    && Users.field(a, "vbiId").equals(Users.field(alarm, "vbiId"))
                    && Users.field(a, "alarmRemindModel").equals(Users.field(alarm, "alarmRemindModel")));
            if (same.size() < 2 || !same.contains(alarm)) {
                return JsonNull.INSTANCE;
            }
            same.sort(Comparator.comparing(a -> Users.field(a, "alarmBeginTime")));
            JsonObject v = vehicle(store, alarm);
            JsonObject answer = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject a : same) {
                JsonObject item = new JsonObject();
                item.addProperty("alarmId", Users.field(a, "alarmId"));
                item.addProperty("alarmBeginTime", String.valueOf(millis(Users.field(a, "alarmBeginTime"))));
                list.add(item);
            }
            answer.add("list", list);
            answer.addProperty("msgContent", "该车辆共有" + same.size() + "条未处理的" + Users.field(alarm, "alarmRemindModelName") + "，是否批量处理？");
            answer.addProperty("sourceType", Users.field(alarm, "sourceType"));
            answer.addProperty("alarmTypeName", Users.field(alarm, "alarmRemindModelName"));
            answer.addProperty("manufacturingNo", Users.field(v, "projectInnerNo"));
            answer.addProperty("vbiLicense", Users.field(v, "vehLicense"));
            return answer;
        });
        on.on("ADD_ALARM_FEEDBACK", call -> {
            feedback(store, users.of(call), call, one(store, call));
            return "";
        });
        on.on("BATCH_ALARM_FEEDBACK", call -> {
            JsonObject user = users.of(call);
            for (JsonObject alarm : batch(store, call)) {
                feedback(store, user, call, alarm);
            }
            return new JsonObject();
        });
        on.on("ADD_ALARM_APPEAL", call -> {
            appeal(users.of(call), call, one(store, call));
            return "";
        });
        on.on("BATCH_ALARM_APPEAL", call -> {
            JsonObject user = users.of(call);
            for (JsonObject alarm : batch(store, call)) {
                appeal(user, call, alarm);
            }
            return new JsonObject();
        });
        on.on("BATCH_CONFIRMATION_ALARM", call -> {
            JsonObject user = users.of(call);
            List<JsonObject> alarms = batch(store, call);
            synchronized (store) {
                for (JsonObject alarm : alarms) {
                    handled(alarm, user, 7, "已确认");
                }
            }
            return "";
        });
        on.on("ADD_ALARM_TRANSFER", call -> {
            JsonObject alarm = one(store, call);
            JsonObject to = store.find("employees", "userCode", call.text("handleUserCode"));
            if (to == null) {
                throw new Refusal(StartEndpoints.REFUSED, "请选择转办人");
            }
            synchronized (store) {
                if (alarm.has("transfer")) {
                    throw new Refusal(StartEndpoints.REFUSED, "该异常已转办");
                }
                JsonObject transfer = new JsonObject();
                transfer.addProperty("handleUserName", Users.field(to, "realName"));
                transfer.addProperty("handleUserCode", Users.field(to, "userCode"));
                alarm.add("transfer", transfer);
                alarm.addProperty("customHandleStatus", 5);
                alarm.addProperty("customHandleName", "已转办");
            }
            return "";
        });
    }

    /** Adds to a detail of FleetEndpoints' ALARM_DETAIL what the home module's detail screens read. */
    static void detail(Store store, JsonObject alarm, JsonObject answer) {
        for (String f : new String[]{"alarmRemindModel", "alarmRemindModelName", "sourceType", "speed", "alarmValue"}) {
            answer.addProperty(f, Users.field(alarm, f));
        }
        long begin = millis(Users.field(alarm, "alarmBeginTime"));
        answer.addProperty("alarmBeginTime", String.valueOf(begin));
        if (!Users.field(alarm, "alarmEndTime").isEmpty()) {
            long end = millis(Users.field(alarm, "alarmEndTime"));
            answer.addProperty("alarmEndTime", String.valueOf(end));
            answer.addProperty("alarmDuration", (end - begin) / 60000 + "分钟");
        }
        answer.addProperty("customHandleStatus", customStatus(alarm));
        answer.addProperty("customHandleName", customName(alarm));
        answer.addProperty("feedbackFlag", "1".equals(handleStatus(alarm)) ? 1 : 0);
        answer.addProperty("transferFlag", alarm.has("transfer") || "1".equals(handleStatus(alarm)) ? 1 : 0);
        answer.addProperty("confirmFlag", "1".equals(handleStatus(alarm)) ? 1 : 0);
        answer.addProperty("appealFlag", alarm.has("appeal") || "1".equals(handleStatus(alarm)) ? 1 : 0);
        if (alarm.has("transfer")) {
            answer.add("alarmTransferInfo", alarm.get("transfer"));
        }
        if (alarm.has("feedback")) {
            answer.add("alarmFeedbackInfo", alarm.get("feedback"));
        }
        if (alarm.has("appeal")) {
            answer.add("alarmAppealInfo", alarm.get("appeal"));
        }
        if (alarm.has("alarmHandleTime")) {
            answer.addProperty("handleUserName", Users.field(alarm, "handlerEmpName"));
            answer.add("alarmHandleTime", alarm.get("alarmHandleTime"));
        }
        JsonObject v = store.find("vehicles", "vbiId", Users.field(alarm, "vbiId"));
        if (v != null) {
            answer.addProperty("vtiVehTypeName", Users.field(v, "vtiName"));
            answer.addProperty("vehClassName", Users.field(v, "vehClassName"));
        }
        rest(alarm, answer);
    }

    private static JsonObject count(List<JsonObject> alarms) {
        int unhandled = 0;
        for (JsonObject alarm : alarms) {
            unhandled += "0".equals(handleStatus(alarm)) ? 1 : 0;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("unHandleCount", String.valueOf(unhandled));
        return answer;
    }

    private static List<JsonObject> special(Store store, Call call) {
        List<JsonObject> found = alarms(store, call);
        found.removeIf(a -> !"11".equals(Users.field(a, "alarmRemindModel")));
        return found;
    }

    /** The alarms of one kind in the caller's project, within the dates and matching the keywords, newest first. */
    private static List<JsonObject> alarms(Store store, Call call) {
        String model = call.text("alarmRemindModel");
        String from = call.text("startDate"), to = call.text("endDate");
        String keywords = call.text("keywords");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject alarm : all(store, a -> !Users.field(a, "alarmRemindModel").isEmpty())) {
            JsonObject v = vehicle(store, alarm);
            String day = Users.field(alarm, "alarmBeginTime").substring(0, 10);
            if ((!model.isEmpty() && !model.equals(Users.field(alarm, "alarmRemindModel")))
                    || (!call.text("projectId").isEmpty() && !call.text("projectId").equals(Users.field(v, "projectId")))
                    || (!from.isEmpty() && day.compareTo(from.substring(0, Math.min(10, from.length()))) < 0)
                    || (!to.isEmpty() && day.compareTo(to.substring(0, Math.min(10, to.length()))) > 0)
                    || (!keywords.isEmpty() && !(Users.field(v, "vehLicense") + Users.field(v, "projectInnerNo")
                    + Users.field(alarm, "positionAddress")).contains(keywords))) {
                continue;
            }
            found.add(alarm);
        }
        found.sort(Comparator.comparing((JsonObject a) -> Users.field(a, "alarmBeginTime")).reversed());
        return found;
    }

    /** An alarm as the home lists show it (AlarmListBean). */
    private static JsonObject row(Store store, JsonObject alarm, String account) {
        JsonObject v = vehicle(store, alarm);
        JsonObject row = new JsonObject();
        for (String f : new String[]{"alarmId", "alarmRemindModel", "alarmRemindModelName", "sourceType", "alarmTypeId",
                "alarmTypeName", "vbiId", "positionAddress", "positionLat", "positionLon"}) {
            row.addProperty(f, Users.field(alarm, f));
        }
        long begin = millis(Users.field(alarm, "alarmBeginTime"));
        row.addProperty("alarmBeginTime", begin);
        row.addProperty("createTime", String.valueOf(begin));
        row.addProperty("projectId", Users.field(v, "projectId"));
        row.addProperty("vbiLicense", Users.field(v, "vehLicense"));
        row.addProperty("manufacturingNo", Users.field(v, "projectInnerNo"));
        row.addProperty("vehType", Users.field(v, "vehClassName"));
        row.addProperty("vtiVehTypeName", Users.field(v, "vtiName"));
        row.addProperty("read", read(alarm, account));
        row.addProperty("customHandleStatus", customStatus(alarm));
        row.addProperty("customHandleName", customName(alarm));
        rest(alarm, row);
        return row;
    }

    /** The alarm's own fields of its kind (mileage, month, amounts...) that an answer doesn't hold yet. */
    private static void rest(JsonObject alarm, JsonObject answer) {
        for (String f : alarm.keySet()) {
            if (!answer.has(f) && alarm.get(f).isJsonPrimitive() && !f.equals("readBy")) {
                answer.add(f, alarm.get(f));
            }
        }
    }

    private static void feedback(Store store, JsonObject user, Call call, JsonObject alarm) throws Refusal {
        String type = call.text("feedbackHandleType");
        JsonObject chosen = type.isEmpty() ? null : store.select("alarmHandleTypes", t -> type.equals(Users.field(t, "feedbackHandleType"))
                && Users.field(alarm, "alarmRemindModel").equals(Users.field(t, "alarmRemindModel"))).stream().findFirst().orElse(null);
        if (!type.isEmpty() && chosen == null) {
            throw new Refusal(StartEndpoints.REFUSED, "反馈原因不存在");
        }
        synchronized (store) {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("remark", call.text("remark"));
            feedback.add("pictureUrlList", pictures(call));
            feedback.addProperty("feedbackHandleTypeName", chosen == null ? "" : Users.field(chosen, "feedbackHandleTypeName"));
            alarm.add("feedback", feedback);
            alarm.addProperty("handleContent", call.text("remark"));
            handled(alarm, user, 6, "已反馈");
        }
    }

    private static void appeal(JsonObject user, Call call, JsonObject alarm) throws Refusal {
        if (call.text("remark").isEmpty()) {
            throw new Refusal(StartEndpoints.REFUSED, "申诉理由不能为空");
        }
        synchronized (alarm) {
            JsonObject appeal = new JsonObject();
            appeal.addProperty("remark", call.text("remark"));
            appeal.add("pictureUrlList", pictures(call));
            JsonObject record = new JsonObject();
            record.addProperty("userName", Users.field(user, "nickName"));
            record.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            record.addProperty("remark", call.text("remark"));
            JsonArray records = new JsonArray();
            records.add(record);
            appeal.add("alarmHandleRecordsList", records);
            alarm.add("appeal", appeal);
            handled(alarm, user, 4, "已申诉");
        }
    }

    private static void handled(JsonObject alarm, JsonObject user, int status, String name) {
        alarm.addProperty("handleStatus", "1");
        alarm.addProperty("customHandleStatus", status);
        alarm.addProperty("customHandleName", name);
        alarm.addProperty("handlerEmpName", Users.field(user, "nickName"));
        alarm.addProperty("alarmHandleTime", System.currentTimeMillis());
    }

    private static JsonArray pictures(Call call) {
        JsonElement list = call.args().get("pictureUrlList");
        return list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
    }

    /** The one alarm a single handling names; refused once it is handled. */
    private static JsonObject one(Store store, Call call) throws Refusal {
        JsonObject alarm = alarm(store, call.text("alarmId"));
        if ("1".equals(handleStatus(alarm))) {
            throw new Refusal(StartEndpoints.REFUSED, "该异常已处理");
        }
        return alarm;
    }

    /** The alarms a batch names: all unhandled, of one kind and one vehicle. */
    private static List<JsonObject> batch(Store store, Call call) throws Refusal {
        JsonElement ids = call.args().get("alarmIdList");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            throw new Refusal(StartEndpoints.REFUSED, "请选择要处理的异常");
        }
        List<JsonObject> alarms = new ArrayList<>();
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject alarm = alarm(store, id.getAsString());
            if ("1".equals(handleStatus(alarm))) {
                throw new Refusal(StartEndpoints.REFUSED, "该异常已处理");
            }
            if (!alarms.isEmpty() && !(Users.field(alarm, "vbiId").equals(Users.field(alarms.get(0), "vbiId"))
                    && Users.field(alarm, "alarmRemindModel").equals(Users.field(alarms.get(0), "alarmRemindModel")))) {
                throw new Refusal(StartEndpoints.REFUSED, "只能批量处理同一车辆的同类异常");
            }
            alarms.add(alarm);
        }
        return alarms;
    }

    /** The alarms of both tables that match. */
    private static List<JsonObject> all(Store store, java.util.function.Predicate<JsonObject> match) {
        List<JsonObject> found = new ArrayList<>(store.select("alarms", match));
        found.addAll(store.select("alarmReminds", match));
        return found;
    }

    private static JsonObject alarm(Store store, String alarmId) throws Refusal {
        JsonObject alarm = store.find("alarms", "alarmId", alarmId);
        if (alarm == null) {
            alarm = store.find("alarmReminds", "alarmId", alarmId);
        }
        if (alarm == null) {
            throw new Refusal(StartEndpoints.REFUSED, "异常不存在");
        }
        return alarm;
    }

    private static JsonObject vehicle(Store store, JsonObject alarm) {
        JsonObject v = store.find("vehicles", "vbiId", Users.field(alarm, "vbiId"));
        return v == null ? new JsonObject() : v;
    }

    private static String handleStatus(JsonObject alarm) {
        return "1".equals(Users.field(alarm, "handleStatus")) ? "1" : "0";
    }

    /** The screens' handling state; an alarm handled from the contacts screens counts as fed back. */
    private static int customStatus(JsonObject alarm) {
        return alarm.has("customHandleStatus") ? alarm.get("customHandleStatus").getAsInt() : "1".equals(handleStatus(alarm)) ? 6 : 1;
    }

    private static String customName(JsonObject alarm) {
        return alarm.has("customHandleName") ? Users.field(alarm, "customHandleName") : "1".equals(handleStatus(alarm)) ? "已反馈" : "未处理";
    }

    private static boolean read(JsonObject alarm, String account) {
        return Arrays.asList(Users.field(alarm, "readBy").split(",")).contains(account);
    }

    private static long millis(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
