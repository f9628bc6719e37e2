/*
 * Binds the three required views of a button row layout whose root is a ConstraintLayout. inflate
 * creates the tree from the layout resource and delegates to bind, which looks up button, text and
 * subtitle in that order and builds the binding only when all three exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonRowBinding2 implements ViewBinding {
   private final ConstraintLayout root;

   public final Button button;

   public final TextView subtitle;

   public final TextView text;

   private ButtonRowBinding2(ConstraintLayout root, Button button, TextView text, TextView subtitle) {
      this.root = root;
      this.button = button;
      this.text = text;
      this.subtitle = subtitle;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.root;
   }

   /**
    * A failed lookup leaves i at the missing id, which is turned into its resource name for the
    * exception; if only subtitle is absent, the message names the subtitle id. Casting a root that
    * is not a ConstraintLayout throws ClassCastException.
    */
   public static ButtonRowBinding2 bind(View rootView) {
      int i = ViewIds.viewIdButtonRow2Button;
      Button button = ViewBindings.findChildViewById(rootView, i);
      if (button != null) {
         i = ViewIds.viewIdButtonRow2Text;
         TextView text = ViewBindings.findChildViewById(rootView, i);
         if (text != null) {
            i = ViewIds.viewIdButtonRow2Subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, i);
            if (subtitle != null) {
               return new ButtonRowBinding2((ConstraintLayout) rootView, button, text, subtitle);
            }
         }
      }
      String missingId = rootView.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ButtonRowBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(LayoutIds.layoutIdButtonRow2, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
