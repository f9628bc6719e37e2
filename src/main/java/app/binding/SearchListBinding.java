/*
 * Binds the search list screen, a ConstraintLayout holding twelve children. These are a toolbar
 * and app bar, a text input layout with its edit text, a clear button, a filter row, an image, a
 * progress bar, a swipe-refresh container, a RecyclerView, and two text views for status and empty
 * state. Both inflate overloads build the tree from LayoutIds.searchList and pass it to bind. bind
 * resolves every child by id before it calls the private constructor, so all twelve fields are
 * non-null once a binding exists. The toolbar and app bar use the shared ViewIds.toolbar and
 * ViewIds.appBar.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class SearchListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView clearBtn;

  /**
   * emptyView and status are both AppCompatTextView but are found under different ids,
   * ViewIds.searchEmpty and ViewIds.searchStatus.
   */
  @NonNull
  public final AppCompatTextView emptyView;

  @NonNull
  public final LinearLayoutCompat filterLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recview;

  /**
   * The SwipeRefreshLayout and the RecyclerView are separate lookups. bind does not check that one
   * contains the other.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * searchLayout and searchQuery are bound independently by their own ids. Nothing here requires
   * the edit text to sit inside the input layout.
   */
  @NonNull
  public final TextInputLayout searchLayout;

  @NonNull
  public final TextInputEditText searchQuery;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Parameters follow alphabetical field order, not the lookup order in bind. The two
   * AppCompatTextView arguments, emptyView and status, can be swapped without a compile error.
   */
  private SearchListBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppCompatImageView clearBtn, @NonNull AppCompatTextView emptyView,
      @NonNull LinearLayoutCompat filterLayout, @NonNull ImageView imageView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recview,
      @NonNull SwipeRefreshLayout refresh, @NonNull TextInputLayout searchLayout,
      @NonNull TextInputEditText searchQuery, @NonNull AppCompatTextView status,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clearBtn = clearBtn;
    this.emptyView = emptyView;
    this.filterLayout = filterLayout;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.recview = recview;
    this.refresh = refresh;
    this.searchLayout = searchLayout;
    this.searchQuery = searchQuery;
    this.status = status;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.searchList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run image, query, clear button, filter row, progress bar, list, refresh, input layout,
   * toolbar, app bar, status, then empty view. Only the first missing child in that order is
   * reported. For example, if the toolbar and the empty view are both absent, the message names
   * the toolbar.
   */
  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Every check sets id before its lookup. When one returns null, the break leaves id at that
    // value for the resource-name lookup after the block.
    missingId: {
      id = ViewIds.searchImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.searchQuery;
      TextInputEditText searchQuery = ViewBindings.findChildViewById(rootView, id);
      if (searchQuery == null) {
        break missingId;
      }

      id = ViewIds.searchClear;
      AppCompatImageView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = ViewIds.searchFilterLayout;
      LinearLayoutCompat filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = ViewIds.searchProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The RecyclerView is found under ViewIds.searchList, a different constant from
      // LayoutIds.searchList passed to inflate.
      id = ViewIds.searchList;
      RecyclerView recview = ViewBindings.findChildViewById(rootView, id);
      if (recview == null) {
        break missingId;
      }

      id = ViewIds.searchRefresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = ViewIds.searchLayout;
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.searchStatus;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = ViewIds.searchEmpty;
      AppCompatTextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new SearchListBinding((ConstraintLayout) rootView, appBar, clearBtn, emptyView,
          filterLayout, imageView, progressBar, recview, refresh, searchLayout, searchQuery,
          status, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
