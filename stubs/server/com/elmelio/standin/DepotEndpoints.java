package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Depot videos: the project's facilities that have cameras (table "facCameras", by facilityId),
 * searched by name; a facility's cameras; the video SDK's access token of the caller's session.
 */
final class DepotEndpoints {
    private DepotEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("FAC_VIDEO_LIST", call -> {
            String keywords = call.text("keywords");
            JsonArray answer = new JsonArray();
            for (JsonObject f : Store.page(store.select("facilities", f -> Users.field(f, "projectId").equals(call.text("projectId"))
                    && Users.field(f, "facilityName").contains(keywords)
                    && store.find("facCameras", "facilityId", Users.field(f, "id")) != null), call)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", Users.field(f, "id"));
                row.addProperty("facilityName", Users.field(f, "facilityName"));
                answer.add(row);
            }
            return answer;
        });
        on.on("FAC_VIDEO_DETAIL", call -> {
            if (call.text("facilityId").isEmpty()) {
                throw new Refusal(StartEndpoints.REFUSED, "缺少场站编号");
            }
            return Store.array(store.select("facCameras", c -> call.text("facilityId").equals(Users.field(c, "facilityId"))));
        });
        on.on("HIK_ACCESS_TOKEN", call -> {
            JsonObject token = new JsonObject();
            token.addProperty("accessToken", "hik-" + Users.field(users.of(call), "accountId") + "-" + call.text("userToken").hashCode());
            return token;
        });
    }
}
