/*
 * Keeps at most one app open ad, loads it with the unit id stored under "admob_appopen", and shows
 * it whenever the whole process comes to the foreground. The constructor registers for
 * per-activity callbacks, which track the activity to show the ad on. It also registers for
 * process lifecycle events, which reach onStart through the generated adapter. onStart shows a
 * cached ad that is still valid, then starts the next load. An ad loaded four hours ago or more
 * counts as unavailable.
 */
package dramelio.newdfastapk.newguide.adutils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Date;

import ads.AdRequest;
import ads.LoadAdError;

import appopen.AppOpenAd;

public class Guide_AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public AppOpenAd appOpenAd = null;
    public Activity currentActivity;

    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Load time in epoch milliseconds. Its starting value of 0 makes the four-hour check fail for
     * any real clock, so nothing counts as available before the first load.
     */
    public long loadTime = 0;
    public final Guide_AppClass application;
    public static boolean isShowingAd = false;

    public Guide_AppOpenManager(Guide_AppClass application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        // ProcessLifecycleOwner sends ON_START when the app's first activity starts after none
        // were started, not on every activity start.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");
            appOpenAd.show(currentActivity);
            // An app open ad shows once: drop it and load the next one.
            appOpenAd = null;
            // appOpenAd was just cleared, so isAdAvailable is false and this call really starts a
            // new load.
            loadAd();
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // If a valid ad is cached but not shown because isShowingAd is set, loadAd returns at
            // once and the cached ad is kept.
            loadAd();
        }
        Log.d("AppOpenManager", "onStart");

    }

    public void loadAd() {
        // Do not load an ad while an unexpired one is available.
        if (isAdAvailable()) {
            return;
        }
        // A fresh callback is made for each load. A failed load leaves appOpenAd and loadTime as
        // they were.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            /**
             * Called when an app open ad has loaded.
             *
             * @param ad the loaded app open ad.
             */
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                // Records when the ad arrived, to start its four-hour validity window.
                loadTime = (new Date()).getTime();
            }

            /**
             * Called when an app open ad has failed to load.
             *
             * @param loadAdError the error.
             */
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        };
        // A missing key gives "" as the unit id.
        String app_open_ad_id = Guide_AppClass.prefs.getString("admob_appopen", "");
        AppOpenAd.load(
                 application,
                app_open_ad_id,
                new AdRequest(new AdRequest.Builder()),
                loadCallback);

    }


    public boolean isAdAvailable() {
        // Example: for an ad loaded at time T, this returns true at T+3h59m and false from T+4h
        // on, even though appOpenAd is still set.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }


    /**
     * Utility method to check if ad was loaded less than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        // For numHours 4 the limit is 3600000 × 4 = 14400000 ms. The comparison is strict, so
        // exactly four hours already counts as expired.
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Updated on both start and resume, so show receives the most recently started or resumed
        // activity.
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared when any activity is destroyed, even one that is not the current one.
        currentActivity = null;
    }

}
