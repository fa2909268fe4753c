package com.elmelio.standin;

import com.google.gson.JsonElement;

/** Thrown by a handler to answer with a non-zero code and a message (codedes). */
public final class Refusal extends Exception {
    private final int code;
    private final String intfCode;
    private final JsonElement payload;

    public Refusal(int code, String message) {
        this(code, message, "", null);
    }

    public Refusal(int code, String message, String intfCode, JsonElement payload) {
        super(message);
        this.code = code;
        this.intfCode = intfCode;
        this.payload = payload;
    }

    public int code() {
        return code;
    }

    public String intfCode() {
        return intfCode;
    }

    public JsonElement payload() {
        return payload;
    }
}
