/* Stand-in for the API's database: the in-memory data of the API stand-in (users, reference tables, files, SMS codes).
   Seed: the JSON file named by system property api.seed, else stubs/apistub/seed.json relative to the working
   directory (the project root when run by Maven), else the class-path resource /apistub/seed.json.
   Seed keys: "users" (User objects), "regions" (the CityDataBean tree), every other array becomes a table of
   JsonObjects (schools, grades, categories, ...), other values stay in `seed` (ad, pages). Handlers run one at a
   time (ApiServer synchronizes on the store). */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.imageio.ImageIO;

public class Store {
    public static final int VISITOR = 3, TEACHER = 4, STUDENT = 5, INCOMPLETE = 0, PARENT_INCOMPLETE = 6;

    /** A user. A phone account (parent_id 0) heads a family of up to 3 students (parent_id = its id). */
    public static class User {
        public long id, parent_id, birthday;
        /** Stored role: 3 visitor, 4 teacher, 5 student. type: who filled in the student profile (0 the student,
         *  1 a parent, ChoiceIdentityActivity). */
        public int role, sex, par_sex, status, type;
        public String mobile = "", password = "", token, mac_addr, cid;
        public String nickname = "", avatar = "", signature = "", description = "", par_name = "", par_avatar = "";
        public String hobby = "", title = "", create_time;
        public int region_id, school_id, grade_id, class_id;
        /** TeacherBean of an approved teacher; teacher_auth: the application (status 0 pending, 1 ok, 2 rejected). */
        public JsonObject teacher, teacher_auth, honor;

        /** The role the client routes on: 0 until the student profile is filled in, then 6 while a parent's account
         *  lacks the parent's name (LoginHelper: student form, then parent form). */
        public int role() {
            if (role != STUDENT) return role;
            return nickname.isEmpty() ? INCOMPLETE : type == 1 && par_name.isEmpty() ? PARENT_INCOMPLETE : role;
        }

        /** Id of the family head: the phone account. */
        public long familyId() { return parent_id == 0 ? id : parent_id; }
    }

    public final List<User> users = new ArrayList<>();
    public final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** The CityDataBean tree (province -> city -> region). */
    public JsonArray regions = new JsonArray();
    /** The whole seed file (ad, page texts, ...). */
    public JsonObject seed = new JsonObject();
    /** SMS codes by "type:mobile" -> {code, expiry millis}. */
    public final Map<String, String[]> sms = new HashMap<>();
    private final File filesDir;
    private long lastId = 1000;

    public Store(File filesDir) throws IOException {
        this.filesDir = filesDir;
        load();
        for (List<JsonObject> rows : tables.values())
            for (JsonObject o : rows) if (o.has("id")) lastId = Math.max(lastId, o.get("id").getAsLong());
        for (User u : users) {
            lastId = Math.max(lastId, u.id);
            if (u.token == null) u.token = newToken();
            if (u.create_time == null) u.create_time = now();
        }
        writeAdImage(new File(filesDir, "ad.png"));
    }

    private void load() throws IOException {
        String prop = System.getProperty("api.seed");
        File f = new File(prop != null ? prop : "stubs/apistub/seed.json");
        InputStream in = f.isFile() ? Files.newInputStream(f.toPath()) : Store.class.getResourceAsStream("/apistub/seed.json");
        if (in == null) throw new IOException("seed not found: " + f.getAbsolutePath());
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getKey().equals("users")) {
                for (JsonElement u : e.getValue().getAsJsonArray()) users.add(ApiServer.GSON.fromJson(u, User.class));
            } else if (e.getKey().equals("regions")) {
                regions = e.getValue().getAsJsonArray();
            } else if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = table(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
            }
        }
    }

    /** A table by name, created empty when missing. */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The row of a table with that id, or null. */
    public JsonObject row(String table, long id) {
        for (JsonObject o : table(table)) if (o.has("id") && o.get("id").getAsLong() == id) return o;
        return null;
    }

    /** A new id, unique over all tables and users. */
    public synchronized long nextId() { return ++lastId; }

    public static String newToken() { return UUID.randomUUID().toString().replace("-", ""); }

    public static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    public static long seconds() { return System.currentTimeMillis() / 1000; }

    public User byId(long id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    public User byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users) if (token.equals(u.token)) return u;
        return null;
    }

    /** The phone account (family head) registered with that mobile, or null. */
    public User byMobile(String mobile) {
        for (User u : users) if (u.parent_id == 0 && u.role != VISITOR && mobile.equals(u.mobile)) return u;
        return null;
    }

    /** The family of u: its head and the students under it. */
    public List<User> family(long familyId) {
        List<User> r = new ArrayList<>();
        for (User u : users) if (u.id == familyId || u.parent_id == familyId) r.add(u);
        return r;
    }

    public User addUser(int role) {
        User u = new User();
        u.id = nextId();
        u.role = role;
        u.token = newToken();
        u.create_time = now();
        users.add(u);
        return u;
    }

    /** Stores an uploaded file (served at GET /files/<id.ext>) and returns its UploadFileBean {id, file_path, file_name}. */
    public synchronized JsonObject saveFile(String fileName, byte[] data) throws IOException {
        long id = nextId();
        int dot = fileName.lastIndexOf('.');
        String ext = dot >= 0 ? fileName.substring(dot).replaceAll("[^.A-Za-z0-9]", "") : "";
        Files.write(new File(filesDir, id + ext).toPath(), data);
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(id));
        o.addProperty("file_path", "files/" + id + ext);
        o.addProperty("file_name", fileName);
        table("files").add(o);
        return o;
    }

    /** Region ids to [province, city, region] nodes of the tree (shorter when the id is a city or province). */
    public List<JsonObject> regionPath(long id) {
        for (JsonElement p : regions) {
            JsonObject po = p.getAsJsonObject();
            if (po.get("id").getAsLong() == id) return list(po);
            for (JsonElement c : arr(po, "city")) {
                JsonObject co = c.getAsJsonObject();
                if (co.get("id").getAsLong() == id) return list(po, co);
                for (JsonElement r : arr(co, "region"))
                    if (r.getAsJsonObject().get("id").getAsLong() == id) return list(po, co, r.getAsJsonObject());
            }
        }
        return new ArrayList<>();
    }

    private static JsonArray arr(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    private static List<JsonObject> list(JsonObject... a) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : a) r.add(o);
        return r;
    }

    public static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    public static long num(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsLong() : 0;
    }

    public static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A node's full name: name plus suffix ("广州" + "市"), as the app's CityPicker shows it. */
    public static String place(JsonObject node) {
        return str(node, "name") + str(node, "suffix");
    }

    /** RegionBean {region_id, region, region_path} of a region id, or null. */
    public JsonObject regionBean(long id) {
        List<JsonObject> path = regionPath(id);
        if (path.isEmpty()) return null;
        StringBuilder p = new StringBuilder();
        for (JsonObject o : path) p.append(p.length() > 0 ? " " : "").append(place(o));
        JsonObject r = new JsonObject();
        r.addProperty("region_id", id);
        r.addProperty("region", place(path.get(path.size() - 1)));
        r.addProperty("region_path", p.toString());
        return r;
    }

    /** UserBean JSON of u as seen by viewer (token and mobile only for u itself). */
    public JsonObject userJson(User u, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("user_id", String.valueOf(100000 + u.id));
        o.addProperty("parent_id", u.parent_id);
        o.addProperty("birthday", u.birthday);
        o.addProperty("nickname", u.nickname);
        o.addProperty("avatar", u.avatar);
        o.addProperty("signature", u.signature);
        o.addProperty("description", u.description);
        o.addProperty("par_name", u.par_name);
        o.addProperty("par_avatar", u.par_avatar);
        o.addProperty("create_time", u.create_time);
        o.addProperty("title", u.title);
        o.addProperty("hobby", u.hobby);
        o.addProperty("sex", u.sex);
        o.addProperty("status", u.status);
        if (viewer == u) {
            o.addProperty("token", u.token);
            o.addProperty("mobile", u.mobile);
        }
        JsonArray roles = new JsonArray();
        JsonObject role = new JsonObject();
        role.addProperty("id", u.role());
        roles.add(role);
        o.add("roles", roles);
        JsonObject region = regionBean(u.region_id);
        if (region != null) o.add("region", region);
        JsonObject school = row("schools", u.school_id);
        if (school != null) {
            JsonObject s = new JsonObject();
            s.addProperty("id", u.school_id);
            s.addProperty("school_id", u.school_id);
            s.addProperty("name", str(school, "name"));
            s.addProperty("school_name", str(school, "name"));
            o.add("school", s);
        }
        if (u.grade_id > 0) {
            JsonObject g = new JsonObject();
            g.addProperty("gradeId", u.grade_id);
            g.addProperty("classId", u.class_id);
            JsonObject grade = row("grades", u.grade_id);
            g.addProperty("grade_class", (grade != null ? str(grade, "name") : u.grade_id + "年级") + (u.class_id > 0 ? u.class_id + "班" : ""));
            o.add("grade", g);
        }
        if (u.teacher != null) o.add("teacher", u.teacher);
        if (u.honor != null) o.add("honor", u.honor);
        o.addProperty("follow", follows(u.id, 0).size());
        o.addProperty("fans", follows(0, u.id).size());
        o.addProperty("is_follow", viewer != null && !follows(viewer.id, u.id).isEmpty() ? 1 : 0);
        o.addProperty("is_fans", viewer != null && !follows(u.id, viewer.id).isEmpty() ? 1 : 0);
        return o;
    }

    /** Rows of table "follows" {follower_id, followee_id} matching both ids (0 = any), oldest first. */
    public List<JsonObject> follows(long follower, long followee) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject f : table("follows"))
            if ((follower == 0 || num(f, "follower_id") == follower) && (followee == 0 || num(f, "followee_id") == followee)) r.add(f);
        return r;
    }

    /** The splash ad picture (any small PNG): a plain gradient. */
    private static void writeAdImage(File f) throws IOException {
        BufferedImage img = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setPaint(new GradientPaint(0, 0, new Color(0x2196F3), 0, 640, new Color(0xFFC107)));
        g.fillRect(0, 0, 360, 640);
        g.dispose();
        ImageIO.write(img, "png", f);
    }
}
