/*
 * Implements NativeAdListener with three empty callbacks, so loaded lists, failures and clicks
 * passed to it have no effect.
 */
package com.lanvario.sdk_runtime;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.List;

public class NativeAdLayout implements NativeAdListener {

    @Override
    public void onADLoaded(List<NativeResponse> list) {

    }

    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onClick(NativeResponse nativeResponse) {

    }
}
