/*
 * Registers handlers that read request fields, look up and change the shared in-memory rows of
 * Store in place, and answer with Reply.ok, Reply.list or a refusal text. verify() is the common
 * path for registration, real-name verification and student updates. Once verify() sets an ID
 * card, setUserId moves the user's family rows and notices to the new userId.
 */
package stubserver;

import com.google.gson.Gson;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static stubserver.Store.str;

/**
 * Part of the stand-in for the app's backend: the account endpoints (login, SMS codes,
 * registration, passwords, real-name verification, profile, avatars, family, version, feedback).
 * Tables: users, schools, grades, classes, avatars, appVersion (seeded); smsCodes, family,
 * personalNotice, feedback (filled by requests). A user's userId is the ID card number once it is
 * known (the app stores the ID card as userId after a verification), else "U" + id.
 * userType "1" student, "2" teacher, "3" ordinary user; authStatus "1" = real-name verified.
 */
public class AccountRoutes {
    private static final Random RANDOM = new Random();

    @SuppressWarnings("unchecked")
    public static void register(StubServer s) {
        Store db = s.store();

        s.route("login/checkUser", req -> {
            // The account field takes a user name, a phone number or an ID card number.
            Map<String, Object> u = req.str("username").isEmpty() ? null : db.find("users", "username", req.str("username"));
            u = u != null ? u : db.find("users", "phoneNo", req.str("username"));
            u = u != null ? u : db.find("users", "idCard", req.str("username"));
            if (u == null) {
                return Reply.refuseObject("用户不存在");
            }
            if (!req.str("password").equals(str(u.get("password")))) {
                return Reply.refuseObject("密码错误");
            }
            return Reply.ok(userBean(s, u));
        });
        s.route("message/sendSms", req -> {
            if (!req.str("phoneNo").matches("1\\d{10}")) {
                return Reply.refuseObject("请输入正确的手机号");
            }
            return Reply.ok(row("uuid", sendCode(db, req.str("phoneNo"))));
        });
        s.route("login/loginWithPhone", req -> {
            if (!checkCode(db, req.str("phoneNo"), req.str("code"), req.str("uuid"))) {
                return Reply.refuseObject("验证码错误或已失效");
            }
            Map<String, Object> u = db.find("users", "phoneNo", req.str("phoneNo"));
            return u == null ? Reply.refuseObject("该手机号未注册") : Reply.ok(userBean(s, u));
        });
        s.route("login/checkUserExist", req -> {
            String used = taken(db, null, req.str("idCard"), req.str("username"), req.str("phoneNo"));
            return used == null ? Reply.ok() : Reply.refuse(used);
        });

        s.route("school/selectByPage", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> sc : db.table("schools")) {
                if (same(req, sc, "province") && same(req, sc, "city") && same(req, sc, "district")) {
                    out.add(sc);
                }
            }
            return Reply.list(req.page(out));
        });
        s.route("school/selectGradeClassBySchoolId", req -> {
            List<Map<String, Object>> grades = new ArrayList<>();
            for (Map<String, Object> g : db.filter("grades", "schoolId", req.str("id"))) {
                grades.add(row("id", g.get("id"), "grade", g.get("grade"), "gradeName", g.get("grade"),
                        "classNameList", db.filter("classes", "gradeId", g.get("id"))));
            }
            List<Object> data = new ArrayList<>();
            data.add(row("school", db.byId("schools", req.str("id")), "gradeList", req.page(grades)));
            return Reply.list(data);
        });

        s.route("login/registeredNormal", req -> registerUser(db, req, "3", req.str("normalUserName")));
        s.route("login/registeredTeacher", req -> registerUser(db, req, "2", req.str("teacherName")));
        s.route("login/registeredStudent", req -> registerUser(db, req, "1", req.str("studentName")));

        s.route("userInfo/forgetPassword", req -> {
            Map<String, Object> u = db.find("users", "idCard", req.str("idCard"));
            if (u == null || req.str("idCard").isEmpty()) {
                return Reply.refuseObject("该身份证号未注册");
            }
            if (str(u.get("phoneNo")).isEmpty()) {
                return Reply.refuseObject("该账号未绑定手机号");
            }
            return Reply.ok(row("uuid", sendCode(db, str(u.get("phoneNo")))));
        });
        s.route("userInfo/updatePasswordByCode", req -> {
            Map<String, Object> u = db.find("users", "idCard", req.str("idCard"));
            if (u == null || !checkCode(db, str(u.get("phoneNo")), req.str("code"), req.str("uuid"))) {
                return Reply.refuse("验证码错误或已失效");
            }
            return setPassword(u, req.str("password"));
        });
        s.route("userInfo/firstSetPassword", req -> {
            Map<String, Object> u = user(db, req.str("userId"));
            if (u == null || !str(u.get("password")).isEmpty()) {
                return Reply.refuse(u == null ? "用户不存在" : "密码已设置，请使用修改密码");
            }
            return setPassword(u, req.str("password"));
        });
        s.route("userInfo/updatePassword", req -> {
            Map<String, Object> u = user(db, req.str("userId"));
            if (u == null || !req.str("oldPass").equals(str(u.get("password")))) {
                return Reply.refuse("原密码错误");
            }
            return setPassword(u, req.str("password"));
        });
        s.route("userInfo/updatePhoneNo", req -> {
            Map<String, Object> u = user(db, req.str("userId"));
            if (u == null || !checkCode(db, req.str("phoneNo"), req.str("code"), req.str("uuid"))) {
                return Reply.refuse("验证码错误或已失效");
            }
            String used = taken(db, u, "", "", req.str("phoneNo"));
            if (used != null) {
                return Reply.refuse(used);
            }
            u.put("phoneNo", req.str("phoneNo"));
            return Reply.ok();
        });

        s.route("student/selectById", req -> {
            Map<String, Object> u = user(db, req.str("studentId"));
            if (u == null) {
                return Reply.refuseObject("学生不存在");
            }
            Map<String, Object> grade = db.byId("grades", u.get("gradeId"));
            Map<String, Object> cls = db.byId("classes", u.get("classId"));
            return Reply.ok(row("id", u.get("id"), "school", db.byId("schools", u.get("schoolId")),
                    "studentNo", u.get("studentNo"), "gradeId", u.get("gradeId"), "classId", u.get("classId"),
                    "grade", grade == null ? null : grade.get("grade"), "className", cls == null ? null : cls.get("className")));
        });
        s.route("teacher/selectById", req -> {
            Map<String, Object> u = user(db, req.str("teacherId"));
            if (u == null) {
                return Reply.refuseObject("教师不存在");
            }
            List<Map<String, Object>> grades = new ArrayList<>();
            for (Map<String, Object> gc : list(u.get("gradeClassList"))) {
                Map<String, Object> grade = db.byId("grades", gc.get("gradeId"));
                Map<String, Object> cls = db.byId("classes", gc.get("classId"));
                if (grade != null && cls != null) {
                    grades.add(row("id", grade.get("id"), "gradeId", grade.get("id"), "grade", grade.get("grade"),
                            "gradeName", grade.get("grade"), "classNames", cls));
                }
            }
            return Reply.ok(row("school", db.byId("schools", u.get("schoolId")), "gradeList", grades));
        });
        s.route("student/update", req -> {
            Map<String, Object> u = user(db, req.str("studentId"));
            if (u == null) {
                return Reply.refuse("学生不存在");
            }
            Object oldClass = u.get("classId");
            String bad = verify(db, u, req, "1", req.str("studentName"));
            if (bad == null && !str(oldClass).equals(str(u.get("classId")))) {
                u.put("verifyStatus", "0"); // a new class teacher has to approve the student
            }
            return bad == null ? Reply.ok() : Reply.refuse(bad);
        });
        s.route("normal/normalUserVerified", req -> verified(db, req, "3", req.str("normalUserName")));
        s.route("student/userVerified", req -> verified(db, req, "1", req.str("studentName")));
        s.route("teacher/userVerified", req -> verified(db, req, "2", req.str("teacherName")));

        s.route("userInfo/selectMoreInfo", req -> {
            Map<String, Object> u = user(db, req.str("userId"));
            if (u == null) {
                return Reply.refuseObject("用户不存在");
            }
            Map<String, Object> info = row("username", u.get("username"));
            for (String key : MORE_INFO) {
                info.put(key, u.get(key));
            }
            return Reply.ok(info);
        });
        s.route("userInfo/userMoreInfo", req -> {
            Map<String, Object> u = user(db, req.str("userId"));
            if (u == null) {
                return Reply.refuse("用户不存在");
            }
            for (String key : MORE_INFO) {
                u.put(key, req.str(key));
            }
            return Reply.ok();
        });
        s.route("userInfo/updateAvatar", req -> {
            Map<String, Object> u = user(db, req.str("userId"));
            if (u == null || req.str("avatarUrl").isEmpty()) {
                return Reply.refuse(u == null ? "用户不存在" : "请选择头像");
            }
            u.put("avatarUrl", req.str("avatarUrl"));
            return Reply.ok();
        });
        s.route("imageBank/selectAvatarList", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : db.table("avatars")) {
                out.add(row("id", a.get("id"), "name", a.get("name"), "fileUrl", url(s, a.get("fileUrl"))));
            }
            return Reply.list(out);
        });

        s.route("family/selectAll", req -> {
            Map<String, Object> u = user(db, req.str("userId"));
            return u == null ? Reply.refuseObject("用户不存在") : Reply.list(familyList(s, u));
        });
        s.route("family/insert", req -> {
            Map<String, Object> u = user(db, req.str("userId"));
            Map<String, Object> m = req.str("idCard").isEmpty() ? null : db.find("users", "idCard", req.str("idCard"));
            if (u == null || m == null) {
                return Reply.refuse(u == null ? "用户不存在" : "该家人尚未注册，无法添加");
            }
            if (m == u || !req.str("familyName").equals(str(m.get("name")))) {
                return Reply.refuse(m == u ? "不能添加自己为家人" : "姓名与身份证号不符");
            }
            for (Map<String, Object> f : db.filter("family", "userId", u.get("userId"))) {
                if (str(f.get("familyUserId")).equals(str(m.get("userId"))) && !"3".equals(f.get("status"))) {
                    return Reply.refuse("该家人已添加");
                }
            }
            Map<String, Object> f = db.insert("family", row("userId", u.get("userId"), "familyUserId", m.get("userId"),
                    "familyName", req.str("familyName"), "relationship", req.str("relationship"), "idCard", req.str("idCard"),
                    "phoneNo", req.str("phoneNo"), "status", "1", "createTime", now()));
            // The member answers this in the personal notices (type "1" = verification notice).
            db.insert("personalNotice", row("receiveUserId", m.get("userId"), "familyId", f.get("id"), "type", "1",
                    "title", "家人验证", "content", str(u.get("name")) + "申请添加您为家人（" + req.str("relationship") + "）",
                    "readStatus", "0", "auditStatus", "0", "createTime", now()));
            return Reply.ok();
        });
        s.route("family/delete", req -> {
            Map<String, Object> f = db.byId("family", req.str("id"));
            Map<String, Object> u = user(db, req.str("userId"));
            if (f == null || u == null || !str(f.get("userId")).equals(str(u.get("userId")))) {
                return Reply.refuse("家人不存在");
            }
            db.delete("family", f.get("id"));
            return Reply.ok();
        });
        s.route("family/auditFamily", req -> {
            Map<String, Object> f = db.byId("family", req.str("id"));
            if (f == null || !req.str("status").matches("[23]")) {
                return Reply.refuse("申请不存在");
            }
            f.put("status", req.str("status"));
            Map<String, Object> notice = db.byId("personalNotice", req.str("noticeId"));
            if (notice != null) {
                notice.put("auditStatus", "1");
            }
            return Reply.ok();
        });

        s.route("app/androidVersion", req -> {
            Map<String, Object> v = db.table("appVersion").get(0);
            return Reply.ok(row("version", v.get("version"), "downloadUrl", url(s, v.get("downloadUrl"))));
        });
        s.route("feedback/temporaryInsert", req -> {
            if (req.str("introduce").isEmpty()) {
                return Reply.refuse("请描述您的反馈问题");
            }
            db.insert("feedback", row("userId", req.str("userId"), "userName", req.str("userName"),
                    "userType", req.str("userType"), "introduce", req.str("introduce"), "createTime", now()));
            return Reply.ok();
        });
        s.route("feedback/insert", req -> {
            // upload(): the bean as JSON in the text part "form", the pictures as file parts.
            Object form;
            try {
                form = Store.norm(new Gson().fromJson(req.str("form"), Map.class));
            } catch (RuntimeException e) {
                form = null;
            }
            if (!(form instanceof Map)) {
                return Reply.refuse("反馈内容格式错误");
            }
            Map<String, Object> feedback = (Map<String, Object>) form;
            List<Integer> sizes = new ArrayList<>();
            for (byte[] file : req.files()) {
                sizes.add(file.length);
            }
            feedback.put("pictureSizes", sizes);
            feedback.put("createTime", now());
            db.insert("feedback", feedback);
            return Reply.ok();
        });
    }

    private static final String[] MORE_INFO = {"qqNum", "wechat", "email", "contactPerson", "contactRelationship", "contactPhone"};

    /** The user with this userId, or null. */
    public static Map<String, Object> user(Store db, String userId) {
        return userId.isEmpty() ? null : db.find("users", "userId", userId);
    }

    /** UserBean, as login answers it. */
    static Map<String, Object> userBean(StubServer s, Map<String, Object> u) {
        return row("id", u.get("id"), "userId", u.get("userId"), "username", u.get("username"), "name", u.get("name"),
                "userType", u.get("userType"), "authStatus", u.get("authStatus"), "password", str(u.get("password")),
                "avatarUrl", url(s, u.get("avatarUrl")), "familyList", familyList(s, u), "detail", detail(s, u));
    }

    /** UserDetail of a user: the student fields, also used for teachers and ordinary users. */
    public static Map<String, Object> detail(StubServer s, Map<String, Object> u) {
        Store db = s.store();
        Map<String, Object> school = db.byId("schools", u.get("schoolId"));
        Map<String, Object> grade = db.byId("grades", u.get("gradeId"));
        Map<String, Object> cls = db.byId("classes", u.get("classId"));
        String idCard = str(u.get("idCard"));
        LocalDate birth = birth(idCard);
        String age = birth == null ? "" : String.valueOf(Period.between(birth, LocalDate.now()).getYears());
        return row("id", u.get("id"), "studentId", u.get("userId"), "studentName", u.get("name"), "username", u.get("username"),
                "idCard", idCard, "phoneNo", str(u.get("phoneNo")), "avatarUrl", url(s, u.get("avatarUrl")),
                "gender", age.isEmpty() ? "" : String.valueOf((idCard.charAt(16) - '0') % 2), "age", age,
                "verifyStatus", str(u.get("verifyStatus")), "verifyTime", u.get("verifyTime"), "verifyOpinion", u.get("verifyOpinion"),
                "joinDate", u.get("joinDate"), "studentNo", u.get("studentNo"),
                "grade", grade == null ? null : grade.get("grade"), "gradeName", grade == null ? null : grade.get("grade"),
                "className", cls == null ? null : cls.get("className"),
                "schoolName", school == null ? null : school.get("schoolName"), "school", school);
    }

    /** FramilyBean list: the user's own entry (userSelf "0") first, then the members added. */
    static List<Map<String, Object>> familyList(StubServer s, Map<String, Object> u) {
        Store db = s.store();
        List<Map<String, Object>> out = new ArrayList<>();
        out.add(familyBean(s, u, row("id", 0, "familyName", u.get("name"), "relationship", "本人", "idCard", u.get("idCard"),
                "phoneNo", u.get("phoneNo"), "status", "1".equals(u.get("authStatus")) ? "2" : "0", "userSelf", "0")));
        for (Map<String, Object> f : db.filter("family", "userId", u.get("userId"))) {
            Map<String, Object> bean = new LinkedHashMap<>(f);
            bean.put("userSelf", "1");
            out.add(familyBean(s, db.find("users", "userId", f.get("familyUserId")), bean));
        }
        return out;
    }

    private static Map<String, Object> familyBean(StubServer s, Map<String, Object> member, Map<String, Object> bean) {
        if (member != null) {
            bean.put("familyUserId", member.get("userId"));
            bean.put("familyUserType", member.get("userType"));
            bean.put("familySchoolId", Store.num(member.get("schoolId")));
            bean.put("avatarUrl", url(s, member.get("avatarUrl")));
        }
        return bean;
    }

    private static Object registerUser(Store db, Request req, String type, String name) {
        if (req.str("username").isEmpty() || req.str("password").isEmpty()) {
            return Reply.refuse("请填写用户名和密码");
        }
        Map<String, Object> u = row("username", req.str("username"), "password", req.str("password"), "userType", type,
                "authStatus", "0", "avatarUrl", "");
        String bad = verify(db, u, req, type, name);
        if (bad != null) {
            return Reply.refuse(bad);
        }
        db.insert("users", u);
        if (!u.containsKey("userId")) {
            u.put("userId", "U" + u.get("id"));
        }
        return Reply.ok();
    }

    /** The real-name verifications: the user's type and details change to what was posted. */
    private static Object verified(Store db, Request req, String type, String name) {
        Map<String, Object> u = user(db, req.str("userId"));
        if (u == null || req.str("idCard").isEmpty() || name.isEmpty()) {
            return Reply.refuse(u == null ? "用户不存在" : "请填写身份证号和真实姓名");
        }
        String bad = verify(db, u, req, type, name);
        return bad == null ? Reply.ok() : Reply.refuse(bad);
    }

    /**
     * Checks and applies the posted identity (idCard, name, username, phoneNo) and, for students
     * and teachers, the school and classes. Returns the refusal text, or null when applied.
     */
    private static String verify(Store db, Map<String, Object> u, Request req, String type, String name) {
        String idCard = req.str("idCard").isEmpty() ? str(u.get("idCard")) : req.str("idCard").toUpperCase();
        String used = taken(db, u, idCard, req.str("username"), req.str("phoneNo"));
        if (used != null) {
            return used;
        }
        if (!idCard.isEmpty() && birth(idCard) == null) {
            return "身份证号格式不正确";
        }
        if (!type.equals("3") && (idCard.isEmpty() || name.isEmpty())) {
            return "请填写身份证号和真实姓名";
        }
        if (!type.equals("3")) {
            Map<String, Object> school = db.byId("schools", req.str("schoolId"));
            if (school == null) {
                return "请选择学校";
            }
            List<Map<String, Object>> classes = type.equals("1") ? list(row("classId", req.str("classId")))
                    : list(req.body().get("gradeClassList"));
            List<Map<String, Object>> placed = new ArrayList<>();
            for (Map<String, Object> c : classes) {
                Map<String, Object> cls = db.byId("classes", c.get("classId"));
                Map<String, Object> grade = cls == null ? null : db.byId("grades", cls.get("gradeId"));
                if (grade == null || !str(grade.get("schoolId")).equals(str(school.get("id")))) {
                    return "请选择该学校的年级班级";
                }
                placed.add(row("gradeId", grade.get("id"), "classId", cls.get("id")));
            }
            if (placed.isEmpty()) {
                return "请选择年级班级";
            }
            u.put("schoolId", school.get("id"));
            u.put("residentialAddress", req.body().getOrDefault("residentialAddress", u.get("residentialAddress")));
            if (type.equals("1")) {
                u.put("gradeId", placed.get(0).get("gradeId"));
                u.put("classId", placed.get(0).get("classId"));
                u.put("studentNo", req.str("studentNo"));
            } else {
                u.put("gradeClassList", placed);
            }
        }
        if (!str(u.get("authStatus")).equals("1") || !str(u.get("userType")).equals(type)) {
            // A student waits for the class teacher's approval (verifyStatus "0").
            u.put("verifyStatus", type.equals("1") ? "0" : "1");
            u.put("joinDate", LocalDate.now().toString());
        }
        u.put("userType", type);
        if (!name.isEmpty()) {
            u.put("name", name);
        }
        if (!req.str("username").isEmpty()) {
            u.put("username", req.str("username"));
        }
        if (!req.str("phoneNo").isEmpty()) {
            u.put("phoneNo", req.str("phoneNo"));
        }
        if (!idCard.isEmpty()) {
            u.put("idCard", idCard);
            setUserId(db, u, idCard);
            if (!str(u.get("name")).isEmpty()) {
                u.put("authStatus", "1");
            }
        }
        return null;
    }

    /** The birth date in an 18-character ID card number, or null when it is not a valid one. */
    private static LocalDate birth(String idCard) {
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            return null;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ((1 << (17 - i)) % 11); // weights 7, 9, 10, 5, ...
        }
        if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(idCard.charAt(17))) {
            return null;
        }
        try {
            return LocalDate.parse(idCard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Gives the user a new userId and moves the account's family rows and notices along. */
    private static void setUserId(Store db, Map<String, Object> u, String userId) {
        String old = str(u.get("userId"));
        u.put("userId", userId);
        if (old.isEmpty() || old.equals(userId)) {
            return;
        }
        for (Map<String, Object> f : db.table("family")) {
            f.replaceAll((k, v) -> (k.equals("userId") || k.equals("familyUserId")) && old.equals(str(v)) ? userId : v);
        }
        for (Map<String, Object> n : db.filter("personalNotice", "receiveUserId", old)) {
            n.put("receiveUserId", userId);
        }
    }

    /** Why these details can't be used by this user (another account has one of them), or null. */
    private static String taken(Store db, Map<String, Object> self, String idCard, String username, String phoneNo) {
        for (Map<String, Object> u : db.table("users")) {
            if (u == self) {
                continue;
            }
            if (!username.isEmpty() && username.equals(str(u.get("username")))) {
                return "用户名已存在";
            }
            if (!idCard.isEmpty() && idCard.equalsIgnoreCase(str(u.get("idCard")))) {
                return "该身份证号已注册";
            }
            if (!phoneNo.isEmpty() && phoneNo.equals(str(u.get("phoneNo")))) {
                return "该手机号已注册";
            }
        }
        return null;
    }

    private static Object setPassword(Map<String, Object> u, String password) {
        if (password.length() < 6) {
            return Reply.refuse("密码至少6位");
        }
        u.put("password", password);
        return Reply.ok();
    }

    /** Makes a 6-digit code for the phone, replacing any earlier one, and logs it (no SMS gateway). */
    private static String sendCode(Store db, String phoneNo) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        String uuid = UUID.randomUUID().toString();
        db.table("smsCodes").removeAll(db.filter("smsCodes", "phoneNo", phoneNo));
        db.insert("smsCodes", row("phoneNo", phoneNo, "code", code, "uuid", uuid, "createTime", now()));
        System.err.println("[stub] SMS code for " + phoneNo + ": " + code);
        return uuid;
    }

    /** True when the code (and the uuid, when sent) is the one last sent to the phone; it is then used up. */
    private static boolean checkCode(Store db, String phoneNo, String code, String uuid) {
        Map<String, Object> sms = db.find("smsCodes", "phoneNo", phoneNo);
        if (phoneNo.isEmpty() || sms == null || !code.equals(sms.get("code")) || !(uuid.isEmpty() || uuid.equals(sms.get("uuid")))) {
            return false;
        }
        db.table("smsCodes").remove(sms);
        return true;
    }

    /** An empty request field matches anything. */
    private static boolean same(Request req, Map<String, Object> row, String key) {
        return req.str(key).isEmpty() || req.str(key).equals(str(row.get(key)));
    }

    /** A server-relative file path as a URL on this server; full URLs and "" stay as they are. */
    static String url(StubServer s, Object path) {
        String p = str(path);
        return p.isEmpty() || p.startsWith("http") ? p : s.baseUrl() + p;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Object v) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (v instanceof List) {
            for (Object o : (List<Object>) v) {
                if (o instanceof Map) {
                    out.add((Map<String, Object>) o);
                }
            }
        } else if (v instanceof Map) {
            out.add((Map<String, Object>) v);
        }
        return out;
    }

    static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
