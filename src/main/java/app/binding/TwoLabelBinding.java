/*
 * Wraps a layout holding two TextViews, created by inflate or bound onto an existing root. bind
 * looks for the first label and then the second, and builds an instance only if both exist;
 * otherwise it throws a NullPointerException naming the one missing.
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
 * Binding accessor for a pair of text labels.
 */
public final class TwoLabelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    /**
     * Both labels are TextView, so the argument order in bind decides which is firstText; swapping
     * them would compile.
     */
    private TwoLabelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText,
            @NonNull TextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * Attaches to an existing hierarchy extracting both label references.
     */
    @NonNull
    public static TwoLabelBinding bind(@NonNull View rootView) {
        // If the first label is missing, the message names it even when the second is missing too,
        // because the second is never checked.
        int missingId = ViewIds.twoLabelFirstText;
        TextView firstLabel = ViewBindings.findChildViewById(rootView, ViewIds.twoLabelFirstText);
        if (firstLabel != null) {
            missingId = ViewIds.twoLabelSecondText;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, ViewIds.twoLabelSecondText);
            if (secondLabel != null) {
                // The root cast runs last and throws ClassCastException if the root is not a
                // ConstraintLayout.
                return new TwoLabelBinding((ConstraintLayout) rootView, firstLabel, secondLabel);
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }

    /**
     * Inflates the template and returns the corresponding binding instance.
     */
    @NonNull
    public static TwoLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is attached only by the addView below, so inflating with no parent and false
        // returns a detached, fully bound layout.
        View view = inflater.inflate(LayoutIds.twoLabel, parent, false);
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
