/*
 * Binds the web page layout: a ConstraintLayout root plus twelve children found by id. These
 * include a WebView, a RecyclerView, a SwipeRefreshLayout, a TabLayout, a retry button, a separate
 * content ConstraintLayout and an error ConstraintLayout. Two children are included layouts and
 * are wrapped in their own bindings, HeaderBinding and EmptyStateBinding, while the rest are kept
 * as plain views. inflate builds the tree from LayoutIds.webPageLayout and defers to bind, which
 * checks the children in a fixed order and throws on the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

/**
 * View binding for {@link LayoutIds#webPageLayout}
 * The binding class for the web page layout. Allows you to more easily write code that interacts with view.
 */
public final class WebPageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Unlike in ListScreenBinding, this is its own child view found by ViewIds.webContentLayout, not
   * the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  /**
   * Like emptyState below, this holds a nested binding for an included layout, and callers reach
   * its children through that object.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final WebView webView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialButton retryButton;

  private WebPageLayoutBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final ImageView backgroundImage,
      @NonNull final ConstraintLayout contentLayout, @NonNull final ImageView iconImage,
      @NonNull final HeaderBinding header, @NonNull final ImageView shareButton, @NonNull final WebView webView,
      @NonNull final RecyclerView recyclerView, @NonNull final SwipeRefreshLayout swipeRefresh,
      @NonNull final EmptyStateBinding emptyState, @NonNull final ConstraintLayout errorLayout,
      @NonNull final TabLayout tabLayout, @NonNull final MaterialButton retryButton) {
    this.rootLayout = rootLayout;
    this.backgroundImage = backgroundImage;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.header = header;
    this.shareButton = shareButton;
    this.webView = webView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.emptyState = emptyState;
    this.errorLayout = errorLayout;
    this.tabLayout = tabLayout;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WebPageLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The tree is inflated detached, so the parent only supplies layout parameters. When
    // attachToParent is true the parent must be non-null for addView.
    final View root = inflater.inflate(LayoutIds.webPageLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebPageLayoutBinding bind(@NonNull final View rootView) {
    // Updated before every lookup so that, on a break, it holds the id that could not be found.
    int id;
    missingId: {
      id = ViewIds.webBackgroundImage;
      // The local's type drives the cast in findChildViewById. A view with this id but another
      // class throws ClassCastException instead of being reported as missing.
      final ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = ViewIds.webContentLayout;
      final ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.webIconImage;
      final ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.webHeader;
      final View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header binding is built as soon as its view is found, before the share button and
      // later children are checked. It therefore runs even when one of those later children turns
      // out to be missing.
      final HeaderBinding headerBinding = HeaderBinding.bind(header);

      id = ViewIds.webShareButton;
      final ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = ViewIds.webView;
      final WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = ViewIds.webRecyclerView;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.webSwipeRefresh;
      final SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Uses the same ViewIds.emptyState id as ListScreenBinding and is wrapped the same way, in
      // an EmptyStateBinding.
      id = ViewIds.emptyState;
      final View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      final EmptyStateBinding emptyStateBinding = EmptyStateBinding.bind(emptyState);

      id = ViewIds.webErrorLayout;
      final ConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = ViewIds.webTabLayout;
      final TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.webRetryButton;
      final MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // Reached only when all twelve children are found. The two nested bindings are passed in
      // place of their raw views.
      return new WebPageLayoutBinding((ConstraintLayout) rootView, backgroundImage, contentLayout, iconImage,
          headerBinding, shareButton, webView, recyclerView, swipeRefresh, emptyStateBinding, errorLayout, tabLayout,
          retryButton);
    }
    // Resolves the id left by the failed lookup to its resource name for the exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
