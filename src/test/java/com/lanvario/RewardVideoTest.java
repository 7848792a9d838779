/*
 * Tests the reward-video flow started by RewardVideoAD.goto_video_activity(type, delay, activity).
 * The game gets onVideoAdShow, then reward and close when the video is watched to the end, or
 * close and then reward-failed when it is closed early; it gets nothing when there is no ad or the
 * video file is missing. Two requests in a row both load. game(...) builds the expected
 * UnityPlayer log line for a message to the game's AdManager carrying the type.
 */
package com.lanvario;

import com.lanvario.sdk_runtime.RewardVideoAD;
import com.lanvario.utils.AdManager;
import com.lanvario.utils.Parms;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RewardVideoTest extends AdTestBase {
    @Before
    public void setUpRuntime() {
        // Runs before each test, ahead of any goto_video_activity call.
        AdManager.onCreate(game);
    }

    private static String game(String method, int type) {
        return "UnitySendMessage AdManager." + method + "(" + type + ")";
    }

    @Test
    public void rewardsTheGameWhenTheVideoEndsAndCloses() throws Exception {
        ad(Parms.REWARD_VIDEO_POS_ID, "{\"videoUrl\":\"" + file("video.mp4") + "\",\"duration\":5}");
        RewardVideoAD.goto_video_activity(7, 1000, game);
        // A 1000ms delay: the show message has arrived by 1100ms.
        idle(1100);
        assertEquals(Arrays.asList(game("onVideoAdShow", 7)), logs("UnityPlayer"));
        // Past the 5-second duration, so closing now earns the reward before the close message.
        idle(5000);
        find("关闭").performClick();
        assertEquals(Arrays.asList(game("onVideoAdShow", 7), game("onVideoAdReward", 7), game("onVideoAdClose", 7)), logs("UnityPlayer"));
    }

    @Test
    public void closingBeforeTheEndFailsTheReward() throws Exception {
        ad(Parms.REWARD_VIDEO_POS_ID, "{\"videoUrl\":\"" + file("video.mp4") + "\",\"duration\":5}");
        RewardVideoAD.goto_video_activity(2, 0, game);
        idle(2000);
        find("关闭").performClick();
        // Closed at 2000ms of a 5000ms video: close is sent first, then reward-failed.
        assertEquals(Arrays.asList(game("onVideoAdShow", 2), game("onVideoAdClose", 2), game("onVideoAdRewardFailed", 2)), logs("UnityPlayer"));
    }

    @Test
    public void withNoAdShowsTheToastAndRewardsNothing() {
        RewardVideoAD.goto_video_activity(3, 0, game);
        idle(100);
        assertEquals("暂无广告, 请稍后再试", ShadowToast.getTextOfLatestToast());
        // With no ad, only a toast appears and the game gets no message.
        assertTrue(logs("UnityPlayer").isEmpty());
    }

    @Test
    public void aMissingVideoEndsInAVideoError() throws Exception {
        // missing.mp4 is never written to the ad folder, so playback fails.
        ad(Parms.REWARD_VIDEO_POS_ID, "{\"videoUrl\":\"missing.mp4\",\"duration\":5}");
        RewardVideoAD.goto_video_activity(4, 0, game);
        idle(100);
        assertEquals(1, count("RewardVideoAD", "视频播放错误"));
        assertTrue(logs("UnityPlayer").isEmpty());
    }

    @Test
    public void twoRequestsInARowBothLoad() throws Exception {
        ad(Parms.REWARD_VIDEO_POS_ID, "{\"videoUrl\":\"" + file("video.mp4") + "\",\"duration\":5}");
        RewardVideoAD.goto_video_activity(1, 0, game);
        // Only 10ms apart, yet the second request is not refused as too frequent.
        idle(10);
        RewardVideoAD.goto_video_activity(1, 0, game);
        idle(10);
        assertEquals(2, count("RewardVideoAD", "广告请求成功"));
        assertEquals(0, count("RewardVideoAD", "广告请求过于频繁"));
    }
}
