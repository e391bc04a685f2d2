/*
 * Drives the whole app through AppDriver for each account flow and checks both the screen reached
 * and the records held in api.store. The flows are the splash ad, visitor start, SMS and password
 * login, registration, password reset, the profile forms, student switching and its limit, logout
 * and an ended session. The private helpers build each start state: account and student add users
 * straight into the store, visitorMain gets a first start past the privacy dialog, and login,
 * register and startWith wait through leaving until their screen has been left. Changes to the
 * store are always made inside synchronized (api.store).
 */
package com.bd.xqb;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bd.xqb.act.ChangeUserActivity;
import com.bd.xqb.act.ChoiceIdentityActivity;
import com.bd.xqb.act.LoginActivity;
import com.bd.xqb.act.MainActivity;
import com.bd.xqb.act.ParentInfoPerfectActivity;
import com.bd.xqb.act.ParentPerfectActicity;
import com.bd.xqb.act.PwdForgetActivity;
import com.bd.xqb.act.RegisterActivity;
import com.bd.xqb.act.SettingActivity;
import com.bd.xqb.act.StartActivity;
import com.bd.xqb.act.StudentInfoActivity;
import com.bd.xqb.act.StudentInfoPerfectActivity;
import com.bd.xqb.act.WebActivity;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.tools.AppDriver;
import com.bd.xqb.tools.AppTest;
import com.bd.xqb.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apistub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The account jobs against the API stand-in, and the rules they rest on. */
public class AccountTest extends AppTest {
    /**
     * The password every helper-made account gets and register types, so logins and the
     * stored-password check agree.
     */
    private static final String PWD = "123456";

    @Test
    public void startShowsAdThenLogsInWithStoredToken() {
        // A login runs first so that the later start finds a stored token.
        Store.User u = account("小林", "林妈妈", 0);
        login(u.mobile, PWD);
        AppDriver d = app().start();
        // a tap on the splash while the ad shows opens it
        for (int i = 0; i < 20 && d.activity() instanceof StartActivity; i++) d.click("ivAdBg");
        assertEquals(WebActivity.class, d.activity().getClass());
        assertTrue(d.activity().getIntent().getStringExtra("loadUrl").endsWith("api/index/ad"));
        // Going back from the ad page lands on the main screen with the stored session's user
        // restored.
        d.back().settle(1500);
        assertEquals(MainActivity.class, d.activity().getClass());
        assertEquals(u.id, MyApp.getInstance().getUserBean().id);
    }

    @Test
    public void loginBySmsCode() {
        Store.User u = account("小东", "东妈妈", 0);
        AppDriver d = visitorMain().clickText("我");
        d.type("etPhone", u.mobile).click("vGetCode").settle(500);
        assertTrue(ShadowToast.showedToast("验证码已发送"));
        d.type("etCodeOrPwd", smsCode(u.mobile, 2)).click("tvLogin").settle(1500);
        assertTrue(ShadowToast.showedToast("登录成功"));
        assertEquals(MainActivity.class, d.activity().getClass());
        assertEquals(u.id, MyApp.getInstance().getUserBean().id);
        // A real login clears the visitor flag and stores the phone.
        assertFalse(PreferenceUtils.getBoolean(d.activity(), "VISITOR_LOGIN", true));
        assertEquals(u.mobile, PreferenceUtils.getString(d.activity(), "USER_PHONE"));
    }

    @Test
    public void firstStartLogsInAsVisitorAndGatesTheMeTab() {
        AppDriver d = visitorMain();
        long visitor = MyApp.getInstance().getUserBean().id;
        assertTrue(MyApp.getInstance().getUserBean().isVisitor());
        d.clickText("我");
        assertEquals(LoginActivity.class, d.activity().getClass());
        // Taking the visitor path returns to the main screen with the same visitor id and sets
        // VISITOR_LOGIN.
        d.click("llVisitor").settle(1000);
        assertEquals(MainActivity.class, d.activity().getClass());
        assertEquals(visitor, MyApp.getInstance().getUserBean().id);
        assertTrue(PreferenceUtils.getBoolean(d.activity(), "VISITOR_LOGIN", false));
    }

    @Test
    public void registerOpensIdentityChoice() {
        String phone = newPhone();
        AppDriver d = register(phone);
        assertTrue(ShadowToast.showedToast("注册成功"));
        assertEquals(ChoiceIdentityActivity.class, d.activity().getClass());
        // The stored user for the new phone holds the typed password, and the app kept that user's
        // token.
        synchronized (api.store) {
            Store.User u = api.store.byMobile(phone);
            assertEquals(PWD, u.password);
            assertEquals(u.token, PreferenceUtils.getString(d.activity(), "USER_TOKEN"));
        }
    }

    @Test
    public void forgottenPasswordIsResetThenUsed() {
        Store.User u = account("小南", "南妈妈", 0);
        AppDriver d = visitorMain().clickText("我").click("llPwd").click("tvPwdForget");
        assertEquals(PwdForgetActivity.class, d.activity().getClass());
        d.type("etPhone", u.mobile).click("vGetCode").settle(500);
        // The new password replaces the old one; the login below with 654321 proves it.
        d.type("etCode", smsCode(u.mobile, 3)).type("etPwd", "654321").click("tvComplete").settle(1000);
        assertTrue(ShadowToast.showedToast("密码修改成功!"));
        assertEquals(LoginActivity.class, d.activity().getClass());
        d.type("etPhone", u.mobile).type("etCodeOrPwd", "654321").click("tvLogin").settle(1500);
        assertEquals(MainActivity.class, d.activity().getClass());
        assertEquals(u.id, MyApp.getInstance().getUserBean().id);
    }

    // with the form's checks in their order
    @Test
    public void completeStudentProfileAsksEachFieldInOrder() {
        // Empty names with type 0 make the login land on the student profile form instead of the
        // main screen.
        Store.User u = account("", "", 0);
        AppDriver d = login(u.mobile, PWD);
        assertEquals(StudentInfoPerfectActivity.class, d.activity().getClass());
        d.click("tvComplete");
        assertEquals("请添加头像", d.lastToast());
        avatar(d);
        d.click("tvComplete");
        assertEquals("请输入昵称", d.lastToast());
        d.click("vrNick").type("etInput", "小红").clickText("保存");
        d.click("tvComplete");
        assertEquals("请选择性别", d.lastToast());
        d.click("vrSex").click("tvWoman");
        d.click("tvComplete");
        assertEquals("请选择地区", d.lastToast());
        // The school row is refused before a region is picked, which is why the region is chosen
        // next.
        d.click("vrSchool");
        assertEquals("请先选择地区", d.lastToast());
        // The region and grade pickers are submitted at their initial selection, which the store
        // check below expects to be region 440106 and grade 1.
        d.click("vrRegion").settle(500).click("btnSubmit");
        d.click("tvComplete");
        assertEquals("请选择学校", d.lastToast());
        d.click("vrSchool").settle(500).clickText("天河实验小学");
        d.click("tvComplete");
        assertEquals("请选择年级", d.lastToast());
        d.click("vrClass").click("btnSubmit");
        d.click("tvComplete").settle(1500);
        assertEquals(MainActivity.class, d.activity().getClass());
        synchronized (api.store) {
            assertEquals("小红", u.nickname);
            assertEquals(1, u.sex);
            assertEquals(440106, u.region_id);
            assertEquals(1, u.school_id);
            assertEquals(1, u.grade_id);
            // The photo was uploaded, so the avatar is a path under files/.
            assertTrue(u.avatar.startsWith("files/"));
            assertEquals(Store.STUDENT, u.role());
        }
    }

    @Test
    public void parentInfoIsCompletedForAParentsAccount() {
        // Type 1 with a nickname but no parent name sends the login to the parent form.
        Store.User u = account("小刚", "", 1);
        AppDriver d = login(u.mobile, PWD);
        assertEquals(ParentInfoPerfectActivity.class, d.activity().getClass());
        d.click("tvComplete");
        assertEquals("请添加头像", d.lastToast());
        avatar(d);
        d.click("tvComplete");
        assertEquals("请输入昵称", d.lastToast());
        d.click("vrNick").type("etInput", "刚妈").clickText("保存").click("tvComplete").settle(1000);
        assertEquals(MainActivity.class, d.activity().getClass());
        assertEquals("刚妈", MyApp.getInstance().getUserBean().par_name);
        synchronized (api.store) {
            assertEquals("刚妈", u.par_name);
            // Filling in the parent name leaves the user's role as student.
            assertEquals(Store.STUDENT, u.role());
        }
    }

    // nothing in the app starts this screen, so the test opens it after a login.
    @Test
    public void accountAdminParentThenAddStudent() {
        Store.User u = account("小北", "", 0);
        AppDriver d = login(u.mobile, PWD);
        d.activity().startActivity(new Intent(d.activity(), ParentPerfectActicity.class));
        d.settle(300).click("tvAdd");
        assertEquals("请添加头像", d.lastToast());
        avatar(d);
        d.click("tvAdd");
        assertEquals("请输入姓名", d.lastToast());
        // Saving the parent opens the student info screen, and backing out from it lands on the
        // account switcher.
        d.type("etName", "北爸").click("llMan").click("tvAdd").settle(1000);
        assertEquals(StudentInfoActivity.class, d.activity().getClass());
        d.back();
        assertEquals(ChangeUserActivity.class, d.activity().getClass());
        synchronized (api.store) {
            assertEquals("北爸", u.par_name);
        }
    }

    @Test
    public void identityChoiceHandsParentOnToStudentForm() {
        AppDriver d = register(newPhone());
        d.click("ivParent").click("tvNext");
        assertEquals(StudentInfoPerfectActivity.class, d.activity().getClass());
        // The parent choice reaches the student form as identityType 1.
        assertEquals(1, d.activity().getIntent().getIntExtra("identityType", -1));
    }

    @Test
    public void switchToAnotherStudent() {
        Store.User head = account("大宝", "宝妈", 0);
        Store.User second = student(head, "二宝");
        // The second student's parent_id makes the switcher list it; after the switch, the app's
        // user is that student.
        AppDriver d = login(head.mobile, PWD).clickText("我").click("llSwitchUserStu").settle(500);
        assertEquals(ChangeUserActivity.class, d.activity().getClass());
        assertTrue(d.texts().toString().contains("切换学生"));
        d.clickText("二宝").click("tvComplete").settle(1000);
        assertEquals(MainActivity.class, d.activity().getClass());
        assertEquals(second.id, MyApp.getInstance().getUserBean().id);
    }

    @Test
    public void logoutFromSettings() {
        Store.User u = account("小西", "西妈妈", 0);
        AppDriver d = login(u.mobile, PWD).clickText("我").click("llEditStu").clickText("其它设置");
        assertEquals(SettingActivity.class, d.activity().getClass());
        String token = u.token;
        d.click("tvLogout").settle(1000);
        assertEquals(LoginActivity.class, d.activity().getClass());
        // Logout sets both stored preferences to empty strings, drops the app's user and ends the
        // token in the store.
        assertEquals("", PreferenceUtils.getString(d.activity(), "USER_TOKEN"));
        assertEquals("", PreferenceUtils.getString(d.activity(), "USER_BEAN"));
        assertNull(MyApp.getInstance().getUserBean());
        synchronized (api.store) {
            assertNull(api.store.byToken(token));
        }
    }

    // forced: the server ended the session (a logout elsewhere), so its next answer logs the app out.
    @Test
    public void anEndedSessionLogsOut() {
        Store.User u = account("小中", "中妈妈", 0);
        AppDriver d = login(u.mobile, PWD).clickText("我");
        synchronized (api.store) {
            // A new token in the store leaves the app's stored one unknown, so the next request
            // ends the session.
            u.token = Store.newToken();
        }
        // Waits up to 5000 ms for the login screen, which only appears after the request is
        // answered.
        d.click("llSwitchUserStu").waitFor(LoginActivity.class, 5000);
        assertEquals(LoginActivity.class, d.activity().getClass());
        assertTrue(ShadowToast.showedToast("请先登录"));
        assertEquals("", PreferenceUtils.getString(d.activity(), "USER_TOKEN"));
    }

    /** LoginHelper sends a stored session by its first role: profile forms for 0 and 6, main for others; a token the
     *  server no longer knows ends on the login screen. */
    @Test
    public void startRoutesStoredSessionByRole() {
        // Three sessions: no names with type 0, a nickname without a parent name with type 1, and
        // a named user made a teacher below.
        Store.User noName = account("", "", 0), noParent = account("小强", "", 1), teacher = account("李老师", "", 0);
        synchronized (api.store) {
            teacher.role = Store.TEACHER;
        }
        assertEquals(StudentInfoPerfectActivity.class, startWith(noName.token).activity().getClass());
        assertEquals(ParentInfoPerfectActivity.class, startWith(noParent.token).activity().getClass());
        AppDriver t = startWith(teacher.token);
        assertEquals(MainActivity.class, t.activity().getClass());
        // a teacher's Me page offers the switch too
        assertEquals(View.VISIBLE, t.clickText("我").settle(500).view("llSwitchUserTeacher").getVisibility());
        // a stored role that still asks for completion, with both names given, goes to the main screen
        Store.User named = account("小红", "红妈", 1);
        synchronized (api.store) {
            named.role = Store.INCOMPLETE;
        }
        assertEquals(MainActivity.class, startWith(named.token).activity().getClass());
        // An unknown token must end on the login screen with the session-ended toast.
        AppDriver d = startWith("gone");
        assertEquals(LoginActivity.class, d.activity().getClass());
        assertEquals("登录已失效，请重新登录", d.lastToast());
    }

    /** ChangeUserActivity: the add tile opens the add form until the account has 3 students. */
    @Test
    public void aFourthStudentIsRefused() {
        Store.User head = account("一宝", "宝爸", 0);
        // The head and one added student make two, so the add tile still opens the form.
        student(head, "二宝");
        AppDriver d = login(head.mobile, PWD).clickText("我").click("llSwitchUserStu").settle(500);
        d.clickText("添加学生");
        assertEquals(StudentInfoPerfectActivity.class, d.activity().getClass());
        assertTrue(d.texts().toString().contains("新增学生"));
        // A third student added straight into the store makes the next tap refuse.
        student(head, "三宝");
        d.back().settle(500).clickText("添加学生");
        assertEquals(ChangeUserActivity.class, d.activity().getClass());
        assertEquals("当前手机号创建的角色已到达上限", d.lastToast());
    }

    /** Login and register refuse empty fields before asking the server; the server refuses a wrong code. */
    @Test
    public void emptyFieldsAreRefused() {
        // All steps run on the login screen, switching between code and password modes with llCode
        // and llPwd, before opening registration.
        AppDriver d = visitorMain().clickText("我").type("etPhone", "").click("tvLogin");
        assertEquals("请输入正确的手机号码", d.lastToast());
        d.type("etPhone", "13800000002").click("tvLogin");
        assertEquals("请输入验证码", d.lastToast());
        d.click("llPwd").click("tvLogin");
        assertEquals("请输入密码", d.lastToast());
        d.click("llCode").type("etPhone", "1380000").click("vGetCode");
        assertEquals("请输入正确的手机号码", d.lastToast());
        // Here the fields are filled, so this refusal comes from the server's answer, hence the
        // settle.
        d.type("etPhone", "13800000002").type("etCodeOrPwd", "000000").click("tvLogin").settle(1000);
        assertEquals("验证码已失效，请重新获取", d.lastToast());
        d.click("llRegister").click("tvRegister");
        assertEquals("请输入手机号", d.lastToast());
        d.type("etPhone", newPhone()).click("tvRegister");
        assertEquals("请阅读用户协议和隐私政策", d.lastToast());
        assertEquals(RegisterActivity.class, d.activity().getClass());
    }

    /** A phone account with password PWD as the stand-in keeps it (nickname/par_name "" = not filled in). */
    private static Store.User account(String nickname, String parName, int type) {
        synchronized (api.store) {
            // Added with the student role; the fields set next are what the login routing reads.
            Store.User u = api.store.addUser(Store.STUDENT);
            u.mobile = newPhone();
            u.password = PWD;
            u.nickname = nickname;
            u.par_name = parName;
            u.type = type;
            return u;
        }
    }

    private static Store.User student(Store.User head, String nickname) {
        synchronized (api.store) {
            Store.User s = api.store.addUser(Store.STUDENT);
            // parent_id links the new student to the head's account, which is what the switcher
            // lists; it also copies the head's parent name.
            s.parent_id = head.id;
            s.nickname = nickname;
            s.par_name = head.par_name;
            return s;
        }
    }

    /** First start: visitor on MainActivity, privacy dialog agreed. */
    private AppDriver visitorMain() {
        // Waits up to 30000 for the privacy dialog's button, agrees, then clicks vClose.
        return app().start().waitFor("tvComplete", 30000).click("tvComplete").click("vClose");
    }

    /** From the first start: 我 (visitor gate) → login screen → password login. */
    private AppDriver login(String phone, String pwd) {
        // leaving waits until the login screen is gone, so the returned driver is on whatever
        // screen the login led to.
        return leaving(visitorMain().clickText("我").click("llPwd").type("etPhone", phone).type("etCodeOrPwd", pwd)
                .click("tvLogin"), LoginActivity.class);
    }

    /** From the first start: 我 → 注册 → code, password, agreement → registered. */
    private AppDriver register(String phone) {
        AppDriver d = visitorMain().clickText("我").click("llRegister").type("etPhone", phone).click("vGetCode").settle(500);
        // llCheckRule ticks the agreement, without which registration is refused.
        return leaving(d.type("etCode", smsCode(phone, 1)).type("etPwd", PWD).click("llCheckRule").click("tvRegister"),
                RegisterActivity.class);
    }

    /** A start after an earlier session that stored this token. */
    private AppDriver startWith(String token) {
        Context c = RuntimeEnvironment.getApplication();
        // These preferences make the start skip the first-start visitor path and treat the token
        // as a stored session.
        PreferenceUtils.putBoolean(c, "IS_FIRST_VISITOR", true);
        PreferenceUtils.putBoolean(c, "VISITOR_LOGIN", false);
        PreferenceUtils.putString(c, "USER_TOKEN", token);
        return leaving(app().start(), StartActivity.class);
    }

    /** Settles while this screen is on top (at most 10 s). */
    private static AppDriver leaving(AppDriver d, Class<?> screen) {
        // 100 rounds of 100 ms give the 10 s cap; a null activity also ends the wait.
        for (int i = 0; i < 100 && d.activity() != null && d.activity().getClass() == screen; i++) d.settle(100);
        return d.settle(300);
    }

    /** Takes a photo with the camera (granted) for the screen's ivAvatar; it is uploaded. */
    private static void avatar(AppDriver d) {
        // Camera and storage are granted first, so the photo action is not stopped by a permission
        // prompt.
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        d.click("ivAvatar").clickText("拍一张").settle(1000);
    }
}
