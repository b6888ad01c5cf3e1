// Stand-in for the ad service's interstitial (stubs/ads): show() only logs once an ad was loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public void show() {
        Log.i("InterstitialAd", loaded ? "shown: " + adUnitId : "not loaded");
    }
}
