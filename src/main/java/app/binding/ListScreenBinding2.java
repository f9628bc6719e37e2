/*
 * Binds a list screen rooted in a ConstraintLayout: an app bar, a toolbar, an image, a title and a
 * RecyclerView. inflate builds the tree and passes it to bind, which resolves the five children by
 * id in a fixed order and builds the binding only when every one is found. The RecyclerView is
 * exposed as found, and nothing here gives it an adapter or layout manager.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding2 implements ViewBinding {
   private final ConstraintLayout root;

   public final AppBarLayout appBar;

   public final AppCompatImageView image;

   public final AppCompatTextView title;

   public final RecyclerView list;

   public final MaterialToolbar toolbar;

   private ListScreenBinding2(ConstraintLayout root, AppBarLayout appBar, AppCompatImageView image,
       AppCompatTextView title, RecyclerView list, MaterialToolbar toolbar) {
      this.root = root;
      this.appBar = appBar;
      this.image = image;
      this.title = title;
      this.list = list;
      this.toolbar = toolbar;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.root;
   }

   /**
    * The chain runs app bar, image, title, list, toolbar; i is reassigned before each lookup, so
    * the exception names the first absent id, e.g. the list id when app bar, image and title exist
    * but the RecyclerView does not. The cast requires a ConstraintLayout root.
    */
   public static ListScreenBinding2 bind(View rootView) {
      int i = ViewIds.viewIdListScreen2AppBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, i);
      if (appBar != null) {
         i = ViewIds.viewIdListScreen2Image;
         AppCompatImageView image = ViewBindings.findChildViewById(rootView, i);
         if (image != null) {
            i = ViewIds.viewIdListScreen2Title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, i);
            if (title != null) {
               i = ViewIds.viewIdListScreen2List;
               RecyclerView list = ViewBindings.findChildViewById(rootView, i);
               if (list != null) {
                  i = ViewIds.viewIdListScreen2Toolbar;
                  MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, i);
                  if (toolbar != null) {
                     return new ListScreenBinding2((ConstraintLayout) rootView, appBar, image, title, list, toolbar);
                  }
               }
            }
         }
      }
      String missingId = rootView.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ListScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // parent only provides layout params during inflation; attaching is done separately below
      // and then requires a non-null parent.
      View root = inflater.inflate(LayoutIds.layoutIdListScreen2, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
