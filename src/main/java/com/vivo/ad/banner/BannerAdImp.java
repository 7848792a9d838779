/*
 * A banner ad that starts loading as soon as it is built and re-arms a timed refresh on the main
 * thread. postRefresh sends a request through AdServer with a BannerLoadCallback and schedules
 * refreshTask after refreshDelay seconds. The static helpers give that callback and the task
 * access to private state such as the model, the logo url and the view. onAdClosed sets mIsClosed
 * and cancels the pending tick; resetClosed clears the flag but does not restart the loop.
 */
package com.vivo.ad.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.net.AdServer;
import com.vivo.mobilead.util.VADLog;

/**
 * A banner ad: requests the position's ad, shows it in a BannerView and refreshes it in a loop of
 * BannerRefreshTask until it is closed.
 */
public class BannerAdImp extends BannerAdBase {
    /**
     * Uses the main looper, so refreshTask always runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * There is one task instance per banner, which lets removeCallbacks find and cancel the
     * pending tick.
     */
    private final BannerRefreshTask refreshTask = new BannerRefreshTask(this);
    private final int refreshInterval;
    private final BannerView mView;
    private AdModel mAdModel;
    private String mLogoUrl;
    private boolean mIsClosed = false;
    /** Seconds until the next tick of the refresh loop. */
    int refreshDelay;

    public BannerAdImp(Activity activity, BannerAdParams bannerAdParams, BannerAdListener bannerAdListener) {
        super(activity, bannerAdParams, bannerAdListener);
        this.refreshInterval = bannerAdParams.getRefreshIntervalSeconds();
        // The first delay equals the configured interval. refreshDelay is package-visible and not
        // final, so it can change later while refreshInterval keeps the configured value.
        this.refreshDelay = refreshInterval;
        this.mView = new BannerView(activity, this);
        // The first request starts inside the constructor, before the caller gets the view back.
        postRefresh(this);
    }

    private void loadAd() {
        AdModel adModel = new AdModel(mPosId);
        AdServer.request(adModel, new BannerLoadCallback(this, adModel));
    }

    @Override
    public View getBannerView() {
        return mView;
    }

    /**
     * Stops the refresh loop and hides the banner.
     */
    @Override
    public void onAdClosed() {
        mIsClosed = true;
        // Only the pending tick is removed. A request already in flight still reaches its
        // callback, which can check isAdClosed.
        mHandler.removeCallbacks(refreshTask);
        mView.setVisibility(View.GONE);
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        VADLog.d("BannerAdImp", "banner parent visibility: " + visibility);
    }

    public boolean isClosed() {
        return mIsClosed;
    }

    public void resetClosed() {
        // Clears the flag only; the loop that onAdClosed cancelled is not rescheduled here.
        mIsClosed = false;
    }

    static boolean isAdClosed(BannerAdImp banner) {
        return banner.mIsClosed;
    }

    static void setAdModel(BannerAdImp banner, AdModel adModel) {
        banner.mAdModel = adModel;
    }

    static AdModel getAdModel(BannerAdImp banner) {
        return banner.mAdModel;
    }

    static void setLogoUrl(BannerAdImp banner, String url) {
        banner.mLogoUrl = url;
    }

    static void updateStatus(BannerAdImp banner, AdModel adModel, String event) {
        banner.reportAdStatus(adModel, event);
    }

    static void bindAdModel(BannerAdImp banner, AdModel adModel) {
        banner.mView.bind(adModel, banner.mLogoUrl);
    }

    static void reportLoaded(BannerAdImp banner, AdModel adModel) {
        VADLog.i("BannerAdImp", "banner loaded: " + adModel.getTitle());
    }

    static void scheduleRefresh(BannerAdImp banner) {
        // Removing first keeps at most one tick pending, even when scheduleRefresh runs twice in a
        // row.
        banner.mHandler.removeCallbacks(banner.refreshTask);
        // Converts seconds to milliseconds as a long: a refreshDelay of 30 gives 30000 ms, and 0
        // runs the tick as soon as the queue allows.
        banner.mHandler.postDelayed(banner.refreshTask, banner.refreshDelay * 1000L);
    }

    /** Loads again, and keeps the loop going whether the load succeeds or fails. */
    static void postRefresh(BannerAdImp banner) {
        banner.loadAd();
        scheduleRefresh(banner);
    }

    static int getRefreshInterval(BannerAdImp banner) {
        return banner.refreshInterval;
    }

    static AdError buildLoadError(BannerAdImp banner, AdModel adModel, AdError adError) {
        // Keeps the error code and prefixes the message with the position id.
        return new AdError(adError.getErrorCode(), "banner " + adModel.getPosId() + ": " + adError.getErrorMsg());
    }

    static Context getContext(BannerAdImp banner) {
        return banner.mActivity;
    }

    static View getView(BannerAdImp banner) {
        return banner.mView;
    }
}
