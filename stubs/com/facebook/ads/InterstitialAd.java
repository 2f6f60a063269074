/*
 * Stand-in for InterstitialAd of the Facebook Audience Network SDK; not the real library. No ad
 * network is contacted: every load ends at once in a no-fill error, and nothing is ever shown.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Reports no fill to the listener before returning. */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, AdError.NO_FILL);
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Shows nothing and returns false, as no ad is ever loaded. */
    public boolean show() {
        return false;
    }
}
