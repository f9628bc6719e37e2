/*
 * Wraps the progress layout, whose single required child is a ProgressBar. The short inflate form
 * delegates to the full one with no parent, and both end in bind. bind either returns an instance
 * or throws a NullPointerException naming the progress bar's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding accessor for a layout holding a single progress indicator.
 */
public final class ProgressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Called only from bind once the indicator has been found, so both fields are non-null.
     */
    private ProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    /**
     * Attaches to a prebuilt hierarchy resolving the progress indicator reference.
     */
    @NonNull
    public static ProgressBinding bind(@NonNull View rootView) {
        // There is only one lookup, so missingId can only be progressBar when the exception is
        // thrown.
        int missingId = ViewIds.progressBar;
        ProgressBar indicator = ViewBindings.findChildViewById(rootView, ViewIds.progressBar);
        if (indicator != null) {
            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new ProgressBinding((ConstraintLayout) rootView, indicator);
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }

    /**
     * Inflates the progress layout without attaching it to a container.
     */
    @NonNull
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent together with false is the one combination where a null parent is
        // valid, because addView is skipped.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the template before binding to an optional parent.
     */
    @NonNull
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, is used only for layout params during inflation; attachment is
        // done separately below.
        View view = inflater.inflate(LayoutIds.progress, parent, false);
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
