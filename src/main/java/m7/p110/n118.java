package m7.p110;

/**
 * 实名认证回调
 */
public interface n118 {
    void onGuest();
    void onAuthentication();
}
