package com.sysafen.sdk;

import android.util.Log;

import com.sysafen.adsorb.tracking.ImpressionTracker;

/**
 * Logs ad impressions, and the events of each impression, to the Android log.
 */
public class AdsorbEvent {
  private final static String CLASS_TAG = "FGLSDK::AdsorbEvent";

  /**
   * Every call makes a new impression with a fresh id.
   */
  public static ImpressionTracker logImpression(String type, String network) {
    ImpressionTracker tracker = new ImpressionTracker(type, network);
    Log.i(CLASS_TAG, "impression " + tracker);
    return tracker;
  }

  public static void logEvent(ImpressionTracker tracker, String event) {
    logEvent(tracker, event, null);
  }

  /**
   * A null tracker stands for an impression that was never started; the event is logged anyway.
   */
  public static void logEvent(ImpressionTracker tracker, String event, String detail) {
    // A null detail adds nothing, as in "impression a/b#3: reward_grant". A detail "video" adds ",
    // video".
    Log.i(CLASS_TAG, "impression " + tracker + ": " + event + ((detail != null) ? ", " + detail : ""));
  }
}
