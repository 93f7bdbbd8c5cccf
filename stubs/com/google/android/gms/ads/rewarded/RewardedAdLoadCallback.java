// Stand-in for the AdMob rewarded ad's load callback: each callback does nothing unless overridden.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onRewardedAdFailedToLoad(LoadAdError error) {
    }

    public void onRewardedAdLoaded() {
    }
}
