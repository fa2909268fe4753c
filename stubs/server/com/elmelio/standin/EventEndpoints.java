package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * Patrol events (table "htEvents"): reported at a sample point of a project, followed by
 * colleagues, closed by a user with the close permission (user field closeHtEvent); each step goes on the event's time axis.
 * Open events list per project; closed ones page by time range and keywords.
 */
final class EventEndpoints {
    private EventEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("/housekeep/app/htEvent/add", call -> {
            if (call.text("projectId").isEmpty() || call.text("sampleName").isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, "请选择样本点");
            }
            if (call.text("eventlat").isEmpty() || call.text("eventLon").isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, "未获取到位置");
            }
            JsonObject user = users.of(call);
            JsonObject event = Tables.record(call);
            event.addProperty("eventCode", "SJ" + store.newId());
            event.addProperty("status", "0");
            event.addProperty("startTime", StartEndpoints.now());
            event.addProperty("positionAddress", call.text("eventAddress"));
            event.addProperty("sampleNum", "1");
            event.addProperty("reportAccountId", Users.field(user, "accountId"));
            event.add("axis", new JsonArray());
            store.insert("htEvents", "id", event);
            step(store, event, call, "1", "上报", Users.field(user, "nickName"));
            JsonObject answer = new JsonObject();
            answer.addProperty("id", Users.field(event, "id"));
            return answer;
        });
        on.on("/housekeep/app/htEvent/getInHtEventList", call -> {
            String account = Users.field(users.of(call), "accountId");
            JsonArray answer = new JsonArray();
            for (JsonObject e : events(store, call, "0")) {
                JsonObject row = e.deepCopy();
                row.remove("axis");
                row.addProperty("userIsFollowup", followers(e).contains(account));
                answer.add(row);
            }
            return answer;
        });
        on.on("/housekeep/app/htEvent/getEndHtEventList", call -> {
            List<JsonObject> closed = events(store, call, "1");
            JsonArray rows = new JsonArray();
            for (JsonObject e : Store.page(closed, call)) {
                JsonObject row = e.deepCopy();
                row.remove("axis");
                row.addProperty("eventTime", Users.field(e, "closeTime"));
                row.addProperty("confirmSampleNum", Users.field(e, "sampleNum"));
                rows.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("total", closed.size());
            answer.add("rows", rows);
            return answer;
        });
        on.on("/housekeep/app/htEvent/countHtEvent", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("inHtEvent", "" + events(store, call, "0").size());
            answer.addProperty("endHtEvent", "" + events(store, call, "1").size());
            return answer;
        });
        on.on("/housekeep/app/htEvent/followup", call -> {
            JsonObject event = open(store, call);
            JsonObject user = users.of(call);
            String account = Users.field(user, "accountId");
            boolean follow = !"0".equals(call.text("followUpType"));
            synchronized (store) {
                JsonArray list = new JsonArray();
                for (String f : followers(event)) {
                    if (!f.equals(account)) {
                        list.add(f);
                    }
                }
                if (follow) {
                    list.add(account);
                }
                event.add("followers", list);
            }
            step(store, event, call, "2", follow ? "跟进" : "取消跟进", Users.field(user, "nickName"));
            return new JsonObject();
        });
        on.on("/housekeep/app/htEvent/close", call -> {
            JsonObject user = users.of(call);
            if (!"1".equals(Users.field(user, "closeHtEvent"))) {
                throw new Refusal(StartEndpoints.REFUSED, "无关闭事件权限");
            }
            JsonObject event = open(store, call);
            synchronized (store) {
                event.addProperty("status", "1");
                event.addProperty("closeTime", StartEndpoints.now());
            }
            step(store, event, call, "3", "关闭", Users.field(user, "nickName"));
            return new JsonObject();
        });
        on.on("/housekeep/app/htEvent/getHtEventTimeAxisList", call -> {
            JsonObject event = store.find("htEvents", "id", call.text("eventId"));
            if (event == null) {
                throw new Refusal(StartEndpoints.REFUSED, "事件不存在");
            }
            JsonObject answer = new JsonObject();
            answer.add("rows", event.get("axis").deepCopy());
            return answer;
        });
        on.on("/housekeep/app/employ/permission", call -> {
            JsonObject user = users.of(call);
            JsonObject answer = new JsonObject();
            answer.addProperty("closeHtEvent", "1".equals(Users.field(user, "closeHtEvent")) ? "1" : "0");
            answer.addProperty("allEventList", "1".equals(Users.field(user, "allEventList")) ? "1" : "0");
            return answer;
        });
    }

    /** The project's events in a status, newest first, within searchStartTime..searchEndTime and keywords. */
    private static List<JsonObject> events(Store store, Call call, String status) {
        String from = call.text("searchStartTime");
        String to = call.text("searchEndTime");
        String keywords = call.text("keywords");
        List<JsonObject> rows = store.select("htEvents", e -> status.equals(Users.field(e, "status"))
                && (call.text("projectId").isEmpty() || call.text("projectId").equals(Users.field(e, "projectId")))
                && (from.isEmpty() || Users.field(e, "startTime").compareTo(from) >= 0)
                && (to.isEmpty() || Users.field(e, "startTime").substring(0, 10).compareTo(to.substring(0, Math.min(10, to.length()))) <= 0)
                && (keywords.isEmpty() || Users.field(e, "sampleName").contains(keywords)
                || Users.field(e, "positionAddress").contains(keywords) || Users.field(e, "eventCode").contains(keywords)));
        rows.sort(Comparator.comparing((JsonObject e) -> Users.field(e, "startTime")).reversed());
        return rows;
    }

    private static JsonObject open(Store store, Call call) throws Refusal {
        JsonObject event = store.find("htEvents", "id", call.text("eventId"));
        if (event == null) {
            throw new Refusal(StartEndpoints.REFUSED, "事件不存在");
        }
        if (!"0".equals(Users.field(event, "status"))) {
            throw new Refusal(StartEndpoints.REFUSED, "事件已关闭");
        }
        return event;
    }

    private static java.util.Set<String> followers(JsonObject event) {
        java.util.Set<String> set = new java.util.LinkedHashSet<>();
        if (event.has("followers")) {
            for (JsonElement f : event.getAsJsonArray("followers")) {
                set.add(f.getAsString());
            }
        }
        return set;
    }

    private static void step(Store store, JsonObject event, Call call, String action, String name, String who) {
        String now = StartEndpoints.now();
        JsonObject row = new JsonObject();
        row.addProperty("handleAction", action);
        row.addProperty("handleActionName", name);
        row.addProperty("handleUserName", who);
        row.addProperty("handleTimeDate", now.substring(0, 10));
        row.addProperty("handleTimeMin", now.substring(11, 16));
        row.addProperty("sampleName", Users.field(event, "sampleName"));
        row.addProperty("positionAddress", call.text("eventAddress"));
        row.addProperty("positionLat", call.text("eventlat"));
        row.addProperty("positionLon", call.text("eventLon"));
        JsonArray attachments = new JsonArray();
        if (call.args().has("attachmentList") && call.args().get("attachmentList").isJsonArray()) {
            attachments = call.args().getAsJsonArray("attachmentList");
        }
        row.add("attachmentList", attachments);
        synchronized (store) {
            event.getAsJsonArray("axis").add(row);
        }
    }
}
