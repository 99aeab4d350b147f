// Stand-in for the Xiaomi MiMo ad SDK (not the real SDK): the events of one ad worker.
package com.miui.zeus.mimo.sdk.listener;

public interface MimoAdListener {
    void onAdPresent();

    void onAdFailed(String message);

    void onAdDismissed();

    void onAdClick();

    void onAdLoaded(int count);

    void onStimulateSuccess();
}
