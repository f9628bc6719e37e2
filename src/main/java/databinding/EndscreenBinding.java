/*
 * Binds the end screen layout to typed fields. inflate builds the view tree and passes it to bind.
 * bind finds five child views by id in a fixed order and builds the binding only when all of them
 * are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class EndscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field is kept as a plain View, so bind checks only that something exists under
   * endscreenBackground, not its class.
   */
  @NonNull
  public final View endscreenBackground;

  @NonNull
  public final TextView endscreenTitle;

  @NonNull
  public final ImageView endscreenCallButton;

  @NonNull
  public final TextView endscreenCallButtonLabel;

  @NonNull
  public final ImageView endscreenCloseButton;

  private EndscreenBinding(@NonNull final FrameLayout rootView, @NonNull final View endscreenBackground, @NonNull final TextView endscreenTitle, @NonNull final ImageView endscreenCallButton, @NonNull final TextView endscreenCallButtonLabel, @NonNull final ImageView endscreenCloseButton) {
    this.rootView = rootView;
    this.endscreenBackground = endscreenBackground;
    this.endscreenTitle = endscreenTitle;
    this.endscreenCallButton = endscreenCallButton;
    this.endscreenCallButtonLabel = endscreenCallButtonLabel;
    this.endscreenCloseButton = endscreenCloseButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndscreenBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndscreenBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The root is inflated unattached and added by hand when attachToParent is true, so bind
    // always receives the layout's own root. If parent is null and attachToParent is true, addView
    // throws.
    final View root = inflater.inflate(LayoutIds.endscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndscreenBinding bind(@NonNull final View rootView) {
    int id;
    // A failed lookup breaks out of the block and skips the constructor, leaving id set to the id
    // that was being searched.
    missingId: {
      id = ViewIds.endscreenBackground;
      final View endscreenBackground = ViewBindings.findChildViewById(rootView, id);
      if (endscreenBackground == null) {
        break missingId;
      }
      id = ViewIds.endscreenTitle;
      final TextView endscreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (endscreenTitle == null) {
        break missingId;
      }
      id = ViewIds.endscreenCallButton;
      // The cast to ImageView happens at the assignment, so a view of another class under this id
      // throws ClassCastException rather than reaching the missing-id error.
      final ImageView endscreenCallButton = ViewBindings.findChildViewById(rootView, id);
      if (endscreenCallButton == null) {
        break missingId;
      }
      id = ViewIds.endscreenCallButtonLabel;
      final TextView endscreenCallButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (endscreenCallButtonLabel == null) {
        break missingId;
      }
      id = ViewIds.endscreenCloseButton;
      final ImageView endscreenCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (endscreenCloseButton == null) {
        break missingId;
      }
      // The root must itself be a FrameLayout. Any other root type throws ClassCastException here,
      // after all five children were found.
      return new EndscreenBinding((FrameLayout) rootView, endscreenBackground, endscreenTitle, endscreenCallButton, endscreenCallButtonLabel, endscreenCloseButton);
    }
    // getResourceName supplies the readable name of the failed id for the message. It throws
    // Resources.NotFoundException itself if the id has no resource.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
