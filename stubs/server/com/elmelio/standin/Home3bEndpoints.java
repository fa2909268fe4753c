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
 */
final class Home3bEndpoints {
    private Home3bEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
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

    /** The project of the asked group (proGroupId), else the caller's. */
    private static String project(Store store, Call call) {
        JsonObject group = store.find("workGroups", "id", call.text("proGroupId"));
        return group == null ? call.text("projectId") : Users.field(group, "projectId");
    }

    /** The areas of the group's project whose name holds the asked keywords. */
    private static List<JsonObject> areas(Store store, Call call) {
        return store.select("qualityAreas", a -> Users.field(a, "projectId").equals(project(store, call))
                && Users.field(a, "areaName").contains(call.text("keywords")));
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
