/*
 * Binds a list layout rooted at a ConstraintLayout to a barrier, an action button, a RecyclerView
 * and a counter TextView. inflate creates the layout and delegates to bind, which resolves the
 * four children in order and throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class ListFooterBinding implements ViewBinding {
    public final MaterialButton actionButton;
    /**
     * The barrier is a ConstraintLayout helper and is not drawn; it is found under the same
     * startBarrier id that IncludedHeaderBinding uses.
     */
    public final Barrier barrier;
    public final TextView counterText;
    public final RecyclerView recyclerList;
    private final ConstraintLayout root;

    private ListFooterBinding(final ConstraintLayout root, final Barrier barrier, final MaterialButton actionButton, final RecyclerView recyclerList, final TextView counterText) {
        this.root = root;
        this.barrier = barrier;
        this.actionButton = actionButton;
        this.recyclerList = recyclerList;
        this.counterText = counterText;
    }

    public static ListFooterBinding bind(final View view) {
        // id tracks the current lookup; if the barrier and listAction exist but listItems does
        // not, the exception names listItems, and listCounter is never searched.
        int id = ViewIds.startBarrier;
        final Barrier child = ViewBindings.findChildViewById(view, id);
        if (child != null) {
            id = ViewIds.listAction;
            MaterialButton child2 = ViewBindings.findChildViewById(view, id);
            if (child2 != null) {
                id = ViewIds.listItems;
                RecyclerView child3 = ViewBindings.findChildViewById(view, id);
                if (child3 != null) {
                    id = ViewIds.listCounter;
                    TextView child4 = ViewBindings.findChildViewById(view, id);
                    if (child4 != null) {
                        // The root cast requires a ConstraintLayout; the arguments follow the
                        // lookup order, which differs from the field order.
                        return new ListFooterBinding((ConstraintLayout) view, child, child2, child3, child4);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    public static ListFooterBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Returns the inflated layout, not the parent; attachToParent true needs a non-null
        // viewGroup.
        View inflated = layoutInflater.inflate(LayoutIds.listFooter, viewGroup, false);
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
