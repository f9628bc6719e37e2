// Stand-in for the Taboola SDK (com.taboola, not served): a recommendation unit view; it stays empty.
package com.taboola.android;

import android.content.Context;
import android.widget.FrameLayout;

public final class TBLClassicUnit extends FrameLayout {
    public TBLClassicUnit(Context context) {
        super(context);
    }

    /** The stand-in has no content to load: the unit stays empty. */
    public void fetchContent() {
    }
}
