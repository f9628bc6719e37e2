/*
 * In-memory cookie jar for OkHttp, created lazily as a single shared instance. Cookies are stored
 * under a key made of name, domain and path, so a new cookie with the same three replaces the old
 * one. Loading drops expired cookies and returns those that match the request URL.
 */
package network2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookies of the shared HTTP client, kept in memory by name, domain and path.
 */
public class HttpClientConfig implements CookieJar {

    private static HttpClientConfig sharedInstance;

    private final Map<String, Cookie> cookies = new HashMap<>();

    public static synchronized HttpClientConfig getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new HttpClientConfig();
        }
        return sharedInstance;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        for (Cookie cookie : list) {
            cookies.put(cookie.name() + "|" + cookie.domain() + "|" + cookie.path(), cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        // Iterates over a copy so that expired entries can be removed from the map during the
        // loop.
        for (Cookie cookie : new ArrayList<>(cookies.values())) {
            if (cookie.expiresAt() < now) {
                cookies.remove(cookie.name() + "|" + cookie.domain() + "|" + cookie.path());
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }
}
