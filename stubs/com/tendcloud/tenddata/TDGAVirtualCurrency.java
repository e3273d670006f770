// Replacement for TalkingData's virtual-currency analytics: requests are kept by order id until their success is logged.
package com.tendcloud.tenddata;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TDGAVirtualCurrency {
    private static final Map<String, List<Object>> requests = new HashMap<>();

    public static void onChargeRequest(String orderId, String iapId, int currencyAmount, String currencyType,
                                       int virtualCurrencyAmount, String paymentType) {
        List<Object> request = Arrays.asList(orderId, iapId, currencyAmount, currencyType, virtualCurrencyAmount, paymentType);
        requests.put(orderId, request);
        TalkingDataGA.event("onChargeRequest", request.toArray());
    }

    public static void onChargeSuccess(String orderId) {
        TalkingDataGA.event("onChargeSuccess", orderId, requests.remove(orderId));
    }
}
