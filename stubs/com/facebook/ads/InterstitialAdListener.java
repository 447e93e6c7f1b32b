// Stand-in for the Audience Network SDK (not served here; no ad service is rebuilt): told when an
// interstitial has loaded.
package com.facebook.ads;

public interface InterstitialAdListener {
    void onAdLoaded(Ad ad);
}
