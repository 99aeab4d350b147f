package m7.p110;

/**
 * 输入框关闭回调
 */
public interface u125 {
    void onClose();
}
