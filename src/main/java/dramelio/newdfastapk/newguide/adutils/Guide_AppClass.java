/*
 * At process start, stores the application instance and the private "myPref" preferences in static
 * fields that other classes read directly, then queues a configuration request. The static prefs
 * field is null until onCreate runs, so the activities and the app-open manager that read it
 * depend on Application.onCreate running before them.
 */
package dramelio.newdfastapk.newguide.adutils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import network.ConfigRequest;
import network.RequestManager;

import adtools.AdConfig;
import adtools.AdSettings;

public class Guide_AppClass extends Application {

    public SharedPreferences.Editor editor;
    public static Guide_AppClass instance;
    public static SharedPreferences prefs;
    public static boolean isInitialized = false;
    private static final int accentColor = Color.parseColor("#D81B60");

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex in attachBaseContext makes classes in secondary dex files loadable
        // before onCreate and any component code runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        prefs = getSharedPreferences("myPref", MODE_PRIVATE);

        editor = prefs.edit();

        ConfigRequest config = new ConfigRequest(new AdConfig(this),new AdSettings());
        // The request is only queued, and onCreate returns without waiting for it.
        RequestManager.getInstance(this).add(config);

    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


}
