package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * Endpoints declared in stubs/server/endpoints.json, one per key (an ApiUrls constant name, or a
 * path / gateway intfMethod starting with "/"), each a table operation of {@link Tables}:
 * {"list": T}, {"page": T, "listField": F}, {"one": T}, {"detail": T, "id": F}, {"add": T, "id": F},
 * {"update": T, "id": F}, {"delete": T, "id": F}. Options: "required" (argument names that must be
 * non-empty, with the message "label不能为空" from "labels"), "mine" (a record field that must equal
 * the caller's accountId). Endpoints written in code take precedence.
 */
final class Declared {
    private Declared() {
    }

    static void register(Endpoints on, Tables tables, Users users, File file) {
        if (!file.isFile()) {
            return;
        }
        JsonObject all;
        try {
            all = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server: can't read " + file, e);
        }
        for (Map.Entry<String, JsonElement> entry : all.entrySet()) {
            if (entry.getKey().startsWith("_") || on.has(entry.getKey())) {
                continue;
            }
            on.on(entry.getKey(), handler(entry.getValue().getAsJsonObject(), tables, users));
        }
    }

    private static Endpoints.Handler handler(JsonObject spec, Tables tables, Users users) {
        String id = spec.has("id") ? spec.get("id").getAsString() : "id";
        String mine = spec.has("mine") ? spec.get("mine").getAsString() : null;
        Endpoints.Handler operation;
        if (spec.has("list")) {
            operation = mine == null ? tables.list(table(spec, "list")) : mineList(tables, users, table(spec, "list"), mine);
        } else if (spec.has("page")) {
            operation = tables.page(table(spec, "page"), spec.has("listField") ? spec.get("listField").getAsString() : "records");
        } else if (spec.has("one")) {
            operation = tables.one(table(spec, "one"));
        } else if (spec.has("detail")) {
            operation = tables.detail(table(spec, "detail"), id);
        } else if (spec.has("add")) {
            operation = tables.add(table(spec, "add"), id);
        } else if (spec.has("update")) {
            operation = tables.update(table(spec, "update"), id);
        } else if (spec.has("delete")) {
            operation = tables.delete(table(spec, "delete"), id);
        } else {
            throw new IllegalStateException("stand-in server: no operation in " + spec);
        }
        JsonArray required = spec.has("required") ? spec.getAsJsonArray("required") : new JsonArray();
        JsonObject labels = spec.has("labels") ? spec.getAsJsonObject("labels") : new JsonObject();
        return call -> {
            for (JsonElement name : required) {
                String field = name.getAsString();
                if (call.text(field).trim().isEmpty()) {
                    String label = labels.has(field) ? labels.get(field).getAsString() : field;
                    throw new Refusal(StartEndpoints.REFUSED, label + "不能为空");
                }
            }
            return operation.handle(call);
        };
    }

    private static Endpoints.Handler mineList(Tables tables, Users users, String table, String field) {
        return call -> {
            String account = Users.field(users.of(call), "accountId");
            java.util.List<JsonObject> rows = tables.selected(table, call);
            rows.removeIf(r -> !account.equals(Users.field(r, field)));
            return Store.array(Store.page(rows, call));
        };
    }

    private static String table(JsonObject spec, String key) {
        return spec.get(key).getAsString();
    }
}
