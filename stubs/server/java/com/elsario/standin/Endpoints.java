/*
 * Answers the app's backend requests from in-memory State. The constructor registers each area's
 * routes in a fixed order. dispatch splits the request path on "/" and takes the first route whose
 * method and segment count match, collecting each "*" segment as an argument. For a route not
 * marked open, dispatch looks the token up in state.tokens and returns an error reply when no user
 * is found. Handlers read body strings through Call.str, change State directly and reply with ok,
 * err or errData, paging lists 1-based through page. Verification codes are only written to the
 * log consumer.
 */
package com.elsario.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Stand-in for the app's backend (the endpoints whose reply the app reads), for tests and the start
 * only.
 * <p>
 * Each route answers from {@link State} and the request; the caller (StandIn) holds the state's lock.
 */
class Endpoints {
    static final String OK = "success";
    static final int PAGE_SIZE = 10;

    /** One request: path wildcards, body keys (all JSON strings), query, token and its user. */
    static class Call {
        String method, path, token;
        List<String> args = new ArrayList<>();
        JsonObject body;
        Map<String, String> query;
        State.User user;

        String arg(int i) {
            return args.get(i);
        }

        String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    interface Handler {
        JsonObject run(Call c);
    }

    static class Route {
        String method;
        String[] parts;
        boolean open;
        Handler handler;
    }

    private final State state;
    private final Gson gson;
    private final Consumer<String> log;
    private final List<Route> routes = new ArrayList<>();

    Endpoints(State state, Gson gson, Consumer<String> log) {
        this.state = state;
        this.gson = gson;
        this.log = log;
        account();
        student();
        teacher();
        course();
        minor();
    }

    /** Finds the route; null when none matches (-> 404). Non-open routes need a live token. */
    JsonObject dispatch(Call c) {
        String[] parts = c.path.split("/", -1);
        for (Route r : routes) {
            if (!r.method.equals(c.method) || r.parts.length != parts.length) continue;
            List<String> args = new ArrayList<>();
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                if (r.parts[i].equals("*")) args.add(parts[i]);
                else match = r.parts[i].equals(parts[i]);
            }
            if (!match) continue;
            c.args = args;
            if (!r.open) {
                c.user = c.token == null ? null : state.tokens.get(c.token);
                if (c.user == null) return err("请重新登录");
            }
            return r.handler.run(c);
        }
        return null;
    }

    private void on(String method, String pattern, boolean open, Handler h) {
        Route r = new Route();
        r.method = method;
        r.parts = pattern.split("/", -1);
        r.open = open;
        r.handler = h;
        routes.add(r);
    }

    // ---------------------------------------------------------------- account

    private void account() {
        on("POST", "/login", true, c -> {
            State.User u = state.users.get(c.str("loginName"));
            if (u == null || !u.password.equals(c.str("password"))) return err("账号或密码错误");
            JsonObject d = new JsonObject();
            d.addProperty("token", state.newToken(u));
            d.addProperty("id", u.id);
            d.addProperty("loginName", u.loginName);
            d.addProperty("name", u.name);
            d.addProperty("avatar", u.avatar);
            d.addProperty("mainCourseHours", u.mainCourseHours);
            d.addProperty("minorCourseHours", u.minorCourseHours);
            d.addProperty("experienceCourseHours", u.experienceCourseHours);
            return ok("登录成功", d);
        });
        on("POST", "/upgrade", true, c -> {
            JsonObject r = new JsonObject();
            r.addProperty("code", "0");
            r.addProperty("message", "");
            r.addProperty("apkUrl", state.apkUrl);
            r.addProperty("version", state.version);
            return r;
        });
        on("POST", "/logout", false, c -> {
            state.tokens.remove(c.token);
            String t = c.str("token");
            if (t != null && state.tokens.get(t) == c.user) state.tokens.remove(t);
            return ok("退出成功", null);
        });
        on("POST", "/smsSend/*", true, c -> {
            String mobile = mobile(c);
            if (!mobile.matches("1\\d{10}")) return err("手机号码格式不正确");
            if (state.users.containsKey(mobile)) return err("该手机号已注册");
            return sendCode("register", mobile);
        });
        on("POST", "/smsSendCode/*", true, c -> {
            String mobile = mobile(c);
            if (!state.users.containsKey(mobile)) return err("该手机号未注册");
            state.resetVerified.remove(mobile);
            return sendCode("reset", mobile);
        });
        on("POST", "/checkCode", true, c -> {
            String mobile = c.str("mobile"), code = state.smsCodes.get("reset:" + mobile);
            if (code == null || !code.equals(c.str("code"))) return err("验证码错误");
            state.smsCodes.remove("reset:" + mobile);
            state.resetVerified.add(mobile);
            return ok("验证成功", null);
        });
        on("POST", "/register", true, c -> {
            String mobile = c.str("mobile"), pwd = c.str("password"), code = state.smsCodes.get("register:" + mobile);
            if (mobile == null || !mobile.matches("1\\d{10}")) return err("手机号码格式不正确");
            if (state.users.containsKey(mobile)) return err("该手机号已注册");
            if (code == null || !code.equals(c.str("code"))) return err("验证码错误");
            String bad = checkPassword(pwd, c.str("confirmPassword"));
            if (bad != null) return err(bad);
            state.smsCodes.remove("register:" + mobile);
            // The register screen sends "false" for 女 while childrenInfo/updateChildrenInfo use true = 女: invert.
            state.addUser(mobile, pwd, "false".equals(c.str("sex")), c.str("childrenBirthday"));
            return ok("注册成功", null);
        });
        on("POST", "/forgot", true, c -> {
            String mobile = c.str("mobile"), pwd = c.str("password");
            State.User u = state.users.get(mobile);
            if (u == null) return err("该手机号未注册");
            if (!state.resetVerified.contains(mobile)) return err("请先获取并验证短信验证码");
            String bad = checkPassword(pwd, c.str("confirmPassword"));
            if (bad != null) return err(bad);
            u.password = pwd;
            state.resetVerified.remove(mobile);
            return ok("修改成功", null);
        });
        on("POST", "/updatePwd", false, c -> {
            String account = c.str("user"), newPwd = c.str("newpwd");
            if (account != null && !account.isEmpty() && !account.equals(c.user.loginName)) return err("账号不一致");
            if (!c.user.password.equals(c.str("pwd"))) return err("原密码错误");
            String bad = checkPassword(newPwd, newPwd);
            if (bad != null) return err(bad);
            c.user.password = newPwd;
            JsonObject r = new JsonObject();
            r.addProperty("code", "1");
            r.addProperty("message", "密码修改成功");
            return r;
        });
    }

    private static String mobile(Call c) {
        String m = c.str("mobile");
        return m != null ? m : c.arg(0);
    }

    private JsonObject sendCode(String purpose, String mobile) {
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
        state.smsCodes.put(purpose + ":" + mobile, code);
        log.accept("SMS code for " + mobile + ": " + code);
        return ok("验证码已发送", null);
    }

    private static String checkPassword(String pwd, String confirm) {
        if (pwd == null || !pwd.matches("[A-Za-z0-9]{6,12}")) return "密码为6-12位字母或数字";
        if (!pwd.equals(confirm)) return "两次输入的密码不一致";
        return null;
    }

    // ---------------------------------------------------------------- student, getShareInfo

    private void student() {
        on("POST", "/student/childrenInfo", false, c -> ok("", gson.toJsonTree(c.user.child)));
        on("POST", "/student/updateChildrenInfo", false, c -> {
            State.Child ch = c.user.child;
            if (!ch.id.equals(c.str("id"))) return err("孩子信息不存在");
            String name = c.str("chineseName"), sex = c.str("sex");
            if (name != null) {
                ch.chineseName = name;
                if (!name.isEmpty()) c.user.name = name;
            }
            if (c.str("englishName") != null) ch.englishName = c.str("englishName");
            if ("true".equals(sex) || "false".equals(sex)) ch.sex = Boolean.parseBoolean(sex);
            if (c.str("childrenBirthday") != null) ch.childrenBirthday = c.str("childrenBirthday");
            return ok("修改成功", null);
        });
        on("POST", "/student/studentInfo", false, c -> {
            State.User u = c.user;
            JsonObject d = new JsonObject();
            d.addProperty("id", u.id);
            d.addProperty("loginName", u.loginName);
            d.addProperty("chineseName", u.name);
            d.addProperty("password", "");
            d.addProperty("experienceCourseHours", u.experienceCourseHours);
            d.addProperty("mainCourseHours", u.mainCourseHours);
            d.addProperty("minorCourseHours", u.minorCourseHours);
            d.addProperty("status", u.status);
            return ok("", d);
        });
        on("POST", "/student/findCourseToday", false, c -> {
            String today = state.today.format(State.DAY);
            List<State.Booking> list = new ArrayList<>();
            for (State.Booking b : state.bookings) {
                if (b.userId.equals(c.user.id) && today.equals(b.day)) list.add(b);
            }
            list.sort((a, b) -> a.startTime.compareTo(b.startTime));
            JsonArray rows = new JsonArray();
            for (State.Booking b : list) {
                State.Course course = "1v1".equals(b.kind) ? state.courses.get(b.courseId) : state.openClasses.get(b.courseId);
                State.Teacher t = state.teachers.get(b.teacherId);
                JsonObject r = new JsonObject();
                r.addProperty("id", course.id);
                r.addProperty("name", course.name);
                r.addProperty("teacherId", t.id);
                r.addProperty("teacherName", t.name);
                r.addProperty("teacherAvatar", t.avatar);
                r.addProperty("courseTypeCode", course.courseTypeCode);
                r.addProperty("courseTypeName", course.courseTypeName);
                r.addProperty("picture", course.picture);
                r.addProperty("day", b.day);
                r.addProperty("chineseWeek", State.week(state.today));
                r.addProperty("dayOfWeek", state.today.getDayOfWeek().getValue());
                r.addProperty("startTime", b.startTime);
                r.addProperty("state", 1);
                r.addProperty("bookingId", b.id);
                r.addProperty("introduction", course.introduction);
                rows.add(r);
            }
            return ok("", rows);
        });
        on("GET", "/student/getStudentNoviceGuidance", false, c -> ok("", state.guidance));
        on("POST", "/ctm/api/v1/getShareInfo", false, c -> {
            String id = c.str("userId");
            State.User u = c.user;
            if (id != null && !id.isEmpty()) {
                u = null;
                for (State.User x : state.users.values()) if (x.id.equals(id) || x.loginName.equals(id)) u = x;
                if (u == null) return err("用户不存在");
            }
            return ok("", gson.toJsonTree(u.earnings));
        });
    }

    // ---------------------------------------------------------------- teacher

    private void teacher() {
        on("POST", "/teacher/allTeachers/*", false, c -> {
            List<JsonElement> list = new ArrayList<>();
            for (State.Teacher t : state.teachers.values()) if (t.state == 1) list.add(teacherJson(t, c.user));
            return ok("", page(list, num(c.arg(0), 0), PAGE_SIZE));
        });
        on("GET", "/teacher/findTeacherTimeArrangement/*", false, c -> {
            State.Teacher t = state.teachers.get(c.arg(0));
            if (t == null) return err("老师不存在");
            JsonArray days = new JsonArray();
            JsonObject day = null;
            for (State.Slot s : state.slotsOf(t.id)) {
                if (day == null || !day.get("day").getAsString().equals(s.day)) {
                    LocalDate d = LocalDate.parse(s.day);
                    day = new JsonObject();
                    day.addProperty("abbrDate", s.day.substring(5));
                    day.addProperty("day", s.day);
                    day.addProperty("chineseWeek", State.week(d));
                    day.addProperty("selected", d.equals(state.today));
                    day.add("am", new JsonArray());
                    day.add("pm", new JsonArray());
                    day.add("data", new JsonArray());
                    days.add(day);
                }
                day.getAsJsonArray(s.amPm).add(s.timeArrange);
                day.getAsJsonArray("data").add(gson.toJsonTree(s));
            }
            return ok("", days);
        });
        on("POST", "/teacherTimeBooking/saveTeacherTimeBooking", false, c -> {
            State.Course course = state.courses.get(c.str("courseId"));
            State.Slot slot = state.slots.get(c.str("timeArrangementId"));
            if (course == null) return err("课程不存在");
            if (slot == null || !slot.state) return err("该时间段不可预约");
            if (slot.booked) return err("该时间段已被预约");
            if (c.user.mainCourseHours < 1) return err("主修课时不足");
            slot.booked = true;
            c.user.mainCourseHours--;
            course.bookedNum++;
            state.addBooking(c.user, "1v1", course.id, slot);
            return ok("预约成功", null);
        });
        on("GET", "/teacher/checkById/*/*/*", false, c -> {
            State.Teacher t = state.teachers.get(c.arg(0));
            if (t == null) return err("老师不存在");
            JsonObject d = teacherJson(t, c.user);
            d.add("evaluates", page(evaluations(t.id, num(c.arg(2), 0)), num(c.arg(1), 0), PAGE_SIZE));
            return ok("", d);
        });
        on("GET", "/teacher/follow/*", false, c -> {
            if (!state.teachers.containsKey(c.arg(0))) return err("老师不存在");
            c.user.follows.add(c.arg(0));
            return ok("关注成功", null);
        });
        on("GET", "/teacher/cancelFollow/*", false, c -> {
            if (!state.teachers.containsKey(c.arg(0))) return err("老师不存在");
            c.user.follows.remove(c.arg(0));
            return ok("已取消关注", null);
        });
        on("POST", "/teacher/getFollowedTeachers", false, c -> {
            JsonArray list = new JsonArray();
            for (String id : c.user.follows) list.add(teacherJson(state.teachers.get(id), c.user));
            return ok("", list);
        });
        on("GET", "/teacher/findEvaluateByPage/*/*/*/*", false, c -> {
            if (!state.teachers.containsKey(c.arg(0))) return err("老师不存在");
            int size = num(c.arg(2), PAGE_SIZE);
            return ok("", page(evaluations(c.arg(0), num(c.arg(3), -1)), num(c.arg(1), 0), size > 0 ? size : PAGE_SIZE));
        });
    }

    /** 1 = 满意 (4-5 stars), 2 = 一般 (3), 3 = 不满意 (1-2). */
    static int category(double stars) {
        return stars >= 4 ? 1 : stars >= 3 ? 2 : 3;
    }

    /** type 0 = all, 1-3 = one category, anything else = none. */
    private List<JsonElement> evaluations(String teacherId, int type) {
        List<JsonElement> list = new ArrayList<>();
        for (State.Evaluation e : state.evaluations.get(teacherId)) {
            if (type == 0 || (type >= 1 && type <= 3 && category(e.starRating) == type)) list.add(gson.toJsonTree(e));
        }
        return list;
    }

    private JsonObject teacherJson(State.Teacher t, State.User u) {
        JsonObject j = gson.toJsonTree(t).getAsJsonObject();
        List<State.Evaluation> ev = state.evaluations.get(t.id);
        int[] counts = new int[4];
        double sum = 0;
        for (State.Evaluation e : ev) {
            counts[category(e.starRating)]++;
            sum += e.starRating;
        }
        j.addProperty("password", "");
        j.addProperty("isFollowed", u.follows.contains(t.id) ? 1 : 0);
        j.addProperty("countEvaluate", ev.size());
        j.addProperty("avgStarRating", ev.isEmpty() ? 0.0 : Math.round(sum / ev.size() * 10) / 10.0);
        j.addProperty("good", counts[1]);
        j.addProperty("middle", counts[2]);
        j.addProperty("bad", counts[3]);
        return j;
    }

    // ---------------------------------------------------------------- course

    private void course() {
        on("GET", "/course/find1V1CoursesList/*", false, c -> {
            List<JsonElement> list = new ArrayList<>();
            for (State.Course co : state.courses.values()) list.add(courseJson(co, c.user, "1v1"));
            return ok("", page(list, num(c.arg(0), 0), PAGE_SIZE));
        });
        on("POST", "/course/courseLIst/*", false, c -> {
            String code = c.str("code"), level = c.str("level");
            List<JsonElement> list = new ArrayList<>();
            for (State.Course co : state.openClasses.values()) {
                if (code != null && !code.isEmpty() && !code.equals(co.courseTypeCode)) continue;
                if (level != null && !level.isEmpty() && !List.of(co.englishLevels).contains(level)) continue;
                list.add(courseJson(co, c.user, "open"));
            }
            return ok("", page(list, num(c.arg(0), 0), PAGE_SIZE));
        });
        on("POST", "/course/booking/*", false, c -> {
            State.Course co = state.openClasses.get(c.arg(0));
            if (co == null) return err("课程不存在");
            if (state.hasBooked(c.user, "open", co.id)) return err("您已预约过该课程");
            co.bookedNum++;
            state.addBooking(c.user, "open", co.id, null);
            return ok("预约成功", null);
        });
        on("GET", "/course/moreStudyRecord/*/*", false, c -> {
            List<JsonElement> list = new ArrayList<>(c.user.records.getOrDefault(c.arg(1), List.of()));
            return ok("", page(list, num(c.arg(0), 0), PAGE_SIZE));
        });
    }

    private JsonObject courseJson(State.Course co, State.User u, String kind) {
        JsonObject j = gson.toJsonTree(co).getAsJsonObject();
        j.addProperty("isBooked", state.hasBooked(u, kind, co.id) ? 1 : 0);
        return j;
    }

    // ---------------------------------------------------------------- minor course

    private void minor() {
        on("POST", "/minorCourse/findSeriesList", false, c -> {
            String type = courseType(c);
            JsonArray list = new JsonArray();
            for (State.Series s : state.series) if (String.valueOf(s.courseType).equals(type)) list.add(gson.toJsonTree(s));
            return ok("", list);
        });
        on("POST", "/minorCourse/findStageList", false, c -> {
            String type = courseType(c);
            JsonArray list = new JsonArray();
            for (State.Stage s : state.stages) if (String.valueOf(s.courseType).equals(type)) list.add(gson.toJsonTree(s));
            return ok("", list);
        });
        on("POST", "/minorCourse/findCourses", false, c -> {
            String type = c.str("courseType"), series = c.str("seriesId"), stage = c.str("stageId");
            Predicate<String> any = v -> v == null || v.isEmpty();
            List<State.MinorCourse> found = new ArrayList<>();
            for (State.MinorCourse m : state.minorCourses.values()) {
                if ((any.test(type) || type.equals(m.courseType)) && (any.test(series) || series.equals(m.seriesId))
                        && (any.test(stage) || stage.equals(m.stageId))) found.add(m);
            }
            found.sort((a, b) -> Integer.compare(a.courseOrder, b.courseOrder));
            List<JsonElement> list = new ArrayList<>();
            for (State.MinorCourse m : found) {
                JsonObject j = gson.toJsonTree(m).getAsJsonObject();
                j.addProperty("stageName", stageName(m.stageId));
                j.addProperty("learned", c.user.learned.contains(m.id));
                list.add(j);
            }
            // A plain list (no page block): page pageNum, page 1 when the request has none.
            return ok("", page(list, num(c.str("pageNum"), 1), PAGE_SIZE).get("list"));
        });
        on("POST", "/minorCourse/findCoursewaresByCourseId", false, c -> {
            State.MinorCourse m = state.minorCourses.get(c.str("id"));
            if (m == null) return errData("课程不存在");
            if (!c.user.learned.contains(m.id)) {
                if (!m.free) {
                    if (c.user.minorCourseHours < 1) return errData("辅修课时不足");
                    c.user.minorCourseHours--;
                }
                c.user.learned.add(m.id);
                m.readCount++;
            }
            return ok("", coursewares(m));
        });
    }

    private static String courseType(Call c) {
        String t = c.query.get("courseType");
        return t != null ? t : c.str("courseType");
    }

    private String stageName(String id) {
        for (State.Stage s : state.stages) if (s.id.equals(id)) return s.name;
        return "";
    }

    /** Picture books (type 2) get "pages" pages; video courses one item. Every item has the union of fields. */
    private JsonArray coursewares(State.MinorCourse m) {
        JsonObject w = state.courseware;
        int pages = "2".equals(m.courseType) ? w.get("pages").getAsInt() : 1;
        JsonArray list = new JsonArray();
        for (int n = 1; n <= pages; n++) {
            JsonObject j = new JsonObject();
            j.addProperty("coursewareOrder", String.valueOf(n));
            for (String k : new String[]{"videoUrl", "pictureUrl", "audioUrl", "description"}) {
                j.addProperty(k, w.get(k).getAsString().replace("{id}", m.id).replace("{n}", String.valueOf(n))
                        .replace("{name}", m.name));
            }
            list.add(j);
        }
        return list;
    }

    // ---------------------------------------------------------------- replies

    static JsonObject ok(String message, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", OK);
        r.addProperty("message", message);
        if (data != null) r.add("data", data);
        return r;
    }

    static JsonObject err(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("code", "error");
        r.addProperty("message", message);
        return r;
    }

    /** A refusal that still carries data: [] (the app opens the course whenever data is non-empty). */
    private static JsonObject errData(String message) {
        JsonObject r = err(message);
        r.add("data", new JsonArray());
        return r;
    }

    static int num(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    /** PageHelper-style block, 1-based; a page out of range (or an unreadable number) has list []. */
    static JsonObject page(List<JsonElement> all, int pageNum, int pageSize) {
        int total = all.size(), pages = (total + pageSize - 1) / pageSize, from = (pageNum - 1) * pageSize;
        JsonArray list = new JsonArray();
        if (pageNum >= 1) for (int i = from; i < Math.min(total, from + pageSize); i++) list.add(all.get(i));
        JsonObject p = new JsonObject();
        p.addProperty("pageNum", pageNum);
        p.addProperty("pageSize", pageSize);
        p.addProperty("size", list.size());
        p.addProperty("startRow", list.size() == 0 ? 0 : from + 1);
        p.addProperty("endRow", list.size() == 0 ? 0 : from + list.size());
        p.addProperty("total", total);
        p.addProperty("pages", pages);
        p.addProperty("prePage", pageNum > 1 ? pageNum - 1 : 0);
        p.addProperty("nextPage", pageNum < pages ? pageNum + 1 : 0);
        p.addProperty("firstPage", pages > 0 ? 1 : 0);
        p.addProperty("lastPage", pages);
        p.addProperty("navigatePages", 8);
        JsonArray nums = new JsonArray();
        // These numbers always run from 1 to at most 8, whatever pageNum is; PageHelper instead
        // slides this window around the current page once there are more pages than navigatePages.
        for (int i = 1; i <= Math.min(pages, 8); i++) nums.add(i);
        p.add("navigatepageNums", nums);
        p.addProperty("isFirstPage", pageNum == 1);
        p.addProperty("hasPreviousPage", pageNum > 1);
        p.addProperty("hasNextPage", pageNum >= 1 && pageNum < pages);
        p.addProperty("isLastPage", pageNum == Math.max(pages, 1));
        p.add("list", list);
        return p;
    }
}
