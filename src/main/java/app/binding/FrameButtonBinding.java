/*
 * Binds a layout rooted at a FrameLayout to its single MaterialButton child, found under
 * frameAction. inflate creates the layout and delegates to bind, which throws a
 * NullPointerException naming frameAction when the button is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class FrameButtonBinding implements ViewBinding {
    public final MaterialButton actionButton;
    private final FrameLayout root;

    private FrameButtonBinding(final FrameLayout root, final MaterialButton actionButton) {
        this.root = root;
        this.actionButton = actionButton;
    }

    public static FrameButtonBinding bind(final View view) {
        final MaterialButton child = ViewBindings.findChildViewById(view, ViewIds.frameAction);
        if (child != null) {
            // The root cast requires the bound view to be a FrameLayout, and getRoot then returns
            // that narrower type.
            return new FrameButtonBinding((FrameLayout) view, child);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ViewIds.frameAction)));
    }

    public static FrameButtonBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // attachToRoot is false, so the inflated FrameLayout is what bind receives; addView runs
        // only on request and needs a non-null viewGroup.
        View inflated = layoutInflater.inflate(LayoutIds.frameButton, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflated);
        }
        return bind(inflated);
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
