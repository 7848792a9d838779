/*
 * Stand-in for the video player's error, written for this project.
 */
package com.vivo.ad.exoplayer2;

public class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
