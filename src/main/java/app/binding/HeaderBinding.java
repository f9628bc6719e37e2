/*
 * Binds the header layout, rooted at a ConstraintLayout, to an avatar, a guideline, a logo, a
 * separator, a nested IncludedHeaderBinding and a RecyclerView. inflate creates the layout and
 * delegates to bind, which checks the six children in order and throws a NullPointerException
 * naming the first missing id. The separator, content and list lookups use the same ids as
 * ContentSectionBinding.bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class HeaderBinding implements ViewBinding {
    public final ImageView avatar;
    public final IncludedHeaderBinding content;
    /**
     * Guideline is a ConstraintLayout helper that only anchors constraints and is not drawn.
     */
    public final Guideline guideline;
    public final ImageView logo;
    public final RecyclerView recyclerList;
    public final View separator;
    private final ConstraintLayout root;

    private HeaderBinding(final ConstraintLayout root, final ImageView avatar, final Guideline guideline, final ImageView logo, final View separator, final IncludedHeaderBinding content, final RecyclerView recyclerList) {
        this.root = root;
        this.avatar = avatar;
        this.guideline = guideline;
        this.logo = logo;
        this.separator = separator;
        this.content = content;
        this.recyclerList = recyclerList;
    }

    public static HeaderBinding bind(final View view) {
        // id is reassigned before each lookup so the final exception names the first absent child;
        // if avatar, guideline and logo resolve but sectionSeparator does not, the message names
        // sectionSeparator.
        int id = ViewIds.sectionAvatar;
        final ImageView child = ViewBindings.findChildViewById(view, id);
        if (child != null) {
            id = ViewIds.sectionGuideline;
            final Guideline child2 = ViewBindings.findChildViewById(view, id);
            if (child2 != null) {
                id = ViewIds.sectionLogo;
                final ImageView child3 = ViewBindings.findChildViewById(view, id);
                if (child3 != null) {
                    id = ViewIds.sectionSeparator;
                    final View child4 = ViewBindings.findChildViewById(view, id);
                    if (child4 != null) {
                        id = ViewIds.sectionContent;
                        final View child5 = ViewBindings.findChildViewById(view, id);
                        if (child5 != null) {
                            // The nested binding is built before the list lookup, so a failure
                            // inside IncludedHeaderBinding.bind is thrown before sectionList is
                            // checked.
                            IncludedHeaderBinding included = IncludedHeaderBinding.bind(child5);
                            id = ViewIds.sectionList;
                            final RecyclerView child6 = ViewBindings.findChildViewById(view, id);
                            if (child6 != null) {
                                return new HeaderBinding((ConstraintLayout) view, child, child2, child3, child4, included, child6);
                            }
                        }
                    }
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    public static HeaderBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Returns the inflated layout itself, not the parent; a non-null viewGroup is required
        // when attachToParent is true.
        View inflated = layoutInflater.inflate(LayoutIds.header, viewGroup, false);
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
