/*
 * Tests paying, login and exit, the exchange of waiting orders and of gift codes, the order store
 * and request signing against the local server. Pay results reach the test through a KengSDKEvents
 * listener that adds one string per event to got, so each step clears got and compares the whole
 * list. Waiting orders are pushed into OrderManager with a pay id and state 0. They are then
 * listed in PayOrderIDExchangeActivity, where a button click ends in a toast and a new button
 * text.
 */
package rentebex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.core.libpaymi.MiPay;
import m7.h12.OrderManager;
import m7.h12.OrderVerifier;
import m7.h12.PayManager;
import m7.h12.z16;
import m7.l102.c103;
import m7.p110.RequestCallback;
import m7.p110.OrderVerifyCallback;
import m7.p110.u116;
import m7.t60.LocalStore;
import m7.t60.SignUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import rentebex.activitys.DebugAlertDialog;
import rentebex.activitys.PayOrderIDExchangeActivity;
import rentebex.baseframe.kengsdk.R;
import rentebex.core.KengSDK;
import rentebex.core.KengSDKEvents;

public class PayTest extends KengTestBase {
    /**
     * Pay events of this test in the order they arrive, written as "pay <ok> <id>" or "error
     * <code>".
     */
    private final List<String> got = new ArrayList<>();

    private void listen() {
        // The listener is static in KengSDKEvents and outlives the test, so each test that reads
        // got calls this first.
        KengSDKEvents.setPayListener(new KengSDKEvents.PayListener() {
            public void onPostPay(boolean ok, int id) {
                got.add("pay " + ok + " " + id);
            }

            public void onPostError(int code, String msg) {
                got.add("error " + code);
            }
        });
    }

    private static void payCodesLoaded() throws Exception {
        assertTrue(waitFor(() -> PayManager.getInstance().payCodes.getProductData(1) != null));
    }

    @Test
    public void payThroughMiPay() throws Exception {
        startGame();
        payCodesLoaded();
        listen();
        KengSDK.getInstance().pay(1);
        // With no pay result set, one pay gives two events: a failed pay for id 1, then error 404.
        assertTrue(waitFor(() -> got.size() == 2));
        assertEquals("[pay false 1, error 404]", got.toString());

        got.clear();
        // With the result set to 0 the pay succeeds, and run(300) below checks that no second
        // event follows.
        MiCommplatform.setPayResultForTest(0);
        KengSDK.getInstance().pay(1);
        assertTrue(waitFor(() -> got.size() > 0));
        run(300);
        assertEquals("[pay true 1]", got.toString());

        // a waiting order of this pay id: the exchange list opens instead of a payment
        got.clear();
        // Empties the queue of started activities, so the next read returns only what this pay
        // starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        // A new order id with pay id 1 in state 0 counts as a waiting order.
        OrderManager.pushOrderID(OrderManager.getOrderID(), 1, 0);
        KengSDK.getInstance().pay(1);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PayOrderIDExchangeActivity.class.getName(), started.getComponent().getClassName());
        run(500);
        assertTrue(got.isEmpty());

        // a purchase whose login was cancelled is not started by a later login
        MiPay mi = new MiPay();
        mi.onInit(null);
        // This login result makes the login for pay(2) fail. The later onLogin must not resume
        // that purchase, so got stays empty.
        MiCommplatform.setLoginResultForTest(-12);
        mi.pay(2);
        run(300);
        mi.onLogin();
        run(300);
        assertTrue(got.toString(), got.isEmpty());
    }

    @Test
    public void loginAndExit() throws Exception {
        Activity game = startGame();
        // The age is set to 0 so that a stored 18 can only come from this login.
        LocalStore.updateKey("keng_authenticationage", "0");
        assertTrue(KengSDK.getInstance().login());
        assertTrue(waitFor(() -> "18".equals(LocalStore.getString("keng_authenticationage"))));
        assertEquals("true", LocalStore.getString("keng_authentication"));

        KengSDK.getInstance().exit();
        assertTrue(waitFor(game::isFinishing));
    }

    private static View row(ListView list, String orderId) {
        // Only rows the ListView has laid out are its children, so the search covers those rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            if (orderId.equals(((TextView) v.findViewById(R.id.payorder_listview_orderidmsg)).getText().toString())) {
                return v;
            }
        }
        throw new AssertionError("no row " + orderId);
    }

    private static String exchange(ListView list, String orderId) throws Exception {
        // Clears earlier toasts so that the wait below sees only the toast from this click.
        ShadowToast.reset();
        View button = row(list, orderId).findViewById(R.id.payorder_listview_button);
        button.performClick();
        assertTrue(waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        // A further 200 ms lets the button text change after the toast appears.
        run(200);
        return ShadowToast.getTextOfLatestToast() + "|" + ((TextView) button).getText();
    }

    private static ListView orderList(int rows) {
        Activity screen = Robolectric.buildActivity(PayOrderIDExchangeActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.payorder_listview);
        // Idling the main looper lays out the rows, so the child count equals the number of listed
        // orders.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(rows, list.getChildCount());
        return list;
    }

    @Test
    public void exchangeWaitingOrders() throws Exception {
        payCodesLoaded();
        listen();
        String delivered = "kdyxdeliveredorder00000000001";
        // The server treats this fixed id as already delivered; it is pushed with pay id 2.
        OrderManager.pushOrderID(delivered, 2, 0);
        ListView first = orderList(1);
        assertEquals("订单已经完成兑换，无法二次发货！|已兑换", exchange(first, delivered));
        // The rejected order is stored as delivered (state 1), and no pay event reaches the game.
        assertEquals(1, OrderManager.getOrderIDDataAt(delivered).state);
        assertTrue(got.isEmpty());
        // a redrawn row shows its order's state
        ((BaseAdapter) first.getAdapter()).notifyDataSetChanged();
        run(100);
        TextView done = row(first, delivered).findViewById(R.id.payorder_listview_button);
        assertEquals("已兑换", done.getText().toString());
        assertFalse(done.isEnabled());

        String paid = "kdyxpaidorder0000000000001", unknown = OrderManager.getOrderID();
        OrderManager.pushOrderID(paid, 1, 0);
        OrderManager.pushOrderID(unknown, 2, 0);
        // Only the two orders pushed just above are listed, so the order delivered earlier does
        // not come back.
        ListView list = orderList(2);
        // the server delivers the paid order once per JVM: delivered now, or earlier by another test
        String answer = exchange(list, paid);
        if (got.isEmpty()) {
            assertEquals("订单已经完成兑换，无法二次发货！|已兑换", answer);
        } else {
            assertEquals("[pay true 1]", got.toString());
            assertEquals("订单已发货成功，请进入游戏查看道具发放情况！|已兑换", answer);
        }
        assertEquals(1, OrderManager.getOrderIDDataAt(paid).state);

        String invalid = exchange(list, unknown);
        // The invalid order leaves the store, while its row stays with its button set to the
        // invalid text.
        assertNull(OrderManager.getOrderIDDataAt(unknown));
        assertEquals("订单无效！|订单无效", invalid);

        // with test pay on, a click on an order no longer stored keeps its row as it is
        ReflectionHelpers.setStaticField(DebugAlertDialog.class, "isTestPay", true);
        // The flag is static, so finally sets it back for the tests that follow.
        try {
            TextView button = row(list, unknown).findViewById(R.id.payorder_listview_button);
            button.performClick();
            run(100);
            assertEquals("订单无效", button.getText().toString());
        } finally {
            ReflectionHelpers.setStaticField(DebugAlertDialog.class, "isTestPay", false);
        }
    }

    @Test
    public void exchangeCode() throws Exception {
        startGame();
        List<JSONObject> codes = new ArrayList<>();
        // Only onSuccess records anything, so codes counts successful exchanges.
        u116 listener = new u116() {
            public void onSuccess(JSONObject data) {
                codes.add(data);
            }

            public void onChannel() {
            }

            public void onError(int code, String msg) {
            }
        };
        KengSDK.getInstance().showExchangeCode(listener);
        Dialog input = latestDialog();
        ((EditText) input.findViewById(R.id.edit)).setText("GIFT2026");
        // The close button submits the code that was typed in.
        input.findViewById(R.id.close).performClick();
        assertTrue(waitFor(() -> codes.size() == 1));
        assertEquals(1, codes.get(0).getJSONObject("data").getInt("payid"));
        assertFalse(input.isShowing());

        KengSDK.getInstance().showExchangeCode(listener);
        Dialog input2 = latestDialog();
        ((EditText) input2.findViewById(R.id.edit)).setText("WRONG");
        input2.findViewById(R.id.close).performClick();
        // A wrong code opens a new dialog with the failure title, and the input dialog stays open
        // for another try.
        assertTrue(waitFor(() -> latestDialog().findViewById(R.id.title) != null
                && "兑换失败".equals(((TextView) latestDialog().findViewById(R.id.title)).getText().toString())));
        assertTrue(input2.isShowing());
        assertEquals(1, codes.size());

        List<String> errors = new ArrayList<>();
        // An empty code fails at once with the fill-in message: the error is in the list right
        // after the call, and nothing more has arrived half a second later.
        z16.getInstance().exchage("", new RequestCallback() {
            public void onSuccess(JSONObject json) {
                errors.add("request");
            }

            public void onError(String err) {
                errors.add(err);
            }
        });
        assertEquals("[请填写兑换码]", errors.toString());
        run(500);
        assertEquals(1, errors.size());
    }

    @Test
    public void orderRules() throws Exception {
        String id = OrderManager.getOrderID();
        assertTrue(id, id.matches("kdyx[a-z]{13}[0-9]{13}"));
        assertNotEquals(id, OrderManager.getOrderID());

        payCodesLoaded();
        String a = OrderManager.getOrderID() + "a", b = OrderManager.getOrderID() + "b", c = OrderManager.getOrderID() + "c";
        OrderManager.pushOrderID(a, 1, 0);
        OrderManager.pushOrderID(b, 1, 0);
        OrderManager.pushOrderID(c, 2, 0);
        // Pay id 99 is not kept, so the store holds three orders.
        OrderManager.pushOrderID("nopay", 99, 0);
        assertEquals(3, OrderManager.getOrderIDs().size());
        // Looked up by pay id, a waiting order of id 1 comes back with b ahead of a. Once b is
        // delivered, a is returned, and once a is dropped there is none, though the delivered b is
        // still stored.
        assertEquals(b, OrderManager.getOrderIDDataAt(1).orderId);
        OrderManager.deliveryOrderID(b);
        assertEquals(1, OrderManager.getOrderIDDataAt(b).state);
        assertEquals(a, OrderManager.getOrderIDDataAt(1).orderId);
        OrderManager.errorOrderID(a);
        assertNull(OrderManager.getOrderIDDataAt(a));
        assertNull(OrderManager.getOrderIDDataAt(1));
        assertTrue(OrderManager.hasWaiting());

        // reload from the store keeps the orders and their states
        OrderManager.init();
        // After init reloads the store, the delivered b and the waiting c remain in push order,
        // and the dropped a stays gone.
        assertEquals("[" + b + " 1, " + c + " 0]", states());
        OrderManager.errorOrderID(c);
        OrderManager.init();
        assertEquals("[" + b + " 1]", states());
        assertFalse(OrderManager.hasWaiting());

        // A stored value that cannot be read makes init start with an empty list.
        LocalStore.updateKey("pay_order_id_manager", "not json");
        OrderManager.init();
        assertTrue(OrderManager.getOrderIDs().isEmpty());
    }

    private static String states() {
        List<String> s = new ArrayList<>();
        for (c103 o : OrderManager.getOrderIDs()) {
            s.add(o.orderId + " " + o.state);
        }
        return s.toString();
    }

    @Test
    public void requestSign() throws Exception {
        Map<String, String> p = new HashMap<>();
        p.put("b", "2");
        p.put("a", "1");
        // A TreeMap holds the same pairs in sorted key order, and the sign must equal the one from
        // the HashMap.
        Map<String, String> q = new java.util.TreeMap<>(p);
        String sign = SignUtils.getSign(p, "k");
        assertEquals(sign, SignUtils.getSign(q, "k"));
        // A signature entry does not change the sign; a changed value or a different key does.
        q.put("signature", "x");
        assertEquals(sign, SignUtils.getSign(q, "k"));
        q.put("a", "3");
        assertNotEquals(sign, SignUtils.getSign(q, "k"));
        assertNotEquals(sign, SignUtils.getSign(p, "k2"));

        // the server accepts the signed request: an unknown order answers NOT_EXIST
        int[] code = {-1};
        // -1 means no answer yet and -2 means an error, so the wait ends on either.
        OrderVerifier.verify("kdyxunknown", new OrderVerifyCallback() {
            public void onError(int c, String msg) {
                code[0] = -2;
            }

            public void onCallBack(int c, String msg) {
                code[0] = c;
            }
        });
        assertTrue(waitFor(() -> code[0] != -1));
        assertEquals(1002, code[0]);
    }
}
