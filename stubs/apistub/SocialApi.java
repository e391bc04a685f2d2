/* Stand-in for the API's social area: comments and replies with likes and delete (tables "comments",
   "comment_likes"), follows and fans (table "follows", see Store.follows), friends for @, user/video search, project
   search and hot words (table "search_words": who searched what). Reads videos and projects from the tables "videos"
   and "projects" (a project's row field "group": 0 达人, 1 safety, 2 sports, the search type) and video likes from
   table "likes" {user_id, video_id}. */
package apistub;

import apistub.ApiServer.ApiError;
import apistub.ApiServer.Call;
import apistub.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static apistub.Store.num;
import static apistub.Store.str;

public class SocialApi {
    static final String DELETED = "*该条评论已删除*";

    static void register(ApiServer s) {
        Store st = s.store;

        s.on("message/getVideoCommentList", c -> comments(s, c, "video_id"));
        s.on("message/getActivityCommentList", c -> comments(s, c, "activity_id"));
        s.on("message/addComment", c -> addComment(s, c, "video_id"));
        s.on("message/addActivityComment", c -> addComment(s, c, "activity_id"));

        s.on("message/likeComment", c -> {
            User u = member(c, "点赞");
            JsonObject cm = comment(st, c.lng("comment_id", 0));
            for (JsonObject l : st.table("comment_likes"))
                if (num(l, "comment_id") == num(cm, "id") && num(l, "user_id") == u.id) {
                    st.table("comment_likes").remove(l);
                    return "已取消点赞";
                }
            JsonObject l = new JsonObject();
            l.addProperty("comment_id", num(cm, "id"));
            l.addProperty("user_id", u.id);
            st.table("comment_likes").add(l);
            return "点赞成功";
        });

        s.on("message/deleteComment", c -> {
            User u = c.user();
            JsonObject cm = comment(st, c.lng("id", 0));
            if (num(cm, "user_id") != u.id) throw new ApiError("只能删除自己的评论");
            cm.addProperty("deleted", 1);
            JsonObject v = st.row("videos", num(cm, "video_id"));
            if (v != null) v.addProperty("comments", Math.max(0, num(v, "comments") - 1));
            return "删除成功";
        });

        s.on("message/allFollowedUsers", c -> {
            User u = c.user();
            String q = c.str("user_input", "").trim().toLowerCase();
            Map<String, List<JsonObject>> groups = new TreeMap<>();
            for (JsonObject f : st.follows(u.id, 0)) {
                User t = st.byId(num(f, "followee_id"));
                if (t == null || !t.nickname.toLowerCase().contains(q)) continue;
                char ch = t.nickname.isEmpty() ? '#' : Character.toUpperCase(t.nickname.charAt(0));
                groups.computeIfAbsent(ch >= 'A' && ch <= 'Z' ? String.valueOf(ch) : "#", k -> new ArrayList<>()).add(st.userJson(t, u));
            }
            return groups;
        });

        s.on("user/addFollows", c -> {
            User u = member(c, "关注");
            User t = st.byId(c.lng("user_id", 0));
            if (t == null) throw new ApiError("用户不存在");
            if (t.id == u.id) throw new ApiError("不能关注自己");
            List<JsonObject> old = st.follows(u.id, t.id);
            if (!old.isEmpty()) {
                st.table("follows").removeAll(old);
                return "已取消关注";
            }
            JsonObject f = new JsonObject();
            f.addProperty("follower_id", u.id);
            f.addProperty("followee_id", t.id);
            f.addProperty("create_time", Store.seconds());
            st.table("follows").add(f);
            return "关注成功";
        });

        // The users user_id follows (type 2: teachers only) / its fans, newest first; flags as seen by the caller.
        s.on("user/getFollows", c -> {
            boolean teachers = c.num("type", 1) == 2;
            List<Object> out = new ArrayList<>();
            for (JsonObject f : reversed(st.follows(person(st, c).id, 0))) {
                User t = st.byId(num(f, "followee_id"));
                if (t != null && (!teachers || t.role() == Store.TEACHER)) out.add(st.userJson(t, c.userOrNull()));
            }
            return c.page(out);
        });

        s.on("user/getFans", c -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject f : reversed(st.follows(0, person(st, c).id))) {
                User t = st.byId(num(f, "follower_id"));
                if (t != null) out.add(st.userJson(t, c.userOrNull()));
            }
            return c.page(out);
        });

        // Videos whose title or author's nickname holds content, newest first.
        s.on("video/searchUserOrVideo", c -> {
            String q = c.str("content", "").trim();
            logWord(c, 3, q);
            List<Object> out = new ArrayList<>();
            for (JsonObject v : newest(st.table("videos"))) {
                User a = st.byId(num(v, "user_id"));
                if (has(str(v, "title"), q) || (a != null && has(a.nickname, q))) out.add(videoJson(s, v, c.userOrNull()));
            }
            return c.page(out);
        });

        s.on("video/searchProject", c -> {
            int type = c.num("where", 0);
            String q = c.str("project_name", "").trim();
            logWord(c, type, q);
            List<Object> out = new ArrayList<>();
            for (JsonObject p : newest(projects(st, type)))
                if (has(str(p, "name"), q) || has(str(p, "project_name"), q)) out.add(projectJson(s, p, c.userOrNull()));
            return out;
        });

        // The words most users searched in that type, then the names of the projects with most works (type 3: the
        // titles of the most liked videos).
        s.on("video/getHotSearchProjects", c -> {
            int type = c.num("type", 0);
            Map<String, Integer> users = new LinkedHashMap<>();
            for (JsonObject w : st.table("search_words")) if (num(w, "type") == type) users.merge(str(w, "word"), 1, Integer::sum);
            List<String> words = new ArrayList<>(users.keySet());
            words.sort((a, b) -> users.get(b) - users.get(a));
            List<JsonObject> rows = new ArrayList<>(type == 3 ? st.table("videos") : projects(st, type));
            rows.sort(Comparator.comparingLong(r -> type == 3 ? -likes(st, r, null) : -videosOf(st, num(r, "id")).size()));
            for (JsonObject r : rows) {
                String w = str(r, type == 3 ? "title" : "name");
                if (!w.isEmpty() && !words.contains(w)) words.add(w);
            }
            return new ArrayList<>(words.subList(0, Math.min(8, words.size())));
        });
    }

    /** Visitors may look but not act. */
    static User member(Call c, String action) throws ApiError {
        User u = c.user();
        if (u.role == Store.VISITOR) throw new ApiError("游客暂无法" + action + "，请先登录");
        return u;
    }

    static User person(Store st, Call c) throws ApiError {
        User u = st.byId(c.lng("user_id", 0));
        if (u == null) throw new ApiError("用户不存在");
        return u;
    }

    static JsonObject comment(Store st, long id) throws ApiError {
        JsonObject cm = st.row("comments", id);
        if (cm == null || num(cm, "deleted") == 1) throw new ApiError("评论不存在");
        return cm;
    }

    /** Top-level comments (parent_comment_id 0) or the replies of one, newest first; total counts all live ones. */
    static Object comments(ApiServer s, Call c, String key) throws ApiError {
        Store st = s.store;
        long target = c.lng(key, 0), parent = c.lng("parent_comment_id", 0);
        List<Object> out = new ArrayList<>();
        int live = 0;
        for (JsonObject cm : reversed(st.table("comments"))) {
            if (num(cm, key) != target) continue;
            boolean deleted = num(cm, "deleted") == 1;
            if (!deleted) live++;
            if (num(cm, "parent_comment_id") != parent) continue;
            int replies = replies(st, num(cm, "id"));
            if (deleted && replies == 0) continue;
            User a = st.byId(num(cm, "user_id"));
            JsonObject o = new JsonObject();
            o.addProperty("id", num(cm, "id"));
            o.addProperty("content", deleted ? DELETED : str(cm, "content"));
            o.addProperty("create_time", num(cm, "create_time"));
            o.addProperty("child_comment_num", replies);
            o.addProperty("reply_user_id", num(cm, "reply_user_id"));
            o.addProperty("reply_nickname", str(cm, "reply_nickname"));
            int likes = 0, mine = 0;
            for (JsonObject l : st.table("comment_likes"))
                if (num(l, "comment_id") == num(cm, "id")) {
                    likes++;
                    if (c.userOrNull() != null && num(l, "user_id") == c.userOrNull().id) mine = 1;
                }
            o.addProperty("likes", likes);
            o.addProperty("is_like", mine);
            if (a != null) o.add("user", st.userJson(a, c.userOrNull()));
            out.add(o);
        }
        ApiServer.ListResult r = c.page(out);
        r.total = parent == 0 ? live : r.total;
        return r;
    }

    static int replies(Store st, long id) {
        int n = 0;
        for (JsonObject cm : st.table("comments")) if (num(cm, "parent_comment_id") == id && num(cm, "deleted") == 0) n++;
        return n;
    }

    static Object addComment(ApiServer s, Call c, String key) throws ApiError {
        Store st = s.store;
        User u = member(c, "评论");
        String content = c.str("content", "").trim();
        if (content.isEmpty()) throw new ApiError("请输入评论内容");
        long target = c.lng(key, 0), parent = c.lng("parent_comment_id", 0);
        boolean video = key.equals("video_id");
        JsonObject row = st.row(video ? "videos" : "activities", target);
        if (row == null) throw new ApiError(video ? "视频不存在" : "活动不存在");
        JsonObject p = st.row("comments", parent);
        if (parent != 0 && (p == null || num(p, key) != target || num(p, "parent_comment_id") != 0)) throw new ApiError("评论不存在");
        User to = st.byId(c.lng("reply_id", 0)), at = st.byId(c.lng("receiver_id", 0));
        if ((c.has("reply_id") && to == null) || (c.has("receiver_id") && at == null)) throw new ApiError("用户不存在");
        JsonObject cm = new JsonObject();
        long id = st.nextId();
        cm.addProperty("id", id);
        cm.addProperty(key, target);
        cm.addProperty("parent_comment_id", parent);
        cm.addProperty("user_id", u.id);
        cm.addProperty("category", c.num("category", 22));
        cm.addProperty("reply_user_id", to != null ? to.id : 0);
        cm.addProperty("reply_nickname", to != null ? to.nickname : "");
        cm.addProperty("receiver_id", at != null ? at.id : 0);
        cm.addProperty("content", content);
        cm.addProperty("create_time", Store.seconds());
        st.table("comments").add(cm);
        if (video) row.addProperty("comments", num(row, "comments") + 1);
        JsonObject m = new JsonObject();
        m.addProperty("publish_id", u.id);
        m.addProperty(key, target);
        m.addProperty("comment_id", id);
        m.addProperty("content", content);
        long owner = video ? num(row, "user_id") : 0;
        if (owner != 0 && owner != u.id) MessageApi.notify(st, owner, MessageApi.COMMENT, m);
        if (at != null) MessageApi.notify(st, at.id, MessageApi.MENTION, m);
        if (to != null) MessageApi.notify(st, to.id, MessageApi.REPLY, m);
        MessageApi.notify(st, u.id, MessageApi.MY_COMMENT, m);
        return id;
    }

    /** Remembers once per user and type what was searched (the hot words). */
    static void logWord(Call c, int type, String word) {
        User u = c.userOrNull();
        if (word.isEmpty() || u == null) return;
        for (JsonObject w : c.store.table("search_words"))
            if (num(w, "type") == type && num(w, "user_id") == u.id && str(w, "word").equals(word)) return;
        JsonObject w = new JsonObject();
        w.addProperty("type", type);
        w.addProperty("user_id", u.id);
        w.addProperty("word", word);
        c.store.table("search_words").add(w);
    }

    static boolean has(String text, String q) {
        return text.toLowerCase().contains(q.toLowerCase());
    }

    static List<JsonObject> reversed(List<JsonObject> rows) {
        List<JsonObject> r = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) r.add(rows.get(i));
        return r;
    }

    static List<JsonObject> newest(List<JsonObject> rows) {
        List<JsonObject> r = new ArrayList<>(rows);
        // create_time: seconds in videos, "yyyy-MM-dd HH:mm:ss" in projects; both order as text.
        r.sort(Comparator.comparing((JsonObject o) -> str(o, "create_time"), Comparator.reverseOrder()).thenComparingLong(o -> -num(o, "id")));
        return r;
    }

    static List<JsonObject> projects(Store st, int type) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject p : st.table("projects")) if (type == 3 || num(p, "group") == type) r.add(p);
        return r;
    }

    static List<JsonObject> videosOf(Store st, long projectId) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject v : st.table("videos")) if (num(v, "project_id") == projectId) r.add(v);
        return r;
    }

    /** VideoBean of a stored video as seen by viewer: the row with its author, absolute URLs and the viewer's flags. */
    static JsonObject videoJson(ApiServer s, JsonObject v, User viewer) {
        Store st = s.store;
        JsonObject o = v.deepCopy();
        User a = st.byId(num(v, "user_id"));
        o.addProperty("nickname", a != null ? a.nickname : "");
        o.addProperty("user_avatar", a != null ? a.avatar : "");
        o.addProperty("thumb_url", s.url(str(v, "thumb_url")));
        o.addProperty("video_url", s.url(str(v, "video_url")));
        o.addProperty("is_follow", viewer != null && !st.follows(viewer.id, num(v, "user_id")).isEmpty() ? 1 : 0);
        int commented = 0;
        for (JsonObject cm : st.table("comments"))
            if (viewer != null && num(cm, "video_id") == num(v, "id") && num(cm, "user_id") == viewer.id && num(cm, "deleted") == 0) commented = 1;
        o.addProperty("is_comment", commented);
        o.addProperty("likes", likes(st, v, null));
        o.addProperty("is_like", viewer != null && likes(st, v, viewer) > 0 ? 1 : 0);
        return o;
    }

    /** How many users (or whether by) liked a video. */
    static long likes(Store st, JsonObject v, User by) {
        long n = 0;
        for (JsonObject l : st.table("likes")) if (num(l, "video_id") == num(v, "id") && (by == null || num(l, "user_id") == by.id)) n++;
        return n;
    }

    /** ProjectBean: the row, its owner, how many users took part and its first three works (the owner's first). */
    static JsonObject projectJson(ApiServer s, JsonObject p, User viewer) {
        JsonObject o = p.deepCopy();
        User owner = s.store.byId(num(p, "user_id"));
        if (owner != null) o.add("user", s.store.userJson(owner, viewer));
        List<JsonObject> vs = videosOf(s.store, num(p, "id"));
        vs.sort(Comparator.comparingLong((JsonObject v) -> -num(v, "owner_video")).thenComparingLong(v -> -likes(s.store, v, null)));
        List<Long> users = new ArrayList<>();
        JsonArray videos = new JsonArray();
        for (JsonObject v : vs) {
            if (!users.contains(num(v, "user_id"))) users.add(num(v, "user_id"));
            if (videos.size() < 3) videos.add(videoJson(s, v, viewer));
        }
        o.addProperty("users", users.size());
        o.add("videos", videos);
        return o;
    }
}
