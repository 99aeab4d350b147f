package m7.v85;

/**
 * 可展示的广告
 */
public abstract class z93 extends u89 {
    public abstract void onShow();
}
