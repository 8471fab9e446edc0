package stubserver;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: the home tab (banner, headlines, encyclopedia),
 * the notices and the friends circle. Seed data: /stubserver/home.json.
 *
 * Tables (other routes may add rows): notices with "title", "content", "createTime" in
 * - "systemNotice": to every user whose userType is in "visibleCrowd" ("0" = everyone), ids from
 *   1001; the read/delete state per user in "noticeStates" {noticeId, userId, readStatus,
 *   deleteStatus};
 * - "personalNotice": to "receiveUserId" (a family request, written by AccountRoutes, has
 *   "familyId" and "auditStatus" "0"), ids from 1;
 * - "warningNotice": to "receiveUserId", with "warningType" "0".."8", ids from 2001;
 *   these two keep "readStatus"/"deleteStatus" ("1") in their own rows. The id ranges keep the
 *   ids apart, as notice/* finds a notice by its id alone.
 * - "headlineTypes"/"headlines", "encyclopediaTypes"/"encyclopedias", "banners", "circlePosts".
 */
public class HomeRoutes {

    private static final String SYSTEM = "0";
    private static final String PERSONAL = "1";
    private static final String WARNING = "2";
    /** The plan type of the diet plans (planTypes in canteen.json: 膳食计划). */
    private static final String DIET_PLANS = "2";

    public static void register(StubServer s) {
        Store store = s.store();
        store.load("/stubserver/home.json");

        s.route("banner/selectByPage", req -> Reply.list(req.page(sorted(store.table("banners"), "sort", false))));

        // headlines
        s.route("healthHeadlines/selectByPage", req -> Reply.list(req.page(store.table("headlineTypes"))));
        s.route("headlinesDetails/selectByPage", req -> Reply.list(req.page(articles(store, "headlines", req))));
        s.route("headlinesDetails/selectTopTwenty", req -> Reply.list(top(store.table("headlines"))));
        s.route("headlinesDetails/selectById", req -> article(store, "headlines", req));
        s.route("headlinesDetails/updateReadNum", req -> count(store, "headlines", "readNum", req));
        s.route("headlinesDetails/updateSupportNum", req -> count(store, "headlines", "supportNum", req));

        // encyclopedia
        s.route("healthEncyclopedia/selectByPage", req -> Reply.list(req.page(store.table("encyclopediaTypes"))));
        s.route("encyclopediadetails/selectByPage", req -> Reply.list(req.page(articles(store, "encyclopedias", req))));
        s.route("encyclopediadetails/selectTopTwenty", req -> Reply.list(top(store.table("encyclopedias"))));
        s.route("encyclopediadetails/selectById", req -> article(store, "encyclopedias", req));
        s.route("encyclopediadetails/updateReadNum", req -> count(store, "encyclopedias", "readNum", req));
        s.route("encyclopediadetails/updateSupportNum", req -> count(store, "encyclopedias", "supportNum", req));

        // the day's plan items on the home tab, from CanteenRoutes' "myPlanItems" (its check-in
        // routes myPlan/updateFinishFlag and updateBatchFinishFlag mark them done)
        s.route("myPlan/selectRecommendByUserId", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> item : planItems(store, req.str("userId"), LocalDate.now().toString())) {
                if (DIET_PLANS.equals(Store.str(item.get("typeId"))) && !"1".equals(Store.str(item.get("finishFlag")))) {
                    out.add(item);
                }
            }
            out.sort(Comparator.comparing((Map<String, Object> i) -> Store.str(i.get("itemSort"))));
            return Reply.list(req.page(out));
        });
        s.route("myPlan/selectHealthPunchByUserId", req -> {
            String day = req.str("selectDate").isEmpty() ? LocalDate.now().toString() : req.str("selectDate");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> item : planItems(store, req.str("userId"), day)) {
                if (!DIET_PLANS.equals(Store.str(item.get("typeId")))) {
                    out.add(item);
                }
            }
            // the ones still to do first
            out.sort(Comparator.comparing((Map<String, Object> i) -> Store.str(i.get("finishFlag"))));
            return Reply.list(req.page(out));
        });

        // notices: the three tabs of the notice fragment, and notice/* over all kinds at once
        s.route("systemNotice/selectUnreadCount", req -> unreadCount(store, req));
        noticeRoutes(s, "warningNotice", WARNING, "deleteWarningNotice");
        noticeRoutes(s, "systemNotice", SYSTEM, "deleteSystemNotice");
        noticeRoutes(s, "personalNotice", PERSONAL, "deletePersonalNotice");
        s.route("notice/selectByPageUser", req -> {
            String userId = req.str("receiveUserId");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> n : notices(store, userId, userType(store, userId, ""), req.str("type"))) {
                out.add(messageBean(store, n, userId));
            }
            return Reply.list(req.page(out));
        });
        s.route("notice/insertReadStat", req -> mark(store, req, "", "readStatus"));
        s.route("notice/insertDeleteStatus", req -> mark(store, req, "", "deleteStatus"));

        // friends circle
        s.route("myCircle/selectRecommendByPage", req -> Reply.list(req.page(posts(store, null, "releaseTime"))));
        s.route("myCircle/selectTopByPage", req -> Reply.list(req.page(posts(store, null, "praise"))));
        s.route("myCircle/selectMyByPage", req -> Reply.list(req.page(posts(store, req.str("userId"), "releaseTime"))));
        s.route("myCircle/insert", req -> {
            String content = req.str("content").trim();
            if (content.isEmpty()) {
                return Reply.refuse("请输入发布的内容");
            }
            Map<String, Object> user = store.find("users", "userId", req.str("userId"));
            if (user == null) {
                return Reply.refuse("用户不存在");
            }
            Map<String, Object> post = new LinkedHashMap<>();
            post.put("userId", req.str("userId"));
            post.put("userName", user.get("name"));
            post.put("content", content);
            post.put("releaseTime", now());
            post.put("praise", 0);
            post.put("number", 0);
            post.put("images", new ArrayList<>());
            store.insert("circlePosts", post);
            return Reply.ok("发布成功");
        });
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A copy of the rows ordered by the field (numbers as numbers), then id; descending when asked. */
    private static List<Map<String, Object>> sorted(List<Map<String, Object>> rows, String field, boolean descending) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        Comparator<Map<String, Object>> by;
        if (rows.stream().allMatch(r -> r.get(field) instanceof Number)) {
            by = Comparator.comparingInt(r -> Store.num(r.get(field)));
        } else {
            by = Comparator.comparing(r -> Store.str(r.get(field)));
        }
        // ties go by id, so of two rows made in the same second the later one is newer
        by = by.thenComparingInt(r -> Store.num(r.get("id")));
        out.sort(descending ? by.reversed() : by);
        return out;
    }

    // ---- articles (headlines and encyclopedia entries) ----

    /** One category's articles (parentId) or those whose name holds the keyword, newest first. */
    private static List<Map<String, Object>> articles(Store store, String table, Request req) {
        String parentId = req.str("parentId");
        String keyword = req.str("encyclopediaName").trim();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : sorted(store.table(table), "createTime", true)) {
            if (!parentId.isEmpty() && !parentId.equals(Store.str(a.get("parentId")))) {
                continue;
            }
            if (!keyword.isEmpty() && !Store.str(a.get("encyclopediaName")).contains(keyword)) {
                continue;
            }
            out.add(a);
        }
        return out;
    }

    private static List<Map<String, Object>> top(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = sorted(rows, "readNum", true);
        return out.subList(0, Math.min(20, out.size()));
    }

    /** The article with "introduce", the page the app's WebView loads: its content as a data URL. */
    private static Object article(Store store, String table, Request req) {
        Map<String, Object> a = store.byId(table, req.str("id"));
        if (a == null) {
            return Reply.refuseObject("文章不存在");
        }
        Map<String, Object> out = new LinkedHashMap<>(a);
        String title = Store.str(a.containsKey("headlinesName") ? a.get("headlinesName") : a.get("encyclopediaName"));
        String html = "<html><body><h3>" + title + "</h3><p>" + Store.str(a.get("content")) + "</p></body></html>";
        try {
            out.put("introduce", "data:text/html;charset=utf-8," + URLEncoder.encode(html, "UTF-8").replace("+", "%20"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return Reply.ok(out);
    }

    /** Adds one to the article's counter field. */
    private static Object count(Store store, String table, String field, Request req) {
        Map<String, Object> a = store.byId(table, req.str("id"));
        if (a == null) {
            return Reply.refuse("文章不存在");
        }
        a.put(field, Store.num(a.get(field)) + 1);
        return Reply.ok();
    }

    /** A user's plan items of the day (yyyy-MM-dd), in the order they were made. */
    private static List<Map<String, Object>> planItems(Store store, String userId, String day) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : store.filter("myPlanItems", "userId", userId)) {
            if (day.equals(Store.str(item.get("implementTime")))) {
                out.add(item);
            }
        }
        return out;
    }

    // ---- notices ----

    private static void noticeRoutes(StubServer s, String table, String kind, String delete) {
        Store store = s.store();
        s.route(table + "/selectByPageUser", req -> {
            String userId = req.str("userId");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> n : notices(store, userId, userType(store, userId, req.str("visibleCrowd")), kind)) {
                Map<String, Object> bean = messageBean(store, n, userId);
                // the warning tab tells its notices apart by their warning type
                if (WARNING.equals(kind)) {
                    bean.put("type", n.get("warningType"));
                }
                out.add(bean);
            }
            return Reply.list(req.page(out));
        });
        s.route(table + "/insertReadStat", req -> mark(store, req, kind, "readStatus"));
        s.route(table + "/" + delete, req -> mark(store, req, kind, "deleteStatus"));
    }

    private static String table(String kind) {
        return SYSTEM.equals(kind) ? "systemNotice" : PERSONAL.equals(kind) ? "personalNotice" : "warningNotice";
    }

    /** The user's userType from the users table, else the one the app sent. */
    private static String userType(Store store, String userId, String sent) {
        Map<String, Object> user = store.find("users", "userId", userId);
        return user == null ? sent : Store.str(user.get("userType"));
    }

    /**
     * The notices the user sees and has not deleted, of one kind (or of all for ""), newest
     * first. Each row gets "type" = its kind.
     */
    private static List<Map<String, Object>> notices(Store store, String userId, String userType, String kind) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (String k : new String[]{SYSTEM, PERSONAL, WARNING}) {
            if (kind.isEmpty() || kind.equals(k)) {
                for (Map<String, Object> n : store.table(table(k))) {
                    n.put("type", k);
                    all.add(n);
                }
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : sorted(all, "createTime", true)) {
            boolean visible = SYSTEM.equals(n.get("type"))
                    ? visibleTo(Store.str(n.get("visibleCrowd")), userType)
                    : userId.equals(Store.str(n.get("receiveUserId")));
            if (visible && !"1".equals(state(store, n, userId).get("deleteStatus"))) {
                out.add(n);
            }
        }
        return out;
    }

    private static boolean visibleTo(String crowd, String userType) {
        if (crowd.isEmpty() || crowd.equals("0")) {
            return true;
        }
        for (String t : crowd.split(",")) {
            if (t.trim().equals(userType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Where this user's read/delete state of the notice is kept: a personal or warning notice
     * (one receiver) keeps it in its own row, a system notice in a "noticeStates" row per user.
     */
    private static Map<String, Object> state(Store store, Map<String, Object> notice, String userId) {
        if (!SYSTEM.equals(notice.get("type"))) {
            return notice;
        }
        for (Map<String, Object> st : store.filter("noticeStates", "noticeId", notice.get("id"))) {
            if (userId.equals(Store.str(st.get("userId")))) {
                return st;
            }
        }
        Map<String, Object> st = new LinkedHashMap<>();
        st.put("noticeId", notice.get("id"));
        st.put("userId", userId);
        return st;
    }

    /** The notice as the app's MessageBean, with this user's read state. */
    private static Map<String, Object> messageBean(Store store, Map<String, Object> n, String userId) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", n.get("id"));
        bean.put("type", n.get("type"));
        bean.put("title", n.get("title"));
        bean.put("content", n.get("content"));
        bean.put("createTime", n.get("createTime"));
        bean.put("receiveUserId", userId);
        bean.put("readStatus", "1".equals(state(store, n, userId).get("readStatus")) ? "1" : "0");
        bean.put("warningType", n.get("warningType"));
        if (PERSONAL.equals(n.get("type"))) {
            bean.put("auditStatus", Store.str(n.get("auditStatus")));
            bean.put("familyId", Store.num(n.get("familyId")));
        }
        return bean;
    }

    /**
     * Records that the user has read (or deleted) the notice. The id is looked up among the
     * notices of the kind, or (notice/*, kind "") of any kind; the tables' ids don't overlap.
     */
    private static Object mark(Store store, Request req, String kind, String field) {
        String userId = req.str("userId");
        for (Map<String, Object> n : notices(store, userId, userType(store, userId, ""), kind)) {
            if (Store.str(n.get("id")).equals(req.str("noticeId"))) {
                Map<String, Object> st = state(store, n, userId);
                if (st != n && st.get("id") == null) {
                    store.insert("noticeStates", st);
                }
                st.put(field, "1");
                return Reply.ok();
            }
        }
        return Reply.refuse("该通知不存在");
    }

    private static Object unreadCount(Store store, Request req) {
        String userId = req.str("userId");
        String userType = userType(store, userId, req.str("visibleCrowd"));
        int[] counts = new int[3];
        for (Map<String, Object> n : notices(store, userId, userType, "")) {
            if (!"1".equals(state(store, n, userId).get("readStatus"))) {
                counts[Store.num(n.get("type"))]++;
            }
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("systemCount", counts[0]);
        info.put("personalCount", counts[1]);
        info.put("warningCount", counts[2]);
        info.put("totalCount", counts[0] + counts[1] + counts[2]);
        return Reply.ok(info);
    }

    // ---- friends circle ----

    /** All posts (or one user's), newest first or by likes. */
    private static List<Map<String, Object>> posts(Store store, String userId, String order) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : sorted(store.table("circlePosts"), order, true)) {
            if (userId == null || userId.equals(Store.str(p.get("userId")))) {
                out.add(p);
            }
        }
        return out;
    }
}
