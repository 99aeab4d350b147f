/*
 * Click handler for a sure button: it passes the dialog to the callback's onSure if one is set,
 * dismisses the dialog, and then clears AlertDialogHandler.isShowBtuList, the flag that
 * showLogList raises.
 */
package m7.h12;

import android.view.View;

import m7.p110.b112;

import rentebex.activitys.AlertDialog;

class SureDismissListener implements View.OnClickListener {

    private final b112 listener;
    private final AlertDialog dialog;

    SureDismissListener(b112 calback, AlertDialog dialog) {
        this.listener = calback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        if (listener != null) {
            listener.onSure(dialog);
        }
        dialog.dismiss();
        AlertDialogHandler.isShowBtuList = false;
    }
}
