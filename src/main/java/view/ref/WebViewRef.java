package view.ref;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * A weak reference to a {@link android.webkit.WebView} instance.
 */
public class WebViewRef extends WeakReference<WebView> {
    /**
     * The WebView is held weakly; once it is collected, get() returns null.
     */
    public WebViewRef(WebView referent) {
        super(referent);
    }
}
