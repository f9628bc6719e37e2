/*
 * Holds one media file entry read from a VAST DOM node: its trimmed text is the URL, and its type
 * and apiFramework attributes are kept. A node named InteractiveCreativeFile, or any node with an
 * apiFramework, counts as interactive, and isDirectFile always returns the exact opposite of
 * isInteractive.
 */
package ads.vast;

import org.w3c.dom.Node;

public class MediaFile {
    private String url;
    private String type;
    private String apiFramework;
    private boolean interactiveNode;

    MediaFile(Node node) {
        url = node.getTextContent().trim();
        type = XPathUtil.getAttribute(node, "type");
        apiFramework = XPathUtil.getAttribute(node, "apiFramework");
        interactiveNode = "InteractiveCreativeFile".equals(node.getNodeName());
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    // A media file played as is, not through an API framework such as VPAID.
    public boolean isDirectFile() {
        return !interactiveNode && apiFramework == null;
    }

    public boolean isInteractive() {
        return interactiveNode || apiFramework != null;
    }
}
