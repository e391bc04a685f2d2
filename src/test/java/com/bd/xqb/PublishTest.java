/*
 * Drives video publishing from the gallery picker through trimming and the publish form to the
 * success screen, and each action of a video's share sheet, checking the stub API store, served
 * files, the clipboard and broadcasts. Private helpers start the app past the privacy dialog and
 * optionally log in by password, put clips in the gallery, seed store rows, open the share sheet
 * directly on a seeded video, and poll with until. Store reads and writes happen under the store's
 * lock. Uploaded and downloaded bytes are compared with test resources under /media.
 */
package com.bd.xqb;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bd.xqb.act.MainActivity;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.act.VideoCropActivity;
import com.bd.xqb.act.VideoListActivity;
import com.bd.xqb.act.VideoPublishActivity;
import com.bd.xqb.act.VideoPublishSuccessActivity;
import com.bd.xqb.act.VideoReportActivity;
import com.bd.xqb.base.BaseActivity;
import com.bd.xqb.bean.VideoBean;
import com.bd.xqb.tools.AppDriver;
import com.bd.xqb.tools.AppTest;
import com.bd.xqb.tools.Gallery;
import com.bd.xqb.ui.dialog.PersonalInfoProtectDialog;
import com.bd.xqb.ui.pop.SharePop;
import com.bd.xqb.util.CacheUtils;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apistub.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a video and the share sheet's actions on a video. */
public class PublishTest extends AppTest {
    /**
     * Phone numbers typed into the password login; start pairs each with the password 123456.
     */
    private static final String STUDENT = "13800000002", TEACHER = "13800000001";

    @Test
    public void studentPicksTrimsAndPublishesAVideo() throws Exception {
        // openGallery grants storage permissions, adds the 4-second clip, logs in and waits until
        // the picker lists exactly one video.
        AppDriver d = openGallery(STUDENT, "clip-4s.mp4");
        d.clickChild("rvVideo", 0).click("tv_right");
        until(d, () -> d.activity() instanceof VideoCropActivity);
        shows(d, "已选取4秒");
        // Dragging the end handle to 30% stops at the 3-second minimum.
        View bar = d.view("aliyun_seek_bar");
        // The handle starts at the bar's last pixel and is dropped at 30% of its width; on a 1000
        // px bar that is 999 to 300.
        drag(bar, bar.getWidth() - 1, bar.getWidth() * 0.3f);
        shows(d, "已选取3秒");
        d.click("tv_right");
        until(d, () -> d.activity() instanceof VideoPublishActivity);
        // A student creating: no release type, place or introduction; visibility options from the server.
        assertFalse(d.view("vriProjectType").isShown() || d.view("vriLocation").isShown());
        // Visibility option 2 is taken, then the category picker opens; its first list is clicked
        // at 0 and then 1, giving 舞蹈, stored as video_category 12.
        d.click("vriVisible").clickChild("recyclerView", 2).click("vriVideoType").settle(1000);
        d.clickChild("rvType", 0).settle(1000).clickChild("rvType", 1);
        shows(d, "舞蹈");
        d.type("etTitle", "第一支舞").click("tvRelease");
        until(d, () -> d.activity() instanceof VideoPublishSuccessActivity);
        // The success screen counts down and returns to MainActivity without a click, which the
        // next wait relies on.
        shows(d, "立即返回(5)");
        until(d, () -> d.activity() instanceof MainActivity);

        // Rows are appended, so the last one is the video just published.
        JsonObject v = last("videos");
        assertEquals("第一支舞", v.get("title").getAsString());
        assertEquals(12, v.get("video_category").getAsInt());
        assertEquals(1, v.get("status").getAsInt());
        assertEquals(0, v.get("project_id").getAsInt());
        // The trim copies the picked file here (see Gallery), and the upload keeps its bytes.
        assertArrayEquals(resource("clip-4s.mp4"), get(v.get("video_url").getAsString()));
        byte[] thumb = get(v.get("thumb_url").getAsString());
        // The thumbnail's first two bytes must be the JPEG start marker.
        assertEquals((byte) 0xFF, thumb[0]);
        assertEquals((byte) 0xD8, thumb[1]);
        // The trimmed copy, the frames and the thumbnail are deleted once the screens close.
        assertFalse(hasFiles(CacheUtils.getThumbPath(), ".jpg") || hasFiles(CacheUtils.getVideoPath(), ""));
    }

    @Test
    public void teacherCreatesAChallengeWithARecommendedTeacherAndPlace() throws Exception {
        Store.User other;
        synchronized (api.store) {
            // A second teacher and a follows row from user 1 to it; the recommended-teacher list
            // then shows 李老师, and the published video records this id.
            other = api.store.addUser(Store.TEACHER);
            other.nickname = "李老师";
            JsonObject f = new JsonObject();
            f.addProperty("follower_id", 1);
            f.addProperty("followee_id", other.id);
            api.store.table("follows").add(f);
        }
        AppDriver d = openGallery(TEACHER, "clip-4s.mp4");
        d.clickChild("rvVideo", 0).click("tv_right");
        until(d, () -> d.activity() instanceof VideoCropActivity);
        d.click("tv_right");
        until(d, () -> d.activity() instanceof VideoPublishActivity);
        d.click("vriTeacher").settle(1000);
        shows(d, "李老师");
        ((ViewGroup) d.view("rvTeacher")).getChildAt(0).findViewById(R.id.llFollow).performClick();
        // Project type item 1 is stored as project_category 2.
        d.settle(300).click("vriProjectType").settle(1000).clickChild("rvType", 1);
        d.click("vriLocation").settle(1000).click("llMyLocation");
        d.click("vriVideoType").settle(1000);
        d.clickChild("rvType", 1).settle(1000).clickChild("rvType", 1);
        d.type("etTitle", "跳绳挑战").type("etIntroduction", "一分钟跳绳").click("tvRelease");
        until(d, () -> d.activity() instanceof VideoPublishSuccessActivity);
        d.click("tvBack");
        until(d, () -> d.activity() instanceof MainActivity);

        JsonObject p = last("projects"), v = last("videos");
        assertEquals("跳绳挑战", p.get("name").getAsString());
        assertEquals("一分钟跳绳", p.get("description").getAsString());
        assertEquals(2, p.get("project_category").getAsInt());
        assertEquals(22, p.get("video_category").getAsInt());
        // The video points at the new project and is marked as its owner video.
        assertEquals(p.get("id"), v.get("project_id"));
        assertEquals(1, v.get("owner_video").getAsInt());
        assertEquals(other.id, v.get("recommended_teacher").getAsLong());
    }

    @Test
    public void listRefusesAnEmptyGalleryNoChoiceAndClipsUnderThreeSeconds() throws Exception {
        // Storage permissions come first; with the gallery still empty, the video tab only toasts
        // 没有视频.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver d = start(STUDENT);
        d.clickChild("tabLayout", 2);
        until(d, () -> "没有视频".equals(d.lastToast()));
        d.back();
        // A 2-second clip makes the list show one item, which openList waits for.
        Gallery.addVideo("clip-2s.mp4");
        openList(d);
        d.click("tv_right");
        assertEquals("请先选择视频", d.lastToast());
        d.clickChild("rvVideo", 0).click("tv_right");
        // A clip under 3 seconds is refused and the list screen stays in front.
        assertEquals("视频长度低于3秒，请重新选择", d.lastToast());
        assertTrue(d.activity() instanceof VideoListActivity);
    }

    @Test
    public void publishNeedsTitleAndCategory() throws Exception {
        AppDriver d = openGallery(STUDENT, "clip-4s.mp4");
        d.clickChild("rvVideo", 0).click("tv_right");
        until(d, () -> d.activity() instanceof VideoCropActivity);
        d.click("tv_right");
        until(d, () -> d.activity() instanceof VideoPublishActivity);
        // Counts vod rows before the attempts; the same count afterwards shows that neither
        // refused release added one.
        int slots = count("vod");
        d.click("tvRelease");
        assertEquals("请输入标题", d.lastToast());
        d.type("etTitle", "没有分类").click("tvRelease");
        assertEquals("请选择所属类型", d.lastToast());
        // The wait gives any background request time to finish before counting.
        d.settle(500);
        assertEquals(slots, count("vod"));
        assertTrue(d.activity() instanceof VideoPublishActivity);
    }

    @Test
    public void shareToWeChatAndQqCountsTheShare() throws Exception {
        JsonObject v = video();
        AppDriver d = sheet(v);
        d.clickChild("stlWxFriend", 0).settle(1500);
        // No WeChat app here: the real SDK sends nothing, and no result comes back.
        assertEquals(1, api.store.row("videos", v.get("id").getAsLong()).get("shares").getAsInt());
        // The QQ share fails with a toast, yet shares rises from 1 to 2, so the count changes
        // whatever the outcome.
        d.clickChild("stlQQFriend", 0).settle(1000);
        assertEquals("分享失败", d.lastToast());
        assertEquals(2, api.store.row("videos", v.get("id").getAsLong()).get("shares").getAsInt());
    }

    @Test
    public void shareASportsPageLinkCountsTheProjectShare() throws Exception {
        long id;
        synchronized (api.store) {
            id = api.store.nextId();
            JsonObject p = new JsonObject();
            p.addProperty("id", id);
            p.addProperty("name", "跳绳");
            p.addProperty("shares", 0);
            api.store.table("projects").add(p);
        }
        AppDriver d = start(null);
        // The sheet of a web page's share button (WebActivity: page title and address); here a sports intro page.
        new SharePop((BaseActivity) d.activity(), "跳绳", ApiUrl.sportsShareUrl(id)).show();
        d.settle(100).clickChild("stlWxCircle", 0).settle(1000);
        assertEquals(1, api.store.row("projects", id).get("shares").getAsInt());
    }

    @Test
    public void saveVideoDownloadsItToPictures() throws Exception {
        JsonObject v = video();
        AppDriver d = sheet(v);
        d.clickChild("stlSave", 0);
        until(d, () -> "下载完成".equals(d.lastToast()));
        // The file name is the row's video_id, vod followed by its id, plus .mp4, appended
        // directly to the pictures path.
        File saved = new File(CacheUtils.getPicturesPath() + v.get("video_id").getAsString() + ".mp4");
        assertArrayEquals(resource("clip-4s.mp4"), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void copyLinkPutsTheShareUrlOnTheClipboard() throws Exception {
        JsonObject v = video();
        AppDriver d = sheet(v);
        d.clickChild("stlCopy", 0);
        assertEquals("复制成功", d.lastToast());
        ClipboardManager cm = (ClipboardManager) d.activity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The link is api.root() followed by the sharevideo path with the row's id and
        // showDownload=1.
        assertEquals(api.root() + "api/index/sharevideo?video_id=" + v.get("id").getAsLong() + "&showDownload=1",
                cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void blockHidesTheVideoForTheCaller() throws Exception {
        JsonObject v = video();
        AppDriver d = sheet(v);
        d.clickChild("stlBlock", 0).settle(1000);
        // Blocking adds a blocks row for the video and sends a Broadcast_Block_Video broadcast
        // carrying its id; the first such broadcast is checked.
        JsonObject b = last("blocks");
        assertEquals(v.get("id"), b.get("video_id"));
        List<Long> blocked = new ArrayList<>();
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if ("Broadcast_Block_Video".equals(i.getAction())) blocked.add(i.getLongExtra("videoId", 0));
        assertEquals(v.get("id").getAsLong(), (long) blocked.get(0));
    }

    @Test
    public void reportWithReasonAndScreenshot() throws Exception {
        JsonObject v = video();
        AppDriver d = sheet(v);
        d.clickChild("stlReport", 0);
        until(d, () -> d.activity() instanceof VideoReportActivity);
        // The type picker opens; wheel index 2 is then chosen, shown as 辱骂欺凌 and stored as
        // reason_id 3.
        d.click("tvType").settle(1000);
        ((WheelView) d.view("options1")).setCurrentItem(2);
        d.click("btnSubmit");
        shows(d, "辱骂欺凌");
        addScreenshot(d);
        d.type("etInput", "视频里有人骂同学").click("tvComplete");
        until(d, () -> "举报成功".equals(d.lastToast()));
        JsonObject r = last("reports");
        assertEquals(3, r.get("reason_id").getAsInt());
        assertEquals("视频里有人骂同学", r.get("content").getAsString());
        assertEquals(1, r.getAsJsonArray("pics").size());
        // A successful report closes the report screen and leaves MainActivity in front.
        assertTrue(d.activity() instanceof MainActivity);
    }

    @Test
    public void reportNeedsTypeAndContent() throws Exception {
        AppDriver d = sheet(video());
        d.clickChild("stlReport", 0);
        until(d, () -> d.activity() instanceof VideoReportActivity);
        int reports = count("reports");
        d.type("etInput", "内容").click("tvComplete");
        assertEquals("请选择举报类型", d.lastToast());
        // The text is cleared, then the picker's initial type is submitted, so only the missing
        // content is refused.
        d.type("etInput", "").click("tvType").settle(1000).click("btnSubmit").click("tvComplete");
        assertEquals("请输入举报内容", d.lastToast());
        d.settle(500);
        // Neither refused attempt added a reports row.
        assertEquals(reports, count("reports"));
    }

    // ---- helpers

    /** Starts the app and agrees to the privacy notice; as a visitor, or logged in through the login screen. */
    private AppDriver start(String phone) {
        AppDriver d = app().start();
        // The privacy dialog must be agreed to before anything else responds; tvComplete accepts
        // it.
        until(d, () -> d.dialog() instanceof PersonalInfoProtectDialog);
        d.click("tvComplete");
        if (phone != null) {
            d.clickChild("tabLayout", 2);
            // Switches the login form to password entry, then types the phone and the password
            // 123456.
            d.click("llPwd").type("etPhone", phone).type("etCodeOrPwd", "123456").click("tvLogin");
            until(d, () -> d.activity() instanceof MainActivity);
        }
        return d;
    }

    /** A video in the phone's gallery, then the 拍摄 tab: the picker lists it. */
    private AppDriver openGallery(String phone, String clip) throws IOException {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery.addVideo(clip);
        return openList(start(phone));
    }

    private static AppDriver openList(AppDriver d) {
        d.clickChild("tabLayout", 2);
        // Waits for exactly one listed video, so callers must have added a single clip; otherwise
        // the wait fails after 20 s.
        until(d, () -> d.activity() instanceof VideoListActivity
                && ((RecyclerView) d.view("rvVideo")).getAdapter().getItemCount() == 1);
        return d;
    }

    /** The share sheet of a video, as the player's share button opens it (own row: report, save, copy, block). */
    private AppDriver sheet(JsonObject video) {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver d = start(null);
        // The row is turned into a VideoBean through Gson, so its field names must match the
        // bean's.
        new SharePop((BaseActivity) d.activity(), new Gson().fromJson(video, VideoBean.class), true).show();
        // The short wait lets the pop show before the caller clicks in it.
        return d.settle(100);
    }

    private static void drag(View v, float fromX, float toX) {
        // Synthesises a down, move and up at y 1, 50 ms apart, all sharing the same down time, so
        // the view treats them as one gesture.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 1, 0));
    }

    /** A screenshot picked from the phone's pictures for the report (the driver plays the gallery and answers the pick). */
    private static void addScreenshot(AppDriver d) {
        // Opens the picture picker; child 1's bt button is then pressed, and 1500 ms lets the
        // picked image come back to the report.
        d.view("llNor").performClick();
        d.settle(100);
        ((ViewGroup) d.view("recyclerView")).getChildAt(1).findViewById(R.id.bt).performClick();
        d.settle(1500);
    }

    /** A published video of the seed teacher (test data in the shape the publish job stores), its file served. */
    private static JsonObject video() throws IOException {
        synchronized (api.store) {
            // Saves the clip's bytes as a store file so video_url serves the same bytes that the
            // save test compares.
            JsonObject f = api.store.saveFile("clip.mp4", resource("clip-4s.mp4"));
            JsonObject v = new JsonObject();
            long id = api.store.nextId();
            v.addProperty("id", id);
            v.addProperty("user_id", 1);
            v.addProperty("title", "跳绳");
            // The vod prefix plus id is also the name the save action gives the downloaded file.
            v.addProperty("video_id", "vod" + id);
            v.addProperty("video_url", api.url(f.get("file_path").getAsString()));
            v.addProperty("thumb_url", api.url("files/ad.png"));
            v.addProperty("review_status", 1);
            v.addProperty("shares", 0);
            api.store.table("videos").add(v);
            return v;
        }
    }

    private static boolean hasFiles(String dir, String suffix) {
        // A missing directory, where list returns null, counts as having no files; an empty suffix
        // matches any file.
        String[] names = new File(dir).list();
        if (names != null) for (String n : names) if (n.endsWith(suffix)) return true;
        return false;
    }

    private static JsonObject last(String table) {
        synchronized (api.store) {
            List<JsonObject> rows = api.store.table(table);
            // Fails with an index error on an empty table, so call it only after a row was added.
            return rows.get(rows.size() - 1);
        }
    }

    private static int count(String table) {
        synchronized (api.store) {
            return api.store.table(table).size();
        }
    }

    private static byte[] resource(String name) throws IOException {
        // Reads a clip from the test classpath's media folder.
        try (InputStream in = PublishTest.class.getResourceAsStream("/media/" + name)) {
            return readAll(in);
        }
    }

    private static byte[] get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Copies 8 KiB at a time until read returns -1 at end of stream.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void shows(AppDriver d, String text) {
        boolean found = false;
        // Entries have the form class name, colon, text, so only an exact text after the colon
        // matches: 广州 does not match an entry ending in 广州市.
        for (String t : d.texts()) found |= t.endsWith(": " + text);
        assertTrue(text + " not in " + d.texts(), found);
    }

    /** Lets the app run until the condition holds (at most 20 s). */
    private static void until(AppDriver d, BooleanSupplier condition) {
        // Checks before each step, so a condition already true returns at once; otherwise it runs
        // the app in 100 ms steps, 200 steps making the 20 s limit.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) d.settle(100);
        // On timeout the message names the activity in front, its texts and the last toast.
        assertTrue("timed out on " + (d.activity() == null ? null : d.activity().getClass().getSimpleName()) + " " + d.texts()
                + " toast " + d.lastToast(), condition.getAsBoolean());
    }
}
