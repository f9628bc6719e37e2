/*
 * Builds a linear creative from its XML node. The parent node supplies the id and UniversalAdId
 * entries; this node supplies the click-through, tracking events, click-tracking URLs, duration,
 * ad parameters, the skipoffset attribute and the media candidates. Candidates are filtered and
 * stored as an array that selectMediaFile wraps in a list for MediaFileSelector.
 */
package ads.vast;

import java.util.ArrayList;
import java.util.Arrays;

import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class VastLinear extends VastElement {
    private String duration;
    private String adParameters;
    private String skipOffset;
    MediaFile[] mediaFiles = new MediaFile[0];

    VastLinear() {

    }

    public String getAdParameters() {
        return adParameters;
    }

    public String getDuration() {
        return duration;
    }

    public MediaFile selectMediaFile() {
        MediaFileSelector selector = new MediaFileSelector(Arrays.asList(this.mediaFiles));
        return selector.select();
    }

    public String getSkipOffset() {
        return skipOffset;
    }

    public VastLinear(Node node) throws XPathExpressionException {
        // the id and UniversalAdId elements belong to the enclosing creative
        super(node.getParentNode());
        // Only the first ClickThrough is kept; with none, clickThrough stays null.
        String[] clickThroughs = XPathUtil.selectStrings(node, "./VideoClicks/ClickThrough");
        if (clickThroughs.length > 0)
            clickThrough = clickThroughs[0];

        // The .// path matches Tracking elements at any depth below this node, not only direct
        // children.
        NodeList nodes = XPathUtil.selectNodes(node, ".//Tracking");
        for (int i = 0; i < nodes.getLength(); ++i)
            trackings.add(new Tracking(nodes.item(i)));

        String cts[] = XPathUtil.selectStrings(node, "./VideoClicks/ClickTracking");
        clickTrackings.addAll(Arrays.asList(cts));

        // Both this path and the AdParameters one are relative child paths, and only the first
        // match of each is used.
        String durations[] = XPathUtil.selectStrings(node, "Duration");
        if (durations.length > 0)
            duration = durations[0];

        String adParameters[] = XPathUtil.selectStrings(node, "AdParameters");
        if (adParameters.length > 0)
            this.adParameters = adParameters[0];

        // Read from the DOM attribute map directly, so skipOffset stays null when the attribute is
        // absent.
        Node skipOffsetNode = node.getAttributes().getNamedItem("skipoffset");
        if (skipOffsetNode!=null)
            skipOffset = skipOffsetNode.getNodeValue();

        NodeList mediaFilesNodes = XPathUtil.selectNodes(node, "./MediaFiles/MediaFile");

        ArrayList mediaFiles = new ArrayList();
        for (int i = 0; i < mediaFilesNodes.getLength(); ++i) {
            MediaFile media = new MediaFile(mediaFilesNodes.item(i));
            // Entries with a null or empty URL are dropped, and a MediaFile is kept only when
            // isDirectFile holds.
            if (media.getUrl() != null && media.getUrl().length() > 0) {
                if (media.isDirectFile())
                    mediaFiles.add(media);
            }
        }

        // Interactive files are appended after the direct files, so they come later in the array
        // given to the selector.
        NodeList ifNodes = XPathUtil.selectNodes(node, "./MediaFiles/InteractiveCreativeFile");
        for (int i = 0; i < ifNodes.getLength(); ++i) {
            MediaFile media = new MediaFile(ifNodes.item(i));
            if (media.getUrl() != null && media.getUrl().length() > 0) {
                if (media.isInteractive())
                    mediaFiles.add(media);
            }
        }

        this.mediaFiles = (MediaFile[]) mediaFiles.toArray(new MediaFile[0]);
    }

}
