/*
 * Registers handlers over the shared Store for quality events and for a project group's patrol
 * photos. Transfer, handling and acceptance first call qualityDetail, whose handleFlag,
 * transferFlag and examineFlag decide whether the caller may act. Each change to an event is made
 * while holding the store's lock and is logged through CircleEndpoints.record. The patrol counts,
 * lists and map handlers build on ofDay or ofPerson, which filter work records by group and by a
 * createTime prefix, and on areas, which filters the project's areas by keywords and by the
 * site-type and locale lists. The hour and minute are cut from createTime at fixed positions, so
 * that text must have the full date-time layout.
 */
package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Property patrol and inspection photos of a project group (group 3): a group's day of work records
 * (table "workRecords", photos with their places) counted against its project's patrol tasks
 * ("patrolTasks"), areas ("qualityAreas") and the group's people (workGroups' evaluateEmpNum); the
 * areas drawn on the patrol map and the photos placed in them; one person's photos by hour and by day.
 * Quality events ("qualityEvents", state 0 draft, 1 being handled, 2 awaiting approval, 3 done) in
 * detail, with the handling and transfer rights of their handler (handleUserCode); a draft saved or
 * reported by its creator; an event transferred or handled by its handler.
 */
final class Home3bEndpoints {
    private Home3bEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("SAVE_QUALITY_EVENT", call -> write(store, users.of(call), call, "0"));
        on.on("ADD_QUALITY_EVENT", call -> write(store, users.of(call), call, "1"));
        on.on("TRANSFER_QUALITY_EVENT", call -> {
            JsonObject e = qualityEvent(store, call);
            if (!qualityDetail(store, users.of(call), e).get("transferFlag").getAsBoolean()) {
                throw new Refusal(StartEndpoints.REFUSED, "只有处理人可以转办");
            }
            JsonArray to = call.args().has("transferUserCodeList") && call.args().get("transferUserCodeList").isJsonArray()
                    ? call.args().getAsJsonArray("transferUserCodeList") : new JsonArray();
            if (to.size() == 0 || store.find("employees", "userCode", to.get(0).getAsString()) == null) {
                throw new Refusal(StartEndpoints.REFUSED, "请选择转办人员");
            }
            synchronized (store) {
                e.addProperty("handleUserCode", to.get(0).getAsString());
                CircleEndpoints.record(e, users.of(call), "事件转办", "转办给" + Users.field(store.find("employees", "userCode", to.get(0).getAsString()), "realName"));
            }
            return new JsonObject();
        });
        // handled with its photos, it waits for the approver picked (examineUserCode)
        on.on("HANDLE_QUALITY_EVENT", call -> {
            JsonObject e = qualityEvent(store, call);
            // accepted by the approver: done (3 完成, 4 超时) or back to its handler (1 维持原状, 2 不达标)
            if ("1".equals(call.text("examineType"))) {
                if (!qualityDetail(store, users.of(call), e).get("examineFlag").getAsBoolean()) {
                    throw new Refusal(StartEndpoints.REFUSED, "只有验收人可以验收");
                }
                synchronized (store) {
                    e.addProperty("eventState", "3".equals(call.text("examineResult")) || "4".equals(call.text("examineResult")) ? "3" : "1");
                    CircleEndpoints.record(e, users.of(call), "事件验收", "验收结果：" + new String[]{"", "维持原状", "不达标", "已完成", "超时"}[call.integer("examineResult", 0) % 5]);
                }
                return new JsonObject();
            }
            if (!qualityDetail(store, users.of(call), e).get("handleFlag").getAsBoolean()) {
                throw new Refusal(StartEndpoints.REFUSED, "只有处理人可以处理");
            }
            com.google.gson.JsonElement infos = call.args().get("eventIntroduceInfos");
            if (infos == null || !infos.isJsonArray() || !infos.toString().contains("afterEventIntroduceInfo")) {
                throw new Refusal(StartEndpoints.REFUSED, "请上传处理照片");
            }
            synchronized (store) {
                e.add("eventIntroduceInfos", infos);
                e.addProperty("examineUserCode", call.text("examineUserCode"));
                e.addProperty("eventState", "1".equals(call.text("isStorage")) ? "1" : "2");
                JsonObject examiner = store.find("employees", "userCode", call.text("examineUserCode"));
                CircleEndpoints.record(e, users.of(call), "事件处理", examiner == null ? "处理暂存" : "提交" + Users.field(examiner, "realName") + "验收");
            }
            return new JsonObject();
        });
        // the members of a workflow role in the caller's project (EVENT_EXAMINE_ROLE: who accepts a handled event; table wfRoleMembers)
        on.on("/getWfRoleMemberList.do", call -> {
            String role = Users.field(com.google.gson.JsonParser.parseString(call.text("param").isEmpty() ? "{}" : call.text("param")).getAsJsonObject(), "roleCode");
            JsonObject answer = new JsonObject();
            answer.add("rows", Store.array(store.select("wfRoleMembers", m -> role.equals(Users.field(m, "roleCode"))
                    && call.text("projectId").equals(Users.field(m, "projectId")))));
            return answer;
        });
        // the people of the caller's project who may take an event over
        on.on("/getProjectEmp.do", call -> {
            JsonArray rows = new JsonArray();
            for (JsonObject emp : store.select("employees", e -> call.text("projectId").equals(Users.field(e, "projectId")) && "0".equals(Users.field(e, "enableFlag")))) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"empId", "realName", "userCode", "orgId", "orgName"}) {
                    row.addProperty(field, Users.field(emp, field));
                }
                row.addProperty("userPhone", Users.field(emp, "mobileNo"));
                rows.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("rows", rows);
            return answer;
        });
        on.on("INSPECTION_COUNT", call -> {
            List<JsonObject> day = ofDay(store, call);
            List<String> visited = day.stream().map(w -> Users.field(w, "areasName")).distinct().collect(java.util.stream.Collectors.toList());
            List<JsonObject> areas = areas(store, call);
            List<JsonObject> tasks = store.select("patrolTasks", t -> Users.field(t, "projectId").equals(project(store, call)));
            JsonObject group = store.find("workGroups", "id", call.text("proGroupId"));
            JsonObject answer = new JsonObject();
            answer.addProperty("allTaskCount", "" + tasks.size());
            answer.addProperty("executeTaskCount", "" + tasks.stream().filter(t -> areas.stream().anyMatch(a -> Users.field(a, "areaId").equals(Users.field(t, "areasId"))
                    && visited.contains(Users.field(a, "areaName")))).count());
            answer.addProperty("photographCount", "" + day.stream().filter(w -> photos(w).size() > 0).map(w -> Users.field(w, "userCode")).distinct().count());
            answer.addProperty("allPhotographCount", group == null ? "0" : Users.field(group, "evaluateEmpNum"));
            answer.addProperty("photosCount", "" + day.stream().mapToInt(w -> photos(w).size()).sum());
            answer.addProperty("unKeyAreaCount", "" + areas.stream().filter(a -> !visited.contains(Users.field(a, "areaName"))).count());
            return answer;
        });
        // the inspected (已巡检) rows: the group's records of the day, newest first
        on.on("QUALITY_CHECK_LIST_FINISH", call -> {
            List<JsonObject> rows = ofDay(store, call);
            rows.sort(Comparator.comparing((JsonObject w) -> Users.field(w, "createTime")).reversed());
            return Store.array(Store.page(rows, call));
        });
        // one person's (currentUserCode) photos of a day (searchDate) in the 24 hours, and the days of a month (yyyy-MM) with photos (1) or none (0)
        on.on("PHOTO_COUNT_BY_HOUR", call -> {
            int[] counts = new int[24];
            for (JsonObject w : ofPerson(store, call, call.text("searchDate"))) {
                counts[Integer.parseInt(Users.field(w, "createTime").substring(11, 13))] += photos(w).size();
            }
            JsonArray answer = new JsonArray();
            for (int count : counts) {
                JsonObject hour = new JsonObject();
                hour.addProperty("counts", count);
                answer.add(hour);
            }
            return answer;
        });
        on.on("DATE_PHOTO_GRAPH", call -> {
            JsonArray answer = new JsonArray();
            LocalDate first = LocalDate.parse(call.text("searchDate") + "-01");
            for (LocalDate d = first; d.getMonth() == first.getMonth() && !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
                JsonObject day = new JsonObject();
                day.addProperty("calendartime", d.toString());
                day.addProperty("registerFlag", ofPerson(store, call, d.toString()).stream().anyMatch(w -> photos(w).size() > 0) ? "1" : "0");
                answer.add(day);
            }
            return answer;
        });
        // the group's project's areas (a circle each, of its radius), and per area the day's photos there
        // the map's filter: the site types, and the places of the group's project's areas
        on.on("PATROL_CONDITION", call -> {
            JsonObject answer = new JsonObject();
            answer.add("qualityEvaluateTypeList", Store.array(store.table("qualityEvaluateTypes")));
            JsonArray locales = new JsonArray();
            for (JsonObject a : store.select("qualityAreas", a -> Users.field(a, "projectId").equals(project(store, call)))) {
                store.select("qualityLocals", l -> Users.field(l, "areaId").equals(Users.field(a, "areaId"))).forEach(locales::add);
            }
            answer.add("qualityLocaleList", locales);
            return answer;
        });
        on.on("PATROL_AREAS_LIST", call -> {
            JsonArray answer = new JsonArray();
            for (JsonObject a : areas(store, call)) {
                JsonObject row = new JsonObject();
                row.addProperty("areasShape", "0");
                row.addProperty("areasRange", "[{\"lat\":" + Users.field(a, "lat") + ",\"lon\":" + Users.field(a, "lon") + "}]");
                row.addProperty("radius", Users.field(a, "radius"));
                answer.add(row);
            }
            return answer;
        });
        on.on("PRO_GROUP_PHOTO_LIST", call -> {
            Map<String, JsonObject> byArea = new LinkedHashMap<>();
            for (JsonObject a : areas(store, call)) {
                for (JsonObject w : ofDay(store, call)) {
                    if (!Users.field(a, "areaName").equals(Users.field(w, "areasName")) || photos(w).size() == 0
                            || !call.text("startTime").isEmpty() && Users.field(w, "createTime").substring(11, 16).compareTo(call.text("startTime")) < 0
                            || !call.text("endTime").isEmpty() && Users.field(w, "createTime").substring(11, 16).compareTo(call.text("endTime")) > 0) {
                        continue;
                    }
                    JsonObject row = byArea.computeIfAbsent(Users.field(a, "areaId"), id -> {
                        JsonObject r = new JsonObject();
                        r.addProperty("areasId", id);
                        r.addProperty("lat", Users.field(a, "lat"));
                        r.addProperty("lon", Users.field(a, "lon"));
                        r.add("photoList", new JsonArray());
                        return r;
                    });
                    for (JsonObject p : photos(w)) {
                        JsonObject photo = p.deepCopy();
                        photo.addProperty("lat", Users.field(w, "lat"));
                        photo.addProperty("lon", Users.field(w, "lon"));
                        row.getAsJsonArray("photoList").add(photo);
                    }
                    row.addProperty("photoCount", "" + row.getAsJsonArray("photoList").size());
                }
            }
            return Store.array(new java.util.ArrayList<>(byArea.values()));
        });
    }

    /** An event's detail as the caller sees it: its handler may handle and transfer it while it is being handled. */
    static JsonObject qualityDetail(Store store, JsonObject user, JsonObject e) {
        JsonObject answer = e.deepCopy();
        boolean handler = Users.field(user, "loginName").equals(Users.field(e, "handleUserCode")) && "1".equals(Users.field(e, "eventState"));
        JsonObject creator = store.find("employees", "accountId", Users.field(e, "createAccountId"));
        JsonObject handling = store.find("employees", "userCode", Users.field(e, "handleUserCode"));
        answer.addProperty("eventState", Integer.parseInt(Users.field(e, "eventState")));
        answer.addProperty("fullEventName", Users.field(e, "eventName"));
        answer.addProperty("createUserName", creator == null ? "" : Users.field(creator, "realName"));
        answer.addProperty("handleUserName", handling == null ? "" : Users.field(handling, "realName"));
        answer.addProperty("handleUserCodeTel", handling == null ? "" : Users.field(handling, "mobileNo"));
        answer.addProperty("handleFlag", handler);
        answer.addProperty("transferFlag", handler);
        answer.addProperty("examineFlag", Users.field(user, "loginName").equals(Users.field(e, "examineUserCode")) && "2".equals(Users.field(e, "eventState")));
        return answer;
    }

    private static JsonObject qualityEvent(Store store, Call call) throws Refusal {
        return store.require("qualityEvents", "eventId", call.text("eventId"), "事件不存在");
    }

    /** A draft (or a new event) of the caller's, as the form posts it, kept in the state given. */
    private static JsonObject write(Store store, JsonObject user, Call call, String state) throws Refusal {
        String account = Users.field(user, "accountId");
        JsonObject e = call.text("eventId").isEmpty() ? null : qualityEvent(store, call);
        if (e != null && !("0".equals(Users.field(e, "eventState")) && account.equals(Users.field(e, "createAccountId")))) {
            throw new Refusal(StartEndpoints.REFUSED, "只能修改自己的草稿");
        }
        synchronized (store) {
            if (e == null) {
                e = new JsonObject();
                e.addProperty("eventId", store.newId());
                e.addProperty("projectId", call.text("projectId"));
                e.addProperty("createAccountId", account);
                store.table("qualityEvents").add(e);
            }
            for (String[] f : new String[][]{{"businessType", "businessType"}, {"eventType", "eventType"}, {"eventName", "eventName"},
                    {"positionAddress", "positionAddress"}, {"limitTime", "limitTime"}, {"limitDay", "limitDay"}, {"priority", "priorityCode"}, {"areasId", "areaId"},
                    {"sourceType", "sourceType"}, {"sourceId", "sourceId"}}) {
                if (!call.text(f[0]).isEmpty()) {
                    e.addProperty(f[1], call.text(f[0]));
                }
            }
            JsonObject type = store.find("qualityEventTypes", "eventType", Users.field(e, "eventType"));
            JsonObject priority = store.find("qualityEventPriorities", "priorityCode", Users.field(e, "priorityCode"));
            e.addProperty("eventTypeName", type == null ? "" : Users.field(type, "eventTypeName"));
            e.addProperty("priorityName", priority == null ? "" : Users.field(priority, "priorityName"));
            if (call.args().has("userCodeList") && call.args().get("userCodeList").isJsonArray() && call.args().getAsJsonArray("userCodeList").size() > 0) {
                e.addProperty("handleUserCode", call.args().getAsJsonArray("userCodeList").get(0).getAsString());
            }
            if (call.args().has("eventIntroduceInfos")) {
                e.add("eventIntroduceInfos", call.args().get("eventIntroduceInfos"));
            }
            e.remove("daysAgo");
            e.addProperty("createTime", StartEndpoints.now());
            e.addProperty("eventState", state);
        }
        return new JsonObject();
    }

    /** The project of the asked group (proGroupId), else the caller's. */
    private static String project(Store store, Call call) {
        JsonObject group = store.find("workGroups", "id", call.text("proGroupId"));
        return group == null ? call.text("projectId") : Users.field(group, "projectId");
    }

    /** The areas of the group's project whose name holds the asked keywords. */
    private static List<JsonObject> areas(Store store, Call call) {
        return store.select("qualityAreas", a -> Users.field(a, "projectId").equals(project(store, call))
                && Users.field(a, "areaName").contains(call.text("keywords"))
                && picked(call, "siteTypeList", Users.field(a, "siteType"))
                && (!call.args().has("localeIdList") || call.args().getAsJsonArray("localeIdList").size() == 0
                || store.select("qualityLocals", l -> Users.field(l, "areaId").equals(Users.field(a, "areaId"))
                        && picked(call, "localeIdList", Users.field(l, "localId"))).size() > 0));
    }

    /** Whether a filter list of the call (none or empty: all) holds the value. */
    private static boolean picked(Call call, String list, String value) {
        return !call.args().has(list) || !call.args().get(list).isJsonArray() || call.args().getAsJsonArray(list).size() == 0
                || call.args().getAsJsonArray(list).contains(new com.google.gson.JsonPrimitive(value));
    }

    /** The work records of the asked group (proGroupId, and work group groupId if any) and day (searchDate). */
    private static List<JsonObject> ofDay(Store store, Call call) {
        return CircleEndpoints.records(store, w -> Users.field(w, "qualityGroupId").equals(call.text("proGroupId"))
                && (call.text("groupId").isEmpty() || call.text("groupId").equals(Users.field(w, "qualityGroupId")))
                && Users.field(w, "createTime").startsWith(call.text("searchDate")));
    }

    /** One person's (currentUserCode) records of the group on a day. */
    private static List<JsonObject> ofPerson(Store store, Call call, String day) {
        return CircleEndpoints.records(store, w -> Users.field(w, "qualityGroupId").equals(call.text("proGroupId"))
                && Users.field(w, "userCode").equals(call.text("currentUserCode")) && Users.field(w, "createTime").startsWith(day));
    }

    private static List<JsonObject> photos(JsonObject record) {
        List<JsonObject> out = new java.util.ArrayList<>();
        if (record.has("photoList")) {
            record.getAsJsonArray("photoList").forEach(p -> out.add(p.getAsJsonObject()));
        }
        return out;
    }
}
