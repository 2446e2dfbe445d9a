/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads-lite is not served; the served
 * play-services-ads AAR holds no public API). No ad server is reachable: every load answers
 * "no fill" on the main thread, so no ad is ever shown.
 */
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
