package com.bd.xqb.tools;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * Starts the app under Robolectric like a user would, plays the actions given in -Dlaunch.actions (separated by ';':
 * type:ID=TEXT, click:ID, back, wait[:MS]) and prints after each step the screen, its visible texts, the last toast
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
                } else if (a.startsWith("text:")) {
                    d.clickText(a.substring(5));
                } else if (a.equals("back")) {
                    d.back();
                } else if (a.startsWith("wait")) {
                    d.settle(a.length() > 5 ? Long.parseLong(a.substring(5)) : 3000);
                }
                d.settle(300);
                report(d, a, step);
            }
        }

        private void report(AppDriver d, String action, int step) throws Exception {
            System.out.println("== Step " + step + ": " + action);
            System.out.println("Screen:      " + (d.activity() == null ? "(none)" : d.activity().getClass().getName()));
            System.out.println("Visible texts:");
            for (String t : d.texts()) System.out.println("  " + t);
            System.out.println("Last toast:  " + d.lastToast());
            Dialog dialog = ShadowDialog.getLatestDialog();
            System.out.println("Dialog:      " + (dialog != null && dialog.isShowing() ? dialog.getClass().getSimpleName() : "(none)"));
            File png = new File("target/screenshots/step-" + step + ".png");
            d.screenshot(png);
            System.out.println("Screenshot:  " + png.getPath());
        }
    }
}
