/*
 * Stand-in of the NativeX SDK, which no registry here serves: it lets the adapter run without the
 * ad service. It answers as the service would, later, on the main thread. It has an ad for every
 * fetch unless a test's own call to setHasAds says otherwise.
 */
package com.nativex.monetization;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.nativex.monetization.communication.RedeemRewardData;
import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.enums.NativeXAdPlacement;
import com.nativex.monetization.mraid.AdInfo;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class NativeX {
  public interface Listener {
    void sessionCreated(boolean success, boolean isOfferWallEnabled, String sessionId);
    void adEvent(AdEvent event, AdInfo info, String message);
    void rewardRedeemed(RedeemRewardData redeemRewardData);
  }

  static boolean s_hasAds = true;
  static Listener s_listener;
  static String s_sessionId;
  static final Set<NativeXAdPlacement> s_readyAds = new HashSet<>();

  public static void setHasAds(boolean hasAds) {
    s_hasAds = hasAds;
  }

  /**
   * A new session starts with no ad fetched. It fails without an app id.
   */
  public static void createSession(String appId, Listener listener) {
    s_listener = listener;
    s_readyAds.clear();
    boolean success = (TextUtils.isEmpty(appId) == false);
    String sessionId = s_sessionId = success ? UUID.randomUUID().toString() : null;
    post(() -> listener.sessionCreated(success, false, sessionId));
  }

  /**
   * Answers FETCHED when there is an ad, which then stays ready until a show uses it, NO_AD when
   * there is none, and ERROR without a session.
   */
  public static void fetchAd(NativeXAdPlacement placement) {
    AdEvent event = (s_sessionId == null) ? AdEvent.ERROR : (s_hasAds == true) ? AdEvent.FETCHED : AdEvent.NO_AD;
    Listener listener = s_listener;
    post(() -> {
      if (event == AdEvent.FETCHED) s_readyAds.add(placement);
      listener.adEvent(event, new AdInfo(placement.toString()), (event == AdEvent.ERROR) ? "no session" : null);
    });
  }

  public static boolean isAdReady(NativeXAdPlacement placement) {
    return s_readyAds.contains(placement);
  }

  /**
   * The video plays to its end, its reward is redeemed, and it is dismissed. The ad is used up.
   */
  public static void showAd(NativeXAdPlacement placement) {
    s_readyAds.remove(placement);
    Listener listener = s_listener;
    AdInfo info = new AdInfo(placement.toString());
    post(() -> listener.adEvent(AdEvent.VIDEO_COMPLETED, info, null));
    post(() -> listener.rewardRedeemed(new RedeemRewardData(placement.toString())));
    post(() -> listener.adEvent(AdEvent.DISMISSED, info, null));
  }

  static void post(Runnable runnable) {
    new Handler(Looper.getMainLooper()).post(runnable);
  }
}
