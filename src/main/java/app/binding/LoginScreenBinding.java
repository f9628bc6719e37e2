/*
 * Collects the views of an inflated login layout into one object of final fields: buttons, text
 * views, nested layouts, a LoginButton and two constraint barriers. inflate creates the tree from
 * LayoutIds.loginScreen and passes it to bind, and bind may also be called directly on an existing
 * tree. bind resolves the twenty required children one by one and builds the binding only when all
 * are found, so no field of a returned binding is null. A failed lookup ends the process with a
 * NullPointerException naming that view's resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.button.MaterialButton;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class LoginScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * barrier and endBarrier are ConstraintLayout helpers that place other views. They are bound
   * like any other child, and their lookups fail the same way if absent.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * container and panel are inner ConstraintLayouts found by id under the root. They are separate
   * from rootView, the outer layout returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final LoginButton facebookButton;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final MaterialButton quaternaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final MaterialButton tertiaryButton;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Parameters are positional and many share a type (seven AppCompatTextView, five MaterialButton,
   * two Barrier). The call in bind must match this order exactly, because a swap between
   * same-typed arguments compiles and misassigns views.
   */
  private LoginScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull MaterialButton actionButton, @NonNull ConstraintLayout container,
      @NonNull LinearLayout buttonRow, @NonNull AppCompatTextView descriptionText,
      @NonNull Barrier endBarrier, @NonNull LoginButton facebookButton,
      @NonNull AppCompatTextView footerText, @NonNull AppCompatTextView hintText,
      @NonNull ImageButton closeButton, @NonNull AppCompatTextView labelOne,
      @NonNull AppCompatTextView labelTwo, @NonNull ImageView logo,
      @NonNull MaterialButton primaryButton, @NonNull ConstraintLayout panel,
      @NonNull MaterialButton quaternaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull AppCompatTextView subtitleText, @NonNull MaterialButton tertiaryButton,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.actionButton = actionButton;
    this.container = container;
    this.buttonRow = buttonRow;
    this.descriptionText = descriptionText;
    this.endBarrier = endBarrier;
    this.facebookButton = facebookButton;
    this.footerText = footerText;
    this.hintText = hintText;
    this.closeButton = closeButton;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.logo = logo;
    this.primaryButton = primaryButton;
    this.panel = panel;
    this.quaternaryButton = quaternaryButton;
    this.secondaryButton = secondaryButton;
    this.subtitleText = subtitleText;
    this.tertiaryButton = tertiaryButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching even when attachToParent is true, so the parent
    // only supplies layout parameters. A true flag with a null parent fails at addView below.
    View root = inflater.inflate(LayoutIds.loginScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is called after the root is attached, so an absent child throws after the parent has
    // already received the root.
    return bind(root);
  }

  @NonNull
  public static LoginScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by name.
    int id;
    // Every null result breaks out of this labelled block to the error path after it. Because id
    // is reassigned right before each lookup, it holds the failing id when the break happens.
    missingId: {
      // Children are checked in this order, which differs from both field and constructor order.
      // With logo and endBarrier both absent, logo is the one reported, and views later in the
      // list are never searched.
      id = ViewIds.loginLogo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = ViewIds.loginBarrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.loginTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.loginActionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.loginSubtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.loginCloseButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.loginContainer;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.loginButtonRow;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = ViewIds.loginDescriptionText;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.loginPanel;
      ConstraintLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = ViewIds.loginFooterText;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.loginSecondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The LoginButton is looked up like the others. If the layout holds a view of another class
      // under this id, the assignment throws ClassCastException from the generic lookup's implicit
      // cast.
      id = ViewIds.loginFacebookButton;
      LoginButton facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = ViewIds.loginTertiaryButton;
      MaterialButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = ViewIds.loginQuaternaryButton;
      MaterialButton quaternaryButton = ViewBindings.findChildViewById(rootView, id);
      if (quaternaryButton == null) {
        break missingId;
      }

      id = ViewIds.loginLabelOne;
      AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = ViewIds.loginLabelTwo;
      AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = ViewIds.loginPrimaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.loginHintText;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.loginEndBarrier;
      Barrier endBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout, and a root of any other class throws
      // ClassCastException.
      return new LoginScreenBinding((ConstraintLayout) rootView, barrier, actionButton, container,
          buttonRow, descriptionText, endBarrier, facebookButton, footerText, hintText, closeButton,
          labelOne, labelTwo, logo, primaryButton, panel, quaternaryButton, secondaryButton,
          subtitleText, tertiaryButton, titleText);
    }
    // The numeric id is turned into its resource name for the message, so the report names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
