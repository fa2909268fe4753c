package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;

/**
 * Vehicle servicing reminders: the project's vehicles with their next servicing (table
 * "maintainRecords": date and mileage due, remindFlag 1 when reminded), by subsystem and plate,
 * onlyWithRemind keeping the reminded ones; a servicing's reminders (table "maintainReminds", by
 * relationId), newest first; the counts of the car-check tabs: year checks reminded or past their
 * expiry, servicings reminded, vehicles whose latest policy has run out; a year check of the
 * project's (table "yearChecks", by inspectId) updated with its dates, price, office and photos
 * (those four and a driving licence photo required).
 */
final class UpkeepEndpoints {
    private UpkeepEndpoints() {
    }

    static void register(Endpoints on, Store store) {
        on.on("MAINTAIN_RECORD_LIST", call -> {
            boolean onlyWithRemind = "true".equals(call.text("onlyWithRemind"));
            JsonArray answer = new JsonArray();
            List<JsonObject> records = store.select("maintainRecords", r -> call.text("projectId").equals(Users.field(r, "projectId"))
                    && (!onlyWithRemind || "1".equals(Users.field(r, "remindFlag"))));
            records.sort(Comparator.comparing(r -> Users.field(r, "currentMaintainTime")));
            for (JsonObject r : Store.page(records, call)) {
                JsonObject v = store.find("vehicles", "vbiId", Users.field(r, "vbiId"));
                if (v == null || !(Users.field(v, "vehLicense") + Users.field(v, "projectInnerNo")).contains(call.text("keywords"))) {
                    continue;
                }
                JsonObject row = r.deepCopy();
                for (String field : new String[]{"vehLicense", "vehClassName", "vtiName", "vehGroupName", "productSerialNo", "projectInnerNo"}) {
                    row.addProperty(field, Users.field(v, field));
                }
                answer.add(row);
            }
            return answer;
        });
        on.on("MAINTAIN_REMIND_LIST", call -> {
            List<JsonObject> reminds = store.select("maintainReminds", r -> call.text("relationId").equals(Users.field(r, "relationId")));
            reminds.sort(Comparator.comparing((JsonObject r) -> Users.field(r, "remindDate")).reversed());
            return Store.array(reminds);
        });
        on.on("UPDATE_INSPECTION_INFO", call -> {
            JsonObject check = store.find("yearChecks", "inspectId", call.text("inspectId"));
            if (check == null) {
                throw new Refusal(StartEndpoints.REFUSED, "年检信息id获取失败!");
            }
            for (String field : new String[]{"inspectDate", "inspectExpireDate", "price", "inspectionCompany"}) {
                if (call.text(field).isEmpty()) {
                    throw new Refusal(StartEndpoints.REFUSED, "请填写完整年检信息!");
                }
            }
            if (!call.args().has("driverLicenseImgList") || call.args().get("driverLicenseImgList").toString().length() < 5) {
                throw new Refusal(StartEndpoints.REFUSED, "请上传行驶证照片!");
            }
            for (String field : new String[]{"billNum", "inspectDate", "inspectExpireDate", "price", "inspectionCompany", "inspectionDescription"}) {
                check.addProperty(field, call.text(field));
            }
            check.add("driverLicenseImgList", call.args().get("driverLicenseImgList"));
            check.add("imgUrlList", call.args().has("imgUrlList") ? call.args().get("imgUrlList") : new JsonArray());
            return check;
        });
        on.on("MAINTAIN_COUNT", call -> {
            String project = call.text("projectId");
            String today = LocalDate.now().toString();
            int inspections = store.select("yearChecks", c -> project.equals(Users.field(c, "projectId"))
                    && ("1".equals(Users.field(c, "remindCount")) || Users.field(c, "inspectExpireDate").compareTo(today) < 0)).size();
            int servicings = store.select("maintainRecords", r -> project.equals(Users.field(r, "projectId")) && "1".equals(Users.field(r, "remindFlag"))).size();
            int insurances = 0;
            for (JsonObject v : store.select("vehicles", v -> project.equals(Users.field(v, "projectId")))) {
                String latest = "";
                for (JsonObject p : store.select("insurances", p -> Users.field(v, "vbiId").equals(Users.field(p, "vbiId")))) {
                    latest = Users.field(p, "insureExpireDate").compareTo(latest) > 0 ? Users.field(p, "insureExpireDate") : latest;
                }
                insurances += !latest.isEmpty() && latest.compareTo(today) < 0 ? 1 : 0;
            }
            JsonObject count = new JsonObject();
            count.addProperty("inspectionCount", inspections);
            count.addProperty("maintainCount", servicings);
            count.addProperty("insuranceCount", insurances);
            return count;
        });
    }
}
