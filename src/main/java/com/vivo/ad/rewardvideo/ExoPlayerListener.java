/*
 * Relays ExoPlayer events to an ExoPlayerView. Loading changes show or hide the view's loading
 * indicator. Playback-state changes update the view's state value through static accessors and
 * fire start or completion callbacks on the view's playerListener. Errors set the state to -1 and
 * are reported to that listener. Timeline, track, discontinuity and playback-parameter events are
 * ignored, and callbacks fire only while playerListener is non-null.
 */
package com.vivo.ad.rewardvideo;

import com.vivo.ad.exoplayer2.ExoPlaybackException;
import com.vivo.ad.exoplayer2.ExoPlayer;
import com.vivo.ad.exoplayer2.PlaybackParameters;
import com.vivo.ad.exoplayer2.Timeline;
import com.vivo.ad.exoplayer2.source.TrackGroupArray;
import com.vivo.ad.exoplayer2.trackselection.TrackSelectionArray;
import com.vivo.mobilead.util.VADLog;

class ExoPlayerListener implements ExoPlayer.EventListener {
    /**
     * View whose state, loading indicator and listener this class drives; it is set once at
     * construction.
     */
    final ExoPlayerView playerView;

    ExoPlayerListener(ExoPlayerView view) {
        this.playerView = view;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackgroups, TrackSelectionArray trackselections) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        VADLog.d("ExoPlayerView", "onLoadingChanged " + isLoading);
        if (isLoading) {
            ExoPlayerView.showLoading(this.playerView);
        } else {
            ExoPlayerView.hideLoading(this.playerView);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        VADLog.d("ExoPlayerView", "Start | playWhenReady " + playWhenReady + " playbackState: " + playbackState + " mCurrentState：" + ExoPlayerView.getCurrentState(this.playerView));
        // Start handling needs both a listener and playWhenReady, so reaching the ready state
        // while paused fires nothing. Any playWhenReady update with a listener present hides the
        // loading indicator, whatever the playback state.
        if (this.playerView.playerListener != null && playWhenReady) {
            if (ExoPlayer.STATE_READY == playbackState) {
                // onVideoStart fires only when the state is not already 2, so repeated ready
                // callbacks do not report a second start. From any other state, start fires and
                // the state becomes 2; a later ready callback moves it to 3 without firing.
                if (ExoPlayerView.getCurrentState(this.playerView) != 2) {
                    this.playerView.playerListener.onVideoStart();
                    ExoPlayerView.setCurrentState(this.playerView, 2);
                } else if (ExoPlayerView.getCurrentState(this.playerView) != 3) {
                    ExoPlayerView.setCurrentState(this.playerView, 3);
                }
            }
            ExoPlayerView.hideLoading(this.playerView);
        }
        // Completion is checked separately from playWhenReady, so an ended playback is reported
        // even when paused. The state is set to 5 before the callback runs.
        if (this.playerView.playerListener != null && ExoPlayer.STATE_ENDED == playbackState) {
            ExoPlayerView.setCurrentState(this.playerView, 5);
            this.playerView.playerListener.onVideoCompleted();
        }
        VADLog.d("ExoPlayerView", "End | playWhenReady " + playWhenReady + " playbackState: " + playbackState + " mCurrentState：" + ExoPlayerView.getCurrentState(this.playerView));
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        VADLog.e("ExoPlayerView", "onPlayerError", error);
        if (this.playerView.playerListener != null) {
            ExoPlayerView.setCurrentState(this.playerView, -1);
            // Errors are reported with the fixed codes 0 and 99 and the exception message, which
            // may be null.
            this.playerView.playerListener.onVideoError(0, 99, error.getMessage());
        }
    }

    @Override
    public void onPositionDiscontinuity() {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }
}
