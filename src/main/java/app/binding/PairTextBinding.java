/*
 * Binds a ConstraintLayout that holds a title and a subtitle TextView. bind looks up both under an
 * already inflated root and throws a NullPointerException naming the resource of the first missing
 * ID. It then wraps the root, cast to ConstraintLayout. There is no inflate method, so the caller
 * supplies the view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ViewIds;

public final class PairTextBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    private PairTextBinding(@NonNull final ConstraintLayout rootView, @NonNull final TextView title, @NonNull final TextView subtitle) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PairTextBinding bind(@NonNull final View rootView) {

        // Find the title.
        final int titleId = ViewIds.pairTitle;
        final TextView title = ViewBindings.findChildViewById(rootView, titleId);

        if (title == null) {
            final String missingId = rootView.getResources().getResourceName(titleId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the subtitle.
        final int subtitleId = ViewIds.pairSubtitle;
        final TextView subtitle = ViewBindings.findChildViewById(rootView, subtitleId);

        if (subtitle == null) {
            final String missingId = rootView.getResources().getResourceName(subtitleId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        return new PairTextBinding((ConstraintLayout) rootView, title, subtitle);
    }
}
