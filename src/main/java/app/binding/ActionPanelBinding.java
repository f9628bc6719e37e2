/*
 * Gives typed access to the five required views of one inflated layout rooted in a
 * ConstraintLayout. inflate builds the view tree and passes its root to bind, which finds each
 * child by id in a fixed order and either stores all of them in final fields or throws, so a
 * returned binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionPanelBinding implements ViewBinding {
   private final ConstraintLayout root;

   public final Button button;

   public final TextView footer;

   public final LinearLayout panel;

   public final TextView subtitle;

   public final TextView title;

   private ActionPanelBinding(ConstraintLayout root, TextView title, LinearLayout panel, Button button,
       TextView subtitle, TextView footer) {
      this.root = root;
      this.title = title;
      this.panel = panel;
      this.button = button;
      this.subtitle = subtitle;
      this.footer = footer;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.root;
   }

   /**
    * i is overwritten before each lookup, so on failure it holds the first id that was not found;
    * with title and panel present but no button, the message names the button id and subtitle and
    * footer are never searched.
    */
   public static ActionPanelBinding bind(View rootView) {
      int i = ViewIds.viewIdActionPanelTitle;
      TextView title = ViewBindings.findChildViewById(rootView, i);
      if (title != null) {
         i = ViewIds.viewIdActionPanelPanel;
         LinearLayout panel = ViewBindings.findChildViewById(rootView, i);
         if (panel != null) {
            i = ViewIds.viewIdActionPanelButton;
            Button button = ViewBindings.findChildViewById(rootView, i);
            if (button != null) {
               i = ViewIds.viewIdActionPanelSubtitle;
               TextView subtitle = ViewBindings.findChildViewById(rootView, i);
               if (subtitle != null) {
                  i = ViewIds.viewIdActionPanelFooter;
                  TextView footer = ViewBindings.findChildViewById(rootView, i);
                  if (footer != null) {
                     return new ActionPanelBinding((ConstraintLayout) rootView, title, panel, button, subtitle, footer);
                  }
               }
            }
         }
      }
      String missingId = rootView.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ActionPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToRoot false lets the parent supply layout params without attaching;
      // attaching happens below only when asked, and then parent must not be null, or the call
      // throws NullPointerException.
      View root = inflater.inflate(LayoutIds.layoutIdActionPanel, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
