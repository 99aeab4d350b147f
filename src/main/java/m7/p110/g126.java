package m7.p110;

/**
 * 通用回调
 */
public interface g126 {
    void onSuccess();
    void onError(int code, String msg);
}
