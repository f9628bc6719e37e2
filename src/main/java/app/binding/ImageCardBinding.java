/*
 * Provides the image card layout's eleven children, among them image views, a guideline, two
 * barriers, two divider views and two text views, through one object. The object is built either
 * by inflating the layout or by binding an existing root. bind checks the children one by one in a
 * fixed order and stops at the first one missing, throwing a NullPointerException that names its
 * resource. Every field is final, and the private constructor is reached only from bind.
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

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding accessor for layouts showing images alongside text.
 */
public final class ImageCardBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    /**
     * Guideline and the two Barrier fields are ConstraintLayout helper views. bind requires them
     * like the visible children, so removing one from the layout makes bind throw.
     */
    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final ImageView thumbImage;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final Barrier startBarrier;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Barrier endBarrier;

    @NonNull
    public final View footerDivider;

    @NonNull
    public final TextView captionText;

    /**
     * Parameters of the same type repeat here (four ImageView, two View, two Barrier, two
     * TextView), so the call in bind must keep this exact order; a swapped pair would compile and
     * silently misassign fields.
     */
    private ImageCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
            @NonNull Guideline startGuideline, @NonNull ImageView thumbImage, @NonNull View dividerView,
            @NonNull ImageView leftImage, @NonNull ImageView rightImage, @NonNull Barrier startBarrier,
            @NonNull TextView titleText, @NonNull Barrier endBarrier, @NonNull View footerDivider,
            @NonNull TextView captionText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.startGuideline = startGuideline;
        this.thumbImage = thumbImage;
        this.dividerView = dividerView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.startBarrier = startBarrier;
        this.titleText = titleText;
        this.endBarrier = endBarrier;
        this.footerDivider = footerDivider;
        this.captionText = captionText;
    }

    /**
     * Attaches to the already inflated hierarchy resolving all inner components.
     */
    @NonNull
    public static ImageCardBinding bind(@NonNull View rootView) {
        // missingId always names the lookup currently in progress. For example, if the first six
        // children resolve but startBarrier does not, the chain exits with missingId equal to
        // imageCardStartBarrier.
        int missingId = ViewIds.imageCardIconImage;
        ImageView iconImageView = ViewBindings.findChildViewById(rootView, ViewIds.imageCardIconImage);
        if (iconImageView != null) {
            missingId = ViewIds.imageCardStartGuideline;
            // A typed local receives the result, so a view with this ID but of a class other than
            // Guideline raises ClassCastException here instead of the missing-view error.
            Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, ViewIds.imageCardStartGuideline);
            if (verticalGuideline != null) {
                missingId = ViewIds.imageCardThumbImage;
                ImageView thumbImageView = ViewBindings.findChildViewById(rootView, ViewIds.imageCardThumbImage);
                if (thumbImageView != null) {
                    missingId = ViewIds.imageCardDivider;
                    View topDivider = ViewBindings.findChildViewById(rootView, ViewIds.imageCardDivider);
                    if (topDivider != null) {
                        missingId = ViewIds.imageCardLeftImage;
                        ImageView leftImageView = ViewBindings.findChildViewById(rootView, ViewIds.imageCardLeftImage);
                        if (leftImageView != null) {
                            missingId = ViewIds.imageCardRightImage;
                            ImageView rightImageView = ViewBindings.findChildViewById(rootView, ViewIds.imageCardRightImage);
                            if (rightImageView != null) {
                                missingId = ViewIds.imageCardStartBarrier;
                                Barrier startEdgeBarrier = ViewBindings.findChildViewById(rootView, ViewIds.imageCardStartBarrier);
                                if (startEdgeBarrier != null) {
                                    missingId = ViewIds.imageCardTitleText;
                                    TextView titleTextView = ViewBindings.findChildViewById(rootView, ViewIds.imageCardTitleText);
                                    if (titleTextView != null) {
                                        missingId = ViewIds.imageCardEndBarrier;
                                        Barrier endEdgeBarrier = ViewBindings.findChildViewById(rootView, ViewIds.imageCardEndBarrier);
                                        if (endEdgeBarrier != null) {
                                            missingId = ViewIds.imageCardFooterDivider;
                                            View footerDividerView = ViewBindings.findChildViewById(rootView, ViewIds.imageCardFooterDivider);
                                            if (footerDividerView != null) {
                                                missingId = ViewIds.imageCardCaptionText;
                                                TextView captionTextView = ViewBindings.findChildViewById(rootView, ViewIds.imageCardCaptionText);
                                                if (captionTextView != null) {
                                                    // This constructor call is reached only when all
                                                    // eleven lookups returned non-null; the root cast
                                                    // throws ClassCastException if the root is not a
                                                    // ConstraintLayout.
                                                    return new ImageCardBinding((ConstraintLayout) rootView, iconImageView,
                                                            verticalGuideline, thumbImageView, topDivider, leftImageView,
                                                            rightImageView, startEdgeBarrier, titleTextView, endEdgeBarrier,
                                                            footerDividerView, captionTextView);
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
        // Builds the message from the resource name of missingId. An ID unknown to the resources
        // would throw Resources.NotFoundException instead.
        String resourceName = rootView.getResources().getResourceName(missingId);
        String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }

    /**
     * Inflates the layout, optionally adds it to the parent, and binds it.
     */
    @NonNull
    public static ImageCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent without attaching it gives the root layout params that fit
        // that parent.
        View view = inflater.inflate(LayoutIds.imageCard, parent, false);
        // A true flag with a null parent throws NullPointerException in addView; a false flag
        // leaves the view detached for the caller to place.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the bound root, narrowed to ConstraintLayout, as the ViewBinding contract asks.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
