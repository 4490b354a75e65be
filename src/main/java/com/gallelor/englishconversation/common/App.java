/*
 * Stores the application context in a static field when the application is created, so code
 * without a Context can read it through getAppContext.
 */
package com.gallelor.englishconversation.common;

import android.app.Application;
import android.content.Context;

public class App extends Application {
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
