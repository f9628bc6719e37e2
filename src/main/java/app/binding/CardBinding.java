/*
 * Binds a card layout whose root is a MaterialCardView holding an ImageView, two TextViews and two
 * ConstraintLayout helpers, a Barrier and a Guideline. inflate creates the layout from
 * LayoutIds.card and hands the result to bind. bind resolves each child by ID and throws a
 * NullPointerException naming the first missing one before it casts the root. Callers that already
 * have the inflated view can call bind directly and skip inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class CardBinding implements ViewBinding {

    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ImageView image;

    /**
     * Barrier and Guideline are ConstraintLayout helpers, but bind requires them just like the
     * visible views, so removing either from the layout makes bind throw.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final Guideline guideline;

    private CardBinding(@NonNull final MaterialCardView rootView, @NonNull final ImageView image, @NonNull final Barrier barrier,
                        @NonNull final TextView title, @NonNull final TextView subtitle, @NonNull final Guideline guideline) {
        this.rootView = rootView;
        this.image = image;
        this.barrier = barrier;
        this.title = title;
        this.subtitle = subtitle;
        this.guideline = guideline;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardBinding inflate(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup parent, final boolean attachToParent) {
        final View view = inflater.inflate(LayoutIds.card, parent, false);
        // When attachToParent is false, the view comes back detached and the caller is responsible
        // for adding it to a hierarchy.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CardBinding bind(@NonNull final View rootView) {

        // Find the image.
        final int imageId = ViewIds.cardImage;
        final ImageView image = ViewBindings.findChildViewById(rootView, imageId);

        if (image == null) {
            final String missingId = rootView.getResources().getResourceName(imageId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the barrier.
        final int barrierId = ViewIds.cardBarrier;
        final Barrier barrier = ViewBindings.findChildViewById(rootView, barrierId);

        if (barrier == null) {
            final String missingId = rootView.getResources().getResourceName(barrierId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the title.
        final int titleId = ViewIds.cardTitle;
        final TextView title = ViewBindings.findChildViewById(rootView, titleId);

        if (title == null) {
            final String missingId = rootView.getResources().getResourceName(titleId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the subtitle.
        final int subtitleId = ViewIds.cardSubtitle;
        final TextView subtitle = ViewBindings.findChildViewById(rootView, subtitleId);

        if (subtitle == null) {
            final String missingId = rootView.getResources().getResourceName(subtitleId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the guideline.
        final int guidelineId = ViewIds.cardGuideline;
        final Guideline guideline = ViewBindings.findChildViewById(rootView, guidelineId);

        if (guideline == null) {
            final String missingId = rootView.getResources().getResourceName(guidelineId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The root is cast last, so a root that is not a MaterialCardView fails here with
        // ClassCastException even though every child lookup succeeded.
        return new CardBinding((MaterialCardView) rootView, image, barrier, title, subtitle, guideline);
    }
}
