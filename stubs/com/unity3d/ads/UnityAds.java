// Stand-in for the Unity Ads SDK: it starts at once, but with no ad network no ad is ever ready.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Drops the listener, where the real addListener registers it for ready, start, finish and
     * error callbacks.
     */
    public static void addListener(IUnityAdsListener listener) {
    }

    public static void initialize(Activity activity, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        initialized = true;
        if (listener != null) {
            listener.onInitializationComplete();
        }
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {
    }

    public enum UnityAdsInitializationError {
        INTERNAL_ERROR
    }

    public enum UnityAdsError {
        INTERNAL_ERROR
    }

    public enum FinishState {
        COMPLETED, SKIPPED, ERROR
    }
}
