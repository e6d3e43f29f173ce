package com.sysafen.sdk.showRewarded;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * One ad network that serves reward videos on the Success, Helper and Neutral channels. Each load
 * is answered through the RewardNetworkListener, and each show ends in one of its callbacks.
 */
public interface RewardNetwork {
  String name();
  String type(ChannelType channel);
  boolean providesGUI(ChannelType channel);
  String tags(ChannelType channel);

  void onCreate(Activity activity);
  void onDestroy(Activity activity);
  void onPause(Activity activity);
  void onResume(Activity activity);
  void onConfigurationChanged(Activity activity, Configuration config);
  void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
  boolean onBackPressed(Activity activity);

  /**
   * Every load and show answers through this listener, so set it before the first of them.
   */
  void setListener(RewardNetworkListener listener);

  /**
   * The texts of the newest load fill the dialog of the next show, and a null text shows as empty.
   */
  void loadSuccessAd(Activity activity, String strAchievement, String strReward, boolean useGameGUI);
  void showSuccessAd(Activity activity, String tag);
  void loadHelperAd(Activity activity, String strCaption, String strEnticeText, String strReward, String strButtonLabel, boolean useGameGUI);
  void showHelperAd(Activity activity, String tag);
  void loadNeutralAd(Activity activity, String strCaption, String strBody, boolean useGameGUI);
  void showNeutralAd(Activity activity, String tag);
}
