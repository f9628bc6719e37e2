/*
 * Binds a photo page laid out in a ConstraintLayout: a PhotoView, a ScrollView, a ProgressBar,
 * three TextViews and three Guidelines. inflate creates the layout from LayoutIds.photoPage. bind
 * resolves all nine children by ID in declaration order and throws a NullPointerException naming
 * the first missing resource before any binding object exists. The instance holds final
 * references, so callers read every view without further lookups or null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class PhotoPageBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * PhotoView comes from the PhotoView library and is resolved by ID like the platform widgets.
     * The layout must declare that class or a subclass, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final PhotoView photo;

    /**
     * guideline, guidelineStart and guidelineEnd are separate views with separate IDs, and bind
     * requires all three.
     */
    @NonNull
    public final Guideline guideline;

    /**
     * TextImageBinding looks up the same photoTitle, photoSubtitle and photoDescription IDs, so
     * renaming any of them in ViewIds affects both bindings.
     */
    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView description;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final Guideline guidelineEnd;

    private PhotoPageBinding(@NonNull final ConstraintLayout rootView, @NonNull final PhotoView photo, @NonNull final Guideline guideline,
                             @NonNull final TextView title, @NonNull final TextView subtitle, @NonNull final TextView description,
                             @NonNull final ScrollView scrollView, @NonNull final ProgressBar progress, @NonNull final Guideline guidelineStart,
                             @NonNull final Guideline guidelineEnd) {
        this.rootView = rootView;
        this.photo = photo;
        this.guideline = guideline;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.scrollView = scrollView;
        this.progress = progress;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoPageBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View view = inflater.inflate(LayoutIds.photoPage, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PhotoPageBinding bind(@NonNull final View rootView) {

        // Find the photo.
        final int photoId = ViewIds.photo;
        final PhotoView photo = ViewBindings.findChildViewById(rootView, photoId);

        if (photo == null) {
            // getResourceName is used only to build a readable message; the lookup itself uses the
            // integer ID.
            final String missingId = rootView.getResources().getResourceName(photoId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the guideline.
        final int guidelineId = ViewIds.photoGuideline;
        final Guideline guideline = ViewBindings.findChildViewById(rootView, guidelineId);

        if (guideline == null) {
            final String missingId = rootView.getResources().getResourceName(guidelineId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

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

        // Find the description.
        final int descriptionId = ViewIds.photoDescription;
        final TextView description = ViewBindings.findChildViewById(rootView, descriptionId);

        if (description == null) {
            final String missingId = rootView.getResources().getResourceName(descriptionId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the scroll view.
        final int scrollViewId = ViewIds.photoScroll;
        final ScrollView scrollView = ViewBindings.findChildViewById(rootView, scrollViewId);

        if (scrollView == null) {
            final String missingId = rootView.getResources().getResourceName(scrollViewId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the progress.
        final int progressId = ViewIds.photoProgress;
        final ProgressBar progress = ViewBindings.findChildViewById(rootView, progressId);

        if (progress == null) {
            final String missingId = rootView.getResources().getResourceName(progressId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the guideline start.
        final int guidelineStartId = ViewIds.photoGuidelineStart;
        final Guideline guidelineStart = ViewBindings.findChildViewById(rootView, guidelineStartId);

        if (guidelineStart == null) {
            final String missingId = rootView.getResources().getResourceName(guidelineStartId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the guideline end.
        final int guidelineEndId = ViewIds.photoGuidelineEnd;
        final Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, guidelineEndId);

        if (guidelineEnd == null) {
            final String missingId = rootView.getResources().getResourceName(guidelineEndId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The root is cast to ConstraintLayout only here, after all nine children were found. A
        // wrong root type therefore surfaces as ClassCastException, not as a missing-ID message.
        return new PhotoPageBinding((ConstraintLayout) rootView, photo, guideline, title, subtitle, description, scrollView, progress, guidelineStart, guidelineEnd);
    }
}
