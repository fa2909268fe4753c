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
 * Endpoints declared in stubs/server/endpoints.json (and stubs/server/endpoints/*.json), one per key (an ApiUrls constant name, or a
 * path / gateway method starting with "/"), each a table operation of {@link Tables}: {"list": T}
 * (the records the call's arguments select, paged), {"one": T} (the first of them), {"add": T,
 * "id": F} (the call's arguments as a new record). "required" names arguments that must not be
 * empty (refused with "label不能为空", the label from "labels"). Endpoints written in code take
 * precedence.
 */
final class Declared {
    private Declared() {
    }

    static void register(Endpoints on, Tables tables, File file) {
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
            on.on(entry.getKey(), handler(entry.getValue().getAsJsonObject(), tables));
        }
    }

    private static Endpoints.Handler handler(JsonObject spec, Tables tables) {
        Endpoints.Handler operation;
        if (spec.has("list")) {
            operation = tables.list(spec.get("list").getAsString());
        } else if (spec.has("one")) {
            operation = tables.one(spec.get("one").getAsString());
        } else if (spec.has("add")) {
            operation = tables.add(spec.get("add").getAsString(), spec.has("id") ? spec.get("id").getAsString() : "id");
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
}
