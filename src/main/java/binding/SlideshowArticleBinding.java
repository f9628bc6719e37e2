/*
 * View binding for the slideshow article layout. inflate builds the layout from
 * LayoutIds.slideshowArticle. bind then finds each required child by its ViewIds id, wrapping the
 * slideshow child in TabPagerBinding. The binding keeps direct references to the root
 * ConstraintLayout and its seven children, so callers reach them without further lookups. If any
 * child is absent, bind throws instead of returning a partial binding.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.binding.TabPagerBinding;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class SlideshowArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabPagerBinding slideshowArticleSlideshow;

  @NonNull
  public final TextView topicLabel;

  @NonNull
  public final ImageView articlePremiumIcon;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final WebView articleContent;

  @NonNull
  public final TextView articleCommentButton;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * This constructor is private, so instances come only from bind after it has checked every
   * reference.
   */
  private SlideshowArticleBinding(@NonNull final ConstraintLayout rootView, @NonNull final TabPagerBinding slideshowArticleSlideshow, @NonNull final TextView topicLabel, @NonNull final ImageView articlePremiumIcon, @NonNull final TextView dateText, @NonNull final WebView articleContent, @NonNull final TextView articleCommentButton, @NonNull final BottomNavigationView bottomNavigation) {
    this.rootView = rootView;
    this.slideshowArticleSlideshow = slideshowArticleSlideshow;
    this.topicLabel = topicLabel;
    this.articlePremiumIcon = articlePremiumIcon;
    this.dateText = dateText;
    this.articleContent = articleContent;
    this.articleCommentButton = articleCommentButton;
    this.bottomNavigation = bottomNavigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideshowArticleBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the root is inflated without a parent's layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideshowArticleBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating unattached and adding afterwards lets the root take the parent's layout params,
    // while bind still gets the layout's root rather than the parent. attachToParent true needs a
    // non-null parent.
    final View root = inflater.inflate(LayoutIds.slideshowArticle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideshowArticleBinding bind(@NonNull final View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labelled block to the exception below. Only a complete
    // set of views reaches the constructor.
    missingId: {
      id = ViewIds.slideshowArticleSlideshow;
      final View slideshowArticleSlideshowView = ViewBindings.findChildViewById(rootView, id);
      if (slideshowArticleSlideshowView == null) {
        break missingId;
      }
      // The slideshow child is an included layout, so it gets its own binding built from the found
      // view.
      final TabPagerBinding slideshowArticleSlideshow = TabPagerBinding.bind(slideshowArticleSlideshowView);
      id = ViewIds.topicLabel;
      final TextView topicLabel = ViewBindings.findChildViewById(rootView, id);
      if (topicLabel == null) {
        break missingId;
      }
      id = ViewIds.articlePremiumIcon;
      final ImageView articlePremiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (articlePremiumIcon == null) {
        break missingId;
      }
      id = ViewIds.dateText;
      final TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }
      id = ViewIds.articleContent;
      final WebView articleContent = ViewBindings.findChildViewById(rootView, id);
      if (articleContent == null) {
        break missingId;
      }
      id = ViewIds.articleCommentButton;
      final TextView articleCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (articleCommentButton == null) {
        break missingId;
      }
      id = ViewIds.bottomNavigation;
      final BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }
      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new SlideshowArticleBinding((ConstraintLayout) rootView, slideshowArticleSlideshow, topicLabel, articlePremiumIcon, dateText, articleContent, articleCommentButton, bottomNavigation);
    }
    // getResourceName gives the full package, type and entry name of the missing id, so the
    // message names exactly which view was absent.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
