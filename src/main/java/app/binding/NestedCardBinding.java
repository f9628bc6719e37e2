/*
 * Binds a card-like layout whose root is a NestedScrollView. It holds an icon, two
 * AppCompatTextViews and a MaterialButton. bind resolves the icon, then the title, subtitle and
 * action button, and throws on the first that is absent. inflate builds the layout from
 * LayoutIds.nestedCard and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class NestedCardBinding implements ViewBinding {
  /**
   * Because the root is a NestedScrollView, getRoot returns a scrolling container and not the
   * layout holding the views.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Resolved last in bind through ViewIds.nestedCardAction, although it is the constructor's first
   * argument.
   */
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final AppCompatTextView subtitleTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Parameters are ordered alphabetically and not as bind looks them up, so arguments must be
   * passed by position in this order.
   */
  private NestedCardBinding(@NonNull final NestedScrollView rootView,
      @NonNull final MaterialButton actionButton, @NonNull final ImageView iconImageView,
      @NonNull final AppCompatTextView subtitleTextView,
      @NonNull final AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconImageView = iconImageView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedCardBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // The icon is checked before the texts. A layout lacking both the icon and the title reports
    // nestedCardIcon.
    missingId: {
      id = ViewIds.nestedCardIcon;
      final ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }
      id = ViewIds.nestedCardTitle;
      final AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }
      id = ViewIds.nestedCardSubtitle;
      final AppCompatTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }
      id = ViewIds.nestedCardAction;
      final MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      // All four locals passed the null checks above. The cast fails if the layout's root is not a
      // NestedScrollView.
      return new NestedCardBinding((NestedScrollView) rootView, actionButton, iconImageView, subtitleTextView, titleTextView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NestedCardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot stays false so the returned view is the scroll view itself. The parent is only
    // needed non-null when attachToParent is true.
    final View root = inflater.inflate(LayoutIds.nestedCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
