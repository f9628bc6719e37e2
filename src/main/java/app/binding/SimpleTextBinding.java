/*
 * Wraps a layout whose root is a single TextView; with no children to look up, bind just checks
 * and casts the root, and inflate creates and optionally attaches it first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources2.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class SimpleTextBinding implements ViewBinding {
   private final TextView root;

   private SimpleTextBinding(TextView rootView) {
      this.root = rootView;
   }

   @Override
   public TextView getRoot() {
      return this.root;
   }

   /**
    * The explicit null check replaces the id lookups other bindings use; a root that is not a
    * TextView fails the cast with ClassCastException.
    */
   public static SimpleTextBinding bind(View rootView) {
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }
      return new SimpleTextBinding((TextView) rootView);
   }

   public static SimpleTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(LayoutIds.layoutIdSimpleText, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
