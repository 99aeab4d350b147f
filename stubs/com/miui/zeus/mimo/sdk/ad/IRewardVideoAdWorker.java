// Stand-in for the Xiaomi MiMo ad SDK (not the real SDK): a reward video ad worker.
package com.miui.zeus.mimo.sdk.ad;

import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;

public interface IRewardVideoAdWorker {
    /* 加载广告，结果交给回调时的监听 */
    void load() throws Exception;

    void setListener(MimoRewardVideoListener listener) throws Exception;

    // VideoAd.isLoaded 直接调用，不声明异常
    boolean isReady();

    void show() throws Exception;

    void recycle() throws Exception;
}
