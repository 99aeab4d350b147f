/*
 * onSure receives the dialog instance; onChannel takes no arguments at all.
 */
package m7.p110;

import rentebex.activitys.AlertDialog;

/**
 * 对话框按钮回调
 */
public interface b112 {
    void onSure(AlertDialog pDialog);
    void onChannel();
}
