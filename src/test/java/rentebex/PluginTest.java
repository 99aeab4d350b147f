/*
 * Checks plugin calls and the debug tools in the started game. Level calls made through the SDK's
 * plugin handler must turn into recorded analytics events. A FloatView click opens the tools
 * dialog, whose buttons list pay codes and the loaded SDK classes and toggle test pay.
 */
package rentebex;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tendcloud.tenddata.TalkingDataGA;

import java.util.ArrayList;
import java.util.List;

import m7.h12.PluginHandler;
import m7.h12.PayManager;

import org.junit.Test;

import rentebex.activitys.FloatView;
import rentebex.baseframe.kengsdk.R;
import rentebex.core.KengSDK;

public class PluginTest extends KengTestBase {

    private static List<String> listShown() {
        // Reads the items of the latest dialog's list as the strings its adapter holds.
        ListAdapter a = ((ListView) latestDialog().findViewById(R.id.alert_listview)).getAdapter();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) {
            items.add((String) a.getItem(i));
        }
        return items;
    }

    @Test
    public void levelCallsReachTalkingData() throws Exception {
        startGame();
        PluginHandler plugin = KengSDK.getInstance().getPlugin();
        // Recorded events pile up across tests, so only the events after this count are compared.
        int n = TalkingDataGA.getRecordedEvents().size();
        plugin.call("levelstart", "L1");
        plugin.call("levelfailed", "L1", "boss");
        // An unknown call name adds no event.
        plugin.call("nosuchcall", "L1");
        List<String> events = TalkingDataGA.getRecordedEvents();
        assertEquals(List.of("mission:begin:L1", "mission:failed:L1:boss"), events.subList(n, events.size()));
    }

    @Test
    public void debugToolsFromFloatView() throws Exception {
        Activity game = startGame();
        // Pay id 2 must be loaded too, because the list below shows both codes.
        assertTrue(waitFor(() -> PayManager.getInstance().payCodes.getProductData(2) != null));
        new FloatView(game, 50, 50).performClick();
        Dialog tools = latestDialog();
        assertTrue(tools.isShowing());

        tools.findViewById(R.id.debug_btn_paycode).performClick();
        List<String> items = listShown();
        assertEquals(2, items.size());
        assertTrue(items.get(0).contains("金币礼包") && items.get(1).contains("钻石礼包"));

        tools.findViewById(R.id.debug_btn_sdk).performClick();
        items = listShown();
        assertTrue(items.contains("插件:lib.core.libextalkingdatav2.Talkingdata"));
        assertTrue(items.contains("支付:lib.core.libpaymi.MiPay"));

        // The flag is read first, since an earlier test may have left it either way.
        boolean testPay = KengSDK.getInstance().isTestPay();
        tools.findViewById(R.id.debug_btn_testpay).performClick();
        assertEquals(!testPay, KengSDK.getInstance().isTestPay());
        tools.findViewById(R.id.debug_btn_testpay).performClick(); // back as it was
        assertEquals(testPay, KengSDK.getInstance().isTestPay());
    }
}
