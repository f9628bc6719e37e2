/*
 * Binds a ConstraintLayout root that holds a content layout, an icon, a button and a label, and
 * checks that all four are present before any binding object exists. There is no inflate here,
 * only bind, so the caller must already have the root view in hand.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources2.ViewIds;

public final class EmptyStateBinding implements ViewBinding {
  /**
   * The root given to bind and returned by getRoot; bind casts it only after every child has been
   * found.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final ImageView iconImage;

  public final MaterialButton actionButton;

  public final TextView labelText;

  private EmptyStateBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
 ImageView iconImage, MaterialButton actionButton, TextView labelText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.actionButton = actionButton;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.actionContentLayout;
      // findChildViewById's result takes the type of the variable, so a view with this id but
      // another class throws ClassCastException here instead of returning null.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.actionIconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.actionLabelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new EmptyStateBinding((ConstraintLayout) rootView, contentLayout, iconImage,
          actionButton, labelText);
    }
    // getResourceName turns the numeric id of the failed lookup into its package:type/entry name,
    // so if only the icon is missing the message names the icon's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
