// Stand-in for the ad network's interstitial (ad services are not rebuilt here): every load
// answers "no fill" through its failure callback, on the main thread.
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

    public interface InterstitialAdLoadCallback {
        void onAdLoaded(InterstitialAd ad);

        void onAdFailedToLoad(LoadAdError loadAdError);
    }

    public static void load(Context context, String unitId, AdRequest request,
                            final InterstitialAdLoadCallback callback) {
        Log.i("InterstitialAd", "request for unit " + unitId + ": no fill");
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new LoadAdError()));
    }

    /** Shows the ad over the activity; onClosed runs when it is dismissed. */
    public void show(Activity activity, Runnable onClosed) {
        onClosed.run();
    }
}
