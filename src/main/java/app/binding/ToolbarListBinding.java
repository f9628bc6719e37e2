/*
 * Binds a ConstraintLayout root holding a RecyclerView, a MaterialToolbar and an AppBarLayout,
 * found under the list-prefixed ids. It offers bind for an existing root and two inflate
 * overloads. The one-argument overload delegates to the three-argument one, which creates
 * LayoutIds.toolbarListLayout and calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

/**
 * 컬렉션 중심 레이아웃을 위한 ViewBinding 객체입니다.
 *
 * <p>{@link RecyclerView} 등의 컬렉션 컨테이너를 타입이 있는 필드로 제공합니다.
 */
public final class ToolbarListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final MaterialToolbar toolbar;

    private ToolbarListBinding(
            @NonNull ConstraintLayout root,
            @NonNull RecyclerView list,
            @NonNull MaterialToolbar toolbar,
            @NonNull AppBarLayout appBar) {
        this.root = root;
        this.list = list;
        this.toolbar = toolbar;
        this.appBar = appBar;
    }

    @NonNull
    public static ToolbarListBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order is list, toolbar, app bar. The first null leaves the block with id
        // naming that view, so only one missing id is reported.
        missingId: {
        id = ViewIds.list;
        RecyclerView list = ViewBindings.findChildViewById(rootView, id);
        if (list == null) {
            break missingId;
        }
        id = ViewIds.listToolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            break missingId;
        }
        id = ViewIds.listAppBar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar == null) {
            break missingId;
        }
        // rootView must be a ConstraintLayout, or the cast throws ClassCastException. The
        // arguments follow the constructor's order: list, toolbar, appBar.
        return new ToolbarListBinding((ConstraintLayout) rootView, list, toolbar, appBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the view is inflated without parent layout params and
        // stays detached. The false flag also keeps the addView branch from running on the null
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching, so the layout params match parent. The view
        // is added below only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(LayoutIds.toolbarListLayout, parent, false);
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
