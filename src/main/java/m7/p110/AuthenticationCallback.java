/*
 * Two events; within these files Authenticator calls only onAuthentication.
 */
package m7.p110;

/**
 * 实名认证回调
 */
public interface AuthenticationCallback {
    void onGuest();
    void onAuthentication();
}
