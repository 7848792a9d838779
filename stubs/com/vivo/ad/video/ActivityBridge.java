/*
 * Stand-in for the ad SDK's bridge to the video's activity, written for this project.
 */
package com.vivo.ad.video;

public interface ActivityBridge {
    void onResume();

    void onPause();
}
