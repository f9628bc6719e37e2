/*
 * Maps view-count metric strings to enum constants and back, with toString returning the lowercase
 * value. It also exposes prebuilt fixed-size lists of constants.
 */
package web;

import java.util.Arrays;
import java.util.List;

// Valid types of viewCountMetric
public enum ViewCountMetric {
    VIEWCOUNT("viewcount");
    private final String value;
    public static final List<ViewCountMetric> viewCountList = Arrays.asList(ViewCountMetric.VIEWCOUNT);

    /**
     * A fixed-size list with no elements.
     */
    public static final List<ViewCountMetric> emptyList = Arrays.asList();

    public static final List<ViewCountMetric> viewCountListCopy = Arrays.asList(ViewCountMetric.VIEWCOUNT);

    public static final List<ViewCountMetric> viewCountListAlt = Arrays.asList(ViewCountMetric.VIEWCOUNT);
    private ViewCountMetric(String v) {
        value = v;
    }

    @Override
    public String toString() {
        return value;
    }

    /**
     * Compares ignoring case, so "ViewCount" returns VIEWCOUNT. Unmatched text or null returns
     * null.
     */
    public static ViewCountMetric fromString(String text) {
        for (ViewCountMetric b : ViewCountMetric.values()) {
            if (b.toString().equalsIgnoreCase(text)) {
                return b;
            }
        }
        return null;
    }
}
