package com.vivo.ad.interstitial;

import android.content.DialogInterface;

import com.vivo.mobilead.util.VADLog;

class InterstitialAdImp$2 implements DialogInterface.OnDismissListener {
    final InterstitialAdImp this$0;

    InterstitialAdImp$2(InterstitialAdImp this$0) {
        this.this$0 = this$0;
    }

    /**
     * Any dismissal runs onClosed, which resets the error flag and reports the close.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        VADLog.d("InterstitialAdImp", "AD Dialog Dismiss");
        this.this$0.onClosed();
    }
}
