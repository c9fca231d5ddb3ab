// Stand-in for the ad network's native ad loader (ad services are not rebuilt here): every load
// answers "no fill" through its failure callback, on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class NativeAd {

    public interface LoadListener {
        void onAdLoaded(NativeAd ad);

        void onError(NativeAd ad, String error);
    }

    private final String unitId;

    public NativeAd(Context context, String unitId) {
        this.unitId = unitId;
    }

    /** Loads an ad to be shown in the given layout. */
    public void loadAd(NativeAdLayout into, final LoadListener listener) {
        Log.i("NativeAd", "request for unit " + unitId + ": no fill");
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(this, "No fill"));
    }
}
