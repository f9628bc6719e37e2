/*
 * Binds an info panel in a ConstraintLayout made of an image, three text views and a guideline,
 * all required. inflate creates the tree and calls bind, which resolves each child by id and
 * either returns the complete binding or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoPanelBinding implements ViewBinding {
   private final ConstraintLayout root;

   public final TextView caption;

   public final Guideline guideline;

   public final ImageView image;

   public final TextView subtitle;

   public final TextView title;

   /**
    * Arguments arrive in lookup order; title, subtitle and caption share the TextView type, so a
    * swap would compile and bind the wrong views.
    */
   private InfoPanelBinding(ConstraintLayout root, ImageView image, TextView title, TextView subtitle,
      TextView caption, Guideline guideline) {
     this.root = root;
     this.image = image;
     this.title = title;
     this.subtitle = subtitle;
     this.caption = caption;
     this.guideline = guideline;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.root;
   }

   /**
    * The guideline is looked up last, so a layout missing both caption and guideline reports the
    * caption id. The guideline counts as a required view like the others, and a layout without it
    * throws here.
    */
   public static InfoPanelBinding bind(View rootView) {
      int i = ViewIds.viewIdInfoPanelImage;
      ImageView image = ViewBindings.findChildViewById(rootView, i);
      if (image != null) {
         i = ViewIds.viewIdInfoPanelTitle;
         TextView title = ViewBindings.findChildViewById(rootView, i);
         if (title != null) {
            i = ViewIds.viewIdInfoPanelSubtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, i);
            if (subtitle != null) {
               i = ViewIds.viewIdInfoPanelCaption;
               TextView caption = ViewBindings.findChildViewById(rootView, i);
               if (caption != null) {
                  i = ViewIds.viewIdInfoPanelGuideline;
                  Guideline guideline = ViewBindings.findChildViewById(rootView, i);
                  if (guideline != null) {
                     return new InfoPanelBinding((ConstraintLayout) rootView, image, title, subtitle, caption, guideline);
                  }
               }
            }
         }
      }
      String missingId = rootView.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static InfoPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated unattached, so parent only shapes the layout params; a null parent is fine unless
      // attachToParent is true.
      View root = inflater.inflate(LayoutIds.layoutIdInfoPanel, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
