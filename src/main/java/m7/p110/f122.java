package m7.p110;

/**
 * 输入框文字回调
 */
public interface f122 {
    void onEditText(String text);
}
