/*
 * Registers the home and settings handlers over the Store; most of them read rows filtered by the
 * caller's accountId from users.of(call) or by the call's projectId. Handlers that change the user
 * record hold the store's lock while they write. Every name in UPLOADS, and the OCR and
 * overtime-photo handlers, go through upload, which keeps each file part and inserts an uploads
 * row that copies the call's params except userToken. strings accepts a JSON array, the text of
 * one, or comma-separated text.
 */
package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * Endpoints of the home tab and the settings tab: user info, the project's home modules, menu
 * badges, to-do and to-be-read modules, banners, group leader, person card, HRBP, feedback, and
 * the shared uploads and server time.
 */
final class HomeEndpoints {
    /** Every upload endpoint answers the list of kept files (List<UploadBean>). */
    static final String[] UPLOADS = {"UPLOAD_FILE", "UPLOAD_FILES", "UPLOAD_PHOTO", "UPLOAD_PHOTOS", "UPLOAD_URL",
            "UPLOAD_ATTACHMENT", "UPLOAD_AUDIO", "UPLOAD_MEDIA_FILES", "uploadPhotosUrl", "UPLOAD_DEFAULT",
            "UPLOAD_FILE_ATTACHMENT", "UPLOAD_FILE_FAST_DFS", "UPLOAD_IMAGE_URL", "UPLOAD_PHOTOS_URL", "UPLOAD_PHOTO_URL",
            "UPLOAD_QUALITY_PHOTOS", "FILE_ATTACHMENT_UPLOAD", "UPLOAD_136", "UPLOAD_137", "UPLOAD_PHOTOS_88",
            "UPLOAD_PHOTOS_89", "fileUploadTag", "photoUploadTag"};

    private HomeEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("GET_USER_INFO", call -> {
            // copied while no other request writes the record
            synchronized (store) {
                return Users.answer(users.of(call));
            }
        });
        // Clicks on a banner or mini program, counted per advertisingId and way of opening.
        on.on("ADDCLICKNUMSTATISTICS", call -> {
            if (call.text("advertisingId").isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, "缺少广告编号");
            }
            JsonObject click = new JsonObject();
            click.addProperty("advertisingId", call.text("advertisingId"));
            click.addProperty("infoType", call.text("infoType"));
            click.addProperty("openFashion", call.text("openFashion"));
            click.addProperty("accountId", Users.field(users.of(call), "accountId"));
            click.addProperty("time", StartEndpoints.now());
            store.insert("adClicks", "id", click);
            return new JsonObject();
        });
        on.on("NOTICE_LIST", call -> {
            JsonObject user = users.of(call);
            return Store.array(Store.page(store.select("notices", n -> Users.field(n, "accountId").isEmpty()
                    || Users.field(n, "accountId").equals(Users.field(user, "accountId"))), call));
        });

        // Badges of the menu codes the app asks about: the open to-dos of the menu, else its seed count.
        on.on("HOME_PAGE_MENU_COUNT", call -> {
            String account = Users.field(users.of(call), "accountId");
            JsonArray answer = new JsonArray();
            for (String code : strings(call.args().get("menuCodeList"))) {
                JsonObject menu = store.find("homeMenus", "menuCode", code);
                int open = store.select("todos", t -> account.equals(Users.field(t, "handlerAccountId"))
                        && code.equals(Users.field(t, "menuCode")) && !"1".equals(Users.field(t, "dealFlag"))).size();
                JsonObject count = new JsonObject();
                count.addProperty("menuCode", code);
                count.addProperty("unprocessedNum", open > 0 || menu == null ? open : (int) Double.parseDouble("0" + Users.field(menu, "messageNum")));
                answer.add(count);
            }
            return answer;
        });
        on.on("GET_TO_DO_MODULE", call -> {
            String account = Users.field(users.of(call), "accountId");
            List<JsonObject> open = store.select("todos", t -> account.equals(Users.field(t, "handlerAccountId"))
                    && !"1".equals(Users.field(t, "dealFlag")));
            JsonObject answer = new JsonObject();
            answer.addProperty("waitingDealCount", open.size());
            answer.add("processList", Store.array(open.subList(0, Math.min(3, open.size()))));
            return answer;
        });
        on.on("GET_TO_BE_READ_MODULE", call -> {
            String account = Users.field(users.of(call), "accountId");
            return Store.array(Store.page(store.select("perusals", p -> account.equals(Users.field(p, "accountId"))
                    && !"1".equals(Users.field(p, "readFlag"))), call));
        });
        on.on("/registerNew/isGroupLeader.do", call -> {
            JsonObject user = users.of(call);
            JsonObject result = new JsonObject();
            result.addProperty("isGroupLeader", Users.field(user, "groupLeader").isEmpty() ? "0" : Users.field(user, "groupLeader"));
            JsonObject answer = new JsonObject();
            answer.add("result", result);
            return answer;
        });
        on.on("/salary/app/pageHome/personCard", call -> {
            JsonObject user = users.of(call);
            JsonObject emp = store.find("employees", "accountId", Users.field(user, "accountId"));
            JsonObject person = new JsonObject();
            person.addProperty("id", Users.field(user, "employerId"));
            person.addProperty("realName", Users.field(user, "nickName"));
            person.addProperty("photoUrl", Users.field(user, "photoUrl"));
            person.addProperty("orgName", emp == null ? "" : Users.field(emp, "orgName"));
            person.addProperty("jobName", Users.field(user, "roleName"));
            JsonObject answer = new JsonObject();
            answer.add("person", person);
            String today = StartEndpoints.now().substring(0, 10);
            JsonArray daily = new JsonArray();
            for (JsonObject r : store.select("clockRecords", r -> Users.field(user, "accountId").equals(Users.field(r, "accountId"))
                    && Users.field(r, "clockTime").startsWith(today))) {
                JsonObject item = new JsonObject();
                item.addProperty("type", Users.field(r, "clockNode"));
                item.addProperty("status", Users.field(r, "resultType"));
                item.addProperty("statusName", "1".equals(Users.field(r, "resultType")) ? "正常" : "异常");
                item.addProperty("typeStart", Users.field(r, "clockTime").substring(11, 16));
                daily.add(item);
            }
            answer.add("timeDailyList", daily);
            return answer;
        });
        // The invite code of the user's current project.
        on.on("PROJECT_INFO", call -> {
            JsonObject project = store.find("projects", "projectId", call.text("projectId"));
            if (project == null) {
                throw new Refusal(StartEndpoints.REFUSED, "请先选择项目");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("projectInviteCode", Users.field(project, "projectInviteCode"));
            return answer;
        });
        // The work groups of the current project (workGroups table).
        Endpoints.Handler projectGroups = call -> {
            JsonArray answer = new JsonArray();
            for (JsonObject g : store.select("workGroups", g -> call.text("projectId").equals(Users.field(g, "projectId")))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", Users.field(g, "id"));
                row.addProperty("workGroupName", Users.field(g, "workGroupName"));
                row.addProperty("projectFlag", "1");
                answer.add(row);
            }
            return answer;
        };
        on.on("PROJECT_ID_GROUP_LIST", projectGroups);
        on.on("getProjectIdGroupList", projectGroups);
        // Push id unbound at logout.
        on.on("UNBIND_GETUI", call -> {
            JsonObject user = users.of(call);
            synchronized (store) {
                user.remove("cid");
            }
            return "";
        });
        // Yesterday's operations report of the current project, when one is kept (table "dailyOperations").
        on.on("getDailyReportInfoMethod", call -> {
            JsonObject report = store.find("dailyOperations", "projectId", call.text("projectId"));
            JsonObject answer = new JsonObject();
            answer.addProperty("hasDailyReportDeatil", report != null);
            answer.addProperty("msgContent", report == null ? "" : Users.field(report, "msgContent"));
            return answer;
        });
        on.on("GET_HRBP_NAME", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("HRBPName", Users.field(users.of(call), "hrbpName"));
            return answer;
        });
        on.on("EDIT_EMP_PHOTO", call -> {
            JsonObject user = users.of(call);
            String url = call.first("photoUrl", "url", "empPhoto");
            if (url == null) {
                throw new Refusal(StartEndpoints.REFUSED, "请上传头像");
            }
            synchronized (store) {
                user.addProperty("photoUrl", url);
            }
            return new JsonObject();
        });
        on.on("SERVER_TIME", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("timeStamp", System.currentTimeMillis());
            answer.addProperty("serverTime", StartEndpoints.now());
            answer.addProperty("currentTime", StartEndpoints.now());
            return answer;
        });

        Endpoints.Handler upload = call -> upload(store, call);
        for (String name : UPLOADS) {
            on.on(name, upload);
        }
        // OCR: the server can't read pictures, so a known sample file (table "ocrSamples", by file
        // name) answers its recognised fields; any other picture is kept and answered with the reason it was not read.
        Endpoints.Handler ocr = call -> {
            JsonArray kept = upload(store, call);
            JsonArray answer = new JsonArray();
            for (int i = 0; i < kept.size(); i++) {
                JsonObject file = kept.get(i).getAsJsonObject();
                JsonObject sample = store.find("ocrSamples", "fileName", Users.field(file, "name"));
                JsonObject result = sample == null ? new JsonObject() : sample.deepCopy();
                result.remove("fileName");
                result.addProperty("url", Users.field(file, "url"));
                result.addProperty("recognitionAbnormal", sample == null ? "未能识别证件信息" : "");
                answer.add(result);
            }
            return answer;
        };
        on.on("UPLOAD_OCR", ocr);
        on.on("OCR_UPLOAD", ocr);
        // Overtime photo: one file with its position and photo time; answers the kept file (SingleStringBean).
        Endpoints.Handler overtimePhoto = call -> {
            if (call.text("photoTimeList").isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, "缺少拍照时间");
            }
            JsonObject kept = upload(store, call).get(0).getAsJsonObject();
            JsonObject answer = new JsonObject();
            answer.addProperty("dataCode", Users.field(kept, "id"));
            answer.addProperty("desc", Users.field(kept, "url"));
            return answer;
        };
        on.on("overtimePhotoUpload", overtimePhoto);
        on.on("overtimePhotoUploadTag", overtimePhoto);
    }

    /** Keeps each file part of the call (with the call's other fields) in table "uploads"; answers them. */
    static JsonArray upload(Store store, Call call) throws Refusal {
        if (call.uploads().isEmpty()) {
            throw new Refusal(StartEndpoints.REFUSED, "未选择文件");
        }
        JsonArray answer = new JsonArray();
        for (Call.Upload file : call.uploads()) {
            String url = store.keep(file);
            JsonObject row = new JsonObject();
            for (java.util.Map.Entry<String, JsonElement> e : call.params().entrySet()) {
                if (!"userToken".equals(e.getKey())) {
                    row.add(e.getKey(), e.getValue());
                }
            }
            row.addProperty("name", file.fileName());
            row.addProperty("url", url);
            row.addProperty("fullImgUrl", url);
            row.addProperty("photoUrl", url);
            row.addProperty("attachmentUrl", url);
            answer.add(store.insert("uploads", "id", row));
        }
        return answer;
    }

    /** The strings of a JSON array, or of a JSON text of one. */
    static String[] strings(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return new String[0];
        }
        if (value.isJsonPrimitive()) {
            String text = value.getAsString().trim();
            if (!text.startsWith("[")) {
                return text.isEmpty() ? new String[0] : text.split(",");
            }
            value = JsonParser.parseString(text);
        }
        JsonArray array = value.getAsJsonArray();
        String[] out = new String[array.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = array.get(i).getAsString();
        }
        return out;
    }
}
