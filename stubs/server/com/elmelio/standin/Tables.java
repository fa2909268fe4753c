package com.elmelio.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * Handlers that answer from a table of the store, filtered by what the call sends: a record is
 * kept when, for every argument the record also has as a plain field, the two are equal (so
 * projectId, accountId, a status or a type filter where the app sends them); then paged by the
 * app's page arguments. A write adds the call's arguments as a new record.
 */
public final class Tables {
    /**
     * Arguments that never filter: the session (accountId names the caller, not the records),
     * paging and gateway fields. The session's projectId does filter: records of a project.
     */
    private static final String[] NOT_FILTERS = {"userToken", "accountId", "employerId", "current", "page", "pageNum", "pageIndex",
            "pageNo", "size", "limit", "pageSize", "rows", "rowCount", "intfMethod", "intfParam", "methodName", "maintainMethod", "maintainParam", "crmMethod", "crmParam"};

    private final Store store;

    Tables(Store store) {
        this.store = store;
    }

    /** The records of the table that the call's arguments select. */
    public List<JsonObject> selected(String table, Call call) {
        return store.select(table, row -> matches(row, call));
    }

    /** Answers a JSON array of the selected records, paged. */
    public Endpoints.Handler list(String table) {
        return call -> Store.array(Store.page(selected(table, call), call));
    }

    /** Answers the first selected record, or an empty object. */
    public Endpoints.Handler one(String table) {
        return call -> {
            List<JsonObject> rows = selected(table, call);
            return rows.isEmpty() ? new JsonObject() : rows.get(0);
        };
    }

    /** Adds the call's arguments (with the caller's accountId and a createTime) as a record; answers it. */
    public Endpoints.Handler add(String table, String idField) {
        return call -> store.insert(table, idField, record(call));
    }

    /** The call's arguments as a new record, less the session token, with accountId and createTime. */
    public static JsonObject record(Call call) {
        JsonObject row = new JsonObject();
        for (Map.Entry<String, JsonElement> e : call.args().entrySet()) {
            if (!isSession(e.getKey()) || "accountId".equals(e.getKey()) || "projectId".equals(e.getKey())) {
                row.add(e.getKey(), e.getValue());
            }
        }
        if (!row.has("accountId") && call.str("accountId") != null) {
            row.addProperty("accountId", call.str("accountId"));
        }
        if (!row.has("createTime")) {
            row.addProperty("createTime", StartEndpoints.now());
        }
        return row;
    }

    static boolean matches(JsonObject row, Call call) {
        for (JsonObject source : new JsonObject[]{call.args(), call.params()}) {
            for (Map.Entry<String, JsonElement> arg : source.entrySet()) {
                String key = arg.getKey();
                JsonElement wanted = arg.getValue();
                if (isSession(key)) {
                    continue;
                }
                if (wanted == null || !wanted.isJsonPrimitive() || wanted.getAsString().isEmpty()) {
                    continue;
                }
                JsonElement have = row.get(key);
                if (have == null || !have.isJsonPrimitive()) {
                    continue;
                }
                if (!have.getAsString().equals(wanted.getAsString())) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean isSession(String key) {
        for (String k : NOT_FILTERS) {
            if (k.equals(key)) {
                return true;
            }
        }
        return false;
    }
}
