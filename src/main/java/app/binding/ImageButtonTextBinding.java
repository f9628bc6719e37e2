/*
 * Binds a ConstraintLayout that holds a close ImageButton and a message TextView. inflate creates
 * the tree from LayoutIds.imageButtonText, adds it to the parent itself when asked, and hands the
 * root to bind. bind looks up the two children in order and builds the binding only when both
 * exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

/**
 * View binding for {@link LayoutIds#imageButtonText}
 * The binding class for the image button text layout. Allows you to more easily write code that interacts with view.
 */
public final class ImageButtonTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView messageText;

  private ImageButtonTextBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final ImageButton closeButton, @NonNull final TextView messageText) {
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ImageButtonTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is passed with attach set to false so its layout parameters apply without the
    // view being added twice. A true attachToParent with a null parent fails at addView.
    final View root = inflater.inflate(LayoutIds.imageButtonText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageButtonTextBinding bind(@NonNull final View rootView) {
    int id;
    // When a child is missing, control jumps past the return with id still set to that child's id.
    // getResourceName then turns that id into the resource's full name for the
    // NullPointerException message.
    missingId: {
      id = ViewIds.closeButton;
      final ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.messageText;
      final TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new ImageButtonTextBinding((ConstraintLayout) rootView, closeButton, messageText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
