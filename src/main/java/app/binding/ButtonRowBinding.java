/*
 * Binds a small row layout: a ConstraintLayout root holding one MaterialButton and two TextViews
 * (title and value). bind resolves the button first, then the title, then the value. The first
 * missing one ends the lookup with a NullPointerException naming its resource entry. inflate
 * creates the row from LayoutIds.buttonRow and then delegates to bind.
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

import com.google.android.material.button.MaterialButton;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class ButtonRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up through ViewIds.buttonRowButton; the field name differs from the id name.
   */
  @NonNull
  public final MaterialButton btnChips;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  private ButtonRowBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialButton btnChips, @NonNull final TextView title,
      @NonNull final TextView value) {
    this.rootView = rootView;
    this.btnChips = btnChips;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRowBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A failed lookup breaks here with id still set, so a row missing both title and value reports
    // only buttonRowTitle.
    missingId: {
      id = ViewIds.buttonRowButton;
      final MaterialButton btnChips = ViewBindings.findChildViewById(rootView, id);
      if (btnChips == null) {
        break missingId;
      }
      id = ViewIds.buttonRowTitle;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = ViewIds.buttonRowValue;
      final TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }
      // Constructor arguments are passed by position, so adding a view means keeping the lookup,
      // this call and the constructor signature in step.
      return new ButtonRowBinding((ConstraintLayout) rootView, btnChips, title, value);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ButtonRowBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated without attaching so that bind receives the row root and not the parent. When
    // attachToParent is true, the row is then added as the parent's last child.
    final View root = inflater.inflate(LayoutIds.buttonRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
