/*
 * Binds a ConstraintLayout root holding a RecyclerView and a header TextView. The root comes
 * either from bind on an existing view, or from inflate, which creates LayoutIds.listHeaderLayout
 * and passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

/**
 * 컬렉션 중심 레이아웃을 위한 ViewBinding 객체입니다.
 *
 * <p>{@link RecyclerView} 등의 컬렉션 컨테이너를 타입이 있는 필드로 제공합니다.
 */
public final class ListHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView headerText;

    private ListHeaderBinding(
            @NonNull ConstraintLayout root,
            @NonNull RecyclerView itemList,
            @NonNull TextView headerText) {
        this.root = root;
        this.itemList = itemList;
        this.headerText = headerText;
    }

    @NonNull
    public static ListHeaderBinding bind(@NonNull View rootView) {
        int id;
        // itemList is checked before headerText. If both are missing, the message names only
        // ViewIds.itemList.
        missingId: {
        id = ViewIds.itemList;
        RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
        if (itemList == null) {
            break missingId;
        }
        id = ViewIds.headerText;
        TextView headerText = ViewBindings.findChildViewById(rootView, id);
        if (headerText == null) {
            break missingId;
        }
        // rootView must be a ConstraintLayout, or the cast throws ClassCastException after both
        // children were found.
        return new ListHeaderBinding((ConstraintLayout) rootView, itemList, headerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ListHeaderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching. The view is added by hand below only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.listHeaderLayout, parent, false);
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
