package com.elmelio.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.List;

/**
 * One request as the stand-in server received it: the path, the decoded parameter map, and for a
 * gateway call the real endpoint (intfMethod) with its arguments (intfParam).
 */
public final class Call {
    /** A file part of a multipart upload. */
    public static final class Upload {
        private final String field;
        private final String fileName;
        private final String contentType;
        private final byte[] bytes;

        Upload(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType == null ? "application/octet-stream" : contentType;
            this.bytes = bytes;
        }

        public String field() {
            return field;
        }

        public String fileName() {
            return fileName;
        }

        public String contentType() {
            return contentType;
        }

        public byte[] bytes() {
            return bytes;
        }
    }

    /** Gateway method fields and the field of their JSON arguments. */
    private static final String[][] GATEWAYS = {{"intfMethod", "intfParam"}, {"maintainMethod", "maintainParam"},
            {"crmMethod", "crmParam"}, {"methodName", null}};

    private final String path;
    private final JsonObject params;
    private final JsonObject args;
    private final List<Upload> uploads;

    Call(String path, JsonObject params, List<Upload> uploads) {
        this.path = path;
        this.params = params;
        this.uploads = Collections.unmodifiableList(uploads);
        JsonObject gatewayArgs = null;
        for (String[] gateway : GATEWAYS) {
            if (gatewayArgs == null && gateway[1] != null && params.has(gateway[1])) {
                JsonElement p = params.get(gateway[1]);
                if (p.isJsonPrimitive()) {
                    String text = p.getAsString();
                    p = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                }
                if (p.isJsonObject()) {
                    gatewayArgs = p.getAsJsonObject();
                }
            }
        }
        this.args = gatewayArgs != null ? gatewayArgs : isGateway() ? new JsonObject() : params;
    }

    /** The request path as posted. */
    public String path() {
        return path;
    }

    /** A gateway call names its real endpoint in a method field and may carry its arguments as JSON. */
    public boolean isGateway() {
        return gateway() != null;
    }

    private String[] gateway() {
        for (String[] gateway : GATEWAYS) {
            if (params.has(gateway[0])) {
                return gateway;
            }
        }
        return null;
    }

    /** The endpoint: the gateway's method (intfMethod, maintainMethod, crmMethod or methodName), else the path. */
    public String endpoint() {
        String[] gateway = gateway();
        return gateway == null ? path : params.get(gateway[0]).getAsString();
    }

    /** The whole decoded parameter map. */
    public JsonObject params() {
        return params;
    }

    /** The call's own arguments: intfParam for a gateway call, else the parameter map. */
    public JsonObject args() {
        return args;
    }

    public List<Upload> uploads() {
        return uploads;
    }

    /** An argument as text (from the arguments, else the parameter map); null when absent. */
    public String str(String key) {
        JsonElement value = args.has(key) ? args.get(key) : params.get(key);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** An argument as text, or "" when absent. */
    public String text(String key) {
        String value = str(key);
        return value == null ? "" : value;
    }

    public int integer(String key, int fallback) {
        String value = str(key);
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The value of the first of the keys that the call carries, or null. */
    public String first(String... keys) {
        for (String key : keys) {
            String value = str(key);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return endpoint() + " " + args;
    }
}
