package com.bd.xqb.tools;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric like a user would, plays the actions given in -Dlaunch.actions (separated by ';':
 * type:ID=TEXT, click:ID, back, wait[:MS], tap:TEXT (the view showing TEXT), longtap:TEXT, ime:ID (the keyboard's
 * search/done key on that field), grant:PERMISSION (android.permission.*), locate:LAT,LNG,CITY (the Baidu
 * stand-in's fix), push:JSON (a GeTui pass-through message, e.g. {"type":2}), item:ID=N (the N-th child of ID: a tab, a list row), grant (allows every
 * permission the app asks for), video:FILE (puts an MP4 file, or one of src/test/resources/media/, in the phone's
 * gallery), wheel:ID=INDEX (turns a picker wheel), js:METHOD or js:METHOD=ARG (calls the web page's interface
 * "android" of the top WebActivity, as the page's script would)) and prints after each step the screen, its visible texts, the last toast
 * and dialog, and saves a PNG of the top window in target/screenshots/.
 */
public class LaunchApp {
    public static void main(String[] args) {
        org.junit.runner.Result r = new JUnitCore().run(Request.aClass(Session.class));
        for (Failure f : r.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public static class Session {
        @Test
        public void run() throws Exception {
            AppDriver d = new AppDriver().start().settle(3000);
            report(d, "start", 0);
            String actions = System.getProperty("launch.actions", "");
            int step = 0;
            for (String a : actions.split(";")) {
                a = a.trim();
                if (a.isEmpty()) continue;
                step++;
                if (a.startsWith("type:")) {
                    String[] kv = a.substring(5).split("=", 2);
                    d.type(kv[0], kv.length > 1 ? kv[1] : "");
                } else if (a.startsWith("click:")) {
                    d.click(a.substring(6));
                } else if (a.startsWith("tap:")) {
                    d.clickText(a.substring(4));
                } else if (a.startsWith("longtap:")) {
                    d.longClickText(a.substring(8));
                } else if (a.startsWith("ime:")) {
                    ((android.widget.TextView) d.view(a.substring(4))).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
                } else if (a.startsWith("item:")) {
                    String[] kv = a.substring(5).split("=", 2);
                    d.clickChild(kv[0], Integer.parseInt(kv[1]));
                } else if (a.equals("grant")) {
                    android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
                    String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
                    org.robolectric.Shadows.shadowOf(app).grantPermissions(asked);
                } else if (a.startsWith("video:")) {
                    Gallery.addVideo(a.substring(6));
                } else if (a.startsWith("wheel:")) {
                    String[] kv = a.substring(6).split("=", 2);
                    ((android.widget.NumberPicker) d.view(kv[0])).setValue(Integer.parseInt(kv[1]));
                } else if (a.equals("back")) {
                    d.back();
                } else if (a.startsWith("grant:")) {
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(a.substring(6));
                } else if (a.startsWith("locate:")) {
                    System.setProperty("baidu.location", a.substring(7));
                } else if (a.startsWith("push:")) {
                    com.igexin.sdk.PushManager.deliverForTest(d.activity(), a.substring(5).getBytes(java.nio.charset.StandardCharsets.UTF_8));
                } else if (a.startsWith("js:")) {
                    js(d, a.substring(3));
                } else if (a.startsWith("wait")) {
                    d.settle(a.length() > 5 ? Long.parseLong(a.substring(5)) : 3000);
                }
                d.settle(300);
                report(d, a, step);
            }
        }

        /** Calls a @JavascriptInterface method of the WebView's "android" object on a thread of its own, as the
         *  page's script would; ARG is a number for a long parameter, else text. */
        private void js(AppDriver d, String call) throws Exception {
            String[] kv = call.split("=", 2);
            Object bridge = shadowOf((android.webkit.WebView) d.view("webview")).getJavascriptInterface("android");
            for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
                if (!m.getName().equals(kv[0]) || m.getParameterCount() != kv.length - 1
                        || !m.isAnnotationPresent(android.webkit.JavascriptInterface.class)) continue;
                Object[] args = kv.length == 1 ? new Object[0]
                        : new Object[]{m.getParameterTypes()[0] == long.class ? (Object) Long.parseLong(kv[1]) : kv[1]};
                Thread script = new Thread(() -> {
                    try {
                        m.invoke(bridge, args);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                });
                script.start();
                script.join();
                return;
            }
            throw new IllegalArgumentException("the page's interface has no " + call);
        }

        private void report(AppDriver d, String action, int step) throws Exception {
            System.out.println("== Step " + step + ": " + action);
            System.out.println("Screen:      " + (d.activity() == null ? "(none)" : d.activity().getClass().getName()));
            System.out.println("Visible texts:");
            for (String t : d.texts()) System.out.println("  " + t);
            System.out.println("Last toast:  " + d.lastToast());
            Dialog dialog = d.dialog();
            System.out.println("Dialog:      " + (dialog != null ? dialog.getClass().getSimpleName() : "(none)"));
            File png = new File("target/screenshots/step-" + step + ".png");
            d.screenshot(png);
            System.out.println("Screenshot:  " + (d.activity() == null && dialog == null ? "(none)" : png.getPath()));
        }
    }
}
