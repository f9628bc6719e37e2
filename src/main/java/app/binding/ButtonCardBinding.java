/*
 * Binds the views of a button card laid out in a ConstraintLayout: a plain Button, an ImageView
 * icon, and TextViews for title, subtitle and caption. bind takes an already inflated root and
 * finds each child by ID. It stops with a NullPointerException carrying the resource name of the
 * first missing ID, and only then casts the root and builds the binding. The instance keeps final
 * references, so it stays tied to that one view tree, and a fresh tree needs another call to bind.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ViewIds;

public final class ButtonCardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView caption;

    private ButtonCardBinding(@NonNull final ConstraintLayout rootView, @NonNull final Button button, @NonNull final ImageView icon,
                              @NonNull final TextView title, @NonNull final TextView subtitle, @NonNull final TextView caption) {
        this.rootView = rootView;
        this.button = button;
        this.icon = icon;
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
    public static ButtonCardBinding bind(@NonNull final View rootView) {

        // Find the button.
        final int buttonId = ViewIds.buttonCardButton;
        final Button button = ViewBindings.findChildViewById(rootView, buttonId);

        if (button == null) {
            // Reached only when the ID is absent from the tree. getResourceName turns the integer
            // into its package:type/entry name for the message.
            final String missingId = rootView.getResources().getResourceName(buttonId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the icon.
        final int iconId = ViewIds.buttonCardIcon;
        final ImageView icon = ViewBindings.findChildViewById(rootView, iconId);

        if (icon == null) {
            final String missingId = rootView.getResources().getResourceName(iconId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the title.
        final int titleId = ViewIds.buttonCardTitle;
        final TextView title = ViewBindings.findChildViewById(rootView, titleId);

        if (title == null) {
            final String missingId = rootView.getResources().getResourceName(titleId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the subtitle.
        final int subtitleId = ViewIds.buttonCardSubtitle;
        final TextView subtitle = ViewBindings.findChildViewById(rootView, subtitleId);

        if (subtitle == null) {
            final String missingId = rootView.getResources().getResourceName(subtitleId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the caption.
        final int captionId = ViewIds.buttonCardCaption;
        final TextView caption = ViewBindings.findChildViewById(rootView, captionId);

        if (caption == null) {
            final String missingId = rootView.getResources().getResourceName(captionId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The cast to ConstraintLayout runs only after every child was found, so a missing child
        // is reported before a wrong root type.
        return new ButtonCardBinding((ConstraintLayout) rootView, button, icon, title, subtitle, caption);
    }
}
