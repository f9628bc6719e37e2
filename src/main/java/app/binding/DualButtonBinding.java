/*
 * Binds a ConstraintLayout that holds two MaterialButtons, a positive one and a negative one.
 * inflate builds the layout from LayoutIds.dualButton, optionally adds it to the parent, and
 * passes it to bind. bind requires both buttons and fails with a NullPointerException naming
 * whichever ID is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class DualButtonBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton positiveButton;

    @NonNull
    public final MaterialButton negativeButton;

    private DualButtonBinding(@NonNull final ConstraintLayout rootView, @NonNull final MaterialButton positiveButton, @NonNull final MaterialButton negativeButton) {
        this.rootView = rootView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DualButtonBinding inflate(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup parent, final boolean attachToParent) {
        final View view = inflater.inflate(LayoutIds.dualButton, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DualButtonBinding bind(@NonNull final View rootView) {

        // Find the positive button.
        final int positiveButtonId = ViewIds.positiveButton;
        final MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, positiveButtonId);

        if (positiveButton == null) {
            final String missingId = rootView.getResources().getResourceName(positiveButtonId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the negative button.
        final int negativeButtonId = ViewIds.negativeButton;
        final MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, negativeButtonId);

        if (negativeButton == null) {
            final String missingId = rootView.getResources().getResourceName(negativeButtonId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        return new DualButtonBinding((ConstraintLayout) rootView, positiveButton, negativeButton);
    }
}
