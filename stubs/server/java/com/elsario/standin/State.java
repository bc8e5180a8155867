package com.elsario.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's backend (its in-memory data: accounts, tokens, SMS codes, teachers and their
 * time slots, evaluations, 1-on-1 courses, open classes, minor courses, bookings, follows, study
 * records), for tests and the start only.
 * <p>
 * Loaded from the classpath resource {@code /standin-seed.json} (its "defaults" fill the fields that
 * the items of a list leave out). Time slots (7 days x 23 from today),
 * evaluations, study records and coursewares are generated from the seed's templates. Every field is
 * public so that tests can look at (and change) the state; the server locks this object per request.
 */
public class State {
    public static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    public static class User {
        public String id, loginName, password, name, avatar;
        public int mainCourseHours, minorCourseHours, experienceCourseHours, status;
        public Child child;
        /** followed teacher ids */
        public Set<String> follows = new LinkedHashSet<>();
        /** ids of the minor courses this user has opened (findCoursewaresByCourseId) */
        public Set<String> learned = new LinkedHashSet<>();
        public Earnings earnings;
        /** study records (moreStudyRecord) by type "0", "1", "2" */
        public Map<String, List<JsonObject>> records = new HashMap<>();
    }

    public static class Child {
        public String id, studentId, avatar, chineseName, englishName, childrenBirthday;
        /** true = 女 */
        public boolean sex, defaulted;
    }

    public static class Earnings {
        public String drsy, drldbc, drzcfx, drjzfh, dysy, dyldbc, dyzcfx, dyjzfh;
        public List<Map<String, String>> ls = new ArrayList<>();
    }

    public static class Teacher {
        public String id, loginName, name, avatar, countryName, educationName, graduationSchool, comment, createTime;
        public int age, country, education, state;
        /** true = female */
        public boolean sex, emailValidated;
        public List<JsonObject> enclosureList, tagList;
    }

    public static class Slot {
        public String id, teacherId, day, startTime, endTime, timeArrange, amPm;
        public int minutes;
        /** state: the teacher has opened the slot; booked: somebody has taken it */
        public boolean state, booked;
    }

    /** A 1-on-1 course or an open class (the latter has teacherName, courseTypeTag, englishLevels). */
    public static class Course {
        public String id, name, courseTypeName, courseTypeCode, courseTypeId, englishTypeId, coursewareName,
                creator, createTime, pubTime, englishLevelName, introduction, picture, teacherName,
                teacherAvatar, courseTypeTag;
        public int hours, state, isEnd, weekdayIndex, bookedNum, evaluateStarRating;
        public String[] englishLevels;
    }

    public static class Series {
        public String id, name;
        public int courseType;
    }

    public static class Stage {
        public String id, name;
        public int courseType;
    }

    public static class MinorCourse {
        public String id, name, picture, description, courseType, courseTypeName, seriesId, stageId;
        public int courseOrder, readCount, hours;
        public boolean free;
    }

    public static class Evaluation {
        public String id, teacherId, courseId, appraiser, appraiserName, appraiserAvatar, content, createTime;
        public double starRating;
    }

    public static class Booking {
        public String id, userId, kind, courseId, teacherId, slotId, day, startTime;
    }

    /** Seed-file shape (only what is read directly; templates stay JSON). */
    static class Seed {
        int version;
        String apkUrl;
        JsonObject guidance, newUser, slotTemplate, courseware;
        List<User> users;
        List<Teacher> teachers;
        List<Course> courses, openClasses;
        List<Series> series;
        List<Stage> stages;
        List<MinorCourse> minorCourses;
        List<Evaluation> evaluationTemplates;
        List<JsonObject> studyRecordTemplates, bookings;
    }

    public final LocalDate today = LocalDate.now();
    public int version;
    public String apkUrl;
    public JsonObject guidance, newUser, courseware;
    /** by loginName */
    public final Map<String, User> users = new LinkedHashMap<>();
    /** live token -> user (several per user) */
    public final Map<String, User> tokens = new HashMap<>();
    /** "register:&lt;mobile&gt;" / "reset:&lt;mobile&gt;" -> 6-digit code */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** mobiles whose reset code was checked (/checkCode), used up by /forgot */
    public final Set<String> resetVerified = new HashSet<>();
    public final Map<String, Teacher> teachers = new LinkedHashMap<>();
    /** by slot id, in teacher / day / time order */
    public final Map<String, Slot> slots = new LinkedHashMap<>();
    /** by teacher id, newest first */
    public final Map<String, List<Evaluation>> evaluations = new HashMap<>();
    public final Map<String, Course> courses = new LinkedHashMap<>();
    public final Map<String, Course> openClasses = new LinkedHashMap<>();
    public final List<Series> series = new ArrayList<>();
    public final List<Stage> stages = new ArrayList<>();
    public final Map<String, MinorCourse> minorCourses = new LinkedHashMap<>();
    public final List<Booking> bookings = new ArrayList<>();

    /** host: the server's own URL, put in place of the seed's "{host}" in media addresses. */
    static State load(Gson gson, String host) {
        try (InputStream in = State.class.getResourceAsStream("/standin-seed.json")) {
            if (in == null) throw new IllegalStateException("standin-seed.json not on the classpath");
            String seed = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{host}", host);
            JsonObject root = JsonParser.parseString(seed).getAsJsonObject();
            // "defaults": {"<list key>": {field: value}} fills fields an item of that list leaves out.
            JsonObject defaults = root.has("defaults") ? root.getAsJsonObject("defaults") : new JsonObject();
            for (String list : defaults.keySet()) {
                for (JsonElement item : root.getAsJsonArray(list)) {
                    for (Map.Entry<String, JsonElement> d : defaults.getAsJsonObject(list).entrySet()) {
                        if (!item.getAsJsonObject().has(d.getKey())) item.getAsJsonObject().add(d.getKey(), d.getValue().deepCopy());
                    }
                }
            }
            return new State(gson.fromJson(root, Seed.class));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    State(Seed s) {
        version = s.version;
        apkUrl = s.apkUrl;
        guidance = s.guidance;
        newUser = s.newUser;
        courseware = s.courseware;
        for (Teacher t : s.teachers) {
            if (t.enclosureList == null) {
                t.enclosureList = new ArrayList<>();
                for (int i = 1; i <= 2; i++) {
                    JsonObject e = new JsonObject();
                    e.addProperty("content", t.avatar.replace(".jpg", "/photo" + i + ".jpg"));
                    e.addProperty("type", 0);
                    e.addProperty("createTime", t.createTime);
                    t.enclosureList.add(e);
                }
            }
            if (t.tagList == null) {
                JsonObject tag = new JsonObject();
                tag.addProperty("createTime", t.createTime);
                t.tagList = new ArrayList<>(List.of(tag));
            }
            teachers.put(t.id, t);
        }
        for (Course c : s.courses) courses.put(c.id, c);
        makeSlots(s.slotTemplate);
        makeEvaluations(s.evaluationTemplates);
        for (Course c : s.openClasses) openClasses.put(c.id, c);
        series.addAll(s.series);
        stages.addAll(s.stages);
        for (MinorCourse m : s.minorCourses) minorCourses.put(m.id, m);
        for (User u : s.users) {
            users.put(u.loginName, u);
            if (u.child.studentId == null) u.child.studentId = u.id;
            for (int i = 0; i < u.earnings.ls.size(); i++) {
                u.earnings.ls.get(i).putIfAbsent("rq", today.minusDays(u.earnings.ls.size() - 1 - i).format(DAY));
            }
            makeRecords(u, s.studyRecordTemplates);
        }
        for (JsonObject b : s.bookings) {
            User u = users.get(b.get("loginName").getAsString());
            if (b.has("slot")) {
                Slot slot = slotAt(b.get("teacherId").getAsString(), b.get("day").getAsInt(), b.get("slot").getAsInt());
                slot.booked = true;
                addBooking(u, "1v1", b.get("courseId").getAsString(), slot);
            } else {
                addBooking(u, "open", b.get("courseId").getAsString(), null);
            }
        }
    }

    /** 7 days x 23 slots per teacher from today; "booked"/"closed" list [day, slot] pairs for every teacher. */
    private void makeSlots(JsonObject t) {
        int days = t.get("days").getAsInt(), perDay = t.get("perDay").getAsInt();
        int step = t.get("stepMinutes").getAsInt(), minutes = t.get("minutes").getAsInt();
        LocalTime start = LocalTime.parse(t.get("start").getAsString());
        for (Teacher teacher : teachers.values()) {
            for (int d = 0; d < days; d++) {
                LocalDate day = today.plusDays(d);
                for (int i = 0; i < perDay; i++) {
                    LocalTime from = start.plusMinutes((long) step * i);
                    Slot s = new Slot();
                    s.id = teacher.id + "-" + day.format(DateTimeFormatter.BASIC_ISO_DATE) + "-" + String.format("%02d", i + 1);
                    s.teacherId = teacher.id;
                    s.day = day.format(DAY);
                    s.startTime = from.toString();
                    s.endTime = from.plusMinutes(minutes).toString();
                    s.timeArrange = s.startTime + "-" + s.endTime;
                    s.amPm = from.getHour() < 12 ? "am" : "pm";
                    s.minutes = minutes;
                    s.state = !hasPair(t.getAsJsonArray("closed"), d, i);
                    s.booked = hasPair(t.getAsJsonArray("booked"), d, i);
                    slots.put(s.id, s);
                }
            }
        }
    }

    private static boolean hasPair(JsonArray pairs, int a, int b) {
        if (pairs == null) return false;
        for (JsonElement e : pairs) {
            JsonArray p = e.getAsJsonArray();
            if (p.get(0).getAsInt() == a && p.get(1).getAsInt() == b) return true;
        }
        return false;
    }

    /** Teacher number k (0-based) gets the first 16 + k % 5 templates, one a day back from yesterday. */
    private void makeEvaluations(List<Evaluation> templates) {
        int k = 0;
        List<String> courseIds = new ArrayList<>(courses.keySet());
        for (Teacher t : teachers.values()) {
            List<Evaluation> list = new ArrayList<>();
            int n = Math.min(templates.size(), 16 + k % 5);
            for (int i = 0; i < n; i++) {
                Evaluation tpl = templates.get(i), e = new Evaluation();
                e.id = "e-" + t.id + "-" + (i + 1);
                e.teacherId = t.id;
                e.courseId = courseIds.get(i % courseIds.size());
                e.appraiser = tpl.appraiser != null ? tpl.appraiser : "s" + (i + 1);
                e.appraiserName = tpl.appraiserName;
                e.appraiserAvatar = tpl.appraiserAvatar;
                e.content = tpl.content;
                e.starRating = tpl.starRating;
                e.createTime = today.minusDays(i + 1).format(DAY) + " " + String.format("%02d:%02d:00", 9 + (i + k) % 11, (i * 7) % 60);
                list.add(e);
            }
            evaluations.put(t.id, list);
            k++;
        }
    }

    /** count records per template, "{n}" replaced by the number; one every 2 days back from yesterday. */
    private void makeRecords(User u, List<JsonObject> templates) {
        String[] times = {"09:00", "10:30", "14:00", "16:30", "19:00"};
        List<Teacher> ts = new ArrayList<>(teachers.values());
        for (JsonObject tpl : templates) {
            String type = tpl.get("type").getAsString();
            List<JsonObject> list = u.records.computeIfAbsent(type, x -> new ArrayList<>());
            int count = tpl.get("count").getAsInt();
            for (int n = 1; n <= count; n++) {
                JsonObject r = new JsonObject();
                for (Map.Entry<String, JsonElement> e : tpl.entrySet()) {
                    if (e.getKey().equals("type") || e.getKey().equals("count")) continue;
                    JsonElement v = e.getValue();
                    if (v.isJsonPrimitive()) r.addProperty(e.getKey(), v.getAsString().replace("{n}", String.valueOf(n)));
                    else r.add(e.getKey(), v.deepCopy());
                }
                LocalDate day = today.minusDays(2L * n - 1);
                Teacher t = ts.get((n - 1) % ts.size());
                r.addProperty("id", "r" + type + "-" + u.id + "-" + n);
                r.addProperty("bookingId", "rb" + type + "-" + u.id + "-" + n);
                r.addProperty("teacherName", t.name);
                r.addProperty("teacherAvatar", t.avatar);
                r.addProperty("chineseWeekday", WEEK[day.getDayOfWeek().getValue() - 1]);
                r.addProperty("weekdayIndex", String.valueOf(day.getDayOfWeek().getValue()));
                r.addProperty("startTime", times[(n - 1) % times.length]);
                r.addProperty("pubTime", day.format(DAY));
                r.addProperty("createTime", day.format(DAY) + " 08:00:00");
                list.add(r);
            }
        }
    }

    public Slot slotAt(String teacherId, int dayIndex, int slotIndex) {
        return slots.get(teacherId + "-" + today.plusDays(dayIndex).format(DateTimeFormatter.BASIC_ISO_DATE)
                + "-" + String.format("%02d", slotIndex + 1));
    }

    public List<Slot> slotsOf(String teacherId) {
        List<Slot> list = new ArrayList<>();
        for (Slot s : slots.values()) if (s.teacherId.equals(teacherId)) list.add(s);
        return list;
    }

    public User user(String loginName) {
        return users.get(loginName);
    }

    public Booking addBooking(User u, String kind, String courseId, Slot slot) {
        Booking b = new Booking();
        b.id = "b" + (bookings.size() + 1);
        b.userId = u.id;
        b.kind = kind;
        b.courseId = courseId;
        if (slot != null) {
            b.teacherId = slot.teacherId;
            b.slotId = slot.id;
            b.day = slot.day;
            b.startTime = slot.startTime;
        }
        bookings.add(b);
        return b;
    }

    public boolean hasBooked(User u, String kind, String courseId) {
        for (Booking b : bookings) {
            if (b.userId.equals(u.id) && b.kind.equals(kind) && b.courseId.equals(courseId)) return true;
        }
        return false;
    }

    public String newToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u);
        return t;
    }

    /** A registered account with its child record; hours and avatars from the seed's "newUser". */
    public User addUser(String mobile, String password, boolean childFemale, String birthday) {
        User u = new User();
        u.id = "u" + (users.size() + 1);
        u.loginName = mobile;
        u.password = password;
        u.name = mobile;
        u.avatar = newUser.get("avatar").getAsString();
        u.mainCourseHours = newUser.get("mainCourseHours").getAsInt();
        u.minorCourseHours = newUser.get("minorCourseHours").getAsInt();
        u.experienceCourseHours = newUser.get("experienceCourseHours").getAsInt();
        u.status = 1;
        Child c = new Child();
        c.id = "ch-" + u.id;
        c.studentId = u.id;
        c.avatar = newUser.get("childAvatar").getAsString();
        c.chineseName = mobile;
        c.englishName = "";
        c.sex = childFemale;
        c.childrenBirthday = birthday == null ? "" : birthday;
        c.defaulted = true;
        u.child = c;
        u.earnings = new Earnings();
        u.earnings.drsy = u.earnings.drldbc = u.earnings.drzcfx = u.earnings.drjzfh = "0.00";
        u.earnings.dysy = u.earnings.dyldbc = u.earnings.dyzcfx = u.earnings.dyjzfh = "0.00";
        users.put(mobile, u);
        return u;
    }

    static String week(LocalDate d) {
        return WEEK[d.getDayOfWeek().getValue() - 1];
    }
}
