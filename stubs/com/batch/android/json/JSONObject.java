// Stand-in for the Batch push SDK (com.batch.android, not served): the SDK's own JSONObject type.
package com.batch.android.json;

public class JSONObject extends org.json.JSONObject {
}
