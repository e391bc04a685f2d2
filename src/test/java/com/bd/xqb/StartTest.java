/*
 * Points ApiUrl.apiRoot at a local port with no listener and checks where startup ends. With no
 * active network it lands on the login screen. With a network reported but the API unreachable, it
 * stays on the splash screen with the net_error toast. apiRoot is a static that later tests rely
 * on, so each test restores it in finally.
 */
package com.bd.xqb;

import android.content.Context;
import android.net.ConnectivityManager;

import com.bd.xqb.act.LoginActivity;
import com.bd.xqb.act.StartActivity;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.tools.AppDriver;
import com.bd.xqb.tools.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {
    @Test
    public void startWithoutNetworkEndsOnLogin() {
        String root = ApiUrl.apiRoot;
        // Nothing listens on port 9 of this machine, and the device has no network.
        ApiUrl.apiRoot = "http://127.0.0.1:9/api/";
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null network info makes the device report no connection at all, unlike the next test,
        // which keeps the default network.
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            AppDriver d = new AppDriver().start().settle(2000);
            assertEquals(LoginActivity.class, d.activity().getClass());
        } finally {
            ApiUrl.apiRoot = root;
        }
    }

    @Test
    public void firstStartWithUnreachableApiStaysOnSplash() {
        String root = ApiUrl.apiRoot;
        ApiUrl.apiRoot = "http://127.0.0.1:9/api/";
        try {
            AppDriver d = new AppDriver().start().settle(2000);
            // The first start tries a visitor login; its failure only shows the network toast.
            assertEquals(StartActivity.class, d.activity().getClass());
            // The toast is compared with the app's own net_error string resource, so a change of
            // wording does not break the test.
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.net_error), d.lastToast());
        } finally {
            ApiUrl.apiRoot = root;
        }
    }
}
