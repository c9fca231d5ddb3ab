// Stand-in for the ad network's banner view (ad services are not rebuilt here): a plain layout
// whose every load answers "no fill" through its failure callback, on the main thread.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {

    public interface LoadListener {
        void onLoaded(MoPubView view);

        void onFailed(MoPubView view, String error);
    }

    private String adUnitId;

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(final LoadListener listener) {
        Log.i("MoPubView", "request for unit " + adUnitId + ": no fill");
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailed(this, "No fill"));
    }
}
