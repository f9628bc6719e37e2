/*
 * Binds a LinearLayout root that holds one ObservableWebView. bind casts the root first, requires
 * the web view by ID, and exposes the root through both getRoot and the layout field, which hold
 * the same object. There is no inflate method, so the caller supplies the inflated view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ViewIds;
import tv.teads.webviewhelper.baseView.ObservableWebView;

public final class WebViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final ObservableWebView webView;

    private WebViewBinding(@NonNull final LinearLayout rootView, @NonNull final LinearLayout layout, @NonNull final ObservableWebView webView) {
        this.rootView = rootView;
        this.layout = layout;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebViewBinding bind(@NonNull final View rootView) {
        // The cast comes before the lookup, so a root that is not a LinearLayout throws
        // ClassCastException before the web view ID is checked.
        final LinearLayout layout = (LinearLayout) rootView;

        // Find the web view.
        final int viewId = ViewIds.webView;
        final ObservableWebView webView = ViewBindings.findChildViewById(rootView, viewId);

        if (webView == null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        return new WebViewBinding(layout, layout, webView);
    }
}
