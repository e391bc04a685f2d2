/*
 * Robolectric tests that drive the app's feeds, player, likes, weekly ranking, safety centre and
 * challenge lists through an AppDriver, then check the result against rows in the shared
 * api.store. Each test first seeds preferences so the app starts past its first-start dialogs,
 * either as a visitor or with a stored user's token. Helpers walk the live fragment and view tree
 * to find a list, read item ids from its adapter and tap rows as a user would. Every store access
 * locks the store, and tests that add or change rows undo them in finally blocks so later tests
 * see the same data.
 */
package com.bd.xqb;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bd.xqb.act.LoginActivity;
import com.bd.xqb.act.MainActivity;
import com.bd.xqb.act.PlayActivity;
import com.bd.xqb.act.RankingHotActivity;
import com.bd.xqb.act.RankingHotRuleActivity;
import com.bd.xqb.act.RecordActivity;
import com.bd.xqb.act.SafeActivity;
import com.bd.xqb.adpt.BaseAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.bean.ProjectBean;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.bean.VideoBean;
import com.bd.xqb.fgm.DarenFragment;
import com.bd.xqb.fgm.FollowFragment;
import com.bd.xqb.fgm.ProjectFragment;
import com.bd.xqb.fgm.RankHotFragment;
import com.bd.xqb.fgm.SafeFragment;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.tools.AppDriver;
import com.bd.xqb.tools.AppTest;
import com.bd.xqb.util.CacheUtils;
import com.bd.xqb.util.PreferenceUtils;
import com.bd.xqb.video.videolist.BaseVideoListAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apistub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feeds, the player, likes, the weekly ranking, the safety centre and my challenges. */
public class FeedTest extends AppTest {
    /** A started app past its first-start dialogs, as a visitor, on the 发现 feed. */
    private AppDriver visitor() {
        // Passing no phone leaves USER_TOKEN unset, so the app starts without a login.
        return start(null);
    }

    /** The app started again by a user who logged in with that phone before (its token kept). */
    private AppDriver user(String phone) {
        AppDriver d = start(phone);
        // Checks that the seeded token was accepted and the app loaded that user, not some other
        // account or a visitor.
        assertEquals(phone, MyApp.getInstance().getUserBean().mobile);
        return d;
    }

    /**
     * Preferences must be written before app().start(): the two flags mark the first-start dialogs
     * as already handled, and for a phone the visitor flag plus that user's store token make the
     * app start logged in. settle(2000) gives the first feed loads time to arrive.
     */
    private AppDriver start(String phone) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        PreferenceUtils.putBoolean(app, "personal_info_protect", true);
        PreferenceUtils.putBoolean(app, "activity_entry_first_pneumonia", true);
        if (phone != null) {
            PreferenceUtils.putBoolean(app, "IS_FIRST_VISITOR", true);
            // The store is read under its own lock, as every other store access in these tests is.
            synchronized (api.store) {
                PreferenceUtils.putString(app, "USER_TOKEN", api.store.byMobile(phone).token);
            }
        }
        return app().start().settle(2000);
    }

    /**
     * The unchecked cast is guarded by cls.isInstance on the same fragment.
     */
    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F fragment(AppDriver d, Class<F> cls, int index) {
        // Breadth-first walk: top-level fragments first, then each added fragment's children are
        // appended, so index counts matches in that order.
        List<Fragment> todo = new ArrayList<>(((FragmentActivity) d.activity()).getSupportFragmentManager().getFragments());
        while (!todo.isEmpty()) {
            Fragment f = todo.remove(0);
            // index-- compares before it decrements, so with index 1 the first match only drops
            // the count to 0 and the second match is returned.
            if (cls.isInstance(f) && index-- == 0) return (F) f;
            // Only fragments that are added get their child fragments searched.
            if (f.isAdded()) todo.addAll(f.getChildFragmentManager().getFragments());
        }
        // Reached when fewer than index + 1 fragments of cls exist anywhere in the tree.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static View page(AppDriver d, Class<? extends Fragment> cls) {
        return fragment(d, cls, 0).getView();
    }

    /**
     * Depth-first in child order, root included, returning the first RecyclerView found or null;
     * callers use the result without a null check, so a page with no list fails there.
     */
    private static RecyclerView list(View root) {
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) root).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }

    /** Ids of the items of the first list under root. */
    private static List<Long> ids(View root) {
        List<Long> r = new ArrayList<>();
        RecyclerView.Adapter<?> a = list(root).getAdapter();
        // Video lists use BaseVideoListAdapter and every other list here uses BaseAdapter; items
        // are read as VideoBean or ProjectBean, and anything else is cast to UserBean, so any
        // other item type throws ClassCastException.
        for (Object o : a instanceof BaseVideoListAdapter ? ((BaseVideoListAdapter) a).getData() : ((BaseAdapter<?, ?>) a).getData())
            r.add(o instanceof VideoBean ? ((VideoBean) o).id : o instanceof ProjectBean ? ((ProjectBean) o).id : ((UserBean) o).id);
        return r;
    }

    /** Taps the view idName (null: the row) in the row of item id of the first list under root, as a user would. */
    private static void tap(AppDriver d, View root, long id, String idName) {
        RecyclerView rv = list(root);
        BaseAdapter<?, ?> adapter = (BaseAdapter<?, ?>) rv.getAdapter();
        // Header rows sit before the data, so their count (item count minus data size) is added to
        // the data index; with one header and six items, the item at data index 2 is adapter
        // position 3.
        int position = ids(root).indexOf(id) + (adapter.getItemCount() - adapter.getData().size());
        // The row must be scrolled into view and laid out first, or
        // findViewHolderForAdapterPosition has no holder to return.
        rv.scrollToPosition(position);
        d.settle(100);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        (idName == null ? row : row.findViewById(RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "com.bd.xqb"))).performClick();
        d.settle(1000);
    }

    private static String text(AppDriver d, String idName) {
        return ((TextView) d.view(idName)).getText().toString();
    }

    private static boolean shows(AppDriver d, String text) {
        // d.texts() entries are prefixed with the view's class name, so this matches only an
        // AppCompatTextView whose whole text equals text.
        return d.texts().contains("AppCompatTextView: " + text);
    }

    /**
     * Reads a numeric column such as clicks or likes from the store's videos row, letting a test
     * compare server-side counts before and after a tap.
     */
    private static long counter(long videoId, String name) {
        synchronized (api.store) {
            return Store.num(api.store.row("videos", videoId), name);
        }
    }

    /**
     * kv alternates column names and values; every value is cast to Number, so a string value
     * throws, and no id is added. The row object is returned so remove can take the same row out
     * again.
     */
    private static JsonObject row(String table, Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty((String) kv[i], (Number) kv[i + 1]);
        synchronized (api.store) {
            api.store.table(table).add(o);
        }
        return o;
    }

    /**
     * List.remove uses JsonObject equality, so this removes the first row in the table with the
     * same content.
     */
    private static void remove(String table, JsonObject o) {
        synchronized (api.store) {
            api.store.table(table).remove(o);
        }
    }

    @Test
    public void findFeedListsHotThenNewVideos() {
        AppDriver d = visitor();
        // RankHotFragment holds the feed that is shown first at start, which these tests call the
        // find feed.
        View find = page(d, RankHotFragment.class);
        // Hot order is the first page of ten items, ranked by the server rather than by id.
        assertEquals(Arrays.asList(601L, 609L, 603L, 611L, 610L, 604L, 614L, 613L, 612L, 608L), ids(find));
        assertTrue(shows(d, "王老师") && shows(d, "小明") && shows(d, "全部"));
        // The first load also writes the list to the cache directory; the offline test relies on
        // that cache.
        assertTrue(new File(CacheUtils.getListDataPath() + "rankHot_List.json").isFile());

        // Switching tabs refills the same fragment's list, so find keeps pointing at the current
        // data.
        d.click("llNew").settle(1000);
        assertEquals(Arrays.asList(614L, 613L, 612L, 611L), ids(find).subList(0, 4));
        d.click("llHot").settle(1000);
        assertEquals(Arrays.asList(601L, 609L, 603L, 611L), ids(find).subList(0, 4));
    }

    @Test
    public void followFeedListsFollowedVideosUnderTheRecommendedOnes() {
        AppDriver d = user("13800000002");
        d.click("rlFollow").settle(1200);
        View follow = page(d, FollowFragment.class);
        // The followed list holds only the videos of accounts user 2 follows, newest first.
        assertEquals(Arrays.asList(614L, 611L, 610L, 606L, 604L, 601L), ids(follow));
        View strip = d.view("reVideoLayout");
        assertEquals("热门推荐", ((TextView) strip.findViewById(R.id.tvTitle)).getText().toString());
        List<Long> recommended = ids(strip);
        // The recommended strip ends with an item of id 0, which only shows a toast when tapped
        // instead of opening a video.
        assertEquals(Arrays.asList(613L, 612L, 607L, 605L, 602L, 0L), recommended);

        tap(d, strip, 0, null);
        assertEquals("没有更多了", d.lastToast());
        // Tapping a real recommended video opens the player on that video's author.
        tap(d, strip, 607, null);
        assertEquals(PlayActivity.class, d.activity().getClass());
        assertEquals("@李老师", text(d, "tvName"));
    }

    /**
     * User 63 follows users 1, 2, 61 and 62, so no video is left to recommend, and an added
     * student in school 1, grade 4, class 1 gives the page a user to suggest instead.
     */
    @Test
    public void followFeedWithNoVideosToRecommendShowsUsers() {
        List<JsonObject> rows = new ArrayList<>();
        for (long id : new long[]{1, 2, 61, 62}) rows.add(row("follows", "follower_id", 63, "followee_id", id));
        Store.User classmate;
        synchronized (api.store) {
            classmate = api.store.addUser(Store.STUDENT);
            classmate.nickname = "小丽";
            classmate.par_name = "小丽妈妈";
            classmate.school_id = 1;
            classmate.grade_id = 4;
            classmate.class_id = 1;
        }
        try {
            AppDriver d = user("13800000063");
            d.click("rlFollow").settle(1200);
            assertTrue(shows(d, "小丽") && shows(d, "收起"));
            // The toggle changes its label from 收起 to 展开.
            d.click("tvOpenClose");
            assertEquals("展开", text(d, "tvOpenClose"));
        } finally {
            // The follow rows and the added user are removed even when an assertion fails, so
            // later tests start from the same store.
            for (JsonObject r : rows) remove("follows", r);
            synchronized (api.store) {
                api.store.users.remove(classmate);
            }
        }
    }

    @Test
    public void darenListsProjectsAndPlaysTheTappedOne() {
        AppDriver d = visitor();
        d.click("rlDaren").settle(1000);
        View daren = page(d, DarenFragment.class);
        // Projects are listed with the higher id first.
        assertEquals(Arrays.asList(652L, 651L), ids(daren));
        assertTrue(shows(d, "班级才艺秀") && shows(d, "擂主视频") && shows(d, "挑战者视频"));

        // ivVideo2 is a second video view within a project row; tapping it opens the player.
        tap(d, daren, 652, "ivVideo2");
        assertEquals(PlayActivity.class, d.activity().getClass());
        assertEquals("@小刚", text(d, "tvName"));
        assertEquals("#班级才艺秀", text(d, "tvProjectName"));
        // The player pages through that project's videos only.
        assertEquals(Arrays.asList(605L, 602L), ids(d.view("play")));
    }

    @Test
    public void feedAndPlayerPageOnToTheLastPage() {
        AppDriver d = visitor();
        View find = page(d, RankHotFragment.class);
        RecyclerView grid = list(find);
        // A scroll far past the end triggers loading the next page, which adds items 10 to 13.
        grid.scrollBy(0, 100000);
        d.settle(1000);
        assertEquals(Arrays.asList(607L, 606L, 605L, 602L), ids(find).subList(10, 14));
        // Scrolling back and down again must not load anything more or add duplicates: the list
        // stays at 14 items.
        grid.scrollBy(0, -200);
        grid.scrollBy(0, 100000);
        d.settle(1000);
        assertEquals(14, ids(find).size());

        // The clicks count is read before the tap, so the assertion below proves the play was
        // counted exactly once.
        long clicks = counter(608, "clicks");
        tap(d, find, 608, "ivVideo");
        assertEquals("@小明", text(d, "tvName"));
        assertEquals(clicks + 1, counter(608, "clicks"));
        // The tapped video ends page 1, so the player asks for page 2 at once.
        RecyclerView pager = list(d.view("play"));
        // The player holds both pages, 14 items, right after opening.
        assertEquals(14, pager.getAdapter().getItemCount());
        // Scrolling to position 10 lands on the first item of page 2 in the player.
        pager.smoothScrollToPosition(10);
        d.settle(1000);
        assertEquals("@李老师", text(d, "tvName"));
        assertEquals("安全过马路", text(d, "tvDescription"));
    }

    @Test
    public void likeTogglesTheCountAndTellsTheOwnerAndTheLists() {
        AppDriver d = user("13800000002");
        d.click("rlFollow").settle(1200);
        View strip = d.view("reVideoLayout");
        // Video 612 is owned by user 62 and starts with no likes.
        tap(d, strip, 612, null);
        assertEquals("0", text(d, "tvLikes"));

        d.click("ivLike").settle(1000);
        assertEquals("1", text(d, "tvLikes"));
        assertEquals(1, counter(612, "likes"));
        synchronized (api.store) {
            // The newest message is the last row appended to the table; a like sends one to the
            // video's owner with category 24.
            JsonObject m = api.store.table("messages").get(api.store.table("messages").size() - 1);
            assertEquals(62, Store.num(m, "receiver_id"));
            assertEquals(24, Store.num(m, "category"));
        }
        d.back();
        // After going back, the strip's own VideoBean already shows the like, without the strip
        // being reloaded.
        assertTrue(((VideoBean) ((BaseAdapter<?, ?>) list(strip).getAdapter()).getData().get(ids(strip).indexOf(612L))).likes == 1);

        tap(d, strip, 612, null);
        // A second tap on ivLike removes the like, both on screen and in the store.
        d.click("ivLike").settle(1000);
        assertEquals("0", text(d, "tvLikes"));
        assertEquals(0, counter(612, "likes"));
    }

    @Test
    public void weeklyRankingShowsTheLoadedTopThreeAndItsRules() {
        AppDriver d = visitor();
        d.click("rhAll").settle(1000);
        assertEquals(RankingHotActivity.class, d.activity().getClass());
        assertEquals(Arrays.asList("王老师", "小明", "小红"), Arrays.asList(text(d, "tvName1"), text(d, "tvName2"), text(d, "tvName3")));
        // The ranking screen caches its list under a separate name from the feed cache.
        assertTrue(new File(CacheUtils.getListDataPath() + "rankingHot_list.json").isFile());

        d.click("tvRule").settle(1000);
        assertEquals(RankingHotRuleActivity.class, d.activity().getClass());
        // tvDates shows a number of days from 1 to 7, depending on the day it runs, so it is
        // matched by pattern.
        assertTrue(text(d, "tvDates").matches("[1-7]天"));
        assertTrue(text(d, "tvEWJL").startsWith("额外奖励：每周榜单前三名"));
        d.back().back();

        // 小红 now leads the week: the cached ranking shows first, the loaded one replaces it.
        List<JsonObject> likes = new ArrayList<>();
        // Three likes on video 610, timed now, put its author first for the current week.
        for (long u : new long[]{1, 62, 63}) likes.add(row("likes", "user_id", u, "video_id", 610, "create_time", Store.seconds()));
        try {
            d.click("rhAll").settle(1000);
            assertEquals("小红", text(d, "tvName1"));
        } finally {
            for (JsonObject l : likes) remove("likes", l);
        }
    }

    @Test
    public void safetyCentreListsKnowledgeBySortAndSkills() {
        AppDriver d = visitor();
        // The safety centre opens its own activity; its first tab lists knowledge videos.
        d.click("ivSafe").settle(1200);
        assertEquals(SafeActivity.class, d.activity().getClass());
        assertTrue(shows(d, "交通安全") && shows(d, "防溺水") && shows(d, "消防安全"));
        View knowledge = page(d, SafeFragment.class);
        assertEquals(Arrays.asList(614L, 611L), ids(knowledge));

        d.click("llSort").settle(1000);
        // The sort choices appear in a popup window; its list's second row changes the order to
        // 611 then 614.
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView sorts = list(sort.getContentView());
        sorts.findViewHolderForAdapterPosition(1).itemView.performClick();
        d.settle(1000);
        assertEquals(Arrays.asList(611L, 614L), ids(knowledge));

        tap(d, knowledge, 614, null);
        assertEquals("认识交通标志", text(d, "tvDescription"));
        // The player pages through the list in its current sorted order.
        assertEquals(Arrays.asList(611L, 614L), ids(d.view("play")));
        d.back();

        // llRight switches to the second tab, whose ProjectFragment lists project 654.
        d.click("llRight").settle(1000);
        assertEquals(Arrays.asList(654L), ids(fragment(d, ProjectFragment.class, 0).getView()));
    }

    @Test
    public void myChallengesListCollectedAndJoinedProjects() {
        // A collect row for user 2 puts project 652 in that user's collected list for this test
        // only.
        JsonObject collect = row("collects", "user_id", 2, "project_id", 652);
        try {
            AppDriver d = user("13800000002");
            d.click("rlDaren").settle(1000).click("llTopic").settle(1000);
            assertEquals(RecordActivity.class, d.activity().getClass());
            // Index 0 is the collected list; the joined list, with project 651, is the second
            // ProjectFragment found.
            assertEquals(Arrays.asList(652L), ids(fragment(d, ProjectFragment.class, 0).getView()));
            assertTrue(shows(d, "开始挑战"));
            d.click("llRight").settle(1000);
            assertEquals(Arrays.asList(651L), ids(fragment(d, ProjectFragment.class, 1).getView()));
        } finally {
            remove("collects", collect);
        }
    }

    @Test
    public void visitorsCannotLikeNorSeeChallengesAndFollowNobody() {
        AppDriver d = visitor();
        d.click("rlFollow").settle(1000);
        // A visitor's follow page shows a login prompt instead of any feed.
        assertTrue(shows(d, "您尚未登录，暂时未能给您推送好友动态哦~"));
        d.click("rlDaren").settle(500).click("llTopic").settle(1000);
        // Opening the challenges as a visitor leads to the login screen.
        assertEquals(LoginActivity.class, d.activity().getClass());
        d.back();

        d.click("rlFind").settle(500);
        tap(d, page(d, RankHotFragment.class), 601, "ivVideo");
        d.click("ivLike").settle(1000);
        assertEquals("游客暂无法点赞，请先登录", d.lastToast());
        // The visitor's like is refused with a toast, and video 601 still shows 3 likes.
        assertEquals("3", text(d, "tvLikes"));
    }

    @Test
    public void playerHidesFollowOnOwnVideosAndShareOnPrivateOnes() {
        synchronized (api.store) {
            // Status 1 on video 603 makes it private for this test; the finally block sets it back
            // to 0.
            api.store.row("videos", 603).addProperty("status", 1);
        }
        try {
            AppDriver d = user("13800000002");
            d.click("rlDaren").settle(1000);
            tap(d, page(d, DarenFragment.class), 651, "ivVideo2");
            assertEquals("我跳了120下", text(d, "tvDescription"));
            // The first video opened is the user's own and the private one, so follow is hidden
            // and share is disabled.
            assertEquals(View.INVISIBLE, d.view("ivFollow").getVisibility());
            assertFalse(d.view("ivShare").isEnabled());
            assertEquals(View.VISIBLE, d.view("llRecommend").getVisibility());

            list(d.view("play")).smoothScrollToPosition(1);
            d.settle(1000);
            assertEquals("一分钟跳绳挑战", text(d, "tvDescription"));
            // The next video belongs to someone else and is not private, so follow and share come
            // back.
            assertEquals(View.VISIBLE, d.view("ivFollow").getVisibility());
            assertTrue(d.view("ivShare").isEnabled());
            d.back();

            // One video by id, as message rows open it: id 0 opens nothing, an unknown id only toasts.
            PlayActivity.startOneVideo(d.activity(), 0);
            d.settle(500);
            // Id 0 opens no player, so the main screen stays on top.
            assertEquals(MainActivity.class, d.activity().getClass());
            PlayActivity.startOneVideo(d.activity(), 9999);
            d.settle(1000);
            // An id missing from the store opens the player, which only shows a toast; back
            // returns to the main screen.
            assertEquals("视频不存在", d.lastToast());
            d.back();
            PlayActivity.startOneVideo(d.activity(), 609);
            d.settle(1000);
            assertEquals("我的第一支舞", text(d, "tvDescription"));
        } finally {
            synchronized (api.store) {
                api.store.row("videos", 603).addProperty("status", 0);
            }
        }
    }

    @Test
    public void listsShowTheirCacheWhenTheApiIsUnreachable() {
        AppDriver d = visitor();
        d.click("rlDaren").settle(1000);
        List<Long> find = ids(page(d, RankHotFragment.class)), daren = ids(page(d, DarenFragment.class));
        String root = ApiUrl.apiRoot;
        // The API root now points at a local port where nothing is expected to answer, so every
        // list load fails.
        ApiUrl.apiRoot = "http://127.0.0.1:9/api/";
        try {
            // Restarting MainActivity makes both fragments load again, this time from their cache.
            MainActivity.start(d.activity());
            d.settle(1000);
            assertEquals(find, ids(page(d, RankHotFragment.class)));
            assertEquals(daren, ids(page(d, DarenFragment.class)));
        } finally {
            // The API root is a static field, so it is restored for the tests that follow.
            ApiUrl.apiRoot = root;
        }
    }
}
