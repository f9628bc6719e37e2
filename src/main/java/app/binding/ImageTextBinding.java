/*
 * Binds a ConstraintLayout-rooted view holding an image and two text views. The root comes from
 * the caller through bind, or from LayoutIds.imageTextLayout through inflate, which then calls
 * bind. A missing child stops binding with a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

/**
 * 레이아웃을 위한 binding 객체입니다.
 */
public final class ImageTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * The view under ViewIds.image must be an AppCompatImageView or a subclass, or the assignment
     * in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    private ImageTextBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatImageView image,
            @NonNull TextView firstText,
            @NonNull TextView secondText) {
        this.root = root;
        this.image = image;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @NonNull
    public static ImageTextBinding bind(@NonNull View rootView) {
        int id;
        // The image is checked first, then the first and second texts. The first null ends the
        // lookups and leaves id set to that view's id for the message.
        missingId: {
        id = ViewIds.image;
        AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            break missingId;
        }
        id = ViewIds.firstText;
        TextView firstText = ViewBindings.findChildViewById(rootView, id);
        if (firstText == null) {
            break missingId;
        }
        id = ViewIds.secondText;
        TextView secondText = ViewBindings.findChildViewById(rootView, id);
        if (secondText == null) {
            break missingId;
        }
        // rootView must itself be a ConstraintLayout, or the cast throws ClassCastException.
        return new ImageTextBinding((ConstraintLayout) rootView, image, firstText, secondText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ImageTextBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to build layout params. Attaching happens below and needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.imageTextLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
