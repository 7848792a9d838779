/*
 * Receives the result of one banner load for a BannerAdImp. On success, if the banner is still
 * open, it stores the model given at construction, copies its logo URL, updates status, binds the
 * model passed to the callback, notifies the listener, reports the load and schedules the next
 * refresh. On failure it builds an error from the stored model and hands it to the banner's
 * latched failure path.
 */
package com.vivo.ad.banner;

import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdLogo;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.callback.AdLoadListener;
import com.vivo.mobilead.model.AdConstants;

final class BannerLoadCallback implements AdLoadListener {
    private BannerAdImp banner;
    private AdModel adModel;

    BannerLoadCallback(BannerAdImp banner, AdModel adModel) {
        this.banner = banner;
        this.adModel = adModel;
    }

    @Override
    public final void onAdLoaded(AdModel adModel) {
        // A result that arrives after close is dropped, and since no refresh is scheduled, the
        // refresh loop ends here.
        if (!BannerAdImp.isAdClosed(this.banner)) {
            BannerAdImp.setAdModel(this.banner, this.adModel);
            AdLogo adLogo = BannerAdImp.getAdModel(this.banner).getAdLogo();
            if (adLogo != null) {
                BannerAdImp.setLogoUrl(this.banner, adLogo.getUrl());
            }
            BannerAdImp.updateStatus(this.banner, BannerAdImp.getAdModel(this.banner), AdConstants.EventType.LOADED);
            // Binding uses the model passed into this callback, while the status update above uses
            // the one held since construction.
            BannerAdImp.bindAdModel(this.banner, adModel);
            this.banner.notifyAdLoaded();
            BannerAdImp.reportLoaded(this.banner, adModel);
            BannerAdImp.scheduleRefresh(this.banner);
        }
    }

    @Override
    public final void onAdFailed(AdError adError) {
        this.banner.notifyLoadFailed(BannerAdImp.buildLoadError(this.banner, this.adModel, adError));
    }
}
