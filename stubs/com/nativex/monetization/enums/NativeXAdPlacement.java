/*
 * Stand-in of the NativeX SDK: the ad placements an app may ask for.
 */
package com.nativex.monetization.enums;

public enum NativeXAdPlacement {
  Player_Levels_Up
}
