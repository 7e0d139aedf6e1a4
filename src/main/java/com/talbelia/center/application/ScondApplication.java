/*
 * Keeps the application Context in a static field so code without its own Context can reach it
 * after onCreate has run.
 */
package com.talbelia.center.application;

import android.app.Application;
import android.content.Context;

public class ScondApplication extends Application {

    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this line runs, both static getters return null.
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Context applicationContext() {
        return appContext;
    }
}
