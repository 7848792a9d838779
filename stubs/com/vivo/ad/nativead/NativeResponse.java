/*
 * Stand-in for the ad SDK's native ad, written for this project: the ad's data, and a tap on its
 * registered views reports the click and tells the listener.
 */
package com.vivo.ad.nativead;

import android.view.View;

import com.vivo.ad.model.ADItemData;
import com.vivo.mobilead.net.AdServer;

public class NativeResponse extends ADItemData {
    private final NativeAdListener listener;

    public NativeResponse(String posId, NativeAdListener listener) {
        super(posId);
        this.listener = listener;
    }

    public void registerView(View adView, View button) {
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdServer.report("click", getPosId(), "native");
                listener.onClick(NativeResponse.this);
            }
        };
        adView.setOnClickListener(onClick);
        if (button != null) button.setOnClickListener(onClick);
    }
}
