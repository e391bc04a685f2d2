package com.bd.xqb.tools;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app like a user under Robolectric: starts the LAUNCHER activity, follows every activity the app starts or
 * finishes, types, clicks, presses back and lets the network and timers run. Used by the launcher and the tests.
 */
public class AppDriver {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /** Starts the manifest's MAIN/LAUNCHER activity and settles. */
    public AppDriver start() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(intent);
        return settle(500);
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        try {
            String name = intent.getComponent() != null ? intent.getComponent().getClassName() : resolve(intent);
            if (name == null) return;
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            if (!stack.isEmpty()) top().pause();
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private String resolve(Intent intent) {
        List<ResolveInfo> infos = app.getPackageManager().queryIntentActivities(intent, 0);
        return infos.isEmpty() ? null : infos.get(0).activityInfo.name;
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    public Activity activity() {
        return stack.isEmpty() ? null : top().get();
    }

    /** Runs the main looper for about ms milliseconds of real and clock time, following started/finished activities. */
    public AppDriver settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
        return this;
    }

    private void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null && !next.getComponent().getPackageName().equals(app.getPackageName())) {
                next = null;
            }
            if (next != null) {
                launch(next);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing() || c.get().isDestroyed()) {
                    boolean wasTop = i == stack.size() - 1;
                    stack.remove(i);
                    if (!c.get().isDestroyed()) c.pause().stop().destroy();
                    if (wasTop && !stack.isEmpty()) {
                        Activity below = top().get();
                        if (!below.isFinishing()) {
                            shadowOf(below).receiveResult(c.getIntent(), shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                            top().resume();
                        }
                    }
                    changed = true;
                }
            }
        }
    }

    public View view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id " + idName);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = dialog != null && dialog.isShowing() && dialog.getWindow() != null ? dialog.getWindow().getDecorView().findViewById(id) : null;
        if (v == null) v = activity().getWindow().getDecorView().findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view " + idName + " on " + activity().getClass().getSimpleName());
        return v;
    }

    public AppDriver type(String idName, String text) {
        ((EditText) view(idName)).setText(text);
        return settle(50);
    }

    public AppDriver click(String idName) {
        View v = view(idName);
        if (!v.performClick()) v.callOnClick();
        return settle(100);
    }

    /** Clicks the first shown view with exactly this text (or its nearest clickable parent): in the showing popup window,
        else the showing dialog, else the top activity. For tabs, list rows and menu items that have no id of their own. */
    public AppDriver clickText(String text) {
        android.widget.PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        List<View> roots = new ArrayList<>();
        if (pop != null && pop.isShowing()) roots.add(pop.getContentView());
        roots.add(rootView());
        roots.add(activity().getWindow().getDecorView());
        for (View root : roots) {
            View v = find(root, text);
            while (v != null && !v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            if (v != null) {
                v.performClick();
                return settle(100);
            }
        }
        throw new IllegalArgumentException("no text " + text + " on " + activity().getClass().getSimpleName());
    }

    private View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    public AppDriver back() {
        activity().onBackPressed();
        return settle(100);
    }

    public String lastToast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    /** Texts of the shown TextViews of the top window (the showing dialog, else the top activity). */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(rootView(), out);
        return out;
    }

    private View rootView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) return dialog.getWindow().getDecorView();
        return activity().getWindow().getDecorView();
    }

    private void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(v.getClass().getSimpleName() + ": " + t);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Draws the top window into a PNG file. */
    public void screenshot(File file) throws java.io.IOException {
        View root = rootView();
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        img.setRGB(0, 0, w, h, px, 0, w);
        file.getParentFile().mkdirs();
        javax.imageio.ImageIO.write(img, "png", file);
    }
}
