// Stand-in for the TalkingData game analytics SDK (not the real SDK): item purchases, recorded
// through TalkingDataGA.
package com.tendcloud.tenddata;

public class TDGAItem {

    public static void onPurchase(String item, int number, double priceInVirtualCurrency) {
        TalkingDataGA.record("item:purchase:" + item + ":" + number + ":" + priceInVirtualCurrency);
    }
}
