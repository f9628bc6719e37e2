/*
 * Binds an item layout rooted at a ConstraintLayout to its single title TextView. inflate creates
 * the layout and delegates to bind, which throws a NullPointerException naming itemTitle when that
 * child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class ItemTitleBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final TextView titleView;

    private ItemTitleBinding(final ConstraintLayout root, final TextView titleView) {
        this.root = root;
        this.titleView = titleView;
    }

    public static ItemTitleBinding bind(final View view) {
        // Only one child is required, so the id is used directly and the failure message always
        // names itemTitle.
        TextView child = ViewBindings.findChildViewById(view, ViewIds.itemTitle);
        if (child != null) {
            return new ItemTitleBinding((ConstraintLayout) view, child);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ViewIds.itemTitle));
    }

    public static ItemTitleBinding inflate(final LayoutInflater layoutInflater, final ViewGroup parent, final boolean attachToParent) {
        // attachToParent true needs a non-null parent for addView.
        View inflated = layoutInflater.inflate(LayoutIds.itemTitle, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
