/*
 * Listener for a normal ad's request, error, show, click and close events.
 */
package m7.p110;

/**
 * 广告回调
 */
public interface AdCallback {
    void onDataResuest();
    void onError(int code, String msg);
    void onClick();
    void onClose();
    void onShow();
}
