/*
 * Adapts a rewarded-video ad service, reached through AdNativeX, to the RewardNetwork interface,
 * with three channels (Success, Helper, Neutral) that all share the single Player_Levels_Up
 * placement. onCreate installs a listener and initializes the service. When a session is created,
 * a fetch is requested, and the FETCHED, NO_AD and ERROR events then record whether the shared
 * placement is ready. Load calls answer at once when that state is known, or set a pending flag
 * that reportInterstitialAsReady or reportInterstitialAsUnavailable resolves later. Show calls
 * open a confirmation dialog and record the showing channel in m_showingAs, so that later events
 * go to that channel's callbacks and impression tracker.
 */
package com.sysafen.sdk.showRewarded;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.sysafen.adsorb.tracking.ImpressionTracker;
import com.sysafen.sdk.AdsorbEvent;
import com.sysafen.sdk.AdsorbUtils;
import com.sysafen.sdk.FGLReceiver;
import com.sysafen.sdk.purchase.PurchaseManager;
import com.sysafen.sdk.showAd.AdNativeX;
import com.nativex.monetization.communication.RedeemRewardData;
import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.enums.NativeXAdPlacement;
import com.nativex.monetization.mraid.AdInfo;

public class NativeXRewardNetwork implements RewardNetwork {
  private final static String CLASS_TAG = "FGLSDK::NativeXRewardNetwork";

  /**
   * Set only when onCreate finds the ad class present and needed. The load methods treat a null
   * value as not configured.
   */
  Activity m_activity;
  /**
   * Load methods check this flag, while show methods check m_ready instead. If init throws, this
   * stays true and m_ready stays false, so loads can report ready while every show fails.
   */
  boolean m_configured;
  /**
   * Becomes true only after AdNativeX.init returns without throwing.
   */
  boolean m_ready;
  RewardNetworkListener m_listener;
  /**
   * Each load call stores its channel's flag. providesGUI returns its negation, and the show
   * dialog receives it as its last argument.
   */
  boolean m_successVideoUsesGameGUI;
  boolean m_helperVideoUsesGameGUI;
  boolean m_neutralVideoUsesGameGUI;
  /**
   * Dialog texts from the latest load of each channel, with null replaced by an empty string.
   */
  String m_strSuccessAchievement;
  String m_strSuccessReward;
  String m_strHelperCaption;
  String m_strHelperEnticeText;
  String m_strHelperReward;
  String m_strHelperButtonLabel;
  String m_strNeutralCaption;
  String m_strNeutralBody;
  String m_successTags = "short";
  /**
   * Replaced by a fresh impression on every load of its channel, so display, grant and fail events
   * are logged against the most recent load. It is null until the first load.
   */
  ImpressionTracker m_successImpressionTracker = null;
  String m_helperTags = "short";
  ImpressionTracker m_helperImpressionTracker = null;
  String m_neutralTags = "short";
  ImpressionTracker m_neutralImpressionTracker = null;
  /**
   * These two flags hold the shared placement state and are written only by
   * reportInterstitialAsReady and reportInterstitialAsUnavailable, except that a dismissed show
   * makes the state unknown again. m_interstitialReady has no meaning until m_interstitialStateKnown
   * is true.
   */
  boolean m_interstitialStateKnown;
  boolean m_interstitialReady;
  /**
   * Set by a load that arrives before the shared state is known. It is cleared by the next load
   * that finds the state known, or by whichever report method runs first.
   */
  boolean m_successLoadPending;
  boolean m_helperLoadPending;
  boolean m_neutralLoadPending;

  /**
   * Set when a show starts and cleared when it is dismissed. It decides which channel's callbacks
   * receive DISMISSED, VIDEO_COMPLETED, NO_AD and ERROR. While it is None, no channel receives
   * DISMISSED or VIDEO_COMPLETED.
   */
  ChannelType m_showingAs = ChannelType.None;

  /*
   * -------------------------------------------------------------------------------------------------
   *
   * RewardNetwork
   *
   * -------------------------------------------------------------------------------------------------
   */

  public String name() {
    return "nativex";
  }
  public String type(ChannelType channel) { return "video"; }

  public boolean providesGUI(ChannelType channel) {
    // Any channel other than Neutral or Helper, None included, uses the Success flag. For example,
    // when the Helper channel was loaded with useGameGUI true, this returns false for Helper.
    return (channel == ChannelType.Neutral ? !m_neutralVideoUsesGameGUI : channel == ChannelType.Helper ? !m_helperVideoUsesGameGUI : !m_successVideoUsesGameGUI);
  }

  public String tags(ChannelType channel) {
    // Unlike providesGUI, an unmatched channel such as None gets an empty string here instead of
    // falling back to Success.
    return (channel == ChannelType.Success ? m_successTags : channel == ChannelType.Helper ? m_helperTags : channel == ChannelType.Neutral ? m_neutralTags : "");
  }

  public void onCreate(Activity activity) {
    Log.d(CLASS_TAG, "onCreate");

    // Both checks must pass. If either fails, nothing is initialized and every later load or show
    // reports unavailable or failed, provided a listener is set.
    if ((AdsorbUtils.doesClassExist("com.sysafen.sdk.showAd.AdNativeX") == true) && (AdNativeX.isNeeded(activity) == true)) {
      m_activity = activity;
      m_configured = true;

      try {
        Log.d(CLASS_TAG, "initialize NativeX for rewarded videos");
        // The listener is installed before AdNativeX.init is called. Its callbacks are the only
        // writers of the shared readiness state.
        AdNativeX.setRewardedListener(new AdNativeX.ExternalListener() {
          public void createSessionCompleted(final boolean success, final boolean isOfferWallEnabled, final String sessionId) {
            Log.d(CLASS_TAG, "createSessionCompleted, success: " + success);
            // A fetch is requested whether or not the session succeeded. Its outcome arrives later
            // through onEvent as FETCHED, NO_AD or ERROR.
            AdNativeX.fetchRewardedAd(m_activity, NativeXAdPlacement.Player_Levels_Up);
          }

          public void onEvent(AdEvent event, AdInfo info, String message) {
            Log.d(CLASS_TAG, "onEvent " + event + ", placement: " + info.getPlacement() + ", message: " + message);
            // Events for any other placement are ignored entirely.
            if (info.getPlacement().equals(NativeXAdPlacement.Player_Levels_Up.toString()) == true) {
              switch (event) {
                case DISMISSED:
                  synchronized(FGLReceiver.mSync) {
                    // A dismissal while m_showingAs is None logs nothing and calls no listener,
                    // but the reset and refetch below still run.
                    switch (m_showingAs) {
                      case Success:
                        AdsorbEvent.logEvent(m_successImpressionTracker, "reward_display_success");
                        if (m_listener != null) m_listener.successVideoDismissed(NativeXRewardNetwork.this);
                        break;

                      case Helper:
                        AdsorbEvent.logEvent(m_helperImpressionTracker, "helper_display_success");
                        if (m_listener != null) m_listener.helperVideoDismissed(NativeXRewardNetwork.this);
                        break;

                      case Neutral:
                        AdsorbEvent.logEvent(m_neutralImpressionTracker, "neutral_display_success");
                        if (m_listener != null) m_listener.neutralVideoDismissed(NativeXRewardNetwork.this);
                        break;
                    }
                    // The shown ad is used up, so the state is unknown until a new fetch answers.
                    m_showingAs = ChannelType.None;
                    m_interstitialStateKnown = false;
                    // The refetch is requested while the lock is still held. Its result later sets
                    // the state known again through FETCHED or an idle NO_AD or ERROR.
                    AdNativeX.fetchRewardedAd(m_activity, NativeXAdPlacement.Player_Levels_Up);
                  }
                  break;

                case FETCHED:
                  Log.d(CLASS_TAG, "rewarded ad is available");
                  // Marks the placement ready and answers every pending load with a ready
                  // callback.
                  reportInterstitialAsReady();
                  break;
                case VIDEO_COMPLETED:
                  synchronized(FGLReceiver.mSync) {
                    // The reward is granted only for the channel that started the show. Each
                    // completion also reports a fixed income of 0.05 through PurchaseManager. A
                    // completion while None is set grants nothing.
                    switch (m_showingAs) {
                      case Success:
                        if (m_listener != null) m_listener.successVideoRewardGranted(NativeXRewardNetwork.this);
                        AdsorbEvent.logEvent(m_successImpressionTracker, "reward_grant");
                        PurchaseManager.reportAdIncome(m_activity, 0.05);
                        break;

                      case Helper:
                        if (m_listener != null) m_listener.helperVideoRewardGranted(NativeXRewardNetwork.this);
                        AdsorbEvent.logEvent(m_helperImpressionTracker, "helper_grant");
                        PurchaseManager.reportAdIncome(m_activity, 0.05);
                        break;

                      case Neutral:
                        if (m_listener != null) m_listener.neutralVideoRewardGranted(NativeXRewardNetwork.this);
                        AdsorbEvent.logEvent(m_neutralImpressionTracker, "neutral_grant");
                        PurchaseManager.reportAdIncome(m_activity, 0.05);
                        break;
                    }
                  }
                  break;
                case NO_AD:
                case ERROR:
                  Log.d(CLASS_TAG, "rewarded ad not available");
                  synchronized(FGLReceiver.mSync) {
                    // During a show, a failure only tells the showing channel. The readiness flags
                    // are left as they were, and m_showingAs is not cleared here, so a later
                    // DISMISSED still goes to that channel.
                    switch (m_showingAs) {
                      case Success:
                        if (m_listener != null) m_listener.successVideoFailed(NativeXRewardNetwork.this);
                        AdsorbEvent.logEvent(m_successImpressionTracker, "reward_display_fail", "Unavailable");
                        break;

                      case Helper:
                        if (m_listener != null) m_listener.helperVideoFailed(NativeXRewardNetwork.this);
                        AdsorbEvent.logEvent(m_helperImpressionTracker, "helper_display_fail", "Unavailable");
                        break;

                      case Neutral:
                        if (m_listener != null) m_listener.neutralVideoFailed(NativeXRewardNetwork.this);
                        AdsorbEvent.logEvent(m_neutralImpressionTracker, "neutral_display_fail", "Unavailable");
                        break;

                      // Reached only while m_showingAs is None, which means no show is under way. A
                      // failure then marks the shared state as known but not ready, and any
                      // pending loads are answered as unavailable.
                      default:
                        reportInterstitialAsUnavailable();
                        break;
                    }
                  }
                  break;
              }
            }
          }

          // ignore
          public void onRedeem(RedeemRewardData redeemRewardData) {
            Log.d(CLASS_TAG, "onRedeem: " + redeemRewardData);
          }
        });

        // If init throws, the catch below logs the exception and m_ready stays false.
        AdNativeX.init(activity);

        synchronized(FGLReceiver.mSync) {
          m_ready = true;
          Log.d(CLASS_TAG, "NativeX rewarded ads ready");
        }
      }
      catch(Exception ex) {
        Log.d(CLASS_TAG, "exception while initializing NativeX for rewarded ads: " + ex.toString());
      }
    }
    else Log.d(CLASS_TAG, "not configured");
  }

  /**
   * These lifecycle hooks need no work for this network.
   */
  public void onDestroy(Activity activity) {
  }

  public void onPause(Activity activity) {
  }

  public void onResume(Activity activity) {
  }

  public void onConfigurationChanged(Activity activity, Configuration config) {
  }

  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    Log.d(CLASS_TAG, "onActivityResult");
  }

  public boolean onBackPressed(Activity activity) {
    Log.d(CLASS_TAG, "onBackPressed");
    // Always returns false, which leaves the back press to the caller.
    return false;
  }

  public void setListener(RewardNetworkListener listener) {
    // Not taken under the lock. Each callback site reads m_listener and skips the call when it is
    // null.
    m_listener = listener;
  }

  /**
   * Stores the dialog texts and GUI choice for the Success channel. It then answers at once from
   * the shared state, or defers the answer until a fetch result arrives.
   */
  public void loadSuccessAd(Activity activity, String strAchievement, String strReward, boolean useGameGUI) {
    synchronized(FGLReceiver.mSync) {
      if ((m_configured == true) && (m_activity != null)) {
        m_strSuccessAchievement = strAchievement;
        if (m_strSuccessAchievement == null) m_strSuccessAchievement = "";
        m_strSuccessReward = strReward;
        if (m_strSuccessReward == null) m_strSuccessReward = "";
        m_successVideoUsesGameGUI = useGameGUI;

        // A new impression is created even when the answer below is unavailable, so that the fail
        // event has a tracker to log against.
        m_successImpressionTracker = AdsorbEvent.logImpression("rewarded", name());

        // For example, a load made before any fetch result sets the pending flag. A later FETCHED
        // then calls successVideoReady through reportInterstitialAsReady. A load made after
        // FETCHED calls successVideoReady right away.
        if (m_interstitialStateKnown == true) {
          m_successLoadPending = false;

          if (m_interstitialReady == true) {
            Log.d(CLASS_TAG, "loadSuccessAd: video ready");
            if (m_listener != null) m_listener.successVideoReady(this);
          }
          else {
            Log.d(CLASS_TAG, "loadSuccessAd: video not ready");
            if (m_listener != null) m_listener.successVideoUnavailable(this);

            AdsorbEvent.logEvent(m_successImpressionTracker, "reward_display_fail", "Unavailable");
          }
        }
        else {
          Log.d(CLASS_TAG, "wait on service to load success video");
          m_successLoadPending = true;
        }
      }
      else {
        // In the unconfigured branch no tracker is created and no fail event is logged. Only the
        // listener is told, and only if one is set.
        if (m_listener != null) {
          Log.d(CLASS_TAG, "loadSuccessAd: not configured");
          m_listener.successVideoUnavailable(this);
        }
      }
    }
  }

  public void showSuccessAd(final Activity activity, final String tag) {
    synchronized(FGLReceiver.mSync) {
      // A show needs a completed init and a known, ready placement. It does not check whether this
      // channel was loaded first.
      if ((m_ready == true) && (m_interstitialStateKnown == true) && (m_interstitialReady == true) && (activity != null)) {
        // The first Runnable runs when the user accepts and the second when the user declines.
        // Either way, the outcome reaches the listener.
        AdsorbUtils.showRewardedAdDialog(activity, m_strSuccessAchievement, "Want " + m_strSuccessReward + "? Watch a short video and it is yours.", "Ok", new Runnable() {
          public void run() {
            synchronized(FGLReceiver.mSync) {
              try {
                AdsorbEvent.logEvent(m_successImpressionTracker, "reward_display_present", tag);
                // The channel is recorded before showRewardedAd is called, so events raised during
                // the show are routed to Success callbacks. It stays set until DISMISSED resets
                // it.
                m_showingAs = ChannelType.Success;
                // A false return is reported as a failure right away. m_showingAs stays Success in
                // that case.
                boolean bSuccess = AdNativeX.showRewardedAd(activity, NativeXAdPlacement.Player_Levels_Up);
                if (bSuccess == false) m_listener.successVideoFailed(NativeXRewardNetwork.this);
              }
              catch (Exception ex) {
                Log.d(CLASS_TAG, "showSuccessAd: exception attempting to show video: " + ex.toString());
                if (m_listener != null) m_listener.successVideoFailed(NativeXRewardNetwork.this);
              }
            }
          }
        }, new Runnable() {
          public void run() {
            Log.e(CLASS_TAG, "user opted out");
            if (m_listener != null) m_listener.successVideoFailed(NativeXRewardNetwork.this);
          }
        }, m_successVideoUsesGameGUI);
      }
      else {
        Log.d(CLASS_TAG, "showSuccessAd: not configured");
        if (m_listener != null) m_listener.successVideoFailed(this);
      }
    }
  }

  /**
   * Works like loadSuccessAd for the Helper channel, but stores four texts. Each null text becomes
   * an empty string.
   */
  public void loadHelperAd(Activity activity, String strCaption, String strEnticeText, String strReward, String strButtonLabel, boolean useGameGUI) {
    synchronized(FGLReceiver.mSync) {
      if ((m_configured == true) && (m_activity != null)) {
        m_strHelperCaption = strCaption;
        if (m_strHelperCaption == null) m_strHelperCaption = "";
        m_strHelperEnticeText = strEnticeText;
        if (m_strHelperEnticeText == null) m_strHelperEnticeText = "";
        m_strHelperReward = strReward;
        if (m_strHelperReward == null) m_strHelperReward = "";
        m_strHelperButtonLabel = strButtonLabel;
        if (m_strHelperButtonLabel == null) m_strHelperButtonLabel = "";
        m_helperVideoUsesGameGUI = useGameGUI;

        // Gives the Helper channel its own impression, separate from the Success and Neutral
        // trackers.
        m_helperImpressionTracker = AdsorbEvent.logImpression("rewarded", name());

        // As in the Success load, a known state answers at once and an unknown state defers the
        // answer through m_helperLoadPending.
        if (m_interstitialStateKnown == true) {
          m_helperLoadPending = false;

          if (m_interstitialReady == true) {
            Log.d(CLASS_TAG, "loadHelperAd: video ready");
            if (m_listener != null) m_listener.helperVideoReady(this);
          }
          else {
            Log.d(CLASS_TAG, "loadHelperAd: video not ready");
            if (m_listener != null) m_listener.helperVideoUnavailable(this);

            AdsorbEvent.logEvent(m_helperImpressionTracker, "helper_display_fail", "Unavailable");
          }
        }
        else {
          Log.d(CLASS_TAG, "wait on service to load helper video");
          m_helperLoadPending = true;
        }
      }
      else {
        // Reports unavailable only when a listener is set, and logs no tracker event.
        if (m_listener != null) {
          Log.d(CLASS_TAG, "loadHelperAd: not configured");
          m_listener.helperVideoUnavailable(this);
        }
      }
    }
  }

  /**
   * Has the same readiness gate as showSuccessAd. The dialog uses the caller's button label and
   * builds its body text from the Helper reward text.
   */
  public void showHelperAd(final Activity activity, final String tag) {
    synchronized(FGLReceiver.mSync) {
      if ((m_ready == true) && (m_interstitialStateKnown == true) && (m_interstitialReady == true) && (activity != null)) {
        AdsorbUtils.showRewardedAdDialog(activity, m_strHelperCaption, "Watch a short video and get " + m_strHelperReward + "!", m_strHelperButtonLabel, new Runnable() {
          public void run() {
            synchronized(FGLReceiver.mSync) {
              try {
                AdsorbEvent.logEvent(m_helperImpressionTracker, "helper_display_present", tag);
                // Routes later DISMISSED, VIDEO_COMPLETED, NO_AD and ERROR events to the Helper
                // callbacks.
                m_showingAs = ChannelType.Helper;
                boolean bSuccess = AdNativeX.showRewardedAd(activity, NativeXAdPlacement.Player_Levels_Up);
                if (bSuccess == false) m_listener.helperVideoFailed(NativeXRewardNetwork.this);
              }
              catch (Exception ex) {
                Log.d(CLASS_TAG, "showHelperAd: exception attempting to show video: " + ex.toString());
                if (m_listener != null) m_listener.helperVideoFailed(NativeXRewardNetwork.this);
              }
            }
          }
        }, new Runnable() {
          // Runs when the user declines the dialog, and reports this the same way as a failed
          // show.
          public void run() {
            Log.e(CLASS_TAG, "user opted out");
            if (m_listener != null) m_listener.helperVideoFailed(NativeXRewardNetwork.this);
          }
        }, m_helperVideoUsesGameGUI);
      }
      else {
        Log.d(CLASS_TAG, "showHelperAd: not configured");
        if (m_listener != null) m_listener.helperVideoFailed(this);
      }
    }
  }

  /**
   * Works like loadSuccessAd for the Neutral channel, storing the caption and body with null
   * replaced by an empty string.
   */
  public void loadNeutralAd(Activity activity, String strCaption, String strBody, boolean useGameGUI) {
    synchronized(FGLReceiver.mSync) {
      if ((m_configured == true) && (m_activity != null)) {
        m_strNeutralCaption = strCaption;
        if (m_strNeutralCaption == null) m_strNeutralCaption = "";
        m_strNeutralBody = strBody;
        if (m_strNeutralBody == null) m_strNeutralBody = "";
        m_neutralVideoUsesGameGUI = useGameGUI;

        // Gives the Neutral channel its own impression, which receives the display, grant and fail
        // events.
        m_neutralImpressionTracker = AdsorbEvent.logImpression("rewarded", name());

        // A known state answers the load at once, while an unknown state defers it through
        // m_neutralLoadPending.
        if (m_interstitialStateKnown == true) {
          m_neutralLoadPending = false;

          if (m_interstitialReady == true) {
            Log.d(CLASS_TAG, "loadNeutralAd: video ready");
            if (m_listener != null) m_listener.neutralVideoReady(this);
          }
          else {
            Log.d(CLASS_TAG, "loadNeutralAd: video not ready");
            if (m_listener != null) m_listener.neutralVideoUnavailable(this);

            AdsorbEvent.logEvent(m_neutralImpressionTracker, "neutral_display_fail", "Unavailable");
          }
        }
        else {
          Log.d(CLASS_TAG, "wait on service to load neutral video");
          m_neutralLoadPending = true;
        }
      }
      else {
        if (m_listener != null) {
          Log.d(CLASS_TAG, "loadNeutralAd: not configured");
          m_listener.neutralVideoUnavailable(this);
        }
      }
    }
  }

  /**
   * Has the same readiness gate as the other show methods.
   */
  public void showNeutralAd(final Activity activity, final String tag) {
    synchronized(FGLReceiver.mSync) {
      if ((m_ready == true) && (m_interstitialStateKnown == true) && (m_interstitialReady == true) && (activity != null)) {
        // The Neutral dialog shows the stored caption and body unchanged, with an "Ok" button.
        AdsorbUtils.showRewardedAdDialog(activity, m_strNeutralCaption, m_strNeutralBody, "Ok", new Runnable() {
          public void run() {
            synchronized(FGLReceiver.mSync) {
              try {
                AdsorbEvent.logEvent(m_neutralImpressionTracker, "neutral_display_present", tag);
                // Routes later placement events to the Neutral callbacks until a DISMISSED event
                // resets the channel to None.
                m_showingAs = ChannelType.Neutral;
                boolean bSuccess = AdNativeX.showRewardedAd(activity, NativeXAdPlacement.Player_Levels_Up);
                if (bSuccess == false) m_listener.neutralVideoFailed(NativeXRewardNetwork.this);
              }
              catch (Exception ex) {
                Log.d(CLASS_TAG, "showNeutralAd: exception attempting to show video: " + ex.toString());
                if (m_listener != null) m_listener.neutralVideoFailed(NativeXRewardNetwork.this);
              }
            }
          }
        }, new Runnable() {
          public void run() {
            Log.e(CLASS_TAG, "user opted out");
            if (m_listener != null) m_listener.neutralVideoFailed(NativeXRewardNetwork.this);
          }
        }, m_neutralVideoUsesGameGUI);
      }
      else {
        Log.d(CLASS_TAG, "showNeutralAd: not configured");
        if (m_listener != null) m_listener.neutralVideoFailed(this);
      }
    }
  }

  /*
   * -------------------------------------------------------------------------------------------------
   *
   * FGL
   *
   * -------------------------------------------------------------------------------------------------
   */

  void reportInterstitialAsReady() {
    // Marks the shared state known and ready. It then answers pending loads in the order Success,
    // Helper, Neutral, clearing each flag before calling the listener. Channels with no pending
    // load receive nothing.
    synchronized(FGLReceiver.mSync) {
      m_interstitialStateKnown = true;
      m_interstitialReady = true;

      if (m_successLoadPending == true) {
        Log.d(CLASS_TAG, "dispatch pending event: success video ready");
        m_successLoadPending = false;
        if (m_listener != null) m_listener.successVideoReady(this);
      }
      if (m_helperLoadPending == true) {
        Log.d(CLASS_TAG, "dispatch pending event: helper video ready");
        m_helperLoadPending = false;
        if (m_listener != null) m_listener.helperVideoReady(this);
      }
      if (m_neutralLoadPending == true) {
        Log.d(CLASS_TAG, "dispatch pending event: neutral video ready");
        m_neutralLoadPending = false;
        if (m_listener != null) m_listener.neutralVideoReady(this);
      }
    }
  }

  /**
   * Marks the shared state known but not ready. Each pending channel is told its video is
   * unavailable, and a fail event is logged on its current tracker. onEvent calls this only when
   * no show is under way.
   */
  void reportInterstitialAsUnavailable() {
    synchronized(FGLReceiver.mSync) {
      m_interstitialStateKnown = true;
      // While this stays false, every show call fails at once until a later FETCHED sets it to
      // true.
      m_interstitialReady = false;

      if (m_successLoadPending == true) {
        Log.d(CLASS_TAG, "dispatch pending event: success video unavailable");
        m_successLoadPending = false;
        if (m_listener != null) m_listener.successVideoUnavailable(this);

        // Logs against the tracker from the load that set the pending flag, because a load always
        // creates its tracker before deferring.
        AdsorbEvent.logEvent(m_successImpressionTracker, "reward_display_fail", "Unavailable");
      }
      if (m_helperLoadPending == true) {
        Log.d(CLASS_TAG, "dispatch pending event: helper video unavailable");
        m_helperLoadPending = false;
        if (m_listener != null) m_listener.helperVideoUnavailable(this);

        // Matches the event that an immediate unavailable answer in loadHelperAd logs.
        AdsorbEvent.logEvent(m_helperImpressionTracker, "helper_display_fail", "Unavailable");
      }
      if (m_neutralLoadPending == true) {
        Log.d(CLASS_TAG, "dispatch pending event: neutral video unavailable");
        m_neutralLoadPending = false;
        if (m_listener != null) m_listener.neutralVideoUnavailable(this);

        // Matches the event that an immediate unavailable answer in loadNeutralAd logs.
        AdsorbEvent.logEvent(m_neutralImpressionTracker, "neutral_display_fail", "Unavailable");
      }
    }
  }
}
