/*
 * Binds a layout whose ConstraintLayout root holds a title TextView and an embedded detail panel.
 * bind resolves the title and then the panel view, and wraps the panel in DetailPanelBinding.bind,
 * which checks the panel's sixteen children. inflate builds the tree from LayoutIds.titleCard and
 * delegates to bind.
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

public final class TitleCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The panel's views are reached through this nested binding and not as direct fields.
   */
  @NonNull
  public final DetailPanelBinding detail;

  @NonNull
  public final TextView title;

  private TitleCardBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final DetailPanelBinding detail, @NonNull final TextView title) {
    this.rootView = rootView;
    this.detail = detail;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleCardBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // The title is checked before the panel view, so a layout lacking both reports titleCardTitle.
    missingId: {
      id = ViewIds.titleCardTitle;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = ViewIds.titleCardDetail;
      final View detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }
      // If the panel exists but lacks an inner view, DetailPanelBinding.bind throws its own error
      // naming that inner id. Control never reaches the message below in that case.
      final DetailPanelBinding detailBinding = DetailPanelBinding.bind(detail);
      return new TitleCardBinding((ConstraintLayout) rootView, detailBinding, title);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TitleCardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated detached so that bind gets the card root; attaching afterwards needs a non-null
    // parent.
    final View root = inflater.inflate(LayoutIds.titleCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
