/*
 * Stand-in for the ad SDK's native ad loader, written for this project: it asks the ad server
 * stand-in for the position's ad.
 */
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.net.AdServer;

import java.util.Collections;

public class VivoNativeAd {
    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        NativeResponse response = new NativeResponse(params.getPositionId(), listener);
        if (response.load()) {
            listener.onADLoaded(Collections.singletonList(response));
        } else {
            listener.onNoAD(AdServer.noAd(params.getPositionId()));
        }
    }
}
