package splash;

import ads.AdHelper;
import dramelio.newdfastapk.newguide.SpleshActivity;

/**
 * The splash ad step: the interstitial, if one is ready, then the launch screen.
 */
public class SplashHelper {

    public SplashHelper(SpleshActivity activity) {
        AdHelper.showInterstitialAd(activity, activity::openMainActivity);
    }
}
