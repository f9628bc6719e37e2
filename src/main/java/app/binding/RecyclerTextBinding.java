/*
 * Gives access to a layout pairing a RecyclerView with two AppCompatTextView labels, built by
 * inflation or from an existing root. bind checks the list first and then the two labels in order,
 * and stops with a NullPointerException naming the first ID it cannot find. inflate always ends in
 * bind, after an optional add to the parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding accessor for RecyclerView wrappers paired with two text elements.
 */
public final class RecyclerTextBinding implements ViewBinding {
    /**
     * The view given to bind, exposed through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final AppCompatTextView firstLabel;

    @NonNull
    public final AppCompatTextView secondLabel;

    /**
     * The two labels share a type, so bind must pass them in field order or the labels would be
     * swapped without any compile error.
     */
    private RecyclerTextBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView itemList,
            @NonNull AppCompatTextView firstLabel, @NonNull AppCompatTextView secondLabel) {
        this.rootView = rootView;
        this.itemList = itemList;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    /**
     * Attaches to an existing hierarchy and resolves the nested components.
     */
    @NonNull
    public static RecyclerTextBinding bind(@NonNull View rootView) {
        // missingId is updated before each lookup. If the list and first label exist but the
        // second does not, it ends as recyclerTextSecondLabel.
        int missingId = ViewIds.recyclerTextItemList;
        RecyclerView listView = ViewBindings.findChildViewById(rootView, ViewIds.recyclerTextItemList);
        if (listView != null) {
            missingId = ViewIds.recyclerTextFirstLabel;
            AppCompatTextView primaryLabel = ViewBindings.findChildViewById(rootView, ViewIds.recyclerTextFirstLabel);
            if (primaryLabel != null) {
                missingId = ViewIds.recyclerTextSecondLabel;
                AppCompatTextView secondaryLabel = ViewBindings.findChildViewById(rootView, ViewIds.recyclerTextSecondLabel);
                if (secondaryLabel != null) {
                    // The root is cast after all three children were found; a root that is not a
                    // ConstraintLayout throws ClassCastException here.
                    return new RecyclerTextBinding((ConstraintLayout) rootView, listView, primaryLabel, secondaryLabel);
                }
            }
        }
        // The failing ID is turned into its resource name for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }

    /**
     * Inflates the layout resource and resolves the RecyclerView with its siblings.
     */
    @NonNull
    public static RecyclerTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if any, shapes the layout params; the view is added to it only through
        // addView below.
        View view = inflater.inflate(LayoutIds.recyclerText, parent, false);
        // If attachToParent is true, a null parent throws NullPointerException here, before
        // binding.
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
