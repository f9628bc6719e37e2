/*
 * Binds a ConstraintLayout root holding two images with a title and a subtitle, each looked up
 * under a pair-prefixed id. A caller either passes an existing root to bind, or lets inflate
 * create LayoutIds.imagePairLayout and bind it. Both routes give the same four typed fields plus
 * the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

/**
 * 레이아웃을 위한 binding 객체입니다.
 */
public final class ImagePairBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    private ImagePairBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView leftImage,
            @NonNull ImageView rightImage,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.root = root;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static ImagePairBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run left image, right image, title, subtitle. The first null leaves the block
        // with id naming that view, so if the right image is missing the title and subtitle are
        // never checked.
        missingId: {
        // Reads the pair-prefixed ids, not the ViewIds.leftImage or ViewIds.titleText ids that
        // DetailBinding uses.
        id = ViewIds.pairLeftImage;
        ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
        if (leftImage == null) {
            break missingId;
        }
        id = ViewIds.pairRightImage;
        ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
        if (rightImage == null) {
            break missingId;
        }
        id = ViewIds.pairTitleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
        }
        id = ViewIds.pairSubtitleText;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            break missingId;
        }
        // Arguments follow the constructor order: left, right, title, subtitle. Both ImageViews
        // share a type, and so do both TextViews, so swapping either pair would still compile.
        // rootView must also be a ConstraintLayout for the cast.
        return new ImagePairBinding((ConstraintLayout) rootView, leftImage, rightImage, titleText, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ImagePairBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with parent only for layout params; the view is added below only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(LayoutIds.imagePairLayout, parent, false);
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
