// Stand-in for the AdMob rewarded ad's load callback: b reports a failed load, c a loaded ad.
package com.google.android.gms.ads.d0;

import com.google.android.gms.ads.LoadAdError;

public abstract class d {
    public void b(LoadAdError error) {
    }

    public void c() {
    }
}
