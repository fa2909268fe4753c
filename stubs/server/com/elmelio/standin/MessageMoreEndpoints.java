package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * More endpoints of the message module: the day's and month's daily-report statistics (who of the
 * user's project sent the user a report that day, table "dailies" and "employees"); the attendance
 * approvals (table "attendanceApplies", the overtime applications waiting on the user); the
 * overtime photo log and a team's overtime albums (tables "overtimePhotos" and the camera's overtime
 * "uploads", of a person and day); accidents (table "accidents",
 * their types "accidentTypes": listed, detailed, added, changed and deleted, the safe days since a
 * project's last one); the safety events' photos and recordings, detail, deletion by their reporter,
 * handling by their handler, and counts; the asset stock-take (plans "checkPlans", their
 * assets "checkAssets" counted and checked, a vehicle asset linked to the project's vehicles and unlinked).
 */
final class MessageMoreEndpoints {
    private MessageMoreEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("/salary/app/daily/getDailyStatistic", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : dayStatistic(store, users, call)) {
                boolean sent = !Users.field(row, "createDate").isEmpty();
                if (("3".equals(call.text("type")) && !sent) || ("4".equals(call.text("type")) && sent)
                        || !Users.field(row, "realName").contains(call.text("realName"))) {
                    continue;
                }
                rows.add(row);
            }
            return Store.array(Store.page(rows, call));
        });
        on.on("/salary/app/daily/getHeadMessageCount", call -> {
            int sent = 0;
            List<JsonObject> rows = dayStatistic(store, users, call);
            for (JsonObject row : rows) {
                sent += Users.field(row, "createDate").isEmpty() ? 0 : 1;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("onSubmitCount", String.valueOf(sent));
            answer.addProperty("notSubmitCount", String.valueOf(rows.size() - sent));
            return answer;
        });
        on.on("/salary/app/daily/getDailyMonthCount", call -> {
            String month = call.text("startDate").length() >= 7 ? call.text("startDate").substring(0, 7) : call.text("startDate");
            List<JsonObject> lack = monthLack(store, users, call, month);
            JsonPrimitive account = new JsonPrimitive(Users.field(users.of(call), "accountId"));
            int submitted = store.select("dailies", d -> Users.field(d, "createDate").startsWith(month)
                    && d.getAsJsonArray("receivers").contains(account)).size();
            int missing = 0;
            for (JsonObject row : lack) {
                missing += Integer.parseInt(Users.field(row, "lackCount"));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("lackCount", lack.size());
            answer.addProperty("submitCount", String.valueOf(submitted));
            answer.addProperty("notSubmitCount", String.valueOf(missing));
            answer.addProperty("fillCount", String.valueOf(submitted));
            return answer;
        });
        on.on("/salary/app/daily/getDailyLackUser", call -> {
            String month = call.text("startDate").length() >= 7 ? call.text("startDate").substring(0, 7) : call.text("startDate");
            return Store.array(Store.page(monthLack(store, users, call, month), call));
        });

        on.on("/salary/app/processApprove/getAttendanceApplyList", call -> Store.array(store.table("attendanceApplies")));
        on.on("/salary/app/processApprove/getAttendanceWaitingCount", call -> {
            String me = Users.field(users.of(call), "employerId");
            JsonObject answer = new JsonObject();
            answer.addProperty("waitingCount", String.valueOf(store.select("overtimes",
                    o -> "1".equals(Users.field(o, "status")) && me.equals(Users.field(o, "nextHandlerId"))).size()));
            return answer;
        });
        on.on("OVERTIME_PHOTO_LIST", call -> Store.array(Store.page(
                overtimePhotos(store, Users.field(users.of(call), "accountId"), call.text("overtimeDate")), call)));
        // A team's overtime albums: each person's photos of the day, by employee id.
        on.on("POST_SINGLE_STRING3", call -> {
            JsonArray answer = new JsonArray();
            JsonElement ids = call.args().get("employeeIdList");
            for (JsonElement id : ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray()) {
                JsonObject emp = store.find("employees", "empId", id.getAsString());
                if (emp == null) {
                    continue;
                }
                JsonArray photos = new JsonArray();
                for (JsonObject photo : overtimePhotos(store, Users.field(emp, "accountId"), call.text("overtimeDate"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", Users.field(photo, "id"));
                    item.addProperty("fileUrl", Users.field(photo, "photoUrl"));
                    item.addProperty("fileMinUrl", Users.field(photo, "photoUrl"));
                    item.addProperty("photoTime", Users.field(photo, "photoTime"));
                    photos.add(item);
                }
                JsonObject row = new JsonObject();
                row.addProperty("realName", Users.field(emp, "realName"));
                row.addProperty("overtimeDate", call.text("overtimeDate"));
                row.add("photoList", photos);
                answer.add(row);
            }
            return answer;
        });

        Endpoints.Handler accidents = call -> {
            List<JsonObject> rows = store.select("accidents", a -> project(a, call)
                    && (Users.field(a, "accidentId") + Users.field(a, "accidentName")).contains(call.text("accidentNum")));
            rows.sort(Comparator.comparing((JsonObject a) -> Users.field(a, "accidentTime")).reversed());
            JsonArray answer = new JsonArray();
            for (JsonObject a : Store.page(rows, call)) {
                JsonObject row = new JsonObject();
                row.addProperty("accidentId", Users.field(a, "accidentId"));
                row.addProperty("accidentName", Users.field(a, "accidentName"));
                row.addProperty("accidentTime", Users.field(a, "accidentTime"));
                row.addProperty("address", Users.field(a, "accidentSite"));
                answer.add(row);
            }
            return answer;
        };
        on.on("GET_ACCIDENT_RECORD_LIST", accidents);
        on.on("ACCIDENT_RECORD_LIST", accidents);
        Endpoints.Handler safeDay = call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("accidentSafeDay", safeDays(store, call.text("projectId")));
            return answer;
        };
        on.on("GET_ACCIDENT_SAFE_DAY", safeDay);
        on.on("ACCIDENT_SAFE_DAY", safeDay);
        Endpoints.Handler rank = call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject project : store.table("projects")) {
                JsonObject row = new JsonObject();
                row.addProperty("projectName", Users.field(project, "projectName"));
                row.addProperty("accidentSafeDay", safeDays(store, Users.field(project, "projectId")));
                rows.add(row);
            }
            rows.sort(Comparator.comparing((JsonObject r) -> Integer.parseInt(Users.field(r, "accidentSafeDay"))).reversed());
            return Store.array(rows);
        };
        on.on("GET_ACCIDENT_PROJECT_RANK", rank);
        on.on("ACCIDENT_PROJECT_RANK", rank);
        on.on("GET_ACCIDENT_TYPE_SELECTOR", call -> Store.array(store.table("accidentTypes")));
        on.on("GET_ACCIDENT_RECORD_DETAIL", call -> {
            JsonObject accident = accident(store, call.first("id", "accidentId"));
            JsonObject answer = accident.deepCopy();
            JsonObject type = store.find("accidentTypes", "accidentTypeLevelId", Users.field(accident, "accidentTypeLevelId"));
            if (type != null) {
                for (String field : type.keySet()) {
                    answer.add(field, type.get(field));
                }
            }
            JsonObject veh = store.find("vehicles", "vbiId", Users.field(accident, "accidentVehId"));
            answer.addProperty("vehId", Users.field(accident, "accidentVehId"));
            answer.addProperty("vehLicense", veh == null ? "" : Users.field(veh, "vehLicense"));
            answer.addProperty("projectInnerNo", veh == null ? "" : Users.field(veh, "projectInnerNo"));
            JsonArray images = new JsonArray();
            if (accident.has("imgListToEntity") && accident.get("imgListToEntity").isJsonArray()) {
                for (JsonElement url : accident.getAsJsonArray("imgListToEntity")) {
                    JsonObject image = new JsonObject();
                    image.addProperty("fullImgUrl", url.getAsString());
                    images.add(image);
                }
            }
            answer.add("accidentImgList", images);
            answer.addProperty("editable", Users.field(users.of(call), "accountId").equals(Users.field(accident, "accountId")));
            return answer;
        });
        Endpoints.Handler saveAccident = call -> {
            JsonObject type = store.find("accidentTypes", "accidentTypeLevelId", call.text("accidentTypeLevelId"));
            if (type == null) {
                throw new Refusal(StartEndpoints.REFUSED, "请选择事故类型");
            }
            for (String field : new String[]{"accidentTime", "accidentSite", "injurePersonNum", "accidentContent"}) {
                if (call.text(field).isEmpty()) {
                    throw new Refusal(StartEndpoints.REFUSED, "缺少" + field);
                }
            }
            JsonObject accident = call.text("id").isEmpty() ? null : accident(store, call.text("id"));
            synchronized (store) {
                if (accident == null) {
                    accident = store.insert("accidents", "accidentId", Tables.record(call));
                    accident.remove("id");
                } else {
                    for (String field : call.args().keySet()) {
                        if (!"id".equals(field)) {
                            accident.add(field, call.args().get(field));
                        }
                    }
                }
                accident.addProperty("accidentName", Users.field(type, "accidentTypeName") + " " + call.text("accidentSite"));
            }
            return new JsonObject();
        };
        on.on("ADD_VEH_ACCIDENT", saveAccident);
        on.on("UPDATE_VEH_ACCIDENT", saveAccident);
        on.on("DELETES_VEH_ACCIDENT_EVENT", call -> {
            JsonObject accident = accident(store, call.text("id"));
            store.table("accidents").remove(accident);
            return new JsonObject();
        });

        on.on("UPLOAD_PHOTOS", call -> HomeEndpoints.upload(store, call));
        on.on("UPLOAD_AUDIO", call -> HomeEndpoints.upload(store, call));
        on.on("GET_SAFE_EVENT_DETAIL", call -> safeEvent(store, call.text("eventId")));
        on.on("DELETE_SAFE_EVENT", call -> {
            JsonObject event = safeEvent(store, call.text("eventId"));
            if (!Users.field(users.of(call), "loginName").equals(Users.field(event, "createUserCode"))) {
                throw new Refusal(StartEndpoints.REFUSED, "只能删除自己上报的隐患");
            }
            store.table("safeEvents").remove(event);
            return new JsonObject();
        });
        on.on("HANDLE_SAFE_EVENT", call -> {
            JsonObject event = safeEvent(store, call.text("eventId"));
            if (!Users.field(users.of(call), "loginName").equals(Users.field(event, "dealUserCode"))) {
                throw new Refusal(StartEndpoints.REFUSED, "不是该隐患的整改人");
            }
            synchronized (store) {
                for (String field : call.args().keySet()) {
                    if (!"eventId".equals(field)) {
                        event.add(field, call.args().get(field));
                    }
                }
                event.addProperty("dealFlag", "1");
                event.addProperty("dealFlagName", "已整改");
                event.addProperty("dealTime", StartEndpoints.now());
            }
            return new JsonObject();
        });

        on.on("SAFE_EVENT_COUNT", call -> {
            String code = Users.field(users.of(call), "loginName");
            JsonObject answer = new JsonObject();
            answer.addProperty("unDealcount", String.valueOf(store.select("safeEvents", e -> code.equals(Users.field(e, "dealUserCode"))
                    && "0".equals(Users.field(e, "dealFlag"))).size()));
            answer.addProperty("draftCount", String.valueOf(store.select("safeEvents", e -> code.equals(Users.field(e, "createUserCode"))
                    && "-1".equals(Users.field(e, "dealFlag"))).size()));
            return answer;
        });

        on.on("/report/app/archivesCheckPlan/getList", call -> Store.array(Store.page(store.select("checkPlans",
                p -> call.text("projectId").equals(Users.field(p, "projectId"))), call)));
        on.on("/report/app/archivesCheckPlan/getPlanDetail", call -> {
            JsonObject plan = plan(store, call.text("planId"));
            List<JsonObject> assets = store.select("checkAssets", a -> Users.field(plan, "id").equals(Users.field(a, "planId")));
            int checked = 0;
            int profit = 0;
            int deficit = 0;
            for (JsonObject a : assets) {
                if ("1".equals(Users.field(a, "isCheck"))) {
                    checked++;
                    int counted = Integer.parseInt(Users.field(a, "assetChekNum").isEmpty() ? "0" : Users.field(a, "assetChekNum"));
                    profit += counted > a.get("assetMenge").getAsInt() ? 1 : 0;
                    deficit += counted < a.get("assetMenge").getAsInt() ? 1 : 0;
                }
            }
            JsonObject answer = plan.deepCopy();
            answer.addProperty("totalNum", String.valueOf(assets.size()));
            answer.addProperty("planNum", String.valueOf(assets.size()));
            answer.addProperty("checkedNum", String.valueOf(checked));
            answer.addProperty("noCheckedNum", String.valueOf(assets.size() - checked));
            answer.addProperty("profitNum", String.valueOf(profit));
            answer.addProperty("deficitNum", String.valueOf(deficit));
            answer.addProperty("isShowButton", "1".equals(Users.field(plan, "checkStatus")) ? "0" : "1");
            return answer;
        });
        on.on("/report/app/archivesCheckPlan/getTypesAndStatus", call -> {
            JsonObject answer = new JsonObject();
            JsonArray types = new JsonArray();
            for (JsonObject a : store.table("checkAssets")) {
                JsonObject type = new JsonObject();
                type.addProperty("name", Users.field(a, "assetType"));
                type.addProperty("code", Users.field(a, "assetType"));
                if (!types.contains(type)) {
                    types.add(type);
                }
            }
            JsonArray statuses = new JsonArray();
            for (String[] status : new String[][]{{"未盘点", "0"}, {"已盘点", "1"}}) {
                JsonObject item = new JsonObject();
                item.addProperty("name", status[0]);
                item.addProperty("code", status[1]);
                statuses.add(item);
            }
            answer.add("typeList", types);
            answer.add("statusList", statuses);
            return answer;
        });
        on.on("/report/app/archivesCheckDetail/getAppChekdetailList", call -> {
            JsonElement types = call.args().get("assetTypes");
            List<JsonObject> rows = store.select("checkAssets", a -> call.text("planId").equals(Users.field(a, "planId"))
                    && Users.field(a, "assetAnln1").contains(call.text("assetNo"))
                    && (call.text("status").isEmpty() || call.text("status").equals(Users.field(a, "isCheck")))
                    && (types == null || !types.isJsonArray() || types.getAsJsonArray().size() == 0
                    || types.getAsJsonArray().contains(new JsonPrimitive(Users.field(a, "assetType")))));
            return Store.array(Store.page(rows, call));
        });
        on.on("/report/app/archivesCheckDetail/check", call -> {
            JsonObject asset = store.find("checkAssets", "id", call.text("id"));
            if (asset == null) {
                throw new Refusal(StartEndpoints.REFUSED, "资产不存在");
            }
            if ("1".equals(Users.field(plan(store, Users.field(asset, "planId")), "checkStatus"))) {
                throw new Refusal(StartEndpoints.REFUSED, "盘点计划已结束");
            }
            synchronized (store) {
                for (String field : new String[]{"checkType", "assetSaveAdd", "assetChekNum", "vehUrl", "registration"}) {
                    asset.addProperty(field, call.text(field));
                }
                asset.addProperty("isCheck", "1");
            }
            return new JsonObject();
        });
        // an asset's vehicles: the project's vehicles to pick (searched by plate), the picked kept on the asset
        on.on("/report/app/archivesCheckDetail/getVehBaseList", call -> Store.array(Store.page(store.select("vehicles",
                v -> call.text("projectId").equals(Users.field(v, "projectId")) && Users.field(v, "vehLicense").contains(call.text("selectStr"))), call)));
        on.on("/report/app/archivesCheckDetail/associateVeh", call -> {
            JsonObject asset = store.require("checkAssets", "id", call.text("detailId"), "资产不存在");
            synchronized (store) {
                asset.add("baseInfoVos", call.args().get("baseInfoVos"));
                asset.addProperty("isJoin", "0");
                asset.addProperty("isCurrentJoin", "1");
            }
            return new JsonObject();
        });
        on.on("/report/app/archivesCheckDetail/cancelAssociateVeh", call -> {
            JsonObject asset = store.require("checkAssets", "id", call.text("detailId"), "资产不存在");
            synchronized (store) {
                asset.remove("baseInfoVos");
                asset.addProperty("isJoin", "1");
                asset.addProperty("isCurrentJoin", "0");
            }
            return new JsonObject();
        });
        on.on("/report/app/archivesCheckPlan/finishCheck", call -> {
            JsonObject plan = plan(store, call.text("planId"));
            if (!store.select("checkAssets", a -> Users.field(plan, "id").equals(Users.field(a, "planId"))
                    && !"1".equals(Users.field(a, "isCheck"))).isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, "还有未盘点的资产");
            }
            plan.addProperty("checkStatus", "1");
            return new JsonObject();
        });
    }

    /** One row a person of the user's project (the user aside): the report sent to the user that day, if any. */
    private static List<JsonObject> dayStatistic(Store store, Users users, Call call) throws Refusal {
        JsonObject user = users.of(call);
        String account = Users.field(user, "accountId");
        String day = call.text("time");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject emp : colleagues(store, user)) {
            JsonObject row = new JsonObject();
            row.addProperty("realName", Users.field(emp, "realName"));
            row.addProperty("authType", "1");
            for (JsonObject daily : store.select("dailies", d -> Users.field(emp, "accountId").equals(Users.field(d, "accountId"))
                    && Users.field(d, "createDate").startsWith(day) && d.getAsJsonArray("receivers").contains(new JsonPrimitive(account)))) {
                row.addProperty("id", Users.field(daily, "id"));
                row.addProperty("createDate", Users.field(daily, "createDate"));
            }
            rows.add(row);
        }
        return rows;
    }

    /** The people of the user's project who sent the user fewer reports in the month than its days so far. */
    private static List<JsonObject> monthLack(Store store, Users users, Call call, String month) throws Refusal {
        JsonObject user = users.of(call);
        String account = Users.field(user, "accountId");
        LocalDate first = LocalDate.parse(month + "-01");
        LocalDate today = LocalDate.now();
        int days = first.getMonthValue() == today.getMonthValue() && first.getYear() == today.getYear()
                ? today.getDayOfMonth() : first.lengthOfMonth();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject emp : colleagues(store, user)) {
            int sent = store.select("dailies", d -> Users.field(emp, "accountId").equals(Users.field(d, "accountId"))
                    && Users.field(d, "createDate").startsWith(month) && d.getAsJsonArray("receivers").contains(new JsonPrimitive(account))).size();
            if (sent < days) {
                JsonObject row = new JsonObject();
                row.addProperty("realName", Users.field(emp, "realName"));
                row.addProperty("lackCount", String.valueOf(days - sent));
                rows.add(row);
            }
        }
        return rows;
    }

    private static List<JsonObject> colleagues(Store store, JsonObject user) {
        JsonObject me = store.find("employees", "accountId", Users.field(user, "accountId"));
        String project = me == null ? "" : Users.field(me, "projectId");
        return store.select("employees", e -> !project.isEmpty() && project.equals(Users.field(e, "projectId"))
                && !Users.field(user, "accountId").equals(Users.field(e, "accountId")));
    }

    private static boolean project(JsonObject row, Call call) {
        return call.text("projectId").isEmpty() || call.text("projectId").equals(Users.field(row, "projectId"));
    }

    /** Whole days since the project's newest accident (or since the project has none: 365). */
    private static String safeDays(Store store, String project) {
        String last = "";
        for (JsonObject a : store.select("accidents", a -> project.equals(Users.field(a, "projectId")))) {
            last = Users.field(a, "accidentTime").compareTo(last) > 0 ? Users.field(a, "accidentTime") : last;
        }
        return last.length() < 10 ? "365"
                : String.valueOf(Math.max(0, ChronoUnit.DAYS.between(LocalDate.parse(last.substring(0, 10)), LocalDate.now())));
    }

    private static JsonObject accident(Store store, String id) throws Refusal {
        JsonObject accident = store.find("accidents", "accidentId", id);
        if (accident == null) {
            throw new Refusal(StartEndpoints.REFUSED, "事故记录不存在");
        }
        return accident;
    }

    /** A person's overtime photos of a day, newest first: the seed's and those the camera uploaded as overtime photos (their times in photoTimeList). */
    private static List<JsonObject> overtimePhotos(Store store, String account, String day) {
        List<JsonObject> rows = store.select("overtimePhotos", p -> account.equals(Users.field(p, "accountId"))
                && Users.field(p, "photoTime").startsWith(day));
        for (JsonObject upload : store.select("uploads", u -> account.equals(Users.field(u, "accountId"))
                && u.has("photoTimeList") && u.get("photoTimeList").toString().contains(day))) {
            JsonObject row = new JsonObject();
            String time = upload.get("photoTimeList").isJsonArray() && upload.getAsJsonArray("photoTimeList").size() > 0
                    ? upload.getAsJsonArray("photoTimeList").get(0).getAsString() : Users.field(upload, "photoTimeList");
            row.addProperty("id", Users.field(upload, "id"));
            row.addProperty("photoTime", time);
            row.addProperty("address", Users.field(upload, "positionAddress"));
            row.addProperty("photoUrl", Users.field(upload, "url"));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject p) -> Users.field(p, "photoTime")).reversed());
        return rows;
    }

    private static JsonObject safeEvent(Store store, String id) throws Refusal {
        JsonObject event = store.find("safeEvents", "eventId", id);
        if (event == null) {
            throw new Refusal(StartEndpoints.REFUSED, "隐患不存在");
        }
        return event;
    }

    private static JsonObject plan(Store store, String id) throws Refusal {
        JsonObject plan = store.find("checkPlans", "id", id);
        if (plan == null) {
            throw new Refusal(StartEndpoints.REFUSED, "盘点计划不存在");
        }
        return plan;
    }
}
