/*
 * Keeps pay orders in a static list mirrored to LocalStore as a JSON array under
 * "pay_order_id_manager". init must run first because it creates the list; it reloads stored
 * records through pushOrderID, which rebuilds each order from product data and saves again.
 * Lookups, verification, delivery and error handling work on that list, and each change is written
 * back. State 0 marks a waiting order, delivery sets 1, and hasWaiting also counts 2. getOrderID
 * builds new order IDs from random letters and the clock.
 */
package m7.h12;

import android.util.Log;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import m7.l102.c103;
import m7.l102.Product;
import m7.p110.OrderVerifyCallback;
import m7.t60.LocalStore;
import m7.t60.Logger;
import m7.z45.g54;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单管理类，存储用户订单
 * 处理用户订单逻辑
 */
public class OrderManager {
    /**
     * Null until init runs; every method except the getOrderID overloads reads it.
     */
    private static ArrayList<c103> ordersList;
    /**
     * Chooses the letters of new order IDs.
     */
    private static final SecureRandom random = new SecureRandom();

    public static void init() {
        ordersList = new ArrayList<c103>();
        String ArrData = LocalStore.getString("pay_order_id_manager");
        Logger.log("初始化时，请求订单数据，输出订单数据：" + ArrData);
        if (ArrData != null) {
            try {
                JSONArray Orders = new JSONArray(ArrData);
                // Parsing goes through pushOrderID, so each loaded record is saved again right
                // away. A record whose payid no longer has product data is left out of the list
                // and out of the next save.
                parsing(Orders);
            } catch (JSONException e) {
                Log.e("KengSDK", "Error:Pay order ArrData data is error, ArrData value is '" + ArrData + "'");
                e.printStackTrace();
            }
        }
    }

    private static void parsing(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            // A malformed record is skipped on its own, and the rest still load.
            try {
                JSONObject record = array.getJSONObject(i);
                pushOrderID(
                        record.getString("orderId"),
                        record.getInt("payid"),
                        record.getInt("state"),
                        record.getString("time")
                );
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static ArrayList<c103> getOrderIDs() {
        // Returns the live list rather than a copy, so changes made by the caller affect later
        // saves.
        return ordersList;
    }

    //存储orderID
    public static void pushOrderID(String orderId, int payid, int state) {
        // HH表示24小时制； hh表示12小时制。
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The time is formatted in the device's default time zone.
        String timeString = sdf.format(new Date());

        pushOrderID(orderId, payid, state, timeString);
    }

    public static void pushOrderID(String orderId, int payid, int state, String time) {
        //获取计费点信息
        Product payData = PayManager.getInstance().payCodes.getProductData(payid);
        // Without product data for payid, the order is only logged and is neither stored nor
        // saved.
        if (payData == null) {
            Logger.error("计费点信息获取失败，无法获取订单信息!");
        } else {
            try {
                // Name, description and price come from the product, not from the caller. Only
                // orderId, payid, state and time are persisted, so the other fields are looked up
                // again on load.
                c103 data = new c103(orderId, payid, payData.getName(), payData.getDesc(), payData.getPrice(), state, time);
                ordersList.add(data);
                saveOrderIDData();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.log("订单存储存在异常，抛出异常：" + e.getMessage());
            }
        }
    }

    public static void verifyPayID(int payid, OrderVerifyCallback call) {
        // Only the newest order for payid that is still in state 0 is verified; code 600 signals
        // that no such order exists locally.
        c103 data = getOrderIDDataAt(payid);
        if (data != null) {
            OrderVerifier.verify(data.orderId, call);
        } else {
            call.onCallBack(600, "local is null order data.");
        }
    }

    public static void verifyOrderID(String orderid, OrderVerifyCallback call) {
        c103 data = getOrderIDDataAt(orderid);
        if (data != null) {
            OrderVerifier.verify(data.orderId, call);
        } else {
            call.onCallBack(600, "local is null order data.");
        }
    }

    /**
     * 成功发货后，将该订单标记为成功
     */
    public static void deliveryOrderID(String orderID) {
        c103 data = getOrderIDDataAt(orderID);
        if (data != null) {
            // State 1 marks delivery. An unknown orderID changes nothing but is still logged as
            // delivered.
            data.state = 1;
            saveOrderIDData();
        }
        Log.i("KengSDK", orderID + "已成功发货！");
    }

    /**
     * 若用户订单无效显示发货失败，需将该订单从订单存储中移除
     */
    public static void errorOrderID(String orderID) {
        //获取当前的订单数据
        c103 data = getOrderIDDataAt(orderID);
        if (data != null) {
            //将数据的状态设置为无效状态
            data.state = g54.ERROR;
            // The order is dropped from the list, so the saved data no longer holds it.
            ordersList.remove(data);
            saveOrderIDData();
        }
        Log.i("KengSDK", orderID + "无效订单！");
    }

    /**
     * Rewrites the whole array on each call; a record that fails to serialize is left out.
     */
    private static void saveOrderIDData() {
        Logger.log("输出当前订单：" + ordersList);
        JSONArray Orders = new JSONArray();
        for (c103 odata : ordersList) {
            try {
                JSONObject record = new JSONObject();
                record.put("orderId", odata.orderId);
                record.put("payid", odata.payid);
                record.put("state", odata.state);
                record.put("time", odata.time);
                Orders.put(record);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LocalStore.updateKey("pay_order_id_manager", Orders.toString());
    }

    /**
     * 通过orderId去判断订单信息
     */
    public static c103 getOrderIDDataAt(String orderId) {
        for (c103 data : ordersList) {
            // equals is called on orderId, so orderId must not be null.
            if (orderId.equals(data.orderId)) {
                return data;
            }
        }
        return null;
    }

    /**
     * 获取最后一个
     */
    public static c103 getOrderIDDataAt(int payid) {
        return getOrderIDDataAt(payid, 0);
    }

    /**
     * 根据state来表示订单的状态
     */
    public static c103 getOrderIDDataAt(int payid, int state) {
        // Scanning from the end returns the most recently added match; for example, two waiting
        // orders for payid 5 yield the later one.
        for (int i = ordersList.size() - 1; i >= 0; i--) {
            c103 data = ordersList.get(i);
            if (payid == data.payid && data.state == state) {
                return data;
            }
        }
        return null;
    }

    public static ArrayList<c103> getWaitingOrderIDDatas() {
        ArrayList<c103> Data = new ArrayList<c103>();
        // The result is ordered newest first.
        for (int i = ordersList.size() - 1; i >= 0; i--) {
            c103 data = ordersList.get(i);
            if (data.state == 0) {
                Data.add(data);
            }
        }
        return Data;
    }

    public static Boolean hasWaiting() {
        Logger.log("订单数据:" + ordersList);
        for (c103 data : ordersList) {
            // States 0 and 2 count as pending; state 1 does not.
            if (data.state == 0 || data.state == 2) {
                return true;
            }
        }
        return false;
    }

    public static String getOrderID() {
        return getOrderID(36);
    }

    /**
     * For len 20 with a 13-digit millisecond time, randLen is 16 and half is 8. The last 8 digits
     * are kept and 8 letters are drawn, giving 4 + 8 + 8 = 20 characters.
     */
    public static String getOrderID(int len) {
        int randLen = len - 4;
        int randLen1 = randLen / 2;
        int randLen2 = randLen1;
        String nowTime = new Date().getTime() + "";
        String nt;
        if (nowTime.length() > randLen1) {
            nt = nowTime.substring(nowTime.length() - randLen2);
        } else {
            nt = nowTime;
            randLen2 = nowTime.length();
        }
        String tmp = "qwertyuioplkjhgfdsazxcvbnm";
        String r = "";
        for (int i = 0; i < randLen2; i++) {
            r = r + tmp.charAt(random.nextInt(tmp.length()));
        }
        return "kd" + "yx" + r + nt;
    }
}
