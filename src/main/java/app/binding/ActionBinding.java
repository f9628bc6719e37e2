/*
 * Holds typed references to the views of an action layout whose root is a ConstraintLayout: a
 * MaterialButton and three TextViews. The static bind takes a view that is already inflated and
 * looks up each required child by its ID. It throws a NullPointerException naming the first ID it
 * cannot find, and otherwise casts the root and passes everything to the private constructor.
 * There is no inflate method, so callers inflate the layout themselves and hand its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources2.ViewIds;

public final class ActionBinding implements ViewBinding {

    /**
     * Kept private and reached only through getRoot, which returns it as the ConstraintLayout type
     * that the cast in bind produced.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView caption;

    private ActionBinding(@NonNull final ConstraintLayout rootView, @NonNull final MaterialButton button, @NonNull final TextView title,
                          @NonNull final TextView subtitle, @NonNull final TextView caption) {
        this.rootView = rootView;
        this.button = button;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionBinding bind(@NonNull final View rootView) {

        // Find the button.
        final int buttonId = ViewIds.actionButton;
        final MaterialButton button = ViewBindings.findChildViewById(rootView, buttonId);

        if (button == null) {
            // Turns the numeric ID into its resource name, so the message shows a readable
            // identifier instead of an integer.
            final String missingId = rootView.getResources().getResourceName(buttonId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the title.
        final int titleId = ViewIds.actionTitle;
        final TextView title = ViewBindings.findChildViewById(rootView, titleId);

        if (title == null) {
            final String missingId = rootView.getResources().getResourceName(titleId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the subtitle.
        final int subtitleId = ViewIds.actionSubtitle;
        final TextView subtitle = ViewBindings.findChildViewById(rootView, subtitleId);

        if (subtitle == null) {
            final String missingId = rootView.getResources().getResourceName(subtitleId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the caption.
        final int captionId = ViewIds.actionCaption;
        final TextView caption = ViewBindings.findChildViewById(rootView, captionId);

        if (caption == null) {
            final String missingId = rootView.getResources().getResourceName(captionId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        return new ActionBinding((ConstraintLayout) rootView, button, title, subtitle, caption);
    }
}
