// Stand-in for the Smart AdServer display SDK (com.smartadserver, not served): a delivered ad, as handed to the interstitial listener.
package admodel;

public class AdElement {
}
