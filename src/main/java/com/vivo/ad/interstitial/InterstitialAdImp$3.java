package com.vivo.ad.interstitial;

import android.content.DialogInterface;

class InterstitialAdImp$3 implements InterstitialDialog.OnShowListener {
    final InterstitialAdImp this$0;

    InterstitialAdImp$3(InterstitialAdImp this$0) {
        this.this$0 = this$0;
    }

    /**
     * Reports the show with the ad's on-screen position and size, then notifies the listener.
     */
    @Override
    public void onShow(DialogInterface dialog, int x, int y, int width, int height) {
        this.this$0.reportShow(this.this$0.adItemData, x, y, width, height);
        this.this$0.notifyAdExposed();
    }
}
