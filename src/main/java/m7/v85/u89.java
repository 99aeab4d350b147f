package m7.v85;

/**
 * 由类名创建的广告
 */
public abstract class u89 {
    public abstract Boolean isLoaded();

    public abstract void onLoad();
}
