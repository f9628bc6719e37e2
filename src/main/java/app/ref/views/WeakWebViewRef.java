/*
 * Weak reference to a WebView that does not prevent its collection.
 */
package app.ref.views;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WeakWebViewRef extends WeakReference {

    public WeakWebViewRef(final WebView webView) {
        super(webView);
    }
}
