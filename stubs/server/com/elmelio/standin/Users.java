package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The users of the seed data (table "users") and their sessions. A user record holds the login
 * answer (LoginBean fields) plus "loginPassword" (the MD5 hex the login screens send) and
 * "usualImei" (the phone the user normally clocks in with), which the server keeps to itself.
 * A call names its user by "userToken" (or "accountId"); a call that names none is taken as the
 * last user who logged in.
 */
public final class Users {
    static final String TABLE = "users";
    private static final String[] PRIVATE_FIELDS = {"loginPassword", "usualImei", "loginImei", "disabled", "wxUnionId"};

    private final Store store;
    private volatile JsonObject lastLogin;

    Users(Store store) {
        this.store = store;
    }

    public JsonObject byLoginName(String loginName) {
        JsonObject user = store.find(TABLE, "loginName", loginName);
        return user != null ? user : store.find(TABLE, "mobileNo", loginName);
    }

    public JsonObject byToken(String token) {
        return token == null || token.isEmpty() ? null : store.find(TABLE, "userToken", token);
    }

    /** The user a call names by token or account id, or null. */
    public JsonObject named(Call call) {
        JsonObject user = byToken(call.str("userToken"));
        if (user == null && call.str("accountId") != null) {
            user = store.find(TABLE, "accountId", call.str("accountId"));
        }
        return user;
    }

    /** The user a call names, else the last one who logged in; refused when there is none. */
    public JsonObject of(Call call) throws Refusal {
        JsonObject user = named(call);
        if (user == null) {
            user = lastLogin;
        }
        if (user == null) {
            throw new Refusal(1, "未登录");
        }
        return user;
    }

    /** Starts a session: the user's token stays valid until logout. */
    public JsonObject logIn(JsonObject user, Call call) {
        synchronized (store) {
            user.addProperty("loggedOut", false);
            if (call.str("imei") != null) {
                user.addProperty("loginImei", call.str("imei"));
            }
        }
        lastLogin = user;
        synchronized (store) {
            return answer(user);
        }
    }

    void forget() {
        lastLogin = null;
    }

    public void logOut(JsonObject user) {
        synchronized (store) {
            user.addProperty("loggedOut", true);
        }
        if (lastLogin == user) {
            lastLogin = null;
        }
    }

    /** A seed user's token holds until the user logs out (so a stored login from the seed works). */
    public static boolean loggedOut(JsonObject user) {
        return user.has("loggedOut") && user.get("loggedOut").getAsBoolean();
    }

    /** The LoginBean answer: the record without what the server keeps to itself. */
    public static JsonObject answer(JsonObject user) {
        JsonObject bean = user.deepCopy();
        for (String field : PRIVATE_FIELDS) {
            bean.remove(field);
        }
        bean.remove("loggedOut");
        return bean;
    }

    /** Whether the user holds a permission code (LoginBean.permissionCodeList). */
    public static boolean permitted(JsonObject user, String code) {
        if (code == null || code.isEmpty()) {
            return true;
        }
        JsonElement codes = user.get("permissionCodeList");
        if (codes == null || !codes.isJsonArray()) {
            return false;
        }
        for (JsonElement c : (JsonArray) codes) {
            if (code.equals(c.getAsString())) {
                return true;
            }
        }
        return false;
    }

    public static String field(JsonObject row, String name) {
        JsonElement value = row.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
