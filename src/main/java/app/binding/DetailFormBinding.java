/*
 * Binds a detail form laid out in a ConstraintLayout with twelve required children: text views,
 * images, plain views, a guideline and two barriers. inflate creates the tree and calls bind,
 * which resolves every child by id in a single fixed chain and returns a binding only when all
 * twelve are present; otherwise it throws, naming the first absent id. Guideline and Barrier are
 * ConstraintLayout helpers that are still views in the tree, so they are bound and must exist just
 * like the visible widgets.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailFormBinding implements ViewBinding {
   private final ConstraintLayout root;

   public final View divider;

   /**
    * Bound as a required view, so removing the guideline from the layout makes bind throw.
    */
   public final Guideline guideline;

   public final ImageView image;

   public final TextView title;

   public final TextView footer;

   public final TextView description;

   public final ImageView icon;

   public final ImageView photo;

   public final Barrier bottomBarrier;

   public final Barrier topBarrier;

   public final View separator;

   public final ImageView avatar;

   /**
    * Parameter order follows the lookup order in bind, not the field declaration order; since many
    * parameters share a type, swapping two ImageView or TextView arguments would compile and
    * silently bind the wrong views.
    */
   private DetailFormBinding(ConstraintLayout root, TextView title, Guideline guideline, ImageView image, View divider,
       ImageView avatar, ImageView icon, ImageView photo, Barrier topBarrier, TextView description,
       Barrier bottomBarrier, View separator, TextView footer) {
      this.root = root;
      this.title = title;
      this.guideline = guideline;
      this.image = image;
      this.divider = divider;
      this.avatar = avatar;
      this.icon = icon;
      this.photo = photo;
      this.topBarrier = topBarrier;
      this.description = description;
      this.bottomBarrier = bottomBarrier;
      this.separator = separator;
      this.footer = footer;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.root;
   }

   /**
    * Each step sets i before searching, so the exception names the step that failed: with title
    * through photo found and topBarrier missing, the message names the top barrier id and
    * description onward is skipped. Adding a view means adding one more nested step here and a
    * constructor parameter in the same position.
    */
   public static DetailFormBinding bind(View rootView) {
      int i = ViewIds.viewIdDetailFormTitle;
      TextView title = ViewBindings.findChildViewById(rootView, i);
      if (title != null) {
         i = ViewIds.viewIdDetailFormGuideline;
        Guideline guideline = ViewBindings.findChildViewById(rootView, i);
        if (guideline != null) {
          i = ViewIds.viewIdDetailFormImage;
          ImageView image = ViewBindings.findChildViewById(rootView, i);
          if (image != null) {
             i = ViewIds.viewIdDetailFormDivider;
             View divider = ViewBindings.findChildViewById(rootView, i);
             if (divider != null) {
                i = ViewIds.viewIdDetailFormAvatar;
                ImageView avatar = ViewBindings.findChildViewById(rootView, i);
                if (avatar != null) {
                   i = ViewIds.viewIdDetailFormIcon;
                   ImageView icon = ViewBindings.findChildViewById(rootView, i);
                   if (icon != null) {
                      i = ViewIds.viewIdDetailFormPhoto;
                      ImageView photo = ViewBindings.findChildViewById(rootView, i);
                      if (photo != null) {
                         i = ViewIds.viewIdDetailFormTopBarrier;
                         Barrier topBarrier = ViewBindings.findChildViewById(rootView, i);
                         if (topBarrier != null) {
                            i = ViewIds.viewIdDetailFormDescription;
                            TextView description = ViewBindings.findChildViewById(rootView, i);
                            if (description != null) {
                               i = ViewIds.viewIdDetailFormBottomBarrier;
                               Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, i);
                               if (bottomBarrier != null) {
                                  i = ViewIds.viewIdDetailFormSeparator;
                                  View separator = ViewBindings.findChildViewById(rootView, i);
                                  if (separator != null) {
                                     i = ViewIds.viewIdDetailFormFooter;
                                     TextView footer = ViewBindings.findChildViewById(rootView, i);
                                     if (footer != null) {
                                        // Only reached when all twelve lookups succeed; the cast
                                        // assumes the inflated root is a ConstraintLayout and
                                        // throws ClassCastException otherwise.
                                        return new DetailFormBinding((ConstraintLayout) rootView, title, guideline, image, divider, avatar, icon, photo, topBarrier, description, bottomBarrier, separator, footer);
                                     }
                                  }
                               }
                            }
                         }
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

   public static DetailFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false, so the inflater only borrows the parent's layout params; addView
      // below attaches when requested and needs a non-null parent.
      View root = inflater.inflate(LayoutIds.layoutIdDetailForm, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
