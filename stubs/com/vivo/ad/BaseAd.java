/*
 * Stand-in for the ad SDK's base of an ad, written for this project: its reports go to the log of
 * the ad server stand-in (com.vivo.mobilead.net.AdServer), and a click opens the ad's link.
 */
package com.vivo.ad;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ad.model.ADItemData;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.net.AdServer;
import com.vivo.mobilead.util.VADLog;

public abstract class BaseAd {
    protected final Activity mActivity;
    protected final String mPosId;

    public BaseAd(Activity activity, InterstitialAdParams params) {
        this(activity, params.getPositionId());
    }

    protected BaseAd(Activity activity, String posId) {
        this.mActivity = activity;
        this.mPosId = posId;
    }

    protected abstract String getReportAdType();

    protected void reportAdShow(ADItemData item, int x, int y, int width, int height) {
        AdServer.report("show", mPosId, getReportAdType(), x, y, width, height);
    }

    protected void reportAdClick(ADItemData item, boolean isButtonClick, int x, int y, int width, int height) {
        AdServer.report(isButtonClick ? "click button" : "click", mPosId, getReportAdType(), x, y, width, height);
    }

    protected void reportAdClosed(ADItemData item, int reason) {
        AdServer.report("closed", mPosId, getReportAdType(), reason);
    }

    protected void reportAdThirdPartyEvent(ADItemData item, String event, int... numbers) {
        AdServer.report("third-party " + event, mPosId, getReportAdType(), numbers);
    }

    protected void reportAdStatus(ADItemData item, String event) {
        AdServer.report("status " + event, mPosId, getReportAdType());
    }

    /**
     * Downloads the app of an app ad when asked to, else opens the ad's link.
     */
    protected void dealClick(ADItemData item, boolean autoDownload) {
        if (item == null) return;
        if (autoDownload && item.getNormalAppInfo() != null) {
            AdServer.report("download", mPosId, getReportAdType());
        } else if (!TextUtils.isEmpty(item.getLinkUrl())) {
            try {
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLinkUrl())));
            } catch (Exception e) {
                VADLog.e("BaseAd", "cannot open " + item.getLinkUrl(), e);
            }
        }
    }
}
