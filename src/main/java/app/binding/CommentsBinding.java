/*
 * Holds the views of the comments screen, found by id under a LinearLayout root. bind looks up the
 * five children with findViewById and stores them without any presence check, so a field is null
 * when the layout has no view with that id. inflate builds the layout detached and passes its root
 * to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import fr.alrimex.edito.R;

/**
 * The comments screen: the list under a pull-to-refresh, and the new comment's field with its send
 * icon, replaced by a progress bar while the comment is posted.
 */
public final class CommentsBinding implements ViewBinding {
    private final LinearLayout root;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView list;
    public final EditText searchInput;
    public final ImageView imageView;
    public final ProgressBar progressBar;

    private CommentsBinding(LinearLayout root, SwipeRefreshLayout refreshLayout, RecyclerView list, EditText searchInput,
                            ImageView imageView, ProgressBar progressBar) {
        this.root = root;
        this.refreshLayout = refreshLayout;
        this.list = list;
        this.searchInput = searchInput;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    /**
     * The root cast throws ClassCastException unless the layout root is a LinearLayout.
     * searchInput receives the view with id commentsInput, and imageView the one with id
     * commentsSend.
     */
    public static CommentsBinding bind(final View view) {
        return new CommentsBinding((LinearLayout) view, view.findViewById(R.id.commentsRefreshLayout), view.findViewById(R.id.commentsList),
                view.findViewById(R.id.commentsInput), view.findViewById(R.id.commentsSend), view.findViewById(R.id.commentsProgress));
    }

    public static CommentsBinding inflate(final LayoutInflater layoutInflater) {
        // With a null parent, the inflated root gets no parent layout params.
        return bind(layoutInflater.inflate(R.layout.comments, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
