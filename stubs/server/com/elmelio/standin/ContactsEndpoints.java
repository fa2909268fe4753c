package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Endpoints of the contacts tab: the organisation tree (table "orgs": orgId, orgName, parentOrgId)
 * and its employees (table "employees": empId, orgId, realName, workNo, mobileNo, enableFlag ...),
 * browsed by org, searched by keywords, filtered by the enable flags the app sends.
 */
final class ContactsEndpoints {
    private ContactsEndpoints() {
    }

    static void register(Endpoints on, Store store) {
        // One level of the address book: the child orgs (type 1) and the org's employees (type 2).
        on.on("/salary/app/org/getAddressBook", call -> {
            String orgId = call.text("orgId");
            JsonArray answer = new JsonArray();
            for (JsonObject org : store.select("orgs", o -> orgId.equals(Users.field(o, "parentOrgId")))) {
                JsonObject entry = new JsonObject();
                entry.addProperty("type", "1");
                entry.addProperty("orgId", Users.field(org, "orgId"));
                entry.addProperty("orgName", Users.field(org, "orgName"));
                entry.addProperty("empCount", employeesUnder(store, Users.field(org, "orgId"), call).size());
                // a level opens when it holds organisations or people
                entry.addProperty("hasChildren", !store.select("orgs", o -> Users.field(org, "orgId").equals(Users.field(o, "parentOrgId"))).isEmpty()
                        || !employees(store, call, e -> Users.field(org, "orgId").equals(Users.field(e, "orgId"))).isEmpty());
                answer.add(entry);
            }
            if (!orgId.isEmpty()) {
                for (JsonObject emp : employees(store, call, e -> orgId.equals(Users.field(e, "orgId")))) {
                    answer.add(person(emp));
                }
            }
            return answer;
        });
        on.on("/salary/app/org/addressBookSearch", call -> {
            JsonArray answer = new JsonArray();
            for (JsonObject emp : Store.page(employees(store, call, e -> true), call)) {
                answer.add(person(emp));
            }
            return answer;
        });
        on.on("/salary/app/org/getParentOrg", call -> {
            List<JsonObject> chain = new ArrayList<>();
            JsonObject org = store.find("orgs", "orgId", call.text("orgId"));
            while (org != null && chain.size() < 20) {
                JsonObject crumb = new JsonObject();
                crumb.addProperty("id", Users.field(org, "orgId"));
                crumb.addProperty("name", Users.field(org, "orgName"));
                chain.add(crumb);
                org = store.find("orgs", "orgId", Users.field(org, "parentOrgId"));
            }
            Collections.reverse(chain);
            return Store.array(chain);
        });
        on.on("ORG_EMP_LIST", call -> tree(store, "", call));
        // Location tab: the latest clock-ins within searchRange metres of the map's centre.
        on.on("GET_RANGE_EMP_CLOCK_IN_LIST", call -> {
            double lat = Double.parseDouble(call.text("searchLat").isEmpty() ? "0" : call.text("searchLat"));
            double lon = Double.parseDouble(call.text("searchLon").isEmpty() ? "0" : call.text("searchLon"));
            double range = call.integer("searchRange", 1000);
            return Store.array(store.select("empClockIns", c -> distance(lat, lon,
                    Double.parseDouble(Users.field(c, "lat")), Double.parseDouble(Users.field(c, "lon"))) <= range));
        });
        // personnel management's lists (isPersonnel) hold the caller's project's people alone
        on.on("EMPLOYEE_LIST", call -> Store.array(Store.page(employees(store, call, e -> !"true".equals(call.text("isPersonnel"))
                || call.text("projectId").equals(Users.field(e, "projectId"))), call)));
    }

    /** The employees that pass the filter, the call's keywords and its enable flags. */
    static List<JsonObject> employees(Store store, Call call, java.util.function.Predicate<JsonObject> filter) {
        String keywords = call.first("keywords", "keyWords", "keyword", "keyWord", "searchKey");
        List<String> flags = call.args().has("enableFlagList")
                ? Arrays.asList(HomeEndpoints.strings(call.args().get("enableFlagList")))
                : call.args().has("enableFlag") ? Arrays.asList(call.text("enableFlag")) : null;
        return store.select("employees", e -> filter.test(e)
                && (flags == null || flags.contains(Users.field(e, "enableFlag")))
                && (keywords == null || Users.field(e, "realName").contains(keywords)
                || Users.field(e, "workNo").contains(keywords) || Users.field(e, "mobileNo").contains(keywords)));
    }

    private static List<JsonObject> employeesUnder(Store store, String orgId, Call call) {
        List<JsonObject> found = new ArrayList<>(employees(store, call, e -> orgId.equals(Users.field(e, "orgId"))));
        for (JsonObject child : store.select("orgs", o -> orgId.equals(Users.field(o, "parentOrgId")))) {
            found.addAll(employeesUnder(store, Users.field(child, "orgId"), call));
        }
        return found;
    }

    private static JsonArray tree(Store store, String parentId, Call call) {
        JsonArray level = new JsonArray();
        for (JsonObject org : store.select("orgs", o -> parentId.equals(Users.field(o, "parentOrgId")))) {
            String orgId = Users.field(org, "orgId");
            JsonObject node = new JsonObject();
            node.addProperty("id", orgId);
            node.addProperty("orgName", Users.field(org, "orgName"));
            List<JsonObject> own = employees(store, call, e -> orgId.equals(Users.field(e, "orgId")));
            node.addProperty("empCountAll", own.size());
            node.addProperty("empSumAll", employeesUnder(store, orgId, call).size());
            node.add("empList", Store.array(own));
            node.add("childList", tree(store, orgId, call));
            level.add(node);
        }
        return level;
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonObject person(JsonObject emp) {
        JsonObject entry = emp.deepCopy();
        entry.addProperty("type", "2");
        return entry;
    }
}
