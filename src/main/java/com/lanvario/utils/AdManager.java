/*
 * Links the game to the ad modules. onCreate sets up the reward video and the banner, and the
 * banner calls forward delayed show and hide requests. The video and interstitial event calls
 * become engine messages that carry the ad type as text.
 */
package com.lanvario.utils;

import android.app.Activity;

import com.lanvario.sdk_runtime.BannerAD;
import com.lanvario.sdk_runtime.RewardVideoAD;
import com.unity3d.player.UnityPlayer;

/**
 * Sets up the ad modules and tells the game of ad events through the engine.
 */
public class AdManager {
    // The game object in the game's scene that receives the ad events.
    private static final String GAME_OBJECT = "AdManager";

    public static void onCreate(Activity activity) {
        RewardVideoAD.onCreate(activity);
        // Both modules need the activity, and the reward video is set up before the banner.
        BannerAD.onCreate(activity);
    }

    public static void post_show_banner(int type, long delay_time) {
        // type is not passed on; only the delay reaches the banner.
        BannerAD.post_show_ad_visible(delay_time);
    }

    public static void post_hide_banner_invisible(int type, long delay_time) {
        BannerAD.post_show_ad_invisible(delay_time);
    }

    public static void onVideoAdShow(int type) {
        sendToGame("onVideoAdShow", type);
    }

    public static void onVideoAdReward(int type) {
        sendToGame("onVideoAdReward", type);
    }

    public static void onVideoAdClose(int type) {
        sendToGame("onVideoAdClose", type);
    }

    public static void onVideoAdRewardFailed(int type) {
        sendToGame("onVideoAdRewardFailed", type);
    }

    public static void onInterAdClick(int type) {
        sendToGame("onInterAdClick", type);
    }

    private static void sendToGame(String method, int type) {
        // Example: onVideoAdReward(2) sends the method onVideoAdReward with the argument "2" to
        // the object named by GAME_OBJECT.
        UnityPlayer.UnitySendMessage(GAME_OBJECT, method, String.valueOf(type));
    }
}
