/*
 * Stand-in for AdRequest of Google Mobile Ads (play-services-ads); not the real library. The
 * builder accepts the settings and drops them; the request is never sent anywhere.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
