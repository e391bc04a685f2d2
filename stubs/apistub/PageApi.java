/* Stand-in for the API's web pages (index/*): agreement, privacy policy and rules from the seed's "pages",
   and the share pages computed from the store. The share pages read the tables "videos", "projects", "activities" and
   "courses" as JsonObjects with the bean field names (VideoBean, ProjectBean, ActivityBean, ClassBean);
   the areas that own those tables keep them in that form (or adapt the few lookups below). */
package apistub;

import apistub.ApiServer.ApiError;
import apistub.ApiServer.Call;
import apistub.Store.User;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static apistub.Store.esc;
import static apistub.Store.num;
import static apistub.Store.str;

public class PageApi {
    static void register(ApiServer s) {
        Store st = s.store;
        for (String name : new String[]{"UserAgreement", "privacypolicy", "rules", "ad"})
            s.page("index/" + name, c -> {
                JsonObject pages = st.seed.has("pages") ? st.seed.getAsJsonObject("pages") : new JsonObject();
                if (!pages.has(name)) throw new ApiError("页面不存在");
                return pages.get(name).getAsString();
            });

        s.page("index/sharevideo", c -> {
            JsonObject v = need(st, "videos", c.lng("video_id", 0));
            return "<h3>" + esc(str(v, "title")) + "</h3>" + author(st, num(v, "user_id"))
                    + "<video controls width=\"100%\" src=\"" + esc(s.url(str(v, "video_url"))) + "\" poster=\""
                    + esc(s.url(str(v, "thumb_url"))) + "\"></video><p>" + esc(str(v, "description")) + "</p><p>点赞 "
                    + num(v, "likes") + " · 评论 " + num(v, "comments") + "</p>";
        });

        s.page("index/sharerank", c -> rank(s, c, false));
        s.page("index/sharecourserank", c -> rank(s, c, true));

        s.page("index/sharesports", c -> {
            JsonObject p = need(st, "projects", c.lng("project_id", 0));
            return "<h3>" + esc(name(p)) + "</h3>" + author(st, num(p, "user_id")) + "<p>" + esc(str(p, "description"))
                    + "</p><p>参与作品 " + videosOf(st, "project_id", num(p, "id")).size() + "</p>" + bridge(num(p, "id"));
        });

        s.page("index/shareEventDetail", c -> {
            JsonObject a = need(st, "activities", c.lng("activity_id", 0));
            return "<h3>" + esc(str(a, "title")) + "</h3>" + img(s, str(a, "banner"))
                    + "<p>参与人数 " + (num(a, "participant_number") + num(a, "virtual_number")) + "</p>";
        });

        s.page("index/sharecourse", c -> {
            JsonObject k = need(st, "courses", c.lng("course_id", 0));
            return "<h3>" + esc(str(k, "name")) + "</h3><p>老师：" + esc(str(k, "teacher")) + "</p><p>地点："
                    + esc(str(k, "course_location")) + "</p><p>名额 " + num(k, "students") + " · 时长 "
                    + num(k, "course_duration") + " 分钟</p><div>" + str(k, "description") + "</div>";
        });

        s.page("index/shareteachercenter", c -> center(s, c));
        s.page("index/sharestucenter", c -> center(s, c));

        s.page("index/ShareBullyActivity", c -> invite(s, c, 1));
        s.page("index/ShareEpidemic", c -> invite(s, c, 3));
    }

    /** A page body wrapped into a whole HTML document. */
    static String html(String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,"
                + "initial-scale=1\"></head><body>" + body + "</body></html>";
    }

    private static JsonObject need(Store st, String table, long id) throws ApiError {
        JsonObject o = st.row(table, id);
        if (o == null) throw new ApiError("内容不存在");
        return o;
    }

    private static String name(JsonObject p) {
        return str(p, "name").isEmpty() ? str(p, "project_name") : str(p, "name");
    }

    private static String img(ApiServer s, String path) {
        return path.isEmpty() ? "" : "<img style=\"max-width:100%\" src=\"" + esc(s.url(path)) + "\">";
    }

    private static String author(Store st, long userId) {
        User u = st.byId(userId);
        return u == null ? "" : "<p>作者：" + esc(u.nickname) + "</p>";
    }

    private static List<JsonObject> videosOf(Store st, String key, long id) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject v : st.table("videos")) if (num(v, key) == id) r.add(v);
        return r;
    }

    /** A project's works ranked by likes; the course ranking is paged by current_page. */
    private static String rank(ApiServer s, Call c, boolean paged) throws ApiError {
        JsonObject p = need(s.store, "projects", c.lng("project_id", 0));
        List<JsonObject> vs = videosOf(s.store, "project_id", num(p, "id"));
        vs.sort((a, b) -> Long.compare(num(b, "likes"), num(a, "likes")));
        int from = paged ? Math.min(vs.size(), (Math.max(1, c.num("current_page", 1)) - 1) * 10) : 0;
        List<JsonObject> shown = vs.subList(from, paged ? Math.min(vs.size(), from + 10) : vs.size());
        StringBuilder b = new StringBuilder("<h3>" + esc(name(p)) + "</h3><p>" + esc(str(p, "description")) + "</p><ol start=\"" + (from + 1) + "\">");
        long me = c.lng("user_id", 0);
        for (JsonObject v : shown) {
            User u = s.store.byId(num(v, "user_id"));
            b.append("<li").append(num(v, "user_id") == me ? " style=\"font-weight:bold\"" : "").append(">")
                    .append(link("toUser(" + num(v, "user_id") + ")", u != null ? u.nickname : "")).append(" · ")
                    .append(link("playVideo(" + num(v, "id") + ")", str(v, "title")))
                    .append(" · 点赞 ").append(num(v, "likes")).append("</li>");
        }
        return b.append("</ol>").append(vs.isEmpty() ? "<p>暂无作品</p>" : "").append(bridge(num(p, "id"))).toString();
    }

    /** A call of the app's JS bridge (window.android, video/js/JsBridge) as a link. */
    private static String link(String call, String text) {
        return "<a href=\"javascript:android." + call + "\">" + esc(text) + "</a>";
    }

    /** The project page's actions through the bridge: join (pick a video), invite a friend (answered by onUserSelected), close. */
    private static String bridge(long projectId) {
        return "<p>" + link("joinProject(" + projectId + ")", "我要参加") + " · " + link("selectFriend()", "邀请好友") + " · "
                + link("close()", "关闭") + "</p><p id=\"invited\"></p><script>function onUserSelected(id, nick) {"
                + "document.getElementById('invited').textContent = '已邀请 ' + nick;}</script>";
    }

    /** A user's home page with their works. */
    private static String center(ApiServer s, Call c) throws ApiError {
        User u = s.store.byId(c.lng("user_id", 0));
        if (u == null) throw new ApiError("用户不存在");
        JsonObject j = s.store.userJson(u, null);
        StringBuilder b = new StringBuilder(img(s, u.avatar) + "<h3>" + esc(u.nickname) + "</h3><p>" + esc(u.signature) + "</p>");
        if (j.has("school")) b.append("<p>").append(esc(str(j.getAsJsonObject("school"), "school_name"))).append("</p>");
        b.append("<ul>");
        for (JsonObject v : videosOf(s.store, "user_id", u.id)) b.append("<li>").append(esc(str(v, "title"))).append("</li>");
        return b.append("</ul>").toString();
    }

    /** A campaign invitation from a user, for the first activity with that usage. */
    private static String invite(ApiServer s, Call c, int usage) throws ApiError {
        User u = s.store.byId(c.lng("user_id", 0));
        if (u == null) throw new ApiError("用户不存在");
        StringBuilder b = new StringBuilder("<h3>" + esc(u.nickname) + " 邀请你一起参加活动</h3>");
        for (JsonObject a : s.store.table("activities"))
            if (num(a, "usage") == usage) return b.append("<p>").append(esc(str(a, "title"))).append("</p>").append(img(s, str(a, "banner"))).toString();
        return b.toString();
    }
}
