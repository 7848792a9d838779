/*
 * Base class for interstitial ads that turns show, click, failure and close events into reports
 * and calls on the app's InterstitialAdListener, while subclasses implement load and show. The
 * third-party show and click events go out once per item, tracked in the item's mark info, while
 * the own show and click reports go out on every call. Failures reach the listener once until the
 * latch is cleared on close or by resetErrorReported. adItemData holds the current item and is
 * used for the close report.
 */
package com.vivo.ad.interstitial;

import android.app.Activity;

import com.vivo.ad.BaseAd;
import com.vivo.ad.model.ADItemData;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.model.Constants;

public abstract class InterstitialAdBase extends BaseAd {
    /**
     * Passed to reportAdClosed on close, so subclasses must set it before onClosed runs.
     */
    protected ADItemData adItemData;
    /**
     * Failure latch, cleared by resetErrorReported, which onClosed also calls.
     */
    private boolean mDidReportedError = false;
    protected InterstitialAdListener mListener;

    public abstract void load();

    public abstract void show();

    public InterstitialAdBase(Activity activity, InterstitialAdParams interstitialAdParams, InterstitialAdListener interstitialAdListener) {
        super(activity, interstitialAdParams);
        this.mListener = interstitialAdListener;
    }

    public void notifyAdReady() {
        if (this.mListener != null) {
            this.mListener.onAdReady();
        }
    }

    protected void reportShow(ADItemData item, int x, int y, int width, int height) {
        if (this.mListener != null) {
            // Only the third-party show is deduplicated; reportAdShow and the listener call run on
            // every call while a listener is set.
            if (!item.getADMarkInfo().isReportShow()) {
                item.getADMarkInfo().setReportShow(true);
                reportAdThirdPartyEvent(item, Constants.AdEventType.SHOW, -999, -999, -999, -999, x, y, width, height);
            }
            reportAdShow(item, x, y, width, height);
            // The show path signals the listener through onAdLoaded; onAdExposed is sent
            // separately by notifyAdExposed.
            this.mListener.onAdLoaded();
        }
    }

    protected void reportClick(ADItemData item, int x, int y, int width, int height, boolean isButtonClick) {
        // dealClick runs first and even with no listener. Its auto-download flag is false when the
        // item or its app info is null, and otherwise comes from isAutoDownLoad(isButtonClick).
        dealClick(item, item != null && item.getNormalAppInfo() != null && item.getNormalAppInfo().isAutoDownLoad(isButtonClick));
        if (this.mListener != null) {
            reportAdClick(item, isButtonClick, x, y, width, height);
            if (!item.getADMarkInfo().isReportClick()) {
                reportAdThirdPartyEvent(item, Constants.AdEventType.CLICK, x, y, width, height, -999, -999, -999, -999);
                item.getADMarkInfo().setReportClick(true);
            }
            this.mListener.onAdClicked();
        }
    }

    protected void notifyAdFailed(AdError adError) {
        if (this.mListener != null && !this.mDidReportedError) {
            this.mDidReportedError = true;
            this.mListener.onAdFailed(adError);
        }
    }

    protected void notifyAdExposed() {
        if (this.mListener != null) {
            this.mListener.onAdExposed();
        }
    }

    protected void onClosed() {
        // Clearing the latch first lets a failure on the next load reach the listener.
        resetErrorReported();
        if (this.mListener != null) {
            this.mListener.onAdClosed();
        }
        // The close report runs even when no listener is set.
        reportAdClosed(this.adItemData, 6);
    }

    protected void resetErrorReported() {
        this.mDidReportedError = false;
    }

    @Override
    protected String getReportAdType() {
        return "1";
    }
}
