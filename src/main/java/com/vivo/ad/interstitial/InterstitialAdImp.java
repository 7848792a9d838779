/*
 * An interstitial ad that loads in two steps and shows ads from a queue. load builds an ADItemData
 * for the position and, if the item loads, fetches its materials. MaterialsLoadListener then adds
 * each ready item to loadedAds, reports it as loaded, starts the ad mark logo download and
 * notifies the listener. show takes the oldest loaded item as adItemData and opens an
 * InterstitialDialog whose click, show and dismiss listeners report back through this object.
 * Failures from every step go through fetchADFailure and reach notifyAdFailed on the main thread.
 */
package com.vivo.ad.interstitial;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vivo.ad.model.ADItemData;
import com.vivo.ad.model.AdError;
import com.vivo.ad.view.AdClickListener;
import com.vivo.ad.widget.button.AdButton;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.model.Constants;
import com.vivo.mobilead.net.AdServer;
import com.vivo.mobilead.net.RequestTaskUtil;
import com.vivo.mobilead.util.VADLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the position's ad and its image, then shows it in an InterstitialDialog. Its callbacks are
 * the nested classes below.
 */
public class InterstitialAdImp extends InterstitialAdBase {
    /**
     * Uses the main looper, so failures reach notifyAdFailed on the UI thread whichever thread
     * raised them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Works first in, first out: each successful load appends and each show removes from the
     * front. Two loads and one show leave the second ad for the next show.
     */
    private final List<ADItemData> loadedAds = new ArrayList<>();

    public InterstitialAdImp(Activity activity, InterstitialAdParams interstitialAdParams, InterstitialAdListener interstitialAdListener) {
        super(activity, interstitialAdParams, interstitialAdListener);
    }

    @Override
    public void load() {
        ADItemData item = new ADItemData(mPosId);
        // If the item does not load, no material request is made and a no-ad error is posted
        // instead.
        if (!item.load()) {
            fetchADFailure(AdServer.noAd(mPosId));
            return;
        }
        // The listener keeps this item so that a failure can name its position.
        RequestTaskUtil.fetchADMaterials(item, new MaterialsLoadListener(this, item));
    }

    /**
     * Shows the first loaded ad; with none loaded it reports a failure.
     */
    @Override
    public void show() {
        // Each show uses up one loaded ad, so calling show twice after a single load fails the
        // second call.
        if (loadedAds.isEmpty()) {
            fetchADFailure(new AdError(AdServer.NO_AD, "no interstitial ad loaded for position " + mPosId));
            return;
        }
        // adItemData keeps the shown ad, and the click and show listeners read it when they fire.
        adItemData = loadedAds.remove(0);
        InterstitialDialog dialog = new InterstitialDialog(mActivity, adItemData);
        dialog.setAdClickListener(new ClickListener(this));
        dialog.setOnDismissListener(new DismissListener(this));
        // All three listeners are set before show so that the show callback is not missed.
        dialog.setOnShowListener(new ShowListener(this));
        dialog.show();
    }

    void fetchADFailure(AdError adError) {
        VADLog.i("InterstitialAdImp", "interstitial ad failed: " + adError);
        // The failure is posted rather than called, so notifyAdFailed runs on the main thread
        // after the current call returns, even when show is the caller.
        mHandler.post(new FailureTask(this, adError));
    }

    static List<ADItemData> getLoadedAds(InterstitialAdImp ad) {
        return ad.loadedAds;
    }

    static void reportAdStatus(InterstitialAdImp ad, ADItemData item, String event) {
        ad.reportAdStatus(item, event);
    }

    static void loadAdMarkLogo(InterstitialAdImp ad, ADItemData item) {
        RequestTaskUtil.fetchAdMarkLogo(item, new MarkLogoLoadListener());
    }

    static AdError buildAdError(InterstitialAdImp ad, ADItemData item, AdError adError) {
        // Keeps the error code and adds the requested position to the message.
        return new AdError(adError.getErrorCode(), "position " + item.getPosId() + ": " + adError.getErrorMsg());
    }

    private static class ClickListener implements AdClickListener {
        final InterstitialAdImp ad;

        ClickListener(InterstitialAdImp ad) {
            this.ad = ad;
        }

        @Override
        public void onAdClick(View view, int x, int y, int width, int height, boolean isButtonClicked) {
            VADLog.d("InterstitialAdImp", "ad click:" + width + " " + height + " " + x + " " + y);
            // Reports the click against adItemData, the ad shown most recently. The last flag is
            // true only when the clicked view is an AdButton.
            this.ad.reportClick(this.ad.adItemData, x, y, width, height, view instanceof AdButton);
        }
    }

    private static class DismissListener implements DialogInterface.OnDismissListener {
        final InterstitialAdImp ad;

        DismissListener(InterstitialAdImp ad) {
            this.ad = ad;
        }

        /**
         * Any dismissal runs onClosed, which resets the error flag and reports the close.
         */
        @Override
        public void onDismiss(DialogInterface dialog) {
            VADLog.d("InterstitialAdImp", "AD Dialog Dismiss");
            this.ad.onClosed();
        }
    }

    private static class ShowListener implements InterstitialDialog.OnShowListener {
        final InterstitialAdImp ad;

        ShowListener(InterstitialAdImp ad) {
            this.ad = ad;
        }

        /**
         * Reports the show with the ad's on-screen position and size, then notifies the listener.
         */
        @Override
        public void onShow(DialogInterface dialog, int x, int y, int width, int height) {
            // The show is reported before the listener hears of the exposure.
            this.ad.reportShow(this.ad.adItemData, x, y, width, height);
            this.ad.notifyAdExposed();
        }
    }

    /**
     * Handles the material download result for one item. requestedItem is the requested item and is
     * used to build the failure error.
     */
    private static class MaterialsLoadListener implements RequestTaskUtil.ADMaterialsLoadListener {
        final InterstitialAdImp ad;
        final ADItemData requestedItem;

        MaterialsLoadListener(InterstitialAdImp ad, ADItemData requestedItem) {
            this.ad = ad;
            this.requestedItem = requestedItem;
        }

        @Override
        public void onSuccess(ADItemData item) {
            // The item joins the loaded list before onAdReady is sent.
            InterstitialAdImp.getLoadedAds(this.ad).add(item);
            InterstitialAdImp.reportAdStatus(this.ad, item, Constants.AdEventType.LOADED);
            InterstitialAdImp.loadAdMarkLogo(this.ad, item);
            // Ready is sent only after the item is queued, so a show called from onAdReady finds
            // it.
            this.ad.notifyAdReady();
        }

        @Override
        public void onFail(AdError adError, long cacheSize) {
            // This callback gets no item, so the error is built from requestedItem.
            this.ad.fetchADFailure(InterstitialAdImp.buildAdError(this.ad, this.requestedItem, adError));
        }
    }

    /**
     * Ad mark logo results are only logged, so a failed logo download never fails the ad itself.
     */
    private static class MarkLogoLoadListener implements RequestTaskUtil.ADMarkLogoLoadListener {
        @Override
        public void onSuccess() {
            VADLog.i("InterstitialAdImp", "interstitial ad download ad mark logo success");
        }

        @Override
        public void onFail(AdError adError) {
            VADLog.i("InterstitialAdImp", "interstitial ad download ad mark logo failed error code : " + adError.getErrorCode());
            VADLog.i("InterstitialAdImp", "interstitial ad download ad mark logo failed error msg : " + adError.getErrorMsg());
        }
    }

    /**
     * Delivers a failure to notifyAdFailed as a task.
     */
    private static class FailureTask implements Runnable {
        final InterstitialAdImp ad;
        final AdError adError;

        FailureTask(InterstitialAdImp ad, AdError adError) {
            this.ad = ad;
            this.adError = adError;
        }

        @Override
        public void run() {
            this.ad.notifyAdFailed(this.adError);
        }
    }
}
