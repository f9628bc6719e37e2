/*
 * Wraps the container layout: its ConstraintLayout root plus a DetailBinding built over the child
 * view found under ViewIds.containerContent. inflate creates the tree from LayoutIds.container and
 * passes it to bind, which does the lookup and throws when the child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

/**
 * View binding for {@link LayoutIds#container}
 * The binding class for the container layout. Allows you to more easily write code that interacts with view.
 */
public final class ContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Held as a DetailBinding, so callers reach the included content through that binding rather
   * than through a raw View.
   */
  @NonNull
  public final DetailBinding contentBinding;

  private ContainerBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final DetailBinding contentBinding) {
    this.rootLayout = rootLayout;
    this.contentBinding = contentBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerBinding bind(@NonNull final View rootView) {
    // id can be final because bind makes only one lookup, and id is assigned before the break can
    // run.
    final int id;
    missingId: {
      id = ViewIds.containerContent;
      final View contentBinding = ViewBindings.findChildViewById(rootView, id);
      if (contentBinding == null) {
        break missingId;
      }
      // The nested bind runs only after the child is found, so a missing container child is
      // reported by this class's own exception message.
      final DetailBinding contentBindingBinding = DetailBinding.bind(contentBinding);

      return new ContainerBinding((ConstraintLayout) rootView, contentBindingBinding);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
