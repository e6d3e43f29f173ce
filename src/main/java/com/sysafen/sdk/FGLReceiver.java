package com.sysafen.sdk;

/**
 * Nothing here locks; each user must synchronize on mSync itself.
 */
public class FGLReceiver {
  /**
   * The one lock that ad loads, shows and ad network events share.
   */
  public final static Object mSync = new Object();
}
