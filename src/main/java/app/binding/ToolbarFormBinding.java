/*
 * Binds a form screen whose root is a CoordinatorLayout and which holds an app bar, a toolbar,
 * four input layouts, four text inputs, five labels, five buttons, a toggle group, a divider and a
 * status text. inflate creates the tree and passes it to bind. bind resolves all twenty-three
 * children in one fixed order and either returns a binding with every field set or throws, naming
 * the first id it could not find. The binding keeps no state beyond these view references and the
 * root returned by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class ToolbarFormBinding implements ViewBinding {
  /**
   * Typed CoordinatorLayout, unlike the ConstraintLayout roots of the other bindings, so bind
   * casts to this type and getRoot returns it.
   */
  private final CoordinatorLayout rootView;

  public final MaterialButton firstButton;

  public final TextView firstLabel;

  public final MaterialButton secondButton;

  /**
   * Input layouts and edit texts are bound as separate fields, and the binding does not record
   * which input belongs to which input layout.
   */
  public final TextInputLayout firstInputLayout;

  public final TextView secondLabel;

  public final TextInputEditText firstInput;

  public final TextInputLayout secondInputLayout;

  public final TextView thirdLabel;

  public final TextInputEditText secondInput;

  public final TextInputLayout thirdInputLayout;

  public final TextView fourthLabel;

  public final TextInputEditText thirdInput;

  public final MaterialButton thirdButton;

  public final TextInputLayout fourthInputLayout;

  public final TextView fifthLabel;

  public final TextInputEditText fourthInput;

  public final View divider;

  public final TextView statusText;

  public final MaterialButton fourthButton;

  public final MaterialButton fifthButton;

  public final MaterialButtonToggleGroup toggleGroup;

  public final AppBarLayout appBar;

  public final MaterialToolbar toolbar;

  /**
   * Private so only bind can build an instance, after all twenty-three lookups succeed; many
   * parameters share a type, so a swapped pair here would still compile.
   */
  private ToolbarFormBinding(CoordinatorLayout rootView, MaterialButton firstButton,
 TextView firstLabel, MaterialButton secondButton, TextInputLayout firstInputLayout,
 TextView secondLabel, TextInputEditText firstInput, TextInputLayout secondInputLayout,
 TextView thirdLabel, TextInputEditText secondInput, TextInputLayout thirdInputLayout,
 TextView fourthLabel, TextInputEditText thirdInput, MaterialButton thirdButton,
 TextInputLayout fourthInputLayout, TextView fifthLabel, TextInputEditText fourthInput,
 View divider, TextView statusText, MaterialButton fourthButton, MaterialButton fifthButton,
 MaterialButtonToggleGroup toggleGroup, AppBarLayout appBar, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.firstLabel = firstLabel;
    this.secondButton = secondButton;
    this.firstInputLayout = firstInputLayout;
    this.secondLabel = secondLabel;
    this.firstInput = firstInput;
    this.secondInputLayout = secondInputLayout;
    this.thirdLabel = thirdLabel;
    this.secondInput = secondInput;
    this.thirdInputLayout = thirdInputLayout;
    this.fourthLabel = fourthLabel;
    this.thirdInput = thirdInput;
    this.thirdButton = thirdButton;
    this.fourthInputLayout = fourthInputLayout;
    this.fifthLabel = fifthLabel;
    this.fourthInput = fourthInput;
    this.divider = divider;
    this.statusText = statusText;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.toggleGroup = toggleGroup;
    this.appBar = appBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return parent; inflating detached and then calling
    // addView keeps root as the inflated CoordinatorLayout for bind.
    View root = inflater.inflate(LayoutIds.toolbarForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFormBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow field order, and each one assigns id before searching so the failure path
      // below knows which lookup failed.
      id = ViewIds.formFirstButton;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ViewIds.formFirstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ViewIds.formSecondButton;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The input layout and its edit text are checked by separate ids, so a layout that has the
      // edit text but not this input layout still fails at this step.
      id = ViewIds.formFirstInputLayout;
      TextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = ViewIds.formSecondLabel;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ViewIds.formFirstInput;
      TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = ViewIds.formSecondInputLayout;
      TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = ViewIds.formThirdLabel;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = ViewIds.formSecondInput;
      TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = ViewIds.formThirdInputLayout;
      TextInputLayout thirdInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdInputLayout == null) {
        break missingId;
      }

      id = ViewIds.formFourthLabel;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = ViewIds.formThirdInput;
      TextInputEditText thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = ViewIds.formThirdButton;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = ViewIds.formFourthInputLayout;
      TextInputLayout fourthInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthInputLayout == null) {
        break missingId;
      }

      id = ViewIds.formFifthLabel;
      TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = ViewIds.formFourthInput;
      TextInputEditText fourthInput = ViewBindings.findChildViewById(rootView, id);
      if (fourthInput == null) {
        break missingId;
      }

      // Held as a plain View, so any view class with this id satisfies the lookup; only a missing
      // id can fail here.
      id = ViewIds.formDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.formStatusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.formFourthButton;
      MaterialButton fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = ViewIds.formFifthButton;
      MaterialButton fifthButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }

      // Requires this exact type; a different container carrying this id would throw
      // ClassCastException at this assignment.
      id = ViewIds.formToggleGroup;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      // The app bar and toolbar are resolved last, so a layout that also lacks an earlier form
      // view reports that earlier id instead.
      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments are passed in constructor order; because many share a type, a swapped pair would
      // compile and bind the wrong views to fields.
      return new ToolbarFormBinding((CoordinatorLayout) rootView, firstButton, firstLabel,
          secondButton, firstInputLayout, secondLabel, firstInput, secondInputLayout, thirdLabel,
          secondInput, thirdInputLayout, fourthLabel, thirdInput, thirdButton, fourthInputLayout,
          fifthLabel, fourthInput, divider, statusText, fourthButton, fifthButton, toggleGroup,
          appBar, toolbar);
    }
    // getResourceName gives the package:type/entry name of the failed id, so the message reads as
    // a resource name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
