/*
 * Binds a card layout whose root is a MaterialCardView. It holds text views, an icon and three
 * embedded thumbnail sub-layouts. bind resolves the title, subtitle and icon, then each thumbnail
 * view in turn, wrapping each one at once in a ThumbnailBinding. The footer is resolved last.
 * Failure at any step, including inside a nested ThumbnailBinding.bind, throws a
 * NullPointerException naming the id that was absent. inflate creates the card from
 * LayoutIds.materialCard and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class MaterialCardBinding implements ViewBinding {
  /**
   * Unlike most roots in this package, this one is a MaterialCardView, so getRoot returns that
   * type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView footerTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView subtitleTextView;

  /**
   * A nested binding over an embedded thumbnail layout, not a single view. Its icon, title and
   * subtitle are reached through this field.
   */
  @NonNull
  public final ThumbnailBinding thumb1;

  @NonNull
  public final ThumbnailBinding thumb2;

  @NonNull
  public final ThumbnailBinding thumb3;

  @NonNull
  public final TextView titleTextView;

  private MaterialCardBinding(@NonNull final MaterialCardView rootView,
      @NonNull final TextView footerTextView,
      @NonNull final ImageView iconImageView, @NonNull final TextView subtitleTextView,
      @NonNull final ThumbnailBinding thumb1, @NonNull final ThumbnailBinding thumb2,
      @NonNull final ThumbnailBinding thumb3, @NonNull final TextView titleTextView) {
    this.rootView = rootView;
    this.footerTextView = footerTextView;
    this.iconImageView = iconImageView;
    this.subtitleTextView = subtitleTextView;
    this.thumb1 = thumb1;
    this.thumb2 = thumb2;
    this.thumb3 = thumb3;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialCardBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Besides the ids checked here, each nested ThumbnailBinding.bind checks its own three
    // children and throws its own error first.
    missingId: {
      id = ViewIds.materialCardTitle;
      final TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }
      id = ViewIds.materialCardSubtitle;
      final TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }
      id = ViewIds.materialCardIcon;
      final ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }
      id = ViewIds.materialCardThumb1;
      final View thumb1 = ViewBindings.findChildViewById(rootView, id);
      if (thumb1 == null) {
        break missingId;
      }
      // Wrapping right after the lookup means a thumbnail with a missing inner view fails before
      // thumb2, thumb3 or the footer are checked. For example, if thumb1 lacks its subtitle and
      // the footer is also absent, the error names thumbnailSubtitle.
      final ThumbnailBinding thumb1Binding = ThumbnailBinding.bind(thumb1);
      id = ViewIds.materialCardThumb2;
      final View thumb2 = ViewBindings.findChildViewById(rootView, id);
      if (thumb2 == null) {
        break missingId;
      }
      final ThumbnailBinding thumb2Binding = ThumbnailBinding.bind(thumb2);
      id = ViewIds.materialCardThumb3;
      final View thumb3 = ViewBindings.findChildViewById(rootView, id);
      if (thumb3 == null) {
        break missingId;
      }
      final ThumbnailBinding thumb3Binding = ThumbnailBinding.bind(thumb3);
      id = ViewIds.materialCardFooter;
      final TextView footerTextView = ViewBindings.findChildViewById(rootView, id);
      if (footerTextView == null) {
        break missingId;
      }
      // The three thumbnail arguments are bindings, not raw views. The cast needs the card root to
      // be a MaterialCardView.
      return new MaterialCardBinding((MaterialCardView) rootView, footerTextView, iconImageView, subtitleTextView, thumb1Binding, thumb2Binding, thumb3Binding, titleTextView);
    }
    // Only ids checked directly in this method reach here; errors inside ThumbnailBinding.bind are
    // thrown from that method instead.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MaterialCardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated detached so that bind sees the card root; addView then attaches it only when
    // attachToParent is true and a parent is given.
    final View root = inflater.inflate(LayoutIds.materialCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
