/*
 * Interstitial ad type, initialised by j43 with an AdCallback that logs and reports its events.
 */
package m7.v85;

import m7.p110.AdCallback;

/**
 * 插屏广告
 */
public abstract class InterstitialBase extends ShowableAdBase {
    public abstract void onInit(AdCallback callback);
}
