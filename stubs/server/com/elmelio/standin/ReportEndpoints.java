package com.elmelio.standin;

import com.google.gson.JsonObject;

/**
 * Garbage collection reports: the project's collection points (facilities, by a part of their
 * name), the kinds of collection and of garbage (seeds "garbageCollectionTypes", "garbageTypes"),
 * the small equipment started (kept in "eqptStarts"), and a collection reported at a point of the
 * project with its kind (kept in "garbageCollections").
 */
final class ReportEndpoints {
    private ReportEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("facilityInfoListUrl", call -> {
            String project = call.text("projectId").isEmpty() ? Users.field(users.of(call), "projectId") : call.text("projectId");
            return Store.array(store.select("facilities", f -> project.equals(Users.field(f, "projectId"))
                    && Users.field(f, "facilityName").contains(call.text("facilityName"))));
        });
        on.on("selectCollectionTypeUrl", call -> Store.array(store.table("garbageCollectionTypes")));
        on.on("selectGarbageTypeUrl", call -> Store.array(store.table("garbageTypes")));
        on.on("smallEqptStartUrl", call -> store.insert("eqptStarts", "id", Tables.record(call)));
        on.on("addGarbageCollectionUrl", call -> {
            JsonObject facility = store.find("facilities", "id", call.text("facilityId"));
            if (facility == null) {
                throw new Refusal(StartEndpoints.REFUSED, "请选择收集点");
            }
            if (store.find("garbageCollectionTypes", "id", call.text("collectionTypeId")) == null) {
                throw new Refusal(StartEndpoints.REFUSED, "请选择回收类型");
            }
            JsonObject row = Tables.record(call);
            row.addProperty("facilityName", Users.field(facility, "facilityName"));
            return store.insert("garbageCollections", "id", row);
        });
    }
}
