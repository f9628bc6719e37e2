/*
 * Binds an item row: a ConstraintLayout root with left and right ImageViews and a title TextView.
 * inflate creates the row from LayoutIds.imageTextItem and returns bind's result. bind checks the
 * three children in the order left icon, right icon, title and reports the first one that is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

/**
 * View binding for {@link LayoutIds#imageTextItem}
 * The binding class for the image text item layout. Allows you to more easily write code that interacts with view.
 */
public final class ImageTextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView titleText;

  private ImageTextItemBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final ImageView leftIcon, @NonNull final ImageView rightIcon,
      @NonNull final TextView titleText) {
    this.rootLayout = rootLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ImageTextItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.imageTextItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextItemBinding bind(@NonNull final View rootView) {
    // id is reassigned before each lookup so that, after a break, it holds the id that was not
    // found.
    int id;
    missingId: {
      id = ViewIds.itemLeftIcon;
      // findChildViewById infers its return type from this variable. A view with the right id but
      // another class therefore fails with ClassCastException here, rather than returning null.
      final ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = ViewIds.itemRightIcon;
      final ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = ViewIds.itemTitleText;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root cast requires the inflated root to
      // be a ConstraintLayout.
      return new ImageTextItemBinding((ConstraintLayout) rootView, leftIcon, rightIcon, titleText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
