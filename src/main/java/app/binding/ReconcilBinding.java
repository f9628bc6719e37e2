/*
 * Gives typed access to the reconcil layout's title and message texts and its three buttons
 * (confirm, continue and cancel) under a ConstraintLayout root. inflate creates the layout and
 * hands its root to bind. bind looks the five children up in order and either returns a binding
 * holding all of them or throws. Nothing here sets listeners or text; callers work through the
 * button and text fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class ReconcilBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * Private, so every instance comes from bind and all five fields are non-null.
   */
  private ReconcilBinding(@NonNull final ConstraintLayout rootView, @NonNull final TextView titleText, @NonNull final TextView messageText, @NonNull final MaterialButton confirmButton, @NonNull final MaterialButton continueButton, @NonNull final MaterialButton cancelButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.confirmButton = confirmButton;
    this.continueButton = continueButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReconcilBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReconcilBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated with attachToRoot false so that root is the ConstraintLayout itself; addView then
    // attaches it only if asked, and needs a non-null parent.
    final View root = inflater.inflate(LayoutIds.reconcil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReconcilBinding bind(@NonNull final View rootView) {
    int id;
    // Text views are checked before buttons. If both messageText and cancelButton are missing,
    // only messageText is reported, because the first break ends the search.
    missingId: {
      id = ViewIds.titleText;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = ViewIds.messageText;
      final TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      id = ViewIds.confirmButton;
      final MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      id = ViewIds.continueButton;
      final MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }
      id = ViewIds.cancelButton;
      final MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      return new ReconcilBinding((ConstraintLayout) rootView, titleText, messageText, confirmButton, continueButton, cancelButton);
    }
    // id still holds the value set just before the failed lookup.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
