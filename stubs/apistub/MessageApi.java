/* Stand-in for the API's notifications (message/messageList and message/deleteMessage). Other areas'
   actions create a user's messages through notify(); rows live in table "messages" and are turned into MessageBean
   JSON when listed (publisher, video, activity and comment looked up then). */
package apistub;

import apistub.ApiServer.ApiError;
import apistub.Store.User;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static apistub.Store.num;
import static apistub.Store.str;

public class MessageApi {
    /** Categories: 1 system, 19 comment on my work, 20 @me, 21 reply to me, 22 my comment, 24 like of my work,
        25 sign-up, 26 reservation confirmed, 27 cancelled, 31 teaching course. Lists 2 and 4 are groups. */
    static final int SYSTEM = 1, COMMENT = 19, MENTION = 20, REPLY = 21, MY_COMMENT = 22, LIKE = 24,
            SIGN_UP = 25, RESERVED = 26, CANCELLED = 27, COURSE = 31;

    /**
     * Creates a message of category for user toUserId and returns its row. fields (may be null) holds any of:
     * publish_id (the acting user, 0 = the system), title, content (default: the category's text), video_id,
     * activity_id, comment_id, course_id, project_id.
     */
    public static JsonObject notify(Store st, long toUserId, int category, JsonObject fields) {
        JsonObject m = fields == null ? new JsonObject() : fields.deepCopy();
        m.addProperty("id", st.nextId());
        m.addProperty("receiver_id", toUserId);
        m.addProperty("category", category);
        m.addProperty("create_time", Store.seconds());
        if (str(m, "content").isEmpty()) m.addProperty("content", name(category));
        st.table("messages").add(m);
        return m;
    }

    static String name(int category) {
        switch (category) {
            case SYSTEM: return "系统通知";
            case COMMENT: return "评论了你的作品";
            case MENTION: return "@了你";
            case REPLY: return "回复了你";
            case MY_COMMENT: return "我的评论";
            case LIKE: return "赞了你的作品";
            case SIGN_UP: return "报名成功";
            case RESERVED: return "预约成功";
            case CANCELLED: return "取消成功";
            case COURSE: return "教学课程";
            default: return "消息";
        }
    }

    /** The categories a list shows: 2 = what others did to my comments and works, 4 = all reservation news. */
    static Set<Integer> group(int category) {
        if (category == 2) return new HashSet<>(Arrays.asList(COMMENT, MENTION, REPLY));
        if (category == 4) return new HashSet<>(Arrays.asList(SIGN_UP, RESERVED, CANCELLED));
        return new HashSet<>(Arrays.asList(category));
    }

    static void register(ApiServer s) {
        Store st = s.store;

        s.on("message/messageList", c -> {
            User me = c.user();
            int category = c.num("category", SYSTEM);
            long receiver = c.lng("receiver_id", me.id);
            // Only the likes record can be seen on another user's page.
            if (receiver != me.id && category != LIKE) throw new ApiError("无权查看");
            Set<Integer> cats = group(category);
            List<JsonObject> r = new ArrayList<>();
            List<JsonObject> rows = st.table("messages");
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject m = rows.get(i);
                if (num(m, "receiver_id") == receiver && cats.contains((int) num(m, "category"))) r.add(bean(s, m, me));
            }
            return c.page(r);
        });

        s.on("message/deleteMessage", c -> {
            User me = c.user();
            Set<Long> ids = new HashSet<>();
            for (String id : c.req("id").split(",")) {
                try {
                    ids.add(Long.parseLong(id.trim()));
                } catch (NumberFormatException e) {
                    throw new ApiError("参数错误 id");
                }
            }
            if (!st.table("messages").removeIf(m -> ids.contains(num(m, "id")) && num(m, "receiver_id") == me.id))
                throw new ApiError("消息不存在");
            return "删除成功";
        });
    }

    /** MessageBean JSON of a stored message, as seen by viewer. */
    private static JsonObject bean(ApiServer s, JsonObject m, User viewer) {
        Store st = s.store;
        JsonObject b = new JsonObject();
        for (String k : new String[]{"id", "project_id", "course_id", "create_time"}) b.addProperty(k, num(m, k));
        b.addProperty("title", str(m, "title").isEmpty() ? name((int) num(m, "category")) : str(m, "title"));
        b.addProperty("content", str(m, "content"));
        JsonObject cat = new JsonObject();
        cat.addProperty("id", num(m, "category"));
        cat.addProperty("category_name", name((int) num(m, "category")));
        b.add("messageCategory", cat);
        User from = st.byId(num(m, "publish_id"));
        if (from != null) b.add("publish", st.userJson(from, viewer));
        JsonObject v = st.row("videos", num(m, "video_id"));
        if (v != null) {
            v = v.deepCopy();
            v.addProperty("thumb_url", s.url(str(v, "thumb_url")));
            b.add("video", v);
        }
        JsonObject a = st.row("activities", num(m, "activity_id"));
        if (a != null) {
            JsonObject o = new JsonObject();
            o.addProperty("id", num(a, "id"));
            o.addProperty("banner", s.url(str(a, "banner")));
            b.add("activity", o);
        }
        JsonObject k = st.row("comments", num(m, "comment_id"));
        if (k != null) {
            JsonObject o = new JsonObject();
            o.addProperty("id", num(k, "id"));
            o.addProperty("content", str(k, "content"));
            b.add("comments", o);
        }
        return b;
    }
}
