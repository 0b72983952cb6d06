/*
 * Stores each cookie from a reply under the key "host|name" in a private preferences file, and for
 * each request returns the stored cookies of that host that still apply to its URL.
 */
package com.dt.medical.net.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookie store kept in SharedPreferences, one entry per host and cookie name, so cookies outlive
 * the process.
 */
public class NovateCookieManger implements CookieJar {
    private SharedPreferences prefs;

    public NovateCookieManger(Context context) {
        prefs = context.getSharedPreferences("novate_cookies", Context.MODE_PRIVATE);
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            // One entry per host and name, so a newer cookie replaces an older one of the same
            // name even when its path differs.
            editor.putString(url.host() + "|" + cookie.name(), cookie.toString());
        }
        editor.apply();
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (!entry.getKey().startsWith(url.host() + "|")) continue;
            // The stored text is a Set-Cookie line; parsing it against the request URL restores
            // its domain, path and expiry.
            Cookie cookie = Cookie.parse(url, String.valueOf(entry.getValue()));
            // Unparsable or expired entries are deleted; a cookie stored without an expiry parses
            // with a far-future one and stays.
            if (cookie == null || cookie.expiresAt() < System.currentTimeMillis()) {
                editor.remove(entry.getKey());
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        editor.apply();
        return result;
    }
}
