package com.sysafen.sdk.showRewarded;

/**
 * The reward channels a RewardNetwork serves. None stands for no channel at all.
 */
public enum ChannelType {
  /**
   * RewardNetwork has loads and shows only for the other three.
   */
  None,
  Success,
  Helper,
  Neutral
}
