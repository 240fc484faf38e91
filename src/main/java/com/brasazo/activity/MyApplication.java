/*
 * Application class that calls AppBootstrap.install with itself in attachBaseContext, which runs
 * before the application's onCreate and before any activity starts.
 */
package com.brasazo.activity;

import app.crypto.bitslice.AppBootstrap;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AppBootstrap.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }
}
