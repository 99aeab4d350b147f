/*
 * Each handler gets the AlertDialog instance and answers with a boxed Boolean.
 */
package m7.p110;

import m7.g74.AlertDialog;

/**
 * 弹窗按钮回调，返回 true 时关闭弹窗
 */
public interface o123 {
    Boolean onOk(AlertDialog alert);
    Boolean onCannel(AlertDialog alert);
}
