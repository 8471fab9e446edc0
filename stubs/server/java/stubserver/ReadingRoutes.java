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
 * Part of the stand-in for the app's backend: the user's own readings of blood
 * pressure and heart rate, blood oxygen, blood sugar, body temperature, height/weight/BMI (a table
 * each, named like the endpoint: bloodPressure, bloodOxygen, bloodSugar, bodyTemperature, bmi),
 * and the health advice for a reading's status (healthAdvise/selectAdvise, for every measure the
 * advice screens ask for). Seed: /stubserver/readings.json (healthAdvise: the advice rows by
 * type and healthStatus; healthStatusName: the status names; seeded readings).
 * A reading is stored as posted (measureTime "yyyy-MM-dd HH:mm"; status "1" normal, "2" high,
 * "3" low, for BMI also "4" obese, as the app computes it); lists are newest first. A stored
 * record does its plan items and may warn (recorded).
 */
public class ReadingRoutes {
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
     * and 21 are the tables of RecordRoutes (diet, sleep, vision, physique).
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

    /** The plan items' health modules that a stored reading of a table does (motion: its type, 1-12). */
    private static final Map<String, List<String>> PLAN_MODULES = Map.of("bloodPressure", List.of("14"),
            "bloodSugar", List.of("15"), "bodyTemperature", List.of("16", "18"), "bloodOxygen", List.of("17"),
            "bmi", List.of("19"), "vision", List.of("20"));

    /**
     * For a table whose readings carry a status: the warningType that NoticeFragment and
     * MessageActivity open as that measure's history page, the measure's name there, then its
     * value fields, each with its unit.
     */
    private static final Map<String, String[]> WARNINGS = Map.of(
            "bloodPressure", new String[]{"1", "血压/心率", "systolicPressure", "mmHg", "diastolicPressure", "mmHg", "heartRate", "bpm"},
            "bloodSugar", new String[]{"2", "血糖", "fasting", "mmol/L", "nonFasting", "mmol/L"},
            "bodyTemperature", new String[]{"3", "体温", "temperature", "℃"},
            "bloodOxygen", new String[]{"4", "血氧", "bloodOxygen", "%"},
            "bmi", new String[]{"5", "BMI", "bmi", ""},
            "sleeping", new String[]{"6", "睡眠", "duration", ""},
            "vision", new String[]{"8", "视力", "leftEye", "", "rightEye", ""});

    public static void register(StubServer s) {
        Store store = s.store();
        store.load("/stubserver/readings.json");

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
        recorded(store, measure, row);
        return Reply.ok();
    }

    /**
     * What a stored record does besides being kept (RecordRoutes' records too): the user's
     * plan items of its health module on the record's day are done, and a status other than
     * normal ("1") adds a warning notice (HomeRoutes' warningNotice) naming the measure, the value
     * and the status.
     */
    static void recorded(Store store, String table, Map<String, Object> row) {
        String day = str(row.get("measureTime"));
        day = day.length() > 10 ? day.substring(0, 10) : day;
        List<String> modules = table.equals("motion") ? List.of(str(row.get("type"))) : PLAN_MODULES.getOrDefault(table, List.of());
        for (Map<String, Object> item : store.filter("myPlanItems", "userId", row.get("userId"))) {
            if (day.equals(str(item.get("implementTime"))) && modules.contains(str(item.get("healthModule")))) {
                item.put("finishFlag", "1");
            }
        }
        String[] warning = WARNINGS.get(table);
        String status = str(row.get("status"));
        if (warning == null || status.isEmpty() || status.equals("1")) {
            return;
        }
        StringBuilder value = new StringBuilder();
        for (int i = 2; i < warning.length; i += 2) {
            if (!str(row.get(warning[i])).isEmpty()) {
                value.append(' ').append(str(row.get(warning[i]))).append(warning[i + 1]);
            }
        }
        String type = "";
        for (Map.Entry<String, String> e : ADVICE_TABLES.entrySet()) {
            type = e.getValue().equals(table) ? e.getKey() : type;
        }
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("receiveUserId", row.get("userId"));
        notice.put("warningType", warning[0]);
        notice.put("readStatus", "0");
        notice.put("title", warning[1] + "预警");
        notice.put("content", warning[1] + value + "，" + statusName(store, type, status));
        notice.put("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        store.insert("warningNotice", notice);
    }

    /** The name that healthStatusName gives the status of the advice type, else the status itself. */
    private static String statusName(Store store, String type, String status) {
        for (Map<String, Object> n : store.filter("healthStatusName", "type", type)) {
            if (str(n.get("healthStatus")).equals(status)) {
                return str(n.get("statusName"));
            }
        }
        return status;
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
     * HealthAdvice: the user's reading of the measure that "type" names entered last (the advice
     * screens open right after a save), its status name and the advice rows for the status. The
     * status is the one the screen sends (healthStatus), else that reading's (a physique record's
     * itemLevel).
     */
    private static Object advise(Store store, Request req) {
        String type = req.str("type");
        String table = ADVICE_TABLES.get(type);
        if (table == null) {
            return Reply.refuseObject("未知的健康指标");
        }
        List<Map<String, Object>> all = readings(store, table, req.str("userId"), null);
        Map<String, Object> latest = all.stream().max(Comparator.comparing(r -> Store.num(r.get("id")))).orElse(null);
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
        data.put("statusName", statusName(store, type, status));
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
