package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Random;

/**
 * Endpoints of the login screens' links (register, WeChat bind), the "Mine" tab's rows (driving
 * licence) and the home page's cards (statistics, rankings, the day's alarms, the driver's oil and
 * alarms, the delivery tasks of the bound vehicle).
 */
final class Home1Endpoints {
    private Home1Endpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        // Register (opType 1) needs a number nobody uses; WeChat bind (opType 4) any number.
        on.on("SEND_SMS", call -> {
            String mobile = call.text("mobileNo");
            if ("1".equals(call.text("opType")) && users.byLoginName(mobile) != null) {
                throw new Refusal(StartEndpoints.REFUSED, "该手机号已注册");
            }
            JsonObject sms = new JsonObject();
            sms.addProperty("mobileNo", mobile);
            sms.addProperty("opType", call.text("opType"));
            sms.addProperty("verificationCode", String.format("%06d", new Random().nextInt(1000000)));
            store.insert("sms", "smsId", sms);
            JsonObject answer = new JsonObject();
            answer.addProperty("smsId", Users.field(sms, "smsId"));
            return answer;
        });
        // A new user without a project (hasApplyFlag 1: join or create one), logged in.
        on.on("REGISTER", call -> {
            checkCode(store, call);
            String mobile = call.text("mobileNo");
            if (users.byLoginName(mobile) != null) {
                throw new Refusal(StartEndpoints.REFUSED, "该手机号已注册");
            }
            JsonObject user = newUser(store, mobile);
            if (!call.text("unionId").isEmpty()) {
                user.addProperty("wxUnionId", call.text("unionId"));
            }
            return users.logIn(store.insert(Users.TABLE, "accountId", user), call);
        });
        // The WeChat account is bound to the number's user (a new one when the number is unknown).
        on.on("WX_BIND", call -> {
            checkCode(store, call);
            if (call.text("unionId").isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, "微信授权失败");
            }
            JsonObject user = users.byLoginName(call.text("mobileNo"));
            if (user == null) {
                user = store.insert(Users.TABLE, "accountId", newUser(store, call.text("mobileNo")));
            }
            synchronized (store) {
                user.addProperty("wxUnionId", call.text("unionId"));
            }
            return users.logIn(user, call);
        });

        // The user's collections (table "collections"), newest first, those whose title holds the keywords.
        on.on("COLLECTION_LIST_URL", call -> {
            String account = Users.field(users.of(call), "accountId");
            String keywords = call.text("keywords").trim();
            List<JsonObject> rows = store.select("collections", c -> account.equals(Users.field(c, "accountId"))
                    && Users.field(c, "contentTitle").contains(keywords));
            rows.sort((a, b) -> Users.field(b, "createTime").compareTo(Users.field(a, "createTime")));
            return Store.array(Store.page(rows, call));
        });
        // Home card APPCGJ0602000: the project's people, vehicles and open alarms (of the chosen vehicle, when one is sent).
        on.on("GET_HOME_STATISTICS", call -> {
            String project = projectOf(call, users);
            String vehId = call.text("vehId");
            JsonArray answer = new JsonArray();
            answer.add(figure("人员总数", store.select("employees", e -> project.equals(Users.field(e, "projectId"))).size(), "APPCGJ13500101"));
            answer.add(figure("车辆总数", vehicles(store, project).size(), ""));
            answer.add(figure(vehId.isEmpty() ? "未处理报警" : "本车未处理报警", store.select("alarms", a -> "0".equals(Users.field(a, "handleStatus"))
                    && (vehId.isEmpty() ? vehicles(store, project).contains(Users.field(a, "vbiId")) : vehId.equals(Users.field(a, "vbiId")))).size(), ""));
            return answer;
        });
        // Home card APPCGJ0605000: the project's open alarms counted by kind.
        on.on("SELECT_DAILY_ALARM_LIST", call -> {
            List<String> fleet = vehicles(store, projectOf(call, users));
            java.util.Map<String, Integer> counts = new java.util.LinkedHashMap<>();
            for (JsonObject a : store.select("alarms", a -> "0".equals(Users.field(a, "handleStatus")) && fleet.contains(Users.field(a, "vbiId")))) {
                counts.merge(Users.field(a, "alarmTypeName"), 1, Integer::sum);
            }
            JsonArray answer = new JsonArray();
            counts.forEach((name, count) -> {
                JsonObject row = new JsonObject();
                row.addProperty("alarmName", name);
                row.addProperty("alarmCount", String.valueOf(count));
                answer.add(row);
            });
            return answer;
        });
        // Home card APPCGJ0609000: the chosen vehicle's fuel per 100 km and its open and handled alarms.
        on.on("GET_VEH_OIL_AND_ALARM", call -> {
            String vbiId = call.text("vbiId");
            JsonObject answer = new JsonObject();
            if (vbiId.isEmpty()) {
                return answer;
            }
            JsonObject oil = store.find("vehOil", "vbiId", vbiId);
            answer.addProperty("fuelForHundred", oil == null ? "0" : Users.field(oil, "fuelForHundred"));
            answer.addProperty("alarmAbnormalCount", String.valueOf(store.select("alarms", a -> vbiId.equals(Users.field(a, "vbiId"))
                    && "0".equals(Users.field(a, "handleStatus"))).size()));
            answer.addProperty("alarmAlertCount", String.valueOf(store.select("alarms", a -> vbiId.equals(Users.field(a, "vbiId"))
                    && !"0".equals(Users.field(a, "handleStatus"))).size()));
            return answer;
        });

        // My salary: the last four characters of the user's identity card (table "employeeCards") open the salary detail.
        on.on("/salary/app/salaryCheck/checkEmployeeCardId", call -> {
            JsonObject user = users.of(call);
            JsonObject card = store.find("employeeCards", "accountId", Users.field(user, "accountId"));
            String number = card == null ? "" : Users.field(card, "cardId");
            if (number.length() < 4 || !number.substring(number.length() - 4).equalsIgnoreCase(call.text("cardId"))) {
                throw new Refusal(StartEndpoints.REFUSED, "身份证号后四位不正确");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("code", Users.field(user, "employerId"));
            return answer;
        });

        // Vehicle alarm records of the user's project (table "alarmRecords"): newest first, by plate or
        // device number, or the one of an id; its handling (a kind of "alarmRecordHandleTypes") kept once.
        on.on("ALARM_RECORD_LIST_URL", call -> {
            if (!call.text("id").isEmpty()) {
                return Store.array(store.select("alarmRecords", r -> call.text("id").equals(Users.field(r, "alarmRecordId"))));
            }
            String project = projectOf(call, users);
            String keywords = call.text("keywords").trim();
            List<JsonObject> rows = store.select("alarmRecords", r -> project.equals(Users.field(r, "projectId"))
                    && (Users.field(r, "vbiLicense").contains(keywords) || Users.field(r, "manufacturingNo").contains(keywords)));
            rows.sort((a, b) -> Users.field(b, "dateTime").compareTo(Users.field(a, "dateTime")));
            return Store.array(Store.page(rows, call));
        });
        on.on("HANDLE_TYPE_URL", call -> Store.array(store.table("alarmRecordHandleTypes")));
        on.on("FEEDBACK_SUBMIT_URL", call -> {
            JsonObject record = store.find("alarmRecords", "alarmRecordId", call.text("id"));
            if (record == null) {
                throw new Refusal(StartEndpoints.REFUSED, "记录不存在");
            }
            JsonObject kind = store.find("alarmRecordHandleTypes", "sdCode", call.text("handleType"));
            if (kind == null) {
                throw new Refusal(StartEndpoints.REFUSED, "请选择处理类型");
            }
            JsonObject handler = store.find("employees", "empId", call.text("empId"));
            synchronized (store) {
                if ("1".equals(Users.field(record, "handleStatus"))) {
                    throw new Refusal(StartEndpoints.REFUSED, "该记录已处理");
                }
                record.addProperty("handleStatus", 1);
                record.addProperty("handleStatusName", "已处理");
                record.addProperty("handleTypeName", Users.field(kind, "sdDesc"));
                record.addProperty("alarmRemark", call.text("alarmRemark"));
                record.addProperty("handlerEmpName", handler == null ? "" : Users.field(handler, "realName"));
                record.addProperty("handleTime", StartEndpoints.now());
            }
            return new JsonObject();
        });

        // The signed-in employee's driving licence (table "employeeDrivs", one per account).
        on.on("/salary/app/employeeInfo/getEmployeeDriv", call -> {
            JsonObject driv = store.find("employeeDrivs", "accountId", Users.field(users.of(call), "accountId"));
            return driv == null ? new JsonObject() : driv;
        });
        on.on("/salary/app/employeeInfo/addOrUpdateEmployeeDriv", call -> {
            if (call.text("drivNumber").trim().isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, "缺少证件号");
            }
            String account = Users.field(users.of(call), "accountId");
            JsonObject driv = store.find("employeeDrivs", "accountId", account);
            synchronized (store) {
                if (driv == null) {
                    driv = new JsonObject();
                    driv.addProperty("accountId", account);
                    store.insert("employeeDrivs", "id", driv);
                }
                for (String field : new String[]{"drivNumber", "drivType", "drivImgUrl", "drivSign", "overdueDate"}) {
                    if (call.str(field) != null) {
                        driv.addProperty(field, call.text(field));
                    }
                }
                if ("1".equals(call.text("drivSign"))) {
                    driv.remove("overdueDate");
                }
            }
            return driv;
        });
        // The clock-in map of a spot task (the group leaders' clock-in page's checkMap): the photos
        // clocked on it, each with its taker's name, those whose name holds empName.
        on.on("/salary/app/spotTask/getEmpClockAddress", call -> {
            JsonObject task = store.find("spotTasks", "id", call.text("id"));
            if (task == null) {
                throw new Refusal(StartEndpoints.REFUSED, "任务不存在");
            }
            JsonArray answer = new JsonArray();
            for (com.google.gson.JsonElement element : task.has("photoList") ? task.getAsJsonArray("photoList") : new JsonArray()) {
                JsonObject photo = element.getAsJsonObject();
                JsonObject emp = store.find("employees", "accountId", Users.field(photo, "accountId"));
                String name = emp == null ? "" : Users.field(emp, "realName");
                if (name.contains(call.text("empName"))) {
                    JsonObject clock = new JsonObject();
                    clock.addProperty("empName", name);
                    clock.addProperty("clockLat", Users.field(photo, "clockLat"));
                    clock.addProperty("clockLon", Users.field(photo, "clockLon"));
                    clock.addProperty("url", Users.field(photo, "url"));
                    clock.addProperty("clockTime", Users.field(photo, "createTime"));
                    answer.add(clock);
                }
            }
            return answer;
        });
    }

    /** The project a call is for: the one it sends, else the user's default project. */
    private static String projectOf(Call call, Users users) throws Refusal {
        if (!call.text("projectId").isEmpty()) {
            return call.text("projectId");
        }
        for (com.google.gson.JsonElement p : users.of(call).getAsJsonArray("projectList")) {
            if (p.getAsJsonObject().has("defaultProject") && p.getAsJsonObject().get("defaultProject").getAsBoolean()) {
                return Users.field(p.getAsJsonObject(), "projectId");
            }
        }
        return "";
    }

    /** The vbiIds of a project's vehicles. */
    private static List<String> vehicles(Store store, String project) {
        List<String> ids = new java.util.ArrayList<>();
        for (JsonObject v : store.select("vehicles", v -> project.equals(Users.field(v, "projectId")))) {
            ids.add(Users.field(v, "vbiId"));
        }
        return ids;
    }

    private static JsonObject figure(String name, int value, String link) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.addProperty("value", String.valueOf(value));
        row.addProperty("link", link);
        return row;
    }

    private static void checkCode(Store store, Call call) throws Refusal {
        JsonObject sms = store.find("sms", "smsId", call.text("smsId"));
        if (sms == null || !Users.field(sms, "mobileNo").equals(call.text("mobileNo"))
                || !Users.field(sms, "verificationCode").equals(call.text("verificationCode"))) {
            throw new Refusal(StartEndpoints.REFUSED, "验证码错误");
        }
    }

    private static JsonObject newUser(Store store, String mobile) {
        String id = store.newId();
        JsonObject user = new JsonObject();
        user.addProperty("accountId", id);
        user.addProperty("loginName", mobile);
        user.addProperty("mobileNo", mobile);
        user.addProperty("nickName", mobile);
        user.addProperty("userToken", "token-" + id + "-" + mobile);
        user.addProperty("hasApplyFlag", "1");
        user.addProperty("roleCode", "");
        user.addProperty("startupPageTime", 3);
        user.addProperty("isUnmanned", "0");
        user.addProperty("govAgentFlag", "0");
        user.addProperty("homePageType", "1");
        user.addProperty("hasBottomMenu", false);
        user.add("projectList", new JsonArray());
        user.add("permissionCodeList", new JsonArray());
        return user;
    }
}
