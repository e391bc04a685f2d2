/*
 * Robolectric UI tests cover teacher certification, the teacher profile, adding a course under its
 * date rules, the owner's course detail and edit, student sign-up and cancellation, and the
 * teacher's reservation list. Each test seeds api.store directly (member, applicant, newCourse,
 * reserve), logs in through the app's login screen, and drives the app by view id and visible
 * text. Afterwards it reads the stored rows to check what the app sent. The step tables pair a
 * field with the toast expected while that field is still empty, so each loop checks the form's
 * validation order one field at a time.
 */
package com.bd.xqb;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.NumberPicker;

import com.bd.xqb.act.ClassAddEditActivity;
import com.bd.xqb.act.ClassDetailsActivity;
import com.bd.xqb.act.ClassListActivity;
import com.bd.xqb.act.MainActivity;
import com.bd.xqb.act.OrderTeacherActivity;
import com.bd.xqb.act.SettingActivity;
import com.bd.xqb.act.TeacherAuthActivity;
import com.bd.xqb.act.TeacherAuthResultActivity;
import com.bd.xqb.act.TeacherInfoActivity;
import com.bd.xqb.tools.AppDriver;
import com.bd.xqb.tools.AppTest;
import com.bd.xqb.ui.dialog.PersonalInfoProtectDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import apistub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CourseTest extends AppTest {
    /**
     * The accounts that the TEACHER_ID and STUDENT_ID rows below belong to; they must match the
     * users seeded in the store.
     */
    static final String TEACHER = "13800000001", STUDENT = "13800000002";
    /**
     * DAY is in seconds, the unit of Store.seconds() and of every course time.
     */
    static final long TEACHER_ID = 1, STUDENT_ID = 2, DAY = 86400;

    // ---- teacher certification ----

    @Test
    public void applicantSubmitsCertificationAfterChecksInOrder() {
        // A fresh member so the application starts from nothing, with storage permission granted
        // so that picture choosing can go ahead.
        Store.User u = member();
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver d = settings(login(u.mobile)).click("vrAuth");
        assertEquals(TeacherAuthActivity.class, d.activity().getClass());
        // Each row holds the view to open, the toast expected when Apply is tapped before that
        // field is set, and the value to enter. The value is null for the three pictures and for
        // the rules checkbox.
        String[][] steps = {{"vrOrgan", "请输入所属机构名称", "天河书法社"}, {"vrPeople", "请输入负责人", "陈老师"},
                {"vrPlace", "请输入详细地址", "天河路1号"}, {"vrPhone", "请输入申请人联系方式", "13900001111"},
                {"ivLicense", "请上传营业执照", null}, {"ivIdCardFront", "请上传身份证正面", null},
                {"ivIdCardBack", "请上传身份证背面", null}, {"llCheckRule", "请阅读平台规则", null}};
        // Tapping Apply before each step checks the validation order: the toast names the first
        // field still missing, so the rows must stay in the form's order.
        for (String[] s : steps) {
            assertEquals(s[1], d.click("tvApply").lastToast());
            // Text fields open an input screen, iv views open the picture chooser, and llCheckRule
            // needs only a tap.
            if (s[2] != null) input(d.click(s[0]), s[2]);
            else if (s[0].startsWith("iv")) picture(d.click(s[0]));
            else d.click(s[0]);
        }
        // With every field set, applying succeeds and the app returns to the settings screen.
        d.click("tvApply").settle(1000);
        assertEquals("已提交申请", d.lastToast());
        assertEquals(SettingActivity.class, d.activity().getClass());
        synchronized (api.store) {
            // Status 0 is the pending state, and the uploaded ID back is stored as a path under
            // files/.
            assertEquals(0, u.teacher_auth.get("status").getAsInt());
            assertEquals("天河书法社", u.teacher_auth.get("organization").getAsString());
            assertTrue(u.teacher_auth.get("identity_negative").getAsString().startsWith("files/"));
        }
        // Opened again, the pending application shows read-only.
        d.click("vrAuth").settle(1000);
        assertTrue(shows(d, "已提交，待审核"));
        assertFalse(d.view("tvApply").isEnabled());
    }

    @Test
    public void returnedApplicationShowsReasonAndReopensForEditing() throws Exception {
        // review() posts status 2 with a reason, so the result screen shows that reason, and
        // tvEdit reopens the form for resubmission.
        Store.User u = applicant();
        review(u, 2, "营业执照不清晰");
        AppDriver d = settings(login(u.mobile)).click("vrAuth").settle(1000);
        assertEquals(TeacherAuthResultActivity.class, d.activity().getClass());
        assertTrue(shows(d, "退回原因：营业执照不清晰"));
        d.click("tvEdit");
        assertEquals(TeacherAuthActivity.class, d.activity().getClass());
        assertTrue(shows(d, "重新提交"));
        assertTrue(d.view("tvApply").isEnabled());
    }

    // ---- teacher profile ----

    @Test
    public void approvedTeacherEditsProfileWithAtLeastOneHobby() throws Exception {
        Store.User u = applicant();
        // Status 1 approves the application, after which the Me page is reached here through
        // llEditTeacher.
        review(u, 1, "");
        AppDriver d = login(u.mobile).clickText("我").click("llEditTeacher").clickText("编辑资料").settle(500);
        assertEquals(TeacherInfoActivity.class, d.activity().getClass());
        // Submitting with no interest selected is refused with a toast.
        assertEquals("请选择至少一个兴趣", d.click("tvComplete").lastToast());
        d.clickText("音乐");
        input(d.click("vrOrgan"), "越秀美术馆").click("tvComplete").settle(1000);
        assertEquals(MainActivity.class, d.activity().getClass());
        synchronized (api.store) {
            // hobby holds, as a string, the value the app sends for the interest selected.
            assertEquals("31", u.hobby);
            assertEquals("越秀美术馆", u.teacher.get("organization").getAsString());
        }
    }

    // ---- adding a course ----

    @Test
    public void teacherAddsCourseAfterRequiredFieldsInOrder() {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver d = addCourse(login(TEACHER));
        // Each row holds a field, the toast shown while it is first missing, and a value. A string
        // value is typed or clicked, and null means a picture. An Integer is how many times
        // nextYear confirms the open picker: the sign-up picker takes two confirmations (start,
        // then end), while the course time takes one.
        Object[][] steps = {{"vrName", "请输入课程名称", "少儿书法"}, {"vrTimeBm", "请选择报名时间", 2},
                {"vrNum", "请选择上课人数", "20"}, {"vrTeacher", "请输入上课老师姓名", "王老师"},
                {"vrTimeSk", "请选择上课时间", 1}, {"vrDuration", "请选择上课时长", "45分钟"},
                {"vrPlace", "请输入上课地点", "天河路1号"}, {"vrType", "请选择课程类别", "唱歌"},
                {"vrIntroduce", "请输入课程介绍", "从握笔开始"}, {"rlAddCover", "请上传课程图片", null}};
        for (Object[] s : steps) {
            assertEquals(s[1], d.click("tvComplete").lastToast());
            d.click((String) s[0]);
            if (s[2] instanceof Integer) {
                for (int i = 0; i < (Integer) s[2]; i++) nextYear(d);
            } else if (s[0].equals("vrType")) {
                d.settle(500).clickText("才艺").settle(500).clickText("唱歌");
            } else if (s[2] == null) {
                picture(d);
            } else if (s[0].equals("vrNum") || s[0].equals("vrDuration")) {
                d.clickText((String) s[2]);
            } else {
                input(d, (String) s[2]);
            }
        }
        // Once the form is complete, the course appears in the owner's list, and its stored row is
        // checked below.
        d.click("tvComplete").settle(1500);
        assertEquals(ClassListActivity.class, d.activity().getClass());
        assertTrue(shows(d, "少儿书法"));
        JsonObject k = course("少儿书法");
        assertEquals(20, k.get("students").getAsInt());
        assertEquals(45, k.get("course_duration").getAsInt());
        assertEquals("唱歌", k.get("course_category_name").getAsString());
        // Stored times must run from sign-up start, to sign-up end, to course time.
        assertTrue(k.get("start_time").getAsLong() < k.get("end_time").getAsLong());
        assertTrue(k.get("end_time").getAsLong() < k.get("course_time").getAsLong());
        assertFalse(k.get("picture_ids").getAsString().isEmpty());
    }

    @Test
    public void aSignUpEndMovedPastTheCourseTimeIsRefusedOnSubmit() {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver d = addCourse(login(TEACHER));
        input(d.click("vrName"), "少儿围棋");
        // nextYear confirms a start one year on, and aLittleLater then moves the end picker one
        // step and confirms, giving a valid sign-up window.
        aLittleLater(nextYear(d.click("vrTimeBm")));
        d.click("vrNum").clickText("20");
        input(d.click("vrTeacher"), "王老师");
        // The course time is likewise set one step on from where its picker opens.
        aLittleLater(d.click("vrTimeSk"));
        d.click("vrDuration").clickText("45分钟");
        input(d.click("vrPlace"), "天河路1号");
        d.click("vrType").settle(500).clickText("才艺").settle(500).clickText("唱歌");
        input(d.click("vrIntroduce"), "从落子开始");
        picture(d.click("rlAddCover"));
        // the sign-up now ends a year after it starts, past the course time
        nextYear(d.click("vrTimeBm").click("btnSubmit"));
        // The date rule is checked again on submit, so the form is refused and no course row is
        // stored.
        assertEquals("请重新设置，报名结束之后开始上课", d.click("tvComplete").lastToast());
        assertNull(course("少儿围棋"));
    }

    @Test
    public void courseDatesMustFollowEachOther() {
        AppDriver d = addCourse(login(TEACHER));
        // No course time can be picked before a sign-up window has been set.
        assertEquals("请先设置报名时间", d.click("vrTimeSk").lastToast());
        // Confirming the start at the picker's default is refused, because the start must come
        // after now.
        d.click("vrTimeBm").click("btnSubmit");
        assertEquals("请重新设置，报名开始时间在当前时间之后", d.lastToast());
        // A start one year on with the end left at its default is refused, because the end is not
        // after the start, and the window stays unset.
        nextYear(d.click("vrTimeBm")).click("btnSubmit");
        assertEquals("请重新设置，报名结束时间在报名开始时间之后", d.lastToast());
        assertEquals("请先设置报名时间", d.click("vrTimeSk").lastToast());
        // Turning both pickers on gives a valid window, but confirming the course time where its
        // picker opens is refused because it does not follow the sign-up end.
        nextYear(nextYear(d.click("vrTimeBm")));
        d.click("vrTimeSk").click("btnSubmit");
        assertEquals("请重新设置，报名结束之后开始上课", d.lastToast());
    }

    // ---- the owner's course list, detail and edit ----

    @Test
    public void teacherOpensOwnCourseAndEditsIt() {
        // The sign-up opened a day ago and closes in a day, so the course is open.
        long id = newCourse("周末篮球", -DAY, DAY);
        AppDriver d = login(TEACHER).clickText("我").click("llCurriculum").settle(1000).clickText("周末篮球").settle(1000);
        assertEquals(ClassDetailsActivity.class, d.activity().getClass());
        // 0/10 is the reservations made against the 10 students newCourse stores.
        assertTrue(shows(d, "课程编辑", "预约情况", "0/10"));
        d.click("tvEdit");
        assertEquals(ClassAddEditActivity.class, d.activity().getClass());
        assertTrue(shows(d, "课程编辑"));
        input(d.click("vrName"), "周末篮球进阶").click("tvComplete").settle(1000);
        assertEquals(ClassDetailsActivity.class, d.activity().getClass());
        assertTrue(shows(d, "周末篮球进阶"));
        synchronized (api.store) {
            // The rename reaches the stored row, not just the screen.
            assertEquals("周末篮球进阶", api.store.row("courses", id).get("name").getAsString());
        }
        // llShare opens a dialog, back() closes it, and llBack then leaves the detail page.
        assertNotNull(d.click("llShare").dialog());
        d.back().click("llBack");
        assertNotEquals(ClassDetailsActivity.class, d.activity().getClass());
    }

    // ---- signing up and cancelling ----

    @Test
    public void studentSignsUpAndCancelsAfterEmptyChecks() {
        long id = newCourse("儿童合唱", -DAY, DAY);
        AppDriver d = open(login(STUDENT), id);
        // The first tap opens the sign-up form, and later taps submit it, checking the name first
        // and then the phone.
        d.click("tvBm");
        assertEquals("请输入姓名", d.click("tvBm").lastToast());
        assertEquals("请输入联系方式", d.type("etName", "小明").click("tvBm").lastToast());
        d.type("etPhone", STUDENT).click("tvBm").settle(1000);
        assertEquals("报名成功", d.lastToast());
        assertTrue(shows(d, "取消预约", "查看报名"));
        // A new reservation has status 0, and after cancelling it has status 2 with the reason
        // stored.
        assertEquals(0, reservation(id).get("status").getAsInt());
        // tvOrder shows the submitted name and phone.
        assertTrue(shows(d.click("tvOrder"), "小明", STUDENT, "确定"));
        d.click("tvBm");

        // tvEdit starts the cancellation, which needs a reason before it is sent.
        d.click("tvEdit");
        assertEquals("请输入取消报名原因", d.click("tvComplete").lastToast());
        d.type("etInput", "时间冲突").click("tvComplete").settle(1000);
        assertEquals("取消报名成功", d.lastToast());
        assertTrue(shows(d, "马上报名"));
        assertEquals(2, reservation(id).get("status").getAsInt());
        assertEquals("时间冲突", reservation(id).get("cancel_reason").getAsString());
    }

    @Test
    public void signUpIsClosedOnceItsTimeHasEnded() {
        // The first course's sign-up closed a day ago; the second's is still open when its form
        // opens.
        long ended = newCourse("已结束的课", -2 * DAY, -DAY), closing = newCourse("将结束的课", -DAY, DAY);
        AppDriver d = open(login(STUDENT), ended);
        assertTrue(shows(d, "报名结束"));
        // An ended sign-up also hides the share entry.
        assertFalse(d.view("llShare").isShown());
        d.back();
        open(d, closing).click("tvBm");
        synchronized (api.store) {
            // The window is ended in the store after the form is already open, so the refusal has
            // to come from the server side, and no reservation row is created.
            api.store.row("courses", closing).addProperty("end_time", Store.seconds() - 1);
        }
        d.type("etName", "小明").type("etPhone", STUDENT).click("tvBm").settle(1000);
        assertEquals("报名已结束", d.lastToast());
        assertEquals(null, reservation(closing));
    }

    // ---- the teacher's reservation list ----

    @Test
    public void teacherConfirmsReservationFiltersAndCopiesPhone() {
        long id = newCourse("暑期绘画", -DAY, DAY);
        // One pending reservation for the seeded student and one cancelled (status 2) for a new
        // member; reserve() gives both the same phone.
        reserve(id, STUDENT_ID, "小明", 0);
        reserve(id, member().id, "小红", 2);
        AppDriver d = login(TEACHER).clickText("我").click("llCurriculum").settle(1000).click("llPeople").settle(1000);
        assertEquals(OrderTeacherActivity.class, d.activity().getClass());
        assertTrue(shows(d, "学生姓名：小明", "已取消预约"));
        // Confirming moves the pending reservation to status 1.
        d.clickText("确定").settle(1000);
        assertEquals("已确认", d.lastToast());
        assertTrue(shows(d, "预约成功"));
        assertEquals(1, reservation(id).get("status").getAsInt());

        // The filter keeps only the cancelled reservations.
        d.clickText("筛选").clickText("取消预约").settle(1000);
        assertTrue(shows(d, "学生姓名：小红"));
        assertFalse(shows(d, "学生姓名：小明"));

        // Copying puts the row's student_mobile on the clipboard, and reserve() always sets that
        // to STUDENT.
        d.clickText("学生姓名：小红").clickText("复制");
        assertEquals("复制成功", d.lastToast());
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(STUDENT, cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // ---- helpers ----

    /** Starts the app, agrees to the privacy notice and logs in with the password through Me → login. */
    private AppDriver login(String phone) {
        AppDriver d = app().start();
        // Waits on the latest Robolectric dialog rather than AppDriver's, for at most about 20 s.
        until(d, () -> ShadowDialog.getLatestDialog() instanceof PersonalInfoProtectDialog);
        // tvComplete accepts the consent, and vClose closes the promo beneath it.
        d.click("tvComplete").click("vClose");
        d.clickText("我").click("llPwd").type("etPhone", phone).type("etCodeOrPwd", "123456").click("tvLogin");
        // Waits for the login request to end with MainActivity on top again.
        until(d, () -> d.activity() instanceof MainActivity);
        return d;
    }

    /** Me → 编辑资料 → 其它设置 (a student's or applicant's Me page). */
    private static AppDriver settings(AppDriver d) {
        d.clickText("我").click("llEditStu").clickText("其它设置");
        // Asserting the screen here makes a wrong path fail at the helper rather than at a later
        // click.
        assertEquals(SettingActivity.class, d.activity().getClass());
        return d;
    }

    /** Me → 我的课程 → 新增. */
    private static AppDriver addCourse(AppDriver d) {
        // The 500 ms settle lets the course list load before its add entry is tapped.
        d.clickText("我").click("llCurriculum").settle(500).clickText("新增");
        assertEquals(ClassAddEditActivity.class, d.activity().getClass());
        return d;
    }

    /** Opens a course the way messages and teacher pages do. */
    private static AppDriver open(AppDriver d, long courseId) {
        // Starts the detail screen directly with the seeded teacher's id, skipping the list
        // navigation, and 1500 ms lets the detail load.
        ClassDetailsActivity.start(d.activity(), courseId, TEACHER_ID);
        d.settle(1500);
        assertEquals(ClassDetailsActivity.class, d.activity().getClass());
        return d;
    }

    /** Types into the InputActivity that is open and saves. */
    private static AppDriver input(AppDriver d, String text) {
        // tv_right is the input screen's save, and it returns to the form.
        return d.type("etInput", text).click("tv_right");
    }

    /** Picks a picture from the gallery in the chooser that is open and waits for its upload. */
    private static void picture(AppDriver d) {
        // The 2 s settle covers the upload that starts once a gallery picture is chosen.
        d.clickText("相册选择").settle(2000);
    }

    /** Turns the open date picker one year on and confirms. */
    private static AppDriver nextYear(AppDriver d) {
        ((NumberPicker) d.view("year")).setValue(1);
        // The year wheel was moved to index 1, one year on, and btnSubmit confirms the picker's
        // current stage.
        return d.click("btnSubmit");
    }

    /** Moves the open date picker one step on (a day, else an hour, else a minute) and confirms. */
    private static AppDriver aLittleLater(AppDriver d) {
        // Tries day, then hour, then minute, and bumps the first wheel not yet at its maximum. If
        // all three are at their maximum, nothing moves and the picker is confirmed as it stands.
        for (String wheel : new String[]{"day", "hour", "min"}) {
            NumberPicker p = (NumberPicker) d.view(wheel);
            if (p.getValue() < p.getMaxValue()) {
                p.setValue(p.getValue() + 1);
                break;
            }
        }
        return d.click("btnSubmit");
    }

    /** Whether the top window shows all these texts. */
    private static boolean shows(AppDriver d, String... texts) {
        List<String> shown = new ArrayList<>();
        // Each entry is cut after its first ": ", so every text asked for must equal a whole shown
        // entry; order and duplicates don't matter.
        for (String t : d.texts()) shown.add(t.substring(t.indexOf(": ") + 2));
        return shown.containsAll(Arrays.asList(texts));
    }

    /** Settles until the condition holds (at most about 20 s). */
    private static void until(AppDriver d, BooleanSupplier done) {
        // At most 100 settles of 200 ms; the final assert fails the test if the condition never
        // held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) d.settle(200);
        assertTrue(done.getAsBoolean());
    }

    /** A new account (a student family head) that can log in with 123456. */
    private static Store.User member() {
        synchronized (api.store) {
            // Each call adds a new user with a fresh phone, and its names include the id so they
            // are distinct.
            Store.User u = api.store.addUser(Store.STUDENT);
            u.mobile = newPhone();
            u.password = "123456";
            u.nickname = "申请人" + u.id;
            u.par_name = "家长" + u.id;
            return u;
        }
    }

    /** A member with a pending teacher application. */
    private static Store.User applicant() {
        Store.User u = member();
        synchronized (api.store) {
            // All three document images point to one stored file, and the text fields just hold
            // their own key names.
            String path = file().get("file_path").getAsString();
            JsonObject a = new JsonObject();
            for (String k : new String[]{"license", "identity_positive", "identity_negative"}) a.addProperty(k, path);
            for (String k : new String[]{"organization", "supervisor", "address", "phone_num"}) a.addProperty(k, k);
            // Status 0 leaves the application pending, ready for review().
            a.addProperty("status", 0);
            u.teacher_auth = a;
        }
        return u;
    }

    /** The platform's review, through the stand-in's review endpoint. */
    private static void review(Store.User u, int status, String reason) throws Exception {
        // setDoOutput makes this a POST of the form body, and the reason is URL-encoded, so an
        // empty reason is sent as empty.
        HttpURLConnection c = (HttpURLConnection) new URL(api.root() + "api/admin/reviewTeacher").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("user_id=" + u.id + "&status=" + status + "&review_description=" + URLEncoder.encode(reason, "UTF-8")).getBytes("UTF-8"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole response is read so that the assert below can use it as the failure message
        // when the code is not 0.
        try (InputStream in = c.getInputStream()) {
            for (int b; (b = in.read()) >= 0; ) out.write(b);
        }
        assertTrue(out.toString("UTF-8"), out.toString("UTF-8").contains("\"code\":0"));
    }

    /** A course of the seeded teacher whose sign-up runs from now+start to now+end (seconds), with one picture. */
    private static long newCourse(String name, long start, long end) {
        synchronized (api.store) {
            JsonObject k = new JsonObject();
            // The id comes from the store's counter so it does not clash with existing rows.
            long id = api.store.nextId();
            k.addProperty("id", id);
            k.addProperty("user_id", TEACHER_ID);
            k.addProperty("name", name);
            k.addProperty("picture_ids", file().get("id").getAsString());
            k.addProperty("teacher", "王老师");
            k.addProperty("course_location", "天河路1号");
            k.addProperty("description", "<p>" + name + "</p>");
            k.addProperty("course_category", 11);
            k.addProperty("course_category_name", "唱歌");
            k.addProperty("students", 10);
            k.addProperty("course_duration", 60);
            // For example, start -DAY and end DAY give a sign-up from yesterday to tomorrow and a
            // course time one DAY after the end, so course_time always follows end_time.
            k.addProperty("start_time", Store.seconds() + start);
            k.addProperty("end_time", Store.seconds() + end);
            k.addProperty("course_time", Store.seconds() + end + DAY);
            api.store.table("courses").add(k);
            return id;
        }
    }

    /** A stored upload. */
    private static JsonObject file() {
        try {
            // A one-byte file is enough for a stored upload, and the returned row supplies both id
            // and file_path.
            return api.store.saveFile("picture.jpg", new byte[]{1});
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reserve(long courseId, long userId, String name, int status) {
        // Adds a reservation straight to the store with the given status; student_mobile is always
        // STUDENT, whoever the user is.
        synchronized (api.store) {
            JsonObject o = new JsonObject();
            o.addProperty("id", api.store.nextId());
            o.addProperty("course_id", courseId);
            o.addProperty("user_id", userId);
            o.addProperty("student_name", name);
            o.addProperty("student_mobile", STUDENT);
            o.addProperty("status", status);
            api.store.table("reservations").add(o);
        }
    }

    private static JsonObject course(String name) {
        synchronized (api.store) {
            // Returns the first course with this name, or null, which is what a refused submit
            // leaves.
            for (JsonObject k : api.store.table("courses")) if (name.equals(k.get("name").getAsString())) return k;
        }
        return null;
    }

    /** The seeded student's reservation of a course. */
    private static JsonObject reservation(long courseId) {
        // Only a reservation belonging to the seeded student is returned, the first one for the
        // course; null means none exists.
        synchronized (api.store) {
            for (JsonObject o : api.store.table("reservations"))
                if (o.get("course_id").getAsLong() == courseId && o.get("user_id").getAsLong() == STUDENT_ID) return o;
        }
        return null;
    }
}
