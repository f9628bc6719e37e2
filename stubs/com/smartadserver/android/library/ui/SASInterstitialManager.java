// Stand-in for the Smart AdServer display SDK (com.smartadserver, not served): interstitial manager; it never has an ad to show.
package com.smartadserver.android.library.ui;

import admodel.AdElement;
import android.content.Context;
import com.smartadserver.android.library.exception.SASNoAdToDeliverException;

public class SASInterstitialManager {
    private InterstitialListener listener;

    public SASInterstitialManager(Context context) {
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Fails at once, unlike the SDK, which requests an ad over the network and answers later.
        if (listener != null) listener.f(this, new SASNoAdToDeliverException("No ad to deliver"));
    }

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
