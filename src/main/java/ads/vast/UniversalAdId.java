/*
 * Reads a VAST universal ad id node: the idRegistry attribute, null when missing, and the trimmed
 * text as the value.
 */
package ads.vast;

import org.w3c.dom.Node;

class UniversalAdId {
    String idRegistry;
    String value;

    UniversalAdId(Node node) {
        idRegistry = XPathUtil.getAttribute(node, "idRegistry");
        value = node.getTextContent().trim();
    }
}
