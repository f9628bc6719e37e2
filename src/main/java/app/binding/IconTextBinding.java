/*
 * Binds a layout rooted at a ConstraintLayout to a left ImageView, a right ImageView and an
 * AppCompatTextView label. inflate creates the layout and delegates to bind, which looks the three
 * up in order and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class IconTextBinding implements ViewBinding {
    public final ImageView iconLeft;
    public final ImageView iconRight;
    /**
     * Declared as AppCompatTextView, so the view under iconTextLabel must be that class or a
     * subclass, or the assignment from findChildViewById fails with ClassCastException.
     */
    public final AppCompatTextView label;
    private final ConstraintLayout root;

    private IconTextBinding(final ConstraintLayout root, final ImageView iconLeft, final ImageView iconRight, final AppCompatTextView label) {
        this.root = root;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.label = label;
    }

    public static IconTextBinding bind(final View view) {
        // id holds the current lookup so the exception names whichever of the three came back null
        // first.
        int id = ViewIds.iconTextLeft;
        ImageView child = ViewBindings.findChildViewById(view, id);
        if (child != null) {
            id = ViewIds.iconTextRight;
            ImageView child2 = ViewBindings.findChildViewById(view, id);
            if (child2 != null) {
                id = ViewIds.iconTextLabel;
                AppCompatTextView child3 = ViewBindings.findChildViewById(view, id);
                if (child3 != null) {
                    return new IconTextBinding((ConstraintLayout) view, child, child2, child3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }


    public static IconTextBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // attachToParent true requires a non-null viewGroup.
        View inflated = layoutInflater.inflate(LayoutIds.iconText, viewGroup, false);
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
