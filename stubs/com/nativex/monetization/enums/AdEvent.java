/*
 * Stand-in of the NativeX SDK: the ad events it raises.
 */
package com.nativex.monetization.enums;

public enum AdEvent {
  FETCHED,
  NO_AD,
  ERROR,
  VIDEO_COMPLETED,
  DISMISSED
}
