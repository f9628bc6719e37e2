/*
 * Gives typed access to the five child views of the article block layout: three images and two
 * texts under a ConstraintLayout root. Callers either call inflate, which hands the new root to
 * bind, or pass an already inflated view straight to bind. bind looks up each child by id once and
 * keeps it in a final field, so later access needs no search. A layout that lacks any of the ids
 * fails at once in bind with a NullPointerException naming that id.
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

public final class ArticleBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headlineImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView topicText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView headlineFavoriteImage;

  /**
   * Private so that every instance comes from bind, which has already checked each argument for
   * null.
   */
  private ArticleBlockBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView headlineImage, @NonNull final ImageView iconImage, @NonNull final TextView topicText, @NonNull final TextView titleText, @NonNull final ImageView headlineFavoriteImage) {
    this.rootView = rootView;
    this.headlineImage = headlineImage;
    this.iconImage = iconImage;
    this.topicText = topicText;
    this.titleText = titleText;
    this.headlineFavoriteImage = headlineFavoriteImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleBlockBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleBlockBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, and bind
    // needs that root; parent still supplies the layout params. When attachToParent is true,
    // parent must be non-null, because addView is called on it.
    final View root = inflater.inflate(LayoutIds.articleBlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleBlockBinding bind(@NonNull final View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break id holds the first missing one. For
    // example, if topicText is absent, the message names the resource behind ViewIds.topicText.
    missingId: {
      id = ViewIds.headlineImage;
      final ImageView headlineImage = ViewBindings.findChildViewById(rootView, id);
      if (headlineImage == null) {
        break missingId;
      }
      id = ViewIds.iconImage;
      final ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = ViewIds.topicText;
      final TextView topicText = ViewBindings.findChildViewById(rootView, id);
      if (topicText == null) {
        break missingId;
      }
      id = ViewIds.titleText;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = ViewIds.headlineFavoriteImage;
      final ImageView headlineFavoriteImage = ViewBindings.findChildViewById(rootView, id);
      if (headlineFavoriteImage == null) {
        break missingId;
      }
      return new ArticleBlockBinding((ConstraintLayout) rootView, headlineImage, iconImage, topicText, titleText, headlineFavoriteImage);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
