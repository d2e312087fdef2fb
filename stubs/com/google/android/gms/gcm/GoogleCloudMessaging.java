/*
 * Stand-in for Google's push-registration client, which is not to be had here: it hands out a new
 * registration id made on this device, and no push message ever arrives.
 */
package com.google.android.gms.gcm;

import android.content.Context;

import java.util.UUID;

public class GoogleCloudMessaging {

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging();
    }

    public String register(String senderId) {
        return senderId + "-" + UUID.randomUUID();
    }
}
