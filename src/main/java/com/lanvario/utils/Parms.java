/*
 * Constants read by the ad modules: the app's identity strings, the ad position ids, the splash
 * orientation and the banner's wait time.
 */
package com.lanvario.utils;

/**
 * The game's ad settings. The position ids are placeholders that the game maker replaces with the
 * ids of the game's own ad positions.
 */
public class Parms {
    public static final String APP_ID = "app_id";
    public static final String APP_NAME = "Lanvario Game";
    public static final String APP_DESC = "A game by Lanvario";
    public static final String CP_NAME = "Lanvario";

    // "0" means no splash ad.
    public static final String SPLASH_POS_ID = "splash_pos_id";
    // 1 is portrait, 2 is landscape.
    public static final int SPLASH_SCREEN_ORIENTATION = 1;
    /**
     * Each position id goes to its own ad module. BANNER_POS_ID is the one that BannerAD builds
     * its BannerAdParams from.
     */
    public static final String REWARD_VIDEO_POS_ID = "reward_video_pos_id";
    public static final String NATIVE_INTER_POS_ID = "native_inter_pos_id";
    public static final String BANNER_POS_ID = "banner_pos_id";

    // ms before the banner shows again after another ad covered it.
    public static final long BANNER_SHOW_INTERVAL = 30 * 1000;
}
