package com.bd.xqb.tools;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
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
    /** Intents the app started that no activity of the app answers (installers, other apps). */
    public final List<Intent> outside = new ArrayList<>();

    public AppDriver() {
        // The device has its storage card in (the camera and crop screens write there).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The support FileProvider caches its roots (an earlier test's directories) in a static map: start afresh.
        try {
            java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();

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
            if (name == null) {
                outside.add(intent);
                return;
            }
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            if (reuse(cls, intent)) return;
            if (!stack.isEmpty()) top().pause();
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The manifest's launchMode: singleTop reuses the top instance, singleTask the one in the stack (finishing those above). */
    private boolean reuse(Class<? extends Activity> cls, Intent intent) {
        int mode;
        try {
            mode = app.getPackageManager().getActivityInfo(new ComponentName(app, cls), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        int i = stack.size() - 1;
        if (mode == ActivityInfo.LAUNCH_SINGLE_TASK) while (i >= 0 && stack.get(i).get().getClass() != cls) i--;
        if (i < 0 || stack.get(i).get().getClass() != cls || mode != ActivityInfo.LAUNCH_SINGLE_TOP && mode != ActivityInfo.LAUNCH_SINGLE_TASK) return false;
        boolean wasTop = i == stack.size() - 1;
        for (int j = stack.size() - 1; j > i; j--) stack.remove(j).pause().stop().destroy();
        if (wasTop) top().pause();
        top().newIntent(intent).resume();
        return true;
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
            keepDialogsOnScreen();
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

    /** Keeps each showing dialog's window on the screen, as the device's window manager does when a window's offset
     *  would put it past the bottom (SharePop's sheet): Robolectric lays such a window out off the screen, with its
     *  content squeezed to no width by the insets it then gets. */
    private void keepDialogsOnScreen() {
        int screen = app.getResources().getDisplayMetrics().heightPixels;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!d.isShowing() || d.getWindow() == null) continue;
            android.view.WindowManager.LayoutParams lp = d.getWindow().getAttributes();
            int h = d.getWindow().getDecorView().getHeight(), vertical = lp.gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK;
            if (h == 0 || vertical == android.view.Gravity.BOTTOM) continue;
            int max = vertical == android.view.Gravity.CENTER_VERTICAL ? (screen - h) / 2 : screen - h;
            if (lp.y > max) {
                lp.y = max;
                d.getWindow().setAttributes(lp);
            }
        }
    }

    /** Settles until the view with this id name shows (the showing dialog or the top activity), at most ms. */
    public AppDriver waitFor(String idName, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            try {
                if (view(idName).isShown()) break;
            } catch (IllegalArgumentException notYet) {
                // not shown yet
            }
            settle(100);
        }
        return this;
    }

    /** Settles until an activity of this class is on top, at most ms. */
    public AppDriver waitFor(Class<? extends Activity> cls, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end && (activity() == null || activity().getClass() != cls)) settle(100);
        return this;
    }

    private void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            // getNextStartedActivity gives the latest first: launch them in the order they were started.
            List<Intent> started = new ArrayList<>();
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) started.add(0, i);
            for (Intent next : started) {
                changed = true;
                if (answerDevice(next)) continue;
                if (next.getComponent() == null || next.getComponent().getPackageName().equals(app.getPackageName())) launch(next);
                else outside.add(next);
            }
            changed |= followServices();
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

    /** Runs the app's services that were started (onCreate once, then onStartCommand) and destroys those that stopped. */
    @SuppressWarnings("unchecked")
    private boolean followServices() {
        boolean changed = false;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; changed = true) {
            if (i.getComponent() == null || !i.getComponent().getPackageName().equals(app.getPackageName())) continue;
            ServiceController<? extends Service> running = null;
            for (ServiceController<? extends Service> c : services)
                if (c.get().getClass().getName().equals(i.getComponent().getClassName())) running = c;
            try {
                if (running == null) {
                    running = Robolectric.buildService((Class<? extends Service>) Class.forName(i.getComponent().getClassName()), i).create();
                    services.add(running);
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            running.withIntent(i).startCommand(0, services.size());
        }
        for (int k = services.size() - 1; k >= 0; k--) {
            if (shadowOf(services.get(k).get()).isStoppedBySelf()) {
                services.remove(k).destroy();
                changed = true;
            }
        }
        return changed;
    }

    public View view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id " + idName);
        Dialog dialog = dialog();
        View v = dialog != null ? dialog.getWindow().getDecorView().findViewById(id) : null;
        if (v == null) v = activity().getWindow().getDecorView().findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view " + idName + " on " + activity().getClass().getSimpleName());
        return v;
    }

    public AppDriver type(String idName, String text) {
        EditText e = (EditText) view(idName);
        e.setText(text);
        e.setSelection(e.length()); // as after typing: the cursor at the end
        return settle(50);
    }

    public AppDriver click(String idName) {
        View v = view(idName);
        if (!v.performClick()) v.callOnClick();
        return settle(100);
    }

    /** Clicks the index-th child of the first view group with that id that has such a child (the showing dialog first,
     * then the top activity): a tab, a list row. */
    public AppDriver clickChild(String idName, int index) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        List<View> found = new ArrayList<>();
        collectById(rootView(), id, found);
        collectById(activity().getWindow().getDecorView(), id, found);
        for (View v : found) {
            if (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > index) {
                View child = ((ViewGroup) v).getChildAt(index);
                if (!child.performClick()) child.callOnClick();
                return settle(100);
            }
        }
        throw new IllegalArgumentException("no child " + index + " in " + idName);
    }

    private static void collectById(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectById(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** Back closes the showing dialog, else goes to the activity. */
    public AppDriver back() {
        Dialog dialog = dialog();
        if (dialog != null) dialog.onBackPressed();
        else activity().onBackPressed();
        return settle(100);
    }

    public String lastToast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    /** Texts of the shown TextViews of the top window (the showing dialog, else the top activity). */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        if (rootView() != null) collect(rootView(), out);
        return out;
    }

    /** The last shown dialog that still shows (a dialog opened earlier may show under one just closed). */
    public Dialog showingDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing()) return shown.get(i);
        return null;
    }

    private View rootView() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : activity() == null ? null : activity().getWindow().getDecorView();
    }

    /** The last shown dialog of the top activity that still shows (a sheet under a closed input dialog counts), or null. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            android.content.Context c = d.getContext();
            while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
            if (d.isShowing() && d.getWindow() != null && (c == activity() || !(c instanceof Activity))) return d;
        }
        return null;
    }

    /** Long-presses the row of a list that shows text. */
    public AppDriver longClickText(String text) {
        View v = viewWithText(text);
        while (!v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performLongClick();
        return settle(100);
    }

    /** The shown TextView of the top window whose text is text, or starts with text and a space (a comment and its time). */
    public View viewWithText(String text) {
        View v = withText(rootView(), text);
        if (v == null) throw new IllegalArgumentException("no text " + text + " in " + texts());
        return v;
    }

    private static View withText(View v, String text) {
        if (!v.isShown()) return null;
        String t = v instanceof TextView ? String.valueOf(((TextView) v).getText()) : null;
        if (t != null && (t.equals(text) || t.startsWith(text + " "))) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = withText(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        return null;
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

    /** Draws the top window into a PNG file (none when no window is left). */
    public void screenshot(File file) throws java.io.IOException {
        View root = rootView();
        if (root == null) return;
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

    /** Clicks the shown view with exactly this text (or its clickable parent, or its row in a list), topmost window first;
     *  else one whose text starts with text and a space (a comment and its time, "展开2条回复   "). */
    public AppDriver clickText(String text) {
        List<View> roots = new ArrayList<>();
        android.widget.PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        if (pop != null && pop.isShowing()) roots.add(pop.getContentView().getRootView());
        roots.add(rootView());
        roots.add(activity().getWindow().getDecorView());
        for (int k = 0; k < 2 * roots.size(); k++) {
            View root = roots.get(k % roots.size());
            View v = k < roots.size() ? findText(root, text) : withText(root, text);
            if (v == null) continue;
            for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
                if (p.getParent() instanceof android.widget.AdapterView) {
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) p.getParent();
                    int pos = list.getPositionForView(p);
                    list.performItemClick(p, pos, list.getItemIdAtPosition(pos));
                    return settle(100);
                }
                if (p.isClickable()) {
                    p.performClick();
                    return settle(100);
                }
            }
            throw new IllegalArgumentException("nothing to click at " + text);
        }
        throw new IllegalArgumentException("no text " + text + " on " + activity().getClass().getSimpleName());
    }

    private View findText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = findText(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Stand-in for the device's gallery, camera and crop screens (the app's image requests): answers RESULT_OK to the
     *  top activity with a picture, written to the EXTRA_OUTPUT the app gave, else given as the result's data (a gallery
     *  pick, a crop without output). Grant CAMERA first for the camera (the app asks for it). */
    private boolean answerDevice(Intent i) {
        String a = i.getAction();
        boolean pick = Intent.ACTION_PICK.equals(a) && String.valueOf(i.getType()).startsWith("image");
        if (!pick && !MediaStore.ACTION_IMAGE_CAPTURE.equals(a) && !"com.android.camera.action.CROP".equals(a)) return false;
        Intent data = new Intent();
        try {
            File picture = new File(System.getProperty("java.io.tmpdir"), "device-picture.jpg");
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(720, 420, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setPaint(new java.awt.GradientPaint(0, 0, java.awt.Color.ORANGE, 720, 420, java.awt.Color.BLUE));
            g.fillRect(0, 0, 720, 420);
            javax.imageio.ImageIO.write(img, "jpg", picture);
            Uri out = pick ? null : (Uri) i.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (out == null) data.setData(Uri.fromFile(picture));
            // A content Uri (the app's FileProvider) is written through its descriptor, closed by the stream.
            else try (OutputStream os = "file".equals(out.getScheme()) ? new FileOutputStream(out.getPath())
                    : new FileOutputStream(app.getContentResolver().openFileDescriptor(out, "w").getFileDescriptor())) {
                java.nio.file.Files.copy(picture.toPath(), os);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(activity()).receiveResult(i, Activity.RESULT_OK, data);
        return true;
    }
}
