/* Stand-in for OkGo's SPCookieStore (com.lzy.okgo.cookie.store): cookies kept in memory and in SharedPreferences
   (one string set per cookie domain, each cookie in its Set-Cookie form), so they survive a restart. */
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies are grouped and matched by their own domain and kept as Set-Cookie text, while OkGo's
 * SPCookieStore keys them by the request host and stores each one serialized.
 */
public class SPCookieStore implements CookieStore {
    private final SharedPreferences prefs;
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public SPCookieStore(Context context) {
        prefs = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            if (!(e.getValue() instanceof Set)) continue;
            HttpUrl url = HttpUrl.parse("http://" + e.getKey() + "/");
            if (url == null) continue;
            for (Object s : (Set<?>) e.getValue()) {
                Cookie c = Cookie.parse(url, String.valueOf(s));
                if (c != null && c.expiresAt() > System.currentTimeMillis()) cookies.put(key(c), c);
            }
        }
    }

    private static String key(Cookie c) {
        return c.name() + "@" + c.domain() + "@" + c.path();
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> newCookies) {
        Set<String> domains = new HashSet<>();
        long now = System.currentTimeMillis();
        for (Cookie c : newCookies) {
            if (c.expiresAt() <= now) cookies.remove(key(c));
            else cookies.put(key(c), c);
            domains.add(c.domain());
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (String domain : domains) {
            Set<String> values = new HashSet<>();
            for (Cookie c : cookies.values()) {
                if (c.domain().equals(domain)) values.add(c.toString());
            }
            if (values.isEmpty()) editor.remove(domain);
            else editor.putStringSet(domain, values);
        }
        editor.apply();
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Cookie c : cookies.values()) {
            if (c.expiresAt() > now && c.matches(url)) result.add(c);
        }
        return result;
    }

    @Override
    public synchronized List<Cookie> getAllCookie() {
        return new ArrayList<>(cookies.values());
    }
}
