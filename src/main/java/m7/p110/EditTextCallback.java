/*
 * Receives the text entered in an input box as one string.
 */
package m7.p110;

/**
 * 输入框文字回调
 */
public interface EditTextCallback {
    void onEditText(String text);
}
