package com.bd.xqb;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.bd.xqb.act.SettingActivity;
import com.bd.xqb.act.VideoListActivity;
import com.bd.xqb.act.WebActivity;
import com.bd.xqb.base.TopBaseActivity;
import com.bd.xqb.tools.AppDriver;
import com.bd.xqb.tools.AppTest;
import com.bd.xqb.video.js.JsBridge;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import apistub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WebActivity: the agreement pages and a project page with its JS bridge. */
public class WebTest extends AppTest {
    /**
     * Reads the URL the shadowed WebView was last asked to load, which shows what was requested
     * rather than what any page rendered.
     */
    private static String loadedUrl(AppDriver d) {
        return shadowOf((WebView) d.view("webview")).getLastLoadedUrl();
    }

    @Test
    public void settingsOpenTheServedAgreement() throws Exception {
        AppDriver d = startInSettings(newUser(Store.STUDENT)).click("vrAgreement").settle(300);
        assertEquals(WebActivity.class, d.activity().getClass());
        assertEquals("用户协议", ((TopBaseActivity) d.activity()).getTitleText());
        String url = loadedUrl(d);
        assertTrue(url, url.endsWith("api/index/UserAgreement"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>用户协议</h3>"));
        }
    }

    @Test
    public void projectRankingPageInvitesAndJoinsThroughTheBridge() {
        Store.User owner = newUser(Store.TEACHER);
        JsonObject project = new JsonObject();
        synchronized (api.store) {
            project.addProperty("id", api.store.nextId());
            project.addProperty("user_id", owner.id);
            project.addProperty("name", "跳绳挑战");
            project.addProperty("description", "一分钟跳绳");
            api.store.table("projects").add(project);
        }
        long id = project.get("id").getAsLong();
        returningUser(newUser(Store.STUDENT));
        AppDriver d = app().start().settle(2500);
        // Starts the project page from the current activity; the following settle picks up the
        // started intent and pushes WebActivity.
        WebActivity.startProject(d.activity(), id);
        d.settle(500);
        assertEquals(WebActivity.class, d.activity().getClass());
        assertTrue(loadedUrl(d).contains("index/sharerank?project_id=" + id + "&user_id="));
        assertTrue(d.texts().contains("AppCompatTextView: 邀请TA"));

        // the page's 我要参加 calls window.android.joinProject(id) off the main thread
        JsBridge bridge = (JsBridge) shadowOf((WebView) d.view("webview")).getJavascriptInterface("android");
        // Calls the bridge from a plain thread, as page script would; settle then runs what it
        // posts to the main looper and follows the activity it starts.
        Thread js = new Thread(() -> bridge.joinProject(id));
        js.start();
        d.settle(500);
        assertEquals(VideoListActivity.class, d.activity().getClass());
        assertEquals(id, d.activity().getIntent().getLongExtra("projectId", 0));
    }

    @Test
    public void fastSecondTapAndNoNetworkOpenNoPage() {
        AppDriver d = startInSettings(newUser(Store.STUDENT));
        View agreement = d.view("vrAgreement");
        agreement.performClick();
        // Idling runs the first click's posted work before the second tap, so one back press must
        // return to settings; a second page would still be on the stack.
        shadowOf(Looper.getMainLooper()).idle();
        agreement.performClick();
        d.settle(300).back();
        assertEquals(SettingActivity.class, d.activity().getClass());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline, so the rule link must only toast and keep
        // settings on top.
        shadowOf(cm).setActiveNetworkInfo(null);
        d.click("vrRule").settle(200);
        assertEquals("网络异常", d.lastToast());
        assertEquals(SettingActivity.class, d.activity().getClass());
    }
}
