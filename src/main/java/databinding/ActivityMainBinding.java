/*
 * Binds the main screen layout to typed fields. inflate builds the view tree and passes it to
 * bind. bind looks up the bottom navigation bar and then the loader by id, and builds the binding
 * only when both exist. Otherwise it throws a NullPointerException naming the id it failed to
 * find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ProgressBar mainLoader;

  private ActivityMainBinding(@NonNull final ConstraintLayout rootView, @NonNull final BottomNavigationView bottomNavigation, @NonNull final ProgressBar mainLoader) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.mainLoader = mainLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The root is inflated unattached and then added by hand, so bind always gets the layout's own
    // root and parent only supplies layout params. If attachToParent is true and parent is null,
    // addView throws a NullPointerException.
    final View root = inflater.inflate(LayoutIds.activityMain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull final View rootView) {
    int id;
    // A missing view breaks out of this labeled block, skips the constructor and reaches the throw
    // below, with id still holding the id that was being searched.
    missingId: {
      id = ViewIds.bottomNavigation;
      final BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }
      id = ViewIds.mainLoader;
      final ProgressBar mainLoader = ViewBindings.findChildViewById(rootView, id);
      if (mainLoader == null) {
        break missingId;
      }
      // The root itself must be a ConstraintLayout. Any other root type throws ClassCastException
      // here, even after both children were found.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigation, mainLoader);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
