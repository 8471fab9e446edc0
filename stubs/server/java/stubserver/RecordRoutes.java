package stubserver;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.number;

/**
 * Part of the stand-in for the app's backend: the user's records. Sleep ("sleeping"), vision
 * ("vision"), exercise ("motion"), physical fitness ("physique", with its per-item results in
 * "physiqueScore") and diet ("diet") records of each user, and the food bank's categories
 * ("foodTypes") and foods ("foods"). Seed: /stubserver/records.json (foods, categories, the
 * fitness items with their 60- and 100-point marks, the BMI bands).
 */
public class RecordRoutes {

    public static void register(StubServer s) {
        Store store = s.store();
        store.load("/stubserver/records.json");

        s.route("sleeping/insert", req -> insert(store, "sleeping", req, 2, "duration", "measureTime", "status"));
        s.route("sleeping/selectTopOne", req -> topOne(store, "sleeping", req));
        s.route("sleeping/selectByPage", req -> Reply.list(req.page(records(store, "sleeping", req))));
        s.route("sleeping/selectByRange", req -> Reply.list(inRange(records(store, "sleeping", req), req)));

        s.route("vision/insert", req -> {
            for (String eye : new String[]{"leftEye", "rightEye"}) {
                double v = number(req.str(eye));
                if (req.str(eye).isEmpty() || Double.isNaN(v) || v < 0 || v > 5.2) {
                    return Reply.refuse("视力应为0-5.2的数值");
                }
            }
            // the app does not require colour vision: it is stored as sent, empty too
            return insert(store, "vision", req, 3, "leftEye", "rightEye", "measureTime", "colorDiscrimination", "status");
        });
        s.route("vision/selectTopOne", req -> topOne(store, "vision", req));
        s.route("vision/selectByPage", req -> Reply.list(req.page(records(store, "vision", req))));
        s.route("vision/selectByRange", req -> Reply.list(inRange(records(store, "vision", req), req)));

        s.route("motion/insert", req -> insert(store, "motion", req, 2, "duration", "measureTime", "type"));
        s.route("motion/selectTopOne", req -> topOne(store, "motion", req));
        s.route("motion/selectByPage", req -> Reply.list(req.page(records(store, "motion", req))));

        s.route("physique/insert", req -> physique(store, req));
        s.route("physique/selectTopOne", req -> topOne(store, "physique", req));
        s.route("physique/selectByRange", req -> Reply.list(inRange(records(store, "physique", req), req)));
        s.route("physiqueScore/selectTotalPageByUserId", req -> Reply.list(req.page(records(store, "physique", req))));
        s.route("physiqueScore/selectScordById", req -> Reply.list(req.page(store.filter("physiqueScore", "physiqueId", req.str("id")))));

        s.route("diet/insert", req -> diet(store, req));
        s.route("diet/selectTopOne", req -> topOne(store, "diet", req));
        s.route("diet/selectByPage", req -> Reply.list(req.page(records(store, "diet", req))));

        s.route("foodBank/selectAllType", req -> Reply.list(store.table("foodTypes")));
        s.route("foodBank/selectListByType", req -> Reply.list(req.page(store.filter("foods", "parentId", req.str("parentId")))));
        s.route("foodBank/selectByName", req -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> food : store.table("foods")) {
                if (Store.str(food.get("name")).contains(req.str("name").trim())) {
                    Map<String, Object> row = new LinkedHashMap<>(food);
                    // The search list (FoodListAdapter) shows foodName.
                    row.put("foodName", food.get("name"));
                    found.add(row);
                }
            }
            return Reply.list(req.page(found));
        });
    }

    /** Stores the posted fields for the user; the first `required` of them may not be empty. */
    private static Map<String, Object> insert(Store store, String table, Request req, int required, String... fields) {
        if (req.str("userId").isEmpty()) {
            return Reply.refuse("请先登录");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", req.str("userId"));
        for (int i = 0; i < fields.length; i++) {
            if (i < required && req.str(fields[i]).trim().isEmpty()) {
                return Reply.refuse("请完善信息！");
            }
            row.put(fields[i], req.str(fields[i]).trim());
        }
        store.insert(table, row);
        ReadingRoutes.recorded(store, table, row);
        return Reply.ok();
    }

    /** The user's records, newest first (by measureTime, then by id). */
    private static List<Map<String, Object>> records(Store store, String table, Request req) {
        List<Map<String, Object>> rows = store.filter(table, "userId", req.str("userId"));
        rows.sort(Comparator.comparing((Map<String, Object> r) -> Store.str(r.get("measureTime")))
                .thenComparing(r -> Store.num(r.get("id"))).reversed());
        return rows;
    }

    /** [{count, list: [the latest record]}], list empty when the user has none. */
    private static Map<String, Object> topOne(Store store, String table, Request req) {
        List<Map<String, Object>> rows = records(store, table, req);
        Map<String, Object> top = new LinkedHashMap<>();
        top.put("count", rows.size());
        top.put("list", rows.isEmpty() ? rows : rows.subList(0, 1));
        return Reply.list(Collections.singletonList(top));
    }

    /** The records measured within the last `range` months. */
    private static List<Map<String, Object>> inRange(List<Map<String, Object>> rows, Request req) {
        Calendar from = Calendar.getInstance();
        from.add(Calendar.MONTH, -req.num("range", 1));
        String since = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(from.getTime());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            if (Store.str(r.get("measureTime")).compareTo(since) >= 0) {
                out.add(r);
            }
        }
        return out;
    }

    /**
     * Scores the entered fitness items: an item scores 60 at its "pass" mark and 100 at its
     * "full" mark (in between linearly, beyond full 100, short of pass proportionally less); BMI
     * scores by its band. The record's score is the weighted mean of the entered items.
     */
    private static Map<String, Object> physique(Store store, Request req) {
        if (req.str("userId").isEmpty()) {
            return Reply.refuse("请先登录");
        }
        double weight = number(req.str("weight"));
        double height = number(req.str("height"));
        if (!(weight > 0) || !(height > 0) || !(number(req.str("vitalCapacity")) > 0)) {
            return Reply.refuse("请完善信息！");
        }
        double bmi = weight / Math.pow(height / 100, 2);
        List<Map<String, Object>> items = new ArrayList<>();
        double sum = 0;
        double weights = 0;
        for (Map<String, Object> item : store.table("physiqueItems")) {
            String field = Store.str(item.get("field"));
            String data;
            int score;
            String level;
            if (field.equals("bmi")) {
                data = new DecimalFormat("0.0").format(bmi);
                Map<String, Object> band = null;
                for (Map<String, Object> b : store.table("bmiLevels")) {
                    if (band == null && bmi < number(Store.str(b.get("below")))) {
                        band = b;
                    }
                }
                score = Store.num(band.get("itemScore"));
                level = Store.str(band.get("itemLevel"));
            } else {
                data = req.str(field).trim();
                double v = number(data);
                if (Double.isNaN(v)) {
                    continue;
                }
                score = score(v, number(Store.str(item.get("pass"))), number(Store.str(item.get("full"))));
                level = level(score);
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("itemName", item.get("itemName"));
            row.put("itemData", data);
            row.put("itemScore", String.valueOf(score));
            row.put("itemLevel", level);
            items.add(row);
            sum += score * number(Store.str(item.get("weight")));
            weights += number(Store.str(item.get("weight")));
        }
        int total = (int) Math.round(sum / weights);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("userId", req.str("userId"));
        for (Map.Entry<String, Object> e : req.body().entrySet()) {
            record.put(e.getKey(), Store.str(e.getValue()).trim());
        }
        record.put("bmi", new DecimalFormat("0.0").format(bmi));
        record.put("itemScore", String.valueOf(total));
        record.put("itemLevel", level(total));
        store.insert("physique", record);
        for (Map<String, Object> row : items) {
            row.put("physiqueId", record.get("id"));
            row.put("measureTime", record.get("measureTime"));
            row.put("userId", record.get("userId"));
            store.insert("physiqueScore", row);
        }
        return Reply.ok();
    }

    static int score(double v, double pass, double full) {
        // Timed items have full < pass: less is better.
        boolean lessIsBetter = full < pass;
        if (lessIsBetter ? v <= full : v >= full) {
            return 100;
        }
        if (lessIsBetter ? v <= pass : v >= pass) {
            return (int) Math.round(60 + 40 * (v - pass) / (full - pass));
        }
        return (int) Math.round(lessIsBetter ? 60 * pass / v : Math.max(0, 60 * v / pass));
    }

    static String level(int score) {
        return score >= 90 ? "优秀" : score >= 80 ? "良好" : score >= 60 ? "及格" : "不及格";
    }

    /**
     * Adds the posted dishes (dietList: type 1 breakfast, 2 lunch, 3 dinner) to the user's record
     * of that day (dateName), making it when it is the day's first, and sums the day's calories.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> diet(Store store, Request req) {
        Object posted = req.body().get("dietList");
        if (req.str("userId").isEmpty()) {
            return Reply.refuse("请先登录");
        }
        if (!(posted instanceof List) || ((List<?>) posted).isEmpty() || req.str("dateName").isEmpty()) {
            return Reply.refuse("请添加食物！");
        }
        Map<String, Object> day = null;
        for (Map<String, Object> r : store.filter("diet", "userId", req.str("userId"))) {
            if (Store.str(r.get("dateName")).equals(req.str("dateName"))) {
                day = r;
            }
        }
        if (day == null) {
            day = new LinkedHashMap<>();
            day.put("userId", req.str("userId"));
            day.put("dateName", req.str("dateName"));
            day.put("breakfast", new ArrayList<>());
            day.put("lunch", new ArrayList<>());
            day.put("dinner", new ArrayList<>());
            store.insert("diet", day);
        }
        String[] meals = {"breakfast", "lunch", "dinner"};
        for (Object dish : (List<Object>) posted) {
            int type = Store.num(((Map<String, Object>) dish).get("type"));
            if (type < 1 || type > 3) {
                type = 3;
            }
            ((List<Object>) day.get(meals[type - 1])).add(dish);
        }
        double total = 0;
        for (String meal : meals) {
            double kcal = 0;
            for (Object dish : (List<Object>) day.get(meal)) {
                double c = number(Store.str(((Map<String, Object>) dish).get("dishesCalories")));
                kcal += Double.isNaN(c) ? 0 : c;
            }
            day.put(meal + "Calories", new DecimalFormat("0.00").format(kcal));
            total += kcal;
        }
        day.put("totalCalories", new DecimalFormat("0.00").format(total));
        day.put("measureTime", req.str("dateName") + " " + new SimpleDateFormat("HH:mm").format(new Date()));
        return Reply.ok();
    }
}
