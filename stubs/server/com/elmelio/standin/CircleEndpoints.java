package com.elmelio.standin;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * The work circle's job account (table "workRecords", a record dated its days before today): the work photos of the project's group
 * (proGroupId) on a day (searchDate), by work type and name, sorted by time or by distance from the
 * last photo (sortField time/point, sortType asc/desc). A record is the caller's own (oneself) when
 * its author is the caller: only those may be deleted (WORK_DELETE) or turned into an event
 * (isAuthority); a record a quality event names as its source is turned (turnEvent 1).
 */
final class CircleEndpoints {
    private CircleEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("PERSON_WORK_LIST", call -> {
            String caller = Users.field(users.of(call), "loginName");
            List<JsonObject> rows = records(store, w -> (call.text("proGroupId").isEmpty() || call.text("proGroupId").equals(Users.field(w, "qualityGroupId")))
                    && Users.field(w, "createTime").startsWith(call.text("searchDate"))
                    && (call.text("workType").isEmpty() || call.text("workType").equals(Users.field(w, "workType")))
                    && Users.field(w, "realName").contains(call.text("keywords")));
            Comparator<JsonObject> order = "point".equals(call.text("sortField"))
                    ? Comparator.comparingDouble(w -> number(Users.field(w, "lastDistance")))
                    : Comparator.comparing(w -> Users.field(w, "createTime"));
            rows.sort("asc".equals(call.text("sortType")) ? order : order.reversed());
            com.google.gson.JsonArray answer = new com.google.gson.JsonArray();
            for (JsonObject w : Store.page(rows, call)) {
                JsonObject row = w.deepCopy();
                String own = caller.equals(Users.field(w, "userCode")) ? "1" : "0";
                row.addProperty("oneself", own);
                row.addProperty("isAuthority", own);
                answer.add(row);
            }
            return answer;
        });
        on.on("WORK_DELETE", call -> {
            JsonObject w = store.find("workRecords", "id", call.text("workId"));
            if (w == null || !Users.field(users.of(call), "loginName").equals(Users.field(w, "userCode"))) {
                throw new Refusal(StartEndpoints.REFUSED, "只能删除自己发布的信息");
            }
            store.table("workRecords").remove(w);
            return new JsonObject();
        });
        // The events a work record was turned into (quality events naming it as their source).
        on.on("WORK_CYCLE_EVENT_LIST", call -> {
            com.google.gson.JsonArray answer = new com.google.gson.JsonArray();
            for (JsonObject e : store.select("qualityEvents", e -> call.text("sourceId").equals(Users.field(e, "sourceId")))) {
                JsonObject event = new JsonObject();
                event.addProperty("fullEventName", Users.field(e, "eventTypeName") + "-" + Users.field(e, "eventName"));
                JsonObject author = store.find("users", "accountId", Users.field(e, "createAccountId"));
                event.addProperty("createUserName", author == null ? "" : Users.field(author, "employerName"));
                event.addProperty("createTime", e.has("daysAgo") ? java.time.LocalDate.now().minusDays(e.get("daysAgo").getAsInt()) + " " + Users.field(e, "time")
                        : Users.field(e, "createTime"));
                answer.add(event);
            }
            return answer;
        });
        // A quality event's course: its report by its creator, then each step kept on it (record()),
        // with the time taken since the step before.
        on.on("EVENT_RECORD_LOG", call -> {
            JsonObject e = store.find("qualityEvents", "eventId", call.text("tQualityEventId"));
            com.google.gson.JsonArray answer = new com.google.gson.JsonArray();
            if (e == null) {
                return answer;
            }
            JsonObject report = new JsonObject();
            JsonObject author = store.find("users", "accountId", Users.field(e, "createAccountId"));
            report.addProperty("realName", author == null ? "" : Users.field(author, "employerName"));
            report.addProperty("createTime1", e.has("daysAgo") ? java.time.LocalDate.now().minusDays(e.get("daysAgo").getAsInt()) + " " + Users.field(e, "time")
                    : Users.field(e, "createTime"));
            report.addProperty("processName", "事件上报");
            com.google.gson.JsonArray said = new com.google.gson.JsonArray();
            said.add(Users.field(e, "eventName"));
            report.add("messages", said);
            answer.add(report);
            if (e.has("records")) {
                for (com.google.gson.JsonElement r : e.getAsJsonArray("records")) {
                    JsonObject step = r.getAsJsonObject().deepCopy();
                    step.addProperty("interval", interval(Users.field(answer.get(answer.size() - 1).getAsJsonObject(), "createTime1"), Users.field(step, "createTime1")));
                    answer.add(step);
                }
            }
            return answer;
        });
        // The work circle of a day, newest first; the people who worked that day; one person's
        // photos of the day in the order taken, each placed where its record was made.
        on.on("INSPECTION_WORK_LIST", call -> {
            List<JsonObject> rows = ofDay(store, call);
            rows.sort(Comparator.comparing((JsonObject w) -> Users.field(w, "createTime")).reversed());
            return Store.array(Store.page(rows, call));
        });
        on.on("WORK_EMP_LIST", call -> {
            com.google.gson.JsonArray answer = new com.google.gson.JsonArray();
            for (JsonObject w : ofDay(store, call)) {
                JsonObject emp = new JsonObject();
                emp.addProperty("userCode", Users.field(w, "userCode"));
                emp.addProperty("realName", Users.field(w, "realName"));
                emp.addProperty("personUrl", Users.field(w, "personUrl"));
                if (!answer.contains(emp)) {
                    answer.add(emp);
                }
            }
            return answer;
        });
        // A group's photo album: the kinds of its work (seed "photoEvaluateTypes", a record's
        // workType), and its photos (of a person, a day, a kind), newest first, taken up to createTime.
        on.on("SELF_PHOTO_EVALUATE_TYPE_LIST", call -> Store.array(store.table("photoEvaluateTypes")));
        on.on("NEW_GROUP_PHOTO_DETAIL_LIST", call -> {
            String group = call.text("groupId").isEmpty() ? call.text("proGroupId") : call.text("groupId");
            List<JsonObject> rows = records(store, w -> (group.isEmpty() || group.equals(Users.field(w, "qualityGroupId")))
                    && (call.text("userCode").isEmpty() || call.text("userCode").equals(Users.field(w, "userCode")))
                    && Users.field(w, "createTime").startsWith(call.text("searchDate"))
                    && (call.text("evaluateType").isEmpty() || call.text("evaluateType").equals(Users.field(w, "workType")))
                    && (call.text("createTime").isEmpty() || Users.field(w, "createTime").compareTo(call.text("createTime")) <= 0));
            rows.sort(Comparator.comparing((JsonObject w) -> Users.field(w, "createTime")).reversed());
            List<JsonObject> photos = new java.util.ArrayList<>();
            for (JsonObject w : rows) {
                for (com.google.gson.JsonElement p : w.getAsJsonArray("photoList")) {
                    JsonObject photo = p.getAsJsonObject().deepCopy();
                    for (String field : new String[]{"lat", "lon", "address", "createTime"}) {
                        photo.addProperty(field, Users.field(w, field));
                    }
                    photo.addProperty("searchDate", Users.field(w, "createTime").substring(0, 10));
                    photos.add(photo);
                }
            }
            return Store.array(Store.page(photos, call));
        });
        on.on("EMP_PHOTO_ADDRESS_LIST", call -> {
            if (call.text("userCode").isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, "请选择人员");
            }
            List<JsonObject> rows = ofDay(store, call);
            rows.sort(Comparator.comparing(w -> Users.field(w, "createTime")));
            com.google.gson.JsonArray answer = new com.google.gson.JsonArray();
            for (JsonObject w : rows) {
                for (com.google.gson.JsonElement p : w.getAsJsonArray("photoList")) {
                    JsonObject photo = new JsonObject();
                    photo.addProperty("url", Users.field(p.getAsJsonObject(), "url"));
                    photo.addProperty("lat", Users.field(w, "lat"));
                    photo.addProperty("lon", Users.field(w, "lon"));
                    photo.addProperty("address", Users.field(w, "address"));
                    answer.add(photo);
                }
            }
            return answer;
        });
    }

    /** A group's (proGroupId) work records of a day (searchDate), of the people named (createUserCodeList) or one (userCode). */
    private static List<JsonObject> ofDay(Store store, Call call) {
        com.google.gson.JsonElement people = call.args().get("createUserCodeList");
        return records(store, w -> (call.text("proGroupId").isEmpty() || call.text("proGroupId").equals(Users.field(w, "qualityGroupId")))
                && Users.field(w, "createTime").startsWith(call.text("searchDate"))
                && (call.text("userCode").isEmpty() || call.text("userCode").equals(Users.field(w, "userCode")))
                && (people == null || !people.isJsonArray() || people.getAsJsonArray().size() == 0
                || people.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(Users.field(w, "userCode")))));
    }

    /** Keeps a step of a quality event's course: who took it (the user), now, what it was and what was said. */
    static void record(JsonObject event, JsonObject user, String process, String message) {
        JsonObject step = new JsonObject();
        step.addProperty("realName", Users.field(user, "employerName"));
        step.addProperty("createTime1", StartEndpoints.now());
        step.addProperty("processName", process);
        com.google.gson.JsonArray said = new com.google.gson.JsonArray();
        said.add(message);
        step.add("messages", said);
        if (!event.has("records")) {
            event.add("records", new com.google.gson.JsonArray());
        }
        event.getAsJsonArray("records").add(step);
    }

    /** The time from one "yyyy-MM-dd HH:mm:ss" to another, in days, hours and minutes (at least a minute). */
    private static String interval(String from, String to) {
        java.time.format.DateTimeFormatter form = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        long minutes = Math.max(1, java.time.Duration.between(java.time.LocalDateTime.parse(from, form), java.time.LocalDateTime.parse(to, form)).toMinutes());
        return (minutes >= 1440 ? minutes / 1440 + "天" : "") + (minutes >= 60 ? minutes % 1440 / 60 + "小时" : "") + minutes % 60 + "分钟";
    }

    /** The work records that pass the filter, each dated its days before today (daysAgo) at its time. */
    static List<JsonObject> records(Store store, java.util.function.Predicate<JsonObject> filter) {
        for (JsonObject w : store.table("workRecords")) {
            if (w.has("daysAgo")) {
                w.addProperty("createTime", java.time.LocalDate.now().minusDays(w.get("daysAgo").getAsInt()) + " " + Users.field(w, "time"));
            }
            if (store.find("qualityEvents", "sourceId", Users.field(w, "id")) != null) {
                w.addProperty("turnEvent", "1");
            }
        }
        return store.select("workRecords", filter);
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
