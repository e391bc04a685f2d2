/* Stand-in for the API's teacher and course area (user/* teacher, course and reservation endpoints):
   teacher applications and their review, the teacher profile, courses (table "courses", ClassBean field names; the
   picture_urls, reservation counts and is_end are computed when read) and reservations (table "reservations",
   status 0 pending, 1 confirmed, 2 cancelled), with the messages they cause (table "messages", category 25-27).
   The review is the platform's, outside the app: POST api/admin/reviewTeacher {mobile or user_id, status 1 approve /
   2 return, review_description}. */
package apistub;

import apistub.ApiServer.ApiError;
import apistub.ApiServer.Call;
import apistub.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static apistub.Store.num;
import static apistub.Store.str;

public class CourseApi {
    static final String[] COURSE_FIELDS = {"name", "picture_ids", "course_category", "students", "teacher",
            "course_duration", "course_location", "description", "course_time", "start_time", "end_time"};

    static void register(ApiServer s) {
        Store st = s.store;

        s.on("user/getTeacherAuthInfo", c -> {
            JsonObject a = c.user().teacher_auth;
            if (a == null) return null;
            JsonObject o = a.deepCopy();
            for (String k : new String[]{"license", "identity_positive", "identity_negative"}) o.addProperty(k, s.url(str(a, k)));
            return o;
        });

        s.on("admin/reviewTeacher", c -> {
            User u = c.has("user_id") ? st.byId(c.lng("user_id", 0)) : st.byMobile(c.str("mobile", ""));
            if (u == null || u.teacher_auth == null) throw new ApiError("没有该用户的认证申请");
            int status = c.num("status", 0);
            if (status == 2) u.teacher_auth.addProperty("review_description", c.req("review_description"));
            else if (status != 1) throw new ApiError("参数错误 status");
            u.teacher_auth.addProperty("status", status);
            if (status == 1) {
                JsonObject t = u.teacher_auth.deepCopy();
                t.remove("status");
                t.remove("review_description");
                t.addProperty("license", s.url(str(t, "license")));
                u.teacher = t;
                u.role = Store.TEACHER;
            }
            return u.teacher_auth;
        });

        s.on("user/updateTeacherInfo", c -> {
            User u = teacher(c);
            if (c.lng("region", 0) != 0) {
                if (st.regionPath(c.lng("region", 0)).isEmpty()) throw new ApiError("请选择地区");
                u.region_id = c.num("region", 0);
            }
            u.nickname = c.str("nickname", u.nickname);
            u.sex = c.num("sex", u.sex);
            u.birthday = c.lng("birthday", u.birthday);
            u.hobby = c.str("hobby", u.hobby);
            u.signature = c.str("signature", u.signature);
            u.avatar = c.str("avatar", u.avatar);
            for (String k : new String[]{"organization", "address", "supervisor", "phone_num"})
                if (c.has(k)) u.teacher.addProperty(k, c.params.get(k));
            if (c.has("license")) u.teacher.addProperty("license", s.url(c.params.get("license")));
            return st.userJson(u, u);
        });

        s.on("user/courseList", c -> {
            long owner = c.has("user_id") ? c.lng("user_id", 0) : c.user().id;
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject k : st.table("courses")) if (num(k, "user_id") == owner) r.add(0, course(s, k));
            return r;
        });

        s.on("user/courseIndex", c -> course(s, need(st, c)));

        s.on("user/addCourse", c -> {
            User u = teacher(c);
            JsonObject k = new JsonObject();
            k.addProperty("id", st.nextId());
            k.addProperty("user_id", u.id);
            fill(st, k, c);
            st.table("courses").add(k);
            // Each fan of the teacher hears of the new course (消息 → 教学课程).
            for (JsonObject f : st.follows(0, u.id))
                message(st, num(f, "follower_id"), MessageApi.COURSE, u, k, "发布了新课程：" + str(k, "name"));
            return course(s, k);
        });

        s.on("user/editCourse", c -> {
            User u = teacher(c);
            JsonObject k = need(st, c);
            if (num(k, "user_id") != u.id) throw new ApiError("只能编辑自己的课程");
            fill(st, k, c);
            return course(s, k);
        });

        s.on("user/viewReservationInfo", c -> {
            List<JsonObject> r = new ArrayList<>();
            JsonObject o = active(st, need(st, c), c.user().id);
            if (o != null) r.add(o);
            return r;
        });

        s.on("user/attendCourse", c -> {
            User u = c.user();
            if (u.role == Store.VISITOR) throw new ApiError("请先登录");
            JsonObject k = need(st, c);
            if (ended(k)) throw new ApiError("报名已结束");
            if (active(st, k, u.id) != null) throw new ApiError("您已报名该课程");
            if (count(st, k, 0) + count(st, k, 1) >= num(k, "students")) throw new ApiError("报名人数已满");
            JsonObject o = new JsonObject();
            o.addProperty("id", st.nextId());
            o.addProperty("course_id", num(k, "id"));
            o.addProperty("user_id", u.id);
            o.addProperty("student_name", c.req("name"));
            o.addProperty("student_mobile", c.req("mobile"));
            o.addProperty("status", 0);
            st.table("reservations").add(o);
            message(st, num(k, "user_id"), 25, u, k, o.get("student_name").getAsString() + " 报名了课程《" + str(k, "name") + "》");
            return o;
        });

        s.on("user/cancelReservation", c -> {
            User u = c.user();
            JsonObject k = need(st, c);
            JsonObject o = active(st, k, u.id);
            if (o == null) throw new ApiError("您未报名该课程");
            o.addProperty("status", 2);
            o.addProperty("cancel_reason", c.req("cancel_reason"));
            message(st, num(k, "user_id"), 27, u, k, str(o, "student_name") + " 取消了课程《" + str(k, "name") + "》的报名：" + str(o, "cancel_reason"));
            return "取消报名成功";
        });

        s.on("user/reservationList", c -> {
            JsonObject k = own(st, c);
            int status = c.num("status", 3);
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject o : st.table("reservations"))
                if (num(o, "course_id") == num(k, "id") && (status == 3 || num(o, "status") == status)) r.add(order(st, o));
            return r;
        });

        s.on("user/confirmCourseReservation", c -> {
            JsonObject k = own(st, c);
            long student = c.lng("user_id", 0);
            for (JsonObject o : st.table("reservations"))
                if (num(o, "course_id") == num(k, "id") && num(o, "user_id") == student && num(o, "status") == 0) {
                    o.addProperty("status", 1);
                    message(st, student, 26, c.user(), k, "您报名的课程《" + str(k, "name") + "》已预约成功");
                    return order(st, o);
                }
            throw new ApiError("没有待确认的预约");
        });

    }

    private static User teacher(Call c) throws ApiError {
        User u = c.user();
        if (u.role != Store.TEACHER || u.teacher == null) throw new ApiError("请先认证成为老师");
        return u;
    }

    private static JsonObject need(Store st, Call c) throws ApiError {
        JsonObject k = st.row("courses", c.lng("course_id", 0));
        if (k == null) throw new ApiError("课程不存在");
        return k;
    }

    /** The course of param course_id, which must be the current user's. */
    private static JsonObject own(Store st, Call c) throws ApiError {
        JsonObject k = need(st, c);
        if (num(k, "user_id") != c.user().id) throw new ApiError("只能查看自己课程的预约");
        return k;
    }

    private static void fill(Store st, JsonObject k, Call c) throws ApiError {
        for (String f : COURSE_FIELDS) {
            String v = c.req(f);
            if (f.equals("picture_ids") || f.equals("name") || f.equals("teacher") || f.equals("course_location") || f.equals("description"))
                k.addProperty(f, v);
            else k.addProperty(f, c.lng(f, 0));
        }
        JsonObject cat = st.row("categories", num(k, "course_category"));
        k.addProperty("course_category_name", str(cat, "title"));
    }

    /** ClassBean JSON of a stored course. */
    static JsonObject course(ApiServer s, JsonObject k) {
        JsonObject o = k.deepCopy();
        JsonArray urls = new JsonArray();
        for (String id : str(k, "picture_ids").split(",")) {
            JsonObject f = id.trim().matches("\\d+") ? s.store.row("files", Long.parseLong(id.trim())) : null;
            if (f != null) urls.add(s.url(str(f, "file_path")));
        }
        o.add("picture_urls", urls);
        o.addProperty("reserveOnWaiting", count(s.store, k, 0));
        o.addProperty("reserveSuccess", count(s.store, k, 1));
        o.addProperty("is_end", ended(k) ? 1 : 0);
        return o;
    }

    /** Sign-up has ended once its end time has passed. */
    static boolean ended(JsonObject k) {
        return Store.seconds() > num(k, "end_time");
    }

    private static int count(Store st, JsonObject k, int status) {
        int n = 0;
        for (JsonObject o : st.table("reservations")) if (num(o, "course_id") == num(k, "id") && num(o, "status") == status) n++;
        return n;
    }

    /** The user's pending or confirmed reservation of the course, or null. */
    private static JsonObject active(Store st, JsonObject k, long userId) {
        for (JsonObject o : st.table("reservations"))
            if (num(o, "course_id") == num(k, "id") && num(o, "user_id") == userId && num(o, "status") != 2) return o;
        return null;
    }

    /** OrderBean JSON of a reservation. */
    private static JsonObject order(Store st, JsonObject o) {
        JsonObject r = o.deepCopy();
        User u = st.byId(num(o, "user_id"));
        r.addProperty("student_thumb", u != null ? u.avatar : "");
        return r;
    }

    private static void message(Store st, long receiver, int category, User from, JsonObject k, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("publish_id", from.id);
        m.addProperty("course_id", num(k, "id"));
        m.addProperty("title", str(k, "name"));
        m.addProperty("content", content);
        MessageApi.notify(st, receiver, category, m);
    }
}
