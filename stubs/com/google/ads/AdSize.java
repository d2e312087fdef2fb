/*
 * Stand-in for the older ad SDK's size constants, which are not to be had here: a banner is 50 dp
 * high.
 */
package com.google.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(50);
    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
