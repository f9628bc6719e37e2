// Stand-in for the Smart AdServer display SDK (com.smartadserver, not served): an ad read from an ad-call response.
package model;

import java.util.Map;

public class AdElement {
    private int insertionId;
    private final Object[] mediationAds;
    private final Map<String, Object> extraParameters;

    public AdElement(int insertionId, Object[] mediationAds, Map<String, Object> extraParameters) {
        this.insertionId = insertionId;
        this.mediationAds = mediationAds;
        this.extraParameters = extraParameters;
    }

    public int getInsertionId() {
        return insertionId;
    }

    public void setInsertionId(int insertionId) {
        this.insertionId = insertionId;
    }

    public Object[] getMediationAds() {
        return mediationAds;
    }

    public Map<String, Object> getExtraParameters() {
        return extraParameters;
    }
}
