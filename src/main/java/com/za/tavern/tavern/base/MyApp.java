package com.za.tavern.tavern.base;

import android.app.Application;
import android.content.Context;

/**
 * Base application: keeps the application context for code that has no other context at hand.
 */
public class MyApp extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
