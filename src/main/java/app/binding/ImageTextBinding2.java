/*
 * Binds a small ConstraintLayout holding one image and one text view. inflate builds the tree and
 * calls bind, which finds the image and then the text by id and throws naming the first one
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding2 implements ViewBinding {
   private final ConstraintLayout root;

   public final ImageView image;

   public final TextView text;

   private ImageTextBinding2(ConstraintLayout root, ImageView image, TextView text) {
      this.root = root;
      this.image = image;
      this.text = text;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.root;
   }

   /**
    * If the image is missing, i still holds the image id and the text is never searched; if only
    * the text is missing, the text id is reported. A root that is not a ConstraintLayout fails the
    * cast.
    */
   public static ImageTextBinding2 bind(View rootView) {
      int i = ViewIds.viewIdImageText2Image;
      ImageView image = ViewBindings.findChildViewById(rootView, i);
      if (image != null) {
         i = ViewIds.viewIdImageText2Text;
         TextView text = ViewBindings.findChildViewById(rootView, i);
         if (text != null) {
            return new ImageTextBinding2((ConstraintLayout) rootView, image, text);
         }
      }
      String missingId = rootView.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ImageTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(LayoutIds.layoutIdImageText2, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
