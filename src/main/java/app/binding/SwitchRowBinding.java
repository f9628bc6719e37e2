/*
 * Binds a row whose root is a LinearLayout holding an ImageView icon and an AppCompat SwitchCompat
 * toggle. inflate creates it from LayoutIds.switchRow and hands it to bind. bind requires both
 * children and casts the root to LinearLayout last.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class SwitchRowBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final SwitchCompat toggle;

    private SwitchRowBinding(@NonNull final LinearLayout rootView, @NonNull final ImageView icon, @NonNull final SwitchCompat toggle) {
        this.rootView = rootView;
        this.icon = icon;
        this.toggle = toggle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwitchRowBinding inflate(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup parent, final boolean attachToParent) {
        final View view = inflater.inflate(LayoutIds.switchRow, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SwitchRowBinding bind(@NonNull final View rootView) {

        // Find the image.
        final int imageId = ViewIds.switchRowIcon;
        final ImageView image = ViewBindings.findChildViewById(rootView, imageId);

        if (image == null) {
            final String missingId = rootView.getResources().getResourceName(imageId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the switch.
        final int switchId = ViewIds.switchRowToggle;
        // Typed as SwitchCompat, so the layout must use that class or a subclass. A platform
        // Switch with this ID would pass the null check but fail the assignment with
        // ClassCastException.
        final SwitchCompat toggle = ViewBindings.findChildViewById(rootView, switchId);

        if (toggle == null) {
            final String missingId = rootView.getResources().getResourceName(switchId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // A root that is not a LinearLayout fails here, after both children were found.
        return new SwitchRowBinding((LinearLayout) rootView, image, toggle);
    }
}
