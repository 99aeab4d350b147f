/*
 * Shares one instance, created by initAppliction, that runs gift-code redemption. showExchangeCode
 * shows an input dialog; its OK handler opens a loading dialog and passes the typed code to
 * exchage, which rejects an empty code through the callback and otherwise posts it to the
 * redemption endpoint.
 */
package m7.h12;

import java.util.HashMap;
import java.util.Map;

import m7.g74.InputDialog;
import m7.g74.AlertDialog;
import m7.p110.RequestCallback;
import m7.p110.o123;
import m7.p110.u116;
import m7.t60.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import rentebex.baseframe.kengsdk.R;

public class z16 {
    private static z16 mExchangeCodeHandler;

    public static z16 getInstance() {
        return mExchangeCodeHandler;
    }

    public static void initAppliction() {
        if (mExchangeCodeHandler == null) {
            mExchangeCodeHandler = new z16();
        }
    }

    public void showExchangeCode(final u116 listener) {
        InputDialog.show("礼包兑换", "在此输入兑换码", "确定", "取消", new o123() {
            // Returns false in every case; the input dialog is dismissed here only after a
            // successful reply.
            public Boolean onOk(AlertDialog alert) {
                final AlertDialog loading = AlertDialog.show("兑换", "兑换中...", null);
                String msg = alert.findEditTextById(R.id.edit).getEditableText().toString();
                z16.this.exchage(msg, new RequestCallback() {
                    public void onSuccess(JSONObject data) {
                        loading.dismiss();
                        try {
                            int code = data.getInt("code");
                            if (code == 0) {
                                Logger.log("输出当前兑换码数据格式：" + data);
                                listener.onSuccess(data);
                                alert.dismiss();
                                return;
                            }
                            // On a failed reply the input dialog is not dismissed here, and a
                            // malformed reply is only printed.
                            AlertDialog.show("兑换失败", data.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    public void onError(String err) {
                        // err is not shown; the empty-code rejection also lands here, so it shows
                        // the same network-or-code text.
                        AlertDialog.show("兑换失败", "请检查网络或兑换码，无法进行兑换");
                        loading.dismiss();
                    }
                });
                return false;
            }

            // Cancel tells the listener through onChannel and returns true, unlike onOk.
            public Boolean onCannel(AlertDialog alert) {
                listener.onChannel();
                return true;
            }
        });
    }

    public void exchage(String msg, RequestCallback listener) {
        // Null or empty input fails synchronously, without a request.
        if (msg == null || msg.length() == 0) {
            listener.onError("请填写兑换码");
            return;
        }
        Map<String, String> pMap = new HashMap<>();
        pMap.put("redemption", "true");
        pMap.put("code", msg);
        ApiClient.post("kengsdk/api/getRedemptionCodeProduct", pMap, listener);
    }
}
