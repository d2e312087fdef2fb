/*
 * Stand-in for the ad SDK's request, which is not to be had here: AdView loads nothing with it.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
