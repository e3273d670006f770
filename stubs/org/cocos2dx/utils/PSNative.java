// Stand-in for the Cocos2d-x native helpers, which are not rebuilt: it keeps the game's activity.
package org.cocos2dx.utils;

import android.app.Activity;

public class PSNative {
    static Activity activity;

    public static void init(Activity activity) {
        PSNative.activity = activity;
    }
}
