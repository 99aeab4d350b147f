/*
 * Reports success, or failure with an int code and message; there is no payload.
 */
package m7.p110;

/**
 * 通用回调
 */
public interface CommonCallback {
    void onSuccess();
    void onError(int code, String msg);
}
