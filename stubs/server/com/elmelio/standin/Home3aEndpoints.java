package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;

/**
 * Group 3's alarm side lookups and urban events: a fuel alarm's refuel record (VEH_OIL_DETAIL_BY_ID, table
 * "oilRecords"); the vehicles due for servicing (PROJECT_KEEP_EXCEED_LIST, table "maintainRecords":
 * onlyWithRemind keeps those reminded or past due, overdueFlag 1 only those past due, showFlag 1
 * all of the project's); the urban events (table "gongEvents", through the urban gateway's
 * intfMethod): the project's list by tab (searchStatus 1 to deal with by the caller, 2 reported by
 * the caller, 0 all, 3 past their limit) with the tabs' counts, all projects' list, a detail, and an
 * event reported (kept, to be dealt with by its first handler); the community nearest a reported
 * event's place (table "gongCommunities"), its street's office and the institutions handling it;
 * the handler picker's people and bodies of one kind.
 */
final class Home3aEndpoints {
    private Home3aEndpoints() {
    }

    /** The project's community nearest the call's position (positionLat, positionLon), if any. */
    private static JsonObject community(Store store, Call call) {
        double lat = Double.parseDouble(call.text("positionLat"));
        double lon = Double.parseDouble(call.text("positionLon"));
        return store.select("gongCommunities", c -> call.text("projectId").equals(Users.field(c, "projectId"))).stream()
                .min(Comparator.comparing((JsonObject c) -> LcEndpoints.metres(lat, lon,
                        Double.parseDouble(Users.field(c, "lat")), Double.parseDouble(Users.field(c, "lon")))))
                .orElse(null);
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("VEH_OIL_DETAIL_BY_ID", call -> {
            JsonObject record = store.find("oilRecords", "id", call.text("id"));
            if (record == null) {
                throw new Refusal(StartEndpoints.REFUSED, "加油记录不存在");
            }
            return record;
        });
        on.on("PROJECT_KEEP_EXCEED_LIST", call -> {
            String today = LocalDate.now().toString();
            boolean all = "1".equals(call.text("showFlag"));
            boolean onlyWithRemind = "true".equals(call.text("onlyWithRemind")) && !all;
            boolean overdue = "1".equals(call.text("overdueFlag"));
            List<JsonObject> rows = store.select("maintainRecords", r -> {
                boolean past = Users.field(r, "currentMaintainTime").compareTo(today) < 0;
                return Users.field(r, "projectId").equals(call.text("projectId"))
                        && (!onlyWithRemind || past || "1".equals(Users.field(r, "remindFlag"))) && (!overdue || past);
            });
            rows.sort(Comparator.comparing(r -> Users.field(r, "currentMaintainTime")));
            List<JsonObject> answer = new java.util.ArrayList<>();
            for (JsonObject r : rows) {
                JsonObject v = store.find("vehicles", "vbiId", Users.field(r, "vbiId"));
                if (v != null && (Users.field(v, "vehLicense") + Users.field(v, "projectInnerNo")).contains(call.text("keywords"))) {
                    JsonObject row = r.deepCopy();
                    for (String field : new String[]{"vehLicense", "vehClassName", "vtiName", "vehGroupName", "projectInnerNo"}) {
                        row.addProperty(field, Users.field(v, field));
                    }
                    answer.add(row);
                }
            }
            return Store.array(Store.page(answer, call));
        });
        // The project's samples (table keyAreas) nearest the point first, with their distance in metres.
        on.on("/housekeep/app/qualityAreasInfo/listAreaSample", call -> {
            double lat = call.text("lat").isEmpty() ? 0 : Double.parseDouble(call.text("lat"));
            double lon = call.text("lon").isEmpty() ? 0 : Double.parseDouble(call.text("lon"));
            List<JsonObject> rows = new java.util.ArrayList<>();
            for (JsonObject area : store.select("keyAreas", a -> call.text("projectId").equals(Users.field(a, "projectId")))) {
                JsonObject row = area.deepCopy();
                row.addProperty("distance", (float) LcEndpoints.metres(lat, lon,
                        Double.parseDouble(Users.field(area, "lat")), Double.parseDouble(Users.field(area, "lon"))));
                rows.add(row);
            }
            rows.sort(Comparator.comparing((JsonObject r) -> r.get("distance").getAsFloat()));
            return Store.array(rows);
        });
        // The community (table gongCommunities) nearest the event's position, its street's office
        // (findBlock, by the community's id) and the institutions that handle events there.
        on.on("/housekeep/app/caseEvent/findCommunity", call -> community(store, call));
        on.on("/housekeep/app/caseEvent/findBlock", call -> {
            JsonObject community = store.find("gongCommunities", "depId", call.text("communityId"));
            JsonObject answer = new JsonObject();
            answer.add("currentBlock", community == null ? null : community.get("currentBlock"));
            return answer;
        });
        on.on("/housekeep/app/caseEvent/findCompany", call -> {
            JsonObject community = community(store, call);
            JsonObject answer = new JsonObject();
            answer.add("handlerList", community == null ? new JsonArray() : community.get("handlerList"));
            return answer;
        });
        // Those who may handle an event, of the picker's kind (type): 0 the project's people (by user
        // code), else the communities', their streets' offices' and their institutions' own types.
        on.on("/housekeep/app/caseEvent/findOrgMember", call -> {
            java.util.Map<String, JsonObject> members = new java.util.LinkedHashMap<>();
            for (JsonObject e : store.select("employees", e -> call.text("projectId").equals(Users.field(e, "projectId")) && !"1".equals(Users.field(e, "enableFlag")))) {
                members.put(Users.field(e, "userCode"), member(Users.field(e, "userCode"), Users.field(e, "realName"), Users.field(e, "mobileNo"), "0"));
            }
            for (JsonObject c : store.select("gongCommunities", c -> call.text("projectId").equals(Users.field(c, "projectId")))) {
                JsonObject block = c.getAsJsonObject("currentBlock");
                members.put(Users.field(c, "depId"), member(Users.field(c, "depId"), Users.field(c, "depName"), "", Users.field(c, "depType")));
                members.put(Users.field(block, "depId"), member(Users.field(block, "depId"), Users.field(block, "depName"), "", Users.field(block, "depType")));
                for (JsonElement h : c.getAsJsonArray("handlerList")) {
                    JsonObject o = h.getAsJsonObject();
                    members.put(Users.field(o, "keyCode"), member(Users.field(o, "keyCode"), Users.field(o, "keyName"), "", Users.field(o, "type")));
                }
            }
            List<JsonObject> rows = new java.util.ArrayList<>(members.values());
            rows.removeIf(m -> !call.text("type").equals(Users.field(m, "type")) || !Users.field(m, "keyName").contains(call.text("keyName")));
            return Store.array(Store.page(rows, call));
        });
        on.on("/housekeep/app/caseEvent/list", call -> rows(events(store, call, users.of(call), call.text("searchStatus"), true), call));
        on.on("/housekeep/app/caseEvent/allList", call -> rows(events(store, call, users.of(call), "0", false), call));
        on.on("/housekeep/app/caseEvent/listCount", call -> {
            JsonObject user = users.of(call);
            JsonObject answer = new JsonObject();
            answer.addProperty("waitCount", String.valueOf(events(store, call, user, "1", true).size()));
            answer.addProperty("reportCount", String.valueOf(events(store, call, user, "2", true).size()));
            answer.addProperty("allCount", String.valueOf(events(store, call, user, "0", true).size()));
            answer.addProperty("timeOutCount", String.valueOf(events(store, call, user, "3", true).size()));
            answer.addProperty("manager", true);
            return answer;
        });
        on.on("/housekeep/app/caseEvent/detail", call -> {
            JsonObject event = store.find("gongEvents", "id", call.text("eventId"));
            if (event == null) {
                throw new Refusal(StartEndpoints.REFUSED, "事件不存在");
            }
            return event.deepCopy();
        });
        on.on("/housekeep/app/caseEvent/add", call -> {
            JsonObject user = users.of(call);
            JsonElement handlers = call.args().get("handlerParams");
            if (call.text("eventTypeChildName").isEmpty() || handlers == null || !handlers.isJsonArray() || handlers.getAsJsonArray().size() == 0) {
                throw new Refusal(StartEndpoints.REFUSED, "事件类型和处理人不能为空");
            }
            JsonObject event = call.args().deepCopy();
            JsonObject handler = handlers.getAsJsonArray().get(0).getAsJsonObject();
            // a person handler's key is the user's code (a sample's handler) or employee id
            JsonObject to = store.find("users", "loginName", Users.field(handler, "keyCode"));
            to = to != null ? to : store.find("users", "employerId", Users.field(handler, "keyCode"));
            event.addProperty("eventName", call.text("eventTypeChildName"));
            event.addProperty("createAccountId", Users.field(user, "accountId"));
            event.addProperty("personSubmit", call.text("createName"));
            event.addProperty("createDate", StartEndpoints.now());
            event.addProperty("submitTime", StartEndpoints.now());
            event.addProperty("dealLiableAccountId", to == null ? "" : Users.field(to, "accountId"));
            event.addProperty("dealLiableName", Users.field(handler, "keyName"));
            event.addProperty("statusName", "待处理");
            event.addProperty("eventDetailState", "1");
            event.addProperty("timeoutState", 0);
            event.addProperty("priorityName", "2".equals(call.text("priority")) ? "重要" : "一般");
            JsonObject added = store.insert("gongEvents", "id", event);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", Users.field(added, "id"));
            return answer;
        });
    }

    /** One who may handle an event, as the picker lists them (WgEventHandleBean). */
    private static JsonObject member(String keyCode, String keyName, String userContact, String type) {
        JsonObject m = new JsonObject();
        m.addProperty("keyCode", keyCode);
        m.addProperty("keyName", keyName);
        m.addProperty("userContact", userContact);
        m.addProperty("type", type);
        return m;
    }

    /** The urban events a tab shows (of the caller's project unless all are asked), newest first. */
    private static List<JsonObject> events(Store store, Call call, JsonObject user, String status, boolean ownProject) {
        String account = Users.field(user, "accountId");
        List<JsonObject> rows = store.select("gongEvents", e -> (!ownProject || call.text("projectId").equals(Users.field(e, "projectId")))
                && (Users.field(e, "eventName") + Users.field(e, "positionAddress")).contains(call.text("keywords"))
                && ("1".equals(status) ? account.equals(Users.field(e, "dealLiableAccountId")) && !"3".equals(Users.field(e, "eventDetailState"))
                : "2".equals(status) ? account.equals(Users.field(e, "createAccountId"))
                : !"3".equals(status) || "1".equals(Users.field(e, "timeoutState"))));
        rows.sort(Comparator.comparing((JsonObject e) -> Users.field(e, "createDate")).reversed());
        return rows;
    }

    /** A page of events as the lists show them (EventGongBean), under "rows". */
    private static JsonObject rows(List<JsonObject> events, Call call) {
        JsonArray rows = new JsonArray();
        for (JsonObject e : Store.page(events, call)) {
            JsonObject row = new JsonObject();
            for (String f : new String[]{"id", "eventName", "createDate", "personSubmit", "positionAddress", "timeoutState",
                    "dealLiableName", "keyAreasName", "priorityName", "priority", "statusName", "eventDetailState"}) {
                if (e.has(f)) {
                    row.add(f, e.get(f));
                }
            }
            JsonElement attachments = e.get("attachmentList");
            if (attachments != null && attachments.isJsonArray() && attachments.getAsJsonArray().size() > 0) {
                row.add("attachmentVOList", attachments.getAsJsonArray().get(0).getAsJsonObject().get("imgs"));
            }
            rows.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("rows", rows);
        return answer;
    }
}
