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
 * approvals (table "processApproves"), an outside person's work information (sizes from "clothesSizes",
 * "shoeSizes") and papers, the projects to transfer to, all from the tables "employees", "orgs", "projects" and "dicts".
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
        // With an id, that person's entry is edited; the phone is checked against the others only.
        on.on("/salary/app/employeeInfo/insertPerson", call -> {
            for (String[] required : new String[][]{{"realName", "姓名"}, {"userContact", "手机号"}, {"jobCode", "岗位"}, {"entryDate", "入职时间"}}) {
                if (call.text(required[0]).isEmpty()) {
                    throw new Refusal(StartEndpoints.REFUSED, "缺少" + required[1]);
                }
            }
            JsonObject edited = call.text("id").isEmpty() ? null : employee(store, call.text("id"));
            if (!store.select("employees", e -> e != edited && call.text("userContact").equals(Users.field(e, "mobileNo"))).isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, "手机号已存在");
            }
            String projectId = call.text("projectId");
            JsonObject org = call.text("orgId").isEmpty()
                    ? store.find("orgs", "projectId", projectId) : store.find("orgs", "orgId", call.text("orgId"));
            JsonObject post = store.find("dicts", "dataCode", call.text("jobCode"));
            JsonObject person = edited == null ? new JsonObject() : edited;
            String id = edited == null ? store.newId() : call.text("id");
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
            if (edited == null) {
                person.addProperty("workNo", "");
                person.addProperty("enableFlag", "2");
                store.insert("employees", "empId", person);
            }
            return new JsonPrimitive(id);
        });
        // Archives not yet complete: the project's people of the asked states without their identity papers.
        on.on("IMPERFECT_EMP_COUNT", call -> {
            JsonObject count = new JsonObject();
            count.addProperty("count", String.valueOf(imperfect(store, call).size()));
            return count;
        });
        on.on("IMPERFECT_EMP_LIST", call -> Store.array(Store.page(imperfect(store, call), call)));
        // A directly run project's workbench: the number of its people whose driving licence ran out.
        on.on("/salary/app/employeeInfo/getEmpDriveTimeOutNum", call -> {
            String today = StartEndpoints.now().substring(0, 10);
            JsonObject count = new JsonObject();
            count.addProperty("num", String.valueOf(ofProject(store, call).stream().filter(e -> "0".equals(Users.field(e, "enableFlag"))
                    && !Users.field(e, "drivingLicenseExpireDate").isEmpty() && Users.field(e, "drivingLicenseExpireDate").compareTo(today) < 0).count()));
            return count;
        });
        // Leaving: the chosen people wait to leave on the given day.
        on.on("EMPLOYEE_LEAVE", call -> {
            String[] ids = call.args().has("employeeIdList") ? HomeEndpoints.strings(call.args().get("employeeIdList")) : new String[0];
            if (ids.length == 0 || call.text("departureDate").isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, "请选择离职员工和离职时间");
            }
            for (String id : ids) {
                JsonObject employee = store.find("employees", "empId", id);
                if (employee == null) {
                    throw new Refusal(StartEndpoints.REFUSED, "员工不存在");
                }
                employee.addProperty("enableFlag", "3");
                employee.addProperty("departureDate", call.text("departureDate"));
            }
            return new JsonObject();
        });
        // A transfer: the person moves to the chosen organisation.
        on.on("EMPLOYEE_TRANSFER", call -> {
            JsonObject employee = store.find("employees", "empId", call.text("employeeId"));
            JsonObject org = store.find("orgs", "orgId", call.text("orgId"));
            if (employee == null || org == null) {
                throw new Refusal(StartEndpoints.REFUSED, "请选择员工和组织");
            }
            employee.addProperty("orgId", Users.field(org, "orgId"));
            employee.addProperty("orgName", Users.field(org, "orgName"));
            return new JsonObject();
        });
        // Head counts of a month (searchDate yyyy-MM): the project's and each of its organisations'.
        on.on("EMPLOYEE_STATISTIC_SUMMARY", call -> {
            JsonObject month = monthCounts(ofProject(store, call), call.text("searchDate"));
            month.addProperty("searchDate", call.text("searchDate"));
            JsonArray answer = new JsonArray();
            answer.add(month);
            return answer;
        });
        on.on("EMPLOYEE_STATISTIC_LIST", call -> {
            JsonArray answer = new JsonArray();
            for (JsonObject org : store.select("orgs", o -> Users.field(o, "projectId").equals(call.text("projectId")))) {
                JsonObject row = monthCounts(store.select("employees", e -> Users.field(org, "orgId").equals(Users.field(e, "orgId"))), call.text("searchDate"));
                row.addProperty("orgName", Users.field(org, "orgName"));
                answer.add(row);
            }
            return answer;
        });
        // What the caller may do on a directly run project's workbench, from the caller's personnel codes.
        on.on("CHECK_EMP_EDIT_AUTH", call -> {
            String codes = String.valueOf(on.users().of(call).get("permissionCodeList"));
            JsonObject auth = new JsonObject();
            auth.addProperty("enterJob", codes.contains("APPCGJ0133001"));
            auth.addProperty("changeOrg", codes.contains("APPCGJ0133003"));
            auth.addProperty("empAudit", codes.contains("APPCGJ0133005"));
            auth.addProperty("finishEmp", codes.contains("APPCGJ0133006"));
            auth.addProperty("editOrg", codes.contains("APPCGJ0133003"));
            return auth;
        });
        // An outside project's entry: the next work number, the posts, the insurance states, the new person waiting to join.
        on.on("CREATE_WORK_NO", call -> {
            int last = 0;
            for (JsonObject e : store.table("employees")) {
                String no = Users.field(e, "workNo");
                last = no.matches("A\\d+") ? Math.max(last, Integer.parseInt(no.substring(1))) : last;
            }
            JsonObject workNo = new JsonObject();
            workNo.addProperty("workNo", String.format("A%04d", last + 1));
            return workNo;
        });
        // An entry's phone, checked as it is typed: one that a person already holds is refused.
        on.on("CHECK_PHONE", call -> {
            if (store.find("employees", "mobileNo", call.text("userContact")) != null) {
                throw new Refusal(StartEndpoints.REFUSED, "手机号已存在");
            }
            return new JsonObject();
        });
        // A temporary phone for one who has none: the first of 170xxxxxxxx that nobody holds.
        on.on("CREATE_USER_CONTACT", call -> {
            long number = 17000000001L;
            while (store.find("employees", "mobileNo", String.valueOf(number)) != null) {
                number++;
            }
            JsonObject contact = new JsonObject();
            contact.addProperty("userContact", String.valueOf(number));
            return contact;
        });
        on.on("EMPLOYEE_WORK", call -> {
            JsonArray posts = new JsonArray();
            for (JsonObject post : store.select("dicts", d -> "YGZW".equals(Users.field(d, "dataType")))) {
                JsonObject job = new JsonObject();
                job.addProperty("empWork", Users.field(post, "dataCode"));
                job.addProperty("empWorkName", Users.field(post, "dataName"));
                posts.add(job);
            }
            return posts;
        });
        on.on("INSURANCE_TYPE_LIST", call -> {
            JsonArray types = new JsonArray();
            for (String type : new String[]{"社保", "商业保险", "未参保"}) {
                JsonObject row = new JsonObject();
                row.addProperty("insuranceType", type);
                types.add(row);
            }
            return types;
        });
        on.on("NEW_EMPLOYEE_CREATE", call -> {
            if (!store.select("employees", e -> call.text("userContact").equals(Users.field(e, "mobileNo"))).isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, "手机号已存在");
            }
            JsonObject org = store.find("orgs", "projectId", call.text("projectId"));
            JsonObject post = store.find("dicts", "dataCode", call.text("userRank"));
            JsonObject person = call.args().deepCopy();
            String id = store.newId();
            person.addProperty("empId", id);
            person.addProperty("id", id);
            person.addProperty("mobileNo", call.text("userContact"));
            person.addProperty("postName", post == null ? "" : Users.field(post, "dataName"));
            person.addProperty("photoUrl", call.text("photo"));
            person.addProperty("orgId", org == null ? "" : Users.field(org, "orgId"));
            person.addProperty("orgName", org == null ? "" : Users.field(org, "orgName"));
            person.addProperty("enableFlag", "2");
            store.insert("employees", "empId", person);
            JsonObject created = new JsonObject();
            created.addProperty("employerId", id);
            return created;
        });
        // An outside person's work information: hire type, former unit, post, organisation, sizes.
        on.on("UPDATE_WORK_INFO", call -> {
            JsonObject employee = employee(store, call.text("employeeId"));
            JsonObject org = store.find("orgs", "orgId", call.text("orgId"));
            JsonObject clothes = store.find("clothesSizes", "clothesSize", call.text("clothesSize"));
            JsonObject shoes = store.find("shoeSizes", "shoeSize", call.text("shoeSize"));
            synchronized (store) {
                for (String f : new String[]{"employType", "oldCompany", "oldLeader", "remark", "clothesSize", "customize", "shoeSize"}) {
                    employee.addProperty(f, call.text(f));
                }
                employee.addProperty("orgId", org == null ? "" : Users.field(org, "orgId"));
                employee.addProperty("orgName", org == null ? "" : Users.field(org, "orgName"));
                employee.addProperty("clothesSizeName", clothes == null ? "" : Users.field(clothes, "clothesSizeName"));
                employee.addProperty("shoeSizeName", shoes == null ? "" : Users.field(shoes, "shoeSizeName"));
            }
            return new JsonObject();
        });
        on.on("CLOTHES_SIZE_IMG", call -> {
            JsonObject img = new JsonObject();
            img.addProperty("clothesSizeImg", "http://server.example:" + StandInServer.PORT + Store.FILES_PATH + "seed/clothesSizes.png");
            return img;
        });
        // A person's papers (identity card, bank card, driving licence): the outside form's, and the inside one's through the gateway.
        on.on("NEW_UPDATE_EMP_CERTIFICATE_INFO", call -> papers(store, call, call.text("employeeId")));
        // The inside one's answer is text (the app reads a string): the person's id.
        on.on("/salary/app/employeeInfo/papersUpdate", call -> {
            papers(store, call, call.text("id"));
            return new JsonPrimitive(call.text("id"));
        });
        // The projects a person may move to (OrgListBean: name, projectId).
        on.on("/salary/app/employeeInfo/orgList", call -> {
            JsonArray projects = new JsonArray();
            for (JsonObject p : store.table("projects")) {
                JsonObject row = new JsonObject();
                row.addProperty("name", Users.field(p, "projectName"));
                row.addProperty("projectId", Users.field(p, "projectId"));
                projects.add(row);
            }
            return projects;
        });
        // A transfer request waits for its approval: kept, and listed among the personnel approvals.
        on.on("/salary/app/employeeTransfer/add", call -> {
            JsonObject employee = store.find("employees", "empId", call.text("employeeId"));
            if (employee == null || call.text("toProjectOrgId").isEmpty() || call.text("toUserJob").isEmpty() || call.text("dutyTime").isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, "请选择调动人员、业务组、岗位和到岗日期");
            }
            store.insert("employeeTransfers", "id", call.args().deepCopy());
            JsonObject approve = new JsonObject();
            approve.addProperty("processName", "调动审批");
            approve.addProperty("realName", Users.field(employee, "realName"));
            approve.addProperty("createTime", StartEndpoints.now());
            approve.addProperty("statusName", "审批中");
            store.insert("processApproves", "id", approve);
            return new JsonObject();
        });
        // The organisation picker: the project's top organisations, or the children of the one asked.
        on.on("/getReportOrgTree", call -> {
            List<JsonObject> orgs = projectOrgs(store, call);
            String parent = call.text("orgId");
            return orgNodes(orgs, o -> parent.isEmpty()
                    ? orgs.stream().noneMatch(p -> Users.field(p, "orgId").equals(Users.field(o, "parentOrgId")))
                    : parent.equals(Users.field(o, "parentOrgId")));
        });
        on.on("/searchReportOrgList", call -> {
            List<JsonObject> orgs = projectOrgs(store, call);
            return orgNodes(orgs, o -> Users.field(o, "orgName").contains(call.text("keywords")));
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

    /** The organisations of the project searched (searchProjectId), else of the caller's project. */
    private static List<JsonObject> projectOrgs(Store store, Call call) {
        String projectId = call.first("searchProjectId", "projectId");
        return store.select("orgs", o -> Users.field(o, "projectId").equals(projectId));
    }

    /** Organisations as the picker's nodes (code, text, hasChildren). */
    private static JsonArray orgNodes(List<JsonObject> orgs, java.util.function.Predicate<JsonObject> shown) {
        JsonArray nodes = new JsonArray();
        for (JsonObject org : orgs) {
            if (shown.test(org)) {
                JsonObject node = new JsonObject();
                node.addProperty("code", Users.field(org, "orgId"));
                node.addProperty("text", Users.field(org, "orgName"));
                node.addProperty("hasChildren", orgs.stream().anyMatch(o -> Users.field(org, "orgId").equals(Users.field(o, "parentOrgId"))));
                nodes.add(node);
            }
        }
        return nodes;
    }

    /** The caller's project's people of the asked states (all but those gone) whose identity papers are missing. */
    private static List<JsonObject> imperfect(Store store, Call call) {
        List<JsonObject> staff = ofProject(store, call);
        staff.retainAll(ContactsEndpoints.employees(store, call, e -> !"1".equals(Users.field(e, "enableFlag"))));
        staff.removeIf(e -> !Users.field(e, "idLicense").isEmpty());
        return staff;
    }

    /** People on the job, joined and left in a month (yyyy-MM). */
    private static JsonObject monthCounts(List<JsonObject> staff, String month) {
        JsonObject counts = new JsonObject();
        counts.addProperty("employeeCount", String.valueOf(staff.stream().filter(e -> "0".equals(Users.field(e, "enableFlag")) || "3".equals(Users.field(e, "enableFlag"))).count()));
        counts.addProperty("entryCount", String.valueOf(staff.stream().filter(e -> !month.isEmpty() && Users.field(e, "entryDate").startsWith(month)).count()));
        counts.addProperty("departureCount", String.valueOf(staff.stream().filter(e -> !month.isEmpty() && Users.field(e, "departureDate").startsWith(month)).count()));
        return counts;
    }

    private static JsonObject employee(Store store, String id) throws Refusal {
        JsonObject employee = store.find("employees", "empId", id);
        if (employee == null) {
            throw new Refusal(StartEndpoints.REFUSED, "员工不存在");
        }
        return employee;
    }

    /** Keeps the papers' fields sent for the employee. */
    private static JsonObject papers(Store store, Call call, String id) throws Refusal {
        JsonObject employee = employee(store, id);
        synchronized (store) {
            for (String f : new String[]{"userGender", "birthday", "userAge", "idLicense", "contactAddress", "address", "racial",
                    "idcardExpireType", "idcardEffectiveDate", "idcardExpireDate", "idcardIssuingAuthority", "bankCard", "bankName",
                    "drivingLicense", "drivingLicenseExpireDate", "drivingLicenseRank", "idcardImgUrl", "idcardImgBackUrl", "bankcardImgUrl"}) {
                if (call.str(f) != null) {
                    employee.addProperty(f, call.text(f));
                }
            }
        }
        return new JsonObject();
    }

    /** An employee's archive, in the names of the app's employee info; its work information and papers complete or not. */
    private static JsonElement archive(Store store, String id) throws Refusal {
        JsonObject employee = employee(store, id);
        JsonObject info = employee.deepCopy();
        boolean work = !Users.field(employee, "employType").isEmpty() && !Users.field(employee, "orgId").isEmpty();
        boolean papers = !Users.field(employee, "idLicense").isEmpty();
        info.addProperty("workInfoFlag", work ? "1" : "0");
        info.addProperty("workInfoFlagName", work ? "已完善" : "待完善");
        info.addProperty("certificateFlag", papers ? "1" : "0");
        info.addProperty("certificateFlagName", papers ? "已完善" : "待完善");
        info.addProperty("userContact", Users.field(employee, "mobileNo"));
        info.addProperty("jobName", Users.field(employee, "postName"));
        info.addProperty("subordinateOrg", Users.field(employee, "orgName"));
        info.addProperty("userRankName", Users.field(employee, "postName"));
        return info;
    }
}
