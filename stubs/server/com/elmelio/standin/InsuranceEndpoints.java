package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Vehicle insurance (table "insurances": one row an insured item, insuranceId, with its policy:
 * vbiId, majorType, insureDate, insureExpireDate, insuranceCompany, insurancePurchaser, operator,
 * policyImgUrlList; and its item: insuranceTypeId, insuranceTypeName, price, suminsured). A policy
 * is the rows of one vehicle that share type, dates, company and purchaser. The project's vehicles
 * (table "vehicles") with their latest policy, filtered by plate; onlyWithRemind keeps those whose
 * insurance runs out within 30 days or has run out, overdueFlag 1 those run out. A vehicle's
 * policies; a policy's items and photos; a policy added or edited (photos, dates, company,
 * purchaser and items required), items deleted; the item types of a major type (table
 * "insuranceTypes").
 */
final class InsuranceEndpoints {
    private static final String[] POLICY = {"vbiId", "majorType", "insureDate", "insureExpireDate", "insuranceCompany", "insurancePurchaser"};

    private InsuranceEndpoints() {
    }

    static void register(Endpoints on, Store store) {
        Endpoints.Handler vehicles = call -> {
            boolean onlyWithRemind = "true".equals(call.text("onlyWithRemind"));
            boolean overdue = "1".equals(call.text("overdueFlag"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : store.select("vehicles", v -> Users.field(v, "projectId").equals(call.text("projectId"))
                    && (Users.field(v, "vehLicense") + Users.field(v, "projectInnerNo")).contains(call.text("keywords")))) {
                JsonObject latest = null;
                for (JsonObject p : policies(store, Users.field(v, "vbiId"))) {
                    if (latest == null || Users.field(p, "insureExpireDate").compareTo(Users.field(latest, "insureExpireDate")) > 0) {
                        latest = p;
                    }
                }
                String expiry = latest == null ? "" : Users.field(latest, "insureExpireDate");
                boolean expired = latest != null && expiry.compareTo(LocalDate.now().toString()) < 0;
                if ((onlyWithRemind && !(latest != null && remind(latest))) || (overdue && !expired)) {
                    continue;
                }
                JsonObject row = new JsonObject();
                for (String field : new String[]{"vbiId", "projectInnerNo", "vehLicense", "vehClassName", "vtiName", "vehGroupName", "productSerialNo"}) {
                    row.addProperty(field, Users.field(v, field));
                }
                row.addProperty("insureDate", latest == null ? "" : Users.field(latest, "insureDate"));
                row.addProperty("insureExpireDate", expiry);
                row.addProperty("expireRemind", latest != null && remind(latest));
                row.addProperty("lackInfo", latest == null);
                row.addProperty("allowHandle", true);
                rows.add(row);
            }
            return Store.array(Store.page(rows, call));
        };
        on.on("PROJECT_INSURANCE_EXCEED_LIST", vehicles);
        on.on("INSURANCE_LIST", vehicles);
        on.on("VEH_POLICY_LIST", call -> Store.array(policies(store, call.text("vbiId"))));
        on.on("INSURANCE_DETAIL", call -> {
            List<JsonObject> items = store.select("insurances", i -> samePolicy(i, call));
            JsonObject answer = new JsonObject();
            answer.add("policyImgUrlList", items.isEmpty() ? new JsonArray() : items.get(0).get("policyImgUrlList"));
            JsonArray list = new JsonArray();
            for (JsonObject i : items) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"insuranceId", "insuranceTypeId", "insuranceTypeName", "price", "suminsured"}) {
                    row.addProperty(field, Users.field(i, field));
                }
                list.add(row);
            }
            answer.add("insuranceList", list);
            return answer;
        });
        on.on("ADD_INSURANCE", call -> save(store, call));
        on.on("EDIT_INSURANCE", call -> {
            JsonElement deleted = call.args().get("deletedIdList");
            if (deleted != null && deleted.isJsonArray()) {
                for (JsonElement id : deleted.getAsJsonArray()) {
                    store.table("insurances").remove(store.find("insurances", "insuranceId", id.getAsString()));
                }
            }
            return save(store, call);
        });
        on.on("INSURANCE_TYPE", call -> Store.array(store.select("insuranceTypes", t -> Users.field(t, "majorType").equals(call.text("majorType"))
                && Users.field(t, "sdDesc").contains(call.text("dataName")))));
    }

    /** A vehicle's policies, each with its items' total price; the latest expiry first. */
    private static List<JsonObject> policies(Store store, String vbiId) {
        Map<String, JsonObject> policies = new LinkedHashMap<>();
        for (JsonObject i : store.select("insurances", i -> vbiId.equals(Users.field(i, "vbiId")))) {
            StringBuilder key = new StringBuilder();
            for (String field : POLICY) {
                key.append(Users.field(i, field)).append('|');
            }
            JsonObject policy = policies.computeIfAbsent(key.toString(), k -> {
                JsonObject p = new JsonObject();
                for (String field : POLICY) {
                    p.addProperty(field, Users.field(i, field));
                }
                p.addProperty("majorTypeName", "0".equals(Users.field(i, "majorType")) ? "交强险" : "商业险");
                p.addProperty("operator", Users.field(i, "operator"));
                p.addProperty("price", "0");
                p.addProperty("expireRemind", remind(i));
                return p;
            });
            double price = Double.parseDouble(Users.field(policy, "price")) + parse(Users.field(i, "price"));
            policy.addProperty("price", price == Math.rint(price) ? String.valueOf((long) price) : String.valueOf(price));
        }
        List<JsonObject> list = new ArrayList<>(policies.values());
        list.sort((a, b) -> Users.field(b, "insureExpireDate").compareTo(Users.field(a, "insureExpireDate")));
        return list;
    }

    private static boolean remind(JsonObject policy) {
        return Users.field(policy, "insureExpireDate").compareTo(LocalDate.now().plusDays(30).toString()) <= 0;
    }

    private static double parse(String number) {
        try {
            return Double.parseDouble(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean samePolicy(JsonObject item, Call call) {
        for (String field : POLICY) {
            if (!Users.field(item, field).equals(call.text(field))) {
                return false;
            }
        }
        return true;
    }

    /** The call's policy written on each of its items: those with an id updated, the others added. */
    private static JsonObject save(Store store, Call call) throws Refusal {
        JsonElement photos = call.args().get("policyImgUrlList");
        JsonElement items = call.args().get("insuranceList");
        String[][] required = {{"vbiId", "车辆"}, {"insureDate", "投保日期"}, {"insureExpireDate", "到期日期"},
                {"insuranceCompany", "保险公司名称"}, {"insurancePurchaser", "购买方名称"}};
        if (photos == null || !photos.isJsonArray() || photos.getAsJsonArray().size() == 0) {
            throw new Refusal(StartEndpoints.REFUSED, "请上传保单照片");
        }
        for (String[] field : required) {
            if (call.text(field[0]).isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, field[1] + "不能为空");
            }
        }
        if (items == null || !items.isJsonArray() || items.getAsJsonArray().size() == 0) {
            throw new Refusal(StartEndpoints.REFUSED, "保单不能为空");
        }
        for (JsonElement element : items.getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            JsonObject row = Users.field(item, "insuranceId").isEmpty() ? null : store.find("insurances", "insuranceId", Users.field(item, "insuranceId"));
            if (row == null) {
                row = store.insert("insurances", "insuranceId", new JsonObject());
            }
            for (String field : POLICY) {
                row.addProperty(field, call.text(field));
            }
            row.addProperty("operator", call.text("operator"));
            row.add("policyImgUrlList", photos);
            for (String field : new String[]{"insuranceTypeId", "insuranceTypeName", "price", "suminsured"}) {
                row.addProperty(field, Users.field(item, field));
            }
        }
        return new JsonObject();
    }
}
