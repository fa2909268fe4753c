package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Overtime sheets sent together (ADD_OVERTIMES: "overtimeList", one sheet an organisation, a type,
 * dates and people, and the approver "handlerId"): each sheet is checked as a single application
 * is and kept in table "overtimes", waiting on the approver; nothing is kept when any sheet is
 * refused. An organisation's overtime settings (OVERTIME_POINT_LEAVE) are read from its row in
 * table "orgs": whether overtime may be settled as leave ("hasLeave") and whether each person's
 * start and end photos are asked for ("uploadType" 1); neither unless the row says so.
 */
final class SubstituteEndpoints {
    private SubstituteEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("OVERTIME_POINT_LEAVE", call -> {
            JsonObject org = store.find("orgs", "orgId", call.text("orgId"));
            if (org == null) {
                throw new Refusal(StartEndpoints.REFUSED, "组织机构不存在");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("hasLeave", "true".equals(Users.field(org, "hasLeave")));
            answer.addProperty("uploadType", Users.field(org, "uploadType").isEmpty() ? "0" : Users.field(org, "uploadType"));
            return answer;
        });
        on.on("ADD_OVERTIMES", call -> {
            JsonObject user = users.of(call);
            JsonElement sheets = call.args().get("overtimeList");
            if (sheets == null || !sheets.isJsonArray() || sheets.getAsJsonArray().size() == 0) {
                throw new Refusal(StartEndpoints.REFUSED, "请添加加班单");
            }
            JsonObject handler = store.find("employees", "empId", call.text("handlerId"));
            if (handler == null) {
                throw new Refusal(StartEndpoints.REFUSED, "审批人不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement element : sheets.getAsJsonArray()) {
                JsonObject sheet = element.getAsJsonObject();
                JsonObject org = store.find("orgs", "orgId", Users.field(sheet, "orgId"));
                if (org == null) {
                    throw new Refusal(StartEndpoints.REFUSED, "组织机构不存在");
                }
                JsonObject type = store.find("overtimeTypes", "overtimeTypeCode", Users.field(sheet, "overtimeType"));
                if (type == null) {
                    throw new Refusal(StartEndpoints.REFUSED, "加班类型不存在");
                }
                if (Users.field(sheet, "overtimeDate").isEmpty() || Users.field(sheet, "remark").isEmpty()) {
                    throw new Refusal(StartEndpoints.REFUSED, "加班日期和事由不能为空");
                }
                JsonElement ids = sheet.get("employeeIdList");
                if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
                    throw new Refusal(StartEndpoints.REFUSED, "请选择加班人员");
                }
                JsonArray members = new JsonArray();
                for (JsonElement id : ids.getAsJsonArray()) {
                    JsonObject emp = store.find("employees", "empId", id.getAsString());
                    if (emp == null || !Users.field(org, "orgId").equals(Users.field(emp, "orgId"))) {
                        throw new Refusal(StartEndpoints.REFUSED, "加班人员不在该组织");
                    }
                    JsonObject member = new JsonObject();
                    member.addProperty("employeeId", Users.field(emp, "empId"));
                    member.addProperty("employeeName", Users.field(emp, "realName"));
                    members.add(member);
                }
                JsonObject row = new JsonObject();
                row.addProperty("applicantAccountId", Users.field(user, "accountId"));
                row.addProperty("orgId", Users.field(org, "orgId"));
                row.addProperty("orgName", Users.field(org, "orgName"));
                row.addProperty("projectId", Users.field(org, "projectId"));
                row.add("overTimeMemberListNew", members);
                row.addProperty("overtimeDate", Users.field(sheet, "overtimeDate"));
                String end = Users.field(sheet, "overtimeEndDate");
                row.addProperty("overtimeEndDate", end.isEmpty() ? Users.field(sheet, "overtimeDate") : end);
                row.addProperty("overtimeTypeCode", Users.field(type, "overtimeTypeCode"));
                row.addProperty("overtimeTypeName", Users.field(type, "overtimeTypeName"));
                row.addProperty("overtimeMode", Users.field(sheet, "overtimeMode"));
                row.addProperty("overtimeCalc", Users.field(sheet, "overtimeCalc"));
                row.addProperty("overtimeDays", Users.field(sheet, "overtimeDays"));
                row.addProperty("startOvertime", Users.field(sheet, "startOvertime"));
                row.addProperty("endOvertime", Users.field(sheet, "endOvertime"));
                row.addProperty("overtimeSalary", Users.field(sheet, "overtimeSalary"));
                row.addProperty("remark", Users.field(sheet, "remark"));
                row.add("imgList", sheet.has("imgUrlList") ? sheet.get("imgUrlList") : new JsonArray());
                row.addProperty("nextHandlerId", Users.field(handler, "empId"));
                row.addProperty("nextHandlerName", Users.field(handler, "realName"));
                row.addProperty("status", "1");
                row.addProperty("createTime", StartEndpoints.now());
                row.addProperty("taskId", store.newId());
                rows.add(row);
            }
            for (JsonObject row : rows) {
                store.insert("overtimes", "processId", row);
            }
            return new JsonObject();
        });
    }
}
