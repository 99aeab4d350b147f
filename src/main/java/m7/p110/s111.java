package m7.p110;

/**
 * 订单校验回调
 */
public interface s111 {
    void onError(int code, String msg);
    void onCallBack(int code, String msg);
}
