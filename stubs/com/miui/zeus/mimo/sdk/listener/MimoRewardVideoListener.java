// Stand-in for the Xiaomi MiMo ad SDK (not the real SDK): the events of a reward video worker.
package com.miui.zeus.mimo.sdk.listener;

public interface MimoRewardVideoListener extends MimoAdListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();
}
