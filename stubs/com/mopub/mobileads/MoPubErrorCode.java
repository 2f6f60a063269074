/*
 * Stand-in for MoPubErrorCode of the MoPub SDK; not the real library. Only NO_FILL, the error
 * the stand-in interstitial reports.
 */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
