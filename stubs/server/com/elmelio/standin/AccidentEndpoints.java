package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * Vehicle accidents: the reasons to pick (table "accidentReasons"); the project's people to name
 * as driver, by name; an accident reported (vehicle, driver, reason and its photos required) for
 * the vehicle's project (table "vehAccidents"); the project's accidents by plate, inner number or
 * accident number, newest first, paged.
 */
final class AccidentEndpoints {
    private AccidentEndpoints() {
    }

    static void register(Endpoints on, Store store) {
        on.on("ACCIDENT_REASON", call -> Store.array(store.select("accidentReasons", r -> true)));
        on.on("PEOPLE_INFO", call -> {
            JsonArray answer = new JsonArray();
            for (JsonObject e : store.select("employees", e -> call.text("projectId").equals(Users.field(e, "projectId"))
                    && Users.field(e, "realName").contains(call.text("empName")))) {
                JsonObject p = new JsonObject();
                p.addProperty("empName", Users.field(e, "realName"));
                p.addProperty("mobileNo", Users.field(e, "mobileNo"));
                p.addProperty("employeeId", Users.field(e, "empId"));
                p.addProperty("empRoleName", Users.field(e, "postName"));
                answer.add(p);
            }
            return answer;
        });
        on.on("ACCIDENT_SUBMIT", call -> {
            JsonObject vehicle = store.find("vehicles", "vbiId", call.text("vehId"));
            JsonObject driver = store.find("employees", "empId", call.text("empId"));
            JsonObject reason = store.find("accidentReasons", "sdCode", call.text("accidentReasonType"));
            if (vehicle == null || driver == null || reason == null) {
                throw new Refusal(StartEndpoints.REFUSED, vehicle == null ? "请选择车辆!" : driver == null ? "请选择司机!" : "请选择事故原因!");
            }
            if (!call.args().has("photoList") || call.args().get("photoList").toString().length() < 5) {
                throw new Refusal(StartEndpoints.REFUSED, "请上传事故照片!");
            }
            JsonObject a = Tables.record(call);
            String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
            a.addProperty("accidentNo", "SG-" + now.substring(0, 10).replace("-", "") + "-" + (store.select("vehAccidents", x -> true).size() + 1));
            a.addProperty("projectId", Users.field(vehicle, "projectId"));
            a.addProperty("vehProjectNo", Users.field(vehicle, "projectInnerNo"));
            a.addProperty("vehLisence", Users.field(vehicle, "vehLicense"));
            a.addProperty("vehClassName", Users.field(vehicle, "vehClassName"));
            a.addProperty("vehType", Users.field(vehicle, "vtiName"));
            a.addProperty("accidentReasonTypeName", Users.field(reason, "sdDesc"));
            a.addProperty("accidentTime", now);
            a.addProperty("eventStatus", "0");
            a.addProperty("commintName", Users.field(store.find("employees", "empId", call.text("commintNo")), "realName"));
            a.add("photoUrl", call.args().get("photoList"));
            JsonArray drivers = new JsonArray();
            JsonObject d = new JsonObject();
            d.addProperty("empName", Users.field(driver, "realName"));
            drivers.add(d);
            a.add("drivers", drivers);
            return store.insert("vehAccidents", "id", a);
        });
        on.on("ACCIDENT_LIST", call -> {
            String key = call.text("keywords");
            List<JsonObject> rows = store.select("vehAccidents", a -> call.text("projectId").equals(Users.field(a, "projectId"))
                    && (Users.field(a, "vehLisence") + Users.field(a, "vehProjectNo") + Users.field(a, "accidentNo")).contains(key));
            rows.sort(Comparator.comparing((JsonObject a) -> Users.field(a, "accidentTime")).reversed());
            return Store.array(Store.page(rows, call));
        });
    }
}
