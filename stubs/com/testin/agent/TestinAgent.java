// Replacement for Testin crash reports: crashes are logged with the app key and channel, then handed on.
package com.testin.agent;

import android.content.Context;
import android.util.Log;

public class TestinAgent {
    public static void init(Context context, final String appKey, final String channel) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                Log.e("TestinAgent", "crash in " + thread.getName() + " for " + appKey + "/" + channel, e);
                if (previous != null) {
                    previous.uncaughtException(thread, e);
                }
            }
        });
    }
}
