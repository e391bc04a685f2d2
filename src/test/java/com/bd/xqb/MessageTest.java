/*
 * Tests of the message hub and its five lists, run as real users against the store behind the API.
 * Static helpers build users, store rows and messages directly, post API calls over HTTP with a
 * user's login cookie, and count messages in the store. The app is driven through an AppDriver and
 * polled with await until the screen or list reaches the expected state, because loads finish
 * asynchronously. Each test makes fresh users, so its messages are kept apart from other tests by
 * user id rather than removed afterwards.
 */
package com.bd.xqb;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.bd.xqb.act.ClassDetailsActivity;
import com.bd.xqb.act.LoginActivity;
import com.bd.xqb.act.MainActivity;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.tools.AppDriver;
import com.bd.xqb.tools.AppTest;
import com.bd.xqb.ui.dialog.CommentInputDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import apistub.MessageApi;
import apistub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Messages: the hub, its five lists, delete and the category filters, with two users. */
public class MessageTest extends AppTest {

    // ---- helpers shared with ProfileTest ----

    /** A student with a complete profile, made in the stand-in (password 123456). */
    static Store.User member(String nick) {
        synchronized (api.store) {
            // Each member gets a new phone from newPhone() and a fixed password that login() types
            // in, so a change here must be matched there.
            Store.User u = api.store.addUser(Store.STUDENT);
            u.mobile = newPhone();
            u.password = "123456";
            u.nickname = nick;
            u.par_name = nick + "妈妈";
            u.region_id = 440106;
            u.school_id = 1;
            u.grade_id = 3;
            u.class_id = 2;
            u.signature = "你好";
            u.hobby = "31";
            return u;
        }
    }

    /** A row of a store table (videos, likes, follows, projects ...) from key/value pairs. */
    static JsonObject row(String table, Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            // Numbers stay numeric in the row and any other value is stored as its string form.
            if (kv[i + 1] instanceof Number) o.addProperty((String) kv[i], (Number) kv[i + 1]);
            else o.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        }
        synchronized (api.store) {
            // An id from nextId() is added unless one is given; likes and follows rows get none.
            // The returned row lets callers read that id, as with v.get("id").
            if (!o.has("id") && !table.equals("likes") && !table.equals("follows")) o.addProperty("id", api.store.nextId());
            api.store.table(table).add(o);
        }
        return o;
    }

    /** A message for to, made by from's action (as the areas that own the actions do). */
    static JsonObject message(Store.User to, int category, Store.User from, Object... kv) {
        JsonObject f = new JsonObject();
        // With no sender, publish_id is omitted, which the system notices here use.
        if (from != null) f.addProperty("publish_id", from.id);
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof Number) f.addProperty((String) kv[i], (Number) kv[i + 1]);
            else f.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        }
        synchronized (api.store) {
            // MessageApi.notify builds and stores the message for to.id under the store lock and
            // returns it.
            return MessageApi.notify(api.store, to.id, category, f);
        }
    }

    /** Posts message/addComment as user u, with u's login cookie. */
    static void comment(Store.User u, Object... kv) {
        post(u, "message/addComment", kv);
    }

    /** Posts an API call as user u, with u's login cookie, and checks that it succeeds. */
    static void post(Store.User u, String path, Object... kv) {
        StringBuilder body = new StringBuilder();
        try {
            for (int i = 0; i < kv.length; i += 2)
                body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(java.net.URLEncoder.encode(String.valueOf(kv[i + 1]), "UTF-8"));
            java.net.HttpURLConnection h = (java.net.HttpURLConnection) new java.net.URL(api.root() + "api/" + path).openConnection();
            h.setDoOutput(true);
            // The cookie carries u's token, so the server handles the call as u.
            h.setRequestProperty("Cookie", apistub.ApiServer.COOKIE + "=" + u.token);
            // Writing a body on this connection, with setDoOutput(true), makes it a POST.
            h.getOutputStream().write(body.toString().getBytes("UTF-8"));
            // getInputStream throws IOException on an HTTP error status, which ends in
            // IllegalStateException below.
            String answer = new String(h.getInputStream().readAllBytes(), "UTF-8");
            // A call succeeds only if the answer begins with code 0; otherwise the answer is the
            // failure message.
            assertTrue(answer, answer.startsWith("{\"code\":0"));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Counts the store's messages for one receiver and category, so tests can check deletions and
     * deliveries without the UI.
     */
    static int stored(Store.User to, int category) {
        int n = 0;
        synchronized (api.store) {
            for (JsonObject m : api.store.table("messages"))
                if (Store.num(m, "receiver_id") == to.id && Store.num(m, "category") == category) n++;
        }
        return n;
    }

    static void await(AppDriver d, BooleanSupplier done) {
        // Waits up to 60 seconds of wall time, settling 100 ms per round; the timeout message
        // reports the current screen, its texts and the last toast.
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out on " + d.activity().getClass().getSimpleName() + " " + d.texts() + " toast " + d.lastToast());
            d.settle(100);
        }
    }

    static boolean shows(AppDriver d, String text) {
        // Unlike FeedTest.shows, any view class matches, as long as its whole text equals text.
        for (String t : d.texts()) if (t.endsWith(": " + text)) return true;
        return false;
    }

    static boolean has(AppDriver d, String id) {
        try {
            return d.view(id) != null;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    static boolean on(AppDriver d, Class<?> screen) {
        return d.activity().getClass() == screen;
    }

    /** Items of the top screen's list. */
    static int rows(AppDriver d) {
        // Reads the data size of the adapter of R.id.recyclerView on the top activity, which must
        // be a BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) ((android.support.v7.widget.RecyclerView) d.activity().findViewById(R.id.recyclerView)).getAdapter()).getData().size();
    }

    static void awaitRows(AppDriver d, int n) {
        await(d, () -> rows(d) == n);
    }

    /** First start: agree to the privacy dialog, close the campaign dialog. */
    static AppDriver start() {
        AppDriver d = new AppDriver().start();
        // The privacy dialog is handled by tapping tvComplete once it appears; then any showing
        // dialog with a vClose view is closed.
        await(d, () -> has(d, "tvComplete"));
        d.click("tvComplete");
        for (Dialog g : ShadowDialog.getShownDialogs())
            if (g.isShowing() && g.findViewById(R.id.vClose) != null) g.findViewById(R.id.vClose).performClick();
        return d;
    }

    /** Logs u in on the login screen with the password, ending on the main screen. */
    static AppDriver login(AppDriver d, Store.User u) {
        await(d, () -> on(d, LoginActivity.class));
        // Switches to password login and types the password member() sets.
        d.clickText("密码登录").type("etPhone", u.mobile).type("etCodeOrPwd", "123456").click("tvLogin");
        // Waits for both the main screen and the new user's id, because the login screen can close
        // before the user is loaded.
        await(d, () -> on(d, MainActivity.class) && MyApp.getInstance().getUserBean().id == u.id);
        return d;
    }

    /** A new app run with u logged in (through the Me tab's login). */
    static AppDriver as(Store.User u) {
        AppDriver d = start();
        d.clickText("我");
        return login(d, u);
    }

    /** Opens a row of the message hub and waits for its list of n items. */
    static AppDriver open(AppDriver d, String row, int n) {
        d.clickText("消息");
        d.click(row);
        // The list's activity opens asynchronously, so the main screen must be gone before the
        // rows are counted.
        await(d, () -> !on(d, MainActivity.class));
        awaitRows(d, n);
        return d;
    }

    // ---- jobs ----

    @Test
    public void hubSendsVisitorsToLoginAndOpensTheFiveLists() {
        Store.User a = member("小红");
        AppDriver d = start();
        d.clickText("消息");
        // As a visitor, a hub row leads to the login screen, and login returns to the main screen.
        d.click("mlSysNotice");
        login(d, a);
        String[][] lists = {{"mlSysNotice", "消息列表"}, {"mlComment", "评论/@"}, {"mlPraise", "点赞"},
                {"mlCurriculum", "教学课程列表"}, {"mlOrder", "我的预约"}};
        for (String[] l : lists) {
            open(d, l[0], 0);
            await(d, () -> shows(d, "暂无数据"));
            assertTrue(l[1], shows(d, l[1]));
            d.back();
        }
    }

    @Test
    public void systemNoticesAreDeletedBySelectingAll() {
        Store.User a = member("小刚"), b = member("小丽");
        // User a gets two system notices and user b one, so b's notice shows that deleting all of
        // a's touches only a's.
        message(a, 1, null, "title", "审核通过", "content", "你的作品已通过审核");
        message(a, 1, null, "title", "活动上线", "content", "新的挑战开始了");
        message(b, 1, null, "title", "给小丽的通知");
        AppDriver d = open(as(a), "mlSysNotice", 2);
        assertTrue(shows(d, "你的作品已通过审核"));
        d.clickText("编辑");
        // the edit bar sits at the bottom, below the rows
        View bar = (View) d.view("llCheckAll").getParent();
        // The bar is below the rows: its bottom meets the bottom of its parent, and its top is
        // below the parent's top.
        assertTrue(bar.getTop() > 0 && bar.getBottom() == ((View) bar.getParent()).getHeight());
        // with every row tapped, 全不选 clears them
        d.clickText("你的作品已通过审核").clickText("新的挑战开始了");
        assertEquals("全不选", ((TextView) d.view("tvCheckAll")).getText().toString());
        d.click("llCheckAll");
        assertEquals("全选", ((TextView) d.view("tvCheckAll")).getText().toString());
        // This second click selects every row again before the delete.
        d.click("llCheckAll");
        // a tap on the bar between 全选 and 删除 deletes nothing
        bar.performClick();
        d.settle(1000);
        assertEquals(2, stored(a, 1));
        d.clickText("删除");
        awaitRows(d, 0);
        // The delete reaches the store: a has no notices left while b keeps one.
        assertEquals(0, stored(a, 1));
        assertEquals(1, stored(b, 1));
    }

    @Test
    public void commentsListShowsOthersCommentsAndFiltersByKind() {
        Store.User a = member("小明明"), b = member("小芳"), c = member("小刚");
        JsonObject v = row("videos", "user_id", a.id, "title", "跳绳", "thumb_url", "files/ad.png", "review_status", 1);
        JsonObject w = row("videos", "user_id", c.id, "title", "踢球", "thumb_url", "files/ad.png", "review_status", 1);
        // the messages come from the users' own comments on the stand-in
        comment(b, "video_id", v.get("id").getAsLong(), "content", "拍得真好");
        // Commenting on c's video with receiver_id a.id gives a an @ message from b.
        comment(b, "video_id", w.get("id").getAsLong(), "content", "@小明明 快来看", "receiver_id", a.id);
        // a's own comment is left out of a's default list and appears only under the filter for
        // a's own comments.
        comment(a, "video_id", v.get("id").getAsLong(), "content", "我也来评论");
        // This reply goes to b, so a's list still has only the two rows from b.
        message(b, 21, a, "content", "给小芳的回复");
        AppDriver d = open(as(a), "mlComment", 2);
        assertTrue(shows(d, "评论了你的作品") && shows(d, "@了你") && !shows(d, "我也来评论"));
        d.clickText("筛选").clickText("查看我发表的评论");
        await(d, () -> shows(d, "我也来评论"));
        assertEquals(1, rows(d));
        d.clickText("筛选").clickText("查看别人对我的作品评论");
        await(d, () -> shows(d, "拍得真好"));
        assertEquals(1, rows(d));
        // a tap on another user's comment opens the reply box
        d.clickText("拍得真好");
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommentInputDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void likesListShowsWhoLikedWhichWork() {
        Store.User a = member("小强"), b = member("小美");
        JsonObject v = row("videos", "user_id", a.id, "title", "舞蹈", "thumb_url", "files/ad.png", "review_status", 1);
        message(a, 24, b, "video_id", v.get("id").getAsLong());
        AppDriver d = open(as(a), "mlPraise", 1);
        assertTrue(shows(d, "小美") && shows(d, "赞了你的作品"));
    }

    @Test
    public void aTeachersNewCourseReachesItsFansAndOpensFromTheirList() {
        Store.User a = member("小军"), b = member("小兵");
        Store.User teacher = api.store.byId(1);
        // Only a follows the teacher, so the course reaches a while b gets no category 31 message.
        row("follows", "follower_id", a.id, "followee_id", teacher.id);
        long now = System.currentTimeMillis() / 1000;
        // Times are in seconds: the course is nine days away and the enrolment window runs from
        // now for seven days.
        post(teacher, "user/addCourse", "name", "少儿美术", "picture_ids", "1", "course_category", 11, "students", 20,
                "teacher", "王老师", "course_duration", 45, "course_location", "天河路1号", "description", "画画",
                "course_time", now + 9 * 86400, "start_time", now, "end_time", now + 7 * 86400);
        assertEquals(0, stored(b, 31));
        AppDriver d = open(as(a), "mlCurriculum", 1);
        assertTrue(shows(d, teacher.nickname) && shows(d, "发布了新课程：少儿美术"));
        d.clickText("发布了新课程：少儿美术");
        await(d, () -> on(d, ClassDetailsActivity.class) && shows(d, "少儿美术"));
    }

    @Test
    public void reservationsFilterByKind() {
        Store.User a = member("小东"), b = member("小西");
        // Three reservation categories for the same course; the filter keeps only one of them.
        message(a, 25, b, "content", "小西报名了你的课程", "course_id", 5);
        message(a, 26, b, "content", "你的预约已确认", "course_id", 5);
        message(a, 27, b, "content", "小西取消了预约", "course_id", 5);
        AppDriver d = open(as(a), "mlOrder", 3);
        d.clickText("筛选").clickText("预约成功");
        await(d, () -> rows(d) == 1);
        assertTrue(shows(d, "你的预约已确认"));
    }

    // ---- rules ----

    @Test
    public void deletingRowsOneAfterAnotherRemovesTheTappedOnes() {
        Store.User a = member("小北"), b = member("小南");
        // Three messages of one category give a's list three rows, newest first.
        for (String s : new String[]{"第一条", "第二条", "第三条"}) message(a, 25, b, "content", s, "course_id", 5);
        AppDriver d = open(as(a), "mlOrder", 3);
        // newest first: 第三条, 第二条, 第一条; delete the first row twice
        for (int left = 2; left >= 1; left--) {
            ((android.support.v7.widget.RecyclerView) d.activity().findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.tvDel).performClick();
            // The lambda below needs an effectively final copy of the loop counter.
            int n = left;
            awaitRows(d, n);
            // The extra settle lets the list redraw so child 0 is the new top row before the next
            // tap.
            d.settle(300);
        }
        assertTrue(shows(d, "第一条"));
        assertFalse(shows(d, "第三条") || shows(d, "第二条"));
        assertEquals(1, stored(a, 25));
    }

    @Test
    public void aFilterChosenAfterPagingShowsOnlyItsKind() {
        Store.User a = member("小中"), b = member("小华");
        message(a, 26, b, "content", "预约已确认", "course_id", 6);
        // Twelve messages give more than one page: the list opens with 10 rows.
        for (int i = 0; i < 11; i++) message(a, 25, b, "content", "报名" + i, "course_id", 6);
        AppDriver d = open(as(a), "mlOrder", 10);
        ((SmartRefreshLayout) d.activity().findViewById(R.id.refresh_layout)).autoLoadMore();
        awaitRows(d, 12);
        // Choosing a filter after paging must reload from the filtered start, leaving only the one
        // confirmed reservation.
        d.clickText("筛选").clickText("预约成功");
        awaitRows(d, 1);
        assertTrue(shows(d, "预约已确认"));
    }
}
