/*
 * Serves canteen menus, food details, health plans and consulting questions by registering
 * StubServer route handlers that read and change the in-memory tables of a Store, which register
 * first seeds from a JSON resource. Joining a plan writes one myPlanItems row for each task of
 * each plan day, dated from the chosen start date; the day templates repeat when the plan has more
 * days than templates. The day list, month calendar and today lists derive their finishFlag values
 * from those rows. The finish-flag routes set the flag to "1", and deleting a joined plan removes
 * its items before the plan itself.
 */
package stubserver;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the stand-in for the app's backend: campus canteens and their set meals, the food
 * library's food details, health plans (plan types, plans, the plans a user joined and their
 * daily items) and the consulting questions. Seed: /stubserver/canteen.json. The food tables
 * "foods" and "foodTypes" are RecordRoutes'; feedback/temporaryInsert is AccountRoutes'.
 */
public class CanteenRoutes {

    public static void register(StubServer s) {
        Store store = s.store();
        store.load("/stubserver/canteen.json");

        // ---- campus canteen ----
        s.route("canteen/selectAllCanteen", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : store.filter("canteens", "schoolId", req.str("schoolId"))) {
                out.add(canteen(c));
            }
            return Reply.list(out);
        });
        s.route("canteen/selectAllSetMeal", req -> {
            Map<String, Object> c = store.byId("canteens", req.str("canteenId"));
            if (c == null) {
                return Reply.refuseObject("食堂不存在");
            }
            LocalDate day = date(req.str("dateName"));
            if (day == null) {
                return Reply.refuseObject("日期格式应为yyyy-MM-dd");
            }
            List<Map<String, Object>> meals = mealsOf(store, Store.num(c.get("id")), day);
            List<Map<String, Object>> out = new ArrayList<>();
            if (!meals.isEmpty()) {
                Map<String, Object> answer = canteen(c);
                answer.put("showBreakfast", setMeals(meals, "breakfast"));
                answer.put("showLunch", setMeals(meals, "lunch"));
                answer.put("showDinner", setMeals(meals, "dinner"));
                out.add(answer);
            }
            return Reply.list(out);
        });

        // ---- food library: one food's nutrition ----
        s.route("foodBank/selectById", req -> {
            Map<String, Object> food = store.byId("foods", req.str("id"));
            if (food == null) {
                return Reply.refuseObject("食物不存在");
            }
            return Reply.ok(new LinkedHashMap<>(food));
        });

        // ---- health plans ----
        s.route("planType/selectByPage", req -> Reply.list(req.page(store.table("planTypes"))));
        s.route("planType/selectPageByIdApp", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : store.filter("planDetails", "parentId", req.str("id"))) {
                Map<String, Object> row = plan(p);
                boolean joined = !joinedPlans(store, req.str("userId"), p.get("id")).isEmpty();
                row.put("joinStatus", joined ? "1" : "0");
                out.add(row);
            }
            return Reply.list(req.page(out));
        });
        s.route("planDetails/selectByIdApp", req -> {
            Map<String, Object> p = store.byId("planDetails", req.str("id"));
            if (p == null) {
                return Reply.refuseObject("计划不存在");
            }
            Map<String, Object> answer = plan(p);
            answer.put("introduce", p.get("introduce"));
            List<Map<String, Object>> items = new ArrayList<>();
            for (int d = 1; d <= Store.num(p.get("dayCount")); d++) {
                items.add(dayOf(p, d, null));
            }
            answer.put("items", items);
            return Reply.ok(answer);
        });
        s.route("myPlan/insert", req -> {
            Map<String, Object> p = store.byId("planDetails", req.str("detailsId"));
            if (p == null) {
                return Reply.refuse("计划不存在");
            }
            if (req.str("userId").isEmpty()) {
                return Reply.refuse("请先登录");
            }
            LocalDate start = date(req.str("joinTime"));
            if (start == null) {
                return Reply.refuse("请选择计划开始日期");
            }
            if (start.isBefore(LocalDate.now())) {
                return Reply.refuse("计划开始日期不能早于今天");
            }
            if (!joinedPlans(store, req.str("userId"), p.get("id")).isEmpty()) {
                return Reply.refuse("该计划已经加入了");
            }
            Map<String, Object> mine = new LinkedHashMap<>();
            mine.put("userId", req.str("userId"));
            mine.put("detailsId", p.get("id"));
            mine.put("typeId", p.get("parentId"));
            mine.put("detailsName", p.get("detailsName"));
            mine.put("logoUrl", p.get("logoUrl"));
            mine.put("joinTime", start.toString());
            store.insert("myPlans", mine);
            for (int d = 1; d <= Store.num(p.get("dayCount")); d++) {
                for (Map<String, Object> task : tasks(p, d)) {
                    Map<String, Object> item = new LinkedHashMap<>(task);
                    item.put("myPlanId", mine.get("id"));
                    item.put("userId", mine.get("userId"));
                    item.put("typeId", mine.get("typeId"));
                    item.put("startDate", d);
                    item.put("implementTime", start.plusDays(d - 1).toString());
                    item.put("finishFlag", "0");
                    store.insert("myPlanItems", item);
                }
            }
            return Reply.ok();
        });
        s.route("myPlan/selectByPage", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> mine : store.filter("myPlans", "userId", req.str("userId"))) {
                if (Store.str(mine.get("typeId")).equals(req.str("typeId"))) {
                    Map<String, Object> row = new LinkedHashMap<>(mine);
                    Map<String, Object> p = store.byId("planDetails", mine.get("detailsId"));
                    LocalDate last = date(Store.str(mine.get("joinTime"))).plusDays(Store.num(p.get("dayCount")) - 1);
                    row.put("endFlag", last.isBefore(LocalDate.now()) ? "1" : "0");
                    out.add(row);
                }
            }
            return Reply.list(req.page(out));
        });
        s.route("myPlan/selectAllItemByMyPlanId", req -> {
            Map<String, Object> mine = store.byId("myPlans", req.str("id"));
            if (mine == null) {
                return Reply.refuseObject("计划不存在");
            }
            Map<String, Object> p = store.byId("planDetails", mine.get("detailsId"));
            List<Map<String, Object>> items = store.filter("myPlanItems", "myPlanId", mine.get("id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (int d = 1; d <= Store.num(p.get("dayCount")); d++) {
                Map<String, Object> day = dayOf(p, d, date(Store.str(mine.get("joinTime"))).plusDays(d - 1).toString());
                boolean done = true;
                for (Map<String, Object> item : items) {
                    if (Store.num(item.get("startDate")) == d && !"1".equals(item.get("finishFlag"))) {
                        done = false;
                    }
                }
                day.put("finishFlag", done ? "1" : "0");
                out.add(day);
            }
            return Reply.list(out);
        });
        s.route("myPlan/selectItemDateByMonth", req -> {
            // One entry a day of the month that has items: finishFlag "0" while any is undone.
            Map<String, String> days = new TreeMap<>();
            for (Map<String, Object> item : items(store, req.str("userId"), req.str("typeId"))) {
                String day = Store.str(item.get("implementTime"));
                if (day.startsWith(req.str("month") + "-")) {
                    boolean undone = "0".equals(days.get(day)) || !"1".equals(item.get("finishFlag"));
                    days.put(day, undone ? "0" : "1");
                }
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, String> e : days.entrySet()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("implementTime", e.getKey());
                row.put("finishFlag", e.getValue());
                out.add(row);
            }
            return Reply.list(out);
        });
        s.route("myPlan/selectItemByDateAndId", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> item : items(store, req.str("userId"), req.str("typeId"))) {
                if (Store.str(item.get("implementTime")).equals(req.str("selectDate"))) {
                    out.add(item);
                }
            }
            return Reply.list(req.page(out));
        });
        s.route("myPlan/selectTodayToDoById", req -> Reply.list(req.page(today(store, req, "0"))));
        s.route("myPlan/selectTodayFinishById", req -> Reply.list(req.page(today(store, req, "1"))));
        s.route("myPlan/updateFinishFlag", req -> {
            Map<String, Object> item = store.byId("myPlanItems", req.str("id"));
            if (item == null) {
                return Reply.refuse("计划项不存在");
            }
            if (date(Store.str(item.get("implementTime"))).isAfter(LocalDate.now())) {
                return Reply.refuse("还未到计划执行日期，不能打卡");
            }
            item.put("finishFlag", "1");
            return Reply.ok();
        });
        s.route("myPlan/updateBatchFinishFlag", req -> {
            List<Map<String, Object>> chosen = new ArrayList<>();
            Object list = req.body().get("myItemList");
            if (list instanceof List) {
                for (Object o : (List<?>) list) {
                    Map<String, Object> item = o instanceof Map ? store.byId("myPlanItems", ((Map<?, ?>) o).get("id")) : null;
                    if (item == null) {
                        return Reply.refuse("计划项不存在");
                    }
                    if (date(Store.str(item.get("implementTime"))).isAfter(LocalDate.now())) {
                        return Reply.refuse("还未到计划执行日期，不能打卡");
                    }
                    chosen.add(item);
                }
            }
            if (chosen.isEmpty()) {
                return Reply.refuse("请选择要打卡的计划项");
            }
            for (Map<String, Object> item : chosen) {
                item.put("finishFlag", "1");
            }
            return Reply.ok();
        });
        s.route("myPlan/deleteMyPlanId", req -> {
            Map<String, Object> mine = store.byId("myPlans", req.str("id"));
            if (mine == null) {
                return Reply.refuse("计划不存在");
            }
            store.table("myPlanItems").removeAll(store.filter("myPlanItems", "myPlanId", mine.get("id")));
            store.delete("myPlans", mine.get("id"));
            return Reply.ok();
        });

        // ---- consulting ----
        s.route("consultationProblem/selectByKeyword", req -> {
            String key = req.str("problem").trim();
            if (key.isEmpty()) {
                return Reply.refuseObject("请输入需要咨询的关键字！");
            }
            // The most liked answers first.
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> q : store.table("consultationProblems")) {
                if (matches(q, key)) {
                    found.add(q);
                }
            }
            found.sort(Comparator.comparingInt((Map<String, Object> q) -> -Store.num(q.get("supportNum"))));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> q : found) {
                out.add(problem(q));
            }
            return Reply.list(out);
        });
        s.route("consultationProblem/selectById", req -> {
            Map<String, Object> q = store.byId("consultationProblems", req.str("id"));
            if (q == null) {
                return Reply.refuseObject("问题不存在");
            }
            q.put("readNum", Store.num(q.get("readNum")) + 1);
            return Reply.ok(problem(q));
        });
        s.route("consultationProblem/updateSupportById", req -> {
            Map<String, Object> q = store.byId("consultationProblems", req.str("id"));
            if (q == null) {
                return Reply.refuse("问题不存在");
            }
            String field = "1".equals(req.str("supportNum")) ? "supportNum"
                    : "0".equals(req.str("supportNum")) ? "unSupportNum" : null;
            if (field == null) {
                return Reply.refuse("评价只能是有用(1)或无用(0)");
            }
            q.put(field, Store.num(q.get(field)) + 1);
            return Reply.ok();
        });
    }

    /** A "yyyy-MM-dd" date, or null. */
    private static LocalDate date(String s) {
        try {
            return LocalDate.parse(s);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static Map<String, Object> canteen(Map<String, Object> c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("canteenId", c.get("id"));
        m.put("canteenName", c.get("canteenName"));
        return m;
    }

    /** The set meals of a canteen's weekly menu on the day's weekday (1 Monday ... 7 Sunday). */
    private static List<Map<String, Object>> mealsOf(Store store, int canteenId, LocalDate day) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : store.filter("setMeals", "canteenId", canteenId)) {
            if (((List<?>) m.get("weekdays")).contains(day.getDayOfWeek().getValue())) {
                out.add(m);
            }
        }
        return out;
    }

    private static List<Map<String, Object>> setMeals(List<Map<String, Object>> meals, String meal) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : meals) {
            if (meal.equals(m.get("meal"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("setMealName", m.get("setMealName"));
                row.put("dishesList", m.get("dishesList"));
                out.add(row);
            }
        }
        return out;
    }

    /** A plan as the plan lists show it. */
    private static Map<String, Object> plan(Map<String, Object> p) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String key : new String[]{"id", "parentId", "detailsName", "logoUrl", "status"}) {
            m.put(key, p.get(key));
        }
        return m;
    }

    /** The plans of this id that the user has joined. */
    private static List<Map<String, Object>> joinedPlans(Store store, String userId, Object detailsId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> mine : store.filter("myPlans", "userId", userId)) {
            if (Store.str(mine.get("detailsId")).equals(Store.str(detailsId))) {
                out.add(mine);
            }
        }
        return out;
    }

    /** Day d (from 1) of a plan; its "days" templates repeat when the plan is longer. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> template(Map<String, Object> p, int d) {
        List<Map<String, Object>> days = (List<Map<String, Object>>) p.get("days");
        return days.get((d - 1) % days.size());
    }

    private static Map<String, Object> dayOf(Map<String, Object> p, int d, String implementTime) {
        Map<String, Object> t = template(p, d);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("startDate", d);
        for (String meal : new String[]{"breakfast", "lunch", "dinner", "other"}) {
            m.put(meal, t.get(meal));
        }
        m.put("implementTime", implementTime);
        return m;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> tasks(Map<String, Object> p, int d) {
        Object tasks = template(p, d).get("tasks");
        return tasks instanceof List ? (List<Map<String, Object>>) tasks : new ArrayList<>();
    }

    /** A user's plan items of one plan type, by date. */
    private static List<Map<String, Object>> items(Store store, String userId, String typeId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : store.filter("myPlanItems", "userId", userId)) {
            if (Store.str(item.get("typeId")).equals(typeId)) {
                out.add(item);
            }
        }
        out.sort(Comparator.comparing((Map<String, Object> i) -> Store.str(i.get("implementTime"))));
        return out;
    }

    /** A user's items of every type on the request's day with this finishFlag. */
    private static List<Map<String, Object>> today(Store store, Request req, String finishFlag) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : store.filter("myPlanItems", "userId", req.str("userId"))) {
            if (Store.str(item.get("implementTime")).equals(req.str("selectDate"))
                    && finishFlag.equals(item.get("finishFlag"))) {
                out.add(item);
            }
        }
        return out;
    }

    /** A question matches when its text holds the keyword or the keyword holds one of its tags. */
    private static boolean matches(Map<String, Object> q, String key) {
        if (Store.str(q.get("problem")).contains(key)) {
            return true;
        }
        if (q.get("keywords") instanceof List) {
            for (Object tag : (List<?>) q.get("keywords")) {
                if (key.contains(Store.str(tag))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Map<String, Object> problem(Map<String, Object> q) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String key : new String[]{"id", "problem", "answer"}) {
            m.put(key, q.get(key));
        }
        return m;
    }
}
