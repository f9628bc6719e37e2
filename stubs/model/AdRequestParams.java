// Stand-in for the Smart AdServer display SDK (com.smartadserver, not served): the parameters an ad call was made with.
package model;

public class AdRequestParams {
}
