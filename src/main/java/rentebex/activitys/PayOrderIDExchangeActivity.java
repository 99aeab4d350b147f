/*
 * Lists the orders returned by OrderManager.getWaitingOrderIDDatas, each wrapped in a map under
 * the key "orderdata" and given to PayOrderIDExchangeAdapter with the rentebex_payorder_item row
 * layout. show starts the screen from d67's context, adding FLAG_ACTIVITY_NEW_TASK when that
 * context is not an Activity. The list is built once in onCreate, so orders that change while it
 * is open are not reflected.
 */
package rentebex.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import m7.h12.OrderManager;
import m7.l102.c103;
import m7.t60.d67;
import m7.t60.Logger;

import rentebex.baseframe.kengsdk.R;

/**
 * 待发货订单列表，可逐条兑换
 */
public class PayOrderIDExchangeActivity extends KengBaseActivity {

    public static void show() {
        Context context = d67.getContext();
        Intent intent = new Intent(context, PayOrderIDExchangeActivity.class);
        // Without the new-task flag, starting from a non-Activity context throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rentebex_payorder);

        //隐藏底部
        this.hideBottomUIMenu();

        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        for (c103 order : OrderManager.getWaitingOrderIDDatas()) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("orderdata", order);
            data.add(item);
        }
        Logger.log("待兑换订单数量：" + data.size());

        ListView listView = (ListView) findViewById(R.id.payorder_listview);
        // The empty from and to arrays pass no key-to-view mappings along with the list data.
        listView.setAdapter(new PayOrderIDExchangeAdapter(this, data, R.layout.rentebex_payorder_item, new String[]{}, new int[]{}));

        findViewById(R.id.payorder_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
