package com.sysafen.sdk.showAd;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.nativex.monetization.NativeX;
import com.nativex.monetization.communication.RedeemRewardData;
import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.enums.NativeXAdPlacement;
import com.nativex.monetization.mraid.AdInfo;

/**
 * The SDK's wrapper of NativeX. It is turned on by the NativeX app id, given as the
 * application's manifest meta-data under APP_ID_KEY.
 */
public class AdNativeX {
  private final static String CLASS_TAG = "FGLSDK::AdNativeX";
  public final static String APP_ID_KEY = "nativex_app_id";

  public interface ExternalListener {
    void createSessionCompleted(boolean success, boolean isOfferWallEnabled, String sessionId);
    void onEvent(AdEvent event, AdInfo info, String message);
    void onRedeem(RedeemRewardData redeemRewardData);
  }

  /**
   * There is one listener for the process. Each set replaces the last, and with null the events
   * are dropped.
   */
  static ExternalListener s_rewardedListener;

  public static boolean isNeeded(Activity activity) {
    // This is true even for an empty value; only a missing key or missing meta-data gives false.
    return getAppId(activity) != null;
  }

  static String getAppId(Activity activity) {
    try {
      Bundle metaData = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
      // A numeric android:value comes back as a number, not as a string.
      Object appId = (metaData != null) ? metaData.get(APP_ID_KEY) : null;
      return (appId != null) ? appId.toString() : null;
    }
    catch (PackageManager.NameNotFoundException ex) {
      return null;
    }
  }

  public static void setRewardedListener(ExternalListener listener) {
    s_rewardedListener = listener;
  }

  /**
   * Starts a NativeX session and hands its result, the ad events and the redeems on to the
   * rewarded listener.
   */
  public static void init(Activity activity) {
    Log.d(CLASS_TAG, "init");
    // The app id may be null here, because init does not check isNeeded first.
    NativeX.createSession(getAppId(activity), new NativeX.Listener() {
      public void sessionCreated(boolean success, boolean isOfferWallEnabled, String sessionId) {
        // The listener is read at each callback, so one set after init still receives them.
        if (s_rewardedListener != null) s_rewardedListener.createSessionCompleted(success, isOfferWallEnabled, sessionId);
      }

      public void adEvent(AdEvent event, AdInfo info, String message) {
        if (s_rewardedListener != null) s_rewardedListener.onEvent(event, info, message);
      }

      public void rewardRedeemed(RedeemRewardData redeemRewardData) {
        if (s_rewardedListener != null) s_rewardedListener.onRedeem(redeemRewardData);
      }
    });
  }

  public static void fetchRewardedAd(Activity activity, NativeXAdPlacement placement) {
    Log.d(CLASS_TAG, "fetchRewardedAd " + placement);
    // The answer comes later as an adEvent through the listener given at init.
    NativeX.fetchAd(placement);
  }

  /**
   * Returns false when NativeX has no ready ad for the placement; otherwise shows it.
   */
  public static boolean showRewardedAd(Activity activity, NativeXAdPlacement placement) {
    // Checked first so the caller learns of a missing ad from the return value.
    if (NativeX.isAdReady(placement) == false) {
      Log.d(CLASS_TAG, "showRewardedAd: no ad ready for " + placement);
      return false;
    }
    NativeX.showAd(placement);
    return true;
  }
}
