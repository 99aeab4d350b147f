/*
 * On a click, takes the dialog's entered text and hands it to the owner's exchage, with an
 * ExchangeResponseListener carrying the same dialog and result listener, so the reply can close
 * the dialog or report a failure.
 */
package m7.h12;

import android.view.View;

import m7.p110.u116;

import rentebex.activitys.AlertDialog;

class ExchangeClickListener implements View.OnClickListener {
    private final u116 listener;
    private final AlertDialog myDialog;
    final z16 owner;

    ExchangeClickListener(z16 handler, AlertDialog alertDialog, u116 resultListener) {
        owner = handler;
        myDialog = alertDialog;
        listener = resultListener;
    }

    public void onClick(View arg0) {
        String msg = myDialog.getEditMsg();
        owner.exchage(msg, new ExchangeResponseListener(this, listener, myDialog));
    }
}
