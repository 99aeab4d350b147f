/*
 * Posts an order id to the verifyOrder endpoint and forwards the outcome to the caller. The
 * response's code and message go to onCallBack whatever the code is. A network failure, or a
 * response without an integer code, goes to onError with code 404.
 */
package m7.h12;

import java.util.HashMap;

import m7.p110.RequestCallback;
import m7.p110.OrderVerifyCallback;
import m7.t60.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单校验
 */
public class OrderVerifier {

    public static void verify(String orderId, OrderVerifyCallback call) {
        // The anonymous callback reads the listener through this final local.
        final OrderVerifyCallback listener = call;
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        ApiClient.post("kengsdk/api/verifyOrder", params, new RequestCallback() {

            @Override
            public void onSuccess(JSONObject json) {
                Logger.log("订单校验结果：" + json.toString());
                try {
                    // The code is passed through unchecked; deciding what counts as success is
                    // left to the listener.
                    listener.onCallBack(json.getInt("code"), json.optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onError(404, "订单校验结果解析失败：" + e.getMessage());
                }
            }

            @Override
            public void onError(String err) {
                Logger.error("订单校验失败：" + err);
                listener.onError(404, err);
            }
        });
    }
}
