/*
 * Binds a search screen laid out in a ConstraintLayout: a LinearLayout header, two TextViews, a
 * platform SearchView, a MaterialButton, and two RecyclerViews for results and suggestions.
 * inflate creates the view from LayoutIds.citySearch and optionally adds it to parent. bind then
 * resolves all seven children in field order and throws a NullPointerException with the resource
 * name of the first missing ID. Each reference is final and set once in the private constructor,
 * so a newly inflated layout needs a new binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class SearchBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * header is a LinearLayout found by its own ID. title and the other children are searched from
     * the root rather than from inside header.
     */
    @NonNull
    public final LinearLayout header;

    @NonNull
    public final TextView title;

    /**
     * This is android.widget.SearchView, not the AppCompat one. The layout must declare a class
     * assignable to it, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final SearchView searchView;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final MaterialButton button;

    /**
     * resultsList and suggestionsList are both RecyclerViews with distinct IDs. Swapping those IDs
     * in ViewIds would swap the two fields, because the type check cannot tell them apart.
     */
    @NonNull
    public final RecyclerView resultsList;

    @NonNull
    public final RecyclerView suggestionsList;

    private SearchBinding(@NonNull final ConstraintLayout rootView, @NonNull final LinearLayout header, @NonNull final TextView title,
                          @NonNull final SearchView searchView, @NonNull final TextView subtitle, @NonNull final MaterialButton button,
                          @NonNull final RecyclerView resultsList, @NonNull final RecyclerView suggestionsList) {
        this.rootView = rootView;
        this.header = header;
        this.title = title;
        this.searchView = searchView;
        this.subtitle = subtitle;
        this.button = button;
        this.resultsList = resultsList;
        this.suggestionsList = suggestionsList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View view = inflater.inflate(LayoutIds.citySearch, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SearchBinding bind(@NonNull final View rootView) {

        // Find the header.
        final int headerId = ViewIds.searchHeader;
        final LinearLayout header = ViewBindings.findChildViewById(rootView, headerId);

        if (header == null) {
            final String missingId = rootView.getResources().getResourceName(headerId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the title.
        final int titleId = ViewIds.searchTitle;
        final TextView title = ViewBindings.findChildViewById(rootView, titleId);

        if (title == null) {
            final String missingId = rootView.getResources().getResourceName(titleId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the search view.
        final int searchViewId = ViewIds.searchView;
        final SearchView searchView = ViewBindings.findChildViewById(rootView, searchViewId);

        if (searchView == null) {
            final String missingId = rootView.getResources().getResourceName(searchViewId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the subtitle.
        final int subtitleId = ViewIds.searchSubtitle;
        final TextView subtitle = ViewBindings.findChildViewById(rootView, subtitleId);

        if (subtitle == null) {
            final String missingId = rootView.getResources().getResourceName(subtitleId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the button.
        final int buttonId = ViewIds.searchButton;
        final MaterialButton button = ViewBindings.findChildViewById(rootView, buttonId);

        if (button == null) {
            final String missingId = rootView.getResources().getResourceName(buttonId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the results list.
        final int resultsId = ViewIds.searchResults;
        final RecyclerView resultsList = ViewBindings.findChildViewById(rootView, resultsId);

        if (resultsList == null) {
            final String missingId = rootView.getResources().getResourceName(resultsId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the suggestions list.
        final int suggestionsId = ViewIds.searchSuggestions;
        final RecyclerView suggestionsList = ViewBindings.findChildViewById(rootView, suggestionsId);

        if (suggestionsList == null) {
            final String missingId = rootView.getResources().getResourceName(suggestionsId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The root is cast only after every lookup succeeded, so a wrong root type shows up as
        // ClassCastException rather than a missing-ID message.
        return new SearchBinding((ConstraintLayout) rootView, header, title, searchView, subtitle, button, resultsList, suggestionsList);
    }
}
