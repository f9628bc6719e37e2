/*
 * Wraps an already inflated card whose root is a ConstraintLayout and exposes its label, icon,
 * button and caption views as typed final fields. bind looks up each required child by id and
 * stops at the first absent one, throwing an exception that names it. When all are found it hands
 * them to the private constructor, and getRoot returns that same root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources2.ViewIds;

/**
 * 레이아웃을 위한 binding 객체입니다.
 */
public final class ActionCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    private ActionCardBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView labelText,
            @NonNull ImageView iconImage,
            @NonNull MaterialButton actionButton,
            @NonNull TextView captionText) {
        this.root = root;
        this.labelText = labelText;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.captionText = captionText;
    }

    @NonNull
    public static ActionCardBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup breaks out of this labeled block on null, so the code after the block runs
        // only when a view is missing, with id still holding the id that failed. For example, if
        // labelText and iconImage are found but actionButton is not, the message names
        // ViewIds.actionButton and captionText is never looked up.
        missingId: {
        id = ViewIds.labelText;
        TextView labelText = ViewBindings.findChildViewById(rootView, id);
        if (labelText == null) {
            break missingId;
        }
        id = ViewIds.iconImage;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
            break missingId;
        }
        id = ViewIds.actionButton;
        MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            break missingId;
        }
        id = ViewIds.captionText;
        TextView captionText = ViewBindings.findChildViewById(rootView, id);
        if (captionText == null) {
            break missingId;
        }
        // rootView itself must be a ConstraintLayout, or this cast throws ClassCastException even
        // when all four children exist.
        return new ActionCardBinding((ConstraintLayout) rootView, labelText, iconImage, actionButton, captionText);
        }
        // Turns the numeric id of the failed lookup into its resource name, so the message shows a
        // layout id rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
