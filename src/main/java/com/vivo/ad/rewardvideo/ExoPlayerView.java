/*
 * A black FrameLayout that holds a full-size SurfaceView and a centred ProgressBar, which starts
 * hidden. play builds a player, attaches an ExoPlayerListener that holds this view, asks for
 * playback when ready, and starts preparation with the given length. The package-level static
 * helpers let that listener show or hide the spinner and read or write mCurrentState; this class
 * itself only sets the state to 0. getCurrentPosition and release can be called before play.
 */
package com.vivo.ad.rewardvideo;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.vivo.ad.exoplayer2.ExoPlayer;

/**
 * Plays a video on a surface, with a loading indicator, and tells its playerListener of the start,
 * the end and errors. The player's events arrive through ExoPlayerListener.
 */
public class ExoPlayerView extends FrameLayout {
    /**
     * onVideoError carries two numeric codes, what and extra, along with a message.
     */
    public interface PlayerListener {
        void onVideoStart();

        void onVideoCompleted();

        void onVideoError(int what, int extra, String msg);
    }

    public PlayerListener playerListener;
    private final ProgressBar loadingView;
    /**
     * Starts at 0; only the static setter below changes it.
     */
    private int mCurrentState = 0;
    private ExoPlayer player;

    public ExoPlayerView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        addView(new SurfaceView(context), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(View.GONE);
        addView(loadingView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Prepares and plays the video at the address, for the given play length.
     */
    public void play(String url, long lengthMs) {
        player = new ExoPlayer();
        // Each call to play builds a new listener bound to this view.
        player.addListener(new ExoPlayerListener(this));
        // Set before prepare, so the ready flag is already in place when preparation begins.
        player.setPlayWhenReady(true);
        player.prepare(Uri.parse(url), lengthMs);
    }

    public long getCurrentPosition() {
        // Returns 0 until play has created a player.
        return player == null ? 0 : player.getCurrentPosition();
    }

    public void release() {
        // A call before play does nothing.
        if (player != null) player.release();
    }

    /**
     * Static and package-private so that ExoPlayerListener, in the same package, can reach the
     * private fields.
     */
    static void showLoading(ExoPlayerView view) {
        view.loadingView.setVisibility(View.VISIBLE);
    }

    static void hideLoading(ExoPlayerView view) {
        view.loadingView.setVisibility(View.GONE);
    }

    static int getCurrentState(ExoPlayerView view) {
        return view.mCurrentState;
    }

    static void setCurrentState(ExoPlayerView view, int state) {
        view.mCurrentState = state;
    }
}
