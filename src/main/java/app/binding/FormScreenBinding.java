/*
 * Gives typed access to the views of one inflated form layout, so callers reach the inputs,
 * buttons and status views without searching the tree again. inflate creates the view tree from
 * LayoutIds.formScreen and hands it to bind, and bind can also be called on a tree inflated
 * elsewhere. bind resolves all thirteen required children by id and calls the private constructor
 * only when every lookup succeeds, so each public field of a returned binding is non-null.
 * Otherwise it throws a NullPointerException naming the view that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class FormScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextInputEditText usernameInput;

  @NonNull
  public final TextView usernameLabel;

  @NonNull
  public final TextInputLayout usernameLayout;

  /**
   * Arguments are positional and several share a type (five TextView, and two each of
   * TextInputEditText and TextInputLayout). The call in bind must keep this exact order, or views
   * would land in the wrong fields with no compile error.
   */
  private FormScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView errorText, @NonNull TextView headerTitle, @NonNull ProgressBar progressBar,
      @NonNull TextInputEditText passwordInput, @NonNull TextView passwordLabel,
      @NonNull TextInputLayout passwordLayout, @NonNull MaterialButton submitButton,
      @NonNull TextView statusText, @NonNull MaterialToolbar toolbar,
      @NonNull TextInputEditText usernameInput, @NonNull TextView usernameLabel,
      @NonNull TextInputLayout usernameLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.errorText = errorText;
    this.headerTitle = headerTitle;
    this.progressBar = progressBar;
    this.passwordInput = passwordInput;
    this.passwordLabel = passwordLabel;
    this.passwordLayout = passwordLayout;
    this.submitButton = submitButton;
    this.statusText = statusText;
    this.toolbar = toolbar;
    this.usernameInput = usernameInput;
    this.usernameLabel = usernameLabel;
    this.usernameLayout = usernameLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. parent is passed only so the root gets layout
    // parameters suited to it, and attaching is done by hand below.
    View root = inflater.inflate(LayoutIds.formScreen, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it. With
    // false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is absent the exception is thrown while the root
    // is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by name.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return and falling through
    // to the error path. id then still holds the id whose lookup just returned null.
    missingId: {
      // Lookups follow this order, not field order. If usernameLayout and statusText were both
      // absent, the message would name usernameLayout because it is tried first.
      id = ViewIds.formUsernameLayout;
      TextInputLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      id = ViewIds.formUsernameLabel;
      TextView usernameLabel = ViewBindings.findChildViewById(rootView, id);
      if (usernameLabel == null) {
        break missingId;
      }

      id = ViewIds.formUsernameInput;
      TextInputEditText usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      id = ViewIds.formErrorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = ViewIds.formAppBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.formSubmitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.formHeaderTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = ViewIds.formToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.formPasswordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = ViewIds.formPasswordLabel;
      TextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = ViewIds.formPasswordInput;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = ViewIds.formProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.formStatusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the given root is a CoordinatorLayout, so bind
      // expects the layout's own root view rather than a child of it.
      return new FormScreenBinding((CoordinatorLayout) rootView, appBar, errorText, headerTitle,
          progressBar, passwordInput, passwordLabel, passwordLayout, submitButton, statusText,
          toolbar, usernameInput, usernameLabel, usernameLayout);
    }
    // getResourceName turns the numeric id into its resource name, so the message identifies the
    // view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
