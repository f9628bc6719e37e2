/*
 * Binds a product item laid out in a ConstraintLayout with a button, two images and two AppCompat
 * text views, all required. inflate creates the view tree, attaches it only on request and passes
 * it to bind, which looks up the children by id and returns a binding holding every one of them,
 * or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductItemBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final Button button;

    public final AppCompatTextView caption;

    public final ImageView icon;

    public final ImageView image;

    public final AppCompatTextView label;


    /**
     * Parameter order matches bind's lookup order; image and icon share a type, as do label and
     * caption, so swapped arguments would compile but bind the wrong views.
     */
    private ProductItemBinding(ConstraintLayout root, Button button, AppCompatTextView label, ImageView image,
        ImageView icon, AppCompatTextView caption) {
        this.root = root;
        this.button = button;
        this.label = label;
        this.image = image;
        this.icon = icon;
        this.caption = caption;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Order: button, label, image, icon, caption. If the button itself is absent, i still holds
     * the button id from the first line, so that is what the message names. The root must be a
     * ConstraintLayout or the cast throws.
     */
    public static ProductItemBinding bind(View rootView) {
        int i = ViewIds.viewIdProductItemButton;
        Button button = ViewBindings.findChildViewById(rootView, i);
        if (button != null) {
            i = ViewIds.viewIdProductItemLabel;
            AppCompatTextView label = ViewBindings.findChildViewById(rootView, i);
            if (label != null) {
                i = ViewIds.viewIdProductItemImage;
                ImageView image = ViewBindings.findChildViewById(rootView, i);
                if (image != null) {
                    i = ViewIds.viewIdProductItemIcon;
                    ImageView icon = ViewBindings.findChildViewById(rootView, i);
                    if (icon != null) {
                        i = ViewIds.viewIdProductItemCaption;
                        AppCompatTextView caption = ViewBindings.findChildViewById(rootView, i);
                        if (caption != null) {
                            return new ProductItemBinding((ConstraintLayout) rootView, button, label, image, icon, caption);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ProductItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.layoutIdProductItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
