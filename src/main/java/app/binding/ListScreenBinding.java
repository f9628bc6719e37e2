/*
 * Binds the list screen: a ConstraintLayout root holding an included empty-state view, a
 * RecyclerView, a SwipeRefreshLayout, a toolbar and an ImageView. Both inflate overloads end in
 * bind. bind finds each child by id, wraps the empty-state child in its own EmptyStateBinding, and
 * throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

/**
 * View binding for {@link LayoutIds#listScreen}
 * The binding class for the list screen layout. Allows you to more easily write code that interacts with view.
 */
public final class ListScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final EmptyStateBinding emptyStateView;

  /**
   * Refers to the same view as the root, because bind passes the cast rootView for both this field
   * and rootLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView imageView;

  private ListScreenBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final EmptyStateBinding emptyStateView, @NonNull final ConstraintLayout contentLayout,
      @NonNull final RecyclerView recyclerView, @NonNull final SwipeRefreshLayout swipeRefresh,
      @NonNull final MaterialToolbar toolbar, @NonNull final ImageView imageView) {
    this.rootLayout = rootLayout;
    this.emptyStateView = emptyStateView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Shortcut for a detached tree. No parent is given, so no parent layout parameters are generated
   * and nothing is attached.
   */
  @NonNull
  public static ListScreenBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, so that combination needs a real
    // parent.
    final View root = inflater.inflate(LayoutIds.listScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = ViewIds.emptyState;
      final View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      // EmptyStateBinding.bind runs here, before the remaining lookups, so it runs even when a
      // later child such as the toolbar is missing.
      final EmptyStateBinding emptyStateViewBinding = EmptyStateBinding.bind(emptyStateView);

      id = ViewIds.listRecyclerView;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.listSwipeRefresh;
      final SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = ViewIds.listToolbar;
      final MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.listImageView;
      final ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // rootView is cast twice, once for rootLayout and once for contentLayout. A root that is not
      // a ConstraintLayout fails with ClassCastException.
      return new ListScreenBinding((ConstraintLayout) rootView, emptyStateViewBinding,
          (ConstraintLayout) rootView, recyclerView, swipeRefresh, toolbar, imageView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
