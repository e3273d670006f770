// Replacement for TalkingData game analytics, whose server can't be had: each call is logged as an event with its values.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Arrays;
import java.util.UUID;

public class TalkingDataGA {
    private static final String TAG = "TalkingDataGA";

    static void event(String name, Object... values) {
        Log.i(TAG, name + " " + Arrays.toString(values));
    }

    public static void init(Context context, String appId, String channel) {
        event("init", appId, channel);
    }

    public static String getDeviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String deviceId = preferences.getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString("deviceId", deviceId).apply();
        }
        return deviceId;
    }

    public static void setVerboseLogDisabled() {
        event("setVerboseLogDisabled");
    }

    public static void onResume(Activity activity) {
        event("onResume", activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        event("onPause", activity.getClass().getSimpleName());
    }
}
