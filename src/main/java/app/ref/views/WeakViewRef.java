/*
 * Weak reference to an Android View, letting the view be garbage collected.
 */
package app.ref.views;

import android.view.View;

import java.lang.ref.WeakReference;

public class WeakViewRef extends WeakReference {

    public WeakViewRef(final View view) {
        super(view);
    }
}
