// Stand-in for the AdMob ad listener: every callback does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }

    public void f() {
    }

    public void j() {
    }

    public void l() {
    }

    public void m() {
    }
}
