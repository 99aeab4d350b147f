/*
 * Base type for ad classes created by name: subclasses report whether an ad is loaded and start
 * loading one.
 */
package m7.v85;

/**
 * 由类名创建的广告
 */
public abstract class AdBase {
    public abstract Boolean isLoaded();

    public abstract void onLoad();
}
