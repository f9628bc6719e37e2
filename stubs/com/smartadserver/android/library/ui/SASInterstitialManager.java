// Stand-in for the Smart AdServer display SDK (com.smartadserver, not served): interstitial manager; it never has an ad to show.
package com.smartadserver.android.library.ui;

import admodel.AdElement;

public class SASInterstitialManager {
    public boolean i() {
        return false;
    }

    public void p() {
    }

    public interface InterstitialListener {
        void onInterstitialAdLoaded(SASInterstitialManager manager, AdElement adElement);

        void f(SASInterstitialManager manager, Exception e);

        void a(SASInterstitialManager manager);

        void b(SASInterstitialManager manager);

        void d(SASInterstitialManager manager);

        void g(SASInterstitialManager manager, Exception e);

        void onInterstitialAdVideoEvent(SASInterstitialManager manager, int videoEvent);
    }
}
