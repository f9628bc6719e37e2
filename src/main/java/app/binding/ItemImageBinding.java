/*
 * Binds an item layout rooted at a ConstraintLayout to an overlay view, an icon, a thumbnail and a
 * caption. inflate creates the layout and delegates to bind, which resolves the four children in
 * order and throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class ItemImageBinding implements ViewBinding {
    public final TextView caption;
    public final ImageView icon;
    /**
     * Held as a plain View, so no particular widget type is required of the overlay child.
     */
    public final View overlay;
    private final ConstraintLayout root;
    public final ImageView thumbnail;

    private ItemImageBinding(final ConstraintLayout root, final View overlay, final ImageView icon, final ImageView thumbnail, final TextView caption) {
        this.root = root;
        this.overlay = overlay;
        this.icon = icon;
        this.thumbnail = thumbnail;
        this.caption = caption;
    }

    public static ItemImageBinding bind(final View view) {
        // id tracks the current lookup; if overlay and icon resolve but imageThumbnail does not,
        // the message names imageThumbnail because id was set to it just before the failing
        // search.
        int id = ViewIds.imageOverlay;
        final View overlayChild = ViewBindings.findChildViewById(view, id);
        if (overlayChild != null) {
            id = ViewIds.imageIcon;
            ImageView child = ViewBindings.findChildViewById(view, id);
            if (child != null) {
                id = ViewIds.imageThumbnail;
                ImageView child2 = ViewBindings.findChildViewById(view, id);
                if (child2 != null) {
                    id = ViewIds.imageCaption;
                    TextView child3 = ViewBindings.findChildViewById(view, id);
                    if (child3 != null) {
                        // The root cast requires a ConstraintLayout; the argument order (overlay,
                        // icon, thumbnail, caption) matches the lookup order, not the field order.
                        return new ItemImageBinding((ConstraintLayout) view, overlayChild, child, child2, child3);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    public static ItemImageBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Returns the inflated item, not the parent; attachToParent true needs a non-null
        // viewGroup.
        View inflated = layoutInflater.inflate(LayoutIds.itemImage, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflated);
        }
        return bind(inflated);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
