/*
 * Stand-in for the video player, written for this project. It draws nothing: it checks that the
 * media address can be read, then goes through the states of a playback (loading, 3 ready, 4 ended
 * after the given play length) on the main thread; an address that cannot be read is a player error.
 */
package com.vivo.ad.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.vivo.ad.exoplayer2.source.TrackGroupArray;
import com.vivo.ad.exoplayer2.trackselection.TrackSelectionArray;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ExoPlayer {
    public static final int STATE_READY = 3;
    public static final int STATE_ENDED = 4;

    public interface EventListener {
        void onTimelineChanged(Timeline timeline, Object manifest);

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void onLoadingChanged(boolean isLoading);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayerError(ExoPlaybackException error);

        void onPositionDiscontinuity();

        void onPlaybackParametersChanged(PlaybackParameters playbackParameters);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private long startTime = -1;
    private long lengthMs;

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        // Only stores the flag, unlike ExoPlayer, which tells listeners through
        // onPlayerStateChanged when the flag changes.
        this.playWhenReady = playWhenReady;
    }

    public void prepare(Uri uri, long lengthMs) {
        this.lengthMs = lengthMs;
        for (EventListener listener : listeners) listener.onLoadingChanged(true);
        try (InputStream in = new URL(uri.toString()).openStream()) {
            in.read();
        } catch (Exception e) {
            final ExoPlaybackException error = new ExoPlaybackException("cannot read " + uri, e);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (EventListener listener : listeners) listener.onPlayerError(error);
                }
            });
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                startTime = SystemClock.uptimeMillis();
                for (EventListener listener : listeners) listener.onLoadingChanged(false);
                for (EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, STATE_READY);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, STATE_ENDED);
                    }
                }, ExoPlayer.this.lengthMs);
            }
        });
    }

    public long getCurrentPosition() {
        // The position grows with elapsed time even while playWhenReady is false, and ended still
        // fires then, unlike ExoPlayer, which holds its position while paused.
        return startTime < 0 ? 0 : Math.min(SystemClock.uptimeMillis() - startTime, lengthMs);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
    }
}
