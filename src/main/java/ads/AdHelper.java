package ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.mopub.mobileads.MoPubView;

import dramelio.newdfastapk.newguide.adutils.Guide_AppClass;

/**
 * Fills the screens' ad slots and puts the preloaded interstitial before their actions.
 */
public class AdHelper {

    /** Switched on once the remote config is stored. */
    public static boolean adsEnabled = false;

    /** What a screen does once the ad step is over. */
    public interface ActionCallback {
        void onAction();
    }

    /**
     * Requests a native ad for the configured unit and shows it in the slot; a failed request
     * hides the slot.
     */
    public static void loadNativeAd(Activity activity, final LinearLayout nativeAdFullView,
                                    final LinearLayout adsContainer, NativeAdLayout placeholder) {
        String unitId = Guide_AppClass.prefs.getString("fb_native", "");
        new NativeAd(activity, unitId).loadAd(placeholder, new NativeAd.LoadListener() {
            @Override
            public void onAdLoaded(NativeAd ad) {
                nativeAdFullView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(NativeAd ad, String error) {
                adsContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Requests a banner for the configured unit into the banner view; a failed request hides the
     * slot.
     */
    public static void loadBannerAd(Activity activity, final LinearLayout nativeAdFullView,
                                    final LinearLayout adsContainer, MoPubView banner) {
        banner.setAdUnitId(Guide_AppClass.prefs.getString("mopub_banner", ""));
        banner.loadAd(new MoPubView.LoadListener() {
            @Override
            public void onLoaded(MoPubView view) {
                nativeAdFullView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailed(MoPubView view, String error) {
                adsContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the interstitial AdManager preloaded and runs the action when it closes. With none
     * ready the action runs at once.
     */
    public static void showInterstitialAd(Activity activity, final ActionCallback callback) {
        InterstitialAd ad = AdManager.interstitialAd;
        if (ad == null) {
            callback.onAction();
            return;
        }
        AdManager.interstitialAd = null;
        ad.show(activity, new Runnable() {
            @Override
            public void run() {
                callback.onAction();
            }
        });
    }
}
