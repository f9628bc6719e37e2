/*
 * Binds a ConstraintLayout root holding a RecyclerView and an included section, and wraps that
 * section in a nested EmptyStateBinding so its children are reached through includedSection.
 * inflate creates LayoutIds.recyclerSectionLayout and passes it to the same bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

/**
 * 레이아웃을 위한 binding 객체입니다.
 */
public final class RecyclerSectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final EmptyStateBinding includedSection;

    @NonNull
    public final RecyclerView recycler;

    /**
     * Takes recycler before includedSection, which is the reverse of the field declaration order;
     * the call in bind matches this parameter order.
     */
    private RecyclerSectionBinding(
            @NonNull ConstraintLayout root,
            @NonNull RecyclerView recycler,
            @NonNull EmptyStateBinding includedSection) {
        this.root = root;
        this.recycler = recycler;
        this.includedSection = includedSection;
    }

    /**
     * The included section is checked as a plain View first, then its own children are bound by
     * EmptyStateBinding.bind.
     */
    @NonNull
    public static RecyclerSectionBinding bind(@NonNull View rootView) {
        int id;
        // recycler is checked first. If it is missing, the message names ViewIds.recycler and the
        // include is never looked up.
        missingId: {
        id = ViewIds.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler == null) {
            break missingId;
        }
        id = ViewIds.includedSection;
        View includedSectionView = ViewBindings.findChildViewById(rootView, id);
        if (includedSectionView == null) {
            break missingId;
        }
        // Runs only after both ids have resolved. Anything EmptyStateBinding.bind throws is not
        // caught, so it does not go through the message below.
        EmptyStateBinding includedSection = EmptyStateBinding.bind(includedSectionView);
        // rootView must be a ConstraintLayout, or the cast throws ClassCastException.
        return new RecyclerSectionBinding((ConstraintLayout) rootView, recycler, includedSection);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerSectionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for layout params and not attached. The view is added below only
        // when asked, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.recyclerSectionLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
