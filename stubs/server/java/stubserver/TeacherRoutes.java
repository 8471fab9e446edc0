/*
 * Registers handlers that read and change the shared Store rows in place, so one request sees the
 * rows an earlier one edited: for example, a student whose verifyStatus auditStudent set to "1"
 * then shows up in selectByClass. The teacher's grade, class, student, audit and report lists, and
 * every stat/ route, start from classes() of the given teacher id and narrow the users through
 * students(). score() grades one item and total() gives the weighted mean, which stays empty until
 * every item has a value. The rating, sports and BMI statistics apply these to each student's
 * latest result of the year, chosen by later().
 */
package stubserver;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.AccountRoutes.row;
import static stubserver.Store.num;
import static stubserver.Store.number;
import static stubserver.Store.str;

/**
 * Part of the stand-in for the app's backend: the teacher module. A teacher's classes are the
 * "gradeClassList" of the teacher's row in "users" (AccountRoutes); the students of a class are
 * the users of type "1" with that classId, verifyStatus "1" = in the class, "0" = waiting for the
 * class teacher's approval, "2" = rejected, "3" = removed from the class. Seed:
 * /stubserver/teacher.json. Tables:
 * - "studentAudits": one row per approval or rejection {userId, classId, gradeId, verifyStatus,
 *   verifyOpinion, verifyTime}; "studentRemovals": one row per removal;
 * - "reportItems": the physique test items of each grade {physiqueItemId, physiqueItem, field,
 *   grades, weight, min, max, pass, full, passFemale, fullFemale}: an item scores 60 at its pass
 *   mark and 100 at its full mark (RecordRoutes.score), BMI by the bands of "bmiLevels";
 * - "physiqueReports" {gradeId, grade, classId, className, reportName, createTime, modifyTime} and
 *   "physiqueResults", one row per student of the report's class when it was made, holding the
 *   entered values {reportId, userId, height, weight, vitalCapacity, ...}.
 * The statistics (BASE_URL_STATISTICAL, "stat/...") are computed over the teacher's (uid) students
 * from each one's latest report result and vision record of the year asked for (ym).
 */
public class TeacherRoutes {
    private static final String[] BMI_FIELDS = {"height", "weight"};

    public static void register(StubServer s) {
        Store db = s.store();
        db.load("/stubserver/teacher.json");

        // ---- the teacher's grades and classes ----
        s.route("teacher/selectGradeById", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            List<Object> seen = new ArrayList<>();
            for (Map<String, Object> c : classes(db, req.str("teacherId"))) {
                Map<String, Object> g = db.byId("grades", c.get("gradeId"));
                if (!seen.contains(g.get("id"))) {
                    seen.add(g.get("id"));
                    out.add(row("id", g.get("id"), "gradeId", g.get("id"), "grade", g.get("grade"), "gradeName", g.get("grade")));
                }
            }
            return Reply.list(out);
        });
        s.route("teacher/selectClassById", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : classes(db, req.str("teacherId"))) {
                if (str(c.get("gradeId")).equals(req.str("gradeId"))) {
                    out.add(row("id", c.get("id"), "classId", c.get("id"), "gradeId", c.get("gradeId"),
                            "grade", db.byId("grades", c.get("gradeId")).get("grade"), "className", c.get("className")));
                }
            }
            return Reply.list(out);
        });

        // ---- students ----
        s.route("student/selectByClass", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> u : students(db, classes(db, req.str("userId")), "1")) {
                Map<String, Object> d = AccountRoutes.detail(s, u);
                if (same(req, "classId", u.get("classId")) && same(req, "gradeId", u.get("gradeId"))
                        && same(req, "gender", d.get("gender")) && named(req, d)) {
                    out.add(d);
                }
            }
            return Reply.list(out);
        });
        s.route("student/selectPendingReview", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> u : students(db, classes(db, req.str("userId")), "0")) {
                Map<String, Object> d = AccountRoutes.detail(s, u);
                if (named(req, d)) {
                    out.add(d);
                }
            }
            return Reply.list(out);
        });
        s.route("student/selectAuditList", req -> {
            List<Object> classIds = ids(classes(db, req.str("teacherId")));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : newest(db.table("studentAudits"), "verifyTime")) {
                Map<String, Object> d = audit(s, a);
                if (classIds.contains(a.get("classId")) && d != null && named(req, d)) {
                    out.add(d);
                }
            }
            return Reply.list(req.page(out));
        });
        s.route("student/selectAuditInfo", req -> {
            Map<String, Object> a = db.byId("studentAudits", req.str("id"));
            Map<String, Object> d = a == null ? null : audit(s, a);
            return d == null ? Reply.refuseObject("审核记录不存在") : Reply.ok(d);
        });
        s.route("student/selectStudentById", req -> {
            Map<String, Object> u = db.byId("users", req.str("id"));
            if (u == null || !"1".equals(str(u.get("userType")))) {
                return Reply.refuseObject("学生不存在");
            }
            return Reply.ok(AccountRoutes.detail(s, u));
        });
        s.route("student/selectFamily", req -> {
            Map<String, Object> u = AccountRoutes.user(db, req.str("studentId"));
            if (u == null) {
                return Reply.refuseObject("学生不存在");
            }
            // the members who confirmed the relation, without the student's own entry
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : AccountRoutes.familyList(s, u)) {
                if ("1".equals(f.get("userSelf")) && "2".equals(str(f.get("status")))) {
                    out.add(f);
                }
            }
            return Reply.list(out);
        });
        s.route("student/auditStudent", req -> {
            Map<String, Object> u = db.byId("users", req.str("id"));
            String status = req.str("verifyStatus");
            if (u == null || !"1".equals(str(u.get("userType"))) || !"0".equals(str(u.get("verifyStatus")))) {
                return Reply.refuse(u == null ? "学生不存在" : "该学生已审核");
            }
            if (!status.matches("[12]") || (status.equals("2") && req.str("verifyOpinion").trim().isEmpty())) {
                return Reply.refuse(status.equals("2") ? "请填写驳回理由" : "审核状态不正确");
            }
            String now = AccountRoutes.now();
            u.put("verifyStatus", status);
            u.put("verifyOpinion", req.str("verifyOpinion"));
            u.put("verifyTime", now);
            db.insert("studentAudits", row("userId", u.get("userId"), "classId", u.get("classId"), "gradeId", u.get("gradeId"),
                    "verifyStatus", status, "verifyOpinion", req.str("verifyOpinion"), "verifyTime", now));
            return Reply.ok();
        });
        s.route("student/removeStudent", req -> {
            Map<String, Object> u = db.byId("users", req.str("id"));
            if (u == null || !"1".equals(str(u.get("verifyStatus"))) || u.get("classId") == null) {
                return Reply.refuse("该学生不在班级中");
            }
            if (!req.str("removeType").matches("[123]")) {
                return Reply.refuse("请选择移除原因");
            }
            if (req.str("removeType").equals("3") && req.str("removeReason").trim().isEmpty()) {
                return Reply.refuse("请填写移除原因");
            }
            db.insert("studentRemovals", row("userId", u.get("userId"), "classId", u.get("classId"), "gradeId", u.get("gradeId"),
                    "removeType", req.str("removeType"), "removeReason", req.str("removeReason"), "createTime", AccountRoutes.now()));
            u.remove("classId");
            u.remove("gradeId");
            u.put("verifyStatus", "3");
            return Reply.ok();
        });
        s.route("student/insert", req -> {
            Map<String, Object> cls = db.byId("classes", req.str("classId"));
            Map<String, Object> grade = cls == null ? null : db.byId("grades", cls.get("gradeId"));
            if (grade == null || !str(grade.get("id")).equals(req.str("gradeId")) || !str(grade.get("schoolId")).equals(req.str("schoolId"))) {
                return Reply.refuse("请选择年级班级");
            }
            String idCard = req.str("idCard").trim().toUpperCase();
            if (!idCard.matches("\\d{17}[\\dX]") || req.str("username").trim().isEmpty() || req.str("studentName").trim().isEmpty()) {
                return Reply.refuse("请完善信息！");
            }
            for (Map<String, Object> u : db.table("users")) {
                if (req.str("username").equals(str(u.get("username")))) {
                    return Reply.refuse("用户名已存在");
                }
                if (idCard.equals(str(u.get("idCard")))) {
                    return Reply.refuse("该身份证号已注册");
                }
                if (!req.str("phoneNo").isEmpty() && req.str("phoneNo").equals(str(u.get("phoneNo")))) {
                    return Reply.refuse("该手机号已注册");
                }
            }
            // added by the class teacher: in the class at once; the password is set on first log-in
            db.insert("users", row("userId", idCard, "username", req.str("username"), "password", "", "name", req.str("studentName"),
                    "userType", "1", "authStatus", "1", "verifyStatus", "1", "verifyTime", AccountRoutes.now(), "verifyOpinion", "",
                    "idCard", idCard, "phoneNo", req.str("phoneNo"), "avatarUrl", "", "schoolId", grade.get("schoolId"),
                    "gradeId", grade.get("id"), "classId", cls.get("id"), "studentNo", req.str("studentNo"),
                    "joinDate", LocalDate.now().toString()));
            return Reply.ok();
        });

        // ---- physique reports ----
        s.route("physiqueItem/selectItemList", req -> Reply.list(items(db, req.str("grade"))));
        s.route("physiqueItem/selectOtherPage", req -> Reply.list(items(db, reportGrade(db, req))));
        s.route("physiqueItem/selectScoreItemPage", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            List<Map<String, Object>> items = items(db, reportGrade(db, req));
            if (!items.isEmpty()) {
                out.add(row("id", 0, "physiqueItemId", 0, "physiqueItem", "总分", "sort", "0"));
                out.addAll(items);
            }
            return Reply.list(out);
        });
        s.route("physiqueReport/insert", req -> {
            Map<String, Object> cls = db.byId("classes", req.str("classId"));
            Map<String, Object> grade = cls == null ? null : db.byId("grades", cls.get("gradeId"));
            if (grade == null || !str(grade.get("id")).equals(req.str("gradeId"))) {
                return Reply.refuseObject("请选择年级与班级");
            }
            List<Map<String, Object>> members = students(db, Collections.singletonList(cls), "1");
            if (members.isEmpty()) {
                return Reply.ok(row("isHaveStudent", "0"));
            }
            String now = AccountRoutes.now();
            Map<String, Object> report = db.insert("physiqueReports", row("gradeId", grade.get("id"), "grade", grade.get("grade"),
                    "classId", cls.get("id"), "className", cls.get("className"),
                    "reportName", str(grade.get("grade")) + cls.get("className") + " " + now.substring(0, 10) + " 体质测评",
                    "createTime", now, "modifyTime", now));
            for (Map<String, Object> u : members) {
                db.insert("physiqueResults", row("reportId", report.get("id"), "userId", u.get("userId")));
            }
            return Reply.ok(reportBean(db, report));
        });
        s.route("physiqueReport/selectByPage", req -> {
            List<Object> classIds = ids(classes(db, req.str("teacherId")));
            String from = req.str("startTime");
            String to = req.str("endTime");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : newest(db.table("physiqueReports"), "createTime")) {
                String day = str(r.get("createTime")).substring(0, 10);
                if (classIds.contains(r.get("classId")) && str(r.get("reportName")).contains(req.str("reportName").trim())
                        && (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) {
                    out.add(reportBean(db, r));
                }
            }
            return Reply.list(req.page(out));
        });
        s.route("physiqueReport/selectStudentById", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : db.filter("physiqueResults", "reportId", req.str("id"))) {
                Map<String, Object> d = AccountRoutes.detail(s, db.find("users", "userId", r.get("userId")));
                Map<String, Object> bean = new LinkedHashMap<>(r);
                bean.put("studentId", r.get("userId"));
                bean.put("studentName", d.get("studentName"));
                bean.put("gender", d.get("gender"));
                bean.put("age", d.get("age"));
                out.add(bean);
            }
            return Reply.list(out);
        });
        s.route("physiqueReport/insertData", req -> {
            Map<String, Object> report = db.byId("physiqueReports", req.str("id"));
            Map<String, Object> item = report == null ? null : item(db, str(report.get("grade")), req.num("physiqueItemId", -1));
            if (item == null) {
                return Reply.refuse("体测项目不存在");
            }
            String[] fields = "bmi".equals(item.get("field")) ? BMI_FIELDS : new String[]{str(item.get("field"))};
            // all rows are checked before any is stored
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Map<String, Object>> posted = AccountRoutes.list(req.body().get("physiqueList"));
            for (Map<String, Object> p : posted) {
                Map<String, Object> r = db.byId("physiqueResults", p.get("id"));
                if (r == null || !str(r.get("reportId")).equals(str(report.get("id")))) {
                    return Reply.refuse("学生不在该报告中");
                }
                for (String f : fields) {
                    String bad = checkValue(item, f, str(p.get(f)).trim());
                    if (bad != null) {
                        Map<String, Object> u = db.find("users", "userId", r.get("userId"));
                        return Reply.refuse(str(u == null ? "" : u.get("name")) + "：" + bad);
                    }
                }
                rows.add(r);
            }
            for (int i = 0; i < rows.size(); i++) {
                for (String f : fields) {
                    rows.get(i).put(f, str(posted.get(i).get(f)).trim());
                }
            }
            report.put("modifyTime", AccountRoutes.now());
            return Reply.ok();
        });
        s.route("physiqueReport/selectStudentScoreByReportId", req -> {
            Map<String, Object> report = db.byId("physiqueReports", req.str("id"));
            if (report == null) {
                return Reply.refuseObject("报告不存在");
            }
            int itemId = req.num("physiqueItemId", -1);
            Map<String, Object> item = item(db, str(report.get("grade")), itemId);
            if (itemId != 0 && item == null) {
                return Reply.refuseObject("体测项目不存在");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : db.filter("physiqueResults", "reportId", report.get("id"))) {
                Map<String, Object> d = AccountRoutes.detail(s, db.find("users", "userId", r.get("userId")));
                Map<String, Object> score = itemId == 0 ? total(db, report, r, str(d.get("gender")))
                        : score(db, item, r, str(d.get("gender")));
                Map<String, Object> bean = row("userName", d.get("studentName"), "gender", d.get("gender"),
                        "height", str(r.get("height")), "weight", str(r.get("weight")));
                bean.put("itemData", score == null ? "" : score.get("itemData"));
                bean.put("itemScore", score == null ? "" : score.get("itemScore"));
                bean.put("itemLevel", score == null ? "" : score.get("itemLevel"));
                out.add(bean);
            }
            return Reply.list(out);
        });

        // ---- statistics ----
        s.route("stat/analysis/classSurvey", req -> {
            List<Map<String, Object>> classes = classes(db, req.str("uid"));
            Map<String, Object> survey = survey(s, students(db, classes, "1"));
            survey.put("classNum", String.valueOf(classes.size()));
            return Reply.list(Collections.singletonList(survey));
        });
        s.route("stat/analysis/classSurveyDetail", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : classes(db, req.str("uid"))) {
                Map<String, Object> survey = survey(s, students(db, Collections.singletonList(c), "1"));
                survey.put("className", str(db.byId("grades", c.get("gradeId")).get("grade")) + c.get("className"));
                out.add(survey);
            }
            return Reply.list(out);
        });
        s.route("stat/health/monitor/physicalRating", req -> {
            String[] names = {"优秀", "良好", "及格", "不及格", "未测量"};
            int[] counts = new int[names.length];
            List<Map<String, Object>> students = students(db, classes(db, req.str("uid")), "1");
            for (Map<String, Object> u : students) {
                Map<String, Object> r = latestResult(db, u, year(req, 0));
                Map<String, Object> total = r == null ? null
                        : total(db, db.byId("physiqueReports", r.get("reportId")), r, str(AccountRoutes.detail(s, u).get("gender")));
                String level = total == null || str(total.get("itemLevel")).isEmpty() ? "未测量" : str(total.get("itemLevel"));
                counts[Arrays.asList(names).indexOf(level)]++;
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                out.add(row("name", names[i], "value", String.valueOf(counts[i]), "percent", percent(counts[i], students.size())));
            }
            return Reply.list(out);
        });
        s.route("stat/home/sports/detail", req -> {
            // the pass rate (60 points and up) of each item among the students who took it
            Map<Integer, int[]> rates = new TreeMap<>();
            Map<Integer, String> names = new LinkedHashMap<>();
            for (Map<String, Object> u : students(db, classes(db, req.str("uid")), "1")) {
                Map<String, Object> r = latestResult(db, u, year(req, 0));
                if (r == null) {
                    continue;
                }
                String grade = str(db.byId("physiqueReports", r.get("reportId")).get("grade"));
                for (Map<String, Object> i : items(db, grade)) {
                    Map<String, Object> item = item(db, grade, num(i.get("physiqueItemId")));
                    Map<String, Object> score = score(db, item, r, str(AccountRoutes.detail(s, u).get("gender")));
                    int id = num(item.get("physiqueItemId"));
                    names.put(id, shortName(item));
                    int[] rate = rates.computeIfAbsent(id, k -> new int[2]);
                    if (score != null) {
                        rate[1]++;
                        rate[0] += num(score.get("itemScore")) >= 60 ? 1 : 0;
                    }
                }
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<Integer, int[]> e : rates.entrySet()) {
                out.add(row("name", names.get(e.getKey()), "value", String.valueOf(e.getValue()[0]),
                        "percent", percent(e.getValue()[0], e.getValue()[1])));
            }
            return Reply.list(out);
        });
        s.route("stat/health/monitor/bmi", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            int[] counts = bmiCounts(s, req, 0);
            for (int i = 0; i < BMI_NAMES.length; i++) {
                out.add(row("name", BMI_NAMES[i], "value", String.valueOf(counts[i])));
            }
            return Reply.list(out);
        });
        s.route("stat/health/monitor/bmiMOM", req -> {
            // each band's share of the students this year, and its trend against last year
            int[] now = bmiCounts(s, req, 0);
            int[] before = bmiCounts(s, req, 1);
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = 0; i < BMI_NAMES.length; i++) {
                out.add(row("name", BMI_NAMES[i], "percent", percent(now[i], sum(now)),
                        "tag", trend(now[i], sum(now), before[i], sum(before))));
            }
            return Reply.list(out);
        });
        s.route("stat/health/monitor/visionAmount", req -> {
            int[] counts = visionCounts(db, req, 0);
            int item = req.num("item", 1) == 1 ? 0 : 1;
            return Reply.list(Collections.singletonList(row("name", VISION_NAMES[item], "value", String.valueOf(counts[item]))));
        });
        s.route("stat/health/monitor/visionChangeCount", req -> {
            int[] now = visionCounts(db, req, 0);
            int[] before = visionCounts(db, req, 1);
            int item = req.num("item", 1) == 1 ? 0 : 1;
            return Reply.list(Collections.singletonList(row("name", VISION_NAMES[item],
                    "percent", percent(now[item], now[0] + now[1]), "tag", trend(now[item], now[0] + now[1], before[item], before[0] + before[1]))));
        });
    }

    private static final String[] BMI_NAMES = {"偏瘦", "正常", "超重", "肥胖", "未测量"};
    private static final String[] VISION_NAMES = {"视力正常", "视力异常"};

    /** The class rows of the teacher with this userId (none for anyone else). */
    static List<Map<String, Object>> classes(Store db, String teacherId) {
        Map<String, Object> t = AccountRoutes.user(db, teacherId);
        List<Map<String, Object>> out = new ArrayList<>();
        if (t != null && "2".equals(str(t.get("userType")))) {
            for (Map<String, Object> gc : AccountRoutes.list(t.get("gradeClassList"))) {
                Map<String, Object> c = db.byId("classes", gc.get("classId"));
                if (c != null && !out.contains(c)) {
                    out.add(c);
                }
            }
        }
        return out;
    }

    private static List<Object> ids(List<Map<String, Object>> rows) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            out.add(r.get("id"));
        }
        return out;
    }

    /** The students of these classes with this verifyStatus, in the order they were added. */
    static List<Map<String, Object>> students(Store db, List<Map<String, Object>> classes, String verifyStatus) {
        List<Object> classIds = ids(classes);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : db.table("users")) {
            if ("1".equals(str(u.get("userType"))) && verifyStatus.equals(str(u.get("verifyStatus"))) && classIds.contains(u.get("classId"))) {
                out.add(u);
            }
        }
        return out;
    }

    /** An empty request field matches anything. */
    private static boolean same(Request req, String key, Object value) {
        return req.str(key).isEmpty() || req.str(key).equals(str(value));
    }

    /** The student's name holds the searched studentName (any when none). */
    private static boolean named(Request req, Map<String, Object> detail) {
        return str(detail.get("studentName")).contains(req.str("studentName").trim());
    }

    private static List<Map<String, Object>> newest(List<Map<String, Object>> rows, String time) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        out.sort(Comparator.comparing((Map<String, Object> r) -> str(r.get(time))).thenComparing(r -> num(r.get("id"))).reversed());
        return out;
    }

    /** True when row a is later than row b by the time field, then by id. */
    private static boolean later(Map<String, Object> a, Map<String, Object> b, String time) {
        int c = str(a.get(time)).compareTo(str(b.get(time)));
        return c > 0 || c == 0 && num(a.get("id")) > num(b.get("id"));
    }

    /** An audit as the app's UserDetail: the student with the audit's id, class and outcome. */
    private static Map<String, Object> audit(StubServer s, Map<String, Object> a) {
        Map<String, Object> u = s.store().find("users", "userId", a.get("userId"));
        if (u == null) {
            return null;
        }
        Map<String, Object> d = AccountRoutes.detail(s, u);
        Map<String, Object> grade = s.store().byId("grades", a.get("gradeId"));
        Map<String, Object> cls = s.store().byId("classes", a.get("classId"));
        d.put("id", a.get("id"));
        d.put("grade", grade.get("grade"));
        d.put("gradeName", grade.get("grade"));
        d.put("className", cls.get("className"));
        d.put("verifyStatus", a.get("verifyStatus"));
        d.put("verifyOpinion", a.get("verifyOpinion"));
        d.put("verifyTime", a.get("verifyTime"));
        return d;
    }

    /** The test items of a grade (by its name), in item order, as SubProjectsBean. */
    private static List<Map<String, Object>> items(Store db, String grade) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : db.table("reportItems")) {
            if (((List<?>) item.get("grades")).contains(grade)) {
                out.add(row("id", item.get("id"), "physiqueItemId", item.get("physiqueItemId"), "physiqueItem", item.get("physiqueItem"),
                        "sort", str(item.get("physiqueItemId")), "status", "1"));
            }
        }
        out.sort(Comparator.comparingInt(i -> num(i.get("physiqueItemId"))));
        return out;
    }

    /** The seed row of one item of a grade, or null. */
    private static Map<String, Object> item(Store db, String grade, int physiqueItemId) {
        for (Map<String, Object> item : db.table("reportItems")) {
            if (num(item.get("physiqueItemId")) == physiqueItemId && ((List<?>) item.get("grades")).contains(grade)) {
                return item;
            }
        }
        return null;
    }

    /** The grade of the report asked for (id), else the grade sent. */
    private static String reportGrade(Store db, Request req) {
        Map<String, Object> report = db.byId("physiqueReports", req.str("id"));
        return report == null ? req.str("grade") : str(report.get("grade"));
    }

    /** Why a value entered for a field of the item is not accepted, or null (empty = not taken). */
    private static String checkValue(Map<String, Object> item, String field, String value) {
        if (value.isEmpty()) {
            return null;
        }
        double min = field.equals("height") ? 80 : number(item.get("min"));
        double max = field.equals("height") ? 220 : number(item.get("max"));
        double v = number(value);
        if (Double.isNaN(v) || v < min || v > max) {
            String name = field.equals("height") ? "身高" : field.equals("weight") ? "体重" : shortName(item);
            return name + "应为" + new DecimalFormat("0.#").format(min) + "~" + new DecimalFormat("0.#").format(max) + "的数值";
        }
        return null;
    }

    /** The report as the app's StudentBean (the report list and the new report). */
    private static Map<String, Object> reportBean(Store db, Map<String, Object> report) {
        int measured = 0;
        List<Map<String, Object>> results = db.filter("physiqueResults", "reportId", report.get("id"));
        for (Map<String, Object> r : results) {
            measured += complete(db, report, r) ? 1 : 0;
        }
        Map<String, Object> bean = new LinkedHashMap<>(report);
        bean.put("isHaveStudent", "1");
        bean.put("reportTime", str(report.get("createTime")).substring(0, 10));
        bean.put("measureNum", measured);
        bean.put("noMeasure", results.size() - measured);
        return bean;
    }

    /** True when every item of the report's grade has a value for this student. */
    private static boolean complete(Store db, Map<String, Object> report, Map<String, Object> result) {
        for (Map<String, Object> i : items(db, str(report.get("grade")))) {
            Map<String, Object> item = item(db, str(report.get("grade")), num(i.get("physiqueItemId")));
            if (score(db, item, result, "") == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * The student's result in one item {itemData, itemScore, itemLevel}, or null when it was not
     * measured. gender "0" takes the item's female marks.
     */
    private static Map<String, Object> score(Store db, Map<String, Object> item, Map<String, Object> result, String gender) {
        if ("bmi".equals(item.get("field"))) {
            double height = number(result.get("height"));
            double weight = number(result.get("weight"));
            if (!(height > 0) || !(weight > 0)) {
                return null;
            }
            double bmi = weight / Math.pow(height / 100, 2);
            for (Map<String, Object> band : db.table("bmiLevels")) {
                if (bmi < number(band.get("below"))) {
                    return row("itemData", new DecimalFormat("0.0").format(bmi), "itemScore", str(band.get("itemScore")),
                            "itemLevel", band.get("itemLevel"));
                }
            }
            return null;
        }
        double v = number(result.get(str(item.get("field"))));
        if (Double.isNaN(v)) {
            return null;
        }
        boolean female = "0".equals(gender) && item.containsKey("passFemale");
        int score = RecordRoutes.score(v, number(item.get(female ? "passFemale" : "pass")), number(item.get(female ? "fullFemale" : "full")));
        return row("itemData", str(result.get(str(item.get("field")))), "itemScore", String.valueOf(score),
                "itemLevel", RecordRoutes.level(score));
    }

    /** The total: the weighted mean of the item scores once every item is measured (else empty). */
    private static Map<String, Object> total(Store db, Map<String, Object> report, Map<String, Object> result, String gender) {
        double sum = 0;
        double weights = 0;
        for (Map<String, Object> i : items(db, str(report.get("grade")))) {
            Map<String, Object> item = item(db, str(report.get("grade")), num(i.get("physiqueItemId")));
            Map<String, Object> score = score(db, item, result, gender);
            if (score == null) {
                return row("itemData", "", "itemScore", "", "itemLevel", "");
            }
            sum += num(score.get("itemScore")) * number(item.get("weight"));
            weights += number(item.get("weight"));
        }
        int total = (int) Math.round(sum / weights);
        return row("itemData", String.valueOf(total), "itemScore", String.valueOf(total), "itemLevel", RecordRoutes.level(total));
    }

    /** The short name of an item for the charts: 引体向上/1分钟仰卧起坐 gives 引体向上/仰卧起坐. */
    private static String shortName(Map<String, Object> item) {
        return str(item.get("physiqueItem")).replace("体重指数（BMI）", "BMI").replace("1分钟仰卧起坐", "仰卧起坐");
    }

    /** studentNum, boyNum and girlNum of the students (gender by the ID card). */
    private static Map<String, Object> survey(StubServer s, List<Map<String, Object>> students) {
        int boys = 0;
        int girls = 0;
        for (Map<String, Object> u : students) {
            String gender = str(AccountRoutes.detail(s, u).get("gender"));
            boys += gender.equals("1") ? 1 : 0;
            girls += gender.equals("0") ? 1 : 0;
        }
        return row("studentNum", String.valueOf(students.size()), "boyNum", String.valueOf(boys), "girlNum", String.valueOf(girls));
    }

    /** The year asked for (ym: "yyyy" or "yyyy-MM"), less `back` years; this year when absent. */
    private static String year(Request req, int back) {
        String ym = req.str("ym");
        int y = ym.length() >= 4 ? Integer.parseInt(ym.substring(0, 4)) : LocalDate.now().getYear();
        return String.valueOf(y - back);
    }

    /** The student's result in the latest report of the year that holds the student, or null. */
    private static Map<String, Object> latestResult(Store db, Map<String, Object> u, String year) {
        Map<String, Object> latest = null;
        Map<String, Object> latestReport = null;
        for (Map<String, Object> r : db.filter("physiqueResults", "userId", u.get("userId"))) {
            Map<String, Object> report = db.byId("physiqueReports", r.get("reportId"));
            if (report != null && str(report.get("createTime")).startsWith(year)
                    && (latestReport == null || later(report, latestReport, "createTime"))) {
                latest = r;
                latestReport = report;
            }
        }
        return latest;
    }

    /** Counts of the students in BMI_NAMES's bands in the year `back` years before the one asked. */
    private static int[] bmiCounts(StubServer s, Request req, int back) {
        Store db = s.store();
        int[] counts = new int[BMI_NAMES.length];
        Map<String, Object> bmiItem = row("field", "bmi");
        for (Map<String, Object> u : students(db, classes(db, req.str("uid")), "1")) {
            Map<String, Object> r = latestResult(db, u, year(req, back));
            Map<String, Object> score = r == null ? null : score(db, bmiItem, r, "");
            String level = score == null ? "未测量" : str(score.get("itemLevel")).replace("低体重", "偏瘦");
            counts[Arrays.asList(BMI_NAMES).indexOf(level)]++;
        }
        return counts;
    }

    /**
     * Counts of the students whose latest vision record of the year (`back` years before the one
     * asked) is normal (both eyes 5.0 or better) and not normal.
     */
    private static int[] visionCounts(Store db, Request req, int back) {
        int[] counts = new int[2];
        String year = year(req, back);
        for (Map<String, Object> u : students(db, classes(db, req.str("uid")), "1")) {
            Map<String, Object> latest = null;
            for (Map<String, Object> v : db.filter("vision", "userId", u.get("userId"))) {
                if (str(v.get("measureTime")).startsWith(year) && (latest == null || later(v, latest, "measureTime"))) {
                    latest = v;
                }
            }
            if (latest != null) {
                counts[Math.min(number(latest.get("leftEye")), number(latest.get("rightEye"))) >= 5.0 ? 0 : 1]++;
            }
        }
        return counts;
    }

    /** part of whole in percent with at most one decimal (half up), "0" when whole is 0. */
    static String percent(int part, int whole) {
        if (whole == 0) {
            return "0";
        }
        DecimalFormat format = new DecimalFormat("0.#");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(part * 100.0 / whole);
    }

    /** "1" when the share rose since last year, "0" when it stayed, "2" when it fell. */
    private static String trend(int part, int whole, int partBefore, int wholeBefore) {
        double now = whole == 0 ? 0 : (double) part / whole;
        double before = wholeBefore == 0 ? 0 : (double) partBefore / wholeBefore;
        return now > before ? "1" : now == before ? "0" : "2";
    }

    private static int sum(int[] counts) {
        int sum = 0;
        for (int c : counts) {
            sum += c;
        }
        return sum;
    }
}
