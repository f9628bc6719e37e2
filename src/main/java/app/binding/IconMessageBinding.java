/*
 * Gives typed access to a ConstraintLayout that holds an icon and a message text, built either by
 * inflating the layout or by binding an existing root. Both paths end in bind, which returns a
 * binding only when both children are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class IconMessageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView iconImage;

  /**
   * Typed as AppCompatTextView, so the view with this id must be that class or a subclass,
   * otherwise bind fails with ClassCastException.
   */
  public final AppCompatTextView messageText;

  private IconMessageBinding(ConstraintLayout rootView, ImageView iconImage,
 AppCompatTextView messageText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return parent rather than the new view; inflating
    // detached and then calling addView keeps root as the layout's own root for bind.
    View root = inflater.inflate(LayoutIds.iconMessage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconMessageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.messageText;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new IconMessageBinding((ConstraintLayout) rootView, iconImage, messageText);
    }
    // If the icon is missing, the message lookup never runs and the exception names the icon id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
