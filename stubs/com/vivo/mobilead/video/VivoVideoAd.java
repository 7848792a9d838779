/*
 * Stand-in for the ad SDK's rewarded video ad, written for this project: it loads the position's
 * ad from the ad server stand-in and plays its video full screen in an ExoPlayerView.
 */
package com.vivo.mobilead.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.vivo.ad.model.ADItemData;
import com.vivo.ad.rewardvideo.ExoPlayerView;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.net.AdServer;

public class VivoVideoAd {
    // Requests closer together than this are refused.
    private static final long MIN_REQUEST_INTERVAL = 30 * 1000;
    private static long lastRequestTime = 0;
    private final Activity activity;
    private final VideoAdParams params;
    private final VideoAdListener listener;
    private ADItemData ad;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        long now = System.currentTimeMillis();
        if (lastRequestTime > 0 && now - lastRequestTime < MIN_REQUEST_INTERVAL) {
            listener.onFrequency();
            return;
        }
        lastRequestTime = now;
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            listener.onNetError("no network");
            return;
        }
        ADItemData item = new ADItemData(params.getPositionId());
        if (!item.load()) {
            listener.onAdFailed(AdServer.noAd(params.getPositionId()).getErrorMsg());
            return;
        }
        ad = item;
        listener.onAdLoad();
    }

    public void showAd(Activity activity) {
        final FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        final ExoPlayerView playerView = new ExoPlayerView(activity);
        final boolean[] completed = {false};
        playerView.playerListener = new ExoPlayerView.PlayerListener() {
            @Override
            public void onVideoStart() {
                AdServer.report("show", params.getPositionId(), "video");
                listener.onVideoStart();
            }

            @Override
            public void onVideoCompleted() {
                completed[0] = true;
                listener.onVideoCompletion();
            }

            @Override
            public void onVideoError(int what, int extra, String msg) {
                listener.onVideoError(msg);
            }
        };
        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) playerView.getCurrentPosition();
                playerView.release();
                ((ViewGroup) root.getParent()).removeView(root);
                AdServer.report("closed", params.getPositionId(), "video", position);
                if (completed[0]) listener.onVideoCloseAfterComplete();
                listener.onVideoClose(position);
            }
        });
        root.addView(playerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        activity.addContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        playerView.play(ad.getVideoUrl(), ad.getDuration() * 1000L);
    }
}
