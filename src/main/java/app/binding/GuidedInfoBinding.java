/*
 * Inflates or binds a ConstraintLayout screen with a guideline, a barrier, four icons and four
 * text views, and resolves all ten children once so callers reach them as fields. inflate creates
 * the view tree and always ends in bind. bind checks the children in a fixed order and either
 * returns a fully filled binding or throws, naming the first absent id. Each binding holds only
 * references into its own view tree and shares no state with other calls.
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

public final class GuidedInfoBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Guideline and Barrier are ConstraintLayout helpers, but they are bound like the visible views,
   * so removing either from the layout makes bind throw.
   */
  public final Guideline guideline;

  public final TextView titleText;

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final ImageView thirdIcon;

  public final TextView subtitleText;

  public final ImageView fourthIcon;

  public final Barrier barrier;

  public final TextView bodyText;

  public final TextView footerText;

  /**
   * Private so every instance comes from bind, which passes in only views it has found.
   */
  private GuidedInfoBinding(ConstraintLayout rootView, Guideline guideline, TextView titleText,
 ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, TextView subtitleText,
 ImageView fourthIcon, Barrier barrier, TextView bodyText, TextView footerText) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.titleText = titleText;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.subtitleText = subtitleText;
    this.fourthIcon = fourthIcon;
    this.barrier = barrier;
    this.bodyText = bodyText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidedInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so it gets parent's layout params;
    // attachToParent then adds it, which requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.guidedInfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidedInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the same order as the fields; if both the guideline and the footer text are
      // missing, only the guideline id is reported.
      id = ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.guidedTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.guidedFirstIcon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = ViewIds.guidedSecondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = ViewIds.guidedThirdIcon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = ViewIds.guidedSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.guidedFourthIcon;
      ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = ViewIds.guidedBarrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.guidedBodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = ViewIds.guidedFooterText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root cast comes last, after all children are found, so a root of another type fails
      // with ClassCastException only when every child is present.
      return new GuidedInfoBinding((ConstraintLayout) rootView, guideline, titleText, firstIcon,
          secondIcon, thirdIcon, subtitleText, fourthIcon, barrier, bodyText, footerText);
    }
    // id still holds the lookup that failed, because each step assigns it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
