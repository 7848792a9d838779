/*
 * Base class for banner ads that turns load, exposure, click and close events into calls on the
 * app's BannerAdListener and into reports through inherited report methods. Load failures reach
 * the listener once and are then latched until resetFailureFlag clears the latch. Exposure is
 * reported at most once per ad model through the model's mark info. Clicks are reported every
 * time, but the third-party click event goes out once per model. Subclasses supply the view and
 * their own close and visibility handling, and windowFocus holds the latest focus state for the
 * refresh loop.
 */
package com.vivo.ad.banner;

import android.app.Activity;
import android.view.View;

import com.vivo.ad.AbstractAd;
import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.model.AdConstants;

public abstract class BannerAdBase extends AbstractAd {
    /**
     * Failure latch: once set, later failures are dropped until resetFailureFlag runs, which the
     * refresh task does at the start of each cycle.
     */
    private boolean mErrorReported = false;
    protected BannerAdListener mListener;
    /**
     * Starts true so a banner counts as focused until setWindowFocus reports otherwise; the
     * refresh task reads it before reloading.
     */
    protected boolean windowFocus = true;

    public abstract View getBannerView();

    public abstract void onAdClosed();

    public abstract void onVisibilityChanged(int visibility);

    public BannerAdBase(Activity activity, BannerAdParams bannerAdParams, BannerAdListener bannerAdListener) {
        super(activity, bannerAdParams);
        this.mListener = bannerAdListener;
    }

    public final void notifyAdLoaded() {
        if (this.mListener != null) {
            this.mListener.onAdLoaded();
        }
    }

    public final void notifyLoadFailed(AdError adError) {
        // The latch is set only when a listener exists, so failures with no listener do not block
        // a later one.
        if (this.mListener != null && !this.mErrorReported) {
            this.mErrorReported = true;
            this.mListener.onAdFailed(adError);
        }
    }

    public final void notifyAdShow(AdModel adModel, int x, int y, int width, int height) {
        // The model is marked before the reports go out, so a second call for the same model does
        // nothing; a null model or listener skips the reports entirely.
        if (!(this.mListener == null || adModel == null || adModel.getADMarkInfo().isShowReported())) {
            adModel.getADMarkInfo().markShowReported();
            reportAdShow(adModel, x, y, width, height);
            // For a show event the view box goes in the second coordinate group and the first
            // group is -999; the click event below uses the reverse order.
            reportAdThirdPartyEvent(adModel, AdConstants.EventType.SHOW, -999, -999, -999, -999, x, y, width, height);
            this.mListener.onAdExposed();
        }
    }

    public final void notifyAdClick(AdModel adModel, int x, int y, int width, int height, boolean isButtonClick) {
        if (!(this.mListener == null || adModel == null)) {
            reportAdClick(adModel, isButtonClick, x, y, width, height);
            if (!adModel.getADMarkInfo().isClickReported()) {
                reportAdThirdPartyEvent(adModel, AdConstants.EventType.CLICK, x, y, width, height, -999, -999, -999, -999);
                adModel.getADMarkInfo().markClickReported();
            }
            this.mListener.onAdClicked();
        }
        // dealClick runs outside the guard, so it still runs when the listener or model is null.
        dealClick(adModel, isButtonClick);
    }

    public final void notifyAdClose(AdModel adModel) {
        if (!(this.mListener == null || adModel == null)) {
            reportAdClosed(adModel);
            this.mListener.onAdClosed();
        }
        // The subclass close hook runs even with no listener or model.
        onAdClosed();
    }

    protected void resetFailureFlag() {
        this.mErrorReported = false;
    }

    @Override
    protected final String getReportAdType() {
        return "2";
    }

    public final void setWindowFocus(boolean hasFocus) {
        this.windowFocus = hasFocus;
    }
}
