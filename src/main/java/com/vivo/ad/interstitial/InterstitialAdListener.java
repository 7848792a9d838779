/*
 * Receives interstitial events from InterstitialAdBase, whose show path calls onAdLoaded and whose
 * failure path calls onAdFailed once per latch.
 */
package com.vivo.ad.interstitial;

import com.vivo.ad.model.AdError;

public interface InterstitialAdListener {
    void onAdClicked();

    void onAdClosed();

    void onAdExposed();

    void onAdFailed(AdError adError);

    void onAdLoaded();

    void onAdReady();
}
