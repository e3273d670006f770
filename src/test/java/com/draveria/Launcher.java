package com.draveria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The launcher's part: starts the activity that the manifest names for MAIN/LAUNCHER. Run with -Dtest=Launcher. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Log.i("Launcher", "launching " + intent.getComponent().flattenToShortString());
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent);
    }

    @Test
    public void run() throws ClassNotFoundException {
        ShadowLog.stream = System.out;
        launch().create().start().resume().pause().stop().destroy();
    }
}
