/*
 * Binds the settings form: a CoordinatorLayout root and twenty-three descendant views found by id.
 * These include two check boxes, two LinearLayout sections, three TextInputLayouts with three
 * TextInputEditTexts, nine AppCompatTextView labels, an app bar, a toolbar, a NestedScrollView and
 * a save button. inflate builds the tree from LayoutIds.settingsForm and defers to bind. bind
 * looks up each child in a fixed order and keeps the results in locals, calling the constructor
 * only when all twenty-three are found, so a binding never exists with a missing view. The first
 * absent id ends the search and is reported in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

/**
 * View binding for {@link LayoutIds#settingsForm}
 * The binding class for the settings form layout. Allows you to more easily write code that interacts with view.
 */
public final class SettingsFormBinding implements ViewBinding {
  /**
   * Unlike the other fields this one is private; callers reach it through getRoot, typed as
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout firstSection;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final TextInputLayout inputLayoutOne;

  @NonNull
  public final AppCompatTextView hintOne;

  @NonNull
  public final TextInputEditText editOne;

  @NonNull
  public final CheckBox checkBoxTwo;

  @NonNull
  public final LinearLayout secondSection;

  @NonNull
  public final AppCompatTextView labelThree;

  @NonNull
  public final TextInputLayout inputLayoutTwo;

  @NonNull
  public final AppCompatTextView labelFour;

  @NonNull
  public final TextInputEditText editTwo;

  @NonNull
  public final AppCompatTextView labelFive;

  @NonNull
  public final TextInputLayout inputLayoutThree;

  @NonNull
  public final AppCompatTextView labelSix;

  @NonNull
  public final TextInputEditText editThree;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView titleLabel;

  @NonNull
  public final AppCompatTextView footerLabel;

  /**
   * The arguments are positional and many share a type, such as the nine AppCompatTextView
   * parameters. Swapping two of them compiles but wires the wrong view to a field, so this
   * parameter order, the field assignments and the call in bind must stay in step.
   */
  private SettingsFormBinding(@NonNull final CoordinatorLayout rootLayout, @NonNull final CheckBox checkBox,
      @NonNull final LinearLayout firstSection, @NonNull final AppCompatTextView labelOne,
      @NonNull final AppCompatTextView labelTwo, @NonNull final TextInputLayout inputLayoutOne,
      @NonNull final AppCompatTextView hintOne, @NonNull final TextInputEditText editOne,
      @NonNull final CheckBox checkBoxTwo, @NonNull final LinearLayout secondSection,
      @NonNull final AppCompatTextView labelThree, @NonNull final TextInputLayout inputLayoutTwo,
      @NonNull final AppCompatTextView labelFour, @NonNull final TextInputEditText editTwo,
      @NonNull final AppCompatTextView labelFive, @NonNull final TextInputLayout inputLayoutThree,
      @NonNull final AppCompatTextView labelSix, @NonNull final TextInputEditText editThree,
      @NonNull final AppBarLayout appBar, @NonNull final MaterialButton saveButton,
      @NonNull final NestedScrollView scrollView, @NonNull final MaterialToolbar toolbar,
      @NonNull final AppCompatTextView titleLabel, @NonNull final AppCompatTextView footerLabel) {
    this.rootLayout = rootLayout;
    this.checkBox = checkBox;
    this.firstSection = firstSection;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.inputLayoutOne = inputLayoutOne;
    this.hintOne = hintOne;
    this.editOne = editOne;
    this.checkBoxTwo = checkBoxTwo;
    this.secondSection = secondSection;
    this.labelThree = labelThree;
    this.inputLayoutTwo = inputLayoutTwo;
    this.labelFour = labelFour;
    this.editTwo = editTwo;
    this.labelFive = labelFive;
    this.inputLayoutThree = inputLayoutThree;
    this.labelSix = labelSix;
    this.editThree = editThree;
    this.appBar = appBar;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.titleLabel = titleLabel;
    this.footerLabel = footerLabel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SettingsFormBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The tree is inflated detached, with the parent only supplying layout parameters. When
    // attachToParent is true the view is added below, and a null parent there fails at addView.
    final View root = inflater.inflate(LayoutIds.settingsForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFormBinding bind(@NonNull final View rootView) {
    // Not final because it is reassigned before every lookup. Whichever value it holds when a
    // break happens is the id that gets reported.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing. If settingsLabelTwo
      // and settingsEditThree are both absent, the search stops at settingsLabelTwo, the fourth
      // lookup, and never reaches settingsEditThree.
      id = ViewIds.settingsCheckBox;
      // The local's declared type fixes the cast inside findChildViewById. A view found under this
      // id that is not a CheckBox throws ClassCastException rather than being treated as missing.
      final CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // Sections are looked up like any other child. Every lookup here searches from rootView, not
      // from inside a previously found section.
      id = ViewIds.settingsFirstSection;
      final LinearLayout firstSection = ViewBindings.findChildViewById(rootView, id);
      if (firstSection == null) {
        break missingId;
      }

      id = ViewIds.settingsLabelOne;
      final AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = ViewIds.settingsLabelTwo;
      final AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = ViewIds.settingsInputLayoutOne;
      // Each TextInputLayout and its TextInputEditText are separate lookups. Finding the layout
      // does not imply its edit field exists, so both are checked.
      final TextInputLayout inputLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutOne == null) {
        break missingId;
      }

      id = ViewIds.settingsHintOne;
      final AppCompatTextView hintOne = ViewBindings.findChildViewById(rootView, id);
      if (hintOne == null) {
        break missingId;
      }

      id = ViewIds.settingsEditOne;
      final TextInputEditText editOne = ViewBindings.findChildViewById(rootView, id);
      if (editOne == null) {
        break missingId;
      }

      id = ViewIds.settingsCheckBoxTwo;
      final CheckBox checkBoxTwo = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTwo == null) {
        break missingId;
      }

      id = ViewIds.settingsSecondSection;
      final LinearLayout secondSection = ViewBindings.findChildViewById(rootView, id);
      if (secondSection == null) {
        break missingId;
      }

      id = ViewIds.settingsLabelThree;
      final AppCompatTextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = ViewIds.settingsInputLayoutTwo;
      final TextInputLayout inputLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTwo == null) {
        break missingId;
      }

      id = ViewIds.settingsLabelFour;
      final AppCompatTextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = ViewIds.settingsEditTwo;
      final TextInputEditText editTwo = ViewBindings.findChildViewById(rootView, id);
      if (editTwo == null) {
        break missingId;
      }

      id = ViewIds.settingsLabelFive;
      final AppCompatTextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = ViewIds.settingsInputLayoutThree;
      final TextInputLayout inputLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutThree == null) {
        break missingId;
      }

      id = ViewIds.settingsLabelSix;
      final AppCompatTextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = ViewIds.settingsEditThree;
      final TextInputEditText editThree = ViewBindings.findChildViewById(rootView, id);
      if (editThree == null) {
        break missingId;
      }

      // The app bar, save button, scroll view, toolbar, title and footer labels are checked after
      // all the form fields. A missing one of these is therefore reported only once the seventeen
      // earlier views have all been found.
      id = ViewIds.settingsAppBar;
      final AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.settingsSaveButton;
      final MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ViewIds.settingsScrollView;
      final NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.settingsToolbar;
      final MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.settingsTitleLabel;
      final AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = ViewIds.settingsFooterLabel;
      final AppCompatTextView footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed. The root cast throws
      // ClassCastException if the inflated root is not a CoordinatorLayout.
      return new SettingsFormBinding((CoordinatorLayout) rootView, checkBox, firstSection, labelOne, labelTwo,
          inputLayoutOne, hintOne, editOne, checkBoxTwo, secondSection, labelThree, inputLayoutTwo, labelFour,
          editTwo, labelFive, inputLayoutThree, labelSix, editThree, appBar, saveButton, scrollView, toolbar,
          titleLabel, footerLabel);
    }
    // getResourceName turns the id left by the failed lookup into its full resource name, which
    // becomes part of the exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
