// Stand-in for the Taboola SDK (com.taboola, not served): a page of recommendation units.
package com.taboola.android;

import android.content.Context;
import com.taboola.android.listeners.TBLClassicListener;
import java.util.HashMap;
import java.util.Map;

public final class TBLClassicPage {
    private final String pageUrl;
    private final String pageType;
    private final Map<String, String> extraProperties = new HashMap<>();
    private int serialFetchTimeout;
    private boolean autoResizeHeight;

    TBLClassicPage(String pageUrl, String pageType) {
        this.pageUrl = pageUrl;
        this.pageType = pageType;
    }

    public void setSerialFetchTimeout(int timeoutMs) {
        serialFetchTimeout = timeoutMs;
    }

    public void setPageExtraProperties(HashMap<String, String> properties) {
        extraProperties.putAll(properties);
    }

    public void setAutoResizeHeight(boolean autoResize) {
        autoResizeHeight = autoResize;
    }

    /**
     * Ignores every argument but the context, unlike Taboola, which sets up the unit with them.
     */
    public TBLClassicUnit build(Context context, String placement, String mode, int placementType, TBLClassicListener listener) {
        return new TBLClassicUnit(context);
    }
}
