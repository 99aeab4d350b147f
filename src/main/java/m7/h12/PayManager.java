/*
 * Keeps a process-wide PayManager and, inside it, the product table fetched from the getPayCodes
 * endpoint. Constructing a PayManager registers it as the static instance and starts the product
 * request, so initAppliction must run before getInstance returns anything. init calls onInit on
 * each platform from m44.getExtendPayList. pay hands a product id to m44.getDefaultPay, or reports
 * an error through the SDK pay listener. Once the product list is parsed, OrderManager.init is
 * triggered.
 */
package m7.h12;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import m7.l102.PayCode;
import m7.l102.Product;
import m7.p110.PlatformListener;
import m7.p110.RequestCallback;
import m7.t60.Logger;
import m7.v40.m44;
import m7.v85.BasePlatform;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rentebex.core.KengSDKEvents;

/**
 * 支付管理：计费点信息和支付平台
 */
public class PayManager {
    /**
     * Set by the constructor as well as by initAppliction, so a later direct new PayManager()
     * replaces the shared instance and its payCodes.
     */
    private static PayManager mPayHandler;
    public PayCodes payCodes;

    public static PayManager getInstance() {
        return mPayHandler;
    }

    /**
     * Creates the instance only once; later calls keep the existing one and do not fetch products
     * again.
     */
    public static void initAppliction() {
        if (mPayHandler == null) {
            mPayHandler = new PayManager();
        }
    }

    public PayManager() {
        mPayHandler = this;
        payCodes = new PayCodes();
    }

    //初始化支付平台
    public void init() {
        // PlatformListener declares no methods, so each anonymous instance passed here carries no
        // callbacks.
        for (BasePlatform pay : m44.getExtendPayList()) {
            Logger.log("初始化支付平台：" + pay.getClass().getName());
            pay.onInit(new PlatformListener() {
            });
        }
    }

    public void pay(int payid) {
        // The default platform is looked up on every call, so a platform that becomes available
        // later is used without re-initializing. When there is none, the error goes to the pay
        // listener with code 404 instead of throwing.
        BasePlatform def = m44.getDefaultPay();
        if (def == null) {
            Logger.error("当前无可用支付平台，计费点：" + payid);
            KengSDKEvents._getPayListener().onPostError(404, "当前无可用支付平台，计费点：" + payid);
        } else {
            Logger.log("调起支付，计费点：" + payid);
            def.pay(payid);
        }
    }

    /**
     * 计费点列表，启动时从后台读取
     */
    public static class PayCodes {
        /**
         * Maps payid to the raw product JSON, in response order; a repeated payid keeps the last
         * item. The whole object is kept so that the channel sub-objects stay readable by
         * getObjectPayCode.
         */
        private LinkedHashMap<Integer, JSONObject> products = new LinkedHashMap<>();

        public PayCodes() {
            ApiClient.post("kengsdk/api/getPayCodes", new HashMap<String, String>(), new RequestCallback() {

                @Override
                public void onSuccess(JSONObject json) {
                    Logger.log("计费点信息：" + json.toString());
                    try {
                        int code = json.getInt("code");

                        if (code == 0) {
                            // A non-array data field, or an item without an integer payid, throws.
                            // Items stored before that point stay, and OrderManager.init is
                            // skipped.
                            JSONArray array = json.getJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject item = array.getJSONObject(i);
                                products.put(item.getInt("payid"), item);
                            }
                            // 计费点已知后重新读取本地订单
                            OrderManager.init();
                        } else {
                            Logger.error("计费点信息获取失败：" + json.optString("message"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Logger.error("计费点信息解析失败：" + e.getMessage());
                    }
                }

                @Override
                public void onError(String err) {
                    Logger.error("计费点信息获取失败：" + err);
                }
            });
        }

        //每个计费点一行
        public ArrayList<String> getPayCodeArrayList() {
            ArrayList<String> list = new ArrayList<>();
            for (JSONObject item : products.values()) {
                StringBuilder line = new StringBuilder();
                // Price falls back to 0 when missing or not numeric; a string "6" prints as 6.0.
                line.append("计费点:").append(item.optInt("payid"))
                        .append("，名称:").append(item.optString("name"))
                        .append("，描述:").append(item.optString("desc"))
                        .append("，价格:").append(item.optDouble("price", 0)).append("元");
                // Every object-valued field of the item is appended as key:json; these are the
                // same sub-objects that getObjectPayCode reads per channel. Plain fields are not
                // repeated here.
                Iterator<String> it = item.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    JSONObject channel = item.optJSONObject(key);
                    if (channel != null) {
                        line.append("，").append(key).append(":").append(channel.toString());
                    }
                }
                list.add(line.toString());
            }
            return list;
        }

        //不存在时返回 null
        public Product getProductData(int payid) {
            // Builds a new Product from the stored JSON on each call.
            JSONObject item = products.get(payid);
            if (item == null) {
                return null;
            }
            return new Product(item);
        }

        //计费点在渠道下的参数，不存在时返回 null
        public PayCode getObjectPayCode(String channel, int payid) {
            // Returns null when either the payid or its channel object is absent. For example,
            // channel "a" on an item {"payid":1,"a":{"alias":"x"}} gives a PayCode over
            // {"alias":"x"}.
            JSONObject item = products.get(payid);
            if (item == null) {
                return null;
            }
            JSONObject data = item.optJSONObject(channel);
            if (data == null) {
                return null;
            }
            return new PayCode(data);
        }
    }
}
