package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import java.util.Comparator;
import java.util.List;

/**
 * Endpoints of the message module: message folders (table "msgModels", each with the user's
 * newest message of its permission code and the unread count from "messages") and a folder's list
 * (one row a project: its newest message and unread count); the to-be-read list (table "perusals" of the user, newest
 * first, keyWord searching the title, readFlag filtering read/unread); pay slips (table
 * "salaries" of a project, newest month first, keywords searching the process number; each one's
 * total summed from its rows in "salaryDetails", whose names and posts come from "employees"); a safety
 * self-check (table "safeSelfChecks") with its items, those ticked (isChecked) or named (mainDetailIds).
 */
final class MessageEndpoints {
    private MessageEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        Endpoints.Handler perusals = call -> {
            String account = Users.field(users.of(call), "accountId");
            String key = call.text("keyWord");
            String read = call.text("readFlag");
            List<JsonObject> rows = store.select("perusals", p -> account.equals(Users.field(p, "accountId"))
                    && Users.field(p, "title").contains(key)
                    && (read.isEmpty() || read.equals(Users.field(p, "readFlag"))));
            rows.sort(Comparator.comparing((JsonObject p) -> Users.field(p, "createTime")).reversed());
            return Store.array(Store.page(rows, call));
        };
        on.on("processPerusalMethodList", perusals);
        on.on("processPerusalList", perusals);

        on.on("GET_HOME_PAGE_MSG_FOULD", call -> {
            String account = Users.field(users.of(call), "accountId");
            JsonArray answer = new JsonArray();
            for (JsonObject model : store.table("msgModels")) {
                String code = Users.field(model, "permissionCode");
                JsonObject row = model.deepCopy();
                summary(row, store.select("messages", m -> account.equals(Users.field(m, "accountId"))
                        && code.equals(Users.field(m, "permissionCode"))));
                answer.add(row);
            }
            return answer;
        });
        on.on("postMsgReportList", call -> {
            String account = Users.field(users.of(call), "accountId");
            List<JsonObject> mine = store.select("messages", m -> account.equals(Users.field(m, "accountId"))
                    && call.text("permissionCode").equals(Users.field(m, "permissionCode")));
            List<JsonObject> rows = new java.util.ArrayList<>();
            for (JsonObject project : store.table("projects")) {
                String id = Users.field(project, "projectId");
                List<JsonObject> its = new java.util.ArrayList<>();
                for (JsonObject m : mine) {
                    if (id.equals(Users.field(m, "projectId"))) {
                        its.add(m);
                    }
                }
                if (!its.isEmpty()) {
                    JsonObject row = new JsonObject();
                    row.addProperty("projectId", id);
                    row.addProperty("projectName", Users.field(project, "projectName"));
                    row.addProperty("permissionCode", call.text("permissionCode"));
                    summary(row, its);
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparing((JsonObject r) -> Users.field(r, "msgTime")).reversed());
            return Store.array(Store.page(rows, call));
        });

        on.on("SAFE_SELF_CHECK_GET_ADDR", call -> {
            String project = call.text("projectId");
            return Store.array(store.select("safePlaces", p -> project.equals(Users.field(p, "projectId"))));
        });
        on.on("SAFE_SELF_CHECK_GET_INFO", call -> {
            JsonObject check = store.find("safeSelfChecks", "id", call.text("id"));
            if (check == null) {
                throw new Refusal(StartEndpoints.REFUSED, "自查记录不存在");
            }
            String ids = call.args().has("mainDetailIds") ? call.args().get("mainDetailIds").toString() : "";
            JsonObject answer = check.deepCopy();
            JsonArray items = new JsonArray();
            for (com.google.gson.JsonElement item : check.getAsJsonArray("detail")) {
                String id = Users.field(item.getAsJsonObject(), "id");
                if ((call.text("isChecked").isEmpty() || call.text("isChecked").equals(Users.field(item.getAsJsonObject(), "isChecked")))
                        && (ids.isEmpty() || ids.contains("\"" + id + "\""))) {
                    items.add(item);
                }
            }
            answer.add("detail", items);
            return answer;
        });
        on.on("EMP_LIST_FOR_QUALITY", call -> {
            String project = call.text("projectId");
            JsonArray answer = new JsonArray();
            for (JsonObject emp : store.select("employees", e -> project.equals(Users.field(e, "projectId")))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", Users.field(emp, "empId"));
                row.addProperty("realName", Users.field(emp, "realName"));
                row.addProperty("userCode", Users.field(emp, "userCode"));
                row.addProperty("orgName", Users.field(emp, "orgName"));
                answer.add(row);
            }
            return answer;
        });
        on.on("CONTRACT_LOCK_CONTRAST", call -> Store.array(store.select("lockContrasts",
                c -> call.text("sdGroupid").equals(Users.field(c, "sdGroupid")))));
        on.on("ADD_SAFE_EVENT", call -> {
            for (String field : new String[]{"siteId", "siteDetail", "dealUserCode", "importantLevel", "timeLimit", "dangerDesc"}) {
                if (call.text(field).isEmpty()) {
                    throw new Refusal(StartEndpoints.REFUSED, "缺少" + field);
                }
            }
            if (!call.args().has("dangerImgList") || call.args().get("dangerImgList").toString().equals("[]")) {
                throw new Refusal(StartEndpoints.REFUSED, "隐患图片不能为空");
            }
            JsonObject user = users.of(call);
            JsonObject place = store.find("safePlaces", "mainId", call.text("siteId"));
            JsonObject event = call.args().deepCopy();
            event.addProperty("eventName", (place == null ? "" : Users.field(place, "mainName")) + " " + call.text("siteDetail"));
            event.addProperty("siteName", place == null ? "" : Users.field(place, "mainName"));
            event.addProperty("dealFlag", "0");
            event.addProperty("dealFlagName", "待整改");
            event.addProperty("createTime", StartEndpoints.now());
            event.addProperty("createUserCode", Users.field(user, "loginName"));
            event.addProperty("projectId", call.text("projectId"));
            store.insert("safeEvents", "eventId", event);
            JsonObject answer = new JsonObject();
            answer.addProperty("eventId", Users.field(event, "eventId"));
            return answer;
        });
        on.on("SAFE_EVENT_LIST", call -> {
            String code = Users.field(users.of(call), "loginName");
            List<JsonObject> rows = store.select("safeEvents", e -> (code.equals(Users.field(e, "createUserCode"))
                    || code.equals(Users.field(e, "dealUserCode")))
                    && dealFlagOf(call.text("statusCode"), Users.field(e, "dealFlag"))
                    && Users.field(e, "eventName").contains(call.text("keywords")));
            rows.sort(Comparator.comparing((JsonObject e) -> Users.field(e, "createTime")).reversed());
            return Store.array(Store.page(rows, call));
        });

        on.on("/salary/app/daily/dailyRecordList", call -> {
            String account = Users.field(users.of(call), "accountId");
            List<JsonObject> rows = new java.util.ArrayList<>();
            for (JsonObject daily : store.table("dailies")) {
                boolean read = daily.getAsJsonArray("readBy").contains(new com.google.gson.JsonPrimitive(account));
                if (daily.getAsJsonArray("receivers").contains(new com.google.gson.JsonPrimitive(account))
                        && (call.text("employeeId").isEmpty() || call.text("employeeId").equals(Users.field(daily, "employeeId")))
                        && (!"0".equals(call.text("readStatus")) || !read)) {
                    JsonObject row = daily.deepCopy();
                    row.remove("receivers");
                    row.remove("readBy");
                    row.addProperty("readStatus", read ? "1" : "0");
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparing((JsonObject d) -> Users.field(d, "createDate")).reversed());
            return Store.array(Store.page(rows, call));
        });
        on.on("/salary/app/daily/status", call -> {
            String account = Users.field(users.of(call), "accountId");
            String today = StartEndpoints.now().substring(0, 10);
            return new com.google.gson.JsonPrimitive(store.select("dailies", d -> account.equals(Users.field(d, "accountId"))
                    && Users.field(d, "createDate").startsWith(today)).isEmpty() ? "1" : "0");
        });
        on.on("/salary/app/daily/detail", call -> {
            JsonObject user = users.of(call);
            JsonObject daily = store.find("dailies", "id", call.text("id"));
            if (daily == null) {
                throw new Refusal(StartEndpoints.REFUSED, "日报不存在");
            }
            com.google.gson.JsonPrimitive account = new com.google.gson.JsonPrimitive(Users.field(user, "accountId"));
            synchronized (store) {
                if (!daily.getAsJsonArray("readBy").contains(account)) {
                    daily.getAsJsonArray("readBy").add(account);
                }
            }
            JsonObject answer = daily.deepCopy();
            answer.remove("receivers");
            answer.remove("readBy");
            answer.addProperty("isCanUpdate", account.getAsString().equals(Users.field(daily, "accountId")) ? "0" : "1");
            return answer;
        });
        on.on("/salary/app/dailyComment/listByDaily", call -> Store.array(store.select("dailyComments",
                c -> call.text("dailyId").equals(Users.field(c, "dailyId")))));

        on.on("ALARM_REMIND_MODEL_LIST", call -> {
            JsonArray answer = new JsonArray();
            for (JsonObject model : store.select("alarmModels", m -> call.text("type").equals(Users.field(m, "type"))
                    && call.text("projectId").equals(Users.field(m, "projectId")))) {
                JsonObject row = model.deepCopy();
                JsonArray alarms = (JsonArray) row.remove("alarms");
                String last = "";
                for (com.google.gson.JsonElement alarm : alarms) {
                    last = alarm.getAsString().compareTo(last) > 0 ? alarm.getAsString() : last;
                }
                row.addProperty("count", String.valueOf(alarms.size()));
                row.addProperty("lastTime", last);
                answer.add(row);
            }
            return answer;
        });

        on.on("/report/app/icProjectPayBack/add", call -> {
            for (String field : new String[]{"payBackName", "payBackCost", "expectedPayCost", "projectId", "fillDate"}) {
                if (call.text(field).isEmpty()) {
                    throw new Refusal(StartEndpoints.REFUSED, "缺少" + field);
                }
            }
            JsonObject payBack = call.args().deepCopy();
            payBack.addProperty("submitPerson", Users.field(users.of(call), "nickName"));
            payBack.addProperty("submitTime", StartEndpoints.now());
            payBack.addProperty("accountId", Users.field(users.of(call), "accountId"));
            payBack.addProperty("createByName", Users.field(users.of(call), "nickName"));
            store.insert("payBacks", "id", payBack);
            return new JsonObject();
        });

        on.on("/report/app/businessData/costControl/getSalaryList", call -> {
            String property = call.text("propertyId");
            List<JsonObject> rows = store.select("salaries", s -> (property.isEmpty() || property.equals(Users.field(s, "propertyId")))
                    && Users.field(s, "processNo").contains(call.text("keywords")));
            rows.sort(Comparator.comparing((JsonObject s) -> Users.field(s, "salaryMonth")).reversed());
            JsonArray answer = new JsonArray();
            for (JsonObject sheet : Store.page(rows, call)) {
                BigDecimal total = BigDecimal.ZERO;
                for (JsonObject line : store.select("salaryDetails", d -> Users.field(sheet, "id").equals(Users.field(d, "salaryId")))) {
                    total = total.add(new BigDecimal(Users.field(line, "totalSalary")));
                }
                JsonObject row = sheet.deepCopy();
                row.addProperty("totalSalary", total.setScale(2).toPlainString());
                answer.add(row);
            }
            return rows(answer, rows.size());
        });
        on.on("/report/app/businessData/costControl/getSalaryInfoList", call -> {
            List<JsonObject> lines = store.select("salaryDetails", d -> call.text("salaryId").equals(Users.field(d, "salaryId")));
            JsonArray answer = new JsonArray();
            for (JsonObject line : lines) {
                JsonObject emp = store.find("employees", "empId", Users.field(line, "empId"));
                JsonObject row = line.deepCopy();
                row.addProperty("realName", emp == null ? "" : Users.field(emp, "realName"));
                row.addProperty("postName", emp == null ? "" : Users.field(emp, "postName"));
                if (row.get("realName").getAsString().contains(call.text("keywords"))) {
                    answer.add(row);
                }
            }
            return rows(answer, answer.size());
        });
    }

    /** The list's tabs: 1 to handle (dealFlag 0), 2 handled (1), 3 all, 4 drafts (-1). */
    private static boolean dealFlagOf(String statusCode, String dealFlag) {
        switch (statusCode) {
            case "1":
                return "0".equals(dealFlag);
            case "2":
                return "1".equals(dealFlag);
            case "4":
                return "-1".equals(dealFlag);
            default:
                return true;
        }
    }

    /** The newest of the messages (content and time) and how many of them are unread. */
    private static void summary(JsonObject row, List<JsonObject> messages) {
        JsonObject newest = null;
        int unread = 0;
        for (JsonObject m : messages) {
            if (newest == null || Users.field(m, "msgTime").compareTo(Users.field(newest, "msgTime")) > 0) {
                newest = m;
            }
            if (!"1".equals(Users.field(m, "readFlag"))) {
                unread++;
            }
        }
        row.addProperty("msgContent", newest == null ? "" : Users.field(newest, "msgContent"));
        row.addProperty("msgTime", newest == null ? "" : Users.field(newest, "msgTime"));
        row.addProperty("msgCount", String.valueOf(unread));
    }

    private static JsonObject rows(JsonArray rows, int total) {
        JsonObject answer = new JsonObject();
        answer.add("rows", rows);
        answer.addProperty("total", total);
        return answer;
    }
}
