/*
 * Binds the password change screen's toolbar, text input and button under a LinearLayout root.
 * Besides bind, the only way in is the three-argument inflate, which inflates the layout detached,
 * optionally adds it to parent, and then binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import fr.alrimex.edito.R;

/**
 * View binding for the parameters' password change screen.
 */
public final class PasswordChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final MaterialButton button;

  private PasswordChangeBinding(@NonNull final LinearLayout rootView, @NonNull final MaterialToolbar toolbar,
      @NonNull final TextInputEditText input, @NonNull final MaterialButton button) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.input = input;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordChangeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's own LinearLayout, which bind casts.
    // With attachToParent true, parent must be non-null.
    final View root = inflater.inflate(R.layout.password_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the bindings that check id by id, all three lookups run before one combined check. The
   * exception therefore names the layout that failed but not the view that was missing.
   */
  @NonNull
  public static PasswordChangeBinding bind(@NonNull final View rootView) {
    final MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.passwordChangeToolbar);
    final TextInputEditText input = ViewBindings.findChildViewById(rootView, R.id.passwordChangeInput);
    final MaterialButton button = ViewBindings.findChildViewById(rootView, R.id.passwordChangeButton);
    if (toolbar == null || input == null || button == null) {
      throw new NullPointerException("Missing required view in password_change");
    }
    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new PasswordChangeBinding((LinearLayout) rootView, toolbar, input, button);
  }
}
