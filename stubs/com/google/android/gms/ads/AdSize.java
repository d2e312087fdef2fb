/*
 * Stand-in for the ad SDK's banner size, which is not to be had here: AdView ignores it.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
