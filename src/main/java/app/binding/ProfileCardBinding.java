/*
 * Binds a ConstraintLayout-rooted profile card made of an avatar, a badge, two icons, name,
 * summary and time texts, two barriers, a guideline and two divider views. Apart from nameText,
 * the fields are read from the same ViewIds constants DetailBinding uses, such as startImage,
 * endImage, subtitleText and actionText, under different field names. bind looks up twelve
 * children and stops at the first missing one; inflate creates LayoutIds.profileCardLayout and
 * binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

/**
 * 레이아웃을 위한 binding 객체입니다.
 */
public final class ProfileCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Filled from ViewIds.startImage.
     */
    @NonNull
    public final ImageView avatar;

    /**
     * Filled from ViewIds.endImage.
     */
    @NonNull
    public final ImageView badge;

    /**
     * Filled from ViewIds.footerBarrier, not from ViewIds.bottomBarrier.
     */
    @NonNull
    public final Barrier bottomBarrier;

    @NonNull
    public final Guideline guideline;

    /**
     * Filled from ViewIds.leftImage.
     */
    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final TextView nameText;

    /**
     * Filled from ViewIds.rightImage.
     */
    @NonNull
    public final ImageView rightIcon;

    /**
     * Filled from ViewIds.subtitleText.
     */
    @NonNull
    public final TextView summaryText;

    @NonNull
    public final Barrier topBarrier;

    /**
     * Filled from ViewIds.actionText.
     */
    @NonNull
    public final TextView timeText;

    @NonNull
    public final View divider;

    @NonNull
    public final View footerDivider;

    /**
     * Parameter order differs from the lookup order in bind. Several parameters share a type: four
     * ImageViews, three TextViews, two Barriers and two Views. A swapped argument of the same type
     * compiles but binds the wrong view.
     */
    private ProfileCardBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView avatar,
            @NonNull ImageView badge,
            @NonNull Barrier bottomBarrier,
            @NonNull Guideline guideline,
            @NonNull ImageView leftIcon,
            @NonNull TextView nameText,
            @NonNull ImageView rightIcon,
            @NonNull TextView summaryText,
            @NonNull Barrier topBarrier,
            @NonNull TextView timeText,
            @NonNull View divider,
            @NonNull View footerDivider) {
        this.root = root;
        this.avatar = avatar;
        this.badge = badge;
        this.bottomBarrier = bottomBarrier;
        this.guideline = guideline;
        this.leftIcon = leftIcon;
        this.nameText = nameText;
        this.rightIcon = rightIcon;
        this.summaryText = summaryText;
        this.topBarrier = topBarrier;
        this.timeText = timeText;
        this.divider = divider;
        this.footerDivider = footerDivider;
    }

    @NonNull
    public static ProfileCardBinding bind(@NonNull View rootView) {
        int id;
        // nameText is checked first and actionText last. If nameText and the avatar's startImage
        // are found but guideline is not, the message names ViewIds.guideline and the other nine
        // ids are skipped.
        missingId: {
        id = ViewIds.nameText;
        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
            break missingId;
        }
        id = ViewIds.startImage;
        ImageView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar == null) {
            break missingId;
        }
        id = ViewIds.guideline;
        Guideline guideline = ViewBindings.findChildViewById(rootView, id);
        if (guideline == null) {
            break missingId;
        }
        id = ViewIds.endImage;
        ImageView badge = ViewBindings.findChildViewById(rootView, id);
        if (badge == null) {
            break missingId;
        }
        id = ViewIds.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            break missingId;
        }
        id = ViewIds.leftImage;
        ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
        if (leftIcon == null) {
            break missingId;
        }
        id = ViewIds.rightImage;
        ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
        if (rightIcon == null) {
            break missingId;
        }
        id = ViewIds.topBarrier;
        Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
        if (topBarrier == null) {
            break missingId;
        }
        id = ViewIds.subtitleText;
        TextView summaryText = ViewBindings.findChildViewById(rootView, id);
        if (summaryText == null) {
            break missingId;
        }
        id = ViewIds.footerBarrier;
        Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
        if (bottomBarrier == null) {
            break missingId;
        }
        id = ViewIds.footerDivider;
        View footerDivider = ViewBindings.findChildViewById(rootView, id);
        if (footerDivider == null) {
            break missingId;
        }
        id = ViewIds.actionText;
        TextView timeText = ViewBindings.findChildViewById(rootView, id);
        if (timeText == null) {
            break missingId;
        }
        // rootView must be a ConstraintLayout. The arguments follow the constructor's order, not
        // the lookup order above.
        return new ProfileCardBinding((ConstraintLayout) rootView, avatar, badge, bottomBarrier, guideline, leftIcon, nameText, rightIcon, summaryText, topBarrier, timeText, divider, footerDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProfileCardBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params during inflation. attachToParent true requires a
        // non-null parent for addView.
        View root = inflater.inflate(LayoutIds.profileCardLayout, parent, false);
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
