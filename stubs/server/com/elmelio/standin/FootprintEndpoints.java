package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;

/**
 * The footprint map's surveys (table "surveyMapDraws"): points, lines and areas saved with their
 * groups ("surveyMapGroups") and a style of a kind ("surveyMapCategories", each kind's styles in
 * its detailList), routes recorded while walking (kept unfinished, finishFlag 2, until saved or
 * abandoned), and the marks taken along a route (table "surveyMapMarks").
 */
final class FootprintEndpoints {
    /** Fields of a survey that the stand-in derives from its group and style ids. */
    private static final Set<String> DERIVED = Set.of("id", "groupList", "groupName", "categoryMainId", "categoryMainName",
            "categoryDetailName", "surveyMapCategoryDetailReturn", "createName", "createTime", "updateName", "updateTime");

    private FootprintEndpoints() {
    }

    static void register(Endpoints on, Store store, Users users) {
        // the finished surveys whose name holds the keywords
        on.on("QUERY_SURVEY_MAP_DRAW_LIST", call -> Store.array(store.select("surveyMapDraws",
                d -> !"2".equals(Users.field(d, "finishFlag")) && Users.field(d, "drawName").contains(call.text("keywords")))));
        on.on("QUERY_SURVEY_MAP_UN_FINISH", call -> {
            String name = Users.field(users.of(call), "nickName");
            JsonObject answer = new JsonObject();
            answer.add("surveyMapDrawReturnList", Store.array(store.select("surveyMapDraws",
                    d -> "2".equals(Users.field(d, "finishFlag")) && name.equals(Users.field(d, "createName")))));
            return answer;
        });
        // the styles of a kind
        on.on("QUERY_SURVEY_MAP_DETAIL_PAGE", call -> {
            JsonArray styles = new JsonArray();
            for (JsonObject kind : store.select("surveyMapCategories", c -> Users.field(c, "id").equals(call.text("categoryMainId"))
                    || call.text("categoryMainId").isEmpty() && Users.field(c, "categoryType").equals(call.text("categoryType")))) {
                styles.addAll(kind.getAsJsonArray("detailList"));
            }
            return styles;
        });
        on.on("SAVE_SURVEY_MAP_DRAW", call -> {
            JsonObject draw = new JsonObject();
            draw.addProperty("finishFlag", "1");
            draw.addProperty("createName", Users.field(users.of(call), "nickName"));
            draw.addProperty("createTime", StartEndpoints.now());
            return store.insert("surveyMapDraws", "id", fill(store, draw, call));
        });
        // a route begins: kept unfinished with its first point
        on.on("ADD_SURVEY_MAP_DRAW", call -> {
            JsonObject draw = new JsonObject();
            draw.addProperty("drawName", "");
            draw.addProperty("createName", Users.field(users.of(call), "nickName"));
            draw.addProperty("createTime", StartEndpoints.now());
            return store.insert("surveyMapDraws", "id", fill(store, draw, call));
        });
        on.on("UPDATE_SURVEY_MAP_DRAW", call -> {
            JsonObject draw = fill(store, draw(store, call), call);
            draw.addProperty("updateName", Users.field(users.of(call), "nickName"));
            draw.addProperty("updateTime", StartEndpoints.now());
            return draw;
        });
        on.on("DELETE_SURVEY_MAP_DRAW", call -> remove(store, draw(store, call)));
        on.on("ABANDON_SURVEY_MAP_DRAW", call -> remove(store, draw(store, call)));
        on.on("QUERY_SURVEY_MAP_MARK_BY_DRAW", call -> Store.array(store.select("surveyMapMarks",
                m -> Users.field(m, "drawId").equals(call.text("drawId")))));
        // a mark taken on a route: its place, photo and remark
        on.on("ADD_SURVEY_MAP_MARK", call -> {
            JsonObject route = store.find("surveyMapDraws", "id", call.text("drawId"));
            if (route == null) {
                throw new Refusal(StartEndpoints.REFUSED, "路线不存在");
            }
            JsonObject mark = new JsonObject();
            mark.addProperty("drawId", call.text("drawId"));
            mark.addProperty("markName", "足迹" + (store.select("surveyMapMarks", m -> Users.field(m, "drawId").equals(call.text("drawId"))).size() + 1));
            return store.insert("surveyMapMarks", "id", mark(mark, call));
        });
        on.on("UPDATE_SURVEY_MAP_DRAW_MARK", call -> mark(mark(store, call), call));
        on.on("DELETE_SURVEY_MAP_DRAW_MARK", call -> {
            JsonObject mark = mark(store, call);
            store.table("surveyMapMarks").remove(mark);
            return mark;
        });
    }

    private static JsonObject draw(Store store, Call call) throws Refusal {
        JsonObject draw = store.find("surveyMapDraws", "id", call.text("id"));
        if (draw == null) {
            throw new Refusal(StartEndpoints.REFUSED, "标注不存在");
        }
        return draw;
    }

    private static JsonObject mark(Store store, Call call) throws Refusal {
        JsonObject mark = store.find("surveyMapMarks", "id", call.text("id"));
        if (mark == null) {
            throw new Refusal(StartEndpoints.REFUSED, "足迹不存在");
        }
        return mark;
    }

    /** A survey and its route's marks are gone. */
    private static JsonObject remove(Store store, JsonObject draw) {
        store.table("surveyMapDraws").remove(draw);
        store.table("surveyMapMarks").removeIf(m -> Users.field(m, "drawId").equals(Users.field(draw, "id")));
        return draw;
    }

    /** A mark takes what is posted: place, address, name, remark, and the first photo's address. */
    private static JsonObject mark(JsonObject mark, Call call) {
        for (String key : new String[]{"lat", "lon", "address", "markName", "markRemark"}) {
            if (call.str(key) != null) {
                mark.addProperty(key, call.str(key));
            }
        }
        if (call.args().has("imgList")) {
            JsonArray photos = call.args().get("imgList").getAsJsonArray();
            mark.addProperty("markImgUrl", photos.size() == 0 ? "" : Users.field(photos.get(0).getAsJsonObject(), "imgUrl"));
        }
        return mark;
    }

    /**
     * A survey takes what is posted, and from its groups' ids and its style's id the groups' names,
     * its kind and the style's look that the map draws it with.
     */
    private static JsonObject fill(Store store, JsonObject draw, Call call) {
        for (Map.Entry<String, JsonElement> e : call.args().entrySet()) {
            if (!DERIVED.contains(e.getKey()) && !"userToken".equals(e.getKey())) {
                draw.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        if (call.args().has("groupIdList")) {
            JsonArray groups = new JsonArray();
            StringBuilder names = new StringBuilder();
            for (String id : HomeEndpoints.strings(call.args().get("groupIdList"))) {
                JsonObject group = store.find("surveyMapGroups", "id", id);
                if (group != null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", id);
                    row.addProperty("name", Users.field(group, "groupName"));
                    groups.add(row);
                    names.append(names.length() > 0 ? "、" : "").append(Users.field(group, "groupName"));
                }
            }
            draw.add("groupList", groups);
            draw.addProperty("groupName", names.toString());
        }
        for (JsonObject kind : store.table("surveyMapCategories")) {
            for (JsonElement element : kind.getAsJsonArray("detailList")) {
                JsonObject style = element.getAsJsonObject();
                if (Users.field(style, "id").equals(Users.field(draw, "categoryDetailId"))) {
                    draw.addProperty("categoryMainId", Users.field(kind, "id"));
                    draw.addProperty("categoryMainName", Users.field(kind, "categoryName"));
                    draw.addProperty("categoryDetailName", Users.field(style, "categoryStyleName"));
                    JsonObject look = style.deepCopy();
                    look.addProperty("lineWidth", 2);
                    look.addProperty("styleType", "1");
                    draw.add("surveyMapCategoryDetailReturn", look);
                }
            }
        }
        if (!draw.has("surveyMapCategoryDetailReturn")) {
            // a route walked but not yet given its style: drawn as a plain line
            JsonObject look = new JsonObject();
            look.addProperty("lineColor", "#3370FF");
            look.addProperty("styleType", "1");
            look.addProperty("lineWidth", 2);
            draw.add("surveyMapCategoryDetailReturn", look);
        }
        return draw;
    }
}
