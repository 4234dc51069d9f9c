/*
 * Demo activity that points the SDK at the ad_url endpoint, loads one interstitial on start and
 * shows it as soon as it loads; the other callbacks only log under CustomSdk.
 */
package com.pi.match.ddd;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.dorbedor.ads.AdListener;
import com.dorbedor.ads.InterstitialAd;
import com.dorbedor.ads.PanAds;

/**
 * Loads the ad of strings.xml and shows it.
 */
public class MainActivity extends Activity implements AdListener {
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before loadAd, which sends the bid request to this URL.
        PanAds.setUrl(getString(R.string.ad_url));
        mInterstitialAd = new InterstitialAd(this);
        // As the tests' request body shows, the id becomes tagid, the empty string becomes the
        // device ifa and 0.01 becomes bidfloor.
        mInterstitialAd.setAdId(getString(R.string.ad_id), "", 0.01);
        mInterstitialAd.setAdListener(this);
        mInterstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded() {
        // Shows right away on load; show starts InterActivity from this activity.
        mInterstitialAd.show(this);
    }

    @Override
    public void onAdFailed(int code) {
        Log.i("CustomSdk", "Inter failed:" + code);
    }

    @Override
    public void onAdShow() {
        Log.i("CustomSdk", "Inter show");
    }

    @Override
    public void onAdClick() {
        Log.i("CustomSdk", "Inter click");
    }

    @Override
    public void onAdClose() {
        Log.i("CustomSdk", "Inter close");
    }
}
