/*
 * Binds a host layout: a ConstraintLayout root holding an inner ConstraintLayout, a divider view
 * and a FragmentContainerView. bind resolves the content, then the divider, then the container,
 * and throws on the first one that is absent. Both inflate overloads end in bind on the layout
 * built from LayoutIds.fragmentHost.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class FragmentHostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout nested below the root, separate from the private rootView returned
   * by getRoot.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final View divider;

  /**
   * The slot that fragments are placed into; this class only holds the reference.
   */
  @NonNull
  public final FragmentContainerView fragmentView;

  private FragmentHostBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout content, @NonNull final View divider,
      @NonNull final FragmentContainerView fragmentView) {
    this.rootView = rootView;
    this.content = content;
    this.divider = divider;
    this.fragmentView = fragmentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHostBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = ViewIds.fragmentHostContent;
      final ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = ViewIds.fragmentHostDivider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Found last, so a layout missing both the divider and the container reports
      // fragmentHostDivider.
      id = ViewIds.fragmentHostContainer;
      final FragmentContainerView fragmentView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentView == null) {
        break missingId;
      }
      return new FragmentHostBinding((ConstraintLayout) rootView, content, divider, fragmentView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentHostBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHostBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root. Attachment, if asked for,
    // happens through addView, which needs a non-null parent.
    final View root = inflater.inflate(LayoutIds.fragmentHost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
