/*
 * Wraps a layout whose root is itself a MaterialButton, so there are no children to look up and
 * the binding only exposes that button through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import app.resources2.LayoutIds;

public final class MaterialButtonBinding implements ViewBinding {
    private final MaterialButton root;

    private MaterialButtonBinding(final MaterialButton root) {
        this.root = root;
    }

    public static MaterialButtonBinding bind(final View view) {
        // The only check here is on the root view itself; a view that is not a MaterialButton
        // fails the cast with ClassCastException.
        if (view == null) throw new NullPointerException("rootView");
        return new MaterialButtonBinding((MaterialButton) view);
    }

    public static MaterialButtonBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        View inflated = layoutInflater.inflate(LayoutIds.materialButton, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflated);
        }
        return bind(inflated);
    }

    @Override
    public MaterialButton getRoot() {
        return this.root;
    }
}
