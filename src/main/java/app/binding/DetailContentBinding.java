/*
 * Gives typed access to the detail section's thirteen child views. These are texts; images for the
 * article and its premium and favourite states; an avatar; a see-more button; a divider; and a
 * header over a nested list. There is no inflate method: bind builds the binding from a view
 * already inside another layout, as ArticlesBlockBinding.bind does for its content view. bind
 * looks the children up in a fixed order and stops at the first missing one, throwing a
 * NullPointerException that names its id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources2.ViewIds;

public final class DetailContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * A nested ConstraintLayout. The views looked up after it are found whether they sit inside it
   * or directly under the root, because each search covers the root's whole subtree.
   */
  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final ImageView largeArticleImage;

  @NonNull
  public final ImageView largeArticleImagePremiumIndicator;

  @NonNull
  public final ImageView largeArticlePremiumImage;

  @NonNull
  public final ImageView largeArticleFavoriteImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final MaterialButton largeArticleSeeMoreButton;

  /**
   * Typed as a plain View, so the divider may be any view class in the layout.
   */
  @NonNull
  public final View largeArticleDivider;

  @NonNull
  public final TextView largeArticleToReadHeader;

  @NonNull
  public final RecyclerView largeArticleToReadRecyclerView;

  /**
   * Takes fourteen views in the order bind finds them; the root comes first and is not itself
   * looked up.
   */
  private DetailContentBinding(@NonNull final ConstraintLayout rootView, @NonNull final TextView titleText, @NonNull final ConstraintLayout innerLayout, @NonNull final ImageView largeArticleImage, @NonNull final ImageView largeArticleImagePremiumIndicator, @NonNull final ImageView largeArticlePremiumImage, @NonNull final ImageView largeArticleFavoriteImage, @NonNull final ImageView avatarImage, @NonNull final TextView subtitleText, @NonNull final TextView footerText, @NonNull final MaterialButton largeArticleSeeMoreButton, @NonNull final View largeArticleDivider, @NonNull final TextView largeArticleToReadHeader, @NonNull final RecyclerView largeArticleToReadRecyclerView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.innerLayout = innerLayout;
    this.largeArticleImage = largeArticleImage;
    this.largeArticleImagePremiumIndicator = largeArticleImagePremiumIndicator;
    this.largeArticlePremiumImage = largeArticlePremiumImage;
    this.largeArticleFavoriteImage = largeArticleFavoriteImage;
    this.avatarImage = avatarImage;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.largeArticleSeeMoreButton = largeArticleSeeMoreButton;
    this.largeArticleDivider = largeArticleDivider;
    this.largeArticleToReadHeader = largeArticleToReadHeader;
    this.largeArticleToReadRecyclerView = largeArticleToReadRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A view that has the right id but another class passes the null check and then fails with
   * ClassCastException at its assignment, because the generic lookup casts to the local variable's
   * type.
   */
  @NonNull
  public static DetailContentBinding bind(@NonNull final View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the id of the first absent
    // view. If footerText is missing, for instance, the eight views before it were found, and the
    // message carries footerText's resource name from getResourceName.
    missingId: {
      id = ViewIds.titleText;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = ViewIds.innerLayout;
      final ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }
      id = ViewIds.largeArticleImage;
      final ImageView largeArticleImage = ViewBindings.findChildViewById(rootView, id);
      if (largeArticleImage == null) {
        break missingId;
      }
      id = ViewIds.largeArticleImagePremiumIndicator;
      final ImageView largeArticleImagePremiumIndicator = ViewBindings.findChildViewById(rootView, id);
      if (largeArticleImagePremiumIndicator == null) {
        break missingId;
      }
      id = ViewIds.largeArticlePremiumImage;
      final ImageView largeArticlePremiumImage = ViewBindings.findChildViewById(rootView, id);
      if (largeArticlePremiumImage == null) {
        break missingId;
      }
      id = ViewIds.largeArticleFavoriteImage;
      final ImageView largeArticleFavoriteImage = ViewBindings.findChildViewById(rootView, id);
      if (largeArticleFavoriteImage == null) {
        break missingId;
      }
      id = ViewIds.avatarImage;
      final ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }
      id = ViewIds.subtitleText;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = ViewIds.footerText;
      final TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }
      // The local type is MaterialButton, so a plain Button with this id fails the cast.
      id = ViewIds.largeArticleSeeMoreButton;
      final MaterialButton largeArticleSeeMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (largeArticleSeeMoreButton == null) {
        break missingId;
      }
      id = ViewIds.largeArticleDivider;
      final View largeArticleDivider = ViewBindings.findChildViewById(rootView, id);
      if (largeArticleDivider == null) {
        break missingId;
      }
      id = ViewIds.largeArticleToReadHeader;
      final TextView largeArticleToReadHeader = ViewBindings.findChildViewById(rootView, id);
      if (largeArticleToReadHeader == null) {
        break missingId;
      }
      id = ViewIds.largeArticleToReadRecyclerView;
      // The nested list is exposed unconfigured; setting its adapter and layout manager is left to
      // the caller.
      final RecyclerView largeArticleToReadRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (largeArticleToReadRecyclerView == null) {
        break missingId;
      }
      // Reached only when all thirteen lookups succeed. The root must also be a ConstraintLayout,
      // or this cast throws.
      return new DetailContentBinding((ConstraintLayout) rootView, titleText, innerLayout, largeArticleImage, largeArticleImagePremiumIndicator, largeArticlePremiumImage, largeArticleFavoriteImage, avatarImage, subtitleText, footerText, largeArticleSeeMoreButton, largeArticleDivider, largeArticleToReadHeader, largeArticleToReadRecyclerView);
    }
    // getResourceName throws Resources.NotFoundException instead if the id has no resource entry.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
