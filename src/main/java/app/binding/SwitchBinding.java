/*
 * Wraps a layout whose entire tree is one SwitchMaterial; inflate creates it, attaches it only
 * when asked and hands it to bind, which checks and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.resources2.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class SwitchBinding implements ViewBinding {
   private final SwitchMaterial root;

   private SwitchBinding(SwitchMaterial rootView) {
      this.root = rootView;
   }

   @Override
   public SwitchMaterial getRoot() {
      return this.root;
   }

   /**
    * Nothing else is looked up, so the null check is the only guard; a root of another type throws
    * ClassCastException at the cast.
    */
   public static SwitchBinding bind(View rootView) {
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }
      return new SwitchBinding((SwitchMaterial) rootView);
   }

   public static SwitchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(LayoutIds.layoutIdSwitchItem, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
