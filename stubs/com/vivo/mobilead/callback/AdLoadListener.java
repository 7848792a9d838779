/*
 * Stand-in for the ad SDK's load callback, written for this project.
 */
package com.vivo.mobilead.callback;

import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdModel;

public interface AdLoadListener {
    void onAdLoaded(AdModel adModel);

    void onAdFailed(AdError adError);
}
