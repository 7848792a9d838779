/*
 * Stand-in for the ad SDK's splash ad, written for this project: it shows the position's ad from
 * the ad server stand-in plainly on the activity for the ad's duration.
 */
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.vivo.ad.model.ADItemData;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.net.AdServer;

public class VivoSplashAd {
    private final Activity activity;
    private final SplashAdListener listener;
    private final SplashAdParams params;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        final ADItemData ad = new ADItemData(params.getPositionId());
        if (!ad.load()) {
            listener.onNoAD(AdServer.noAd(params.getPositionId()));
            return;
        }
        final ImageView view = new ImageView(activity);
        view.setBackgroundColor(Color.BLACK);
        view.setContentDescription(ad.getTitle());
        if (!ad.getImgUrl().isEmpty()) {
            Picasso.with(activity).load(ad.getImgUrl().get(0)).into(view);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdServer.report("click", params.getPositionId(), "splash");
                listener.onADClicked();
            }
        });
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AdServer.report("show", params.getPositionId(), "splash");
        listener.onADPresent();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) view.getParent()).removeView(view);
                listener.onADDismissed();
            }
        }, ad.getDuration() * 1000L);
    }
}
