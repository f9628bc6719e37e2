/*
 * Binds a label layout rooted at a ConstraintLayout to a header View and a TextView. inflate
 * creates the layout and delegates to bind, which looks up labelHeader and then labelText, and
 * throws a NullPointerException naming the first that is missing.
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

public final class LabelBinding implements ViewBinding {
    public final View header;
    public final TextView labelText;
    private final ConstraintLayout root;

    private LabelBinding(final ConstraintLayout root, final View header, final TextView labelText) {
        this.root = root;
        this.header = header;
        this.labelText = labelText;
    }

    public static LabelBinding bind(final View view) {
        // id changes only before the second lookup, so a missing labelHeader is reported as
        // labelHeader even if labelText is also absent, because the second search never runs.
        int id = ViewIds.labelHeader;
        final View child = ViewBindings.findChildViewById(view, id);
        if (child != null) {
            id = ViewIds.labelText;
            final TextView child2 = ViewBindings.findChildViewById(view, id);
            if (child2 != null) {
                return new LabelBinding((ConstraintLayout) view, child, child2);
            }
        }
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static LabelBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // attachToParent true needs a non-null viewGroup.
        View inflated = layoutInflater.inflate(LayoutIds.label, viewGroup, false);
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
