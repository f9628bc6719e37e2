package view.ref;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * A weak reference to a {@link android.view.View} instance.
 */
public class ViewRef extends WeakReference<View> {
    /**
     * The view is held weakly; once it is collected, get() returns null.
     */
    public ViewRef(View referent) {
        super(referent);
    }
}
