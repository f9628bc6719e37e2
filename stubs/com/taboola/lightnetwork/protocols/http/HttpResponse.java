// Stand-in for the Taboola SDK (com.taboola, not served): an HTTP answer.
package com.taboola.lightnetwork.protocols.http;

public class HttpResponse {
    public int mCode;
    public String mMessage;
}
