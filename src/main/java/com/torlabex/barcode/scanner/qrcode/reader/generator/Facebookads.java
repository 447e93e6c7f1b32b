/*
 * Creates an interstitial ad for the placement id in the fb_interstitial_unit string resource and
 * starts loading it in the constructor. It shows the ad from the loaded callback, so a caller only
 * has to construct an instance.
 */
package com.torlabex.barcode.scanner.qrcode.reader.generator;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Loads one interstitial ad and shows it as soon as it has loaded.
 */
public class Facebookads {
    private InterstitialAd interstitialAd;

    public Facebookads(Context context) {
        interstitialAd = new InterstitialAd(context, context.getString(R.string.fb_interstitial_unit));
        // The listener is set before loadAd() is called, so a load that reports completion
        // straight away still reaches onAdLoaded.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd();
    }
}
