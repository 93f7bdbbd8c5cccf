// Stand-in for the Unity Ads banners: no ad network here, so every banner load fails.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.services.banners.view.BannerPosition;

public final class UnityBanners {
    private static IUnityBannerListener listener;

    public static void setBannerListener(IUnityBannerListener bannerListener) {
        listener = bannerListener;
    }

    /**
     * Ignores the position, which the real UnityBanners uses to place the banner view.
     */
    public static void setBannerPosition(BannerPosition position) {
    }

    public static void loadBanner(Activity activity, String placementId) {
        // Like the AdMob stand-ins, the failure is posted and goes to the listener set when it runs.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onUnityBannerError("no ad network");
            }
        });
    }
}
