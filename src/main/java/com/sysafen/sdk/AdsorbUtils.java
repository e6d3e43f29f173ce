package com.sysafen.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

public class AdsorbUtils {
  public static boolean doesClassExist(String name) {
    try {
      // forName also initializes the class; only a missing class gives false.
      Class.forName(name);
      return true;
    }
    catch (ClassNotFoundException ex) {
      return false;
    }
  }

  /**
   * Asks the player whether to watch a reward video. When the game draws its own GUI it has asked
   * already, so onAccept runs at once. Otherwise a dialog runs onAccept from its button, and
   * onDecline when the player cancels it.
   */
  public static void showRewardedAdDialog(final Activity activity, final String title, final String message, final String buttonLabel, final Runnable onAccept, final Runnable onDecline, boolean useGameGUI) {
    // onAccept runs on the calling thread before this returns, and onDecline never runs.
    if (useGameGUI == true) {
      onAccept.run();
      return;
    }
    // The cancel button and Back both run onDecline through the cancel listener. Accepting
    // dismisses without cancelling, so onDecline never follows onAccept.
    activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        // A button with no text is not shown, so an empty label falls back to "OK".
        .setPositiveButton(TextUtils.isEmpty(buttonLabel) ? activity.getString(android.R.string.ok) : buttonLabel, (dialog, which) -> onAccept.run())
        .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
        .setOnCancelListener(dialog -> onDecline.run())
        .show());
  }
}
