package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Maintenance work orders of the caller's project (table "maintainOrders": id, maintainOrderNum,
 * approvalStatus (the order's task status), projectId, vehicileLisence, vehcileBean, maintainType,
 * totalFee, enterTime, manufactorName ...): the orders of a task status (all when none is named),
 * searched by plate or order number, paged; and the count of orders in each status. An order's
 * detail (its handler may act on it), rejected with a reason (back to 审核驳回, or 总检驳回 from the
 * final check), an application withdrawn (待开单 back to 待提交) or abandoned (废弃); a repair
 * applied for (a vehicle of the project, a shop and photos required) starts as 待开单; the
 * vehicles and shops to pick; the costs of the finished orders of a day, days or month, by vehicle.
 * Warranty records (table "proxyMaintainLogs", the same fields with taskStatus): by status, plate,
 * order number or shops, the counts waiting for approval and rejected, a record's detail, one added;
 * its submitter's withdrawal, resubmission or abandoning of it, its deletion by the record clerk.
 * An order under review, final check or pick-up handed on (转办) to another member of its project;
 * the final check passed (the vehicle waits for pick-up); a repaired vehicle picked up (the order
 * done); a final check rejected before passed (总检通过); each action added to the order's steps
 * (histTasks, 流程说明); its edits (修改记录); the caller's approved and waiting amounts (审批额度). The pickers of the record's second screen: item
 * categories and items (table "maintainTypes"), material types and materials, a shop's own
 * materials (table "maintainMaterials").
 */
final class MaintainEndpoints {
    private MaintainEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("/maintain/app/maintainLog/maintainLogList", call -> {
            users.of(call);
            String status = call.text("taskStatus");
            String key = call.text("keyWord");
            List<JsonObject> rows = store.select("maintainOrders", o -> inProject(o, call)
                    && (status.isEmpty() || status.equals(Users.field(o, "approvalStatus")))
                    && (key.isEmpty() || Users.field(o, "vehicileLisence").contains(key) || Users.field(o, "maintainOrderNum").contains(key)));
            JsonObject answer = new JsonObject();
            answer.addProperty("total", rows.size());
            JsonArray page = new JsonArray();
            for (JsonObject o : Store.page(rows, call)) {
                JsonObject row = o.deepCopy();
                row.addProperty("applyUser", Users.field(users.of(call), "accountId").equals(Users.field(o, "applicantAccountId")));
                page.add(row);
            }
            answer.add("rows", page);
            return answer;
        });
        on.on("/maintain/app/maintainLog/proxyMaintainLogList", call -> {
            String status = call.text("taskStatus");
            String key = call.text("keyWord");
            String shops = call.args().has("manufactorList") ? call.args().get("manufactorList").toString() : "";
            List<JsonObject> rows = store.select("proxyMaintainLogs", o -> inProject(o, call)
                    && (status.isEmpty() || status.equals(Users.field(o, "taskStatus")))
                    && (key.isEmpty() || o.get("vehcileBean").toString().contains(key) || Users.field(o, "maintainOrderNum").contains(key))
                    && (shops.isEmpty() || shops.contains("\"" + Users.field(o.getAsJsonObject("sysManufactorEntity"), "id") + "\"")));
            rows.sort(java.util.Comparator.comparing((JsonObject o) -> Users.field(o, "createDate")).reversed());
            JsonObject answer = new JsonObject();
            answer.addProperty("total", rows.size());
            answer.add("rows", Store.array(Store.page(rows, call)));
            return answer;
        });
        on.on("/maintain/app/maintainLog/getMarkCount", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("stayCount", String.valueOf(store.select("proxyMaintainLogs", o -> inProject(o, call) && "3".equals(Users.field(o, "taskStatus"))).size()));
            answer.addProperty("rejectCount", String.valueOf(store.select("proxyMaintainLogs", o -> inProject(o, call) && "6".equals(Users.field(o, "taskStatus"))).size()));
            return answer;
        });
        // A record's detail; its approver may pass, reject or hand it on while it waits (isPass).
        on.on("/maintain/app/maintainLog/proxyMaintainLogDetail", call -> {
            JsonObject log = record(store, call).deepCopy();
            boolean approver = "3".equals(Users.field(log, "taskStatus"))
                    && Users.field(users.of(call), "accountId").equals(Users.field(log, "handlerAccountId"));
            log.addProperty("isPass", approver ? "1" : "0");
            // its submitter may withdraw it while it waits, resubmit or abandon it once withdrawn or rejected
            boolean own = Users.field(users.of(call), "accountId").equals(Users.field(log, "applicantAccountId"));
            boolean back = "2".equals(Users.field(log, "taskStatus")) || "6".equals(Users.field(log, "taskStatus"));
            log.addProperty("isWithdraw", own && "3".equals(Users.field(log, "taskStatus")) ? "1" : "0");
            log.addProperty("isSubmit", own && back ? "1" : "0");
            log.addProperty("abandonFlag", own && back ? "1" : "0");
            return log;
        });
        // The submitter's record: withdrawn while it waits (待提交 2), abandoned once withdrawn or
        // rejected (废弃 8); deleted by the record clerk (role 10000).
        on.on("/maintain/app/maintainLog/withdraw", call -> status(own(store, users, call, "3"), "2"));
        on.on("/maintain/app/maintainLog/abandon", call -> status(own(store, users, call, "2,6"), "8"));
        on.on("/maintain/app/maintainLog/deleteProxyMaintainLog", call -> {
            JsonObject log = record(store, call);
            if (!"10000".equals(Users.field(users.of(call), "roleCode"))) {
                throw new Refusal(StartEndpoints.REFUSED, "无删除权限");
            }
            store.table("proxyMaintainLogs").remove(log);
            return new JsonObject();
        });
        // The approver's handling of a record waiting for approval (待审批 3): passed (已完成 10) or
        // rejected with its reason (已驳回 6), the comment kept; or handed on to another member.
        on.on("/maintain/app/maintainLog/pass", call -> approve(store, users, call, "10"));
        on.on("/maintain/app/maintainLog/reject", call -> {
            if (call.text("comment").trim().isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, "驳回原因不能为空");
            }
            return approve(store, users, call, "6");
        });
        on.on("/maintain/app/maintainLog/turn", call -> {
            JsonObject log = approve(store, users, call, "3");
            JsonArray chosen = call.args().has("empIdList") ? call.args().getAsJsonArray("empIdList") : new JsonArray();
            JsonObject to = chosen.size() == 1 ? store.find(Users.TABLE, "accountId", chosen.get(0).getAsString()) : null;
            if (to == null) {
                throw new Refusal(StartEndpoints.REFUSED, "请选择转办审批人");
            }
            log.addProperty("handlerAccountId", Users.field(to, "accountId"));
            return new JsonObject();
        });
        on.on("/maintain/app/maintainLog/auditDetail", call -> {
            JsonObject detail = order(store, call).deepCopy();
            detail.addProperty("handlerUser", Users.field(users.of(call), "accountId").equals(Users.field(detail, "handlerAccountId")));
            return detail;
        });
        on.on("/maintain/app/maintainLog/auditRollback", call -> {
            JsonObject o = order(store, call);
            if (call.text("rejectReason").isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, "驳回原因不能为空");
            }
            if (!Users.field(users.of(call), "accountId").equals(Users.field(o, "handlerAccountId"))) {
                throw new Refusal(StartEndpoints.REFUSED, "您不是该工单的经办人");
            }
            o.addProperty("approvalStatus", "5".equals(Users.field(o, "approvalStatus")) ? "7" : "6");
            o.addProperty("rejectReason", call.text("rejectReason"));
            step(o, users, call, "驳回");
            return new JsonObject();
        });
        // Approving an order under review (taskStatus 4): no further approver is configured for the
        // project's orders, so the handler's approval sends it to repair (维修中) with the comment.
        on.on("/maintain/app/maintainLog/getApproveList", call -> {
            order(store, call.text("orderId"));
            return new JsonArray();
        });
        // taskStatus 5 with an employee list: the order under review is handed to that member of its project (转办).
        on.on("/maintain/app/maintainLog/audit", call -> {
            JsonObject o = handled(store, users, call, "3");
            if ("5".equals(call.text("taskStatus"))) {
                return transfer(store, users, call, o);
            }
            if (!"4".equals(call.text("taskStatus"))) {
                throw new Refusal(StartEndpoints.REFUSED, "当前工单状态不可操作");
            }
            o.addProperty("approvalStatus", "4");
            o.addProperty("auditComment", call.text("rejectReason"));
            step(o, users, call, "审核通过");
            return new JsonObject();
        });
        // The final check (待总检) by the order's handler: passed (taskStatus 4: the vehicle waits to
        // be picked up, 待接车) or handed on (5 with the employee list).
        on.on("/maintain/app/maintainLog/finalExam", call -> advance(store, users, call, "5", "9", "总检通过"));
        // An order back at the final check after its check was rejected (inspectRejectCheckFlag 1):
        // its handler passes it (taskStatus 4), the vehicle waits to be picked up (待接车).
        on.on("/maintain/app/maintainLog/passToFinalExamReject", call -> {
            JsonObject o = handled(store, users, call, "5");
            if (!"1".equals(Users.field(o, "inspectRejectCheckFlag")) || !"4".equals(call.text("taskStatus"))) {
                throw new Refusal(StartEndpoints.REFUSED, "当前工单状态不可操作");
            }
            o.addProperty("approvalStatus", "9");
            o.addProperty("inspectRejectCheckFlag", "0");
            step(o, users, call, "总检通过");
            return new JsonObject();
        });
        // The order's edits of its items and materials (seeded editHistory: who, when, the price change, each change).
        on.on("/maintain/app/historyfeelog/getLastEditHistory", call -> {
            JsonObject o = order(store, call);
            JsonObject answer = new JsonObject();
            answer.add("rows", o.has("editHistory") ? o.getAsJsonArray("editHistory").deepCopy() : new JsonArray());
            return answer;
        });
        // The caller's approvals: the fees of the orders he passed (审核通过) this month and in all,
        // and of the orders waiting for his review (待审核).
        on.on("/maintain/app/maintainLog/getAuditAmount", call -> {
            String me = Users.field(users.of(call), "nickName");
            String month = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date());
            double monthly = 0;
            double total = 0;
            double waiting = 0;
            for (JsonObject o : store.table("maintainOrders")) {
                if ("3".equals(Users.field(o, "approvalStatus")) && Users.field(users.of(call), "accountId").equals(Users.field(o, "handlerAccountId"))) {
                    waiting += number(Users.field(o, "totalFee"));
                }
                for (com.google.gson.JsonElement step : o.has("histTasks") ? o.getAsJsonArray("histTasks") : new JsonArray()) {
                    JsonObject s = step.getAsJsonObject();
                    if ("审核通过".equals(Users.field(s, "processOperate")) && me.equals(Users.field(s, "operatorName"))) {
                        total += number(Users.field(o, "totalFee"));
                        monthly += Users.field(s, "endTime").startsWith(month) ? number(Users.field(o, "totalFee")) : 0;
                    }
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("auditMonthAmount", money(monthly));
            answer.addProperty("unAuditMonthAmount", money(waiting));
            answer.addProperty("auditTotalAmount", money(total));
            return answer;
        });
        // The order's steps so far: its seeded history and each action taken on it since.
        on.on("/maintain/app/maintainLog/histTaskList", call -> {
            JsonObject o = order(store, call);
            return o.has("histTasks") ? o.getAsJsonArray("histTasks").deepCopy() : new JsonArray();
        });
        // The members of the order's project it may be handed to: all but its handler.
        on.on("/maintain/app/maintainLog/getAuditUser", call -> members(store, order(store, call.text("maintainLogInfoId"))));
        on.on("/maintain/app/maintainLog/acceptVehTransferList", call -> {
            JsonObject answer = new JsonObject();
            answer.add("rows", members(store, order(store, call.text("maintainLogInfoId"))));
            return answer;
        });
        // A repaired vehicle waiting to be picked up (待接车): its handler picks it up (taskStatus 4:
        // the order is done, 已完成) or hands the pick-up to a member of the project (5 with the list).
        on.on("/maintain/app/maintainLog/acceptVeh", call -> advance(store, users, call, "9", "10", "接车"));
        // "0" when the approved order lists materials to pick, else "1".
        on.on("/maintain/app/maintainLog/judgeReceiveMaterial", call -> {
            JsonObject o = order(store, call);
            return o.has("maintainMaterialList") && o.getAsJsonArray("maintainMaterialList").size() > 0 ? "0" : "1";
        });
        // Adding a warranty record: the project's approvers to choose from, the vehicle's last
        // mileages (from its earlier records), and the record posted, waiting for approval (taskStatus 3)
        // by the chosen approver, its total the sum of its items, materials and fees.
        on.on("/maintain/app/maintainLog/getMaintainLogApproval", call -> {
            JsonArray answer = new JsonArray();
            for (JsonObject u : store.select(Users.TABLE, u -> u.has("projectList")
                    && u.get("projectList").toString().contains("\"" + call.text("projectId") + "\""))) {
                JsonObject row = new JsonObject();
                row.addProperty("userCode", Users.field(u, "accountId"));
                row.addProperty("realName", Users.field(u, "nickName"));
                answer.add(row);
            }
            return answer;
        });
        on.on("/maintain/app/vehicle/getSingleVehInfo", call -> {
            JsonObject answer = new JsonObject();
            for (JsonObject log : store.select("proxyMaintainLogs", o -> o.has("vehcileBean")
                    && call.text("vbiId").equals(Users.field(o.getAsJsonObject("vehcileBean"), "id")))) {
                answer.addProperty("lastEnterMileage", Users.field(log, "maintainMileage"));
                if (!"1".equals(Users.field(log, "maintainType"))) {
                    answer.addProperty("lastMaintainMileage", Users.field(log, "maintainMileage"));
                }
            }
            return answer;
        });
        on.on("/maintain/app/maintainLog/addProxyMaintainLog", call -> {
            JsonObject shop = store.find("manufactors", "id", call.text("manufactorId"));
            if (shop == null) {
                throw new Refusal(StartEndpoints.REFUSED, "请选择维修店面");
            }
            JsonObject o = Tables.record(call);
            JsonObject vehicle = store.find("vehicles", "vbiId", call.text("vehicleId"));
            if (vehicle != null) {
                JsonObject vehcileBean = new JsonObject();
                vehcileBean.addProperty("id", Users.field(vehicle, "vbiId"));
                vehcileBean.addProperty("manufacturingNo", Users.field(vehicle, "projectInnerNo"));
                vehcileBean.addProperty("vbiLicense", Users.field(vehicle, "vehLicense"));
                o.add("vehcileBean", vehcileBean);
            }
            o.addProperty("projectId", vehicle != null ? Users.field(vehicle, "projectId") : Users.field(shop, "projectId"));
            status(o, "3");
            o.addProperty("handlerAccountId", call.text("handlerUserCode"));
            o.addProperty("applicantAccountId", Users.field(users.of(call), "accountId"));
            o.addProperty("manufactorName", Users.field(shop, "name"));
            o.add("sysManufactorEntity", shop.deepCopy());
            o.addProperty("maintainOrderNum", "SB-" + System.currentTimeMillis());
            o.addProperty("createDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            o.addProperty("processId", "PM-" + System.currentTimeMillis());
            o.addProperty("totalFee", money(total(o)));
            store.insert("proxyMaintainLogs", "id", o);
            return new JsonObject();
        });
        // The submitter's record withdrawn or rejected, sent again as edited to the chosen approver.
        on.on("/maintain/app/maintainLog/resubmit", call -> {
            JsonObject log = own(store, users, call, "2,6");
            JsonObject posted = Tables.record(call);
            for (String key : posted.keySet()) {
                if (!List.of("id", "accountId", "createTime").contains(key)) {
                    log.add(key, posted.get(key));
                }
            }
            log.addProperty("handlerAccountId", call.text("handlerUserCode"));
            log.addProperty("totalFee", money(total(log)));
            return status(log, "3");
        });
        // The work-order form's pickers: categories of upkeep (maintainType 0) or repair (1) items
        // under a category (parentId, "0" the top; haveChild "1" while it holds categories, "0" when
        // it holds items), the items of a category (with their hours and price, searched by name),
        // the material types, the materials of a type (searched by name) and a shop's own materials.
        on.on("/maintain/app/maintainManageType/listPage", call -> rows(store.select("maintainTypes", t -> !t.has("price")
                && call.text("parentId").equals(Users.field(t, "parentId")) && call.text("maintainType").equals(Users.field(t, "maintainType"))), call, t -> {
            boolean categories = !store.select("maintainTypes", c -> !c.has("price") && Users.field(t, "id").equals(Users.field(c, "parentId"))).isEmpty();
            t.addProperty("haveChild", categories ? "1" : "0");
        }));
        on.on("/maintain/app/maintainManageType/listQueryType", call -> rows(store.select("maintainTypes", t -> t.has("price")
                && call.text("parentId").equals(Users.field(t, "parentId")) && Users.field(t, "typeName").contains(call.text("typeName"))), call,
                t -> {
                    JsonObject category = store.find("maintainTypes", "id", call.text("parentId"));
                    t.addProperty("secondName", category == null ? "" : Users.field(category, "typeName"));
                }));
        on.on("/maintain/app/maintainMaterial/listQueryType", call -> rows(store.select("maintainMaterials", m -> !m.has("materialName")), call, m -> { }));
        on.on("/maintain/app/maintainMaterial/listPage", call -> rows(store.select("maintainMaterials", m -> m.has("typeId")
                && (call.text("typeId").isEmpty() || call.text("typeId").equals(Users.field(m, "typeId")))
                && Users.field(m, "materialName").contains(call.text("materialName"))), call, m -> { }));
        on.on("/maintain/app/maintainLog/getMyselfMaterialList", call -> rows(store.select("maintainMaterials", m -> m.has("manufactorId")
                && call.text("manufactorId").equals(Users.field(m, "manufactorId"))
                && Users.field(m, "materialName").contains(call.text("materialName"))), call, m -> { }));
        on.on("/maintain/app/maintainLog/withDrawMaintainApply", call -> move(store, users, call, "1", "11"));
        on.on("/maintain/app/maintainLog/deleteMaintainApply", call -> move(store, users, call, "11,13", "8"));
        on.on("/maintain/app/maintainLog/applyMaintain", call -> {
            JsonObject vehicle = store.find("vehicles", "vbiId", call.text("vehicleId"));
            if (vehicle == null) {
                throw new Refusal(StartEndpoints.REFUSED, "请选择车辆");
            }
            if (store.find("manufactors", "id", call.text("manufactorId")) == null) {
                throw new Refusal(StartEndpoints.REFUSED, "请选择维修店面");
            }
            JsonObject o = Tables.record(call);
            o.addProperty("approvalStatus", "1");
            o.addProperty("projectId", Users.field(vehicle, "projectId"));
            o.addProperty("vehicileLisence", Users.field(vehicle, "vehLicense"));
            JsonObject vehcileBean = new JsonObject();
            vehcileBean.addProperty("manufacturingNo", Users.field(vehicle, "projectInnerNo"));
            o.add("vehcileBean", vehcileBean);
            o.addProperty("manufactorName", Users.field(store.find("manufactors", "id", call.text("manufactorId")), "name"));
            o.addProperty("maintainOrderNum", "WB-" + System.currentTimeMillis());
            o.addProperty("applicantAccountId", Users.field(users.of(call), "accountId"));
            o.addProperty("enterTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            store.insert("maintainOrders", "id", o);
            return new JsonObject();
        });
        // The project's vehicles to repair (by inner number or plate).
        on.on("/maintain/app/vehicle/getVehicleList", call -> {
            String key = call.text("keywordsExtend");
            JsonArray answer = new JsonArray();
            for (JsonObject v : store.select("vehicles", v -> inProject(v, call)
                    && (Users.field(v, "vehLicense").contains(key) || Users.field(v, "projectInnerNo").contains(key)))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", Users.field(v, "vbiId"));
                row.addProperty("manufacturingNo", Users.field(v, "projectInnerNo"));
                row.addProperty("vbiLicense", Users.field(v, "vehLicense"));
                answer.add(row);
            }
            return answer;
        });
        on.on("/maintain/app/manufactor/getManufactorList", call -> {
            JsonObject answer = new JsonObject();
            answer.add("rows", Store.array(store.select("manufactors", m -> inProject(m, call))));
            return answer;
        });
        // Orders by their entry day (dateType 0: searchDate), days (1: startDate..endDate) or month (2: searchDate).
        on.on("/maintain/app/maintainLog/getVehMaintainCount", call -> {
            List<JsonObject> rows = store.select("maintainOrders", o -> inProject(o, call) && inPeriod(o, call));
            int finished = 0;
            double repairHours = 0;
            double maintainHours = 0;
            double material = 0;
            double total = 0;
            double applied = 0;
            for (JsonObject o : rows) {
                applied += number(Users.field(o, "totalFee"));
                if ("10".equals(Users.field(o, "approvalStatus"))) {
                    finished++;
                    if ("1".equals(Users.field(o, "maintainType"))) {
                        repairHours += number(Users.field(o, "maintainItemFee"));
                    } else {
                        maintainHours += number(Users.field(o, "maintainItemFee"));
                    }
                    material += number(Users.field(o, "maintainMeterialFee"));
                    total += number(Users.field(o, "totalFee"));
                }
            }
            JsonObject count = new JsonObject();
            count.addProperty("openNum", String.valueOf(rows.size()));
            count.addProperty("finishNum", String.valueOf(finished));
            count.addProperty("untreatNum", String.valueOf(rows.size() - finished));
            count.addProperty("repairHourFee", money(repairHours));
            count.addProperty("maintainHourFee", money(maintainHours));
            count.addProperty("maintainMeterialFee", money(material));
            count.addProperty("toalFee", money(total));
            count.addProperty("applyTotalFee", money(applied));
            return count;
        });
        on.on("/maintain/app/maintainLog/getVehMaintainList", call -> {
            String status = call.text("approvalStatus");
            Map<String, JsonObject> byVehicle = new TreeMap<>();
            for (JsonObject o : store.select("maintainOrders", o -> inProject(o, call) && inPeriod(o, call)
                    && (status.isEmpty() || status.equals(Users.field(o, "approvalStatus"))))) {
                JsonObject vehicle = store.find("vehicles", "vehLicense", Users.field(o, "vehicileLisence"));
                JsonObject row = byVehicle.computeIfAbsent(Users.field(o, "vehicileLisence"), plate -> {
                    JsonObject r = new JsonObject();
                    r.addProperty("vehicleId", vehicle == null ? "" : Users.field(vehicle, "vbiId"));
                    r.addProperty("projectVehNum", vehicle == null ? "" : Users.field(vehicle, "projectInnerNo"));
                    r.addProperty("vehicileLisence", plate);
                    r.addProperty("vehicleType", vehicle == null ? "" : Users.field(vehicle, "vtiName"));
                    return r;
                });
                row.addProperty("toalCount", String.valueOf((int) number(Users.field(row, "toalCount")) + 1));
                row.addProperty("maintainItemFee", money(number(Users.field(row, "maintainItemFee")) + number(Users.field(o, "maintainItemFee"))));
                row.addProperty("maintainMeterialFee", money(number(Users.field(row, "maintainMeterialFee")) + number(Users.field(o, "maintainMeterialFee"))));
                row.addProperty("toalFee", money(number(Users.field(row, "toalFee")) + number(Users.field(o, "totalFee"))));
            }
            JsonObject answer = new JsonObject();
            answer.add("rows", Store.array(new java.util.ArrayList<>(byVehicle.values())));
            return answer;
        });
        on.on("/maintain/app/maintainLog/maintainLogCountList", call -> {
            users.of(call);
            Map<String, Integer> counts = new TreeMap<>();
            for (JsonObject o : store.select("maintainOrders", o -> inProject(o, call))) {
                counts.merge(Users.field(o, "approvalStatus"), 1, Integer::sum);
            }
            JsonArray answer = new JsonArray();
            for (Map.Entry<String, Integer> count : counts.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("taskStatus", count.getKey());
                row.addProperty("count", String.valueOf(count.getValue()));
                answer.add(row);
            }
            return answer;
        });
    }

    private static JsonObject order(Store store, Call call) throws Refusal {
        return order(store, call.text("id"));
    }

    private static JsonObject order(Store store, String id) throws Refusal {
        return store.require("maintainOrders", "id", id, "工单不存在");
    }

    /** A page of copies of the rows, each completed, as {rows}. */
    private static JsonObject rows(List<JsonObject> rows, Call call, java.util.function.Consumer<JsonObject> complete) {
        JsonArray page = new JsonArray();
        for (JsonObject row : Store.page(rows, call)) {
            JsonObject copy = row.deepCopy();
            complete.accept(copy);
            page.add(copy);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", rows.size());
        answer.add("rows", page);
        return answer;
    }

    /** An order in this status that the caller handles. */
    private static JsonObject handled(Store store, Users users, Call call, String status) throws Refusal {
        JsonObject o = order(store, call);
        if (!Users.field(users.of(call), "accountId").equals(Users.field(o, "handlerAccountId"))) {
            throw new Refusal(StartEndpoints.REFUSED, "您不是该工单的经办人");
        }
        if (!status.equals(Users.field(o, "approvalStatus"))) {
            throw new Refusal(StartEndpoints.REFUSED, "当前工单状态不可操作");
        }
        return o;
    }

    private static JsonObject record(Store store, Call call) throws Refusal {
        return store.require("proxyMaintainLogs", "id", call.text("id"), "记录不存在");
    }

    /** A record waiting for the caller's approval moved to this status, the comment kept. */
    private static JsonObject approve(Store store, Users users, Call call, String status) throws Refusal {
        JsonObject log = record(store, call);
        if (!"3".equals(Users.field(log, "taskStatus"))
                || !Users.field(users.of(call), "accountId").equals(Users.field(log, "handlerAccountId"))) {
            throw new Refusal(StartEndpoints.REFUSED, "当前记录状态不可操作");
        }
        status(log, status);
        log.addProperty("approvalComment", call.text("comment"));
        return log;
    }

    /** The caller's own record (applicantAccountId) in one of these statuses. */
    private static JsonObject own(Store store, Users users, Call call, String from) throws Refusal {
        JsonObject log = record(store, call);
        if (!Users.field(users.of(call), "accountId").equals(Users.field(log, "applicantAccountId"))
                || !java.util.Arrays.asList(from.split(",")).contains(Users.field(log, "taskStatus"))) {
            throw new Refusal(StartEndpoints.REFUSED, "当前记录状态不可操作");
        }
        return log;
    }

    /** A record moved to a status, with the name its list's badge shows. */
    private static JsonObject status(JsonObject log, String status) {
        log.addProperty("taskStatus", status);
        log.addProperty("approvalStatus", status);
        log.addProperty("approvalStatusName", RECORD_STATUS.getOrDefault(status, ""));
        return new JsonObject();
    }

    private static final Map<String, String> RECORD_STATUS = Map.of("2", "待提交", "3", "待审批", "6", "已驳回", "8", "已废弃", "10", "已完成");

    /** A step of the order's history: the action, who took it, the comment (rejectReason), when. */
    private static void step(JsonObject o, Users users, Call call, String operate) throws Refusal {
        JsonObject step = new JsonObject();
        step.addProperty("processOperate", operate);
        step.addProperty("operatorName", Users.field(users.of(call), "nickName"));
        step.addProperty("comment", call.text("rejectReason").isEmpty() ? call.text("comment") : call.text("rejectReason"));
        step.addProperty("endTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        if (!o.has("histTasks")) {
            o.add("histTasks", new JsonArray());
        }
        o.getAsJsonArray("histTasks").add(step);
    }

    /** The handler's order in this status handed on (taskStatus 5 with the employee list), else moved on to the next status with this step. */
    private static JsonObject advance(Store store, Users users, Call call, String from, String to, String operate) throws Refusal {
        JsonObject o = handled(store, users, call, from);
        if ("5".equals(call.text("taskStatus"))) {
            return transfer(store, users, call, o);
        }
        o.addProperty("approvalStatus", to);
        step(o, users, call, operate);
        return new JsonObject();
    }

    /** The order handed to the one member of its project named in empIdList, with the comment. */
    private static JsonObject transfer(Store store, Users users, Call call, JsonObject o) throws Refusal {
        JsonArray chosen = call.args().has("empIdList") ? call.args().getAsJsonArray("empIdList") : new JsonArray();
        JsonObject to = chosen.size() == 1 ? store.find(Users.TABLE, "accountId", chosen.get(0).getAsString()) : null;
        if (to == null || !members(store, o).toString().contains("\"" + Users.field(to, "accountId") + "\"")) {
            throw new Refusal(StartEndpoints.REFUSED, "请选择转办审批人");
        }
        o.addProperty("handlerAccountId", Users.field(to, "accountId"));
        o.addProperty("transferComment", call.text("rejectReason"));
        step(o, users, call, "转办给" + Users.field(to, "nickName"));
        return new JsonObject();
    }

    private static JsonArray members(Store store, JsonObject order) {
        JsonArray answer = new JsonArray();
        for (JsonObject u : store.select(Users.TABLE, u -> u.has("projectList")
                && u.get("projectList").toString().contains("\"" + Users.field(order, "projectId") + "\"")
                && !Users.field(u, "accountId").equals(Users.field(order, "handlerAccountId")))) {
            JsonObject row = new JsonObject();
            row.addProperty("id", Users.field(u, "accountId"));
            row.addProperty("userCode", Users.field(u, "accountId"));
            row.addProperty("realName", Users.field(u, "nickName"));
            answer.add(row);
        }
        return answer;
    }

    /** The caller's own application in one of these statuses moves to another. */
    private static JsonObject move(Store store, Users users, Call call, String from, String to) throws Refusal {
        JsonObject o = order(store, call);
        if (!Users.field(users.of(call), "accountId").equals(Users.field(o, "applicantAccountId"))
                || !java.util.Arrays.asList(from.split(",")).contains(Users.field(o, "approvalStatus"))) {
            throw new Refusal(StartEndpoints.REFUSED, "当前工单状态不可操作");
        }
        o.addProperty("approvalStatus", to);
        return new JsonObject();
    }

    private static boolean inPeriod(JsonObject order, Call call) {
        String day = Users.field(order, "enterTime");
        day = day.length() < 10 ? day : day.substring(0, 10);
        if ("1".equals(call.text("dateType"))) {
            return day.compareTo(call.text("startDate")) >= 0 && day.compareTo(call.text("endDate")) <= 0;
        }
        return day.startsWith(call.text("searchDate"));
    }

    /** A record's total: its fees, items' hours and materials. */
    private static double total(JsonObject o) {
        double total = number(Users.field(o, "agentFee")) + number(Users.field(o, "examFee")) + number(Users.field(o, "dragVehFee")) + number(Users.field(o, "otherFee"));
        for (String list : new String[]{"maintainItemList", "repairItemList", "maintainMaterialList", "repairMaterialList"}) {
            if (o.has(list) && o.get(list).isJsonArray()) {
                for (com.google.gson.JsonElement item : o.getAsJsonArray(list)) {
                    total += number(Users.field(item.getAsJsonObject(), list.contains("Material") ? "totalPrice" : "workHourPrice"));
                }
            }
        }
        return total;
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", value);
    }

    private static boolean inProject(JsonObject order, Call call) {
        return call.text("projectId").isEmpty() || call.text("projectId").equals(Users.field(order, "projectId"));
    }
}
