package com.vivo.ad.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.model.ADItemData;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.net.AdServer;
import com.vivo.mobilead.net.RequestTaskUtil;
import com.vivo.mobilead.util.VADLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the position's ad and its image, then shows it in an InterstitialDialog. Its callbacks are
 * the classes InterstitialAdImp$1 to $6.
 */
public class InterstitialAdImp extends InterstitialAdBase {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<ADItemData> loadedAds = new ArrayList<>();

    public InterstitialAdImp(Activity activity, InterstitialAdParams interstitialAdParams, InterstitialAdListener interstitialAdListener) {
        super(activity, interstitialAdParams, interstitialAdListener);
    }

    @Override
    public void load() {
        ADItemData item = new ADItemData(mPosId);
        if (!item.load()) {
            fetchADFailure(AdServer.noAd(mPosId));
            return;
        }
        RequestTaskUtil.fetchADMaterials(item, new InterstitialAdImp$4(this, item));
    }

    /**
     * Shows the first loaded ad; with none loaded it reports a failure.
     */
    @Override
    public void show() {
        if (loadedAds.isEmpty()) {
            fetchADFailure(new AdError(AdServer.NO_AD, "no interstitial ad loaded for position " + mPosId));
            return;
        }
        adItemData = loadedAds.remove(0);
        InterstitialDialog dialog = new InterstitialDialog(mActivity, adItemData);
        dialog.setAdClickListener(new InterstitialAdImp$1(this));
        dialog.setOnDismissListener(new InterstitialAdImp$2(this));
        dialog.setOnShowListener(new InterstitialAdImp$3(this));
        dialog.show();
    }

    void fetchADFailure(AdError adError) {
        VADLog.i("InterstitialAdImp", "interstitial ad failed: " + adError);
        mHandler.post(new InterstitialAdImp$6(this, adError));
    }

    static List<ADItemData> getLoadedAds(InterstitialAdImp ad) {
        return ad.loadedAds;
    }

    static void reportAdStatus(InterstitialAdImp ad, ADItemData aDItemData, String event) {
        ad.reportAdStatus(aDItemData, event);
    }

    static void loadAdMarkLogo(InterstitialAdImp ad, ADItemData aDItemData) {
        RequestTaskUtil.fetchAdMarkLogo(aDItemData, new InterstitialAdImp$5(ad));
    }

    static AdError buildAdError(InterstitialAdImp ad, ADItemData aDItemData, AdError adError) {
        return new AdError(adError.getErrorCode(), "position " + aDItemData.getPosId() + ": " + adError.getErrorMsg());
    }
}
