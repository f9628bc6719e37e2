/*
 * Binds a layout whose ConstraintLayout root holds a ProgressBar and a FragmentContainerView. bind
 * finds the progress bar first, then the container, and throws on the first that is absent. The
 * one-argument inflate passes a null parent and no attach to the three-argument form, which builds
 * the tree from LayoutIds.progressFragment and hands it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class ProgressFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The slot for hosted fragments; this class only holds the reference.
   */
  @NonNull
  public final FragmentContainerView fragmentView;

  @NonNull
  public final ProgressBar progress;

  private ProgressFragmentBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final FragmentContainerView fragmentView, @NonNull final ProgressBar progress) {
    this.rootView = rootView;
    this.fragmentView = fragmentView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressFragmentBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // The progress bar is looked up before the container, so a layout lacking both reports
    // progressFragmentProgress.
    missingId: {
      id = ViewIds.progressFragmentProgress;
      final ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      id = ViewIds.progressFragmentContainer;
      final FragmentContainerView fragmentView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentView == null) {
        break missingId;
      }
      // Both lookups succeeded. The root must be a ConstraintLayout for the cast.
      return new ProgressFragmentBinding((ConstraintLayout) rootView, fragmentView, progress);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProgressFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Detached inflation keeps the returned view the layout root; when attachToParent is true,
    // parent must be non-null for addView.
    final View root = inflater.inflate(LayoutIds.progressFragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
