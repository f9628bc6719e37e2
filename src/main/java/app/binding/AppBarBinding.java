/*
 * Binds a view tree rooted at a CoordinatorLayout that holds an app bar, a toolbar, a button and a
 * text view. The tree can be bound from an existing root through bind, or created from
 * LayoutIds.appBarLayout through inflate. inflate always ends in bind, so both routes apply the
 * same required-view checks and the same root type rule.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

/**
 * 레이아웃을 위한 binding 객체입니다.
 */
public final class AppBarBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final TextView text;

    @NonNull
    public final MaterialToolbar toolbar;

    private AppBarBinding(
            @NonNull CoordinatorLayout root,
            @NonNull AppBarLayout appBar,
            @NonNull MaterialButton button,
            @NonNull TextView text,
            @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.button = button;
        this.text = text;
        this.toolbar = toolbar;
    }

    @NonNull
    public static AppBarBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order app bar, button, text, toolbar. The first null leaves the block
        // with id naming that view, so later views are not checked and only one missing id is
        // reported.
        missingId: {
        id = ViewIds.appBar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar == null) {
            break missingId;
        }
        // The button and text fields come from the appBar-prefixed ids, not from ViewIds.button or
        // ViewIds.buttonText.
        id = ViewIds.appBarButton;
        MaterialButton button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            break missingId;
        }
        id = ViewIds.appBarText;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            break missingId;
        }
        id = ViewIds.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            break missingId;
        }
        // rootView must be a CoordinatorLayout, or the cast throws ClassCastException after all
        // the children were found.
        return new AppBarBinding((CoordinatorLayout) rootView, appBar, button, text, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AppBarBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params that suit
        // parent's type without adding the view. The view is added by hand below only when the
        // caller asks for it.
        View root = inflater.inflate(LayoutIds.appBarLayout, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
