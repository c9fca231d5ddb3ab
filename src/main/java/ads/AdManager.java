package ads;

import android.app.Activity;

import dramelio.newdfastapk.newguide.adutils.Guide_AppClass;

/**
 * Preloads the interstitial that AdHelper.showInterstitialAd shows. The screens keep no
 * reference, so all its work is done by the constructor.
 */
public class AdManager {

    /** The loaded interstitial, null until one loads and again once it is shown. */
    public static InterstitialAd interstitialAd;

    public AdManager(Activity activity) {
        if (!AdHelper.adsEnabled || interstitialAd != null) {
            return;
        }
        String unitId = Guide_AppClass.prefs.getString("admob_interstitial", "");
        InterstitialAd.load(activity, unitId, new AdRequest(new AdRequest.Builder()),
                new InterstitialAd.InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                });
    }
}
