/*
 * Binds a header-row layout: a ConstraintLayout root holding text views, an icon, two plain views
 * (dot and divider), a Barrier and a Guideline. bind looks these up in a fixed order: dot, icon,
 * title, subtitle, label, divider, barrier, caption, guideline. It throws on the first that is
 * absent, naming its resource entry. The constructor takes them in alphabetical order, so the two
 * orders are independent. inflate builds the row from LayoutIds.headerRow and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class HeaderRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Layout helpers that position the other children. A missing barrier or guideline fails bind
   * just like a missing text view.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView caption;

  @NonNull
  public final View divider;

  /**
   * Typed as plain View because only base View behaviour is needed. The same applies to divider.
   */
  @NonNull
  public final View dot;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Parameter order is alphabetical and does not follow the lookup order. Callers in bind must
   * pass arguments in this order.
   */
  private HeaderRowBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Barrier barrier, @NonNull final TextView caption,
      @NonNull final View divider, @NonNull final View dot, @NonNull final Guideline guideline,
      @NonNull final ImageView icon, @NonNull final TextView label,
      @NonNull final TextView subtitle, @NonNull final TextView title) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.caption = caption;
    this.divider = divider;
    this.dot = dot;
    this.guideline = guideline;
    this.icon = icon;
    this.label = label;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRowBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Because dot is looked up first, a layout with no dot and no title reports headerRowDot.
    missingId: {
      id = ViewIds.headerRowDot;
      final View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }
      id = ViewIds.headerRowIcon;
      final ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = ViewIds.headerRowTitle;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = ViewIds.headerRowSubtitle;
      final TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = ViewIds.headerRowLabel;
      final TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      id = ViewIds.headerRowDivider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The barrier comes after the divider and before the caption. If the barrier and the
      // guideline are both absent, only headerRowBarrier appears in the error.
      id = ViewIds.headerRowBarrier;
      final Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }
      id = ViewIds.headerRowCaption;
      final TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }
      id = ViewIds.headerRowGuideline;
      final Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }
      // Each value was checked for null above, so every field of the result is non-null. The root
      // must be a ConstraintLayout for the cast.
      return new HeaderRowBinding((ConstraintLayout) rootView, barrier, caption, divider, dot, guideline, icon, label, subtitle, title);
    }
    // getResourceName turns the numeric id into its package-qualified entry name, so the message
    // shows a readable name instead of a number.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HeaderRowBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false. The row is then attached
    // separately only when attachToParent is true, which requires a non-null parent.
    final View root = inflater.inflate(LayoutIds.headerRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
