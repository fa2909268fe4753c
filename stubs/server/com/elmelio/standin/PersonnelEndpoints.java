package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

/**
 * Endpoints of personnel management: the head counts of the workbench by employee state, the
 * lists of a state's employees, an employee's archive, entry (a new employee waiting to join) and
 * its approval steps (table "busProcessConfigs": jobCode, busType, roleName ...), the personnel
 * approvals (table "processApproves"), all from the tables "employees", "orgs" and "dicts".
 */
final class PersonnelEndpoints {
    /** Employee states shown on the workbench, in the order of its tiles. */
    private static final String[][] STATES = {{"0", "在职"}, {"2", "待入职"}, {"3", "待离职"}};

    private PersonnelEndpoints() {
    }

    static void register(Endpoints on, Store store) {
        Endpoints.Handler summary = call -> {
            List<JsonObject> staff = ofProject(store, call);
            JsonArray tiles = new JsonArray();
            for (String[] state : STATES) {
                JsonObject tile = new JsonObject();
                tile.addProperty("name", state[1]);
                tile.addProperty("enableFlag", state[0]);
                tile.addProperty("count", String.valueOf(staff.stream().filter(e -> state[0].equals(Users.field(e, "enableFlag"))).count()));
                tiles.add(tile);
            }
            return tiles;
        };
        on.on("EMPLOYEE_SUMMARY", summary);
        on.on("ORG_EMP_SUMMARY", summary);
        // The project's employees of one state (enableFlag), searched by keywords, paged.
        on.on("PROJECT_SPECIAL_EMP_LIST", call -> {
            List<JsonObject> staff = ofProject(store, call);
            staff.retainAll(ContactsEndpoints.employees(store, call, e -> true));
            return Store.array(Store.page(staff, call));
        });
        on.on("/salary/app/employeeInfo/getAuth", call -> archive(store, call.text("id")));
        on.on("NEW_EMPLOYEE_DETAILS", call -> archive(store, call.text("employeeId")));
        on.on("EMPLOYEE_DETAILS", call -> archive(store, call.text("employeeId")));
        // "/salary/app/employeeInfo/{id}": the employee's details.
        on.onPattern("/salary/app/employeeInfo/*", call -> {
            String endpoint = call.endpoint();
            return archive(store, endpoint.substring(endpoint.lastIndexOf('/') + 1));
        });
        on.on("/salary/app/busProcess/getAllConfig", call -> {
            JsonObject config = new JsonObject();
            config.add("busProcessConfigList", Store.array(store.select("busProcessConfigs",
                    c -> call.text("jobCode").equals(Users.field(c, "jobCode"))
                            && call.text("busType").equals(Users.field(c, "busType")))));
            return config;
        });
        // Entry: the person joins the project's org (or the chosen one) waiting to join; answers the new id.
        on.on("/salary/app/employeeInfo/insertPerson", call -> {
            for (String[] required : new String[][]{{"realName", "姓名"}, {"userContact", "手机号"}, {"jobCode", "岗位"}, {"entryDate", "入职时间"}}) {
                if (call.text(required[0]).isEmpty()) {
                    throw new Refusal(StartEndpoints.REFUSED, "缺少" + required[1]);
                }
            }
            if (!store.select("employees", e -> call.text("userContact").equals(Users.field(e, "mobileNo"))).isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, "手机号已存在");
            }
            String projectId = call.text("projectId");
            JsonObject org = call.text("orgId").isEmpty()
                    ? store.find("orgs", "projectId", projectId) : store.find("orgs", "orgId", call.text("orgId"));
            JsonObject post = store.find("dicts", "dataCode", call.text("jobCode"));
            JsonObject person = new JsonObject();
            String id = store.newId();
            person.addProperty("empId", id);
            person.addProperty("id", id);
            person.addProperty("realName", call.text("realName"));
            person.addProperty("mobileNo", call.text("userContact"));
            person.addProperty("phone", call.text("userContact"));
            person.addProperty("idLicense", call.text("idLicense"));
            person.addProperty("birthday", call.text("birthday"));
            person.addProperty("address", call.text("address"));
            person.addProperty("racial", call.text("racialName"));
            person.addProperty("jobCode", call.text("jobCode"));
            person.addProperty("postName", post == null ? "" : Users.field(post, "dataName"));
            person.addProperty("entryDate", call.text("entryDate"));
            person.addProperty("photoUrl", call.text("photoUrl"));
            person.addProperty("orgId", org == null ? "" : Users.field(org, "orgId"));
            person.addProperty("orgName", org == null ? "" : Users.field(org, "orgName"));
            person.addProperty("projectId", projectId);
            person.addProperty("workNo", "");
            person.addProperty("enableFlag", "2");
            store.insert("employees", "empId", person);
            return new JsonPrimitive(id);
        });
        on.on("/salary/app/processApprove", call -> {
            String keywords = call.text("keywords");
            return Store.array(Store.page(store.select("processApproves",
                    p -> Users.field(p, "realName").contains(keywords)), call));
        });
    }

    /** The employees of the caller's project (all of them when the call names none). */
    private static List<JsonObject> ofProject(Store store, Call call) {
        String projectId = call.text("projectId");
        return store.select("employees", e -> projectId.isEmpty() || projectId.equals(Users.field(e, "projectId")));
    }

    /** An employee's archive, in the names of the app's employee info. */
    private static JsonElement archive(Store store, String id) throws Refusal {
        JsonObject employee = store.find("employees", "empId", id);
        if (employee == null) {
            throw new Refusal(StartEndpoints.REFUSED, "员工不存在");
        }
        JsonObject info = employee.deepCopy();
        info.addProperty("userContact", Users.field(employee, "mobileNo"));
        info.addProperty("jobName", Users.field(employee, "postName"));
        info.addProperty("subordinateOrg", Users.field(employee, "orgName"));
        info.addProperty("userRankName", Users.field(employee, "postName"));
        return info;
    }
}
