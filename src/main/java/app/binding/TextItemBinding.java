/*
 * Binds a layout that is a single TextView root. With no children to find, bind only null-checks
 * the view and casts it, and inflate adds the view to the parent itself when asked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources2.LayoutIds;

/**
 * View binding for {@link LayoutIds#textItem}
 */
public final class TextItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootText;

  private TextItemBinding(@NonNull final TextView rootText) {
    this.rootText = rootText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootText;
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.textItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextItemBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class, such as a layout that wraps the text, fails here with
    // ClassCastException.
    return new TextItemBinding((TextView) rootView);
  }
}
