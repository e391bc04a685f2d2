package com.bd.xqb.tools;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apistub.ApiServer;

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

    /** FileProvider keeps the paths of the first app it served in a static cache; each test has its own app and dirs. */
    @Before
    public void forgetFileProviderPaths() throws Exception {
        java.lang.reflect.Field f = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        f.setAccessible(true);
        ((java.util.Map<?, ?>) f.get(null)).clear();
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

    protected AppDriver app() {
        return new AppDriver();
    }
}
