/*
 * Callbacks for the limit-reached health tip: confirm clears KengSDK.isShowHealthTipsing and then
 * calls d67.close(); cancel does nothing.
 */
package rentebex.core;

import m7.p110.b112;
import m7.t60.d67;

import rentebex.activitys.AlertDialog;

/**
 * 健康提示的窗口侦听器
 */
class HealthTipsDialogListener implements b112 {

    final KengSDK kengSDK;

    HealthTipsDialogListener(KengSDK kengSDK) {
        this.kengSDK = kengSDK;
    }

    @Override
    public void onChannel() {

    }

    @Override
    public void onSure(AlertDialog pDialog) {
        KengSDK.isShowHealthTipsing = false;
        d67.close();
    }
}
