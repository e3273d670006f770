// Stand-in for the UC game SDK, a billing service that is not rebuilt: it answers init and logs the rest.
package cn.uc.gamesdk.sa;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;

public class UCGameSdk {
    private static final String TAG = "UCGameSdk";
    private static final UCGameSdk sdk = new UCGameSdk();
    private final Map<Integer, Object> listeners = new HashMap<>();

    public static UCGameSdk defaultSdk() {
        return sdk;
    }

    public void setCallback(int type, Object listener) {
        listeners.put(type, listener);
    }

    @SuppressWarnings("unchecked")
    public void init(Activity activity, Bundle data) {
        UCCallbackListener<String> listener = (UCCallbackListener<String>) listeners.get(0);
        if (SDKCore.getEnvironment() == activity.getApplication()) {
            Log.i(TAG, "init answered 0");
            listener.callback(0, null);
        } else {
            Log.i(TAG, "init answered -100: pay environment not registered");
            listener.callback(-100, "pay environment not registered");
        }
    }

    public void lifeCycle(Activity activity, ActivityLifeCycle event) {
        Log.i(TAG, "lifeCycle " + event + " " + activity.getClass().getSimpleName());
    }

    public void exit(UCCallbackListener<String> listener) {
        Log.i(TAG, "exit " + listener);
    }
}
