package com.bd.xqb.tools;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apistub.ApiServer;
import apistub.Store;
import com.bd.xqb.util.PreferenceUtils;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one API stand-in per test JVM on this machine, and the app's API root pointed at it
 * (system property api.root, read by ApiUrl when it loads). Each test runs the app from a fresh Application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ApiServer api;

    @BeforeClass
    public static void startApi() throws Exception {
        if (api == null) {
            api = ApiServer.start(0);
            System.setProperty("api.root", api.root());
        }
    }

    /**
     * Static state that outlives a test's Application: FileProvider's roots per authority (each test has its own storage
     * directories), and ButterKnife's click debouncing, which stays off when a test ends before its re-enable ran.
     */
    @org.junit.Before
    public void freshStaticState() throws Exception {
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
    }

    /** The SMS code the stand-in printed for this number and type (1 register, 2 login, 3 forget). */
    protected static String smsCode(String mobile, int type) {
        synchronized (api.store) {
            String[] e = api.store.sms.get(type + ":" + mobile);
            return e == null ? null : e[0];
        }
    }

    /** A phone number no other test uses. */
    protected static String newPhone() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
    }

    /** Grants the runtime permissions the app asks for. */
    protected static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** A new account of that role (3 visitor, 4 teacher, 5 student) with a name, straight in the stand-in's store. */
    protected static Store.User newUser(int role) {
        synchronized (api.store) {
            Store.User u = api.store.addUser(role);
            u.nickname = "用户" + u.id;
            u.par_name = "家长" + u.id;
            u.mobile = newPhone();
            return u;
        }
    }

    /** Makes the next start that of a returning user: signed in before as u, consent given, the start-up promo seen. */
    protected static void returningUser(Store.User u) {
        android.content.Context c = RuntimeEnvironment.getApplication();
        PreferenceUtils.putBoolean(c, "IS_FIRST_VISITOR", true);
        PreferenceUtils.putBoolean(c, "personal_info_protect", true);
        PreferenceUtils.putBoolean(c, "activity_entry_first_pneumonia", true);
        PreferenceUtils.putString(c, "USER_TOKEN", u.token);
    }

    /** Starts the app as returning user u and opens 我 → 编辑资料 → 其它设置 (the settings screen). */
    protected AppDriver startInSettings(Store.User u) {
        returningUser(u);
        return app().start().settle(2500).clickText("我").settle(300).clickText("编辑资料").clickText("其它设置").settle(500);
    }

    protected AppDriver app() {
        return new AppDriver();
    }
}
