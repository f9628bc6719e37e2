/*
 * Binds a ConstraintLayout holding title, subtitle and caption TextViews and an ImageView icon.
 * inflate creates it from LayoutIds.textImage and passes the result to bind. bind resolves the
 * four children by ID and throws a NullPointerException naming the first missing one before it
 * casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class TextImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ImageView icon;

    /**
     * caption is filled from the photoDescription ID; no ID named after the caption is used.
     */
    @NonNull
    public final TextView caption;

    private TextImageBinding(@NonNull final ConstraintLayout rootView, @NonNull final TextView title, @NonNull final TextView subtitle, @NonNull final ImageView icon, @NonNull final TextView caption) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.caption = caption;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextImageBinding inflate(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup parent, final boolean attachToParent) {
        final View view = inflater.inflate(LayoutIds.textImage, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TextImageBinding bind(@NonNull final View rootView) {

        // Find the title.
        final int titleId = ViewIds.photoTitle;
        final TextView title = ViewBindings.findChildViewById(rootView, titleId);

        if (title == null) {
            final String missingId = rootView.getResources().getResourceName(titleId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the subtitle.
        final int subtitleId = ViewIds.photoSubtitle;
        final TextView subtitle = ViewBindings.findChildViewById(rootView, subtitleId);

        if (subtitle == null) {
            final String missingId = rootView.getResources().getResourceName(subtitleId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the icon.
        final int iconId = ViewIds.photoIcon;
        // photoIcon is read only here among these bindings, and it must be an ImageView or a
        // subclass in the textImage layout.
        final ImageView icon = ViewBindings.findChildViewById(rootView, iconId);

        if (icon == null) {
            final String missingId = rootView.getResources().getResourceName(iconId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the caption.
        final int captionId = ViewIds.photoDescription;
        final TextView caption = ViewBindings.findChildViewById(rootView, captionId);

        if (caption == null) {
            final String missingId = rootView.getResources().getResourceName(captionId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The root is cast last, so a wrong root type is reported only after all four children
        // were found.
        return new TextImageBinding((ConstraintLayout) rootView, title, subtitle, icon, caption);
    }
}
