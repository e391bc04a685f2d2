/* Stand-in for the API's publishing and video-action area: upload slots and the upload itself,
   publishing a video or a challenge, its form's lists, shares, blocks and reports.
   Tables (JsonObjects; ids from Store.nextId):
   "vod"     upload slots of video/getUploadInfo {id, kind "video"|"image", user_id, auth, file_path ("" until
             uploaded)}. Their UploadAddress is POST api/vod/upload?id=<id> (multipart "file" + "auth", what the Aliyun
             VOD stand-in sends); the file is then served at files/<id>.mp4 or files/<id>.jpg.
   "videos"  VideoBean fields (thumb_url, video_url absolute; create_time seconds) plus video_category,
             thumb_id, shares, clicks. Author fields (nickname, user_avatar) are not stored: they come from the user.
   "projects" ProjectBean fields (thumb_url relative; create_time a string) plus project_category, group (the list it
             goes in: 0 达人 for category 1 才艺交流, 2 sports for 2 体育运动, 1 safety for 3 安全技能), video_category,
             is_open, longitude, latitude, shares.
   "blocks"  {id, user_id, video_id}: user_id has hidden video_id from all of his lists.
   "reports" {id, user_id, video_id, reason_id, content, pics [file_path...], create_time}. */
package apistub;

import apistub.ApiServer.ApiError;
import apistub.ApiServer.Call;
import apistub.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import static apistub.Store.num;
import static apistub.Store.str;

public class PublishApi {
    static void register(ApiServer s) {
        Store st = s.store;

        s.on("video/getUploadInfo", c -> {
            User u = publisher(c);
            JsonObject video = slot(st, u, "video"), image = slot(st, u, "image");
            JsonObject v = new JsonObject();
            v.addProperty("VideoId", str(video, "id"));
            v.addProperty("UploadAuth", str(video, "auth"));
            v.addProperty("RequestId", Store.newToken());
            v.addProperty("UploadAddress", s.url("api/vod/upload?id=" + str(video, "id")));
            JsonObject i = new JsonObject();
            i.addProperty("ImageId", str(image, "id"));
            i.addProperty("ImageURL", s.url("files/" + str(image, "id") + ".jpg"));
            i.addProperty("FileURL", s.url("files/" + str(image, "id") + ".jpg"));
            i.addProperty("UploadAuth", str(image, "auth"));
            i.addProperty("RequestId", Store.newToken());
            i.addProperty("UploadAddress", s.url("api/vod/upload?id=" + str(image, "id")));
            JsonObject r = new JsonObject();
            r.add("video_upload_info", v);
            r.add("image_upload_info", i);
            return r;
        });

        // The VOD upload address: one file per slot, checked against the slot's auth.
        s.on("vod/upload", c -> {
            JsonObject slot = st.row("vod", c.lng("id", 0)), f = c.files.get("file");
            if (slot == null || !str(slot, "auth").equals(c.str("auth", ""))) throw new ApiError(403, "上传凭证无效");
            if (f == null) throw new ApiError("请选择文件");
            String name = str(slot, "id") + (str(slot, "kind").equals("video") ? ".mp4" : ".jpg");
            try {
                Files.move(new File(s.filesDir, str(f, "file_path").substring(6)).toPath(), new File(s.filesDir, name).toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new ApiError("上传失败");
            }
            f.addProperty("file_path", "files/" + name);
            slot.addProperty("file_path", "files/" + name);
            return null;
        });

        s.on("video/getProjectUserInfoByProjectID", c -> {
            c.user();
            JsonObject r = new JsonObject();
            long projectId = c.lng("project_id", 0);
            if (projectId > 0) {
                User owner = st.byId(num(need(st, "projects", projectId), "user_id"));
                if (owner != null) r.add("userInfo", st.userJson(owner, c.userOrNull()));
            }
            r.add("status", st.seed.getAsJsonArray("visible_status"));
            return r;
        });

        // Categories of videos and courses (type 1) and hobbies (type 2), from the seed.
        s.on("video/getFirstClass", c -> categories(st, "type", c.num("type", 1), 0));
        s.on("video/getSecondClass", c -> categories(st, null, 0, c.lng("id", 0)));
        s.on("project/getProjectCategory", c -> st.table("project_categories"));

        // The teachers the caller follows, by nickname. Follows: table "follows" {follower_id, followee_id}.
        s.on("video/searchTeacher", c -> {
            User u = c.user();
            String q = c.str("user_input", "");
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject f : st.table("follows")) {
                User t = num(f, "follower_id") == u.id ? st.byId(num(f, "followee_id")) : null;
                if (t != null && t.role == Store.TEACHER && t.nickname.contains(q)) {
                    JsonObject o = st.userJson(t, u);
                    o.addProperty("is_follow", 1);
                    r.add(o);
                }
            }
            return r;
        });

        s.on("video/uploadVideo", c -> {
            User u = publisher(c);
            String title = c.str("title", "").trim();
            if (title.isEmpty()) throw new ApiError("请输入标题");
            long projectId = c.lng("project_id", 0);
            JsonObject project = projectId > 0 ? need(st, "projects", projectId) : null;
            int category = project != null ? (int) num(project, "video_category") : c.num("video_category", 0);
            if (project == null) category(st, category);
            JsonObject v = newVideo(s, c, u, title, c.req("video_id"), c.req("thumb_id"), category, c.num("status", 0));
            if (project != null) {
                v.addProperty("project_id", projectId);
                v.addProperty("project_name", str(project, "name"));
                v.addProperty("project_category", num(project, "project_category"));
            }
            st.table("videos").add(v);
            return "发布成功";
        });

        s.on("video/addProject", c -> {
            User u = publisher(c);
            if (u.role != Store.TEACHER) throw new ApiError("只有老师可以创建挑战");
            String name = c.str("project_name", "").trim();
            if (name.isEmpty()) throw new ApiError("请输入标题");
            int category = c.num("video_category", 0), projectCategory = c.num("project_category", 1);
            category(st, category);
            boolean known = false;
            for (JsonObject o : st.table("project_categories")) known |= num(o, "id") == projectCategory;
            if (!known) throw new ApiError("请选择发布类型");
            JsonObject v = newVideo(s, c, u, name, c.req("video_id"), c.req("thumb_id"), category, c.num("is_open", 0));
            JsonObject p = new JsonObject();
            p.addProperty("id", st.nextId());
            p.addProperty("user_id", u.id);
            p.addProperty("name", name);
            p.addProperty("project_name", name);
            p.addProperty("description", c.str("project_description", ""));
            p.addProperty("thumb_url", str(st.row("vod", c.lng("thumb_id", 0)), "file_path"));
            p.addProperty("video_id", str(v, "video_id"));
            p.addProperty("status", 1);
            p.addProperty("create_time", Store.now());
            p.addProperty("project_category", projectCategory);
            p.addProperty("group", projectCategory == 2 ? 2 : projectCategory == 3 ? 1 : 0);
            p.addProperty("video_category", category);
            p.addProperty("is_open", num(v, "status"));
            p.addProperty("longitude", Double.parseDouble(c.str("longitude", "0")));
            p.addProperty("latitude", Double.parseDouble(c.str("latitude", "0")));
            p.addProperty("shares", 0);
            v.addProperty("project_id", num(p, "id"));
            v.addProperty("project_name", name);
            v.addProperty("project_category", projectCategory);
            v.addProperty("project_description", str(p, "description"));
            v.addProperty("owner_video", 1);
            st.table("projects").add(p);
            st.table("videos").add(v);
            return String.valueOf(num(p, "id"));
        });

        s.on("video/addVideoShares", c -> count(need(st, "videos", c.lng("video_id", 0)), "shares"));
        s.on("video/addProjectShares", c -> count(need(st, "projects", c.lng("project_id", 0)), "shares"));

        s.on("video/blockVideo", c -> {
            User u = c.user();
            long videoId = num(need(st, "videos", c.lng("video_id", 0)), "id");
            for (JsonObject b : st.table("blocks"))
                if (num(b, "user_id") == u.id && num(b, "video_id") == videoId) return "已屏蔽";
            JsonObject b = new JsonObject();
            b.addProperty("id", st.nextId());
            b.addProperty("user_id", u.id);
            b.addProperty("video_id", videoId);
            st.table("blocks").add(b);
            return "已屏蔽";
        });

        s.on("message/reportReasonIndex", c -> st.table("report_reasons"));

        s.on("message/submitReport", c -> {
            User u = c.user();
            long reason = c.lng("id", 0);
            if (st.row("report_reasons", reason) == null) throw new ApiError("请选择举报类型");
            String content = c.str("content", "").trim();
            if (content.isEmpty()) throw new ApiError("请输入举报内容");
            if (content.length() > 200) throw new ApiError("举报内容不能超过200字");
            JsonObject r = new JsonObject();
            r.addProperty("id", st.nextId());
            r.addProperty("user_id", u.id);
            r.addProperty("video_id", num(need(st, "videos", c.lng("video_id", 0)), "id"));
            r.addProperty("reason_id", reason);
            r.addProperty("content", content);
            JsonArray pics = new JsonArray();
            for (int i = 1; i <= 4; i++) if (c.files.containsKey("pic" + i)) pics.add(str(c.files.get("pic" + i), "file_path"));
            r.add("pics", pics);
            r.addProperty("create_time", Store.seconds());
            st.table("reports").add(r);
            return "举报成功";
        });
    }

    /** The caller, who must have an account (visitors cannot publish). */
    private static User publisher(Call c) throws ApiError {
        User u = c.user();
        if (u.role == Store.VISITOR) throw new ApiError("请先登录");
        return u;
    }

    private static JsonObject slot(Store st, User u, String kind) {
        JsonObject o = new JsonObject();
        o.addProperty("id", st.nextId());
        o.addProperty("kind", kind);
        o.addProperty("user_id", u.id);
        o.addProperty("auth", Store.newToken());
        o.addProperty("file_path", "");
        st.table("vod").add(o);
        return o;
    }

    /** The caller's uploaded slot of that kind, or an error. */
    private static JsonObject uploaded(Store st, User u, String id, String kind) throws ApiError {
        JsonObject o;
        try {
            o = st.row("vod", Long.parseLong(id));
        } catch (NumberFormatException e) {
            o = null;
        }
        if (o == null || num(o, "user_id") != u.id || !str(o, "kind").equals(kind)) throw new ApiError("上传凭证无效");
        if (str(o, "file_path").isEmpty()) throw new ApiError(kind.equals("video") ? "视频未上传" : "封面未上传");
        return o;
    }

    private static JsonObject newVideo(ApiServer s, Call c, User u, String title, String vodId, String thumbId, int category,
                                       int status) throws ApiError {
        Store st = s.store;
        JsonObject video = uploaded(st, u, vodId, "video"), thumb = uploaded(st, u, thumbId, "image");
        boolean visible = false;
        for (JsonElement o : st.seed.getAsJsonArray("visible_status")) visible |= num(o.getAsJsonObject(), "key") == status;
        if (!visible) throw new ApiError("请选择谁可见");
        long teacher = c.lng("recommended_teacher", 0);
        User t = teacher > 0 ? st.byId(teacher) : null;
        if (teacher > 0 && (t == null || t.role != Store.TEACHER)) throw new ApiError("推荐的老师不存在");
        JsonObject v = new JsonObject();
        v.addProperty("id", st.nextId());
        v.addProperty("user_id", u.id);
        v.addProperty("title", title);
        v.addProperty("description", "");
        v.addProperty("video_id", vodId);
        v.addProperty("thumb_id", thumbId);
        v.addProperty("video_url", s.url(str(video, "file_path")));
        v.addProperty("thumb_url", s.url(str(thumb, "file_path")));
        v.addProperty("status", status);
        v.addProperty("review_status", 0);
        v.addProperty("video_category", category);
        v.addProperty("recommended_teacher", teacher);
        v.addProperty("teacher_thumb", t != null ? t.avatar : "");
        v.addProperty("project_id", 0);
        v.addProperty("project_name", "");
        v.addProperty("project_category", 0);
        v.addProperty("owner_video", 0);
        v.addProperty("is_safe", 0);
        v.addProperty("likes", 0);
        v.addProperty("comments", 0);
        v.addProperty("shares", 0);
        v.addProperty("clicks", 0);
        v.addProperty("create_time", Store.seconds());
        return v;
    }

    /** A second-level video category (type 1), or the form's error. */
    private static void category(Store st, long id) throws ApiError {
        for (JsonObject o : st.table("categories"))
            if (num(o, "id") == id && num(o, "type") == 1 && num(o, "parent_id") > 0) return;
        throw new ApiError("请选择所属类型");
    }

    /** CategoryBeans {id, title}: the top level of a type, or the children of a parent. */
    private static List<JsonObject> categories(Store st, String key, long type, long parent) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : st.table("categories")) {
            if (num(o, "parent_id") != parent || (key != null && num(o, key) != type)) continue;
            JsonObject b = new JsonObject();
            b.addProperty("id", num(o, "id"));
            b.addProperty("title", str(o, "title"));
            r.add(b);
        }
        return r;
    }

    private static JsonObject need(Store st, String table, long id) throws ApiError {
        JsonObject o = st.row(table, id);
        if (o == null) throw new ApiError("内容不存在");
        return o;
    }

    private static String count(JsonObject o, String key) {
        o.addProperty(key, num(o, key) + 1);
        return String.valueOf(num(o, key));
    }
}
