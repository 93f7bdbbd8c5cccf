// Stand-in for the AdMob SDK start-up: there is no ad network to start, so it does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
