package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Endpoints of the home menu and its "more" page: the user's function groups with their entries
 * (queryUserMenus, seed userMenus, filtered by the user's permission codes like the home menu); an
 * entry added to the home page (addCustomerMenu, kept in table customerMenus) shows among the home
 * menu's tiles, before 更多.
 */
final class HomeMenuEndpoints {
    private HomeMenuEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("QUERY_USER_MENUS", call -> StartEndpoints.menus(store, users.of(call), "userMenus"));
        on.on("ADD_CUSTOMER_MENU", call -> {
            JsonObject user = users.of(call);
            String account = Users.field(user, "accountId");
            JsonObject entry = null;
            for (JsonElement group : StartEndpoints.menus(store, user, "userMenus")) {
                for (JsonElement e : group.getAsJsonObject().getAsJsonArray("menuList")) {
                    if (call.text("menuCode").equals(Users.field(e.getAsJsonObject(), "menuCode"))) {
                        entry = e.getAsJsonObject().deepCopy();
                    }
                }
            }
            if (entry == null) {
                throw new Refusal(StartEndpoints.REFUSED, "没有该功能的权限");
            }
            for (JsonElement tile : homeMenus(store, user)) {
                if (call.text("menuCode").equals(Users.field(tile.getAsJsonObject(), "menuCode"))) {
                    throw new Refusal(StartEndpoints.REFUSED, "该功能已在首页");
                }
            }
            entry.addProperty("accountId", account);
            store.insert("customerMenus", "id", entry);
            return new JsonObject();
        });
        on.on("GET_HOME_PAGE_MENU_MODEL", call -> homeMenus(store, users.of(call)));
    }

    /** The home menu the user may see, with the entries the user added before 更多 (APPCGJ01MORE). */
    private static JsonArray homeMenus(Store store, JsonObject user) {
        JsonArray out = new JsonArray();
        JsonArray home = StartEndpoints.menus(store, user, "homeMenus");
        for (JsonElement tile : home) {
            if ("APPCGJ01MORE".equals(Users.field(tile.getAsJsonObject(), "menuCode"))) {
                for (JsonObject added : store.select("customerMenus",
                        m -> Users.field(user, "accountId").equals(Users.field(m, "accountId")))) {
                    out.add(added);
                }
            }
            out.add(tile);
        }
        return out;
    }
}
