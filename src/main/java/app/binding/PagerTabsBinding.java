/*
 * Binds a ConstraintLayout page with a logo, a title, a ViewPager2, previous and next image
 * buttons and a TabLayout. It offers three entry points: a one-argument inflate for a standalone
 * root, a three-argument inflate that can attach to a parent, and bind for an existing view. All
 * three routes end in bind. The class only holds references and does not connect the pager, tabs
 * and buttons to each other.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class PagerTabsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView logoImage;

  public final TextView titleText;

  /**
   * The pager and tabLayout are separate fields with nothing here linking them, so any syncing of
   * tabs to pages has to be set up on these references.
   */
  public final ViewPager2 viewPager;

  public final ImageButton previousButton;

  public final ImageButton nextButton;

  public final TabLayout tabLayout;

  private PagerTabsBinding(ConstraintLayout rootView, ImageView logoImage, TextView titleText,
 ViewPager2 viewPager, ImageButton previousButton, ImageButton nextButton, TabLayout tabLayout) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.viewPager = viewPager;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout params come from a container, and passing false for
    // attachToParent keeps addView from ever being called on that null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.pagerTabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerTabsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Six required children are checked in field order; the first null stops the search.
      id = ViewIds.pagerLogoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ViewIds.pagerTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ViewIds.pagerPreviousButton;
      ImageButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = ViewIds.pagerNextButton;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = ViewIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed, so every public field of the result is
      // non-null.
      return new PagerTabsBinding((ConstraintLayout) rootView, logoImage, titleText, viewPager,
          previousButton, nextButton, tabLayout);
    }
    // The message carries the full resource name of the failed id; for example, if only the next
    // button is missing, it names that button's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
