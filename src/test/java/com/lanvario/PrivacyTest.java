/*
 * Tests the privacy overlay built by PrivacyUtils.initView. The start button is refused with a
 * toast until the check box is ticked; then the overlay goes away, the xyfrist preference becomes
 * true and a later initView shows nothing. The policy and licence dialogs name the company from
 * Parms.CP_NAME and the game. startGame starts the activity class it is given.
 */
package com.lanvario;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.lanvario.sdk_runtime.VideoActivity;
import com.lanvario.utils.Parms;
import com.lanvario.utils.PrivacyUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PrivacyTest extends AdTestBase {
    @Test
    public void theOverlayStaysUntilTheTermsAreTickedAndIsNotShownAgain() {
        PrivacyUtils.initView(game);
        find("开始游戏").performClick();
        assertEquals("请勾选我已详细阅读选项", ShadowToast.getTextOfLatestToast());
        // After the refusal the overlay is still shown.
        assertNotNull(find("使用条款和隐私政策"));
        // the check box sits before its label
        ViewGroup row = (ViewGroup) find("我已经详细阅读并理解以下内容").getParent();
        // The check box is the first child of the row that holds the label.
        row.getChildAt(0).performClick();
        find("开始游戏").performClick();
        assertNull(find("使用条款和隐私政策"));
        // The flag sits in the default shared preferences and reads false when absent.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(game).getBoolean("xyfrist", false));
        PrivacyUtils.initView(game);
        assertNull(find("使用条款和隐私政策"));
    }

    @Test
    public void thePolicyDialogsNameTheCompanyAndTheGame() {
        PrivacyUtils.initView(game);
        // The link text ends in a newline, and find needs the exact text.
        find("《游戏隐私政策》\n").performClick();
        AlertDialog policy = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("游戏隐私政策", shadowOf(policy).getTitle().toString());
        assertTrue(shadowOf(policy).getMessage().toString().contains("本公司(" + Parms.CP_NAME + ")"));
        // Passing 1 opens the licence agreement instead of the privacy policy.
        PrivacyUtils.ShowDialog(game, 1);
        AlertDialog license = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("使用许可及服务协议", shadowOf(license).getTitle().toString());
        assertTrue(shadowOf(license).getMessage().toString().contains("Lanvario Game"));
    }

    @Test
    public void startGameStartsTheGivenActivity() {
        PrivacyUtils.startGame(game, VideoActivity.class);
        // Reads the intent that startGame gave to the activity.
        assertEquals(VideoActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }
}
