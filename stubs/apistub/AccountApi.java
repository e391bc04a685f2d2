/* Stand-in for the API's account area (login/*): SMS codes, login, register, visitor, students/parents,
   schools, regions, the splash ad and image uploads. */
package apistub;

import apistub.ApiServer.ApiError;
import apistub.ApiServer.Call;
import apistub.Store.User;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AccountApi {
    static final int SMS_REGISTER = 1, SMS_LOGIN = 2, SMS_FORGET = 3, MAX_STUDENTS = 3;
    private static final Random RANDOM = new Random();

    static void register(ApiServer s) {
        Store st = s.store;

        // Send-code endpoint for the app's GetCodeView: mobile, type (1 register, 2 login, 3 forgot password).
        // The code is printed on stdout instead of being texted.
        s.on("login/sendSms", c -> {
            String mobile = mobile(c);
            int type = c.num("type", 0);
            if (type < SMS_REGISTER || type > SMS_FORGET) throw new ApiError("参数错误 type");
            boolean known = st.byMobile(mobile) != null;
            if (type == SMS_REGISTER && known) throw new ApiError("该手机号已注册");
            if (type != SMS_REGISTER && !known) throw new ApiError("该手机号未注册");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            st.sms.put(type + ":" + mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + 600_000)});
            System.out.println("SMS code for " + mobile + ": " + code);
            return null;
        });

        s.on("login/in", c -> {
            User u;
            if (c.has("token")) {
                u = st.byToken(c.params.get("token"));
                if (u == null) throw new ApiError("登录已失效，请重新登录");
            } else if (c.has("mobile")) {
                u = st.byMobile(mobile(c));
                if (u == null) throw new ApiError("该手机号未注册");
                if (c.has("sms_code")) checkSms(st, u.mobile, SMS_LOGIN, c.params.get("sms_code"));
                else if (!c.req("password").equals(u.password)) throw new ApiError("密码错误");
            } else if (c.has("mac_addr")) {
                u = null;
                for (User v : st.users) if (v.role == Store.VISITOR && c.params.get("mac_addr").equals(v.mac_addr)) u = v;
                if (u == null) {
                    u = st.addUser(Store.VISITOR);
                    u.mac_addr = c.params.get("mac_addr");
                    u.nickname = "游客" + u.id;
                }
            } else {
                throw new ApiError("请输入手机号");
            }
            c.login(u);
            return st.userJson(u, u);
        });

        s.on("login/register", c -> {
            String mobile = mobile(c);
            if (st.byMobile(mobile) != null) throw new ApiError("该手机号已注册");
            String password = c.req("password");
            checkSms(st, mobile, SMS_REGISTER, c.req("sms_code"));
            User u = st.addUser(Store.STUDENT);
            u.mobile = mobile;
            u.password = password;
            c.login(u);
            return st.userJson(u, u);
        });

        s.on("login/forgetpassword", c -> {
            User u = st.byMobile(mobile(c));
            if (u == null) throw new ApiError("该手机号未注册");
            String password = c.req("password");
            checkSms(st, u.mobile, SMS_FORGET, c.req("sms_code"));
            u.password = password;
            return "密码修改成功";
        });

        s.on("login/out", c -> {
            User u = c.userOrNull();
            if (u != null) u.token = Store.newToken();
            c.logout();
            return null;
        });

        s.on("login/uploadCid", c -> {
            c.user().cid = c.req("cid");
            return null;
        });

        s.on("login/uploadFile", c -> {
            JsonObject f = c.files.get("picture");
            if (f == null) throw new ApiError("请选择图片");
            return f;
        });

        s.on("login/getAd", c -> {
            if (!st.seed.has("ad") || !st.seed.get("ad").isJsonObject()) return null;
            JsonObject ad = st.seed.getAsJsonObject("ad").deepCopy();
            ad.addProperty("thumb", s.url(Store.str(ad, "thumb")));
            ad.addProperty("ad_url", s.url(Store.str(ad, "ad_url")));
            return ad;
        });

        s.on("login/getregion", c -> st.regions);

        s.on("login/getschool", c -> schools(st, c.lng("region_id", 0), ""));

        s.on("login/searchRegionSchool", c -> schools(st, c.lng("region_id", 0), c.str("school_name", "")));

        s.on("login/addSchool", c -> {
            long region = c.lng("region_id", 0);
            String name = c.req("school_name").trim();
            List<JsonObject> path = st.regionPath(region);
            if (path.isEmpty()) throw new ApiError("请先选择地区");
            for (JsonObject o : schools(st, region, "")) if (name.equals(Store.str(o, "name"))) return o;
            JsonObject o = new JsonObject();
            o.addProperty("id", st.nextId());
            o.addProperty("school_id", o.get("id").getAsLong());
            o.addProperty("name", name);
            o.addProperty("school_name", name);
            o.addProperty("region_id", region);
            String[] keys = {"province", "city", "region"};
            for (int i = 0; i < path.size(); i++) o.addProperty(keys[i], Store.place(path.get(i)));
            st.table("schools").add(o);
            return o;
        });

        s.on("login/completeStudent", c -> {
            User u = member(c);
            c.req("nickname");
            profile(st, u, c);
            u.type = c.num("type", 0);
            return st.userJson(u, u);
        });

        s.on("login/addStudent", c -> st.userJson(newStudent(st, c), null));

        s.on("login/addstudent", c -> {
            User n = newStudent(st, c);
            c.login(n); // the client stores the answer as the current user
            return st.userJson(n, n);
        });

        s.on("login/updatestudentinfo", c -> {
            User u = member(c);
            profile(st, u, c);
            return st.userJson(u, u);
        });

        s.on("login/switchstudent", c -> {
            User u = member(c);
            User t = st.byId(c.lng("student_id", 0));
            if (t == null || t.familyId() != u.familyId()) throw new ApiError("学生不存在");
            c.login(t);
            return st.userJson(t, t);
        });

        s.on("login/getstudents", c -> {
            User u = c.user();
            long family = c.lng("parent_id", u.familyId());
            if (family != u.familyId()) throw new ApiError("学生不存在");
            List<JsonObject> r = new ArrayList<>();
            for (User m : st.family(family)) if (m.role != Store.VISITOR) r.add(st.userJson(m, u));
            return r;
        });

        s.on("login/completeStuParentInfo", c -> parent(st, c));

        s.on("login/addparent", c -> parent(st, c));

        s.on("login/teacherauth", c -> {
            User u = member(c);
            JsonObject t = new JsonObject();
            for (String k : new String[]{"license", "identity_positive", "identity_negative", "organization", "supervisor", "address", "phone_num"})
                t.addProperty(k, c.req(k));
            JsonObject a = t.deepCopy();
            a.addProperty("status", 0);
            a.addProperty("review_description", "");
            u.teacher_auth = a;
            return t;
        });
    }

    private static String mobile(Call c) throws ApiError {
        String m = c.str("mobile", "").trim();
        if (!m.matches("1\\d{10}")) throw new ApiError("请输入正确的手机号码");
        return m;
    }

    private static void checkSms(Store st, String mobile, int type, String code) throws ApiError {
        String[] e = st.sms.get(type + ":" + mobile);
        if (e == null || Long.parseLong(e[1]) < System.currentTimeMillis()) throw new ApiError("验证码已失效，请重新获取");
        if (!e[0].equals(code.trim())) throw new ApiError("验证码错误");
        st.sms.remove(type + ":" + mobile);
    }

    /** The current user, who must have an account (not a visitor). */
    private static User member(Call c) throws ApiError {
        User u = c.user();
        if (u.role == Store.VISITOR) throw new ApiError("请先注册");
        return u;
    }

    private static List<JsonObject> schools(Store st, long region, String name) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : st.table("schools"))
            if ((region == 0 || Store.num(o, "region_id") == region) && Store.str(o, "name").contains(name.trim())) r.add(o);
        return r;
    }

    /** Applies the student-profile params that are present. */
    private static void profile(Store st, User u, Call c) throws ApiError {
        if (c.has("region")) {
            if (st.regionPath(c.lng("region", 0)).isEmpty()) throw new ApiError("请选择地区");
            u.region_id = c.num("region", 0);
        }
        if (c.has("school")) {
            if (st.row("schools", c.lng("school", 0)) == null) throw new ApiError("请选择学校");
            u.school_id = c.num("school", 0);
        }
        if (c.has("grade") && c.num("grade", 0) > 0) u.grade_id = c.num("grade", 0);
        if (c.has("classroom")) u.class_id = c.num("classroom", 0);
        u.sex = c.num("sex", u.sex);
        u.birthday = c.lng("birthday", u.birthday);
        u.nickname = c.str("nickname", u.nickname);
        u.avatar = c.str("avatar", u.avatar);
        u.hobby = c.str("hobby", u.hobby);
        u.signature = c.str("signature", u.signature);
    }

    /** A new student in the current user's family (at most 3). */
    private static User newStudent(Store st, Call c) throws ApiError {
        User u = member(c);
        c.req("nickname");
        if (st.family(u.familyId()).size() >= MAX_STUDENTS) throw new ApiError("当前手机号创建的角色已到达上限");
        User head = st.byId(u.familyId());
        User n = st.addUser(Store.STUDENT);
        n.parent_id = head.id;
        n.mobile = head.mobile;
        n.par_name = head.par_name;
        n.par_avatar = head.par_avatar;
        n.par_sex = head.par_sex;
        profile(st, n, c);
        return n;
    }

    /** Parent name/avatar (and sex) for the whole family of the current user. */
    private static JsonObject parent(Store st, Call c) throws ApiError {
        User u = member(c);
        String name = c.req("nickname");
        for (User m : st.family(u.familyId())) {
            m.par_name = name;
            m.par_avatar = c.str("avatar", m.par_avatar);
            m.par_sex = c.num("sex", m.par_sex);
        }
        return st.userJson(u, u);
    }
}
