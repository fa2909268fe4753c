package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Endpoints of the LC (patrol command) map: the sample points of a project ("keyAreas") near a
 * position, by distance; samples registered on an event ("htSamples": listed, added from the
 * sample dialog, which counts them on the event, deleted); the event's followers with their
 * positions, the first one the main follower ("htEvents" followers, "employees", "empPositions");
 * the project's people by kind of worker, its law officers and vehicles with their positions; a
 * user's view of the map kept ("lcUserViews").
 */
final class LcEndpoints {
    private LcEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        Endpoints.Handler near = call -> {
            double lat = number(call.text("positionLat"));
            double lon = number(call.text("positionLon"));
            double range = call.text("distance").isEmpty() ? Double.MAX_VALUE : number(call.text("distance"));
            String key = call.first("keyWord", "keyword", "keywords");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject area : store.select("keyAreas", a -> call.text("projectId").equals(Users.field(a, "projectId"))
                    && (key == null || Users.field(a, "keyAreasName").contains(key)))) {
                double metres = metres(lat, lon, number(Users.field(area, "lat")), number(Users.field(area, "lon")));
                if (metres <= range || call.text("positionLat").isEmpty()) {
                    JsonObject row = area.deepCopy();
                    row.addProperty("sampleCode", Users.field(area, "sampleCode").isEmpty() ? "YB-" + Users.field(area, "id") : Users.field(area, "sampleCode"));
                    row.addProperty("distance", String.valueOf(Math.round(metres)));
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparing((JsonObject r) -> Long.parseLong(Users.field(r, "distance"))));
            return Store.array(rows);
        };
        on.on("/housekeep/app/qualityAreasInfo/getAreaSampleList", near);
        on.on("/housekeep/app/qualityAreasInfo/listAreaSampleProject", near);

        on.on("/housekeep/app/htEvent/registrationSample", call -> {
            JsonObject event = event(store, call.text("eventId"));
            if (call.text("sampleId").isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, "请选择样本");
            }
            if (!store.select("htSamples", s -> Users.field(event, "id").equals(Users.field(s, "eventId"))
                    && call.text("sampleId").equals(Users.field(s, "sampleId"))).isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, "该样本已登记");
            }
            JsonObject sample = Tables.record(call);
            sample.addProperty("eventCode", Users.field(event, "eventCode"));
            sample.addProperty("createUserName", call.text("reportPersonName"));
            sample.addProperty("positionAddress", call.text("eventAddress"));
            sample.addProperty("evaluatingTime", StartEndpoints.now());
            sample.addProperty("evaluatingShortTime", StartEndpoints.now().substring(11, 16));
            store.insert("htSamples", null, sample);
            count(store, event);
            return new JsonObject();
        });
        on.on("/housekeep/app/htEvent/getHtEventSampleList", call -> {
            List<JsonObject> rows = store.select("htSamples", s -> call.text("eventId").equals(Users.field(s, "eventId")));
            rows.sort(Comparator.comparing((JsonObject s) -> Users.field(s, "evaluatingTime")).reversed());
            return Store.array(rows);
        });
        on.on("/housekeep/app/htEvent/deleteHTEventSample", call -> {
            JsonObject event = event(store, call.text("eventId"));
            List<JsonObject> found = store.select("htSamples", s -> call.text("eventId").equals(Users.field(s, "eventId"))
                    && call.text("sampleId").equals(Users.field(s, "sampleId")));
            if (found.isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, "样本登记不存在");
            }
            store.table("htSamples").removeAll(found);
            count(store, event);
            return new JsonObject();
        });

        on.on("/housekeep/app/htEvent/getFollowupHtEventById", call -> {
            JsonObject event = event(store, call.text("eventId"));
            JsonArray followers = new JsonArray();
            JsonArray accounts = event.has("followers") ? event.getAsJsonArray("followers") : new JsonArray();
            for (JsonElement account : accounts) {
                JsonObject emp = store.find("employees", "accountId", account.getAsString());
                if (emp == null) {
                    continue;
                }
                JsonObject row = person(store, emp);
                row.addProperty("isMain", followers.size() == 0 ? "1" : "0");
                followers.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("employeeInfoList", followers);
            answer.addProperty("address", Users.field(event, "positionAddress"));
            answer.addProperty("lat", number(Users.field(event, "eventlat")));
            answer.addProperty("lon", number(Users.field(event, "eventLon")));
            return answer;
        });

        on.on("/housekeep/app/employ/list", call -> {
            JsonArray answer = new JsonArray();
            for (JsonObject emp : store.select("employees", e -> call.text("projectId").equals(Users.field(e, "projectId")))) {
                JsonObject position = store.find("empPositions", "employeeId", Users.field(emp, "empId"));
                if (position != null && call.text("typeOfWorker").equals(Users.field(position, "empType"))) {
                    JsonObject row = person(store, emp);
                    row.addProperty("typeOfWorker", Users.field(position, "empType"));
                    row.addProperty("userRank", Users.field(position, "userRankName"));
                    answer.add(row);
                }
            }
            return answer;
        });
        on.on("/housekeep/app/employ/special-list", call -> {
            JsonArray answer = new JsonArray();
            for (JsonObject emp : store.select("employees", e -> call.text("projectId").equals(Users.field(e, "projectId")))) {
                JsonObject position = store.find("empPositions", "employeeId", Users.field(emp, "empId"));
                if (position != null && "3".equals(Users.field(position, "empType"))) {
                    JsonObject row = person(store, emp);
                    row.addProperty("jobName", Users.field(position, "userRankName"));
                    row.addProperty("mobile", Users.field(emp, "mobileNo"));
                    row.addProperty("departmentName", Users.field(emp, "orgName"));
                    answer.add(row);
                }
            }
            return answer;
        });
        on.on("/housekeep/app/veh/list", call -> {
            JsonArray answer = new JsonArray();
            for (JsonObject veh : store.select("vehicles", v -> call.text("projectId").equals(Users.field(v, "projectId")))) {
                JsonObject row = veh.deepCopy();
                row.addProperty("driverName", Users.field(veh, "realName"));
                row.addProperty("vehSecondClassName", Users.field(veh, "vehClassName"));
                answer.add(row);
            }
            return answer;
        });
        on.on("/housekeep/app/htEvent/userView", call -> store.insert("lcUserViews", "id", Tables.record(call)));
    }

    /** A person with the position they last reported. */
    private static JsonObject person(Store store, JsonObject emp) {
        JsonObject position = store.find("empPositions", "employeeId", Users.field(emp, "empId"));
        JsonObject row = new JsonObject();
        row.addProperty("id", Users.field(emp, "empId"));
        row.addProperty("employeeId", Users.field(emp, "empId"));
        row.addProperty("realName", Users.field(emp, "realName"));
        row.addProperty("workNo", Users.field(emp, "workNo"));
        row.addProperty("userCode", Users.field(emp, "userCode"));
        row.addProperty("userContact", Users.field(emp, "mobileNo"));
        row.addProperty("orgName", Users.field(emp, "orgName"));
        row.addProperty("photoUrl", Users.field(emp, "photoUrl"));
        row.addProperty("userRankName", position == null ? "" : Users.field(position, "userRankName"));
        row.addProperty("positionLat", position == null ? "" : Users.field(position, "positionLat"));
        row.addProperty("positionLon", position == null ? "" : Users.field(position, "positionLon"));
        row.addProperty("lat", position == null ? 0 : number(Users.field(position, "positionLat")));
        row.addProperty("lon", position == null ? 0 : number(Users.field(position, "positionLon")));
        return row;
    }

    private static JsonObject event(Store store, String id) throws Refusal {
        JsonObject event = store.find("htEvents", "id", id);
        if (event == null) {
            throw new Refusal(StartEndpoints.REFUSED, "事件不存在");
        }
        return event;
    }

    /** The event's sample count: the samples registered on it. */
    private static void count(Store store, JsonObject event) {
        int registered = store.select("htSamples", s -> Users.field(event, "id").equals(Users.field(s, "eventId"))).size();
        event.addProperty("sampleNum", String.valueOf(registered));
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Distance on the earth's surface (haversine), in metres. */
    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
