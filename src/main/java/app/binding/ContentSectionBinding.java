/*
 * Gives typed access to a section layout rooted at a ConstraintLayout: a separator view, a nested
 * IncludedHeaderBinding and a RecyclerView. inflate builds the layout and passes it to bind. bind
 * looks up each required child in order and throws a NullPointerException naming the first one
 * that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class ContentSectionBinding implements ViewBinding {
    public final View header;
    public final IncludedHeaderBinding content;
    public final RecyclerView list;
    private final ConstraintLayout root;

    private ContentSectionBinding(final ConstraintLayout root, final View header, final IncludedHeaderBinding content, final RecyclerView list) {
        this.root = root;
        this.header = header;
        this.content = content;
        this.list = list;
    }

    public static ContentSectionBinding bind(final View view) {
        // id is reassigned before each lookup so the exception below names the first id that came
        // back null; if only sectionList is absent, id still holds sectionList when control falls
        // through.
        int id = ViewIds.sectionSeparator;
        final View headerChild = ViewBindings.findChildViewById(view, id);
        if (headerChild != null) {
            id = ViewIds.sectionContent;
            View child = ViewBindings.findChildViewById(view, id);
            if (child != null) {
                // Binding the nested child also requires every view that
                // IncludedHeaderBinding.bind looks for, so its NullPointerException can surface
                // from here before sectionList is checked.
                IncludedHeaderBinding included = IncludedHeaderBinding.bind(child);
                id = ViewIds.sectionList;
                RecyclerView child2 = ViewBindings.findChildViewById(view, id);
                if (child2 != null) {
                    return new ContentSectionBinding((ConstraintLayout) view, headerChild, included, child2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ContentSectionBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // attachToRoot is false, so inflate returns the new layout rather than the parent;
        // viewGroup must be non-null when attachToParent is true.
        View inflated = layoutInflater.inflate(LayoutIds.contentSection, viewGroup, false);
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
