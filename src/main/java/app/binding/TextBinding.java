/*
 * Binds a layout whose root is itself a TextView, so there are no child lookups and getRoot is the
 * only typed access.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.resources2.LayoutIds;

/**
 * 레이아웃을 위한 binding 객체입니다.
 */
public final class TextBinding implements ViewBinding {
    @NonNull
    private final TextView root;

    private TextBinding(@NonNull TextView root) {
        this.root = root;
    }

    @NonNull
    public static TextBinding bind(@NonNull View rootView) {
        // A null rootView throws NullPointerException with the message rootView. A non-null view
        // that is not a TextView throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new TextBinding((TextView) rootView);
    }

    @NonNull
    public static TextBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attaching needs a non-null parent.
        View root = inflater.inflate(LayoutIds.textLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return root;
    }
}
