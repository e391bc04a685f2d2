/*
 * Exercises profile screens with several users: the Me tab's counts and medals, another user's
 * page and likes record, teaching videos gated by following, project honour dialogs, the student
 * and teacher editors, and settings. Small static helpers build store rows and teacher users, read
 * a view's text and find a shown RecyclerView by adapter class; login, waiting, message seeding
 * and row insertion come from MessageTest's static helpers. Each test seeds rows first, logs in
 * with as, then clicks and awaits a condition before asserting on texts, toasts, store tables or
 * the changed Store.User fields.
 */
package com.bd.xqb;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bd.xqb.act.LoginActivity;
import com.bd.xqb.act.MedalActivity;
import com.bd.xqb.act.PraiseActivity;
import com.bd.xqb.act.SettingActivity;
import com.bd.xqb.act.StudentInfoActivity;
import com.bd.xqb.act.TeacherInfoActivity;
import com.bd.xqb.act.UserIndexActivity;
import com.bd.xqb.act.WebActivity;
import com.bd.xqb.adpt.StuVideoAdapter;
import com.bd.xqb.adpt.TeachVideoAdapter;
import com.bd.xqb.tools.AppDriver;
import com.bd.xqb.tools.AppTest;
import com.bd.xqb.ui.dialog.UserPopHonorDialog;
import com.bd.xqb.ui.pop.MakeVideoHintPop;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import apistub.Store;

import static com.bd.xqb.MessageTest.as;
import static com.bd.xqb.MessageTest.await;
import static com.bd.xqb.MessageTest.member;
import static com.bd.xqb.MessageTest.message;
import static com.bd.xqb.MessageTest.on;
import static com.bd.xqb.MessageTest.open;
import static com.bd.xqb.MessageTest.row;
import static com.bd.xqb.MessageTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profiles, editors and settings, with two or more users. */
public class ProfileTest extends AppTest {

    /**
     * Reads a row's id as a long, used to point likes and messages at seeded videos.
     */
    static long id(JsonObject o) {
        return o.get("id").getAsLong();
    }

    /**
     * Inserts a video row for the user with review_status 1 by default, then adds or overrides
     * fields from alternating name and value arguments; each value is cast to Number, so a text
     * value fails with a ClassCastException and an odd argument count runs past the array. For
     * example video(a, "review_status", 0) yields the work that the Me tab reports as under
     * review.
     */
    static JsonObject video(Store.User u, Object... kv) {
        JsonObject v = row("videos", "user_id", u.id, "title", "作品", "thumb_url", "files/ad.png", "review_status", 1);
        for (int i = 0; i < kv.length; i += 2) v.addProperty((String) kv[i], (Number) kv[i + 1]);
        return v;
    }

    /** A certified teacher of the test's own (the seed teachers have other areas' works, and they stay as seeded). */
    static Store.User teacher(String nick) {
        // The new member becomes a teacher and gets user 1's teacher data through deepCopy instead
        // of sharing that object.
        Store.User t = member(nick);
        t.role = Store.TEACHER;
        t.teacher = api.store.byId(1).teacher.deepCopy();
        return t;
    }

    /**
     * Looks the view up by resource id in the current activity and turns its text into a String
     * for comparison.
     */
    static String text(AppDriver d, int id) {
        return String.valueOf(((android.widget.TextView) d.activity().findViewById(id)).getText());
    }

    @Test
    public void meTabCountsFollowsFansLikesAndWorks() {
        // Expected counts for a: a follows b gives one follow, c follows a gives one fan, b liking
        // v1 gives one praise, a liking vb gives one like, and v1 plus the under-review video give
        // two works.
        Store.User a = member("小林"), b = member("小白"), c = member("小黑");
        JsonObject v1 = video(a, "project_id", 9001), vb = video(b);
        video(a, "review_status", 0);
        row("follows", "follower_id", a.id, "followee_id", b.id);
        row("follows", "follower_id", c.id, "followee_id", a.id);
        row("likes", "user_id", b.id, "video_id", id(v1));
        row("likes", "user_id", a.id, "video_id", id(vb));
        AppDriver d = as(a);
        d.clickText("我");
        await(d, () -> shows(d, "2 作品"));
        assertEquals("1", text(d, R.id.tvFollowSize));
        assertEquals("1", text(d, R.id.tvFansSize));
        assertEquals("1", text(d, R.id.tvPraiseSize));
        assertTrue(shows(d, "1 喜欢"));
        // the newest work is still under review
        RecyclerView works = find(d.activity().getWindow().getDecorView(), StuVideoAdapter.class);
        // Both rows must be bound before clicking, since the click goes to a laid-out child view,
        // not to the adapter.
        await(d, () -> works.getAdapter().getItemCount() == 2 && works.getChildCount() == 2);
        // Child 0 is the newest work, the one created with review_status 0.
        works.getChildAt(0).performClick();
        assertEquals("审核中...", d.lastToast());
        d.click("llUserLevelImgs");
        await(d, () -> on(d, MedalActivity.class));
        assertTrue(shows(d, "我获得的勋章"));
        assertEquals("1", text(d, R.id.tvLevel1Count));
        assertEquals("1", text(d, R.id.tvLevel2Count));
    }

    /** The shown list whose adapter is of that class. */
    private static RecyclerView find(View v, Class<?> adapter) {
        // Depth-first search from v: a RecyclerView matches only if its adapter is an instance of
        // the class and it is shown, so hidden lists with the same adapter are skipped; returns
        // the first match in child order, or null.
        if (v instanceof RecyclerView && adapter.isInstance(((RecyclerView) v).getAdapter()) && v.isShown()) return (RecyclerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) v).getChildAt(i), adapter);
                if (r != null) return r;
            }
        return null;
    }

    @Test
    public void anotherUsersPageShowsTheirCountsAndLikesRecord() {
        // For b viewing a: b follows c, and c both follows a and liked a's video, so the page
        // reports one followed person following a and one liking a.
        Store.User a = member("小王"), b = member("小李"), c = member("小赵");
        JsonObject va = video(a), vb = video(b);
        row("follows", "follower_id", b.id, "followee_id", c.id);
        row("follows", "follower_id", c.id, "followee_id", a.id);
        row("likes", "user_id", c.id, "video_id", id(va));
        message(a, 24, c, "video_id", id(va));
        row("likes", "user_id", a.id, "video_id", id(vb));
        message(b, 24, a, "video_id", id(vb));
        AppDriver d = open(as(b), "mlPraise", 1);
        d.clickText("小王");
        await(d, () -> on(d, UserIndexActivity.class) && shows(d, "小王"));
        assertTrue(shows(d, "我关注的人有1人也关注了他，有1人给他点赞。"));
        assertEquals(View.VISIBLE, d.view("llFollowUn").getVisibility());
        // a follow change heard before a profile has loaded leaves that page as it is
        UserIndexActivity.launch(d.activity(), 999999);
        d.settle(300);
        // The broadcast names a while the page on top was launched for another id; after going
        // back, a's page still shows a's name.
        d.activity().sendBroadcast(new Intent("Broadcast_Follow_User_Call_All").putExtra("userId", a.id).putExtra("followed", true));
        d.settle(300).back();
        await(d, () -> on(d, UserIndexActivity.class) && shows(d, "小王"));
        d.click("llPraise");
        // The record holds one row: c's like of va, the only like on a's videos.
        await(d, () -> on(d, PraiseActivity.class) && MessageTest.rows(d) == 1);
        assertTrue(shows(d, "TA的获赞记录") && shows(d, "赞了TA的作品") && shows(d, "小赵"));
    }

    @Test
    @Config(qualifiers = "w360dp-h900dp") // room for the list below the profile, the banner and the follow bar
    public void aTeachersTeachingVideosOpenOnlyForFollowers() {
        Store.User a = member("小关"), t = teacher("赵老师");
        // This teaching video is what the profile counts as 1 教学视频.
        video(t, "owner_video", 1, "project_id", 9003);
        message(a, 31, t, "content", "赵老师的新挑战", "project_id", 9003);
        AppDriver d = open(as(a), "mlCurriculum", 1);
        d.clickText("赵老师");
        await(d, () -> on(d, UserIndexActivity.class) && shows(d, "1 教学视频"));
        d.clickText("1 教学视频");
        RecyclerView teach = find(d.activity().getWindow().getDecorView(), TeachVideoAdapter.class);
        await(d, () -> teach.getChildCount() == 1);
        teach.getChildAt(0).performClick();
        assertEquals("您尚未关注老师，关注后即可查看老师发布的教学视频", d.lastToast());
        // The follow goes straight into the store; going back and reopening the profile reloads
        // it, and the same item then opens WebActivity instead of the follow toast.
        row("follows", "follower_id", a.id, "followee_id", t.id);
        d.back().clickText("赵老师");
        await(d, () -> on(d, UserIndexActivity.class) && shows(d, "1 教学视频"));
        d.clickText("1 教学视频");
        // Looked up again because reopening the profile gives a new activity with new views.
        RecyclerView followed = find(d.activity().getWindow().getDecorView(), TeachVideoAdapter.class);
        await(d, () -> followed.getChildCount() == 1);
        followed.getChildAt(0).performClick();
        await(d, () -> on(d, WebActivity.class));
    }

    @Test
    public void honoursOfAProjectPopOnceOnItsPage() {
        Store.User a = member("小勇"), b = member("小敢");
        JsonObject v = video(a, "project_id", 9002);
        video(b, "project_id", 9002);
        row("likes", "user_id", b.id, "video_id", id(v));
        // Both a and b have a video in project 9002 and b liked a's; the message sent from user 1
        // leads to that project's page.
        message(a, 31, api.store.byId(1), "content", "挑战赛结果公布", "project_id", 9002);
        AppDriver d = open(as(a), "mlCurriculum", 1);
        d.clickText("挑战赛结果公布");
        await(d, () -> on(d, WebActivity.class) && ShadowDialog.getLatestDialog() instanceof UserPopHonorDialog);
        d.settle(500);
        // Two honour dialogs pop on the first visit; the extra 500 ms gives the second time to
        // appear.
        assertEquals(2, honourDialogs());
        assertTrue(shows(d, "挑战成功勋章") && shows(d, "当前段位：1"));
        // Both dialogs are closed before leaving, and the page is then opened again.
        d.click("ivClose").click("ivClose").back();
        d.settle(1000);
        d.clickText("挑战赛结果公布");
        await(d, () -> on(d, WebActivity.class));
        d.settle(2000);
        // honourDialogs counts every one shown in the test, so a count still at two after 2 s
        // means the second visit popped none.
        assertEquals(2, honourDialogs());
    }

    /**
     * Counts every UserPopHonorDialog shown so far in the test, whether still open or already
     * closed.
     */
    private static int honourDialogs() {
        int n = 0;
        for (Dialog g : ShadowDialog.getShownDialogs()) if (g instanceof UserPopHonorDialog) n++;
        return n;
    }

    @Test
    public void studentProfileAsksForItsFieldsInOrderThenSaves() {
        // Region, school, signature and hobby are emptied so that each missing field is rejected
        // in turn, in the order the toasts below check.
        Store.User a = member("小雨");
        a.region_id = 0;
        a.school_id = 0;
        a.signature = "";
        a.hobby = "";
        AppDriver d = as(a);
        d.clickText("我");
        d.click("llEditStu").clickText("编辑资料");
        await(d, () -> on(d, StudentInfoActivity.class));
        // A single space is rejected the same way as no nickname.
        d.type("etName", " ").click("tvComplete");
        assertEquals("请输入昵称", d.lastToast());
        d.type("etName", "小雨点").click("tvComplete");
        assertEquals("请选择地区", d.lastToast());
        // The region picker's submit is pressed without turning it, so its initial choice is what
        // gets saved.
        d.click("vrRegion");
        await(d, () -> MessageTest.has(d, "btnSubmit"));
        d.click("btnSubmit").click("tvComplete");
        assertEquals("请选择学校", d.lastToast());
        d.click("vrSchool");
        await(d, () -> shows(d, "天河实验小学"));
        d.clickText("天河实验小学");
        await(d, () -> on(d, StudentInfoActivity.class));
        d.click("tvComplete");
        assertEquals("请输入个性签名", d.lastToast());
        d.click("vrSign");
        await(d, () -> !on(d, StudentInfoActivity.class));
        d.clickText("保存");
        assertEquals("请输入您的个性签名", d.lastToast());
        d.type("etSign", "爱画画").clickText("保存");
        await(d, () -> on(d, StudentInfoActivity.class) && shows(d, "爱画画"));
        d.click("tvComplete");
        assertEquals("请选择至少一个兴趣", d.lastToast());
        GridView hobbies = (GridView) d.view("gridview");
        await(d, () -> hobbies.getChildCount() > 0);
        // Picking the first hobby is the last requirement; the next complete then saves and leaves
        // the editor.
        hobbies.performItemClick(hobbies.getChildAt(0), 0, 0);
        d.click("tvComplete");
        await(d, () -> !on(d, StudentInfoActivity.class));
        // The assertions read the same Store.User the test created, so the save is seen as that
        // object's fields changing in place.
        assertEquals("小雨点", a.nickname);
        assertEquals(440106, a.region_id);
        assertEquals(1, a.school_id);
        assertEquals("爱画画", a.signature);
        assertEquals("31", a.hobby);
    }

    @Test
    public void fieldEditorsReturnTheirValuesAndAPickedPhotoIsUploaded() {
        Store.User t = teacher("钱老师");
        AppDriver d = as(t);
        d.clickText("我");
        d.click("llEditTeacher").clickText("编辑资料");
        await(d, () -> on(d, TeacherInfoActivity.class));
        d.click("vrNick");
        await(d, () -> !on(d, TeacherInfoActivity.class));
        // An empty nickname is refused with a toast and the editor stays open.
        d.type("etInput", "").clickText("保存");
        assertEquals("请输入修改昵称", d.lastToast());
        d.type("etInput", "王大老师").clickText("保存");
        await(d, () -> on(d, TeacherInfoActivity.class) && shows(d, "王大老师"));
        d.click("vrSex");
        await(d, () -> !on(d, TeacherInfoActivity.class));
        d.click("rlMan");
        await(d, () -> on(d, TeacherInfoActivity.class) && shows(d, "男"));
        // no camera permission
        d.click("ivAvatar").clickText("拍一张");
        assertEquals("暂无权限", d.lastToast());
        // a picture from the gallery, cropped, is uploaded
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The files table's size is taken before the gallery pick so that the awaited condition
        // means exactly one new upload.
        int files = api.store.table("files").size();
        d.click("ivAvatar").clickText("相册选择");
        await(d, () -> api.store.table("files").size() == files + 1);
    }

    @Test
    public void settingsClearTheCacheOpenTheAgreementsAndLogOut() throws Exception {
        Store.User a = member("小设");
        // Kept to show after logout that the user's token was replaced.
        String token = a.token;
        AppDriver d = as(a);
        d.clickText("我");
        // Opening the Me tab leaves MakeVideoHintPop as the latest popup window.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof MakeVideoHintPop);
        d.click("llEditStu").clickText("其它设置");
        await(d, () -> on(d, SettingActivity.class));
        // A 4096-byte file in the cache dir gives clearing something to remove.
        try (FileOutputStream out = new FileOutputStream(new File(d.activity().getCacheDir(), "junk.bin"))) {
            out.write(new byte[4096]);
        }
        d.click("vrCache");
        // A missing cache dir, where listFiles returns null, counts as empty.
        assertEquals(0, d.activity().getCacheDir().listFiles() == null ? 0 : d.activity().getCacheDir().listFiles().length);
        d.settle(1000).click("vrAgreement");
        await(d, () -> on(d, WebActivity.class));
        // Each settings entry opens WebActivity with a loadUrl extra; only the path ending of the
        // address is checked.
        assertTrue(d.activity().getIntent().getStringExtra("loadUrl").endsWith("index/UserAgreement"));
        d.back().settle(1000).click("vrRule");
        await(d, () -> on(d, WebActivity.class));
        assertTrue(d.activity().getIntent().getStringExtra("loadUrl").endsWith("index/privacypolicy"));
        d.back().click("tvLogout");
        await(d, () -> on(d, LoginActivity.class));
        // Logging out returns to LoginActivity and gives the stored user a new token.
        assertNotEquals(token, a.token);
    }
}
