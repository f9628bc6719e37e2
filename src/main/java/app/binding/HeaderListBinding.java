/*
 * Binds a ConstraintLayout root that holds an included sub-layout and a RecyclerView. The included
 * part is wrapped in a nested DetailContentBinding, so its children are reached through
 * includedHeader's fields. inflate creates LayoutIds.headerListLayout and then calls bind.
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
public final class HeaderListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final DetailContentBinding includedHeader;

    @NonNull
    public final RecyclerView list;

    private HeaderListBinding(
            @NonNull ConstraintLayout root,
            @NonNull DetailContentBinding includedHeader,
            @NonNull RecyclerView list) {
        this.root = root;
        this.includedHeader = includedHeader;
        this.list = list;
    }

    @NonNull
    public static HeaderListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
        id = ViewIds.includedHeader;
        // Only the include's own root is checked here; its inner views are handled by
        // DetailContentBinding.bind. Anything that call throws is not caught, so it does not go
        // through the message below.
        View includedHeaderView = ViewBindings.findChildViewById(rootView, id);
        if (includedHeaderView == null) {
            break missingId;
        }
        // The nested binding is built before list is checked, so if list is missing, this binding
        // is discarded when the exception is thrown.
        DetailContentBinding includedHeader = DetailContentBinding.bind(includedHeaderView);
        id = ViewIds.headerList;
        RecyclerView list = ViewBindings.findChildViewById(rootView, id);
        if (list == null) {
            break missingId;
        }
        // rootView must be a ConstraintLayout, or the cast throws ClassCastException.
        return new HeaderListBinding((ConstraintLayout) rootView, includedHeader, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HeaderListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for its layout params but never attached here. attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(LayoutIds.headerListLayout, parent, false);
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
