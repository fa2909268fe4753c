package com.elmelio.standin;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * Endpoints of the message module: the to-be-read list (table "perusals" of the user, newest
 * first, keyWord searching the title, readFlag filtering read/unread).
 */
final class MessageEndpoints {
    private MessageEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        Endpoints.Handler perusals = call -> {
            String account = Users.field(users.of(call), "accountId");
            String key = call.text("keyWord");
            String read = call.text("readFlag");
            List<JsonObject> rows = store.select("perusals", p -> account.equals(Users.field(p, "accountId"))
                    && Users.field(p, "title").contains(key)
                    && (read.isEmpty() || read.equals(Users.field(p, "readFlag"))));
            rows.sort(Comparator.comparing((JsonObject p) -> Users.field(p, "createTime")).reversed());
            return Store.array(Store.page(rows, call));
        };
        on.on("processPerusalMethodList", perusals);
        on.on("processPerusalList", perusals);
    }
}
