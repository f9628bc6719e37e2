/*
 * Wraps the action-row layout, whose root is a ConstraintLayout holding a Button and two
 * TextViews, so callers reach those children through typed fields instead of repeated lookups.
 * inflate builds the tree from LayoutIds.actionRow and passes its root to bind. bind resolves
 * every child by id before it calls the private constructor, so a binding exists only when all
 * three children were found.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class ActionRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button action;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView subhead;

  private ActionRowBinding(@NonNull ConstraintLayout rootView, @NonNull Button action,
      @NonNull TextView headline, @NonNull TextView subhead) {
    this.rootView = rootView;
    this.action = action;
    this.headline = headline;
    this.subhead = subhead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Succeeds only if all three ids resolve under rootView. The root is cast to ConstraintLayout,
   * so a root of any other class throws ClassCastException even when every child is present.
   */
  @NonNull
  public static ActionRowBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break skips the return, and id still holds the last value assigned, which is the id whose
    // lookup failed.
    missingId: {
      id = ViewIds.actionRowButton;
      Button action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = ViewIds.actionRowHeadline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = ViewIds.actionRowSubhead;
      TextView subhead = ViewBindings.findChildViewById(rootView, id);
      if (subhead == null) {
        break missingId;
      }

      return new ActionRowBinding((ConstraintLayout) rootView, action, headline, subhead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields a "package:type/entry" string, so the message names the missing view
    // instead of giving a bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.actionRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
