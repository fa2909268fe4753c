package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/**
 * Endpoints of the location tab: where the project's people (table "empPositions", by employee)
 * and vehicles are (each vehicle marked when the user follows it), filtered by the orgs, vehicle groups and facility types the user ticks, and
 * the counts that fill those pickers; facilities (table "facilities") and key areas.
 */
final class LocationEndpoints {
    private LocationEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("EMP_LOCATION", call -> {
            List<String> orgs = listArg(call, "orgIdList");
            JsonArray data = new JsonArray();
            for (JsonObject position : store.table("empPositions")) {
                JsonObject emp = store.find("employees", "empId", Users.field(position, "employeeId"));
                if (emp == null || !inProject(emp, call) || (orgs != null && !orgs.contains(Users.field(emp, "orgId")))) {
                    continue;
                }
                JsonObject row = position.deepCopy();
                row.addProperty("realName", Users.field(emp, "realName"));
                row.addProperty("workNo", Users.field(emp, "workNo"));
                row.addProperty("orgName", Users.field(emp, "orgName"));
                row.addProperty("userContact", Users.field(emp, "mobileNo"));
                row.addProperty("photoUrl", Users.field(emp, "photoUrl"));
                data.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("dataList", data);
            return answer;
        });
        // A work grid's drill-down: the people who clocked in inside it, and its details with the
        // roster of its shift (table "workGrids"; a grid's range is its corner points, lng/lat).
        on.on("GET_GRID_EMP_CLOCK_IN_LIST", call -> Store.array(clockInsIn(store, grid(store, call))));
        on.on("GET_WORK_GRID_DETAILS", call -> {
            JsonObject grid = grid(store, call);
            List<JsonObject> present = clockInsIn(store, grid);
            JsonArray people = new JsonArray();
            for (JsonObject clockIn : present) {
                JsonObject person = new JsonObject();
                person.addProperty("empName", Users.field(clockIn, "empName"));
                person.addProperty("orgName", Users.field(clockIn, "orgName"));
                people.add(person);
            }
            JsonObject shift = new JsonObject();
            shift.addProperty("rosteringPeriod", "全天");
            shift.addProperty("requiredCount", "1");
            shift.addProperty("workEmpCount", String.valueOf(present.size()));
            shift.add("empStaticEntityList", people);
            JsonObject details = grid.deepCopy();
            JsonArray shifts = new JsonArray();
            shifts.add(shift);
            details.add("gridStaticEntityList", shifts);
            return details;
        });
        on.on("VEH_LOCATION", call -> {
            List<String> groups = listArg(call, "vehGroupIdList");
            String account = Users.field(users.of(call), "accountId");
            JsonArray answer = new JsonArray();
            for (JsonObject v : store.select("vehicles", v -> inProject(v, call)
                    && (groups == null || groups.contains(Users.field(v, "vehGroupId"))))) {
                JsonObject row = v.deepCopy();
                JsonArray drivers = new JsonArray();
                JsonObject driver = store.find("employees", "accountId", Users.field(v, "driverAccountId"));
                if (driver != null) {
                    drivers.add(driver);
                }
                row.add("drivers", drivers);
                row.addProperty("isUserAttended", store.select("attentions", a -> account.equals(Users.field(a, "accountId"))
                        && Users.field(v, "vbiId").equals(Users.field(a, "vbiId"))).isEmpty() ? "0" : "1");
                answer.add(row);
            }
            return answer;
        });
        // A person's card details: the employee, the last position and the day's clock-ins.
        on.on("GET_EMP_WORK_DETAILS", call -> {
            JsonObject emp = store.find("employees", "empId", call.text("empId"));
            if (emp == null) {
                throw new Refusal(StartEndpoints.REFUSED, "员工不存在");
            }
            JsonObject position = store.find("empPositions", "employeeId", call.text("empId"));
            JsonObject details = new JsonObject();
            details.addProperty("realName", Users.field(emp, "realName"));
            details.addProperty("workNo", Users.field(emp, "workNo"));
            details.addProperty("userRankName", Users.field(emp, "postName"));
            details.addProperty("userContact", Users.field(emp, "mobileNo"));
            details.addProperty("orgName", Users.field(emp, "orgName"));
            details.addProperty("photoUrl", Users.field(emp, "photoUrl"));
            details.addProperty("lat", position == null ? "" : Users.field(position, "positionLat"));
            details.addProperty("lon", position == null ? "" : Users.field(position, "positionLon"));
            JsonArray clockIns = new JsonArray();
            for (JsonObject clockIn : store.select("empClockIns", c -> call.text("empId").equals(Users.field(c, "empId")))) {
                JsonObject row = clockIn.deepCopy();
                row.addProperty("dutyTime", Users.field(clockIn, "clockTime"));
                clockIns.add(row);
            }
            details.add("empClockInList", clockIns);
            return details;
        });
        // The map's search: people (searchType 1), vehicles (2) and facilities (3) whose names hold the key words.
        on.on("GET_LOCATE_SEARCH_LIST", call -> {
            String words = call.text("keyWords");
            JsonArray answer = new JsonArray();
            for (JsonObject position : store.table("empPositions")) {
                JsonObject emp = store.find("employees", "empId", Users.field(position, "employeeId"));
                if (emp != null && inProject(emp, call) && Users.field(emp, "realName").contains(words)) {
                    JsonObject row = position.deepCopy();
                    row.addProperty("searchType", "1");
                    row.addProperty("realName", Users.field(emp, "realName"));
                    row.addProperty("workNo", Users.field(emp, "workNo"));
                    row.addProperty("orgName", Users.field(emp, "orgName"));
                    row.addProperty("userContact", Users.field(emp, "mobileNo"));
                    answer.add(row);
                }
            }
            for (JsonObject v : store.select("vehicles", v -> inProject(v, call) && Users.field(v, "vehLicense").contains(words))) {
                JsonObject row = v.deepCopy();
                row.addProperty("searchType", "2");
                answer.add(row);
            }
            for (JsonObject f : store.select("facilities", f -> inProject(f, call) && Users.field(f, "facilityName").contains(words))) {
                JsonObject row = f.deepCopy();
                row.addProperty("searchType", "3");
                answer.add(row);
            }
            return answer;
        });
        on.on("ORG_EMP_COUNT_LIST", call -> orgCounts(store, call, ""));
        on.on("GROUP_VEH_COUNT_LIST", call -> {
            JsonArray answer = new JsonArray();
            java.util.Map<String, JsonObject> groups = new java.util.LinkedHashMap<>();
            for (JsonObject v : store.select("vehicles", v -> inProject(v, call))) {
                JsonObject group = groups.computeIfAbsent(Users.field(v, "vehGroupId"), id -> {
                    JsonObject g = new JsonObject();
                    g.addProperty("vehGroupId", id);
                    g.addProperty("vehGroupName", Users.field(v, "vehGroupName"));
                    g.addProperty("vehCount", 0);
                    answer.add(g);
                    return g;
                });
                group.addProperty("vehCount", group.get("vehCount").getAsInt() + 1);
            }
            return answer;
        });
        Endpoints.Handler typeCounts = call -> {
            JsonArray answer = new JsonArray();
            java.util.Map<String, JsonObject> types = new java.util.LinkedHashMap<>();
            for (JsonObject f : store.select("facilities", f -> inProject(f, call))) {
                JsonObject type = types.computeIfAbsent(Users.field(f, "facilityType"), t -> {
                    JsonObject row = new JsonObject();
                    row.addProperty("facilityType", t);
                    row.addProperty("facilityTypeName", Users.field(f, "facilityTypeName"));
                    row.addProperty("facilityTypeCount", 0);
                    answer.add(row);
                    return row;
                });
                type.addProperty("facilityTypeCount", type.get("facilityTypeCount").getAsInt() + 1);
            }
            return answer;
        };
        on.on("FAC_TYPE_COUNT_LIST", typeCounts);
        on.on("FACILITY_TAB_COUNT", typeCounts);
        // Residential communities (facilities of type 3) for a garbage report, searched by name.
        on.on("POST_COMMUNITY", call -> Store.array(Store.page(store.select("facilities", f -> inProject(f, call)
                && "3".equals(Users.field(f, "facilityType")) && Users.field(f, "facilityName").contains(call.text("name"))), call)));
        on.on("FACILITY_LIST", call -> {
            List<String> typeList = listArg(call, "typeList");
            return Store.array(Store.page(store.select("facilities", f -> inProject(f, call)
                    && (typeList == null || typeList.contains(Users.field(f, "facilityType")))
                    && (call.text("type").isEmpty() || call.text("type").equals(Users.field(f, "facilityType")))
                    && Users.field(f, "facilityName").contains(call.text("name"))), call));
        });
    }

    private static JsonArray orgCounts(Store store, Call call, String parent) {
        JsonArray level = new JsonArray();
        for (JsonObject org : store.select("orgs", o -> parent.equals(Users.field(o, "parentOrgId")))) {
            String orgId = Users.field(org, "orgId");
            JsonArray children = orgCounts(store, call, orgId);
            int own = store.select("employees", e -> orgId.equals(Users.field(e, "orgId")) && !"1".equals(Users.field(e, "enableFlag"))).size();
            int all = own;
            for (int i = 0; i < children.size(); i++) {
                all += children.get(i).getAsJsonObject().get("empSumAll").getAsInt();
            }
            JsonObject node = new JsonObject();
            node.addProperty("id", orgId);
            node.addProperty("orgName", Users.field(org, "orgName"));
            node.addProperty("empCount", own);
            node.addProperty("empSum", all);
            node.addProperty("empSumAll", all);
            node.add("childList", children);
            level.add(node);
        }
        return level;
    }

    private static JsonObject grid(Store store, Call call) throws Refusal {
        JsonObject grid = store.find("workGrids", "gridId", call.text("gridId"));
        if (grid == null) {
            throw new Refusal(StartEndpoints.REFUSED, "网格不存在");
        }
        return grid;
    }

    /** The clock-ins (table "empClockIns") that lie within a grid's corner points. */
    private static List<JsonObject> clockInsIn(Store store, JsonObject grid) {
        double[] box = {Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE};
        for (JsonElement corner : JsonParser.parseString(Users.field(grid, "gridRange")).getAsJsonArray()) {
            double lng = corner.getAsJsonArray().get(0).getAsDouble(), lat = corner.getAsJsonArray().get(1).getAsDouble();
            box = new double[]{Math.min(box[0], lng), Math.max(box[1], lng), Math.min(box[2], lat), Math.max(box[3], lat)};
        }
        double[] b = box;
        return store.select("empClockIns", c -> {
            double lng = Double.parseDouble(Users.field(c, "lon")), lat = Double.parseDouble(Users.field(c, "lat"));
            return lng >= b[0] && lng <= b[1] && lat >= b[2] && lat <= b[3];
        });
    }

    private static boolean inProject(JsonObject row, Call call) {
        String project = call.text("projectId");
        return project.isEmpty() || Users.field(row, "projectId").isEmpty() || project.equals(Users.field(row, "projectId"));
    }

    /** A list argument (JSON array or comma list), or null when the call doesn't send it. */
    private static List<String> listArg(Call call, String key) {
        if (!call.args().has(key)) {
            return null;
        }
        String[] values = HomeEndpoints.strings(call.args().get(key));
        return values.length == 0 ? null : Arrays.asList(values);
    }
}
