package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * City patrol events (table "cityEvents"), reported in a key area (table "cityAreas") whose
 * responsible people arrive at it and handle it. States: 0 saved (a draft only its reporter sees),
 * 1 reported, not yet arrived, 4 arrived, 3 handled. The reporter may revoke a reported event back
 * to a draft; an arrival away from the area is refused with code 202196 unless checkFlag is false.
 * Event types and priorities: tables "qualityEventTypes" (by eventSource) and "qualityEventPriorities".
 */
final class CityEventEndpoints {
    /** The answer code of an arrival outside the event's area (the detail screen asks to go on). */
    static final int OVER_AREA = 202196;

    private CityEventEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("QUALITY_EVENT_TYPE", call -> Store.array(store.select("qualityEventTypes",
                t -> call.text("eventSource").isEmpty() || call.text("eventSource").equals(Users.field(t, "eventSource")))));
        on.on("QUALITY_EVENT_PRIORITY", call -> Store.array(store.table("qualityEventPriorities")));
        on.on("CITY_AREA_LIST", call -> Store.array(store.select("cityAreas",
                a -> call.text("eventType").isEmpty() || call.text("eventType").equals(Users.field(a, "evaluateType")))));
        on.on("CITY_EVENT_SELECT", call -> {
            JsonObject answer = new JsonObject();
            JsonArray types = new JsonArray();
            for (JsonObject t : store.select("qualityEventTypes", t -> "1".equals(Users.field(t, "eventSource")))) {
                JsonObject row = new JsonObject();
                row.addProperty("eventType", Users.field(t, "eventType"));
                row.addProperty("eventTypeName", Users.field(t, "eventTypeName"));
                types.add(row);
            }
            answer.add("eventTypeInfoList", types);
            answer.add("priorityInfoList", Store.array(store.table("qualityEventPriorities")));
            JsonArray arrive = new JsonArray();
            for (String[] s : new String[][]{{"1", "超时到达"}, {"2", "超区域到达"}}) {
                JsonObject row = new JsonObject();
                row.addProperty("arriveState", s[0]);
                row.addProperty("arriveStateName", s[1]);
                arrive.add(row);
            }
            answer.add("arriveStateInfoList", arrive);
            return answer;
        });
        on.on("CITY_EVENT_LIST", call -> {
            JsonArray answer = new JsonArray();
            for (JsonObject e : Store.page(events(store, users.of(call), call), call)) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"eventId", "eventState", "eventTypeName", "positionAddress", "createUserName", "createTime"}) {
                    row.add(field, e.get(field));
                }
                row.addProperty("lat", Users.field(e, "positionLat"));
                row.addProperty("lon", Users.field(e, "positionLon"));
                answer.add(row);
            }
            return answer;
        });
        on.on("CITY_EVENT_COUNT", call -> {
            List<JsonObject> rows = events(store, users.of(call), call);
            JsonArray answer = new JsonArray();
            for (String state : new String[]{"0", "1", "4", "3"}) {
                JsonObject row = new JsonObject();
                row.addProperty("eventStatus", state);
                row.addProperty("count", rows.stream().filter(e -> state.equals(Users.field(e, "eventState"))).count());
                answer.add(row);
            }
            return answer;
        });
        on.on("SAVE_CITY_EVENT", call -> write(store, users.of(call), call, 0));
        on.on("ADD_CITY_EVENT", call -> write(store, users.of(call), call, 1));
        on.on("QUALITY_EVENT_DETAIL", call -> {
            JsonObject user = users.of(call);
            if (store.find("qualityEvents", "eventId", call.text("eventId")) != null) {
                return Home3bEndpoints.qualityDetail(store, user, store.find("qualityEvents", "eventId", call.text("eventId")));
            }
            JsonObject e = event(store, call);
            int state = e.get("eventState").getAsInt();
            boolean reporter = Users.field(user, "accountId").equals(Users.field(e, "createAccountId"));
            JsonObject answer = e.deepCopy();
            answer.addProperty("revokeFlag", reporter && state == 1);
            answer.addProperty("arrivalFlag", responsible(user, e) && state == 1);
            answer.addProperty("handleFlag", responsible(user, e) && state == 4);
            return answer;
        });
        on.on("REVOKE_CITY_EVENT", call -> {
            JsonObject e = event(store, call);
            if (!Users.field(users.of(call), "accountId").equals(Users.field(e, "createAccountId")) || e.get("eventState").getAsInt() != 1) {
                throw new Refusal(StartEndpoints.REFUSED, "事件不可撤回");
            }
            synchronized (store) {
                e.addProperty("eventState", 0);
            }
            return new JsonObject();
        });
        on.on("DELETE_CITY_EVENT", call -> {
            JsonObject e = event(store, call);
            if (!Users.field(users.of(call), "accountId").equals(Users.field(e, "createAccountId"))) {
                throw new Refusal(StartEndpoints.REFUSED, "只能删除自己上报的事件");
            }
            synchronized (store) {
                store.table("cityEvents").remove(e);
            }
            return new JsonObject();
        });
        on.on("ARRIVAL_CITY_EVENT", call -> {
            JsonObject user = users.of(call);
            JsonObject e = event(store, call);
            if (!responsible(user, e) || e.get("eventState").getAsInt() != 1) {
                throw new Refusal(StartEndpoints.REFUSED, "事件不在待到达状态");
            }
            JsonArray photos = photos(store, call.args().get("arrivalImgList"));
            if (photos.size() == 0) {
                throw new Refusal(StartEndpoints.REFUSED, "请上传已到达照片");
            }
            boolean overArea = overArea(store, e, call);
            if (overArea && !"false".equals(call.text("checkFlag"))) {
                throw new Refusal(OVER_AREA, "超过区域");
            }
            synchronized (store) {
                e.addProperty("eventState", 4);
                e.addProperty("arrivalUserName", Users.field(user, "nickName"));
                e.addProperty("arrivalTime", StartEndpoints.now());
                e.addProperty("arrivalAddress", call.text("arrivalAddress"));
                e.add("arrivalImgList", photos);
                e.addProperty("overAreaFlag", overArea);
                e.addProperty("overtimeFlag", overtime(store, e));
            }
            return new JsonObject();
        });
        on.on("HANDLE_CITY_EVENT", call -> {
            JsonObject user = users.of(call);
            JsonObject e = event(store, call);
            if (!responsible(user, e) || e.get("eventState").getAsInt() != 4) {
                throw new Refusal(StartEndpoints.REFUSED, "事件不在待处理状态");
            }
            JsonArray photos = photos(store, call.args().get("afterHandleImgList"));
            if (photos.size() == 0) {
                throw new Refusal(StartEndpoints.REFUSED, "请选择照片");
            }
            synchronized (store) {
                e.addProperty("eventState", 3);
                e.add("afterHadndImgList", photos);
                e.add("afterHandleVoiceList", list(call.args().get("audioList")));
                e.addProperty("eventassignIntroduce", call.text("eventassignIntroduce"));
                e.addProperty("handleUserName", Users.field(user, "nickName"));
                e.addProperty("finishTime", StartEndpoints.now());
            }
            return new JsonObject();
        });
    }

    /**
     * Saves (state 0) or reports (state 1) an event: a new one, or the caller's draft named by
     * eventId. The area gives the handling side and its responsible people.
     */
    private static JsonObject write(Store store, JsonObject user, Call call, int state) throws Refusal {
        for (String field : new String[]{"eventType", "areasId", "priority"}) {
            if (call.text(field).isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, "缺少" + field);
            }
        }
        JsonArray photos = photos(store, call.args().get("photoList"));
        if (photos.size() == 0) {
            throw new Refusal(StartEndpoints.REFUSED, "请选择照片");
        }
        JsonObject area = store.find("cityAreas", "areaId", call.text("areasId"));
        JsonObject type = store.find("qualityEventTypes", "eventType", call.text("eventType"));
        JsonObject priority = store.find("qualityEventPriorities", "priorityCode", call.text("priority"));
        if (area == null || type == null || priority == null) {
            throw new Refusal(StartEndpoints.REFUSED, "区域、事件类型或紧急度不存在");
        }
        JsonObject e;
        if (call.text("eventId").isEmpty()) {
            e = new JsonObject();
            e.addProperty("createAccountId", Users.field(user, "accountId"));
            e.addProperty("createUserName", Users.field(user, "nickName"));
            e.addProperty("userContact", Users.field(user, "mobileNo"));
        } else {
            e = event(store, call);
            if (!Users.field(user, "accountId").equals(Users.field(e, "createAccountId")) || e.get("eventState").getAsInt() != 0) {
                throw new Refusal(StartEndpoints.REFUSED, "事件已上报");
            }
        }
        synchronized (store) {
            e.addProperty("eventState", state);
            e.addProperty("createTime", StartEndpoints.now());
            e.addProperty("eventType", Users.field(type, "eventType"));
            e.addProperty("eventTypeName", Users.field(type, "eventTypeName"));
            e.addProperty("areaId", Users.field(area, "areaId"));
            e.addProperty("areaName", Users.field(area, "areaName"));
            e.addProperty("projectOrgId", Users.field(area, "projectOrgId"));
            e.addProperty("projectOrgName", Users.field(area, "projectOrgName"));
            e.addProperty("priorityCode", Users.field(priority, "priorityCode"));
            e.addProperty("priorityName", Users.field(priority, "priorityName"));
            for (String field : new String[]{"eventIntroduce", "positionAddress", "workload", "material"}) {
                e.addProperty(field, call.text(field));
            }
            e.addProperty("positionLat", call.text("positionLat").isEmpty() ? Users.field(area, "lat") : call.text("positionLat"));
            e.addProperty("positionLon", call.text("positionLon").isEmpty() ? Users.field(area, "lon") : call.text("positionLon"));
            e.add("reliableList", area.get("reliableList").deepCopy());
            e.add("preHandleImgList", photos);
            e.add("preHandleVoiceList", list(call.args().get("voiceList")));
        }
        if (!e.has("eventId")) {
            store.insert("cityEvents", "eventId", e);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("eventId", Users.field(e, "eventId"));
        return answer;
    }

    /**
     * The events the user sees, newest first: reported ones, and the user's own drafts; filtered by
     * eventState, keyWord, eventTypeList, priorityList, overtimeFlag and overAreaFlag.
     */
    private static List<JsonObject> events(Store store, JsonObject user, Call call) {
        String account = Users.field(user, "accountId");
        String keyWord = call.text("keyWord");
        List<JsonObject> rows = store.select("cityEvents", e -> (!"0".equals(Users.field(e, "eventState")) || account.equals(Users.field(e, "createAccountId")))
                && (call.text("eventState").isEmpty() || call.text("eventState").equals(Users.field(e, "eventState")))
                && (keyWord.isEmpty() || Users.field(e, "positionAddress").contains(keyWord) || Users.field(e, "eventTypeName").contains(keyWord)
                || Users.field(e, "areaName").contains(keyWord) || Users.field(e, "eventIntroduce").contains(keyWord))
                && among(call.args().get("eventTypeList"), Users.field(e, "eventType"))
                && among(call.args().get("priorityList"), Users.field(e, "priorityCode"))
                && (!"1".equals(call.text("overtimeFlag")) || "true".equals(Users.field(e, "overtimeFlag")))
                && (!"1".equals(call.text("overAreaFlag")) || "true".equals(Users.field(e, "overAreaFlag"))));
        rows.sort(Comparator.comparing((JsonObject e) -> Users.field(e, "createTime")).reversed());
        return rows;
    }

    private static boolean among(JsonElement list, String value) {
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return true;
        }
        for (JsonElement item : list.getAsJsonArray()) {
            if (value.equals(item.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject event(Store store, Call call) throws Refusal {
        JsonObject e = store.find("cityEvents", "eventId", call.text("eventId"));
        if (e == null) {
            throw new Refusal(StartEndpoints.REFUSED, "事件不存在");
        }
        return e;
    }

    /** Whether the user (by employee id) is one of the event's responsible people. */
    private static boolean responsible(JsonObject user, JsonObject e) {
        String employee = Users.field(user, "employerId");
        for (JsonElement r : e.getAsJsonArray("reliableList")) {
            if (employee.equals(Users.field(r.getAsJsonObject(), "reliableId"))) {
                return true;
            }
        }
        return false;
    }

    /** Photos as {id, url}, the url of an id-only photo taken from the kept uploads. */
    private static JsonArray photos(Store store, JsonElement list) {
        JsonArray answer = new JsonArray();
        for (JsonElement item : list(list)) {
            if (!item.isJsonObject() || Users.field(item.getAsJsonObject(), "id").isEmpty()) {
                continue;
            }
            JsonObject photo = new JsonObject();
            String id = Users.field(item.getAsJsonObject(), "id");
            String url = Users.field(item.getAsJsonObject(), "url");
            JsonObject upload = url.isEmpty() ? store.find("uploads", "id", id) : null;
            photo.addProperty("id", id);
            photo.addProperty("url", upload == null ? url : Users.field(upload, "url"));
            answer.add(photo);
        }
        return answer;
    }

    private static JsonArray list(JsonElement value) {
        return value != null && value.isJsonArray() ? value.getAsJsonArray().deepCopy() : new JsonArray();
    }

    /** Whether the arrival position lies farther from the area's centre than its radius (metres). */
    private static boolean overArea(Store store, JsonObject e, Call call) {
        JsonObject area = store.find("cityAreas", "areaId", Users.field(e, "areaId"));
        if (area == null || call.text("positionLat").isEmpty() || call.text("positionLon").isEmpty()) {
            return true;
        }
        double lat1 = Math.toRadians(Double.parseDouble(call.text("positionLat")));
        double lat2 = Math.toRadians(area.get("lat").getAsDouble());
        double dLon = Math.toRadians(Double.parseDouble(call.text("positionLon")) - area.get("lon").getAsDouble());
        double x = dLon * Math.cos((lat1 + lat2) / 2);
        double metres = Math.sqrt(x * x + (lat2 - lat1) * (lat2 - lat1)) * 6371000;
        return metres > area.get("radius").getAsDouble();
    }

    /** Whether the event is reached later than its priority's arrival limit (minutes after it was reported). */
    private static boolean overtime(Store store, JsonObject e) {
        JsonObject priority = store.find("qualityEventPriorities", "priorityCode", Users.field(e, "priorityCode"));
        if (priority == null || !priority.has("arriveMinutes")) {
            return false;
        }
        try {
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long minutes = (format.parse(Users.field(e, "arrivalTime")).getTime() - format.parse(Users.field(e, "createTime")).getTime()) / 60000;
            return minutes > priority.get("arriveMinutes").getAsLong();
        } catch (java.text.ParseException ex) {
            return false;
        }
    }
}
