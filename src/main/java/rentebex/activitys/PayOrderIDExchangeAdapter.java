/*
 * Shows order records as list rows and lets the user redeem each one with a button. getView fills
 * five TextViews from the c103 stored under each row's "orderdata" key, then sets the row's button
 * from the order state. A click looks the order up again in OrderManager and sends its id to
 * OrderManager.verifyOrderID. The callback marks the order by result code and redraws the clicked
 * button on the UI thread. The single exchangeBtn field is shared by getView, the click handlers
 * and updateBtnState.
 */
package rentebex.activitys;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import m7.h12.OrderManager;
import m7.l102.c103;
import m7.p110.OrderVerifyCallback;
import m7.t60.d67;
import m7.t60.Logger;
import m7.z45.g54;

import rentebex.baseframe.kengsdk.R;
import rentebex.core.KengSDK;
import rentebex.core.KengSDKEvents;

/** * @description:列表适配器
 */
public class PayOrderIDExchangeAdapter extends SimpleAdapter {
    /**
     * Same list handed to SimpleAdapter, so getView reads the c103 of the exact row the base class
     * just bound.
     */
    private List<Map<String, Object>> list;
    private Context context;

    /**
     * Shared by all rows: every getView call overwrites it, and updateBtnState acts on whatever
     * button it holds at that moment, so callers must point it at the right button first.
     */
    private Button exchangeBtn;

    public PayOrderIDExchangeAdapter(Context context, List<Map<String, Object>> data, int resource, String[] from,
                                     int[] to) {
        super(context, data, resource, from, to);
        this.list = data;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // SimpleAdapter inflates or reuses the row and binds the from/to columns; the row's
        // TextViews are then overwritten from the c103 below.
        View view = super.getView(position, convertView, parent);
        // Every row map must hold a c103 under "orderdata"; any other value type throws
        // ClassCastException at this cast.
        String goodsmsg = ((c103) list.get(position).get("orderdata")).productName;
        String msgmsg = ((c103) list.get(position).get("orderdata")).desc;
        // The float amount is shown in Float.toString form with no currency formatting, e.g. 6f
        // becomes "6.0" and 0.5f becomes "0.5".
        String mountmsg = Float.toString(((c103) list.get(position).get("orderdata")).amount);
        String timemsg = ((c103) list.get(position).get("orderdata")).time;
        String orderidmsg = ((c103) list.get(position).get("orderdata")).orderId;

        TextView goodstext = (TextView) view.findViewById(R.id.payorder_listview_goodsmsg);
        TextView msgtext = (TextView) view.findViewById(R.id.payorder_listview_msgmsg);
        TextView mount = (TextView) view.findViewById(R.id.payorder_listview_mountmsg);
        TextView time = (TextView) view.findViewById(R.id.payorder_listview_timetmsg);
        TextView orderid = (TextView) view.findViewById(R.id.payorder_listview_orderidmsg);

        goodstext.setText(goodsmsg);
        msgtext.setText(msgmsg);
        mount.setText(mountmsg);
        time.setText(timemsg);
        orderid.setText(orderidmsg);


        int state = ((c103) list.get(position).get("orderdata")).state;

        // Reassigning the shared field before calling updateBtnState is what makes the state
        // change land on this row's button.
        exchangeBtn = (Button) view.findViewById(R.id.payorder_listview_button);
        exchangeBtn.setTag(position);
        updateBtnState(state);//按钮文字随订单状态
        exchangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is looked up again by id at click time, so the stored copy is used
                // instead of the row snapshot whenever one exists.
                c103 stored = OrderManager.getOrderIDDataAt(orderidmsg);
                // 测试支付时，已不在订单存储中的订单取这一行的数据
                final c103 data = stored == null && KengSDK.getInstance().isTestPay() ? (c103) list.get(position).get("orderdata") : stored;
                // In test-pay mode a missing stored order never reaches this branch, because data
                // has already fallen back to the row's c103.
                if (data == null && !KengSDK.getInstance().isTestPay()) {
                    d67.showLongToast("订单数据异常！");
                } else {
                    Logger.warring("订单正在处理中。。。");
                    // The result arrives through the callback; onError only shows a toast and
                    // logs, leaving the button unchanged.
                    OrderManager.verifyOrderID(data.orderId, new OrderVerifyCallback() {
                        @Override
                        public void onError(int code, String msg) {
                            d67.showLongToast("网络异常，无法兑换订单");
                            Logger.error("订单兑换失败，错误代码：" + code + "，错误原因：" + msg);
                        }

                        @Override
                        public void onCallBack(int code, String msg) {
                            // Only DELIVER reports success to the pay listener with data.payid and
                            // marks the order delivered; every other code goes to the else branch.
                            if (code == g54.DELIVER) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        KengSDKEvents._getPayListener().onPostPay(true, data.payid);
                                        OrderManager.deliveryOrderID(data.orderId);
                                        // 更新被点击的按钮，而不是最后绘制的一行
                                        exchangeBtn = (Button) v;
                                        // data.state is read when the runnable runs, after the
                                        // OrderManager call, and is then mapped to a button look
                                        // by updateBtnState.
                                        updateBtnState(data.state);
                                    }
                                });
                                d67.showLongToast("订单已发货成功，请进入游戏查看道具发放情况！");
                            } else {
                                // NOT_EXIST marks the order as an error and DELIVERED marks it
                                // delivered. SIGN_ERROR only shows a toast, and other codes change
                                // no order record. The clicked button is refreshed in every case.
                                if (code == g54.NOT_EXIST) {
                                    OrderManager.errorOrderID(data.orderId);
                                    d67.showLongToast("订单无效！");
                                } else if (code == g54.DELIVERED) {
                                    OrderManager.deliveryOrderID(data.orderId);
                                    d67.showLongToast("订单已经完成兑换，无法二次发货！");
                                } else if (code == g54.SIGN_ERROR) {
                                    d67.showLongToast("订单签名异常！");
                                }
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 更新被点击的按钮，而不是最后绘制的一行
                                        exchangeBtn = (Button) v;
                                        updateBtnState(data.state);
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });

        return view;
    }


    /**
     * Maps an order state to the button: 0 gives an enabled "兑换", 1 a disabled "已兑换", 2 a disabled
     * red "订单无效". Any other value leaves text, background and enabled flag untouched, so a
     * recycled row keeps the look of its previous order.
     */
    public void updateBtnState(int state) {
        switch (state) {
            case 0:
                exchangeBtn.setText("兑换");
                exchangeBtn.setBackgroundResource(R.drawable.rentebex_alert_dialog_right_selector_bule);
                exchangeBtn.setEnabled(true);
                break;
            case 1:
                exchangeBtn.setText("已兑换");
                exchangeBtn.setBackgroundResource(R.drawable.rentebex_alert_dialog_right_selector_bule);
                exchangeBtn.setEnabled(false);
                break;
            case 2:
                exchangeBtn.setText("订单无效");
                exchangeBtn.setBackgroundResource(R.drawable.rentebex_alert_dialog_right_selector_red);
                exchangeBtn.setEnabled(false);
                break;
            default:
                break;
        }
    }

}
