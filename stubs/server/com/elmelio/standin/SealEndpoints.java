package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * Seal processes (table "contracts"): the business types (table "sealKinds"; their contents are
 * dictionary rows of "lockContrasts", whose sdGroupid is the type's sdCode), the seals (table "seals"), the approvers of a role (the
 * caller's colleagues in the project), a draft saved (status 0) or an application submitted (status
 * 1, type, content, seal, subject, reason, count and approver required), withdrawn (9) or discarded
 * (10), approved or rejected by its approver (their row of "todos" decided, a new one for the next approver
 * it is handed to), appealed by its requester, a process's approval log,
 * and the caller's own processes, newest first. The office system's seal application: its
 * dictionaries (table "sealDicts": dictType SEAL_DPT departments, OA_SEAL_FILETYPE file types,
 * OA_SEAL seal contents), an application created (title and branch manager required) as a to-do of
 * the branch manager (table "sealWorkitems").
 */
final class SealEndpoints {
    private SealEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("/com.primeton.eos.oa.sealmobile.getDictName.biz.ext", call -> {
            JsonObject answer = new JsonObject();
            answer.add("datas", Store.array(store.select("sealDicts", d -> call.text("dictname").equals(Users.field(d, "dictType")))));
            return answer;
        });
        on.on("/com.primeton.eos.oa.sealmobile.create.biz.ext", call -> {
            JsonObject seal = call.args().has("seal") && call.args().get("seal").isJsonObject() ? call.args().getAsJsonObject("seal").deepCopy() : new JsonObject();
            JsonObject manager = store.find("employees", "empId", Users.field(seal, "fgspersonid"));
            if (Users.field(seal, "filetitle").trim().isEmpty() || manager == null) {
                throw new Refusal(StartEndpoints.REFUSED, manager == null ? "请选择分公司经理" : "请输入施印文件标题");
            }
            JsonObject applicant = store.find("employees", "accountId", Users.field(users.of(call), "accountId"));
            seal.addProperty("pkid", store.newId());
            seal.addProperty("filetypename", dictName(store, "OA_SEAL_FILETYPE", Users.field(seal, "filetype")));
            seal.addProperty("sealcontentname", dictName(store, "OA_SEAL", Users.field(seal, "sealcontent")));
            seal.addProperty("extname", dictName(store, "SEAL_DPT", Users.field(seal, "ext0")));
            seal.addProperty("tbrname", applicant == null ? Users.field(seal, "tbrname") : Users.field(applicant, "realName"));
            JsonObject item = new JsonObject();
            item.addProperty("workItemID", store.newId());
            item.addProperty("processInstID", store.newId());
            item.addProperty("activityInstID", store.newId());
            item.addProperty("workItemName", "分公司经理审核");
            item.addProperty("ownerEmpId", Users.field(manager, "empId"));
            JsonObject biz = new JsonObject();
            biz.addProperty("pcode", "YY-" + Users.field(seal, "pkid"));
            biz.addProperty("parea", Users.field(seal, "extname"));
            biz.addProperty("createtime", StartEndpoints.now().substring(0, 16));
            item.add("bizObject", biz);
            item.add("seal", seal);
            JsonArray audits = new JsonArray();
            JsonObject started = new JsonObject();
            started.addProperty("workitemname", "申请人发起");
            started.addProperty("empname", Users.field(seal, "tbrname"));
            audits.add(started);
            item.add("aduitList", audits);
            store.insert("sealWorkitems", "workItemID", item);
            return new JsonObject();
        });
        on.on("CONTRACT_LOCK_TYPE", call -> Store.array(store.select("sealKinds", k -> Users.field(k, "sdGroupid").isEmpty())));
        on.on("CONTRACT_SEAL_LIST", call -> Store.array(store.table("seals")));
        // Approvers of the role asked for: the caller's colleagues in the project, the caller left out.
        on.on("CONTRACT_WF_ROLE_MEMBER_LIST", call -> {
            JsonObject me = users.of(call);
            JsonArray answer = new JsonArray();
            for (JsonObject e : store.select("employees", e -> Users.field(e, "projectId").equals(call.text("projectId"))
                    && !Users.field(e, "accountId").equals(Users.field(me, "accountId")))) {
                JsonObject row = new JsonObject();
                row.addProperty("employeeId", Users.field(e, "empId"));
                row.addProperty("realName", Users.field(e, "realName"));
                row.addProperty("roleCode", call.text("roleCode"));
                row.addProperty("roleName", call.text("roleCode"));
                answer.add(row);
            }
            return answer;
        });
        on.on("CONTRACT_SAVE", call -> {
            if (call.text("busiContractGroup").isEmpty() || call.text("contractSubject").isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, "请选择业务类型并输入流程主题");
            }
            return keep(store, users, call, "0");
        });
        on.on("CONTRACT_SUBMIT", call -> {
            for (String field : new String[]{"busiContractGroup", "busiContractBusi", "contractSubject", "contractReason",
                    "contractQiyuesuoNum", "contractQiyuesuoId", "nextAuditId"}) {
                if (call.text(field).isEmpty()) {
                    throw new Refusal(StartEndpoints.REFUSED, field + "不能为空");
                }
            }
            return keep(store, users, call, "1");
        });
        on.on("CONTRACT_WITHDRAW", call -> status(store, call, "9"));
        on.on("CONTRACT_DISCARD", call -> status(store, call, "10"));
        // The approval log: the application by its requester, then the approver's node while it waits.
        on.on("CONTRACT_TASK_LIST", call -> {
            String procInstId = call.first("processInstanceId", "procInstId");
            JsonObject contract = procInstId == null ? null : store.find("contracts", "procInstId", procInstId);
            if (contract == null) {
                throw new Refusal(StartEndpoints.REFUSED, "流程不存在");
            }
            String me = Users.field(users.of(call), "accountId");
            JsonArray log = new JsonArray();
            log.add(node("usertask1", "发起申请", Users.field(contract, "requestUserName"), me.equals(Users.field(contract, "requestAccountId"))));
            if (contract.has("approvals")) {
                for (JsonElement a : contract.getAsJsonArray("approvals")) {
                    JsonObject done = a.getAsJsonObject();
                    log.add(node(Users.field(done, "taskKey"), Users.field(done, "nodeName"), Users.field(done, "approveUserName"),
                            me.equals(Users.field(done, "approveAccountId"))));
                }
            }
            JsonObject approver = store.find("employees", "empId", Users.field(contract, "nextAuditId"));
            if ("1".equals(Users.field(contract, "businessStatus")) && approver != null) {
                log.add(node("usertask2", "未处理", Users.field(approver, "realName"), me.equals(Users.field(approver, "accountId"))));
            }
            return log;
        });
        // The approver's decision on the process waiting for them (by taskId): pass 301 rejects it
        // (8); another pass hands it to the next approver named, or without one approves it (2).
        on.on("CONTRACT_APPROVE", call -> {
            JsonObject contract = store.find("contracts", "taskId", call.text("taskId"));
            if (contract == null) {
                throw new Refusal(StartEndpoints.REFUSED, "流程不存在");
            }
            JsonObject me = users.of(call);
            JsonObject approver = store.find("employees", "empId", Users.field(contract, "nextAuditId"));
            if (!"1".equals(Users.field(contract, "businessStatus")) || approver == null
                    || !Users.field(approver, "accountId").equals(Users.field(me, "accountId"))) {
                throw new Refusal(StartEndpoints.REFUSED, "无权审批该流程");
            }
            boolean reject = "301".equals(call.text("pass"));
            JsonObject next = reject || call.text("nextAuditId").isEmpty() ? null : store.find("employees", "empId", call.text("nextAuditId"));
            if (!reject && !call.text("nextAuditId").isEmpty() && next == null) {
                throw new Refusal(StartEndpoints.REFUSED, "审批人不存在");
            }
            JsonObject done = new JsonObject();
            done.addProperty("taskKey", Users.field(contract, "taskName").isEmpty() ? "usertask2" : Users.field(contract, "taskName"));
            done.addProperty("nodeName", reject ? "驳回" : "同意");
            done.addProperty("approveUserName", Users.field(approver, "realName"));
            done.addProperty("approveAccountId", Users.field(me, "accountId"));
            done.addProperty("pass", call.text("pass"));
            done.addProperty("content", call.text("content"));
            synchronized (store) {
                if (!contract.has("approvals")) {
                    contract.add("approvals", new JsonArray());
                }
                contract.getAsJsonArray("approvals").add(done);
                if (next != null) {
                    contract.addProperty("nextAuditId", Users.field(next, "empId"));
                } else {
                    contract.addProperty("businessStatus", reject ? "8" : "2");
                }
                // the approver's to-do is decided; handed on, the process waits in the next approver's to-dos
                for (JsonObject todo : store.select("todos", t -> Users.field(contract, "procInstId").equals(Users.field(t, "procInstId"))
                        && Users.field(me, "accountId").equals(Users.field(t, "handlerAccountId")) && !"1".equals(Users.field(t, "dealFlag")))) {
                    todo.addProperty("dealFlag", "1");
                    todo.addProperty("dealTime", StartEndpoints.now());
                    if (next != null) {
                        JsonObject waiting = todo.deepCopy();
                        waiting.remove("id");
                        waiting.remove("dealTime");
                        waiting.addProperty("handlerAccountId", Users.field(next, "accountId"));
                        waiting.addProperty("dealFlag", "0");
                        store.insert("todos", "id", waiting);
                    }
                }
            }
            return new JsonObject();
        });
        // The requester's appeal of a process that allows one (allowAppeal 1), with a reason.
        on.on("CONTRACT_APPEAL", call -> {
            JsonObject contract = store.find("contracts", "procInstId", call.text("procInstId"));
            if (contract == null || !Users.field(contract, "requestAccountId").equals(Users.field(users.of(call), "accountId"))) {
                throw new Refusal(StartEndpoints.REFUSED, "流程不存在");
            }
            if (!"1".equals(Users.field(contract, "allowAppeal"))) {
                throw new Refusal(StartEndpoints.REFUSED, "该流程不可申诉");
            }
            if (call.text("appealReason").isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, "请输入异常申诉理由");
            }
            synchronized (store) {
                contract.addProperty("appealReason", call.text("appealReason"));
                JsonElement attach = call.args().get("appealAttachmentList");
                contract.add("appealAttachmentList", attach != null && attach.isJsonArray() ? attach : new JsonArray());
                contract.addProperty("appealTime", StartEndpoints.now());
                contract.addProperty("allowAppeal", "0");
            }
            return new JsonObject();
        });
        // The caller's processes, newest first.
        on.on("CONTRACT_LIST", call -> {
            String account = Users.field(users.of(call), "accountId");
            List<JsonObject> rows = store.select("contracts", c -> account.equals(Users.field(c, "requestAccountId")));
            rows.sort(Comparator.comparing((JsonObject c) -> Users.field(c, "startDateTime")).reversed());
            return Store.array(Store.page(rows, call));
        });
    }

    /** A new process, or the caller's draft (or withdrawn one) named by id, at the given status. */
    private static JsonObject keep(Store store, Users users, Call call, String status) throws Refusal {
        JsonObject me = users.of(call);
        JsonObject contract;
        if (call.text("id").isEmpty()) {
            contract = new JsonObject();
            contract.addProperty("requestAccountId", Users.field(me, "accountId"));
            contract.addProperty("requestUserName", Users.field(me, "nickName"));
            contract.addProperty("contractApplyName", Users.field(me, "nickName"));
            contract.addProperty("startDateTime", StartEndpoints.now());
            store.insert("contracts", "id", contract);
            contract.addProperty("procInstId", "P" + Users.field(contract, "id"));
            contract.addProperty("taskId", Users.field(contract, "id"));
            contract.addProperty("businessNo", "HT-" + Users.field(contract, "id"));
        } else {
            contract = store.find("contracts", "id", call.text("id"));
            if (contract == null || !Users.field(contract, "requestAccountId").equals(Users.field(me, "accountId"))) {
                throw new Refusal(StartEndpoints.REFUSED, "流程不存在");
            }
            if (!"0".equals(Users.field(contract, "businessStatus")) && !"9".equals(Users.field(contract, "businessStatus"))) {
                throw new Refusal(StartEndpoints.REFUSED, "流程已提交");
            }
        }
        for (String field : new String[]{"busiContractGroup", "busiContractBusi", "contractSubject", "contractReason",
                "contractQiyuesuoNum", "contractQiyuesuoId", "nextAuditId"}) {
            if (!call.text(field).isEmpty()) {
                contract.addProperty(field, call.text(field));
            }
        }
        contract.addProperty("busiContractGroupName", kindName(store, call.text("busiContractGroup"), Users.field(contract, "busiContractGroupName")));
        contract.addProperty("busiContractBusiName", kindName(store, call.text("busiContractBusi"), Users.field(contract, "busiContractBusiName")));
        JsonElement attach = call.args().get("contractAttachList");
        if (attach != null && attach.isJsonArray()) {
            contract.add("contractAttachList", attach);
        }
        contract.addProperty("businessStatus", status);
        contract.addProperty("taskName", "1".equals(status) ? "usertask2" : "usertask1");
        return contract;
    }

    private static JsonObject node(String taskKey, String nodeName, String userName, boolean self) {
        JsonObject node = new JsonObject();
        node.addProperty("taskKey", taskKey);
        node.addProperty("nodeName", nodeName);
        node.addProperty("approveUserName", userName);
        node.addProperty("isSelf", self ? "1" : "0");
        return node;
    }

    private static String kindName(Store store, String code, String fallback) {
        JsonObject kind = code.isEmpty() ? null : store.find("sealKinds", "sdCode", code);
        kind = kind != null || code.isEmpty() ? kind : store.find("lockContrasts", "sdCode", code);
        return kind == null ? fallback : Users.field(kind, "sdDesc");
    }

    private static JsonObject status(Store store, Call call, String status) throws Refusal {
        String procInstId = call.first("procInstId", "processInstanceId");
        JsonObject contract = procInstId == null ? null : store.find("contracts", "procInstId", procInstId);
        if (contract == null) {
            throw new Refusal(StartEndpoints.REFUSED, "流程不存在");
        }
        contract.addProperty("businessStatus", status);
        return new JsonObject();
    }

    private static String dictName(Store store, String type, String id) {
        for (JsonObject d : store.select("sealDicts", d -> type.equals(Users.field(d, "dictType")) && id.equals(Users.field(d, "dictid")))) {
            return Users.field(d, "dictname");
        }
        return "";
    }
}
