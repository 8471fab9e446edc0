package stubserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.str;

/**
 * Part of the stand-in for the app's backend: health data I, the user's own readings of blood
 * pressure and heart rate, blood oxygen, blood sugar, body temperature, height/weight/BMI (a table
 * each, named like the endpoint: bloodPressure, bloodOxygen, bloodSugar, bodyTemperature, bmi),
 * and the health advice for a reading's status (healthAdvise/selectAdvise, for every measure the
 * advice screens ask for). Seed: /stubserver/healthdata1.json (healthAdvise: the advice rows by
 * type and healthStatus; healthStatusName: the status names; seeded readings).
 * A reading is stored as posted (measureTime "yyyy-MM-dd HH:mm"; status "1" normal, "2" high,
 * "3" low, for BMI also "4" obese, as the app computes it); lists are newest first.
 */
public class HealthData1Routes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** The fields each measure's insert must carry (blood sugar: one of the two). */
    private static final Map<String, String[]> FIELDS = new LinkedHashMap<>();

    static {
        FIELDS.put("bloodPressure", new String[]{"systolicPressure", "diastolicPressure", "heartRate"});
        FIELDS.put("bloodOxygen", new String[]{"bloodOxygen"});
        FIELDS.put("bloodSugar", new String[]{"fasting", "nonFasting"});
        FIELDS.put("bodyTemperature", new String[]{"temperature"});
        FIELDS.put("bmi", new String[]{"height", "weight", "bmi"});
    }

    /**
     * The advice screens' "type" and the table that holds that measure's readings. 13, 18, 20
     * and 21 are the tables of HealthData2Routes (diet, sleep, vision, physique).
     */
    private static final Map<String, String> ADVICE_TABLES = new LinkedHashMap<>();

    static {
        ADVICE_TABLES.put("13", "diet");
        ADVICE_TABLES.put("14", "bloodPressure");
        ADVICE_TABLES.put("15", "bloodSugar");
        ADVICE_TABLES.put("16", "bodyTemperature");
        ADVICE_TABLES.put("17", "bloodOxygen");
        ADVICE_TABLES.put("18", "sleeping");
        ADVICE_TABLES.put("19", "bmi");
        ADVICE_TABLES.put("20", "vision");
        ADVICE_TABLES.put("21", "physique");
    }

    public static void register(StubServer s) {
        Store store = s.store();
        store.load("/stubserver/healthdata1.json");

        for (String measure : FIELDS.keySet()) {
            s.route(measure + "/insert", req -> insert(store, measure, req));
            s.route(measure + "/selectTopOne", req -> {
                List<Map<String, Object>> all = readings(store, measure, req.str("userId"), null);
                Map<String, Object> top = new LinkedHashMap<>();
                top.put("count", all.size());
                top.put("list", all.isEmpty() ? all : all.subList(0, 1));
                List<Object> data = new ArrayList<>();
                data.add(top);
                return Reply.list(data);
            });
            s.route(measure + "/selectByPage", req -> Reply.list(req.page(readings(store, measure, req.str("userId"), null))));
            s.route(measure + "/selectByRange", req -> Reply.list(inRange(readings(store, measure, req.str("userId"), null), req)));
        }
        // Blood sugar's two kinds: only the readings that have that value.
        s.route("bloodSugar/selectFastingByPage", req -> Reply.list(req.page(readings(store, "bloodSugar", req.str("userId"), "fasting"))));
        s.route("bloodSugar/selectNonFastingByPage", req -> Reply.list(req.page(readings(store, "bloodSugar", req.str("userId"), "nonFasting"))));
        s.route("bloodSugar/selectFastingByRange", req -> Reply.list(inRange(readings(store, "bloodSugar", req.str("userId"), "fasting"), req)));
        s.route("bloodSugar/selectNonFastingByRange", req -> Reply.list(inRange(readings(store, "bloodSugar", req.str("userId"), "nonFasting"), req)));

        s.route("healthAdvise/selectAdvise", req -> advise(store, req));
    }

    private static Object insert(Store store, String measure, Request req) {
        if (AccountRoutes.user(store, req.str("userId")) == null) {
            return Reply.refuse("用户不存在");
        }
        String[] fields = FIELDS.get(measure);
        boolean any = false;
        boolean all = true;
        for (String f : fields) {
            any |= !req.str(f).trim().isEmpty();
            all &= !req.str(f).trim().isEmpty();
        }
        if (measure.equals("bloodSugar") ? !any : !all) {
            return Reply.refuse("请完善信息！");
        }
        if (!validTime(req.str("measureTime"))) {
            return Reply.refuse("测量时间格式应为yyyy-MM-dd HH:mm");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", req.str("userId"));
        for (String f : fields) {
            row.put(f, req.str(f).trim());
        }
        if (measure.equals("bloodOxygen") || measure.equals("bodyTemperature")) {
            row.put("pulseRate", req.str("pulseRate"));
        }
        row.put("measureTime", req.str("measureTime"));
        row.put("status", req.str("status").isEmpty() ? "1" : req.str("status"));
        row.put("createTime", LocalDateTime.now().format(TIME));
        store.insert(measure, row);
        return Reply.ok();
    }

    /** The user's readings of a table, newest first (by measureTime, then by entry); only those with `has` set when given. */
    static List<Map<String, Object>> readings(Store store, String table, String userId, String has) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : store.filter(table, "userId", userId)) {
            if (has == null || !str(r.get(has)).trim().isEmpty()) {
                out.add(r);
            }
        }
        out.sort(Comparator.comparing((Map<String, Object> r) -> str(r.get("measureTime")))
                .thenComparing(r -> Store.num(r.get("id"))).reversed());
        return out;
    }

    /** The readings of the last `range` months (all of them without a range). */
    private static List<Map<String, Object>> inRange(List<Map<String, Object>> all, Request req) {
        int months = req.num("range", 0);
        if (months <= 0) {
            return all;
        }
        String from = LocalDateTime.now().minusMonths(months).format(TIME);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : all) {
            if (str(r.get("measureTime")).compareTo(from) >= 0) {
                out.add(r);
            }
        }
        return out;
    }

    /**
     * HealthAdvice: the user's latest reading of the measure that "type" names, its status name
     * and the advice rows for the status. The status is the one the screen sends (healthStatus),
     * else the latest reading's (a physique record's itemLevel).
     */
    private static Object advise(Store store, Request req) {
        String type = req.str("type");
        String table = ADVICE_TABLES.get(type);
        if (table == null) {
            return Reply.refuseObject("未知的健康指标");
        }
        List<Map<String, Object>> all = readings(store, table, req.str("userId"), null);
        Map<String, Object> latest = all.isEmpty() ? null : all.get(0);
        String status = req.str("healthStatus");
        if (status.isEmpty() && latest != null) {
            status = str(latest.get(type.equals("21") ? "itemLevel" : "status"));
        }
        if (status.isEmpty()) {
            return Reply.refuseObject("暂无记录");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        if (latest != null) {
            data.putAll(latest);
            if (str(latest.get("measureTime")).isEmpty()) {
                data.put("measureTime", latest.get("dateName"));
            }
        }
        data.put("status", status);
        data.put("statusName", status);
        for (Map<String, Object> n : store.filter("healthStatusName", "type", type)) {
            if (str(n.get("healthStatus")).equals(status)) {
                data.put("statusName", n.get("statusName"));
            }
        }
        List<Map<String, Object>> advice = new ArrayList<>();
        for (Map<String, Object> a : store.filter("healthAdvise", "type", type)) {
            if (str(a.get("healthStatus")).equals(status)) {
                advice.add(a);
            }
        }
        data.put("advise", advice);
        return Reply.ok(data);
    }

    private static boolean validTime(String s) {
        try {
            LocalDateTime.parse(s, TIME);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

}
