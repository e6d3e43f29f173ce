/*
 * Stand-in of the NativeX SDK: the reward that a completed video earned.
 */
package com.nativex.monetization.communication;

public class RedeemRewardData {
  final String m_placement;

  public RedeemRewardData(String placement) {
    m_placement = placement;
  }

  public String toString() {
    return "reward for " + m_placement;
  }
}
