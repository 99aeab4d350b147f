// Stand-in for the Xiaomi MiMo ad SDK (not the real SDK): a banner, interstitial or splash ad worker.
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {
    /* 加载广告，结果经监听回调 */
    void load(String positionId) throws Exception;

    /* 加载后立即展示（开屏、横幅） */
    void loadAndShow(String positionId) throws Exception;

    boolean isReady() throws Exception;

    void show() throws Exception;

    /* 移除广告并停止未发出的回调 */
    void recycle() throws Exception;
}
