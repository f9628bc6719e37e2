/*
 * Wraps the footer layout's divider and label: inflate creates that layout, may add it to a
 * parent, and then hands it to bind. bind finds the divider and then the label under the root and
 * builds an instance only if both are present; otherwise it throws a NullPointerException carrying
 * the resource name of the missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding accessor for sections pairing a divider with a label.
 */
public final class FooterBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView labelText;

    private FooterBinding2(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
            @NonNull TextView labelText) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.labelText = labelText;
    }

    /**
     * Attaches to an existing hierarchy discovering divider and label references.
     */
    @NonNull
    public static FooterBinding2 bind(@NonNull View rootView) {
        // The divider is checked first. If it is absent, the message names footerDivider even when
        // the label is absent too.
        int missingId = ViewIds.footerDivider;
        View divider = ViewBindings.findChildViewById(rootView, ViewIds.footerDivider);
        if (divider != null) {
            missingId = ViewIds.footerLabelText;
            TextView footerLabel = ViewBindings.findChildViewById(rootView, ViewIds.footerLabelText);
            if (footerLabel != null) {
                // The root must be a ConstraintLayout; this cast runs after both lookups succeed.
                return new FooterBinding2((ConstraintLayout) rootView, divider, footerLabel);
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }

    /**
     * Inflates the footer layout resource and returns its binding instance.
     */
    @NonNull
    public static FooterBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is never attached by the inflater itself; attachment happens only through the
        // explicit addView, and a null parent is valid only when attachToParent is false.
        View view = inflater.inflate(LayoutIds.footer, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
