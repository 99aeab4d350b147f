/*
 * Click handler that passes the dialog to an optional callback's onSure and then dismisses it.
 * Unlike SureDismissListener, it leaves isShowBtuList unchanged.
 */
package m7.h12;

import android.view.View;

import m7.p110.b112;

import rentebex.activitys.AlertDialog;

class SureListener implements View.OnClickListener {

    private final b112 listener;
    private final AlertDialog dialog;

    SureListener(b112 calback, AlertDialog dialog) {
        this.listener = calback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        if (listener != null) {
            listener.onSure(dialog);
        }
        dialog.dismiss();
    }
}
