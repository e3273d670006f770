// Stand-in for the UC pay SDK, a billing service that is not rebuilt. Orders are not paid unless a test calls setPaid(true).
package cn.uc.paysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

public class SDKCore {
    private static Application environment;
    private static boolean paid = false;

    public static void registerEnvironment(Application application) {
        environment = application;
    }

    public static Application getEnvironment() {
        return environment;
    }

    /** For tests only. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static void pay(Activity activity, Intent intent, SDKCallbackListener listener) throws JSONException {
        if (!paid) {
            listener.onErrorResponse(new SDKError("order " + intent.getStringExtra("cp_order_id") + " was not paid"));
            return;
        }
        JSONObject order = new JSONObject();
        order.put("CP_ORDER_ID", intent.getStringExtra("cp_order_id"));
        order.put("PAY_MONEY", intent.getStringExtra("order_amount"));
        order.put("PRO_NAME", intent.getStringExtra("product_name"));
        order.put("TRADE_ID", UUID.randomUUID().toString());
        order.put("PAY_TYPE", "stub");
        order.put("ORDER_STATUS", "S");
        order.put("ORDER_FINISH_TIME", String.valueOf(System.currentTimeMillis()));
        listener.onSuccessful(0, new Response(101, 0, order.toString()));
    }
}
