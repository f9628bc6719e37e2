/*
 * Binds a form screen rooted in a CoordinatorLayout whose seven required children are an app bar,
 * a toolbar, a TextInputLayout, a TextInputEditText, two text views and a button. inflate builds
 * the tree and hands it to bind, which fetches the children by id in a fixed order and returns a
 * binding only if none is missing; otherwise it throws, naming the first id that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormScreenBinding2 implements ViewBinding {
   private final CoordinatorLayout root;

   public final AppBarLayout appBar;

   public final MaterialButton button;

   public final TextInputEditText input;

   public final TextInputLayout inputLayout;

   public final TextView hint;

   public final TextView label;

   public final MaterialToolbar toolbar;

    /**
     * Parameters arrive in bind's lookup order; label and hint are both TextView, so their
     * positions must not be swapped.
     */
    private FormScreenBinding2(CoordinatorLayout root, TextInputLayout inputLayout, TextView label,
        TextInputEditText input, AppBarLayout appBar, MaterialButton button, TextView hint, MaterialToolbar toolbar) {
       this.root = root;
       this.inputLayout = inputLayout;
       this.label = label;
       this.input = input;
       this.appBar = appBar;
       this.button = button;
       this.hint = hint;
       this.toolbar = toolbar;
    }

   @Override
   public CoordinatorLayout getRoot() {
      return this.root;
   }

   /**
    * Order: input layout, label, input, app bar, button, hint, toolbar. i always holds the id
    * being tried, so if the input is absent the exception names the input id, even when the
    * toolbar is missing too. Lookups search the views under rootView, and the final cast requires
    * the root itself to be a CoordinatorLayout.
    */
   public static FormScreenBinding2 bind(View rootView) {
      int i = ViewIds.viewIdFormScreen2InputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, i);
      if (inputLayout != null) {
         i = ViewIds.viewIdFormScreen2Label;
         TextView label = ViewBindings.findChildViewById(rootView, i);
         if (label != null) {
            i = ViewIds.viewIdFormScreen2Input;
            TextInputEditText input = ViewBindings.findChildViewById(rootView, i);
            if (input != null) {
               i = ViewIds.viewIdFormScreen2AppBar;
               AppBarLayout appBar = ViewBindings.findChildViewById(rootView, i);
               if (appBar != null) {
                  i = ViewIds.viewIdFormScreen2Button;
                  MaterialButton button = ViewBindings.findChildViewById(rootView, i);
                  if (button != null) {
                     i = ViewIds.viewIdFormScreen2Hint;
                     TextView hint = ViewBindings.findChildViewById(rootView, i);
                     if (hint != null) {
                        i = ViewIds.viewIdFormScreen2Toolbar;
                        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, i);
                        if (toolbar != null) {
                           return new FormScreenBinding2((CoordinatorLayout) rootView, inputLayout, label, input, appBar, button, hint, toolbar);
                        }
                     }
                  }
               }
            }
         }
      }
      String missingId = rootView.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static FormScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent only supplies layout params here; attaching happens in the next step when
      // attachToParent is true, and then parent must be non-null.
      View root = inflater.inflate(LayoutIds.layoutIdFormScreen2, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
