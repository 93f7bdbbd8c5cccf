// Stand-in for the AdMob rewarded ad: no ad network here, so every load fails and nothing shows.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class RewardedAd {

    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onRewardedAdFailedToLoad(new LoadAdError("no ad network"));
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Does nothing here, where the real show presents a loaded ad and reports rewards.
     */
    public void show(Activity activity, Object rewardCallback) {
    }
}
