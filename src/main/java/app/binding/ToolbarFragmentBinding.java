/*
 * Binds a ConstraintLayout that holds a FragmentContainerView and a MaterialToolbar. inflate is a
 * shortcut for inflateWithParent with no parent and no attaching. inflateWithParent optionally
 * adds the new root to a parent before bind resolves both children by ID. The root is exposed
 * twice, through getRoot and through the public layout field, and both refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class ToolbarFragmentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Set from the same cast as rootView, so code can reach the root through either field, and the
     * two never differ.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final MaterialToolbar toolbar;

    private ToolbarFragmentBinding(@NonNull final ConstraintLayout rootView, @NonNull final ConstraintLayout layout,
                                   @NonNull final FragmentContainerView fragmentContainer, @NonNull final MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.layout = layout;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ToolbarFragmentBinding inflateWithParent(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View view = inflater.inflate(LayoutIds.toolbarFragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ToolbarFragmentBinding bind(@NonNull final View rootView) {
        // Unlike most bindings here, the cast runs before any lookup. A root of the wrong type
        // therefore fails with ClassCastException before a missing child can be reported.
        final ConstraintLayout layout = (ConstraintLayout) rootView;

        // Find the fragment container.
        final int fragmentContainerId = ViewIds.fragmentContainer;
        final FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, fragmentContainerId);

        if (fragmentContainer == null) {
            final String missingId = rootView.getResources().getResourceName(fragmentContainerId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the toolbar.
        final int toolbarId = ViewIds.toolbar;
        final MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, toolbarId);

        if (toolbar == null) {
            final String missingId = rootView.getResources().getResourceName(toolbarId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        return new ToolbarFragmentBinding(layout, layout, fragmentContainer, toolbar);
    }
}
