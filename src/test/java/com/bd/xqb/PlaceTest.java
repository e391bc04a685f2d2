/*
 * Drives the place screens end to end: a teacher's stored publish addresses, the map picker used
 * to edit or add one, the screens' behaviour without location permission or a location value, and
 * the city list reached from the main more-pop. Each test seeds the stub API store, sets a
 * location value and grants fine-location permission before launching the app, then checks shown
 * texts, toasts and the store's "places" rows. The location value is a JVM-wide system property,
 * so it is set inside each test and cleared after every test.
 */
package com.bd.xqb;

import android.Manifest;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bd.xqb.act.CityListActivity;
import com.bd.xqb.act.MapActivity;
import com.bd.xqb.act.PlaceListActivity;
import com.bd.xqb.tools.AppDriver;
import com.bd.xqb.tools.AppTest;
import com.bd.xqb.ui.pop.MainMorePop;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import apistub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Publish addresses, the map picker, device location and the city list. */
public class PlaceTest extends AppTest {
    /**
     * Latitude, longitude and city name separated by commas; the tests expect 23.13 as the saved
     * latitude, 113.32 as the saved longitude, and 广州市 as the map's first entry.
     */
    private static final String HERE = "23.13,113.32,广州市";

    /**
     * A system property outlives the test that set it, so without this a location value from one
     * test would reach the next, and withoutPermissionOrFixThereIsNoMap relies on having none.
     */
    @After
    public void noFix() {
        System.clearProperty("baidu.location");
    }

    /**
     * The location value and the permission must be in place before startInSettings launches the
     * app; the settings entry then opens the place list for the given teacher.
     */
    private AppDriver openPlaces(Store.User teacher) {
        System.setProperty("baidu.location", HERE);
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        return startInSettings(teacher).clickText("视频发布地址管理").settle(800);
    }

    /**
     * Scans the places table under the store's lock and returns the first row whose user_id equals
     * the user's id, or null when the user has none.
     */
    private JsonObject placeOf(Store.User u) {
        synchronized (api.store) {
            for (JsonObject p : api.store.table("places")) if (p.get("user_id").getAsLong() == u.id) return p;
            return null;
        }
    }

    @Test
    public void teacherEditsAStoredAddressOnTheMap() {
        Store.User teacher = newUser(Store.TEACHER);
        JsonObject stored = new JsonObject();
        // The row is built and added inside one locked block, as every store access in these tests
        // is.
        synchronized (api.store) {
            stored.addProperty("id", api.store.nextId());
            stored.addProperty("user_id", teacher.id);
            stored.addProperty("name", "天河体育中心");
            stored.addProperty("path", "天河路299号");
            stored.addProperty("longitude", 113.33);
            stored.addProperty("latitude", 23.14);
            api.store.table("places").add(stored);
        }
        AppDriver d = openPlaces(teacher);
        assertEquals(PlaceListActivity.class, d.activity().getClass());
        assertTrue(d.texts().toString(), d.texts().contains("AppCompatTextView: 天河体育中心"));

        d.click("ivEdit").settle(500);
        assertEquals(MapActivity.class, d.activity().getClass());
        // the map's first place is the device location; picking it edits the stored address
        d.clickText("广州市").settle(800);
        assertEquals(PlaceListActivity.class, d.activity().getClass());
        // The old name is gone and the longitude went from the seeded 113.33 to HERE's 113.32, so
        // picking the device location overwrote the stored row.
        assertFalse(d.texts().contains("AppCompatTextView: 天河体育中心"));
        assertTrue(d.texts().contains("AppCompatTextView: 广州市"));
        assertEquals(113.32, placeOf(teacher).get("longitude").getAsDouble(), 1e-9);
    }

    @Test
    public void mapSearchFindsNothingAndTheCurrentPlaceIsAdded() {
        Store.User teacher = newUser(Store.TEACHER);
        AppDriver d = openPlaces(teacher).click("tvAddPlace").settle(500);
        assertEquals(MapActivity.class, d.activity().getClass());
        assertEquals("广州", ((TextView) d.view("tvLocation")).getText().toString());

        // Typing alone is not enough; the search key's editor action on the same field submits the
        // query.
        d.type("etPlace", "体育馆");
        ((EditText) d.view("etPlace")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        d.settle(200);
        assertEquals("没有搜索到该地点", d.lastToast());

        // After the empty search the map stays open and its first place is still the device
        // location, which is picked to add the address.
        d.clickText("广州市").settle(800);
        assertEquals(PlaceListActivity.class, d.activity().getClass());
        assertTrue(d.texts().contains("AppCompatTextView: 广州市"));
        JsonObject p = placeOf(teacher);
        assertEquals(23.13, p.get("latitude").getAsDouble(), 1e-9);
        assertEquals(113.32, p.get("longitude").getAsDouble(), 1e-9);
    }

    @Test
    public void withoutPermissionOrFixThereIsNoMap() {
        Store.User teacher = newUser(Store.TEACHER);
        // consent was given, so the start locates: no permission yet
        AppDriver d = startInSettings(teacher);
        // Startup tries to locate because consent was already given; with no permission the toast
        // shows, and the add button then leaves the list screen in front.
        assertTrue(ShadowToast.showedToast("无法获取当前定位,请开启定位权限"));
        d.clickText("视频发布地址管理").settle(500).click("tvAddPlace").settle(300);
        assertEquals(PlaceListActivity.class, d.activity().getClass());

        // permission, but the device has no fix: the map says so and closes
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        d.click("tvAddPlace").settle(500);
        assertEquals("定位失败，请打开系统定位服务", d.lastToast());
        assertEquals(PlaceListActivity.class, d.activity().getClass());
    }

    @Test
    public void cityListFromTheMorePopSwitchesTheUserCity() {
        System.setProperty("baidu.location", HERE);
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        returningUser(newUser(Store.STUDENT));
        AppDriver d = app().start().settle(2500);
        // The more-pop is built directly on the main activity and its location row clicked, rather
        // than opening the pop through the UI.
        new MainMorePop(d.activity()).getContentView().findViewById(R.id.llLocation).performClick();
        d.settle(800);
        assertEquals(CityListActivity.class, d.activity().getClass());
        assertEquals("广州", ((TextView) d.view("item_header_city_dw")).getText().toString());

        GridView hot = (GridView) d.view("item_header_city_gridview");
        // The hot-city grid holds exactly one entry; clicking position 0 toasts the switch, and
        // the current-city header then reads 广州市 while the located header shows 广州.
        assertEquals(1, hot.getCount());
        hot.performItemClick(hot.getChildAt(0), 0, 0);
        d.settle(100);
        assertEquals("切换到广州市", d.lastToast());
        assertEquals("广州市", ((TextView) d.view("item_header_city_dq")).getText().toString());
    }
}
