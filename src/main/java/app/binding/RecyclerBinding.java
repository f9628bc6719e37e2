/*
 * Wraps a layout whose root is itself a RecyclerView, so there are no child lookups. inflate
 * builds it from LayoutIds.recycler and optionally adds it to parent. bind checks the root for
 * null and casts it, which throws ClassCastException if the root is any other view type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources2.LayoutIds;

public final class RecyclerBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    private RecyclerBinding(@NonNull final RecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup parent, final boolean attachToParent) {
        final View view = inflater.inflate(LayoutIds.recycler, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RecyclerBinding bind(@NonNull final View rootView) {
        // The root is the only view in this layout, so this null check is the only validation
        // before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new RecyclerBinding((RecyclerView) rootView);
    }
}
