/*
 * Payment and login platform collected in m44's list. Subclasses implement initialisation with a
 * listener, payment by goods ID, and the exit, login and more-games actions.
 */
package m7.v85;

import m7.p110.PlatformListener;

/**
 * 支付、登录平台
 */
public abstract class BasePlatform {
    public abstract void onInit(PlatformListener listener);

    public abstract void pay(int goodsId);

    public abstract Boolean onExit();

    public abstract Boolean onLogin();

    public abstract Boolean onOpenMoreGame();
}
