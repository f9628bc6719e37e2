/*
 * Binds an already inflated header tree, rooted at a ConstraintLayout, to fifteen required
 * children. These are two barriers; title, subtitle, date and footer texts; two dividers; left,
 * right, avatar and badge images; an action button; a RecyclerView; and an inner ConstraintLayout.
 * Only bind and getRoot are provided, so the tree comes from an enclosing layout.
 * ContentSectionBinding and HeaderBinding call bind on the child they find under sectionContent,
 * so a missing view here also aborts their bind. bind resolves the children one at a time and
 * throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources2.ViewIds;

public final class IncludedHeaderBinding implements ViewBinding {
    public final MaterialButton actionButton;
    public final ImageView avatarImage;
    public final ImageView badgeImage;
    /**
     * Barriers are ConstraintLayout helpers positioned from the views they reference; they are not
     * drawn.
     */
    public final Barrier endBarrier;
    /**
     * This is the view passed to bind, cast to ConstraintLayout and returned by getRoot.
     */
    private final ConstraintLayout root;
    public final Barrier startBarrier;
    public final TextView titleText;
    public final View divider;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final View bottomDivider;
    public final TextView subtitleText;
    public final TextView dateText;
    public final RecyclerView recyclerList;
    public final TextView footerText;
    /**
     * A separate ConstraintLayout found beneath the root, distinct from root itself.
     */
    public final ConstraintLayout innerLayout;

    /**
     * Arguments follow the lookup order in bind, which differs from the field declaration order.
     * bind passes them by position, so moving a parameter can swap same-typed views, such as the
     * four TextViews or the four ImageViews, without a compile error.
     */
    private IncludedHeaderBinding(final ConstraintLayout root, final Barrier startBarrier, final TextView titleText, final View divider, final ImageView leftIcon, final ImageView rightIcon, final View bottomDivider, final ImageView avatarImage, final ImageView badgeImage, final MaterialButton actionButton, final Barrier endBarrier, final TextView subtitleText, final TextView dateText, final RecyclerView recyclerList, final TextView footerText, final ConstraintLayout innerLayout) {
        this.root = root;
        this.startBarrier = startBarrier;
        this.titleText = titleText;
        this.divider = divider;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.bottomDivider = bottomDivider;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.actionButton = actionButton;
        this.endBarrier = endBarrier;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.recyclerList = recyclerList;
        this.footerText = footerText;
        this.innerLayout = innerLayout;
    }

    public static IncludedHeaderBinding bind(final View view) {
        // id is reassigned before each of the fifteen lookups so the exception at the end names
        // the first one that failed. For example, if everything through headerEndBarrier resolves
        // but headerSubtitle is absent, control leaves the nesting with id equal to
        // headerSubtitle.
        int id = ViewIds.startBarrier;
        final Barrier child = ViewBindings.findChildViewById(view, id);
        if (child != null) {
            id = ViewIds.headerTitle;
            TextView child2 = ViewBindings.findChildViewById(view, id);
            if (child2 != null) {
                id = ViewIds.headerDivider;
                View child3 = ViewBindings.findChildViewById(view, id);
                if (child3 != null) {
                    id = ViewIds.headerLeftIcon;
                    ImageView child4 = ViewBindings.findChildViewById(view, id);
                    if (child4 != null) {
                        id = ViewIds.headerRightIcon;
                        ImageView child5 = ViewBindings.findChildViewById(view, id);
                        if (child5 != null) {
                            id = ViewIds.headerBottomDivider;
                            View child6 = ViewBindings.findChildViewById(view, id);
                            if (child6 != null) {
                                id = ViewIds.headerAvatar;
                                ImageView child7 = ViewBindings.findChildViewById(view, id);
                                if (child7 != null) {
                                    id = ViewIds.headerBadge;
                                    ImageView child8 = ViewBindings.findChildViewById(view, id);
                                    if (child8 != null) {
                                        id = ViewIds.headerAction;
                                        MaterialButton child9 = ViewBindings.findChildViewById(view, id);
                                        if (child9 != null) {
                                            id = ViewIds.headerEndBarrier;
                                            Barrier child10 = ViewBindings.findChildViewById(view, id);
                                            if (child10 != null) {
                                                id = ViewIds.headerSubtitle;
                                                TextView child11 = ViewBindings.findChildViewById(view, id);
                                                if (child11 != null) {
                                                    id = ViewIds.headerDate;
                                                    TextView child12 = ViewBindings.findChildViewById(view, id);
                                                    if (child12 != null) {
                                                        // Each lookup starts from the root view;
                                                        // findChildViewById checks every direct child and
                                                        // the views beneath it, so a view's depth in the
                                                        // tree does not affect whether it is found.
                                                        id = ViewIds.headerList;
                                                        RecyclerView child13 = ViewBindings.findChildViewById(view, id);
                                                        if (child13 != null) {
                                                            id = ViewIds.headerFooter;
                                                            TextView child14 = ViewBindings.findChildViewById(view, id);
                                                            if (child14 != null) {
                                                                id = ViewIds.headerInner;
                                                                ConstraintLayout child15 = ViewBindings.findChildViewById(view, id);
                                                                if (child15 != null) {
                                                                    // Reached only when all fifteen lookups return
                                                                    // non-null; the cast then requires the bound view to
                                                                    // be a ConstraintLayout.
                                                                    return new IncludedHeaderBinding((ConstraintLayout) view, child, child2, child3, child4, child5, child6, child7, child8, child9, child10, child11, child12, child13, child14, child15);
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
                }
            }
        }
        // getResourceName converts the numeric id into its full resource name for the message; the
        // exception propagates unchanged to callers such as ContentSectionBinding.bind.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
