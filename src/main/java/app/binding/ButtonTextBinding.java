/*
 * Binds a ConstraintLayout-rooted view that holds one MaterialButton and one TextView. It binds
 * either an existing view, or one inflated from LayoutIds.buttonTextLayout that is then passed
 * straight to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

/**
 * 레이아웃을 위한 binding 객체입니다.
 */
public final class ButtonTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final TextView text;

    private ButtonTextBinding(
            @NonNull ConstraintLayout root, @NonNull MaterialButton button, @NonNull TextView text) {
        this.root = root;
        this.button = button;
        this.text = text;
    }

    @NonNull
    public static ButtonTextBinding bind(@NonNull View rootView) {
        int id;
        // The button is checked before the text. If both are absent, the exception names only
        // ViewIds.button, because the block is left at the first null.
        missingId: {
        id = ViewIds.button;
        MaterialButton button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            break missingId;
        }
        id = ViewIds.buttonText;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            break missingId;
        }
        // rootView must itself be a ConstraintLayout, or the cast throws ClassCastException.
        return new ButtonTextBinding((ConstraintLayout) rootView, button, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ButtonTextBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated against parent so its layout params match parent, but the inflater
        // never attaches it. Attaching is left to the flag below, which needs a non-null parent
        // when true.
        View root = inflater.inflate(LayoutIds.buttonTextLayout, parent, false);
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
