// Stand-in for the Google Mobile Ads SDK, which is not served here: only the members that
// MyApplication calls. No ad is requested or shown.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
