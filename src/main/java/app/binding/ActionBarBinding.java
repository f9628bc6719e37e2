/*
 * Holds typed references to an action-bar layout: a ConstraintLayout root with one MaterialButton
 * and five TextView labels. inflate builds the tree from LayoutIds.actionBar and passes it to
 * bind. bind finds each child by its ViewIds constant and either returns a complete instance or
 * throws, naming the first id it could not find.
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

public final class ActionBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  /**
   * Private, so instances come only from bind, which has already checked that every view exists.
   */
  private ActionBarBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialButton actionButton, @NonNull final TextView label1,
      @NonNull final TextView label2, @NonNull final TextView label3,
      @NonNull final TextView label4, @NonNull final TextView label5) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // id always holds the id being tried, so breaking out of this block leaves the missing id in
    // it for the message below. Reaching the return means every lookup succeeded.
    missingId: {
      id = ViewIds.actionBarButton;
      final MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = ViewIds.actionBarLabel1;
      final TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }
      id = ViewIds.actionBarLabel2;
      final TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }
      id = ViewIds.actionBarLabel3;
      final TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }
      id = ViewIds.actionBarLabel4;
      final TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }
      id = ViewIds.actionBarLabel5;
      final TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }
      // The cast expects the bound root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException instead of the missing-view error.
      return new ActionBarBinding((ConstraintLayout) rootView, actionButton, label1, label2, label3, label4, label5);
    }
    // The label and this local share the name missingId; Java keeps labels in a separate
    // namespace. If actionBarLabel3 is absent, id was last set to that constant, so only that
    // entry is named, even when labels 4 and 5 are missing too.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false. The inflater then builds layout
    // params for the parent's type and returns the layout root itself, which bind needs, instead
    // of the parent.
    final View root = inflater.inflate(LayoutIds.actionBar, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
