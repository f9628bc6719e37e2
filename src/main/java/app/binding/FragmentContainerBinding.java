/*
 * Binds a layout rooted at a ConstraintLayout that holds a single FragmentContainerView. inflate
 * forwards to inflateWithAttach with no parent. inflateWithAttach inflates the layout, attaches it
 * if asked and then calls bind, which throws a NullPointerException naming fragmentContainer if
 * that child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class FragmentContainerBinding implements ViewBinding {
    public final FragmentContainerView fragmentContainer;
    private final ConstraintLayout root;

    private FragmentContainerBinding(final ConstraintLayout root, final FragmentContainerView fragmentContainer) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
    }

    public static FragmentContainerBinding bind(final View view) {
        // With only one required child, the id is used directly rather than tracked in a variable.
        final FragmentContainerView child = ViewBindings.findChildViewById(view, ViewIds.fragmentContainer);
        if (child != null) {
            return new FragmentContainerBinding((ConstraintLayout) view, child);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ViewIds.fragmentContainer)));
    }

    public static FragmentContainerBinding inflate(final LayoutInflater layoutInflater) {
        // No parent is given, so the inflated root gets no layout params from a parent and is not
        // attached anywhere.
        return inflateWithAttach(layoutInflater, null, false);
    }

    public static FragmentContainerBinding inflateWithAttach(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        View inflated = layoutInflater.inflate(LayoutIds.fragmentContainer, viewGroup, false);
        // attachToParent true requires a non-null viewGroup.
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
