/*
 * Application subclass that calls YvLoginInit.initApplicationOnCreate with itself and an app id
 * after the framework's onCreate.
 */
package com.galtenor.open;

import android.app.Application;

import com.yunva.im.sdk.lib.YvLoginInit;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        YvLoginInit.initApplicationOnCreate(this,"YOUR_APP_ID");
    }
}
