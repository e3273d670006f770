/*
 * Registers the application with the pay SDK's environment when the process starts and keeps a
 * static reference to itself for getInstance.
 */
package com.draveria;

import android.app.Application;

import cn.uc.paysdk.SDKCore;

public class H5Application extends Application {

    private static H5Application sH5Application = null;

    @Override
    public void onCreate() {
        super.onCreate();
        
        sH5Application = this;
        
        SDKCore.registerEnvironment(this);
        
    }

    public static H5Application getInstance() {
        return sH5Application;
    }

}
