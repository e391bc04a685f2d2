/*
 * Publishes a release in the store's versions table, starts in the settings screen as a student,
 * and follows the update from there. An optional release changes the vrVersion row text, downloads
 * on the first tap and starts the installer on the second. A forced release shows a progress
 * dialog titled with its version and downloads and installs with no tap. Without storage
 * permissions, a forced release is dropped with a toast. The @After method empties the versions
 * table so that a release cannot reach other tests. installerStarted scans the intents the driver
 * recorded as leaving the app.
 */
package com.bd.xqb;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;

import com.bd.xqb.tools.AppDriver;
import com.bd.xqb.tools.AppTest;
import com.bd.xqb.ui.layout.KeyValueLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import apistub.MiscApi;
import apistub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app update from the settings screen: index/getNewApk, the APK download and its install. */
public class UpdateTest extends AppTest {
    private static void release(int code, String version, boolean force) throws Exception {
        // Written under the store lock because the api server uses the same store; every release
        // gets the same note.
        synchronized (api.store) {
            MiscApi.addVersion(api.store, code, version, force, "修复了一些问题");
        }
    }

    @After
    public void withdrawReleases() {
        synchronized (api.store) {
            // Runs after every test, including failed ones, so the next test sees no release.
            api.store.table("versions").clear();
        }
    }

    private static String versionRow(AppDriver d) {
        return ((KeyValueLayout) d.view("vrVersion")).getValue();
    }

    private static boolean installerStarted(AppDriver d, String version) {
        for (Intent i : d.outside)
            if (Intent.ACTION_VIEW.equals(i.getAction()) && "application/vnd.android.package-archive".equals(i.getType())
                    && i.getData().getPath().endsWith("/" + version + ".apk")) return true;
        return false;
    }

    /** The blocking progress dialog of a forced update, titled with the version. */
    private static Dialog forcedDialog(String version) {
        for (Dialog g : ShadowDialog.getShownDialogs())
            if (g instanceof ProgressDialog && version.equals(String.valueOf(shadowOf(g).getTitle()))) return g;
        return null;
    }

    @Test
    public void optionalUpdateIsDownloadedOnTapAndInstalled() throws Exception {
        release(2, "1.1", false);
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver d = startInSettings(newUser(Store.STUDENT));
        assertEquals("检测到新版本，点击下载", versionRow(d));
        // An optional release shows no progress dialog at startup.
        assertEquals(null, forcedDialog("1.1"));

        d.click("vrVersion").settle(1000);
        assertEquals("下载完成，点击安装", versionRow(d));
        // The download completes on the first tap, but nothing is installed until the row is
        // tapped again.
        assertFalse(installerStarted(d, "1.1"));
        d.click("vrVersion");
        assertTrue(installerStarted(d, "1.1"));
    }

    @Test
    public void forcedUpdateDownloadsAtOnceAndInstalls() throws Exception {
        release(3, "1.2", true);
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver d = startInSettings(newUser(Store.STUDENT));
        // The progress dialog is already up right after startup, before any tap.
        assertTrue(forcedDialog("1.2").isShowing());
        d.settle(1000);
        assertTrue(installerStarted(d, "1.2"));
    }

    @Test
    public void forcedUpdateWithoutStoragePermissionIsDropped() throws Exception {
        release(3, "1.2", true);
        AppDriver d = startInSettings(newUser(Store.STUDENT));
        assertEquals("暂无文件写入权限，无法下载最新安装包", d.lastToast());
        // The dialog was shown and then closed, and no installer intent was sent.
        assertFalse(forcedDialog("1.2").isShowing());
        assertFalse(installerStarted(d, "1.2"));
    }
}
