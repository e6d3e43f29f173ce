package com.sysafen.sdk.purchase;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class PurchaseManager {
  private final static String CLASS_TAG = "FGLSDK::PurchaseManager";
  /**
   * The app's running ad income, kept in micro-units so that many small amounts add up exactly.
   */
  public final static String PREFS_NAME = "fglsdk_purchase";
  public final static String AD_INCOME_MICROS = "ad_income_micros";

  public static void reportAdIncome(Context context, double amount) {
    SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    // Amounts round to whole micros: 0.05 adds 50000, while 0.0000004 adds 0.
    long total = prefs.getLong(AD_INCOME_MICROS, 0) + Math.round(amount * 1000000);
    // apply saves in the background, but the next read already sees the new total.
    prefs.edit().putLong(AD_INCOME_MICROS, total).apply();
    Log.d(CLASS_TAG, "ad income " + amount + ", total now " + (total / 1000000.0));
  }
}
