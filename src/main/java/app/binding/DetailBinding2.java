/*
 * Binds the detail layout's divider and message text, either by inflating that layout or by
 * wrapping a hierarchy that is already built. Both paths end in bind, which checks the divider
 * first and then the message text, and throws a NullPointerException naming the first of them that
 * is absent.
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
 * Binding accessor for layouts pairing a divider with a text view.
 */
public final class DetailBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView messageText;

    private DetailBinding2(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
            @NonNull TextView messageText) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.messageText = messageText;
    }

    /**
     * Attaches to an existing hierarchy and resolves the supporting views.
     */
    @NonNull
    public static DetailBinding2 bind(@NonNull View rootView) {
        // missingId tracks the lookup in progress. If the divider exists but the message text does
        // not, missingId holds detailMessageText when the exception is built.
        int missingId = ViewIds.detailDivider;
        View divider = ViewBindings.findChildViewById(rootView, ViewIds.detailDivider);
        if (divider != null) {
            missingId = ViewIds.detailMessageText;
            TextView bodyText = ViewBindings.findChildViewById(rootView, ViewIds.detailMessageText);
            if (bodyText != null) {
                // The root is cast only after both children are found; a root of any other type
                // throws ClassCastException here.
                return new DetailBinding2((ConstraintLayout) rootView, divider, bodyText);
            }
        }
        // getResourceName converts the failing ID into a readable name for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }

    /**
     * Inflates the layout resource before binding it.
     */
    @NonNull
    public static DetailBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.detail, parent, false);
        // If attachToParent is true and the parent is null, addView throws NullPointerException
        // before any binding happens.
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
