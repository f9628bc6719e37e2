// Stand-in for the Smart AdServer display SDK (com.smartadserver, not served): an ad call for one placement, sent to the given ad-call URL.
package model;

public class AdRequest {
    private final String adCallUrl;
    private final String placement;
    private final String formatType;
    private final String trackingContext;

    public AdRequest(String adCallUrl, String placement, String formatType, String trackingContext) {
        this.adCallUrl = adCallUrl;
        this.placement = placement;
        this.formatType = formatType;
        this.trackingContext = trackingContext;
    }

    public String getAdCallUrl() {
        return adCallUrl;
    }

    public String getPlacement() {
        return placement;
    }

    public String getFormatType() {
        return formatType;
    }

    public String getTrackingContext() {
        return trackingContext;
    }
}
