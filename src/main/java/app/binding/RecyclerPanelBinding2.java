/*
 * Binds the recycler panel layout: a header view, an included sub-layout, a RecyclerView and a
 * refresh button. bind finds each child under the root and wraps the included one in its own
 * DetailContentBinding before continuing, so the panel's binding contains a nested binding.
 * inflate creates the layout, optionally adds it to a parent, and then binds it. A missing child
 * ends bind with a NullPointerException naming that child's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding accessor for recycler panel containers with an included layout and a button.
 */
public final class RecyclerPanelBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so any view class carrying the header ID is accepted.
     */
    @NonNull
    public final View headerView;

    /**
     * Holds a DetailContentBinding built from the included view rather than the raw view; the
     * included layout's own children are reached through this nested binding.
     */
    @NonNull
    public final DetailContentBinding includedLayout;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final Button refreshButton;

    private RecyclerPanelBinding2(@NonNull ConstraintLayout rootView, @NonNull View headerView,
            @NonNull DetailContentBinding includedLayout, @NonNull RecyclerView listView,
            @NonNull Button refreshButton) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.includedLayout = includedLayout;
        this.listView = listView;
        this.refreshButton = refreshButton;
    }

    /**
     * Connects to the existing hierarchy and resolves nested components.
     */
    @NonNull
    public static RecyclerPanelBinding2 bind(@NonNull View rootView) {
        // missingId follows the lookup in progress. If header and included layout are found but
        // the list is not, it ends as recyclerPanelList.
        int missingId = ViewIds.recyclerPanelHeader;
        View headerView = ViewBindings.findChildViewById(rootView, ViewIds.recyclerPanelHeader);
        if (headerView != null) {
            missingId = ViewIds.recyclerPanelIncludedLayout;
            View embeddedLayoutView = ViewBindings.findChildViewById(rootView, ViewIds.recyclerPanelIncludedLayout);
            if (embeddedLayoutView != null) {
                // The nested binding is created as soon as its root is found, before the list and
                // button are checked; any failure it raises therefore surfaces before theirs, and
                // does not use this method's message.
                DetailContentBinding includedLayout = DetailContentBinding.bind(embeddedLayoutView);
                missingId = ViewIds.recyclerPanelList;
                RecyclerView listView = ViewBindings.findChildViewById(rootView, ViewIds.recyclerPanelList);
                if (listView != null) {
                    missingId = ViewIds.recyclerPanelRefreshButton;
                    Button refreshButton = ViewBindings.findChildViewById(rootView, ViewIds.recyclerPanelRefreshButton);
                    if (refreshButton != null) {
                        // Reached only when every lookup succeeded; the root cast throws
                        // ClassCastException for a non-ConstraintLayout root.
                        return new RecyclerPanelBinding2((ConstraintLayout) rootView, headerView, includedLayout, listView,
                                refreshButton);
                    }
                }
            }
        }
        // getResourceName turns missingId into the name shown in the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }

    /**
     * Inflates the layout, optionally adds it to the parent, and binds it.
     */
    @NonNull
    public static RecyclerPanelBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching; a null parent is valid only when attachToParent is false, or
        // addView throws NullPointerException.
        View view = inflater.inflate(LayoutIds.recyclerPanel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
