/*
 * Gives typed access to the top list block: an icon, a title and a list of articles under a
 * ConstraintLayout root. inflate creates the layout and passes its root to bind. bind resolves the
 * three children in order and either returns a binding holding them all or throws a
 * NullPointerException naming the first missing id.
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

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class TopListBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView articlesList;

  private TopListBlockBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView iconImage, @NonNull final TextView titleText, @NonNull final RecyclerView articlesList) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.articlesList = articlesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopListBlockBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopListBlockBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so that the returned view is the block root. When attachToParent is
    // true, the block is added to parent, which must then be non-null.
    final View root = inflater.inflate(LayoutIds.topListBlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopListBlockBinding bind(@NonNull final View rootView) {
    int id;
    // The lookups run icon, then title, then list. With the icon present and the title absent, id
    // is left at ViewIds.titleText and the list is never searched.
    missingId: {
      id = ViewIds.iconImage;
      final ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = ViewIds.titleText;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = ViewIds.articlesList;
      final RecyclerView articlesList = ViewBindings.findChildViewById(rootView, id);
      if (articlesList == null) {
        break missingId;
      }
      // The articles list is returned as found, with no adapter set here.
      return new TopListBlockBinding((ConstraintLayout) rootView, iconImage, titleText, articlesList);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
