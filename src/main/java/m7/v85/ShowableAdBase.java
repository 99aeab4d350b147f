/*
 * Ad that can also be shown, adding onShow to loading and the loaded check.
 */
package m7.v85;

/**
 * 可展示的广告
 */
public abstract class ShowableAdBase extends AdBase {
    public abstract void onShow();
}
