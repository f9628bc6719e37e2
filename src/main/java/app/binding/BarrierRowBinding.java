/*
 * Binds the barrier-row layout, a ConstraintLayout holding a Barrier, two AppCompatImageViews and
 * four TextViews, and exposes each child as a typed final field. inflate creates the tree from
 * LayoutIds.barrierRow and delegates to bind. bind checks the children one by one and constructs
 * the binding only after all seven are found, so every field is non-null for the life of the
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class BarrierRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barrier is a layout helper rather than visible content, but bind requires it exactly like
   * the other children.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final TextView item;

  @NonNull
  public final TextView item2;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView subtitle;

  /**
   * The arguments line up one to one with the fields. Several share the type TextView, so swapping
   * two of them would still compile and bind the wrong views.
   */
  private BarrierRowBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView imageView2,
      @NonNull TextView item, @NonNull TextView item2, @NonNull TextView label,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.item = item;
    this.item2 = item2;
    this.label = label;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The lookup order is barrier, the two images, the two items, label, then subtitle. When several
   * children are missing, the earliest in this order is the one reported. A root that is not a
   * ConstraintLayout throws ClassCastException at the final cast.
   */
  @NonNull
  public static BarrierRowBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks to the code after the block with id still set to the failing id.
    missingId: {
      id = ViewIds.rowBarrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.rowImage;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.rowImage2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = ViewIds.rowItem;
      TextView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = ViewIds.rowItem2;
      TextView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = ViewIds.rowLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.rowSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new BarrierRowBinding((ConstraintLayout) rootView, barrier, imageView, imageView2,
          item, item2, label, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BarrierRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.barrierRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
