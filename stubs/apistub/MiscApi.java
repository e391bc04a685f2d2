/* Stand-in for the API's places, cities and app versions (video/*position, location/getcity, index/getNewApk):
   table "places" {id, user_id, name, path, longitude, latitude}; cities (full names, as the located city) from the regions tree (table "hot_cities": {id} of cities);
   table "versions" {code, version, force_update, description, file_path}, each with a generated APK under files/.
   A version is added by a test (addVersion) or by a command: POST api/admin/addVersion {code, version, force_update, description}. */
package apistub;

import apistub.ApiServer.ApiError;
import apistub.ApiServer.Call;
import apistub.Store.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static apistub.Store.num;
import static apistub.Store.str;

public class MiscApi {
    static void register(ApiServer s) {
        Store st = s.store;

        s.on("video/getposition", c -> {
            User u = c.user();
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject p : st.table("places")) if (num(p, "user_id") == u.id) r.add(p);
            return r;
        });

        s.on("video/addposition", c -> {
            JsonObject p = new JsonObject();
            p.addProperty("id", st.nextId());
            p.addProperty("user_id", c.user().id);
            fill(p, c);
            st.table("places").add(p);
            return p;
        });

        s.on("video/editPosition", c -> {
            JsonObject p = st.row("places", c.lng("position_id", 0));
            if (p == null || num(p, "user_id") != c.user().id) throw new ApiError("地址不存在");
            fill(p, c);
            return p;
        });

        s.on("location/getcity", c -> {
            List<Long> hot = new ArrayList<>();
            for (JsonObject h : st.table("hot_cities")) hot.add(num(h, "id"));
            Map<String, List<JsonObject>> r = new TreeMap<>();
            r.put("hot", new ArrayList<>());
            for (JsonElement p : st.regions) {
                JsonObject po = p.getAsJsonObject();
                if (!po.has("city")) continue;
                for (JsonElement ce : po.getAsJsonArray("city")) {
                    JsonObject co = ce.getAsJsonObject(), city = new JsonObject();
                    city.addProperty("id", num(co, "id"));
                    city.addProperty("name", Store.place(co));
                    r.computeIfAbsent(str(co, "initial"), k -> new ArrayList<>()).add(city);
                    if (hot.contains(num(co, "id"))) r.get("hot").add(city);
                }
            }
            return r;
        });


        s.on("index/getNewApk", c -> {
            JsonObject newest = null;
            for (JsonObject v : st.table("versions")) if (newest == null || num(v, "code") > num(newest, "code")) newest = v;
            return newest;
        });

        s.on("admin/addVersion", c -> addVersion(st, c.num("code", 0), c.req("version"), c.num("force_update", 0) == 1,
                c.str("description", "")));
    }

    /** Stores a new app version with an APK to download (a small zip naming the version). */
    public static JsonObject addVersion(Store st, int code, String version, boolean force, String description) throws ApiError {
        if (code <= 0) throw new ApiError("参数错误 code");
        JsonObject v = new JsonObject();
        v.addProperty("code", code);
        v.addProperty("version", version);
        v.addProperty("force_update", force ? 1 : 0);
        v.addProperty("description", description);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write((version + " (" + code + ")").getBytes(StandardCharsets.UTF_8));
            }
            v.addProperty("file_path", str(st.saveFile("xqb-" + code + ".apk", bytes.toByteArray()), "file_path"));
        } catch (IOException e) {
            throw new ApiError("保存安装包失败");
        }
        st.table("versions").add(v);
        return v;
    }

    private static void fill(JsonObject p, Call c) throws ApiError {
        p.addProperty("name", c.req("name"));
        p.addProperty("path", c.str("path", ""));
        p.addProperty("longitude", dbl(c, "longitude"));
        p.addProperty("latitude", dbl(c, "latitude"));
    }

    private static double dbl(Call c, String name) throws ApiError {
        try {
            return Double.parseDouble(c.req(name).trim());
        } catch (NumberFormatException e) {
            throw new ApiError("参数错误 " + name);
        }
    }
}
