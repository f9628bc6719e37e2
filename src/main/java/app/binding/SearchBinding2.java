/*
 * Binds the search layout's seven children, which include an inner ConstraintLayout, an image, a
 * label, two RecyclerViews and a text input with its TextInputLayout. The hierarchy comes either
 * from inflate or from a caller's existing root, and bind resolves each child in a fixed order.
 * bind returns a complete instance or throws a NullPointerException naming the first child it
 * could not find. Fields are final and set only by the private constructor that bind calls.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding accessor for layouts that include a text input and lists.
 */
public final class SearchBinding2 implements ViewBinding {
    /**
     * The root passed to bind and returned by getRoot. It is distinct from contentLayout, which is
     * found as a child by its own ID although it has the same type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final RecyclerView resultsList;

    /**
     * The edit text and its TextInputLayout are found by separate IDs and stored independently;
     * the binding does not check that one contains the other.
     */
    @NonNull
    public final TextInputEditText searchInput;

    @NonNull
    public final TextInputLayout searchLayout;

    @NonNull
    public final RecyclerView suggestionsList;

    /**
     * With two ConstraintLayout and two RecyclerView parameters, the call in bind must keep this
     * order, or resultsList and suggestionsList could be swapped without a compile error.
     */
    private SearchBinding2(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView avatarImage,
            @NonNull AppCompatTextView labelText,
            @NonNull RecyclerView resultsList,
            @NonNull TextInputEditText searchInput,
            @NonNull TextInputLayout searchLayout,
            @NonNull RecyclerView suggestionsList) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.labelText = labelText;
        this.resultsList = resultsList;
        this.searchInput = searchInput;
        this.searchLayout = searchLayout;
        this.suggestionsList = suggestionsList;
    }

    /**
     * Attaches to an existing hierarchy resolving the declared views.
     */
    @NonNull
    public static SearchBinding2 bind(@NonNull View rootView) {
        // missingId names the lookup in progress. For example, if the content layout, image, label
        // and results list are found but the input is not, the exception names searchInput.
        int missingId = ViewIds.searchContentLayout;
        ConstraintLayout wrapperLayout = ViewBindings.findChildViewById(rootView, ViewIds.searchContentLayout);
        if (wrapperLayout != null) {
            missingId = ViewIds.searchAvatarImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, ViewIds.searchAvatarImage);
            if (imageView != null) {
                missingId = ViewIds.searchLabelText;
                AppCompatTextView summaryView = ViewBindings.findChildViewById(rootView, ViewIds.searchLabelText);
                if (summaryView != null) {
                    missingId = ViewIds.searchResultsList;
                    RecyclerView resultsView = ViewBindings.findChildViewById(rootView, ViewIds.searchResultsList);
                    if (resultsView != null) {
                        missingId = ViewIds.searchInput;
                        // Assigning to a TextInputEditText local means a view with this ID but of
                        // another class throws ClassCastException here, not the missing-view
                        // error.
                        TextInputEditText searchField = ViewBindings.findChildViewById(rootView, ViewIds.searchInput);
                        if (searchField != null) {
                            missingId = ViewIds.searchLayout;
                            TextInputLayout searchWrapper = ViewBindings.findChildViewById(rootView, ViewIds.searchLayout);
                            if (searchWrapper != null) {
                                missingId = ViewIds.searchSuggestionsList;
                                RecyclerView suggestions = ViewBindings.findChildViewById(rootView, ViewIds.searchSuggestionsList);
                                if (suggestions != null) {
                                    // Reached only after all seven lookups succeeded; the root
                                    // cast throws ClassCastException for a root of another type.
                                    return new SearchBinding2((ConstraintLayout) rootView, wrapperLayout, imageView,
                                            summaryView, resultsView, searchField, searchWrapper, suggestions);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts missingId to its resource name for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }

    /**
     * Inflates the layout, optionally adds it to the parent, and binds it.
     */
    @NonNull
    public static SearchBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if any, supplies layout params during inflation without the view being
        // attached to it.
        View view = inflater.inflate(LayoutIds.search, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
