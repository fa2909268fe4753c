package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;

/**
 * A group's roll call of a past day made person by person (补点到): each person marked with a
 * status (1 on duty, 2 absent, 3 leave, 4 rest, 5 half a day absent; table "pointStatuses", by
 * orgId, workDate and empId) against their clock-ins of the day (table "clockRecords"), a missing
 * clock-in made up, the group's photos of the day ("groupPhotos"), and the roll call confirmed into
 * "registerPoints" once everyone is marked. Also a person's clock-ins of a day for the map.
 */
final class PointStatusEndpoints {
    private static final String[] COUNTED = {"attendance", "absenteeism", "leave", "rest"};

    private PointStatusEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        // The group's people of the day (orgId, workDate, realName) as marked, their clock-ins and the counts.
        on.on("/salary/app/registerPoint/getRegisterPointList", call -> {
            String orgId = call.text("orgId");
            String day = call.text("workDate");
            JsonObject point = rollCall(store, orgId, day);
            JsonArray people = new JsonArray();
            int[] counts = new int[4];
            int unPoint = 0;
            for (JsonObject emp : store.select("employees", e -> orgId.equals(Users.field(e, "orgId")))) {
                JsonObject row = new JsonObject();
                for (String[] f : new String[][]{{"empId", "empId"}, {"userCode", "userCode"}, {"orgId", "orgId"},
                        {"realName", "realName"}, {"photoUrl", "photoUrl"}, {"phone", "mobileNo"}}) {
                    row.addProperty(f[0], Users.field(emp, f[1]));
                }
                row.addProperty("workDate", day);
                JsonObject status = status(store, point, emp, day);
                String pointStatus = status == null ? "" : Users.field(status, "pointStatus");
                row.addProperty("pointStatus", pointStatus);
                row.addProperty("subStatus", status == null ? "" : Users.field(status, "subStatus"));
                row.addProperty("subStatusName", status == null ? "" : Users.field(status, "subStatusName"));
                int counted = List.of("1", "2", "3", "4", "5").indexOf(pointStatus);
                if (counted < 0) {
                    unPoint++;
                } else {
                    counts[counted == 4 ? 1 : counted]++;
                }
                List<JsonObject> clocks = AttendanceMoreEndpoints.clocks(store, emp, day);
                row.addProperty("hasClock", !clocks.isEmpty());
                JsonArray slots = new JsonArray();
                for (String node : new String[]{"1", "2"}) {
                    JsonObject clock = null;
                    for (JsonObject c : clocks) {
                        clock = node.equals(Users.field(c, "clockNode")) ? c : clock;
                    }
                    slots.add(slot(emp, day, node, clock));
                }
                row.add("clockList", slots);
                if (Users.field(emp, "realName").contains(call.text("realName"))) {
                    people.add(row);
                }
            }
            JsonObject answer = new JsonObject();
            for (int i = 0; i < 4; i++) {
                answer.addProperty(COUNTED[i], String.valueOf(counts[i]));
            }
            answer.addProperty("unPoint", unPoint);
            answer.addProperty("confirmFlag", point != null);
            answer.addProperty("canEdit", !LocalDate.parse(day).isBefore(LocalDate.now().minusMonths(1).withDayOfMonth(1)));
            answer.addProperty("showSchedule", false);
            answer.addProperty("remark", point == null ? "" : Users.field(point, "remark"));
            answer.addProperty("hasGroupPhoto", true);
            answer.add("empList", people);
            return answer;
        });
        // A person marked (empId, orgId, workDate, pointStatus, subStatus); on duty only with a clock-in.
        on.on("/salary/app/registerPoint/saveRegisterPointStatus", call -> {
            JsonObject emp = store.find("employees", "empId", call.text("empId"));
            if (emp == null || !call.text("orgId").equals(Users.field(emp, "orgId"))) {
                throw new Refusal(StartEndpoints.REFUSED, "人员不在该组织");
            }
            if ("1".equals(call.text("pointStatus")) && AttendanceMoreEndpoints.clocks(store, emp, call.text("workDate")).isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, "未打卡不能选择出勤，请先补卡");
            }
            synchronized (store) {
                store.table("pointStatuses").removeIf(s -> call.text("empId").equals(Users.field(s, "empId"))
                        && call.text("workDate").equals(Users.field(s, "workDate")));
                JsonObject status = new JsonObject();
                for (String field : new String[]{"empId", "orgId", "workDate", "pointStatus", "subStatus"}) {
                    status.addProperty(field, call.text(field));
                }
                JsonObject kind = store.find("registerStatusSeconds", "sdCode", call.text("subStatus"));
                status.addProperty("subStatusName", kind == null ? "" : Users.field(kind, "sdDesc"));
                store.table("pointStatuses").add(status);
            }
            return new JsonObject();
        });
        // How much leave and rest a person has had in the month of the day (empId, workDate).
        on.on("/salary/app/registerPoint/getEmpLeaveRestCnt", call -> {
            JsonObject emp = store.find("employees", "empId", call.text("empId"));
            if (emp == null) {
                throw new Refusal(StartEndpoints.REFUSED, "人员不存在");
            }
            java.time.YearMonth month = java.time.YearMonth.from(LocalDate.parse(call.text("workDate")));
            JsonObject answer = new JsonObject();
            answer.addProperty("leave", String.valueOf(AttendanceMoreEndpoints.count(store, emp, month, 3)));
            answer.addProperty("rest", String.valueOf(AttendanceMoreEndpoints.count(store, emp, month, 4)));
            return answer;
        });
        // A missing clock-in made up (userCode, clockDate, clockNode, clockTime HH:mm, imgUrl): the slot as it now stands.
        on.on("/salary/app/registerPoint/saveRegisterPointClock", call -> {
            JsonObject emp = AttendanceMoreEndpoints.employee(store, call.text("userCode"));
            if (call.text("clockTime").isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, "请选择时间！");
            }
            JsonObject record = new JsonObject();
            record.addProperty("accountId", Users.field(emp, "accountId"));
            record.addProperty("clockTime", call.text("clockDate") + " " + call.text("clockTime") + ":00");
            record.addProperty("clockNode", call.text("clockNode"));
            record.addProperty("resultType", "1");
            record.addProperty("createType", "2");
            record.addProperty("imgUrl", call.text("imgUrl"));
            store.insert("clockRecords", "id", record);
            return slot(emp, call.text("clockDate"), call.text("clockNode"), record);
        });
        // The group's photos of the day (orgId, workDate), and all of them saved anew (photoList).
        on.on("/salary/app/registerPoint/getGroupPhoto", call -> {
            JsonObject photos = photos(store, call);
            JsonObject answer = new JsonObject();
            answer.add("photoList", photos == null ? new JsonArray() : photos.get("photoList"));
            return answer;
        });
        on.on("/salary/app/registerPoint/saveGroupPhoto", call -> {
            synchronized (store) {
                JsonObject photos = photos(store, call);
                if (photos == null) {
                    photos = new JsonObject();
                    photos.addProperty("orgId", call.text("orgId"));
                    photos.addProperty("workDate", call.text("workDate"));
                    store.table("groupPhotos").add(photos);
                }
                JsonElement list = call.args().get("photoList");
                photos.add("photoList", list != null && list.isJsonArray() ? list : new JsonArray());
            }
            return new JsonObject();
        });
        // The day's roll call of the group (orgId, workDate, remark) kept once everyone is marked.
        on.on("/salary/app/registerPoint/confirmRegisterPoint", call -> {
            String orgId = call.text("orgId");
            String day = call.text("workDate");
            JsonObject org = store.find("orgs", "orgId", orgId);
            if (org == null) {
                throw new Refusal(StartEndpoints.REFUSED, "组织机构不能为空");
            }
            if (!AttendanceMoreEndpoints.member(users.of(call), org)) {
                throw new Refusal(StartEndpoints.REFUSED, "无权限操作，请联系管理员！");
            }
            synchronized (store) {
                JsonObject point = rollCall(store, orgId, day);
                JsonArray people = new JsonArray();
                for (JsonObject emp : store.select("employees", e -> orgId.equals(Users.field(e, "orgId")))) {
                    JsonObject status = status(store, point, emp, day);
                    if (status == null || Users.field(status, "pointStatus").isEmpty()) {
                        throw new Refusal(StartEndpoints.REFUSED, "当前有未点到数据未处理，请处理后提交！");
                    }
                    JsonObject person = new JsonObject();
                    person.addProperty("employeeId", Users.field(emp, "empId"));
                    person.addProperty("realName", Users.field(emp, "realName"));
                    // half a day absent counts as absent in a roll call
                    person.addProperty("registerStatus", "5".equals(Users.field(status, "pointStatus")) ? "2" : Users.field(status, "pointStatus"));
                    person.addProperty("registerStatusSecond", Users.field(status, "subStatus"));
                    person.addProperty("registerStatusSecondName", Users.field(status, "subStatusName"));
                    people.add(person);
                }
                if (point == null) {
                    point = new JsonObject();
                    point.addProperty("orgId", orgId);
                    point.addProperty("orgName", Users.field(org, "orgName"));
                    point.addProperty("registerDate", day);
                    point.addProperty("submitterName", Users.field(users.of(call), "employerName"));
                    point.addProperty("createTime", StartEndpoints.now());
                    store.insert("registerPoints", "pointId", point);
                }
                JsonObject photos = photos(store, call);
                point.addProperty("remark", call.text("remark"));
                point.add("checkImgUrl", photos == null ? new JsonArray() : photos.get("photoList"));
                point.add("employeeList", people);
                JsonArray counts = new JsonArray();
                for (String s : new String[]{"1", "2", "3", "4"}) {
                    int n = 0;
                    for (JsonElement p : people) {
                        n += s.equals(Users.field(p.getAsJsonObject(), "registerStatus")) ? 1 : 0;
                    }
                    JsonObject count = new JsonObject();
                    count.addProperty("registerStatus", s);
                    count.addProperty("countNum", String.valueOf(n));
                    counts.add(count);
                }
                point.add("statusCountList", counts);
                return new JsonObject();
            }
        });
        // A person's clock-ins of a day (userCode, workDate) with their places, for the map.
        on.on("/salary/app/registerPoint/getClockRecordList", call -> {
            JsonObject emp = AttendanceMoreEndpoints.employee(store, call.text("userCode"));
            JsonObject answer = new JsonObject();
            answer.addProperty("realName", Users.field(emp, "realName"));
            answer.addProperty("jobName", Users.field(emp, "postName"));
            answer.addProperty("phone", Users.field(emp, "mobileNo"));
            answer.addProperty("sex", Users.field(emp, "sex"));
            JsonArray records = new JsonArray();
            for (JsonObject clock : AttendanceMoreEndpoints.clocks(store, emp, call.text("workDate"))) {
                if (!Users.field(clock, "clockLat").isEmpty() && !Users.field(clock, "clockLon").isEmpty()) {
                    JsonObject record = new JsonObject();
                    record.addProperty("clockNode", Users.field(clock, "clockNode"));
                    record.addProperty("clockLat", Double.parseDouble(Users.field(clock, "clockLat")));
                    record.addProperty("clockLon", Double.parseDouble(Users.field(clock, "clockLon")));
                    records.add(record);
                }
            }
            answer.add("records", records);
            answer.add("rangeList", new JsonArray());
            return answer;
        });
    }

    /** A person's clock slot (node 1 on duty, 2 off duty) of a day, filled from a clock record or waiting to be made up. */
    private static JsonObject slot(JsonObject emp, String day, String node, JsonObject clock) {
        JsonObject slot = new JsonObject();
        slot.addProperty("clockNode", node);
        slot.addProperty("clockDate", day);
        slot.addProperty("userCode", Users.field(emp, "userCode"));
        slot.addProperty("planId", day + "-" + node);
        slot.addProperty("clockId", clock == null ? "" : Users.field(clock, "id"));
        slot.addProperty("clockTime", clock == null ? "" : Users.field(clock, "clockTime").substring(11, 16));
        slot.addProperty("canAddClock", clock == null);
        JsonArray images = new JsonArray();
        if (clock != null && !Users.field(clock, "imgUrl").isEmpty()) {
            images.add(Users.field(clock, "imgUrl"));
        }
        slot.add("imgUrls", images);
        return slot;
    }

    /** A person's mark of the day: as marked one by one, else as the confirmed roll call holds it. */
    private static JsonObject status(Store store, JsonObject point, JsonObject emp, String day) {
        String empId = Users.field(emp, "empId");
        List<JsonObject> marked = store.select("pointStatuses", s -> empId.equals(Users.field(s, "empId")) && day.equals(Users.field(s, "workDate")));
        if (!marked.isEmpty()) {
            return marked.get(0);
        }
        for (JsonElement e : point == null ? new JsonArray() : point.getAsJsonArray("employeeList")) {
            if (empId.equals(Users.field(e.getAsJsonObject(), "employeeId"))) {
                JsonObject status = new JsonObject();
                status.addProperty("pointStatus", Users.field(e.getAsJsonObject(), "registerStatus"));
                status.addProperty("subStatus", Users.field(e.getAsJsonObject(), "registerStatusSecond"));
                status.addProperty("subStatusName", Users.field(e.getAsJsonObject(), "registerStatusSecondName"));
                return status;
            }
        }
        return new JsonObject();
    }

    private static JsonObject rollCall(Store store, String orgId, String day) {
        List<JsonObject> found = store.select("registerPoints", p -> orgId.equals(Users.field(p, "orgId")) && day.equals(Users.field(p, "registerDate")));
        return found.isEmpty() ? null : found.get(0);
    }

    private static JsonObject photos(Store store, Call call) {
        List<JsonObject> found = store.select("groupPhotos", p -> call.text("orgId").equals(Users.field(p, "orgId"))
                && call.text("workDate").equals(Users.field(p, "workDate")));
        return found.isEmpty() ? null : found.get(0);
    }
}
