/*
 * Binds a panel laid out in a ConstraintLayout: a plain View named overlay, an ImageView, a
 * RecyclerView, a TextView label and a Guideline. inflate creates the layout from
 * LayoutIds.recyclerPanel and passes it to bind. bind finds each child by ID and throws a
 * NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class RecyclerPanelBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so any widget class with this ID passes the lookup, and callers get
     * only the View API without a cast.
     */
    @NonNull
    public final View overlay;

    @NonNull
    public final ImageView image;

    /**
     * bind only finds this RecyclerView; setting its adapter and layout manager is left to the
     * caller.
     */
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView label;

    @NonNull
    public final Guideline guideline;

    private RecyclerPanelBinding(@NonNull final ConstraintLayout rootView, @NonNull final View overlay, @NonNull final ImageView image,
                                 @NonNull final RecyclerView list, @NonNull final TextView label, @NonNull final Guideline guideline) {
        this.rootView = rootView;
        this.overlay = overlay;
        this.image = image;
        this.list = list;
        this.label = label;
        this.guideline = guideline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerPanelBinding inflate(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup parent, final boolean attachToParent) {
        final View view = inflater.inflate(LayoutIds.recyclerPanel, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static RecyclerPanelBinding bind(@NonNull final View rootView) {

        // Find the overlay.
        final int overlayId = ViewIds.panelOverlay;
        final View overlay = ViewBindings.findChildViewById(rootView, overlayId);

        if (overlay == null) {
            final String missingId = rootView.getResources().getResourceName(overlayId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the image.
        final int imageId = ViewIds.panelImage;
        final ImageView image = ViewBindings.findChildViewById(rootView, imageId);

        if (image == null) {
            final String missingId = rootView.getResources().getResourceName(imageId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the list.
        final int listId = ViewIds.panelList;
        final RecyclerView list = ViewBindings.findChildViewById(rootView, listId);

        if (list == null) {
            final String missingId = rootView.getResources().getResourceName(listId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the label.
        final int labelId = ViewIds.panelLabel;
        final TextView label = ViewBindings.findChildViewById(rootView, labelId);

        if (label == null) {
            final String missingId = rootView.getResources().getResourceName(labelId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the guideline.
        final int guidelineId = ViewIds.panelGuideline;
        final Guideline guideline = ViewBindings.findChildViewById(rootView, guidelineId);

        if (guideline == null) {
            final String missingId = rootView.getResources().getResourceName(guidelineId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // All five children must be found before the root is cast. A failing cast therefore means
        // the layout root has another type, not that a child is missing.
        return new RecyclerPanelBinding((ConstraintLayout) rootView, overlay, image, list, label, guideline);
    }
}
