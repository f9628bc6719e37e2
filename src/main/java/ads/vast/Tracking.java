/*
 * One VAST tracking entry: the event attribute, null when absent, and the trimmed URL text.
 */
package ads.vast;

import org.w3c.dom.Node;

class Tracking {
    String event;
    String url;

    Tracking(Node node) {
        event = XPathUtil.getAttribute(node, "event");
        url = node.getTextContent().trim();
    }
}
