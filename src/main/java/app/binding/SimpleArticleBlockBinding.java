/*
 * Binds the simple article block: a ConstraintLayout root with a title text and an included
 * article content view. bind finds the title, then the included view, and passes the included view
 * to DetailPanelBinding.bind, keeping the returned binding as articleContent. A missing title or a
 * missing included view throws a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class SimpleArticleBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView simpleArticleBlockTitle;

  @NonNull
  public final DetailPanelBinding articleContent;

  private SimpleArticleBlockBinding(@NonNull final ConstraintLayout rootView, @NonNull final TextView simpleArticleBlockTitle, @NonNull final DetailPanelBinding articleContent) {
    this.rootView = rootView;
    this.simpleArticleBlockTitle = simpleArticleBlockTitle;
    this.articleContent = articleContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleArticleBlockBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleArticleBlockBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // root is the block's own root because attachToRoot is false. parent is only added to when
    // attachToParent is true, and it must then be non-null.
    final View root = inflater.inflate(LayoutIds.simpleArticleBlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleArticleBlockBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = ViewIds.simpleArticleBlockTitle;
      final TextView simpleArticleBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (simpleArticleBlockTitle == null) {
        break missingId;
      }
      // The included view is found by its id in this layout and then bound separately; anything
      // its own bind throws is not caught here.
      id = ViewIds.articleContent;
      final View articleContentView = ViewBindings.findChildViewById(rootView, id);
      if (articleContentView == null) {
        break missingId;
      }
      // Called only after both lookups succeed, so the title is already known to exist.
      final DetailPanelBinding articleContent = DetailPanelBinding.bind(articleContentView);
      return new SimpleArticleBlockBinding((ConstraintLayout) rootView, simpleArticleBlockTitle, articleContent);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
