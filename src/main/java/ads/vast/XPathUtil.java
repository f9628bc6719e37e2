/*
 * XML helpers that the VAST classes use to read attributes and XPath node sets.
 */
package ads.vast;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class XPathUtil {

    static String getAttribute(Node node, String name) {
        // A node without attributes, such as a text node, and a missing attribute both give null.
        Node attribute = node.getAttributes() != null ? node.getAttributes().getNamedItem(name) : null;
        return attribute != null ? attribute.getNodeValue() : null;
    }

    static NodeList selectNodes(Node node, String path) throws XPathExpressionException {
        // A new XPath is created on every call; an expression that does not yield a node set
        // throws XPathExpressionException.
        return (NodeList) XPathFactory.newInstance().newXPath().evaluate(path, node, XPathConstants.NODESET);
    }

    // The trimmed text of each node the path selects.
    static String[] selectStrings(Node node, String path) throws XPathExpressionException {
        NodeList nodes = selectNodes(node, path);
        // An empty selection gives an empty array, not null.
        String[] strings = new String[nodes.getLength()];
        for (int i = 0; i < strings.length; ++i)
            strings[i] = nodes.item(i).getTextContent().trim();
        return strings;
    }
}
