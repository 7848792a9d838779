package com.vivo.ad.interstitial;

import android.view.View;

import com.vivo.ad.widget.button.AdButton;
import com.vivo.ad.view.AdClickListener;
import com.vivo.mobilead.util.VADLog;

class InterstitialAdImp$1 implements AdClickListener {
    final InterstitialAdImp this$0;

    InterstitialAdImp$1(InterstitialAdImp this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onAdClick(View view, int x, int y, int width, int height, boolean isButtonClicked) {
        VADLog.d("InterstitialAdImp", "ad click:" + width + " " + height + " " + x + " " + y);
        this.this$0.reportClick(this.this$0.adItemData, x, y, width, height, view instanceof AdButton);
    }
}
