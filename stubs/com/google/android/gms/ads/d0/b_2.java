// Stand-in for the AdMob rewarded ad: no ad network here, so every load fails and nothing shows.
package com.google.android.gms.ads.d0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class b_2 {

    public b_2(Context context, String adUnitId) {
    }

    public void b(AdRequest request, d callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.b(new LoadAdError("no ad network"));
            }
        });
    }

    public boolean a() {
        return false;
    }

    public void c(Activity activity, Object rewardCallback) {
    }
}
