/*
 * Binds a card layout whose root is a MaterialCardView, exposing its two images and three text
 * views as public final fields. inflate inflates the card without attaching, optionally adds it to
 * the parent, then calls bind, which resolves all five children or throws before any binding
 * object exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding implements ViewBinding {
   private final MaterialCardView root;

   public final TextView caption;

   public final ImageView icon;

   public final TextView subtitle;

   public final TextView title;

   public final ImageView thumbnail;

   private CardItemBinding(MaterialCardView root, TextView title, ImageView icon, ImageView thumbnail,
       TextView subtitle, TextView caption) {
      this.root = root;
      this.title = title;
      this.icon = icon;
      this.thumbnail = thumbnail;
      this.subtitle = subtitle;
      this.caption = caption;
   }

   @Override
   public MaterialCardView getRoot() {
      return this.root;
   }

   /**
    * Lookups run title, icon, thumbnail, subtitle, caption; the first null stops the chain, so if
    * icon is missing the exception names the icon id even when later views are absent too. The
    * root must be a MaterialCardView or the cast throws.
    */
   public static CardItemBinding bind(View rootView) {
      int i = ViewIds.viewIdCardItemTitle;
      TextView title = ViewBindings.findChildViewById(rootView, i);
      if (title != null) {
         i = ViewIds.viewIdCardItemIcon;
         ImageView icon = ViewBindings.findChildViewById(rootView, i);
         if (icon != null) {
            i = ViewIds.viewIdCardItemThumbnail;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, i);
            if (thumbnail != null) {
               i = ViewIds.viewIdCardItemSubtitle;
               TextView subtitle = ViewBindings.findChildViewById(rootView, i);
               if (subtitle != null) {
                  i = ViewIds.viewIdCardItemCaption;
                  TextView caption = ViewBindings.findChildViewById(rootView, i);
                  if (caption != null) {
                     return new CardItemBinding((MaterialCardView) rootView, title, icon, thumbnail, subtitle, caption);
                  }
               }
            }
         }
      }
      String missingId = rootView.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing parent while not attaching still gives the card layout params that match the
      // parent's type; parent may be null only when attachToParent is false.
      View root = inflater.inflate(LayoutIds.layoutIdCardItem, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
