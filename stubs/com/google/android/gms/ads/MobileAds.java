// Stand-in for the Google Mobile Ads SDK's MobileAds (ad service, not rebuilt here).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    private static float appVolume = 1f;

    /** Initialises the SDK; logged under the tag "MobileAds". */
    public static void a(Context context) {
        Log.i("MobileAds", "initialized");
    }

    public static void setAppVolume(float volume) {
        appVolume = volume;
    }
}
