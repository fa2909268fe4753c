package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The business briefing: the organisations whose briefings the user reads (table "briefingOrgs"
 * of the project), the user's briefing messages ("msgReports", newest page first, each page oldest
 * first as a chat shows it; read once the user opens one), each naming the records it reports:
 * the project's pay-backs ("payBacks": listed by those ids, detailed, changed, deleted by their
 * submitter) and monthly incomes ("incomes": added, the last month's, detailed, changed, deleted).
 */
final class BriefingEndpoints {
    private BriefingEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("GET_MSG_REPORT_LIST", call -> {
            String account = Users.field(users.of(call), "accountId");
            List<JsonObject> rows = store.select("msgReports", m -> account.equals(Users.field(m, "accountId")));
            rows.sort(Comparator.comparing((JsonObject m) -> Users.field(m, "msgTime")).reversed());
            List<JsonObject> page = Store.page(rows, call);
            Collections.reverse(page);
            return Store.array(page);
        });
        on.on("GET_MSG_REPORT_INFO", call -> {
            String account = Users.field(users.of(call), "accountId");
            JsonObject answer = new JsonObject();
            List<JsonObject> orgs = store.select("briefingOrgs", o -> call.text("projectId").equals(Users.field(o, "projectId"))
                    && !Users.field(o, "orgId").isEmpty());
            List<JsonObject> mine = store.select("msgReports", m -> account.equals(Users.field(m, "accountId")));
            if (orgs.isEmpty() || mine.isEmpty()) {
                return answer;
            }
            mine.sort(Comparator.comparing((JsonObject m) -> Users.field(m, "msgTime")).reversed());
            answer.addProperty("orgLevel", Users.field(orgs.get(0), "level"));
            answer.addProperty("orgId", Users.field(orgs.get(0), "orgId"));
            answer.addProperty("orgName", Users.field(orgs.get(0), "orgName"));
            answer.addProperty("orgUserId", account);
            answer.addProperty("needShowList", orgs.size() > 1);
            answer.addProperty("msgContent", Users.field(mine.get(0), "msgContent"));
            answer.addProperty("brieFingCreateTime", Users.field(mine.get(0), "msgTime"));
            answer.addProperty("imgType", mine.stream().anyMatch(m -> !"1".equals(Users.field(m, "readFlag"))) ? "1" : "0");
            return answer;
        });
        on.on("READ_MSG_REPORT_CURRENT", call -> {
            String account = Users.field(users.of(call), "accountId");
            boolean changed = false;
            synchronized (store) {
                for (JsonObject m : store.select("msgReports", r -> account.equals(Users.field(r, "accountId")))) {
                    changed |= !"1".equals(Users.field(m, "readFlag"));
                    m.addProperty("readFlag", "1");
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("updateStatus", changed);
            return answer;
        });
        on.on("GET_HOME_PAGE_REPORT_MSG", call -> Store.array(store.select("briefingOrgs",
                o -> !Users.field(o, "orgId").isEmpty())));

        on.on("/report/app/businessData/business/getProjectPayBackList", call -> byIds(store, "payBacks", call, users));
        on.on("/report/app/icProjectPayBack/getDetail", call -> shown(store, users, call, record(store, "payBacks", call.text("id"))));
        on.on("/report/app/icProjectPayBack/update", call -> {
            JsonObject payBack = own(store, users, call, "payBacks");
            for (String field : new String[]{"payBackName", "payBackCost", "expectedPayCost", "remark", "fillDate"}) {
                payBack.addProperty(field, call.text(field));
            }
            payBack.addProperty("updateDate", StartEndpoints.now());
            return "";
        });
        on.on("/report/app/icProjectPayBack/delete", call -> {
            store.table("payBacks").remove(own(store, users, call, "payBacks"));
            return "";
        });

        on.on("/report/app/businessData/business/getProjectReportList", call -> byIds(store, "incomes", call, users));
        on.on("/report/app/icProjectReport/getDetail", call -> shown(store, users, call, record(store, "incomes", call.text("id"))));
        on.on("/report/app/icProjectReport/getLastData", call -> {
            List<JsonObject> rows = store.select("incomes", r -> call.text("projectId").equals(Users.field(r, "projectId")));
            rows.sort(Comparator.comparing((JsonObject r) -> Users.field(r, "fillDate")).reversed());
            return rows.isEmpty() ? new JsonObject() : rows.get(0);
        });
        on.on("/report/app/icProjectReport/add", call -> {
            if (call.text("incomeCost").isEmpty() || call.text("fillDate").isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, "请输入收入金额");
            }
            if (!store.select("incomes", r -> call.text("projectId").equals(Users.field(r, "projectId"))
                    && call.text("fillDate").equals(Users.field(r, "fillDate"))).isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, call.text("fillDate") + "的收入已填报");
            }
            JsonObject income = Tables.record(call);
            income.addProperty("createByName", Users.field(users.of(call), "nickName"));
            JsonObject project = store.find("projects", "projectId", call.text("projectId"));
            income.addProperty("projectName", project == null ? "" : Users.field(project, "projectName"));
            store.insert("incomes", "id", income);
            return "";
        });
        on.on("/report/app/icProjectReport/update", call -> {
            JsonObject income = own(store, users, call, "incomes");
            income.addProperty("incomeCost", call.text("incomeCost"));
            income.addProperty("remark", call.text("remark"));
            return "";
        });
        on.on("/report/app/icProjectReport/delete", call -> {
            store.table("incomes").remove(own(store, users, call, "incomes"));
            return "";
        });
    }

    /** The records a briefing message names (ids), else the project's; each marked when the user submitted it. */
    private static JsonArray byIds(Store store, String table, Call call, Users users) throws Refusal {
        JsonElement ids = call.args().get("ids");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.table(table)) {
            if (ids != null && ids.isJsonArray() && ids.getAsJsonArray().size() > 0
                    ? ids.getAsJsonArray().contains(new JsonPrimitive(Users.field(row, "id")))
                    : call.text("projectId").equals(Users.field(row, "projectId"))) {
                rows.add(shown(store, users, call, row));
            }
        }
        rows.sort(Comparator.comparing((JsonObject r) -> Users.field(r, "fillDate")).reversed());
        return Store.array(rows);
    }

    private static JsonObject shown(Store store, Users users, Call call, JsonObject row) throws Refusal {
        JsonObject answer = row.deepCopy();
        answer.addProperty("isCreateUser", Users.field(users.of(call), "accountId").equals(Users.field(row, "accountId")) ? 1 : 0);
        return answer;
    }

    private static JsonObject record(Store store, String table, String id) throws Refusal {
        JsonObject row = store.find(table, "id", id);
        if (row == null) {
            throw new Refusal(StartEndpoints.REFUSED, "记录不存在");
        }
        return row;
    }

    /** The record of the call's id, which only its submitter may change. */
    private static JsonObject own(Store store, Users users, Call call, String table) throws Refusal {
        JsonObject row = record(store, table, call.text("id"));
        if (!Users.field(users.of(call), "accountId").equals(Users.field(row, "accountId"))) {
            throw new Refusal(StartEndpoints.REFUSED, "只能修改自己填报的记录");
        }
        return row;
    }
}
