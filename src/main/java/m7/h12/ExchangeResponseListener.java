/*
 * Turns a redemption reply into calls on the result listener: code 0 forwards the data and closes
 * the dialog, while any other code shows the server message as a long toast and reports it as an
 * error with that code.
 */
package m7.h12;

import m7.p110.RequestCallback;
import m7.p110.u116;
import m7.t60.d67;
import m7.t60.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import rentebex.activitys.AlertDialog;

class ExchangeResponseListener implements RequestCallback {
    private final u116 listener;
    private final AlertDialog myDialog;
    final ExchangeClickListener owner;

    ExchangeResponseListener(ExchangeClickListener exchangeClickListener, u116 resultListener, AlertDialog alertDialog) {
        owner = exchangeClickListener;
        listener = resultListener;
        myDialog = alertDialog;
    }

    public void onSuccess(JSONObject data) {
        try {
            int code = data.getInt("code");
            if (code == 0) {
                Logger.log("输出当前兑换码数据格式：" + data);
                listener.onSuccess(data);
                myDialog.dismiss();
                return;
            }
            d67.showLongToast(data.getString("message"));
            listener.onError(code, data.getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onError(String err) {
        // err is ignored: a network failure and the empty-code check in exchage both reach the
        // listener as code 404 with the same fixed text.
        listener.onError(404, "请检查网络或兑换码，无法进行兑换");
    }
}
