/*
 * Callbacks through which a RewardNetwork reports, per channel, whether a loaded video is ready or
 * unavailable, and whether a shown one failed, was dismissed or earned its reward. The tests
 * expect each show to end in Failed, or in RewardGranted followed by Dismissed.
 */
package com.sysafen.sdk.showRewarded;

/**
 * Handed in by the caller of a RewardNetwork. Each callback names the network that raised it.
 */
public interface RewardNetworkListener {
  /**
   * Ready and Unavailable answer a load; the other three answer a show.
   */
  void successVideoReady(RewardNetwork network);
  void successVideoUnavailable(RewardNetwork network);
  void successVideoFailed(RewardNetwork network);
  void successVideoDismissed(RewardNetwork network);
  void successVideoRewardGranted(RewardNetwork network);

  void helperVideoReady(RewardNetwork network);
  void helperVideoUnavailable(RewardNetwork network);
  void helperVideoFailed(RewardNetwork network);
  void helperVideoDismissed(RewardNetwork network);
  void helperVideoRewardGranted(RewardNetwork network);

  void neutralVideoReady(RewardNetwork network);
  void neutralVideoUnavailable(RewardNetwork network);
  void neutralVideoFailed(RewardNetwork network);
  void neutralVideoDismissed(RewardNetwork network);
  void neutralVideoRewardGranted(RewardNetwork network);
}
