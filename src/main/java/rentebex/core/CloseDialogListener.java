/*
 * Dialog callbacks for the authentication dialog: cancel does nothing, and confirm calls
 * d67.close().
 */
package rentebex.core;

import m7.p110.b112;
import m7.t60.d67;

import rentebex.activitys.AlertDialog;

/**
 * 关闭窗口的侦听器
 */
class CloseDialogListener implements b112 {

    final KengSDK kengSDK;
    CloseDialogListener(KengSDK kengSDK) {
        this.kengSDK = kengSDK;
    }

    @Override
    public void onChannel() {
    }

    @Override
    public void onSure(AlertDialog pDialog) {
        d67.close();
    }
}
