/*
 * Starts the app fresh and checks the dialogs of the first start. firstStart waits for the privacy
 * consent dialog and fails the test if another dialog or none is showing. From there, agreeing
 * saves the personal_info_protect flag and fills the location from the baidu.location system
 * property. Opening the agreement page and returning leaves exactly one consent dialog showing.
 * Refusing leaves no activity. Agreeing and then tapping the campaign promo opens registration and
 * saves its first-entry flag.
 */
package com.bd.xqb;

import android.Manifest;
import android.app.Dialog;

import com.bd.xqb.act.RegisterActivity;
import com.bd.xqb.act.WebActivity;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.tools.AppDriver;
import com.bd.xqb.tools.AppTest;
import com.bd.xqb.ui.dialog.ActivityMainPneumoniaDialog;
import com.bd.xqb.ui.dialog.PersonalInfoProtectDialog;
import com.bd.xqb.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The dialogs of the first start: privacy consent, which starts the device location, and the campaign promo. */
public class StartDialogTest extends AppTest {
    private AppDriver firstStart() {
        AppDriver d = app().start().settle(1500);
        // the consent dialog comes 500 ms (clock time) after the main screen shows
        for (int i = 0; i < 40 && !(d.showingDialog() instanceof PersonalInfoProtectDialog); i++) d.settle(100);
        assertEquals(PersonalInfoProtectDialog.class, d.showingDialog().getClass());
        return d;
    }

    @Test
    public void agreeingToPrivacyLocatesTheDevice() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        // The assertions read 113.32 back as the longitude and 广州市 as the city. The property is
        // cleared in finally so that later tests start without it.
        System.setProperty("baidu.location", "23.13,113.32,广州市");
        try {
            AppDriver d = firstStart();
            // Before consent the city is still 未知, so the location only starts after tvComplete.
            assertEquals("未知", MyApp.getInstance().location.getCity());
            d.click("tvComplete").settle(200);
            assertTrue(PreferenceUtils.getBoolean(d.activity(), "personal_info_protect", false));
            assertEquals("广州市", MyApp.getInstance().location.getCity());
            assertEquals(113.32, MyApp.getInstance().location.getLongitude(), 1e-9);
        } finally {
            System.clearProperty("baidu.location");
        }
    }

    @Test
    public void consentShowsOnceWhenTheMainScreenComesBack() {
        AppDriver d = firstStart().click("tvAgreement").settle(300);
        assertEquals(WebActivity.class, d.activity().getClass());
        d.back().settle(1500);
        int showing = 0;
        // Counts only dialogs still showing, so both a second consent dialog and none at all fail.
        for (Dialog g : ShadowDialog.getShownDialogs()) if (g instanceof PersonalInfoProtectDialog && g.isShowing()) showing++;
        assertEquals(1, showing);
    }

    @Test
    public void refusingPrivacyClosesTheApp() {
        AppDriver d = firstStart().click("tvRefuse");
        // A null activity means the app closed instead of moving on.
        assertNull(d.activity());
    }

    @Test
    public void campaignPromoSendsAVisitorToRegister() {
        AppDriver d = firstStart().click("tvComplete");
        assertEquals(ActivityMainPneumoniaDialog.class, d.showingDialog().getClass());
        d.click("ivComplete").settle(300);
        assertEquals(RegisterActivity.class, d.activity().getClass());
        assertTrue(PreferenceUtils.getBoolean(d.activity(), "activity_entry_first_pneumonia", false));
    }
}
