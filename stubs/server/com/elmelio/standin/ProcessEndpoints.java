package com.elmelio.standin;

import com.google.gson.JsonObject;

/**
 * Endpoints of approvals and circulation: a process's detail (table "todos", found by executionId,
 * procInstId or busId), pass and reject through the salary gateway (/salary/app/X/pass or
 * /salary/app/X/reject), circulating a process to colleagues (new rows of "perusals") and marking one
 * read.
 */
final class ProcessEndpoints {
    private ProcessEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        // The to-do centre: searchFlag 2 waiting for me, 1 started by me, 3 decided by me, 4 all of
        // these; key searches the title; startDate/endDate bound the creation day; newest first.
        on.on("PROCESS_CENTER_LIST", call -> {
            String account = Users.field(users.of(call), "accountId");
            String flag = call.text("searchFlag").isEmpty() ? "2" : call.text("searchFlag");
            String key = call.text("key");
            com.google.gson.JsonElement kinds = call.args().get("processEventTypeList");
            java.util.List<JsonObject> rows = store.select("todos", t -> inTab(t, account, flag)
                    && Users.field(t, "title").contains(key)
                    && (kinds == null || !kinds.isJsonArray() || kinds.getAsJsonArray().size() == 0
                    || kinds.getAsJsonArray().contains(t.get("sdCode")))
                    && (call.text("startDate").isEmpty() || Users.field(t, "createTime").compareTo(call.text("startDate")) >= 0)
                    && (call.text("endDate").isEmpty() || Users.field(t, "createTime").substring(0, 10).compareTo(call.text("endDate")) <= 0));
            rows.sort(java.util.Comparator.comparing((JsonObject t) -> Users.field(t, "createTime")).reversed());
            com.google.gson.JsonArray answer = new com.google.gson.JsonArray();
            for (JsonObject t : Store.page(rows, call)) {
                JsonObject row = t.deepCopy();
                row.addProperty("dealType", "1".equals(Users.field(t, "dealFlag")) ? "1" : "0");
                row.addProperty("notFinishFlag", "1".equals(Users.field(t, "dealFlag")) ? "0" : "1");
                // the handler's own open to-do may be passed or rejected from its row
                row.addProperty("submitButton", inTab(t, account, "2") ? "1" : "0");
                row.addProperty("recallButton", inTab(t, account, "2") ? "1" : "0");
                answer.add(row);
            }
            return answer;
        });
        on.on("PROCESS_CENTER_LIST_COUNT", call -> {
            String account = Users.field(users.of(call), "accountId");
            JsonObject answer = new JsonObject();
            answer.addProperty("waitingDealCount", "" + store.select("todos", t -> inTab(t, account, "2")).size());
            return answer;
        });
        // The processes the user may start, by group (seed "processTypeGroups"), and the kinds of
        // the to-dos the user sees, to filter them by.
        on.on("USER_PROCESS_TYPE_GROUP", call -> {
            users.of(call);
            return Store.array(store.table("processTypeGroups"));
        });
        on.on("PROCESS_EVENT_TYPE_GROUP", call -> {
            String account = Users.field(users.of(call), "accountId");
            com.google.gson.JsonArray kinds = new com.google.gson.JsonArray();
            for (JsonObject t : store.select("todos", t -> inTab(t, account, "4"))) {
                JsonObject kind = new JsonObject();
                kind.addProperty("typeName", Users.field(t, "sdDesc"));
                kind.addProperty("typeCode", Users.field(t, "sdCode"));
                if (!kinds.contains(kind)) {
                    kinds.add(kind);
                }
            }
            JsonObject group = new JsonObject();
            group.addProperty("typeGroupName", "流程类型");
            group.add("processEventTypeList", kinds);
            com.google.gson.JsonArray answer = new com.google.gson.JsonArray();
            answer.add(group);
            return answer;
        });
        on.on("PROCESS_DETAIL", call -> {
            JsonObject todo = process(store, call);
            if (todo == null) {
                throw new Refusal(StartEndpoints.REFUSED, "流程不存在");
            }
            return todo;
        });
        // H5 pages of an approval or a quality task: the page address for the record named.
        on.on("SALARY_APPROVE_HTML", call -> {
            String id = call.first("id", "busId", "procInstId", "executionId");
            if (id == null) {
                throw new Refusal(StartEndpoints.REFUSED, "缺少审批编号");
            }
            return html("salaryApprove", id);
        });
        Endpoints.Handler qualityTask = call -> {
            if (call.text("taskId").isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, "缺少任务编号");
            }
            return html("qualityTask", call.text("taskId") + ("1".equals(call.text("exportFlag")) ? "&export=1" : ""));
        };
        on.on("QUALITY_TASK_DETAIL_HTML", qualityTask);
        on.on("qualityTaskDetailTag", qualityTask);
        on.onPattern("/salary/app/*/pass", call -> decide(store, users, call, "pass"));
        on.onPattern("/salary/app/*/reject", call -> decide(store, users, call, "reject"));

        // Colleagues to circulate to: the employees, searched by keyWord, paged.
        on.on("postHomePageMenus", call -> {
            com.google.gson.JsonArray answer = new com.google.gson.JsonArray();
            for (JsonObject emp : Store.page(ContactsEndpoints.employees(store, call, e -> !"1".equals(Users.field(e, "enableFlag"))), call)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", Users.field(emp, "empId"));
                row.addProperty("realName", Users.field(emp, "realName"));
                row.addProperty("loginname", Users.field(emp, "userCode"));
                row.addProperty("orgName", Users.field(emp, "orgName"));
                answer.add(row);
            }
            return answer;
        });
        on.on("postWithoutResult9", call -> {
            String[] ids = HomeEndpoints.strings(call.args().get("employeeIds"));
            if (ids.length == 0) {
                throw new Refusal(StartEndpoints.REFUSED, "请选择传阅人员");
            }
            JsonObject sender = users.of(call);
            JsonObject todo = process(store, call);
            for (String id : ids) {
                JsonObject emp = store.find("employees", "empId", id);
                if (emp == null) {
                    throw new Refusal(StartEndpoints.REFUSED, "人员不存在");
                }
                JsonObject perusal = new JsonObject();
                perusal.addProperty("accountId", Users.field(emp, "accountId"));
                perusal.addProperty("procInstId", call.text("procInstId"));
                perusal.addProperty("businessKey", call.text("businessKey"));
                perusal.addProperty("busId", todo == null ? call.text("procInstId") : Users.field(todo, "busId"));
                perusal.addProperty("title", todo == null ? "传阅" : Users.field(todo, "title"));
                perusal.addProperty("createName", Users.field(sender, "nickName"));
                perusal.addProperty("createTime", StartEndpoints.now());
                perusal.addProperty("readFlag", "0");
                perusal.addProperty("type", "1");
                store.insert("perusals", "id", perusal);
            }
            return new JsonObject();
        });
        on.on("READ_PROCESS_PERUSAL", call -> {
            JsonObject perusal = store.find("perusals", "id", call.first("id", "Id"));
            if (perusal == null) {
                throw new Refusal(StartEndpoints.REFUSED, "待阅不存在");
            }
            synchronized (store) {
                perusal.addProperty("readFlag", "1");
            }
            return new JsonObject();
        });
    }

    private static boolean inTab(JsonObject todo, String account, String flag) {
        boolean mine = account.equals(Users.field(todo, "handlerAccountId"));
        boolean dealt = "1".equals(Users.field(todo, "dealFlag"));
        boolean started = account.equals(Users.field(todo, "proposerAccountId"));
        switch (flag) {
            case "1":
                return started;
            case "3":
                return mine && dealt;
            case "4":
                return mine || started;
            default:
                return mine && !dealt;
        }
    }

    private static JsonObject html(String page, String id) {
        JsonObject answer = new JsonObject();
        answer.addProperty("htmlUrl", "http://server.example:" + StandInServer.PORT + "/h5/" + page + ".html?id=" + id);
        return answer;
    }

    private static JsonObject process(Store store, Call call) {
        for (String key : new String[]{"executionId", "procInstId", "busId", "processTaskId"}) {
            String value = call.str(key);
            if (value != null && !value.isEmpty()) {
                JsonObject todo = store.find("todos", key, value);
                if (todo != null) {
                    return todo;
                }
            }
        }
        return null;
    }

    /** Pass or reject the to-do whose busId the call names (id), once; a reject needs a comment. */
    private static JsonObject decide(Store store, Users users, Call call, String result) throws Refusal {
        JsonObject todo = store.find("todos", "busId", call.first("id", "holidayOverPayId"));
        if (todo == null) {
            throw new Refusal(StartEndpoints.REFUSED, "流程不存在");
        }
        if (!Users.field(todo, "handlerAccountId").equals(Users.field(users.of(call), "accountId"))) {
            throw new Refusal(StartEndpoints.REFUSED, "无权审批该流程");
        }
        if ("1".equals(Users.field(todo, "dealFlag"))) {
            throw new Refusal(StartEndpoints.REFUSED, "该流程已处理");
        }
        if ("reject".equals(result) && call.text("comment").trim().isEmpty()) {
            throw new Refusal(StartEndpoints.REFUSED, "请填写驳回原因");
        }
        synchronized (store) {
            todo.addProperty("dealFlag", "1");
            todo.addProperty("result", result);
            todo.addProperty("comment", call.text("comment"));
            todo.addProperty("intfMethod", call.endpoint());
            todo.addProperty("dealTime", StartEndpoints.now());
        }
        return new JsonObject();
    }
}
