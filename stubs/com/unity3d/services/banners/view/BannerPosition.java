// Stand-in for the Unity Ads banner positions: only the one the app uses.
package com.unity3d.services.banners.view;

public enum BannerPosition {
    BOTTOM_CENTER
}
