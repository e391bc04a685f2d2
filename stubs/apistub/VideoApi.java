/* Stand-in for the API's videos, projects and likes: the feeds, the player's lists and details, likes,
   clicks, the safety centre (categories, sort types, knowledge videos), the project lists video/lists, the weekly hot
   ranking and its rule text, recommended videos and users. Row shapes (Store tables of JsonObjects):
   videos   {id, user_id, project_id (0 = none), owner_video (1 = the project's 擂主 video), title, description,
             video_url, thumb_url ("files/.." or absolute; answers make them absolute), video_id (VOD id), status
             (visibility: 0 all, 1 only the author, 2 friends), review_status (0 = under review: shown to its author
             only), video_category (categories id; a safety category for is_safe 1), is_safe (1 = safety-knowledge
             video), recommended_teacher, likes, comments, clicks, shares (counters, each kept by the area that
             changes it), create_time (seconds)}
   projects {id, user_id, name, project_name, project_category, video_category, group (0 达人, 1 safety, 2 sports),
             description, thumb_url (relative), video_id, status, is_open, shares, create_time "yyyy-MM-dd HH:mm:ss"}
   likes {user_id, video_id, create_time (seconds)}   follows {follower_id, followee_id}
   blocks {user_id, video_id}   collects {user_id, project_id}   comments {video_id, user_id, deleted, ...}
   Every files/<name> a seed user, video or project names is made at start: .png drawn, .mp4 copied from seed.mp4. */
package apistub;

import apistub.ApiServer.ApiError;
import apistub.ApiServer.Call;
import apistub.ApiServer.ListResult;
import apistub.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.imageio.ImageIO;

import static apistub.Store.num;
import static apistub.Store.str;

/**
 * Registers the video, project and user-ranking routes on the ApiServer, after seedFiles fills in
 * missing like times and like counts and creates each missing file named directly under files/.
 * Video lists go through visible, which keeps rows that canSee allows (review state, visibility
 * status, mutual follows, blocks) and turns each into VideoBean JSON with videoJson; routes then
 * sort with NEWEST or HOTTEST and cut one page with page. likeVideo toggles a row in the likes
 * table, moves the video's likes counter in step without going below zero, and sends a MessageApi
 * notice only for a new like on someone else's video. The weekly ranking counts only likes from
 * the last seven days.
 */
public class VideoApi {
    static final Comparator<JsonObject> NEWEST = (a, b) -> Long.compare(num(b, "create_time"), num(a, "create_time"));
    static final Comparator<JsonObject> HOTTEST = (a, b) -> Long.compare(num(b, "likes"), num(a, "likes"));
    static final String[] RELATIONS = {"同班同学", "同校同学", "相同兴趣", "热门用户"};

    static void register(ApiServer s) {
        Store st = s.store;
        seedFiles(s);

        s.on("video/videoLists", c -> {
            List<JsonObject> vs = visible(c, v -> true);
            vs.sort(c.num("order", 0) == 1 ? HOTTEST.thenComparing(NEWEST) : NEWEST);
            return page(c, vs, 10);
        });

        s.on("video/followedUserVideos", c -> {
            Set<Long> followed = followees(st, c.user().id);
            List<JsonObject> vs = visible(c, v -> followed.contains(num(v, "user_id")));
            vs.sort(NEWEST);
            return page(c, vs, 10);
        });

        s.on("video/recommendVideoList", c -> {
            User me = c.user();
            Set<Long> followed = followees(st, me.id);
            List<JsonObject> vs = visible(c, v -> num(v, "user_id") != me.id && !followed.contains(num(v, "user_id"))
                    && num(v, "review_status") != 0);
            vs.sort(HOTTEST.thenComparing(NEWEST));
            ListResult r = page(c, vs, 6);
            r.title = "热门推荐";
            return r;
        });

        s.on("video/getSafeKnowledge", c -> {
            long category = c.lng("category", 0);
            List<JsonObject> vs = visible(c, v -> num(v, "is_safe") == 1 && num(v, "video_category") == category);
            vs.sort(hot(st, c) ? HOTTEST.thenComparing(NEWEST) : NEWEST);
            return page(c, vs, 10);
        });

        s.on("video/getVideoList", c -> {
            long project = c.lng("project_id", 0), first = c.num("location", 0) == 1 ? c.lng("video_id", 0) : 0;
            List<JsonObject> vs = projectVideos(c, project);
            vs.sort(Comparator.comparing((JsonObject v) -> num(v, "id") != first));
            return page(c, vs, 10);
        });

        s.on("video/getVideoDetails", c -> videoJson(c, need(c, c.lng("video_id", 0))));

        s.on("video/likeVideo", c -> {
            User me = c.user();
            if (me.role == Store.VISITOR) throw new ApiError("游客暂无法点赞，请先登录");
            JsonObject v = need(c, c.lng("video_id", 0));
            long id = num(v, "id");
            boolean removed = st.table("likes").removeIf(l -> num(l, "user_id") == me.id && num(l, "video_id") == id);
            if (!removed) {
                JsonObject l = new JsonObject();
                l.addProperty("user_id", me.id);
                l.addProperty("video_id", id);
                l.addProperty("create_time", Store.seconds());
                st.table("likes").add(l);
                if (num(v, "user_id") != me.id) notifyLike(st, num(v, "user_id"), me.id, id);
            }
            v.addProperty("likes", Math.max(0, num(v, "likes") + (removed ? -1 : 1)));
            return videoJson(c, v);
        });

        s.on("video/addVideoClicks", c -> {
            JsonObject v = need(c, c.lng("video_id", 0));
            v.addProperty("clicks", num(v, "clicks") + 1);
            return String.valueOf(num(v, "clicks"));
        });

        s.on("video/getsafecategory", c -> {
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject k : st.table("categories"))
                if (num(k, "type") == 3 && num(k, "parent_id") == c.lng("parent_id", 0)) r.add(k);
            return r;
        });

        s.on("video/getordertype", c -> {
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject o : st.table("order_types")) if (num(o, "type") == c.num("type", 0)) r.add(o);
            return r;
        });

        s.on("video/lists", c -> {
            int where = c.num("where", 0), group = where / 3;
            long category = c.lng("video_category", -1);
            User me = c.user();
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject p : st.table("projects")) {
                long id = num(p, "id");
                if (num(p, "group") != group) continue;
                if (where % 3 == 0 ? category <= 0 || num(p, "video_category") == category
                        : where % 3 == 2 ? joined(st, me.id, id) : !joined(st, me.id, id) && collected(st, me.id, id))
                    r.add(projectJson(c, p));
            }
            Comparator<JsonObject> newest = (a, b) -> str(b, "create_time").compareTo(str(a, "create_time"));
            r.sort(where % 3 == 0 && hot(st, c) ? Comparator.comparing((JsonObject p) -> -num(p, "users")).thenComparing(newest) : newest);
            return page(c, r, 10);
        });

        s.on("user/getHotUserInOneWeek", c -> {
            User me = c.user();
            long since = Store.seconds() - 7 * 86400;
            Map<Long, Integer> week = new HashMap<>();
            for (JsonObject l : st.table("likes")) {
                JsonObject v = st.row("videos", num(l, "video_id"));
                if (v != null && num(l, "create_time") >= since) week.merge(num(v, "user_id"), 1, Integer::sum);
            }
            List<Long> ids = new ArrayList<>(week.keySet());
            ids.sort(Comparator.comparing((Long id) -> -week.get(id)).thenComparing(id -> -totalLikes(st, id)).thenComparing(id -> id));
            JsonArray data = new JsonArray();
            for (long id : ids) {
                User u = st.byId(id);
                if (u == null || data.size() == 50) continue;
                JsonObject j = userJson(st, u, me);
                j.addProperty("likes", week.get(id));
                data.add(j);
            }
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            int dow = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7; // 0 = Monday
            cal.add(Calendar.DAY_OF_MONTH, -dow);
            JsonObject r = new JsonObject();
            r.addProperty("day_left", String.valueOf(7 - dow));
            r.addProperty("this_week_start", day.format(cal.getTime()));
            cal.add(Calendar.DAY_OF_MONTH, -1);
            r.addProperty("last_week_end", day.format(cal.getTime()));
            cal.add(Calendar.DAY_OF_MONTH, -6);
            r.addProperty("last_week_start", day.format(cal.getTime()));
            cal.add(Calendar.DAY_OF_MONTH, 13);
            r.addProperty("this_week_end", day.format(cal.getTime()));
            r.add("data", data);
            return r;
        });

        s.on("user/getHotUserInOneWeeksRule", c -> str(st.seed, "hot_rule").replace("src=\"files/", "src=\"" + s.root() + "files/"));

        s.on("user/getRecommendUsers", c -> {
            User me = c.user();
            Set<Long> followed = followees(st, me.id);
            List<JsonObject> r = new ArrayList<>();
            for (User u : st.users) {
                if (u == me || u.role == Store.VISITOR || u.role() == Store.INCOMPLETE || followed.contains(u.id)) continue;
                JsonObject j = userJson(st, u, me);
                j.addProperty("title", relation(me, u));
                j.addProperty("likes", totalLikes(st, u.id));
                r.add(j);
            }
            r.sort(Comparator.comparing((JsonObject j) -> relationRank(str(j, "title"))).thenComparing(HOTTEST));
            return page(c, r, 3);
        });
    }

    /** Whether param order names the sort type (video/getordertype) "最热"; any other sort is newest first. */
    private static boolean hot(Store st, Call c) throws ApiError {
        JsonObject o = st.row("order_types", c.lng("order", 0));
        return o != null && str(o, "name").equals("最热");
    }

    private static ListResult page(Call c, List<?> items, int per) throws ApiError {
        ListResult r = new ListResult();
        r.per_page = per;
        r.total = items.size();
        r.last_page = Math.max(1, (r.total + per - 1) / per);
        r.current_page = Math.max(1, c.num("current_page", 1));
        int from = Math.min(r.total, (r.current_page - 1) * per);
        r.data = new ArrayList<>(items.subList(from, Math.min(r.total, from + per)));
        return r;
    }

    interface Filter { boolean test(JsonObject v); }

    /** Videos the caller may see that pass f, as VideoBean JSON: not blocked by them; others' videos only once reviewed
        and by their visibility status (0 all, 1 only the author, 2 friends: who follow each other). */
    static List<JsonObject> visible(Call c, Filter f) throws ApiError {
        User me = c.user();
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject v : c.store.table("videos")) if (canSee(c.store, v, me) && f.test(v)) r.add(videoJson(c, v));
        return r;
    }

    static boolean canSee(Store st, JsonObject v, User me) {
        long owner = num(v, "user_id"), status = num(v, "status");
        if (owner != me.id && (num(v, "review_status") == 0 || status == 1
                || status == 2 && !(followees(st, owner).contains(me.id) && followees(st, me.id).contains(owner)))) return false;
        for (JsonObject b : st.table("blocks")) if (num(b, "user_id") == me.id && num(b, "video_id") == num(v, "id")) return false;
        return true;
    }

    private static JsonObject need(Call c, long id) throws ApiError {
        JsonObject v = c.store.row("videos", id);
        if (v == null || !canSee(c.store, v, c.user())) throw new ApiError("视频不存在");
        return v;
    }

    /** The project's videos the caller may see: the owner's video first, then the most liked. */
    private static List<JsonObject> projectVideos(Call c, long project) throws ApiError {
        List<JsonObject> vs = visible(c, v -> num(v, "project_id") == project);
        vs.sort(Comparator.comparing((JsonObject v) -> num(v, "owner_video") != 1).thenComparing(HOTTEST).thenComparing(NEWEST));
        return vs;
    }

    /** VideoBean JSON of a row as the caller sees it. */
    static JsonObject videoJson(Call c, JsonObject row) throws ApiError {
        Store st = c.store;
        User me = c.user();
        JsonObject v = row.deepCopy();
        long id = num(v, "id");
        User author = st.byId(num(v, "user_id")), teacher = st.byId(num(v, "recommended_teacher"));
        Set<Long> followed = followees(st, me.id);
        v.addProperty("nickname", author != null ? author.nickname : "");
        v.addProperty("user_avatar", author != null ? c.server.url(author.avatar) : "");
        v.addProperty("thumb_url", c.server.url(str(v, "thumb_url")));
        v.addProperty("video_url", c.server.url(str(v, "video_url")));
        v.addProperty("is_follow", followed.contains(num(v, "user_id")) ? 1 : 0);
        v.addProperty("is_like", liked(st, me.id, id) ? 1 : 0);
        boolean commented = false;
        for (JsonObject k : st.table("comments")) commented |= num(k, "video_id") == id && num(k, "user_id") == me.id && num(k, "deleted") == 0;
        v.addProperty("is_comment", commented ? 1 : 0);
        if (teacher != null) {
            v.addProperty("teacher_thumb", c.server.url(teacher.avatar));
            v.addProperty("is_follow_recommended_teacher", followed.contains(teacher.id) ? 1 : 0);
        }
        JsonObject p = st.row("projects", num(v, "project_id"));
        if (p != null) {
            v.addProperty("project_name", str(p, "name"));
            v.addProperty("project_category", num(p, "project_category"));
            v.addProperty("project_description", str(p, "description"));
            v.addProperty("video_belongs_to_project_owner", num(p, "user_id") == num(v, "user_id") ? 1 : 0);
            if (num(v, "owner_video") == 1) {
                Set<Long> users = new HashSet<>();
                JsonArray info = new JsonArray();
                for (JsonObject o : st.table("videos")) {
                    User u = st.byId(num(o, "user_id"));
                    if (num(o, "project_id") != num(p, "id") || num(o, "owner_video") == 1 || u == null || !users.add(u.id)) continue;
                    if (info.size() == 3) continue;
                    JsonObject a = new JsonObject();
                    a.addProperty("id", u.id);
                    a.addProperty("avatar", c.server.url(u.avatar));
                    info.add(a);
                }
                v.addProperty("attend_user_num", users.size());
                v.add("attend_user_info", info);
            }
        }
        return v;
    }

    /** ProjectBean JSON: its owner and its first three videos the caller may see. */
    private static JsonObject projectJson(Call c, JsonObject row) throws ApiError {
        JsonObject p = row.deepCopy();
        User owner = c.store.byId(num(p, "user_id"));
        if (owner != null) p.add("user", userJson(c.store, owner, c.user()));
        List<JsonObject> vs = projectVideos(c, num(p, "id"));
        Set<Long> users = new HashSet<>();
        for (JsonObject v : vs) if (num(v, "owner_video") != 1) users.add(num(v, "user_id"));
        p.addProperty("users", users.size());
        JsonArray videos = new JsonArray();
        for (JsonObject v : vs.subList(0, Math.min(3, vs.size()))) videos.add(v);
        p.add("videos", videos);
        return p;
    }

    static JsonObject userJson(Store st, User u, User viewer) {
        JsonObject j = st.userJson(u, viewer);
        j.addProperty("is_follow", followees(st, viewer.id).contains(u.id) ? 1 : 0);
        return j;
    }

    static Set<Long> followees(Store st, long userId) {
        Set<Long> r = new HashSet<>();
        for (JsonObject f : st.table("follows")) if (num(f, "follower_id") == userId) r.add(num(f, "followee_id"));
        return r;
    }

    static boolean liked(Store st, long userId, long videoId) {
        for (JsonObject l : st.table("likes")) if (num(l, "user_id") == userId && num(l, "video_id") == videoId) return true;
        return false;
    }

    private static boolean joined(Store st, long userId, long project) {
        for (JsonObject v : st.table("videos")) if (num(v, "project_id") == project && num(v, "user_id") == userId) return true;
        return false;
    }

    private static boolean collected(Store st, long userId, long project) {
        for (JsonObject k : st.table("collects")) if (num(k, "user_id") == userId && num(k, "project_id") == project) return true;
        return false;
    }

    private static long totalLikes(Store st, long userId) {
        long n = 0;
        for (JsonObject v : st.table("videos")) if (num(v, "user_id") == userId) n += num(v, "likes");
        return n;
    }

    /** How a recommended user relates to me: same class, same school, a shared hobby, or else a hot user. */
    private static String relation(User me, User u) {
        if (me.school_id > 0 && me.school_id == u.school_id)
            return me.grade_id > 0 && me.grade_id == u.grade_id && me.class_id == u.class_id ? RELATIONS[0] : RELATIONS[1];
        Set<String> hobbies = new HashSet<>(java.util.Arrays.asList(me.hobby.split(",")));
        hobbies.remove("");
        for (String h : u.hobby.split(",")) if (hobbies.contains(h)) return RELATIONS[2];
        return RELATIONS[3];
    }

    private static int relationRank(String title) {
        return java.util.Arrays.asList(RELATIONS).indexOf(title);
    }

    /** A message of category 24 (like of my work) for the video's owner, in the messages area's row shape. */
    private static void notifyLike(Store st, long owner, long from, long videoId) {
        JsonObject m = new JsonObject();
        m.addProperty("publish_id", from);
        m.addProperty("video_id", videoId);
        MessageApi.notify(st, owner, MessageApi.LIKE, m);
    }

    /** Counters and times the seed leaves out, and the files its rows name (pictures drawn, videos copied). */
    private static void seedFiles(ApiServer s) {
        Store st = s.store;
        for (JsonObject l : st.table("likes")) if (!l.has("create_time")) l.addProperty("create_time", Store.seconds());
        List<String> names = new ArrayList<>();
        names.add("files/rule.png");
        for (JsonObject v : st.table("videos")) {
            if (!v.has("likes")) {
                int n = 0;
                for (JsonObject l : st.table("likes")) if (num(l, "video_id") == num(v, "id")) n++;
                v.addProperty("likes", n);
            }
            names.add(str(v, "thumb_url"));
            names.add(str(v, "video_url"));
        }
        for (JsonObject p : st.table("projects")) names.add(str(p, "thumb_url"));
        for (User u : st.users) names.add(u.avatar);
        for (String n : names) {
            if (!n.startsWith("files/") || n.indexOf('/', 6) >= 0) continue;
            File f = new File(s.filesDir, n.substring(6));
            try {
                if (f.exists()) continue;
                if (n.endsWith(".png")) {
                    BufferedImage img = new BufferedImage(180, 320, BufferedImage.TYPE_INT_RGB);
                    Graphics2D g = img.createGraphics();
                    float hue = (n.hashCode() & 0xff) / 255f;
                    g.setPaint(new GradientPaint(0, 0, Color.getHSBColor(hue, 0.5f, 0.95f), 0, 320, Color.getHSBColor(hue, 0.8f, 0.5f)));
                    g.fillRect(0, 0, 180, 320);
                    g.dispose();
                    ImageIO.write(img, "png", f);
                } else if (n.endsWith(".mp4")) {
                    String prop = System.getProperty("api.seed");
                    File seed = new File(prop != null ? new File(prop).getParentFile() : new File("stubs/apistub"), "seed.mp4");
                    try (InputStream in = seed.isFile() ? Files.newInputStream(seed.toPath()) : VideoApi.class.getResourceAsStream("/apistub/seed.mp4")) {
                        if (in != null) Files.copy(in, f.toPath());
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("seed file " + n, e);
            }
        }
    }
}
