/*
 * Stand-in of the NativeX SDK: what an ad event says of its ad.
 */
package com.nativex.monetization.mraid;

public class AdInfo {
  final String m_placement;

  public AdInfo(String placement) {
    m_placement = placement;
  }

  public String getPlacement() {
    return m_placement;
  }
}
