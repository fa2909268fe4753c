package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;

/**
 * The photos the user took with the app's camera (seed "appPhotos", a day given as days before
 * today): the user's own, newest first, within the dates asked; photos picked from them for a form
 * become uploads (kept in "uploads" with the upload type asked).
 */
final class PictureEndpoints {
    private PictureEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        on.on("MY_APP_PHOTO_LIST", call -> {
            String account = Users.field(users.of(call), "accountId");
            List<JsonObject> rows = new java.util.ArrayList<>();
            for (JsonObject photo : store.select("appPhotos", p -> account.equals(Users.field(p, "accountId")))) {
                String day = LocalDate.now().minusDays(photo.get("daysAgo").getAsInt()).toString();
                if ((call.text("startDate").isEmpty() || day.compareTo(call.text("startDate")) >= 0)
                        && (call.text("endDate").isEmpty() || day.compareTo(call.text("endDate")) <= 0)) {
                    JsonObject row = photo.deepCopy();
                    row.addProperty("searchDate", day);
                    row.addProperty("createTime", day + " " + Users.field(photo, "time"));
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparing((JsonObject r) -> Users.field(r, "createTime")).reversed());
            return Store.array(Store.page(rows, call));
        });
        on.on("SELECT_PHOTO_FROM_APP_CAMERA", call -> {
            String account = Users.field(users.of(call), "accountId");
            JsonElement picked = call.args().get("photoList");
            if (picked == null || !picked.isJsonArray() || picked.getAsJsonArray().size() == 0) {
                throw new Refusal(StartEndpoints.REFUSED, "请选择照片");
            }
            JsonArray answer = new JsonArray();
            for (JsonElement item : picked.getAsJsonArray()) {
                JsonObject photo = store.find("appPhotos", "id", Users.field(item.getAsJsonObject(), "id"));
                if (photo == null || !account.equals(Users.field(photo, "accountId"))) {
                    throw new Refusal(StartEndpoints.REFUSED, "照片不存在");
                }
                JsonObject row = new JsonObject();
                row.addProperty("uploadType", call.text("uploadType"));
                row.addProperty("appPhotoId", Users.field(photo, "id"));
                for (String field : new String[]{"url", "fullImgUrl", "photoUrl", "attachmentUrl"}) {
                    row.addProperty(field, Users.field(photo, "url"));
                }
                answer.add(store.insert("uploads", "id", row));
            }
            return answer;
        });
    }
}
