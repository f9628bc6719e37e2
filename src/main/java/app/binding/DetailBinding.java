/*
 * Binds a large ConstraintLayout-rooted detail layout made of images, text views, a RecyclerView,
 * barriers, a guideline, and plain views used as dividers and a panel. bind looks up sixteen
 * children in a fixed order. It stops at the first missing one with a NullPointerException that
 * names its resource, and otherwise passes all of them to the constructor. The fields are final
 * and set once, so a binding always refers to the views found when bind ran.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources2.ViewIds;

/**
 * 레이아웃을 위한 binding 객체입니다.
 */
public final class DetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Barrier and Guideline are ConstraintLayout helper widgets, but they are required like any
     * other child: bind fails if either is absent.
     */
    @NonNull
    public final Barrier bottomBarrier;

    @NonNull
    public final AppCompatTextView actionText;

    @NonNull
    public final ImageView endImage;

    @NonNull
    public final Barrier footerBarrier;

    /**
     * footerDivider, panel and divider are typed as plain View, so a caller needs a cast to use
     * any widget-specific API on them.
     */
    @NonNull
    public final View footerDivider;

    @NonNull
    public final Guideline guideline;

    /**
     * Filled from ViewIds.detailList, so the field name and the id it is read from differ.
     */
    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final View panel;

    @NonNull
    public final AppCompatTextView detailText;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final ImageView startImage;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final Barrier topBarrier;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View divider;

    /**
     * Parameters follow field order, which differs from the lookup order in bind. Several
     * parameters share a type: four ImageViews, four AppCompatTextViews, three Barriers and three
     * Views. Swapping two of the same type would still compile but bind the wrong view.
     */
    private DetailBinding(
            @NonNull ConstraintLayout root,
            @NonNull Barrier bottomBarrier,
            @NonNull AppCompatTextView actionText,
            @NonNull ImageView endImage,
            @NonNull Barrier footerBarrier,
            @NonNull View footerDivider,
            @NonNull Guideline guideline,
            @NonNull RecyclerView listView,
            @NonNull ImageView leftImage,
            @NonNull View panel,
            @NonNull AppCompatTextView detailText,
            @NonNull ImageView rightImage,
            @NonNull ImageView startImage,
            @NonNull AppCompatTextView subtitleText,
            @NonNull Barrier topBarrier,
            @NonNull AppCompatTextView titleText,
            @NonNull View divider) {
        this.root = root;
        this.bottomBarrier = bottomBarrier;
        this.actionText = actionText;
        this.endImage = endImage;
        this.footerBarrier = footerBarrier;
        this.footerDivider = footerDivider;
        this.guideline = guideline;
        this.listView = listView;
        this.leftImage = leftImage;
        this.panel = panel;
        this.detailText = detailText;
        this.rightImage = rightImage;
        this.startImage = startImage;
        this.subtitleText = subtitleText;
        this.topBarrier = topBarrier;
        this.titleText = titleText;
        this.divider = divider;
    }

    @NonNull
    public static DetailBinding bind(@NonNull View rootView) {
        int id;
        // Checks stop at the first null. With bottomBarrier found but startImage absent, the
        // message names ViewIds.startImage and the remaining fourteen ids are never looked up.
        missingId: {
        id = ViewIds.bottomBarrier;
        Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
        if (bottomBarrier == null) {
            break missingId;
        }
        id = ViewIds.startImage;
        ImageView startImage = ViewBindings.findChildViewById(rootView, id);
        if (startImage == null) {
            break missingId;
        }
        id = ViewIds.guideline;
        Guideline guideline = ViewBindings.findChildViewById(rootView, id);
        if (guideline == null) {
            break missingId;
        }
        id = ViewIds.endImage;
        ImageView endImage = ViewBindings.findChildViewById(rootView, id);
        if (endImage == null) {
            break missingId;
        }
        id = ViewIds.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            break missingId;
        }
        id = ViewIds.leftImage;
        ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
        if (leftImage == null) {
            break missingId;
        }
        id = ViewIds.rightImage;
        ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
        if (rightImage == null) {
            break missingId;
        }
        id = ViewIds.topBarrier;
        Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
        if (topBarrier == null) {
            break missingId;
        }
        id = ViewIds.titleText;
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
        }
        id = ViewIds.subtitleText;
        AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            break missingId;
        }
        id = ViewIds.detailText;
        AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
        if (detailText == null) {
            break missingId;
        }
        id = ViewIds.detailList;
        RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
        if (listView == null) {
            break missingId;
        }
        id = ViewIds.footerBarrier;
        Barrier footerBarrier = ViewBindings.findChildViewById(rootView, id);
        if (footerBarrier == null) {
            break missingId;
        }
        id = ViewIds.footerDivider;
        View footerDivider = ViewBindings.findChildViewById(rootView, id);
        if (footerDivider == null) {
            break missingId;
        }
        id = ViewIds.actionText;
        AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
        if (actionText == null) {
            break missingId;
        }
        id = ViewIds.panel;
        View panel = ViewBindings.findChildViewById(rootView, id);
        if (panel == null) {
            break missingId;
        }
        // The cast requires a ConstraintLayout root. The arguments must follow the constructor's
        // parameter order, not the lookup order above.
        return new DetailBinding((ConstraintLayout) rootView, bottomBarrier, actionText, endImage, footerBarrier, footerDivider, guideline, listView, leftImage, panel, detailText, rightImage, startImage, subtitleText, topBarrier, titleText, divider);
        }
        // Uses the id left by the failed check to build a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
