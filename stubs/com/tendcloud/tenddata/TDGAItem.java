// Replacement for TalkingData's item analytics: each call is logged as an event.
package com.tendcloud.tenddata;

public class TDGAItem {
    public static void onPurchase(String item, int itemNumber, int priceInVirtualCurrency) {
        TalkingDataGA.event("onPurchase", item, itemNumber, priceInVirtualCurrency);
    }

    public static void onUse(String item, int itemNumber) {
        TalkingDataGA.event("onUse", item, itemNumber);
    }
}
