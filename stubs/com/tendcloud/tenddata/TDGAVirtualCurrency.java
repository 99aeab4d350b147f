// Stand-in for the TalkingData game analytics SDK (not the real SDK): charges and rewards,
// recorded through TalkingDataGA.
package com.tendcloud.tenddata;

public class TDGAVirtualCurrency {

    public static void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType,
                                       double virtualCurrencyAmount, String paymentType) {
        TalkingDataGA.record("charge:request:" + orderId + ":" + iapId + ":" + currencyAmount + ":" + currencyType
                + ":" + virtualCurrencyAmount + ":" + paymentType);
    }

    public static void onChargeSuccess(String orderId) {
        TalkingDataGA.record("charge:success:" + orderId);
    }

    public static void onReward(double virtualCurrencyAmount, String reason) {
        TalkingDataGA.record("reward:" + virtualCurrencyAmount + ":" + reason);
    }
}
