/*
 * Stand-in for the ad SDK's base of a banner ad, written for this project: BaseAd under the name
 * the banner files use.
 */
package com.vivo.ad;

import android.app.Activity;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.banner.BannerAdParams;

public abstract class AbstractAd extends BaseAd {
    public AbstractAd(Activity activity, BannerAdParams params) {
        super(activity, params.getPositionId());
    }

    protected void reportAdClosed(AdModel adModel) {
        reportAdClosed(adModel, 0);
    }
}
