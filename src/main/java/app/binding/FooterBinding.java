/*
 * Binds the layout referenced by LayoutIds.liveSection, rooted at a ConstraintLayout, to a title
 * TextView, a MaterialButton and a nested HeaderRowBinding built from the footerRow child. inflate
 * creates the layout and delegates to bind, which throws a NullPointerException naming the first
 * required id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class FooterBinding implements ViewBinding {
    /**
     * Typed as HeaderRowBinding, not as a button: it wraps the child found under footerRow.
     */
    public final HeaderRowBinding actionButton;
    public final MaterialButton footer;
    private final ConstraintLayout root;
    public final TextView titleText;

    private FooterBinding(final ConstraintLayout root, final TextView titleText, final MaterialButton footer, final HeaderRowBinding actionButton) {
        this.root = root;
        this.titleText = titleText;
        this.footer = footer;
        this.actionButton = actionButton;
    }

    public static FooterBinding bind(final View view) {
        int id = ViewIds.footerTitle;
        TextView child = ViewBindings.findChildViewById(view, id);
        if (child != null) {
            id = ViewIds.footerButton;
            MaterialButton child2 = ViewBindings.findChildViewById(view, id);
            if (child2 != null) {
                // The nested binding is created only after all three lookups succeed, so
                // HeaderRowBinding.bind always receives a non-null child.
                id = ViewIds.footerRow;
                View child3 = ViewBindings.findChildViewById(view, id);
                if (child3 != null) {
                    return new FooterBinding((ConstraintLayout) view, child, child2, HeaderRowBinding.bind(child3));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FooterBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // attachToParent true requires a non-null viewGroup for addView.
        View inflated = layoutInflater.inflate(LayoutIds.liveSection, viewGroup, false);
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
