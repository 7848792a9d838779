/*
 * Stand-in for the ad SDK's banner listener, written for this project.
 */
package com.vivo.ad.banner;

import com.vivo.ad.model.AdError;

public interface BannerAdListener {
    void onAdLoaded();

    void onAdFailed(AdError adError);

    void onAdExposed();

    void onAdClicked();

    void onAdClosed();
}
