package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The large repairs of the caller's project (projectId): work orders (table "maintainOrders") whose
 * fee (totalFee) is above 2000, by their entry time (enterTime): the month's and the year's sums for
 * the second-level menu's card, the year by vehicle and by month for the trend pop-up, and the
 * orders of a period for the detail pop-up (dateType 2: the month's large repairs; dateType 0: all
 * orders of queryDateType 0 today, 1 yesterday, 2 last month, 3 this month).
 */
final class LargeMaintainEndpoints {
    private static final double LARGE = 2000;

    private LargeMaintainEndpoints() {
    }

    static void register(Endpoints on, Store store) {
        on.on("GET_LARGE_MAINTAIN", call -> {
            String month = YearMonth.now().toString();
            String year = String.valueOf(LocalDate.now().getYear());
            JsonArray answer = new JsonArray();
            String[][] items = {{"1", "当月大额维修", month}, {"2", "本年大额维修", year}};
            for (String[] item : items) {
                double sum = 0;
                for (JsonObject order : large(store, call, item[2])) {
                    sum += fee(order);
                }
                JsonObject row = new JsonObject();
                row.addProperty("dateType", item[0]);
                row.addProperty("title", item[1]);
                row.addProperty("amount", String.format("%.2f", sum));
                row.addProperty("unit", "元");
                answer.add(row);
            }
            return answer;
        });
        on.on("LARGE_MAINTAIN_STATISTICS", call -> {
            Map<String, Integer> byVehicle = new LinkedHashMap<>();
            JsonArray months = new JsonArray();
            YearMonth now = YearMonth.now();
            for (YearMonth m = YearMonth.of(now.getYear(), 1); !m.isAfter(now); m = m.plusMonths(1)) {
                double sum = 0;
                List<JsonObject> orders = large(store, call, m.toString());
                for (JsonObject order : orders) {
                    sum += fee(order);
                    byVehicle.merge(Users.field(order, "vehicileLisence"), 1, Integer::sum);
                }
                JsonObject month = new JsonObject();
                month.addProperty("monthCN", m.getMonthValue() + "月");
                month.addProperty("amount", String.format("%.2f", sum));
                month.addProperty("count", String.valueOf(orders.size()));
                months.add(month);
            }
            JsonArray groups = new JsonArray();
            byVehicle.forEach((plate, count) -> {
                JsonObject group = new JsonObject();
                group.addProperty("title", plate);
                group.addProperty("count", count);
                groups.add(group);
            });
            JsonObject answer = new JsonObject();
            answer.add("yearAmountGroup", groups);
            answer.add("yearAmountMonth", months);
            return answer;
        });
        on.on("MAINTAIN_LISTS", call -> {
            List<JsonObject> orders;
            if ("2".equals(call.text("dateType"))) {
                orders = large(store, call, YearMonth.now().toString());
            } else {
                LocalDate today = LocalDate.now();
                String period = List.of(today.toString(), today.minusDays(1).toString(), YearMonth.now().minusMonths(1).toString(),
                        YearMonth.now().toString()).get(Math.max(0, Math.min(3, call.integer("queryDateType", 0))));
                orders = store.select("maintainOrders", o -> inProject(o, call) && Users.field(o, "enterTime").startsWith(period));
            }
            JsonArray answer = new JsonArray();
            for (JsonObject order : orders) {
                JsonObject row = new JsonObject();
                row.addProperty("plateNumber", Users.field(order, "vehicileLisence"));
                row.addProperty("money", Users.field(order, "totalFee"));
                row.addProperty("createTime", Users.field(order, "enterTime"));
                row.addProperty("processId", Users.field(order, "id"));
                answer.add(row);
            }
            return answer;
        });
    }

    /** The project's large repairs entered in a period (yyyy or yyyy-MM). */
    private static List<JsonObject> large(Store store, Call call, String period) {
        return store.select("maintainOrders", o -> inProject(o, call) && fee(o) > LARGE && Users.field(o, "enterTime").startsWith(period));
    }

    private static double fee(JsonObject order) {
        String fee = Users.field(order, "totalFee");
        return fee.isEmpty() ? 0 : Double.parseDouble(fee);
    }

    private static boolean inProject(JsonObject order, Call call) {
        return call.text("projectId").isEmpty() || call.text("projectId").equals(Users.field(order, "projectId"));
    }
}
