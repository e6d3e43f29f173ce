/*
 * Drives NativeXRewardNetwork through its three channels under Robolectric, with NativeX answering
 * later on the main looper, and checks the exact order of listener callbacks, the dialog shown,
 * the stored ad income and the impression log lines. Each test sets the network up through create,
 * which records every callback name in m_calls, then calls idle to deliver the posted NativeX
 * answers. Assertions made before idle see only what the network did at once.
 */
package com.sysafen.sdk.showRewarded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;

import com.nativex.monetization.NativeX;
import com.sysafen.sdk.purchase.PurchaseManager;
import com.sysafen.sdk.showAd.AdNativeX;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NativeXRewardNetworkTest {
  final Activity m_activity = Robolectric.buildActivity(Activity.class).setup().get();
  final NativeXRewardNetwork m_network = new NativeXRewardNetwork();
  final List<String> m_calls = new ArrayList<>();

  /**
   * NativeX keeps its has-ads flag in a static field, so a test that turns ads off would otherwise
   * leave them off for every later test.
   */
  @After
  public void restoreAds() {
    NativeX.setHasAds(true);
  }

  /** Sets the network up as the app does, with a recording listener, and the app id if given. */
  void create(boolean withAppId) {
    if (withAppId == true) {
      Bundle metaData = new Bundle();
      metaData.putString(AdNativeX.APP_ID_KEY, "12345");
      // AdNativeX.getAppId reads this meta-data; a non-empty id lets NativeX.createSession
      // succeed, while without it the session fails and every fetch answers ERROR.
      shadowOf(m_activity.getPackageManager()).getInternalMutablePackageInfo(m_activity.getPackageName()).applicationInfo.metaData = metaData;
    }
    m_network.setListener((RewardNetworkListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { RewardNetworkListener.class }, (proxy, method, args) -> {
      m_calls.add(method.getName());
      // Every RewardNetworkListener method takes the raising network as its only argument, so each
      // callback must name this network.
      assertTrue(args[0] == m_network);
      return null;
    }));
    m_network.onCreate(m_activity);
  }

  static void idle() {
    // NativeX posts each of its answers to the main looper, so no session, fetch or show result
    // arrives until this runs.
    shadowOf(Looper.getMainLooper()).idle();
  }

  static AlertDialog dialog() {
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  /**
   * logImpression logs "impression " plus the tracker, and logEvent logs that same text followed
   * by ": event", so this line serves as the prefix of every event of the newest impression.
   */
  static String lastImpressionLog() {
    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FGLSDK::AdsorbEvent");
    return logs.get(logs.size() - 1).msg;
  }

  static boolean logged(String message) {
    return ShadowLog.getLogsForTag("FGLSDK::AdsorbEvent").stream().anyMatch(item -> item.msg.equals(message));
  }

  @Test
  public void withoutAppIdEveryLoadIsUnavailableAndEveryShowFails() {
    create(false);
    m_network.loadSuccessAd(m_activity, "Level 2", "a coin", false);
    m_network.loadHelperAd(m_activity, "Stuck?", "", "a hint", "Help", false);
    m_network.loadNeutralAd(m_activity, "Break", "A video", false);
    m_network.showSuccessAd(m_activity, "t");
    m_network.showHelperAd(m_activity, "t");
    m_network.showNeutralAd(m_activity, "t");
    idle();
    // The three Unavailable answers come before the three Failed ones, and no dialog is ever
    // opened.
    assertEquals(Arrays.asList("successVideoUnavailable", "helperVideoUnavailable", "neutralVideoUnavailable", "successVideoFailed", "helperVideoFailed", "neutralVideoFailed"), m_calls);
    assertNull(dialog());
  }

  @Test
  public void successVideoGrantsItsRewardOnTheNewestImpression() {
    create(true);
    m_network.loadSuccessAd(m_activity, "Level 2", "a coin", false);
    // The first fetch is answered only on idle, so nothing has been reported yet.
    assertTrue(m_calls.isEmpty());
    idle();
    m_network.loadSuccessAd(m_activity, "Level 3", "a gem", false);
    // Read right after the second load, so the events checked below must carry the Level 3
    // impression, not the Level 2 one.
    String impression = lastImpressionLog();
    assertEquals(Arrays.asList("successVideoReady", "successVideoReady"), m_calls);

    m_network.showSuccessAd(m_activity, "video");
    idle();
    assertEquals("Level 3", shadowOf(dialog()).getTitle());
    // The message embeds the reward text of the newest load, "a gem".
    assertEquals("Want a gem? Watch a short video and it is yours.", shadowOf(dialog()).getMessage());
    // Turned off before the show, so the fetch that follows it answers NO_AD.
    NativeX.setHasAds(false);
    dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    // NativeX.showAd posts VIDEO_COMPLETED, the redeem and DISMISSED in that order, which gives
    // RewardGranted before Dismissed.
    assertEquals(Arrays.asList("successVideoReady", "successVideoReady", "successVideoRewardGranted", "successVideoDismissed"), m_calls);
    // 50000 micro-units amounts to 0.05 in total, stored by PurchaseManager.reportAdIncome from an
    // empty start.
    assertEquals(50000, m_activity.getSharedPreferences(PurchaseManager.PREFS_NAME, Context.MODE_PRIVATE).getLong(PurchaseManager.AD_INCOME_MICROS, 0));
    assertTrue(logged(impression + ": reward_display_present, video"));
    assertTrue(logged(impression + ": reward_grant"));
    assertTrue(logged(impression + ": reward_display_success"));

    // The shown ad is used up: a new fetch answers the next load, and its NO_AD fails no channel.
    m_calls.clear();
    m_network.loadSuccessAd(m_activity, "Level 4", "a key", false);
    idle();
    assertEquals(Arrays.asList("successVideoUnavailable"), m_calls);
  }

  @Test
  public void helperVideoPlaysWithoutDialogUnderGameGUIAndFailsWhenDeclined() {
    create(true);
    idle();
    m_network.loadHelperAd(m_activity, "Stuck?", "", "a hint", "Help", true);
    // Game GUI or not, the Helper channel reports that it draws no GUI of its own.
    assertFalse(m_network.providesGUI(ChannelType.Helper));
    m_network.showHelperAd(m_activity, "t");
    idle();
    // Under game GUI, showRewardedAdDialog runs onAccept at once, so the video plays without a
    // dialog.
    assertNull(dialog());
    assertEquals(Arrays.asList("helperVideoReady", "helperVideoRewardGranted", "helperVideoDismissed"), m_calls);

    m_calls.clear();
    m_network.loadHelperAd(m_activity, "Stuck?", "", "a hint", "Help", false);
    m_network.showHelperAd(m_activity, "t");
    idle();
    // Cancel cancels the dialog, whose cancel listener runs onDecline; this must end the show as
    // helperVideoFailed.
    dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    idle();
    assertEquals(Arrays.asList("helperVideoReady", "helperVideoFailed"), m_calls);
  }

  @Test
  public void neutralVideoWithNoAdIsUnavailable() {
    // Set before create, so every fetch of this test answers NO_AD.
    NativeX.setHasAds(false);
    create(true);
    m_network.loadNeutralAd(m_activity, "Break", "A video", false);
    String impression = lastImpressionLog();
    idle();
    m_network.loadNeutralAd(m_activity, "Break", "A video", false);
    m_network.showNeutralAd(m_activity, "t");
    idle();
    assertEquals(Arrays.asList("neutralVideoUnavailable", "neutralVideoUnavailable", "neutralVideoFailed"), m_calls);
    // The failed show is logged against the first load's impression, with "Unavailable" as its
    // detail.
    assertTrue(logged(impression + ": neutral_display_fail, Unavailable"));
    assertNull(dialog());
  }

  @Test
  public void showBeforeNativeXAnswersFailsWithoutDialog() {
    create(true);
    m_network.loadSuccessAd(m_activity, "Level 2", "a coin", false);
    m_network.showSuccessAd(m_activity, "t");
    idle();
    // The ad is not ready until idle, so the show fails at once, before the Ready answer arrives,
    // and opens no dialog.
    assertEquals(Arrays.asList("successVideoFailed", "successVideoReady"), m_calls);
    assertNull(dialog());
  }

  @Test
  public void nullTextsShowAsEmptyText() {
    create(true);
    idle();
    m_network.loadSuccessAd(m_activity, null, null, false);
    m_network.showSuccessAd(m_activity, "t");
    idle();
    assertEquals("", shadowOf(dialog()).getTitle().toString());
    // A null reward leaves an empty gap in the message.
    assertEquals("Want ? Watch a short video and it is yours.", shadowOf(dialog()).getMessage().toString());
  }
}
