/*
 * Robolectric UI tests drive the app on a tall 360dp-wide screen through AppDriver, checking both
 * the screens reached and the rows the api.store holds afterwards. The helpers build on each
 * other. started() waits for the start-up consent dialog. explore() dismisses it, optionally logs
 * in from tab index 4, and lands on tab index 1, where the tests tap by view id or visible text.
 * Accounts come from member(), and card() and rows() read results back by the user's phone, with
 * every store read or write made while holding the store's lock.
 */
package com.bd.xqb;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bd.xqb.R;
import com.bd.xqb.act.ActivityCoverActivity;
import com.bd.xqb.act.ActivityMainActivity;
import com.bd.xqb.act.ActivityMainPneumoniaActivity;
import com.bd.xqb.act.ActivityProblemsActivity;
import com.bd.xqb.act.ActivitySportsActivity;
import com.bd.xqb.act.ActivitySportsHistoryActivity;
import com.bd.xqb.act.LoginActivity;
import com.bd.xqb.act.MainActivity;
import com.bd.xqb.act.RegisterActivity;
import com.bd.xqb.act.WebActivity;
import com.bd.xqb.tools.AppDriver;
import com.bd.xqb.tools.AppTest;
import com.bd.xqb.ui.dialog.ActivityCodeDialog;
import com.bd.xqb.ui.dialog.AnswerResultDialog;
import com.bd.xqb.ui.dialog.PersonalInfoProtectDialog;
import com.bd.xqb.ui.layout.CustomTabLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;

import apistub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Explore: the activity list, the two campaigns, the passcode sports activity and the quiz. */
@Config(qualifiers = "w360dp-h1200dp")
public class ActivityTest extends AppTest {

    /** A fresh app run on the 探索 tab, as a visitor or (phone given) logged in through the login screen. */
    private AppDriver explore(String phone) {
        // tvComplete accepts the privacy consent that started() waited for, and vClose then shuts
        // the promo dialog beneath it.
        AppDriver d = started().click("tvComplete").click("vClose");
        if (phone != null) {
            // Tab index 4 leads a visitor to login, and llPwd switches to password mode. The 1500
            // ms settle lets the login round trip end so that MainActivity is on top again for the
            // check.
            tab(d, 4).click("llPwd").type("etPhone", phone).type("etCodeOrPwd", "123456").click("tvLogin").settle(1500);
            assertEquals(MainActivity.class, d.activity().getClass());
        }
        // Both paths end on tab index 1, with a one-second settle so the activity list can load.
        return tab(d, 1).settle(1000);
    }

    /** A fresh app run, once the start-up dialogs (战疫情 promo, then the privacy consent on top) show. */
    private AppDriver started() {
        AppDriver d = app().start();
        // Polls at most 100 times at 200 ms (about 20 s) until the top dialog is the privacy
        // consent. If it never appears, the loop just ends without asserting anything.
        for (int i = 0; i < 100 && (d.dialog() == null || !(d.dialog() instanceof PersonalInfoProtectDialog)); i++) d.settle(200);
        return d;
    }

    /**
     * tabLayout is private in MainActivity, so it is read by reflection. The current activity must
     * be a MainActivity, and index counts tab children from 0; an index out of range makes
     * getChildAt return null.
     */
    private static AppDriver tab(AppDriver d, int index) {
        try {
            java.lang.reflect.Field f = MainActivity.class.getDeclaredField("tabLayout");
            f.setAccessible(true);
            ((CustomTabLayout) f.get(d.activity())).getChildAt(index).performClick();
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown unchecked, so the test methods need no throws
            // clause for them.
            throw new IllegalStateException(e);
        }
        return d.settle(300);
    }

    /** A student with a complete profile (nickname and parent name); returns the phone (password 123456). */
    private static String member() {
        // Writes the account straight into the store with a fresh phone on each call, so no two
        // tests share a user. The phone is returned for explore(), which logs in with the same
        // fixed password.
        synchronized (api.store) {
            Store.User u = api.store.addUser(Store.STUDENT);
            u.mobile = newPhone();
            u.password = "123456";
            u.nickname = "小红";
            u.par_name = "小红妈妈";
            u.school_id = 1;
            return u.mobile;
        }
    }

    /** The user's card number in a campaign (usage), 0 for none. */
    private static long card(String phone, int usage) {
        synchronized (api.store) {
            // Returns the card number from the first activity_cards row matching both the user and
            // the campaign's usage code, or 0 if none matches. In these tests, usage 1 is checked
            // after the bullying campaign and usage 3 after the pneumonia one.
            for (com.google.gson.JsonObject o : api.store.table("activity_cards"))
                if (Store.num(o, "user_id") == api.store.byMobile(phone).id && Store.num(o, "usage") == usage) return Store.num(o, "no");
            return 0;
        }
    }

    /**
     * Counts a table's rows owned by the phone's user, looking the user up by mobile for each row.
     * The quiz test uses it to prove that no answers were stored.
     */
    private static int rows(String table, String phone) {
        synchronized (api.store) {
            int n = 0;
            for (com.google.gson.JsonObject o : api.store.table(table)) if (Store.num(o, "user_id") == api.store.byMobile(phone).id) n++;
            return n;
        }
    }

    /** Answers a quiz by the texts of the chosen choices and submits it. */
    private static AppDriver answer(AppDriver d, String... choices) {
        // Choices are clicked by their visible text in the given order, so each text has to be
        // findable on the current screen. llComplete then submits, and 500 ms lets any result
        // appear.
        for (String c : choices) d.clickText(c);
        return d.click("llComplete").settle(500);
    }

    private static boolean shows(AppDriver d, String text) {
        // Each AppDriver text entry carries a prefix before ": ", so the match is on the entry's
        // ending rather than a plain contains.
        for (String t : d.texts()) if (t.endsWith(": " + text)) return true;
        return false;
    }

    @Test
    public void visitorIsSentToRegisterForCampaignsAndToLoginForWebActivities() {
        // Only the consent is accepted here; the promo stays open so that its ivComplete button
        // can be tapped.
        AppDriver d = started().click("tvComplete");
        d.click("ivComplete").settle(500); // the 战疫情 promo on start
        assertEquals(RegisterActivity.class, d.activity().getClass());
        // The formActivity extra tells the register screen that it was opened from a campaign.
        assertTrue(d.activity().getIntent().getBooleanExtra("formActivity", false));
        // A campaign entry in the list also sends a visitor to register.
        tab(d.back(), 1).settle(1000).clickText("抵制校园欺凌").settle(500);
        assertEquals(RegisterActivity.class, d.activity().getClass());
        // The web activity in the list sends a visitor to login instead.
        d.back().settle(1200).clickText("校园读书节").settle(500);
        assertEquals(LoginActivity.class, d.activity().getClass());
    }

    @Test
    public void activityListOpensAWebActivityAndCountsTheParticipant() {
        String phone = member();
        AppDriver d = explore(phone);
        // The participant count shown comes from the seeded activity list before any tap.
        assertTrue(shows(d, "参与人数：236"));
        d.clickText("校园读书节").settle(800);
        assertEquals(WebActivity.class, d.activity().getClass());
        assertEquals(api.root() + "api/activity/page?activity_id=101", d.activity().getIntent().getStringExtra("loadUrl"));
        synchronized (api.store) {
            // Opening the web activity leaves participant_number at 37 in the stored row for
            // activity 101.
            assertEquals(37, Store.num(api.store.row("activities", 101), "participant_number"));
        }
        d.back().settle(1200).clickText("环保小卫士").settle(500);
        // This entry's loadUrl is a share page ending in index/shareEventDetail, not the
        // api/activity/page path.
        assertTrue(d.activity().getIntent().getStringExtra("loadUrl").endsWith("index/shareEventDetail?activity_id=105"));
    }

    @Test
    public void bullyingCampaignGivesTheCardWhenEveryQuizIsPassed() {
        String phone = member();
        AppDriver d = explore(phone).clickText("抵制校园欺凌").settle(500);
        assertEquals(ActivityCoverActivity.class, d.activity().getClass());
        d.click("tvPrimary").settle(1000);
        assertEquals(ActivityMainActivity.class, d.activity().getClass());
        // One group already holds a card in the seeded data, so this member's card should be
        // number 2.
        assertTrue(shows(d, "已有1组成为“代言人”"));
        // parent: 知识学习 and its quiz
        d.click("exercisesParentLayout").click("tvNext").settle(800);
        answer(d, "耐心倾听并联系老师", "受到欺凌的信号", "以身作则，教孩子尊重他人").clickText("完成").back().settle(800);
        assertEquals(ActivityMainActivity.class, d.activity().getClass());
        // student: the two lesson videos of the primary group, each with its quiz
        d.click("llStudent").click("ivCover1").settle(500).click("tvNext").settle(800);
        answer(d, "校园欺凌", "关系欺凌").clickText("完成").back().settle(800);
        // After returning, the first lesson is marked done.
        assertTrue(shows(d, "已完成"));
        d.click("ivCover2").settle(500).click("tvNext").settle(800);
        // The second lesson's quiz is the last one, so there is no back() afterwards.
        answer(d, "告诉老师和家长", "保存证据并求助").clickText("完成").settle(800);
        // RxBus 102: the video page closed, the main page shows the card dialogs
        assertEquals(ActivityMainActivity.class, d.activity().getClass());
        // The first ivClose dismisses one dialog and reveals the card dialog carrying the group
        // number.
        d.click("ivClose").settle(300);
        assertTrue(shows(d, "我们是“抵制校园欺凌”第2组代言人"));
        // The store confirms card number 2 under usage 1, matching the group shown on screen.
        assertEquals(2, card(phone, 1));
        d.click("ivClose").settle(800);
        // Once the last dialog closes, the page count has moved from 1 to 2.
        assertTrue(shows(d, "已有2组成为“代言人”"));
    }

    @Test
    public void pneumoniaCampaignGivesTheActionCardAfterTheVideoQuiz() {
        String phone = member();
        AppDriver d = explore(phone).clickText("战疫情，在行动").settle(800);
        assertEquals(ActivityMainPneumoniaActivity.class, d.activity().getClass());
        assertTrue(shows(d, "已有1组获得“行动卡”"));
        // With no card yet, the card panel shows the empty message, and ivClose dismisses it
        // before the video is opened.
        d.click("llMyCard");
        assertTrue(shows(d, "您暂未获得行动卡"));
        d.click("ivClose").click("rlVideo").settle(500).click("tvNext").settle(800);
        // There is no back() after the quiz; the test expects the campaign page to be on top
        // again.
        answer(d, "20秒", "戴好口罩").settle(500);
        assertEquals(ActivityMainPneumoniaActivity.class, d.activity().getClass());
        d.click("ivComplete");
        assertTrue(shows(d, "恭喜你们成为第2组行动人!"));
        // The pneumonia card is stored under usage 3, and it is again number 2 after the one
        // seeded group.
        assertEquals(2, card(phone, 3));
    }

    @Test
    public void sportsActivityNeedsItsPasscodeOnceAndCollectsAProject() {
        // No login is needed here, because this entry is guarded by the passcode dialog.
        AppDriver d = explore(null).clickText("阳光体育运动会").settle(500);
        assertEquals(ActivityCodeDialog.class, d.dialog().getClass());
        // An empty code is refused with a toast and never reaches the sports page.
        d.click("tvComplete");
        assertEquals("请输入口令", d.lastToast());
        // A wrong code brings both a toast and the visible tvError label.
        d.type("etCode", "123456").click("tvComplete").settle(500);
        assertEquals("口令错误", d.lastToast());
        assertEquals(View.VISIBLE, d.view("tvError").getVisibility());
        d.type("etCode", "ygty2020").click("tvComplete").settle(1000);
        assertEquals(ActivitySportsActivity.class, d.activity().getClass());
        assertTrue(shows(d, "立定跳远"));
        d.clickText("一分钟跳绳").settle(800);
        assertEquals(WebActivity.class, d.activity().getClass());
        // tv_right on the project's web page collects the project.
        d.click("tv_right").settle(500);
        assertEquals("你已经成功收藏该项目", d.lastToast());
        d.back().click("tvMyRecord").settle(800);
        assertEquals(ActivitySportsHistoryActivity.class, d.activity().getClass());
        // The history lists only the project that was collected, not the other one shown on the
        // sports page.
        assertTrue(shows(d, "一分钟跳绳"));
        assertFalse(shows(d, "立定跳远"));
        // verified once: the next tap opens the sports page without the dialog
        d.back().back().settle(1200).clickText("阳光体育运动会").settle(800);
        assertEquals(ActivitySportsActivity.class, d.activity().getClass());
        assertNull(d.dialog());
    }

    /**
     * Covers the quiz rules: no submit until all questions are answered, the analysis of wrong
     * answers, and no stored answers for a failed quiz.
     */
    @Test
    public void quizSubmitsOnlyWhenAllIsAnsweredAndShowsTheAnalysisOfWrongAnswers() {
        String phone = member();
        // tvMiddle on the cover page leads into the campaign in this test.
        AppDriver d = explore(phone).clickText("抵制校园欺凌").settle(500).click("tvMiddle").settle(1000);
        d.click("exercisesParentLayout").click("tvNext").settle(800);
        assertEquals(ActivityProblemsActivity.class, d.activity().getClass());
        // With two of the three questions answered, submitting shows no result dialog.
        answer(d, "耐心倾听并联系老师", "受到欺凌的信号");
        assertNull(d.dialog());
        // The third choice completes the quiz, but the result dialog reports a wrong answer.
        answer(d, "只关心成绩");
        assertEquals(AnswerResultDialog.class, d.dialog().getClass());
        assertTrue(shows(d, "很遗憾，有题目答错了"));
        // The analysis keeps only the wrongly answered problem, so a correctly answered choice's
        // text is no longer shown.
        d.clickText("查看解析").settle(300);
        assertTrue(shows(d, "答题解析：家长的榜样作用很重要。"));
        assertFalse(shows(d, "受到欺凌的信号"));
        // the problem left shows its own chosen answer
        ImageView check = (ImageView) ((ViewGroup) d.viewWithText("只关心成绩").getParent()).getChildAt(0);
        assertEquals(R.drawable.icon_check_problem_p, shadowOf(check.getDrawable()).getCreatedFromResId());
        assertEquals("继续答题", ((android.widget.TextView) d.view("tvComplete")).getText().toString());
        // Continuing brings every problem back, and no activity_answers row exists for the user.
        d.click("llComplete");
        assertTrue(shows(d, "受到欺凌的信号"));
        assertEquals(0, rows("activity_answers", phone));
    }
}
