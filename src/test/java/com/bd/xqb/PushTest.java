/*
 * Runs the app as a signed-in student and checks two push paths. The first is that the client id
 * the GeTui SDK produces ends up on the user's record in the api store. The second is that
 * payloads handed to PushManager.deliverForTest light the right message-hub dots. The helpers
 * deliver a payload and let the app settle, then read a row's new-message flag or whether the
 * vPoint dot under the fourth tab of the first CustomTabLayout in the window is visible.
 */
package com.bd.xqb;

import android.view.View;
import android.view.ViewGroup;

import com.bd.xqb.tools.AppDriver;
import com.bd.xqb.tools.AppTest;
import com.bd.xqb.ui.layout.CustomTabLayout;
import com.bd.xqb.ui.layout.MessageLayout;
import com.igexin.sdk.PushManager;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import apistub.Store;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** GeTui push: the client id reaches the server, pushed messages light the message hub. */
public class PushTest extends AppTest {
    @Test
    public void clientIdIsUploadedForTheSignedInUser() {
        Store.User u = newUser(Store.STUDENT);
        returningUser(u);
        app().start().settle(2500);
        // The store is shared with the api server, so it is read under its lock; a missing id and
        // an id whose length is not 32 both fail.
        synchronized (api.store) {
            assertTrue(u.cid != null && u.cid.length() == 32);
        }
    }

    private static void push(AppDriver d, String json) {
        // The delivery must be accepted, and the 100 ms settle lets the app handle it before the
        // caller reads any view.
        assertTrue(PushManager.deliverForTest(d.activity(), json.getBytes(StandardCharsets.UTF_8)));
        d.settle(100);
    }

    private static boolean dot(AppDriver d, String row) {
        return ((MessageLayout) d.view(row)).getNewMsg();
    }

    private static boolean tabDot(AppDriver d) {
        // Child index 3 of the tab bar is the messages tab; the bar is found by walking the
        // window's view tree.
        View messagesTab = tabBar(d.activity().getWindow().getDecorView()).getChildAt(3);
        return messagesTab.findViewById(R.id.vPoint).getVisibility() == View.VISIBLE;
    }

    private static CustomTabLayout tabBar(View v) {
        if (v instanceof CustomTabLayout) return (CustomTabLayout) v;
        // Depth-first search in child order that returns the first CustomTabLayout found, or null
        // when the tree has none.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            CustomTabLayout t = tabBar(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }

    @Test
    public void pushedMessagesLightTheMessageHub() {
        returningUser(newUser(Store.STUDENT));
        AppDriver d = app().start().settle(2500);
        // a follow only tells the follow list; no dot
        push(d, "{\"type\":6}");
        assertFalse(tabDot(d));

        push(d, "{\"type\":2}");
        // A type 2 payload lights only the comment row, not the praise row, and also lights the
        // tab dot.
        assertTrue(dot(d, "mlComment"));
        assertFalse(dot(d, "mlPraise"));
        assertTrue(tabDot(d));

        // a system notice of category 8: the teacher approval
        push(d, "{\"type\":1,\"message_category\":8}");
        assertTrue(dot(d, "mlSysNotice"));
        assertTrue(d.texts().toString(), d.texts().toString().contains("恭喜成功认证成为老师用户"));
    }
}
