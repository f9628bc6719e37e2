/*
 * Collects the twelve child views of the item card layout: texts, three icons, a nested
 * RecyclerView, a button, a barrier and a MaterialCardView. inflate creates the layout, optionally
 * adds it to a parent, and passes it to bind. bind resolves each child in a fixed order and either
 * returns a fully populated instance or throws a NullPointerException naming the first child it
 * could not find. All fields are final and the binding sets no listeners or adapters.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding accessor for card layouts carrying text, icons and a nested list.
 */
public final class ItemCardBinding implements ViewBinding {
    /**
     * Holds the view that was given to bind; getRoot exposes it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final ImageView iconThree;

    /**
     * Only the reference is stored here; this class sets no adapter or layout manager on the list.
     */
    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final Barrier contentBarrier;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView captionText;

    /**
     * Looked up by ID like the other children, so it is a separate field from the ConstraintLayout
     * that getRoot returns.
     */
    @NonNull
    public final MaterialCardView cardView;

    /**
     * bind passes arguments in this order; with five TextView and three ImageView parameters,
     * reordering either side without the other would compile and attach the wrong views to fields.
     */
    private ItemCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
            @NonNull ImageView iconOne, @NonNull TextView subtitleText, @NonNull ImageView iconTwo,
            @NonNull TextView valueText, @NonNull ImageView iconThree, @NonNull RecyclerView itemList,
            @NonNull MaterialButton actionButton, @NonNull Barrier contentBarrier,
            @NonNull TextView descriptionText, @NonNull TextView captionText,
            @NonNull MaterialCardView cardView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconOne = iconOne;
        this.subtitleText = subtitleText;
        this.iconTwo = iconTwo;
        this.valueText = valueText;
        this.iconThree = iconThree;
        this.itemList = itemList;
        this.actionButton = actionButton;
        this.contentBarrier = contentBarrier;
        this.descriptionText = descriptionText;
        this.captionText = captionText;
        this.cardView = cardView;
    }

    /**
     * Attaches to an already inflated hierarchy resolving all nested views.
     */
    @NonNull
    public static ItemCardBinding bind(@NonNull View rootView) {
        // missingId moves forward before each lookup. For example, if the title, the three icons,
        // the subtitle and the value text are found but the nested list is not, the chain stops at
        // itemCardItemList and that name appears in the exception.
        int missingId = ViewIds.itemCardTitleText;
        TextView titleTextView = ViewBindings.findChildViewById(rootView, ViewIds.itemCardTitleText);
        if (titleTextView != null) {
            missingId = ViewIds.itemCardIconOne;
            ImageView iconOneView = ViewBindings.findChildViewById(rootView, ViewIds.itemCardIconOne);
            if (iconOneView != null) {
                missingId = ViewIds.itemCardSubtitleText;
                TextView subtitleTextView = ViewBindings.findChildViewById(rootView, ViewIds.itemCardSubtitleText);
                if (subtitleTextView != null) {
                    missingId = ViewIds.itemCardIconTwo;
                    ImageView iconTwoView = ViewBindings.findChildViewById(rootView, ViewIds.itemCardIconTwo);
                    if (iconTwoView != null) {
                        missingId = ViewIds.itemCardValueText;
                        TextView valueTextView = ViewBindings.findChildViewById(rootView, ViewIds.itemCardValueText);
                        if (valueTextView != null) {
                            missingId = ViewIds.itemCardIconThree;
                            ImageView iconThreeView = ViewBindings.findChildViewById(rootView, ViewIds.itemCardIconThree);
                            if (iconThreeView != null) {
                                missingId = ViewIds.itemCardItemList;
                                RecyclerView nestedList = ViewBindings.findChildViewById(rootView, ViewIds.itemCardItemList);
                                if (nestedList != null) {
                                    missingId = ViewIds.itemCardActionButton;
                                    MaterialButton actionButtonView = ViewBindings.findChildViewById(rootView, ViewIds.itemCardActionButton);
                                    if (actionButtonView != null) {
                                        missingId = ViewIds.itemCardContentBarrier;
                                        Barrier barrier = ViewBindings.findChildViewById(rootView, ViewIds.itemCardContentBarrier);
                                        if (barrier != null) {
                                            missingId = ViewIds.itemCardDescriptionText;
                                            TextView descriptionTextView = ViewBindings.findChildViewById(rootView, ViewIds.itemCardDescriptionText);
                                            if (descriptionTextView != null) {
                                                missingId = ViewIds.itemCardCaptionText;
                                                TextView captionTextView = ViewBindings.findChildViewById(rootView, ViewIds.itemCardCaptionText);
                                                if (captionTextView != null) {
                                                    missingId = ViewIds.itemCardCardView;
                                                    // The card view is the last lookup, so its absence
                                                    // is reported only after the eleven earlier children
                                                    // were found.
                                                    MaterialCardView wrapper = ViewBindings.findChildViewById(rootView, ViewIds.itemCardCardView);
                                                    if (wrapper != null) {
                                                        // The root is cast here; if it is not a
                                                        // ConstraintLayout this throws ClassCastException
                                                        // after all twelve lookups succeeded.
                                                        return new ItemCardBinding((ConstraintLayout) rootView, titleTextView,
                                                                iconOneView, subtitleTextView, iconTwoView, valueTextView,
                                                                iconThreeView, nestedList, actionButtonView, barrier,
                                                                descriptionTextView, captionTextView, wrapper);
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
        // getResourceName gives the readable name of the ID that failed to resolve.
        String resourceName = rootView.getResources().getResourceName(missingId);
        String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }

    /**
     * Inflates the template and returns the associated binding instance.
     */
    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater does not attach the view; only addView below does, and only when asked.
        View view = inflater.inflate(LayoutIds.itemCard, parent, false);
        // A null parent combined with attachToParent true fails with NullPointerException in
        // addView.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the root given to bind, typed as ConstraintLayout.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
