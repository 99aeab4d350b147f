/*
 * Single-method listener with no arguments, fired when an input box closes.
 */
package m7.p110;

/**
 * 输入框关闭回调
 */
public interface EditCloseCallback {
    void onClose();
}
