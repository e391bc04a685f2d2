/*
 * Drives the comment sheet, follows, fans and search against the api store, with data seeded in
 * two ways. Rows are added straight into its tables through row, and comments and follows go
 * through post, which calls the real endpoints as a given user. Each test starts the app through
 * visitor or login, reaches a screen with searchVideos, play or openComments, and then checks both
 * the screen (through shows, text, inRow and items) and the stored rows. The static seq ties
 * nicknames and titles together so rows from earlier tests in the same store cannot be confused
 * with the current ones.
 */
package com.bd.xqb;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bd.xqb.act.CommentFriendActivity;
import com.bd.xqb.act.FansActicity;
import com.bd.xqb.act.MainActivity;
import com.bd.xqb.act.PlayActivity;
import com.bd.xqb.act.SearchProjectActivity;
import com.bd.xqb.act.SearchVideoActivity;
import com.bd.xqb.fgm.DarenFragmentParent;
import com.bd.xqb.tools.AppDriver;
import com.bd.xqb.tools.AppTest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;
import apistub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static apistub.Store.num;
import static apistub.Store.str;

/** Comments, follows and fans and search, with a commenter/follower A and an author B. */
public class SocialTest extends AppTest {
    /**
     * Incremented by user() for every user made and never reset. Because a video is made right
     * after its users, "跳绳" + seq ends in the author's suffix: with seq at 0, a is 小明1, b is 小红2
     * and the title is 跳绳2.
     */
    private static int seq;

    /**
     * There are 12 comments, but the sheet first holds 10 of them; scrolling far past the end
     * loads the remaining 2.
     */
    @Test
    public void commentSheetShowsCountAndLoadsMore() throws Exception {
        Store.User a = user("小明"), b = user("小红");
        JsonObject v = video(b, "跳绳" + seq);
        // Category 22 is what the app itself sends for a top-level comment, as
        // postCommentWithEmojiAndReply asserts.
        for (int i = 1; i <= 12; i++) post(b, "message/addComment", "video_id", id(v), "content", "第" + i + "条", "category", "22");
        AppDriver d = openComments(a, v);
        assertTrue(shows(d, "12条评论"));
        RecyclerView list = (RecyclerView) d.view("recyclerView");
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        d.settle(500);
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void repliesExpand() throws Exception {
        Store.User a = user("小明"), b = user("小红");
        JsonObject v = video(b, "跳绳" + seq);
        String top = post(b, "message/addComment", "video_id", id(v), "content", "欢迎点评", "category", "22");
        // A reply carries the id returned for the top comment as parent_comment_id, the answered
        // user's id as reply_id, and category 35.
        post(a, "message/addComment", "video_id", id(v), "parent_comment_id", top, "reply_id", "" + b.id, "content", "很棒", "category", "35");
        post(b, "message/addComment", "video_id", id(v), "parent_comment_id", top, "reply_id", "" + a.id, "content", "谢谢", "category", "35");
        AppDriver d = openComments(a, v);
        // The count includes replies: 1 top comment + 2 replies = 3.
        assertTrue(shows(d, "3条评论"));
        d.clickText("展开2条回复").settle(500);
        assertTrue(shows(d, "很棒") && shows(d, "谢谢"));
        assertFalse(shows(d, "展开2条回复"));
    }

    @Test
    public void postCommentWithEmojiAndReply() throws Exception {
        Store.User a = user("小明"), b = user("小红");
        JsonObject v = video(b, "跳绳" + seq);
        post(b, "message/addComment", "video_id", id(v), "content", "欢迎点评", "category", "22");
        AppDriver d = openComments(a, v);
        // Three spaces count as empty, so only B's seeded comment is stored.
        d.click("rlInput").type("etComment", "   ").click("tvSend").settle(500);
        assertEquals("an empty comment is not sent", 1, comments(v).size());
        d.type("etComment", "加油").click("ivEmoji");
        ((RecyclerView) d.view("recyclerView")).getChildAt(0).performClick();
        assertEquals("加油[微笑] ", text(d, "etComment"));
        d.click("tvSend").settle(600);
        JsonObject mine = comments(v).get(1);
        assertEquals("加油[微笑]", str(mine, "content"));
        assertEquals(22, num(mine, "category"));
        assertTrue(shows(d, "加油[微笑]"));
        // Clicking a comment prefills "回复 <nickname> ". The reply sent next is stored with
        // category 35, B as reply_user_id, and the first comment as its parent.
        d.clickText("欢迎点评");
        assertEquals("回复 " + b.nickname + " ", text(d, "etComment"));
        d.type("etComment", "回复 " + b.nickname + " 谢谢").click("tvSend").settle(600);
        JsonObject reply = comments(v).get(2);
        assertEquals(35, num(reply, "category"));
        assertEquals(b.id, num(reply, "reply_user_id"));
        assertEquals(num(comments(v).get(0), "id"), num(reply, "parent_comment_id"));
        d.back();
        // Back on the player, the counter is 3: B's comment, A's comment and A's reply.
        assertEquals("3", text(d, "tvComments"));
    }

    @Test
    public void likeReplyByLongPressAndDelete() throws Exception {
        Store.User a = user("小明"), b = user("小红");
        JsonObject v = video(b, "跳绳" + seq);
        post(b, "message/addComment", "video_id", id(v), "content", "欢迎点评", "category", "22");
        post(a, "message/addComment", "video_id", id(v), "content", "说错了", "category", "22");
        String asked = post(a, "message/addComment", "video_id", id(v), "content", "怎么练", "category", "22");
        post(b, "message/addComment", "video_id", id(v), "parent_comment_id", asked, "reply_id", "" + a.id, "content", "多跳", "category", "35");
        AppDriver d = openComments(a, v);
        // inRow climbs from the row's text, so the like button and count come from that same row.
        inRow(d, "欢迎点评", "llGiveUp").performClick();
        d.settle(500);
        assertEquals("1", ((TextView) inRow(d, "欢迎点评", "tvGiveUpCount")).getText().toString());
        d.longClickText("欢迎点评").clickText("回复");
        assertEquals("回复 " + b.nickname + " ", text(d, "etComment"));
        d.back();
        d.longClickText("说错了").clickText("删除").settle(500);
        assertFalse(shows(d, "说错了"));
        // A comment that has replies stays, shown as deleted, also when the sheet is opened again.
        d.longClickText("怎么练").clickText("删除").settle(500);
        assertTrue(shows(d, "*该条评论已删除*"));
        until(d.back().click("ivComments"), () -> d.texts().toString().contains("条评论"));
        assertTrue(shows(d, "*该条评论已删除*") && shows(d, "展开1条回复") && !shows(d, "怎么练"));
        // The count of 2 leaves out both deleted comments: only 欢迎点评 and the reply 多跳 are counted.
        assertTrue(shows(d, "2条评论"));
    }

    @Test
    public void mentionAFriend() throws Exception {
        Store.User a = user("小明"), b = user("小红"), c = user("Lily");
        JsonObject v = video(b, "跳绳" + seq);
        post(a, "user/addFollows", "user_id", "" + b.id);
        post(a, "user/addFollows", "user_id", "" + c.id);
        AppDriver d = openComments(a, v);
        // The friend picker lists followed users under index letters, so Lily brings an "L"
        // header.
        d.click("rlInput").click("ivFriend").settle(500);
        assertEquals(CommentFriendActivity.class, d.activity().getClass());
        assertTrue(shows(d, "L") && shows(d, c.nickname) && shows(d, b.nickname));
        d.clickText(b.nickname).settle(500);
        assertEquals(PlayActivity.class, d.activity().getClass());
        assertEquals("@" + b.nickname + " ", text(d, "etComment"));
        d.click("tvSend").settle(600);
        JsonObject mention = comments(v).get(0);
        // A mention is stored with category 36 and the mentioned user as receiver_id.
        assertEquals(36, num(mention, "category"));
        assertEquals(b.id, num(mention, "receiver_id"));
    }

    @Test
    public void followAndUnfollowFromSearch() throws Exception {
        Store.User a = user("小明"), b = user("小红");
        video(b, "跳绳" + seq);
        AppDriver d = searchVideos(login(a), b.nickname);
        d.clickText("+ 关注").settle(500);
        assertTrue(shows(d, "已关注"));
        // The follow is checked in the store as well as on the button, and both change back after
        // unfollowing.
        assertEquals(1, api.store.follows(a.id, b.id).size());
        d.clickText("已关注").settle(500);
        assertTrue(shows(d, "+ 关注"));
        assertTrue(api.store.follows(a.id, b.id).isEmpty());
    }

    @Test
    public void followingListHasATeachersTab() throws Exception {
        Store.User a = user("小明"), b = user("小红"), t = user("王老师");
        // The role is set on the stored user after creation; the 关注的老师 page lists only t, while
        // the first page lists both users.
        t.role = Store.TEACHER;
        post(a, "user/addFollows", "user_id", "" + b.id);
        post(a, "user/addFollows", "user_id", "" + t.id);
        AppDriver d = login(a).click("llFollow").settle(500);
        assertEquals(2, items(d, 0).size());
        assertTrue(shows(d, b.nickname) && shows(d, t.nickname));
        d.clickText("关注的老师").settle(500);
        assertEquals(1, items(d, 1).size());
        assertTrue(shows(d, t.nickname));
    }

    @Test
    public void fanIsFollowedBack() throws Exception {
        Store.User a = user("小明"), b = user("小红");
        post(a, "user/addFollows", "user_id", "" + b.id);
        AppDriver d = login(b).click("llFans").settle(500);
        assertEquals(FansActicity.class, d.activity().getClass());
        assertTrue(shows(d, "我的粉丝") && shows(d, a.nickname));
        // Following a fan back turns the label into 互相关注 and stores the reverse follow from b to
        // a.
        d.clickText("关注").settle(500);
        assertTrue(shows(d, "互相关注"));
        assertEquals(1, api.store.follows(b.id, a.id).size());
    }

    @Test
    public void searchByNicknameOpensTheVideo() throws Exception {
        Store.User a = user("小明"), b = user("小红");
        String title = "跳绳" + seq;
        video(b, title);
        // Hot words: the words most users searched (other tests' words count too), then the most liked videos' titles.
        post(a, "video/searchUserOrVideo", "content", title);
        post(b, "video/searchUserOrVideo", "content", title);
        AppDriver d = login(a).clickText("首页").click("ivSearch").settle(300);
        assertTrue("hot words hold the words most users searched", shows(d, title));
        searchVideos(d, b.nickname);
        assertTrue(shows(d, title));
        play(d);
        assertEquals(PlayActivity.class, d.activity().getClass());
        assertTrue(shows(d, "@" + b.nickname) && shows(d, title));
    }

    @Test
    public void searchHistoryKeepsFirstSearchOrderOnce() {
        // Searching 足球, 画画 and 足球 again keeps each word once in the order of its first search,
        // giving [足球, 画画]. Emptying etSearch brings the history tags back.
        AppDriver d = visitor().clickText("首页").click("ivSearch").settle(300);
        searchVideos(d, "足球");
        searchVideos(d, "画画");
        searchVideos(d, "足球");
        d.type("etSearch", "");
        ViewGroup tags = (ViewGroup) d.view("xcfHistory");
        List<String> history = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) history.add(((TextView) tags.getChildAt(i)).getText().toString());
        assertEquals("[足球, 画画]", history.toString());
        d.click("ivDelHits");
        assertEquals(0, tags.getChildCount());
    }

    @Test
    public void projectSearchFindsProjectsOfItsGroup() {
        Store.User b = user("小红");
        // The two projects differ only in group; a search from the 达人 page finds the group 0 one
        // and not the group 1 one.
        project(b, "跳绳擂台" + seq, 0);
        project(b, "跳绳安全" + seq, 1);
        AppDriver d = visitor().clickText("首页").click("rlDaren").settle(500);
        clickDarenSearch(d);
        assertEquals(SearchProjectActivity.class, d.activity().getClass());
        search(d, "跳绳");
        assertTrue(shows(d, "跳绳擂台" + seq));
        assertFalse(shows(d, "跳绳安全" + seq));
    }

    @Test
    public void visitorCanNeitherFollowNorComment() {
        Store.User b = user("小红");
        video(b, "跳绳" + seq);
        AppDriver d = searchVideos(visitor(), b.nickname);
        d.clickText("+ 关注");
        assertEquals("游客暂无法关注，请先登录", d.lastToast());
        play(d).click("ivComments");
        assertTrue(ShadowToast.showedToast("游客暂无法评论，请先登录"));
        assertFalse(d.texts().toString().contains("条评论"));
        // Nothing is stored for follower id 0 and the author.
        assertTrue(api.store.follows(0, b.id).isEmpty());
    }

    // ---- helpers ----

    private static Store.User user(String nick) {
        // The store is also used by the api server, so users are made under its lock. The mobile
        // and password set here are what login types in.
        synchronized (api.store) {
            Store.User u = api.store.addUser(Store.STUDENT);
            u.mobile = newPhone();
            u.password = "123456";
            u.nickname = nick + (++seq);
            u.par_name = "家长";
            return u;
        }
    }

    /** A stored row of table (videos, projects) with the given fields. */
    private static JsonObject row(String table, Object... kv) {
        synchronized (api.store) {
            JsonObject o = new JsonObject();
            o.addProperty("id", api.store.nextId());
            // kv alternates keys and values, and each value becomes a JSON tree through
            // ApiServer.GSON, so ints stay numbers. The id is taken from the store before the
            // fields are added.
            for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], ApiServer.GSON.toJsonTree(kv[i + 1]));
            api.store.table(table).add(o);
            return o;
        }
    }

    private static JsonObject video(Store.User owner, String title) {
        // Both URLs point at the same file, and the comment count starts at 0 with the current
        // time in seconds.
        return row("videos", "user_id", owner.id, "title", title, "thumb_url", "files/ad.png", "video_url", "files/ad.png",
                "comments", 0, "create_time", Store.seconds());
    }

    private static void project(Store.User owner, String name, int group) {
        row("projects", "user_id", owner.id, "name", name, "project_name", "体育运动类", "group", group);
    }

    private static String id(JsonObject row) {
        return row.get("id").getAsString();
    }

    /** The stored comments of a video, oldest first. */
    private static List<JsonObject> comments(JsonObject v) {
        List<JsonObject> r = new ArrayList<>();
        synchronized (api.store) {
            // Matched numerically on video_id in table order, which is insertion order, so index 0
            // is the oldest comment.
            for (JsonObject c : api.store.table("comments")) if (num(c, "video_id") == num(v, "id")) r.add(c);
        }
        return r;
    }

    /** Calls an endpoint of the stand-in as u (its login cookie) and returns the answer's data. */
    private static String post(Store.User u, String path, String... kv) throws Exception {
        // Keys go unencoded and values are URL-encoded in UTF-8. The body starts with '&', e.g.
        // "&user_id=5".
        HttpURLConnection c = (HttpURLConnection) new URL(api.root() + "api/" + path).openConnection();
        c.setDoOutput(true);
        // The user is identified only by the cookie carrying its token.
        c.setRequestProperty("Cookie", ApiServer.COOKIE + "=" + u.token);
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject answer = new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        // Any code other than 0 fails the test, with the whole answer as the message.
        assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
        // Primitive data, such as the id addComment returns, comes back as a string; object or
        // array data gives null.
        return answer.get("data").isJsonPrimitive() ? answer.get("data").getAsString() : null;
    }

    /** A first start: the visitor on the main screen, its popups closed. */
    private AppDriver visitor() {
        AppDriver d = app().start();
        until(d, () -> d.activity() instanceof MainActivity).settle(700);
        // Each popup may or may not come, so a click on an id that is not shown, which raises
        // IllegalArgumentException, is ignored.
        for (String id : new String[]{"tvComplete", "vClose"}) {
            try {
                d.click(id);
            } catch (IllegalArgumentException notShown) {
                // this popup did not come
            }
        }
        return d;
    }

    /** Logs u in through the login screen a visitor gets from the 我 tab; ends on 我. */
    private AppDriver login(Store.User u) {
        AppDriver d = visitor().clickText("我");
        // Signs in with the password form instead of a verification code.
        d.click("llPwd").type("etPhone", u.mobile).type("etCodeOrPwd", u.password).click("tvLogin");
        return until(d, () -> d.activity() instanceof MainActivity).settle(300);
    }

    /** Runs the app until done holds (at most 10 s). */
    private static AppDriver until(AppDriver d, BooleanSupplier done) {
        // 100 steps of 100 ms give 10 s. It returns even when done never holds, so the caller's
        // assertions catch a timeout.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) d.settle(100);
        return d;
    }

    private static void search(AppDriver d, String key) {
        d.type("etSearch", key);
        ((EditText) d.view("etSearch")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        d.settle(600);
    }

    /** Searches users and videos from the 首页 search icon. */
    private static AppDriver searchVideos(AppDriver d, String key) {
        // Stays on an open search screen, so repeated calls reuse one screen and its history.
        if (!(d.activity() instanceof SearchVideoActivity)) d.clickText("首页").click("ivSearch").settle(300);
        search(d, key);
        return d;
    }

    /** Opens the first video found. */
    private static AppDriver play(AppDriver d) {
        // Also waits for tvName to be filled, so the player has loaded the video's data before
        // anything else runs.
        return until(d.click("ivVideo"), () -> d.activity() instanceof PlayActivity && !text(d, "tvName").isEmpty());
    }

    /** A logs in, finds v by its title and opens its comment sheet from the player. */
    private AppDriver openComments(Store.User a, JsonObject v) {
        AppDriver d = play(searchVideos(login(a), str(v, "title")));
        return until(d.click("ivComments"), () -> d.texts().toString().contains("条评论"));
    }

    private static boolean shows(AppDriver d, String text) {
        // texts() entries are matched after ": ", either at the end or followed by a space. So
        // "跳绳1" does not match "跳绳12".
        for (String t : d.texts()) if (t.endsWith(": " + text) || t.contains(": " + text + " ")) return true;
        return false;
    }

    private static String text(AppDriver d, String idName) {
        return ((TextView) d.view(idName)).getText().toString();
    }

    /** The view idName in the list row that shows text. */
    private static View inRow(AppDriver d, String text, String idName) {
        View v = d.viewWithText(text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v.findViewById(v.getResources().getIdentifier(idName, "id", v.getContext().getPackageName()));
    }

    /** The items of the page-th list of a pager screen. */
    private static List<?> items(AppDriver d, int page) {
        List<RecyclerView> found = new ArrayList<>();
        // The lists are collected depth-first in layout order, so page means the page-th
        // RecyclerView in that order.
        collect(d.activity().getWindow().getDecorView(), found);
        return ((BaseQuickAdapter<?, ?>) found.get(page).getAdapter()).getData();
    }

    /**
     * Stops at a RecyclerView, so lists nested inside a list are not collected.
     */
    private static void collect(View v, List<RecyclerView> out) {
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Clicks 搜索 on the 达人 page (other pages of the main screen have a search bar with the same id). */
    private static void clickDarenSearch(AppDriver d) {
        // The copied list grows while it is walked, because child fragments of every non-达人
        // fragment are appended. A DarenFragmentParent nested at any depth is therefore reached,
        // and each one found is clicked.
        List<Fragment> all = new ArrayList<>(((FragmentActivity) d.activity()).getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof DarenFragmentParent) all.get(i).getView().findViewById(R.id.llSearch).performClick();
            else all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        d.settle(600);
    }
}
