/*
 * OrderVerifier sends network failures to onError and server results to onCallBack.
 */
package m7.p110;

/**
 * 订单校验回调
 */
public interface OrderVerifyCallback {
    void onError(int code, String msg);
    void onCallBack(int code, String msg);
}
