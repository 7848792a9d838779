package com.vivo.ad.interstitial;

import android.app.Activity;

import com.vivo.ad.BaseAd;
import com.vivo.ad.model.ADItemData;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.model.Constants;

/**
 * Forwards interstitial events to the optional listener, and sends each item's third-party show
 * and click reports once.
 */
public abstract class InterstitialAdBase extends BaseAd {
    protected ADItemData adItemData;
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

    protected void reportShow(ADItemData aDItemData, int i, int i2, int i3, int i4) {
        if (this.mListener != null) {
            // Only the third-party show is sent once per item. The own show report and onAdLoaded
            // fire on every call.
            if (!aDItemData.getADMarkInfo().isReportShow()) {
                aDItemData.getADMarkInfo().setReportShow(true);
                reportAdThirdPartyEvent(aDItemData, Constants.AdEventType.SHOW, -999, -999, -999, -999, i, i2, i3, i4);
            }
            reportAdShow(aDItemData, i, i2, i3, i4);
            this.mListener.onAdLoaded();
        }
    }

    protected void reportClick(ADItemData aDItemData, int i, int i2, int i3, int i4, boolean isButtonClick) {
        // Auto-download is false when the item or its app info is null. dealClick runs before the
        // listener check, so it runs even without a listener.
        dealClick(aDItemData, aDItemData != null && aDItemData.getNormalAppInfo() != null ? aDItemData.getNormalAppInfo().isAutoDownLoad(isButtonClick) : false);
        if (this.mListener != null) {
            reportAdClick(aDItemData, isButtonClick, i, i2, i3, i4);
            // The third-party click is sent once per item; the own click report and the listener
            // run on every click.
            if (!aDItemData.getADMarkInfo().isReportClick()) {
                reportAdThirdPartyEvent(aDItemData, Constants.AdEventType.CLICK, i, i2, i3, i4, -999, -999, -999, -999);
                aDItemData.getADMarkInfo().setReportClick(true);
            }
            this.mListener.onAdClicked();
        }
    }

    protected void notifyAdFailed(AdError adError) {
        // At most one failure reaches the listener until resetErrorReported clears the flag.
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
        // Reset first, so a failure on the next load can be reported again.
        resetErrorReported();
        if (this.mListener != null) {
            this.mListener.onAdClosed();
        }
        // The close report uses the stored adItemData and is sent even without a listener.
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
