/*
 * Gives typed access to the control panel layout's fourteen child views, either by inflating that
 * layout or by wrapping a hierarchy that already exists. inflate ends in bind, and bind is the
 * only caller of the private constructor, so each instance holds views that were each found under
 * the root. bind looks the views up in a fixed order and stops at the first one absent, naming its
 * resource in a NullPointerException. An instance has no mutable state: every field is final and
 * set once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding accessor for control widgets including sliders, toggles, and buttons.
 */
public final class ControlPanelBinding implements ViewBinding {
    /**
     * Holds the same view that was passed to bind, cast to ConstraintLayout. getRoot returns it,
     * while contentLayout is a different field that is looked up as a child by its own ID.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButtonToggleGroup toggleGroup;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final MaterialButton accentButton;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Slider valueSlider;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final Button actionButton;

    private ControlPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton primaryButton,
            @NonNull MaterialButtonToggleGroup toggleGroup,
            @NonNull Button secondaryButton,
            @NonNull MaterialButton accentButton,
            @NonNull MaterialButton cancelButton,
            @NonNull TextView titleText,
            @NonNull Slider valueSlider,
            @NonNull TextView subtitleText,
            @NonNull TextView detailText,
            @NonNull TextView statusText,
            @NonNull TextView hintText,
            @NonNull ConstraintLayout contentLayout,
            @NonNull TextView counterText,
            @NonNull Button actionButton) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.toggleGroup = toggleGroup;
        this.secondaryButton = secondaryButton;
        this.accentButton = accentButton;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.valueSlider = valueSlider;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.statusText = statusText;
        this.hintText = hintText;
        this.contentLayout = contentLayout;
        this.counterText = counterText;
        this.actionButton = actionButton;
    }

    /**
     * Assigns the concrete view references by walking the provided root.
     */
    @NonNull
    public static ControlPanelBinding bind(@NonNull View rootView) {
        // missingId is advanced before each lookup, so when the chain falls through it names
        // exactly the view that was not found. For example, if the primary button, toggle group
        // and secondary button are found but the accent button is not, missingId ends as
        // controlPanelAccentButton and the exception names that resource.
        int missingId = ViewIds.controlPanelPrimaryButton;
        // findChildViewById returns null when no child under the root carries the ID. The result
        // is typed by the assignment, so a view of an unexpected class fails here with
        // ClassCastException rather than with the missing-view message.
        MaterialButton primaryButtonView = ViewBindings.findChildViewById(rootView, ViewIds.controlPanelPrimaryButton);
        if (primaryButtonView != null) {
            missingId = ViewIds.controlPanelToggleGroup;
            MaterialButtonToggleGroup toggle = ViewBindings.findChildViewById(rootView, ViewIds.controlPanelToggleGroup);
            if (toggle != null) {
                missingId = ViewIds.controlPanelSecondaryButton;
                Button secondaryView = ViewBindings.findChildViewById(rootView, ViewIds.controlPanelSecondaryButton);
                if (secondaryView != null) {
                    missingId = ViewIds.controlPanelAccentButton;
                    MaterialButton accentView = ViewBindings.findChildViewById(rootView, ViewIds.controlPanelAccentButton);
                    if (accentView != null) {
                        missingId = ViewIds.controlPanelCancelButton;
                        MaterialButton cancelView = ViewBindings.findChildViewById(rootView, ViewIds.controlPanelCancelButton);
                        if (cancelView != null) {
                            missingId = ViewIds.controlPanelTitleText;
                            TextView titleView = ViewBindings.findChildViewById(rootView, ViewIds.controlPanelTitleText);
                            if (titleView != null) {
                                missingId = ViewIds.controlPanelValueSlider;
                                Slider sliderView = ViewBindings.findChildViewById(rootView, ViewIds.controlPanelValueSlider);
                                if (sliderView != null) {
                                    missingId = ViewIds.controlPanelSubtitleText;
                                    TextView subtitleView = ViewBindings.findChildViewById(rootView, ViewIds.controlPanelSubtitleText);
                                    if (subtitleView != null) {
                                        missingId = ViewIds.controlPanelDetailText;
                                        TextView detailView = ViewBindings.findChildViewById(rootView, ViewIds.controlPanelDetailText);
                                        if (detailView != null) {
                                            missingId = ViewIds.controlPanelStatusText;
                                            TextView statusView = ViewBindings.findChildViewById(rootView, ViewIds.controlPanelStatusText);
                                            if (statusView != null) {
                                                missingId = ViewIds.controlPanelHintText;
                                                TextView hintView = ViewBindings.findChildViewById(rootView, ViewIds.controlPanelHintText);
                                                if (hintView != null) {
                                                    missingId = ViewIds.controlPanelContentLayout;
                                                    ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, ViewIds.controlPanelContentLayout);
                                                    if (contentView != null) {
                                                        missingId = ViewIds.controlPanelCounterText;
                                                        TextView counterView = ViewBindings.findChildViewById(rootView, ViewIds.controlPanelCounterText);
                                                        if (counterView != null) {
                                                            missingId = ViewIds.controlPanelActionButton;
                                                            Button actionButtonView = ViewBindings.findChildViewById(rootView, ViewIds.controlPanelActionButton);
                                                            if (actionButtonView != null) {
                                                                // The root is cast here, after all fourteen children
                                                                // were found, so a root that is not a
                                                                // ConstraintLayout fails with ClassCastException
                                                                // only at this last step.
                                                                return new ControlPanelBinding((ConstraintLayout) rootView, primaryButtonView, toggle, secondaryView, accentView, cancelView, titleView, sliderView, subtitleView, detailView, statusView, hintView, contentView, counterView, actionButtonView);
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

        // Reached only when some lookup returned null. getResourceName turns the integer ID into
        // its readable resource name for the message, and it throws Resources.NotFoundException if
        // the ID is not a known resource.
        String resourceName = rootView.getResources().getResourceName(missingId);
        String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }

    /**
     * Inflates the layout, optionally adds it to the parent, and binds it.
     */
    @NonNull
    public static ControlPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params suited
        // to that parent without adding the view, so the addView below is the only place the view
        // gets attached.
        View view = inflater.inflate(LayoutIds.controlPanel, parent, false);
        // When attachToParent is true the parent must not be null, or addView throws
        // NullPointerException. When it is false a null parent is accepted and the view stays
        // detached.
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after the optional add, so if a view is missing the exception is thrown while
        // the new view is already inside the parent.
        return bind(view);
    }

    /**
     * Satisfies ViewBinding by returning the root that was given to bind, narrowed to
     * ConstraintLayout.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
