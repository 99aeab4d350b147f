/*
 * Dialog callbacks whose cancel and confirm both do nothing. checkHealthTipsDuration uses them for
 * its remaining-time notice.
 */
package rentebex.core;

import m7.p110.b112;

import rentebex.activitys.AlertDialog;

/**
 * 空实现的对话框侦听器
 */
class NoopDialogListener implements b112 {

    final KengSDK kengSDK;

    NoopDialogListener(KengSDK kengSDK) {
        this.kengSDK = kengSDK;
    }

    @Override
    public void onChannel() {

    }

    @Override
    public void onSure(AlertDialog pDialog) {

    }
}
