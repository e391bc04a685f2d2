package com.bd.xqb;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.bd.xqb.tools.AppDriver;
import com.bd.xqb.tools.AppTest;
import com.google.gson.JsonObject;

import org.junit.Test;

import apistub.Store;

public class SocialTest extends AppTest {
    private static int seq;

    private static Store.User user(String nick) {
        synchronized (api.store) {
            Store.User u = api.store.addUser(Store.STUDENT);
            u.mobile = newPhone();
            u.password = "123456";
            u.nickname = nick + (++seq);
            u.par_name = "家长";
            return u;
        }
    }

    private static JsonObject video(Store.User owner, String title) {
        synchronized (api.store) {
            JsonObject v = new JsonObject();
            v.addProperty("id", api.store.nextId());
            v.addProperty("user_id", owner.id);
            v.addProperty("title", title);
            v.addProperty("thumb_url", "files/ad.png");
            v.addProperty("video_url", "files/ad.png");
            v.addProperty("review_status", 1);
            v.addProperty("comments", 0);
            v.addProperty("create_time", Store.seconds());
            api.store.table("videos").add(v);
            return v;
        }
    }

    private AppDriver login(Store.User u) {
        AppDriver d = app().start().settle(5000);
        System.out.println("A " + d.activity() + d.texts());
        for (android.app.Dialog x : org.robolectric.shadows.ShadowDialog.getShownDialogs()) System.out.println("DLG " + x + " " + x.isShowing() + " " + x.getContext() + " " + x.getWindow().getDecorView().isShown()+ " " + x.getWindow().getDecorView().getVisibility());
        System.out.println("ACT " + d.activity().getWindow().getDecorView().isShown());
        try { d.click("tvComplete"); } catch (IllegalArgumentException e) { System.out.println("no agree"); }
        try { d.click("vClose"); } catch (IllegalArgumentException e) { System.out.println("no pneu"); }
        System.out.println("A2 " + d.activity() + d.texts());
        d.clickText("我").settle(1000);
        System.out.println("B " + d.activity() + d.texts());
        d.click("llPwd").type("etPhone", u.mobile).type("etCodeOrPwd", "123456").click("tvLogin").settle(3000);
        try { d.click("tvComplete"); } catch (IllegalArgumentException e) { System.out.println("no agree"); }
        try { d.click("vClose"); } catch (IllegalArgumentException e) { System.out.println("no pneu"); }
        System.out.println("C " + d.activity() + d.texts() + d.lastToast());
        return d;
    }

    private static void search(AppDriver d, String key) {
        d.type("etSearch", key);
        ((EditText) d.view("etSearch")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        d.settle(1500);
    }

    @Test
    public void explore() {
        Store.User a = user("小明"), b = user("小红");
        JsonObject v = video(b, "跳绳挑战" + seq);
        AppDriver d = login(a);
        try { d.click("vClose"); } catch (IllegalArgumentException e) { System.out.println("no pneu"); }
        d.clickText("首页").settle(500);
        System.out.println("D " + d.activity() + d.texts());
        d.click("ivSearch");
        System.out.println("E " + d.activity() + d.texts());
        search(d, v.get("title").getAsString());
        System.out.println("F " + d.activity() + d.texts()+ d.lastToast());
        d.click("ivVideo").settle(2000);
        System.out.println("G " + d.activity() + d.texts()+ d.lastToast());
        d.click("ivComments").settle(1000);
        System.out.println("G " + d.activity() + d.texts()+ d.lastToast());
    }
}
