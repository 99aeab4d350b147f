/*
 * Banner ad type, initialised with an AdCallback for its events and closed on demand, in addition
 * to loading and showing.
 */
package m7.v85;

import m7.p110.AdCallback;

/**
 * 横幅广告，也是原生大横幅
 */
public abstract class BannerBase extends ShowableAdBase {
    public abstract void onInit(AdCallback callback);

    public abstract void onClose();
}
