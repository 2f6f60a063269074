/*
 * Stand-in for InterstitialAdListener of the Facebook Audience Network SDK; not the real
 * library. With the stand-in InterstitialAd only onError is ever called.
 */
package com.facebook.ads;

public interface InterstitialAdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onLoggingImpression(Ad ad);
}
