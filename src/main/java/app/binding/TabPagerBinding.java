/*
 * Binds a pager screen laid out in a ConstraintLayout: a title TextView, a ViewPager, previous and
 * next ImageButtons, and a Material TabLayout. bind works on an already inflated root and resolves
 * the five children by ID. It throws a NullPointerException naming the first missing resource.
 * There is no inflate method, so the caller creates the view. The binding only gathers the views
 * and wires nothing together; linking the tabs to the pager and the buttons to page changes is
 * left to the caller.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.resources2.ViewIds;

public final class TabPagerBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    /**
     * This is the androidx.viewpager ViewPager, not ViewPager2. A layout that declares ViewPager2
     * with this ID fails the assignment in bind with ClassCastException.
     */
    @NonNull
    public final ViewPager pager;

    /**
     * previousButton and nextButton share the ImageButton type, so only their IDs keep them apart.
     * Mixing up those two IDs in ViewIds would still pass every check.
     */
    @NonNull
    public final ImageButton previousButton;

    @NonNull
    public final ImageButton nextButton;

    @NonNull
    public final TabLayout tabs;

    private TabPagerBinding(@NonNull final ConstraintLayout rootView, @NonNull final TextView title, @NonNull final ViewPager pager,
                            @NonNull final ImageButton previousButton, @NonNull final ImageButton nextButton, @NonNull final TabLayout tabs) {
        this.rootView = rootView;
        this.title = title;
        this.pager = pager;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.tabs = tabs;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabPagerBinding bind(@NonNull final View rootView) {

        // Find the title.
        final int titleId = ViewIds.pagerTitle;
        final TextView title = ViewBindings.findChildViewById(rootView, titleId);

        if (title == null) {
            final String missingId = rootView.getResources().getResourceName(titleId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the view pager.
        final int pagerId = ViewIds.pager;
        final ViewPager pager = ViewBindings.findChildViewById(rootView, pagerId);

        if (pager == null) {
            final String missingId = rootView.getResources().getResourceName(pagerId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the previous button.
        final int previousButtonId = ViewIds.previousButton;
        final ImageButton previousButton = ViewBindings.findChildViewById(rootView, previousButtonId);

        if (previousButton == null) {
            final String missingId = rootView.getResources().getResourceName(previousButtonId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the next button.
        final int nextButtonId = ViewIds.nextButton;
        final ImageButton nextButton = ViewBindings.findChildViewById(rootView, nextButtonId);

        if (nextButton == null) {
            final String missingId = rootView.getResources().getResourceName(nextButtonId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Find the tabs.
        final int tabsId = ViewIds.tabs;
        final TabLayout tabs = ViewBindings.findChildViewById(rootView, tabsId);

        if (tabs == null) {
            final String missingId = rootView.getResources().getResourceName(tabsId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        return new TabPagerBinding((ConstraintLayout) rootView, title, pager, previousButton, nextButton, tabs);
    }
}
