package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Facility management: the dictionaries of the car-house system (table "carHouseSysDics", by
 * sdGroupid: the facility types that make the list's tabs, the facility colours); the types to
 * pick when adding; a facility added (name, code, type, photos, address and point required) into
 * table "facilities" of the caller's project, edited, and deleted. The list and the counts a type
 * are answered by FACILITY_LIST and FACILITY_TAB_COUNT (LocationEndpoints) from the same table.
 */
final class FacilityEndpoints {
    private FacilityEndpoints() {
    }

    static void register(Endpoints on, Store store) {
        on.on("CAR_HOUSE_SYS_DIC", call -> dic(store, call.text("sdGroupid")));
        on.on("FACILITY_COLOR_DIC", call -> dic(store, call.text("sdGroupid")));
        on.on("FACILITY_TYPE_LIST", call -> {
            JsonArray answer = new JsonArray();
            for (JsonObject type : store.select("carHouseSysDics", d -> "FACILITY_TYPE".equals(Users.field(d, "sdGroupid")))) {
                JsonObject row = new JsonObject();
                row.addProperty("facilityType", Users.field(type, "sdCode"));
                row.addProperty("facilityTypeName", Users.field(type, "sdDesc"));
                answer.add(row);
            }
            return answer;
        });
        on.on("FACILITY_ADD", call -> {
            String[][] required = {{"name", "设施名称"}, {"code", "资产编号"}, {"type", "设施类型"}, {"photoUrl", "设施图片"},
                    {"address", "设施地址"}, {"positionLat", "设施纬度"}, {"positionLon", "设施经度"}};
            for (String[] field : required) {
                if (call.text(field[0]).isEmpty()) {
                    throw new Refusal(StartEndpoints.REFUSED, field[1] + "不能为空");
                }
            }
            JsonObject f = new JsonObject();
            f.addProperty("projectId", call.text("projectId"));
            f.addProperty("isEnable", "0");
            f.addProperty("iconUrl", "");
            f.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            for (String field : new String[]{"photoUrl", "facilityColor", "facilityColorName", "supplierCode", "supplierName"}) {
                f.addProperty(field, call.text(field));
            }
            store.insert("facilities", "id", write(store, f, call));
            return new JsonObject();
        });
        on.on("FACILITY_EDIT", call -> {
            if (call.text("name").isEmpty() || call.text("code").isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, "设施名称和资产编号不能为空");
            }
            write(store, facility(store, call), call);
            return new JsonObject();
        });
        on.on("FACILITY_DELETE", call -> {
            store.table("facilities").remove(facility(store, call));
            return new JsonObject();
        });
    }

    private static JsonArray dic(Store store, String group) {
        return Store.array(store.select("carHouseSysDics", d -> group.equals(Users.field(d, "sdGroupid"))));
    }

    private static JsonObject facility(Store store, Call call) throws Refusal {
        JsonObject f = call.text("id").isEmpty() ? null : store.find("facilities", "id", call.text("id"));
        if (f == null) {
            throw new Refusal(StartEndpoints.REFUSED, "设施不存在");
        }
        return f;
    }

    /** The form's fields under the list's names; the type's name from the dictionary. */
    private static JsonObject write(Store store, JsonObject f, Call call) {
        String[][] names = {{"name", "facilityName"}, {"code", "facilityCode"}, {"type", "facilityType"}, {"facilityNum", "facilityNum"},
                {"address", "positionAddress"}, {"positionLat", "positionLat"}, {"positionLon", "positionLon"}};
        for (String[] name : names) {
            if (call.str(name[0]) != null) {
                f.addProperty(name[1], call.text(name[0]));
            }
        }
        JsonObject type = null;
        for (JsonObject d : store.select("carHouseSysDics", d -> "FACILITY_TYPE".equals(Users.field(d, "sdGroupid"))
                && Users.field(d, "sdCode").equals(Users.field(f, "facilityType")))) {
            type = d;
        }
        f.addProperty("facilityTypeName", type == null ? "" : Users.field(type, "sdDesc"));
        return f;
    }
}
