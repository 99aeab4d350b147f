/*
 * Forwards game analytics calls to TalkingData: account details, charge requests and successes,
 * virtual-currency rewards, item purchases, mission begin, completion and failure, and custom
 * events. Numeric inputs arrive as strings and are parsed just before each library call, so a null
 * or non-numeric string throws NumberFormatException there. onInit is empty; TalkingDataGA.init is
 * called by SDKInit in this package.
 */
package lib.core.libextalkingdatav2;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

import m7.p110.InitCallback;
import m7.v85.BaseAnalytics;

public class Talkingdata extends BaseAnalytics {
    @Override
    public void onInit(InitCallback callListener) {

    }

    public void user(String accountId, String level, String gameServer, String cp, String accountName) {
        TDGAAccount account = TDGAAccount.setAccount(accountId);
        // level and cp are both parsed with Integer.valueOf, so either being null or non-numeric
        // throws before the account name and gender are set.
        account.setLevel(Integer.valueOf(level));
        account.setGameServer(gameServer);
        account.setLevel(Integer.valueOf(cp));
        account.setAccountName(accountName);
        account.setGender(TDGAAccount.Gender.UNKNOW);
    }

    public void pay(String orderId, String iapId, String currencyAmount, String virtualAmount) {
        // Amounts are parsed as doubles and the currency is fixed to CNY, so currencyAmount "6"
        // with virtualAmount "60" records a 6.0 CNY charge for 60.0 virtual units.
        TDGAVirtualCurrency.onChargeRequest(orderId, iapId, Double.parseDouble(currencyAmount),"CNY", Double.parseDouble(virtualAmount),"第三方支付");

    }

    public void paysuccess(String orderId) {
        // Takes the same orderId that was passed to pay for this charge.
        TDGAVirtualCurrency.onChargeSuccess(orderId);
    }

    public void rewarditems(String amount, String reason) {
        TDGAVirtualCurrency.onReward(Double.parseDouble(amount), reason);
    }

    public void useitems(String itemName, String num, String price) {
        // num is parsed as an int and price as a double, so "3" and "1.5" record three items at
        // 1.5 each.
        TDGAItem.onPurchase(itemName, Integer.valueOf(num),Double.parseDouble(price));
    }

    public void levelstart(String missionId) {
        TDGAMission.onBegin(missionId);
    }

    public void levelwin(String missionId) {
        TDGAMission.onCompleted(missionId);
    }

    public void levelfailed(String missionId, String cause) {
        TDGAMission.onFailed(missionId, cause);
    }

    public void customevent(String id, String info) {
        // info goes under the single key msg, so every custom event carries exactly one parameter.
        Map<String, Object> eventData = new HashMap<String, Object>();
        eventData.put("msg", info);
        TalkingDataGA.onEvent(id, eventData);
    }
}
