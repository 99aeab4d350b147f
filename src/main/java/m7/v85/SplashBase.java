/*
 * Splash ad type. It does not extend AdBase, and j43 creates a new one on each request instead of
 * storing it.
 */
package m7.v85;

import m7.p110.AdCallback;

/**
 * 开屏广告，初始化时即加载并展示
 */
public abstract class SplashBase {
    public abstract void onInit(AdCallback callback);
}
