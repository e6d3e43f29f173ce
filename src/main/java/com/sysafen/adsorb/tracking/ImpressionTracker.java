package com.sysafen.adsorb.tracking;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One ad impression: the ad type, the network that serves it, and an id of its own.
 */
public class ImpressionTracker {
  private final static AtomicInteger s_nextId = new AtomicInteger(1);

  final String m_type;
  final String m_network;
  /**
   * Ids start at 1 and never repeat within a process, even when trackers are made on several
   * threads.
   */
  final int m_id = s_nextId.getAndIncrement();

  public ImpressionTracker(String type, String network) {
    m_type = type;
    m_network = network;
  }

  /**
   * Type "a", network "b" and id 3 give "a/b#3".
   */
  public String toString() {
    return m_type + "/" + m_network + "#" + m_id;
  }
}
