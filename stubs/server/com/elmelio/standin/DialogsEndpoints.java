package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Endpoints behind the shared dialogs' callers: danger-work applications (table "dangerWorks",
 * their tabs and categories in "dangerWorkTypes" by selectType, a category's notice in its
 * dangerExplain and showTime); seal to-dos handed to a colleague (table "sealWorkitems", each
 * held by its ownerEmpId, an employee's empId), those the caller took part in (named in their
 * approvals, aduitList) and now another's, and the reminders sent to their holders (table
 * "sealReminders"); a seal to-do sent back to a node its approvals passed (queryBeforeActivity, back).
 */
final class DialogsEndpoints {
    private DialogsEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        // The tabs (selectType approvalType) or the categories (dangerType).
        Endpoints.Handler types = call -> {
            JsonArray answer = new JsonArray();
            for (JsonObject t : store.select("dangerWorkTypes", t -> call.text("selectType").equals(Users.field(t, "selectType")))) {
                JsonObject type = new JsonObject();
                type.addProperty("dicDataCode", Users.field(t, "dicDataCode"));
                type.addProperty("dicDateName", Users.field(t, "dicDateName"));
                answer.add(type);
            }
            return answer;
        };
        on.on("DANGERWORK_TYPE_SELECTOR", types);
        on.on("FIND_DANGERWORK_TYPE_SELECTOR", types);
        // The notice to read before applying for a category.
        Endpoints.Handler explain = call -> {
            for (JsonObject t : store.select("dangerWorkTypes", t -> "dangerType".equals(Users.field(t, "selectType"))
                    && call.text("dangerType").equals(Users.field(t, "dicDataCode")))) {
                JsonObject answer = new JsonObject();
                answer.addProperty("dangerExplain", Users.field(t, "dangerExplain"));
                answer.addProperty("showTime", t.get("showTime").getAsInt());
                return answer;
            }
            throw new Refusal(StartEndpoints.REFUSED, "作业类别不存在");
        };
        on.on("SELECT_EXPLAIN_BY_DANGER_WORK_TYPE", explain);
        on.on("SELECT_EXPLAIN_BY_DANGERWORK_TYPE", explain);
        // Applications of a status, by name and categories.
        on.on("SELECT_DANGER_WORK_LIST", call -> {
            JsonArray categories = call.args().has("dangerTypeList") && call.args().get("dangerTypeList").isJsonArray()
                    ? call.args().getAsJsonArray("dangerTypeList") : null;
            List<JsonObject> rows = store.select("dangerWorks", w -> call.text("processStatus").equals(Users.field(w, "processStatus"))
                    && Users.field(w, "workName").contains(call.text("keyWord"))
                    && (categories == null || categories.toString().contains("\"" + Users.field(w, "dangerType") + "\"")));
            return Store.array(Store.page(rows, call));
        });
        on.on("SELECT_EACH_DANGER_WORK_COUNT_DATAS", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("auditingNum", String.valueOf(store.select("dangerWorks", w -> "1".equals(Users.field(w, "processStatus"))).size()));
            return answer;
        });
    
        // The caller's seal to-dos, their detail, and a to-do handed to a colleague.
        on.on("/com.primeton.eos.oa.sealmobile.getToDoByLen.biz.ext", call -> {
            String empId = empId(store, users.of(call));
            return workitems(store.select("sealWorkitems", w -> empId.equals(Users.field(w, "ownerEmpId"))));
        });
        on.on("/com.primeton.eos.oa.sealmobile.getTodoDoneByLen.biz.ext", call -> {
            String empId = empId(store, users.of(call));
            JsonObject me = store.find("employees", "empId", empId);
            return workitems(store.select("sealWorkitems", w -> me != null && !empId.equals(Users.field(w, "ownerEmpId"))
                    && tookPart(w, Users.field(me, "realName"))));
        });
        on.on("/com.primeton.eos.oa.sealmobile.sendMessage.biz.ext", call -> {
            JsonObject reminder = new JsonObject();
            reminder.add("userids", call.args().get("userids"));
            reminder.addProperty("sealcode", call.text("sealcode"));
            reminder.addProperty("filetitle", call.text("filetitle"));
            store.insert("sealReminders", "id", reminder);
            return new JsonObject();
        });
        on.on("/com.primeton.eos.oa.sealmobile.getDetail.biz.ext", call -> {
            JsonObject w = store.find("sealWorkitems", "processInstID", call.text("processinstid"));
            if (w == null) {
                throw new Refusal(StartEndpoints.REFUSED, "流程不存在");
            }
            JsonObject owner = store.find("employees", "empId", Users.field(w, "ownerEmpId"));
            JsonObject worker = new JsonObject();
            worker.addProperty("userid", Users.field(w, "ownerEmpId"));
            worker.addProperty("workitemname", Users.field(w, "workItemName"));
            worker.addProperty("empname", owner == null ? "" : Users.field(owner, "realName"));
            JsonArray workers = new JsonArray();
            workers.add(worker);
            JsonObject answer = new JsonObject();
            answer.add("seal", w.get("seal"));
            answer.add("worker", workers);
            answer.add("aduitList", w.get("aduitList"));
            return answer;
        });
        on.on("/com.primeton.eos.oa.sealmobile.reassign.biz.ext", call -> {
            String empId = empId(store, users.of(call));
            JsonObject w = store.find("sealWorkitems", "workItemID", call.text("workitemid"));
            JsonObject to = store.find("employees", "empId", call.text("destActDefID"));
            if (w == null || !empId.equals(Users.field(w, "ownerEmpId"))) {
                throw new Refusal(StartEndpoints.REFUSED, "待办不存在");
            }
            if (to == null || call.text("comments").isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, to == null ? "转办人不存在" : "请输入意见");
            }
            handOver(store, w, empId, "(转办)", call.text("comments"), to);
            return new JsonObject();
        });
        // The nodes a seal to-do may be sent back to: those its approvals passed before it, in order.
        on.on("/com.primeton.eos.oa.oaseal.queryBeforeActivity.biz.ext", call -> {
            JsonObject w = store.find("sealWorkitems", "activityInstID", call.text("activityInstID"));
            if (w == null) {
                throw new Refusal(StartEndpoints.REFUSED, "待办不存在");
            }
            JsonArray nodes = new JsonArray();
            for (String name : passed(w)) {
                JsonObject node = new JsonObject();
                node.addProperty("id", name);
                node.addProperty("name", name);
                nodes.add(node);
            }
            JsonObject answer = new JsonObject();
            answer.add("datas", nodes);
            return answer;
        });
        // Sent back to one of those nodes: the to-do is there again, held by whoever handled it there.
        on.on("/com.primeton.eos.oa.sealmobile.back.biz.ext", call -> {
            String empId = empId(store, users.of(call));
            JsonObject w = store.find("sealWorkitems", "workItemID", call.text("workitemid"));
            if (w == null || !empId.equals(Users.field(w, "ownerEmpId"))) {
                throw new Refusal(StartEndpoints.REFUSED, "待办不存在");
            }
            JsonObject to = null;
            for (com.google.gson.JsonElement audit : w.getAsJsonArray("aduitList")) {
                if (passed(w).contains(call.text("destActDefID")) && call.text("destActDefID").equals(Users.field(audit.getAsJsonObject(), "workitemname"))) {
                    to = store.find("employees", "realName", Users.field(audit.getAsJsonObject(), "empname"));
                }
            }
            if (to == null || call.text("comments").isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, to == null ? "退回节点不存在" : "请输入意见");
            }
            synchronized (store) {
                handOver(store, w, empId, "(退回)", call.text("comments"), to);
                w.addProperty("workItemName", call.text("destActDefID"));
            }
            return new JsonObject();
        });
    }

    /** A seal to-do handed to another: the hand-over in its history (its node, marked by kind, who handed it, the comment), then held by them. */
    private static void handOver(Store store, JsonObject w, String empId, String kind, String comments, JsonObject to) {
        synchronized (store) {
            JsonObject audit = new JsonObject();
            audit.addProperty("workitemname", Users.field(w, "workItemName") + kind);
            audit.addProperty("empname", Users.field(store.find("employees", "empId", empId), "realName"));
            audit.addProperty("comments", comments);
            w.getAsJsonArray("aduitList").add(audit);
            w.addProperty("ownerEmpId", Users.field(to, "empId"));
        }
    }

    /** The nodes a seal to-do's approvals passed before its own, in order (not its hand-overs or returns). */
    private static List<String> passed(JsonObject item) {
        List<String> nodes = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement audit : item.getAsJsonArray("aduitList")) {
            String name = Users.field(audit.getAsJsonObject(), "workitemname");
            if (!name.endsWith("(转办)") && !name.endsWith("(退回)") && !name.equals(Users.field(item, "workItemName")) && !nodes.contains(name)) {
                nodes.add(name);
            }
        }
        return nodes;
    }

    /** A seal to-do list's answer: these work items, each without its seal and approvals. */
    private static JsonObject workitems(List<JsonObject> rows) {
        JsonArray items = new JsonArray();
        for (JsonObject w : rows) {
            JsonObject item = w.deepCopy();
            item.remove("seal");
            item.remove("aduitList");
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("workitems", items);
        return answer;
    }

    /** Whether a person of this name is among a seal to-do's approvals. */
    private static boolean tookPart(JsonObject item, String name) {
        for (com.google.gson.JsonElement audit : item.getAsJsonArray("aduitList")) {
            if (name.equals(Users.field(audit.getAsJsonObject(), "empname"))) {
                return true;
            }
        }
        return false;
    }

    /** The empId of a user's employee record ("" when none). */
    private static String empId(Store store, JsonObject user) {
        JsonObject employee = store.find("employees", "accountId", Users.field(user, "accountId"));
        return employee == null ? "" : Users.field(employee, "empId");
    }
}
