/*
 * Binds the articles block: a ConstraintLayout root holding an included detail section and a large
 * slider list. The included section is bound through DetailContentBinding.bind, so its thirteen
 * children are checked as part of this bind, and the result is exposed as the content field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class ArticlesBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DetailContentBinding content;

  @NonNull
  public final RecyclerView largeSliderRecyclerView;

  private ArticlesBlockBinding(@NonNull final ConstraintLayout rootView, @NonNull final DetailContentBinding content, @NonNull final RecyclerView largeSliderRecyclerView) {
    this.rootView = rootView;
    this.content = content;
    this.largeSliderRecyclerView = largeSliderRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticlesBlockBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticlesBlockBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind casts. An
    // attachToParent of true needs a non-null parent.
    final View root = inflater.inflate(LayoutIds.articlesBlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticlesBlockBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = ViewIds.content;
      final View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // Runs before the slider lookup, so a child missing inside the included section throws from
      // DetailContentBinding.bind and names that child, even if the slider is also absent.
      final DetailContentBinding content = DetailContentBinding.bind(contentView);
      id = ViewIds.largeSliderRecyclerView;
      final RecyclerView largeSliderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (largeSliderRecyclerView == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, or this cast throws.
      return new ArticlesBlockBinding((ConstraintLayout) rootView, content, largeSliderRecyclerView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
