// Stand-in for the ad network's app-open ad (ad services are not rebuilt here): every load
// answers "no fill" through its failure callback, on the main thread.
package appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import ads.AdRequest;
import ads.LoadAdError;

public class AppOpenAd {

    public abstract static class AppOpenAdLoadCallback {
        public abstract void onAdLoaded(AppOpenAd ad);

        public abstract void onAdFailedToLoad(LoadAdError loadAdError);
    }

    public static void load(Context context, String unitId, AdRequest request,
                            final AppOpenAdLoadCallback callback) {
        Log.i("AppOpenAd", "request for unit " + unitId + ": no fill");
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new LoadAdError()));
    }

    /** Shows the ad over the activity. */
    public void show(Activity activity) {
    }
}
