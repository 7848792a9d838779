/*
 * Stand-in for the ad SDK's native ad listener, written for this project.
 */
package com.vivo.ad.nativead;

import com.vivo.ad.model.AdError;

import java.util.List;

public interface NativeAdListener {
    void onADLoaded(List<NativeResponse> nativeResponses);

    void onNoAD(AdError adError);

    void onClick(NativeResponse nativeResponse);
}
