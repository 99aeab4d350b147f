/*
 * Like AdCallback, but with onReward in place of click and close.
 */
package m7.p110;

/**
 * 激励视频广告回调
 */
public interface RewardAdCallback {
    void onDataResuest();
    void onError(int code, String msg);
    void onShow();
    void onReward();
}
