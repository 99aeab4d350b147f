/*
 * Rewarded video ad type, initialised by j43 with a RewardAdCallback whose reward is passed to the
 * game's video listener.
 */
package m7.v85;

import m7.p110.RewardAdCallback;

/**
 * 激励视频广告
 */
public abstract class VideoBase extends ShowableAdBase {
    public abstract void onInit(RewardAdCallback callback);
}
