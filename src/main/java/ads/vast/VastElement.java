/*
 * Holds the click-through, ad id, tracking entries, click-tracking URLs and UniversalAdId entries
 * shared by VAST creative types; the node constructor fills only the id and UniversalAdId list,
 * and subclasses fill the rest.
 */
package ads.vast;

import java.util.ArrayList;

import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

abstract class VastElement {
    protected String clickThrough;
    /**
     * Stays -1 when the id attribute is absent or is not an integer.
     */
    protected int adId = -1;
    protected ArrayList trackings = new ArrayList();
    protected ArrayList clickTrackings = new ArrayList();
    protected ArrayList universalAdIds = new ArrayList();

    public VastElement(Node node) throws XPathExpressionException {
        // Any parse failure is swallowed, so a bad id never stops parsing.
        try {
            String id = XPathUtil.getAttribute(node, "id");
            if (id != null)
                this.adId = Integer.parseInt(id);
        } catch (Exception ex) {
        }

        NodeList uAdIdsNodes = XPathUtil.selectNodes(node, "./UniversalAdId");
        ArrayList uAdIds = new ArrayList();
        for (int i = 0; i < uAdIdsNodes.getLength(); ++i)
            universalAdIds.add(new UniversalAdId(uAdIdsNodes.item(i)));
    }

    VastElement() {

    }

    public String getClickThrough() {
        return clickThrough;
    }

    public ArrayList getClickTrackings() {
        return clickTrackings;
    }

    public ArrayList getTrackings() {
        return trackings;
    }
}
