package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;


/**
 * Endpoints of the common screens: the work camera's pick lists (work groups, patrol tasks,
 * quality areas, locales, kinds, evaluate types), photo-saving switches, spot clock-in with its
 * photos, articles (visit, praise, collect), dictionaries and circulation.
 */
final class CommonEndpoints {
    private CommonEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("QUALITY_UPLOAD_FILE", call -> {
            JsonArray kept = HomeEndpoints.upload(store, call);
            for (int i = 0; i < kept.size(); i++) {
                JsonObject row = kept.get(i).getAsJsonObject();
                row.add("imgUrls", row.get("url"));
            }
            return kept;
        });

        // Whether the work camera also saves photos to the phone: imgSaveCode 1 (save) or 2 (don't);
        // the user's choice is the selected one, else the kind marked default.
        on.on("USER_IMG_SAVE_FLAG", call -> {
            JsonObject user = users.of(call);
            String chosen = Users.field(user, "imgSaveCode");
            JsonArray answer = new JsonArray();
            for (JsonObject kind : store.table("imgSaveKinds")) {
                String code = Users.field(kind, "imgSaveCode");
                boolean selected = chosen.isEmpty() ? "1".equals(Users.field(kind, "default")) : chosen.equals(code);
                JsonObject row = new JsonObject();
                row.addProperty("imgSaveCode", code);
                row.addProperty("isSelected", selected ? "1" : "0");
                answer.add(row);
            }
            return answer;
        });
        on.on("UPDATE_USER_IMG_SAVE_FLAG", call -> {
            JsonObject user = users.of(call);
            String code = call.text("imgSaveCode");
            if (store.find("imgSaveKinds", "imgSaveCode", code) == null) {
                throw new Refusal(StartEndpoints.REFUSED, "未知的保存方式");
            }
            synchronized (store) {
                user.addProperty("imgSaveCode", code);
            }
            return new JsonObject();
        });

        // Spot clock-in: the photo joins the user's current spot task; the answer is its photos.
        on.on("/salary/app/spotTask/spotClock", call -> {
            JsonObject user = users.of(call);
            String account = Users.field(user, "accountId");
            if (call.text("url").isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, "请先上传照片");
            }
            JsonObject photo = new JsonObject();
            photo.addProperty("accountId", account);
            photo.addProperty("url", call.text("url"));
            photo.addProperty("clcokAddress", call.text("clcokAddress"));
            photo.addProperty("clockLat", call.text("clockLat"));
            photo.addProperty("clockLon", call.text("clockLon"));
            photo.addProperty("clockStep", call.text("clockStep"));
            photo.addProperty("createTime", StartEndpoints.now());
            store.insert("spotPhotos", "id", photo);
            JsonObject task = store.find("spotTasks", "accountId", account);
            if (task != null) {
                synchronized (store) {
                    JsonArray photos = task.has("photoList") ? task.getAsJsonArray("photoList") : new JsonArray();
                    photos.add(photo);
                    task.add("photoList", photos);
                    task.addProperty("photoCount", photos.size());
                }
            }
            return Store.array(store.select("spotPhotos", p -> account.equals(Users.field(p, "accountId"))));
        });
        // Version of a cached H5 package (plain JSON, GET getVersion?packageName=): a newer code reloads it.
        on.on("/getVersion", call -> {
            JsonObject h5 = store.find("h5Packages", "packageName", call.text("packageName"));
            if (h5 == null) {
                throw new Refusal(StartEndpoints.REFUSED, "未知的H5包");
            }
            JsonObject version = new JsonObject();
            version.addProperty("key", "h5_" + Users.field(h5, "packageName"));
            version.addProperty("code", h5.get("code").getAsInt());
            return new Endpoints.Raw(version);
        });

        // Articles and banners: visits are counted; praise and collection are the users who gave them
        // (isCancelPraise / isCancel true takes one back).
        on.on("ADD_VISIT_COUNT", call -> {
            JsonObject article = article(store, call.first("advertisingId", "contentId"));
            synchronized (store) {
                article.addProperty("visitCount", article.get("visitCount").getAsInt() + 1);
            }
            return new JsonObject();
        });
        on.on("ADD_PRAISE", call -> mark(store, users, call, call.first("advertisingId", "contentId"), "praisedBy", "isCancelPraise"));
        on.on("ADD_COLLECTION", call -> mark(store, users, call, call.first("contentId", "advertisingId"), "collectedBy", "isCancel"));


        // Administrative divisions: the children (level province/city/district) of adCode.
        on.on("DISTRICT_LIST", call -> {
            String parent = call.text("adCode");
            String level = call.text("level");
            return Store.array(store.select("districts", d -> parent.equals(Users.field(d, "parentAdCode"))
                    && (level.isEmpty() || level.equals(Users.field(d, "level")))));
        });
        // A client company applies for a project: required fields checked, kept in "projectApplications".
        on.on("APPLY_COMPANY_PROJECT", call -> {
            for (String[] required : new String[][]{{"companyName", "公司名称"}, {"projectName", "项目名称"},
                    {"leadingOfficialName", "负责人姓名"}, {"leadingOfficialMobileNo", "负责人联系电话"}}) {
                if (call.text(required[0]).trim().isEmpty()) {
                    throw new Refusal(StartEndpoints.REFUSED, required[1] + "不能为空");
                }
            }
            if (store.find("districts", "adCode", call.text("projectDistrictId")) == null) {
                throw new Refusal(StartEndpoints.REFUSED, "项目所在区域无效");
            }
            JsonObject application = Tables.record(call);
            if (call.text("clientType").isEmpty()) {
                application.remove("clientType");
            }
            application.addProperty("status", "0");
            JsonObject earlier = call.text("applyId").isEmpty() ? null : store.find("projectApplications", "id", call.text("applyId"));
            if (earlier != null) {
                synchronized (store) {
                    for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : application.entrySet()) {
                        earlier.add(e.getKey(), e.getValue());
                    }
                }
                return earlier;
            }
            return store.insert("projectApplications", "id", application);
        });
        on.on("USER_PROJECT", call -> {
            // Without an application: the caller's projects (the vehicle teams' project list).
            if (call.text("applyId").isEmpty()) {
                return users.of(call).getAsJsonArray("projectList");
            }
            JsonObject application = store.find("projectApplications", "id", call.text("applyId"));
            if (application == null) {
                throw new Refusal(StartEndpoints.REFUSED, "申请不存在");
            }
            return application;
        });

        // Web login by QR code: the code a web page shows (table "qrLogins", status 0) is verified
        // (status 1, scanned), then confirmed (scanStatus 4) or cancelled (scanStatus 2) once.
        on.on("QRCODE_LOGIN_VERIFY", call -> {
            JsonObject qr = store.find("qrLogins", "qrcodeText", call.text("qrcodeText"));
            if (qr == null || !"0".equals(Users.field(qr, "status"))) {
                throw new Refusal(StartEndpoints.REFUSED, "二维码已失效，请刷新后重新扫描");
            }
            synchronized (store) {
                qr.addProperty("status", "1");
                qr.addProperty("accountId", Users.field(users.of(call), "accountId"));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("operationType", "login");
            answer.addProperty("uniqueCode", Users.field(qr, "uniqueCode"));
            answer.addProperty("webSystemCode", Users.field(qr, "webSystemCode"));
            return answer;
        });
        on.on("QRCODE_LOGIN", call -> {
            JsonObject qr = store.find("qrLogins", "uniqueCode", call.text("uniqueCode"));
            if (qr == null || !"1".equals(Users.field(qr, "status"))
                    || !Users.field(qr, "accountId").equals(Users.field(users.of(call), "accountId"))) {
                throw new Refusal(StartEndpoints.REFUSED, "二维码已失效，请刷新后重新扫描");
            }
            String scan = call.text("scanStatus");
            if (!"4".equals(scan) && !"2".equals(scan)) {
                throw new Refusal(StartEndpoints.REFUSED, "无效的操作");
            }
            synchronized (store) {
                qr.addProperty("status", scan);
            }
            return new JsonObject();
        });
        on.on("CONTRACT_INFO_BY_QR_CODE_UUID", call -> {
            JsonObject found = store.find("contracts", "qrCodeUuid", call.text("qrCodeUuid"));
            if (found == null) {
                throw new Refusal(StartEndpoints.REFUSED, "未找到该合同");
            }
            return found;
        });

        // Training: a user's reading record of a study file; read once the progress reaches its length.
        on.on("INSERT_READ_STUDY_FILE_RECORDS", call -> {
            JsonObject file = store.find("studyFiles", "studyFileId", call.text("studyFileId"));
            if (file == null || !Users.field(file, "studyId").equals(call.text("studyId"))) {
                throw new Refusal(StartEndpoints.REFUSED, "学习资料不存在");
            }
            String account = Users.field(users.of(call), "accountId");
            JsonObject record = store.select("studyRecords", r -> account.equals(Users.field(r, "accountId"))
                    && call.text("studyFileId").equals(Users.field(r, "studyFileId"))).stream().findFirst().orElse(null);
            if (record == null) {
                record = new JsonObject();
                record.addProperty("accountId", account);
                record.addProperty("studyId", call.text("studyId"));
                record.addProperty("studyFileId", call.text("studyFileId"));
                record.addProperty("playProgress", 0);
                record.addProperty("isRead", "0");
                store.insert("studyRecords", "id", record);
            }
            return progress(store, record, file, call.integer("playProgress", 0));
        });
        on.on("UPDATE_READ_STUDY_FILE_RECORDS", call -> {
            JsonObject record = store.find("studyRecords", "id", call.text("readId"));
            if (record == null) {
                throw new Refusal(StartEndpoints.REFUSED, "学习记录不存在");
            }
            progress(store, record, store.find("studyFiles", "studyFileId", Users.field(record, "studyFileId")), call.integer("playProgress", 0));
            return new JsonObject();
        });

        // Contract of a process (table "contracts", by procInstId or id).
        Endpoints.Handler contract = call -> {
            for (String key : new String[]{"procInstId", "id", "taskId"}) {
                JsonObject found = call.text(key).isEmpty() ? null : store.find("contracts", key, call.text(key));
                if (found != null) {
                    return found;
                }
            }
            throw new Refusal(StartEndpoints.REFUSED, "合同不存在");
        };
        on.on("CONTRACT_INFO", contract);
        on.on("CONTRACT_APPEAL_INFO", contract);
        // People of a role (employees' crmRoles), searched by empname.
        on.on("/com.primeton.eos.oa.sealmobile.getPersons.biz.ext", call -> {
            String role = call.text("roleid");
            String name = call.text("empname");
            JsonArray persons = new JsonArray();
            for (JsonObject e : store.select("employees", e -> e.has("crmRoles") && e.getAsJsonArray("crmRoles").toString().contains("\"" + role + "\"")
                    && Users.field(e, "realName").contains(name))) {
                JsonObject p = new JsonObject();
                p.addProperty("id", Users.field(e, "empId"));
                p.addProperty("name", Users.field(e, "realName"));
                p.addProperty("typeCode", role);
                persons.add(p);
            }
            JsonObject answer = new JsonObject();
            answer.add("persons", persons);
            return answer;
        });
        // A kept photo is deleted by its id.
        on.on("DELETE_PHOTO", call -> {
            String id = call.first("photoId", "id");
            synchronized (store) {
                if (id == null || !store.table("uploads").removeIf(u -> id.equals(Users.field(u, "id")))) {
                    throw new Refusal(StartEndpoints.REFUSED, "照片不存在");
                }
            }
            return new JsonObject();
        });
        // The work groups of the call's project; selectFlag "1" on those the user syncs photos to.
        on.on("WORK_GROUP_LIST", call -> {
            JsonObject user = users.of(call);
            java.util.List<String> chosen = java.util.Arrays.asList(HomeEndpoints.strings(user.get("qualityGroupList")));
            JsonArray answer = new JsonArray();
            for (JsonObject group : on.tables().selected("workGroups", call)) {
                JsonObject row = group.deepCopy();
                row.addProperty("selectFlag", chosen.contains(Users.field(group, "id")) ? "1" : "0");
                answer.add(row);
            }
            return answer;
        });
        on.on("UPDATE_QUALITY_GROUP", call -> {
            JsonObject user = users.of(call);
            synchronized (store) {
                user.add("qualityGroupList", call.args().has("qualityGroupList") ? call.args().get("qualityGroupList") : new JsonArray());
            }
            return new JsonObject();
        });

    }

    private static JsonObject progress(Store store, JsonObject record, JsonObject file, int seconds) {
        synchronized (store) {
            int best = Math.max(record.get("playProgress").getAsInt(), seconds);
            record.addProperty("playProgress", best);
            if (file != null && best >= file.get("duration").getAsInt()) {
                record.addProperty("isRead", "1");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("id", Users.field(record, "id"));
            answer.addProperty("isRead", Users.field(record, "isRead"));
            return answer;
        }
    }

    private static JsonObject article(Store store, String id) throws Refusal {
        if (id == null) {
            throw new Refusal(StartEndpoints.REFUSED, "缺少文章编号");
        }
        synchronized (store) {
            JsonObject article = store.find("articleCounts", "articleId", id);
            if (article == null) {
                article = new JsonObject();
                article.addProperty("articleId", id);
                article.addProperty("visitCount", 0);
                article.add("praisedBy", new JsonArray());
                article.add("collectedBy", new JsonArray());
                store.table("articleCounts").add(article);
            }
            return article;
        }
    }

    private static JsonObject mark(Store store, Users users, Call call, String id, String field, String cancelFlag) throws Refusal {
        JsonObject article = article(store, id);
        String account = Users.field(users.of(call), "accountId");
        synchronized (store) {
            JsonArray by = article.getAsJsonArray(field);
            JsonArray kept = new JsonArray();
            for (int i = 0; i < by.size(); i++) {
                if (!account.equals(by.get(i).getAsString())) {
                    kept.add(by.get(i));
                }
            }
            if (!"true".equals(call.text(cancelFlag)) && !"1".equals(call.text(cancelFlag))) {
                kept.add(account);
            }
            article.add(field, kept);
        }
        return new JsonObject();
    }
}
