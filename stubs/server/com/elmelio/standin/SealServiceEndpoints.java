package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the Bluetooth seal's service (the seal SDK's seal/apply/* calls), which can't be
 * had; it answers in that service's own JSON form {"code":0,"message":"SUCCESS","result":...}
 * (not the app's envelope). A seal use is authorised by table "sealAuths" (one per business, seal
 * and device: its uses left); the seals' names and Bluetooth addresses are in "sealDevices". The
 * use logs lower the uses left, photos of each use are kept with it, and a completed use is closed.
 * The app's unlock of an approved seal process (CONTRACT_UNLOCK_SEAL) and the printing code of a
 * 施印 to-do (getPrintingCode) answer the page that starts the seal screen for the process; the page
 * hands the seal SDK this server's address (its address argument, SdkConfig.setBaseUrl).
 */
final class SealServiceEndpoints {
    private SealServiceEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("/seal/apply/auth", call -> {
            JsonObject auth = store.select("sealAuths", a -> call.text("businessId").equals(Users.field(a, "businessId"))
                    && call.text("sealId").equals(Users.field(a, "sealId"))
                    && call.text("deviceNo").equals(Users.field(a, "deviceNo"))
                    && !"1".equals(Users.field(a, "complete"))).stream().findFirst().orElse(null);
            JsonObject seal = store.find("sealDevices", "sealId", call.text("sealId"));
            if (auth == null || seal == null) {
                return body(1001, "无用印授权", null);
            }
            JsonObject result = new JsonObject();
            JsonObject shown = new JsonObject();
            shown.addProperty("id", Users.field(auth, "id"));
            shown.addProperty("leftCount", auth.get("leftCount").getAsInt());
            result.add("auth", shown);
            result.add("seal", seal);
            return body(0, "SUCCESS", result);
        });
        on.on("/seal/apply/long/press", call -> store.find("sealAuths", "id", call.text("authId")) == null
                ? body(1002, "授权不存在", null) : body(0, "SUCCESS", null));
        on.on("/seal/apply/use/logs", call -> {
            JsonObject auth = store.find("sealAuths", "id", call.text("sealAuthId"));
            int left = call.integer("leftCount", -1);
            if (auth == null || left < 0 || left > auth.get("leftCount").getAsInt()) {
                return body(1003, "用印次数不正确", null);
            }
            auth.addProperty("leftCount", left);
            return body(0, "SUCCESS", null);
        });
        on.on("/seal/apply/images", call -> {
            JsonObject auth = store.find("sealAuths", "id", call.text("sealAuthId"));
            if (auth == null || call.uploads().isEmpty()) {
                return body(1004, "没有用印照片", null);
            }
            synchronized (store) {
                JsonArray images = auth.has("images") ? auth.getAsJsonArray("images") : new JsonArray();
                for (Call.Upload upload : call.uploads()) {
                    images.add(store.keep(upload));
                }
                auth.add("images", images);
            }
            return body(0, "SUCCESS", null);
        });
        on.on("/seal/apply/complete", call -> {
            JsonObject auth = store.find("sealAuths", "id", call.text("sealAuthId"));
            if (auth == null || !call.text("businessId").equals(Users.field(auth, "businessId"))) {
                return body(1002, "授权不存在", null);
            }
            auth.addProperty("complete", "1");
            return body(0, "SUCCESS", null);
        });

        on.on("CONTRACT_UNLOCK_SEAL", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("h5detailUrl", sealPage(store, users, call, call.first("processInstanceId", "procInstId")));
            return answer;
        });
        // the office system's printing code of a 施印 to-do: the same page, for the to-do's process
        on.on("/com.primeton.eos.oa.sealmobile.getPrintingCode.biz.ext", call -> {
            JsonObject item = store.find("sealWorkitems", "workItemID", call.text("workitemid"));
            JsonObject answer = new JsonObject();
            answer.addProperty("h5Url", sealPage(store, users, call, item == null ? null : Users.field(item, "processInstID")));
            return answer;
        });
    }

    /** The seal service's page that starts the seal screen for a process: its business, seal, device, the user's account and the service's address. */
    private static String sealPage(Store store, Users users, Call call, String process) throws Refusal {
        JsonObject auth = process == null ? null : store.find("sealAuths", "businessId", process);
        if (auth == null) {
            throw new Refusal(StartEndpoints.REFUSED, "该流程没有可用的印章");
        }
        String service = "http://" + StandInServer.HOST + ":" + StandInServer.PORT;
        return service + Store.FILES_PATH + "seed/seal.html?businessId=" + process + "&sealId=" + Users.field(auth, "sealId")
                + "&deviceNo=" + Users.field(auth, "deviceNo") + "&account=" + Users.field(users.of(call), "loginName")
                + "&address=" + service;
    }

    private static Endpoints.Raw body(int code, String message, JsonElement result) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        if (result != null) {
            body.add("result", result);
        }
        return new Endpoints.Raw(body);
    }
}
