/* Stand-in for the API's campaign area (activity/*): the activity list, the passcode of the sports
   activity (usage 2) with its project lists and collecting, and the "抵制校园欺凌" (usage 1) and "战疫情" (usage 3)
   campaigns with their groups, lesson videos, quizzes, passes, cards and spokesmen.
   Tables (JsonObjects): "activities" (ActivityBean + code: the passcode of a usage-2 activity, content: its page),
   "activity_videos" (VideoBean + usage, group, number), "activity_problems" (ActicityProblemBean + video_id, 0 = the
   parent quiz), "activity_groups" {user_id, group}, "activity_joins" {activity_id, user_id}, "activity_codes"
   {user_id, activity_id}, "activity_answers" {user_id, usage, video_number}, "activity_cards" {user_id, usage, no},
   "collects" {user_id, project_id}. Sports projects are "projects" rows of group 2 (seed: sports_projects).
   activity_type 0 = the usage-3 campaign, 1 = the usage-1 one; video_number: 1 and 2 the lesson videos, 3 the parent
   quiz. The quiz is scored by the client against the stored answer; a pass is recorded here, and the card number
   (the next one of that campaign) is given once every quiz of the campaign is passed. */
package apistub;

import apistub.ApiServer.ApiError;
import apistub.ApiServer.Call;
import apistub.ApiServer.Handler;
import apistub.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static apistub.Store.esc;
import static apistub.Store.num;
import static apistub.Store.str;

public class ActivityApi {
    static final int BULLYING = 1, SPORTS = 2, EPIDEMIC = 3;

    static void register(ApiServer s) {
        Store st = s.store;
        st.table("projects").addAll(st.table("sports_projects"));

        s.on("activity/lists", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : st.table("activities")) {
                JsonObject o = a.deepCopy();
                o.remove("code");
                o.remove("content");
                o.addProperty("banner", s.url(str(a, "banner")));
                o.addProperty("url", s.url(str(a, "url")));
                rows.add(o);
            }
            rows.sort((a, b) -> Long.compare(num(b, "create_time"), num(a, "create_time")));
            return c.page(rows);
        });

        s.on("activity/addActivityUserNum", c -> {
            User u = c.user();
            JsonObject a = activity(st, c.lng("activity_id", 0));
            if (find(st, "activity_joins", "activity_id", num(a, "id"), "user_id", u.id) == null) {
                st.table("activity_joins").add(obj("activity_id", num(a, "id"), "user_id", u.id));
                a.addProperty("participant_number", num(a, "participant_number") + 1);
            }
            return null;
        });

        s.page("activity/page", c -> {
            JsonObject a = activity(st, c.lng("activity_id", 0));
            return "<h3>" + esc(str(a, "title")) + "</h3>" + str(a, "content");
        });

        s.on("activity/isVerifyActivityCode", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("is_success", find(st, "activity_codes", "user_id", c.user().id) != null ? 1 : 0);
            return r;
        });

        s.on("activity/verifyActivityCode", c -> {
            User u = c.user();
            String code = c.str("code", "").trim();
            if (code.isEmpty()) throw new ApiError("请输入口令");
            for (JsonObject a : st.table("activities"))
                if (num(a, "usage") == SPORTS && code.equals(str(a, "code"))) {
                    if (find(st, "activity_codes", "user_id", u.id, "activity_id", num(a, "id")) == null)
                        st.table("activity_codes").add(obj("user_id", u.id, "activity_id", num(a, "id")));
                    return "口令正确";
                }
            throw new ApiError("口令错误");
        });

        s.on("activity/chooseGroup", c -> {
            User u = member(c);
            int group = c.num("group", 0);
            if (group != 1 && group != 2) throw new ApiError("请选择组别");
            JsonObject row = find(st, "activity_groups", "user_id", u.id);
            if (row == null) st.table("activity_groups").add(obj("user_id", u.id, "group", group));
            else row.addProperty("group", group);
            return null;
        });

        s.on("activity/activityUserAnswerStatus", c -> status(st, c.user(), BULLYING));
        s.on("activity/getUserAttendActivityStatus", c -> status(st, c.user(), usage(c)));
        s.on("activity/getActivitySuccessUsers", c -> spokesmen(st, c, BULLYING));
        s.on("activity/getActivitySuccessUsersNew", c -> spokesmen(st, c, EPIDEMIC));

        s.on("activity/getStuVideos", c -> {
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject v : videos(st, BULLYING)) if (num(v, "group") == c.num("group", 0)) r.add(video(s, v));
            return r;
        });

        s.on("activity/getActivityVideo", c -> {
            List<JsonObject> vs = videos(st, usage(c));
            if (vs.isEmpty()) throw new ApiError("暂无活动视频");
            return video(s, vs.get(0));
        });

        s.page("activity/video", c -> {
            JsonObject v = st.row("activity_videos", c.lng("video_id", 0));
            if (v == null) throw new ApiError("视频不存在");
            return "<h3>" + esc(str(v, "title")) + "</h3><img style=\"max-width:100%\" src=\"" + esc(s.url(str(v, "thumb_url")))
                    + "\"><p>" + esc(str(v, "description")) + "</p>";
        });

        s.on("activity/getParentProblems", c -> c.page(problems(st, 0)));
        s.on("activity/getVideoProblems", c -> c.page(problems(st, c.lng("video_id", 0))));
        s.on("activity/getActivityProblem", c -> problems(st, c.lng("video_id", 0)));

        s.on("activity/updateActivityUserAnswerStatus", c -> {
            User u = member(c);
            int usage = usage(c), quizzes = usage == BULLYING ? 3 : 1, n = c.num("video_number", 0);
            if (n < 1 || n > quizzes) throw new ApiError("参数错误 video_number");
            if (!passed(st, u, usage, n)) st.table("activity_answers").add(obj("user_id", u.id, "usage", usage, "video_number", n));
            JsonObject card = find(st, "activity_cards", "user_id", u.id, "usage", usage);
            boolean all = true;
            for (int i = 1; i <= quizzes; i++) all &= passed(st, u, usage, i);
            if (card == null && all) {
                long no = 0;
                for (JsonObject o : st.table("activity_cards")) if (num(o, "usage") == usage) no = Math.max(no, num(o, "no"));
                card = obj("user_id", u.id, "usage", usage, "no", no + 1);
                st.table("activity_cards").add(card);
            }
            return num(card, "no");
        });

        // The sports projects (ProjectFragment where 6, 7 = my collection, 8 = taken part in); other lists go to the
        // handler registered before this one.
        Handler lists = s.handlers.get("video/lists");
        s.on("video/lists", c -> {
            int where = c.num("where", 0);
            if (where < 6 || where > 8) {
                if (lists == null) throw new ApiError(404, "no such endpoint: video/lists");
                return lists.handle(c);
            }
            User u = c.user();
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject p : st.table("projects")) {
                long id = num(p, "id");
                if (num(p, "group") != 2 || where == 7 && find(st, "collects", "user_id", u.id, "project_id", id) == null
                        || where == 8 && !joined(st, u.id, id)) continue;
                JsonObject o = p.deepCopy();
                User owner = st.byId(num(p, "user_id"));
                if (owner != null) o.add("user", st.userJson(owner, u));
                JsonArray vs = new JsonArray();
                Set<Long> users = new HashSet<>();
                for (JsonObject v : st.table("videos"))
                    if (num(v, "project_id") == id) {
                        if (vs.size() < 3) vs.add(v);
                        users.add(num(v, "user_id"));
                    }
                o.add("videos", vs);
                o.addProperty("users", users.size());
                r.add(o);
            }
            return c.page(r);
        });

        if (!s.handlers.containsKey("video/isCollectedProject")) s.on("video/isCollectedProject", c -> {
            User u = c.user();
            long id = project(st, c).get("id").getAsLong();
            return joined(st, u.id, id) ? 2 : find(st, "collects", "user_id", u.id, "project_id", id) != null ? 1 : 0;
        });

        if (!s.handlers.containsKey("video/collectProject")) s.on("video/collectProject", c -> {
            User u = c.user();
            long id = project(st, c).get("id").getAsLong();
            if (find(st, "collects", "user_id", u.id, "project_id", id) == null) st.table("collects").add(obj("user_id", u.id, "project_id", id));
            return "收藏成功";
        });
    }

    /** A registered user with a complete profile (the campaigns' gate). */
    private static User member(Call c) throws ApiError {
        User u = c.user();
        if (u.role == Store.VISITOR) throw new ApiError("请先注册");
        if (u.role() == Store.INCOMPLETE) throw new ApiError("请先完善资料");
        return u;
    }

    private static int usage(Call c) throws ApiError {
        return c.num("activity_type", 0) == 1 ? BULLYING : EPIDEMIC;
    }

    private static JsonObject activity(Store st, long id) throws ApiError {
        JsonObject a = st.row("activities", id);
        if (a == null) throw new ApiError("活动不存在");
        return a;
    }

    private static JsonObject project(Store st, Call c) throws ApiError {
        JsonObject p = st.row("projects", c.lng("project_id", 0));
        if (p == null) throw new ApiError("项目不存在");
        return p;
    }

    /** ActicityProblemResultBean of u in a campaign: its card number and the quizzes passed. */
    private static JsonObject status(Store st, User u, int usage) {
        JsonObject r = new JsonObject();
        r.addProperty("no", num(find(st, "activity_cards", "user_id", u.id, "usage", usage), "no"));
        r.addProperty("stu_video_one", passed(st, u, usage, 1) ? 1 : 0);
        r.addProperty("stu_video_two", passed(st, u, usage, 2) ? 1 : 0);
        r.addProperty("par_pass", passed(st, u, usage, 3) ? 1 : 0);
        return r;
    }

    private static boolean passed(Store st, User u, int usage, int n) {
        return find(st, "activity_answers", "user_id", u.id, "usage", usage, "video_number", n) != null;
    }

    private static boolean joined(Store st, long userId, long projectId) {
        for (JsonObject v : st.table("videos")) if (num(v, "project_id") == projectId && num(v, "user_id") == userId) return true;
        return false;
    }

    /** The card holders of a campaign, newest card first, as ActivitySpokesmanBean {user}. */
    private static Object spokesmen(Store st, Call c, int usage) throws ApiError {
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject o : st.table("activity_cards")) if (num(o, "usage") == usage) cards.add(o);
        cards.sort((a, b) -> Long.compare(num(b, "no"), num(a, "no")));
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : cards) {
            User u = st.byId(num(o, "user_id"));
            if (u == null) continue;
            JsonObject e = new JsonObject();
            e.add("user", st.userJson(u, null));
            r.add(e);
        }
        return c.page(r);
    }

    private static List<JsonObject> videos(Store st, int usage) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject v : st.table("activity_videos")) if (num(v, "usage") == usage) r.add(v);
        r.sort((a, b) -> Long.compare(num(a, "number"), num(b, "number")));
        return r;
    }

    /** VideoBean of a lesson video; it plays as the page activity/video. */
    private static JsonObject video(ApiServer s, JsonObject v) {
        JsonObject o = v.deepCopy();
        o.addProperty("thumb_url", s.url(str(v, "thumb_url")));
        o.addProperty("video_url", s.root() + "api/activity/video?video_id=" + num(v, "id"));
        return o;
    }

    private static List<JsonObject> problems(Store st, long videoId) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject p : st.table("activity_problems")) if (num(p, "video_id") == videoId) r.add(p);
        r.sort((a, b) -> Long.compare(num(a, "order"), num(b, "order")));
        return r;
    }

    /** The first row of a table whose numeric fields equal the pairs (name, value, ...), or null. */
    static JsonObject find(Store st, String table, Object... kv) {
        outer:
        for (JsonObject o : st.table(table)) {
            for (int i = 0; i < kv.length; i += 2) if (num(o, (String) kv[i]) != ((Number) kv[i + 1]).longValue()) continue outer;
            return o;
        }
        return null;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty((String) kv[i], (Number) kv[i + 1]);
        return o;
    }
}
