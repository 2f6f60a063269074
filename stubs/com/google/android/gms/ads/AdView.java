/*
 * Stand-in for AdView of Google Mobile Ads (play-services-ads); not the real library. An empty
 * FrameLayout: no ad network is contacted and no ad is ever shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Does nothing: the view stays empty. */
    public void loadAd(AdRequest request) {
    }
}
