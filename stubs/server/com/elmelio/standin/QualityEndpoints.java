package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * Quality events of the 我的事件 screen (table "qualityEvents"), each of a project. States: 0 draft
 * (its creator's only), 1 being handled, 2 awaiting approval, 3 done; the list's state "4" is all of
 * them. The counts answer the drafts and those being handled.
 */
final class QualityEndpoints {
    private static final String[] STATE_NAMES = {"草稿", "处理中", "待审批", "已完成"};

    private QualityEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("QUALITY_EVENT_LIST", call -> {
            String state = call.text("eventState");
            String keyWord = call.text("keyWord");
            List<JsonObject> rows = visible(store, users.of(call), call);
            rows.removeIf(e -> !("4".equals(state) || state.isEmpty() || state.equals(Users.field(e, "eventState")))
                    || !keyWord.isEmpty() && !Users.field(e, "eventName").contains(keyWord));
            rows.sort(Comparator.comparing((JsonObject e) -> Users.field(e, "createTime")).reversed());
            String account = Users.field(users.of(call), "accountId");
            JsonArray answer = new JsonArray();
            for (JsonObject e : Store.page(rows, call)) {
                JsonObject row = new JsonObject();
                row.addProperty("eventId", Users.field(e, "eventId"));
                row.addProperty("eventState", Users.field(e, "eventState"));
                row.addProperty("eventStateName", STATE_NAMES[Integer.parseInt(Users.field(e, "eventState"))]);
                row.addProperty("createUserFlag", account.equals(Users.field(e, "createAccountId")));
                answer.add(row);
            }
            return answer;
        });
        on.on("QUALITY_EVENT_COUNT", call -> {
            List<JsonObject> rows = visible(store, users.of(call), call);
            JsonArray answer = new JsonArray();
            for (String state : new String[]{"0", "1"}) {
                JsonObject row = new JsonObject();
                row.addProperty("eventStatus", state);
                row.addProperty("countNum", "" + rows.stream().filter(e -> state.equals(Users.field(e, "eventState"))).count());
                answer.add(row);
            }
            return answer;
        });
    }

    /** The project's events, less other people's drafts. */
    private static List<JsonObject> visible(Store store, JsonObject user, Call call) {
        String account = Users.field(user, "accountId");
        return store.select("qualityEvents", e -> Users.field(e, "projectId").equals(call.text("projectId"))
                && (!"0".equals(Users.field(e, "eventState")) || account.equals(Users.field(e, "createAccountId"))));
    }
}
