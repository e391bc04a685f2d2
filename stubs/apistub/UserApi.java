/* Stand-in for the API's profiles (user/index, user/getVideoList, user/getUserPopHonor). Counts and
   honours are computed from the tables "follows" {follower_id, followee_id}, "likes" {user_id, video_id} and
   "videos" (VideoBean rows: id, user_id, project_id, owner_video, review_status); honours already shown
   are kept in "honor_pops" {user_id, project_id, type}. */
package apistub;

import apistub.ApiServer.ApiError;
import apistub.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static apistub.Store.num;
import static apistub.Store.str;

public class UserApi {
    /** Honour types (UserPopHonorDialog levels): 0 attended a project, 1 won one, 2 attended 5, 3 won 3. */
    static final int ATTENDED = 0, WON = 1, PERSEVERING = 2, STRONGEST = 3;

    static void register(ApiServer s) {
        Store st = s.store;

        s.on("user/index", c -> {
            User me = c.user();
            User u = st.byId(c.lng("user_id", me.id));
            if (u == null) throw new ApiError("用户不存在");
            JsonObject o = st.userJson(u, me);
            Set<Long> myFollows = followees(st, me.id), fans = new HashSet<>(), likers = new HashSet<>();
            int follow = 0, videos = 0, teach = 0, likes = 0, liked = 0;
            for (JsonObject f : st.table("follows")) {
                if (num(f, "follower_id") == u.id) follow++;
                if (num(f, "followee_id") == u.id) fans.add(num(f, "follower_id"));
            }
            for (JsonObject v : st.table("videos"))
                if (num(v, "user_id") == u.id) { if (num(v, "owner_video") == 1) teach++; else videos++; }
            for (JsonObject l : st.table("likes")) {
                if (num(l, "user_id") == u.id) liked++;
                JsonObject v = st.row("videos", num(l, "video_id"));
                if (v != null && num(v, "user_id") == u.id) { likes++; likers.add(num(l, "user_id")); }
            }
            o.addProperty("follow", follow);
            o.addProperty("fans", fans.size());
            o.addProperty("likes", likes);
            o.addProperty("video_num", videos);
            o.addProperty("teach_video_num", teach);
            o.addProperty("like_video_num", liked);
            o.addProperty("is_follow", myFollows.contains(u.id) ? 1 : 0);
            o.addProperty("is_fans", followees(st, u.id).contains(me.id) ? 1 : 0);
            fans.retainAll(myFollows);
            likers.retainAll(myFollows);
            o.addProperty("follows_in_my_follow", fans.size());
            o.addProperty("likes_in_my_follow", likers.size());
            o.add("honor", honor(st, u.id));
            return o;
        });

        s.on("user/getVideoList", c -> {
            User me = c.user();
            long uid = c.lng("user_id", me.id);
            int type = c.num("type", 1);
            List<JsonObject> r = new ArrayList<>();
            if (type == 3) {
                List<JsonObject> likes = st.table("likes");
                for (int i = likes.size() - 1; i >= 0; i--) {
                    JsonObject v = num(likes.get(i), "user_id") == uid ? st.row("videos", num(likes.get(i), "video_id")) : null;
                    if (v != null) r.add(video(s, v, me));
                }
            } else {
                List<JsonObject> vs = st.table("videos");
                for (int i = vs.size() - 1; i >= 0; i--) {
                    JsonObject v = vs.get(i);
                    boolean teach = num(v, "owner_video") == 1;
                    // others see no works still under review
                    if (num(v, "user_id") == uid && teach == (type == 2) && (uid == me.id || num(v, "review_status") != 0))
                        r.add(video(s, v, me));
                }
            }
            return c.page(r, "page");
        });

        s.on("user/getUserPopHonor", c -> {
            User me = c.user();
            long project = c.lng("project_id", 0);
            JsonObject h = honor(st, me.id);
            Map<Long, Long> winners = winners(st);
            boolean attended = false;
            for (JsonObject v : st.table("videos"))
                attended |= num(v, "user_id") == me.id && num(v, "project_id") == project && project > 0 && num(v, "owner_video") != 1;
            JsonArray pops = new JsonArray();
            pop(st, pops, me.id, project, ATTENDED, attended);
            pop(st, pops, me.id, project, WON, winners.get(project) != null && winners.get(project) == me.id);
            pop(st, pops, me.id, 0, PERSEVERING, h.get("level3").getAsInt() > 0);
            pop(st, pops, me.id, 0, STRONGEST, h.get("level4").getAsInt() > 0);
            JsonObject userHonor = new JsonObject();
            userHonor.addProperty("success_num", str(h, "success_num"));
            JsonObject r = new JsonObject();
            r.add("pop_honor", pops);
            r.add("user_honor", userHonor);
            return r;
        });
    }

    static Set<Long> followees(Store st, long userId) {
        Set<Long> r = new HashSet<>();
        for (JsonObject f : st.table("follows")) if (num(f, "follower_id") == userId) r.add(num(f, "followee_id"));
        return r;
    }

    /** A VideoBean row as seen by viewer: author, like flag and, for teaching videos, who took part. */
    private static JsonObject video(ApiServer s, JsonObject row, User viewer) {
        Store st = s.store;
        JsonObject v = row.deepCopy();
        User a = st.byId(num(v, "user_id"));
        v.addProperty("nickname", a != null ? a.nickname : "");
        v.addProperty("user_avatar", a != null ? a.avatar : "");
        v.addProperty("thumb_url", s.url(str(v, "thumb_url")));
        boolean liked = false;
        for (JsonObject l : st.table("likes")) liked |= num(l, "user_id") == viewer.id && num(l, "video_id") == num(v, "id");
        v.addProperty("is_like", liked ? 1 : 0);
        if (num(v, "owner_video") == 1) {
            Map<Long, User> users = new LinkedHashMap<>();
            for (JsonObject o : st.table("videos"))
                if (num(o, "project_id") == num(v, "project_id") && num(o, "owner_video") != 1) users.put(num(o, "user_id"), st.byId(num(o, "user_id")));
            JsonArray info = new JsonArray();
            for (User u : users.values()) {
                if (u == null || info.size() == 3) continue;
                JsonObject i = new JsonObject();
                i.addProperty("id", u.id);
                i.addProperty("avatar", u.avatar);
                info.add(i);
            }
            v.addProperty("attend_user_num", users.size());
            v.add("attend_user_info", info);
        }
        return v;
    }

    /** Project id -> user id of its most liked work (counted in "likes"; owner videos take no part; first one wins a tie). */
    private static Map<Long, Long> winners(Store st) {
        Map<Long, Integer> likes = new HashMap<>();
        for (JsonObject l : st.table("likes")) likes.merge(num(l, "video_id"), 1, Integer::sum);
        Map<Long, JsonObject> best = new LinkedHashMap<>();
        for (JsonObject v : st.table("videos")) {
            long p = num(v, "project_id");
            int n = likes.getOrDefault(num(v, "id"), 0);
            if (p == 0 || num(v, "owner_video") == 1 || n == 0) continue;
            if (!best.containsKey(p) || n > likes.get(num(best.get(p), "id"))) best.put(p, v);
        }
        Map<Long, Long> r = new LinkedHashMap<>();
        for (Map.Entry<Long, JsonObject> e : best.entrySet()) r.put(e.getKey(), num(e.getValue(), "user_id"));
        return r;
    }

    /** HonorBean: level1 projects attended, level2 projects won, level3/4 reached 5 attended / 3 won; success_num = wins. */
    static JsonObject honor(Store st, long userId) {
        Set<Long> attended = new HashSet<>();
        for (JsonObject v : st.table("videos"))
            if (num(v, "user_id") == userId && num(v, "project_id") > 0 && num(v, "owner_video") != 1) attended.add(num(v, "project_id"));
        int won = 0;
        for (long w : winners(st).values()) if (w == userId) won++;
        JsonObject h = new JsonObject();
        h.addProperty("attend_project_num", attended.size());
        h.addProperty("level1", attended.size());
        h.addProperty("level2", won);
        h.addProperty("level3", attended.size() >= 5 ? 1 : 0);
        h.addProperty("level4", won >= 3 ? 1 : 0);
        h.addProperty("success_num", won > 0 ? String.valueOf(won) : "");
        return h;
    }

    /** Adds an earned honour to pops the first time it is asked for, and remembers it. */
    private static void pop(Store st, JsonArray pops, long userId, long project, int type, boolean earned) {
        if (!earned) return;
        for (JsonObject p : st.table("honor_pops"))
            if (num(p, "user_id") == userId && num(p, "project_id") == project && num(p, "type") == type) return;
        JsonObject p = new JsonObject();
        p.addProperty("user_id", userId);
        p.addProperty("project_id", project);
        p.addProperty("type", type);
        st.table("honor_pops").add(p);
        JsonObject j = new JsonObject();
        j.addProperty("type", type);
        pops.add(j);
    }
}
