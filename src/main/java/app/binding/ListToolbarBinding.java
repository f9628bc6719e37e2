/*
 * Binds a list screen, a ConstraintLayout holding an AppBarLayout, a MaterialToolbar and a
 * RecyclerView. inflate creates the tree from LayoutIds.listToolbar and calls bind. bind resolves
 * the three children by their list-specific ids and constructs the binding only when all are
 * present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class ListToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The app bar and the toolbar are looked up separately by their own ids. The binding does not
   * require the toolbar to sit inside the app bar.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView recview;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The arguments are ordered app bar, recycler view, toolbar, which matches both the fields and
   * the lookup order in bind.
   */
  private ListToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView recview, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recview = recview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves the app bar, then the recycler view, then the toolbar; the first one missing is
   * reported. The root must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static ListToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break from any check jumps past the return with id still holding the id that failed.
    missingId: {
      id = ViewIds.listAppBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.listRecview;
      RecyclerView recview = ViewBindings.findChildViewById(rootView, id);
      if (recview == null) {
        break missingId;
      }

      id = ViewIds.listToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ListToolbarBinding((ConstraintLayout) rootView, appBar, recview, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.listToolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
