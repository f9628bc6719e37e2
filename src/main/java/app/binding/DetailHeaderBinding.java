/*
 * Holds typed references to the twelve required children of the detail header layout, which is
 * rooted at a ConstraintLayout. inflate creates that layout and delegates to bind. bind resolves
 * the children one at a time in a fixed order and returns a binding only when all twelve are
 * found; otherwise it throws a NullPointerException carrying the resource name of the first absent
 * id. Every field is final and set once by the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class DetailHeaderBinding implements ViewBinding {
    public final ImageView avatar;
    public final TextView bioText;
    /**
     * Barrier is a ConstraintLayout helper positioned from the views it references; it is not
     * drawn at runtime.
     */
    public final Barrier statsBarrier;
    public final TextView extraText;
    public final TextView followersText;
    public final MaterialButton followButton;
    public final TextView likesText;
    public final TextView locationText;
    public final TextView nameText;
    public final TextView postsText;
    /**
     * root is private and reachable only through getRoot, which narrows the ViewBinding return
     * type to ConstraintLayout.
     */
    private final ConstraintLayout root;
    public final ConstraintLayout statsLayout;
    public final TextView websiteText;

    /**
     * Parameter order follows the lookup order in bind, not the field declaration order; bind
     * passes the children by position, so reordering either side can swap same-typed TextViews
     * without a compile error.
     */
    private DetailHeaderBinding(final ConstraintLayout root, final ImageView avatar, final TextView nameText, final MaterialButton followButton, final TextView bioText, final TextView locationText, final TextView websiteText, final ConstraintLayout statsLayout, final TextView followersText, final Barrier statsBarrier, final TextView postsText, final TextView likesText, final TextView extraText) {
        this.root = root;
        this.avatar = avatar;
        this.nameText = nameText;
        this.followButton = followButton;
        this.bioText = bioText;
        this.locationText = locationText;
        this.websiteText = websiteText;
        this.statsLayout = statsLayout;
        this.followersText = followersText;
        this.statsBarrier = statsBarrier;
        this.postsText = postsText;
        this.likesText = likesText;
        this.extraText = extraText;
    }

    public static DetailHeaderBinding bind(final View view) {
        // id tracks the lookup in progress, and each nested branch reassigns it before searching.
        // For example, if avatar, name, follow, bio and location are found but detailWebsite is
        // not, control leaves all branches with id equal to detailWebsite, and that name appears
        // in the message.
        int id = ViewIds.detailAvatar;
        final ImageView child = ViewBindings.findChildViewById(view, id);
        if (child != null) {
            id = ViewIds.detailName;
            final TextView child2 = ViewBindings.findChildViewById(view, id);
            if (child2 != null) {
                id = ViewIds.detailFollow;
                final MaterialButton child3 = ViewBindings.findChildViewById(view, id);
                if (child3 != null) {
                    id = ViewIds.detailBio;
                    final TextView child4 = ViewBindings.findChildViewById(view, id);
                    if (child4 != null) {
                        id = ViewIds.detailLocation;
                        final TextView child5 = ViewBindings.findChildViewById(view, id);
                        if (child5 != null) {
                            id = ViewIds.detailWebsite;
                            final TextView child6 = ViewBindings.findChildViewById(view, id);
                            if (child6 != null) {
                                // The stats container and the counters inside it are each looked
                                // up from the root view, not from child7; findChildViewById
                                // searches beneath the root's direct children, so nesting depth
                                // does not matter.
                                id = ViewIds.detailStats;
                                final ConstraintLayout child7 = ViewBindings.findChildViewById(view, id);
                                if (child7 != null) {
                                    id = ViewIds.detailFollowers;
                                    final TextView child8 = ViewBindings.findChildViewById(view, id);
                                    if (child8 != null) {
                                        id = ViewIds.detailStatsBarrier;
                                        final Barrier child9 = ViewBindings.findChildViewById(view, id);
                                        if (child9 != null) {
                                            id = ViewIds.detailPosts;
                                            final TextView child10 = ViewBindings.findChildViewById(view, id);
                                            if (child10 != null) {
                                                id = ViewIds.detailLikes;
                                                final TextView child11 = ViewBindings.findChildViewById(view, id);
                                                if (child11 != null) {
                                                    id = ViewIds.detailExtra;
                                                    final TextView child12 = ViewBindings.findChildViewById(view, id);
                                                    if (child12 != null) {
                                                        // Reached only when all twelve lookups succeed; the
                                                        // cast requires the bound view itself to be a
                                                        // ConstraintLayout, or it throws ClassCastException.
                                                        return new DetailHeaderBinding((ConstraintLayout) view, child, child2, child3, child4, child5, child6, child7, child8, child9, child10, child11, child12);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name so the error is
        // readable.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    public static DetailHeaderBinding inflate(final LayoutInflater layoutInflater, final ViewGroup parent, final boolean attachToParent) {
        // The parent is passed so inflate can build matching layout params, but attachToRoot is
        // false so the inflated layout itself is returned; addView runs only when requested and
        // then needs a non-null parent.
        View inflated = layoutInflater.inflate(LayoutIds.detailHeader, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
