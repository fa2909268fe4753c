package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Quality events of the 我的事件 screen (table "qualityEvents"), each of a project. States: 0 draft
 * (its creator's only), 1 being handled, 2 awaiting approval, 3 done; the list's state "4" is all of
 * them. The counts answer the drafts and those being handled.
 */
final class QualityEndpoints {
    private static final String[] STATE_NAMES = {"草稿", "处理中", "待审批", "已完成"};

    private QualityEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("QUALITY_EVENT_LIST", call -> {
            String state = call.text("eventState");
            String keyWord = call.text("keyWord");
            List<JsonObject> rows = visible(store, users.of(call), call);
            rows.removeIf(e -> !("4".equals(state) || state.isEmpty() || state.equals(Users.field(e, "eventState")))
                    || !keyWord.isEmpty() && !Users.field(e, "eventName").contains(keyWord));
            rows.sort(Comparator.comparing((JsonObject e) -> Users.field(e, "createTime")).reversed());
            String account = Users.field(users.of(call), "accountId");
            JsonArray answer = new JsonArray();
            for (JsonObject e : Store.page(rows, call)) {
                JsonObject row = new JsonObject();
                row.addProperty("eventId", Users.field(e, "eventId"));
                row.addProperty("eventState", Users.field(e, "eventState"));
                row.addProperty("eventStateName", STATE_NAMES[Integer.parseInt(Users.field(e, "eventState"))]);
                row.addProperty("createUserFlag", account.equals(Users.field(e, "createAccountId")));
                for (String field : new String[]{"eventName", "eventTypeName", "positionAddress", "createTime"}) {
                    row.addProperty(field, Users.field(e, field));
                }
                answer.add(row);
            }
            return answer;
        });
        on.on("EVENT_CONDITION", call -> conditions(store));
        on.on("EVENT_STATISTIC_COUNT_LIST", call -> {
            List<JsonObject> events = inPeriod(store, call);
            JsonObject row = counts(events);
            row.addProperty("grandUnFinishCount", "" + events(store, e -> Users.field(e, "projectId").equals(call.text("projectId"))
                    && ("1".equals(Users.field(e, "eventState")) || "2".equals(Users.field(e, "eventState")))).size());
            row.addProperty("eventPoints", "" + events.stream().map(e -> Users.field(e, "eventType")).distinct().count());
            row.addProperty("avgDuration", "");
            JsonArray answer = new JsonArray();
            answer.add(row);
            return answer;
        });
        on.on("EVENT_STATISTIC_LIST", call -> {
            Map<String, List<JsonObject>> byType = new TreeMap<>();
            for (JsonObject e : inPeriod(store, call)) {
                byType.computeIfAbsent(Users.field(e, "eventTypeName"), k -> new ArrayList<>()).add(e);
            }
            JsonArray answer = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> type : byType.entrySet()) {
                JsonObject row = counts(type.getValue());
                row.addProperty("eventTypeName", type.getKey());
                answer.add(row);
            }
            return answer;
        });
        // the evaluation statistics' filters and table: the caller's projects with their places,
        // the projects' evaluation tables, each project's average of its evaluation type scores
        on.on("projectSelectorTag", call -> {
            JsonArray projects = new JsonArray();
            for (JsonObject p : store.select("projects", p -> store.find("evaluateScores", "projectId", Users.field(p, "projectId")) != null)) {
                JsonObject row = new JsonObject();
                row.addProperty("projectId", Users.field(p, "projectId"));
                row.addProperty("projectName", Users.field(p, "projectName"));
                row.addProperty("select", Users.field(p, "projectId").equals(call.text("projectId")));
                row.add("localList", Store.array(store.table("qualityLocals")));
                projects.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("projectList", projects);
            return answer;
        });
        on.on("checkSelectorTag", call -> {
            JsonArray answer = new JsonArray();
            for (JsonObject score : store.table("evaluateScores")) {
                JsonObject row = new JsonObject();
                row.addProperty("checkId", Integer.parseInt(Users.field(score, "checkId")));
                row.addProperty("checkName", Users.field(score, "checkName"));
                answer.add(row);
            }
            return answer;
        });
        on.on("staticListTag", call -> {
            JsonArray table = new JsonArray();
            double total = 0;
            for (JsonObject score : store.table("evaluateScores")) {
                String project = Users.field(score, "projectId");
                List<JsonObject> types = store.select("evaluateTypeScores", t -> project.equals(Users.field(t, "projectId")));
                double avg = types.stream().mapToDouble(t -> t.get("evaluateScore").getAsDouble()).average().orElse(0);
                JsonObject p = store.find("projects", "projectId", project);
                JsonObject data = score.getAsJsonArray("dataList").get(0).getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("projectName", p == null ? project : Users.field(p, "projectName"));
                row.addProperty("avgScore", avg);
                row.addProperty("maxValue", 100);
                row.addProperty("currentRank", Users.field(data, "projectRank"));
                row.addProperty("rankChange", Users.field(data, "rankChange"));
                row.addProperty("evaluateCount", "" + types.size());
                table.add(row);
                total += avg;
            }
            JsonObject answer = new JsonObject();
            answer.add("evaluateTable", table);
            answer.addProperty("totalNum", "" + table.size());
            answer.addProperty("totalAvgLine", table.size() == 0 ? 0 : total / table.size());
            return answer;
        });
        on.on("QUALITY_EVENT_COUNT", call -> {
            List<JsonObject> rows = visible(store, users.of(call), call);
            JsonArray answer = new JsonArray();
            for (String state : new String[]{"0", "1"}) {
                JsonObject row = new JsonObject();
                row.addProperty("eventStatus", state);
                row.addProperty("countNum", "" + rows.stream().filter(e -> state.equals(Users.field(e, "eventState"))).count());
                answer.add(row);
            }
            return answer;
        });
    }

    /** The filter choices of the event statistics: event types, places and evaluation types. */
    static JsonObject conditions(Store store) {
        JsonObject answer = new JsonObject();
        answer.add("qualityEventTypeList", Store.array(store.select("qualityEventTypes", t -> "2".equals(Users.field(t, "eventSource")))));
        answer.add("qualityLocaleList", Store.array(store.table("qualityLocals")));
        answer.add("qualityEvaluateTypeList", Store.array(store.table("qualityEvaluateTypes")));
        return answer;
    }

    /**
     * The project's reported events created in the asked week (startDate..endDate, dateType 1) or
     * month (searchDate, dateType 2), of the picked event types if any.
     */
    private static List<JsonObject> inPeriod(Store store, Call call) {
        String from = "2".equals(call.text("dateType")) ? call.text("searchDate") + "-01" : call.text("startDate");
        String to = "2".equals(call.text("dateType")) ? call.text("searchDate") + "-31" : call.text("endDate");
        JsonArray types = call.args().has("eventTypeList") && call.args().get("eventTypeList").isJsonArray()
                ? call.args().getAsJsonArray("eventTypeList") : new JsonArray();
        return events(store, e -> Users.field(e, "projectId").equals(call.text("projectId"))
                && !"0".equals(Users.field(e, "eventState"))
                && Users.field(e, "createTime").substring(0, 10).compareTo(from) >= 0
                && Users.field(e, "createTime").substring(0, 10).compareTo(to) <= 0
                && (types.size() == 0 || types.contains(e.get("eventType"))));
    }

    /** Counts of events: all, done (state 3) and not yet done. */
    private static JsonObject counts(List<JsonObject> events) {
        long done = events.stream().filter(e -> "3".equals(Users.field(e, "eventState"))).count();
        JsonObject row = new JsonObject();
        row.addProperty("eventCount", "" + events.size());
        row.addProperty("finishCount", "" + done);
        row.addProperty("unFinishCount", "" + (events.size() - done));
        return row;
    }

    /** The project's events, less other people's drafts. */
    private static List<JsonObject> visible(Store store, JsonObject user, Call call) {
        String account = Users.field(user, "accountId");
        return events(store, e -> Users.field(e, "projectId").equals(call.text("projectId"))
                && (!"0".equals(Users.field(e, "eventState")) || account.equals(Users.field(e, "createAccountId"))));
    }

    /** The events that pass the filter, a seed event dated its days before today (daysAgo) at its time. */
    private static List<JsonObject> events(Store store, java.util.function.Predicate<JsonObject> filter) {
        for (JsonObject e : store.table("qualityEvents")) {
            if (e.has("daysAgo")) {
                e.addProperty("createTime", java.time.LocalDate.now().minusDays(e.get("daysAgo").getAsInt()) + " " + Users.field(e, "time"));
            }
        }
        return store.select("qualityEvents", filter);
    }
}
